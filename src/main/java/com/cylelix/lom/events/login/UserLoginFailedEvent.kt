package com.cylelix.lom.events.login

/**
 * message is the server's reason, null when there is none to show.
 */
class UserLoginFailedEvent(val message: String?)
