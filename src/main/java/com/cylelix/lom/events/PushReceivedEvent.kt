package com.cylelix.lom.events

import org.json.JSONObject

/**
 * A push message arrived while the app was open: its text and its whole content.
 */
class PushReceivedEvent(val title: String?, val pushData: JSONObject)
