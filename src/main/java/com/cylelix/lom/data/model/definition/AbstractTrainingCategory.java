/*
 * Wraps a stored training category record, exposing its fields, a parent-and-children tree of
 * categories and a link to trainings held as a list on both ends. Colour theme and localized title
 * are stored as archived strings through ObjectArchiver and kept unarchived in per-instance cache
 * fields. Public link setters update both ends by calling the other side's protected inverse
 * method, which edits only that side.
 */
package com.cylelix.lom.data.model.definition;

import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.archive.ArchivableObject;
import com.cylelix.lom.data.archive.ObjectArchiver;
import com.cylelix.lom.data.model.RootObject;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.impl.Training;
import com.cylelix.lom.data.model.impl.TrainingCategory;
import com.cylelix.lom.data.model.realm.RealmTraining;
import com.cylelix.lom.data.model.realm.RealmTrainingCategory;
import com.cylelix.lom.data.types.ImmutableList;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractTrainingCategory extends RootObject {

public static final Class<?> REALM_CLASS = RealmTrainingCategory.class;

public static final String IMAGE_KEY = "image";
public static final String IMAGE_ATTRIBUTE = "image";
public static final String UID_KEY = "id";
public static final String UID_ATTRIBUTE = "uid";
public static final String COLOR_THEME_KEY = "colorTheme";
public static final String COLOR_THEME_ATTRIBUTE = "colorTheme";
public static final String POSITION_KEY = "order";
public static final String POSITION_ATTRIBUTE = "position";
public static final String TITLE_KEY = "title";
public static final String TITLE_ATTRIBUTE = "title";
/**
 * TITLE_KEY and LOCALIZED_TITLE_KEY are both "title"; updateWithMap sends that entry to the
 * localized title only, so the plain title is never set from a map.
 */
public static final String LOCALIZED_TITLE_KEY = "title";
public static final String LOCALIZED_TITLE_ATTRIBUTE = "localizedTitle";

//Relationships
public static final String PARENT_RELATIONSHIP = "parent";
public static final String CHILDREN_RELATIONSHIP = "children";
public static final String TRAININGS_RELATIONSHIP = "trainings";

private static Map<String,String> mapRelationshipsMapping = new HashMap<String,String>();

private static Map<String,String> mapRelationshipsKeyMapping = new HashMap<String,String>();

static {
	// Unlike the toolbox category mapping, "parent" has an entry here; any unknown name returns
	// null.
	mapRelationshipsKeyMapping.put("parent", "parent");
	mapRelationshipsKeyMapping.put("children", "children");
	mapRelationshipsKeyMapping.put("trainings","trainings");
}
public static String relationshipsKeyMapping(String relationship) {
	return mapRelationshipsKeyMapping.get(relationship);
}
public static String relationshipsMapping(String relationship) {
	return mapRelationshipsMapping.get(relationship);
}
protected RealmTrainingCategory realmObject;
/**
 * Holds the unarchived colour theme for this wrapper only; a new wrapper for the same record
 * starts empty and unarchives again on first read.
 */
protected ArchivableObject cachedColorTheme;
protected ArchivableObject cachedLocalizedTitle;
protected AbstractTrainingCategory(RealmTrainingCategory realmObject) {
	this.realmObject = realmObject;
}

@Override
public void configureWithDefaultValues() {
    	setPosition(0);
}

@Override
public Map<String, Object> convertToMap() {
	return null;
}

@Override
public void updateWithMap(Map<String, Object> object){
	Object imageValue = object.get("image");
	if (imageValue != null) {
		setImage(ValuesUtils.stringFromObject(imageValue));
	}
	Object uidValue = object.get("id");
	if (uidValue != null) {
		setUid(ValuesUtils.stringFromObject(uidValue));
	}
	Object colorThemeValue = object.get("colorTheme");
	if (colorThemeValue != null) {
		setColorTheme(ObjectArchiver.makeObjectArchivable(colorThemeValue));
	}
	Object positionValue = object.get("order");
	if (positionValue != null) {
		setPosition(ValuesUtils.integerFromObject(positionValue));
	}
	Object titleValue = object.get("title");
	if (titleValue != null) {
		setLocalizedTitle(ObjectArchiver.makeObjectArchivable(titleValue));
	}
}

/**
 * Orders by ascending position, e.g. 3 against 1 gives a positive result.
 */
public int compareTo(TrainingCategory another) {
	return new Long(this.getPosition()).compareTo(new Long(another.getPosition()));
}

@Override
public void delete() {
    	//Relationships deletion
    	setParent(null);
	setChildren(null);
	setTrainings(null);
    	realmObject.deleteFromRealm();
}
@Override
public boolean isRealmObjectValid() {
	return realmObject.isValid();
}

public String getImage() {
	return realmObject.getImage();
}
@Override
public String getUid() {
	return realmObject.getUid();
}
/**
 * Unarchives the stored string on first read and reuses the cache afterwards; if unarchiving
 * yields null, the next call tries again.
 */
public ArchivableObject getColorTheme() {
	if (this.cachedColorTheme == null) {
		this.cachedColorTheme = ObjectArchiver.unarchiveObject(realmObject.getColorTheme());
	}
	return cachedColorTheme;
}
public int getPosition() {
	return realmObject.getPosition();
}
public String getTitle() {
	return realmObject.getTitle();
}
public ArchivableObject getLocalizedTitle() {
	if (this.cachedLocalizedTitle == null) {
		this.cachedLocalizedTitle = ObjectArchiver.unarchiveObject(realmObject.getLocalizedTitle());
	}
	return cachedLocalizedTitle;
}
public TrainingCategory getParent() {
	if (realmObject.getParent() == null) {
		return null;
	}
	return (TrainingCategory)EntitiesFactory.entityForRealmObject(realmObject.getParent());
}
public ImmutableList<TrainingCategory> getChildren() {
	List<TrainingCategory> childrenList = new ArrayList<>();
	for (RealmTrainingCategory child:realmObject.getChildren()) {
		childrenList.add((TrainingCategory)EntitiesFactory.entityForRealmObject(child));
	}
	return new ImmutableList<>(childrenList);
}
public ImmutableList<Training> getTrainings() {
	List<Training> trainingsList = new ArrayList<>();
	for (RealmTraining training:realmObject.getTrainings()) {
		trainingsList.add((Training)EntitiesFactory.entityForRealmObject(training));
	}
	return new ImmutableList<>(trainingsList);
}
public void setImage(String image) {
	realmObject.setImage(image);
}
public void setUid(String uid) {
	realmObject.setUid(uid);
}
/**
 * Keeps cache and stored string in step: a value is both cached and archived, while null clears
 * the cache and overwrites the stored string.
 */
public void setColorTheme(ArchivableObject colorTheme) {
	if (colorTheme == null) {
		realmObject.setColorTheme("");
		this.cachedColorTheme = null;
	} else {
		this.cachedColorTheme = colorTheme;
		realmObject.setColorTheme(ObjectArchiver.archiveObject(colorTheme));
	}
}
public void setPosition(int position) {
	realmObject.setPosition(position);
}
public void setTitle(String title) {
	realmObject.setTitle(title);
}
public void setLocalizedTitle(ArchivableObject localizedTitle) {
	if (localizedTitle == null) {
		realmObject.setLocalizedTitle("");
		this.cachedLocalizedTitle = null;
	} else {
		this.cachedLocalizedTitle = localizedTitle;
		realmObject.setLocalizedTitle(ObjectArchiver.archiveObject(localizedTitle));
	}
}

/**
 * Drops this record from the old parent's children and repoints the link, without adding it to the
 * new parent's children; parent-side callers append it themselves.
 */
protected void setParentInverseRelationship(AbstractTrainingCategory parent) {
	if (realmObject.getParent() != null) {
		realmObject.getParent().getChildren().remove(realmObject);
	}
	if (parent == null) {
		realmObject.setParent(null);
	} else {
		realmObject.setParent(parent.realmObject);
	}
}

/**
 * Removes this record from the old parent's children first, then links the new parent, whose
 * inverse method appends this record only if it is not already listed.
 */
public void setParent(TrainingCategory parent) {
	if (realmObject.getParent() != null) {
		realmObject.getParent().getChildren().remove(realmObject);
	}
	if (parent == null) {
		realmObject.setParent(null);
	} else {
		realmObject.setParent(parent.realmObject);
		parent.setChildrenInverseRelationship(this);
	}
}
	
protected void setChildrenInverseRelationship(AbstractTrainingCategory children) {
	if (!realmObject.getChildren().contains(children.realmObject)) {
		realmObject.getChildren().add(children.realmObject);
	}
}

/**
 * Clears the parent of each current child record, empties the list and stops on null; each new
 * child is then appended and also removed from any other parent's children.
 */
public void setChildren(List<TrainingCategory> children) {
	RealmList<RealmTrainingCategory> realmList = realmObject.getChildren();
	for (RealmTrainingCategory entity:realmList) {
		entity.setParent(null);
	}
	realmList.clear();
	if (children == null) {
		return;
	}
	for (AbstractTrainingCategory object:children) {
		realmList.add(object.realmObject);
		object.setParentInverseRelationship(this);
	}
}

/**
 * A child already listed here is appended and then its first occurrence removed, so it moves to
 * the end, e.g. [a, b] plus a gives [b, a].
 */
public void addChildrenObject(TrainingCategory children) {
	realmObject.getChildren().add(children.realmObject);
	children.setParentInverseRelationship(this);
}

public void addChildrenList(List<TrainingCategory> children) {
	for (TrainingCategory object:children) {
		realmObject.getChildren().add(object.realmObject);
		object.setParentInverseRelationship(this);
	}
}

/**
 * Clears the child's parent only if it was really in this list.
 */
public void removeChildrenObject(TrainingCategory children) {
	if (realmObject.getChildren().remove(children.realmObject)) {
		children.setParentInverseRelationship(null);
	}
}

public void removeChildrenList(List<TrainingCategory> children) {
	for (TrainingCategory object:children) {
		if (realmObject.getChildren().remove(object.realmObject)) {
			object.setParentInverseRelationship(null);
		}
	}
}

/**
 * The index must lie between 0 and the current size; inserting an existing child before its old
 * place leaves the list as it was, e.g. b at 0 in [a, b] gives [b, a, b] and then [a, b].
 */
public void insertChildrenObject(int index, TrainingCategory children) {
	realmObject.getChildren().add(index, children.realmObject);
	children.setParentInverseRelationship(this);
}

protected void setTrainingsInverseRelationship(AbstractTraining training) {
	// Adds the training only if it is not already listed, and leaves the training's own category
	// list alone.
	if (!realmObject.getTrainings().contains(training.realmObject)) {
		realmObject.getTrainings().add(training.realmObject);
	}
}

/**
 * Removes this category from each current training's category list before clearing this list, so
 * those trainings no longer list it; null leaves this category with no trainings.
 */
public void setTrainings(List<Training> trainings) {
	RealmList<RealmTraining> realmList = realmObject.getTrainings();
	for (RealmTraining entity:realmList) {
		entity.getTrainingCategories().remove(realmObject);
	}
	realmList.clear();
	if (trainings == null) {
		return;
	}
	for (AbstractTraining object:trainings) {
		realmList.add(object.realmObject);
		object.setTrainingCategoriesInverseRelationship(this);
	}
}

public void addTrainingsObject(Training trainings) {
	realmObject.getTrainings().add(trainings.realmObject);
	trainings.setTrainingCategoriesInverseRelationship(this);
}

public void addTrainingsList(List<Training> trainings) {
	for (Training object:trainings) {
		realmObject.getTrainings().add(object.realmObject);
		object.setTrainingCategoriesInverseRelationship(this);
	}
}

public void removeTrainingsObject(Training trainings) {
	// On a successful removal, this category is taken off the training's category list directly
	// rather than through an inverse method.
	if (realmObject.getTrainings().remove(trainings.realmObject)) {
		trainings.realmObject.getTrainingCategories().remove(this.realmObject);
	}
}

public void removeTrainingsList(List<Training> trainings) {
	for (Training object:trainings) {
		if (realmObject.getTrainings().remove(object.realmObject)) {
			object.realmObject.getTrainingCategories().remove(this.realmObject);
		}
	}
}

/**
 * The index must lie between 0 and the current size, as for List.add(int, E).
 */
public void insertTrainingsObject(int index, Training trainings) {
	realmObject.getTrainings().add(index, trainings.realmObject);
	trainings.setTrainingCategoriesInverseRelationship(this);
}
}
