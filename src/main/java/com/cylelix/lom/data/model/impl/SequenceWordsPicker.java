/*
 * Words-picker game sequence built from levels, each holding correct and wrong words.
 * configureDefaultAssets passes down to every level. finalizeConfiguration totals the word counts
 * across levels and counts the game as a single card. Those totals feed the challenge status view
 * configuration. generateLevels orders the levels by the draw method: by position, shuffled, or by
 * position only in the first session.
 */
package com.cylelix.lom.data.model.impl;

import android.text.TextUtils;

import com.cylelix.lom.data.archive.ArchivableList;
import com.cylelix.lom.data.model.SequenceGame;
import com.cylelix.lom.data.model.definition.AbstractSequenceWordsPicker;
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

public class SequenceWordsPicker extends AbstractSequenceWordsPicker implements SequenceGame
{

    public SequenceWordsPicker(RealmSequence realmObject)
    {
        super(realmObject);
    }

    // Configuration

    @Override
    public Map<String, Object> willConfigureWithMap(Map<String, Object> map, Realm realm)
    {
        return super.willConfigureWithMap(map, realm);
    }

    @Override
    public void didConfigureWithMap(Map<String, Object> map, Realm realm)
    {
        super.didConfigureWithMap(map, realm);
    }

    @Override
    public void configureDefaultAssets()
    {
        super.configureDefaultAssets();
        // After the sequence's own defaults, each level fills in its own cursor and background
        // images.
        for (SequenceWordsPickerLevel level : getLevels())
        {
            level.configureDefaultAssets();
        }
    }

    @Override
    public void finalizeConfiguration(Realm realm)
    {
        super.finalizeConfiguration(realm);
        int totalWrongWordsCount = 0;
        int totalCorrectWordsCount = 0;
        for (SequenceWordsPickerLevel level : getLevels())
        {
            // The word lists are counted through ArchivableList; for example, levels with 3
            // correct and 5 wrong words, and with 2 correct and 4 wrong, give 5 correct, 9 wrong
            // and 14 words in total.
            totalWrongWordsCount += ((ArchivableList) level.getWrongWords()).size();
            totalCorrectWordsCount += ((ArchivableList) level.getCorrectWords()).size();
        }
        setTotalCorrectWordsCount(totalCorrectWordsCount);
        setTotalWrongWordsCount(totalWrongWordsCount);
        setTotalWordsCount(totalCorrectWordsCount+totalWrongWordsCount);
        // The whole game counts as one card, whatever the number of levels.
        setCardsCount(1);
    }

    public SequenceChallengeStatusView.Configuration configurationForWordsPicker()
    {
        SequenceChallengeStatusView.Configuration configuration = new SequenceChallengeStatusView.Configuration();
        StyleManager styleManager = StyleManager.styleManagerForSequence(this);
        // The challenge count is the total of correct words across all levels, taken from
        // finalizeConfiguration.
        configuration.challengeCount = getTotalCorrectWordsCount();
        configuration.challengeDuration = -1;
        configuration.successThreshold = getSuccessThreshold();
        configuration.decreaseWithWrongAnswer = true;

        // Colors are looked up under style keys resolved for this sequence.
        configuration.challengeStatusLayoutBackgroundColor = styleManager.colorForKey("sequence.wordsPicker.status.background");
        configuration.progressBarBorderColor = styleManager.colorForKey("sequence.wordsPicker.progress.border");
        configuration.progressBarTrackColor = styleManager.colorForKey("sequence.wordsPicker.progress.track");
        configuration.progressBarProgressColor = styleManager.colorForKey("sequence.wordsPicker.progress.progression");
        // The target progress view background reuses the progress border color key.
        configuration.targetProgressViewBackgroundColor = styleManager.colorForKey("sequence.wordsPicker.progress.border");
        configuration.rightAnswerColor = styleManager.colorForKey("sequence.wordsPicker.progress.rightAnswer");
        configuration.wrongAnswerColor = styleManager.colorForKey("sequence.wordsPicker.progress.wrongAnswer");
        configuration.successColor = styleManager.colorForKey("sequence.wordsPicker.progress.success");

        return configuration;
    }

    public DrawMethodType drawMethodType()
    {
        // A null or empty draw method defaults to SORTED.
        if (TextUtils.isEmpty(getDrawMethod()))
        {
            return DrawMethodType.SORTED;
        }
        else
        {
            return DrawMethodType.fromString(getDrawMethod());
        }
    }

    public List<SequenceWordsPickerLevel> generateLevels()
    {
        // Any draw type that this switch does not handle gets randomized order.
        switch (drawMethodType())
        {
            case SORTED:
                return generateSortedLevels();
            case RANDOMIZE:
                return generateRandomizedLevels();
            case FIRST_SORTED:
                return generateFirstSortedLevels();
        }
        return generateRandomizedLevels();
    }

    private List<SequenceWordsPickerLevel> generateSortedLevels()
    {
        // The level list is sorted by ascending position through SortUtils, despite the variable
        // name.
        List<SequenceWordsPickerLevel> shuffledLevels = getLevels().list();
        Collections.sort(shuffledLevels, new Comparator<SequenceWordsPickerLevel>()
        {
            @Override
            public int compare(SequenceWordsPickerLevel level1, SequenceWordsPickerLevel level2)
            {
                return SortUtils.INSTANCE.compare(level1.getPosition(), level2.getPosition());
            }
        });
        return shuffledLevels;
    }

    private List<SequenceWordsPickerLevel> generateFirstSortedLevels()
    {
        // The first session gets positional order, and later sessions get a shuffled order.
        if (isFirstSession())
        {
            return generateSortedLevels();
        }
        return generateRandomizedLevels();
    }

    private List<SequenceWordsPickerLevel> generateRandomizedLevels()
    {
        List<SequenceWordsPickerLevel> shuffledLevels = getLevels().list();
        // Each call shuffles again, so repeated calls can return different orders.
        Collections.shuffle(shuffledLevels);
        return shuffledLevels;
    }

    @Override
    public void didConvertObjectToMap(Map<String, Object> map)
    {
    }
}
