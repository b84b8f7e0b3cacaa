package com.cylelix.lom.events.subtitles

/**
 * The subtitle track picked for the video; null turns subtitles off.
 */
class SubtitleChangedEvent(val subtitleID: String?)
