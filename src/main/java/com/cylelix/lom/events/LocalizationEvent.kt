/*
 * The constructor is private, so every event comes from the two factories. Its eventType is
 * therefore always either success or failure.
 */
package com.cylelix.lom.events

/**
 * The end of a change of the training's language: the localized texts were updated, or not.
 */
class LocalizationEvent private constructor(val eventType: EventType) {

    enum class EventType {
        LanguageUpdateSuccessful,
        LanguageUpdateFailed
    }

    companion object {
        fun localizationUpdateSuccessful() = LocalizationEvent(EventType.LanguageUpdateSuccessful)

        fun localizationUpdateFailed() = LocalizationEvent(EventType.LanguageUpdateFailed)
    }
}
