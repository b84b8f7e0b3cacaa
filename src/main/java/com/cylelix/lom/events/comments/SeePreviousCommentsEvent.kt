/*
 * A field-less event; subscribers react to its type only.
 */
package com.cylelix.lom.events.comments

class SeePreviousCommentsEvent
