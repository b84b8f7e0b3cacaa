/*
 * Accessor pairs through which Realm's proxy reads and writes a stored message: texts and images,
 * author, url, type and content, date, read and featured flags.
 */
package io.realm;

import java.util.Date;

public interface com_cylelix_lom_data_model_realm_RealmMessageRealmProxyInterface {
    String realmGet$uid();
    void realmSet$uid(String value);
    String realmGet$url();
    void realmSet$url(String value);
    String realmGet$author();
    void realmSet$author(String value);
    String realmGet$coverImage();
    void realmSet$coverImage(String value);
    String realmGet$shortText();
    void realmSet$shortText(String value);
    String realmGet$longText();
    void realmSet$longText(String value);
    int realmGet$type();
    void realmSet$type(int value);
    String realmGet$content();
    void realmSet$content(String value);
    String realmGet$avatarImage();
    void realmSet$avatarImage(String value);
    Date realmGet$date();
    void realmSet$date(Date value);
    boolean realmGet$read();
    void realmSet$read(boolean value);
    boolean realmGet$featured();
    void realmSet$featured(boolean value);
    /**
     * The training is kept here as a uid string rather than as a link like a badge's training, so
     * it is matched by value.
     */
    String realmGet$trainingUid();
    void realmSet$trainingUid(String value);
}
