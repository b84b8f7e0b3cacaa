package com.cylelix.lom.events

import org.json.JSONObject

/**
 * The server no longer supports this version of the application; responseContent is the body of
 * its answer (with the "download" URLs), null when it was not JSON.
 */
class OutdatedAPIEvent(val responseContent: JSONObject?)
