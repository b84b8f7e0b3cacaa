package com.cylelix.lom.events

/**
 * A setting of a training (language, medias, live session, reminders) changed.
 */
class TrainingSettingsEvent
