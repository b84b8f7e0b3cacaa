/*
 * Wraps a stored RealmSequence record as a challenge-style sequence entity. Each attribute getter
 * and setter reads or writes a field of the wrapped realmObject; the colour theme and previous
 * result are kept as archived strings and unarchived lazily into cached fields. Incoming data
 * enters through updateWithMap, which copies only the keys present in the map, and
 * configureWithDefaultValues sets starting values for a new record. Relationship getters wrap each
 * related Realm record into an entity through EntitiesFactory on every call. Relationship setters
 * edit this record's lists and then tell the other entity to link back. This class's own protected
 * inverse hooks change only this side, so they can be invoked from the other entity without
 * bouncing back.
 */
package com.cylelix.lom.data.model.definition;

import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.archive.ArchivableObject;
import com.cylelix.lom.data.archive.ObjectArchiver;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.impl.Badge;
import com.cylelix.lom.data.model.impl.Card;
import com.cylelix.lom.data.model.impl.Coaching;
import com.cylelix.lom.data.model.impl.Notion;
import com.cylelix.lom.data.model.impl.Profile;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.model.impl.Step;
import com.cylelix.lom.data.model.impl.Tip;
import com.cylelix.lom.data.model.impl.UnlockCondition;
import com.cylelix.lom.data.model.realm.RealmBadge;
import com.cylelix.lom.data.model.realm.RealmCard;
import com.cylelix.lom.data.model.realm.RealmNotion;
import com.cylelix.lom.data.model.realm.RealmProfile;
import com.cylelix.lom.data.model.realm.RealmSequence;
import com.cylelix.lom.data.model.realm.RealmTip;
import com.cylelix.lom.data.model.realm.RealmUnlockCondition;
import com.cylelix.lom.data.types.ImmutableList;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Key and attribute constants share the same strings; for example, DURATION_KEY and
 * DURATION_ATTRIBUTE are both "duration". ENTITY_NAME and REALM_CLASS tie this entity to
 * RealmSequence records.
 */
public abstract class AbstractSequenceChallenge extends Sequence {

	/** Entity definition */
	public static final String ENTITY_NAME = "SequenceChallenge";


    /** 'correctionEnabled' key name */
    public static final String CORRECTION_ENABLED_KEY = "correctionEnabled";

    /** 'duration' key name */
    public static final String DURATION_KEY = "duration";

    /** 'sequenceConclusionFailure' key name */
    public static final String SEQUENCE_CONCLUSION_FAILURE_KEY = "sequenceConclusionFailure";

    /** 'sequenceConclusionSuccess' key name */
    public static final String SEQUENCE_CONCLUSION_SUCCESS_KEY = "sequenceConclusionSuccess";

    /** 'questionsCount' key name */
    public static final String QUESTIONS_COUNT_KEY = "questionsCount";

    /** 'sequenceConclusionPerfect' key name */
    public static final String SEQUENCE_CONCLUSION_PERFECT_KEY = "sequenceConclusionPerfect";

    /** 'successThreshold' key name */
    public static final String SUCCESS_THRESHOLD_KEY = "successThreshold";

    /** 'drawMethod' key name */
    public static final String DRAW_METHOD_KEY = "drawMethod";
    
    
    /** 'correctionEnabled' attribute name */
    public static final String CORRECTION_ENABLED_ATTRIBUTE = "correctionEnabled";
    
    /** 'duration' attribute name */
    public static final String DURATION_ATTRIBUTE = "duration";
    
    /** 'sequenceConclusionFailure' attribute name */
    public static final String SEQUENCE_CONCLUSION_FAILURE_ATTRIBUTE = "sequenceConclusionFailure";
    
    /** 'sequenceConclusionSuccess' attribute name */
    public static final String SEQUENCE_CONCLUSION_SUCCESS_ATTRIBUTE = "sequenceConclusionSuccess";
    
    /** 'questionsCount' attribute name */
    public static final String QUESTIONS_COUNT_ATTRIBUTE = "questionsCount";
    
    /** 'sequenceConclusionPerfect' attribute name */
    public static final String SEQUENCE_CONCLUSION_PERFECT_ATTRIBUTE = "sequenceConclusionPerfect";
    
    /** 'successThreshold' attribute name */
    public static final String SUCCESS_THRESHOLD_ATTRIBUTE = "successThreshold";
    
    /** 'drawMethod' attribute name */
    public static final String DRAW_METHOD_ATTRIBUTE = "drawMethod";

	/** RealmObject Class */
	public static final Class REALM_CLASS = RealmSequence.class;

	/* Constructor */
    protected AbstractSequenceChallenge(RealmSequence realmObject) {
        // The wrapped record is the only storage for attribute values. Apart from the two
        // unarchived caches, nothing in this class keeps values of its own, so every read reflects
        // the record's current state.
        super(realmObject);
    }

    @Override
    public void configureWithDefaultValues() {
        // Parent defaults run first, so the four values written below win over anything the parent
        // sets for the same fields. String attributes such as drawMethod and the three conclusion
        // texts are left as the record already holds them.
        super.configureWithDefaultValues();

        // Default values for attributes
        this.setCorrectionEnabled(false);
        this.setDuration(0);
        this.setQuestionsCount(0);
        this.setSuccessThreshold(0);
    }

