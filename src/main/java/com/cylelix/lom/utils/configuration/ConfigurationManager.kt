/*
 * Wraps AppConfig in small typed views. get() wraps the shared instance of that moment, and every
 * property reads its key again on each access, so no value is cached. The nested groups (score,
 * games) are new wrapper objects over the same AppConfig, built on each access. isTablet reads a
 * boolean resource, and the platform picks its value by device configuration.
 */
package com.cylelix.lom.utils.configuration

import com.cylelix.lom.LOMCoreApplication
import com.cylelix.lom.R

/**
 * The application's settings as typed values, read from the configuration (AppConfig) each time they
 * are asked for, so that a change of instance is seen at once.
 */
object ConfigurationManager {

    @JvmStatic
    fun get(): Configuration = Configuration(AppConfig.sharedInstance())

    @JvmStatic
    fun isTablet(): Boolean = LOMCoreApplication.get().resources.getBoolean(R.bool.is_tablet)

    /**
     * Keeps the AppConfig it was built with, so a later change of shared instance is seen only
     * through a new get() call.
     */
    class Configuration(private val config: AppConfig) {
        val customHomePageEnabled: Boolean get() = config.booleanForKey("home.customHomePageEnabled")
        val searchInExternal: Boolean get() = config.booleanForKey("search.searchInExternal")
        val useThumbnailsForTrainings: Boolean get() = config.booleanForKey("catalog.useThumbnailsForTrainings")
        val featuredCarouselDuration: Int get() = config.integerForKey("home.featuredCarouselDuration")
        // Null when the key holds no list.
        val pushTrainingPathPeriod: List<String>? get() = stringList("push.trainingPathPeriod")
        val score: Score get() = Score(Memo(config), SequenceScore(config))
        val games: Games get() = Games(QuizGame(config), SushiGame(config), GapFill(config))

        // Any non-list value gives null, and list items become strings through toString, so [7,
        // 30] gives ["7", "30"].
        private fun stringList(key: String): List<String>? =
                (config.valueForKey(key) as? List<*>)?.map { it.toString() }
    }

    class Score(val memo: Memo, val sequence: SequenceScore)

    /**
     * Point values come back raw (Any?), as stored in the configuration, and callers convert them.
     */
    class Memo(private val config: AppConfig) {
        val cardViewedFirstTimePoints: Any? get() = config.valueForKey("score.memo.cardViewedFirstTimePoints")
        val cardViewedPoints: Any? get() = config.valueForKey("score.memo.cardViewedPoints")
        val cardFlippedPoints: Any? get() = config.valueForKey("score.memo.cardFlippedPoints")
    }

    class SequenceScore(private val config: AppConfig) {
        val completedFirstTimePoints: Any? get() = config.valueForKey("score.sequence.completedFirstTimePoints")
        val completedPoints: Any? get() = config.valueForKey("score.sequence.completedPoints")
    }

    class Games(val quizGame: QuizGame, val sushiGame: SushiGame, val gapFill: GapFill)

    class QuizGame(private val config: AppConfig) {
        /**
         * Unlike stringList, an absent or non-list value gives an empty list, never null.
         */
        val duelModes: List<String> get() = (config.valueForKey("games.quizGame.duelModes") as? List<*>)?.map { it.toString() } ?: emptyList()
    }

    class SushiGame(private val config: AppConfig) {
        val interval: Any? get() = config.valueForKey("games.sushiGame.interval")
        val crossingTime: Any? get() = config.valueForKey("games.sushiGame.crossingTime")
    }

    class GapFill(private val config: AppConfig) {
        val speed: Any? get() = config.valueForKey("games.gapFill.speed")
    }
}
