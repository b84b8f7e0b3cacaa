/*
 * Wraps a persisted RealmCoaching record as a coaching toolbox entity. Scalar getters and setters
 * read and write straight through to the wrapped realm object, and each to-many getter rebuilds
 * entity wrappers for the linked realm records through EntitiesFactory, returning them in an
 * ImmutableList. Relationship mutators keep both ends of a link in step: the public setters edit
 * this record's list and then call the other entity's inverse-relationship method. The protected
 * inverse methods never call back into the other entity, so a pair of calls cannot loop. As with
 * any managed Realm object, these mutations need an open write transaction.
 */
package com.cylelix.lom.data.model.definition;

import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.impl.Coaching;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.model.impl.ToolboxCategory;
import com.cylelix.lom.data.model.impl.Training;
import com.cylelix.lom.data.model.impl.UnlockCondition;
import com.cylelix.lom.data.model.realm.RealmCoaching;
import com.cylelix.lom.data.model.realm.RealmSequence;
import com.cylelix.lom.data.model.realm.RealmToolboxCategory;
import com.cylelix.lom.data.model.realm.RealmUnlockCondition;
import com.cylelix.lom.data.types.ImmutableList;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractCoachingToolbox extends Coaching {

	public static final String ENTITY_NAME = "CoachingToolbox";

	public static final String TOOLBOX_CATEGORIES_RELATIONSHIP = "toolboxCategories";

	/**
	 * The toolbox is backed by the same realm record type as a plain coaching, so both share one
	 * stored schema.
	 */
	public static final Class REALM_CLASS = RealmCoaching.class;


	private static Map<String, String> mapRelationshipsMapping = new HashMap<>();
	private static Map<String, String> mapRelationshipsKeyMapping = new HashMap<>();

	/**
	 * Plain map lookup: a name with no entry gives null, not an exception.
	 */
	public static String relationshipsKeyMapping(String name) {
		return mapRelationshipsKeyMapping.get(name);
	}

	public static String relationshipsMapping(String name) {
		return mapRelationshipsMapping.get(name);
	}

	/**
	 * Every accessor below reads or writes the realm record passed here through this.realmObject.
	 */
	protected AbstractCoachingToolbox(RealmCoaching realmObject) {
		super(realmObject);
	}




    @Override
	public void configureWithDefaultValues() {
		super.configureWithDefaultValues();

	}

	/**
	 * Server keys differ from property names: "img" sets image, "id" sets uid, "order" sets
	 * position and "text" sets coachingDescription. A missing key and a key mapped to null both
	 * leave the field as it was. Fields such as visible, locked, status, type and layout are never
	 * set from the map. For example, {"order": 3, "progress": 0.5} sets position to 3 and progress
	 * to 0.5 and touches nothing else.
	 */
	@Override
	public void updateWithMap(Map<String,Object> map){
		Object image = map.get("img");
		if(image != null) {
			setImage(ValuesUtils.stringFromObject(image));
		}
		Object title = map.get("title");
		if(title != null) {
			setTitle(ValuesUtils.stringFromObject(title));
		}
		Object certification = map.get("certification");
		if(certification != null) {
			setCertification(ValuesUtils.booleanFromObject(certification));
		}
		Object uid = map.get("id");
		if(uid != null) {
			setUid(ValuesUtils.stringFromObject(uid));
		}
		Object progress = map.get("progress");
		if(progress != null) {
			setProgress(ValuesUtils.doubleFromObject(progress));
		}
		Object position = map.get("order");
		if(position != null) {
			setPosition(ValuesUtils.integerFromObject(position));
		}
		Object picto = map.get("picto");
		if(picto != null) {
			setPicto(ValuesUtils.stringFromObject(picto));
		}
		Object coachingDescription = map.get("text");
		if(coachingDescription != null) {
			setCoachingDescription(ValuesUtils.stringFromObject(coachingDescription));
		}
		Object timestamp = map.get("timestamp");
		if(timestamp != null) {
			setTimestamp(ValuesUtils.longFromObject(timestamp));
		}
	}

	/**
	 * Clearing the categories first nulls each category's coaching link. This happens before
	 * super.delete runs, so no category is left pointing at the removed record.
	 */
	@Override
	public void delete(){
		setToolboxCategories(null);
		super.delete();
    }

	@Override
	public boolean isRealmObjectValid() {
		return this.realmObject.isValid();
	}

	/**
	 * Equal timestamps count as up to date: a stored 100 against an update of 100 gives true, and
	 * against 101 gives false.
	 */
	@Override
	public boolean isUpToDate(long updateTimestamp){
		return getTimestamp() >= updateTimestamp;
	}

    /**
     * Each call copies the current realm list into a fresh ArrayList, so a list already returned
     * does not follow later edits to the relationship. An empty realm list yields an empty
     * ImmutableList.
     */
    public ImmutableList<ToolboxCategory> getToolboxCategories() { List<ToolboxCategory> list = new ArrayList<>(); for(RealmToolboxCategory realmObject : this.realmObject.getToolboxCategories()) { list.add((ToolboxCategory) EntitiesFactory.entityForRealmObject(realmObject)); } return new ImmutableList<>(list); }
	/**
	 * No value is cached; each getter reads the realm record at call time.
	 */
	@Override public String getImage() { return this.realmObject.getImage(); }
	@Override public boolean isVisible() { return this.realmObject.isVisible(); }
	@Override public boolean isShouldDisplayIntroduction() { return this.realmObject.isShouldDisplayIntroduction(); }
	@Override public boolean isCompleted() { return this.realmObject.isCompleted(); }
	@Override public String getTitle() { return this.realmObject.getTitle(); }
	@Override public int getType() { return this.realmObject.getType(); }
	@Override public boolean isFirstCoaching() { return this.realmObject.isFirstCoaching(); }
	@Override public boolean isCertification() { return this.realmObject.isCertification(); }
	@Override public int getLayout() { return this.realmObject.getLayout(); }
	@Override public String getUid() { return this.realmObject.getUid(); }
	@Override public boolean isLastCoaching() { return this.realmObject.isLastCoaching(); }
	@Override public double getProgress() { return this.realmObject.getProgress(); }
	@Override public int getPosition() { return this.realmObject.getPosition(); }
	@Override public boolean isLocked() { return this.realmObject.isLocked(); }
	@Override public String getPicto() { return this.realmObject.getPicto(); }
	@Override public String getCoachingDescription() { return this.realmObject.getCoachingDescription(); }
	@Override public int getStatus() { return this.realmObject.getStatus(); }
	@Override public long getTimestamp() { return this.realmObject.getTimestamp(); }
	/**
	 * A missing training returns null directly instead of passing null to the factory.
	 */
	@Override public Training getTraining() { if(this.realmObject.getTraining() == null) { return null; } return (Training) EntitiesFactory.entityForRealmObject(this.realmObject.getTraining()); }
	@Override public ImmutableList<Sequence> getSequences() { List<Sequence> list = new ArrayList<>(); for(RealmSequence realmObject : this.realmObject.getSequences()) { list.add((Sequence) EntitiesFactory.entityForRealmObject(realmObject)); } return new ImmutableList<>(list); }
	@Override public ImmutableList<UnlockCondition> getTriggeredUnlockConditions() { List<UnlockCondition> list = new ArrayList<>(); for(RealmUnlockCondition realmObject : this.realmObject.getTriggeredUnlockConditions()) { list.add((UnlockCondition) EntitiesFactory.entityForRealmObject(realmObject)); } return new ImmutableList<>(list); }
	@Override public ImmutableList<UnlockCondition> getUnlockConditions() { List<UnlockCondition> list = new ArrayList<>(); for(RealmUnlockCondition realmObject : this.realmObject.getUnlockConditions()) { list.add((UnlockCondition) EntitiesFactory.entityForRealmObject(realmObject)); } return new ImmutableList<>(list); }

    /**
     * Called from the category side, so it only adds to this list. The contains check stops a
     * repeated call from storing the same category twice.
     */
    protected void setToolboxCategoriesInverseRelationship(AbstractToolboxCategory entity) {
        if(!this.realmObject.getToolboxCategories().contains(entity.realmObject)) {
            this.realmObject.getToolboxCategories().add(entity.realmObject);
        }
    }

    /**
     * Existing categories are unlinked before the list is cleared, so a category that was dropped
     * keeps no coaching back-link. For example, replacing [A, B] with [B, C] nulls the coaching of
     * A and B, empties the list, then adds B and C and links each back to this toolbox. A null
     * list leaves the relationship empty.
     */
    public void setToolboxCategories(List<ToolboxCategory> list) {
        RealmList<RealmToolboxCategory> realmList = this.realmObject.getToolboxCategories();
        for (RealmToolboxCategory realmObject : realmList) {
            realmObject.setCoaching(null);
        }
        realmList.clear();

        if (list == null) {
            return;
        }

        for (AbstractToolboxCategory entity : list) {
            realmList.add(entity.realmObject);
            entity.setCoachingInverseRelationship(this);
        }
    }

    /**
     * Unlike the inverse method, this has no contains check, so adding the same category twice
     * stores two entries.
     */
    public void addToolboxCategoriesObject(ToolboxCategory entity) {
        this.realmObject.getToolboxCategories().add(entity.realmObject);
        entity.setCoachingInverseRelationship(this);
    }

    public void addToolboxCategoriesList(List<ToolboxCategory> list) {
        for (ToolboxCategory entity : list) {
            this.realmObject.getToolboxCategories().add(entity.realmObject);
            entity.setCoachingInverseRelationship(this);
        }
    }

    /**
     * The back-link is cleared only when an entry was actually removed, so a category not in this
     * list keeps whatever coaching it points to.
     */
    public void removeToolboxCategoriesObject(ToolboxCategory entity) {
        if (this.realmObject.getToolboxCategories().remove(entity.realmObject)) {
            entity.setCoachingInverseRelationship(null);
        }
    }

    public void removeToolboxCategoriesList(List<ToolboxCategory> list) {
        for (ToolboxCategory entity : list) {
            if (this.realmObject.getToolboxCategories().remove(entity.realmObject)) {
                entity.setCoachingInverseRelationship(null);
            }
        }
    }

    /**
     * Index must lie in 0..size of the current list, otherwise the list add throws.
     */
    public void insertToolboxCategoriesObject(int index, ToolboxCategory entity) {
        this.realmObject.getToolboxCategories().add(index, entity.realmObject);
        entity.setCoachingInverseRelationship(this);
    }


	@Override
	public int compareTo(Coaching o) {
		return 0;
	}

	@Override
	public Map<String, Object> convertToMap() {
		return null;
	}

	/**
	 * Each setter writes straight into the realm record with no validation or conversion.
	 */
	@Override public void setImage(String entity) { this.realmObject.setImage(entity); }
	@Override public void setVisible(boolean entity) { this.realmObject.setVisible(entity); }
	@Override public void setShouldDisplayIntroduction(boolean entity) { this.realmObject.setShouldDisplayIntroduction(entity); }
	@Override public void setCompleted(boolean entity) { this.realmObject.setCompleted(entity); }
	@Override public void setTitle(String entity) { this.realmObject.setTitle(entity); }
	@Override public void setType(int entity) { this.realmObject.setType(entity); }
	@Override public void setFirstCoaching(boolean entity) { this.realmObject.setFirstCoaching(entity); }
	@Override public void setCertification(boolean entity) { this.realmObject.setCertification(entity); }
	@Override public void setLayout(int entity) { this.realmObject.setLayout(entity); }
	@Override public void setUid(String entity) { this.realmObject.setUid(entity); }
	@Override public void setLastCoaching(boolean entity) { this.realmObject.setLastCoaching(entity); }
	@Override public void setProgress(double entity) { this.realmObject.setProgress(entity); }
	@Override public void setPosition(int entity) { this.realmObject.setPosition(entity); }
	@Override public void setLocked(boolean entity) { this.realmObject.setLocked(entity); }
	@Override public void setPicto(String entity) { this.realmObject.setPicto(entity); }
	@Override public void setCoachingDescription(String entity) { this.realmObject.setCoachingDescription(entity); }
	@Override public void setStatus(int entity) { this.realmObject.setStatus(entity); }
	@Override public void setTimestamp(long entity) { this.realmObject.setTimestamp(entity); }

    /**
     * Called from the training side, so it only detaches this record from the old training's
     * coachings and stores the new reference. Adding this record to the new training's list is
     * left to the caller.
     */
    @Override
    protected void setTrainingInverseRelationship(AbstractTraining entity) {
        if(this.realmObject.getTraining() != null) {
            this.realmObject.getTraining().getCoachings().remove(this.realmObject);
        }
        if(entity == null) {
            this.realmObject.setTraining(null);
        }
        else {
            this.realmObject.setTraining(entity.realmObject);
        }
    }

    /**
     * Removing this record from the old training's coachings first keeps it from being listed
     * under two trainings. A null entity only detaches. Otherwise the new training is asked to add
     * this coaching on its side.
     */
    @Override
    public void setTraining(Training entity) {
        if(this.realmObject.getTraining() != null) {
            this.realmObject.getTraining().getCoachings().remove(this.realmObject);
        }
        if(entity == null) {
            this.realmObject.setTraining(null);
        }
        else {
            this.realmObject.setTraining(entity.realmObject);
            entity.setCoachingsInverseRelationship((Coaching) this);
        }
    }

    /**
     * Only this side is updated; the contains check keeps repeated calls from duplicating a
     * sequence.
     */
    @Override
    protected void setSequencesInverseRelationship(AbstractSequence entity) {
        if(!this.realmObject.getSequences().contains(entity.realmObject)) {
            this.realmObject.getSequences().add(entity.realmObject);
        }
    }

    /**
     * Works like setToolboxCategories: old sequences lose their coaching link, the list is
     * emptied, and each new sequence is linked back. A null list leaves no sequences.
     */
    @Override
    public void setSequences(List<Sequence> list) {
        RealmList<RealmSequence> realmList = this.realmObject.getSequences();
        for (RealmSequence realmObject : realmList) {
            realmObject.setCoaching(null);
        }
        realmList.clear();

        if (list == null) {
            return;
        }

        for (AbstractSequence entity : list) {
            realmList.add(entity.realmObject);
            entity.setCoachingInverseRelationship((Coaching) this);
        }
    }

    /**
     * No duplicate check, so the same sequence added twice appears twice in the list.
     */
    @Override
    public void addSequencesObject(Sequence entity) {
        this.realmObject.getSequences().add(entity.realmObject);
        entity.setCoachingInverseRelationship((Coaching) this);
    }

    @Override
    public void addSequencesList(List<Sequence> list) {
        for (Sequence entity : list) {
            this.realmObject.getSequences().add(entity.realmObject);
            entity.setCoachingInverseRelationship((Coaching) this);
        }
    }

    /**
     * The sequence's coaching is cleared only if it was found and removed here.
     */
    @Override
    public void removeSequencesObject(Sequence entity) {
        if (this.realmObject.getSequences().remove(entity.realmObject)) {
            entity.setCoachingInverseRelationship(null);
        }
    }

    @Override
    public void removeSequencesList(List<Sequence> list) {
        for (Sequence entity : list) {
            if (this.realmObject.getSequences().remove(entity.realmObject)) {
                entity.setCoachingInverseRelationship(null);
            }
        }
    }

    /**
     * Index must be within 0..size, otherwise the list add throws.
     */
    @Override
    public void insertSequencesObject(int index, Sequence entity) {
        this.realmObject.getSequences().add(index, entity.realmObject);
        entity.setCoachingInverseRelationship((Coaching) this);
    }

    /**
     * Only this side is touched; the contains check prevents duplicates when the condition side
     * calls back.
     */
    @Override
    protected void setTriggeredUnlockConditionsInverseRelationship(AbstractUnlockCondition entity) {
        if(!this.realmObject.getTriggeredUnlockConditions().contains(entity.realmObject)) {
            this.realmObject.getTriggeredUnlockConditions().add(entity.realmObject);
        }
    }

    /**
     * Triggered conditions are many-to-many: each condition holds its own coachings list. That is
     * why old conditions have this record removed from that list rather than having a single
     * reference nulled. Other coachings linked to the same condition stay linked.
     */
    @Override
    public void setTriggeredUnlockConditions(List<UnlockCondition> list) {
        RealmList<RealmUnlockCondition> realmList = this.realmObject.getTriggeredUnlockConditions();
        for (RealmUnlockCondition realmObject : realmList) {
            realmObject.getCoachings().remove(this.realmObject);
        }
        realmList.clear();

        if (list == null) {
            return;
        }

        for (AbstractUnlockCondition entity : list) {
            realmList.add(entity.realmObject);
            entity.setCoachingsInverseRelationship((Coaching) this);
        }
    }

    /**
     * The condition adds this coaching to its coachings list on its side.
     */
    @Override
    public void addTriggeredUnlockConditionsObject(UnlockCondition entity) {
        this.realmObject.getTriggeredUnlockConditions().add(entity.realmObject);
        entity.setCoachingsInverseRelationship((Coaching) this);
    }

    @Override
    public void addTriggeredUnlockConditionsList(List<UnlockCondition> list) {
        for (UnlockCondition entity : list) {
            this.realmObject.getTriggeredUnlockConditions().add(entity.realmObject);
            entity.setCoachingsInverseRelationship((Coaching) this);
        }
    }

    /**
     * The back-link is removed by editing the condition's realm list directly, and only when this
     * record's list really held the condition.
     */
    @Override
    public void removeTriggeredUnlockConditionsObject(UnlockCondition entity) {
        if (this.realmObject.getTriggeredUnlockConditions().remove(entity.realmObject)) {
            entity.realmObject.getCoachings().remove(this.realmObject);
        }
    }

    /**
     * Each condition is handled on its own; one absent from this list leaves its coachings list
     * unchanged.
     */
    @Override
    public void removeTriggeredUnlockConditionsList(List<UnlockCondition> list) {
        for (UnlockCondition entity : list) {
            if (this.realmObject.getTriggeredUnlockConditions().remove(entity.realmObject)) {
                entity.realmObject.getCoachings().remove(this.realmObject);
            }
        }
    }

    /**
     * Index must be within 0..size of the triggered list, otherwise the list add throws.
     */
    @Override
    public void insertTriggeredUnlockConditionsObject(int index, UnlockCondition entity) {
        this.realmObject.getTriggeredUnlockConditions().add(index, entity.realmObject);
        entity.setCoachingsInverseRelationship((Coaching) this);
    }

    /**
     * Unlock conditions form a separate relationship from triggered conditions; this method only
     * appends here, once, for calls from the condition side.
     */
    @Override
    protected void setUnlockConditionsInverseRelationship(AbstractUnlockCondition entity) {
        if(!this.realmObject.getUnlockConditions().contains(entity.realmObject)) {
            this.realmObject.getUnlockConditions().add(entity.realmObject);
        }
    }

    /**
     * Each unlock condition points to a single unlocked coaching, so old ones have that reference
     * nulled before the list is cleared and the new conditions are linked to this record. A null
     * list leaves none.
     */
    @Override
    public void setUnlockConditions(List<UnlockCondition> list) {
        RealmList<RealmUnlockCondition> realmList = this.realmObject.getUnlockConditions();
        for (RealmUnlockCondition realmObject : realmList) {
            realmObject.setUnlockedCoaching(null);
        }
        realmList.clear();

        if (list == null) {
            return;
        }

        for (AbstractUnlockCondition entity : list) {
            realmList.add(entity.realmObject);
            entity.setUnlockedCoachingInverseRelationship((Coaching) this);
        }
    }

    /**
     * No contains check, so adding a condition already present stores it again.
     */
    @Override
    public void addUnlockConditionsObject(UnlockCondition entity) {
        this.realmObject.getUnlockConditions().add(entity.realmObject);
        entity.setUnlockedCoachingInverseRelationship((Coaching) this);
    }

    @Override
    public void addUnlockConditionsList(List<UnlockCondition> list) {
        for (UnlockCondition entity : list) {
            this.realmObject.getUnlockConditions().add(entity.realmObject);
            entity.setUnlockedCoachingInverseRelationship((Coaching) this);
        }
    }

    /**
     * The condition's unlocked coaching is cleared only if it was removed from this list.
     */
    @Override
    public void removeUnlockConditionsObject(UnlockCondition entity) {
        if (this.realmObject.getUnlockConditions().remove(entity.realmObject)) {
            entity.setUnlockedCoachingInverseRelationship(null);
        }
    }

    /**
     * Conditions missing from this list are skipped, with no change to their unlocked coaching.
     */
    @Override
    public void removeUnlockConditionsList(List<UnlockCondition> list) {
        for (UnlockCondition entity : list) {
            if (this.realmObject.getUnlockConditions().remove(entity.realmObject)) {
                entity.setUnlockedCoachingInverseRelationship(null);
            }
        }
    }

    /**
     * Index must be within 0..size of the unlock list, otherwise the list add throws.
     */
    @Override
    public void insertUnlockConditionsObject(int index, UnlockCondition entity) {
        this.realmObject.getUnlockConditions().add(index, entity.realmObject);
        entity.setUnlockedCoachingInverseRelationship((Coaching) this);
    }


}
