/*
 * Wraps a persisted Realm communication record so the rest of the program reads and writes it
 * through typed getters and setters, each of which forwards straight to the backing realmObject.
 * Incoming data arrives as a loosely typed map. updateWithMap converts each present value with
 * ValuesUtils or ObjectArchiver and routes it through the same setters, so the record is changed
 * in place. The free-form data payload is the one field not stored as given: the record keeps it
 * as an archived string, and cachedData mirrors it, with getData and setData keeping the two in
 * step. Subclasses supply the Realm object through the protected constructor.
 */
package com.cylelix.lom.data.model.definition;

import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.archive.ArchivableObject;
import com.cylelix.lom.data.archive.ObjectArchiver;
import com.cylelix.lom.data.model.RootObject;
import com.cylelix.lom.data.model.impl.Communication;
import com.cylelix.lom.data.model.realm.RealmCommunication;

import java.util.Date;
import java.util.Map;

public abstract class AbstractCommunication extends RootObject {

    /**
     * These are the names updateWithMap reads from an incoming map. Several differ from the field
     * they feed, e.g. "bookmarked" sets favorite and "notifies" sets notificationsEnabled, so a
     * map built with the _ATTRIBUTE names below would not be picked up for those fields.
     */
    public static final String FAVORITE_KEY = "bookmarked";
    public static final String LIKED_KEY = "liked";
    public static final String NOTIFICATIONS_ENABLED_KEY = "notifies";
    public static final String LIKE_ENABLED_KEY = "likeEnabled";
    public static final String SHARE_ENABLED_KEY = "shareEnabled";
    public static final String AUTHOR_AVATAR_IMAGE_KEY = "avatar";
    public static final String AUTHOR_DISPLAY_NAME_KEY = "displayName";
    public static final String FEATURED_KEY = "featured";
    public static final String COMMENTS_COUNT_KEY = "commentsCount";
    public static final String VIEWED_KEY = "viewed";
    public static final String DATA_KEY = "data";
    public static final String VIEWS_COUNT_KEY = "viewsCount";
    public static final String SOCIAL_ACTIVITY_ID_KEY = "socialActivityId";
    public static final String LIKES_COUNT_KEY = "likesCount";
    public static final String UID_KEY = "id";
    public static final String COMMENT_ENABLED_KEY = "commentEnabled";
    public static final String DATE_KEY = "timestamp";
    public static final String SHARES_COUNT_KEY = "sharesCount";
    public static final String SHARED_KEY = "shared";
    public static final String SHARE_URL_KEY = "shareUrl";
    public static final String TYPE_KEY = "type";
    public static final String TITLE_KEY = "title";
    public static final String LAYOUT_KEY = "layout";
    public static final String POSITION_KEY = "position";


    /**
     * Realm model class backing this entity. The _ATTRIBUTE constants that follow are their own
     * set of names, not the map keys above, and the two sets must not be mixed.
     */
    public static final Class REALM_CLASS = RealmCommunication.class;
    public static final String ENTITY_NAME = "Communication";
    public static final String SHARE_ENABLED_ATTRIBUTE = "shareEnabled";
    public static final String POSITION_ATTRIBUTE = "position";
    public static final String SHARE_URL_ATTRIBUTE = "shareUrl";
    public static final String SHARES_COUNT_ATTRIBUTE = "sharesCount";
    public static final String NOTIFICATIONS_ENABLED_ATTRIBUTE = "notificationsEnabled";
    public static final String UID_ATTRIBUTE = "uid";
    public static final String LAYOUT_ATTRIBUTE = "layout";
    public static final String DATE_ATTRIBUTE = "date";
    public static final String AUTHOR_DISPLAY_NAME_ATTRIBUTE = "authorDisplayName";
    public static final String LIKED_ATTRIBUTE = "liked";
    public static final String COMMENT_ENABLED_ATTRIBUTE = "commentEnabled";
    public static final String COMMENTS_COUNT_ATTRIBUTE = "commentsCount";
    public static final String VIEWED_ATTRIBUTE = "viewed";
    public static final String AUTHOR_AVATAR_IMAGE_ATTRIBUTE = "authorAvatarImage";
    public static final String DATA_ATTRIBUTE = "data";
    public static final String VIEWS_COUNT_ATTRIBUTE = "viewsCount";
    public static final String SOCIAL_ACTIVITY_ID_ATTRIBUTE = "socialActivityId";
    public static final String FAVORITE_ATTRIBUTE = "favorite";
    public static final String LIKES_COUNT_ATTRIBUTE = "likesCount";
    public static final String LIKE_ENABLED_ATTRIBUTE = "likeEnabled";
    public static final String SHARED_ATTRIBUTE = "shared";
    public static final String TYPE_ATTRIBUTE = "type";
    public static final String TITLE_ATTRIBUTE = "title";
    public static final String FEATURED_ATTRIBUTE = "featured";


