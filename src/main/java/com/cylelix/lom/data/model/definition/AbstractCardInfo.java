/*
 * Wraps a stored RealmCard as a card-info entity whose getters and setters read and write the
 * backing realmObject directly, with related Realm objects turned into model entities through
 * EntitiesFactory on every read. It holds two block lists. The blocks relationship is changed on
 * this side only. The cardBlocks relationship and the sequence link also update the other object,
 * through its setCardInverseRelationship or setCardsInverseRelationship, so both ends stay in
 * step. updateWithMap copies only the keys present in an incoming map, and the static maps
 * translate relationship names to other keys.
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

public abstract class AbstractCardInfo extends Card {
    protected AbstractCardInfo(RealmCard realmObject) {
        super(realmObject);
    }

    public static final String CENTER_CONTENT_ATTRIBUTE = "centerContent";

    public static final String CENTER_CONTENT_KEY = "centerContent";

    public static final String BLOCKS_RELATIONSHIP = "blocks";

    public static final String ENTITY_NAME = "CardInfo";

    public static final Class REALM_CLASS = RealmCard.class;

    /**
     * Translates a relationship name to another key. Only "blocks" is present, mapping to "recto",
     * so relationshipsMapping returns null for any other name.
     */
    private static Map<String, String> mapRelationshipsMapping = new HashMap<>();
    static {
        mapRelationshipsMapping.put("blocks", "recto");
    }
    /**
     * Nothing is ever put here, so relationshipsKeyMapping returns null for every key.
     */
    private static Map<String, String> mapRelationshipsKeyMapping = new HashMap<>();

    public static String relationshipsKeyMapping(String key) {
        return mapRelationshipsKeyMapping.get(key);
    }

    public static String relationshipsMapping(String key) {
        return mapRelationshipsMapping.get(key);
    }

    /**
     * Runs the parent defaults first, then sets centerContent to false.
     */
    @Override
    public void configureWithDefaultValues() {
        super.configureWithDefaultValues();
        setCenterContent(false);
    }

    @Override
    public void updateWithMap(Map<String, Object> map) {
        Object centerContentObject = map.get(CENTER_CONTENT_KEY);
        if (centerContentObject != null) {
            setCenterContent(ValuesUtils.booleanFromObject(centerContentObject));
        }
        Object uidObject = map.get("id");
        if (uidObject != null) {
            setUid(ValuesUtils.stringFromObject(uidObject));
        }
        Object orderObject = map.get("order");
        if (orderObject != null) {
            setPosition(ValuesUtils.integerFromObject(orderObject));
        }
        Object timestampObject = map.get("timestamp");
        if (timestampObject != null) {
            setTimestamp(ValuesUtils.longFromObject(timestampObject));
        }
    }

    @Override
    public void delete() {
        // getBlocks returns a fresh list, so deleting blocks here does not disturb the loop. Only
        // the blocks relationship is deleted. cardBlocks entries are left as they are.
        for (Block item : getBlocks()) {
            item.delete();
        }
        super.delete();
    }

    @Override
    public boolean isRealmObjectValid() {
        return realmObject.isValid();
    }

    @Override
    public boolean isUpToDate(long timestamp) {
        // This is true when the stored timestamp is equal to or newer than the given one. Equal
        // timestamps count as up to date.
        return (this.getTimestamp() >= timestamp);
     }

    public boolean isCenterContent() {
        return realmObject.isCenterContent();
    }


    /**
     * Builds a new list on each call by wrapping every RealmBlock through EntitiesFactory, so the
     * cost grows with the list length. Changes made to the returned list never reach storage.
     */
    public ImmutableList<Block> getBlocks() {
        List<Block> list = new ArrayList<>();
        for (RealmBlock item : realmObject.getBlocks()) {
            list.add((Block)EntitiesFactory.entityForRealmObject(item));
        }
        return new ImmutableList<Block>(list);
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
        // Returns null when the card has no sequence. Otherwise the stored sequence is wrapped as
        // an entity.
        if(realmObject.getSequence() == null)
            return null;
        else
            return (Sequence)EntitiesFactory.entityForRealmObject(realmObject.getSequence());
    }

    @Override
    public ImmutableList<Block> getCardBlocks() {
        List<Block> list = new ArrayList<>();
        for (RealmBlock item : realmObject.getCardBlocks()) {
            list.add((Block)EntitiesFactory.entityForRealmObject(item));
        }
        return new ImmutableList<Block>(list);
    }

    public void setCenterContent(boolean value){
        realmObject.setCenterContent(value);
    }

    /**
     * The stored list is cleared first, so passing null or an empty list leaves the card with no
     * blocks. The blocks themselves are not told about the change.
     */
    public void setBlocks(List<Block> blocks) {
        RealmList<RealmBlock> relationList = (RealmList<RealmBlock>)realmObject.getBlocks();
        relationList.clear();
        if (blocks == null) {
            return;
        }
        for (AbstractBlock item : blocks) {
            relationList.add(item.realmObject);
        }
    }


    /**
     * Only this card's list changes. The block keeps no back reference for this relationship.
     */
    public void addBlocksObject(Block blocksObject) {
        realmObject.getBlocks().add(blocksObject.realmObject);
    }

    public void addBlocksList(List<Block> blocksList) {
        for (Block blocksObject : blocksList) {
            realmObject.getBlocks().add(blocksObject.realmObject);
        }
    }

    public void removeBlocksObject(Block blocksObject) {
        realmObject.getBlocks().remove(blocksObject.realmObject);
    }

    public void removeBlocksList(List<Block> blocksList) {
        for (Block blocksObject : blocksList) {
            realmObject.getBlocks().remove(blocksObject.realmObject);
        }
    }

    /**
     * The index follows RealmList.add, so it must lie between 0 and the current size.
     */
    public void insertBlocksObject(int index, Block blocksObject) {
        realmObject.getBlocks().add(index, blocksObject.realmObject);
    }

    @Override
    public void setDisplayed(boolean displayed){
        realmObject.setDisplayed(displayed);
    }

    @Override
    public void setLayout(int layout) {
        realmObject.setLayout(layout);
    }


    @Override
    public void setUid(String uid) {
        realmObject.setUid(uid);
    }
    @Override
    public void setPosition(int position) {
        realmObject.setPosition(position);
    }
    @Override
    public void setType(int type) {
        realmObject.setType(type);
    }
    @Override
    public void setTimestamp(long timestamp) {
        realmObject.setTimestamp(timestamp);
    }
    /**
     * Called from the sequence side. It takes the card out of the old sequence's cards list and
     * stores the new pointer, but it does not call back into the sequence, which avoids endless
     * mutual calls.
     */
    @Override
    protected void setSequenceInverseRelationship(AbstractSequence sequence) {
        if(realmObject.getSequence() != null) {
            realmObject.getSequence().getCards().remove(realmObject);
        }
        if (sequence == null) {
            realmObject.setSequence(null);
        } else {
                realmObject.setSequence(sequence.realmObject);
        }
    }
    /**
     * Same detach-and-store steps as the inverse method. It then asks the new sequence to record
     * this card, so both ends agree.
     */
    @Override
    public void setSequence(Sequence sequence) {
        if(realmObject.getSequence() != null) {
            realmObject.getSequence().getCards().remove(realmObject);
        }
        if (sequence == null) {
            realmObject.setSequence(null);
        } else {
            realmObject.setSequence(sequence.realmObject);
            sequence.setCardsInverseRelationship(this);
        }
    }
    /**
     * The contains check stops a block from being listed twice when the block side repeats the
     * call.
     */
    @Override
    protected void setCardBlocksInverseRelationship(AbstractBlock block) {
        if (!realmObject.getCardBlocks().contains(block.realmObject)) {
            realmObject.getCardBlocks().add(block.realmObject);
        }
    }
    /**
     * Clears each old block's card pointer before emptying the list, so no block still points
     * here. It then adds each new block and sets that block's pointer to this card.
     */
    @Override
    public void setCardBlocks(List<Block> cardBlocks) {
        RealmList<RealmBlock> relationList = (RealmList<RealmBlock>)realmObject.getCardBlocks();
        for (RealmBlock item : relationList) {
            item.setCard(null);
        }
        relationList.clear();
        if (cardBlocks == null) {
            return;
        }
        for (AbstractBlock item : cardBlocks) {
            relationList.add(item.realmObject);
            item.setCardInverseRelationship(this);
        }
    }
    @Override
    public void addCardBlocksObject(Block cardBlocksObject) {
        realmObject.getCardBlocks().add(cardBlocksObject.realmObject);
        cardBlocksObject.setCardInverseRelationship(this);
    }
    @Override
    public void addCardBlocksList(List<Block> cardBlocksList) {
        for (Block cardBlocksObject : cardBlocksList) {
            realmObject.getCardBlocks().add(cardBlocksObject.realmObject);
            cardBlocksObject.setCardInverseRelationship(this);
        }
    }
    /**
     * The block's back pointer is cleared only if it was actually in the list, so an unrelated
     * block is left untouched.
     */
    @Override
    public void removeCardBlocksObject(Block cardBlocksObject) {
        if (realmObject.getCardBlocks().remove(cardBlocksObject.realmObject)) {
            cardBlocksObject.setCardInverseRelationship(null);
        }
    }
    @Override
    public void removeCardBlocksList(List<Block> cardBlocksList) {
        for (Block cardBlocksObject : cardBlocksList) {
            if (realmObject.getCardBlocks().remove(cardBlocksObject.realmObject)) {
                cardBlocksObject.setCardInverseRelationship(null);
            }
        }
    }
    @Override
    public void insertCardBlocksObject(int index, Block cardBlocksObject) {
        realmObject.getCardBlocks().add(index, cardBlocksObject.realmObject);
        cardBlocksObject.setCardInverseRelationship(this);
    }
    @Override
    public Map<String, Object> convertToMap(){
        return null;
    }
}
