/*
 * Wraps a stored RealmCard record as a card entity whose scalar accessors read and write the
 * record directly. A card points to at most one sequence and holds an ordered list of block
 * records. Both links are kept two-way: the public setters and the add, remove and insert methods
 * change this card's record and call the other side's inverse hook, while the protected inverse
 * hooks change only one side so the classes do not recurse. updateWithMap applies id, order and
 * timestamp, and delete unlinks sequence and blocks before removing the record.
 */
package com.cylelix.lom.data.model.definition;

import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.model.RootObject;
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

public abstract class AbstractCard extends RootObject {

    // region Realm

    public static final Class REALM_CLASS = RealmCard.class;
    protected RealmCard realmObject;

    // endregion

    // region Entity

    public static final String ENTITY_NAME = "Card";

    /**
     * Network keys differ from attribute names for some fields: displayed arrives as
     * "is_displayed", uid as "id", position as "order".
     */
    public static final String DISPLAYED_ATTRIBUTE = "displayed";
    public static final String LAYOUT_ATTRIBUTE = "layout";
    public static final String UID_ATTRIBUTE = "uid";
    public static final String POSITION_ATTRIBUTE = "position";
    public static final String TYPE_ATTRIBUTE = "type";
    public static final String TIMESTAMP_ATTRIBUTE = "timestamp";

    // endregion

    // region Network

    public static final String DISPLAYED_KEY = "is_displayed";
    public static final String LAYOUT_KEY = "layout";
    public static final String UID_KEY = "id";
    public static final String POSITION_KEY = "order";
    public static final String TYPE_KEY = "type";
    public static final String TIMESTAMP_KEY = "timestamp";

    // endregion

    // region Relationships

    public static final String SEQUENCE_RELATIONSHIP = "sequence";
    public static final String CARD_BLOCKS_RELATIONSHIP = "cardBlocks";

    /**
     * Maps relationship names to network keys: "sequence" to "set" and "cardBlocks" to "Block";
     * other names give null.
     */
    private static Map<String,String> mapRelationshipsKeyMapping = new HashMap<>();
    static {
        mapRelationshipsKeyMapping.put(SEQUENCE_RELATIONSHIP, "set");
        mapRelationshipsKeyMapping.put(CARD_BLOCKS_RELATIONSHIP, "Block");
    }
    public static String relationshipsKeyMapping(String key) {
        return mapRelationshipsKeyMapping.get(key);
    }

    /**
     * No entries are put into this map here, so relationshipsMapping returns null for every name.
     */
    private static Map<String,String> mapRelationshipsMapping = new HashMap<>();
    public static String relationshipsMapping(String relationship) {
        return mapRelationshipsMapping.get(relationship);
    }

    // endregion

    // region Constructor

    protected AbstractCard(RealmCard realmObject) {
        this.realmObject = realmObject;
    }

    // endregion

    // region RootObject

    @Override
    public void configureWithDefaultValues() {
        setDisplayed(false);
        setLayout(0);
        setPosition(0);
        setType(0);
        setTimestamp(0);
    }

    /**
     * Reads only id, order and timestamp, each only when present and non-null; other keys are
     * ignored.
     */
    @Override
    public void updateWithMap(Map<String, Object> map) {
        Object objectForUid = map.get(UID_KEY);
        if (objectForUid != null) {
            setUid(ValuesUtils.stringFromObject(objectForUid));
        }
        Object objectForPosition = map.get(POSITION_KEY);
        if (objectForPosition != null) {
            setPosition(ValuesUtils.integerFromObject(objectForPosition));
        }
        Object objectForTimestamp = map.get(TIMESTAMP_KEY);
        if (objectForTimestamp != null) {
            setTimestamp(ValuesUtils.longFromObject(objectForTimestamp));
        }
    }

    @Override
    public Map<String, Object> convertToMap() {
        return null;
    }

    /**
     * Unlinks in order: the sequence first, then setCardBlocks(null) clears each block's card link
     * and empties the list, and only then is the record deleted.
     */
    @Override
    public void delete() {
        //cancel outgoing relationships
        setSequence(null);
        setCardBlocks(null);

        //delete
        this.realmObject.deleteFromRealm();
    }

    @Override
    public String getUid() {
        return this.realmObject.getUid();
    }

    @Override
    public boolean isRealmObjectValid() {
        return this.realmObject.isValid();
    }

    /**
     * True when the stored timestamp is at least the given one: stored 100 gives true for 100 and
     * false for 101.
     */
    @Override
    public boolean isUpToDate(long timestamp) {
        return this.getTimestamp() >= timestamp;
    }

    // endregion

    // region Sorting

    public int compareTo(Card anotherCard) {

        return (new Long(getPosition())).compareTo(new Long(anotherCard.getPosition()));
    }

    // endregion

    // region Getters

    public boolean isDisplayed() {
        return this.realmObject.isDisplayed();
    }

