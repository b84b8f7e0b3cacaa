/*
 * The private constructor and four factories set exactly one target per event: a fragment (modal
 * or not), a Sequence, or a URL string. The other targets stay null, and isModal stays false for
 * both link forms.
 */
package com.cylelix.lom.events

import androidx.fragment.app.Fragment
import com.cylelix.lom.data.model.impl.Sequence

/**
 * Asks the main screen to show a fragment (pushed on the back stack, or as a dialog when modal),
 * or, without a fragment, to open a link: a link sequence or a plain URL.
 */
class NavigationEvent private constructor(
    val fragment: Fragment?,
    val isModal: Boolean,
    val sequence: Sequence?,
    val openUrl: String?
) {
    companion object {
        fun pushNavigationEvent(fragment: Fragment) = NavigationEvent(fragment, false, null, null)

        fun pushModalEvent(fragment: Fragment) = NavigationEvent(fragment, true, null, null)

        fun openUrlEvent(sequence: Sequence) = NavigationEvent(null, false, sequence, null)

        fun openUrlEvent(url: String) = NavigationEvent(null, false, null, url)
    }
}
