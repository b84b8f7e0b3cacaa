/*
 * Accessor pairs for a words-pool category of a sequence: uid, sequence link, words, name, image,
 * word count and position.
 */
package io.realm;

public interface com_cylelix_lom_data_model_realm_RealmSequenceWordsPoolCategoryRealmProxyInterface {
    String realmGet$uid();
    void realmSet$uid(String value);
    com.cylelix.lom.data.model.realm.RealmSequence realmGet$sequence();
    void realmSet$sequence(com.cylelix.lom.data.model.realm.RealmSequence value);
    String realmGet$words();
    void realmSet$words(String value);
    String realmGet$name();
    void realmSet$name(String value);
    String realmGet$categoryImage();
    void realmSet$categoryImage(String value);
    /**
     * wordsCount is its own int field, kept beside the words string.
     */
    int realmGet$wordsCount();
    void realmSet$wordsCount(int value);
    int realmGet$position();
    void realmSet$position(int value);
}