    @Override
    public void updateWithMap(Map<String, Object> map) {
        // Update attributes
        Object correctionEnabledObject = map.get("correctionEnabled");
        // A key that is absent or mapped to null leaves its field untouched, so a partial map
        // overwrites only what it carries. For example, {"duration": 30} changes duration and
        // nothing else. Keys are read as literals that match the *_KEY constants above.
        if (correctionEnabledObject != null) this.setCorrectionEnabled(ValuesUtils.booleanFromObject(correctionEnabledObject));
        
        Object durationObject = map.get("duration");
        if (durationObject != null) this.setDuration(ValuesUtils.integerFromObject(durationObject));
        
        Object sequenceConclusionFailureObject = map.get("sequenceConclusionFailure");
        if (sequenceConclusionFailureObject != null) this.setSequenceConclusionFailure(ValuesUtils.stringFromObject(sequenceConclusionFailureObject));
        
        Object sequenceConclusionSuccessObject = map.get("sequenceConclusionSuccess");
        if (sequenceConclusionSuccessObject != null) this.setSequenceConclusionSuccess(ValuesUtils.stringFromObject(sequenceConclusionSuccessObject));
        
        Object questionsCountObject = map.get("questionsCount");
        if (questionsCountObject != null) this.setQuestionsCount(ValuesUtils.integerFromObject(questionsCountObject));
        
        Object sequenceConclusionPerfectObject = map.get("sequenceConclusionPerfect");
        if (sequenceConclusionPerfectObject != null) this.setSequenceConclusionPerfect(ValuesUtils.stringFromObject(sequenceConclusionPerfectObject));
        
        Object successThresholdObject = map.get("successThreshold");
        if (successThresholdObject != null) this.setSuccessThreshold(ValuesUtils.integerFromObject(successThresholdObject));
        
        Object drawMethodObject = map.get("drawMethod");
        if (drawMethodObject != null) this.setDrawMethod(ValuesUtils.stringFromObject(drawMethodObject));
        

        // Update inherited attributes
        Object typeNameObject = map.get("typeName");
        // Inherited fields use external key names that differ from the setters. "id" fills uid,
        // "order" fills position, "isLive" fills liveEnabled, "introduction" fills
        // sequenceIntroduction, "description" fills sequenceCompletion and
        // "sequenceConclusionTitle" fills sequenceCompletionTitle. Renaming a literal here changes
        // which incoming field is read.
        if (typeNameObject != null) this.setTypeName(ValuesUtils.stringFromObject(typeNameObject));
        Object titleObject = map.get("title");
        if (titleObject != null) this.setTitle(ValuesUtils.stringFromObject(titleObject));
        Object sequenceIntroductionTitleObject = map.get("sequenceIntroductionTitle");
        if (sequenceIntroductionTitleObject != null) this.setSequenceIntroductionTitle(ValuesUtils.stringFromObject(sequenceIntroductionTitleObject));
        Object uidObject = map.get("id");
        if (uidObject != null) this.setUid(ValuesUtils.stringFromObject(uidObject));
        Object colorThemeObject = map.get("colorTheme");
        // The raw colour value is first wrapped by ObjectArchiver.makeObjectArchivable.
        // setColorTheme then archives it to a string for storage and keeps the wrapped object in
        // cachedColorTheme, so a following getColorTheme needs no unarchiving.
        if (colorThemeObject != null) this.setColorTheme(ObjectArchiver.makeObjectArchivable(colorThemeObject));
        Object pictoObject = map.get("picto");
        if (pictoObject != null) this.setPicto(ValuesUtils.stringFromObject(pictoObject));
        Object timestampObject = map.get("timestamp");
        // This timestamp is what isUpToDate compares against. After importing a timestamp of 200,
        // isUpToDate(150) returns true and isUpToDate(250) returns false.
        if (timestampObject != null) this.setTimestamp(ValuesUtils.longFromObject(timestampObject));
        Object sequenceCompletionTitleObject = map.get("sequenceConclusionTitle");
        if (sequenceCompletionTitleObject != null) this.setSequenceCompletionTitle(ValuesUtils.stringFromObject(sequenceCompletionTitleObject));
        Object liveEnabledObject = map.get("isLive");
        if (liveEnabledObject != null) this.setLiveEnabled(ValuesUtils.booleanFromObject(liveEnabledObject));
        Object sequenceIntroductionObject = map.get("introduction");
        if (sequenceIntroductionObject != null) this.setSequenceIntroduction(ValuesUtils.stringFromObject(sequenceIntroductionObject));
        Object positionObject = map.get("order");
        if (positionObject != null) this.setPosition(ValuesUtils.integerFromObject(positionObject));
        Object sequenceCompletionObject = map.get("description");
        if (sequenceCompletionObject != null) this.setSequenceCompletion(ValuesUtils.stringFromObject(sequenceCompletionObject));
    }

    @Override
    public void delete() {
        // Only the parent's delete runs; no relationship cleanup is done at this level before it.
        super.delete();
    }

    @Override
    public boolean isRealmObjectValid() {
        // Realm reports false once the record has been deleted or its Realm closed, and true for
        // an unmanaged object. Every accessor here reads realmObject directly, so callers holding
        // an entity for a long time can check this first.
        return this.realmObject.isValid();
    }

    /**
     * Equality counts as up to date. With a timestamp of 100 and a reference of 100 this
     * returns true; it returns false only when the stored timestamp is strictly older, for example
     * 99.
     */
    @Override
    public boolean isUpToDate(long referenceValue) {
        return this.getTimestamp() >= referenceValue;
    }

	/* Accessors of attributes  */

    public boolean isCorrectionEnabled() {
        // Plain delegation: each accessor in this block returns the field straight from the
        // wrapped record, with no caching or conversion.
        return realmObject.isCorrectionEnabled();
    }

