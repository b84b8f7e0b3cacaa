/*
 * Models a tree of training categories in Realm, keyed by uid. Each node has an image, a title, a
 * localized title, a color theme string, a position, a parent link, its child categories and the
 * trainings it groups. The parent link and the children list are independent fields, so both are
 * set to keep the tree consistent in each direction.
 */
package com.cylelix.lom.data.model.realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmTrainingCategory extends RealmObject {

	public RealmTrainingCategory() {}

	@PrimaryKey
	private String uid;
	private String image;
	private String title;
    /**
     * title and localizedTitle are two separate stored strings, and nothing here falls back from
     * one to the other, so either may be null.
     */
    private String localizedTitle;
	private String colorTheme;
	private int position;
	private RealmTrainingCategory parent;
    private RealmList<RealmTrainingCategory> children;
	/**
	 * One training may appear in the lists of several categories, because a RealmList holds links
	 * to stored objects rather than copies.
	 */
	private RealmList<RealmTraining> trainings;

    public String getImage() {
        return image;
    }

    public String getUid() {
        return uid;
    }

    public RealmTrainingCategory getParent() {
        return parent;
    }

    public RealmList<RealmTrainingCategory> getChildren() {
        return children;
    }

    public String getColorTheme() {
        return colorTheme;
    }

    public RealmList<RealmTraining> getTrainings() {
        return trainings;
    }

    public int getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getLocalizedTitle() {
        return localizedTitle;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setParent(RealmTrainingCategory parent) {
        this.parent = parent;
    }

    public void setChildren(RealmList<RealmTrainingCategory> children) {
        this.children = children;
    }

    public void setColorTheme(String colorTheme) {
        this.colorTheme = colorTheme;
    }

    public void setTrainings(RealmList<RealmTraining> trainings) {
        this.trainings = trainings;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLocalizedTitle(String localizedTitle) {
        this.localizedTitle = localizedTitle;
    }

}
