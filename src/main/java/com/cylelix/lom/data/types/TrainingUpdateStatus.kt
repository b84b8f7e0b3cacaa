/*
 * Resolves an update step from its integer code, passing DOWNLOADING to
 * CollectionUtils.getOrDefault as the default.
 */
package com.cylelix.lom.data.types

import com.cylelix.framework.utils.CollectionUtils

import kotlin.jvm.JvmStatic

/**
 * The steps of a training update in the order they run; value orders them.
 */
enum class TrainingUpdateStatus(val value: Int) {
    DOWNLOADING(0),
    UPDATING_ASSETS(1),
    UPDATING_DATABASE(2),
    COMPLETION(3);

    companion object {
        /**
         * Keyed by value, so codes must stay unique and in step order; fromInteger(2) gives
         * UPDATING_DATABASE.
         */
        private val intTypeMap = mapOf(*values().map { it.value to it }.toTypedArray())

        @JvmStatic
        fun fromInteger(integerValue: Int): TrainingUpdateStatus {
            return CollectionUtils.getOrDefault(intTypeMap, integerValue, DOWNLOADING)
        }
    }
}
