/*
 * Wraps a RealmCard so that a multiple-choice question card can be read and edited as an entity.
 * Each getter and setter here forwards to the realm object, and each list getter builds new
 * wrapper entities through EntitiesFactory into an ImmutableList. Answers and card blocks keep a
 * back-link to this card, and the sequence link is kept on both sides. Question blocks are stored
 * one-way, with no back-link. updateWithMap applies only the keys that are present, and delete
 * empties both of this type's relationships before the base class runs.
 */
package com.cylelix.lom.data.model.definition;

import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.impl.Block;
import com.cylelix.lom.data.model.impl.Card;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.model.impl.SequenceMultipleChoiceAnswer;
import com.cylelix.lom.data.model.realm.RealmBlock;
import com.cylelix.lom.data.model.realm.RealmCard;
import com.cylelix.lom.data.model.realm.RealmSequenceMultipleChoiceAnswer;
import com.cylelix.lom.data.types.ImmutableList;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractCardMultipleChoiceQuestion extends Card {

	/**
	 * relationshipsMapping maps the relationship keys answers and blocksQuestion to answers and
	 * question. Nothing is ever put into the key-mapping map, so relationshipsKeyMapping returns
	 * null for every key.
	 */
	private static Map<String, String> mapRelationshipsMapping = new HashMap<>(); 	private static Map<String, String> mapRelationshipsKeyMapping = new HashMap<>(); static { mapRelationshipsMapping.put("answers", "answers"); mapRelationshipsMapping.put("blocksQuestion", "question"); } public static String relationshipsKeyMapping(String relationshipKey) { return mapRelationshipsKeyMapping.get(relationshipKey); } public static String relationshipsMapping(String relationshipKey) { return mapRelationshipsMapping.get(relationshipKey); } public static final String BLOCKS_QUESTION_RELATIONSHIP = "blocksQuestion"; public static final String ANSWERS_RELATIONSHIP = "answers";
	public static final String ENTITY_NAME = "CardMultipleChoiceQuestion";
	public static final Class REALM_CLASS = RealmCard.class;

	public static final String RIGHT_ANSWERED_KEY = "rightAnswered";
	public static final String RIGHT_ANSWERED_ATTRIBUTE = "rightAnswered";
	public static final String PRESENTED_COUNT_KEY = "presentedCount";
	public static final String PRESENTED_COUNT_ATTRIBUTE = "presentedCount";

	protected AbstractCardMultipleChoiceQuestion(RealmCard realmObject) {
		super(realmObject);
	}

	@Override
	public void configureWithDefaultValues() {
		super.configureWithDefaultValues();
		// A new card starts as not answered and presented zero times, on top of the base class
		// defaults.
		setRightAnswered(false);
		setPresentedCount(0);
	}

	@Override
	public void updateWithMap(Map<String, Object> values) {
		// Each key is applied only when its value is non-null, so absent keys leave fields
		// unchanged. The wire keys id and order fill uid and position. For example,
		// {rightAnswered: true, timestamp: 5} sets only those two fields. Displayed, layout and
		// type are not read here.
		Object newRightAnswered = values.get(RIGHT_ANSWERED_KEY);
		if (newRightAnswered != null) {
setRightAnswered(ValuesUtils.booleanFromObject(newRightAnswered));}
		Object newPresentedCount = values.get(PRESENTED_COUNT_KEY);
		if (newPresentedCount != null) {
setPresentedCount(ValuesUtils.integerFromObject(newPresentedCount));}
		Object newUid = values.get("id");
		if (newUid != null) {
setUid(ValuesUtils.stringFromObject(newUid));}
		Object newPosition = values.get("order");
		if (newPosition != null) {
setPosition(ValuesUtils.integerFromObject(newPosition));}
		Object newTimestamp = values.get("timestamp");
		if (newTimestamp != null) {
setTimestamp(ValuesUtils.longFromObject(newTimestamp));}
	}

	@Override
	public void delete() {
		// Clearing answers first nulls each answer's question link. This way no answer is left
		// pointing at the deleted card.
		setAnswers(null);
		setBlocksQuestion(null);
		super.delete();
	}

	@Override
	public boolean isRealmObjectValid() {
		return realmObject.isValid();
	}

	@Override
	public boolean isUpToDate(long timestamp) {
		// Stored 100 against a given 100 counts as up to date, but against 101 it does not.
		return (getTimestamp() >= timestamp);
	}

	public boolean isRightAnswered() {
		return realmObject.isRightAnswered();
	}

	public int getPresentedCount() {
		return realmObject.getPresentedCount();
	}

	public ImmutableList<SequenceMultipleChoiceAnswer> getAnswers() {
		// The list is rebuilt from the realm list on every call, in its current order. An empty
		// realm list gives an empty list.
		List wrappers = new ArrayList();
		RealmList<RealmSequenceMultipleChoiceAnswer> realmObjects = realmObject.getAnswers();
		for (RealmSequenceMultipleChoiceAnswer object : realmObjects) {
wrappers.add((SequenceMultipleChoiceAnswer) EntitiesFactory.entityForRealmObject(object));
		}
		ImmutableList<SequenceMultipleChoiceAnswer> list = new ImmutableList<SequenceMultipleChoiceAnswer>(wrappers);
		return list;
	}

	public ImmutableList<Block> getBlocksQuestion() {
		List wrappers = new ArrayList();
		RealmList<RealmBlock> realmObjects = realmObject.getBlocksQuestion();
		for (RealmBlock object : realmObjects) {
wrappers.add((Block) EntitiesFactory.entityForRealmObject(object));
		}
		ImmutableList<Block> list = new ImmutableList<Block>(wrappers);
		return list;
	}

	@Override
	public boolean isDisplayed() {
		return realmObject.isDisplayed();
	}

	@Override
	public int getLayout() {
		return realmObject.getLayout();
	}

	@Override
	public String getUid() {
		return realmObject.getUid();
	}

	@Override
	public int getPosition() {
		return realmObject.getPosition();
	}

	@Override
	public int getType() {
		return realmObject.getType();
	}

	@Override
	public long getTimestamp() {
		return realmObject.getTimestamp();
	}

	@Override
	public Sequence getSequence() {
		// A missing sequence returns null rather than being passed to the factory.
		if (realmObject.getSequence() == null) {return null;}
return (Sequence)EntitiesFactory.entityForRealmObject(realmObject.getSequence());
	}

	@Override
	public ImmutableList<Block> getCardBlocks() {
		List wrappers = new ArrayList();
		RealmList<RealmBlock> realmObjects = realmObject.getCardBlocks();
		for (RealmBlock object : realmObjects) {
wrappers.add((Block) EntitiesFactory.entityForRealmObject(object));
		}
		ImmutableList<Block> list = new ImmutableList<Block>(wrappers);
		return list;
	}

	public void setRightAnswered(boolean newRightAnswered) {
		realmObject.setRightAnswered(newRightAnswered);
	}

	public void setPresentedCount(int newPresentedCount) {
		realmObject.setPresentedCount(newPresentedCount);
	}

	protected void setAnswersInverseRelationship(AbstractSequenceMultipleChoiceAnswer relationship) {
		// This is called to add this card's side of the link for an answer. The contains check
		// prevents a duplicate entry when the answer is already listed. The argument must be
		// non-null, since it is dereferenced.
		if (!realmObject.getAnswers().contains(relationship.realmObject)) {
realmObject.getAnswers().add(relationship.realmObject);
}
	}

	public void setAnswers(List<SequenceMultipleChoiceAnswer> list) {

		// Every current answer has its question link nulled before the list is cleared. Without
		// this, dropped answers would keep pointing here. A null list leaves the relationship
		// empty, and each new answer is given its back-link.
		RealmList<RealmSequenceMultipleChoiceAnswer> orphanElements = realmObject.getAnswers();
		for (RealmSequenceMultipleChoiceAnswer object : orphanElements) {
object.setQuestion(null);
		}
		orphanElements.clear();

		if (list == null) { return; }
		for (AbstractSequenceMultipleChoiceAnswer object : list) {
orphanElements.add(object.realmObject);
object.setQuestionInverseRelationship(this);
		}


	}

	public void addAnswersObject(SequenceMultipleChoiceAnswer object) {
		// There is no contains check here, so adding an answer that is already in the list stores
		// it twice.
		realmObject.getAnswers().add(object.realmObject);
object.setQuestionInverseRelationship(this);
	}

	public void addAnswersList(List<SequenceMultipleChoiceAnswer> list) {

		for (SequenceMultipleChoiceAnswer object : list) {
realmObject.getAnswers().add(object.realmObject);
object.setQuestionInverseRelationship(this);
		}

	}

	public void removeAnswersObject(SequenceMultipleChoiceAnswer object) {
		// List.remove drops the first matching entry. The answer's back-link is cleared only if
		// the answer was actually in the list.
		if (realmObject.getAnswers().remove(object.realmObject)) {
object.setQuestionInverseRelationship(null);
		}
	}

	public void removeAnswersList(List<SequenceMultipleChoiceAnswer> list) {

		for (SequenceMultipleChoiceAnswer object : list) {

		if (realmObject.getAnswers().remove(object.realmObject)) {
object.setQuestionInverseRelationship(null);
}
		}


	}

	public void insertAnswersObject(int index, SequenceMultipleChoiceAnswer object) {
		// The index must be from 0 to the current size, as List.add requires.
		realmObject.getAnswers().add(index, object.realmObject);
object.setQuestionInverseRelationship(this);
	}

	public void setBlocksQuestion(List<Block> list) {

		// Question blocks have no back-link, so clearing only empties this list and leaves the
		// blocks themselves untouched.
		RealmList<RealmBlock> orphanElements = realmObject.getBlocksQuestion();
		orphanElements.clear();

		if (list == null) { return; }
		// A null list returns earlier, so reaching this loop means the new list is non-null.
		for (AbstractBlock object : list) {
orphanElements.add(object.realmObject);
		}


	}

	public void addBlocksQuestionObject(Block object) {
		realmObject.getBlocksQuestion().add(object.realmObject);
	}

	public void addBlocksQuestionList(List<Block> list) {

		for (Block object : list) {
realmObject.getBlocksQuestion().add(object.realmObject);
		}

	}

	public void removeBlocksQuestionObject(Block object) {
		// Removing a block that is not in the list does nothing.
		realmObject.getBlocksQuestion().remove(object.realmObject);
	}

	public void removeBlocksQuestionList(List<Block> list) {

		for (Block object : list) {

		realmObject.getBlocksQuestion().remove(object.realmObject);
		}


	}

	public void insertBlocksQuestionObject(int index, Block object) {
		realmObject.getBlocksQuestion().add(index, object.realmObject);
	}

	@Override
	public void setDisplayed(boolean newDisplayed) {
		realmObject.setDisplayed(newDisplayed);
	}

	@Override
	public void setLayout(int newLayout) {
		realmObject.setLayout(newLayout);
	}

	@Override
	public void setUid(String newUid) {
		realmObject.setUid(newUid);
	}

	@Override
	public void setPosition(int newPosition) {
		realmObject.setPosition(newPosition);
	}

	@Override
	public void setType(int newType) {
		realmObject.setType(newType);
	}

	@Override
	public void setTimestamp(long newTimestamp) {
		realmObject.setTimestamp(newTimestamp);
	}

	@Override
	protected void setSequenceInverseRelationship(AbstractSequence relationship) {
		// This removes the card from the old sequence's card list and then repoints it. Unlike
		// setSequence, it does not call into the new sequence, so any entry in that sequence's
		// card list is left to the caller.
		if (realmObject.getSequence() != null) {
realmObject.getSequence().getCards().remove(realmObject);
}
		if (relationship == null) {
realmObject.setSequence(null);
} else {
realmObject.setSequence(relationship.realmObject);
}
	}

	@Override
	public void setSequence(Sequence object) {
		// The card is removed from the old sequence even when the new sequence is the same one. It
		// is then re-registered through setCardsInverseRelationship. For example, moving from
		// sequence A to B drops the card from A's cards, sets B on the realm card, and then
		// notifies B.
		if (realmObject.getSequence() != null) {
realmObject.getSequence().getCards().remove(realmObject);
}
		if (object == null) {
realmObject.setSequence(null);
} else {
realmObject.setSequence(object.realmObject);
object.setCardsInverseRelationship(this);
}
	}

	@Override
	protected void setCardBlocksInverseRelationship(AbstractBlock relationship) {
		// This is the counterpart of setAnswersInverseRelationship for card blocks. The contains
		// check keeps each block listed once when the link is made from the block's side.
		if (!realmObject.getCardBlocks().contains(relationship.realmObject)) {
realmObject.getCardBlocks().add(relationship.realmObject);
}
	}

	@Override
	public void setCardBlocks(List<Block> list) {

		// Old blocks lose their card link before the list is cleared. New blocks are added and
		// linked back through setCardInverseRelationship. Passing null leaves the card with no
		// blocks.
		RealmList<RealmBlock> orphanElements = realmObject.getCardBlocks();
		for (RealmBlock object : orphanElements) {
object.setCard(null);
		}
		orphanElements.clear();

		if (list == null) { return; }
		for (AbstractBlock object : list) {
orphanElements.add(object.realmObject);
object.setCardInverseRelationship(this);
		}


	}

	@Override
	public void addCardBlocksObject(Block object) {
		// As with answers, adding a block that is already present lists it twice.
		realmObject.getCardBlocks().add(object.realmObject);
object.setCardInverseRelationship(this);
	}

	@Override
	public void addCardBlocksList(List<Block> list) {

		for (Block object : list) {
realmObject.getCardBlocks().add(object.realmObject);
object.setCardInverseRelationship(this);
		}

	}

	@Override
	public void removeCardBlocksObject(Block object) {
		// Only a block that was actually removed has its card link nulled. A block belonging to
		// another card keeps that card's link.
		if (realmObject.getCardBlocks().remove(object.realmObject)) {
object.setCardInverseRelationship(null);
		}
	}

	@Override
	public void removeCardBlocksList(List<Block> list) {

		for (Block object : list) {

		// Each block in the given list is handled independently, so blocks that are not found are
		// skipped without error.
		if (realmObject.getCardBlocks().remove(object.realmObject)) {
object.setCardInverseRelationship(null);
}
		}


	}

	@Override
	public void insertCardBlocksObject(int index, Block object) {
		// The block is placed at the given position, and its card link is then set to this card.
		realmObject.getCardBlocks().add(index, object.realmObject);
object.setCardInverseRelationship(this);
	}

	@Override
	public int compareTo(Card compared) {
		return 0;
	}

	@Override
	public Map<String, Object> convertToMap() {
		return null;
	}



}
