/*
 * An event with no fields, matched by subscribers on class.
 */
package com.cylelix.lom.events.comments.mentions

class CommentMentionBeginEvent
