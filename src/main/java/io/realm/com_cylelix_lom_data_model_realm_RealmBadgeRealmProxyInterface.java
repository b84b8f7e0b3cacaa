/*
 * Accessor pairs through which Realm's proxy reads and writes a stored badge: names and
 * descriptions in plain and localized form, images, unlock state and date, ordering fields and
 * links.
 */
package io.realm;

import java.util.Date;

public interface com_cylelix_lom_data_model_realm_RealmBadgeRealmProxyInterface {
    String realmGet$bigImage();
    void realmSet$bigImage(String value);
    String realmGet$localizedName();
    void realmSet$localizedName(String value);
    String realmGet$localizedBadgeDescription();
    void realmSet$localizedBadgeDescription(String value);
    String realmGet$smallImage();
    void realmSet$smallImage(String value);
    /**
     * training and learner are links to other stored objects, not ids, so a badge reaches its
     * training and its learner directly.
     */
    com.cylelix.lom.data.model.realm.RealmTraining realmGet$training();
    void realmSet$training(com.cylelix.lom.data.model.realm.RealmTraining value);
    String realmGet$uid();
    void realmSet$uid(String value);
    String realmGet$name();
    void realmSet$name(String value);
    /**
     * The unlocked flag and unlockedDate are separate fields; nothing here ties one to the other.
     */
    boolean realmGet$unlocked();
    void realmSet$unlocked(boolean value);
    Date realmGet$unlockedDate();
    void realmSet$unlockedDate(Date value);
    String realmGet$badgeDescription();
    void realmSet$badgeDescription(String value);
    String realmGet$strategy();
    void realmSet$strategy(String value);
    String realmGet$conditions();
    void realmSet$conditions(String value);
    com.cylelix.lom.data.model.realm.RealmLearner realmGet$learner();
    void realmSet$learner(com.cylelix.lom.data.model.realm.RealmLearner value);
    long realmGet$timestamp();
    void realmSet$timestamp(long value);
    int realmGet$position();
    void realmSet$position(int value);
}
