/*
 * Wraps a stored RealmCard as a card exercise entity, reading and writing every field directly on
 * the Realm object. List getters build a new list on each call, turning each RealmBlock into its
 * entity through EntitiesFactory. The plain blocks list only stores links. The cardBlocks list and
 * the sequence link also update the other side by calling the partner's inverse-relationship
 * setter. updateWithMap fills the uid, position and timestamp from a key/value map.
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

public abstract class AbstractCardExercise extends Card {

    public static final Class REALM_CLASS = RealmCard.class;
    /**
     * Static lookup tables shared by all instances, read by relationshipsKeyMapping and
     * relationshipsMapping; HashMap.get returns null for any relationship name that was never put.
     */
    private static final Map<String, String> mapRelationshipsMapping = new HashMap<>();
    private static final Map<String, String> mapRelationshipsKeyMapping = new HashMap<>();

    public static final String TO_BE_DONE_KEY = "is_to_be_done";
    public static final String TO_BE_DONE_ATTRIBUTE = "toBeDone";
    public static final String BLOCKS_RELATIONSHIP = "blocks";
    public static final String ENTITY_NAME = "CardExercise";

    static {
        // So relationshipsMapping(BLOCKS_RELATIONSHIP) returns "recto" and any other name returns
        // null.
        mapRelationshipsMapping.put(BLOCKS_RELATIONSHIP, "recto");
    }

    public static String relationshipsKeyMapping(String relationship) {
        return mapRelationshipsKeyMapping.get(relationship);
    }

    public static String relationshipsMapping(String relationship) {
        return mapRelationshipsMapping.get(relationship);
    }

    protected AbstractCardExercise(RealmCard realmObject) {
        super(realmObject);
    }

    @Override
    public void configureWithDefaultValues() {
        // The superclass defaults run first, then toBeDone is forced to false, so a freshly
        // configured exercise starts as not to be done.
        super.configureWithDefaultValues();
        setToBeDone(false);
    }

    @Override
    public void updateWithMap(final Map<String, Object> data) {
        // A key is applied only when it is present with a non-null value; a missing "id", "order"
        // or "timestamp" leaves the stored uid, position or timestamp unchanged. ValuesUtils
        // converts each value to the String, int or long the setter takes.
        final Object contentId = data.get("id");
        if(contentId != null) {
            setUid(ValuesUtils.stringFromObject(contentId));
        }
        final Object contentOrder = data.get("order");
        if(contentOrder != null) {
            setPosition(ValuesUtils.integerFromObject(contentOrder));
        }
        final Object contentTimestamp = data.get("timestamp");
        if(contentTimestamp != null) {
            setTimestamp(ValuesUtils.longFromObject(contentTimestamp));
        }
    }

    public void delete() {
        // Empties the blocks link list before the card is deleted; the blocks themselves are only
        // unlinked here, not deleted.
        setBlocks(null);
        super.delete();
    }

    public boolean isRealmObjectValid() {
        // Realm reports false once the object has been deleted or its Realm closed, so callers can
        // test this before using the other accessors.
        return realmObject.isValid();
    }

    public boolean isUpToDate(final long timestamp) {
        // Equal timestamps count as up to date: stored 1000 and given 1000 gives true, while
        // stored 999 and given 1000 gives false.
        return getTimestamp() >= timestamp;
    }


    

    public boolean isToBeDone() {
        return realmObject.isToBeDone();
    }
                                
    public ImmutableList<Block> getBlocks() {
        // Produces a detached snapshot in the Realm list's order. To change the relationship, use
        // setBlocks or the add, remove and insert methods.
        final List<Block> array = new ArrayList<>();
        for(RealmBlock entry:realmObject.getBlocks()) {
            array.add((Block) EntitiesFactory.entityForRealmObject(entry));
        }
        return new ImmutableList<>(array);
    }
    

    
    public boolean isDisplayed() {
        return realmObject.isDisplayed();
    }
                                
    public int getLayout() {
        return realmObject.getLayout();
    }
                                
    public String getUid() {
        return realmObject.getUid();
    }
                                
    public int getPosition() {
        return realmObject.getPosition();
    }
                                
    public int getType() {
        return realmObject.getType();
    }
                                
    public long getTimestamp() {
        return realmObject.getTimestamp();
    }
                                
    public Sequence getSequence() {
        // With no linked sequence this returns null; otherwise the Realm sequence is wrapped by
        // EntitiesFactory and cast to Sequence.
        if(realmObject.getSequence() == null) {
            return null;
        }
        return (Sequence) EntitiesFactory.entityForRealmObject(realmObject.getSequence());
    }
                                
    public ImmutableList<Block> getCardBlocks() {
        final List<Block> array = new ArrayList<>();
        for(RealmBlock entry:realmObject.getCardBlocks()) {
            array.add((Block) EntitiesFactory.entityForRealmObject(entry));
        }
        return new ImmutableList<>(array);
    }
    

    
    public void setToBeDone(final boolean value) {
        realmObject.setToBeDone(value);
    }
                                
    public void setBlocks(final List<Block> value) {
        // Clears the live Realm list and then appends each given block's Realm object in order; a
        // null argument leaves the relationship empty. No inverse link is set on the blocks,
        // unlike setCardBlocks.
        final RealmList<RealmBlock> array = realmObject.getBlocks();
        array.clear();
        if(value == null) {
            return;
        }
        for(AbstractBlock entity:value) {
            array.add(entity.realmObject);
        }
    }
    
    public void addBlocksObject(final Block value) {
        realmObject.getBlocks().add(value.realmObject);
    }
    public void addBlocksList(final List<Block> list) {
        for(final Block object:list) {
            realmObject.getBlocks().add(object.realmObject);
        }
    }
    public void removeBlocksObject(final Block value) {
        // List.remove drops only the first matching entry and does nothing when the block is not
        // listed.
        realmObject.getBlocks().remove(value.realmObject);
    }
    public void removeBlocksList(final List<Block> list) {
        for(final Block object:list) {
            realmObject.getBlocks().remove(object.realmObject);
        }
    }
    public void insertBlocksObject(final int location, final Block value) {
        // location must lie between 0 and the current size, as for List.add(int, E); otherwise the
        // insert throws.
        realmObject.getBlocks().add(location, value.realmObject);
    }
    
    public void setSequence(final Sequence sequence) {
        // The card is first removed from its old sequence's cards list so it is not listed under
        // two sequences. The new link is then stored and the sequence is asked to add this card on
        // its side; passing null only detaches.
        if(realmObject.getSequence() != null) {
            realmObject.getSequence().getCards().remove(realmObject);
        }
        if(sequence == null) {
            realmObject.setSequence(null);
        }
        else {
            realmObject.setSequence(sequence.realmObject);
            sequence.setCardsInverseRelationship(this);
        }
    }
    
    /**
     * Called from the sequence side while that side links this card. It updates only the card's
     * end and does not call back into the sequence, which would otherwise bounce between the two
     * setters.
     */
    protected void setSequenceInverseRelationship(final AbstractSequence value) {
        if(realmObject.getSequence() != null) {
            realmObject.getSequence().getCards().remove(realmObject);
        }
        if(value == null) {
            realmObject.setSequence(null);
        }
        else {
            realmObject.setSequence(value.realmObject);
        }
    }
    public void setCardBlocks(final List<Block> value) {
        final RealmList<RealmBlock> array = realmObject.getCardBlocks();
        // Each block currently listed has its card link cleared before the list is emptied, so
        // dropped blocks stop pointing at this card. Each new block then gets this card as its
        // inverse link.
        for(RealmBlock block : array) {
            block.setCard(null);
        }
        array.clear();
        if(value == null) {
            return;
        }
        for(AbstractBlock entity:value) {
            array.add(entity.realmObject);
            entity.setCardInverseRelationship(this);
        }
    }
    
    public void addCardBlocksObject(final Block value) {
        // Realm lists accept duplicates, so adding a block that is already listed adds it a second
        // time.
        realmObject.getCardBlocks().add(value.realmObject);
        value.setCardInverseRelationship(this);
    }
    public void addCardBlocksList(final List<Block> list) {
        for(final Block object:list) {
            realmObject.getCardBlocks().add(object.realmObject);
            object.setCardInverseRelationship(this);
        }
    }
    public void removeCardBlocksObject(final Block value) {
        // The block's card link is cleared only when the block was actually in this list, so a
        // block that belongs to another card keeps its link.
        if(realmObject.getCardBlocks().remove(value.realmObject)) {
            value.setCardInverseRelationship(null);
        }
    }
    public void removeCardBlocksList(final List<Block> list) {
        for(final Block object:list) {
            if(realmObject.getCardBlocks().remove(object.realmObject)) {
                object.setCardInverseRelationship(null);
            }
        }
    }
    public void insertCardBlocksObject(final int location, final Block value) {
        realmObject.getCardBlocks().add(location,value.realmObject);
        value.setCardInverseRelationship(this);
    }
    

    
    public void setDisplayed(final boolean value) {
        realmObject.setDisplayed(value);
    }
                                
    public void setLayout(final int value) {
        realmObject.setLayout(value);
    }
                                
    public void setUid(final String value) {
        realmObject.setUid(value);
    }
                                
    public void setPosition(final int value) {
        realmObject.setPosition(value);
    }
                                
    public void setType(final int value) {
        realmObject.setType(value);
    }
                                
    public void setTimestamp(final long value) {
        realmObject.setTimestamp(value);
    }
                                
    public Map<String, Object> convertToMap() {
        return null;
    }
    
}