    public int getDuration() {
        return realmObject.getDuration();
    }

    public String getSequenceConclusionFailure() {
        return realmObject.getSequenceConclusionFailure();
    }

    public String getSequenceConclusionSuccess() {
        return realmObject.getSequenceConclusionSuccess();
    }

    public int getQuestionsCount() {
        return realmObject.getQuestionsCount();
    }

    public String getSequenceConclusionPerfect() {
        return realmObject.getSequenceConclusionPerfect();
    }

    public int getSuccessThreshold() {
        return realmObject.getSuccessThreshold();
    }

    public String getDrawMethod() {
        return realmObject.getDrawMethod();
    }




	/* Overrides of inherited attribute accessors */
	@Override
	public boolean isHelpDisplayed() {
		// Overrides of Sequence accessors read the same-named field on the wrapped record. Only
		// the colour theme and the previous result go through archiving and a cache.
		return this.realmObject.isHelpDisplayed();
	}

	@Override
	public ArchivableObject getPreviousResult() {
		// The stored form is an archived string, which is unarchived once and reused. The cache is
		// filled only when unarchiving yields a non-null object, so a null result is unarchived
		// again on the next call.
		if (cachedPreviousResult == null) {
			cachedPreviousResult =  ObjectArchiver.unarchiveObject(this.realmObject.getPreviousResult());
		}
		return cachedPreviousResult;
	}

	@Override
	public int getCardsCount() {
		return this.realmObject.getCardsCount();
	}

	@Override
	public String getTypeName() {
		return this.realmObject.getTypeName();
	}

	@Override
	public long getLastSessionTime() {
		return this.realmObject.getLastSessionTime();
	}

	@Override
	public double getUserScore() {
		return this.realmObject.getUserScore();
	}

	@Override
	public String getTitle() {
		return this.realmObject.getTitle();
	}

	@Override
	public int getType() {
		return this.realmObject.getType();
	}

	@Override
	public String getSequenceIntroductionTitle() {
		return this.realmObject.getSequenceIntroductionTitle();
	}

	@Override
	public String getUid() {
		return this.realmObject.getUid();
	}

	@Override
	public boolean isLastSequence() {
		return this.realmObject.isLastSequence();
	}

	@Override
	public ArchivableObject getColorTheme() {
		// This uses the same lazy pattern as getPreviousResult, backed by cachedColorTheme.
		// setColorTheme keeps this cache in step with the stored string, so the two never disagree
		// after a set.
		if (cachedColorTheme == null) {
			cachedColorTheme =  ObjectArchiver.unarchiveObject(this.realmObject.getColorTheme());
		}
		return cachedColorTheme;
	}

	@Override
	public boolean isLocked() {
		return this.realmObject.isLocked();
	}

	@Override
	public int getViewedCardsCount() {
		return this.realmObject.getViewedCardsCount();
	}

	@Override
	public int getSessionsCount() {
		return this.realmObject.getSessionsCount();
	}

	@Override
	public String getPicto() {
		return this.realmObject.getPicto();
	}

	@Override
	public long getTimestamp() {
		return this.realmObject.getTimestamp();
	}

	@Override
	public boolean isFirstSequence() {
		return this.realmObject.isFirstSequence();
	}

	@Override
	public boolean isVisible() {
		return this.realmObject.isVisible();
	}

	@Override
	public boolean isCompleted() {
		return this.realmObject.isCompleted();
	}

	@Override
	public String getSequenceCompletionTitle() {
		return this.realmObject.getSequenceCompletionTitle();
	}

	@Override
	public double getOverallTimeSpent() {
		return this.realmObject.getOverallTimeSpent();
	}

	@Override
	public int getLayout() {
		return this.realmObject.getLayout();
	}

	@Override
	public boolean isLiveEnabled() {
		return this.realmObject.isLiveEnabled();
	}

	@Override
	public Date getLastAccessDate() {
		return this.realmObject.getLastAccessDate();
	}

	@Override
	public String getSequenceIntroduction() {
		return this.realmObject.getSequenceIntroduction();
	}

	@Override
	public long getTotalPoints() {
		return this.realmObject.getTotalPoints();
	}

	@Override
	public int getPosition() {
		return this.realmObject.getPosition();
	}

	@Override
	public String getSequenceCompletion() {
		return this.realmObject.getSequenceCompletion();
	}

	@Override
	public int getStatus() {
		return this.realmObject.getStatus();
	}

	@Override
	public boolean isSucceeded() {
		return this.realmObject.isSucceeded();
	}

	/* Accessors of relationships */

	@Override
	public ImmutableList<Badge> getBadges() {
        // A fresh ArrayList and fresh entity wrappers are built on every call. The membership of
        // the result is therefore fixed at call time, and later additions or removals are not seen
        // in it. Each element is cast to Badge, which relies on EntitiesFactory returning that
        // type for a RealmBadge.
        List<Badge> value = new ArrayList<>();
        for (RealmBadge valueRealmObject : this.realmObject.getBadges()) {
            value.add((Badge) EntitiesFactory.entityForRealmObject(valueRealmObject));
        }
        return new ImmutableList<>(value);
	}

	@Override
	public ImmutableList<Card> getCards() {
        // Cards come back in the stored list order. An empty stored list yields an empty
        // ImmutableList rather than null.
        List<Card> value = new ArrayList<>();
        for (RealmCard valueRealmObject : this.realmObject.getCards()) {
            value.add((Card) EntitiesFactory.entityForRealmObject(valueRealmObject));
        }
        return new ImmutableList<>(value);
    }

