/*
 * A Kotlin shortcut that posts any object on the default EventBus.
 */
package com.cylelix.lom.extensions

import org.greenrobot.eventbus.EventBus

fun postEvent(event: Any) {
    EventBus.getDefault().post(event)
}
