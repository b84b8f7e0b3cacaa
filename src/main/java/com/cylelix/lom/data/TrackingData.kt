/*
 * Running time is the sum of finished spans plus the span in progress. A new instance is already
 * running from construction.
 */
package com.cylelix.lom.data

import java.util.Date

/**
 * The time a learner spends on one tracked screen, counted only while it runs, and what was
 * played or shown there.
 */
class TrackingData(val type: Type, val sequenceUid: String, val trainingUid: String?) {

    enum class Type {
        SEQUENCE
    }

    val startDate = Date()
    val events = ArrayList<Map<String, Any?>>()
    private var elapsedMillis = 0L
    private var resumedAt: Long? = System.currentTimeMillis()

    fun resume() {
        // Resuming while already running, or pausing while paused, changes nothing.
        if (resumedAt == null) resumedAt = System.currentTimeMillis()
    }

    fun pause() {
        // Example: with 5,000 ms counted and a span resumed 2,500 ms ago, time() gives 7.5 seconds
        // and pause stores 7,500 ms.
        resumedAt?.let { elapsedMillis += System.currentTimeMillis() - it }
        resumedAt = null
    }

    /**
     * Seconds counted so far.
     */
    fun time(): Double = (elapsedMillis + (resumedAt?.let { System.currentTimeMillis() - it } ?: 0L)) / 1000.0
}