	@Override
	public ImmutableList<Notion> getNotions() {
        // This follows the same per-call copy as getBadges, so two calls return distinct list
        // instances with distinct wrappers.
        List<Notion> value = new ArrayList<>();
        for (RealmNotion valueRealmObject : this.realmObject.getNotions()) {
            value.add((Notion) EntitiesFactory.entityForRealmObject(valueRealmObject));
        }
        return new ImmutableList<>(value);
    }

	@Override
	public ImmutableList<Profile> getProfiles() {
        List<Profile> value = new ArrayList<>();
        for (RealmProfile valueRealmObject : this.realmObject.getProfiles()) {
            value.add((Profile) EntitiesFactory.entityForRealmObject(valueRealmObject));
        }
        return new ImmutableList<>(value);
    }

	@Override
	public Coaching getCoaching() {
        // A missing coaching returns null before EntitiesFactory is called, so the factory is
        // never handed a null record.
        if (this.realmObject.getCoaching() == null) return null;
        return (Coaching) EntitiesFactory.entityForRealmObject(this.realmObject.getCoaching());
	}

	@Override
	public Step getStep() {
        // Same null guard as getCoaching. The Realm getter is called twice, once for the check and
        // once for the wrap.
        if (this.realmObject.getStep() == null) return null;
        return (Step) EntitiesFactory.entityForRealmObject(this.realmObject.getStep());
	}

	@Override
	public ImmutableList<UnlockCondition> getTriggeredUnlockConditions() {
        // Triggered conditions are read from their own list, separate from getUnlockConditions
        // below, even though both hold RealmUnlockCondition records.
        List<UnlockCondition> value = new ArrayList<>();
        for (RealmUnlockCondition valueRealmObject : this.realmObject.getTriggeredUnlockConditions()) {
            value.add((UnlockCondition) EntitiesFactory.entityForRealmObject(valueRealmObject));
        }
        return new ImmutableList<>(value);
    }

	@Override
	public ImmutableList<Tip> getTips() {
        List<Tip> value = new ArrayList<>();
        for (RealmTip valueRealmObject : this.realmObject.getTips()) {
            value.add((Tip) EntitiesFactory.entityForRealmObject(valueRealmObject));
        }
        return new ImmutableList<>(value);
    }

	@Override
	public ImmutableList<UnlockCondition> getUnlockConditions() {
        List<UnlockCondition> value = new ArrayList<>();
        for (RealmUnlockCondition valueRealmObject : this.realmObject.getUnlockConditions()) {
            value.add((UnlockCondition) EntitiesFactory.entityForRealmObject(valueRealmObject));
        }
        return new ImmutableList<>(value);
    }

	@Override
	public Card getLastDisplayedCard() {
        // With no card recorded this returns null. Otherwise the card is wrapped fresh, as in the
        // list getters.
        if (this.realmObject.getLastDisplayedCard() == null) return null;
        return (Card) EntitiesFactory.entityForRealmObject(this.realmObject.getLastDisplayedCard());
	}



    /* Setters for attributes */
    
    public void setCorrectionEnabled(boolean correctionEnabled) {
        // Attribute setters write through to the record immediately, with no separate save step.
        // When the record is managed by Realm, this has to run inside a write transaction.
        realmObject.setCorrectionEnabled(correctionEnabled);
    }
    
    public void setDuration(int duration) {
        realmObject.setDuration(duration);
    }
    
    public void setSequenceConclusionFailure(String sequenceConclusionFailure) {
        realmObject.setSequenceConclusionFailure(sequenceConclusionFailure);
    }
    
    public void setSequenceConclusionSuccess(String sequenceConclusionSuccess) {
        realmObject.setSequenceConclusionSuccess(sequenceConclusionSuccess);
    }
    
    public void setQuestionsCount(int questionsCount) {
        realmObject.setQuestionsCount(questionsCount);
    }
    
    public void setSequenceConclusionPerfect(String sequenceConclusionPerfect) {
        realmObject.setSequenceConclusionPerfect(sequenceConclusionPerfect);
    }
    
    public void setSuccessThreshold(int successThreshold) {
        realmObject.setSuccessThreshold(successThreshold);
    }
    
    public void setDrawMethod(String drawMethod) {
        realmObject.setDrawMethod(drawMethod);
    }
    

	/* Overrides of inherited attribute setters */ 
	
	@Override
	public void setHelpDisplayed(boolean helpDisplayed) {
		// Each inherited setter writes straight to the wrapped record, under the same Realm
		// write-transaction rule as the setters above.
		this.realmObject.setHelpDisplayed(helpDisplayed);
	}

	@Override
	public void setPreviousResult(ArchivableObject previousResult) {
		// Null stores an empty string and clears the cache. Otherwise the cache is set to the very
		// object being archived, so the next getPreviousResult returns this instance without
		// unarchiving.
		if (previousResult == null) {
			this.realmObject.setPreviousResult("");
			cachedPreviousResult = null;
		} else {
			cachedPreviousResult = previousResult;
			this.realmObject.setPreviousResult(ObjectArchiver.archiveObject(previousResult));
		}
	}

	@Override
	public void setCardsCount(int cardsCount) {
		this.realmObject.setCardsCount(cardsCount);
	}

	@Override
	public void setTypeName(String typeName) {
		this.realmObject.setTypeName(typeName);
	}

	@Override
	public void setLastSessionTime(long lastSessionTime) {
		this.realmObject.setLastSessionTime(lastSessionTime);
	}

