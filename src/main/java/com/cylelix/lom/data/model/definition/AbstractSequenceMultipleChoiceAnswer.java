/*
 * Wraps one stored RealmSequenceMultipleChoiceAnswer row. It exposes the row's uid, correct flag,
 * position, an ordered list of Block entities and a parent CardMultipleChoiceQuestion. Every
 * getter and setter reads or writes the wrapped Realm object directly, and related rows are turned
 * into entity wrappers through EntitiesFactory each time they are read. Plain fields come in from
 * a key/value map in updateWithMap, whose keys can differ from the stored attribute names: uid is
 * read from "id". The question link is kept two-sided, so setQuestion takes this answer out of the
 * old question's answers list before pointing at the new one.
 */
package com.cylelix.lom.data.model.definition;

import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.model.RootObject;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.impl.Block;
import com.cylelix.lom.data.model.impl.CardMultipleChoiceQuestion;
import com.cylelix.lom.data.model.realm.RealmBlock;
import com.cylelix.lom.data.model.realm.RealmSequenceMultipleChoiceAnswer;
import com.cylelix.lom.data.types.ImmutableList;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractSequenceMultipleChoiceAnswer extends RootObject {

	public static final String ENTITY_NAME = "SequenceMultipleChoiceAnswer";
	public static final Class  REALM_CLASS = RealmSequenceMultipleChoiceAnswer.class;

	public static final String UID_KEY = "id";
	public static final String CORRECT_KEY = "correct";
	public static final String POSITION_KEY = "position";

	public static final String UID_ATTRIBUTE = "uid";
	public static final String CORRECT_ATTRIBUTE = "correct";
	public static final String POSITION_ATTRIBUTE = "position";

	public static final String DATA_RELATIONSHIP = "data";
	public static final String QUESTION_RELATIONSHIP = "question";

	/**
	 * Maps a relationship name to its mapped name. Only DATA_RELATIONSHIP has an entry, so
	 * relationshipsMapping returns null for "question" or any unknown name.
	 */
	private static Map<String, String> mapRelationshipsMapping = new HashMap<String, String>();
	static {
        mapRelationshipsMapping.put(DATA_RELATIONSHIP, "data");
        
	}

	
	/**
	 * Only QUESTION_RELATIONSHIP has an entry here, so relationshipsKeyMapping returns null for
	 * "data" or any unknown name.
	 */
	private static Map<String, String> mapRelationshipsKeyMapping = new HashMap<String, String>();
	static {
        
        mapRelationshipsKeyMapping.put(QUESTION_RELATIONSHIP, "card_multiple_choice_question_id");
	}
	
	public static String relationshipsKeyMapping(String relationshipName) {
		return mapRelationshipsKeyMapping.get(relationshipName);
	}
	
	public static String relationshipsMapping(String relationshipName) {
		return mapRelationshipsMapping.get(relationshipName);
	}
	

	/**
	 * The persisted row that every accessor goes through. Sibling classes in this package read
	 * this field to link rows, as setQuestion does with value.realmObject.
	 */
	protected RealmSequenceMultipleChoiceAnswer realmObject;

	protected AbstractSequenceMultipleChoiceAnswer(RealmSequenceMultipleChoiceAnswer realmObject) {
        this.realmObject = realmObject;
	}

    @Override
    public void configureWithDefaultValues() {
        this.setPosition(0);
    }

	@Override
	public void updateWithMap(Map<String,Object> map) {
        // Only keys present with a non-null value are applied. For example, {"id": "a7",
        // "correct": true} sets uid and correct and leaves position as it was.
        Object valueForUid = map.get(UID_KEY);
        if (valueForUid != null){
            setUid(ValuesUtils.stringFromObject(valueForUid));
        }
        Object valueForCorrect = map.get(CORRECT_KEY);
        if (valueForCorrect != null){
            setCorrect(ValuesUtils.booleanFromObject(valueForCorrect));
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

	//********************************************
	// DatabaseObject
	//********************************************

	@Override
	public void delete() {
		// Both links are cleared while the row is still valid. setData(null) empties the block
		// list, and setQuestion(null) takes this answer out of its question's answers list before
		// the row is deleted.
		this.setData(null);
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

	public boolean isCorrect() {
		return realmObject.isCorrect();
	}

	public int getPosition() {
		return realmObject.getPosition();
	}

	public ImmutableList<Block> getData() {
		// Builds a new list on every call, wrapping each stored block through EntitiesFactory.
		// Changes to the stored blocks must go through setData or the add, remove and insert
		// methods.
		List<Block> list = new ArrayList<>();
		for (RealmBlock proxyObject  : realmObject.getData()){
			list.add((Block) EntitiesFactory.entityForRealmObject(proxyObject));
		}
		return new ImmutableList<>(list);
	}

	public CardMultipleChoiceQuestion getQuestion() {
		if (realmObject.getQuestion() == null){
			return null;
		}
		return (CardMultipleChoiceQuestion)EntitiesFactory.entityForRealmObject(realmObject.getQuestion());
	}

	//********************************************
	// Setters
	//********************************************

	public void setUid(String value) {

		realmObject.setUid(value);
	}

	public void setCorrect(boolean value) {

		realmObject.setCorrect(value);
	}

	public void setPosition(int value) {

		realmObject.setPosition(value);
	}

		

	public void setData(List<Block> value){
		RealmList<RealmBlock> relationshipDataBlock = realmObject.getData();
		// The stored list is emptied before the null check, so setData(null) leaves the answer
		// with no blocks rather than unchanged.
		relationshipDataBlock.clear();
		if (value == null){
			return;
		}
		for (AbstractBlock valueItem : value){
			RealmBlock databaseObj = valueItem.realmObject;
			relationshipDataBlock.add(databaseObj);
		}
	}


    public void addDataObject(Block value) {
		RealmBlock databaseObj = value.realmObject;
		realmObject.getData().add(databaseObj);
	}

    public void addDataList(List<Block> value) {
		for (Block valuePart : value){
            addDataObject(valuePart);
        }
	}

	public void removeDataObject(Block value) {
        RealmBlock databaseObj = value.realmObject;
		realmObject.getData().remove(databaseObj);
	}

    public void removeDataList(List<Block> value) {
        for (Block valuePart : value){
            removeDataObject(valuePart);
        }
    }

    /**
     * The index must lie between 0 and the current list size; RealmList throws
     * IndexOutOfBoundsException otherwise.
     */
    public void insertDataObject (int index, Block value) {
		RealmBlock databaseObj = value.realmObject;
		realmObject.getData().add(index, databaseObj);
	}


	/**
	 * Takes the same steps as setQuestion but does not call back into the question. setQuestion is
	 * the entry point that also informs the other side.
	 */
	protected void setQuestionInverseRelationship(AbstractCardMultipleChoiceQuestion value){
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

	public void setQuestion(CardMultipleChoiceQuestion value){
        // The old question must drop this answer before the link is overwritten, because
        // afterwards the old question can no longer be reached from this row.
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
