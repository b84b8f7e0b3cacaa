/*
 * Used like a LinearLayoutManager; the only change is that predictive item animations are turned
 * off.
 */
package com.cylelix.lom.utils.recyclerView

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * A linear layout manager without predictive item animations, so rows added at the top of a list
 * appear in place instead of sliding in.
 */
class NoAnimationLinearLayoutManager(context: Context?, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    override fun supportsPredictiveItemAnimations(): Boolean = false
}
