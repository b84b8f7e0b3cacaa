/*
 * Persists the link between a sequence and a notion as a Realm object. It holds the notion's
 * position in the sequence, the cards attached to it, and two counters for checked cards and total
 * cards.
 */
package com.cylelix.lom.data.model.realm;

import io.realm.RealmList;
import io.realm.RealmObject;

public class RealmSequenceNotion extends RealmObject {
    private RealmSequence sequence;
    private RealmNotion notion;
    private int position;
    private RealmList<RealmCard> cards;
    /**
     * checkedCards and cardsCount are stored apart from cards, so nothing here keeps cardsCount
     * equal to cards.size() or keeps checkedCards at or below it; callers must update them
     * together.
     */
    private int checkedCards;
    private int cardsCount;

    public RealmSequence getSequence() {
        return sequence;
    }

    public RealmNotion getNotion() {
        return notion;
    }

    public int getPosition() {
        return position;
    }

    public RealmList<RealmCard> getCards() {
        return cards;
    }

    public int getCheckedCards() {
        return checkedCards;
    }

    public int getCardsCount() {
        return cardsCount;
    }

    public void setSequence(RealmSequence sequence) {
        this.sequence = sequence;
    }

    public void setNotion(RealmNotion notion) {
        this.notion = notion;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setCards(RealmList<RealmCard> cards) {
        this.cards = cards;
    }

    public void setCheckedCards(int checkedCards) {
        this.checkedCards = checkedCards;
    }

    public void setCardsCount(int cardsCount) {
        this.cardsCount = cardsCount;
    }
}
