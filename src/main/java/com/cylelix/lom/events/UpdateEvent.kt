/*
 * Each factory fixes eventType and fills exactly one optional detail, leaving the rest at their
 * defaults of null, 0 or 0f. A subscriber should therefore read only the field that matches
 * eventType. Training and updateType are nullable in every factory and passed through unchanged.
 */
package com.cylelix.lom.events

import com.cylelix.lom.data.dataUpdate.UpdateManagerFailureReason
import com.cylelix.lom.data.dataUpdate.UpdateType
import com.cylelix.lom.data.model.impl.Training

/**
 * A step of the download or update of a training's content. Besides the kind of event and the
 * training, each kind carries its own detail: the failure reason, the megabytes missing on the
 * device, the changelog of a completed update, the percentage downloaded.
 */
class UpdateEvent private constructor(
    val eventType: EventType,
    val training: Training?,
    val updateType: UpdateType?,
    val failureReason: UpdateManagerFailureReason? = null,
    val missingSpace: Long = 0,
    val changelog: String? = null,
    val percent: Float = 0f
) {
    /**
     * The first three types carry no detail. UpdateRefreshed fills percent, UpdateCompleted fills
     * changelog, UpdateDidFail fills failureReason, and UpdateDidFailBecauseMissingSpace fills
     * missingSpace.
     */
    enum class EventType {
        NoUpdateAvailable,
        UpdateAvailable,
        UpdateStarted,
        UpdateRefreshed,
        UpdateCompleted,
        UpdateDidFail,
        UpdateDidFailBecauseMissingSpace
    }

    companion object {
        fun noUpdateAvailableEvent(training: Training?, updateType: UpdateType?) =
            UpdateEvent(EventType.NoUpdateAvailable, training, updateType)

        fun updateAvailableEvent(training: Training?, updateType: UpdateType?) =
            UpdateEvent(EventType.UpdateAvailable, training, updateType)

        fun updateStartedEvent(training: Training?, updateType: UpdateType?) =
            UpdateEvent(EventType.UpdateStarted, training, updateType)

        /**
         * Named arguments skip the defaulted parameters, so a progress event reports missingSpace
         * 0 and a null changelog.
         */
        fun updateRefreshed(training: Training?, percent: Float, updateType: UpdateType?) =
            UpdateEvent(EventType.UpdateRefreshed, training, updateType, percent = percent)

        fun updateCompletedEvent(training: Training?, changelog: String?, updateType: UpdateType?) =
            UpdateEvent(EventType.UpdateCompleted, training, updateType, changelog = changelog)

        /**
         * reason is non-null here, so failureReason is null only on other event types.
         */
        fun updateDidFailEvent(training: Training?, reason: UpdateManagerFailureReason, updateType: UpdateType?) =
            UpdateEvent(EventType.UpdateDidFail, training, updateType, failureReason = reason)

        /**
         * A zero missingSpace here cannot be told apart from the default carried by other types.
         */
        fun updateDidFailBecauseMissingSpaceEvent(training: Training?, missingSpace: Long, updateType: UpdateType?) =
            UpdateEvent(EventType.UpdateDidFailBecauseMissingSpace, training, updateType, missingSpace = missingSpace)
    }
}
