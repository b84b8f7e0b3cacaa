/*
 * Contract for deeplink handlers: the manager keys each one by getAction() and calls execute or
 * executeV2.
 */
package com.cylelix.lom.utils.deeplink.strategies

import android.content.Context
import android.os.Bundle

interface DeeplinkStrategy {

    fun execute(context: Context, options: Bundle?)

    fun executeV2(context: Context, segments: List<String>)

    fun getAction(): String
}
