/*
 * Wraps a stored RealmBlock record as a block entity. Scalar getters and setters read or write
 * that record directly, while subtitles and value are kept in the record as archived strings
 * through ObjectArchiver and cached here in unarchived form. updateWithMap fills fields from a
 * network map, delete detaches the block from its card before removing the record, and compareTo
 * orders blocks by position. The card link is kept on both sides: setCard updates this record and
 * asks the card to list the block, while setCardInverseRelationship, called from the card side,
 * changes only this side.
 */
package com.cylelix.lom.data.model.definition;

import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.archive.ArchivableObject;
import com.cylelix.lom.data.archive.ObjectArchiver;
import com.cylelix.lom.data.model.RootObject;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.impl.Block;
import com.cylelix.lom.data.model.impl.Card;
import com.cylelix.lom.data.model.realm.RealmBlock;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractBlock extends RootObject {

    // region Realm

    public static final Class REALM_CLASS = RealmBlock.class;
    /**
     * The record every accessor delegates to; the constructor sets it and nothing here reassigns
     * it.
     */
    protected RealmBlock realmObject;

    // endregion

    // region Entity

    public static final String ENTITY_NAME = "Block";

    /**
     * Attribute names are the local field names, while the Network constants below are keys of the
     * incoming map, and some differ: uid arrives as "id", position as "order", and the image size
     * as "width" and "height".
     */
    public static final String POSITION_ATTRIBUTE = "position";
    public static final String IMAGE_WIDTH_ATTRIBUTE = "imageWidth";
    public static final String ZOOMABLE_ATTRIBUTE = "zoomable";
    public static final String FILE_ATTRIBUTE = "file";
    public static final String ACTION_ATTRIBUTE = "action";
    public static final String SUBTITLES_ATTRIBUTE = "subtitles";
    public static final String IMAGE_ATTRIBUTE = "image";
    public static final String URL_ATTRIBUTE = "url";
    public static final String UID_ATTRIBUTE = "uid";
    public static final String RIGHT_ATTRIBUTE = "right";
    public static final String FIT_WIDTH_ATTRIBUTE = "fitWidth";
    public static final String VALUE_ATTRIBUTE = "value";
    public static final String TYPE_ATTRIBUTE = "type";
    public static final String IMAGE_HEIGHT_ATTRIBUTE = "imageHeight";
    public static final String BACKGROUND_ATTRIBUTE = "background";
    public static final String TEXT_ATTRIBUTE = "text";
    public static final String GAP_ATTRIBUTE = "gap";
    public static final String BACKGROUND_INSETS_ATTRIBUTE = "backgroundInsets";

    // endregion

    // region Network

    public static final String POSITION_KEY = "order";
    public static final String IMAGE_WIDTH_KEY = "width";
    public static final String ZOOMABLE_KEY = "zoomable";
    public static final String FILE_KEY = "file";
    public static final String ACTION_KEY = "action";
    public static final String SUBTITLES_KEY = "subtitles";
    public static final String IMAGE_KEY = "image";
    public static final String URL_KEY = "url";
    public static final String UID_KEY = "id";
    public static final String RIGHT_KEY = "right";
    public static final String FIT_WIDTH_KEY = "fitWidth";
    public static final String VALUE_KEY = "value";
    public static final String TYPE_KEY = "type";
    public static final String IMAGE_HEIGHT_KEY = "height";
    public static final String BACKGROUND_KEY = "background";
    public static final String TEXT_KEY = "text";
    public static final String GAP_KEY = "gap";
    public static final String BACKGROUND_INSETS_KEY = "backgroundInsets";

    // endregion

    // region Relationships

    public static final String CARD_RELATIONSHIP = "card";

    /**
     * Maps a relationship name to the key its reference uses in network data: "card" maps to
     * "card_id", and any other name gives null.
     */
    private static Map<String,String> mapRelationshipsKeyMapping = new HashMap<>();
    static {
        mapRelationshipsKeyMapping.put(CARD_RELATIONSHIP, "card_id");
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

    protected AbstractBlock(RealmBlock realmObject) {
        this.realmObject = realmObject;
    }

    // endregion

    // region RootObject

    @Override
    public void configureWithDefaultValues() {
        // Sets image size, fitWidth, type and position to zero or false; every other field keeps
        // whatever the record holds.
        setImageWidth(0.0);
        setFitWidth(false);
        setType(0);
        setImageHeight(0.0);
        setPosition(0);
    }

    /**
     * Applies only keys that are present with a non-null value, so a partial map leaves other
     * fields unchanged. Scalars pass through ValuesUtils conversions, while subtitles and value go
     * through ObjectArchiver.makeObjectArchivable before their setters archive them. Position,
     * type and image size are not read here.
     */
    @Override
    public void updateWithMap(Map<String, Object> map) {
        Object objectForImage = map.get(IMAGE_KEY);
        if (objectForImage != null) {
            setImage(ValuesUtils.stringFromObject(objectForImage));
        }
        Object objectForSubtitles = map.get(SUBTITLES_KEY);
        if (objectForSubtitles != null) {
            setSubtitles(ObjectArchiver.makeObjectArchivable(objectForSubtitles));
        }
        Object objectForFitWidth = map.get(FIT_WIDTH_KEY);
        if (objectForFitWidth != null) {
            setFitWidth(ValuesUtils.booleanFromObject(objectForFitWidth));
        }
        Object objectForRight = map.get(RIGHT_KEY);
        if (objectForRight != null) {
            setRight(ValuesUtils.booleanFromObject(objectForRight));
        }
        Object objectForUrl = map.get(URL_KEY);
        if (objectForUrl != null) {
            setUrl(ValuesUtils.stringFromObject(objectForUrl));
        }
        Object objectForUid = map.get(UID_KEY);
        if (objectForUid != null) {
            setUid(ValuesUtils.stringFromObject(objectForUid));
        }
        Object objectForFile = map.get(FILE_KEY);
        if (objectForFile != null) {
            setFile(ValuesUtils.stringFromObject(objectForFile));
        }
        Object objectForBackground = map.get(BACKGROUND_KEY);
        if (objectForBackground != null) {
            setBackground(ValuesUtils.stringFromObject(objectForBackground));
        }
        Object objectForGap = map.get(GAP_KEY);
        if (objectForGap != null) {
            setGap(ValuesUtils.doubleFromObject(objectForGap));
        }
        Object objectForZoomable = map.get(ZOOMABLE_KEY);
        if (objectForZoomable != null) {
            setZoomable(ValuesUtils.booleanFromObject(objectForZoomable));
        }
        Object objectForAction = map.get(ACTION_KEY);
        if (objectForAction != null) {
            setAction(ValuesUtils.stringFromObject(objectForAction));
        }
        Object objectForText = map.get(TEXT_KEY);
        if (objectForText != null) {
            setText(ValuesUtils.stringFromObject(objectForText));
        }
        Object objectForBackgroundInsets = map.get(BACKGROUND_INSETS_KEY);
        if (objectForBackgroundInsets != null) {
            setBackgroundInsets(ValuesUtils.stringFromObject(objectForBackgroundInsets));
        }
        Object objectForValue = map.get(VALUE_KEY);
        if (objectForValue != null) {
            setValue(ObjectArchiver.makeObjectArchivable(objectForValue));
        }
    }

    @Override
    public Map<String, Object> convertToMap() {
        return null;
    }

    /**
     * Clearing the card link first also removes this record from the card's block list; only then
     * is the record itself deleted.
     */
    @Override
    public void delete() {
        //cancel outgoing relationships
        setCard(null);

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

    // endregion

    // region Sorting

    public int compareTo(Block anotherBlock) {

        // Orders by position ascending, so positions 2 and 5 give a negative result; comparing
        // boxed values instead of subtracting cannot overflow at extreme ints.
        return (new Long(getPosition())).compareTo(new Long(anotherBlock.getPosition()));
    }

    // endregion

    // region Getters

    public double getImageWidth() {
        return this.realmObject.getImageWidth();
    }

    public String getImage() {
        return this.realmObject.getImage();
    }

    /**
     * Holds the subtitles unarchived by the first getSubtitles call, and setSubtitles keeps it in
     * step with the record. A null result is not cached, so the record is unarchived again on the
     * next call.
     */
    protected ArchivableObject cachedSubtitles;
    public ArchivableObject getSubtitles() {
        if(cachedSubtitles == null) cachedSubtitles = ObjectArchiver.unarchiveObject(this.realmObject.getSubtitles());
        return cachedSubtitles;
    }

    public boolean isFitWidth() {
        return this.realmObject.isFitWidth();
    }

    public boolean isRight() {
        return this.realmObject.isRight();
    }

    public int getType() {
        return this.realmObject.getType();
    }

    public double getImageHeight() {
        return this.realmObject.getImageHeight();
    }

    public String getUrl() {
        return this.realmObject.getUrl();
    }

    public String getFile() {
        return this.realmObject.getFile();
    }

    public String getBackground() {
        return this.realmObject.getBackground();
    }

    public double getGap() {
        return this.realmObject.getGap();
    }

    public boolean isZoomable() {
        return this.realmObject.isZoomable();
    }

    public String getAction() {
        return this.realmObject.getAction();
    }

    public int getPosition() {
        return this.realmObject.getPosition();
    }

    public String getText() {
        return this.realmObject.getText();
    }

    public String getBackgroundInsets() {
        return this.realmObject.getBackgroundInsets();
    }

    /**
     * Same caching as subtitles: filled on first getValue, replaced or cleared by setValue.
     */
    protected ArchivableObject cachedValue;
    public ArchivableObject getValue() {
        if(cachedValue == null) cachedValue = ObjectArchiver.unarchiveObject(this.realmObject.getValue());
        return cachedValue;
    }

    // endregion

    // region Getters Relationships

    public Card getCard() {
        // A block without a card yields null; otherwise EntitiesFactory wraps the stored card
        // record as a Card entity.
        if(this.realmObject.getCard() == null)
            return null;

        return (Card) EntitiesFactory.entityForRealmObject(this.realmObject.getCard());
    }

    // endregion

    // region Setters

    public void setImageWidth(double imageWidth) {
        this.realmObject.setImageWidth(imageWidth);
    }

    public void setImage(String image) {
        this.realmObject.setImage(image);
    }

    /**
     * Null stores an empty string and clears the cache. Any other object is cached as given and
     * its archived form written to the record, so later getSubtitles calls return this same
     * instance without unarchiving.
     */
    public void setSubtitles(ArchivableObject array) {
        if(array == null) {
            this.realmObject.setSubtitles("");
            cachedSubtitles = null;
        } else {
            cachedSubtitles = array;
            this.realmObject.setSubtitles(ObjectArchiver.archiveObject(array));
        }

    }

    public void setFitWidth(boolean fitWidth) {
        this.realmObject.setFitWidth(fitWidth);
    }

    public void setRight(boolean right) {
        this.realmObject.setRight(right);
    }

    public void setType(int type) {
        this.realmObject.setType(type);
    }

    public void setImageHeight(double imageHeight) {
        this.realmObject.setImageHeight(imageHeight);
    }

    public void setUrl(String url) {
        this.realmObject.setUrl(url);
    }

    public void setUid(String uid) {
        this.realmObject.setUid(uid);
    }

    public void setFile(String file) {
        this.realmObject.setFile(file);
    }

    public void setBackground(String background) {
        this.realmObject.setBackground(background);
    }

    public void setGap(double gap) {
        this.realmObject.setGap(gap);
    }

    public void setZoomable(boolean zoomable) {
        this.realmObject.setZoomable(zoomable);
    }

    public void setAction(String action) {
        this.realmObject.setAction(action);
    }

    public void setPosition(int position) {
        this.realmObject.setPosition(position);
    }

    public void setText(String text) {
        this.realmObject.setText(text);
    }

    public void setBackgroundInsets(String backgroundInsets) {
        this.realmObject.setBackgroundInsets(backgroundInsets);
    }

    /**
     * Same storage rules as setSubtitles: null stores an empty string and clears the cache, and
     * anything else is cached and archived into the record.
     */
    public void setValue(ArchivableObject object) {
        if(object == null) {
            this.realmObject.setValue("");
            cachedValue = null;
        } else {
            cachedValue = object;
            this.realmObject.setValue(ObjectArchiver.archiveObject(object));
        }
    }

    // endregion

    // region Setters Relationships

    protected void setCardInverseRelationship(AbstractCard object) {
        // Called from the card side, which has already added or removed this block in its own
        // list. The block leaves its previous card's list and resets its own link, but adds
        // nothing to the new card's list, so the two classes do not call each other back.
        if (this.realmObject.getCard() != null) {
            this.realmObject.getCard().getCardBlocks().remove(this.realmObject);
        }
        if (object == null) {
            this.realmObject.setCard(null);
        } else {
            this.realmObject.setCard(object.realmObject);
        }
    }

    /**
     * The block leaves its old card's list, stores the new link, then asks the new card to list
     * it. setCardBlocksInverseRelationship adds only when absent, so calling this twice with the
     * same card leaves one entry. Passing null just detaches.
     */
    public void setCard(Card card) {
        if (this.realmObject.getCard() != null) {
            this.realmObject.getCard().getCardBlocks().remove(this.realmObject);
        }
        if (card == null) {
            this.realmObject.setCard(null);
        } else {
            this.realmObject.setCard(card.realmObject);
            card.setCardBlocksInverseRelationship(this);
        }
    }

    // endregion
}
