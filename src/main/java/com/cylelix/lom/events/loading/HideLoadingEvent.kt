/*
 * An event without fields; its class alone tells subscribers what happened.
 */
package com.cylelix.lom.events.loading

class HideLoadingEvent
