/*
 * An event that carries one deep-link string to its subscriber.
 */
package com.cylelix.lom.events

class DeeplinkEvent(val deeplink: String)
