/*
 * Wraps a stored Realm item of a sushi game category. The uid and type are plain strings, while
 * the value is kept in the record as an archived string and exposed as an ArchivableObject that is
 * decoded once and cached. updateWithMap reads the keys "id", "type" and "value" and skips any
 * that are missing or null. The category link is kept in step on both sides: setCategory updates
 * this record and then calls the category's protected setItemsInverseRelationship, while
 * setCategoryInverseRelationship changes only this side. delete detaches the category before
 * removing the record.
 */
package com.cylelix.lom.data.model.definition;

import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.archive.ArchivableObject;
import com.cylelix.lom.data.archive.ObjectArchiver;
import com.cylelix.lom.data.model.RootObject;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.impl.SequenceSushiGameCategory;
import com.cylelix.lom.data.model.realm.RealmSequenceSushiGameCategoryItem;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractSequenceSushiGameCategoryItem extends RootObject {
  
    public static final String ENTITY_NAME = "SequenceSushiGameCategoryItem";
    public static final Class REALM_CLASS = RealmSequenceSushiGameCategoryItem.class;
    public static final String CATEGORY_RELATIONSHIP = "category";
    public static final String TYPE_ATTRIBUTE = "type";
    public static final String VALUE_ATTRIBUTE = "value";
    public static final String UID_ATTRIBUTE = "uid";
    
    public static final String TYPE_KEY = "type";
    public static final String VALUE_KEY = "value";
    public static final String UID_KEY = "id";
    
    
    /**
     * Only "category" has a key mapping, to "sequence_sushi_game_category_id". The other table
     * stays empty, so relationshipsMapping returns null for every name.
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
        mapRelationshipsKeyMapping.put(CATEGORY_RELATIONSHIP, "sequence_sushi_game_category_id");
    }
    
    
    protected RealmSequenceSushiGameCategoryItem realmObject;
    
    protected AbstractSequenceSushiGameCategoryItem(RealmSequenceSushiGameCategoryItem realmObject) {
        this.realmObject = realmObject;
    }
    
    @Override
    public void configureWithDefaultValues() {
    }
    
    @Override
    public void updateWithMap(Map<String, Object> map) {
        Object object;
    
        object = map.get(UID_KEY);
        if (object != null)
            setUid(ValuesUtils.stringFromObject(object));
    
        object = map.get(TYPE_KEY);
        if (object != null)
            setType(ValuesUtils.stringFromObject(object));
    
        // The raw map value is first made archivable; setValue then archives it into the record's
        // string and caches the archivable form.
        object = map.get(VALUE_KEY);
        if (object != null)
            setValue(ObjectArchiver.makeObjectArchivable(object));
    }
    
    @Override
    public Map<String, Object> convertToMap() { return null; }
    
    
    @Override
    public void delete() {
    
        // Clearing the category first removes this record from that category's items list, so the
        // category keeps no entry for a deleted record.
        setCategory(null);
    
      realmObject.deleteFromRealm();
    }
    
    @Override
    public boolean isRealmObjectValid() {
        return realmObject.isValid();
    }
    
    @Override
    public String getUid() {
        return realmObject.getUid();
    }
    
    public String getType() {
        return realmObject.getType();
    }
    
    /**
     * Decoded value held per wrapper instance. Only the first read and setValue set it, so once it
     * is cached, changes written to the record by other means are not seen.
     */
    protected ArchivableObject cachedValue;
    
    public ArchivableObject getValue() {
        // Unarchives only when the cache is empty, that is on the first read or after
        // setValue(null) cleared it.
        if (cachedValue == null)
            cachedValue = ObjectArchiver.unarchiveObject(realmObject.getValue());
        return cachedValue;
    }
    
    public SequenceSushiGameCategory getCategory() {
        if (realmObject.getCategory() == null)
            return null;
        return (SequenceSushiGameCategory)EntitiesFactory.entityForRealmObject(realmObject.getCategory());
    }
    
    public void setUid(String uid) {
        realmObject.setUid(uid);
    }
    
    public void setType(String type) {
        realmObject.setType(type);
    }
    
    public void setValue(ArchivableObject value) {
        if (value == null) {
            // A null value stores the empty string and drops the cache, so the next getValue
            // unarchives that stored string.
            realmObject.setValue(""); cachedValue = null;
        } else {
            cachedValue = value;
            realmObject.setValue(ObjectArchiver.archiveObject(value));
        }
    }
    
    /**
     * Changes only this side: it removes the record from the old category's items, then sets or
     * clears the link, without calling back into the category.
     */
    protected void setCategoryInverseRelationship(AbstractSequenceSushiGameCategory value) {
        if(realmObject.getCategory() != null)
              realmObject.getCategory().getItems().remove(realmObject);
        if(value == null)
            realmObject.setCategory(null);
        else
            realmObject.setCategory(value.realmObject);
    }
    
    public void setCategory(SequenceSushiGameCategory value) {
        if(realmObject.getCategory() != null)
              realmObject.getCategory().getItems().remove(realmObject);
        if(value == null)
            realmObject.setCategory(null);
        else {
            realmObject.setCategory(value.realmObject);
            // The old category dropped the record above, and setItemsInverseRelationship adds it
            // only if absent. So setting the same category again leaves one entry, moved to the
            // end of the list.
            value.setItemsInverseRelationship(this);
        }
    }
    
}
