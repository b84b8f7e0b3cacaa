/*
 * Converts card kinds from their string or integer codes and carries the entity name used for each
 * kind, with INFO as the default passed to the lookups.
 */
package com.cylelix.lom.data.types

import com.cylelix.framework.utils.CollectionUtils

import kotlin.jvm.JvmStatic

/**
 * entityName ties a code to its entity, e.g. fromString("quiz") gives QUIZ, whose entityName is
 * CardQuiz, and fromInteger(8) gives MULTIPLE_CHOICE_QUESTION.
 */
enum class CardType(val value: String, val intValue: Int, val entityName: String) {
    INFO("info", 0, "CardInfo"),
    MEMO("memo", 1, "CardMemo"),
    QUIZ("quiz", 2, "CardQuiz"),
    EXERCISE("exercise", 3, "CardExercise"),
    FLASH("flash", 4, "CardFlash"),
    SITUATION("situation", 5, "CardSituation"),
    TRANSITION("transition", 6, "CardTransition"),
    SURVEY("survey", 7, "CardSurvey"),
    MULTIPLE_CHOICE_QUESTION("multipleChoiceQuestion", 8, "CardMultipleChoiceQuestion");

    companion object {
        /**
         * Integer codes run from 0 to 8 without gaps and must stay unique, because mapOf keeps
         * only the last pair for a repeated key.
         */
        private val intTypeMap = mapOf(*values().map { it.intValue to it }.toTypedArray())
        private val stringTypeMap = mapOf(*values().map { it.value to it }.toTypedArray())

        @JvmStatic
        fun fromString(stringValue: String?): CardType {
            return CollectionUtils.getOrDefault(stringTypeMap, stringValue, INFO)
        }

        @JvmStatic
        fun fromInteger(integerValue: Int): CardType {
            return CollectionUtils.getOrDefault(intTypeMap, integerValue, INFO)
        }
    }
}
