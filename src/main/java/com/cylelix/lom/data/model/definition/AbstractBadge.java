/*
 * Wraps a RealmBadge record, exposing its display fields, unlock state, position, strategy and
 * timestamp, plus links to one learner and one training. updateWithMap applies only the keys
 * present in an incoming map. Localized name, localized description and conditions are stored as
 * archived strings, with unarchived copies cached in fields that each setter and lazy getter keep
 * in step. The public link setters detach this badge from the old parent's badge list, set the new
 * parent and call its inverse setter; delete clears both links before removing the record.
 */
package com.cylelix.lom.data.model.definition;

import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.archive.ArchivableObject;
import com.cylelix.lom.data.archive.ObjectArchiver;
import com.cylelix.lom.data.model.RootObject;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.impl.Badge;
import com.cylelix.lom.data.model.impl.Learner;
import com.cylelix.lom.data.model.impl.Training;
import com.cylelix.lom.data.model.realm.RealmBadge;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public abstract class AbstractBadge extends RootObject {

    public static final Class REALM_CLASS = RealmBadge.class;

    // Constants

    public static final String ENTITY_NAME = "Badge";

    /**
     * Relationship names, used as keys in the relationship-key map below.
     */
    public static final String LEARNER_RELATIONSHIP = "learner";
    public static final String TRAINING_RELATIONSHIP = "training";

    // Keys

    public static final String NAME_KEY = "name";
    /**
     * Several map keys share a name: "name" and "description" fill the localized archived
     * properties, not the plain name and badgeDescription strings, which updateWithMap never sets.
     */
    public static final String SMALL_IMAGE_KEY = "picto";
    public static final String BIG_IMAGE_KEY = "pictobig";
    public static final String BADGE_DESCRIPTION_KEY = "description";
    public static final String UNLOCKED_KEY = "unlocked";
    public static final String UNLOCKED_DATE_KEY = "unlockedTimestamp";
    public static final String LOCALIZED_NAME_KEY = "name";
    public static final String LOCALIZED_BADGE_DESCRIPTION_KEY = "description";
    public static final String UID_KEY = "id";
    public static final String POSITION_KEY = "order";
    public static final String CONDITIONS_KEY = "conditions";
    /**
     * The map key "type" fills the strategy property.
     */
    public static final String STRATEGY_KEY = "type";
    public static final String TIMESTAMP_KEY = "timestamp";

    // Attributes

    public static final String NAME_ATTRIBUTE = "name";
    public static final String SMALL_IMAGE_ATTRIBUTE = "smallImage";
    public static final String BIG_IMAGE_ATTRIBUTE = "bigImage";
    public static final String BADGE_DESCRIPTION_ATTRIBUTE = "badgeDescription";
    public static final String UNLOCKED_ATTRIBUTE = "unlocked";
    public static final String UNLOCKED_DATE_ATTRIBUTE = "unlockedDate";
    public static final String LOCALIZED_NAME_ATTRIBUTE = "localizedName";
    public static final String LOCALIZED_BADGE_DESCRIPTION_ATTRIBUTE = "localizedBadgeDescription";
    public static final String UID_ATTRIBUTE = "uid";
    public static final String POSITION_ATTRIBUTE = "position";
    public static final String CONDITIONS_ATTRIBUTE = "conditions";
    public static final String STRATEGY_ATTRIBUTE = "strategy";
    public static final String TIMESTAMP_ATTRIBUTE = "timestamp";

    // Relationships keys

    private static Map<String, String> mapRelationshipsMapping = new HashMap<>();
    private static Map<String, String> mapRelationshipsKeyMapping = new HashMap<>();
    static {
        // Maps each relationship to the name of its foreign-key field, e.g. "learner" to
        // "learner_id".
        mapRelationshipsKeyMapping.put(LEARNER_RELATIONSHIP, "learner_id");
        mapRelationshipsKeyMapping.put(TRAINING_RELATIONSHIP, "training_id");
    }

    public static String relationshipsKeyMapping(String property) {
        return mapRelationshipsKeyMapping.get(property);
    }

    /**
     * The relationship map is never filled, so this returns null for any property, unlike the base
     * version's empty string.
     */
    public static String relationshipsMapping(String property) {
        return mapRelationshipsMapping.get(property);
    }

    // Fields

    protected RealmBadge realmObject;
    /**
     * Unarchived copies of the three archived string properties; null means not yet read or
     * cleared.
     */
    protected ArchivableObject cachedLocalizedName;
    protected ArchivableObject cachedLocalizedBadgeDescription;
    protected ArchivableObject cachedConditions;

    // Initialization

    protected AbstractBadge(RealmBadge realmObject) {
        this.realmObject = realmObject;
    }

    // Configuration

    @Override
    public void configureWithDefaultValues() {
        // Timestamp 0 means any positive update timestamp will pass isUpToDate.
        setUnlocked(false);
        setPosition(0);
        setTimestamp(0);
    }

    @Override
    public void updateWithMap(Map<String, Object> map) {
        // Each key is applied only when it maps to a non-null value, so a partial map leaves the
        // other fields as they were. Archived properties go through makeObjectArchivable before
        // their setters.
        Object object;
        object = map.get(NAME_KEY);
        if (object != null) {
            setLocalizedName(ObjectArchiver.makeObjectArchivable(object));
        }

        object = map.get(SMALL_IMAGE_KEY);
        if (object != null) {
            setSmallImage(ValuesUtils.stringFromObject(object));
        }

        object = map.get(BIG_IMAGE_KEY);
        if (object != null) {
            setBigImage(ValuesUtils.stringFromObject(object));
        }

        object = map.get(BADGE_DESCRIPTION_KEY);
        if (object != null) {
            setLocalizedBadgeDescription(ObjectArchiver.makeObjectArchivable(object));
        }

        object = map.get(UID_KEY);
        if (object != null) {
            setUid(ValuesUtils.stringFromObject(object));
        }

        object = map.get(CONDITIONS_KEY);
        if (object != null) {
            setConditions(ObjectArchiver.makeObjectArchivable(object));
        }

        object = map.get(STRATEGY_KEY);
        if (object != null) {
            setStrategy(ValuesUtils.stringFromObject(object));
        }

        object = map.get(TIMESTAMP_KEY);
        if (object != null) {
            // The stored timestamp is the value isUpToDate compares against later imports.
            setTimestamp(ValuesUtils.longFromObject(object));
        }
    }

    // Interface

    public int compareTo(Badge object) {
        // Orders by position ascending, boxing both ints as Long. This overload takes a Badge, so
        // calls typed as RootObject resolve to the inherited compareTo instead.
        return new Long(getPosition()).compareTo(new Long(object.getPosition()));
    }

    // C.R.U.D

    @Override
    public void delete() {
        // Clearing both links first removes this record from the old learner's and training's
        // badge lists before the record is deleted.
        setLearner(null);
        setTraining(null);
        realmObject.deleteFromRealm();
    }

    // Needs

    @Override
    public boolean isRealmObjectValid() {
        return realmObject.isValid();
    }

    @Override
    public boolean isUpToDate(long timestamp) {
        // The badge counts as current when its stored timestamp is at least the given one: a
        // stored 100 passes for 100 and fails for 101.
        return getTimestamp() >= timestamp;
    }

    // Accessors

    public ArchivableObject getLocalizedName() {
        if (cachedLocalizedName == null) {
            // The stored string is unarchived on first read and reused while the cache is
            // non-null.
            this.cachedLocalizedName = ObjectArchiver.unarchiveObject(realmObject.getLocalizedName());
        }
        return cachedLocalizedName;
    }

    public String getSmallImage() {
        return realmObject.getSmallImage();
    }

    public String getBigImage() {
        return realmObject.getBigImage();
    }

    public ArchivableObject getLocalizedBadgeDescription() {
        if (cachedLocalizedBadgeDescription == null) {
            this.cachedLocalizedBadgeDescription = ObjectArchiver.unarchiveObject(realmObject.getLocalizedBadgeDescription());
        }
        return cachedLocalizedBadgeDescription;
    }

    public boolean isUnlocked() {
        return realmObject.isUnlocked();
    }

    public String getBadgeDescription() {
        return realmObject.getBadgeDescription();
    }

    public String getUid() {
        return realmObject.getUid();
    }

    public Date getUnlockedDate() {
        return realmObject.getUnlockedDate();
    }

    public String getName() {
        return realmObject.getName();
    }

    public int getPosition() {
        return realmObject.getPosition();
    }

    public ArchivableObject getConditions() {
        if (cachedConditions == null) {
            this.cachedConditions = ObjectArchiver.unarchiveObject(realmObject.getConditions());
        }
        return cachedConditions;
    }

    public String getStrategy() {
        return realmObject.getStrategy();
    }

    public long getTimestamp() {
        return realmObject.getTimestamp();
    }

    public Learner getLearner() {
        // A missing link returns null; otherwise EntitiesFactory wraps the Realm record and the
        // result is cast to Learner.
        if (realmObject.getLearner() == null) return null;
        return (Learner) EntitiesFactory.entityForRealmObject(realmObject.getLearner());
    }

    public Training getTraining() {
        if (realmObject.getTraining() == null) return null;
        // Same pattern as getLearner, for the training link.
        return (Training) EntitiesFactory.entityForRealmObject(realmObject.getTraining());
    }

    // Accessors (Setters)

    public void setLocalizedName(ArchivableObject localizedName) {
        if (localizedName == null) {
            // Null stores an empty string and clears the cache. Otherwise the cache takes the
            // given object and the record takes its archived string, so the getter and the record
            // stay in step.
            realmObject.setLocalizedName("");
            cachedLocalizedName = null;
        }
        else {
            cachedLocalizedName = localizedName;
            realmObject.setLocalizedName(ObjectArchiver.archiveObject(localizedName));
        }
    }

    public void setSmallImage(String smallImage) {
        realmObject.setSmallImage(smallImage);
    }

    public void setBigImage(String bigImage) {
        realmObject.setBigImage(bigImage);
    }

    public void setLocalizedBadgeDescription(ArchivableObject localizedBadgeDescription) {
        // Same null and cache handling as setLocalizedName.
        if (localizedBadgeDescription == null) {
            realmObject.setLocalizedBadgeDescription("");
            cachedLocalizedBadgeDescription = null;
        }
        else {
            cachedLocalizedBadgeDescription = localizedBadgeDescription;
            realmObject.setLocalizedBadgeDescription(ObjectArchiver.archiveObject(localizedBadgeDescription));
        }
    }

    public void setUnlocked(boolean unlocked) {
        realmObject.setUnlocked(unlocked);
    }

    public void setBadgeDescription(String badgeDescription) {
        realmObject.setBadgeDescription(badgeDescription);
    }

    public void setUid(String uid) {
        realmObject.setUid(uid);
    }

    public void setUnlockedDate(Date unlockedDate) {
        realmObject.setUnlockedDate(unlockedDate);
    }

    public void setName(String name) {
        realmObject.setName(name);
    }

    public void setPosition(int position) {
        realmObject.setPosition(position);
    }

    public void setConditions(ArchivableObject conditions) {
        // Same null and cache handling as setLocalizedName.
        if (conditions == null) {
            realmObject.setConditions("");
            cachedConditions = null;
        }
        else {
            cachedConditions = conditions;
            realmObject.setConditions(ObjectArchiver.archiveObject(conditions));
        }
    }

    public void setStrategy(String strategy) {
        realmObject.setStrategy(strategy);
    }

    public void setTimestamp(long timestamp) {
        realmObject.setTimestamp(timestamp);
    }

    protected void setLearnerInverseRelationship(AbstractLearner learner) {
        // Detaches this record from the previous learner's badge list but does not call back into
        // the learner, so the learner side can call it without the two setters calling each other.
        if (realmObject.getLearner() != null) realmObject.getLearner().getBadges().remove(realmObject);
        if (learner == null) realmObject.setLearner(null);
        else realmObject.setLearner(learner.realmObject);
    }

    public void setLearner(Learner learner) {
        // Same detach as the inverse setter, then links the new learner and passes this badge to
        // its setBadgesInverseRelationship. A null learner only clears the link.
        if (realmObject.getLearner() != null) realmObject.getLearner().getBadges().remove(realmObject);
        if (learner == null) realmObject.setLearner(null);
        else {
            realmObject.setLearner(learner.realmObject);
            learner.setBadgesInverseRelationship(this);
        }
    }

    protected void setTrainingInverseRelationship(AbstractTraining training) {
        // Training counterpart of setLearnerInverseRelationship: detaches from the old training's
        // badge list without calling back.
        if (realmObject.getTraining() != null) realmObject.getTraining().getBadges().remove(realmObject);
        if (training == null) realmObject.setTraining(null);
        else realmObject.setTraining(training.realmObject);
    }

    public void setTraining(Training training) {
        // Training counterpart of setLearner.
        if (realmObject.getTraining() != null) realmObject.getTraining().getBadges().remove(realmObject);
        if (training == null) realmObject.setTraining(null);
        else {
            realmObject.setTraining(training.realmObject);
            training.setBadgesInverseRelationship(this);
        }
    }

    // Map conversion

    @Override
    public Map<String, Object> convertToMap() {
        return null;
    }
}
