/*
 * Carries the text of a new comment; the message may be null.
 */
package com.cylelix.lom.events.comments

class NewCommentEvent(val message: String?)
