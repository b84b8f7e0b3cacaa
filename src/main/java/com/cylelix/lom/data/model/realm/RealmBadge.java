/*
 * Persistent Realm model for a badge. It holds plain and localized names and descriptions, small
 * and big image strings, an unlocked flag with its date, strategy and conditions strings, a
 * position, a timestamp, and links to a RealmTraining and a RealmLearner. Each public getter and
 * setter forwards to the matching realmGet$/realmSet$ method rather than touching the field, so a
 * managed proxy subclass handed out by Realm can serve stored values through its overrides. On an
 * instance built with new, the same calls fall through to the plain fields.
 */
package com.cylelix.lom.data.model.realm;

import io.realm.RealmObject;
import io.realm.com_cylelix_lom_data_model_realm_RealmBadgeRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

/**
 * Implementing the generated proxy interface is what lets Realm's proxy subclass override the
 * realmGet$/realmSet$ pairs declared further down.
 */
public class RealmBadge extends RealmObject
        implements com_cylelix_lom_data_model_realm_RealmBadgeRealmProxyInterface {

    private String bigImage;
    private String localizedName;
    private String localizedBadgeDescription;
    private String smallImage;
    /**
     * Link to another Realm object; it is null on a new badge until setTraining is called.
     */
    private RealmTraining training;
    private String uid;
    private String name;
    /**
     * The unlocked flag and unlockedDate are stored independently, and nothing in this class keeps
     * them consistent, so a badge can be unlocked with a null date or locked with a date.
     */
    private boolean unlocked;
    private Date unlockedDate;
    private String badgeDescription;
    private String strategy;
    private String conditions;
    /**
     * Link to the learner; like training, it stays null on a new badge until set.
     */
    private RealmLearner learner;
    /**
     * A plain long whose unit this class does not fix; it reads 0 on a new badge until
     * setTimestamp is called.
     */
    private long timestamp;
    /**
     * An int with no ordering rule enforced here; every new badge starts at 0, so two unset badges
     * share position 0.
     */
    private int position;

    public RealmBadge() {
        // Managed proxies need their Realm context injected on creation.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getLocalizedName() {
        return realmGet$localizedName();
    }

    public String getSmallImage() {
        return realmGet$smallImage();
    }

    public String getBigImage() {
        return realmGet$bigImage();
    }

    public RealmTraining getTraining() {
        return realmGet$training();
    }

    public String getLocalizedBadgeDescription() {
        return realmGet$localizedBadgeDescription();
    }

    /**
     * Uses the is- prefix for the boolean; a badge created with new and never updated reports
     * false, since Java booleans default to false.
     */
    public boolean isUnlocked() {
        return realmGet$unlocked();
    }

    public String getBadgeDescription() {
        return realmGet$badgeDescription();
    }

    public String getUid() {
        return realmGet$uid();
    }

    /**
     * Returns null on a new badge even if isUnlocked later returns true, because only
     * setUnlockedDate fills it.
     */
    public Date getUnlockedDate() {
        return realmGet$unlockedDate();
    }

    public RealmLearner getLearner() {
        return realmGet$learner();
    }

    public String getName() {
        return realmGet$name();
    }

    /**
     * Read through realmGet$position so a managed badge returns the stored value rather than the
     * field's default of 0.
     */
    public int getPosition() {
        return realmGet$position();
    }

    public String getConditions() {
        return realmGet$conditions();
    }

    public String getStrategy() {
        return realmGet$strategy();
    }

    public long getTimestamp() {
        return realmGet$timestamp();
    }

    public void setLocalizedName(String localizedName) {
        realmSet$localizedName(localizedName);
    }

    public void setSmallImage(String smallImage) {
        realmSet$smallImage(smallImage);
    }

    public void setBigImage(String bigImage) {
        realmSet$bigImage(bigImage);
    }

    /**
     * Goes through realmSet$training so a managed proxy can record the link in the database;
     * assigning the field directly would bypass it.
     */
    public void setTraining(RealmTraining training) {
        realmSet$training(training);
    }

    public void setLocalizedBadgeDescription(String localizedBadgeDescription) {
        realmSet$localizedBadgeDescription(localizedBadgeDescription);
    }

    public void setUnlocked(boolean unlocked) {
        realmSet$unlocked(unlocked);
    }

    public void setBadgeDescription(String badgeDescription) {
        realmSet$badgeDescription(badgeDescription);
    }

    public void setUid(String uid) {
        realmSet$uid(uid);
    }

    public void setUnlockedDate(Date unlockedDate) {
        realmSet$unlockedDate(unlockedDate);
    }

    public void setLearner(RealmLearner learner) {
        realmSet$learner(learner);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setPosition(int position) {
        realmSet$position(position);
    }

    public void setConditions(String conditions) {
        realmSet$conditions(conditions);
    }

    public void setStrategy(String strategy) {
        realmSet$strategy(strategy);
    }

    public void setTimestamp(long timestamp) {
        realmSet$timestamp(timestamp);
    }

    /**
     * On an unmanaged badge these return the fields directly; Realm's proxy subclass overrides
     * each one, so once the object is managed the field values are no longer what callers see.
     */
    @Override
    public String realmGet$badgeDescription() {
        return badgeDescription;
    }

    @Override
    public String realmGet$bigImage() {
        return bigImage;
    }

    @Override
    public String realmGet$conditions() {
        return conditions;
    }

    @Override
    public RealmLearner realmGet$learner() {
        return learner;
    }

    @Override
    public String realmGet$localizedBadgeDescription() {
        return localizedBadgeDescription;
    }

    @Override
    public String realmGet$localizedName() {
        return localizedName;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public int realmGet$position() {
        return position;
    }

    @Override
    public String realmGet$smallImage() {
        return smallImage;
    }

    @Override
    public String realmGet$strategy() {
        return strategy;
    }

    @Override
    public long realmGet$timestamp() {
        return timestamp;
    }

    @Override
    public RealmTraining realmGet$training() {
        return training;
    }

    @Override
    public String realmGet$uid() {
        return uid;
    }

    @Override
    public boolean realmGet$unlocked() {
        return unlocked;
    }

    @Override
    public Date realmGet$unlockedDate() {
        return unlockedDate;
    }

    /**
     * Each setter stores the value exactly as given, null included, with no checks or conversions.
     */
    @Override
    public void realmSet$badgeDescription(String badgeDescription) {
        this.badgeDescription = badgeDescription;
    }

    @Override
    public void realmSet$bigImage(String bigImage) {
        this.bigImage = bigImage;
    }

    @Override
    public void realmSet$conditions(String conditions) {
        this.conditions = conditions;
    }

    @Override
    public void realmSet$learner(RealmLearner learner) {
        this.learner = learner;
    }

    @Override
    public void realmSet$localizedBadgeDescription(String localizedBadgeDescription) {
        this.localizedBadgeDescription = localizedBadgeDescription;
    }

    @Override
    public void realmSet$localizedName(String localizedName) {
        this.localizedName = localizedName;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$position(int position) {
        this.position = position;
    }

    @Override
    public void realmSet$smallImage(String smallImage) {
        this.smallImage = smallImage;
    }

    @Override
    public void realmSet$strategy(String strategy) {
        this.strategy = strategy;
    }

    @Override
    public void realmSet$timestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public void realmSet$training(RealmTraining training) {
        this.training = training;
    }

    @Override
    public void realmSet$uid(String uid) {
        this.uid = uid;
    }

    @Override
    public void realmSet$unlocked(boolean unlocked) {
        this.unlocked = unlocked;
    }

    /**
     * Setting a date here leaves unlocked as it was, so the flag and the date change only through
     * separate calls.
     */
    @Override
    public void realmSet$unlockedDate(Date unlockedDate) {
        this.unlockedDate = unlockedDate;
    }
}
