/*
 * Wraps a stored RealmCard as a memo card with a checked flag, a presented count, separate verso
 * and recto block lists, and a many-to-many link to sequence notions. Every accessor goes straight
 * to the backing realmObject, and reads wrap Realm objects as entities through EntitiesFactory.
 * Changes to verso and recto touch only this side. Changes to cardBlocks, the sequence and related
 * sequence notions also update the other object's list or pointer. delete removes owned blocks and
 * detaches the notions before deleting the card itself.
 */
package com.cylelix.lom.data.model.definition;

import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.impl.Block;
import com.cylelix.lom.data.model.impl.Card;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.model.impl.SequenceNotion;
import com.cylelix.lom.data.model.realm.RealmBlock;
import com.cylelix.lom.data.model.realm.RealmCard;
import com.cylelix.lom.data.model.realm.RealmSequenceNotion;
import com.cylelix.lom.data.types.ImmutableList;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractCardMemo extends Card {
    protected AbstractCardMemo(RealmCard realmObject) {
        super(realmObject);
    }

    public static final String CHECKED_ATTRIBUTE = "checked";

    public static final String PRESENTED_COUNT_ATTRIBUTE = "presentedCount";

    public static final String CHECKED_KEY = "checked";

    public static final String PRESENTED_COUNT_KEY = "presentedCount";

    public static final String RELATED_SEQUENCE_NOTIONS_RELATIONSHIP = "relatedSequenceNotions";

    public static final String BLOCKS_VERSO_RELATIONSHIP = "blocksVerso";

    public static final String BLOCKS_RECTO_RELATIONSHIP = "blocksRecto";

    public static final String ENTITY_NAME = "CardMemo";

    public static final Class REALM_CLASS = RealmCard.class;

    /**
     * Translates each block-list relationship name to its side name: "blocksVerso" becomes "verso"
     * and "blocksRecto" becomes "recto". Any other name gives null.
     */
    private static Map<String, String> mapRelationshipsMapping = new HashMap<>();
    static {
        mapRelationshipsMapping.put("blocksVerso", "verso");
        mapRelationshipsMapping.put("blocksRecto", "recto");
    }
    /**
     * Maps only "relatedSequenceNotions" to "relatedNotions". Any other key gives null.
     */
    private static Map<String, String> mapRelationshipsKeyMapping = new HashMap<>();
    static {
        mapRelationshipsKeyMapping.put("relatedSequenceNotions", "relatedNotions");
    }

    public static String relationshipsKeyMapping(String key) {
        return mapRelationshipsKeyMapping.get(key);
    }

    public static String relationshipsMapping(String key) {
        return mapRelationshipsMapping.get(key);
    }

    /**
     * After the parent defaults, a new memo starts unchecked with a presented count of 0.
     */
    @Override
    public void configureWithDefaultValues() {
        super.configureWithDefaultValues();
        setChecked(false);
        setPresentedCount(0);
    }

    @Override
    public void updateWithMap(Map<String, Object> map) {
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

    /**
     * Deletes every verso block, then every recto block. Calling setRelatedSequenceNotions(null)
     * then removes this card from each notion's cards list before the card itself is deleted.
     */
    @Override
    public void delete() {
        for (Block block : getBlocksVerso()) {
            block.delete();
        }
        for (Block block : getBlocksRecto()) {
            block.delete();
        }
        setRelatedSequenceNotions(null);
        super.delete();
    }

    @Override
    public boolean isRealmObjectValid() {
        return realmObject.isValid();
    }

    /**
     * Equal timestamps count as up to date. For example, a stored value of 100 compared with 100
     * gives true, and compared with 101 gives false.
     */
    @Override
    public boolean isUpToDate(long timestamp) {
        return (this.getTimestamp() >= timestamp);
     }

    public boolean isChecked() {
        return realmObject.isChecked();
    }

    public int getPresentedCount() {
        return realmObject.getPresentedCount();
    }


    /**
     * A fresh wrapped copy is built on each call, so changes to it never reach storage.
     */
    public ImmutableList<Block> getBlocksVerso() {
        List<Block> list = new ArrayList<>();
        for (RealmBlock item : realmObject.getBlocksVerso()) {
            list.add((Block)EntitiesFactory.entityForRealmObject(item));
        }
        return new ImmutableList<Block>(list);
    }


    public ImmutableList<Block> getBlocksRecto() {
        List<Block> list = new ArrayList<>();
        for (RealmBlock item : realmObject.getBlocksRecto()) {
            list.add((Block)EntitiesFactory.entityForRealmObject(item));
        }
        return new ImmutableList<Block>(list);
    }

    /**
     * Wraps every stored RealmSequenceNotion as a SequenceNotion in a new list on each call.
     */
    public ImmutableList<SequenceNotion> getRelatedSequenceNotions() {
        List<SequenceNotion> list = new ArrayList<>();
        for (RealmSequenceNotion item : realmObject.getRelatedSequenceNotions()) {
            list.add((SequenceNotion)EntitiesFactory.entityForRealmObject(item));
        }
        return new ImmutableList<SequenceNotion>(list);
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

    public void setChecked(boolean value){
        realmObject.setChecked(value);
    }

    public void setPresentedCount(int value){
        realmObject.setPresentedCount(value);
    }

    /**
     * Clears the stored verso list before refilling it, so passing null leaves the list empty.
     * Blocks get no back reference.
     */
    public void setBlocksVerso(List<Block> blocksVerso) {
        RealmList<RealmBlock> relationList = (RealmList<RealmBlock>)realmObject.getBlocksVerso();
        relationList.clear();
        if (blocksVerso == null) {
            return;
        }
        for (AbstractBlock item : blocksVerso) {
            relationList.add(item.realmObject);
        }
    }


    /**
     * Appends to the verso list only. The block is not told about the change.
     */
    public void addBlocksVersoObject(Block blocksVersoObject) {
        realmObject.getBlocksVerso().add(blocksVersoObject.realmObject);
    }

    public void addBlocksVersoList(List<Block> blocksVersoList) {
        for (Block blocksVersoObject : blocksVersoList) {
            realmObject.getBlocksVerso().add(blocksVersoObject.realmObject);
        }
    }

    public void removeBlocksVersoObject(Block blocksVersoObject) {
        realmObject.getBlocksVerso().remove(blocksVersoObject.realmObject);
    }

    public void removeBlocksVersoList(List<Block> blocksVersoList) {
        for (Block blocksVersoObject : blocksVersoList) {
            realmObject.getBlocksVerso().remove(blocksVersoObject.realmObject);
        }
    }

    /**
     * The index follows RealmList.add and must lie between 0 and the current size.
     */
    public void insertBlocksVersoObject(int index, Block blocksVersoObject) {
        realmObject.getBlocksVerso().add(index, blocksVersoObject.realmObject);
    }

    /**
     * Same clear-then-fill rule as setBlocksVerso, applied to the recto list.
     */
    public void setBlocksRecto(List<Block> blocksRecto) {
        RealmList<RealmBlock> relationList = (RealmList<RealmBlock>)realmObject.getBlocksRecto();
        relationList.clear();
        if (blocksRecto == null) {
            return;
        }
        for (AbstractBlock item : blocksRecto) {
            relationList.add(item.realmObject);
        }
    }


    /**
     * Appends to the recto list only, with no back reference on the block.
     */
    public void addBlocksRectoObject(Block blocksRectoObject) {
        realmObject.getBlocksRecto().add(blocksRectoObject.realmObject);
    }

    public void addBlocksRectoList(List<Block> blocksRectoList) {
        for (Block blocksRectoObject : blocksRectoList) {
            realmObject.getBlocksRecto().add(blocksRectoObject.realmObject);
        }
    }

    public void removeBlocksRectoObject(Block blocksRectoObject) {
        realmObject.getBlocksRecto().remove(blocksRectoObject.realmObject);
    }

    public void removeBlocksRectoList(List<Block> blocksRectoList) {
        for (Block blocksRectoObject : blocksRectoList) {
            realmObject.getBlocksRecto().remove(blocksRectoObject.realmObject);
        }
    }

    public void insertBlocksRectoObject(int index, Block blocksRectoObject) {
        realmObject.getBlocksRecto().add(index, blocksRectoObject.realmObject);
    }

    /**
     * Called from the notion side. The contains check keeps the notion from being listed twice,
     * and it does not call back, which avoids endless mutual calls.
     */
    protected void setRelatedSequenceNotionsInverseRelationship(AbstractSequenceNotion sequenceNotion) {
        if (!realmObject.getRelatedSequenceNotions().contains(sequenceNotion.realmObject)) {
            realmObject.getRelatedSequenceNotions().add(sequenceNotion.realmObject);
        }
    }


    /**
     * First removes this card from every current notion's cards list, then empties this list, then
     * adds each new notion and asks it to record this card. For example, replacing [A, B] with [B,
     * C] makes A and B drop the card. B and C then each record it again.
     */
    public void setRelatedSequenceNotions(List<SequenceNotion> relatedSequenceNotions) {
        RealmList<RealmSequenceNotion> relationList = (RealmList<RealmSequenceNotion>)realmObject.getRelatedSequenceNotions();
        for (RealmSequenceNotion item : relationList) {
            item.getCards().remove(this.realmObject);
        }
        relationList.clear();
        if (relatedSequenceNotions == null) {
            return;
        }
        for (AbstractSequenceNotion item : relatedSequenceNotions) {
            relationList.add(item.realmObject);
            item.setCardsInverseRelationship(this);
        }
    }


    /**
     * Appends on this side, then asks the notion to add this card to its cards list.
     */
    public void addRelatedSequenceNotionsObject(SequenceNotion relatedSequenceNotionsObject) {
        realmObject.getRelatedSequenceNotions().add(relatedSequenceNotionsObject.realmObject);
        relatedSequenceNotionsObject.setCardsInverseRelationship(this);
    }

    public void addRelatedSequenceNotionsList(List<SequenceNotion> relatedSequenceNotionsList) {
        for (SequenceNotion relatedSequenceNotionsObject : relatedSequenceNotionsList) {
            realmObject.getRelatedSequenceNotions().add(relatedSequenceNotionsObject.realmObject);
            relatedSequenceNotionsObject.setCardsInverseRelationship(this);
        }
    }

    /**
     * The card is taken out of the notion's stored cards list only when the notion was actually
     * removed here. That edit goes straight to the notion's Realm list rather than through an
     * inverse setter.
     */
    public void removeRelatedSequenceNotionsObject(SequenceNotion relatedSequenceNotionsObject) {
        if (realmObject.getRelatedSequenceNotions().remove(relatedSequenceNotionsObject.realmObject)) {
            relatedSequenceNotionsObject.realmObject.getCards().remove(realmObject);
        }
    }

    public void removeRelatedSequenceNotionsList(List<SequenceNotion> relatedSequenceNotionsList) {
        for (SequenceNotion relatedSequenceNotionsObject : relatedSequenceNotionsList) {
            if (realmObject.getRelatedSequenceNotions().remove(relatedSequenceNotionsObject.realmObject)) {
                relatedSequenceNotionsObject.realmObject.getCards().remove(realmObject);
            }
        }
    }

    /**
     * Inserts at the given index, which must lie within 0 to the list size, then lets the notion
     * record this card.
     */
    public void insertRelatedSequenceNotionsObject(int index, SequenceNotion relatedSequenceNotionsObject) {
        realmObject.getRelatedSequenceNotions().add(index, relatedSequenceNotionsObject.realmObject);
        relatedSequenceNotionsObject.setCardsInverseRelationship(this);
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
     * Takes the card out of the old sequence's cards list and stores the new pointer without
     * calling back into the sequence.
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
     * After detaching from the old sequence, the new sequence is asked to list this card, so both
     * ends agree.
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
     * The contains check prevents duplicates when the block side repeats the call.
     */
    @Override
    protected void setCardBlocksInverseRelationship(AbstractBlock block) {
        if (!realmObject.getCardBlocks().contains(block.realmObject)) {
            realmObject.getCardBlocks().add(block.realmObject);
        }
    }
    /**
     * Clears every old block's card pointer, empties the list, then links each new block in both
     * directions.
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
     * The back pointer is cleared only when the block was really in the list.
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
    /**
     * Inserts at the index, then points the block back to this card.
     */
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
