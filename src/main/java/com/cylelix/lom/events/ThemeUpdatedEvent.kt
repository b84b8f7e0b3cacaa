/*
 * A field-less event; subscribers match it by type alone.
 */
package com.cylelix.lom.events

class ThemeUpdatedEvent
