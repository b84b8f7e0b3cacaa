/*
 * Lists sequence kinds with their string and integer codes, entity name, the fragment that shows
 * them and whether they are scored. Lookups by either code pass DEFAULT to
 * CollectionUtils.getOrDefault as the default, and the scored flag feeds scoredActivityTypes.
 */
package com.cylelix.lom.data.types

import com.cylelix.framework.utils.CollectionUtils

import kotlin.jvm.JvmStatic

/**
 * fragmentName is the fragment class under com.cylelix.lom.sequences, resolved when asked for, so
 * a type whose fragment is not built makes SequenceFragmentFactory return null.
 */
enum class SequenceType(
    val value: String,
    val intValue: Int,
    val entityName: String,
    private val fragmentName: String,
    val isScoredActivity: Boolean
) {
    /**
     * DEFAULT and INTRODUCTION share regular.SequenceDefaultFragment, so both open the same
     * screen. Integer codes run from 0 to 18 without gaps and must stay unique for intTypeMap.
     */
    DEFAULT("sequence", 0, "Sequence", "regular.SequenceDefaultFragment", false),
    INTRODUCTION("introduction", 1, "SequenceIntroduction", "regular.SequenceDefaultFragment", false),
    QUIZ("quiz", 2, "SequenceQuiz", "quiz.SequenceQuizFragment", true),
    MEMO("memo", 3, "SequenceMemo", "memo.SequenceMemoFragment", false),
    SURVEY("survey", 4, "SequenceSurvey", "survey.SequenceSurveyFragment", false),
    GAP_FILL("gapFill", 5, "SequenceGapFill", "gapFill.SequenceGapFillFragment", true),
    SUSHI_GAME("sushiGame", 6, "SequenceSushiGame", "sushi.SequenceSushiGameFragment", true),
    WORDS_PICKER("wordsPicker", 7, "SequenceWordsPicker", "wordspicker.SequenceWordsPickerFragment", true),
    WORDS_POOL("wordsPool", 8, "SequenceWordsPool", "wordspool.SequenceWordsPoolFragment", true),
    TAG_CLOUD("tagCloud", 9, "SequenceTagCloud", "tagCloud.SequenceTagCloudFragment", false),
    CHALLENGE("challenge", 10, "SequenceChallenge", "challenge.SequenceChallengeFragment", true),
    PROFILING("profiling", 11, "SequenceProfiling", "profiling.SequenceProfilingFragment", false),
    TOOLBOX("toolbox", 12, "SequenceToolbox", "toolbox.SequenceToolboxFragment", false),
    TRAINING_GAME("trainingGame", 13, "SequenceTrainingGame", "trainingGame.SequenceTrainingGameFragment", false),
    SKILL_ASSESSMENT("skillAssessment", 14, "SequenceSkillAssessment", "skillAssessment.SequenceSkillAssessmentFragment", false),
    MULTIPLE_CHOICE("multipleChoice", 15, "SequenceMultipleChoice", "mcq.SequenceMultipleChoiceQuizFragment", true),
    OPEN_URL("openUrl", 16, "SequenceOpenURL", "openUrl.SequenceOpenURLFragment", false),
    WEB_CONTENT("webContent", 17, "SequenceWebContent", "webContent.SequenceWebContentFragment", false),
    RECOMMENDATION_QUIZ("recommendationQuiz", 18, "SequenceRecommendationQuiz", "recommendationQuiz.SequenceRecommendationQuizFragment", false);

    /**
     * Built from the string code, e.g. GAP_FILL gives sequenceTypeName.gapFill.
     */
    val localizableKey: String
        get() = "sequenceTypeName.$value"

    /**
     * Loaded by reflection on every read, e.g. QUIZ loads
     * com.cylelix.lom.sequences.quiz.SequenceQuizFragment; Class.forName throws
     * ClassNotFoundException when no such class exists.
     */
    val fragmentClass: Class<*>
        get() = Class.forName("com.cylelix.lom.sequences.$fragmentName")

    companion object {
        private val intTypeMap = mapOf(*values().map { it.intValue to it }.toTypedArray())
        private val stringTypeMap = mapOf(*values().map { it.value to it }.toTypedArray())

        @JvmStatic
        fun fromString(stringValue: String?): SequenceType {
            return CollectionUtils.getOrDefault(stringTypeMap, stringValue, DEFAULT)
        }

        @JvmStatic
        fun fromInteger(integerValue: Int): SequenceType {
            return CollectionUtils.getOrDefault(intTypeMap, integerValue, DEFAULT)
        }

        // Keeps declaration order: QUIZ, GAP_FILL, SUSHI_GAME, WORDS_PICKER, WORDS_POOL, CHALLENGE
        // and MULTIPLE_CHOICE give [2, 5, 6, 7, 8, 10, 15]. Changing a constant's isScoredActivity
        // adds its code to this list or removes it.
        @JvmStatic
        fun scoredActivityTypes(): List<Int> = values().filter { it.isScoredActivity }.map { it.intValue }
    }
}