	@Override
	public void setUserScore(double userScore) {
		this.realmObject.setUserScore(userScore);
	}

	@Override
	public void setTitle(String title) {
		this.realmObject.setTitle(title);
	}

	@Override
	public void setType(int type) {
		this.realmObject.setType(type);
	}

	@Override
	public void setSequenceIntroductionTitle(String sequenceIntroductionTitle) {
		this.realmObject.setSequenceIntroductionTitle(sequenceIntroductionTitle);
	}

	@Override
	public void setUid(String uid) {
		this.realmObject.setUid(uid);
	}

	@Override
	public void setLastSequence(boolean lastSequence) {
		this.realmObject.setLastSequence(lastSequence);
	}

	@Override
	public void setColorTheme(ArchivableObject colorTheme) {
		// This mirrors setPreviousResult for the colour theme. The cache and the archived string
		// are written together so the getter and the stored record agree.
		if (colorTheme == null) {
			this.realmObject.setColorTheme("");
			cachedColorTheme = null;
		} else {
			cachedColorTheme = colorTheme;
			this.realmObject.setColorTheme(ObjectArchiver.archiveObject(colorTheme));
		}
	}

	@Override
	public void setLocked(boolean locked) {
		this.realmObject.setLocked(locked);
	}

	@Override
	public void setViewedCardsCount(int viewedCardsCount) {
		this.realmObject.setViewedCardsCount(viewedCardsCount);
	}

	@Override
	public void setSessionsCount(int sessionsCount) {
		this.realmObject.setSessionsCount(sessionsCount);
	}

	@Override
	public void setPicto(String picto) {
		this.realmObject.setPicto(picto);
	}

	@Override
	public void setTimestamp(long timestamp) {
		// Freshness checks depend on this value. Writing an older timestamp makes isUpToDate fail
		// for references newer than it.
		this.realmObject.setTimestamp(timestamp);
	}

	@Override
	public void setFirstSequence(boolean firstSequence) {
		this.realmObject.setFirstSequence(firstSequence);
	}

	@Override
	public void setVisible(boolean visible) {
		this.realmObject.setVisible(visible);
	}

	@Override
	public void setCompleted(boolean completed) {
		this.realmObject.setCompleted(completed);
	}

	@Override
	public void setSequenceCompletionTitle(String sequenceCompletionTitle) {
		this.realmObject.setSequenceCompletionTitle(sequenceCompletionTitle);
	}

	@Override
	public void setOverallTimeSpent(double overallTimeSpent) {
		this.realmObject.setOverallTimeSpent(overallTimeSpent);
	}

	@Override
	public void setLayout(int layout) {
		this.realmObject.setLayout(layout);
	}

	@Override
	public void setLiveEnabled(boolean liveEnabled) {
		this.realmObject.setLiveEnabled(liveEnabled);
	}

	@Override
	public void setLastAccessDate(Date lastAccessDate) {
		this.realmObject.setLastAccessDate(lastAccessDate);
	}

	@Override
	public void setSequenceIntroduction(String sequenceIntroduction) {
		this.realmObject.setSequenceIntroduction(sequenceIntroduction);
	}

	@Override
	public void setTotalPoints(long totalPoints) {
		this.realmObject.setTotalPoints(totalPoints);
	}

	@Override
	public void setPosition(int position) {
		this.realmObject.setPosition(position);
	}

	@Override
	public void setSequenceCompletion(String sequenceCompletion) {
		this.realmObject.setSequenceCompletion(sequenceCompletion);
	}

	@Override
	public void setStatus(int status) {
		this.realmObject.setStatus(status);
	}

	@Override
	public void setSucceeded(boolean succeeded) {
		this.realmObject.setSucceeded(succeeded);
	}

	/* Setters for relationships */

	@Override
	public void setBadges(List<Badge> badgesList) {
        // The stored badge list is replaced in place: it is cleared first, so a null argument
        // leaves the sequence with no badges. Unlike the relations below, no back link on the
        // badge side is touched.
        RealmList<RealmBadge> list = this.realmObject.getBadges();
        list.clear();
        if (badgesList == null) {
            return;
        }
        for (AbstractBadge itemProxy : badgesList) {
            list.add(itemProxy.realmObject);
        }
    }

    @Override
    public void addBadgesObject(Badge object) {
        // The badge is appended with no contains check, so adding the same badge twice stores it
        // twice.
        this.realmObject.getBadges().add(object.realmObject);
    }

    @Override
    public void addBadgesList(List<Badge> list) {
        // Items are appended in order. A null list throws before any badge is added; a null
        // element throws when it is reached, after the earlier ones are already stored.
        for (Badge item : list) {
            this.realmObject.getBadges().add(item.realmObject);
        }
    }

    @Override
    public void removeBadgesObject(Badge object) {
        // List.remove drops only the first matching entry, so a badge that was added twice stays
        // linked once.
        this.realmObject.getBadges().remove(object.realmObject);
    }

    @Override
    public void removeBadgesList(List<Badge> list) {
        for (Badge item : list) {
            this.realmObject.getBadges().remove(item.realmObject);
        }
    }

    @Override
    public void insertBadgesObject(int index, Badge object) {
        // The index must lie between 0 and the current size. An index equal to the size appends.
        this.realmObject.getBadges().add(index, object.realmObject);
    }

	@Override
	protected void setCardsInverseRelationship(AbstractCard card) {
		// Only this side's list is edited, and a card already present is skipped. The hook can
		// therefore be invoked while a card links itself without storing the card twice or calling
		// back into it.
		RealmList<RealmCard> relatedList = this.realmObject.getCards();
		if (!relatedList.contains(card.realmObject)) {
			relatedList.add(card.realmObject);
		}
	}

