/*
 * Gap-fill game sequence that fills in default image assets, rewrites older asset paths, builds
 * the challenge status-bar configuration and picks the sentences for a session. generateSentences
 * routes on the stored draw method to one of three strategies: position order, a history-based
 * sort followed by a shuffle, or position order in the first session only. Every path caps the
 * number of sentences at the smaller of the questions count and the number of stored sentences.
 * Finishing the configuration forces the cards count to one.
 */
package com.cylelix.lom.data.model.impl;

import android.text.TextUtils;

import com.cylelix.lom.data.model.SequenceGame;
import com.cylelix.lom.data.model.definition.AbstractSequenceGapFill;
import com.cylelix.lom.data.model.realm.RealmSequence;
import com.cylelix.lom.data.types.DrawMethodType;
import com.cylelix.lom.sequences.challenge.SequenceChallengeStatusView;
import com.cylelix.lom.utils.SortUtils;
import com.cylelix.lom.utils.configuration.StyleManager;

import io.realm.Realm;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class SequenceGapFill extends AbstractSequenceGapFill implements SequenceGame {
    public SequenceGapFill(RealmSequence realmSequence) {
        super(realmSequence);
    }

    @Override
    public Map<String, Object> willConfigureWithMap(Map<String, Object> configuration, Realm realm) {
        return super.willConfigureWithMap(configuration, realm);
    }

    @Override
    public void didConfigureWithMap(java.util.Map<String, Object> configuration, Realm realm) {
        super.didConfigureWithMap(configuration, realm);
    }

    /**
     * Runs after the inherited defaults and fills only images that are still null or empty
     * according to TextUtils.isEmpty, so assets that came from configuration are kept.
     */
    @Override
    public void configureDefaultAssets() {
        super.configureDefaultAssets();

        if (TextUtils.isEmpty(getBackgroundImage())) {
            setBackgroundImage("ui/gameGapfill/background.jpg");
        }
        if (TextUtils.isEmpty(getCursorImage())) {
            setCursorImage("ui/gameGapfill/rocket.png");
        }
        if (TextUtils.isEmpty(getFallingImage())) {
            setFallingImage("ui/gameGapfill/parachute.png");
        }
    }

    /**
     * An empty background gets the default image. The falling and cursor images are rewritten only
     * when they equal the exact paths under the older ui/gapfill folder, and are then pointed at
     * the same file names under ui/gameGapfill. Any other value, including a custom asset, is left
     * as it is.
     */
    @Override
    public void migrateDefaultAssets() {
        super.migrateDefaultAssets();

        if (TextUtils.isEmpty(getBackgroundImage())) {
            setBackgroundImage("ui/gameGapfill/background.jpg");
        }

        if ("ui/gapfill/parachute.png".equals(getFallingImage())) {
            setFallingImage("ui/gameGapfill/parachute.png");
        }
        if ("ui/gapfill/rocket.png".equals(getCursorImage())) {
            setCursorImage("ui/gameGapfill/rocket.png");
        }
    }

    /**
     * Sets the cards count to 1 whatever the configuration held. The inherited
     * finalizeConfiguration is not invoked in this override.
     */
    @Override
    public void finalizeConfiguration(Realm realm) {
        setCardsCount(1);
    }

    /**
     * Uses the same fields and style keys as the challenge status bar, filled from this sequence's
     * questions count, duration and success threshold. The timer text fields receive style key
     * strings, not colors.
     */
    public SequenceChallengeStatusView.Configuration configurationForGapFill() {
        SequenceChallengeStatusView.Configuration result = new SequenceChallengeStatusView.Configuration();
        StyleManager styleManager = StyleManager.styleManagerForSequence(this);

        result.challengeCount = getQuestionsCount();
        result.challengeDuration = getDuration();
        result.successThreshold = getSuccessThreshold();
        result.challengeStatusLayoutBackgroundColor = styleManager.colorForKey("sequence.challenge.status.background");
        result.progressTimerProgressColor = styleManager.colorForKey("sequence.challenge.timer.progress");
        result.progressTimerStrokeColor = styleManager.colorForKey("sequence.challenge.timer.border");
        result.progressTimerBackgroundColor = styleManager.colorForKey("sequence.challenge.timer.background");
        result.progressBarBorderColor = styleManager.colorForKey("sequence.challenge.progress.border");
        result.progressBarTrackColor = styleManager.colorForKey("sequence.challenge.progress.track");
        result.progressBarProgressColor = styleManager.colorForKey("sequence.challenge.progress.progression");
        result.targetProgressViewBackgroundColor = styleManager.colorForKey("sequence.challenge.progress.border");
        result.rightAnswerColor = styleManager.colorForKey("sequence.challenge.progress.rightAnswer");
        result.wrongAnswerColor = styleManager.colorForKey("sequence.challenge.progress.wrongAnswer");
        result.successColor = styleManager.colorForKey("sequence.challenge.progress.success");
        result.timerTextNormalStyle = "sequence.challenge.timer.normal.text";
        result.timerTextNearFinishedStyle = "sequence.challenge.timer.finishedSoon.text";

        return result;
    }

    public DrawMethodType drawMethodType() {
        return DrawMethodType.fromString(getDrawMethod());
    }
    
    /**
     * Orders the stored sentences by their position field through SortUtils.compare. It serves as
     * the basis of the sorted draw.
     */
    private List<SequenceGapFillSentence> sortedSentences() {
        List<SequenceGapFillSentence> result = getSentences().list();
        Collections.sort(result, new Comparator<SequenceGapFillSentence>() {
            @Override
            public int compare(SequenceGapFillSentence left, SequenceGapFillSentence right) {
                return SortUtils.compare(left.getPosition(), right.getPosition());
            }
        });
        
        return result;
    }
    
    /**
     * @return A new list of {@link SequenceGapFillSentence}s.
     */
    public List<SequenceGapFillSentence> generateSentences() {
        DrawMethodType drawMethod = drawMethodType();
        switch (drawMethod) {
            case SORTED: return generateSortedSentences();
            case RANDOMIZE: return generateRandomizedSentences();
            case FIRST_SORTED: return generateFirstSortedSentences();
            // Any draw method other than the three named cases uses the randomized draw.
            default: return generateRandomizedSentences();
        }
    }
    
    private List<SequenceGapFillSentence> generateSortedSentences() {
        // For example, 8 sentences with questionsCount 5 give the first 5 by position, and
        // questionsCount 12 gives all 8.
        List<SequenceGapFillSentence> result = sortedSentences().subList(0, Math.min(getQuestionsCount(), getSentences().size()));
        return result;
    }
    
    private List<SequenceGapFillSentence> generateFirstSortedSentences() {
        List<SequenceGapFillSentence> result;
        // The first session gets position order and every later session gets the randomized draw.
        if (isFirstSession()) {
            result = generateSortedSentences();
        }
        else {
            result = generateRandomizedSentences();
        }
        
        return result;
    }
    
    private List<SequenceGapFillSentence> generateRandomizedSentences() {
        List<SequenceGapFillSentence> result = getSentences().list();
        // Orders by presented count, then by the right-answered flag, then by position. Sentences
        // with equal history are therefore settled by position, so the selection below is fixed
        // before the shuffle.
        Collections.sort(result, new Comparator<SequenceGapFillSentence>() {
            @Override
            public int compare(SequenceGapFillSentence left, SequenceGapFillSentence right) {
                int comparisonResult = SortUtils.compare(left.getPresentedCount(), right.getPresentedCount());
                if (comparisonResult == 0) {
                    comparisonResult = SortUtils.compare(left.isRightAnswered(), right.isRightAnswered());
                    if (comparisonResult == 0) {
                        comparisonResult = SortUtils.compare(left.getPosition(), right.getPosition());
                    }
                }
                
                return comparisonResult;
            }
        });
        // Keeps the first min(size, questionsCount) sentences of that order and shuffles only that
        // subList view. Which sentences appear depends on their history, while the order they are
        // shown in is random.
        result = result.subList(0, Math.min(getSentences().size(), getQuestionsCount()));
        Collections.shuffle(result);
        return result;
    }

    @Override
    public void didConvertObjectToMap(Map<String, Object> map) {

    }
}
