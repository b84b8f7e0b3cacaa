/*
 * Wraps a RealmCard record as a quiz card entity. Every getter and setter reads or writes the
 * wrapped realmObject directly. Relationship getters wrap each stored realm object through
 * EntitiesFactory and return an ImmutableList snapshot. Besides the shared card fields, it keeps a
 * presented count, a right-answered flag, related sequences and three block lists for question,
 * answers and comment. Those lists change only this record, while setSequence and the cardBlocks
 * methods also update the other side, and the protected *InverseRelationship methods adjust just
 * this side.
 */
package com.cylelix.lom.data.model.definition;

import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.impl.Block;
import com.cylelix.lom.data.model.impl.Card;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.model.realm.RealmBlock;
import com.cylelix.lom.data.model.realm.RealmCard;
import com.cylelix.lom.data.model.realm.RealmSequence;
import com.cylelix.lom.data.types.ImmutableList;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Entity wrapper around the realm card object for quiz cards.
public abstract class AbstractCardQuiz extends Card {

	/**
	 * Name under which this entity is known; REALM_CLASS below names the realm type it wraps,
	 * RealmCard, which AbstractCardSituation wraps as well.
	 */
	public static final String ENTITY_NAME = "CardQuiz";
	public static final Class REALM_CLASS = RealmCard.class;

	/**
	 * Entity attribute names; the _KEY constants on the next two lines give the map keys paired
	 * with them.
	 */
	public static final String PRESENTED_COUNT_ATTRIBUTE = "presentedCount";
	public static final String RIGHT_ANSWERED_ATTRIBUTE = "rightAnswered";
	public static final String PRESENTED_COUNT_KEY = "presented_count";
	public static final String RIGHT_ANSWERED_KEY = "is_right_answered";
	/**
	 * Relationship names that serve as lookup keys in the two static maps below.
	 */
	public static final String RELATED_SEQUENCES_RELATIONSHIP = "relatedSequences";
	public static final String BLOCKS_COMMENT_RELATIONSHIP = "blocksComment";
	public static final String BLOCKS_ANSWERS_RELATIONSHIP = "blocksAnswers";
	public static final String BLOCKS_QUESTION_RELATIONSHIP = "blocksQuestion";

	/**
	 * Maps each block relationship to a map key; relationships not listed here, such as
	 * relatedSequences, get null from relationshipsMapping.
	 */
	private static Map<String,String> mapRelationshipsMapping = new HashMap<>();
	/**
	 * Holds only relatedSequences, which maps to its own name.
	 */
	private static Map<String,String> mapRelationshipsKeyMapping = new HashMap<>();
	static {
		mapRelationshipsKeyMapping.put(RELATED_SEQUENCES_RELATIONSHIP, RELATED_SEQUENCES_RELATIONSHIP);
		mapRelationshipsMapping.put(BLOCKS_COMMENT_RELATIONSHIP, "verso");
		mapRelationshipsMapping.put(BLOCKS_ANSWERS_RELATIONSHIP, "answers");
		mapRelationshipsMapping.put(BLOCKS_QUESTION_RELATIONSHIP, "recto");
	}

	/**
	 * Plain HashMap lookup: returns relatedSequences for relatedSequences and null for any other
	 * name, null included.
	 */
	public static String relationshipsKeyMapping(String relationshipName) {
		return mapRelationshipsKeyMapping.get(relationshipName);
	}

	/**
	 * Example: relationshipsMapping(BLOCKS_QUESTION_RELATIONSHIP) returns "recto" and
	 * BLOCKS_COMMENT_RELATIONSHIP returns "verso"; an unknown name returns null. The maps are
	 * filled once in the static block and not changed afterwards in this class.
	 */
	public static String relationshipsMapping(String relationshipName) {
		return mapRelationshipsMapping.get(relationshipName);
	}

	/**
	 * Protected so only subclasses build the wrapper; the record is handed to the superclass, and
	 * every accessor here goes through the inherited realmObject field.
	 */
	protected AbstractCardQuiz(RealmCard realmObject) {
		super(realmObject);
	}

