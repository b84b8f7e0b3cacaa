/*
 * Wraps a persisted Realm home-section record, forwarding each getter and setter to the backing
 * realmObject. updateWithMap copies the id, title and items entries from an incoming map. The
 * items payload is kept in the record as an archived string, with an unarchived copy in
 * cachedContent that getContent and setContent keep in step.
 */
package com.cylelix.lom.data.model.definition;

import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.archive.ArchivableObject;
import com.cylelix.lom.data.archive.ObjectArchiver;
import com.cylelix.lom.data.model.RootObject;
import com.cylelix.lom.data.model.impl.HomeSection;
import com.cylelix.lom.data.model.realm.RealmHomeSection;

import java.util.Map;

public abstract class AbstractHomeSection extends RootObject {

    public static final String TITLE_KEY = "title";
    public static final String POSITION_KEY = "position";
    /**
     * The map's "items" entry is what updateWithMap writes into content.
     */
    public static final String CONTENT_KEY = "items";
    public static final String TYPE_KEY = "type";
    public static final String UID_KEY = "id";


    public static final Class REALM_CLASS = RealmHomeSection.class;
    public static final String ENTITY_NAME = "HomeSection";
    public static final String TYPE_ATTRIBUTE = "type";
    public static final String POSITION_ATTRIBUTE = "position";
    public static final String TITLE_ATTRIBUTE = "title";
    public static final String UID_ATTRIBUTE = "uid";
    public static final String CONTENT_ATTRIBUTE = "content";


    protected RealmHomeSection realmObject;
    protected ArchivableObject cachedContent;

    protected AbstractHomeSection(RealmHomeSection realmObject) {
        this.realmObject = realmObject;
    }

    @Override
    public void configureWithDefaultValues() {

        setPosition(0);
        setType(0);
    }

    /**
     * Reads only the uid, title and content, and only when the entry is present and non-null.
     * Position and type keep their current values.
     */
    @Override
    public void updateWithMap(Map<String, Object> map) {
        Object o;

        o = map.get(UID_KEY);
        if (o != null) {
            setUid(ValuesUtils.stringFromObject(o));
        }
        o = map.get(TITLE_KEY);
        if (o != null) {
            setTitle(ValuesUtils.stringFromObject(o));
        }
        o = map.get(CONTENT_KEY);
        if (o != null) {
            setContent(ObjectArchiver.makeObjectArchivable(o));
        }
    }

    @Override
    public Map<String, Object> convertToMap() {
        return null;
    }

    /**
     * Sorts by ascending position, e.g. positions 2 and 5 give a negative result, so the section
     * at 2 comes first.
     */
    public int compareTo(HomeSection object) {
        return new Long(getPosition()).compareTo(new Long(object.getPosition()));
    }

    @Override
    public void delete() {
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

    public int getPosition() {
        return realmObject.getPosition();
    }

    public String getTitle() {
        return realmObject.getTitle();
    }

    public int getType() {
        return realmObject.getType();
    }

    /**
     * Lazily unarchives the stored content once and reuses it. A null result is not cached, so the
     * next call unarchives again.
     */
    public ArchivableObject getContent() {
        if(cachedContent == null) {
            cachedContent = ObjectArchiver.unarchiveObject(realmObject.getContent());
        }
        return cachedContent;
    }

    public void setUid(String uid) {
        realmObject.setUid(uid);
    }

    public void setPosition(int position) {
        realmObject.setPosition(position);
    }

    public void setTitle(String title) {
        realmObject.setTitle(title);
    }

    public void setType(int type) {
        realmObject.setType(type);
    }

    /**
     * Null stores an empty string and clears the cache. Otherwise the given instance is cached and
     * its archived form is stored, so getContent returns that same instance.
     */
    public void setContent(ArchivableObject content) {
        if(content == null) {
            realmObject.setContent("");
            cachedContent = null;
        } else {
            cachedContent = content;
            realmObject.setContent(ObjectArchiver.archiveObject(content));
        }
    }

}
