/*
 * Holds one communication item as a Realm-persisted record. It stores string fields for identity,
 * kind, title, payload and layout, plus a java.util.Date and an int ordering value. It also keeps
 * the author's name and avatar, four long counters, four enable switches, four per-user state
 * flags, a social activity id, a share URL and a featured flag. Each field is reached only through
 * a plain getter and setter pair with no checks or conversions, so a caller reads back exactly
 * what was stored. Because the class extends RealmObject, Realm keeps these fields as columns, and
 * setters on a managed instance must run inside a write transaction.
 */
package com.cylelix.lom.data.model.realm;

import io.realm.RealmObject;

import java.util.Date;

public class RealmCommunication extends RealmObject
{
    /**
     * An instance built with the implicit no-argument constructor keeps Java defaults until set:
     * null for the strings and the date, zero for position and the counters, and false for every
     * flag.
     */
    private String uid;

    /**
     * type, title, data and layout are plain String references that may be null, so compare them
     * with equals after a null check rather than with ==.
     */
    private String type;
    private String title;
    private String data;
    private String layout;
    /**
     * A date that was never set stays null, so callers formatting or sorting by it must handle
     * that case.
     */
    private Date date;

    /**
     * position is an int while the counters below are longs, so position is limited to about 2.1
     * billion.
     */
    private int position;

    private String authorAvatarImage;
    private String authorDisplayName;

    /**
     * The four counters are stored independently of the flags, so setting liked or viewed does not
     * change likesCount or viewsCount; callers that toggle a state must adjust the matching count
     * themselves.
     */
    private long likesCount;
    private long commentsCount;
    private long sharesCount;
    private long viewsCount;

    /**
     * These Enabled switches are separate from the per-user state flags below, and setLiked or
     * setShared does not consult them, so any rule linking the two lives in callers.
     */
    private boolean commentEnabled;
    private boolean likeEnabled;
    private boolean shareEnabled;
    private boolean notificationsEnabled;

    private boolean liked;
    private boolean viewed;
    private boolean shared;
    private boolean favorite;

    private String socialActivityId;
    private String shareUrl;

    private boolean featured;

    public Date getDate()
    {
        return date;
    }

    public boolean isShareEnabled()
    {
        return shareEnabled;
    }

    public boolean isShared()
    {
        return shared;
    }

    public boolean isFeatured()
    {
        return featured;
    }

    public String getData()
    {
        return data;
    }

    public long getSharesCount()
    {
        return sharesCount;
    }

    public boolean isNotificationsEnabled()
    {
        return notificationsEnabled;
    }

    public String getTitle()
    {
        return title;
    }

    public String getType()
    {
        return type;
    }

    public boolean isLiked()
    {
        return liked;
    }

    public long getLikesCount()
    {
        return likesCount;
    }

    public String getUid()
    {
        return uid;
    }

    public boolean isViewed()
    {
        return viewed;
    }

    public String getAuthorAvatarImage()
    {
        return authorAvatarImage;
    }

    public boolean isCommentEnabled()
    {
        return commentEnabled;
    }

    public long getViewsCount()
    {
        return viewsCount;
    }

    public String getAuthorDisplayName()
    {
        return authorDisplayName;
    }

    public String getLayout()
    {
        return layout;
    }

    public String getSocialActivityId()
    {
        return socialActivityId;
    }

    public long getCommentsCount()
    {
        return commentsCount;
    }

    public String getShareUrl()
    {
        return shareUrl;
    }

    public int getPosition()
    {
        return position;
    }

    public boolean isFavorite()
    {
        return favorite;
    }

    public boolean isLikeEnabled()
    {
        return likeEnabled;
    }

    /**
     * Setters assign the field directly and accept null, so clearing a value is done by passing
     * null.
     */
    public void setDate(Date date)
    {
        this.date = date;
    }

    public void setShareEnabled(boolean shareEnabled)
    {
        this.shareEnabled = shareEnabled;
    }

    public void setShared(boolean shared)
    {
        this.shared = shared;
    }

    public void setFeatured(boolean featured)
    {
        this.featured = featured;
    }

    public void setData(String data)
    {
        this.data = data;
    }

    /**
     * No range check is made, so a negative count such as -1 is stored and read back unchanged.
     */
    public void setSharesCount(long sharesCount)
    {
        this.sharesCount = sharesCount;
    }

    public void setNotificationsEnabled(boolean notificationsEnabled)
    {
        this.notificationsEnabled = notificationsEnabled;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public void setLiked(boolean liked)
    {
        this.liked = liked;
    }

    public void setLikesCount(long likesCount)
    {
        this.likesCount = likesCount;
    }

    public void setUid(String uid)
    {
        this.uid = uid;
    }

    public void setViewed(boolean viewed)
    {
        this.viewed = viewed;
    }

    public void setAuthorAvatarImage(String authorAvatarImage)
    {
        this.authorAvatarImage = authorAvatarImage;
    }

    public void setCommentEnabled(boolean commentEnabled)
    {
        this.commentEnabled = commentEnabled;
    }

    public void setViewsCount(long viewsCount)
    {
        this.viewsCount = viewsCount;
    }

    public void setAuthorDisplayName(String authorDisplayName)
    {
        this.authorDisplayName = authorDisplayName;
    }

    public void setLayout(String layout)
    {
        this.layout = layout;
    }

    public void setSocialActivityId(String socialActivityId)
    {
        this.socialActivityId = socialActivityId;
    }

    public void setCommentsCount(long commentsCount)
    {
        this.commentsCount = commentsCount;
    }

    public void setShareUrl(String shareUrl)
    {
        this.shareUrl = shareUrl;
    }

    /**
     * Several records can hold the same position, because nothing here enforces distinct values.
     */
    public void setPosition(int position)
    {
        this.position = position;
    }

    public void setFavorite(boolean favorite)
    {
        this.favorite = favorite;
    }

    public void setLikeEnabled(boolean likeEnabled)
    {
        this.likeEnabled = likeEnabled;
    }
}
