/*
 * Wraps one stored RealmSkill record and exposes its fields and its links to other records as
 * entity objects. Incoming data enters through updateWithMap, which reads a map by its external
 * keys and writes only the keys that are present and non-null. Each link is kept consistent on
 * both ends: a public setter changes this record and then calls the other record's protected
 * inverse method, which changes only that side and does not call back. Getters wrap linked Realm
 * records through EntitiesFactory, and the localized title is held both archived in Realm and
 * unarchived in a cache that its setter keeps in step.
 */
package com.cylelix.lom.data.model.definition;

import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.archive.ArchivableObject;
import com.cylelix.lom.data.archive.ObjectArchiver;
import com.cylelix.lom.data.model.RootObject;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.realm.RealmSequenceSkill;
import com.cylelix.lom.data.model.realm.RealmSkill;
import com.cylelix.lom.data.types.ImmutableList;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractSkill extends RootObject {

    public static final String ENTITY_NAME = "Skill";

    public static final String UID_ATTRIBUTE = "uid";
    public static final String TITLE_ATTRIBUTE = "title";
    public static final String LOCALIZED_TITLE_ATTRIBUTE = "localizedTitle";
    public static final String TIMESTAMP_ATTRIBUTE = "timestamp";

    public static final String UID_KEY = "skillId";
    public static final String TITLE_KEY = "title";
    public static final String LOCALIZED_TITLE_KEY = "name";

    public static final String TIMESTAMP_KEY = "timestamp";

    public static final String PARENT_RELATIONSHIP = "parent";

    public static final String CHILDREN_RELATIONSHIP = "children";

    public static final String SEQUENCES_SKILLS_RELATIONSHIP = "sequencesSkills";

    /**
     * Lookup tables for relationship names; only the key table gets an entry, in the static block
     * below.
     */
    private static Map<String, String> mapRelationshipsMapping = new HashMap<>();
    private static Map<String, String> mapRelationshipsKeyMapping = new HashMap<>();

    /**
     * Returns null for any relationship name with no entry, such as PARENT_RELATIONSHIP.
     */
    public static String relationshipsKeyMapping(String relationshipName) { return mapRelationshipsKeyMapping.get(relationshipName); }

    public static String relationshipsMapping(String relationshipName) { return mapRelationshipsMapping.get(relationshipName); }

    public static final Class REALM_CLASS = RealmSkill.class;


    static {
        mapRelationshipsKeyMapping.put(CHILDREN_RELATIONSHIP, "Skill");
    }


    /**
     * Backing Realm record; every getter and setter reads or writes it directly, so on a managed
     * record the setters must run inside a Realm write transaction.
     */
    protected RealmSkill realmObject;

    protected AbstractSkill(RealmSkill realmObject) {
        this.realmObject = realmObject;
    }

    @Override
    public void configureWithDefaultValues() {
        // A zero timestamp makes isUpToDate false for any positive timestamp, for example
        // isUpToDate(1) compares 0 >= 1.
        setTimestamp(0L);
    }

    /**
     * Absent or null keys leave their field unchanged; the "name" key feeds localizedTitle after
     * ObjectArchiver.makeObjectArchivable, and the title field is not set here.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void updateWithMap(Map<String, Object> map) {
        Object object_uid = null;
        object_uid = map.get(UID_KEY);
        if (object_uid != null) {
            setUid(ValuesUtils.stringFromObject(object_uid));
        }
        Object object_title = null;
        object_title = map.get(LOCALIZED_TITLE_KEY);
        if (object_title != null) {
            setLocalizedTitle(ObjectArchiver.makeObjectArchivable(object_title));
        }
        Object object_timestamp = null;
        object_timestamp = map.get(TIMESTAMP_KEY);
        if (object_timestamp != null) {
            setTimestamp(ValuesUtils.longFromObject(object_timestamp));
        }
    }

    /**
     * Unlinks this skill from its parent, its children and its sequence skills before removing the
     * record, so those records no longer reference it; afterwards isRealmObjectValid returns
     * false.
     */
    @Override
    public void delete() {
        setParent(null);
        setChildren(null);
        setSequencesSkills(null);

        this.realmObject.deleteFromRealm();
    }

    @Override
    public boolean isRealmObjectValid() {
        return this.realmObject.isValid();
    }

    /**
     * True when the stored timestamp is at least the given one: stored 100 with 100 gives true,
     * with 101 gives false.
     */
    public boolean isUpToDate(long timestamp) {
        return getTimestamp() >= timestamp;
    }

    public Map<String, Object> convertToMap() {
        return null;
    }

    /**
     * Unarchived form of the stored localized title, filled lazily by getLocalizedTitle and
     * replaced or cleared by setLocalizedTitle.
     */
    protected ArchivableObject cachedLocalizedTitle;

    public String getUid() {
        return this.realmObject.getUid();
    }
    public String getTitle() {
        return this.realmObject.getTitle();
    }
    public ArchivableObject getLocalizedTitle() {
        // Unarchives only when the cache is empty, so later calls reuse the same object until
        // setLocalizedTitle changes it.
        if( this.cachedLocalizedTitle == null ) {
            this.cachedLocalizedTitle = ObjectArchiver.unarchiveObject(this.realmObject.getLocalizedTitle());
        }
        return this.cachedLocalizedTitle;
    }
    public long getTimestamp() {
        return this.realmObject.getTimestamp();
    }
    public com.cylelix.lom.data.model.impl.Skill getParent() {
        RealmSkill skill = this.realmObject.getParent();
        // Returns null for no parent; otherwise the Realm record is wrapped by EntitiesFactory and
        // cast to the Skill entity type.
        return skill != null ? (com.cylelix.lom.data.model.impl.Skill) EntitiesFactory.entityForRealmObject(skill) : null;
    }
    /**
     * Builds a new list on every call, so adding to or removing from the returned list does not
     * change the stored children.
     */
    public ImmutableList<com.cylelix.lom.data.model.impl.Skill> getChildren() {
        RealmList<RealmSkill> list = this.realmObject.getChildren();
        List<com.cylelix.lom.data.model.impl.Skill> entities = new ArrayList<>();
        for( RealmSkill item : list ) {
            entities.add((com.cylelix.lom.data.model.impl.Skill) EntitiesFactory.entityForRealmObject(item));
        }
        return new ImmutableList<>(entities);
    }
    public ImmutableList<com.cylelix.lom.data.model.impl.SequenceSkill> getSequencesSkills() {
        RealmList<RealmSequenceSkill> list = this.realmObject.getSequencesSkills();
        List<com.cylelix.lom.data.model.impl.SequenceSkill> entities = new ArrayList<>();
        for( RealmSequenceSkill item : list ) {
            entities.add((com.cylelix.lom.data.model.impl.SequenceSkill) EntitiesFactory.entityForRealmObject(item));
        }
        return new ImmutableList<>(entities);
    }


    public void setUid(String uid) {
        this.realmObject.setUid(uid);
    }
    public void setTitle(String title) {
        this.realmObject.setTitle(title);
    }
    /**
     * Keeps cache and stored value in step; a null stores the empty string and clears the cache,
     * so the next getLocalizedTitle unarchives the stored value again.
     */
    public void setLocalizedTitle(ArchivableObject localizedTitle) {
        if( localizedTitle != null ) {
            this.cachedLocalizedTitle = localizedTitle;
            this.realmObject.setLocalizedTitle(ObjectArchiver.archiveObject(localizedTitle));
        } else {
            this.realmObject.setLocalizedTitle("");
            this.cachedLocalizedTitle = null;
        }
    }
    public void setTimestamp(long timestamp) {
        this.realmObject.setTimestamp(timestamp);
    }
    /**
     * Called by the parent side: detaches this record from its old parent's children list and sets
     * the new parent without touching the new parent's list, which the caller maintains.
     */
    protected void setParentInverseRelationship(AbstractSkill parent) {
        if( this.realmObject.getParent() != null ) {
            this.realmObject.getParent().getChildren().remove(this.realmObject);
        }
        if( parent == null ) {
            this.realmObject.setParent(null);
        } else {
            this.realmObject.setParent(parent.realmObject);
        }
    }
    /**
     * Removes this record from the old parent's children, points at the new parent, then asks the
     * new parent to add this record; that inverse call adds it only if it is not already listed.
     */
    public void setParent(com.cylelix.lom.data.model.impl.Skill parent) {
        if( this.realmObject.getParent() != null ) {
            this.realmObject.getParent().getChildren().remove(this.realmObject);
        }
        if( parent == null ) {
            this.realmObject.setParent(null);
        } else {
            this.realmObject.setParent(parent.realmObject);
            parent.setChildrenInverseRelationship((AbstractSkill)this);
        }
    }

    /**
     * Adds the child only when absent, so a repeated setParent with the same parent does not list
     * the child twice.
     */
    protected void setChildrenInverseRelationship(AbstractSkill children) {
        if( !this.realmObject.getChildren().contains(children.realmObject) ) {
            this.realmObject.getChildren().add(children.realmObject);
        }
    }
    /**
     * Old children lose their parent link first, so the inverse calls below find no old parent to
     * detach from; a null list just empties the children.
     */
    public void setChildren(List<com.cylelix.lom.data.model.impl.Skill> childrenList) {
        RealmList<RealmSkill> list = this.realmObject.getChildren();
        for( RealmSkill item : list ) {
            item.setParent(null);
        }
        list.clear();
        if( childrenList == null ) {
            return;
        }
        for( AbstractSkill item : childrenList ) {
            // Each new child is detached from any other parent's children list by
            // setParentInverseRelationship.
            list.add(item.realmObject);
            item.setParentInverseRelationship((AbstractSkill)this);
        }
    }
    /**
     * Appends the child, then moves its parent link here, detaching it from its previous parent's
     * children list.
     */
    public void addChildrenObject(com.cylelix.lom.data.model.impl.Skill object) {
        this.realmObject.getChildren().add(object.realmObject);
        object.setParentInverseRelationship((AbstractSkill)this);
    }
    public void addChildrenList(List<com.cylelix.lom.data.model.impl.Skill> list) {
        for( com.cylelix.lom.data.model.impl.Skill item : list ) {
            this.realmObject.getChildren().add(item.realmObject);
            item.setParentInverseRelationship((AbstractSkill)this);
        }
    }
    public void removeChildrenObject(com.cylelix.lom.data.model.impl.Skill object) {
        // The child's parent link is cleared only if it was actually in this list; an unlisted
        // child is left untouched.
        boolean result = this.realmObject.getChildren().remove(object.realmObject);
        if( result ) {
            object.setParentInverseRelationship(null);
        }
    }
    public void removeChildrenList(List<com.cylelix.lom.data.model.impl.Skill> list) {
        for( com.cylelix.lom.data.model.impl.Skill item : list ) {
            boolean result = this.realmObject.getChildren().remove(item.realmObject);
            if( result ) {
                item.setParentInverseRelationship(null);
            }
        }
    }
    /**
     * location follows RealmList.add(int, E) indexing, from 0 to the current size.
     */
    public void insertChildrenObject(int location, com.cylelix.lom.data.model.impl.Skill object) {
        this.realmObject.getChildren().add(location, object.realmObject);
        object.setParentInverseRelationship((AbstractSkill)this);
    }

    /**
     * Adds the sequence skill only when absent, so calls from its own setter do not list it twice.
     */
    protected void setSequencesSkillsInverseRelationship(AbstractSequenceSkill sequencesSkills) {
        if( !this.realmObject.getSequencesSkills().contains(sequencesSkills.realmObject) ) {
            this.realmObject.getSequencesSkills().add(sequencesSkills.realmObject);
        }
    }
    /**
     * Each existing sequence skill has its skill link cleared before the list is emptied; a null
     * list just leaves it empty.
     */
    public void setSequencesSkills(List<com.cylelix.lom.data.model.impl.SequenceSkill> sequencesSkillsList) {
        RealmList<RealmSequenceSkill> list = this.realmObject.getSequencesSkills();
        for( RealmSequenceSkill item : list ) {
            item.setSkill(null);
        }
        list.clear();
        if( sequencesSkillsList == null ) {
            return;
        }
        for( AbstractSequenceSkill item : sequencesSkillsList ) {
            list.add(item.realmObject);
            // Points the sequence skill back at this skill without changing this list again.
            item.setSkillInverseRelationship((AbstractSkill)this);
        }
    }
    public void addSequencesSkillsObject(com.cylelix.lom.data.model.impl.SequenceSkill object) {
        this.realmObject.getSequencesSkills().add(object.realmObject);
        object.setSkillInverseRelationship((AbstractSkill)this);
    }
    public void addSequencesSkillsList(List<com.cylelix.lom.data.model.impl.SequenceSkill> list) {
        for( com.cylelix.lom.data.model.impl.SequenceSkill item : list ) {
            this.realmObject.getSequencesSkills().add(item.realmObject);
            item.setSkillInverseRelationship((AbstractSkill)this);
        }
    }
    /**
     * The sequence skill's link to this skill is cleared only when the removal found it.
     */
    public void removeSequencesSkillsObject(com.cylelix.lom.data.model.impl.SequenceSkill object) {
        boolean result = this.realmObject.getSequencesSkills().remove(object.realmObject);
        if( result ) {
            object.setSkillInverseRelationship(null);
        }
    }
    public void removeSequencesSkillsList(List<com.cylelix.lom.data.model.impl.SequenceSkill> list) {
        for( com.cylelix.lom.data.model.impl.SequenceSkill item : list ) {
            boolean result = this.realmObject.getSequencesSkills().remove(item.realmObject);
            if( result ) {
                item.setSkillInverseRelationship(null);
            }
        }
    }
    public void insertSequencesSkillsObject(int location, com.cylelix.lom.data.model.impl.SequenceSkill object) {
        this.realmObject.getSequencesSkills().add(location, object.realmObject);
        object.setSkillInverseRelationship((AbstractSkill)this);
    }


}
