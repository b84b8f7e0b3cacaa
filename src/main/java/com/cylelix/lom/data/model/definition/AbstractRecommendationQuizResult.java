/*
 * Wraps one Realm-stored recommendation quiz result record as a model entity. Each getter and
 * setter reads or writes the wrapped realmObject directly, so the object keeps no local copy of
 * the fields. updateWithMap copies values from an incoming map onto that record. The
 * sequenceRecommendationQuiz link is kept in step with the parent's globalEvaluation list, and
 * delete detaches from that parent before the record leaves Realm.
 */
package com.cylelix.lom.data.model.definition;

import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.model.RootObject;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.impl.RecommendationQuizResult;
import com.cylelix.lom.data.model.impl.SequenceRecommendationQuiz;
import com.cylelix.lom.data.model.realm.RealmRecommendationQuizResult;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractRecommendationQuizResult extends RootObject
{
    /**
     * Relationship lookups filled once in the static block. mapRelationshipsMapping gets no
     * entries, so relationshipsMapping returns null for every name.
     */
    private static Map<String, String> mapRelationshipsMapping;
    private static Map<String, String> mapRelationshipsKeyMapping;

    static
    {
        mapRelationshipsMapping = new HashMap<>();
        mapRelationshipsKeyMapping = new HashMap<>();
        mapRelationshipsKeyMapping.put("sequenceRecommendationQuiz", "sequence_recommendation_quiz_id");
    }

    /**
     * Gives the incoming-data key for a relationship name, e.g. sequenceRecommendationQuiz gives
     * sequence_recommendation_quiz_id. Any other name gives null.
     */
    public static String relationshipsKeyMapping(String relationship)
    {
        return mapRelationshipsKeyMapping.get(relationship);
    }

    public static String relationshipsMapping(String relationship)
    {
        return mapRelationshipsMapping.get(relationship);
    }

    public static final Class REALM_CLASS = RealmRecommendationQuizResult.class;
    public static final String ENTITY_NAME = "RecommendationQuizResult";

    public static final String UID_ATTRIBUTE = "uid";
    public static final String FROM_ATTRIBUTE = "from";
    public static final String TEXT_ATTRIBUTE = "text";
    public static final String TO_ATTRIBUTE = "to";
    public static final String TITLE_ATTRIBUTE = "title";

    public static final String UID_KEY = "id";
    public static final String FROM_KEY = "from";
    public static final String TEXT_KEY = "text";
    public static final String TO_KEY = "to";
    public static final String TITLE_KEY = "title";

    public static final String SEQUENCE_RECOMMENDATION_QUIZ_RELATIONSHIP = "sequenceRecommendationQuiz";

    /**
     * Record behind every accessor, set once in the constructor. No accessor checks it for null,
     * so it must be non-null.
     */
    protected RealmRecommendationQuizResult realmObject;

    protected AbstractRecommendationQuizResult(RealmRecommendationQuizResult realmObject)
    {
        this.realmObject = realmObject;
    }

    @Override
    public void configureWithDefaultValues()
    {
    }

    /**
     * Applies only keys whose values are non-null, so a missing or null key leaves that field as
     * it was. For example, {"id": 7, "to": 3} sets uid through string conversion and to through
     * integer conversion, and leaves from, text and title untouched. The parent link is not read
     * here.
     */
    @Override
    public void updateWithMap(Map<String, Object> mapObjectValues)
    {
        Object objectID = mapObjectValues.get(UID_KEY);
        if(objectID!=null)
        {
            setUid(ValuesUtils.stringFromObject(objectID));
        }
        Object objectFrom = mapObjectValues.get(FROM_KEY);
        if(objectFrom!=null)
        {
            setFrom(ValuesUtils.integerFromObject(objectFrom));
        }
        Object objectText = mapObjectValues.get(TEXT_KEY);
        if(objectText!=null)
        {
            setText(ValuesUtils.stringFromObject(objectText));
        }
        Object objectTo = mapObjectValues.get(TO_KEY);
        if(objectTo!=null)
        {
            setTo(ValuesUtils.integerFromObject(objectTo));
        }
        Object objectTitle = mapObjectValues.get(TITLE_KEY);
        if(objectTitle!=null)
        {
            setTitle(ValuesUtils.stringFromObject(objectTitle));
        }
    }

    @Override
    public void delete()
    {
        // Removing all inverse relationships first
        setSequenceRecommendationQuiz(null);
        // Comes after the unlink above because a Realm record can no longer be read or changed
        // once it is deleted.
        realmObject.deleteFromRealm();
    }
    
    public int compareTo(RecommendationQuizResult other)
    {
        return 0;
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
    public String getUid()
    {
        return realmObject.getUid();
    }

    public int getFrom()
    {
        return realmObject.getFrom();
    }

    public String getText()
    {
        return realmObject.getText();
    }

    public int getTo()
    {
        return realmObject.getTo();
    }

    public String getTitle()
    {
        return realmObject.getTitle();
    }

    /**
     * Returns null when no parent is linked. Otherwise EntitiesFactory turns the Realm parent into
     * its entity, and the result is cast to SequenceRecommendationQuiz.
     */
    public SequenceRecommendationQuiz getSequenceRecommendationQuiz()
    {
        if(realmObject.getSequenceRecommendationQuiz() == null)
        {
            return null;
        }
        return (SequenceRecommendationQuiz) EntitiesFactory.entityForRealmObject(realmObject.getSequenceRecommendationQuiz());
    }

    public void setUid(String uid)
    {
        realmObject.setUid(uid);
    }

    public void setFrom(int from)
    {
        realmObject.setFrom(from);
    }

    public void setText(String text)
    {
        realmObject.setText(text);
    }

    public void setTo(int to)
    {
        realmObject.setTo(to);
    }

    public void setTitle(String title)
    {
        realmObject.setTitle(title);
    }

    /**
     * Parent-side variant: drops this record from the old parent's globalEvaluation list and
     * stores the new link, but does not call back into the parent.
     */
    protected void setSequenceRecommendationQuizInverseRelationship(AbstractSequenceRecommendationQuiz sequenceRecommendationQuiz)
    {
        if(realmObject.getSequenceRecommendationQuiz() != null)
        {
            realmObject.getSequenceRecommendationQuiz().getGlobalEvaluation().remove(realmObject);
        }

        if(sequenceRecommendationQuiz == null)
        {
            realmObject.setSequenceRecommendationQuiz(null);
        }
        else
        {
            realmObject.setSequenceRecommendationQuiz(sequenceRecommendationQuiz.realmObject);
        }
    }

    /**
     * Removes this record from the current parent's globalEvaluation list first, so a result moved
     * to another quiz is no longer in the old one's list. Passing null only unlinks. For a
     * non-null quiz it then calls that quiz's setGlobalEvaluationInverseRelationship with this
     * object.
     */
    public void setSequenceRecommendationQuiz(SequenceRecommendationQuiz sequenceRecommendationQuiz)
    {
        if(realmObject.getSequenceRecommendationQuiz() != null)
        {
            realmObject.getSequenceRecommendationQuiz().getGlobalEvaluation().remove(realmObject);
        }

        if(sequenceRecommendationQuiz == null)
        {
            realmObject.setSequenceRecommendationQuiz(null);
        }
        else
        {
            realmObject.setSequenceRecommendationQuiz(sequenceRecommendationQuiz.realmObject);
            sequenceRecommendationQuiz.setGlobalEvaluationInverseRelationship(this);
        }
    }
}
