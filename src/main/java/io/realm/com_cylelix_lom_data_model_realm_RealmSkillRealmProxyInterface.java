/*
 * Accessor pairs for a skill: uid, titles in plain and localized form, timestamp, and links to
 * sequence skills.
 */
package io.realm;

public interface com_cylelix_lom_data_model_realm_RealmSkillRealmProxyInterface {
    String realmGet$uid();
    void realmSet$uid(String value);
    /**
     * parent and children are links between skills that form a tree; each side is stored on its
     * own, so they stay consistent only if both are written.
     */
    com.cylelix.lom.data.model.realm.RealmSkill realmGet$parent();
    void realmSet$parent(com.cylelix.lom.data.model.realm.RealmSkill value);
    RealmList<com.cylelix.lom.data.model.realm.RealmSkill> realmGet$children();
    void realmSet$children(RealmList<com.cylelix.lom.data.model.realm.RealmSkill> value);
    RealmList<com.cylelix.lom.data.model.realm.RealmSequenceSkill> realmGet$sequencesSkills();
    void realmSet$sequencesSkills(RealmList<com.cylelix.lom.data.model.realm.RealmSequenceSkill> value);
    String realmGet$title();
    void realmSet$title(String value);
    String realmGet$localizedTitle();
    void realmSet$localizedTitle(String value);
    long realmGet$timestamp();
    void realmSet$timestamp(long value);
}
