package com.cylelix.lom.events

import android.graphics.drawable.Drawable
import android.view.View
import com.tapadoo.alerter.OnHideAlertListener

/**
 * A banner to show on the current screen; the button appears only with both actionText and
 * actionListener.
 */
class AlertEvent(
    val icon: Drawable?,
    val message: String?,
    val actionText: String?,
    val actionListener: View.OnClickListener?,
    val hideListener: OnHideAlertListener?
)
