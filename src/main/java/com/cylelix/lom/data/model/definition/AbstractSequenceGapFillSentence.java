/*
 * Wraps one Realm-stored gap-fill sentence record as a model entity. Getters and setters pass
 * straight through to the wrapped record, except for the other-answers list, which is stored
 * archived and cached once unarchived. updateWithMap loads sentence data from an incoming map, and
 * compareTo orders sentences by position. isUpToDate compares the stored timestamp with a given
 * last-update time. The sequence link is kept in step with the parent gap-fill's sentences list,
 * and delete unlinks before removing the record from Realm.
 */
package com.cylelix.lom.data.model.definition;

import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.archive.ArchivableObject;
import com.cylelix.lom.data.archive.ObjectArchiver;
import com.cylelix.lom.data.model.RootObject;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.impl.SequenceGapFill;
import com.cylelix.lom.data.model.impl.SequenceGapFillSentence;
import com.cylelix.lom.data.model.realm.RealmSequenceGapFillSentence;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractSequenceGapFillSentence extends RootObject
{
    private static Map<String, String> mapRelationshipsMapping;
    private static Map<String, String> mapRelationshipsKeyMapping;

    static
    {
        mapRelationshipsMapping = new HashMap<>();
        mapRelationshipsKeyMapping = new HashMap<>();
        // The relationship name and its incoming key are both sequence. mapRelationshipsMapping
        // stays empty, so relationshipsMapping returns null for any name.
        mapRelationshipsKeyMapping.put("sequence", "sequence");
    }

    public static String relationshipsKeyMapping(String relationship)
    {
        return mapRelationshipsKeyMapping.get(relationship);
    }

    public static String relationshipsMapping(String relationship)
    {
        return mapRelationshipsMapping.get(relationship);
    }

    public static final Class REALM_CLASS = RealmSequenceGapFillSentence.class;
    public static final String ENTITY_NAME = "SequenceGapFillSentence";

    public static final String POSITION_ATTRIBUTE = "position";
    public static final String SENTENCE_ATTRIBUTE = "sentence";
    public static final String RIGHT_ANSWER_ATTRIBUTE = "rightAnswer";
    public static final String UID_ATTRIBUTE = "uid";
    public static final String OTHER_ANSWERS_ATTRIBUTE = "otherAnswers";
    public static final String RIGHT_ANSWERED_ATTRIBUTE = "rightAnswered";
    public static final String PRESENTED_COUNT_ATTRIBUTE = "presentedCount";
    public static final String TIMESTAMP_ATTRIBUTE = "timestamp";

    /**
     * Incoming-map keys. Position comes from order and uid from id, and the right-answered flag
     * and presented count use the is_right_answered and presented_count keys.
     */
    public static final String POSITION_KEY = "order";
    public static final String SENTENCE_KEY = "sentence";
    public static final String RIGHT_ANSWER_KEY = "rightAnswer";
    public static final String UID_KEY = "id";
    public static final String OTHER_ANSWERS_KEY = "otherAnswers";
    public static final String RIGHT_ANSWERED_KEY = "is_right_answered";
    public static final String PRESENTED_COUNT_KEY = "presented_count";
    public static final String TIMESTAMP_KEY = "timestamp";

    public static final String SEQUENCE_RELATIONSHIP = "sequence";

    protected RealmSequenceGapFillSentence realmObject;

    protected ArchivableObject cachedOtherAnswers;

    protected AbstractSequenceGapFillSentence(RealmSequenceGapFillSentence realmObject)
    {
        this.realmObject = realmObject;
    }

    @Override
    public void configureWithDefaultValues()
    {
        // Sets position, presented count and timestamp to 0 and the right-answered flag to false.
        // Sentence, right answer, uid and other answers are left unset.
        setPosition(0);
        setRightAnswered(false);
        setPresentedCount(0);
        setTimestamp(0L);
    }

    /**
     * Writes a field only when its key maps to a non-null value. The is_right_answered and
     * presented_count keys are not read here, so those two fields keep whatever value the record
     * already holds.
     */
    @Override
    public void updateWithMap(Map<String, Object> mapObjectValues)
    {
        Object objectSentence = mapObjectValues.get(SENTENCE_KEY);
        if(objectSentence!=null)
        {
            setSentence(ValuesUtils.stringFromObject(objectSentence));
        }
        Object objectRightAnswer = mapObjectValues.get(RIGHT_ANSWER_KEY);
        if(objectRightAnswer!=null)
        {
            setRightAnswer(ValuesUtils.stringFromObject(objectRightAnswer));
        }
        Object objectID = mapObjectValues.get(UID_KEY);
        if(objectID!=null)
        {
            setUid(ValuesUtils.stringFromObject(objectID));
        }
        Object objectPosition = mapObjectValues.get(POSITION_KEY);
        if(objectPosition!=null)
        {
            setPosition(ValuesUtils.integerFromObject(objectPosition));
        }
        Object objectOtherAnswers = mapObjectValues.get(OTHER_ANSWERS_KEY);
        if(objectOtherAnswers!=null)
        {
            // makeObjectArchivable converts the value, and setOtherAnswers caches it and stores
            // its archived string.
            setOtherAnswers(ObjectArchiver.makeObjectArchivable(objectOtherAnswers));
        }
        Object objectTimestamp = mapObjectValues.get(TIMESTAMP_KEY);
        if(objectTimestamp!=null)
        {
            // Converted to a long, the value that isUpToDate later compares against.
            setTimestamp(ValuesUtils.longFromObject(objectTimestamp));
        }
    }

    @Override
    public void delete()
    {
        // Removing all inverse relationships first
        setSequence(null);
        // Runs after setSequence(null) because a deleted Realm record can no longer be read or
        // changed.
        realmObject.deleteFromRealm();
    }

    public int compareTo(SequenceGapFillSentence other)
    {
        // Orders by position ascending, so positions 2 and 5 give a negative result and equal
        // positions give 0. The other sentence must be non-null, since its position is read
        // directly.
        return new Long(getPosition()).compareTo(new Long(other.getPosition()));
    }

    @Override
    public Map<String, Object> convertToMap()
    {
        return null;
    }

    @Override
    public boolean isRealmObjectValid()
    {
        return realmObject.isValid();
    }

    @Override
    public boolean isUpToDate(long lastUpdateTimestamp)
    {
        // The comparison is inclusive: a timestamp equal to the last update still counts as
        // up to date, and the default of 0 matches a lastUpdateTimestamp of 0.
        return getTimestamp() >= lastUpdateTimestamp;
    }

    public String getSentence()
    {
        return realmObject.getSentence();
    }

    public String getRightAnswer()
    {
        return realmObject.getRightAnswer();
    }

    @Override
    public String getUid()
    {
        return realmObject.getUid();
    }

    public int getPosition()
    {
        return realmObject.getPosition();
    }

    /**
     * Unarchives the stored string on the first call and returns the cached object afterwards.
     * Edits to that object reach the record only through setOtherAnswers.
     */
    public ArchivableObject getOtherAnswers()
    {
        if(cachedOtherAnswers == null)
        {
            cachedOtherAnswers = ObjectArchiver.unarchiveObject(realmObject.getOtherAnswers());
        }
        return cachedOtherAnswers;
    }

    public boolean isRightAnswered()
    {
        return realmObject.isRightAnswered();
    }

    public int getPresentedCount()
    {
        return realmObject.getPresentedCount();
    }

    public long getTimestamp()
    {
        return realmObject.getTimestamp();
    }

    public SequenceGapFill getSequence()
    {
        if(realmObject.getSequence() == null)
        {
            return null;
        }
        return (SequenceGapFill) EntitiesFactory.entityForRealmObject(realmObject.getSequence());
    }

    public void setSentence(String sentence)
    {
        realmObject.setSentence(sentence);
    }

    public void setRightAnswer(String rightAnswer)
    {
        realmObject.setRightAnswer(rightAnswer);
    }

    public void setUid(String uid)
    {
        realmObject.setUid(uid);
    }

    public void setPosition(int position)
    {
        realmObject.setPosition(position);
    }

    /**
     * Null writes an empty string and clears the cache, so the next getOtherAnswers reads the
     * record again. Any other value sets the cache before its archived form is written.
     */
    public void setOtherAnswers(ArchivableObject otherAnswers)
    {
        if(otherAnswers == null)
        {
            realmObject.setOtherAnswers("");
            cachedOtherAnswers = null;
        }
        else
        {
            cachedOtherAnswers = otherAnswers;
            realmObject.setOtherAnswers(ObjectArchiver.archiveObject(otherAnswers));
        }
    }

    public void setRightAnswered(boolean rightAnswered)
    {
        realmObject.setRightAnswered(rightAnswered);
    }

    public void setPresentedCount(int presentedCount)
    {
        realmObject.setPresentedCount(presentedCount);
    }

    public void setTimestamp(long timestamp)
    {
        realmObject.setTimestamp(timestamp);
    }

    /**
     * Parent-side variant: removes this record from the old gap-fill's sentences list and stores
     * the new link without calling back into the parent.
     */
    protected void setSequenceInverseRelationship(AbstractSequenceGapFill sequenceGapFill)
    {
        if(realmObject.getSequence() != null)
        {
            realmObject.getSequence().getSentences().remove(realmObject);
        }

        if(sequenceGapFill == null)
        {
            realmObject.setSequence(null);
        }
        else
        {
            realmObject.setSequence(sequenceGapFill.realmObject);
        }
    }

    /**
     * Removes this record from the current gap-fill's sentences list, then links the new one and
     * calls its setSentencesInverseRelationship with this object. Null only unlinks.
     */
    public void setSequence(SequenceGapFill sequenceGapFill)
    {
        if(realmObject.getSequence() != null)
        {
            realmObject.getSequence().getSentences().remove(realmObject);
        }

        if(sequenceGapFill == null)
        {
            realmObject.setSequence(null);
        }
        else
        {
            realmObject.setSequence(sequenceGapFill.realmObject);
            sequenceGapFill.setSentencesInverseRelationship(this);
        }
    }
}
