package com.cylelix.lom.events

/**
 * The live session code of a training was entered or changed.
 */
class LiveSessionCodeEvent
