/*
 * An event without fields; subscribers react to its class alone.
 */
package com.cylelix.lom.events.model

class TrainingCategoriesUpdatedEvent