    public int getLayout() {
        return this.realmObject.getLayout();
    }

    public int getPosition() {
        return this.realmObject.getPosition();
    }

    public int getType() {
        return this.realmObject.getType();
    }

    public long getTimestamp() {
        return this.realmObject.getTimestamp();
    }

    // endregion

    // region Getters Relationships

    public Sequence getSequence() {
        if (this.realmObject.getSequence() == null)
            return null;

        return (Sequence) EntitiesFactory.entityForRealmObject(this.realmObject.getSequence());
    }

    /**
     * Builds a fresh list on each call, wrapping each block record through EntitiesFactory in list
     * order; the returned list is detached from the record, so changes must go through the setters
     * below.
     */
    public ImmutableList<Block> getCardBlocks() {
        List<Block> array = new ArrayList<>();
        for (RealmBlock realmObject : this.realmObject.getCardBlocks()) {
            array.add((Block) EntitiesFactory.entityForRealmObject(realmObject));
        }
        return new ImmutableList<>(array);
    }

    // endregion

    // region Setters

    public void setDisplayed(boolean displayed) {
        this.realmObject.setDisplayed(displayed);
    }

    public void setLayout(int layout) {
        this.realmObject.setLayout(layout);
    }

    public void setUid(String uid) {
        this.realmObject.setUid(uid);
    }

    public void setPosition(int position) {
        this.realmObject.setPosition(position);
    }

    public void setType(int type) {
        this.realmObject.setType(type);
    }

    public void setTimestamp(long timestamp) {
        this.realmObject.setTimestamp(timestamp);
    }

    // endregion

    // region Setters Relationships

    protected void setSequenceInverseRelationship(AbstractSequence object) {
        // Called by the sequence side: leaves the previous sequence's card list and stores the
        // link without adding to the new sequence's list.
        if (this.realmObject.getSequence() != null) {
            this.realmObject.getSequence().getCards().remove(this.realmObject);
        }
        if (object == null) {
            this.realmObject.setSequence(null);
        } else {
            this.realmObject.setSequence(object.realmObject);
        }
    }

    /**
     * Leaves the old sequence's card list, stores the link, then hands this card to the sequence's
     * inverse hook; null only detaches.
     */
    public void setSequence(Sequence sequence) {
        if (this.realmObject.getSequence() != null) {
            this.realmObject.getSequence().getCards().remove(this.realmObject);
        }
        if (sequence == null) {
            this.realmObject.setSequence(null);
        } else {
            this.realmObject.setSequence(sequence.realmObject);
            sequence.setCardsInverseRelationship(this);
        }
    }

    protected void setCardBlocksInverseRelationship(AbstractBlock object) {
        // Reached from Block.setCard after the block already points here; the contains check keeps
        // the block from being listed twice.
        if (!this.realmObject.getCardBlocks().contains(object.realmObject)) {
            this.realmObject.getCardBlocks().add(object.realmObject);
        }
    }

    public void setCardBlocks(List<Block> array) {
        RealmList<RealmBlock> realmArray = this.realmObject.getCardBlocks();

        // Old blocks are detached at record level rather than through setCard, which would remove
        // them from this same list while it is being iterated.
        for (RealmBlock realmObject : realmArray) {
            realmObject.setCard(null);
        }
        realmArray.clear();

        if (array == null)
            return;

        // Each block is appended, then the inverse hook points it at this card and drops it from
        // the list of any card it still belonged to.
        for (AbstractBlock object : array) {
            realmArray.add(object.realmObject);
            object.setCardInverseRelationship(this);
        }
    }

    /**
     * Appends and links the block; the inverse hook also removes it from its previous card's list.
     */
    public void addCardBlocksObject(Block object) {
        this.realmObject.getCardBlocks().add(object.realmObject);
        object.setCardInverseRelationship(this);
    }

    public void addCardBlocksList(List<Block> array) {
        for (Block object : array) {
            this.realmObject.getCardBlocks().add(object.realmObject);
            object.setCardInverseRelationship(this);
        }
    }

    /**
     * The block's link is cleared only when it was actually in this list, so a block belonging
     * elsewhere stays untouched.
     */
    public void removeCardBlocksObject(Block object) {
        if (this.realmObject.getCardBlocks().remove(object.realmObject)) {
            object.setCardInverseRelationship(null);
        }
    }

    public void removeCardBlocksList(List<Block> array) {
        for (Block object : array) {
            if (this.realmObject.getCardBlocks().remove(object.realmObject)) {
                object.setCardInverseRelationship(null);
            }
        }
    }

    /**
     * Inserts at index i under the List.add(int, E) index rules, then links the block through the
     * inverse hook.
     */
    public void insertCardBlocksObject(int i, Block object) {
        this.realmObject.getCardBlocks().add(i, object.realmObject);
        object.setCardInverseRelationship(this);
    }

    // endregion
}
