/*
 * Carries one InputMentionsManager mention state to its subscribers.
 */
package com.cylelix.lom.events.comments

import com.cylelix.lom.comments.utils.InputMentionsManager

class CommentMentionStateChangedEvent(val state: InputMentionsManager.MentionState)
