/*
 * Each status has a fixed int, the form it is stored and queried in; fromInteger turns a stored
 * int back into its constant.
 */
package com.cylelix.lom.data.dataUpdate

import com.cylelix.framework.utils.CollectionUtils

import kotlin.jvm.JvmStatic

/**
 * What the last training update did to a coaching, sequence or toolbox category, until the learner
 * has seen it.
 */
enum class UpdateStatus(val intValue: Int) {
    DEFAULT(0),
    NEW(1),
    UPDATED(2);

    companion object {
        private val intTypeMap = mapOf(*values().map { it.intValue to it }.toTypedArray())

        @JvmStatic
        fun fromInteger(integerValue: Int): UpdateStatus {
            // DEFAULT is the fallback for an int with no status, such as 5.
            return CollectionUtils.getOrDefault(intTypeMap, integerValue, DEFAULT)
        }
    }
}
