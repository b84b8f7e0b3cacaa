/*
 * Stores one section as a Realm record with a uid, an int position, a title, an int type and a
 * String content. Each field has a bare getter and setter, and setters on a managed instance need
 * a Realm write transaction.
 */
package com.cylelix.lom.data.model.realm;

import io.realm.RealmObject;

public class RealmHomeSection extends RealmObject
{
    private String uid;

    private int position;
    private String title;
    /**
     * type is an int, so a section whose type was never set reads as 0.
     */
    private int type;
    private String content;

    public String getUid()
    {
        return uid;
    }

    public int getPosition()
    {
        return position;
    }

    public String getTitle()
    {
        return title;
    }

    public int getType()
    {
        return type;
    }

    public String getContent()
    {
        return content;
    }

    public void setUid(String uid)
    {
        this.uid = uid;
    }

    public void setPosition(int position)
    {
        this.position = position;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    public void setContent(String content)
    {
        this.content = content;
    }
}
