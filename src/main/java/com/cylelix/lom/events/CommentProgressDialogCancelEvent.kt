/*
 * An event with no fields; subscribers react to its type alone.
 */
package com.cylelix.lom.events

class CommentProgressDialogCancelEvent
