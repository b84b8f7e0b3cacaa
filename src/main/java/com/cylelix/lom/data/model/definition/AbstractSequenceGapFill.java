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
import com.cylelix.lom.data.model.impl.SequenceGapFillSentence;
import com.cylelix.lom.data.model.impl.Step;
import com.cylelix.lom.data.model.impl.Tip;
import com.cylelix.lom.data.model.impl.UnlockCondition;
import com.cylelix.lom.data.model.realm.RealmBadge;
import com.cylelix.lom.data.model.realm.RealmCard;
import com.cylelix.lom.data.model.realm.RealmNotion;
import com.cylelix.lom.data.model.realm.RealmProfile;
import com.cylelix.lom.data.model.realm.RealmSequence;
import com.cylelix.lom.data.model.realm.RealmSequenceGapFillSentence;
import com.cylelix.lom.data.model.realm.RealmTip;
import com.cylelix.lom.data.model.realm.RealmUnlockCondition;
import com.cylelix.lom.data.types.ImmutableList;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractSequenceGapFill extends Sequence {

	/** ENTITY_NAME is equal to {@code "SequenceGapFill"}. */
	public static final String ENTITY_NAME = "SequenceGapFill";

	/**
	 * Gap-fill sequences share the Realm class with plain sequences rather than having one of
	 * their own.
	 */
	public static final Class REALM_CLASS = RealmSequence.class;

	/** DURATION_KEY is equal to {@code "duration"}. */
	public static final String DURATION_ATTRIBUTE = "duration";
	/** DURATION_KEY is equal to {@code "duration"}. */
	public static final String DURATION_KEY = "duration";
	/** CURSOR_IMAGE_KEY is equal to {@code "cursorImage"}. */
	public static final String CURSOR_IMAGE_ATTRIBUTE = "cursorImage";
	/** CURSOR_IMAGE_KEY is equal to {@code "cursorImage"}. */
	public static final String CURSOR_IMAGE_KEY = "cursorImage";
	/** SEQUENCE_CONCLUSION_FAILURE_KEY is equal to {@code "sequenceConclusionFailure"}. */
	public static final String SEQUENCE_CONCLUSION_FAILURE_ATTRIBUTE = "sequenceConclusionFailure";
	/** SEQUENCE_CONCLUSION_FAILURE_KEY is equal to {@code "sequenceConclusionFailure"}. */
	public static final String SEQUENCE_CONCLUSION_FAILURE_KEY = "sequenceConclusionFailure";
	/** SEQUENCE_CONCLUSION_SUCCESS_KEY is equal to {@code "sequenceConclusionSuccess"}. */
	public static final String SEQUENCE_CONCLUSION_SUCCESS_ATTRIBUTE = "sequenceConclusionSuccess";
	/** SEQUENCE_CONCLUSION_SUCCESS_KEY is equal to {@code "sequenceConclusionSuccess"}. */
	public static final String SEQUENCE_CONCLUSION_SUCCESS_KEY = "sequenceConclusionSuccess";
	/** BACKGROUND_IMAGE_KEY is equal to {@code "backgroundImage"}. */
	public static final String BACKGROUND_IMAGE_ATTRIBUTE = "backgroundImage";
	/** BACKGROUND_IMAGE_KEY is equal to {@code "backgroundImage"}. */
	public static final String BACKGROUND_IMAGE_KEY = "backgroundImage";
	/** QUESTIONS_COUNT_KEY is equal to {@code "questionsCount"}. */
	public static final String QUESTIONS_COUNT_ATTRIBUTE = "questionsCount";
	/** QUESTIONS_COUNT_KEY is equal to {@code "questionsCount"}. */
	public static final String QUESTIONS_COUNT_KEY = "questionsCount";
	/** SEQUENCE_CONCLUSION_PERFECT_KEY is equal to {@code "sequenceConclusionPerfect"}. */
	public static final String SEQUENCE_CONCLUSION_PERFECT_ATTRIBUTE = "sequenceConclusionPerfect";
	/** SEQUENCE_CONCLUSION_PERFECT_KEY is equal to {@code "sequenceConclusionPerfect"}. */
	public static final String SEQUENCE_CONCLUSION_PERFECT_KEY = "sequenceConclusionPerfect";
	/** FALLING_IMAGE_KEY is equal to {@code "fallingImage"}. */
	public static final String FALLING_IMAGE_ATTRIBUTE = "fallingImage";
	/** FALLING_IMAGE_KEY is equal to {@code "fallingImage"}. */
	public static final String FALLING_IMAGE_KEY = "fallingImage";
	/** SUCCESS_THRESHOLD_KEY is equal to {@code "successThreshold"}. */
	public static final String SUCCESS_THRESHOLD_ATTRIBUTE = "successThreshold";
	/** SUCCESS_THRESHOLD_KEY is equal to {@code "successThreshold"}. */
	public static final String SUCCESS_THRESHOLD_KEY = "successThreshold";
	/** DRAW_METHOD_KEY is equal to {@code "drawMethod"}. */
	public static final String DRAW_METHOD_ATTRIBUTE = "drawMethod";
	/** DRAW_METHOD_KEY is equal to {@code "drawMethod"}. */
	public static final String DRAW_METHOD_KEY = "drawMethod";


	/** SENTENCES_RELATIONSHIP is equal to {@code "sentences"}. */
	public static final String SENTENCES_RELATIONSHIP = "sentences";


	/**
	 * Nothing adds to this map in the code shown, so relationshipsMapping returns null for every
	 * name.
	 */
	private static Map<String, String> mapRelationshipsMapping = new HashMap<>();
	private static Map<String, String> mapRelationshipsKeyMapping = new HashMap<>();

    static {
        // This maps the sentences relationship to the entity name of its elements, which
        // relationshipsKeyMapping looks up.
        mapRelationshipsKeyMapping.put(SENTENCES_RELATIONSHIP, "SequenceGapFillSentence");
	}

	/**
	 * This returns null for any name other than SENTENCES_RELATIONSHIP.
	 */
	public static String relationshipsKeyMapping(String relationshipName) {
        return  mapRelationshipsKeyMapping.get(relationshipName);
    }

	public static String relationshipsMapping(String relationshipName) {
		return mapRelationshipsMapping.get(relationshipName);
	}

	protected AbstractSequenceGapFill(RealmSequence realmObject) {
		super(realmObject);
	}

	@Override
	public void configureWithDefaultValues() {
		super.configureWithDefaultValues();
		
		// Sequence > duration / optional
		setDuration(0);
		
		// Sequence > questionsCount / optional
		setQuestionsCount(0);

		// Sequence > successThreshold / optional
		setSuccessThreshold(0);

	}

	/**
	 * Only keys present with non-null values are applied, so a partial map updates just those
	 * fields and leaves the rest as they were.
	 */
	@Override
	public void updateWithMap(Map<String, Object> map) {
		// Sequence > duration / optional
		Object durationObject = map.get(DURATION_ATTRIBUTE);
		if (durationObject != null) {
			setDuration(ValuesUtils.integerFromObject(durationObject));
		}

		// Sequence > cursorImage / optional
		Object cursorImageObject = map.get(CURSOR_IMAGE_ATTRIBUTE);
		if (cursorImageObject != null) {
			setCursorImage(ValuesUtils.stringFromObject(cursorImageObject));
		}

		// Sequence > sequenceConclusionFailure / optional
		Object sequenceConclusionFailureObject = map.get(SEQUENCE_CONCLUSION_FAILURE_ATTRIBUTE);
		if (sequenceConclusionFailureObject != null) {
			setSequenceConclusionFailure(ValuesUtils.stringFromObject(sequenceConclusionFailureObject));
		}

		// Sequence > sequenceConclusionSuccess / optional
		Object sequenceConclusionSuccessObject = map.get(SEQUENCE_CONCLUSION_SUCCESS_ATTRIBUTE);
		if (sequenceConclusionSuccessObject != null) {
			setSequenceConclusionSuccess(ValuesUtils.stringFromObject(sequenceConclusionSuccessObject));
		}

		// Sequence > backgroundImage / optional
		Object backgroundImageObject = map.get(BACKGROUND_IMAGE_ATTRIBUTE);
		if (backgroundImageObject != null) {
			setBackgroundImage(ValuesUtils.stringFromObject(backgroundImageObject));
		}

		// Sequence > questionsCount / optional
		Object questionsCountObject = map.get(QUESTIONS_COUNT_ATTRIBUTE);
		if (questionsCountObject != null) {
			setQuestionsCount(ValuesUtils.integerFromObject(questionsCountObject));
		}

		// Sequence > sequenceConclusionPerfect / optional
		Object sequenceConclusionPerfectObject = map.get(SEQUENCE_CONCLUSION_PERFECT_ATTRIBUTE);
		if (sequenceConclusionPerfectObject != null) {
			setSequenceConclusionPerfect(ValuesUtils.stringFromObject(sequenceConclusionPerfectObject));
		}

		// Sequence > fallingImage / optional
		Object fallingImageObject = map.get(FALLING_IMAGE_ATTRIBUTE);
		if (fallingImageObject != null) {
			setFallingImage(ValuesUtils.stringFromObject(fallingImageObject));
		}

		// Sequence > successThreshold / optional
		Object successThresholdObject = map.get(SUCCESS_THRESHOLD_ATTRIBUTE);
		if (successThresholdObject != null) {
			setSuccessThreshold(ValuesUtils.integerFromObject(successThresholdObject));
		}

		// Sequence > drawMethod / optional
		Object drawMethodObject = map.get(DRAW_METHOD_ATTRIBUTE);
		if (drawMethodObject != null) {
			setDrawMethod(ValuesUtils.stringFromObject(drawMethodObject));
		}

		// Encyclopedic > typeName / optional
		Object typeNameObject = map.get("typeName");
		if (typeNameObject != null) {
			setTypeName(ValuesUtils.stringFromObject(typeNameObject));
		}

		// Encyclopedic > title / optional
		Object titleObject = map.get("title");
		if (titleObject != null) {
			setTitle(ValuesUtils.stringFromObject(titleObject));
		}

		// Encyclopedic > sequenceIntroductionTitle / optional
		Object sequenceIntroductionTitleObject = map.get("sequenceIntroductionTitle");
		if (sequenceIntroductionTitleObject != null) {
			setSequenceIntroductionTitle(ValuesUtils.stringFromObject(sequenceIntroductionTitleObject));
		}

		// Encyclopedic > id / optional
		Object idObject = map.get("id");
		// The incoming key "id" is written to uid.
		if (idObject != null) {
			setUid(ValuesUtils.stringFromObject(idObject));
		}

		// Encyclopedic > colorTheme / optional
		Object colorThemeObject = map.get("colorTheme");
		if (colorThemeObject != null) {
			// The raw map value is made archivable before setColorTheme stores it in archived form
			// and caches it.
			setColorTheme(ObjectArchiver.makeObjectArchivable(colorThemeObject));
		}

		// Encyclopedic > picto / optional
		Object pictoObject = map.get("picto");
		if (pictoObject != null) {
			setPicto(ValuesUtils.stringFromObject(pictoObject));
		}

		// Encyclopedic > timestamp / optional
		Object timestampObject = map.get("timestamp");
		if (timestampObject != null) {
			setTimestamp(ValuesUtils.longFromObject(timestampObject));
		}

		// Encyclopedic > sequenceConclusionTitle / optional
		Object sequenceConclusionTitleObject = map.get("sequenceConclusionTitle");
		// The incoming key "sequenceConclusionTitle" is written to sequenceCompletionTitle.
		if (sequenceConclusionTitleObject != null) {
			setSequenceCompletionTitle(ValuesUtils.stringFromObject(sequenceConclusionTitleObject));
		}

		// Encyclopedic > isLive / optional
		Object isLiveObject = map.get("isLive");
		// The incoming key "isLive" is written to liveEnabled.
		if (isLiveObject != null) {
			setLiveEnabled(ValuesUtils.booleanFromObject(isLiveObject));
		}

		// Encyclopedic > introduction / optional
		Object introductionObject = map.get("introduction");
		if (introductionObject != null) {
			setSequenceIntroduction(ValuesUtils.stringFromObject(introductionObject));
		}

		// Encyclopedic > order / optional
		Object orderObject = map.get("order");
		// The incoming key "order" is written to position.
		if (orderObject != null) {
			setPosition(ValuesUtils.integerFromObject(orderObject));
		}

		// Encyclopedic > description / optional
		Object descriptionObject = map.get("description");
		// The incoming key "description" is written to sequenceCompletion.
		if (descriptionObject != null) {
			setSequenceCompletion(ValuesUtils.stringFromObject(descriptionObject));
		}

	}



	/**
	 * Sentences are unlinked before the base delete runs, so no sentence is left pointing at a
	 * deleted sequence.
	 */
	@Override
	public void delete() {

	
        setSentences(null);
        super.delete();
        
	}

	@Override
	public boolean isRealmObjectValid() {
		return realmObject.isValid();
	}

	/**
	 * This returns true when the stored timestamp is the same as or newer than the given one. With
	 * stored 100, a value of 100 gives true and a value of 101 gives false.
	 */
	@Override
	public boolean isUpToDate(long timestamp) {
		return getTimestamp() >= timestamp;
    }

	/**
	* Getter for the attribute duration. 
	**/
	public int getDuration() {
	    
		return realmObject.getDuration();
	}

	/**
	* Getter for the attribute cursorImage. 
	**/
	public String getCursorImage() {
	    
		return realmObject.getCursorImage();
	}

	/**
	* Getter for the attribute sequenceConclusionFailure. 
	**/
	public String getSequenceConclusionFailure() {
	    
		return realmObject.getSequenceConclusionFailure();
	}

	/**
	* Getter for the attribute sequenceConclusionSuccess. 
	**/
	public String getSequenceConclusionSuccess() {
	    
		return realmObject.getSequenceConclusionSuccess();
	}

	/**
	* Getter for the attribute backgroundImage. 
	**/
	public String getBackgroundImage() {
	    
		return realmObject.getBackgroundImage();
	}

	/**
	* Getter for the attribute questionsCount. 
	**/
	public int getQuestionsCount() {
	    
		return realmObject.getQuestionsCount();
	}

	/**
	* Getter for the attribute sequenceConclusionPerfect. 
	**/
	public String getSequenceConclusionPerfect() {
	    
		return realmObject.getSequenceConclusionPerfect();
	}

	/**
	* Getter for the attribute fallingImage. 
	**/
	public String getFallingImage() {
	    
		return realmObject.getFallingImage();
	}

	/**
	* Getter for the attribute successThreshold. 
	**/
	public int getSuccessThreshold() {
	    
		return realmObject.getSuccessThreshold();
	}

	/**
	* Getter for the attribute drawMethod. 
	**/
	public String getDrawMethod() {
	    
		return realmObject.getDrawMethod();
	}

	/**
	* Getter for the relationship sentences which is a To-Many. 
	**/
	public ImmutableList<SequenceGapFillSentence> getSentences() {
		// The sentence list is rebuilt on every call, each element wrapped through the factory.
		// The returned list is a snapshot, and changing the relationship needs the setters.
		List<SequenceGapFillSentence> list = new ArrayList<>();
		for(RealmSequenceGapFillSentence realmSequenceGapFillSentence : realmObject.getSentences()) {
			list.add((SequenceGapFillSentence) EntitiesFactory.entityForRealmObject(realmSequenceGapFillSentence));
        }
        return new ImmutableList<>(list);
	}

	/**
	* Getter for the encyclopedic helpDisplayed. 
	**/
	@Override
	public boolean isHelpDisplayed() {
	    
		return realmObject.isHelpDisplayed();
	}

	/**
	* Getter for the encyclopedic previousResult. 
	**/
	@Override
	public ArchivableObject getPreviousResult() {
		// The unarchived value is cached on first read, and later calls skip unarchiving.
		// setPreviousResult keeps the cache in step with what is stored.
		if(cachedPreviousResult == null) {
	    	cachedPreviousResult = ObjectArchiver.unarchiveObject(realmObject.getPreviousResult());
	    }
		return cachedPreviousResult;
	}

	/**
	* Getter for the encyclopedic cardsCount. 
	**/
	@Override
	public int getCardsCount() {
	    
		return realmObject.getCardsCount();
	}

	/**
	* Getter for the encyclopedic typeName. 
	**/
	@Override
	public String getTypeName() {
	    
		return realmObject.getTypeName();
	}

	/**
	* Getter for the encyclopedic lastSessionTime. 
	**/
	@Override
	public long getLastSessionTime() {
	    
		return realmObject.getLastSessionTime();
	}

	/**
	* Getter for the encyclopedic userScore. 
	**/
	@Override
	public double getUserScore() {
	    
		return realmObject.getUserScore();
	}

	/**
	* Getter for the encyclopedic title. 
	**/
	@Override
	public String getTitle() {
	    
		return realmObject.getTitle();
	}

	/**
	* Getter for the encyclopedic type. 
	**/
	@Override
	public int getType() {
	    
		return realmObject.getType();
	}

	/**
	* Getter for the encyclopedic sequenceIntroductionTitle. 
	**/
	@Override
	public String getSequenceIntroductionTitle() {
	    
		return realmObject.getSequenceIntroductionTitle();
	}

	/**
	* Getter for the encyclopedic uid. 
	**/
	@Override
	public String getUid() {
	    
		return realmObject.getUid();
	}

	/**
	* Getter for the encyclopedic lastSequence. 
	**/
	@Override
	public boolean isLastSequence() {
	    
		return realmObject.isLastSequence();
	}

	/**
	* Getter for the encyclopedic colorTheme. 
	**/
	@Override
	public ArchivableObject getColorTheme() {
		// This caches the same way as previousResult. It stays current only while writes go
		// through setColorTheme.
		if(cachedColorTheme == null) {
	    	cachedColorTheme = ObjectArchiver.unarchiveObject(realmObject.getColorTheme());
	    }
		return cachedColorTheme;
	}

	/**
	* Getter for the encyclopedic locked. 
	**/
	@Override
	public boolean isLocked() {
	    
		return realmObject.isLocked();
	}

	/**
	* Getter for the encyclopedic viewedCardsCount. 
	**/
	@Override
	public int getViewedCardsCount() {
	    
		return realmObject.getViewedCardsCount();
	}

	/**
	* Getter for the encyclopedic sessionsCount. 
	**/
	@Override
	public int getSessionsCount() {
	    
		return realmObject.getSessionsCount();
	}

	/**
	* Getter for the encyclopedic picto. 
	**/
	@Override
	public String getPicto() {
	    
		return realmObject.getPicto();
	}

	/**
	* Getter for the encyclopedic timestamp. 
	**/
	@Override
	public long getTimestamp() {
	    
		return realmObject.getTimestamp();
	}

	/**
	* Getter for the encyclopedic firstSequence. 
	**/
	@Override
	public boolean isFirstSequence() {
	    
		return realmObject.isFirstSequence();
	}

	/**
	* Getter for the encyclopedic visible. 
	**/
	@Override
	public boolean isVisible() {
	    
		return realmObject.isVisible();
	}

	/**
	* Getter for the encyclopedic completed. 
	**/
	@Override
	public boolean isCompleted() {
	    
		return realmObject.isCompleted();
	}

	/**
	* Getter for the encyclopedic sequenceCompletionTitle. 
	**/
	@Override
	public String getSequenceCompletionTitle() {
	    
		return realmObject.getSequenceCompletionTitle();
	}

	/**
	* Getter for the encyclopedic overallTimeSpent. 
	**/
	@Override
	public double getOverallTimeSpent() {
	    
		return realmObject.getOverallTimeSpent();
	}

	/**
	* Getter for the encyclopedic layout. 
	**/
	@Override
	public int getLayout() {
	    
		return realmObject.getLayout();
	}

	/**
	* Getter for the encyclopedic liveEnabled. 
	**/
	@Override
	public boolean isLiveEnabled() {
	    
		return realmObject.isLiveEnabled();
	}

	/**
	* Getter for the encyclopedic lastAccessDate. 
	**/
	@Override
	public Date getLastAccessDate() {
	    
		return realmObject.getLastAccessDate();
	}

	/**
	* Getter for the encyclopedic sequenceIntroduction. 
	**/
	@Override
	public String getSequenceIntroduction() {
	    
		return realmObject.getSequenceIntroduction();
	}

	/**
	* Getter for the encyclopedic totalPoints. 
	**/
	@Override
	public long getTotalPoints() {
	    
		return realmObject.getTotalPoints();
	}

	/**
	* Getter for the encyclopedic position. 
	**/
	@Override
	public int getPosition() {
	    
		return realmObject.getPosition();
	}

	/**
	* Getter for the encyclopedic sequenceCompletion. 
	**/
	@Override
	public String getSequenceCompletion() {
	    
		return realmObject.getSequenceCompletion();
	}

	/**
	* Getter for the encyclopedic status. 
	**/
	@Override
	public int getStatus() {
	    
		return realmObject.getStatus();
	}

	/**
	* Getter for the encyclopedic succeeded. 
	**/
	@Override
	public boolean isSucceeded() {
	    
		return realmObject.isSucceeded();
	}

	/**
	* Getter for the relationship badges which is a To-Many. 
	**/
	@Override
	public ImmutableList<Badge> getBadges() {
		List<Badge> list = new ArrayList<>();
		for(RealmBadge realmBadge : realmObject.getBadges()) {
			list.add((Badge) EntitiesFactory.entityForRealmObject(realmBadge));
        }
        return new ImmutableList<>(list);
	}

	/**
	* Getter for the relationship cards which is a To-Many. 
	**/
	@Override
	public ImmutableList<Card> getCards() {
		List<Card> list = new ArrayList<>();
		for(RealmCard realmCard : realmObject.getCards()) {
			list.add((Card) EntitiesFactory.entityForRealmObject(realmCard));
        }
        return new ImmutableList<>(list);
	}

	/**
	* Getter for the relationship notions which is a To-Many. 
	**/
	@Override
	public ImmutableList<Notion> getNotions() {
		List<Notion> list = new ArrayList<>();
		for(RealmNotion realmNotion : realmObject.getNotions()) {
			list.add((Notion) EntitiesFactory.entityForRealmObject(realmNotion));
        }
        return new ImmutableList<>(list);
	}

	/**
	* Getter for the relationship profiles which is a To-Many. 
	**/
	@Override
	public ImmutableList<Profile> getProfiles() {
		List<Profile> list = new ArrayList<>();
		for(RealmProfile realmProfile : realmObject.getProfiles()) {
			list.add((Profile) EntitiesFactory.entityForRealmObject(realmProfile));
        }
        return new ImmutableList<>(list);
	}

	/**
	* Getter for the relationship coaching which is a To-One. 
	**/
	@Override
	public Coaching getCoaching() {
	    // Null is returned when there is no linked coaching, so the factory never receives null.
	    if(realmObject.getCoaching() == null) {
			return null;
		}
		return (Coaching) EntitiesFactory.entityForRealmObject(realmObject.getCoaching());
	}

	/**
	* Getter for the relationship step which is a To-One. 
	**/
	@Override
	public Step getStep() {
	    if(realmObject.getStep() == null) {
			return null;
		}
		return (Step) EntitiesFactory.entityForRealmObject(realmObject.getStep());
	}

	/**
	* Getter for the relationship triggeredUnlockConditions which is a To-Many. 
	**/
	@Override
	public ImmutableList<UnlockCondition> getTriggeredUnlockConditions() {
		List<UnlockCondition> list = new ArrayList<>();
		for(RealmUnlockCondition realmUnlockCondition : realmObject.getTriggeredUnlockConditions()) {
			list.add((UnlockCondition) EntitiesFactory.entityForRealmObject(realmUnlockCondition));
        }
        return new ImmutableList<>(list);
	}

	/**
	* Getter for the relationship tips which is a To-Many. 
	**/
	@Override
	public ImmutableList<Tip> getTips() {
		List<Tip> list = new ArrayList<>();
		for(RealmTip realmTip : realmObject.getTips()) {
			list.add((Tip) EntitiesFactory.entityForRealmObject(realmTip));
        }
        return new ImmutableList<>(list);
	}

	/**
	* Getter for the relationship unlockConditions which is a To-Many. 
	**/
	@Override
	public ImmutableList<UnlockCondition> getUnlockConditions() {
		List<UnlockCondition> list = new ArrayList<>();
		for(RealmUnlockCondition realmUnlockCondition : realmObject.getUnlockConditions()) {
			list.add((UnlockCondition) EntitiesFactory.entityForRealmObject(realmUnlockCondition));
        }
        return new ImmutableList<>(list);
	}

	/**
	* Getter for the relationship lastDisplayedCard which is a To-One. 
	**/
	@Override
	public Card getLastDisplayedCard() {
	    if(realmObject.getLastDisplayedCard() == null) {
			return null;
		}
		return (Card) EntitiesFactory.entityForRealmObject(realmObject.getLastDisplayedCard());
	}

	
	/**
	* Setter for the attribute duration. 
	**/
	public void setDuration(int duration) {
	    
		realmObject.setDuration(duration);
	}

	/**
	* Setter for the attribute cursorImage. 
	**/
	public void setCursorImage(String cursorImage) {
	    
		realmObject.setCursorImage(cursorImage);
	}

	/**
	* Setter for the attribute sequenceConclusionFailure. 
	**/
	public void setSequenceConclusionFailure(String sequenceConclusionFailure) {
	    
		realmObject.setSequenceConclusionFailure(sequenceConclusionFailure);
	}

	/**
	* Setter for the attribute sequenceConclusionSuccess. 
	**/
	public void setSequenceConclusionSuccess(String sequenceConclusionSuccess) {
	    
		realmObject.setSequenceConclusionSuccess(sequenceConclusionSuccess);
	}

	/**
	* Setter for the attribute backgroundImage. 
	**/
	public void setBackgroundImage(String backgroundImage) {
	    
		realmObject.setBackgroundImage(backgroundImage);
	}

	/**
	* Setter for the attribute questionsCount. 
	**/
	public void setQuestionsCount(int questionsCount) {
	    
		realmObject.setQuestionsCount(questionsCount);
	}

	/**
	* Setter for the attribute sequenceConclusionPerfect. 
	**/
	public void setSequenceConclusionPerfect(String sequenceConclusionPerfect) {
	    
		realmObject.setSequenceConclusionPerfect(sequenceConclusionPerfect);
	}

	/**
	* Setter for the attribute fallingImage. 
	**/
	public void setFallingImage(String fallingImage) {
	    
		realmObject.setFallingImage(fallingImage);
	}

	/**
	* Setter for the attribute successThreshold. 
	**/
	public void setSuccessThreshold(int successThreshold) {
	    
		realmObject.setSuccessThreshold(successThreshold);
	}

	/**
	* Setter for the attribute drawMethod. 
	**/
	public void setDrawMethod(String drawMethod) {
	    
		realmObject.setDrawMethod(drawMethod);
	}

	/**
	 * This is the callback used by the sentence side. The contains check keeps a sentence from
	 * appearing twice when both sides try to link the same pair.
	 */
	protected void setSentencesInverseRelationship(AbstractSequenceGapFillSentence sentenceGapFillSentences) {
		if(!realmObject.getSentences().contains(sentenceGapFillSentences.realmObject)) {
				realmObject.getSentences().add(sentenceGapFillSentences.realmObject);
		}
	}

	/**
	* Setter for the relationship sentences.
	**/
    @SuppressWarnings("unchecked")
	public void setSentences(List<SequenceGapFillSentence> list) {
		// Every current sentence has its back-link to a sequence cleared before the list is
		// emptied. A sentence dropped from the new list keeps no link to this sequence.
		RealmList<RealmSequenceGapFillSentence> realmList = realmObject.getSentences();
        for(RealmSequenceGapFillSentence realmSequenceGapFillSentence : realmList) {
                realmSequenceGapFillSentence.setSequence(null);
        }
		realmList.clear();

        // A null list leaves the relationship empty rather than failing, and delete relies on this
        // to unlink all sentences.
        if(list == null) {
                return;
        }
        for(AbstractSequenceGapFillSentence sequenceGapFillSentences : list) {
                realmList.add(sequenceGapFillSentences.realmObject);
                // Each sentence gets its back-link set after it is appended. The sentence side may
                // call back into setSentencesInverseRelationship, whose contains check stops it
                // being added twice.
                sequenceGapFillSentences.setSequenceInverseRelationship(this);
        }

	}

	/**
	* Add an instance of sequenceGapFillSentences to the list of sentences.
	**/
	@SuppressWarnings("unchecked")
	public void addSentencesObject(SequenceGapFillSentence sequenceGapFillSentences) {
			// There is no duplicate check here, so adding a sentence that is already present puts
			// it in the list a second time.
			realmObject.getSentences().add(sequenceGapFillSentences.realmObject);
			sequenceGapFillSentences.setSequenceInverseRelationship(this);
	}

	/**
	* Add the instances of sequenceGapFillSentences contained in the give list to the list of sentences.
	**/
	@SuppressWarnings("unchecked")
	public void addSentencesList(List<SequenceGapFillSentence> sentencesList) {
		for( SequenceGapFillSentence obj : sentencesList) {
				realmObject.getSentences().add(obj.realmObject);
				obj.setSequenceInverseRelationship(this);
		}
	}

	/**
	* Remove the give instance of the list of sentences.
	**/
	@SuppressWarnings("unchecked")
	public void removeSentencesObject(SequenceGapFillSentence sequenceGapFillSentences) {
		// The back-link is cleared only when something was really removed, so passing a sentence
		// that is not in the list leaves its own link untouched.
		if(realmObject.getSentences().remove(sequenceGapFillSentences.realmObject)) {
			sequenceGapFillSentences.setSequenceInverseRelationship(null);
		}
	}

	/**
	* Remove the instances of the give list from the list of sentences.
	**/
	@SuppressWarnings("unchecked")
	public void removeSentencesList(List<SequenceGapFillSentence> sentencesList) {
		for( SequenceGapFillSentence obj : sentencesList) {
			if(realmObject.getSentences().remove(obj.realmObject)) {
				obj.setSequenceInverseRelationship(null);
			}
		}
	}

	/**
	* Inserts the instance of SequenceGapFillSentence at the given index.
	**/
	@SuppressWarnings("unchecked")
	public void insertSentencesObject(int index, SequenceGapFillSentence sequenceGapFillSentences) {
		// The index follows List.add(int, E), so it must lie between 0 and the current size or the
		// list throws.
		realmObject.getSentences().add(index, sequenceGapFillSentences.realmObject);
		sequenceGapFillSentences.setSequenceInverseRelationship(this);
	}

	/**
	* Setter for the encyclopedic helpDisplayed.
	**/
	@Override
	public void setHelpDisplayed(boolean helpDisplayed) {
	    
		realmObject.setHelpDisplayed(helpDisplayed);
	}

	/**
	* Setter for the encyclopedic previousResult.
	**/
	@Override
	public void setPreviousResult(ArchivableObject previousResult) {
		// A null result is stored as an empty string and the cache is dropped. The next read then
		// unarchives whatever that empty string yields.
		if(previousResult == null) {
			realmObject.setPreviousResult("");
			cachedPreviousResult = null;
		} else {
			cachedPreviousResult = previousResult;
			realmObject.setPreviousResult(ObjectArchiver.archiveObject(previousResult));
		}
	}

	/**
	* Setter for the encyclopedic cardsCount.
	**/
	@Override
	public void setCardsCount(int cardsCount) {
	    
		realmObject.setCardsCount(cardsCount);
	}

	/**
	* Setter for the encyclopedic typeName.
	**/
	@Override
	public void setTypeName(String typeName) {
	    
		realmObject.setTypeName(typeName);
	}

	/**
	* Setter for the encyclopedic lastSessionTime.
	**/
	@Override
	public void setLastSessionTime(long lastSessionTime) {
	    
		realmObject.setLastSessionTime(lastSessionTime);
	}

	/**
	* Setter for the encyclopedic userScore.
	**/
	@Override
	public void setUserScore(double userScore) {
	    
		realmObject.setUserScore(userScore);
	}

	/**
	* Setter for the encyclopedic title.
	**/
	@Override
	public void setTitle(String title) {
	    
		realmObject.setTitle(title);
	}

	/**
	* Setter for the encyclopedic type.
	**/
	@Override
	public void setType(int type) {
	    
		realmObject.setType(type);
	}

	/**
	* Setter for the encyclopedic sequenceIntroductionTitle.
	**/
	@Override
	public void setSequenceIntroductionTitle(String sequenceIntroductionTitle) {
	    
		realmObject.setSequenceIntroductionTitle(sequenceIntroductionTitle);
	}

	/**
	* Setter for the encyclopedic uid.
	**/
	@Override
	public void setUid(String uid) {
	    
		realmObject.setUid(uid);
	}

	/**
	* Setter for the encyclopedic lastSequence.
	**/
	@Override
	public void setLastSequence(boolean lastSequence) {
	    
		realmObject.setLastSequence(lastSequence);
	}

	/**
	* Setter for the encyclopedic colorTheme.
	**/
	@Override
	public void setColorTheme(ArchivableObject colorTheme) {
		// A null theme is stored as an empty string and the cache is cleared.
		if(colorTheme == null) {
			realmObject.setColorTheme("");
			cachedColorTheme = null;
		} else {
			cachedColorTheme = colorTheme;
			realmObject.setColorTheme(ObjectArchiver.archiveObject(colorTheme));
		}
	}

	/**
	* Setter for the encyclopedic locked.
	**/
	@Override
	public void setLocked(boolean locked) {
	    
		realmObject.setLocked(locked);
	}

	/**
	* Setter for the encyclopedic viewedCardsCount.
	**/
	@Override
	public void setViewedCardsCount(int viewedCardsCount) {
	    
		realmObject.setViewedCardsCount(viewedCardsCount);
	}

	/**
	* Setter for the encyclopedic sessionsCount.
	**/
	@Override
	public void setSessionsCount(int sessionsCount) {
	    
		realmObject.setSessionsCount(sessionsCount);
	}

	/**
	* Setter for the encyclopedic picto.
	**/
	@Override
	public void setPicto(String picto) {
	    
		realmObject.setPicto(picto);
	}

	/**
	* Setter for the encyclopedic timestamp.
	**/
	@Override
	public void setTimestamp(long timestamp) {
	    
		realmObject.setTimestamp(timestamp);
	}

	/**
	* Setter for the encyclopedic firstSequence.
	**/
	@Override
	public void setFirstSequence(boolean firstSequence) {
	    
		realmObject.setFirstSequence(firstSequence);
	}

	/**
	* Setter for the encyclopedic visible.
	**/
	@Override
	public void setVisible(boolean visible) {
	    
		realmObject.setVisible(visible);
	}

	/**
	* Setter for the encyclopedic completed.
	**/
	@Override
	public void setCompleted(boolean completed) {
	    
		realmObject.setCompleted(completed);
	}

	/**
	* Setter for the encyclopedic sequenceCompletionTitle.
	**/
	@Override
	public void setSequenceCompletionTitle(String sequenceCompletionTitle) {
	    
		realmObject.setSequenceCompletionTitle(sequenceCompletionTitle);
	}

	/**
	* Setter for the encyclopedic overallTimeSpent.
	**/
	@Override
	public void setOverallTimeSpent(double overallTimeSpent) {
	    
		realmObject.setOverallTimeSpent(overallTimeSpent);
	}

	/**
	* Setter for the encyclopedic layout.
	**/
	@Override
	public void setLayout(int layout) {
	    
		realmObject.setLayout(layout);
	}

	/**
	* Setter for the encyclopedic liveEnabled.
	**/
	@Override
	public void setLiveEnabled(boolean liveEnabled) {
	    
		realmObject.setLiveEnabled(liveEnabled);
	}

	/**
	* Setter for the encyclopedic lastAccessDate.
	**/
	@Override
	public void setLastAccessDate(Date lastAccessDate) {
	    
		realmObject.setLastAccessDate(lastAccessDate);
	}

	/**
	* Setter for the encyclopedic sequenceIntroduction.
	**/
	@Override
	public void setSequenceIntroduction(String sequenceIntroduction) {
	    
		realmObject.setSequenceIntroduction(sequenceIntroduction);
	}

	/**
	* Setter for the encyclopedic totalPoints.
	**/
	@Override
	public void setTotalPoints(long totalPoints) {
	    
		realmObject.setTotalPoints(totalPoints);
	}

	/**
	* Setter for the encyclopedic position.
	**/
	@Override
	public void setPosition(int position) {
	    
		realmObject.setPosition(position);
	}

	/**
	* Setter for the encyclopedic sequenceCompletion.
	**/
	@Override
	public void setSequenceCompletion(String sequenceCompletion) {
	    
		realmObject.setSequenceCompletion(sequenceCompletion);
	}

	/**
	* Setter for the encyclopedic status.
	**/
	@Override
	public void setStatus(int status) {
	    
		realmObject.setStatus(status);
	}

	/**
	* Setter for the encyclopedic succeeded.
	**/
	@Override
	public void setSucceeded(boolean succeeded) {
	    
		realmObject.setSucceeded(succeeded);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void setBadges(List<Badge> list) {
		// Badges have no back-reference to a sequence, so the list is only cleared and refilled. A
		// null list leaves it empty.
		RealmList<RealmBadge> realmList = realmObject.getBadges();
		realmList.clear();

        if(list == null) {
                return;
        }
        for(AbstractBadge badges : list) {
                realmList.add(badges.realmObject);
        }

	}

	/**
	* Add an instance of badges to the list of badges.
	**/
	@SuppressWarnings("unchecked")
	@Override
	public void addBadgesObject(Badge badges) {
			// Badges are added with no duplicate check and no inverse update.
			realmObject.getBadges().add(badges.realmObject);
	}

	/**
	* Add the instances of badges contained in the give list to the list of badges.
	**/
	@SuppressWarnings("unchecked")
	@Override
	public void addBadgesList(List<Badge> badgesList) {
		for( Badge obj : badgesList) {
				realmObject.getBadges().add(obj.realmObject);
		}
	}

	/**
	* Remove the give instance of the list of badges.
	**/
	@SuppressWarnings("unchecked")
	@Override
	public void removeBadgesObject(Badge badges) {
		realmObject.getBadges().remove(badges.realmObject);
	}

	/**
	* Remove the instances of the give list from the list of badges.
	**/
	@SuppressWarnings("unchecked")
	@Override
	public void removeBadgesList(List<Badge> badgesList) {
		for( Badge obj : badgesList) {
			realmObject.getBadges().remove(obj.realmObject);
		}
	}

	/**
	* Inserts the instance of Badge at the given index.
	**/
	@SuppressWarnings("unchecked")
	@Override
	public void insertBadgesObject(int index, Badge badges) {
		realmObject.getBadges().add(index, badges.realmObject);
	}

	/**
	 * This is the callback used by a card. The contains check stops a card being added twice.
	 */
	@Override
	protected void setCardsInverseRelationship(AbstractCard cards) {
		if(!realmObject.getCards().contains(cards.realmObject)) {
				realmObject.getCards().add(cards.realmObject);
		}
	}

	/**
	* Setter for the relationship cards.
	**/
    @SuppressWarnings("unchecked")
	@Override
	public void setCards(List<Card> list) {
		RealmList<RealmCard> realmList = realmObject.getCards();
        // Each card currently held loses its sequence link before the list is cleared.
        for(RealmCard realmCard : realmList) {
                realmCard.setSequence(null);
        }
		realmList.clear();

        if(list == null) {
                return;
        }
        for(AbstractCard cards : list) {
                realmList.add(cards.realmObject);
                // The card side then links back to this sequence, which may call
                // setCardsInverseRelationship. The contains check there keeps the card from being
                // added twice.
                cards.setSequenceInverseRelationship((Sequence)this);
        }

	}

	/**
	* Add an instance of cards to the list of cards.
	**/
	@SuppressWarnings("unchecked")
	@Override
	public void addCardsObject(Card cards) {
			realmObject.getCards().add(cards.realmObject);
			cards.setSequenceInverseRelationship(this);
	}

	/**
	* Add the instances of cards contained in the give list to the list of cards.
	**/
	@SuppressWarnings("unchecked")
	@Override
	public void addCardsList(List<Card> cardsList) {
		for( Card obj : cardsList) {
				realmObject.getCards().add(obj.realmObject);
				obj.setSequenceInverseRelationship(this);
		}
	}

	/**
	* Remove the give instance of the list of cards.
	**/
	@SuppressWarnings("unchecked")
	@Override
	public void removeCardsObject(Card cards) {
		// The card's link is cleared only when the card was really in the list.
		if(realmObject.getCards().remove(cards.realmObject)) {
			cards.setSequenceInverseRelationship(null);
		}
	}

	/**
	* Remove the instances of the give list from the list of cards.
	**/
	@SuppressWarnings("unchecked")
	@Override
	public void removeCardsList(List<Card> cardsList) {
		for( Card obj : cardsList) {
			if(realmObject.getCards().remove(obj.realmObject)) {
				obj.setSequenceInverseRelationship(null);
			}
		}
	}

	/**
	* Inserts the instance of Card at the given index.
	**/
	@SuppressWarnings("unchecked")
	@Override
	public void insertCardsObject(int index, Card cards) {
		realmObject.getCards().add(index, cards.realmObject);
		cards.setSequenceInverseRelationship(this);
	}

	@Override
	protected void setNotionsInverseRelationship(AbstractNotion notions) {
		if(!realmObject.getNotions().contains(notions.realmObject)) {
				realmObject.getNotions().add(notions.realmObject);
		}
	}

	/**
	* Setter for the relationship notions.
	**/
    @SuppressWarnings("unchecked")
	@Override
	public void setNotions(List<Notion> list) {
		RealmList<RealmNotion> realmList = realmObject.getNotions();
        for(RealmNotion realmNotion : realmList) {
                // A notion holds many sequences, so only this sequence is removed from each
                // notion's list rather than the whole list being cleared.
                Collection collection = realmNotion.getSequences();
                collection.remove(realmObject);
        }
		realmList.clear();

        if(list == null) {
                return;
        }
        for(AbstractNotion notions : list) {
                realmList.add(notions.realmObject);
                // The notion side appends this sequence to its own collection to complete the
                // many-to-many link.
                notions.setSequencesInverseRelationship((Sequence)this);
        }

	}

	/**
	* Add an instance of notions to the list of notions.
	**/
	@SuppressWarnings("unchecked")
	@Override
	public void addNotionsObject(Notion notions) {
			realmObject.getNotions().add(notions.realmObject);
			notions.setSequencesInverseRelationship(this);
	}

	/**
	* Add the instances of notions contained in the give list to the list of notions.
	**/
	@SuppressWarnings("unchecked")
	@Override
	public void addNotionsList(List<Notion> notionsList) {
		for( Notion obj : notionsList) {
				realmObject.getNotions().add(obj.realmObject);
				obj.setSequencesInverseRelationship(this);
		}
	}

	/**
	* Remove the give instance of the list of notions.
	**/
	@SuppressWarnings("unchecked")
	@Override
	public void removeNotionsObject(Notion notions) {
		// The notion's reverse collection is pruned only when it was really linked here.
		if(realmObject.getNotions().remove(notions.realmObject)) {
			Collection collection = notions.realmObject.getSequences();
			collection.remove(realmObject);
		}
	}

	/**
	* Remove the instances of the give list from the list of notions.
	**/
	@SuppressWarnings("unchecked")
	@Override
	public void removeNotionsList(List<Notion> notionsList) {
		for( Notion obj : notionsList) {
			if(realmObject.getNotions().remove(obj.realmObject)) {
				Collection collection = obj.realmObject.getSequences();
				collection.remove(realmObject);
			}
		}
	}

	/**
	* Inserts the instance of Notion at the given index.
	**/
	@SuppressWarnings("unchecked")
	@Override
	public void insertNotionsObject(int index, Notion notions) {
		realmObject.getNotions().add(index, notions.realmObject);
		notions.setSequencesInverseRelationship(this);
	}

	@Override
	protected void setProfilesInverseRelationship(AbstractProfile profiles) {
		if(!realmObject.getProfiles().contains(profiles.realmObject)) {
				realmObject.getProfiles().add(profiles.realmObject);
		}
	}

	/**
	* Setter for the relationship profiles.
	**/
    @SuppressWarnings("unchecked")
	@Override
	public void setProfiles(List<Profile> list) {
		RealmList<RealmProfile> realmList = realmObject.getProfiles();
        for(RealmProfile realmProfile : realmList) {
                // This works the same way as notions: a profile keeps a collection of sequences,
                // and only this sequence is removed from it.
                Collection collection = realmProfile.getSequences();
                collection.remove(realmObject);
        }
		realmList.clear();

        if(list == null) {
                return;
        }
        for(AbstractProfile profiles : list) {
                realmList.add(profiles.realmObject);
                profiles.setSequencesInverseRelationship((Sequence)this);
        }

	}

	/**
	* Add an instance of profiles to the list of profiles.
	**/
	@SuppressWarnings("unchecked")
	@Override
	public void addProfilesObject(Profile profiles) {
			realmObject.getProfiles().add(profiles.realmObject);
			profiles.setSequencesInverseRelationship(this);
	}

	/**
	* Add the instances of profiles contained in the give list to the list of profiles.
	**/
	@SuppressWarnings("unchecked")
	@Override
	public void addProfilesList(List<Profile> profilesList) {
		for( Profile obj : profilesList) {
				realmObject.getProfiles().add(obj.realmObject);
				obj.setSequencesInverseRelationship(this);
		}
	}

	/**
	* Remove the give instance of the list of profiles.
	**/
	@SuppressWarnings("unchecked")
	@Override
	public void removeProfilesObject(Profile profiles) {
		// The profile's reverse collection is pruned only when the profile was really removed.
		if(realmObject.getProfiles().remove(profiles.realmObject)) {
			Collection collection = profiles.realmObject.getSequences();
			collection.remove(realmObject);
		}
	}

	/**
	* Remove the instances of the give list from the list of profiles.
	**/
	@SuppressWarnings("unchecked")
	@Override
	public void removeProfilesList(List<Profile> profilesList) {
		for( Profile obj : profilesList) {
			if(realmObject.getProfiles().remove(obj.realmObject)) {
				Collection collection = obj.realmObject.getSequences();
				collection.remove(realmObject);
			}
		}
	}

	/**
	* Inserts the instance of Profile at the given index.
	**/
	@SuppressWarnings("unchecked")
	@Override
	public void insertProfilesObject(int index, Profile profiles) {
		realmObject.getProfiles().add(index, profiles.realmObject);
		profiles.setSequencesInverseRelationship(this);
	}

	/**
	 * Only this side of the link is updated here, with no call back to the coaching, because this
	 * method is itself the callback from the coaching side. Calling back would recurse between the
	 * two objects.
	 */
	@Override
	protected void setCoachingInverseRelationship(AbstractCoaching coaching) {
		if(realmObject.getCoaching() != null) {
			realmObject.getCoaching().getSequences().remove(realmObject);
		}
		if(coaching == null) {
			realmObject.setCoaching(null);
		} else {
			realmObject.setCoaching(coaching.realmObject);
		}
	}

	/**
	* Setter for the relationship coaching.
	**/
	@Override
	public void setCoaching(Coaching coaching) {
		// The old coaching's back-reference list is pruned first, so a sequence never stays listed
		// under two coachings after it is reassigned.
		if(realmObject.getCoaching() != null) {
			realmObject.getCoaching().getSequences().remove(realmObject);
		}
		if(coaching == null) {
			realmObject.setCoaching(null);
		} else {
			realmObject.setCoaching(coaching.realmObject);
			// The coaching is told about this sequence only after the forward link is set, so both
			// sides agree once the call returns.
			coaching.setSequencesInverseRelationship((Sequence) this);

		}
	}

	/**
	 * This is the callback from the step side and only rewires this end. The previous step still
	 * loses its sequence link, so no step is left pointing here after a replacement.
	 */
	@Override
	protected void setStepInverseRelationship(AbstractStep step) {
		if(realmObject.getStep() != null) {
			realmObject.getStep().setSequence(null);
		}
		if(step != null) {
			realmObject.setStep(step.realmObject);
		} else {
			realmObject.setStep(null);
		}
	}

	/**
	* Setter for the relationship step.
	**/
	@Override
	public void setStep(Step step) {
		// The previous step is detached first because a step holds a single sequence, and keeping
		// it would leave two steps claiming this one sequence.
		if(realmObject.getStep() != null) {
			realmObject.getStep().setSequence(null);
		}
		if(step == null) {
			realmObject.setStep(null);
		} else {
			realmObject.setStep(step.realmObject);
			step.setSequenceInverseRelationship((Sequence) this);

		}
	}

	/**
	 * This is the callback from an unlock condition's sequences side, and the contains check
	 * avoids duplicates.
	 */
	@Override
	protected void setTriggeredUnlockConditionsInverseRelationship(AbstractUnlockCondition triggeredUnlockConditions) {
		if(!realmObject.getTriggeredUnlockConditions().contains(triggeredUnlockConditions.realmObject)) {
				realmObject.getTriggeredUnlockConditions().add(triggeredUnlockConditions.realmObject);
		}
	}

	/**
	* Setter for the relationship triggeredUnlockConditions.
	**/
    @SuppressWarnings("unchecked")
	@Override
	public void setTriggeredUnlockConditions(List<UnlockCondition> list) {
		RealmList<RealmUnlockCondition> realmList = realmObject.getTriggeredUnlockConditions();
        for(RealmUnlockCondition realmUnlockCondition : realmList) {
                // Triggered conditions refer back through their sequences collection, so only this
                // sequence is removed from each.
                Collection collection = realmUnlockCondition.getSequences();
                collection.remove(realmObject);
        }
		realmList.clear();

        if(list == null) {
                return;
        }
        for(AbstractUnlockCondition triggeredUnlockConditions : list) {
                realmList.add(triggeredUnlockConditions.realmObject);
                triggeredUnlockConditions.setSequencesInverseRelationship((Sequence)this);
        }

	}

	/**
	* Add an instance of triggeredUnlockConditions to the list of triggeredUnlockConditions.
	**/
	@SuppressWarnings("unchecked")
	@Override
	public void addTriggeredUnlockConditionsObject(UnlockCondition triggeredUnlockConditions) {
			realmObject.getTriggeredUnlockConditions().add(triggeredUnlockConditions.realmObject);
			triggeredUnlockConditions.setSequencesInverseRelationship(this);
	}

	/**
	* Add the instances of triggeredUnlockConditions contained in the give list to the list of triggeredUnlockConditions.
	**/
	@SuppressWarnings("unchecked")
	@Override
	public void addTriggeredUnlockConditionsList(List<UnlockCondition> triggeredUnlockConditionsList) {
		for( UnlockCondition obj : triggeredUnlockConditionsList) {
				realmObject.getTriggeredUnlockConditions().add(obj.realmObject);
				obj.setSequencesInverseRelationship(this);
		}
	}

	/**
	* Remove the give instance of the list of triggeredUnlockConditions.
	**/
	@SuppressWarnings("unchecked")
	@Override
	public void removeTriggeredUnlockConditionsObject(UnlockCondition triggeredUnlockConditions) {
		// The condition's sequences collection is pruned only on an actual removal.
		if(realmObject.getTriggeredUnlockConditions().remove(triggeredUnlockConditions.realmObject)) {
			Collection collection = triggeredUnlockConditions.realmObject.getSequences();
			collection.remove(realmObject);
		}
	}

	/**
	* Remove the instances of the give list from the list of triggeredUnlockConditions.
	**/
	@SuppressWarnings("unchecked")
	@Override
	public void removeTriggeredUnlockConditionsList(List<UnlockCondition> triggeredUnlockConditionsList) {
		for( UnlockCondition obj : triggeredUnlockConditionsList) {
			if(realmObject.getTriggeredUnlockConditions().remove(obj.realmObject)) {
				Collection collection = obj.realmObject.getSequences();
				collection.remove(realmObject);
			}
		}
	}

	/**
	* Inserts the instance of UnlockCondition at the given index.
	**/
	@SuppressWarnings("unchecked")
	@Override
	public void insertTriggeredUnlockConditionsObject(int index, UnlockCondition triggeredUnlockConditions) {
		realmObject.getTriggeredUnlockConditions().add(index, triggeredUnlockConditions.realmObject);
		triggeredUnlockConditions.setSequencesInverseRelationship(this);
	}

	/**
	 * This is the callback from a tip, and the contains check avoids duplicates.
	 */
	@Override
	protected void setTipsInverseRelationship(AbstractTip tips) {
		if(!realmObject.getTips().contains(tips.realmObject)) {
				realmObject.getTips().add(tips.realmObject);
		}
	}

	/**
	* Setter for the relationship tips.
	**/
    @SuppressWarnings("unchecked")
	@Override
	public void setTips(List<Tip> list) {
		RealmList<RealmTip> realmList = realmObject.getTips();
        // Each current tip has its single sequence link cleared before the list is emptied.
        for(RealmTip realmTip : realmList) {
                realmTip.setSequence(null);
        }
		realmList.clear();

        if(list == null) {
                return;
        }
        for(AbstractTip tips : list) {
                realmList.add(tips.realmObject);
                tips.setSequenceInverseRelationship((Sequence)this);
        }

	}

	/**
	* Add an instance of tips to the list of tips.
	**/
	@SuppressWarnings("unchecked")
	@Override
	public void addTipsObject(Tip tips) {
			realmObject.getTips().add(tips.realmObject);
			tips.setSequenceInverseRelationship(this);
	}

	/**
	* Add the instances of tips contained in the give list to the list of tips.
	**/
	@SuppressWarnings("unchecked")
	@Override
	public void addTipsList(List<Tip> tipsList) {
		for( Tip obj : tipsList) {
				realmObject.getTips().add(obj.realmObject);
				obj.setSequenceInverseRelationship(this);
		}
	}

	/**
	* Remove the give instance of the list of tips.
	**/
	@SuppressWarnings("unchecked")
	@Override
	public void removeTipsObject(Tip tips) {
		// A tip's link is cleared only when it was really removed from the list.
		if(realmObject.getTips().remove(tips.realmObject)) {
			tips.setSequenceInverseRelationship(null);
		}
	}

	/**
	* Remove the instances of the give list from the list of tips.
	**/
	@SuppressWarnings("unchecked")
	@Override
	public void removeTipsList(List<Tip> tipsList) {
		for( Tip obj : tipsList) {
			if(realmObject.getTips().remove(obj.realmObject)) {
				obj.setSequenceInverseRelationship(null);
			}
		}
	}

	/**
	* Inserts the instance of Tip at the given index.
	**/
	@SuppressWarnings("unchecked")
	@Override
	public void insertTipsObject(int index, Tip tips) {
		realmObject.getTips().add(index, tips.realmObject);
		tips.setSequenceInverseRelationship(this);
	}

	/**
	 * This is the callback from a condition's unlockedSequence side, and the contains check avoids
	 * duplicates.
	 */
	@Override
	protected void setUnlockConditionsInverseRelationship(AbstractUnlockCondition unlockConditions) {
		if(!realmObject.getUnlockConditions().contains(unlockConditions.realmObject)) {
				realmObject.getUnlockConditions().add(unlockConditions.realmObject);
		}
	}

	/**
	* Setter for the relationship unlockConditions.
	**/
    @SuppressWarnings("unchecked")
	@Override
	public void setUnlockConditions(List<UnlockCondition> list) {
		RealmList<RealmUnlockCondition> realmList = realmObject.getUnlockConditions();
        // These conditions point back through unlockedSequence, not through sequences, which keeps
        // them apart from triggeredUnlockConditions.
        for(RealmUnlockCondition realmUnlockCondition : realmList) {
                realmUnlockCondition.setUnlockedSequence(null);
        }
		realmList.clear();

        if(list == null) {
                return;
        }
        for(AbstractUnlockCondition unlockConditions : list) {
                realmList.add(unlockConditions.realmObject);
                unlockConditions.setUnlockedSequenceInverseRelationship((Sequence)this);
        }

	}

	/**
	* Add an instance of unlockConditions to the list of unlockConditions.
	**/
	@SuppressWarnings("unchecked")
	@Override
	public void addUnlockConditionsObject(UnlockCondition unlockConditions) {
			realmObject.getUnlockConditions().add(unlockConditions.realmObject);
			unlockConditions.setUnlockedSequenceInverseRelationship(this);
	}

	/**
	* Add the instances of unlockConditions contained in the give list to the list of unlockConditions.
	**/
	@SuppressWarnings("unchecked")
	@Override
	public void addUnlockConditionsList(List<UnlockCondition> unlockConditionsList) {
		for( UnlockCondition obj : unlockConditionsList) {
				realmObject.getUnlockConditions().add(obj.realmObject);
				obj.setUnlockedSequenceInverseRelationship(this);
		}
	}

	/**
	* Remove the give instance of the list of unlockConditions.
	**/
	@SuppressWarnings("unchecked")
	@Override
	public void removeUnlockConditionsObject(UnlockCondition unlockConditions) {
		// unlockedSequence is cleared only when the condition was really removed.
		if(realmObject.getUnlockConditions().remove(unlockConditions.realmObject)) {
			unlockConditions.setUnlockedSequenceInverseRelationship(null);
		}
	}

	/**
	* Remove the instances of the give list from the list of unlockConditions.
	**/
	@SuppressWarnings("unchecked")
	@Override
	public void removeUnlockConditionsList(List<UnlockCondition> unlockConditionsList) {
		for( UnlockCondition obj : unlockConditionsList) {
			if(realmObject.getUnlockConditions().remove(obj.realmObject)) {
				obj.setUnlockedSequenceInverseRelationship(null);
			}
		}
	}

	/**
	* Inserts the instance of UnlockCondition at the given index.
	**/
	@SuppressWarnings("unchecked")
	@Override
	public void insertUnlockConditionsObject(int index, UnlockCondition unlockConditions) {
		realmObject.getUnlockConditions().add(index, unlockConditions.realmObject);
		unlockConditions.setUnlockedSequenceInverseRelationship(this);
	}

	/**
	* Setter for the relationship lastDisplayedCard.
	**/
	@Override
	public void setLastDisplayedCard(Card lastDisplayedCard) {
		// lastDisplayedCard is one-way: the card is not told about this link.
		if(lastDisplayedCard==null) {
			realmObject.setLastDisplayedCard(null);
		} else {
			realmObject.setLastDisplayedCard(lastDisplayedCard.realmObject);
		}
	}

	/**
	 * Every sequence compares as equal to every other, so sorting leaves the existing order
	 * unchanged.
	 */
	@Override
	public int compareTo(Sequence object) {
		return 0;
	}

	@Override
	public Map<String, Object> convertToMap() {
		// This always returns null, so callers must not expect a map.
		return null;
	}

}
