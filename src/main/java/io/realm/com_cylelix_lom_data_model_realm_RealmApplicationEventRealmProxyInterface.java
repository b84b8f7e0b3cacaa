/*
 * Accessor pairs through which Realm's proxy reads and writes a stored application event: its
 * date, training uid, uid, integer type and text content.
 */
package io.realm;

import java.util.Date;

public interface com_cylelix_lom_data_model_realm_RealmApplicationEventRealmProxyInterface {
    Date realmGet$date();
    void realmSet$date(Date value);
    String realmGet$trainingUid();
    void realmSet$trainingUid(String value);
    String realmGet$uid();
    void realmSet$uid(String value);
    int realmGet$type();
    void realmSet$type(int value);
    String realmGet$content();
    void realmSet$content(String value);
}
