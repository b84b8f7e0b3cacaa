/*
 * Carries one flag, show, as the whole content of the event.
 */
package com.cylelix.lom.events

class ShowToolbarEvent(val show: Boolean)
