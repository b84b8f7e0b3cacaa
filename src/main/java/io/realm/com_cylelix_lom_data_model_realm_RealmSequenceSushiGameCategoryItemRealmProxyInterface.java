/*
 * Accessor pairs for one item of a sushi-game category: a uid, a link back to its category, and a
 * string type and value.
 */
package io.realm;

public interface com_cylelix_lom_data_model_realm_RealmSequenceSushiGameCategoryItemRealmProxyInterface {
    String realmGet$uid();
    void realmSet$uid(String value);
    com.cylelix.lom.data.model.realm.RealmSequenceSushiGameCategory realmGet$category();
    void realmSet$category(com.cylelix.lom.data.model.realm.RealmSequenceSushiGameCategory value);
    String realmGet$type();
    void realmSet$type(String value);
    String realmGet$value();
    void realmSet$value(String value);
}
