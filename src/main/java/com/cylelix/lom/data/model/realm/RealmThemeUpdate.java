/*
 * Holds a files string and a timestamp for a theme, and has no primary key, so it is reached
 * through links such as RealmTheme.getUpdate or through queries, not by id.
 */
package com.cylelix.lom.data.model.realm;

import io.realm.RealmObject;

public class RealmThemeUpdate extends RealmObject {

	public RealmThemeUpdate() {}

	private RealmTheme theme;
	private String files;
	private long timestamp;

    public String getFiles() {
        return files;
    }

    public RealmTheme getTheme() {
		return theme;
	}


    public long getTimestamp() {
        return timestamp;
    }

    public void setFiles(String files) {
        this.files = files;
    }

    public void setTheme(RealmTheme theme) {
        this.theme = theme;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

}
