/*
 * Stores a theme as a Realm object keyed by uid. It holds a files string, a timestamp, a last-use
 * date, the owning learner and an optional link to a pending RealmThemeUpdate, each read and
 * written only through its accessor.
 */
package com.cylelix.lom.data.model.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class RealmTheme extends RealmObject {

	public RealmTheme() {}

	@PrimaryKey
	private String uid;
	private String files;
	/**
	 * This link is one-way: setUpdate does not set the update's theme field, so a caller that
	 * needs both directions sets each one.
	 */
	private RealmThemeUpdate update;
	private long timestamp;
	private Date lastUseDate;
	private RealmLearner learner;

    public String getUid() {
        return uid;
    }

    public String getFiles() {
        return files;
    }

    public RealmThemeUpdate getUpdate() {
        return update;
    }

    public Date getLastUseDate() {
        return lastUseDate;
    }

    public long getTimestamp() {
        return timestamp;
    }

	public RealmLearner getLearner() {
		return learner;
	}

	public void setUid(String uid) {
        this.uid = uid;
    }

    public void setFiles(String files) {
        this.files = files;
    }

    public void setUpdate(RealmThemeUpdate update) {
        this.update = update;
    }

    public void setLastUseDate(Date lastUseDate) {
        this.lastUseDate = lastUseDate;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

	public void setLearner(RealmLearner learner) {
		this.learner = learner;
	}

}
