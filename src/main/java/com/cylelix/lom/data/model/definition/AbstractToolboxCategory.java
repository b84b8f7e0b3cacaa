/*
 * Wraps a stored toolbox category record and exposes its fields and its links to a parent
 * category, child categories, a coaching toolbox, a training and a list of sequences. Plain
 * getters and setters pass straight through to the wrapped record, while link getters turn each
 * linked record into its entity through EntitiesFactory. Each public link setter keeps both ends
 * in step: it edits this record, then calls the other end's protected inverse method, which edits
 * only that side.
 */
package com.cylelix.lom.data.model.definition;

import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.model.RootObject;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.impl.CoachingToolbox;
import com.cylelix.lom.data.model.impl.SequenceToolbox;
import com.cylelix.lom.data.model.impl.ToolboxCategory;
import com.cylelix.lom.data.model.impl.Training;
import com.cylelix.lom.data.model.realm.RealmSequence;
import com.cylelix.lom.data.model.realm.RealmToolboxCategory;
import com.cylelix.lom.data.types.ImmutableList;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractToolboxCategory extends RootObject {

public static final Class<?> REALM_CLASS = RealmToolboxCategory.class;

/**
 * Each *_KEY names an entry read from incoming maps by updateWithMap, and each *_ATTRIBUTE names
 * the matching stored field; the two differ for image, uid and position.
 */
public static final String LAYOUT_KEY = "layout";
public static final String LAYOUT_ATTRIBUTE = "layout";
public static final String IMAGE_KEY = "img";
public static final String IMAGE_ATTRIBUTE = "image";
public static final String UID_KEY = "id";
public static final String UID_ATTRIBUTE = "uid";
public static final String POSITION_KEY = "order";
public static final String POSITION_ATTRIBUTE = "position";
public static final String TITLE_KEY = "title";
public static final String TITLE_ATTRIBUTE = "title";
public static final String STATUS_KEY = "status";
public static final String STATUS_ATTRIBUTE = "status";
public static final String TIMESTAMP_KEY = "timestamp";
public static final String TIMESTAMP_ATTRIBUTE = "timestamp";

//Relationships
public static final String PARENT_RELATIONSHIP = "parent";
public static final String CHILDREN_RELATIONSHIP = "children";
public static final String COACHING_RELATIONSHIP = "coaching";
public static final String TRAINING_RELATIONSHIP = "training";
public static final String SEQUENCES_RELATIONSHIP = "sequences";

private static Map<String,String> mapRelationshipsMapping = new HashMap<String,String>();

/**
 * Maps a relationship name to the key under which it appears in incoming data, e.g. "training" to
 * "training_id"; "parent" has no entry, so relationshipsKeyMapping returns null for it, as for any
 * unknown name.
 */
private static Map<String,String> mapRelationshipsKeyMapping = new HashMap<String,String>();

static {
	mapRelationshipsKeyMapping.put("children", "children");
	mapRelationshipsKeyMapping.put("coaching","level");
	mapRelationshipsKeyMapping.put("training","training_id");
	mapRelationshipsKeyMapping.put("sequences","sequences");
}
public static String relationshipsKeyMapping(String relationship) {
	return mapRelationshipsKeyMapping.get(relationship);
}
public static String relationshipsMapping(String relationship) {
	return mapRelationshipsMapping.get(relationship);
}
protected RealmToolboxCategory realmObject;
protected AbstractToolboxCategory(RealmToolboxCategory realmObject) {
	this.realmObject = realmObject;
}

@Override
public void configureWithDefaultValues() {
    	setLayout(0);
    	setPosition(0);
    	setStatus(0);
    	setTimestamp(0L);
}

@Override
public Map<String, Object> convertToMap() {
	return null;
}

@Override
public void updateWithMap(Map<String, Object> object){
	Object imageValue = object.get("img");
	if (imageValue != null) {
		setImage(ValuesUtils.stringFromObject(imageValue));
	}
	Object uidValue = object.get("id");
	if (uidValue != null) {
		setUid(ValuesUtils.stringFromObject(uidValue));
	}
	Object positionValue = object.get("order");
	if (positionValue != null) {
		setPosition(ValuesUtils.integerFromObject(positionValue));
	}
	Object titleValue = object.get("title");
	if (titleValue != null) {
		setTitle(ValuesUtils.stringFromObject(titleValue));
	}
	Object timestampValue = object.get("timestamp");
	if (timestampValue != null) {
		setTimestamp(ValuesUtils.longFromObject(timestampValue));
	}
}

/**
 * Orders categories by ascending position, e.g. positions 2 and 5 give a negative result and equal
 * positions give 0.
 */
public int compareTo(ToolboxCategory another) {
	return new Long(this.getPosition()).compareTo(new Long(another.getPosition()));
}

@Override
public void delete() {
    	//Relationships deletion
    	setParent(null);
	setChildren(null);
	setCoaching(null);
	setTraining(null);
    	// Iterates a list built from the stored sequences, so changes to the stored list during
    	// the loop do not disturb the iteration.
    	for (SequenceToolbox sequenceToolbox:this.getSequences()) {
        	sequenceToolbox.setToolboxCategory(null);
        	sequenceToolbox.delete();
    	}
    	realmObject.deleteFromRealm();
}
@Override
public boolean isRealmObjectValid() {
	return realmObject.isValid();
}

@Override
public boolean isUpToDate(long comparisonTimestamp){
	return (getTimestamp() >= comparisonTimestamp);
}

public int getLayout() {
	return realmObject.getLayout();
}
public String getImage() {
	return realmObject.getImage();
}
@Override
public String getUid() {
	return realmObject.getUid();
}
public int getPosition() {
	return realmObject.getPosition();
}
public String getTitle() {
	return realmObject.getTitle();
}
public int getStatus() {
	return realmObject.getStatus();
}
public long getTimestamp() {
	return realmObject.getTimestamp();
}
/**
 * The null check keeps a missing parent from reaching EntitiesFactory; the result is cast, so the
 * factory must produce a ToolboxCategory for this record type.
 */
public ToolboxCategory getParent() {
	if (realmObject.getParent() == null) {
		return null;
	}
	return (ToolboxCategory)EntitiesFactory.entityForRealmObject(realmObject.getParent());
}
/**
 * Builds a fresh list on each call, so a list already returned does not follow later changes to
 * the stored children; edits must go through the children methods below.
 */
public ImmutableList<ToolboxCategory> getChildren() {
	List<ToolboxCategory> childrenList = new ArrayList<>();
	for (RealmToolboxCategory child:realmObject.getChildren()) {
		childrenList.add((ToolboxCategory)EntitiesFactory.entityForRealmObject(child));
	}
	return new ImmutableList<>(childrenList);
}
public CoachingToolbox getCoaching() {
	if (realmObject.getCoaching() == null) {
		return null;
	}
	return (CoachingToolbox)EntitiesFactory.entityForRealmObject(realmObject.getCoaching());
}
public Training getTraining() {
	if (realmObject.getTraining() == null) {
		return null;
	}
	return (Training)EntitiesFactory.entityForRealmObject(realmObject.getTraining());
}
public ImmutableList<SequenceToolbox> getSequences() {
	List<SequenceToolbox> sequencesList = new ArrayList<>();
	for (RealmSequence sequence:realmObject.getSequences()) {
		sequencesList.add((SequenceToolbox)EntitiesFactory.entityForRealmObject(sequence));
	}
	return new ImmutableList<>(sequencesList);
}
public void setLayout(int layout) {
	realmObject.setLayout(layout);
}
public void setImage(String image) {
	realmObject.setImage(image);
}
public void setUid(String uid) {
	realmObject.setUid(uid);
}
public void setPosition(int position) {
	realmObject.setPosition(position);
}
public void setTitle(String title) {
	realmObject.setTitle(title);
}
public void setStatus(int status) {
	realmObject.setStatus(status);
}
public void setTimestamp(long timestamp) {
	realmObject.setTimestamp(timestamp);
}

/**
 * Drops this record from the old parent's children and repoints the parent link, but does not add
 * it to the new parent's children; the parent-side callers append it themselves, and null leaves
 * the record without a parent.
 */
protected void setParentInverseRelationship(AbstractToolboxCategory parent) {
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
public void setParent(ToolboxCategory parent) {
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
	
protected void setChildrenInverseRelationship(AbstractToolboxCategory children) {
	// The contains check keeps a child from appearing twice when setParent is called again with
	// the same parent.
	if (!realmObject.getChildren().contains(children.realmObject)) {
		realmObject.getChildren().add(children.realmObject);
	}
}

/**
 * Detaches each current child by clearing its stored parent, empties the list and stops there on
 * null; otherwise each new child is appended, and its inverse call also removes it from any other
 * parent's children.
 */
public void setChildren(List<ToolboxCategory> children) {
	RealmList<RealmToolboxCategory> realmList = realmObject.getChildren();
	for (RealmToolboxCategory entity:realmList) {
		entity.setParent(null);
	}
	realmList.clear();
	if (children == null) {
		return;
	}
	for (AbstractToolboxCategory object:children) {
		realmList.add(object.realmObject);
		object.setParentInverseRelationship(this);
	}
}

/**
 * No duplicate check: if the child is already listed here, the inverse call removes its first
 * occurrence, so the child moves to the end, e.g. [a, b] plus a gives [a, b, a] and then [b, a].
 */
public void addChildrenObject(ToolboxCategory children) {
	realmObject.getChildren().add(children.realmObject);
	children.setParentInverseRelationship(this);
}

public void addChildrenList(List<ToolboxCategory> children) {
	for (ToolboxCategory object:children) {
		realmObject.getChildren().add(object.realmObject);
		object.setParentInverseRelationship(this);
	}
}

/**
 * Only a child actually found and removed here has its parent link cleared, so a category that is
 * not a child is left untouched.
 */
public void removeChildrenObject(ToolboxCategory children) {
	if (realmObject.getChildren().remove(children.realmObject)) {
		children.setParentInverseRelationship(null);
	}
}

public void removeChildrenList(List<ToolboxCategory> children) {
	for (ToolboxCategory object:children) {
		if (realmObject.getChildren().remove(object.realmObject)) {
			object.setParentInverseRelationship(null);
		}
	}
}

/**
 * The index must lie between 0 and the current size, as for List.add(int, E); the inverse call
 * then removes the child's first occurrence, so inserting b at 0 into [a, b] gives [b, a, b] and
 * then [a, b] again.
 */
public void insertChildrenObject(int index, ToolboxCategory children) {
	realmObject.getChildren().add(index, children.realmObject);
	children.setParentInverseRelationship(this);
}

/**
 * Clears this record from the old coaching toolbox's category list and repoints the link, without
 * adding it to the new coaching toolbox's list; that is left to the caller.
 */
protected void setCoachingInverseRelationship(AbstractCoachingToolbox coaching) {
	if (realmObject.getCoaching() != null) {
		realmObject.getCoaching().getToolboxCategories().remove(realmObject);
	}
	if (coaching == null) {
		realmObject.setCoaching(null);
	} else {
		realmObject.setCoaching(coaching.realmObject);
	}
}

/**
 * Leaves the old coaching toolbox's category list first, then links the new one and asks it to
 * record this category on its side.
 */
public void setCoaching(CoachingToolbox coaching) {
	if (realmObject.getCoaching() != null) {
		realmObject.getCoaching().getToolboxCategories().remove(realmObject);
	}
	if (coaching == null) {
		realmObject.setCoaching(null);
	} else {
		realmObject.setCoaching(coaching.realmObject);
		coaching.setToolboxCategoriesInverseRelationship(this);
	}
}
	
protected void setTrainingInverseRelationship(AbstractTraining training) {
	if (realmObject.getTraining() != null) {
		realmObject.getTraining().getToolboxCategories().remove(realmObject);
	}
	if (training == null) {
		realmObject.setTraining(null);
	} else {
		realmObject.setTraining(training.realmObject);
	}
}

/**
 * Same two-sided update as setCoaching, against the training's toolbox category list.
 */
public void setTraining(Training training) {
	if (realmObject.getTraining() != null) {
		realmObject.getTraining().getToolboxCategories().remove(realmObject);
	}
	if (training == null) {
		realmObject.setTraining(null);
	} else {
		realmObject.setTraining(training.realmObject);
		training.setToolboxCategoriesInverseRelationship(this);
	}
}
	
protected void setSequencesInverseRelationship(AbstractSequenceToolbox sequence) {
	// Adds the sequence only if it is not already listed, and leaves the sequence's own category
	// link alone.
	if (!realmObject.getSequences().contains(sequence.realmObject)) {
		realmObject.getSequences().add(sequence.realmObject);
	}
}

/**
 * Clears the category link on each current sequence record, empties the list and stops there on
 * null; otherwise each new sequence is appended and told through its inverse method that this is
 * its category.
 */
public void setSequences(List<SequenceToolbox> sequences) {
	RealmList<RealmSequence> realmList = realmObject.getSequences();
	for (RealmSequence entity:realmList) {
		entity.setToolboxCategory(null);
	}
	realmList.clear();
	if (sequences == null) {
		return;
	}
	for (AbstractSequenceToolbox object:sequences) {
		realmList.add(object.realmObject);
		object.setToolboxCategoryInverseRelationship(this);
	}
}

public void addSequencesObject(SequenceToolbox sequences) {
	realmObject.getSequences().add(sequences.realmObject);
	sequences.setToolboxCategoryInverseRelationship(this);
}

public void addSequencesList(List<SequenceToolbox> sequences) {
	for (SequenceToolbox object:sequences) {
		realmObject.getSequences().add(object.realmObject);
		object.setToolboxCategoryInverseRelationship(this);
	}
}

public void removeSequencesObject(SequenceToolbox sequences) {
	// The sequence's category link is cleared only when it was found and removed from this list.
	if (realmObject.getSequences().remove(sequences.realmObject)) {
		sequences.setToolboxCategoryInverseRelationship(null);
	}
}

public void removeSequencesList(List<SequenceToolbox> sequences) {
	for (SequenceToolbox object:sequences) {
		if (realmObject.getSequences().remove(object.realmObject)) {
			object.setToolboxCategoryInverseRelationship(null);
		}
	}
}

/**
 * The index must lie between 0 and the current size, as for List.add(int, E).
 */
public void insertSequencesObject(int index, SequenceToolbox sequences) {
	realmObject.getSequences().add(index, sequences.realmObject);
	sequences.setToolboxCategoryInverseRelationship(this);
}
}
