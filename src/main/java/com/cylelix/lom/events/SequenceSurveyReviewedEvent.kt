/*
 * An event without fields; its type alone is the message.
 */
package com.cylelix.lom.events

class SequenceSurveyReviewedEvent
