/*
 * Carries one nullable message string for the subscriber to display.
 */
package com.cylelix.lom.events.loading

class ShowLoadingAsGuestEvent(val message: String?)
