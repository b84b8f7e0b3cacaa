/*
 * Accessor pairs for a stored learner activity: a uid, a long timestamp and a link to the learner
 * it belongs to.
 */
package io.realm;

public interface com_cylelix_lom_data_model_realm_RealmLearnerActivityRealmProxyInterface {
    String realmGet$uid();
    void realmSet$uid(String value);
    long realmGet$timestamp();
    void realmSet$timestamp(long value);
    com.cylelix.lom.data.model.realm.RealmLearner realmGet$learner();
    void realmSet$learner(com.cylelix.lom.data.model.realm.RealmLearner value);
}
