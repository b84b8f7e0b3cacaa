/*
 * Wraps a stored RealmCard as a flash card entity with a recto side and a verso side, each holding
 * its own ordered list of blocks, plus a button caption and per-side centering flags. Every getter
 * and setter goes straight to the Realm object. List getters build a new list of entities through
 * EntitiesFactory on each call. The cardBlocks list and the sequence link keep the partner's side
 * in step through inverse-relationship setters, while the recto and verso lists only store links.
 * Deleting the card deletes the blocks on both sides first.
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

public abstract class AbstractCardFlash extends Card {

    public static final Class REALM_CLASS = RealmCard.class;
    /**
     * Static lookup tables shared by all flash cards; a relationship name that was never put
     * returns null from the lookup methods.
     */
    private static final Map<String, String> mapRelationshipsMapping = new HashMap<>();
    private static final Map<String, String> mapRelationshipsKeyMapping = new HashMap<>();

    public static final String CENTER_VERSO_CONTENT_KEY = "centerVersoContent";
    public static final String CENTER_VERSO_CONTENT_ATTRIBUTE = "centerVersoContent";
    /**
     * The incoming map key "button" differs from the attribute name "buttonCaption"; the two
     * centering flags use the same name for key and attribute.
     */
    public static final String BUTTON_CAPTION_KEY = "button";
    public static final String BUTTON_CAPTION_ATTRIBUTE = "buttonCaption";
    public static final String CENTER_RECTO_CONTENT_KEY = "centerRectoContent";
    public static final String CENTER_RECTO_CONTENT_ATTRIBUTE = "centerRectoContent";
    public static final String BLOCKS_VERSO_RELATIONSHIP = "blocksVerso";
    public static final String BLOCKS_RECTO_RELATIONSHIP = "blocksRecto";
    public static final String ENTITY_NAME = "CardFlash";

    static {
        // Maps the verso relationship to "verso" and the recto relationship to "recto"; any other
        // name looks up null.
        mapRelationshipsMapping.put(BLOCKS_VERSO_RELATIONSHIP, "verso");
        mapRelationshipsMapping.put(BLOCKS_RECTO_RELATIONSHIP, "recto");
    }

    public static String relationshipsKeyMapping(String relationship) {
        return mapRelationshipsKeyMapping.get(relationship);
    }

    public static String relationshipsMapping(String relationship) {
        return mapRelationshipsMapping.get(relationship);
    }

    protected AbstractCardFlash(RealmCard realmObject) {
        super(realmObject);
    }

    @Override
    public void configureWithDefaultValues() {
        // Superclass defaults first, then both centering flags are set to false. The button
        // caption is left as the superclass set it.
        super.configureWithDefaultValues();
        setCenterVersoContent(false);
        setCenterRectoContent(false);
    }

    @Override
    public void updateWithMap(final Map<String, Object> data) {
        // Each key is applied only if present and non-null, so a partial map updates just the
        // fields it names. For example, {"button": "Next"} changes only the caption. Values are
        // converted by ValuesUtils to the boolean, String, int or long each setter takes.
        final Object contentCenterVersoContent = data.get(CENTER_VERSO_CONTENT_KEY);
        if(contentCenterVersoContent != null) {
            setCenterVersoContent(ValuesUtils.booleanFromObject(contentCenterVersoContent));
        }
        final Object contentButtonCaption = data.get(BUTTON_CAPTION_KEY);
        if(contentButtonCaption != null) {
            setButtonCaption(ValuesUtils.stringFromObject(contentButtonCaption));
        }
        final Object contentCenterRectoContent = data.get(CENTER_RECTO_CONTENT_KEY);
        if(contentCenterRectoContent != null) {
            setCenterRectoContent(ValuesUtils.booleanFromObject(contentCenterRectoContent));
        }
        // The generic fields use fixed literal keys: "id" feeds the uid, "order" the position and
        // "timestamp" the timestamp.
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
        {
            // The loop runs over the entity list built by getBlocksVerso, not over the live Realm
            // list, so deleting each block does not change the list being walked.
            final ImmutableList<Block> array = getBlocksVerso();
            for(final Block object:array) {
                object.delete();
            }
        }
        {
            // Recto blocks are deleted the same way. Both sides are emptied before super.delete
            // removes the card itself.
            final ImmutableList<Block> array = getBlocksRecto();
            for(final Block object:array) {
                object.delete();
            }
        }
        super.delete();
    }

    public boolean isRealmObjectValid() {
        // False once the Realm object has been deleted or its Realm closed; the other accessors
        // should not be used then.
        return realmObject.isValid();
    }

    public boolean isUpToDate(final long timestamp) {
        // Inclusive comparison: a stored timestamp of 1000 is up to date for 1000 and for 999, but
        // not for 1001.
        return getTimestamp() >= timestamp;
    }


                                
    public boolean isCenterVersoContent() {
        return realmObject.isCenterVersoContent();
    }
                                
    public String getButtonCaption() {
        return realmObject.getButtonCaption();
    }
                                
    public boolean isCenterRectoContent() {
        return realmObject.isCenterRectoContent();
    }
                                
    public ImmutableList<Block> getBlocksVerso() {
        // Each call returns a fresh snapshot of the verso blocks, in the Realm list's order, with
        // each RealmBlock wrapped by EntitiesFactory.
        final List<Block> array = new ArrayList<>();
        for(RealmBlock entry:realmObject.getBlocksVerso()) {
            array.add((Block) EntitiesFactory.entityForRealmObject(entry));
        }
        return new ImmutableList<>(array);
    }
    
                                
    public ImmutableList<Block> getBlocksRecto() {
        // Same as the verso getter but for the recto side. Changes go through setBlocksRecto and
        // the add, remove and insert methods.
        final List<Block> array = new ArrayList<>();
        for(RealmBlock entry:realmObject.getBlocksRecto()) {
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
        // Returns null when the card has no sequence; otherwise the Realm sequence is wrapped and
        // cast to Sequence.
        if(realmObject.getSequence() == null) {
            return null;
        }
        return (Sequence) EntitiesFactory.entityForRealmObject(realmObject.getSequence());
    }
                                
    public ImmutableList<Block> getCardBlocks() {
        // The cardBlocks list is separate from the recto and verso lists and is the only block
        // list here whose members link back to the card.
        final List<Block> array = new ArrayList<>();
        for(RealmBlock entry:realmObject.getCardBlocks()) {
            array.add((Block) EntitiesFactory.entityForRealmObject(entry));
        }
        return new ImmutableList<>(array);
    }
    

                                
    public void setCenterVersoContent(final boolean value) {
        realmObject.setCenterVersoContent(value);
    }
                                
    public void setButtonCaption(final String value) {
        realmObject.setButtonCaption(value);
    }
                                
    public void setCenterRectoContent(final boolean value) {
        realmObject.setCenterRectoContent(value);
    }
                                
    public void setBlocksVerso(final List<Block> value) {
        // Clears the live verso list, then appends the given blocks in order; null leaves the side
        // empty. Blocks removed this way are unlinked but not deleted.
        final RealmList<RealmBlock> array = realmObject.getBlocksVerso();
        array.clear();
        if(value == null) {
            return;
        }
        for(AbstractBlock entity:value) {
            array.add(entity.realmObject);
        }
    }
    
    public void addBlocksVersoObject(final Block value) {
        // Duplicates are kept: adding a block already on the verso side lists it twice.
        realmObject.getBlocksVerso().add(value.realmObject);
    }
    public void addBlocksVersoList(final List<Block> list) {
        for(final Block object:list) {
            realmObject.getBlocksVerso().add(object.realmObject);
        }
    }
    public void removeBlocksVersoObject(final Block value) {
        // Removes only the first matching entry; an absent block is ignored.
        realmObject.getBlocksVerso().remove(value.realmObject);
    }
    public void removeBlocksVersoList(final List<Block> list) {
        for(final Block object:list) {
            realmObject.getBlocksVerso().remove(object.realmObject);
        }
    }
    public void insertBlocksVersoObject(final int location, final Block value) {
        // location must be within 0 and the list size, as for List.add(int, E), or the insert
        // throws.
        realmObject.getBlocksVerso().add(location, value.realmObject);
    }
                                
    public void setBlocksRecto(final List<Block> value) {
        // Same replace-all rule as the verso side: clear first, then append in order, with null
        // meaning empty.
        final RealmList<RealmBlock> array = realmObject.getBlocksRecto();
        array.clear();
        if(value == null) {
            return;
        }
        for(AbstractBlock entity:value) {
            array.add(entity.realmObject);
        }
    }
    
    public void addBlocksRectoObject(final Block value) {
        realmObject.getBlocksRecto().add(value.realmObject);
    }
    public void addBlocksRectoList(final List<Block> list) {
        for(final Block object:list) {
            realmObject.getBlocksRecto().add(object.realmObject);
        }
    }
    public void removeBlocksRectoObject(final Block value) {
        realmObject.getBlocksRecto().remove(value.realmObject);
    }
    public void removeBlocksRectoList(final List<Block> list) {
        for(final Block object:list) {
            realmObject.getBlocksRecto().remove(object.realmObject);
        }
    }
    public void insertBlocksRectoObject(final int location, final Block value) {
        realmObject.getBlocksRecto().add(location, value.realmObject);
    }
    
    public void setSequence(final Sequence sequence) {
        // Detaches the card from the old sequence's cards list before storing the new link, so it
        // never stays listed under two sequences. A non-null sequence is then told to add this
        // card on its side.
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
    
    protected void setSequenceInverseRelationship(final AbstractSequence value) {
        // Used by the sequence while it links this card. It touches only the card's end; calling
        // back into the sequence would loop between the two setters.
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
        // Existing blocks lose their card link before the list is cleared, and every new block is
        // given this card, so block-to-card links match the final list.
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
        // Keeps both ends in step: the block is listed here and its card link is set to this card.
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
        // The card link is cleared only if the block was really listed, so a block owned by
        // another card is not unlinked by mistake.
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
        // Inserts at location, from 0 to the list size, and sets the block's card link to this
        // card.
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
