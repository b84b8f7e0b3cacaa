/*
 * Wraps stored messages. Configuring one from a server map converts its timestamp and type and
 * preloads its avatar and cover images. Static queries select messages by type, read state and
 * featured flag. Quiz-duel messages are separated from the rest by their integer type, and the
 * sorted lists come newest first.
 */
package com.cylelix.lom.data.model.impl;

import com.cylelix.framework.utils.LogUtils;
import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.model.definition.AbstractMessage;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.realm.RealmMessage;
import com.cylelix.lom.data.realm.RealmManager;
import com.cylelix.lom.data.types.MessageType;
import com.cylelix.lom.serverConnection.ServerURLBuilder;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Message extends AbstractMessage
{
    public Message(RealmMessage realmObject)
    {
        super(realmObject);
    }

    //region AbstractMessage
    @Override
    public Map<String, Object> willConfigureWithMap(Map<String, Object> map, Realm realm)
    {
        return new HashMap<>(map);
    }

    @Override
    public void didConfigureWithMap(Map<String, Object> map, Realm realm)
    {
        // The map's timestamp is in seconds and Date needs milliseconds, so 1700 becomes 1,700,000
        // ms. The type string is stored as its integer value, which messageType converts back.
        setDate(new Date(ValuesUtils.longFromObject(map.get("timestamp")) * 1000L));
        setType(MessageType.fromString((String) map.get("type")).getIntValue());

        LogUtils.d("AssetsManager", "Preloading for Message:");

        // Preloading comes after the fields are set because both download URLs are built from the
        // stored image paths.
        AssetsManager.Companion.sharedInstance().preloadImage(getAvatarImageDownloadUrl());
        AssetsManager.Companion.sharedInstance().preloadImage(getCoverImageDownloadUrl());
    }

    @Override
    public void didConvertObjectToMap(Map<String, Object> map)
    {

    }
    //endregion

    //region Entity behavior

    // type
    public MessageType messageType()
    {
        return MessageType.fromInteger(getType());
    }

    // WS data
    public String getAvatarImageDownloadUrl()
    {
        return ServerURLBuilder.getFullDownloadUrl(getAvatarImage());
    }

    public String getCoverImageDownloadUrl()
    {
        return ServerURLBuilder.getFullDownloadUrl(getCoverImage());
    }

    // DATA
    public static List<Message> allMessages(Realm realm)
    {
        RealmResults<RealmMessage> contents = realm.where(REALM_CLASS).findAll();
        return EntitiesFactory.entitiesForRealmObjects(contents);
    }

    public static List<Message> featuredMessages()
    {
        // Uses the default Realm, unlike the other queries, which take one as an argument.
        RealmResults<RealmMessage> contents = RealmManager.getDefaultRealm().where(REALM_CLASS).equalTo("featured", true).sort("date", Sort.DESCENDING).findAll();
        return EntitiesFactory.entitiesForRealmObjects(contents);
    }

    public static long unreadMessagesCount(Realm realm)
    {
        return realm.where(REALM_CLASS).equalTo("read", false).count();
    }

    /**
     * The quiz and non-quiz counts split unread messages by type, so together they equal
     * unreadMessagesCount.
     */
    public static long unreadNonQuizMessagesCount(Realm realm)
    {
        return realm.where(REALM_CLASS).notEqualTo("type", MessageType.QUIZ_DUEL.getIntValue()).equalTo("read", false).count();
    }

    public static long unreadQuizMessagesCount(Realm realm)
    {
        return realm.where(REALM_CLASS).equalTo("type", MessageType.QUIZ_DUEL.getIntValue()).equalTo("read", false).count();
    }

    public static List<Message> quizDuelMessages(Realm realm)
    {
        RealmResults<RealmMessage> contents = realm.where(REALM_CLASS).equalTo("type", MessageType.QUIZ_DUEL.getIntValue()).sort("date", Sort.DESCENDING).findAll();
        return EntitiesFactory.entitiesForRealmObjects(contents);
    }

    public static List<Message> unreadQuizDuelMessages(Realm realm)
    {
        // The unread lists are not sorted, unlike quizDuelMessages and nonQuizMessages.
        RealmResults<RealmMessage> contents = realm.where(REALM_CLASS).equalTo("type", MessageType.QUIZ_DUEL.getIntValue()).equalTo("read", false).findAll();
        return EntitiesFactory.entitiesForRealmObjects(contents);
    }

    public static List<Message> nonQuizMessages(Realm realm)
    {
        RealmResults<RealmMessage> contents = realm.where(REALM_CLASS).notEqualTo("type", MessageType.QUIZ_DUEL.getIntValue()).sort("date", Sort.DESCENDING).findAll();
        return EntitiesFactory.entitiesForRealmObjects(contents);
    }

    public static List<Message> unreadPushMessages(Realm realm)
    {
        RealmResults<RealmMessage> contents = realm.where(REALM_CLASS).equalTo("type", MessageType.PUSH.getIntValue()).equalTo("read", false).findAll();
        return EntitiesFactory.entitiesForRealmObjects(contents);
    }
    //endregion
}