	@Override
	public void setCards(List<Card> cardsList)  {
		RealmList<RealmCard> list = this.realmObject.getCards();
		// Each current card's sequence link is nulled before the list is cleared, because after
		// clear the old cards can no longer be reached from here. Skipping this step would leave
		// dropped cards still pointing at this sequence.
		for (RealmCard relatedRealmObject : list) {
			relatedRealmObject.setSequence(null);
		}
		list.clear();
		if (cardsList == null) {
			return;
		}
		// For each new card the entry is added here first, and then the card's inverse hook
		// receives this sequence. If that hook calls setCardsInverseRelationship, the contains
		// check there prevents a second entry.
		for (AbstractCard itemProxy : cardsList) {
			list.add(itemProxy.realmObject);
			itemProxy.setSequenceInverseRelationship(this);
		}
	}

	@Override
	public void addCardsObject(Card object) {
		// The card is appended without a contains check, and then the card is pointed back at this
		// sequence.
		this.realmObject.getCards().add(object.realmObject);
		object.setSequenceInverseRelationship(this);
	}

	@Override
	public void addCardsList(List<Card> list) {
		// Each card is appended and linked back before the next one. A failure partway leaves the
		// earlier cards fully linked and the rest untouched.
		for (Card item : list) {
			this.realmObject.getCards().add(item.realmObject);
			item.setSequenceInverseRelationship(this);
		}
	}

	@Override
	public void removeCardsObject(Card object) {
		// The back link is cleared only when the card was actually in this list, so removing a
		// card that was never added returns false and that card keeps whatever sequence it has.
		boolean removed = this.realmObject.getCards().remove(object.realmObject);
		if (removed) {
			object.setSequenceInverseRelationship(null);
		}
	}

	@Override
	public void removeCardsList(List<Card> list) {
		for (Card item : list) {
			boolean removed = this.realmObject.getCards().remove(item.realmObject);
			if (removed) {
				item.setSequenceInverseRelationship(null);
			}
		}
	}

	@Override
	public void insertCardsObject(int index, Card object) {
		// Index rules follow List.add(int, E). The back link is set only after the insert
		// succeeds, so an out-of-range index throws before the card is touched.
		this.realmObject.getCards().add(index, object.realmObject);
		object.setSequenceInverseRelationship(this);
	}

	@Override
	protected void setNotionsInverseRelationship(AbstractNotion notion) {
		// This is the same guarded append as setCardsInverseRelationship, applied to notions.
		RealmList<RealmNotion> relatedList = this.realmObject.getNotions();
		if (!relatedList.contains(notion.realmObject)) {
			relatedList.add(notion.realmObject);
		}
	}

	@Override
	public void setNotions(List<Notion> notionsList)  {
		RealmList<RealmNotion> list = this.realmObject.getNotions();
		// Notions hold a list of sequences rather than a single one. This sequence is therefore
		// removed from each old notion's sequences list instead of a field being nulled.
		for (RealmNotion relatedRealmObject : list) {
			relatedRealmObject.getSequences().remove(this.realmObject);
		}
		list.clear();
		if (notionsList == null) {
			return;
		}
		for (AbstractNotion itemProxy : notionsList) {
			list.add(itemProxy.realmObject);
			// The entry is added here first, and then the notion's inverse hook receives this
			// sequence to record the link on its side.
			itemProxy.setSequencesInverseRelationship(this);
		}
	}

	@Override
	public void addNotionsObject(Notion object) {
		this.realmObject.getNotions().add(object.realmObject);
		object.setSequencesInverseRelationship(this);
	}

	@Override
	public void addNotionsList(List<Notion> list) {
		for (Notion item : list) {
			this.realmObject.getNotions().add(item.realmObject);
			item.setSequencesInverseRelationship(this);
		}
	}

	@Override
	public void removeNotionsObject(Notion object) {
		// On removal, the notion's sequences list is edited directly rather than through an
		// inverse hook. Only the first matching entry goes on either side.
		boolean removed = this.realmObject.getNotions().remove(object.realmObject);
		if (removed) {
			object.realmObject.getSequences().remove(this.realmObject);
		}
	}

	@Override
	public void removeNotionsList(List<Notion> list) {
		for (Notion item : list) {
			boolean removed = this.realmObject.getNotions().remove(item.realmObject);
			if (removed) {
				item.realmObject.getSequences().remove(this.realmObject);
			}
		}
	}

	@Override
	public void insertNotionsObject(int index, Notion object) {
		this.realmObject.getNotions().add(index, object.realmObject);
		object.setSequencesInverseRelationship(this);
	}

	@Override
	protected void setProfilesInverseRelationship(AbstractProfile profile) {
		RealmList<RealmProfile> relatedList = this.realmObject.getProfiles();
		if (!relatedList.contains(profile.realmObject)) {
			relatedList.add(profile.realmObject);
		}
	}

	@Override
	public void setProfiles(List<Profile> profilesList)  {
		RealmList<RealmProfile> list = this.realmObject.getProfiles();
		// Same clearing as setNotions: this sequence is dropped from each old profile's sequences
		// list while the old profiles are still reachable through this list.
		for (RealmProfile relatedRealmObject : list) {
			relatedRealmObject.getSequences().remove(this.realmObject);
		}
		list.clear();
		if (profilesList == null) {
			return;
		}
		for (AbstractProfile itemProxy : profilesList) {
			list.add(itemProxy.realmObject);
			itemProxy.setSequencesInverseRelationship(this);
		}
	}

