/*
 * Wraps a RealmCard record as a situation card entity. Each field is read and written straight on
 * the wrapped realmObject, and relationship getters wrap the realm lists into ImmutableList
 * snapshots through EntitiesFactory. On top of the shared card fields, it holds an image string, a
 * situation text and two block lists for comment and answers. The comment and answers lists change
 * only this record, while setSequence and the cardBlocks methods keep both sides linked, and the
 * protected *InverseRelationship methods fix just this side.
 */
package com.cylelix.lom.data.model.definition;

import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.impl.Block;
import com.cylelix.lom.data.model.impl.Card;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.model.realm.RealmBlock;
import com.cylelix.lom.data.model.realm.RealmCard;
import com.cylelix.lom.data.types.ImmutableList;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Entity wrapper around the realm card object for situation cards.
public abstract class AbstractCardSituation extends Card {

	/**
	 * The entity name differs from the quiz card's, but REALM_CLASS names the same RealmCard type.
	 */
	public static final String ENTITY_NAME = "CardSituation";
	public static final Class REALM_CLASS = RealmCard.class;

	/**
	 * The situation attribute is paired with the map key "text", not "situation", and
	 * updateWithMap reads it under "text".
	 */
	public static final String IMAGE_ATTRIBUTE = "image";
	public static final String SITUATION_ATTRIBUTE = "situation";
	public static final String IMAGE_KEY = "image";
	public static final String SITUATION_KEY = "text";
	public static final String BLOCKS_COMMENT_RELATIONSHIP = "blocksComment";
	public static final String BLOCKS_ANSWERS_RELATIONSHIP = "blocksAnswers";

	/**
	 * Maps the two block relationships to the map keys "comment" and "answers"; any other name
	 * gives null.
	 */
	private static Map<String,String> mapRelationshipsMapping = new HashMap<>();
	/**
	 * Never filled in this class, so relationshipsKeyMapping returns null for every name.
	 */
	private static Map<String,String> mapRelationshipsKeyMapping = new HashMap<>();
	static {
		mapRelationshipsMapping.put(BLOCKS_COMMENT_RELATIONSHIP, "comment");
		mapRelationshipsMapping.put(BLOCKS_ANSWERS_RELATIONSHIP, "answers");
	}

	public static String relationshipsKeyMapping(String relationshipName) {
		return mapRelationshipsKeyMapping.get(relationshipName);
	}

	public static String relationshipsMapping(String relationshipName) {
		return mapRelationshipsMapping.get(relationshipName);
	}

	protected AbstractCardSituation(RealmCard realmObject) {
		super(realmObject);
	}

	/**
	 * Adds no defaults beyond the superclass ones; image and situation keep whatever the record
	 * starts with.
	 */
	@Override
	public void configureWithDefaultValues() {
		super.configureWithDefaultValues();
	}

