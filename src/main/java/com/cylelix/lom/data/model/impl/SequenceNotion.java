/*
 * Tracks the card counters of a notion within a sequence and keeps them in step with the totals on
 * the linked notion and sequence. finalizeConfiguration adds this entry's card count to the
 * notion's total, so calling it twice counts those cards twice. Checked-card increments and
 * decrements move the local, notion and sequence counters together. reset subtracts only from the
 * notion before zeroing the local count.
 */
package com.cylelix.lom.data.model.impl;

import com.cylelix.lom.data.model.definition.AbstractSequenceNotion;
import com.cylelix.lom.data.model.realm.RealmSequenceNotion;

import io.realm.Realm;

import java.util.HashMap;
import java.util.Map;

public class SequenceNotion extends AbstractSequenceNotion {

    public SequenceNotion(RealmSequenceNotion realmObject) {
        super(realmObject);
    }

    // region EntityMapping
    @Override
    public Map<String, Object> willConfigureWithMap(Map<String, Object> map, Realm realm) {
        return new HashMap<>(map);
    }

    @Override
    public void didConfigureWithMap(Map<String, Object> map, Realm realm) {
    }
    // endregion

    // region Model methods
    public void finalizeConfiguration() {
        // The local count comes from the cards list, and that number is then added to the running
        // total on the notion.
        setCardsCount(getCards().size());
        getNotion().setCardsCount(getNotion().getCardsCount() + getCardsCount());
    }

    @Override
    public void didConvertObjectToMap(Map<String, Object> map) {

    }

    @Override
    public String getUid() {
        // This entity keeps no uid, and callers get null.
        return null;
    }

    public void reset() {
        // Only the notion total is reduced here, and the sequence's checked count is left
        // unchanged.
        getNotion().setCheckedCards(getNotion().getCheckedCards() - getCheckedCards());
        setCheckedCards(0);
    }

    public void incrementCheckedCardsCount() {
        getSequence().incrementCheckedCardsCount();
        getNotion().incrementCheckedCardsCount();
        setCheckedCards(getCheckedCards() + 1);
    }

    public void decrementCheckedCardsCount() {
        // When the local count is zero, all three counters are left unchanged.
        if (getCheckedCards() == 0) {
            return;
        }

        getNotion().decrementCheckedCardsCount();
        getSequence().decrementCheckedCardsCount();
        setCheckedCards(getCheckedCards() - 1);
    }
    // endregion

}
