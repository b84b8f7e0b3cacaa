/*
 * Wraps one stored RealmSequenceQuizAnswer row: a uid, a caption and a position, plus a single
 * link to its SequenceQuizQuestion. Accessors read and write the wrapped Realm object directly.
 * The question is wrapped through EntitiesFactory on each read and comes back null when unset.
 * updateWithMap copies id, caption and position from a map, and setQuestion keeps the question's
 * answers list in step with the link.
 */
package com.cylelix.lom.data.model.definition;

import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.model.RootObject;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.impl.SequenceQuizAnswer;
import com.cylelix.lom.data.model.impl.SequenceQuizQuestion;
import com.cylelix.lom.data.model.realm.RealmSequenceQuizAnswer;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractSequenceQuizAnswer extends RootObject {

	public static final String ENTITY_NAME = "SequenceQuizAnswer";
	public static final Class  REALM_CLASS = RealmSequenceQuizAnswer.class;

	public static final String UID_KEY = "id";
	public static final String CAPTION_KEY = "caption";
	public static final String POSITION_KEY = "position";

	public static final String UID_ATTRIBUTE = "uid";
	public static final String CAPTION_ATTRIBUTE = "caption";
	public static final String POSITION_ATTRIBUTE = "position";

	public static final String QUESTION_RELATIONSHIP = "question";

	/**
	 * Both relationship maps stay empty, so relationshipsMapping and relationshipsKeyMapping
	 * return null for every name, QUESTION_RELATIONSHIP included.
	 */
	private static Map<String, String> mapRelationshipsMapping = new HashMap<String, String>();
	static {
        
    }

	
	private static Map<String, String> mapRelationshipsKeyMapping = new HashMap<String, String>();
	static {
        
	}
	
	public static String relationshipsKeyMapping(String relationshipName) {
		return mapRelationshipsKeyMapping.get(relationshipName);
	}
	
	public static String relationshipsMapping(String relationshipName) {
		return mapRelationshipsMapping.get(relationshipName);
	}
	

	protected RealmSequenceQuizAnswer realmObject;

	protected AbstractSequenceQuizAnswer(RealmSequenceQuizAnswer realmObject) {
        this.realmObject = realmObject;
	}

    @Override
    public void configureWithDefaultValues() {
        this.setPosition(0);
    }

	@Override
	public void updateWithMap(Map<String,Object> map) {
        // Only keys with non-null values are applied; {"caption": "Paris"} changes the caption and
        // leaves uid and position as they were.
        Object valueForUid = map.get(UID_KEY);
        if (valueForUid != null){
            setUid(ValuesUtils.stringFromObject(valueForUid));
        }
        Object valueForCaption = map.get(CAPTION_KEY);
        if (valueForCaption != null){
            setCaption(ValuesUtils.stringFromObject(valueForCaption));
        }
        Object valueForPosition = map.get(POSITION_KEY);
        if (valueForPosition != null){
            setPosition(ValuesUtils.integerFromObject(valueForPosition));
        }
    }
	
	@Override
	public Map<String, Object> convertToMap() {
		
		return null;
	}

	public int compareTo(SequenceQuizAnswer value) {
		// Ascending by position: positions 1 and 4 give a negative result, so answers sort in
		// their stored order.
		return new Long(this.getPosition()).compareTo(new Long(value.getPosition()));
	}

	//********************************************
	// DatabaseObject
	//********************************************

	@Override
	public void delete() {
		// The question link is cleared first so the question drops this answer from its answers
		// list before the row is deleted.
		this.setQuestion(null);
		realmObject.deleteFromRealm();
	}

	@Override
	public boolean isRealmObjectValid() {
		return this.realmObject.isValid();
	}


	//********************************************
	// Getters
	//********************************************

	@Override
	public String getUid() {
		return realmObject.getUid();
	}

	public String getCaption() {
		return realmObject.getCaption();
	}

	public int getPosition() {
		return realmObject.getPosition();
	}

	public SequenceQuizQuestion getQuestion() {
		if (realmObject.getQuestion() == null){
			return null;
		}
		return (SequenceQuizQuestion)EntitiesFactory.entityForRealmObject(realmObject.getQuestion());
	}

	//********************************************
	// Setters
	//********************************************

	public void setUid(String value) {

		realmObject.setUid(value);
	}

	public void setCaption(String value) {

		realmObject.setCaption(value);
	}

	public void setPosition(int value) {

		realmObject.setPosition(value);
	}

	/**
	 * Mirrors setQuestion without calling back into the question; setQuestion is the entry point
	 * that informs both sides.
	 */
	protected void setQuestionInverseRelationship(AbstractSequenceQuizQuestion value){
        if (realmObject.getQuestion() != null){
            realmObject.getQuestion().getAnswers().remove(realmObject);
        }
        if (value == null){
            realmObject.setQuestion(null);
        }
        else {
            realmObject.setQuestion(value.realmObject);
        }
	}

	public void setQuestion(SequenceQuizQuestion value){
        // The old question must drop this answer before the link is overwritten, because it can no
        // longer be reached from this row afterwards.
        if (realmObject.getQuestion() != null){
            realmObject.getQuestion().getAnswers().remove(realmObject);
        }
        if (value == null){
            realmObject.setQuestion(null);
        }
        else {
            realmObject.setQuestion(value.realmObject);
            value.setAnswersInverseRelationship(this);
        }
    }

		
	


}
