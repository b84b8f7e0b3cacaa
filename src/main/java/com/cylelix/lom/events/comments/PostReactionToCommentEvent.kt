/*
 * Pairs a comment with a reaction type given as plain text.
 */
package com.cylelix.lom.events.comments

import com.cylelix.lom.wsTom.services.response.social.Comment

class PostReactionToCommentEvent(val comment: Comment, val reactionType: String)
