/*
 * Sorts a list of answer blocks (maps) in place and returns the same list, using the first
 * strategy that applies. First comes an explicit "order" value on every block, then a number found
 * in every answer's text, then a two-answer yes/no pair with the positive answer put first, and
 * otherwise a case-insensitive alphabetical sort. Every text-based strategy compares a cleaned
 * form of the block's "text" entry. That form is made by passing the text through MarkupParser,
 * trimming it, dropping spaces and percent signs and turning commas into dots. The positive and
 * negative word lists are looked up on each call for the training language.
 */
package com.cylelix.lom.utils.databaseGeneration;

import android.text.Spanned;

import com.cylelix.framework.utils.StringUtils;
import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.markupParser.MarkupParser;
import com.cylelix.lom.utils.SortUtils;
import com.cylelix.lom.utils.configuration.StyleManager;
import com.cylelix.lom.utils.localization.LocalizationManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AnswersBlockSorting {

    /**
     * Map key holding an explicit position; the ordered strategy applies only when every block has
     * a non-null value here.
     */
    private final static String BLOCK_POSITION_KEY = "order";
    /**
     * Matches an optional sign, digits and an optional dot-fraction; in "-12.5kg" the first match
     * is "-12.5", and since [0-9]* may match empty, a plain "40" matches too.
     */
    private final static String NUMBER_REGEX = "[-+]?[0-9]+(\\.[0-9]+|[0-9]*)";
    /**
     * Localization keys whose translated, lowercased texts count as positive answers; the negative
     * list below works the same way.
     */
    private static final List<String> POSITIVE_ANSWERS_CAPTIONS = Arrays.asList("globals.true", "globals.yes");
    private static final List<String> NEGATIVE_ANSWERS_CAPTIONS = Arrays.asList("globals.false", "globals.no");
    /**
     * Compiled once and shared; each call creates its own Matcher.
     */
    private static Pattern numberRegex = Pattern.compile(NUMBER_REGEX);

    private AnswersBlockSorting() {
        //Utility class
    }

    /**
     * Strategies chain through && short-circuiting: each returns true once it has arranged the
     * list, which stops the chain, so alphabetical sorting runs only when none of the three
     * applied.
     */
    public static List<Map<String, Object>> sortedAnswersBlocks(List<Map<String, Object>> variableBlocks, String trainingLanguage) {
        if (!sortOrderedAnswered(variableBlocks) && !sortNumberAnswers(variableBlocks) && !sortYesNoAnswers(variableBlocks, trainingLanguage)) {
            sortAlphabeticalAnswers(variableBlocks);
        }

        return variableBlocks;
    }

    /**
     * Returns false without touching the list if any block lacks an order value; an empty list
     * passes and returns true.
     */
    private static boolean sortOrderedAnswered(List<Map<String, Object>> variableBlocks) {
        for (Map<String, Object> block : variableBlocks) {
            if (block.get(BLOCK_POSITION_KEY) == null) {
                return false;
            }
        }

        // Collections.sort is stable, so blocks sharing an order value keep their incoming
        // relative order.
        Collections.sort(variableBlocks, new Comparator<Map<String, Object>>() {

            @Override
            public int compare(Map<String, Object> lhs, Map<String, Object> rhs) {
                int lhsOrder = ValuesUtils.integerFromObject(lhs.get(BLOCK_POSITION_KEY));
                int rhsOrder = ValuesUtils.integerFromObject(rhs.get(BLOCK_POSITION_KEY));
                return SortUtils.INSTANCE.compare(lhsOrder, rhsOrder);
            }
        });

        return true;
    }

    /**
     * Needs a number somewhere in every cleaned answer; a cleaned "-2.5m" sorts by -2.5, and a
     * single answer without digits passes control on to the yes/no check.
     */
    private static boolean sortNumberAnswers(List<Map<String, Object>> variableBlocks) {
        for (Map<String, Object> block : variableBlocks) {
            if (!hasNumber(cleanedAnswerString(block))) {
                return false;
            }
        }

        Collections.sort(variableBlocks, new Comparator<Map<String, Object>>() {

            @Override
            public int compare(Map<String, Object> lhs, Map<String, Object> rhs) {
                // The loop above proved every block has a match, which extractNumber relies on.
                double lhsNumber = extractNumber(cleanedAnswerString(lhs));
                double rhsNumber = extractNumber(cleanedAnswerString(rhs));
                if (lhsNumber < rhsNumber) {
                    return -1;
                }
                if (lhsNumber > rhsNumber) {
                    return 1;
                }
                return 0;
            }
        });

        return true;
    }

    /**
     * Only reorders; it does not require one positive and one negative answer, so two positive
     * answers stay as they are.
     */
    private static boolean sortYesNoAnswers(List<Map<String, Object>> variableBlocks, String trainingLanguage) {
        if (variableBlocks.size() != 2) {
            //Yes/no needs exactly two answers
            return false;
        }

        List<String> positiveAnswers = positiveAnswers(trainingLanguage);
        List<String> negativeAnswers = negativeAnswers(trainingLanguage);

        // Both answers are lowercased so matching against the lowercased localized words ignores
        // case.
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
            // Together with the append above, removing index 0 swaps a two-item list: [no, yes]
            // becomes [no, yes, no], then [yes, no].
            variableBlocks.remove(0);
        }

        return true;
    }

    /**
     * Fallback that compares cleaned text ignoring case, so spaces and percent signs don't affect
     * the order.
     */
    private static void sortAlphabeticalAnswers(List<Map<String, Object>> variableBlocks) {
        Collections.sort(variableBlocks, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> lhs, Map<String, Object> rhs) {
                return cleanedAnswerString(lhs).compareToIgnoreCase(cleanedAnswerString(rhs));
            }
        });
    }

    /**
     * Reads the block's "text" entry, passes it through MarkupParser and keeps the trimmed plain
     * characters of the returned Spanned.
     */
    private static String cleanedAnswerString(Map<String, Object> variableBlock) {
        String answerString = (String) variableBlock.get("text");
        Spanned parsedAnswerString = MarkupParser.INSTANCE.spannedString(null, answerString, StyleManager.sharedInstance(), false, null);
        String practicalAnswer = parsedAnswerString.toString().trim();

        practicalAnswer = StringUtils.stringByAddingNonBreakingSpaceCharacters(practicalAnswer);

        practicalAnswer = practicalAnswer.replace(" ", "");
        // Turning decimal commas into dots lets "2,5" become 2.5 through the number pattern and
        // Double.valueOf.
        practicalAnswer = practicalAnswer.replace(",", ".");
        practicalAnswer = practicalAnswer.replace("%", "");
        return practicalAnswer;
    }

    /**
     * Uses only the first match; a prior successful hasNumber check is required, since group()
     * throws IllegalStateException when find() found nothing.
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
     * Rebuilt on every call from LocalizationManager for trainingLanguage, then lowercased to
     * match the lowercased answers.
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