	@Override
	public void addProfilesObject(Profile object) {
		this.realmObject.getProfiles().add(object.realmObject);
		object.setSequencesInverseRelationship(this);
	}

	@Override
	public void addProfilesList(List<Profile> list) {
		for (Profile item : list) {
			this.realmObject.getProfiles().add(item.realmObject);
			item.setSequencesInverseRelationship(this);
		}
	}

	@Override
	public void removeProfilesObject(Profile object) {
		// The profile's own list is changed only when this side actually held the profile.
		boolean removed = this.realmObject.getProfiles().remove(object.realmObject);
		if (removed) {
			object.realmObject.getSequences().remove(this.realmObject);
		}
	}

	@Override
	public void removeProfilesList(List<Profile> list) {
		for (Profile item : list) {
			boolean removed = this.realmObject.getProfiles().remove(item.realmObject);
			if (removed) {
				item.realmObject.getSequences().remove(this.realmObject);
			}
		}
	}

	@Override
	public void insertProfilesObject(int index, Profile object) {
		this.realmObject.getProfiles().add(index, object.realmObject);
		object.setSequencesInverseRelationship(this);
	}

	@Override
	protected void setCoachingInverseRelationship(AbstractCoaching coaching) {
        // The old coaching loses this sequence from its list before the new one is stored, so
        // switching coaching does not leave this sequence listed under the old one. The new
        // coaching's list is not edited here.
        if (this.realmObject.getCoaching() != null) {
            this.realmObject.getCoaching().getSequences().remove(this.realmObject);
        }
        if (coaching == null) {
            this.realmObject.setCoaching(null);
        } else {
		    this.realmObject.setCoaching(coaching.realmObject);
        }
	}

	@Override
	public void setCoaching(Coaching coaching) {
        // This performs the same unlink of the old coaching as the hook above, and also tells the
        // new coaching to link back. Passing null only unlinks.
        if (this.realmObject.getCoaching() != null) {
            this.realmObject.getCoaching().getSequences().remove(this.realmObject);
        }
        if (coaching == null) {
            this.realmObject.setCoaching(null);
        } else {
            this.realmObject.setCoaching(coaching.realmObject);
            coaching.setSequencesInverseRelationship(this);
        }
	}

	@Override
	protected void setStepInverseRelationship(AbstractStep step) {
        // A step holds a single sequence, so the old step is detached by nulling its sequence
        // field rather than by removing this sequence from a list.
        if (this.realmObject.getStep() != null) {
            this.realmObject.getStep().setSequence(null);
        }
        if (step != null) {
            this.realmObject.setStep(step.realmObject);
        } else {
            this.realmObject.setStep(null);
        }
	}

	@Override
	public void setStep(Step step) {
        // The old step is detached first; otherwise it would keep pointing here after the new step
        // is stored. Null only detaches.
        if (this.realmObject.getStep() != null) {
            this.realmObject.getStep().setSequence(null);
        }
        if (step == null) {
            this.realmObject.setStep(null);
        } else {
            this.realmObject.setStep(step.realmObject);
            step.setSequenceInverseRelationship(this);
        }
	}

	@Override
	protected void setTriggeredUnlockConditionsInverseRelationship(AbstractUnlockCondition triggeredUnlockCondition) {
		// Same guarded append as the other inverse hooks, keeping the triggered list free of
		// repeats added through this path.
		RealmList<RealmUnlockCondition> relatedList = this.realmObject.getTriggeredUnlockConditions();
		if (!relatedList.contains(triggeredUnlockCondition.realmObject)) {
			relatedList.add(triggeredUnlockCondition.realmObject);
		}
	}

	@Override
	public void setTriggeredUnlockConditions(List<UnlockCondition> triggeredUnlockConditionsList)  {
		RealmList<RealmUnlockCondition> list = this.realmObject.getTriggeredUnlockConditions();
		// Triggered conditions link back through a sequences list, while the unlockConditions
		// relation below uses a single unlockedSequence field. The two relations are therefore
		// cleared in different ways.
		for (RealmUnlockCondition relatedRealmObject : list) {
			relatedRealmObject.getSequences().remove(this.realmObject);
		}
		list.clear();
		if (triggeredUnlockConditionsList == null) {
			return;
		}
		for (AbstractUnlockCondition itemProxy : triggeredUnlockConditionsList) {
			list.add(itemProxy.realmObject);
			itemProxy.setSequencesInverseRelationship(this);
		}
	}

	@Override
	public void addTriggeredUnlockConditionsObject(UnlockCondition object) {
		this.realmObject.getTriggeredUnlockConditions().add(object.realmObject);
		object.setSequencesInverseRelationship(this);
	}

	@Override
	public void addTriggeredUnlockConditionsList(List<UnlockCondition> list) {
		for (UnlockCondition item : list) {
			this.realmObject.getTriggeredUnlockConditions().add(item.realmObject);
			item.setSequencesInverseRelationship(this);
		}
	}

	@Override
	public void removeTriggeredUnlockConditionsObject(UnlockCondition object) {
		// The condition's sequences list is edited directly, and only when this list held it.
		boolean removed = this.realmObject.getTriggeredUnlockConditions().remove(object.realmObject);
		if (removed) {
			object.realmObject.getSequences().remove(this.realmObject);
		}
	}

