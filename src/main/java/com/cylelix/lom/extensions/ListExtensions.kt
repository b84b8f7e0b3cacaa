/*
 * Deep-link path helpers. In deeplinkValue a missing key becomes index -1, which getOrNull turns
 * into null.
 */
package com.cylelix.lom.extensions

fun List<String>.exist(segment: String): Boolean = contains(segment)

/**
 * The path segment that follows key: in [v2, trainings, t1, comments, c9], "comments" gives "c9".
 * Null when key is absent or last.
 */
fun List<String>.deeplinkValue(key: String): String? = getOrNull(indexOf(key).takeIf { it >= 0 }?.plus(1) ?: -1)
