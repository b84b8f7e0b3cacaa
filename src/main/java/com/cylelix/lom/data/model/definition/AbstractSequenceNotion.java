/*
 * Wraps one stored RealmSequenceNotion row. The row ties a SequenceMemo to a Notion, holds an
 * ordered list of CardMemo entities and carries three counters: cards count, position and checked
 * cards. Accessors read and write the wrapped Realm object directly, and related rows are wrapped
 * through EntitiesFactory on each read. Every link is kept two-sided: the to-one setters remove
 * this row from the old parent's sequenceNotions list before repointing, and the card methods
 * update each card's relatedSequenceNotions list along with this row's cards list. updateWithMap
 * sets nothing, so values reach this row only through the setters.
 */
package com.cylelix.lom.data.model.definition;

import com.cylelix.lom.data.model.RootObject;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.impl.CardMemo;
import com.cylelix.lom.data.model.impl.Notion;
import com.cylelix.lom.data.model.impl.SequenceMemo;
import com.cylelix.lom.data.model.impl.SequenceNotion;
import com.cylelix.lom.data.model.realm.RealmCard;
import com.cylelix.lom.data.model.realm.RealmSequenceNotion;
import com.cylelix.lom.data.types.ImmutableList;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractSequenceNotion extends RootObject {

	public static final String ENTITY_NAME = "SequenceNotion";
	public static final Class  REALM_CLASS = RealmSequenceNotion.class;

	public static final String CARDS_COUNT_KEY = "cardsCount";
	/**
	 * The key for position is "order", while the stored attribute name is "position".
	 */
	public static final String POSITION_KEY = "order";
	public static final String CHECKED_CARDS_KEY = "checkedCards";

	public static final String CARDS_COUNT_ATTRIBUTE = "cardsCount";
	public static final String POSITION_ATTRIBUTE = "position";
	public static final String CHECKED_CARDS_ATTRIBUTE = "checkedCards";

	public static final String SEQUENCE_RELATIONSHIP = "sequence";
	public static final String NOTION_RELATIONSHIP = "notion";
	public static final String CARDS_RELATIONSHIP = "cards";

	/**
	 * Holds no entries, so relationshipsMapping returns null for every name.
	 */
	private static Map<String, String> mapRelationshipsMapping = new HashMap<String, String>();
	static {
        
    }

	
	/**
	 * Only CARDS_RELATIONSHIP is mapped, to "CardMemo"; any other name gives null.
	 */
	private static Map<String, String> mapRelationshipsKeyMapping = new HashMap<String, String>();
	static {
        
        mapRelationshipsKeyMapping.put(CARDS_RELATIONSHIP, "CardMemo");
	}
	
	public static String relationshipsKeyMapping(String relationshipName) {
		return mapRelationshipsKeyMapping.get(relationshipName);
	}
	
	public static String relationshipsMapping(String relationshipName) {
		return mapRelationshipsMapping.get(relationshipName);
	}
	

	protected RealmSequenceNotion realmObject;

	protected AbstractSequenceNotion(RealmSequenceNotion realmObject) {
        this.realmObject = realmObject;
	}

    @Override
    public void configureWithDefaultValues() {
        this.setCardsCount(0);
        this.setPosition(0);
        this.setCheckedCards(0);
    }

	@Override
	public void updateWithMap(Map<String,Object> map) {
        
    }
	
	@Override
	public Map<String, Object> convertToMap() {
		
		return null;
	}

	public int compareTo(SequenceNotion value) {
		// Orders by position, ascending: positions 2 and 5 give a negative result. Comparing boxed
		// Long values involves no subtraction, so extreme int positions cannot overflow the
		// result.
		return new Long(this.getPosition()).compareTo(new Long(value.getPosition()));
	}

	//********************************************
	// DatabaseObject
	//********************************************

	@Override
	public void delete() {
		// The links are cleared first so that the sequence, the notion and every card drop this
		// row from their lists before the row is deleted.
		this.setSequence(null);
		this.setNotion(null);
		this.setCards(null);
		realmObject.deleteFromRealm();
	}

	@Override
	public boolean isRealmObjectValid() {
		return this.realmObject.isValid();
	}


	//********************************************
	// Getters
	//********************************************

	public int getCardsCount() {
		return realmObject.getCardsCount();
	}

	public int getPosition() {
		return realmObject.getPosition();
	}

	public int getCheckedCards() {
		return realmObject.getCheckedCards();
	}

	public SequenceMemo getSequence() {
		if (realmObject.getSequence() == null){
			return null;
		}
		return (SequenceMemo)EntitiesFactory.entityForRealmObject(realmObject.getSequence());
	}

	public Notion getNotion() {
		if (realmObject.getNotion() == null){
			return null;
		}
		return (Notion)EntitiesFactory.entityForRealmObject(realmObject.getNotion());
	}

	public ImmutableList<CardMemo> getCards() {
		// Built fresh on each call from the stored cards list, so a returned list does not follow
		// later changes.
		List<CardMemo> list = new ArrayList<>();
		for (RealmCard proxyObject  : realmObject.getCards()){
			list.add((CardMemo) EntitiesFactory.entityForRealmObject(proxyObject));
		}
		return new ImmutableList<>(list);
	}

	//********************************************
	// Setters
	//********************************************

	public void setCardsCount(int value) {

		realmObject.setCardsCount(value);
	}

	public void setPosition(int value) {

		realmObject.setPosition(value);
	}

	public void setCheckedCards(int value) {

		realmObject.setCheckedCards(value);
	}

	/**
	 * Takes the same steps as setSequence without calling back into the sequence; setSequence is
	 * the entry point that also informs the other side.
	 */
	protected void setSequenceInverseRelationship(AbstractSequenceMemo value){
        if (realmObject.getSequence() != null){
            realmObject.getSequence().getSequenceNotions().remove(realmObject);
        }
        if (value == null){
            realmObject.setSequence(null);
        }
        else {
            realmObject.setSequence(value.realmObject);
        }
	}

	public void setSequence(SequenceMemo value){
        // The old sequence must drop this row before the link is overwritten, because it can no
        // longer be reached from here afterwards.
        if (realmObject.getSequence() != null){
            realmObject.getSequence().getSequenceNotions().remove(realmObject);
        }
        if (value == null){
            realmObject.setSequence(null);
        }
        else {
            realmObject.setSequence(value.realmObject);
            value.setSequenceNotionsInverseRelationship(this);
        }
    }

		
	/**
	 * The notion-side counterpart of setNotion, without the call back into the notion.
	 */
	protected void setNotionInverseRelationship(AbstractNotion value){
        if (realmObject.getNotion() != null){
            realmObject.getNotion().getSequenceNotions().remove(realmObject);
        }
        if (value == null){
            realmObject.setNotion(null);
        }
        else {
            realmObject.setNotion(value.realmObject);
        }
	}

	public void setNotion(Notion value){
        // The old notion's sequenceNotions list is cleaned before repointing, for the same reason
        // as in setSequence.
        if (realmObject.getNotion() != null){
            realmObject.getNotion().getSequenceNotions().remove(realmObject);
        }
        if (value == null){
            realmObject.setNotion(null);
        }
        else {
            realmObject.setNotion(value.realmObject);
            value.setSequenceNotionsInverseRelationship(this);
        }
    }

		

	/**
	 * Adds the card only if it is not already listed, so repeated calls from the card side create
	 * no duplicates. It does not touch the card's own list.
	 */
	protected void setCardsInverseRelationship(AbstractCardMemo value){
        if (!realmObject.getCards().contains(value.realmObject)){
            realmObject.getCards().add(value.realmObject);
        }
	}

	public void setCards(List<CardMemo> value){
		RealmList<RealmCard> relationshipDataCardMemo = realmObject.getCards();
        // Each current card first drops this row from its relatedSequenceNotions list, and then
        // the whole list is cleared. As a result, setCards(null) detaches all cards on both sides.
        for (RealmCard card : relationshipDataCardMemo){
            card.getRelatedSequenceNotions().remove(realmObject);
        }
        relationshipDataCardMemo.clear();
		if (value == null){
			return;
		}
		// Each new card is appended here and then passed this row through its inverse setter, so
		// both lists record the link.
		for (AbstractCardMemo valueItem : value){
			RealmCard databaseObj = valueItem.realmObject;
			relationshipDataCardMemo.add(databaseObj);
            valueItem.setRelatedSequenceNotionsInverseRelationship(this);
		}
	}


    /**
     * There is no duplicate check: a card already in the list is appended again.
     */
    public void addCardsObject(CardMemo value) {
		RealmCard databaseObj = value.realmObject;
		realmObject.getCards().add(databaseObj);
        value.setRelatedSequenceNotionsInverseRelationship(this);
    }

    public void addCardsList(List<CardMemo> value) {
		// Repeats addCardsObject's steps inline for each element; a null list throws
		// NullPointerException.
		for (CardMemo valuePart : value){
            RealmCard databaseObj = valuePart.realmObject;
            realmObject.getCards().add(databaseObj);
            valuePart.setRelatedSequenceNotionsInverseRelationship(this);
        }
	}

	public void removeCardsObject(CardMemo value) {
        RealmCard databaseObj = value.realmObject;
        // The card's own list is changed only when this row really held the card. RealmList.remove
        // drops only the first match, so a card listed twice stays listed once.
        if (realmObject.getCards().remove(databaseObj)) {
            value.realmObject.getRelatedSequenceNotions().remove(realmObject);
        }
    }

    public void removeCardsList(List<CardMemo> value) {
        for (CardMemo valuePart : value){
            RealmCard databaseObj = valuePart.realmObject;
            if (realmObject.getCards().remove(databaseObj)) {
                valuePart.realmObject.getRelatedSequenceNotions().remove(realmObject);
            }
        }
    }

    public void insertCardsObject (int index, CardMemo value) {
		RealmCard databaseObj = value.realmObject;
		// The index must lie between 0 and the current size, or RealmList throws
		// IndexOutOfBoundsException.
		realmObject.getCards().add(index, databaseObj);
        value.setRelatedSequenceNotionsInverseRelationship(this);
	}


	
	


}