	@Override
	public void removeTriggeredUnlockConditionsList(List<UnlockCondition> list) {
		for (UnlockCondition item : list) {
			boolean removed = this.realmObject.getTriggeredUnlockConditions().remove(item.realmObject);
			if (removed) {
				item.realmObject.getSequences().remove(this.realmObject);
			}
		}
	}

	@Override
	public void insertTriggeredUnlockConditionsObject(int index, UnlockCondition object) {
		this.realmObject.getTriggeredUnlockConditions().add(index, object.realmObject);
		object.setSequencesInverseRelationship(this);
	}

	@Override
	protected void setTipsInverseRelationship(AbstractTip tip) {
		RealmList<RealmTip> relatedList = this.realmObject.getTips();
		if (!relatedList.contains(tip.realmObject)) {
			relatedList.add(tip.realmObject);
		}
	}

	@Override
	public void setTips(List<Tip> tipsList)  {
		// Tips behave like cards: each tip holds one sequence, which is nulled before the list is
		// emptied.
		RealmList<RealmTip> list = this.realmObject.getTips();
		for (RealmTip relatedRealmObject : list) {
			relatedRealmObject.setSequence(null);
		}
		list.clear();
		if (tipsList == null) {
			return;
		}
		for (AbstractTip itemProxy : tipsList) {
			list.add(itemProxy.realmObject);
			itemProxy.setSequenceInverseRelationship(this);
		}
	}

	@Override
	public void addTipsObject(Tip object) {
		this.realmObject.getTips().add(object.realmObject);
		object.setSequenceInverseRelationship(this);
	}

	@Override
	public void addTipsList(List<Tip> list) {
		for (Tip item : list) {
			this.realmObject.getTips().add(item.realmObject);
			item.setSequenceInverseRelationship(this);
		}
	}

	@Override
	public void removeTipsObject(Tip object) {
		// A tip's back link is cleared only if it was in this list, so a tip owned by another
		// sequence is left alone.
		boolean removed = this.realmObject.getTips().remove(object.realmObject);
		if (removed) {
			object.setSequenceInverseRelationship(null);
		}
	}

	@Override
	public void removeTipsList(List<Tip> list) {
		for (Tip item : list) {
			boolean removed = this.realmObject.getTips().remove(item.realmObject);
			if (removed) {
				item.setSequenceInverseRelationship(null);
			}
		}
	}

	@Override
	public void insertTipsObject(int index, Tip object) {
		this.realmObject.getTips().add(index, object.realmObject);
		object.setSequenceInverseRelationship(this);
	}

	@Override
	protected void setUnlockConditionsInverseRelationship(AbstractUnlockCondition unlockCondition) {
		RealmList<RealmUnlockCondition> relatedList = this.realmObject.getUnlockConditions();
		if (!relatedList.contains(unlockCondition.realmObject)) {
			relatedList.add(unlockCondition.realmObject);
		}
	}

	@Override
	public void setUnlockConditions(List<UnlockCondition> unlockConditionsList)  {
		RealmList<RealmUnlockCondition> list = this.realmObject.getUnlockConditions();
		// Each old condition's unlockedSequence is nulled rather than a list being edited, since
		// this relation gives each condition a single sequence.
		for (RealmUnlockCondition relatedRealmObject : list) {
			relatedRealmObject.setUnlockedSequence(null);
		}
		list.clear();
		if (unlockConditionsList == null) {
			return;
		}
		for (AbstractUnlockCondition itemProxy : unlockConditionsList) {
			list.add(itemProxy.realmObject);
			// The unlockedSequence hook is used here, matching the clearing above, rather than the
			// sequences hook used for triggered conditions.
			itemProxy.setUnlockedSequenceInverseRelationship(this);
		}
	}

	@Override
	public void addUnlockConditionsObject(UnlockCondition object) {
		this.realmObject.getUnlockConditions().add(object.realmObject);
		object.setUnlockedSequenceInverseRelationship(this);
	}

	@Override
	public void addUnlockConditionsList(List<UnlockCondition> list) {
		for (UnlockCondition item : list) {
			this.realmObject.getUnlockConditions().add(item.realmObject);
			item.setUnlockedSequenceInverseRelationship(this);
		}
	}

	@Override
	public void removeUnlockConditionsObject(UnlockCondition object) {
		// unlockedSequence is cleared only when the condition was really in this list.
		boolean removed = this.realmObject.getUnlockConditions().remove(object.realmObject);
		if (removed) {
			object.setUnlockedSequenceInverseRelationship(null);
		}
	}

	@Override
	public void removeUnlockConditionsList(List<UnlockCondition> list) {
		for (UnlockCondition item : list) {
			boolean removed = this.realmObject.getUnlockConditions().remove(item.realmObject);
			if (removed) {
				item.setUnlockedSequenceInverseRelationship(null);
			}
		}
	}

	@Override
	public void insertUnlockConditionsObject(int index, UnlockCondition object) {
		this.realmObject.getUnlockConditions().add(index, object.realmObject);
		object.setUnlockedSequenceInverseRelationship(this);
	}

	@Override
	public void setLastDisplayedCard(Card lastDisplayedCard) {
        // Only this side is written: the card is not told about the link, and nothing checks that
        // it belongs to getCards.
        if (lastDisplayedCard == null) {
            this.realmObject.setLastDisplayedCard(null);
        } else {
            this.realmObject.setLastDisplayedCard(lastDisplayedCard.realmObject);
        }
	}

	@Override
	public int compareTo(Sequence sequence) {
		return 0;
	}

	@Override
	public Map<String, Object> convertToMap() {
		return null;
	}
}
