/*
 * Wraps a stored badge: it fills in its position and localized texts after configuration, maps its
 * image path to a bundled drawable, and offers static queries over the badge table. Queries either
 * wrap Realm results into Badge entities through EntitiesFactory or, in one case, return the raw
 * results. Some queries take a Realm from the caller, while others always use RealmManager's
 * default Realm.
 */
package com.cylelix.lom.data.model.impl;

import android.text.TextUtils;

import com.cylelix.lom.R;
import com.cylelix.lom.data.archive.ArchivableList;
import com.cylelix.lom.data.archive.ArchivableMap;
import com.cylelix.lom.data.model.definition.AbstractBadge;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.realm.RealmBadge;
import com.cylelix.lom.data.realm.RealmManager;
import com.cylelix.lom.utils.RealmQueryUtils;
import com.cylelix.lom.utils.badges.BadgesManager;
import com.cylelix.lom.utils.localization.LocalizationManager;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Badge extends AbstractBadge {

    private static final int BADGE_NOT_FOUND = R.drawable.ic_badge_not_found;
    private static final int BADGE_SKILLS_ASSESSMENT = R.drawable.ic_badge_skills_assessment;
    private static final int BADGE_ACTIVITY_PERFECT = R.drawable.ic_badge_activity_perfect;
    private static final int BADGE_TRAINING_COMPLETE = R.drawable.ic_badge_training_complete;
    private static final int BADGE_TRAINING_PERFECT = R.drawable.ic_badge_training_perfect;
    private static final int BADGE_CERTIFICATION = R.drawable.ic_badge_certification;

    /**
     * Filled by the static block below. Both the "-big" and plain image paths are listed, so
     * either form resolves to the same drawable.
     */
    private static Map<String, Integer> badgeNamesMigration = new HashMap<>();

    public Badge(RealmBadge realmObject) {
        super(realmObject);
    }

    @Override
    public Map<String, Object> willConfigureWithMap(Map<String, Object> map, Realm realm) {
        Map<String, Object> configuredMap = new HashMap<>(map);
        return configuredMap;
    }

    @Override
    public void didConfigureWithMap(Map<String, Object> map, Realm realm) {
        // The position comes from BadgesManager before the texts are localized. Both steps run
        // after the stored fields have been set from the map.
        setPosition(BadgesManager.INSTANCE.badgePosition(this));
        refreshLocalizedData();
    }

    /**
     * Picks the language the badge is shown in. The learner's default language is used only when a
     * current learner exists and the training lists that code among its available languages;
     * otherwise the training's default is used. Example: the training offers [en, fr] and the
     * learner's default is fr, so fr is used; with a learner default of de, the training default
     * is used instead. The training default is also passed as the fallback to LocalizationManager.
     * getTraining() must not return null, because it is dereferenced straight away.
     */
    public void refreshLocalizedData(){
        Training training = getTraining();
        String languageCode;
        if (training.getAvailableLanguagesCodes() != null &&
                Learner.currentLearner() != null &&
                ((ArchivableList)training.getAvailableLanguagesCodes()).contains(Learner.currentLearner().getDefaultLanguageCode())){
            languageCode = Learner.currentLearner().getDefaultLanguageCode();
        }
        else {
            languageCode = training.getDefaultLanguageCode();
        }
        setName(LocalizationManager.INSTANCE.getLocalizedValue(((ArchivableMap) getLocalizedName()), languageCode, training.getDefaultLanguageCode()));
        setBadgeDescription(LocalizationManager.INSTANCE.getLocalizedValue(((ArchivableMap) getLocalizedBadgeDescription()), languageCode, training.getDefaultLanguageCode()));
    }

    /**
     * Returns the badge to its locked state by clearing both the flag and the date, so unlocked
     * queries no longer list it.
     */
    public void reset(){
        setUnlocked(false);
        setUnlockedDate(null);
    }

    static {
        badgeNamesMigration.put("ui/badges/badge-unknown-big.png", BADGE_NOT_FOUND);
        badgeNamesMigration.put("ui/badges/badge-activity-complete-skillAssessment-big.png", BADGE_SKILLS_ASSESSMENT);
        badgeNamesMigration.put("ui/badges/badge-activity-perfect-challenge-big.png", BADGE_ACTIVITY_PERFECT);
        badgeNamesMigration.put("ui/badges/badge-activity-perfect-gapFill-big.png", BADGE_ACTIVITY_PERFECT);
        badgeNamesMigration.put("ui/badges/badge-activity-perfect-quizGame-big.png", BADGE_ACTIVITY_PERFECT);
        badgeNamesMigration.put("ui/badges/badge-activity-perfect-sushiGame-big.png", BADGE_ACTIVITY_PERFECT);
        badgeNamesMigration.put("ui/badges/badge-activity-perfect-trainingGame-big.png", BADGE_ACTIVITY_PERFECT);
        badgeNamesMigration.put("ui/badges/badge-activity-perfect-wordsPicker-big.png", BADGE_ACTIVITY_PERFECT);
        badgeNamesMigration.put("ui/badges/badge-activity-perfect-pickaword-big.png", BADGE_ACTIVITY_PERFECT);
        badgeNamesMigration.put("ui/badges/badge-activity-perfect-wordsPool-big.png", BADGE_ACTIVITY_PERFECT);
        badgeNamesMigration.put("ui/badges/badge-activity-perfect-multipleChoiceQuiz-big.png", BADGE_ACTIVITY_PERFECT);

        badgeNamesMigration.put("ui/badges/badge-training-certified-big.png", BADGE_CERTIFICATION);
        badgeNamesMigration.put("ui/badges/badge-training-complete-big.png", BADGE_TRAINING_COMPLETE);
        badgeNamesMigration.put("ui/badges/badge-training-perfect-big.png", BADGE_TRAINING_PERFECT);

        badgeNamesMigration.put("ui/badges/badge-unknown.png", BADGE_NOT_FOUND);
        badgeNamesMigration.put("ui/badges/badge-activity-complete-skillAssessment.png", BADGE_SKILLS_ASSESSMENT);
        badgeNamesMigration.put("ui/badges/badge-activity-perfect-challenge.png", BADGE_ACTIVITY_PERFECT);
        badgeNamesMigration.put("ui/badges/badge-activity-perfect-gapFill.png", BADGE_ACTIVITY_PERFECT);
        badgeNamesMigration.put("ui/badges/badge-activity-perfect-quizGame.png", BADGE_ACTIVITY_PERFECT);
        badgeNamesMigration.put("ui/badges/badge-activity-perfect-sushiGame.png", BADGE_ACTIVITY_PERFECT);
        badgeNamesMigration.put("ui/badges/badge-activity-perfect-trainingGame.png", BADGE_ACTIVITY_PERFECT);
        badgeNamesMigration.put("ui/badges/badge-activity-perfect-wordsPicker.png", BADGE_ACTIVITY_PERFECT);
        badgeNamesMigration.put("ui/badges/badge-activity-perfect-pickaword.png", BADGE_ACTIVITY_PERFECT);
        badgeNamesMigration.put("ui/badges/badge-activity-perfect-wordsPool.png", BADGE_ACTIVITY_PERFECT);
        badgeNamesMigration.put("ui/badges/badge-activity-perfect-multipleChoiceQuiz.png", BADGE_ACTIVITY_PERFECT);

        badgeNamesMigration.put("ui/badges/badge-training-certified.png", BADGE_CERTIFICATION);
        badgeNamesMigration.put("ui/badges/badge-training-complete.png", BADGE_TRAINING_COMPLETE);
        badgeNamesMigration.put("ui/badges/badge-training-perfect.png", BADGE_TRAINING_PERFECT);
    }

    /**
     * Resolves the image path to a drawable. An empty or null path and any path missing from the
     * table both give BADGE_NOT_FOUND. Example: "ui/badges/badge-activity-perfect-gapFill.png"
     * gives BADGE_ACTIVITY_PERFECT, while "ui/badges/other.png" gives BADGE_NOT_FOUND.
     */
    public int getBadgeResource(){

        String bigImage = this.getBigImage();
        if (! TextUtils.isEmpty(bigImage)) {
            if (badgeNamesMigration.containsKey(bigImage))
                return badgeNamesMigration.get(bigImage);
            else return BADGE_NOT_FOUND;
        } else return BADGE_NOT_FOUND;
    }

    // Queries

    public static List<Badge> allBadges(Realm realm){
        return EntitiesFactory.entitiesForRealmObjects(realm.where(REALM_CLASS).findAll());
    }
    public static List<Badge> allUnlockedBadges(Realm realm){
        // Sorted newest first by unlock date.
        return EntitiesFactory.entitiesForRealmObjects(realm.where(REALM_CLASS).equalTo("unlocked", true).sort("unlockedDate", Sort.DESCENDING).findAll());
    }

    /**
     * Returns exactly the same full list as allUnlockedBadges, with no limit applied.
     */
    public static List<Badge> lastUnlockedBadges(Realm realm){
        return allUnlockedBadges(realm);
    }

    /**
     * Uses the default Realm rather than one supplied by the caller, and matches on the training's
     * uid through the training link.
     */
    public static List<Badge> unlockedBadgesForTraining(Training training){
        return EntitiesFactory.entitiesForRealmObjects(RealmManager.getDefaultRealm().where(REALM_CLASS).equalTo("unlocked", true).equalTo("training.uid", training.getUid()).sort("unlockedDate", Sort.DESCENDING).findAll());
    }

    public static List<Badge> allBadgesForTraining(Training training){
        return EntitiesFactory.entitiesForRealmObjects(RealmManager.getDefaultRealm().where(REALM_CLASS).equalTo("training.uid", training.getUid()).findAll());
    }

    /**
     * Both uids must match. Returns null when no stored badge has this uid within that training.
     */
    public static Badge badgeForTraining(String badgeUid, String trainingUid){
        RealmObject realmBadge = (RealmObject) RealmManager.getDefaultRealm().where(RealmBadge.class).equalTo("uid", badgeUid).equalTo("training.uid", trainingUid).findFirst();
        return realmBadge == null ? null : (Badge) EntitiesFactory.entityForRealmObject(realmBadge);
    }

    public static List<Badge> lockedBadgesForSequence(Realm realm, Sequence sequence){
        // Limited to the sequence's training and to badges still locked, in ascending position
        // order. The sequence must have a non-null training.
        return EntitiesFactory.entitiesForRealmObjects(realm.where(REALM_CLASS).equalTo("training.uid", sequence.getTraining().getUid()).equalTo("unlocked", false).sort("position").findAll());
    }

    public static List<Badge> badgesWithUIDsForTraining(Realm realm, List<String> uids, Training training){
        RealmQuery query = realm.where(REALM_CLASS);
        // RealmQueryUtils narrows the query to the given uids before the training filter is added.
        query = RealmQueryUtils.INSTANCE.in("uid", uids, query);
        query.equalTo("training.uid", training.getUid());
        return EntitiesFactory.entitiesForRealmObjects((RealmResults<? extends RealmObject>)query.findAll());
    }

    public static List<Badge> sortedBadgesForTraining(Realm realm, Training training){
        // Orders by unlock date newest first, then breaks ties by name and then by uid, both
        // ascending, which gives a stable order for badges that were never unlocked.
        return EntitiesFactory.entitiesForRealmObjects(realm.where(REALM_CLASS).equalTo("training.uid", training.getUid()).sort(new String[]{"unlockedDate", "name", "uid"}, new Sort[]{Sort.DESCENDING, Sort.ASCENDING, Sort.ASCENDING}).findAll());
    }

    /**
     * Uses the same filter and sort as sortedBadgesForTraining but returns the live Realm results
     * without wrapping them in entities.
     */
    public static RealmResults<RealmBadge> sortedRealmBadgesForTraining(Realm realm, Training training){
        return realm.where(REALM_CLASS).equalTo("training.uid", training.getUid()).sort(new String[]{"unlockedDate", "name", "uid"}, new Sort[]{Sort.DESCENDING, Sort.ASCENDING, Sort.ASCENDING}).findAll();
    }

    public static List<Badge> activityPerfectBadgesForTraining(Realm realm, final Training training){
        // The parameter is final so the anonymous condition can capture it. The condition adds the
        // training uid and the "activity-perfect" strategy filters to the query that
        // EntitiesFactory builds for the "Badge" entity.
        return EntitiesFactory.entitiesForCondition("Badge", new EntitiesFactory.ConditionAction() {
            @Override
            public RealmQuery execute(RealmQuery query) {
                return query.equalTo("training.uid", training.getUid()).equalTo("strategy", "activity-perfect");
            }
        }, realm);
    }

    @Override
    public void didConvertObjectToMap(Map<String, Object> configuredMap) {
    }
}
