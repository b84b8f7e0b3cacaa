/*
 * Keeps an unlock condition's triggered flag and, after every change to it, recomputes the lock of
 * the coaching or sequence it opens. Configuration from a map turns the type string into
 * UnlockConditionType's integer code, which unlockConditionType reads back. For types that name a
 * strategy class, an instance built by reflection on each call takes over both the fulfilment test
 * and the lock reason.
 */
package com.cylelix.lom.data.model.impl;

import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.archive.ArchivableMap;
import com.cylelix.lom.data.model.definition.AbstractUnlockCondition;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.realm.RealmUnlockCondition;
import com.cylelix.lom.data.realm.RealmManager;
import com.cylelix.lom.data.types.UnlockConditionType;
import com.cylelix.lom.utils.localization.LocalizationManager;
import com.cylelix.lom.utils.unlockConditions.UnlockConditionManagerStrategy;

import io.realm.Realm;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Locks its unlocked coaching or sequence until it is triggered. A default condition is met when
 * all its sequences and coachings are completed, a date condition once its date ("date" in its
 * data, in seconds) has passed; the other types ask their strategy.
 */
public class UnlockCondition extends AbstractUnlockCondition {

    private static final String DATE_DATA_KEY = "date";

    public UnlockCondition(RealmUnlockCondition realmObject) {
        super(realmObject);
    }

    @Override
    public Map<String, Object> willConfigureWithMap(Map<String, Object> map, Realm realm) {
        return new HashMap<>(map);
    }

    @Override
    public void didConfigureWithMap(Map<String, Object> map, Realm realm) {
        // TYPE_KEY's value is read as a string and stored as the integer value of the matching
        // UnlockConditionType.
        setType(UnlockConditionType.fromString(ValuesUtils.stringFromObject(map.get(TYPE_KEY))).getIntValue());
    }

    @Override
    public void didConvertObjectToMap(Map<String, Object> map) {
    }

    public UnlockConditionType unlockConditionType() {
        return UnlockConditionType.fromInteger(getType());
    }

    // State
    // ----------------------------------

    /**
     * Triggers the condition when it is met; a triggered condition is left as it is.
     */
    public void checkUnlockCondition(Realm realm) {
        // Only moves from untriggered to triggered; for a condition already triggered, isFulfilled
        // and the content refresh are skipped.
        if (!isTriggered() && isFulfilled(realm)) {
            setTriggered(true);
            refreshUnlockedContent();
        }
    }

    /**
     * Recomputes the state from what the condition rests on now.
     */
    public void reset(Realm realm) {
        // Unlike checkUnlockCondition, this can also untrigger: a date condition whose date is
        // still ahead, or a default one with an uncompleted sequence, turns false again.
        setTriggered(isFulfilled(realm));
        refreshUnlockedContent();
    }

    public void reset() {
        // Uses the default realm from RealmManager.
        reset(RealmManager.getDefaultRealm());
    }

    /**
     * Untriggers the condition whatever its type, locking its content again.
     */
    public void forceReset(Realm realm) {
        setTriggered(false);
        refreshUnlockedContent();
    }

    public void forceReset() {
        forceReset(RealmManager.getDefaultRealm());
    }

    public void forceUnlock(Realm realm) {
        // Triggers the condition whether or not it is met.
        setTriggered(true);
        refreshUnlockedContent();
    }

    public Exception lockReason() {
        // A strategy's reason wins; otherwise DATE and every other type without a strategy get one
        // of two localized messages. The Exception is returned, not thrown.
        UnlockConditionManagerStrategy strategy = strategy();
        if (strategy != null) {
            return strategy.lockReason(this);
        }
        if (unlockConditionType() == UnlockConditionType.DATE) {
            return new Exception(LocalizationManager.localizedString("UnlockCondition.date.locked.message"));
        }
        return new Exception(LocalizationManager.localizedString("UnlockCondition.default.locked.message"));
    }

    private boolean isFulfilled(Realm realm) {
        UnlockConditionManagerStrategy strategy = strategy();
        if (strategy != null) {
            // The strategy is asked first, so a type with a strategy class never reaches the date
            // or completion checks below.
            return strategy.isFulfilled(this, realm);
        }
        if (unlockConditionType() == UnlockConditionType.DATE) {
            Object data = getData();
            // The date is in seconds and compared in milliseconds, so date 60 means 60000 ms after
            // the epoch. Data that is not an ArchivableMap gives 0, which is always past, so the
            // condition counts as met.
            long date = data instanceof ArchivableMap ? ValuesUtils.longFromObject(((ArchivableMap) data).get(DATE_DATA_KEY)) : 0;
            return date * 1000L <= System.currentTimeMillis();
        }
        // A default condition with no sequences and no coachings is met at once.
        for (Sequence sequence : getSequences()) {
            if (!sequence.isCompleted()) return false;
        }
        for (Coaching coaching : getCoachings()) {
            if (!coaching.isCompleted()) return false;
        }
        return true;
    }

    private UnlockConditionManagerStrategy strategy() {
        // A type with no strategy class uses the built-in checks. A new instance is made on each
        // call, so a strategy keeps no state between calls. Instantiation needs an accessible
        // no-argument constructor, and any failure becomes an IllegalStateException naming the
        // type.
        Class strategyClass = unlockConditionType().getStrategyClass();
        if (strategyClass == null) {
            return null;
        }
        try {
            return (UnlockConditionManagerStrategy) strategyClass.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("No strategy for unlock condition type " + unlockConditionType(), e);
        }
    }

    /**
     * The unlocked coaching or sequence is open only while all of its conditions are triggered.
     */
    private void refreshUnlockedContent() {
        Coaching coaching = getUnlockedCoaching();
        if (coaching != null) {
            coaching.setLocked(!coaching.canBeUnlocked());
        }
        Sequence sequence = getUnlockedSequence();
        if (sequence != null) {
            sequence.setLocked(!sequence.canBeUnlocked());
        }
    }

    public static List<UnlockCondition> unlockConditionsForTraining(Realm realm, Training training) {
        // Matches on the uid of the related training, so the given training must have a uid.
        return EntitiesFactory.entitiesForRealmObjects(realm.where(REALM_CLASS).equalTo("training.uid", training.getUid()).findAll());
    }
}
