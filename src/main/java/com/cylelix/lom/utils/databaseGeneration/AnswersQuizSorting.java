/*
 * Sorts a list of SequenceQuizAnswer objects in place by their captions and returns the same list.
 * It sorts numerically when every cleaned caption contains a number. Otherwise, when there are
 * exactly two answers that are both localized yes/no words, it puts the positive one first;
 * failing that, it sorts alphabetically ignoring case. Captions are cleaned by passing them
 * through MarkupParser, trimming, deleting spaces and percent signs and changing commas into dots.
 * There is no explicit order-key step, so numeric detection is tried first.
 */
package com.cylelix.lom.utils.databaseGeneration;

import android.text.Spanned;

import com.cylelix.framework.utils.StringUtils;
import com.cylelix.lom.data.model.impl.SequenceQuizAnswer;
import com.cylelix.lom.markupParser.MarkupParser;
import com.cylelix.lom.utils.configuration.StyleManager;
import com.cylelix.lom.utils.localization.LocalizationManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AnswersQuizSorting {

    /**
     * Optional sign, digits and an optional dot-fraction; in "x-3.75y" the first match is "-3.75".
     */
    private final static String NUMBER_REGEX = "[-+]?[0-9]+(\\.[0-9]+|[0-9]*)";
    private static final List<String> POSITIVE_ANSWERS_CAPTIONS = Arrays.asList("globals.true", "globals.yes");
    private static final List<String> NEGATIVE_ANSWERS_CAPTIONS = Arrays.asList("globals.false", "globals.no");
    /**
     * One compiled pattern shared by hasNumber and extractNumber.
     */
    private static Pattern numberRegex = Pattern.compile(NUMBER_REGEX);

    private AnswersQuizSorting() {
        //Utility class
    }

    /**
     * The && chain stops at the first strategy that returns true; alphabetical order is the
     * fallback.
     */
    public static List<SequenceQuizAnswer> sortedAnswersQuiz(List<SequenceQuizAnswer> variableBlocks, String trainingLanguage) {
        if (!sortNumberAnswers(variableBlocks) && !sortYesNoAnswers(variableBlocks, trainingLanguage)) {
            sortAlphabeticalAnswers(variableBlocks);
        }
        return variableBlocks;
    }

    /**
     * Any caption without a digit makes this return false before sorting, leaving the list
     * untouched for the next strategy; an empty list passes and returns true.
     */
    private static boolean sortNumberAnswers(List<SequenceQuizAnswer> variableBlocks) {
        for (SequenceQuizAnswer block : variableBlocks) {
            if (!hasNumber(cleanedAnswerString(block))) {
                return false;
            }
        }

        Collections.sort(variableBlocks, new Comparator<SequenceQuizAnswer>() {
            @Override
            public int compare(SequenceQuizAnswer lhs, SequenceQuizAnswer rhs) {
                double lhsNumber = extractNumber(cleanedAnswerString(lhs));
                double rhsNumber = extractNumber(cleanedAnswerString(rhs));
                if (lhsNumber < rhsNumber) {
                    return -1;
                }
                if (lhsNumber > rhsNumber) {
                    return 1;
                }
                // Equal numbers return 0, and the stable Collections.sort keeps such answers in
                // their input order.
                return 0;
            }
        });

        return true;
    }

    /**
     * Both answers only need to be yes/no words; whether they are opposite is not checked.
     */
    private static boolean sortYesNoAnswers(List<SequenceQuizAnswer> variableBlocks, String trainingLanguage) {
        if (variableBlocks.size() != 2) {
            //Yes/no needs exactly two answers
            return false;
        }

        List<String> positiveAnswers = positiveAnswers(trainingLanguage);
        List<String> negativeAnswers = negativeAnswers(trainingLanguage);

        // Lowercased so that the comparison with the lowercased localized words ignores case.
        String firstAnswer = cleanedAnswerString(variableBlocks.get(0)).toLowerCase();
        String secondAnswer = cleanedAnswerString(variableBlocks.get(1)).toLowerCase();

        //Check answer types
        if (!positiveAnswers.contains(firstAnswer) && !negativeAnswers.contains(firstAnswer)) {
            return false;
        }

        if (!positiveAnswers.contains(secondAnswer) && !negativeAnswers.contains(secondAnswer)) {
            return false;
        }

        //Ensure the positive answer is first, and the negative one is second
        if (!positiveAnswers.contains(firstAnswer)) {
            //First one is negative, we swap
            variableBlocks.add(variableBlocks.get(0));
            // With the append above, removing index 0 moves a negative first answer behind the
            // second: [false, true] becomes [false, true, false], then [true, false].
            variableBlocks.remove(0);
        }

        return true;
    }

    /**
     * Compares cleaned captions, so "10 %" and "10%" compare as equal.
     */
    private static void sortAlphabeticalAnswers(List<SequenceQuizAnswer> variableBlocks) {
        Collections.sort(variableBlocks, new Comparator<SequenceQuizAnswer>() {
            @Override
            public int compare(SequenceQuizAnswer lhs, SequenceQuizAnswer rhs) {
                return cleanedAnswerString(lhs).compareToIgnoreCase(cleanedAnswerString(rhs));
            }
        });
    }

    /**
     * Takes the caption, passes it through MarkupParser and keeps the trimmed plain text before
     * stripping spaces and percent signs and mapping commas to dots.
     */
    private static String cleanedAnswerString(SequenceQuizAnswer variableBlock) {
        String answerString = variableBlock.getCaption();
        Spanned parsedAnswerString = MarkupParser.INSTANCE.spannedString(null, answerString, StyleManager.sharedInstance(), false, null);
        String practicalAnswer = parsedAnswerString.toString().trim();
        practicalAnswer = StringUtils.stringByAddingNonBreakingSpaceCharacters(practicalAnswer);
        practicalAnswer = practicalAnswer.replace(" ", "");
        practicalAnswer = practicalAnswer.replace(",", ".");
        practicalAnswer = practicalAnswer.replace("%", "");
        return practicalAnswer;
    }

    /**
     * Only the first match counts, so "1.5to2" yields 1.5; call only after hasNumber succeeded,
     * since group() throws when find() fails.
     */
    private static Double extractNumber(String string) {
        Matcher matcher = numberRegex.matcher(string);
        matcher.find();
        return Double.valueOf(matcher.group());
    }

    private static boolean hasNumber(String string) {
        Matcher matcher = numberRegex.matcher(string);
        return matcher.find();
    }

    /**
     * Rebuilt on every call for trainingLanguage and lowercased to match the lowercased captions.
     */
    private static List<String> positiveAnswers(String trainingLanguage) {
        List<String> positiveAnswers = new ArrayList<>();
        for (String caption : POSITIVE_ANSWERS_CAPTIONS) {
            positiveAnswers.add(LocalizationManager.localizedString(caption, trainingLanguage).toLowerCase());
        }
        return positiveAnswers;
    }

    private static List<String> negativeAnswers(String trainingLanguage) {
        List<String> negativeAnswers = new ArrayList<>();
        for (String caption : NEGATIVE_ANSWERS_CAPTIONS) {
            negativeAnswers.add(LocalizationManager.localizedString(caption, trainingLanguage).toLowerCase());
        }

        return negativeAnswers;
    }
}