	/**
	 * Runs the superclass defaults first, then starts a new quiz card unanswered, with a presented
	 * count of 0.
	 */
	@Override
	public void configureWithDefaultValues() {
		super.configureWithDefaultValues();
		this.setRightAnswered(false);
		this.setPresentedCount(0);
	}

	/**
	 * Copies only the id, order and timestamp entries; a missing key or a null value leaves that
	 * field as it was, so a partial map updates just what it carries. Example: a map holding only
	 * "order" set to 3 sets the position through ValuesUtils.integerFromObject and leaves uid and
	 * timestamp untouched.
	 */
	@Override
	public void updateWithMap(Map<String, Object> map) {
		Object uidObject = map.get("id");
		if (uidObject!=null) {
			setUid(ValuesUtils.stringFromObject(uidObject));
		}
		Object orderObject = map.get("order");
		if (orderObject!=null) {
			setPosition(ValuesUtils.integerFromObject(orderObject));
		}
		Object timestampObject = map.get("timestamp");
		if (timestampObject!=null) {
			setTimestamp(ValuesUtils.longFromObject(timestampObject));
		}
	}

	/**
	 * Unlinks the related sequences without deleting them, deletes every block in the comment,
	 * answers and question lists, then deletes the card through the superclass.
	 */
	@Override
	public void delete() {
		this.setRelatedSequences(null);
		// Each getter returns a new list built before any block is deleted, so deleting a block
		// cannot disturb the loop running over it.
		ImmutableList<Block> relatedBlocks;
		relatedBlocks = this.getBlocksComment();
		for (Block block : relatedBlocks) {
			block.delete();
		}
		relatedBlocks = this.getBlocksAnswers();
		for (Block block : relatedBlocks) {
			block.delete();
		}
		relatedBlocks = this.getBlocksQuestion();
		for (Block block : relatedBlocks) {
			block.delete();
		}
		// Runs last, so the three block lists are read from realmObject while the card still
		// exists.
		super.delete();
	}

	@Override
	public boolean isRealmObjectValid(){
		return realmObject.isValid();
	}

	/**
	 * True when the stored timestamp is at least the given one: stored 100 against 100 gives true,
	 * against 101 gives false.
	 */
	@Override
	public boolean isUpToDate(long timestamp){
		return this.getTimestamp() >= timestamp;
	}

	public boolean isRightAnswered() {
		return realmObject.isRightAnswered();   
	}  

	public int getPresentedCount() {
		return realmObject.getPresentedCount();   
	}  

