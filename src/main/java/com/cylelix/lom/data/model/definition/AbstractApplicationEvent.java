/*
 * Wraps a RealmApplicationEvent record and exposes its date, training id, uid, type and content
 * through accessors that read and write the record directly. updateWithMap converts each value
 * present in an incoming map and skips absent keys, so a partial map changes only the fields it
 * carries. Content is stored in the record as an archived string and kept unarchived in
 * cachedContent, which the setter and the lazy getter keep in step. Events order newest first.
 */
package com.cylelix.lom.data.model.definition;

import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.archive.ArchivableObject;
import com.cylelix.lom.data.archive.ObjectArchiver;
import com.cylelix.lom.data.model.RootObject;
import com.cylelix.lom.data.model.impl.ApplicationEvent;
import com.cylelix.lom.data.model.realm.RealmApplicationEvent;

import java.util.Date;
import java.util.Map;

public abstract class AbstractApplicationEvent extends RootObject {

    public static final Class REALM_CLASS = RealmApplicationEvent.class;

    // Constants

    public static final String ENTITY_NAME = "ApplicationEvent";

    // Keys

    public static final String DATE_KEY = "date";
    /**
     * Map keys differ from the attribute names below: "trainingId" fills trainingUid, "id" fills
     * uid, and "data" fills content.
     */
    public static final String TRAINING_UID_KEY = "trainingId";
    public static final String UID_KEY = "id";
    public static final String TYPE_KEY = "type";
    public static final String CONTENT_KEY = "data";

    // Attributes

    public static final String DATE_ATTRIBUTE = "date";
    public static final String TRAINING_UID_ATTRIBUTE = "trainingUid";
    public static final String UID_ATTRIBUTE = "uid";
    public static final String TYPE_ATTRIBUTE = "type";
    public static final String CONTENT_ATTRIBUTE = "content";

    // Fields

    protected RealmApplicationEvent realmObject;
    /**
     * Unarchived copy of the record's content string; null means it has not been read yet or was
     * cleared.
     */
    protected ArchivableObject cachedContent;

    // Initialization

    protected AbstractApplicationEvent(RealmApplicationEvent realmObject) {
        this.realmObject = realmObject;
    }

    // Configuration

    @Override
    public void configureWithDefaultValues() {
        // A fresh event gets type 0; the other fields keep whatever the Realm record holds.
        setType(0);
    }

    @Override
    public void updateWithMap(Map<String, Object> map) {
        // Each key is applied only when it maps to a non-null value, so a partial map leaves the
        // other fields as they were.
        Object object;
        object = map.get(DATE_KEY);
        if (object != null) {
            setDate(ValuesUtils.dateFromObject(object));
        }

        object = map.get(TRAINING_UID_KEY);
        if (object != null) {
            setTrainingUid(ValuesUtils.stringFromObject(object));
        }

        object = map.get(UID_KEY);
        if (object != null) {
            setUid(ValuesUtils.stringFromObject(object));
        }

        object = map.get(CONTENT_KEY);
        if (object != null) {
            // The raw content value is wrapped as an archivable object; setContent then caches it
            // and stores its archived form.
            setContent(ObjectArchiver.makeObjectArchivable(object));
        }
    }

    // Interface

    @Override
    public int compareTo(RootObject object) {
        // Casts the argument to ApplicationEvent and negates a nonzero date comparison, so a later
        // date sorts first: if this event is newer, Date.compareTo gives 1, which becomes -1.
        int compare = getDate().compareTo(((ApplicationEvent) object).getDate());
        if (compare != 0) {
            compare = -1 * compare;
        }
        return compare;
    }

    // C.R.U.D

    @Override
    public void delete() {
        realmObject.deleteFromRealm();
    }

    // Needs

    @Override
    public boolean isRealmObjectValid() {
        return realmObject.isValid();
    }

    // Accessors

    public Date getDate() {
        return realmObject.getDate();
    }

    public String getTrainingUid() {
        return realmObject.getTrainingUid();
    }

    public String getUid() {
        return realmObject.getUid();
    }

    public int getType() {
        return realmObject.getType();
    }

    public ArchivableObject getContent() {
        // The stored string is unarchived on first read and reused while the cache is non-null.
        if (cachedContent == null) {
            this.cachedContent = ObjectArchiver.unarchiveObject(realmObject.getContent());
        }
        return cachedContent;
    }

    // Accessors (Setters)

    public void setDate(Date date) {
        realmObject.setDate(date);
    }

    public void setTrainingUid(String trainingUid) {
        realmObject.setTrainingUid(trainingUid);
    }

    public void setUid(String uid) {
        realmObject.setUid(uid);
    }

    public void setType(int type) {
        realmObject.setType(type);
    }

    public void setContent(ArchivableObject content) {
        // Null stores an empty string and clears the cache, so the next getContent unarchives that
        // empty string instead of returning stale content.
        if (content == null) {
            realmObject.setContent("");
            cachedContent = null;
        }
        else {
            cachedContent = content;
            realmObject.setContent(ObjectArchiver.archiveObject(content));
        }
    }

    // Map conversion

    @Override
    public Map<String, Object> convertToMap() {
        return null;
    }

}
