/*
 * Accessor pairs for a sushi-game category of a sequence: uid, link to the sequence, name, image,
 * position and its items.
 */
package io.realm;

public interface com_cylelix_lom_data_model_realm_RealmSequenceSushiGameCategoryRealmProxyInterface {
    String realmGet$uid();
    void realmSet$uid(String value);
    com.cylelix.lom.data.model.realm.RealmSequence realmGet$sequence();
    void realmSet$sequence(com.cylelix.lom.data.model.realm.RealmSequence value);
    String realmGet$name();
    void realmSet$name(String value);
    String realmGet$image();
    void realmSet$image(String value);
    int realmGet$position();
    void realmSet$position(int value);
    /**
     * itemsCount is stored apart from the items list, so the two agree only if writers keep them
     * in step.
     */
    long realmGet$itemsCount();
    void realmSet$itemsCount(long value);
    RealmList<com.cylelix.lom.data.model.realm.RealmSequenceSushiGameCategoryItem> realmGet$items();
    void realmSet$items(RealmList<com.cylelix.lom.data.model.realm.RealmSequenceSushiGameCategoryItem> value);
}