    /**
     * Backing row that owns every stored value. All accessors forward to it, so this wrapper keeps
     * no copy of the fields apart from the data cache below.
     */
    protected RealmCommunication realmObject;
    /**
     * Unarchived form of the data field, filled lazily by getData and replaced by setData. Null
     * means it has not been unarchived yet or was explicitly cleared.
     */
    protected ArchivableObject cachedData;

    protected AbstractCommunication(RealmCommunication realmObject) {
        this.realmObject = realmObject;
    }

    /**
     * Resets the flags and counters, including position, to false or 0. Title, type, layout, uid,
     * date, share URL, data and the commentEnabled and notificationsEnabled flags keep whatever
     * the backing object already holds.
     */
    @Override
    public void configureWithDefaultValues() {

        setShareEnabled(false);
        setShared(false);
        setFeatured(false);
        setSharesCount(0);
        setViewsCount(0);
        setLiked(false);
        setLikesCount(0);
        setCommentsCount(0);
        setViewed(false);
        setPosition(0);
        setFavorite(false);
        setLikeEnabled(false);
    }

    /**
     * Applies only entries that are present and non-null, so a partial map updates just those
     * fields and a missing or null entry never clears an existing value. The order of the checks
     * does not matter, because each key feeds a separate setter.
     */
    @Override
    public void updateWithMap(Map<String, Object> map) {
        Object o;

        o = map.get(SHARE_ENABLED_KEY);
        if (o != null) {
            setShareEnabled(ValuesUtils.booleanFromObject(o));
        }
        o = map.get(SHARED_KEY);
        if (o != null) {
            setShared(ValuesUtils.booleanFromObject(o));
        }
        // The payload is first turned into an ArchivableObject; setData then archives it into the
        // record and also caches it.
        o = map.get(DATA_KEY);
        if (o != null) {
            setData(ObjectArchiver.makeObjectArchivable(o));
        }
        o = map.get(SHARES_COUNT_KEY);
        if (o != null) {
            setSharesCount(ValuesUtils.longFromObject(o));
        }
        o = map.get(COMMENT_ENABLED_KEY);
        if (o != null) {
            setCommentEnabled(ValuesUtils.booleanFromObject(o));
        }
        o = map.get(VIEWS_COUNT_KEY);
        if (o != null) {
            setViewsCount(ValuesUtils.longFromObject(o));
        }
        o = map.get(NOTIFICATIONS_ENABLED_KEY);
        if (o != null) {
            setNotificationsEnabled(ValuesUtils.booleanFromObject(o));
        }
        o = map.get(TITLE_KEY);
        if (o != null) {
            setTitle(ValuesUtils.stringFromObject(o));
        }
        o = map.get(TYPE_KEY);
        if (o != null) {
            setType(ValuesUtils.stringFromObject(o));
        }
        o = map.get(LIKED_KEY);
        if (o != null) {
            setLiked(ValuesUtils.booleanFromObject(o));
        }
        o = map.get(LAYOUT_KEY);
        if (o != null) {
            setLayout(ValuesUtils.stringFromObject(o));
        }
        o = map.get(LIKES_COUNT_KEY);
        if (o != null) {
            setLikesCount(ValuesUtils.longFromObject(o));
        }
        // The map's "id" entry becomes the uid, which getUid later returns.
        o = map.get(UID_KEY);
        if (o != null) {
            setUid(ValuesUtils.stringFromObject(o));
        }
        o = map.get(SOCIAL_ACTIVITY_ID_KEY);
        if (o != null) {
            setSocialActivityId(ValuesUtils.stringFromObject(o));
        }
        o = map.get(COMMENTS_COUNT_KEY);
        if (o != null) {
            setCommentsCount(ValuesUtils.longFromObject(o));
        }
        o = map.get(VIEWED_KEY);
        if (o != null) {
            setViewed(ValuesUtils.booleanFromObject(o));
        }
        o = map.get(SHARE_URL_KEY);
        if (o != null) {
            setShareUrl(ValuesUtils.stringFromObject(o));
        }
        o = map.get(FAVORITE_KEY);
        if (o != null) {
            setFavorite(ValuesUtils.booleanFromObject(o));
        }
        o = map.get(LIKE_ENABLED_KEY);
        if (o != null) {
            setLikeEnabled(ValuesUtils.booleanFromObject(o));
        }
    }

    @Override
    public Map<String, Object> convertToMap() {
        return null;
    }

    /**
     * Orders communications newest first by negating the date comparison. If this date is later
     * than the other's, the raw result is positive and becomes negative, placing this one earlier.
     * Both dates must be non-null, since this date is dereferenced and Date.compareTo reads the
     * other.
     */
    public int compareTo(Communication object) {
        int c;
        c = getDate().compareTo(object.getDate());
        // Zero is left as it is, so equal dates still compare as equal.
        if(c != 0) {
            c *= -1;
        }
        return c;
    }

    /**
     * Removes the backing row from Realm. Afterwards isRealmObjectValid returns false and Realm
     * rejects reads or writes through the getters and setters.
     */
    @Override
    public void delete() {
        realmObject.deleteFromRealm();
    }

