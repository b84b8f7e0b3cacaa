/*
 * Wraps a stored Realm level of a words picker sequence. Plain fields such as the images, uid,
 * position, introduction and timestamp pass straight to the record, while the correct and wrong
 * word sets are stored as archived strings and exposed as cached ArchivableObjects. updateWithMap
 * applies only keys that are present with non-null values. isUpToDate returns true when the stored
 * timestamp is at least the given one. The sequence link is kept in step on both sides:
 * setSequence updates this record and calls the picker's setLevelsInverseRelationship, while
 * setSequenceInverseRelationship changes only this side. delete detaches the sequence before
 * removing the record.
 */
package com.cylelix.lom.data.model.definition;

import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.archive.ArchivableObject;
import com.cylelix.lom.data.archive.ObjectArchiver;
import com.cylelix.lom.data.model.RootObject;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.impl.SequenceWordsPicker;
import com.cylelix.lom.data.model.impl.SequenceWordsPickerLevel;
import com.cylelix.lom.data.model.realm.RealmSequenceWordsPickerLevel;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractSequenceWordsPickerLevel extends RootObject {
  
    public static final String ENTITY_NAME = "SequenceWordsPickerLevel";
    public static final Class REALM_CLASS = RealmSequenceWordsPickerLevel.class;
    public static final String SEQUENCE_RELATIONSHIP = "sequence";
    public static final String BACKGROUND_IMAGE_ATTRIBUTE = "backgroundImage";
    public static final String CURSOR_IMAGE_ATTRIBUTE = "cursorImage";
    public static final String CORRECT_WORDS_ATTRIBUTE = "correctWords";
    public static final String UID_ATTRIBUTE = "uid";
    public static final String WRONG_WORDS_ATTRIBUTE = "wrongWords";
    public static final String POSITION_ATTRIBUTE = "position";
    public static final String INTRODUCTION_ATTRIBUTE = "introduction";
    public static final String TIMESTAMP_ATTRIBUTE = "timestamp";
    
    public static final String BACKGROUND_IMAGE_KEY = "backgroundImage";
    public static final String CURSOR_IMAGE_KEY = "cursorImage";
    public static final String CORRECT_WORDS_KEY = "correctWords";
    public static final String UID_KEY = "id";
    public static final String WRONG_WORDS_KEY = "wrongWords";
    public static final String POSITION_KEY = "order";
    public static final String INTRODUCTION_KEY = "introduction";
    public static final String TIMESTAMP_KEY = "timestamp";
    
    
    /**
     * Only "sequence" has a key mapping, to "sequence"; the relationships table has no entries, so
     * relationshipsMapping returns null for every name.
     */
    public static String relationshipsKeyMapping(String relationship) {
        return mapRelationshipsKeyMapping.get(relationship);
    }
    
    public static String relationshipsMapping(String relationship) {
        return mapRelationshipsMapping.get(relationship);
    }
    
    
    private static Map<String, String> mapRelationshipsMapping;
    
    private static Map<String, String> mapRelationshipsKeyMapping;
    
    static {
        mapRelationshipsMapping = new HashMap<>();
        mapRelationshipsKeyMapping = new HashMap<>();
        mapRelationshipsKeyMapping.put(SEQUENCE_RELATIONSHIP, "sequence");
    }
    
    
    protected RealmSequenceWordsPickerLevel realmObject;
    
    protected AbstractSequenceWordsPickerLevel(RealmSequenceWordsPickerLevel realmObject) {
        this.realmObject = realmObject;
    }
    
    @Override
    public void configureWithDefaultValues() {
      // Position and timestamp default to zero, so a new level counts as up to date only against a
      // timestamp of zero or less.
      setPosition(0);
      setTimestamp(0L);
    }
    
    @Override
    public void updateWithMap(Map<String, Object> map) {
        // Keys differ from attribute names for uid ("id") and position ("order"). Both word lists
        // are made archivable and then archived into the record by their setters, and the
        // timestamp goes through longFromObject. For example, {"id": "l1", "timestamp": 1500} sets
        // the uid and timestamp and leaves every other field unchanged.
        Object object;
    
        object = map.get(UID_KEY);
        if (object != null)
            setUid(ValuesUtils.stringFromObject(object));
    
        object = map.get(WRONG_WORDS_KEY);
        if (object != null)
            setWrongWords(ObjectArchiver.makeObjectArchivable(object));
    
        object = map.get(CURSOR_IMAGE_KEY);
        if (object != null)
            setCursorImage(ValuesUtils.stringFromObject(object));
    
        object = map.get(CORRECT_WORDS_KEY);
        if (object != null)
            setCorrectWords(ObjectArchiver.makeObjectArchivable(object));
    
        object = map.get(BACKGROUND_IMAGE_KEY);
        if (object != null)
            setBackgroundImage(ValuesUtils.stringFromObject(object));
    
        object = map.get(POSITION_KEY);
        if (object != null)
            setPosition(ValuesUtils.integerFromObject(object));
    
        object = map.get(INTRODUCTION_KEY);
        if (object != null)
            setIntroduction(ValuesUtils.stringFromObject(object));
    
        object = map.get(TIMESTAMP_KEY);
        if (object != null)
            setTimestamp(ValuesUtils.longFromObject(object));
    }
    
    @Override
    public Map<String, Object> convertToMap() { return null; }
    
    public int compareTo(SequenceWordsPickerLevel object) {
        // Sorts in ascending order of position: levels at 4 and 1 compare positive, so the level
        // at 1 comes first.
        return new Long(getPosition()).compareTo(new Long(object.getPosition()));
    }
    
    @Override
    public void delete() {
    
        // Clearing the sequence first removes the record from the picker's levels list before the
        // record is deleted.
        setSequence(null);
    
      realmObject.deleteFromRealm();
    }
    
    @Override
    public boolean isRealmObjectValid() {
        return realmObject.isValid();
    }
    
    @Override
    public boolean isUpToDate(long timestamp) {
        // Equal timestamps count as current: a stored 1500 checked against 1500 gives true, and
        // against 1501 gives false.
        return getTimestamp() >= timestamp;
    }
    
    @Override
    public String getUid() {
        return realmObject.getUid();
    }
    
    /**
     * Decoded wrong words held per wrapper. Only the first read and setWrongWords set it, so once
     * it is cached, changes written to the record by other means are not seen.
     */
    protected ArchivableObject cachedWrongWords;
    
    public ArchivableObject getWrongWords() {
        // Unarchives only when the cache is empty, that is on the first read or after a null was
        // set.
        if (cachedWrongWords == null)
            cachedWrongWords = ObjectArchiver.unarchiveObject(realmObject.getWrongWords());
        return cachedWrongWords;
    }
    
    public String getCursorImage() {
        return realmObject.getCursorImage();
    }
    
    /**
     * Same caching rule as for the wrong words, applied to the correct words.
     */
    protected ArchivableObject cachedCorrectWords;
    
    public ArchivableObject getCorrectWords() {
        if (cachedCorrectWords == null)
            cachedCorrectWords = ObjectArchiver.unarchiveObject(realmObject.getCorrectWords());
        return cachedCorrectWords;
    }
    
    public String getBackgroundImage() {
        return realmObject.getBackgroundImage();
    }
    
    public int getPosition() {
        return realmObject.getPosition();
    }
    
    public String getIntroduction() {
        return realmObject.getIntroduction();
    }
    
    public long getTimestamp() {
        return realmObject.getTimestamp();
    }
    
    public SequenceWordsPicker getSequence() {
        if (realmObject.getSequence() == null)
            return null;
        // Wraps the linked Realm picker through EntitiesFactory; the cast relies on the factory
        // returning a SequenceWordsPicker.
        return (SequenceWordsPicker)EntitiesFactory.entityForRealmObject(realmObject.getSequence());
    }
    
    public void setUid(String uid) {
        realmObject.setUid(uid);
    }
    
    public void setWrongWords(ArchivableObject wrongWords) {
        if (wrongWords == null) {
            // A null value stores the empty string and clears the cache, so the next read
            // unarchives that stored string.
            realmObject.setWrongWords(""); cachedWrongWords = null;
        } else {
            cachedWrongWords = wrongWords;
            realmObject.setWrongWords(ObjectArchiver.archiveObject(wrongWords));
        }
    }
    
    public void setCursorImage(String cursorImage) {
        realmObject.setCursorImage(cursorImage);
    }
    
    /**
     * Same rule as setWrongWords: a non-null value is cached and archived into the record, and a
     * null value stores the empty string.
     */
    public void setCorrectWords(ArchivableObject correctWords) {
        if (correctWords == null) {
            realmObject.setCorrectWords(""); cachedCorrectWords = null;
        } else {
            cachedCorrectWords = correctWords;
            realmObject.setCorrectWords(ObjectArchiver.archiveObject(correctWords));
        }
    }
    
    public void setBackgroundImage(String backgroundImage) {
        realmObject.setBackgroundImage(backgroundImage);
    }
    
    public void setPosition(int position) {
        realmObject.setPosition(position);
    }
    
    public void setIntroduction(String introduction) {
        realmObject.setIntroduction(introduction);
    }
    
    public void setTimestamp(long timestamp) {
        realmObject.setTimestamp(timestamp);
    }
    
    /**
     * Changes only this side: it removes the record from the old picker's levels list, then sets
     * or clears the link. It never calls back into the picker, so the two sides cannot recurse.
     */
    protected void setSequenceInverseRelationship(AbstractSequenceWordsPicker value) {
        if(realmObject.getSequence() != null)
              realmObject.getSequence().getLevels().remove(realmObject);
        if(value == null)
            realmObject.setSequence(null);
        else
            realmObject.setSequence(value.realmObject);
    }
    
    public void setSequence(SequenceWordsPicker value) {
        // Removes the record from the old picker's levels, links the new picker, and has it record
        // this level through setLevelsInverseRelationship. A null value only clears the link.
        if(realmObject.getSequence() != null)
              realmObject.getSequence().getLevels().remove(realmObject);
        if(value == null)
            realmObject.setSequence(null);
        else {
            realmObject.setSequence(value.realmObject);
            value.setLevelsInverseRelationship(this);
        }
    }
    
}
