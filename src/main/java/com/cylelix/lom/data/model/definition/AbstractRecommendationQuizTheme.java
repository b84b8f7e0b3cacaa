/*
 * Wraps one Realm-stored recommendation quiz theme record as a model entity. Scalar fields are
 * read and written straight through to the wrapped record. The two recommended-training lists are
 * stored as archived strings and cached once unarchived. updateWithMap copies incoming map values
 * onto the record, and configureWithDefaultValues zeroes the numeric fields. The
 * sequenceRecommendationQuiz link is kept in step with the parent's sequencesThemes list, and
 * delete unlinks from that parent before removing the record from Realm.
 */
package com.cylelix.lom.data.model.definition;

import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.archive.ArchivableObject;
import com.cylelix.lom.data.archive.ObjectArchiver;
import com.cylelix.lom.data.model.RootObject;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.impl.RecommendationQuizTheme;
import com.cylelix.lom.data.model.impl.SequenceRecommendationQuiz;
import com.cylelix.lom.data.model.realm.RealmRecommendationQuizTheme;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractRecommendationQuizTheme extends RootObject
{
    private static Map<String, String> mapRelationshipsMapping;
    private static Map<String, String> mapRelationshipsKeyMapping;

    static
    {
        mapRelationshipsMapping = new HashMap<>();
        mapRelationshipsKeyMapping = new HashMap<>();
        // Only the quiz relationship gets a key mapping. mapRelationshipsMapping stays empty, so
        // relationshipsMapping returns null for any name.
        mapRelationshipsKeyMapping.put("sequenceRecommendationQuiz", "sequence_recommendation_quiz_id");
    }

    public static String relationshipsKeyMapping(String relationship)
    {
        return mapRelationshipsKeyMapping.get(relationship);
    }

    public static String relationshipsMapping(String relationship)
    {
        return mapRelationshipsMapping.get(relationship);
    }

    public static final Class REALM_CLASS = RealmRecommendationQuizTheme.class;
    public static final String ENTITY_NAME = "RecommendationQuizTheme";

    public static final String UID_ATTRIBUTE = "uid";
    public static final String MAX_POINTS_ATTRIBUTE = "maxPoints";
    public static final String RECOMMENDED_TRAININGS_FAILURE_ATTRIBUTE = "recommendedTrainingsFailure";
    public static final String RECOMMENDED_TRAININGS_SUCCESS_ATTRIBUTE = "recommendedTrainingsSuccess";
    public static final String SUCCESS_TEXT_ATTRIBUTE = "successText";
    public static final String THRESHOLD_ATTRIBUTE = "threshold";
    public static final String FAILURE_TEXT_ATTRIBUTE = "failureText";
    public static final String TITLE_ATTRIBUTE = "title";

    /**
     * Incoming-map keys, several of which differ from the attribute names. For example, uid comes
     * from themeId, successText from textSuccess and recommendedTrainingsFailure from
     * recommendedFailureTrainings.
     */
    public static final String UID_KEY = "themeId";
    public static final String MAX_POINTS_KEY = "maxPoints";
    public static final String RECOMMENDED_TRAININGS_FAILURE_KEY = "recommendedFailureTrainings";
    public static final String RECOMMENDED_TRAININGS_SUCCESS_KEY = "recommendedSuccessTrainings";
    public static final String SUCCESS_TEXT_KEY = "textSuccess";
    public static final String THRESHOLD_KEY = "threshold";
    public static final String FAILURE_TEXT_KEY = "textFailure";
    public static final String TITLE_KEY = "title";

    public static final String SEQUENCE_RECOMMENDATION_QUIZ_RELATIONSHIP = "sequenceRecommendationQuiz";

    protected RealmRecommendationQuizTheme realmObject;

    /**
     * Unarchived forms of the two training lists. The getters fill them lazily and the setters
     * replace them. While one is held, its getter does not read the Realm record again.
     */
    protected ArchivableObject cachedRecommendedTrainingsFailure;
    protected ArchivableObject cachedRecommendedTrainingsSuccess;

    protected AbstractRecommendationQuizTheme(RealmRecommendationQuizTheme realmObject)
    {
        this.realmObject = realmObject;
    }

    @Override
    public void configureWithDefaultValues()
    {
        // Only the numeric fields get defaults, maxPoints 0 and threshold 0.0. Texts, title and
        // the training lists are left unset.
        setMaxPoints(0);
        setThreshold(0);
    }

    /**
     * Each field is written only when its key maps to a non-null value, so a partial map updates
     * just the fields it carries.
     */
    @Override
    public void updateWithMap(Map<String, Object> mapObjectValues)
    {
        Object objectID = mapObjectValues.get(UID_KEY);
        if(objectID!=null)
        {
            setUid(ValuesUtils.stringFromObject(objectID));
        }
        Object objectMaxPoints = mapObjectValues.get(MAX_POINTS_KEY);
        if(objectMaxPoints!=null)
        {
            setMaxPoints(ValuesUtils.integerFromObject(objectMaxPoints));
        }
        Object objectRecommendedTrainingsFailure = mapObjectValues.get(RECOMMENDED_TRAININGS_FAILURE_KEY);
        if(objectRecommendedTrainingsFailure!=null)
        {
            // makeObjectArchivable converts the raw value, and the setter both archives it into
            // the record and keeps it as the cached value.
            setRecommendedTrainingsFailure(ObjectArchiver.makeObjectArchivable(objectRecommendedTrainingsFailure));
        }
        Object objectRecommendedTrainingsSuccess = mapObjectValues.get(RECOMMENDED_TRAININGS_SUCCESS_KEY);
        if(objectRecommendedTrainingsSuccess!=null)
        {
            setRecommendedTrainingsSuccess(ObjectArchiver.makeObjectArchivable(objectRecommendedTrainingsSuccess));
        }
        Object objectSuccessText = mapObjectValues.get(SUCCESS_TEXT_KEY);
        if(objectSuccessText!=null)
        {
            setSuccessText(ValuesUtils.stringFromObject(objectSuccessText));
        }
        Object objectThreshold = mapObjectValues.get(THRESHOLD_KEY);
        if(objectThreshold!=null)
        {
            // Threshold goes through doubleFromObject and is stored as a double, unlike the
            // integer maxPoints.
            setThreshold(ValuesUtils.doubleFromObject(objectThreshold));
        }
        Object objectFailureText = mapObjectValues.get(FAILURE_TEXT_KEY);
        if(objectFailureText!=null)
        {
            setFailureText(ValuesUtils.stringFromObject(objectFailureText));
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
        // Comes after the unlink above because a Realm record cannot be accessed once it is
        // deleted.
        realmObject.deleteFromRealm();
    }
    
    public int compareTo(RecommendationQuizTheme other)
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

    public int getMaxPoints()
    {
        return realmObject.getMaxPoints();
    }

    /**
     * On the first call this unarchives the stored string and caches the result, and later calls
     * return that cached object. Changes made to the returned object reach the record only when it
     * is passed to setRecommendedTrainingsFailure.
     */
    public ArchivableObject getRecommendedTrainingsFailure()
    {
        if(cachedRecommendedTrainingsFailure == null)
        {
            cachedRecommendedTrainingsFailure = ObjectArchiver.unarchiveObject(realmObject.getRecommendedTrainingsFailure());
        }
        return cachedRecommendedTrainingsFailure;
    }

    /**
     * Same lazy cache as the failure list, applied to the success list.
     */
    public ArchivableObject getRecommendedTrainingsSuccess()
    {
        if(cachedRecommendedTrainingsSuccess == null)
        {
            cachedRecommendedTrainingsSuccess = ObjectArchiver.unarchiveObject(realmObject.getRecommendedTrainingsSuccess());
        }
        return cachedRecommendedTrainingsSuccess;
    }

    public String getSuccessText()
    {
        return realmObject.getSuccessText();
    }

    public double getThreshold()
    {
        return realmObject.getThreshold();
    }

    public String getFailureText()
    {
        return realmObject.getFailureText();
    }

    public String getTitle()
    {
        return realmObject.getTitle();
    }

    /**
     * Returns null when no quiz is linked. Otherwise EntitiesFactory turns the Realm parent into
     * its entity, and the result is cast.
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

    public void setMaxPoints(int maxPoints)
    {
        realmObject.setMaxPoints(maxPoints);
    }

    /**
     * Keeps cache and record in step. Null stores an empty string and clears the cache, so the
     * next getter unarchives what the record holds. Any other object is cached and its archived
     * form is written to the record.
     */
    public void setRecommendedTrainingsFailure(ArchivableObject archivableObject)
    {
        if(archivableObject == null)
        {
            realmObject.setRecommendedTrainingsFailure("");
            cachedRecommendedTrainingsFailure = null;
        }
        else
        {
            cachedRecommendedTrainingsFailure = archivableObject;
            realmObject.setRecommendedTrainingsFailure(ObjectArchiver.archiveObject(archivableObject));
        }
    }

    /**
     * Same cache-and-archive handling as the failure list, for the success list.
     */
    public void setRecommendedTrainingsSuccess(ArchivableObject archivableObject)
    {
        if(archivableObject == null)
        {
            realmObject.setRecommendedTrainingsSuccess("");
            cachedRecommendedTrainingsSuccess = null;
        }
        else
        {
            cachedRecommendedTrainingsSuccess = archivableObject;
            realmObject.setRecommendedTrainingsSuccess(ObjectArchiver.archiveObject(archivableObject));
        }
    }

    public void setSuccessText(String successText)
    {
        realmObject.setSuccessText(successText);
    }

    public void setThreshold(double threshold)
    {
        realmObject.setThreshold(threshold);
    }

    public void setFailureText(String failureText)
    {
        realmObject.setFailureText(failureText);
    }

    public void setTitle(String title)
    {
        realmObject.setTitle(title);
    }

    /**
     * Parent-side variant: removes this record from the old quiz's sequencesThemes list and stores
     * the new link without calling back into the quiz.
     */
    protected void setSequenceRecommendationQuizInverseRelationship(AbstractSequenceRecommendationQuiz sequenceRecommendationQuiz)
    {
        if(realmObject.getSequenceRecommendationQuiz() != null)
        {
            realmObject.getSequenceRecommendationQuiz().getSequencesThemes().remove(realmObject);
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
     * Detaches from the current quiz's sequencesThemes list before linking, so a theme moved from
     * one quiz to another is no longer in the first quiz's list. Null only detaches. For a
     * non-null quiz it then calls setSequencesThemesInverseRelationship with this object.
     */
    public void setSequenceRecommendationQuiz(SequenceRecommendationQuiz sequenceRecommendationQuiz)
    {
        if(realmObject.getSequenceRecommendationQuiz() != null)
        {
            realmObject.getSequenceRecommendationQuiz().getSequencesThemes().remove(realmObject);
        }

        if(sequenceRecommendationQuiz == null)
        {
            realmObject.setSequenceRecommendationQuiz(null);
        }
        else
        {
            realmObject.setSequenceRecommendationQuiz(sequenceRecommendationQuiz.realmObject);
            sequenceRecommendationQuiz.setSequencesThemesInverseRelationship(this);
        }
    }
}
