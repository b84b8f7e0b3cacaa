/*
 * Models a tree of toolbox categories in Realm. Each node has a uid, a title, an image, int layout
 * and status codes, a position, a timestamp, a parent link, a list of child categories, a list of
 * sequences, and optional coaching and training links. The parent link and the children list are
 * stored separately, so code that builds the tree sets both sides for lookups in either direction
 * to agree.
 */
package com.cylelix.lom.data.model.realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmToolboxCategory extends RealmObject {

	public RealmToolboxCategory() {}

	@PrimaryKey
	private String uid;
	private String title;
	private int layout;
	private String image;
	/**
	 * position is only stored here; a RealmList keeps the order in which items were inserted, so
	 * code that reads children sorts by position itself.
	 */
	private int position;
	private RealmToolboxCategory parent;
    /**
     * On a managed object these lists are live: adding to them inside a write transaction changes
     * the stored links directly, while setChildren replaces the whole contents.
     */
    private RealmList<RealmToolboxCategory> children;
	private RealmCoaching coaching;
	private RealmTraining training;
	private RealmList<RealmSequence> sequences;
	private int status;
	private long timestamp;

    public int getLayout() {
        return layout;
    }

    public String getImage() {
        return image;
    }

    public String getUid() {
        return uid;
    }

    public RealmToolboxCategory getParent() {
        return parent;
    }

    public RealmList<RealmToolboxCategory> getChildren() {
        return children;
    }

    public RealmCoaching getCoaching() {
        return coaching;
    }

    public RealmTraining getTraining() {
        return training;
    }

    public int getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public RealmList<RealmSequence> getSequences() {
        return sequences;
    }

    public int getStatus() {
        return status;
    }

    public long getTimestamp() {
        return timestamp;
    }

 	public void setLayout(int layout) {
        this.layout = layout;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setParent(RealmToolboxCategory parent) {
        this.parent = parent;
    }

    public void setChildren(RealmList<RealmToolboxCategory> children) {
        this.children = children;
    }

    public void setCoaching(RealmCoaching coaching) {
        this.coaching = coaching;
    }

    public void setTraining(RealmTraining training) {
        this.training = training;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSequences(RealmList<RealmSequence> sequences) {
        this.sequences = sequences;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

}
