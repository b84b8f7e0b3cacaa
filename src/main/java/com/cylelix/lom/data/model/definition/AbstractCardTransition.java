/*
 * Wraps a RealmCard record as a transition card, reading and writing each field straight through
 * the shared realmObject. It has a background value and a blocks list with no back-references,
 * alongside the cardBlocks list and the sequence link, where edits also update the other side.
 * updateWithMap fills the record from a keyed map. On delete, each block in its blocks list is
 * deleted before the card itself.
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

public abstract class AbstractCardTransition extends Card {

    public static final Class REALM_CLASS = RealmCard.class;
    public static final String ENTITY_NAME = "CardTransition";

    /**
     * The map key differs from the attribute name: updateWithMap reads "color" and stores it as
     * the background.
     */
    public static final String BACKGROUND_KEY = "color";
    public static final String BACKGROUND_ATTRIBUTE = "background";
    public static final String BLOCKS_RELATIONSHIP = "blocks";

    private static Map<String, String> mapRelationshipsMapping = new HashMap<String, String>();
    private static Map<String, String> mapRelationshipsKeyMapping = new HashMap<String, String>();
    static {
        // Only blocks is registered, under "recto"; any other name looks up to null.
        mapRelationshipsMapping.put(BLOCKS_RELATIONSHIP, "recto");
    }

    public static String relationshipsKeyMapping(String relationshipsKey) {
        return mapRelationshipsKeyMapping.get(relationshipsKey);
    }

    public static String relationshipsMapping(String relationship) {
        return mapRelationshipsMapping.get(relationship);
    }


    @Override
    public Map<String, Object> convertToMap() {
        return null;
    }

    /* Constructor */

    protected AbstractCardTransition(RealmCard realmObject) {
        super(realmObject);
    }

    @Override
    public void configureWithDefaultValues() {
        super.configureWithDefaultValues();
    }

    /* update from map */
    @Override
    public void updateWithMap(Map<String, Object> map) {
        // Fields are set only for keys present with non-null values; for example {"color": "red"}
        // changes only the background.
        Object oBackground = map.get(BACKGROUND_KEY);
        if (oBackground != null) {
            setBackground(ValuesUtils.stringFromObject(oBackground));
        }
        Object oUid = map.get("id");
        if (oUid != null) {
            setUid(ValuesUtils.stringFromObject(oUid));
        }
        Object oPosition = map.get("order");
        if (oPosition != null) {
            setPosition(ValuesUtils.integerFromObject(oPosition));
        }
        Object oTimestamp = map.get("timestamp");
        if (oTimestamp != null) {
            setTimestamp(ValuesUtils.longFromObject(oTimestamp));
        }
    }

    @Override
    public void delete() {
        // getBlocks returns a new list, so deleting entries while looping does not walk the live
        // stored relation; the blocks are deleted before super.delete runs.
        for (Block blocks : getBlocks()) {
            blocks.delete();
        }
        super.delete();
    }

    //////////////
    // REALM UTILS //
    //////////////

    @Override
    public boolean isRealmObjectValid() {
        return realmObject.isValid();
    }

    @Override
    public boolean isUpToDate(long timestamp) {
        // Stored timestamp 50 against an incoming 49 gives true, against 51 gives false.
        return (getTimestamp() >= timestamp);
    }

    /* Attributes */

    public String getBackground() {
        return realmObject.getBackground();
    }

    public ImmutableList<Block> getBlocks() {
        List<Block> blocksList = new ArrayList<Block>();
        // Each stored row is wrapped by the factory and cast to Block, building a new list per
        // call.
        for (RealmBlock realmBlocksObject: realmObject.getBlocks()) {
            Block blockObject = (Block) EntitiesFactory.entityForRealmObject(realmBlocksObject);
            blocksList.add(blockObject);
        }
        return new ImmutableList<Block>(blocksList);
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
        // No sequence gives null instead of passing null to the factory.
        if (realmObject.getSequence() == null)
            return null;
        return (Sequence) EntitiesFactory.entityForRealmObject(realmObject.getSequence());
    }

    @Override
    public ImmutableList<Block> getCardBlocks() {
        List<Block> cardBlocksList = new ArrayList<Block>();
        for (RealmBlock realmBlocksObject: realmObject.getCardBlocks()) {
            Block blockObject = (Block) EntitiesFactory.entityForRealmObject(realmBlocksObject);
            cardBlocksList.add(blockObject);
        }
        return new ImmutableList<Block>(cardBlocksList);
    }

    /* Update Functions */

    public void setBackground(String background) {
        realmObject.setBackground(background);
    }

    public void setBlocks(List<Block> blocksList) {
        // Clear-then-refill: null leaves the list empty, and no back-reference is set on the
        // blocks.
        RealmList<RealmBlock> realmListBlocks = realmObject.getBlocks();
        realmListBlocks.clear();
        if (blocksList == null)
            return;
        for (Block blocksObject : blocksList) {
            realmListBlocks.add(blocksObject.realmObject);
        }
    }

    public void addBlocksObject(Block block) {
        // No duplicate check, so the same block can appear twice.
        realmObject.getBlocks().add(block.realmObject);
    }

    public void addBlocksList(List<Block> blocksList) {
        for (Block blocks : blocksList) {
            realmObject.getBlocks().add(blocks.realmObject);
        }
    }

    public void removeBlocksObject(Block block) {
        // Removes the first match only; absent blocks leave the list as it was.
        realmObject.getBlocks().remove(block.realmObject);
    }

    public void removeBlocksList(List<Block> blocksList) {
        for (Block blocks : blocksList) {
            realmObject.getBlocks().remove(blocks.realmObject);
        }
    }

    public void insertBlocksObject(int index, Block block) {
        realmObject.getBlocks().add(index, block.realmObject);
    }


    @Override
    public void setDisplayed(boolean displayed) {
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

    @Override
    protected void setSequenceInverseRelationship(AbstractSequence sequence) {
        // The card is first taken out of its old sequence's cards before the new link is set.
        if (realmObject.getSequence() != null)
            realmObject.getSequence().getCards().remove(realmObject);
        if (sequence == null) {
            realmObject.setSequence(null);
        } else {
            // One-sided update, since this is what the sequence calls back; notifying the sequence
            // here would recurse.
            realmObject.setSequence(sequence.realmObject);
        }
    }

    @Override
    public void setSequence(Sequence sequence) {
        if (realmObject.getSequence() != null)
            realmObject.getSequence().getCards().remove(realmObject);
        if (sequence == null) {
            realmObject.setSequence(null);
        } else {
            realmObject.setSequence(sequence.realmObject);
            // The sequence is told of the new card so both ends agree.
            sequence.setCardsInverseRelationship(this);
        }
    }

    @Override
    protected void setCardBlocksInverseRelationship(AbstractBlock cardBlocks) {
        // Adds only when missing, so the block's callback cannot create duplicates.
        if (!realmObject.getCardBlocks().contains(cardBlocks.realmObject))
            realmObject.getCardBlocks().add(cardBlocks.realmObject);
    }

    @Override
    public void setCardBlocks(List<Block> cardBlocksList) {
        RealmList<RealmBlock> realmListCardBlocks = realmObject.getCardBlocks();
        // for delete rule Nullify
        for (RealmBlock realmBlock: realmListCardBlocks) {
            // Clears each attached block's link to this card before the list is emptied, so
            // dropped blocks do not keep pointing here.
            realmBlock.setCard(null);
        }
        realmListCardBlocks.clear();
        if (cardBlocksList == null)
            return;
        for (Block blocksObject : cardBlocksList) {
            realmListCardBlocks.add(blocksObject.realmObject);
            // Each added block gets this card as its owner.
            blocksObject.setCardInverseRelationship(this);
        }
    }

    @Override
    public void addCardBlocksObject(Block block) {
        realmObject.getCardBlocks().add(block.realmObject);
        block.setCardInverseRelationship(this);
    }

    @Override
    public void addCardBlocksList(List<Block> blocksList) {
        for (Block blocks : blocksList) {
            realmObject.getCardBlocks().add(blocks.realmObject);
            blocks.setCardInverseRelationship(this);
        }
    }

    @Override
    public void removeCardBlocksObject(Block block) {
        // Only a block actually removed has its card link cleared.
        if (realmObject.getCardBlocks().remove(block.realmObject)) {
            block.setCardInverseRelationship(null);
        }
    }

    @Override
    public void removeCardBlocksList(List<Block> blocksList) {
        for (Block blocks : blocksList) {
            if (realmObject.getCardBlocks().remove(blocks.realmObject)) {
                blocks.setCardInverseRelationship(null);
            }
        }
    }

    @Override
    public void insertCardBlocksObject(int index, Block block) {
        // The index must be from 0 to the list size, else the list throws; the block then gets
        // this card as owner.
        realmObject.getCardBlocks().add(index, block.realmObject);
        block.setCardInverseRelationship(this);
    }


}
