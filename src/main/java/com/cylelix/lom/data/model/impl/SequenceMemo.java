/*
 * Memo card sequence that links notions to itself during configuration, keeps a checked-cards
 * counter, builds its progress and completion display, reports notion data for a session and
 * merges a server card list into its stored cards. didConfigureWithMap replaces every notion link
 * with new ones built from the configured ID list, and finalizeConfiguration and reset then
 * cascade to those links. updateSequenceCards matches stored cards to payloads by uid,
 * reconfigures the matches, inserts new cards, deletes the missing ones and recomputes the
 * counters.
 */
package com.cylelix.lom.data.model.impl;

import com.cylelix.framework.utils.CollectionUtils;
import com.cylelix.lom.data.blockUtils.BlockElement;
import com.cylelix.lom.data.blockUtils.BlockInterface;
import com.cylelix.lom.data.model.definition.AbstractSequenceMemo;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.realm.RealmSequence;
import com.cylelix.lom.sequences.memo.SequenceMemoStatusView;
import com.cylelix.lom.utils.configuration.StyleManager;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SequenceMemo extends AbstractSequenceMemo {
    public SequenceMemo(RealmSequence realmSequence) {
        super(realmSequence);
    }

    @Override
    public Map<String, Object> willConfigureWithMap(Map<String, Object> configuration, Realm realm) {
        return super.willConfigureWithMap(configuration, realm);
    }

    @Override
    public void didConfigureWithMap(java.util.Map<String, Object> configuration, Realm realm) {
        super.didConfigureWithMap(configuration, realm);
        // Existing links are deleted before the ID list is read, so an empty or absent list leaves
        // the sequence with no notions at all.
        for (SequenceNotion sequenceNotion : getSequenceNotions()) {
            sequenceNotion.delete();
        }
        final List<String> notionsIDs = (List<String>) configuration.get(relationshipsKeyMapping("sequenceNotions"));
        if (CollectionUtils.isEmpty(notionsIDs)) {
            return;
        }
        // Builds (uid = id1 OR uid = id2 ...) AND training.uid = this training, so only notions of
        // the same training are linked. IDs with no match are skipped.
        final List<Notion> realmNotions = EntitiesFactory.entitiesForCondition("Notion", new EntitiesFactory.ConditionAction() {
            @Override
            public RealmQuery execute(RealmQuery query) {
                query.beginGroup();
                for (int i = 0; i < notionsIDs.size(); i++) {
                    if (i > 0) {
                        query.or();
                    }
                    query.equalTo("uid", notionsIDs.get(i));
                }
                query.endGroup();
                query.equalTo("training.uid", getTraining().getUid());
                return query;
            }
        }, realm);
        for (Notion notion : realmNotions) {
            SequenceNotion sequenceNotion = (SequenceNotion) EntitiesFactory.insertNewEntity("SequenceNotion", realm);
            sequenceNotion.setNotion(notion);
            sequenceNotion.setSequence(this);
            // The position is the index in the configured list. IDs [a, b, c] with b unmatched
            // give links at positions 0 and 2, and an ID listed twice takes its first index.
            sequenceNotion.setPosition(notionsIDs.indexOf(notion.getUid()));
        }
    }

    @Override
    public void finalizeConfiguration(Realm realm) {
        super.finalizeConfiguration(realm);
        for (SequenceNotion sequenceNotion : getSequenceNotions()) {
            // Each notion link finishes its own configuration after the inherited step.
            sequenceNotion.finalizeConfiguration();
        }
    }

    @Override
    public void reset() {
        super.reset();

        setTutorialPassed(false);
        // Besides the inherited reset, this clears the tutorial flag, resets every notion link and
        // sets the checked count back to zero.
        for (SequenceNotion sequenceNotion : getSequenceNotions()) {
            sequenceNotion.reset();
        }

        setCheckedCards(0);
    }

    public void incrementCheckedCardsCount() {
        setCheckedCards(getCheckedCards() + 1);
    }

    public void decrementCheckedCardsCount() {
        setCheckedCards(getCheckedCards() - 1);
    }

    /**
     * The memo bar shows a percentage, and its success color reuses the progression key.
     */
    public SequenceMemoStatusView.Configuration configurationForMemo(StyleManager manager) {
        SequenceMemoStatusView.Configuration result = new SequenceMemoStatusView.Configuration();
        result.showPercentage = true;
        result.challengeStatusLayoutBackgroundColor = manager.colorForKey("sequence.memoCards.progress.background");
        result.progressBarBorderColor = manager.colorForKey("sequence.memoCards.progress.border");
        result.progressBarTrackColor = manager.colorForKey("sequence.memoCards.progress.track");
        result.progressBarProgressColor = manager.colorForKey("sequence.memoCards.progress.progression");
        result.rightAnswerColor = manager.colorForKey("sequence.memoCards.progress.rightAnswer");
        result.wrongAnswerColor = manager.colorForKey("sequence.memoCards.progress.wrongAnswer");
        result.successColor = manager.colorForKey("sequence.memoCards.progress.progression");
        return result;
    }

    /**
     * Completion content is the check image followed by the sequence's completion text, both
     * styled for this sequence.
     */
    public List<BlockInterface> getSequenceCompletedBlocks() {
        StyleManager styleManager = StyleManager.styleManagerForSequence(this);

        List<BlockInterface> result = new ArrayList<>();
        result.add(BlockElement.imageBlockElement("ui/cards/card_check.png", styleManager));
        result.add(BlockElement.textBlockElement(getSequenceCompletion(), styleManager));

        return result;
    }

    /**
     * Wraps each linked notion's server data, in link order, in a session map whose type is
     * "memo".
     */
    public Map<String, Object> getNotionsSessionData() {
        List<Map<String, Object>> notions = new ArrayList<>();
        for (SequenceNotion sequenceNotion : getSequenceNotions()) {
            notions.add(sequenceNotion.getNotion().getNotionServerData());
        }

        Map<String, Object> trainingSession = new HashMap<>();
        trainingSession.put("type", "memo");
        trainingSession.put("notions", notions);

        return trainingSession;
    }

    @Override
    public void updateSequenceCards(List<Map> payloads, Realm realm) {
        // Indexes the payloads by their "id" value. When two payloads share an id, the later one
        // wins.
        Map<String, Map> uids = new HashMap<>();

        for (Map payload : payloads) {
            uids.put((String) payload.get("id"), payload);
        }

        List<Card> cardsToRemove = new ArrayList<>();
        // Backed by the map: removing an id here also removes its payload entry
        Set<String> remainingIds = uids.keySet();

        // Both counters start from the stored values and are lowered once for each removed card
        // that was checked or displayed.
        int newDismissedCardsCount = getViewedCardsCount();
        int newValidatedCardsCount = getCheckedCards();

        for (Card card : getCards()) {
            if (uids.get(card.getUid()) == null) {
                cardsToRemove.add(card);

                // The cast expects every card of a memo sequence to be a CardMemo.
                if (((CardMemo) card).isChecked()) {
                    newValidatedCardsCount = newValidatedCardsCount - 1;
                }
                if (card.isDisplayed()) {
                    newDismissedCardsCount = newDismissedCardsCount - 1;
                }
            } else {
                card.configureWithMap(uids.get(card.getUid()), realm);
                remainingIds.remove(card.getUid());
            }
        }

        // Only ids that matched no stored card are left, and each becomes a new card linked to
        // this sequence.
        for (String cardId : remainingIds) {
            Map payload = uids.get(cardId);

            Card card = Card.insertNewCard(payload, realm);
            card.setSequence(this);
            card.configureWithMap(payload, realm);
        }

        // Deletion waits until the loops finish so that getCards is not changed while it is being
        // iterated.
        for (Card card : cardsToRemove) {
            card.delete();
        }

        // Example: stored cards A (checked and displayed) and B with payloads B and C. A is
        // deleted, the checked and viewed counts each drop by one, B is reconfigured, C is
        // inserted, and the cards count becomes 2.
        setCardsCount(payloads.size());
        setCheckedCards(newValidatedCardsCount);
        setViewedCardsCount(newDismissedCardsCount);
    }

    @Override
    public void didConvertObjectToMap(Map<String, Object> map) {

    }
}
