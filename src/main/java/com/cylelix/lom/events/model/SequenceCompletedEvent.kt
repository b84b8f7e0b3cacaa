/*
 * A field-less event, matched by type by its subscribers.
 */
package com.cylelix.lom.events.model

class SequenceCompletedEvent
