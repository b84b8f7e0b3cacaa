/*
 * Carries the comment, its new nullable message, and its list position.
 */
package com.cylelix.lom.events.comments

import com.cylelix.lom.wsTom.services.response.social.Comment

class EditCommentEvent(val comment: Comment, val newMessage: String?, val position: Int)
