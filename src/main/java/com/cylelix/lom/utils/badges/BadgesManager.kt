/*
 * Gives each badge a sort key from the place of its strategy in STRATEGIES_ORDER, and callers sort
 * badges by that key.
 */
package com.cylelix.lom.utils.badges

import com.cylelix.lom.data.model.impl.Badge

/**
 * Badges are listed by the kind of achievement they reward (their strategy), training badges
 * first; unknown strategies come last.
 */
object BadgesManager {
    private val STRATEGIES_ORDER = listOf(
        "training-complete",
        "training-perfect",
        "training-certified",
        "activity-perfect",
        "activity-complete"
    )

    fun badgePosition(badge: Badge): Int {
        val index = STRATEGIES_ORDER.indexOf(badge.strategy)
        // indexOf gives -1 for a strategy not in the list, null included, which becomes 5, after
        // "activity-complete" at 4, so all unknown strategies share the last key.
        return if (index < 0) STRATEGIES_ORDER.size else index
    }
}
