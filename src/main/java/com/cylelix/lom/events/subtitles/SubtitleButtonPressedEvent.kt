/*
 * A field-less event; its type alone tells subscribers what happened.
 */
package com.cylelix.lom.events.subtitles

class SubtitleButtonPressedEvent
