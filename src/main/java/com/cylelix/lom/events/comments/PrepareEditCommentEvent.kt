package com.cylelix.lom.events.comments

/**
 * A comment of the list, at position, is about to be edited in the input view.
 */
class PrepareEditCommentEvent(val position: Int)