    /**
     * Reports whether the backing Realm object can still be used, e.g. false after delete().
     */
    @Override
    public boolean isRealmObjectValid() {
        return realmObject.isValid();
    }

    public String getAuthorAvatarImage() {
        return realmObject.getAuthorAvatarImage();
    }

    public Date getDate() {
        return realmObject.getDate();
    }

    public boolean isShareEnabled() {
        return realmObject.isShareEnabled();
    }

    public boolean isShared() {
        return realmObject.isShared();
    }

    public boolean isFeatured() {
        return realmObject.isFeatured();
    }

    /**
     * Unarchives the stored string on the first call and reuses the result. If unarchiving yields
     * null, nothing is cached, so every later call unarchives again.
     */
    public ArchivableObject getData() {
        if(cachedData == null) {
            cachedData = ObjectArchiver.unarchiveObject(realmObject.getData());
        }
        return cachedData;
    }

    public long getSharesCount() {
        return realmObject.getSharesCount();
    }

    public boolean isCommentEnabled() {
        return realmObject.isCommentEnabled();
    }

    public long getViewsCount() {
        return realmObject.getViewsCount();
    }

    public boolean isNotificationsEnabled() {
        return realmObject.isNotificationsEnabled();
    }

    public String getAuthorDisplayName() {
        return realmObject.getAuthorDisplayName();
    }

    public String getTitle() {
        return realmObject.getTitle();
    }

    public String getType() {
        return realmObject.getType();
    }

    public boolean isLiked() {
        return realmObject.isLiked();
    }

    public String getLayout() {
        return realmObject.getLayout();
    }

    public long getLikesCount() {
        return realmObject.getLikesCount();
    }

    @Override
    public String getUid() {
        return realmObject.getUid();
    }

    public String getSocialActivityId() {
        return realmObject.getSocialActivityId();
    }

    public long getCommentsCount() {
        return realmObject.getCommentsCount();
    }

    public boolean isViewed() {
        return realmObject.isViewed();
    }

    public String getShareUrl() {
        return realmObject.getShareUrl();
    }

    public int getPosition() {
        return realmObject.getPosition();
    }

    public boolean isFavorite() {
        return realmObject.isFavorite();
    }

    public boolean isLikeEnabled() {
        return realmObject.isLikeEnabled();
    }

    public void setAuthorAvatarImage(String authorAvatarImage) {
        realmObject.setAuthorAvatarImage(authorAvatarImage);
    }

    public void setDate(Date date) {
        realmObject.setDate(date);
    }

    public void setShareEnabled(boolean shareEnabled) {
        realmObject.setShareEnabled(shareEnabled);
    }

    public void setShared(boolean shared) {
        realmObject.setShared(shared);
    }

    public void setFeatured(boolean featured) {
        realmObject.setFeatured(featured);
    }

    /**
     * Keeps the stored string and the cache in step. Null stores an empty string and clears the
     * cache, so the next getData unarchives that empty string. Any other value is cached as the
     * very instance the caller passed and stored in archived form.
     */
    public void setData(ArchivableObject data) {
        if(data == null) {
            realmObject.setData("");
            cachedData = null;
        } else {
            cachedData = data;
            realmObject.setData(ObjectArchiver.archiveObject(data));
        }
    }

    public void setSharesCount(long sharesCount) {
        realmObject.setSharesCount(sharesCount);
    }

    public void setCommentEnabled(boolean commentEnabled) {
        realmObject.setCommentEnabled(commentEnabled);
    }

    public void setViewsCount(long viewsCount) {
        realmObject.setViewsCount(viewsCount);
    }

    public void setNotificationsEnabled(boolean notificationsEnabled) {
        realmObject.setNotificationsEnabled(notificationsEnabled);
    }

    public void setAuthorDisplayName(String authorDisplayName) {
        realmObject.setAuthorDisplayName(authorDisplayName);
    }

    public void setTitle(String title) {
        realmObject.setTitle(title);
    }

    public void setType(String type) {
        realmObject.setType(type);
    }

    public void setLiked(boolean liked) {
        realmObject.setLiked(liked);
    }

    public void setLayout(String layout) {
        realmObject.setLayout(layout);
    }

    public void setLikesCount(long likesCount) {
        realmObject.setLikesCount(likesCount);
    }

    public void setUid(String uid) {
        realmObject.setUid(uid);
    }

    public void setSocialActivityId(String socialActivityId) {
        realmObject.setSocialActivityId(socialActivityId);
    }

    public void setCommentsCount(long commentsCount) {
        realmObject.setCommentsCount(commentsCount);
    }

    public void setViewed(boolean viewed) {
        realmObject.setViewed(viewed);
    }

    public void setShareUrl(String shareUrl) {
        realmObject.setShareUrl(shareUrl);
    }

    public void setPosition(int position) {
        realmObject.setPosition(position);
    }

    public void setFavorite(boolean favorite) {
        realmObject.setFavorite(favorite);
    }

    public void setLikeEnabled(boolean likeEnabled) {
        realmObject.setLikeEnabled(likeEnabled);
    }

}
