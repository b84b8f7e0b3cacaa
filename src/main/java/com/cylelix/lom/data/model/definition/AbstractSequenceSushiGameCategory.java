/*
 * Wraps a stored Realm category record of a sushi game sequence and exposes its image, uid, name,
 * position and item count through getters and setters that read and write that record directly.
 * updateWithMap copies the map keys "image", "id", "name" and "order" onto the record and skips
 * keys that are missing or null, so a partial map leaves the other fields as they were. The
 * sequence link and the ordered items list are kept in step on both sides. Each public setter or
 * list method updates this record and then calls the other object's protected inverse-relationship
 * method, which changes only that object's side and so never calls back. delete detaches the
 * sequence, detaches and deletes each item, and only then removes the record.
 */
package com.cylelix.lom.data.model.definition;

import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.model.RootObject;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.impl.SequenceSushiGame;
import com.cylelix.lom.data.model.impl.SequenceSushiGameCategory;
import com.cylelix.lom.data.model.impl.SequenceSushiGameCategoryItem;
import com.cylelix.lom.data.model.realm.RealmSequenceSushiGameCategory;
import com.cylelix.lom.data.model.realm.RealmSequenceSushiGameCategoryItem;
import com.cylelix.lom.data.types.ImmutableList;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractSequenceSushiGameCategory extends RootObject {
  
    public static final String ENTITY_NAME = "SequenceSushiGameCategory";
    public static final Class REALM_CLASS = RealmSequenceSushiGameCategory.class;
    public static final String SEQUENCE_RELATIONSHIP = "sequence";
    public static final String ITEMS_RELATIONSHIP = "items";
    public static final String IMAGE_ATTRIBUTE = "image";
    public static final String UID_ATTRIBUTE = "uid";
    public static final String NAME_ATTRIBUTE = "name";
    public static final String POSITION_ATTRIBUTE = "position";
    public static final String ITEMS_COUNT_ATTRIBUTE = "itemsCount";
    
    public static final String IMAGE_KEY = "image";
    public static final String UID_KEY = "id";
    public static final String NAME_KEY = "name";
    public static final String POSITION_KEY = "order";
    public static final String ITEMS_COUNT_KEY = "itemsCount";
    
    
    /**
     * Looks up the foreign-key name for a relationship. Only "sequence" is registered, mapped to
     * "sequence_sushi_game_id", so "items" or any unknown name yields null.
     */
    public static String relationshipsKeyMapping(String relationship) {
        return mapRelationshipsKeyMapping.get(relationship);
    }
    
    /**
     * Only "items" is registered here, so "sequence" or any unknown name returns null.
     */
    public static String relationshipsMapping(String relationship) {
        return mapRelationshipsMapping.get(relationship);
    }
    
    
    private static Map<String, String> mapRelationshipsMapping;
    
    private static Map<String, String> mapRelationshipsKeyMapping;
    
    static {
        mapRelationshipsMapping = new HashMap<>();
        mapRelationshipsKeyMapping = new HashMap<>();
        mapRelationshipsKeyMapping.put(SEQUENCE_RELATIONSHIP, "sequence_sushi_game_id");
        mapRelationshipsMapping.put(ITEMS_RELATIONSHIP, "items");
    }
    
    
    /**
     * Every accessor dereferences this record without a null check, so it must be non-null for the
     * wrapper to work.
     */
    protected RealmSequenceSushiGameCategory realmObject;
    
    protected AbstractSequenceSushiGameCategory(RealmSequenceSushiGameCategory realmObject) {
        this.realmObject = realmObject;
    }
    
    @Override
    public void configureWithDefaultValues() {
      // Only position and item count get defaults, both zero; image, uid and name are not touched
      // here.
      setPosition(0);
      setItemsCount(0L);
    }
    
    @Override
    public void updateWithMap(Map<String, Object> map) {
        // Map keys differ from attribute names for uid ("id") and position ("order"). For example,
        // {"id": "c1", "order": 3} sets the uid and the position and leaves the image and name
        // unchanged. itemsCount is never read from the map.
        Object object;
    
        object = map.get(IMAGE_KEY);
        if (object != null)
            setImage(ValuesUtils.stringFromObject(object));
    
        object = map.get(UID_KEY);
        if (object != null)
            setUid(ValuesUtils.stringFromObject(object));
    
        object = map.get(NAME_KEY);
        if (object != null)
            setName(ValuesUtils.stringFromObject(object));
    
        object = map.get(POSITION_KEY);
        if (object != null)
            setPosition(ValuesUtils.integerFromObject(object));
    }
    
    @Override
    public Map<String, Object> convertToMap() { return null; }
    
    public int compareTo(SequenceSushiGameCategory object) {
        // Both positions are widened to Long and compared in ascending order; for example,
        // positions 2 and 5 give a negative result, so the category at 2 sorts first.
        return new Long(getPosition()).compareTo(new Long(object.getPosition()));
    }
    
    @Override
    public void delete() {
    
        // Clearing the sequence first removes this record from the sequence's category list, so
        // the parent keeps no entry for a record about to be deleted.
        setSequence(null);
    
        // The loop runs over a list newly built by getItems. Each setCategory(null) removes the
        // item from the Realm list, but that does not change the list being iterated.
        for(SequenceSushiGameCategoryItem entry: getItems()) {
            entry.setCategory(null);
            entry.delete();
        }
    
      // The record is deleted last, after all the relationship cleanup above has run on a
      // still-valid record.
      realmObject.deleteFromRealm();
    }
    
    @Override
    public boolean isRealmObjectValid() {
        return realmObject.isValid();
    }
    
    public String getImage() {
        return realmObject.getImage();
    }
    
    @Override
    public String getUid() {
        return realmObject.getUid();
    }
    
    public String getName() {
        return realmObject.getName();
    }
    
    public int getPosition() {
        return realmObject.getPosition();
    }
    
    public long getItemsCount() {
        return realmObject.getItemsCount();
    }
    
    public SequenceSushiGame getSequence() {
        if (realmObject.getSequence() == null)
            return null;
        // Wraps the linked Realm sequence through EntitiesFactory; the cast relies on the factory
        // returning a SequenceSushiGame for that record.
        return (SequenceSushiGame)EntitiesFactory.entityForRealmObject(realmObject.getSequence());
    }
    
    public ImmutableList<SequenceSushiGameCategoryItem> getItems() {
      // Builds a new list of wrappers on each call, in the Realm list's order. Use the add, remove
      // and insert methods to change the stored items; changes made after the call do not show in
      // a list already returned.
      List<SequenceSushiGameCategoryItem> list = new ArrayList<>();
      for(RealmSequenceSushiGameCategoryItem realmObject: realmObject.getItems())
        list.add((SequenceSushiGameCategoryItem) EntitiesFactory.entityForRealmObject(realmObject));
        return new ImmutableList<>(list);
    }
    
    public void setImage(String image) {
        realmObject.setImage(image);
    }
    
    public void setUid(String uid) {
        realmObject.setUid(uid);
    }
    
    public void setName(String name) {
        realmObject.setName(name);
    }
    
    public void setPosition(int position) {
        realmObject.setPosition(position);
    }
    
    public void setItemsCount(long itemsCount) {
        realmObject.setItemsCount(itemsCount);
    }
    
    /**
     * Changes only this side: it removes the record from the old sequence's category list, then
     * sets or clears the link. It does not call back into the sequence, so the two sides cannot
     * recurse.
     */
    protected void setSequenceInverseRelationship(AbstractSequenceSushiGame value) {
        if(realmObject.getSequence() != null)
              realmObject.getSequence().getSushiGameCategories().remove(realmObject);
        if(value == null)
            realmObject.setSequence(null);
        else
            realmObject.setSequence(value.realmObject);
    }
    
    public void setSequence(SequenceSushiGame value) {
        // Removes this record from the old sequence's list, links the new sequence, and lets it
        // record this category through its inverse method. A null value only clears the link.
        if(realmObject.getSequence() != null)
              realmObject.getSequence().getSushiGameCategories().remove(realmObject);
        if(value == null)
            realmObject.setSequence(null);
        else {
            realmObject.setSequence(value.realmObject);
            value.setSushiGameCategoriesInverseRelationship(this);
        }
    }
    
    protected void setItemsInverseRelationship(AbstractSequenceSushiGameCategoryItem value) {
            // Adds the item only if it is absent, so linking the same item to this category twice
            // leaves one entry.
            if(!realmObject.getItems().contains(value.realmObject))
              realmObject.getItems().add(value.realmObject);
    }
  
    public void setItems(List<SequenceSushiGameCategoryItem> items) {
      RealmList<RealmSequenceSushiGameCategoryItem> set = realmObject.getItems();
    
      // Each current item loses its category link before the list is cleared, so replaced items do
      // not keep pointing at this category.
      for(RealmSequenceSushiGameCategoryItem realmItem: set)
        realmItem.setCategory(null);
      set.clear();
    
      // A null list leaves the category with no items.
      if (items == null) return;
      for(AbstractSequenceSushiGameCategoryItem item: items) {
        set.add(item.realmObject);
        // Each item's inverse method removes its record from any other category's list and links
        // it here. Items that were already in this category were unlinked above, so nothing is
        // removed from this list again.
        item.setCategoryInverseRelationship(this);
      }
    }
  
    public void addItemsObject(SequenceSushiGameCategoryItem item) {
      // The item is appended without a duplicate check. If it was already in this category, the
      // inverse method's remove drops the first, earlier occurrence, so the item in effect moves
      // to the end.
      realmObject.getItems().add(item.realmObject);
      item.setCategoryInverseRelationship(this);
    }
  
    public void addItemsList(List<SequenceSushiGameCategoryItem> items) {
      RealmList<RealmSequenceSushiGameCategoryItem> set = realmObject.getItems();
    
      // Applies the same per-item steps as addItemsObject, in list order; a null list throws when
      // the loop starts.
      for(SequenceSushiGameCategoryItem item: items) {
        set.add(item.realmObject);
        item.setCategoryInverseRelationship(this);
      }
    }
  
    public void removeItemsObject(SequenceSushiGameCategoryItem item) {
        // The item's category is cleared only if its record was actually in this list, so removing
        // an item that belongs to another category leaves it untouched.
        if (realmObject.getItems().remove(item.realmObject))
            item.setCategoryInverseRelationship(null);
    }
    
    public void removeItemsList(List<SequenceSushiGameCategoryItem> items) {
      RealmList<RealmSequenceSushiGameCategoryItem> set = realmObject.getItems();
      // Same rule per item: only records that were actually removed have their category link
      // cleared.
      for(SequenceSushiGameCategoryItem item: items)
        if (set.remove(item.realmObject))
          item.setCategoryInverseRelationship(null);
    }
  
    public void insertItemsObject(int index, SequenceSushiGameCategoryItem item) {
      // The index follows List.add(int, E), so it must be between 0 and the current size
      // inclusive, otherwise the call fails.
      realmObject.getItems().add(index, item.realmObject);
      item.setCategoryInverseRelationship(this);
    }
    
}
