/*
 * Persistent Realm record of one application event, holding a date, a training uid, its own uid,
 * an integer type and a content string. Callers use the public getters and setters, which forward
 * to the realmGet$/realmSet$ accessors. On a plain instance built with new, those accessors read
 * and write the Java fields. On a managed proxy subclass created by Realm, they are overridden to
 * read and write the stored row.
 */
package com.cylelix.lom.data.model.realm;

import io.realm.RealmObject;
import io.realm.com_cylelix_lom_data_model_realm_RealmApplicationEventRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class RealmApplicationEvent extends RealmObject
        implements com_cylelix_lom_data_model_realm_RealmApplicationEventRealmProxyInterface {

    private Date date;
    private String trainingUid;
    private String uid;
    /**
     * Kept as a raw int; nothing in this class gives its values a meaning or range, and a new
     * event starts at 0.
     */
    private int type;
    private String content;

    public RealmApplicationEvent() {
        // Managed proxies need their Realm context injected on creation.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public Date getDate() { return realmGet$date(); }
    public String getTrainingUid() { return realmGet$trainingUid(); }
    public String getUid() { return realmGet$uid(); }
    public int getType() { return realmGet$type(); }
    public String getContent() { return realmGet$content(); }

    public void setDate(Date date) { realmSet$date(date); }
    public void setTrainingUid(String trainingUid) { realmSet$trainingUid(trainingUid); }
    public void setUid(String uid) { realmSet$uid(uid); }
    public void setType(int type) { realmSet$type(type); }
    public void setContent(String content) { realmSet$content(content); }

    /**
     * These implement the generated proxy interface; the fields they touch hold the data only
     * while the object is unmanaged, since a managed proxy overrides every one of them.
     */
    @Override public String realmGet$content() { return content; }
    @Override public Date realmGet$date() { return date; }
    @Override public String realmGet$trainingUid() { return trainingUid; }
    @Override public int realmGet$type() { return type; }
    @Override public String realmGet$uid() { return uid; }

    @Override public void realmSet$content(String content) { this.content = content; }
    @Override public void realmSet$date(Date date) { this.date = date; }
    @Override public void realmSet$trainingUid(String trainingUid) { this.trainingUid = trainingUid; }
    @Override public void realmSet$type(int type) { this.type = type; }
    @Override public void realmSet$uid(String uid) { this.uid = uid; }
}
