/*
 * Carries one flag telling whether the user's acceptance is requested.
 */
package com.cylelix.lom.events.tos

class ShowTosEvent(val requestUserAcceptation: Boolean)