	/**
	 * Copies image, text, id, order and timestamp; any key that is absent or null leaves its field
	 * unchanged. Example: a map holding only "text" changes only the situation text.
	 */
	@Override
	public void updateWithMap(Map<String, Object> map) {
		Object imageObject = map.get("image");
		if (imageObject!=null) {
			setImage(ValuesUtils.stringFromObject(imageObject));
		}
		Object situationObject = map.get("text");
		if (situationObject!=null) {
			setSituation(ValuesUtils.stringFromObject(situationObject));
		}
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
	 * Deletes every comment and answers block, then the card itself through the superclass; there
	 * are no related sequences to unlink first, unlike the quiz card.
	 */
	@Override
	public void delete() {
		// The lists are snapshots built before deletion starts, so each loop is unaffected by the
		// blocks it deletes.
		ImmutableList<Block> relatedBlocks;
		relatedBlocks = this.getBlocksComment();
		for (Block block : relatedBlocks) {
			block.delete();
		}
		relatedBlocks = this.getBlocksAnswers();
		for (Block block : relatedBlocks) {
			block.delete();
		}
		super.delete();
	}

	@Override
	public boolean isRealmObjectValid(){
		return realmObject.isValid();
	}

	/**
	 * Example: a stored timestamp of 50 counts as up to date for 50 or 49, but not for 51.
	 */
	@Override
	public boolean isUpToDate(long timestamp){
		return this.getTimestamp() >= timestamp;
	}

	public String getImage() {
		return realmObject.getImage();   
	}  

	public String getSituation() {
		return realmObject.getSituation();   
	}  

	/**
	 * Builds a fresh list on every call; the answers getter below works the same way on its own
	 * realm list.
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
	 * Returns null when no sequence is stored; otherwise returns a wrapper from EntitiesFactory.
	 */
	@Override
	public Sequence getSequence() {
		if (realmObject.getSequence()==null) return null;
		return (Sequence) EntitiesFactory.entityForRealmObject(realmObject.getSequence());   
	}
	@Override
	public ImmutableList<Block> getCardBlocks() {
		List<Block> list = new ArrayList<>();
		for (RealmBlock realmObjectRelationship : realmObject.getCardBlocks()) {
			list.add((Block) EntitiesFactory.entityForRealmObject(realmObjectRelationship));
		}
		return new ImmutableList<>(list);
	}

	/**
	 * Pass-through setters with no validation; the value goes straight to the record, null
	 * included.
	 */
	public void setImage(String value) {
		realmObject.setImage(value);
	}  

	public void setSituation(String value) {
		realmObject.setSituation(value);
	}  

	/**
	 * Clears first, so null or an empty list removes all comment blocks; the blocks themselves are
	 * neither deleted nor updated.
	 */
	public void setBlocksComment(List<Block> blocksCommentEntities) {
		RealmList<RealmBlock> realmObjectRelationships = realmObject.getBlocksComment();
		realmObjectRelationships.clear();
		if (blocksCommentEntities==null) return;
		for (AbstractBlock relationshipEntity : blocksCommentEntities) {
			realmObjectRelationships.add(relationshipEntity.realmObject);
		}
	}
	/**
	 * Appends with no membership check; the remove methods take out only the first matching entry.
	 */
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
	/**
	 * location must lie between 0 and the list size, as for List.add(int, E); the answers inserter
	 * below follows the same rule.
	 */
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
	 * One-sided update: moves this card out of the old sequence's cards list and points it at the
	 * new sequence or null, without calling the new sequence back as setSequence does.
	 */
	@Override
	protected void setSequenceInverseRelationship(AbstractSequence relationshipEntity) {
		// first, remove the realm object from the previous sequence's inverse relationship
		if (realmObject.getSequence() != null) {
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
	 * Detaches from the old sequence, stores the new one, then has it add this card on its own
	 * side through setCardsInverseRelationship; null just detaches.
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
	 * The membership check keeps one entry per block across repeated calls; the block's card
	 * pointer is left alone.
	 */
	@Override
	protected void setCardBlocksInverseRelationship(AbstractBlock relationshipEntity) {
		if (!realmObject.getCardBlocks().contains(relationshipEntity.realmObject)) {
			realmObject.getCardBlocks().add(relationshipEntity.realmObject);
		}
	}

	/**
	 * Old blocks lose their card pointer before the list is emptied; then each new block is
	 * appended and pointed at this card. A null argument leaves no blocks.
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
	 * Appends, then points the block at this card; the append does no membership check.
	 */
	@Override
	public void addCardBlocksObject(Block cardBlocksEntity) {
		//add the given realm object to the list
		realmObject.getCardBlocks().add(cardBlocksEntity.realmObject);
		// update related realm object inverse relationship to point to current obj
		cardBlocksEntity.setCardInverseRelationship(this);
	}

	/**
	 * Each block is appended and pointed at this card in turn, in list order.
	 */
	@Override
	public void addCardBlocksList(List<Block> cardBlocksEntities) {
		for (Block object : cardBlocksEntities) {
			realmObject.getCardBlocks().add(object.realmObject);
			// update related object inverse relationship 
			object.setCardInverseRelationship(this);
		}
	}

	/**
	 * The card pointer is cleared only when remove reports that the block was listed, leaving
	 * blocks of other cards alone.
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
	 * Applies the removeCardBlocksObject rule to each element; unlisted blocks are skipped.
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
	 * An out-of-range location throws before the block's card pointer changes.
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