	/**
	 * Builds a new ArrayList on each call by wrapping every realm sequence through
	 * EntitiesFactory; later changes to the realm list do not show up in a list already returned.
	 */
	public ImmutableList<Sequence> getRelatedSequences() {
		List<Sequence> list = new ArrayList<>();
		for (RealmSequence realmObjectRelationship : realmObject.getRelatedSequences()) {
			list.add((Sequence) EntitiesFactory.entityForRealmObject(realmObjectRelationship));
		}
		return new ImmutableList<>(list);
	}
	/**
	 * Same pattern as getRelatedSequences for the comment blocks; the answers and question getters
	 * below differ only in the realm list they read.
	 */
	public ImmutableList<Block> getBlocksComment() {
		List<Block> list = new ArrayList<>();
		for (RealmBlock realmObjectRelationship : realmObject.getBlocksComment()) {
			list.add((Block) EntitiesFactory.entityForRealmObject(realmObjectRelationship));
		}
		return new ImmutableList<>(list);
	}
	public ImmutableList<Block> getBlocksAnswers() {
		List<Block> list = new ArrayList<>();
		for (RealmBlock realmObjectRelationship : realmObject.getBlocksAnswers()) {
			list.add((Block) EntitiesFactory.entityForRealmObject(realmObjectRelationship));
		}
		return new ImmutableList<>(list);
	}
	public ImmutableList<Block> getBlocksQuestion() {
		List<Block> list = new ArrayList<>();
		for (RealmBlock realmObjectRelationship : realmObject.getBlocksQuestion()) {
			list.add((Block) EntitiesFactory.entityForRealmObject(realmObjectRelationship));
		}
		return new ImmutableList<>(list);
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

	/**
	 * Returns null when no sequence is stored; otherwise returns a wrapper built by
	 * EntitiesFactory for the stored record.
	 */
	@Override
	public Sequence getSequence() {
		if (realmObject.getSequence()==null) return null;
		return (Sequence) EntitiesFactory.entityForRealmObject(realmObject.getSequence());   
	}
	/**
	 * Wraps the blocks of this card; unlike the three block lists above, this list is kept in step
	 * with each block's card pointer by the cardBlocks methods below.
	 */
	@Override
	public ImmutableList<Block> getCardBlocks() {
		List<Block> list = new ArrayList<>();
		for (RealmBlock realmObjectRelationship : realmObject.getCardBlocks()) {
			list.add((Block) EntitiesFactory.entityForRealmObject(realmObjectRelationship));
		}
		return new ImmutableList<>(list);
	}

	public void setRightAnswered(boolean value) {
		realmObject.setRightAnswered(value);
	}  

	public void setPresentedCount(int value) {
		realmObject.setPresentedCount(value);
	}  

	/**
	 * Replaces the whole list: it is cleared first, so null or an empty list leaves no related
	 * sequences. The sequences themselves are not called.
	 */
	public void setRelatedSequences(List<Sequence> relatedSequencesEntities) {
		RealmList<RealmSequence> realmObjectRelationships = realmObject.getRelatedSequences();
		realmObjectRelationships.clear();
		if (relatedSequencesEntities==null) return;
		for (AbstractSequence relationshipEntity : relatedSequencesEntities) {
			realmObjectRelationships.add(relationshipEntity.realmObject);
		}
	}
	/**
	 * Appends without a membership check, so the same sequence can be listed twice; each remove
	 * call takes out only the first matching entry.
	 */
	public void addRelatedSequencesObject(Sequence relatedSequenceEntity) {
		realmObject.getRelatedSequences().add(relatedSequenceEntity.realmObject);
	}
	public void addRelatedSequencesList(List<Sequence> relatedSequenceEntities) {
		for (Sequence object : relatedSequenceEntities) {
			realmObject.getRelatedSequences().add(object.realmObject);
		}
	}
	public void removeRelatedSequencesObject(Sequence relatedSequenceEntity) {
		realmObject.getRelatedSequences().remove(relatedSequenceEntity.realmObject);
	}
	public void removeRelatedSequencesList(List<Sequence> relatedSequenceEntities) {
		for (Sequence object : relatedSequenceEntities) {
			realmObject.getRelatedSequences().remove(object.realmObject);
		}
	}
	/**
	 * location follows List.add(int, E): 0 inserts at the front and the list size appends at the
	 * end; any other value throws IndexOutOfBoundsException.
	 */
	public void insertRelatedSequencesObject(int location, Sequence relatedSequenceEntity) {
		realmObject.getRelatedSequences().add(location,relatedSequenceEntity.realmObject);
	}
	/**
	 * The block list setters, adders, removers and inserters below follow the related sequences
	 * pattern and touch only this card's record, never a block's card pointer.
	 */
	public void setBlocksComment(List<Block> blocksCommentEntities) {
		RealmList<RealmBlock> realmObjectRelationships = realmObject.getBlocksComment();
		realmObjectRelationships.clear();
		if (blocksCommentEntities==null) return;
		for (AbstractBlock relationshipEntity : blocksCommentEntities) {
			realmObjectRelationships.add(relationshipEntity.realmObject);
		}
	}
	public void addBlocksCommentObject(Block blocksCommentEntity) {
		realmObject.getBlocksComment().add(blocksCommentEntity.realmObject);
	}
	public void addBlocksCommentList(List<Block> blocksCommentEntities) {
		for (Block object : blocksCommentEntities) {
			realmObject.getBlocksComment().add(object.realmObject);
		}
	}
	public void removeBlocksCommentObject(Block blocksCommentEntity) {
		realmObject.getBlocksComment().remove(blocksCommentEntity.realmObject);
	}
	public void removeBlocksCommentList(List<Block> blocksCommentEntities) {
		for (Block object : blocksCommentEntities) {
			realmObject.getBlocksComment().remove(object.realmObject);
		}
	}
	public void insertBlocksCommentObject(int location, Block blocksCommentEntity) {
		realmObject.getBlocksComment().add(location,blocksCommentEntity.realmObject);
	}
	public void setBlocksAnswers(List<Block> blocksAnswersEntities) {
		RealmList<RealmBlock> realmObjectRelationships = realmObject.getBlocksAnswers();
		realmObjectRelationships.clear();
		if (blocksAnswersEntities==null) return;
		for (AbstractBlock relationshipEntity : blocksAnswersEntities) {
			realmObjectRelationships.add(relationshipEntity.realmObject);
		}
	}
	public void addBlocksAnswersObject(Block blocksAnswersEntity) {
		realmObject.getBlocksAnswers().add(blocksAnswersEntity.realmObject);
	}
	public void addBlocksAnswersList(List<Block> blocksAnswersEntities) {
		for (Block object : blocksAnswersEntities) {
			realmObject.getBlocksAnswers().add(object.realmObject);
		}
	}
	public void removeBlocksAnswersObject(Block blocksAnswersEntity) {
		realmObject.getBlocksAnswers().remove(blocksAnswersEntity.realmObject);
	}
	public void removeBlocksAnswersList(List<Block> blocksAnswersEntities) {
		for (Block object : blocksAnswersEntities) {
			realmObject.getBlocksAnswers().remove(object.realmObject);
		}
	}
	public void insertBlocksAnswersObject(int location, Block blocksAnswersEntity) {
		realmObject.getBlocksAnswers().add(location,blocksAnswersEntity.realmObject);
	}
	public void setBlocksQuestion(List<Block> blocksQuestionEntities) {
		RealmList<RealmBlock> realmObjectRelationships = realmObject.getBlocksQuestion();
		realmObjectRelationships.clear();
		if (blocksQuestionEntities==null) return;
		for (AbstractBlock relationshipEntity : blocksQuestionEntities) {
			realmObjectRelationships.add(relationshipEntity.realmObject);
		}
	}
	public void addBlocksQuestionObject(Block blocksQuestionEntity) {
		realmObject.getBlocksQuestion().add(blocksQuestionEntity.realmObject);
	}
	public void addBlocksQuestionList(List<Block> blocksQuestionEntities) {
		for (Block object : blocksQuestionEntities) {
			realmObject.getBlocksQuestion().add(object.realmObject);
		}
	}
	public void removeBlocksQuestionObject(Block blocksQuestionEntity) {
		realmObject.getBlocksQuestion().remove(blocksQuestionEntity.realmObject);
	}
	public void removeBlocksQuestionList(List<Block> blocksQuestionEntities) {
		for (Block object : blocksQuestionEntities) {
			realmObject.getBlocksQuestion().remove(object.realmObject);
		}
	}
	public void insertBlocksQuestionObject(int location, Block blocksQuestionEntity) {
		realmObject.getBlocksQuestion().add(location,blocksQuestionEntity.realmObject);
	}
	@Override
	public void setDisplayed(boolean value) {
		realmObject.setDisplayed(value);
	}  

	@Override
	public void setLayout(int value) {
		realmObject.setLayout(value);
	}  

	@Override
	public void setUid(String value) {
		realmObject.setUid(value);
	}  

	@Override
	public void setPosition(int value) {
		realmObject.setPosition(value);
	}  

	@Override
	public void setType(int value) {
		realmObject.setType(value);
	}  

	@Override
	public void setTimestamp(long value) {
		realmObject.setTimestamp(value);
	}  

	/**
	 * Protected one-sided update: moves this card out of the old sequence's cards list and points
	 * it at the new sequence or at null. Unlike setSequence, it does not call the new sequence
	 * back.
	 */
	@Override
	protected void setSequenceInverseRelationship(AbstractSequence relationshipEntity) {
		// first, remove the realm object from the previous sequence's inverse relationship
		if (realmObject.getSequence() != null) {
			// Without this step the old sequence would still list the card after it has moved.
			realmObject.getSequence().getCards().remove(realmObject);
		}
		// then, set the realm object for the direct relationship
		if (relationshipEntity == null) {
			realmObject.setSequence(null);
		}
		else {
			realmObject.setSequence(relationshipEntity.realmObject);
		}
	}

	/**
	 * Two-sided update: after detaching from the old sequence and storing the new one, it asks the
	 * new sequence, through setCardsInverseRelationship, to record this card on its side. Passing
	 * null only detaches.
	 */
	@Override
	public void setSequence(Sequence relationshipEntity) {
		// first, remove the realm object from the previous sequence's inverse relationship
		if (realmObject.getSequence() != null) {
			realmObject.getSequence().getCards().remove(realmObject);
		}
		// then, set both realm objects for this relationship 
		if (relationshipEntity == null) {
			realmObject.setSequence(null);
		}
		else {
			// update realm object for this relationship
			realmObject.setSequence(relationshipEntity.realmObject);
			// update related realm object's inverse relationship to point realm object of this new relationship
			relationshipEntity.setCardsInverseRelationship(this);
		}
	}


	/**
	 * Adds the block to cardBlocks only if it is not already there, so repeated calls leave one
	 * entry; the block's own card pointer is not touched.
	 */
	@Override
	protected void setCardBlocksInverseRelationship(AbstractBlock relationshipEntity) {
		if (!realmObject.getCardBlocks().contains(relationshipEntity.realmObject)) {
			realmObject.getCardBlocks().add(relationshipEntity.realmObject);
		}
	}

	/**
	 * Clears every current block's card pointer before emptying the list, so blocks left out of
	 * the replacement stop pointing at this card. Each new block is then appended and pointed
	 * here, in list order; a null argument leaves the card with no blocks.
	 */
	@Override
	public void setCardBlocks(List<Block> cardBlocksEntities) {
		RealmList<RealmBlock> realmObjectRelationships = realmObject.getCardBlocks();
		for(RealmBlock realmObjectRelationship : realmObjectRelationships) {
			realmObjectRelationship.setCard(null);
		}
		realmObjectRelationships.clear();
		if (cardBlocksEntities==null) return;
		for (AbstractBlock relationshipEntity : cardBlocksEntities) {
			// add to realm object relationship list 
			realmObjectRelationships.add(relationshipEntity.realmObject);
			// update inverse realm object to point to the realm object
			relationshipEntity.setCardInverseRelationship(this);
		}
	}

	/**
	 * Appends first, then sets the block's card pointer to this card; the append itself does no
	 * membership check.
	 */
	@Override
	public void addCardBlocksObject(Block cardBlocksEntity) {
		//add the given realm object to the list
		realmObject.getCardBlocks().add(cardBlocksEntity.realmObject);
		// update related realm object inverse relationship to point to current obj
		cardBlocksEntity.setCardInverseRelationship(this);
	}

	@Override
	public void addCardBlocksList(List<Block> cardBlocksEntities) {
		for (Block object : cardBlocksEntities) {
			realmObject.getCardBlocks().add(object.realmObject);
			// update related object inverse relationship 
			object.setCardInverseRelationship(this);
		}
	}

	/**
	 * remove returns true only when the block was in this list, so a block listed on another card
	 * keeps its card pointer.
	 */
	@Override
	public void removeCardBlocksObject(Block cardBlocksEntity) {
		//remove the given realm object from the list
		if (realmObject.getCardBlocks().remove(cardBlocksEntity.realmObject)) {
			// only update inverse relationship if realm object was member of relationship
			cardBlocksEntity.setCardInverseRelationship(null);
		}
	}

	/**
	 * Applies the removeCardBlocksObject rule to each element; blocks not in the list are skipped
	 * unchanged.
	 */
	@Override
	public void removeCardBlocksList(List<Block> cardBlocksEntities) {
		for (Block object : cardBlocksEntities) {
			if (realmObject.getCardBlocks().remove(object.realmObject)){
				// only update inverse relationship if realm object was member of relationship
				object.setCardInverseRelationship(null);
			}
		}
	}
	/**
	 * The index rules of List.add(int, E) apply; an out-of-range location throws before the
	 * block's card pointer changes.
	 */
	@Override
	public void insertCardBlocksObject(int location, Block cardBlocksEntity) {
		// for ordered lists, insert at index the given realm object to the list
		realmObject.getCardBlocks().add(location, cardBlocksEntity.realmObject);
		// update inverse relationship on related object
		cardBlocksEntity.setCardInverseRelationship(this);
	}

	@Override
	public Map<String,Object> convertToMap() {
		return null;
	}

}
