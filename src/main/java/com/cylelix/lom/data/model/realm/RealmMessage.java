/*
 * Defines a persisted message record with text fields, image and link strings, an int type, a
 * date, read and featured flags, and a training id kept as a string. Each public getter or setter
 * forwards to the matching realmGet$ or realmSet$ method. On a plain object those methods touch
 * the private fields directly. On a managed proxy subclass they are overridden to use the stored
 * row. Nothing in the class validates or derives any value, so each field holds exactly what was
 * last set.
 */
package com.cylelix.lom.data.model.realm;

import io.realm.RealmObject;
import io.realm.com_cylelix_lom_data_model_realm_RealmMessageRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

/**
 * The realmGet$ and realmSet$ pairs are required by the generated proxy interface, so renaming a
 * field means renaming its pair too.
 */
public class RealmMessage extends RealmObject
        implements com_cylelix_lom_data_model_realm_RealmMessageRealmProxyInterface {

    private String uid;
    private String url;
    private String author;
    private String coverImage;
    private String shortText;
    private String longText;
    /**
     * An int code stored without checks; the meaning of each value is not defined in this class.
     */
    private int type;
    private String content;
    private String avatarImage;
    /**
     * Null on a new unmanaged message; the getter returns null until a date is set.
     */
    private Date date;
    /**
     * Both flags start as false on a new unmanaged instance and change only through their setters.
     */
    private boolean read;
    private boolean featured;
    /**
     * Refers to a training only by id string, not as a Realm link, so nothing here checks that the
     * id exists.
     */
    private String trainingUid;

    public RealmMessage() {
        // A managed proxy subclass attaches its Realm object context here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getAvatarImage() {
        return realmGet$avatarImage();
    }

    public void setAvatarImage(final String avatarImage) {
        realmSet$avatarImage(avatarImage);
    }

    public String getLongText() {
        return realmGet$longText();
    }

    public void setLongText(final String longText) {
        realmSet$longText(longText);
    }

    public Date getDate() {
        return realmGet$date();
    }

    /**
     * On an unmanaged instance the Date reference itself is stored, so later changes the caller
     * makes to that Date object show up through getDate.
     */
    public void setDate(final Date date) {
        realmSet$date(date);
    }

    public String getContent() {
        return realmGet$content();
    }

    public void setContent(final String content) {
        realmSet$content(content);
    }

    public String getCoverImage() {
        return realmGet$coverImage();
    }

    public void setCoverImage(final String coverImage) {
        realmSet$coverImage(coverImage);
    }

    /**
     * Returns the stored int unchanged, for example 0 on a new unmanaged message.
     */
    public int getType() {
        return realmGet$type();
    }

    public void setType(final int type) {
        realmSet$type(type);
    }

    public String getAuthor() {
        return realmGet$author();
    }

    public void setAuthor(final String author) {
        realmSet$author(author);
    }

    public String getUid() {
        return realmGet$uid();
    }

    public void setUid(final String uid) {
        realmSet$uid(uid);
    }

    public String getShortText() {
        return realmGet$shortText();
    }

    public void setShortText(final String shortText) {
        realmSet$shortText(shortText);
    }

    public String getUrl() {
        return realmGet$url();
    }

    public void setUrl(final String url) {
        realmSet$url(url);
    }

    public boolean isRead() {
        return realmGet$read();
    }

    /**
     * Only this flag changes; no other field or counter is updated when a message is marked read.
     */
    public void setRead(final boolean read) {
        realmSet$read(read);
    }

    public boolean isFeatured() {
        return realmGet$featured();
    }

    public void setFeatured(final boolean featured) {
        realmSet$featured(featured);
    }

    public String getTrainingUid() {
        return realmGet$trainingUid();
    }

    public void setTrainingUid(final String trainingUid) {
        realmSet$trainingUid(trainingUid);
    }

    @Override
    public String realmGet$author() {
        return author;
    }

    @Override
    public String realmGet$avatarImage() {
        return avatarImage;
    }

    @Override
    public String realmGet$content() {
        return content;
    }

    @Override
    public String realmGet$coverImage() {
        return coverImage;
    }

    /**
     * Returns the stored reference, not a copy, when the object is unmanaged.
     */
    @Override
    public Date realmGet$date() {
        return date;
    }

    @Override
    public boolean realmGet$featured() {
        return featured;
    }

    @Override
    public String realmGet$longText() {
        return longText;
    }

    @Override
    public boolean realmGet$read() {
        return read;
    }

    @Override
    public String realmGet$shortText() {
        return shortText;
    }

    @Override
    public String realmGet$trainingUid() {
        return trainingUid;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public String realmGet$uid() {
        return uid;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public void realmSet$author(String author) {
        this.author = author;
    }

    @Override
    public void realmSet$avatarImage(String avatarImage) {
        this.avatarImage = avatarImage;
    }

    @Override
    public void realmSet$content(String content) {
        this.content = content;
    }

    @Override
    public void realmSet$coverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    /**
     * Assigns the reference as given; null is accepted and clears the date.
     */
    @Override
    public void realmSet$date(Date date) {
        this.date = date;
    }

    @Override
    public void realmSet$featured(boolean featured) {
        this.featured = featured;
    }

    @Override
    public void realmSet$longText(String longText) {
        this.longText = longText;
    }

    @Override
    public void realmSet$read(boolean read) {
        this.read = read;
    }

    @Override
    public void realmSet$shortText(String shortText) {
        this.shortText = shortText;
    }

    @Override
    public void realmSet$trainingUid(String trainingUid) {
        this.trainingUid = trainingUid;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }

    @Override
    public void realmSet$uid(String uid) {
        this.uid = uid;
    }

    /**
     * Last setter; like the others it only assigns the field on a plain instance.
     */
    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }
}
