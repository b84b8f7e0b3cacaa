/*
 * Accessor pairs for a level of the words-picker game within a sequence: uid, sequence link, word
 * sets, images, introduction, position and timestamp.
 */
package io.realm;

public interface com_cylelix_lom_data_model_realm_RealmSequenceWordsPickerLevelRealmProxyInterface {
    String realmGet$uid();
    void realmSet$uid(String value);
    com.cylelix.lom.data.model.realm.RealmSequence realmGet$sequence();
    void realmSet$sequence(com.cylelix.lom.data.model.realm.RealmSequence value);
    /**
     * The correct words and the wrong words are each a single string field, not a list.
     */
    String realmGet$correctWords();
    void realmSet$correctWords(String value);
    String realmGet$wrongWords();
    void realmSet$wrongWords(String value);
    String realmGet$backgroundImage();
    void realmSet$backgroundImage(String value);
    String realmGet$cursorImage();
    void realmSet$cursorImage(String value);
    String realmGet$introduction();
    void realmSet$introduction(String value);
    int realmGet$position();
    void realmSet$position(int value);
    long realmGet$timestamp();
    void realmSet$timestamp(long value);
}
