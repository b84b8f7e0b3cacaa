package com.cylelix.lom.events

/**
 * The data of a finished session was sent to the server, or failed to be.
 */
class SessionDataUploadedEvent(val success: Boolean)
