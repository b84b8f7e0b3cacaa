/*
 * Maps the RealmLearner model onto one row of the Realm table named "RealmLearner", which has 32
 * persisted columns: 28 scalar values, three lists of links and one single link.
 * RealmLearnerColumnInfo resolves each property to a column index once per schema. Every
 * realmGet$/realmSet$ accessor validates the Realm and then reads or writes the proxy's Row
 * through those indices. The static methods cover each way a learner enters or leaves storage:
 * JSON objects and JSON streams, copyOrUpdate/copy for unmanaged objects, insert/insertOrUpdate
 * for direct native writes, and createDetachedCopy for depth-limited unmanaged copies. The copy,
 * insert and detach paths pass a cache keyed by source object down to the RealmTraining,
 * RealmBadge, RealmLearnerActivity and RealmTheme proxies, so an object reached twice is handled
 * once; proxy construction depends on a thread-local context that newProxyInstance fills before
 * instantiation and clears afterward.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for RealmLearner whenever a learner is managed: each realmGet$/realmSet$ override
 * reads or writes the backing row held in proxyState instead of a Java field. The static copiers
 * in this class cast learners to the proxy interface to read them, whether they are managed or
 * not. An instance stays bound to one row, and equals and hashCode follow that row rather than the
 * field values.
 */
public class com_cylelix_lom_data_model_realm_RealmLearnerRealmProxy extends com.cylelix.lom.data.model.realm.RealmLearner
    implements RealmObjectProxy, com_cylelix_lom_data_model_realm_RealmLearnerRealmProxyInterface {

    /**
     * Maps every persisted learner property to its column index in one Realm's schema so the
     * accessors can address columns by number. This class obtains instances through
     * realm.getSchema().getColumnInfo(RealmLearner.class) or through the object context. The two
     * copy methods duplicate an instance without consulting the schema again.
     */
    static final class RealmLearnerColumnInfo extends ColumnInfo {
        /**
         * Each ...Index field holds the column index of the property whose name it starts with.
         * They are assigned only in the schema constructor and in copy(ColumnInfo, ColumnInfo). A
         * property added to the model therefore needs a line in both places, plus a builder entry
         * in createExpectedObjectSchemaInfo.
         */
        long firstnameIndex;
        long metadataIndex;
        long openBadgesStatusIndex;
        long lastLaunchIndex;
        long userNotifiedOfAvatarConfigurationOnLiveIndex;
        long pushHourIndex;
        long loginIndex;
        long titleIndex;
        long uidIndex;
        long studiousnessIndex;
        long userNotifiedOfOpenBadgesSyncErrorIndex;
        long defaultLanguageCodeIndex;
        long sandboxTesterIndex;
        long lastPushRefreshTimestampIndex;
        long emailIndex;
        long debugIndex;
        long userNotifiedWrongPlatformVersionIndex;
        long trainingsIndex;
        long overallTimeSpentIndex;
        long pushTokenIndex;
        long lastnameIndex;
        long badgesIndex;
        long googleAnalyticsOptOutIndex;
        long firstLaunchIndex;
        long defaultSubtitlesLanguageCodeIndex;
        long completedTrainingsIndex;
        long avatarImageIndex;
        long userFriendsIndex;
        long totalPointsIndex;
        long loginCompleteIndex;
        long learnerActivitiesIndex;
        long currentThemeIndex;
        /**
         * Largest column index the schema reports for this class; copy() hands it to
         * OsObjectBuilder so the builder can address every column of the new row.
         */
        long maxColumnIndexValue;

        /**
         * Resolves each property by name in the "RealmLearner" object schema of schemaInfo, so the
         * indices reflect the schema actually opened rather than the declaration order in
         * createExpectedObjectSchemaInfo. Only createColumnInfo calls this constructor in this
         * class.
         */
        RealmLearnerColumnInfo(OsSchemaInfo schemaInfo) {
            // The base class is sized for 32 columns. That matches the number of addColumnDetails
            // calls below and the property count given to the expected-schema builder, so the
            // three must change together.
            super(32);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("RealmLearner");
            // addColumnDetails receives the same name twice, once for the Java field and once for
            // the stored column, because no learner property is stored under a different name. The
            // index it returns is kept in the matching field and used by every accessor for that
            // property.
            this.firstnameIndex = addColumnDetails("firstname", "firstname", objectSchemaInfo);
            this.metadataIndex = addColumnDetails("metadata", "metadata", objectSchemaInfo);
            this.openBadgesStatusIndex = addColumnDetails("openBadgesStatus", "openBadgesStatus", objectSchemaInfo);
            this.lastLaunchIndex = addColumnDetails("lastLaunch", "lastLaunch", objectSchemaInfo);
            this.userNotifiedOfAvatarConfigurationOnLiveIndex = addColumnDetails("userNotifiedOfAvatarConfigurationOnLive", "userNotifiedOfAvatarConfigurationOnLive", objectSchemaInfo);
            this.pushHourIndex = addColumnDetails("pushHour", "pushHour", objectSchemaInfo);
            this.loginIndex = addColumnDetails("login", "login", objectSchemaInfo);
            this.titleIndex = addColumnDetails("title", "title", objectSchemaInfo);
            this.uidIndex = addColumnDetails("uid", "uid", objectSchemaInfo);
            this.studiousnessIndex = addColumnDetails("studiousness", "studiousness", objectSchemaInfo);
            this.userNotifiedOfOpenBadgesSyncErrorIndex = addColumnDetails("userNotifiedOfOpenBadgesSyncError", "userNotifiedOfOpenBadgesSyncError", objectSchemaInfo);
            this.defaultLanguageCodeIndex = addColumnDetails("defaultLanguageCode", "defaultLanguageCode", objectSchemaInfo);
            this.sandboxTesterIndex = addColumnDetails("sandboxTester", "sandboxTester", objectSchemaInfo);
            this.lastPushRefreshTimestampIndex = addColumnDetails("lastPushRefreshTimestamp", "lastPushRefreshTimestamp", objectSchemaInfo);
            this.emailIndex = addColumnDetails("email", "email", objectSchemaInfo);
            this.debugIndex = addColumnDetails("debug", "debug", objectSchemaInfo);
            this.userNotifiedWrongPlatformVersionIndex = addColumnDetails("userNotifiedWrongPlatformVersion", "userNotifiedWrongPlatformVersion", objectSchemaInfo);
            this.trainingsIndex = addColumnDetails("trainings", "trainings", objectSchemaInfo);
            this.overallTimeSpentIndex = addColumnDetails("overallTimeSpent", "overallTimeSpent", objectSchemaInfo);
            this.pushTokenIndex = addColumnDetails("pushToken", "pushToken", objectSchemaInfo);
            this.lastnameIndex = addColumnDetails("lastname", "lastname", objectSchemaInfo);
            this.badgesIndex = addColumnDetails("badges", "badges", objectSchemaInfo);
            this.googleAnalyticsOptOutIndex = addColumnDetails("googleAnalyticsOptOut", "googleAnalyticsOptOut", objectSchemaInfo);
            this.firstLaunchIndex = addColumnDetails("firstLaunch", "firstLaunch", objectSchemaInfo);
            this.defaultSubtitlesLanguageCodeIndex = addColumnDetails("defaultSubtitlesLanguageCode", "defaultSubtitlesLanguageCode", objectSchemaInfo);
            this.completedTrainingsIndex = addColumnDetails("completedTrainings", "completedTrainings", objectSchemaInfo);
            this.avatarImageIndex = addColumnDetails("avatarImage", "avatarImage", objectSchemaInfo);
            this.userFriendsIndex = addColumnDetails("userFriends", "userFriends", objectSchemaInfo);
            this.totalPointsIndex = addColumnDetails("totalPoints", "totalPoints", objectSchemaInfo);
            this.loginCompleteIndex = addColumnDetails("loginComplete", "loginComplete", objectSchemaInfo);
            this.learnerActivitiesIndex = addColumnDetails("learnerActivities", "learnerActivities", objectSchemaInfo);
            this.currentThemeIndex = addColumnDetails("currentTheme", "currentTheme", objectSchemaInfo);
            // Taken from the schema after every column is registered, rather than counted from the
            // index fields above.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Duplicates src: the base constructor receives src and the mutable flag, and copy(src,
         * this) then transfers every index field, so the result addresses exactly the same columns
         * as src.
         */
        RealmLearnerColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Called to duplicate this info; it returns a new instance built by the copy constructor,
         * passing the requested mutability through unchanged.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new RealmLearnerColumnInfo(this, mutable);
        }

        /**
         * Transfers all 32 column indices and maxColumnIndexValue from rawSrc to rawDst. Both
         * arguments must really be RealmLearnerColumnInfo; any other ColumnInfo fails one of the
         * casts with ClassCastException before anything is copied.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final RealmLearnerColumnInfo src = (RealmLearnerColumnInfo) rawSrc;
            final RealmLearnerColumnInfo dst = (RealmLearnerColumnInfo) rawDst;
            dst.firstnameIndex = src.firstnameIndex;
            dst.metadataIndex = src.metadataIndex;
            dst.openBadgesStatusIndex = src.openBadgesStatusIndex;
            dst.lastLaunchIndex = src.lastLaunchIndex;
            dst.userNotifiedOfAvatarConfigurationOnLiveIndex = src.userNotifiedOfAvatarConfigurationOnLiveIndex;
            dst.pushHourIndex = src.pushHourIndex;
            dst.loginIndex = src.loginIndex;
            dst.titleIndex = src.titleIndex;
            dst.uidIndex = src.uidIndex;
            dst.studiousnessIndex = src.studiousnessIndex;
            dst.userNotifiedOfOpenBadgesSyncErrorIndex = src.userNotifiedOfOpenBadgesSyncErrorIndex;
            dst.defaultLanguageCodeIndex = src.defaultLanguageCodeIndex;
            dst.sandboxTesterIndex = src.sandboxTesterIndex;
            dst.lastPushRefreshTimestampIndex = src.lastPushRefreshTimestampIndex;
            dst.emailIndex = src.emailIndex;
            dst.debugIndex = src.debugIndex;
            dst.userNotifiedWrongPlatformVersionIndex = src.userNotifiedWrongPlatformVersionIndex;
            dst.trainingsIndex = src.trainingsIndex;
            dst.overallTimeSpentIndex = src.overallTimeSpentIndex;
            dst.pushTokenIndex = src.pushTokenIndex;
            dst.lastnameIndex = src.lastnameIndex;
            dst.badgesIndex = src.badgesIndex;
            dst.googleAnalyticsOptOutIndex = src.googleAnalyticsOptOutIndex;
            dst.firstLaunchIndex = src.firstLaunchIndex;
            dst.defaultSubtitlesLanguageCodeIndex = src.defaultSubtitlesLanguageCodeIndex;
            dst.completedTrainingsIndex = src.completedTrainingsIndex;
            dst.avatarImageIndex = src.avatarImageIndex;
            dst.userFriendsIndex = src.userFriendsIndex;
            dst.totalPointsIndex = src.totalPointsIndex;
            dst.loginCompleteIndex = src.loginCompleteIndex;
            dst.learnerActivitiesIndex = src.learnerActivitiesIndex;
            dst.currentThemeIndex = src.currentThemeIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class is initialised and handed out by getExpectedObjectSchemaInfo, so
     * every caller receives the same description object.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column indices used by every accessor of this proxy; set once from the object context in
     * realm$injectObjectContext.
     */
    private RealmLearnerColumnInfo columnInfo;
    /**
     * Bundles the Realm, the row, the default-value flag and the excluded field names for this
     * proxy. It stays null until realm$injectObjectContext runs, and once it is non-null that
     * method returns early on any later call.
     */
    private ProxyState<com.cylelix.lom.data.model.realm.RealmLearner> proxyState;
    /**
     * Wrappers for the three list columns. Each is created on the first call to the matching
     * realmGet$ and then reused, so every call on this proxy returns the same RealmList object for
     * a given column.
     */
    private RealmList<com.cylelix.lom.data.model.realm.RealmTraining> trainingsRealmList;
    private RealmList<com.cylelix.lom.data.model.realm.RealmBadge> badgesRealmList;
    private RealmList<com.cylelix.lom.data.model.realm.RealmLearnerActivity> learnerActivitiesRealmList;

    /**
     * In this class, proxies are constructed only inside newProxyInstance, after the thread-local
     * context has been filled. Marking construction finished here switches every realmSet$ from
     * the construction branch to the validated, managed branch for the rest of the proxy's life.
     */
    com_cylelix_lom_data_model_realm_RealmLearnerRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Fills proxyState from the thread-local object context: column info, Realm, row, whether
     * construction-time values are accepted, and which link fields to skip. It returns at once
     * when proxyState is already set, so a second call cannot rebind the proxy to another row.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // The context belongs to the current thread, so it holds whatever the code constructing
        // this proxy on this thread set just before, as newProxyInstance does.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (RealmLearnerColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<com.cylelix.lom.data.model.realm.RealmLearner>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // These two settings matter only while the proxy is under construction: the flag decides
        // whether setters write at all, and the excluded names stop the list and currentTheme
        // setters from touching those fields.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads firstname from the backing row. checkIfValid runs first on every read, so a closed
     * Realm or a call from another thread fails before the row is touched. The column is nullable,
     * so null comes back when null is stored.
     */
    @Override
    public String realmGet$firstname() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.firstnameIndex);
    }

    /**
     * Writes firstname in one of two modes chosen by isUnderConstruction(). While the proxy is
     * being built, the value may be recorded as a default; afterwards the Realm is validated and
     * the row written directly. Null is stored as null, which the nullable string column allows.
     */
    @Override
    public void realmSet$firstname(String value) {
        // Construction branch: taken only before the constructor has called
        // setConstructionFinished.
        if (proxyState.isUnderConstruction()) {
            // When defaults are not accepted, as newProxyInstance arranges, the value is dropped
            // and the row keeps its current content.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Writes through the table using row.getIndex(), with a trailing true that marks the
            // write as a default value; this branch does not call checkIfValid.
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.firstnameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.firstnameIndex, row.getIndex(), value, true);
            }
            return;
        }

        // Managed branch: validate the Realm, then write either null or the string through the
        // row.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.firstnameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.firstnameIndex, value);
        }
    }

    /**
     * Nullable string getter for metadata, validated the same way as every other read on this
     * proxy.
     */
    @Override
    public String realmGet$metadata() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.metadataIndex);
    }

    /**
     * Two-mode setter for metadata. During construction the value is dropped or written as a
     * default; afterwards it is validated and written through the row, and null becomes a stored
     * null.
     */
    @Override
    public void realmSet$metadata(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Null gets its own setNull call; setString is reached only with a non-null value.
            if (value == null) {
                row.getTable().setNull(columnInfo.metadataIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.metadataIndex, row.getIndex(), value, true);
            }
            return;
        }

        // After construction every write first calls checkIfValid, so writing through a proxy
        // whose Realm is closed fails before the row changes.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.metadataIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.metadataIndex, value);
        }
    }

    /**
     * The column is a 64-bit integer, so the value is narrowed with an int cast. Anything written
     * by realmSet$openBadgesStatus started as an int and reads back unchanged, but a stored
     * 4294967297 (2^32 + 1) would read back as 1.
     */
    @Override
    public int realmGet$openBadgesStatus() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.openBadgesStatusIndex);
    }

    /**
     * The int widens to long for setLong. The column is non-null, so unlike the string setters
     * there is no null branch; the JSON readers throw on a null for this field instead of reaching
     * here.
     */
    @Override
    public void realmSet$openBadgesStatus(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Construction-time write of the widened value with the default flag set; the return
            // keeps it from also taking the managed branch.
            row.getTable().setLong(columnInfo.openBadgesStatusIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.openBadgesStatusIndex, value);
    }

    /**
     * Reads the non-null long lastLaunch column without conversion, after validating the Realm.
     */
    @Override
    public long realmGet$lastLaunch() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.lastLaunchIndex);
    }

    /**
     * Stores the long exactly as given; during construction it is written as a default only when
     * defaults are accepted.
     */
    @Override
    public void realmSet$lastLaunch(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.lastLaunchIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.lastLaunchIndex, value);
    }

    /**
     * Reads the non-null boolean column after validation; there is no null case because the schema
     * marks the column required.
     */
    @Override
    public boolean realmGet$userNotifiedOfAvatarConfigurationOnLive() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.userNotifiedOfAvatarConfigurationOnLiveIndex);
    }

    /**
     * Boolean setter with the same two modes as the others; the construction branch writes through
     * the table with the default flag set.
     */
    @Override
    public void realmSet$userNotifiedOfAvatarConfigurationOnLive(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.userNotifiedOfAvatarConfigurationOnLiveIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.userNotifiedOfAvatarConfigurationOnLiveIndex, value);
    }

    /**
     * Narrowed from the long column with an int cast, as for openBadgesStatus; a stored value
     * outside the int range would wrap rather than fail.
     */
    @Override
    public int realmGet$pushHour() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.pushHourIndex);
    }

    /**
     * Stores the int widened to long; nothing here limits the range, so any int value, negative
     * ones included, is accepted.
     */
    @Override
    public void realmSet$pushHour(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.pushHourIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.pushHourIndex, value);
    }

    /**
     * Nullable string read for login after checkIfValid; returns null when null was written or
     * nothing was stored.
     */
    @Override
    public String realmGet$login() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.loginIndex);
    }

    /**
     * Stores login as text or null in either mode. An empty string is stored as an empty string,
     * not as null, since only a null reference takes the setNull branch.
     */
    @Override
    public void realmSet$login(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.loginIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.loginIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.loginIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.loginIndex, value);
        }
    }

    /**
     * Returns the stored title text, or null when the column holds null.
     */
    @Override
    public String realmGet$title() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.titleIndex);
    }

    /**
     * Same two-mode write as the other string setters, aimed at titleIndex; construction-time
     * writes are skipped entirely when defaults are not accepted.
     */
    @Override
    public void realmSet$title(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.titleIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.titleIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.titleIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.titleIndex, value);
        }
    }

    /**
     * Reads uid as plain text; nothing in this class looks rows up by this value, and
     * createExpectedObjectSchemaInfo sets no primary-key flag for it.
     */
    @Override
    public String realmGet$uid() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.uidIndex);
    }

    /**
     * Writes uid like any other nullable string; no lookup by this value happens before the write,
     * so the stored text is whatever the caller passes.
     */
    @Override
    public void realmSet$uid(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.uidIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.uidIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.uidIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.uidIndex, value);
        }
    }

    /**
     * Reads the non-null double column studiousness straight from the row.
     */
    @Override
    public double realmGet$studiousness() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getDouble(columnInfo.studiousnessIndex);
    }

    /**
     * Stores the double unchanged in either mode; nothing here checks its range.
     */
    @Override
    public void realmSet$studiousness(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.studiousnessIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.studiousnessIndex, value);
    }

    /**
     * Boolean read for userNotifiedOfOpenBadgesSyncError, a required column in the schema.
     */
    @Override
    public boolean realmGet$userNotifiedOfOpenBadgesSyncError() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.userNotifiedOfOpenBadgesSyncErrorIndex);
    }

    /**
     * Boolean write, flagged as a default during construction and written directly afterwards.
     */
    @Override
    public void realmSet$userNotifiedOfOpenBadgesSyncError(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.userNotifiedOfOpenBadgesSyncErrorIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.userNotifiedOfOpenBadgesSyncErrorIndex, value);
    }

    /**
     * Nullable string read for defaultLanguageCode; no format is checked when it is stored or
     * read.
     */
    @Override
    public String realmGet$defaultLanguageCode() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.defaultLanguageCodeIndex);
    }

    /**
     * Writes defaultLanguageCode as given, null included, with the usual construction-time default
     * handling.
     */
    @Override
    public void realmSet$defaultLanguageCode(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // A null code becomes a stored null, which the nullable string column accepts.
            if (value == null) {
                row.getTable().setNull(columnInfo.defaultLanguageCodeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.defaultLanguageCodeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.defaultLanguageCodeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.defaultLanguageCodeIndex, value);
        }
    }

    /**
     * Non-null boolean read for sandboxTester, validated like every getter.
     */
    @Override
    public boolean realmGet$sandboxTester() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.sandboxTesterIndex);
    }

    /**
     * Boolean write in the usual two modes; construction writes are ignored unless defaults are
     * accepted.
     */
    @Override
    public void realmSet$sandboxTester(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.sandboxTesterIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.sandboxTesterIndex, value);
    }

    /**
     * Reads lastPushRefreshTimestamp as a raw long; no unit or conversion is applied here.
     */
    @Override
    public long realmGet$lastPushRefreshTimestamp() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.lastPushRefreshTimestampIndex);
    }

    /**
     * Stores the long as given; the construction branch writes it as a default value.
     */
    @Override
    public void realmSet$lastPushRefreshTimestamp(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.lastPushRefreshTimestampIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.lastPushRefreshTimestampIndex, value);
    }

    /**
     * Nullable string read for email; no format check is made here.
     */
    @Override
    public String realmGet$email() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.emailIndex);
    }

    /**
     * Writes email text or null; any string, including one that is not an address, is stored as
     * is.
     */
    @Override
    public void realmSet$email(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.emailIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.emailIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.emailIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.emailIndex, value);
        }
    }

    /**
     * Nullable string read for debug, validated like every other getter.
     */
    @Override
    public String realmGet$debug() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.debugIndex);
    }

    /**
     * Two-mode nullable string write for debug, with null taking the setNull branch.
     */
    @Override
    public void realmSet$debug(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.debugIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.debugIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.debugIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.debugIndex, value);
        }
    }

    /**
     * Non-null boolean read for userNotifiedWrongPlatformVersion.
     */
    @Override
    public boolean realmGet$userNotifiedWrongPlatformVersion() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.userNotifiedWrongPlatformVersionIndex);
    }

    /**
     * Boolean write in the usual two modes, default-flagged during construction.
     */
    @Override
    public void realmSet$userNotifiedWrongPlatformVersion(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.userNotifiedWrongPlatformVersionIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.userNotifiedWrongPlatformVersionIndex, value);
    }

    /**
     * Returns trainings as a live RealmList over the row's native list. The first call builds the
     * wrapper from getModelList and stores it in trainingsRealmList; later calls return that same
     * object without asking the row again, though checkIfValid still runs each time.
     */
    @Override
    public RealmList<com.cylelix.lom.data.model.realm.RealmTraining> realmGet$trainings() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (trainingsRealmList != null) {
            return trainingsRealmList;
        } else {
            // getModelList returns the native list of RealmTraining links held in this row's
            // trainings column.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.trainingsIndex);
            trainingsRealmList = new RealmList<com.cylelix.lom.data.model.realm.RealmTraining>(com.cylelix.lom.data.model.realm.RealmTraining.class, osList, proxyState.getRealm$realm());
            return trainingsRealmList;
        }
    }

    /**
     * Replaces the trainings links. While under construction it may first move unmanaged items
     * into the Realm; then, in both modes, it rewrites the native list in place when the sizes
     * match or clears and refills it otherwise. A null value leaves the column as an empty list,
     * never as null.
     */
    @Override
    public void realmSet$trainings(RealmList<com.cylelix.lom.data.model.realm.RealmTraining> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Excluded fields are left untouched; createOrUpdateUsingJsonObject excludes the key
            // whenever the JSON supplies it, so the JSON, not a construction-time value, fills the
            // list.
            if (proxyState.getExcludeFields$realm().contains("trainings")) {
                return;
            }
            // An unmanaged list is rebuilt item by item: null entries and items that are already
            // managed are kept, and every other item is copied in with copyToRealm so it has a row
            // to link to. A managed list is used as given.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.cylelix.lom.data.model.realm.RealmTraining> original = value;
                value = new RealmList<com.cylelix.lom.data.model.realm.RealmTraining>();
                for (com.cylelix.lom.data.model.realm.RealmTraining item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // The construction branch has no return of its own, so after its copying it also continues
        // here.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.trainingsIndex);
        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
        if (value != null && value.size() == osList.size()) {
            // Update Objects till order is the same.
            int objects = value.size();
            // Overwrites each position with the row of the item at the same index. Example: stored
            // [A, B, C] and value [C, A, B] gives setRow(0, C), setRow(1, A), setRow(2, B), with
            // no removal.
            for (int i = 0; i < objects; i++) {
                com.cylelix.lom.data.model.realm.RealmTraining linkedObject = value.get(i);
                // Every item must pass checkValidObject before its row index is read. Outside
                // construction unmanaged items are not copied in, so they must already be valid
                // objects of this Realm; if one fails midway, earlier positions have already been
                // overwritten.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Different sizes, or a null value: the native list is emptied first. Example: stored
            // [A, B, C] and value [A, B] ends as [A, B] after removeAll and two addRow calls,
            // while a null value ends as [].
            osList.removeAll();
            if (value == null) {
                return;
            }
            // Add unmanaged objects of any size or managed objects from the same Realm.
            int objects = value.size();
            // Items are appended in the order of value, each after the same checkValidObject test
            // as in the equal-size branch.
            for (int i = 0; i < objects; i++) {
                com.cylelix.lom.data.model.realm.RealmTraining linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Reads the non-null double overallTimeSpent without conversion.
     */
    @Override
    public double realmGet$overallTimeSpent() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getDouble(columnInfo.overallTimeSpentIndex);
    }

    /**
     * Stores the double in the usual two modes; no accumulation happens here, each call overwrites
     * the previous value.
     */
    @Override
    public void realmSet$overallTimeSpent(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.overallTimeSpentIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.overallTimeSpentIndex, value);
    }

    /**
     * Nullable string read for pushToken after validation.
     */
    @Override
    public String realmGet$pushToken() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.pushTokenIndex);
    }

    /**
     * Writes pushToken text or null; an empty string is kept as an empty string.
     */
    @Override
    public void realmSet$pushToken(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.pushTokenIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.pushTokenIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.pushTokenIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.pushTokenIndex, value);
        }
    }

    /**
     * Nullable string read for lastname.
     */
    @Override
    public String realmGet$lastname() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.lastnameIndex);
    }

    /**
     * Two-mode nullable string write for lastname, like realmSet$firstname.
     */
    @Override
    public void realmSet$lastname(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.lastnameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.lastnameIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lastnameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.lastnameIndex, value);
        }
    }

    /**
     * Same lazily created, cached wrapper as trainings, over the badges column that holds
     * RealmBadge links.
     */
    @Override
    public RealmList<com.cylelix.lom.data.model.realm.RealmBadge> realmGet$badges() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (badgesRealmList != null) {
            return badgesRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.badgesIndex);
            badgesRealmList = new RealmList<com.cylelix.lom.data.model.realm.RealmBadge>(com.cylelix.lom.data.model.realm.RealmBadge.class, osList, proxyState.getRealm$realm());
            return badgesRealmList;
        }
    }

    /**
     * Replaces the badges links with the same rules as realmSet$trainings: unmanaged items are
     * copied in only during construction, equal sizes overwrite position by position, other sizes
     * clear and refill, and null empties the list.
     */
    @Override
    public void realmSet$badges(RealmList<com.cylelix.lom.data.model.realm.RealmBadge> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Excluded when the JSON carries a badges key, leaving the JSON reader to fill the
            // list.
            if (proxyState.getExcludeFields$realm().contains("badges")) {
                return;
            }
            // Builds a new list in which only unmanaged, non-null badges are replaced by their
            // copyToRealm results; the list passed in is not modified.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.cylelix.lom.data.model.realm.RealmBadge> original = value;
                value = new RealmList<com.cylelix.lom.data.model.realm.RealmBadge>();
                for (com.cylelix.lom.data.model.realm.RealmBadge item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.badgesIndex);
        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
        if (value != null && value.size() == osList.size()) {
            // Update Objects till order is the same.
            int objects = value.size();
            // Equal lengths: each position is reset to the row of the badge at the same index, so
            // a reordered list of the same badges is rewritten without being cleared.
            for (int i = 0; i < objects; i++) {
                com.cylelix.lom.data.model.realm.RealmBadge linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Otherwise the list is cleared; a null value stops here and leaves zero badges.
            osList.removeAll();
            if (value == null) {
                return;
            }
            // Add unmanaged objects of any size or managed objects from the same Realm.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.cylelix.lom.data.model.realm.RealmBadge linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Non-null boolean read, validated like every getter on this proxy.
     */
    @Override
    public boolean realmGet$googleAnalyticsOptOut() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.googleAnalyticsOptOutIndex);
    }

    /**
     * Boolean write in the usual two modes.
     */
    @Override
    public void realmSet$googleAnalyticsOptOut(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.googleAnalyticsOptOutIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.googleAnalyticsOptOutIndex, value);
    }

    /**
     * Reads firstLaunch as a raw long with no conversion.
     */
    @Override
    public long realmGet$firstLaunch() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.firstLaunchIndex);
    }

    /**
     * Stores the long as given, as a default during construction when defaults are accepted.
     */
    @Override
    public void realmSet$firstLaunch(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.firstLaunchIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.firstLaunchIndex, value);
    }

    /**
     * Nullable string read for defaultSubtitlesLanguageCode.
     */
    @Override
    public String realmGet$defaultSubtitlesLanguageCode() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.defaultSubtitlesLanguageCodeIndex);
    }

    /**
     * Writes defaultSubtitlesLanguageCode as given, null included; no format is checked.
     */
    @Override
    public void realmSet$defaultSubtitlesLanguageCode(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.defaultSubtitlesLanguageCodeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.defaultSubtitlesLanguageCodeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.defaultSubtitlesLanguageCodeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.defaultSubtitlesLanguageCodeIndex, value);
        }
    }

    /**
     * Narrowed from the 64-bit column with an int cast; values written through
     * realmSet$completedTrainings round-trip unchanged.
     */
    @Override
    public int realmGet$completedTrainings() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.completedTrainingsIndex);
    }

    /**
     * Stores the int widened to long; nothing here keeps it in step with the length of the
     * trainings list.
     */
    @Override
    public void realmSet$completedTrainings(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.completedTrainingsIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.completedTrainingsIndex, value);
    }

    /**
     * Nullable string read for avatarImage.
     */
    @Override
    public String realmGet$avatarImage() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.avatarImageIndex);
    }

    /**
     * Writes avatarImage text or null in the usual two modes.
     */
    @Override
    public void realmSet$avatarImage(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.avatarImageIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.avatarImageIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.avatarImageIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.avatarImageIndex, value);
        }
    }

    /**
     * Reads userFriends as one nullable string column, not as a list of links.
     */
    @Override
    public String realmGet$userFriends() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.userFriendsIndex);
    }

    /**
     * Stores the whole userFriends value as a single string; any structure inside it is left to
     * the caller.
     */
    @Override
    public void realmSet$userFriends(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.userFriendsIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.userFriendsIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.userFriendsIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.userFriendsIndex, value);
        }
    }

    /**
     * Reads totalPoints as a raw long.
     */
    @Override
    public long realmGet$totalPoints() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.totalPointsIndex);
    }

    /**
     * Overwrites totalPoints with the given long; nothing here adds to the previous value.
     */
    @Override
    public void realmSet$totalPoints(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.totalPointsIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.totalPointsIndex, value);
    }

    /**
     * Non-null boolean read for loginComplete.
     */
    @Override
    public boolean realmGet$loginComplete() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.loginCompleteIndex);
    }

    /**
     * Boolean write in the usual two modes.
     */
    @Override
    public void realmSet$loginComplete(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.loginCompleteIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.loginCompleteIndex, value);
    }

    /**
     * Same lazily created, cached wrapper as trainings, over the learnerActivities column of
     * RealmLearnerActivity links.
     */
    @Override
    public RealmList<com.cylelix.lom.data.model.realm.RealmLearnerActivity> realmGet$learnerActivities() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (learnerActivitiesRealmList != null) {
            return learnerActivitiesRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.learnerActivitiesIndex);
            learnerActivitiesRealmList = new RealmList<com.cylelix.lom.data.model.realm.RealmLearnerActivity>(com.cylelix.lom.data.model.realm.RealmLearnerActivity.class, osList, proxyState.getRealm$realm());
            return learnerActivitiesRealmList;
        }
    }

    /**
     * Replaces the learnerActivities links with the same rules as the other list setters; null
     * ends as an empty list.
     */
    @Override
    public void realmSet$learnerActivities(RealmList<com.cylelix.lom.data.model.realm.RealmLearnerActivity> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Excluded when the JSON supplies learnerActivities, so the construction branch leaves
            // the list to the JSON reader.
            if (proxyState.getExcludeFields$realm().contains("learnerActivities")) {
                return;
            }
            // Only unmanaged, non-null activities are copied into the Realm; managed ones and
            // nulls are kept as they are.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.cylelix.lom.data.model.realm.RealmLearnerActivity> original = value;
                value = new RealmList<com.cylelix.lom.data.model.realm.RealmLearnerActivity>();
                for (com.cylelix.lom.data.model.realm.RealmLearnerActivity item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.learnerActivitiesIndex);
        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
        if (value != null && value.size() == osList.size()) {
            // Update Objects till order is the same.
            int objects = value.size();
            // Same length: positions are overwritten in place, so the native list is never emptied
            // during the rewrite.
            for (int i = 0; i < objects; i++) {
                com.cylelix.lom.data.model.realm.RealmLearnerActivity linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Length differs or value is null: cleared first, then refilled in order unless value
            // is null.
            osList.removeAll();
            if (value == null) {
                return;
            }
            // Add unmanaged objects of any size or managed objects from the same Realm.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.cylelix.lom.data.model.realm.RealmLearnerActivity linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Returns the linked theme, or null when no theme is linked.
     */
    @Override
    public com.cylelix.lom.data.model.realm.RealmTheme realmGet$currentTheme() {
        proxyState.getRealm$realm().checkIfValid();
        // isNullLink separates an unset link from one that points at a row.
        if (proxyState.getRow$realm().isNullLink(columnInfo.currentThemeIndex)) {
            return null;
        }
        // Looks the theme up by the linked row index, with defaults off and no excluded fields.
        // Unlike the list getters nothing is cached, so every call goes back to realm.get.
        return proxyState.getRealm$realm().get(com.cylelix.lom.data.model.realm.RealmTheme.class, proxyState.getRow$realm().getLink(columnInfo.currentThemeIndex), false, Collections.<String>emptyList());
    }

    /**
     * Sets or clears the currentTheme link. During construction it honours the default flag and
     * the excluded fields and copies an unmanaged theme into the Realm; after construction it
     * links only themes that checkValidObject accepts.
     */
    @Override
    public void realmSet$currentTheme(com.cylelix.lom.data.model.realm.RealmTheme value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Skipped when excluded, which createOrUpdateUsingJsonObject arranges whenever the
            // JSON has a currentTheme key.
            if (proxyState.getExcludeFields$realm().contains("currentTheme")) {
                return;
            }
            // During construction an unmanaged theme is copied into the Realm first so that there
            // is a row to link to; a managed theme is linked as it is.
            if (value != null && !RealmObject.isManaged(value)) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                value = realm.copyToRealm(value);
            }
            Row row = proxyState.getRow$realm();
            // Null clears the link; the return keeps the construction branch from also running the
            // managed code below.
            if (value == null) {
                row.nullifyLink(columnInfo.currentThemeIndex);
                return;
            }
            // Construction-time link write through the table with the default flag set, after
            // checkValidObject has accepted the theme.
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.currentThemeIndex, row.getIndex(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        // Managed branch: unlike the construction branch, an unmanaged theme is not copied here,
        // so checkValidObject must accept it before its row index is linked.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.currentThemeIndex);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.currentThemeIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Describes the schema this class expects for "RealmLearner": every persisted property in
     * declaration order, with three list links and one object link among them. The last flag is
     * false for strings and true for numbers and booleans, which is the same split the JSON
     * readers enforce by throwing on null only for the latter.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Arguments: the internal class name, 32 persisted properties and 0 computed properties.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmLearner", 32, 0);
        // Neither middle flag is set for any property, so no column is a primary key; the insert
        // methods below accordingly always create a new row for an object that is not already
        // managed by this Realm.
        builder.addPersistedProperty("firstname", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("metadata", RealmFieldType.STRING, false, false, false);
        // Numeric columns pass true as the last flag, so the setters above have no null branch for
        // them.
        builder.addPersistedProperty("openBadgesStatus", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("lastLaunch", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("userNotifiedOfAvatarConfigurationOnLive", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("pushHour", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("login", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("title", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("uid", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("studiousness", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("userNotifiedOfOpenBadgesSyncError", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("defaultLanguageCode", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("sandboxTester", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("lastPushRefreshTimestamp", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("email", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("debug", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("userNotifiedWrongPlatformVersion", RealmFieldType.BOOLEAN, false, false, true);
        // A list link names its target by internal class name; the stored value is an ordered list
        // of links to RealmTraining rows.
        builder.addPersistedLinkProperty("trainings", RealmFieldType.LIST, "RealmTraining");
        builder.addPersistedProperty("overallTimeSpent", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("pushToken", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("lastname", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty("badges", RealmFieldType.LIST, "RealmBadge");
        builder.addPersistedProperty("googleAnalyticsOptOut", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("firstLaunch", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("defaultSubtitlesLanguageCode", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("completedTrainings", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("avatarImage", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("userFriends", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("totalPoints", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("loginComplete", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedLinkProperty("learnerActivities", RealmFieldType.LIST, "RealmLearnerActivity");
        // A single link to a RealmTheme row, read as null by realmGet$currentTheme when it is
        // unset.
        builder.addPersistedLinkProperty("currentTheme", RealmFieldType.OBJECT, "RealmTheme");
        return builder.build();
    }

    /**
     * Returns the shared description built at class initialisation, not a fresh one.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column indices against schemaInfo by building a new RealmLearnerColumnInfo.
     */
    public static RealmLearnerColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmLearnerColumnInfo(schemaInfo);
    }

    /**
     * Internal class name, the same string used for the table in createExpectedObjectSchemaInfo.
     */
    public static String getSimpleClassName() {
        return "RealmLearner";
    }

    /**
     * Exposes the internal class name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "RealmLearner";
    }

    /**
     * Creates a new managed learner and writes only the keys present in json. Every call creates a
     * new row, because the learner has no primary key to match; update is only forwarded to the
     * nested JSON methods of the linked classes. Needs an open write transaction on realm, and a
     * null for a non-nullable field throws IllegalArgumentException after the row already exists.
     */
    @SuppressWarnings("cast")
    public static com.cylelix.lom.data.model.realm.RealmLearner createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Collects the link keys present in the JSON; capacity 4 matches the four link fields.
        // Passing them as excludeFields makes the list and currentTheme setters skip any value
        // assigned during construction, so the JSON alone fills those fields below.
        final List<String> excludeFields = new ArrayList<String>(4);
        if (json.has("trainings")) {
            excludeFields.add("trainings");
        }
        if (json.has("badges")) {
            excludeFields.add("badges");
        }
        if (json.has("learnerActivities")) {
            excludeFields.add("learnerActivities");
        }
        if (json.has("currentTheme")) {
            excludeFields.add("currentTheme");
        }
        // The true argument lets default values be written while the proxy is constructed, for
        // every field except the excluded links.
        com.cylelix.lom.data.model.realm.RealmLearner obj = realm.createObjectInternal(com.cylelix.lom.data.model.realm.RealmLearner.class, true, excludeFields);

        // Writes go through the interface so they reach the managed setters of the row just
        // created.
        final com_cylelix_lom_data_model_realm_RealmLearnerRealmProxyInterface objProxy = (com_cylelix_lom_data_model_realm_RealmLearnerRealmProxyInterface) obj;
        // Pattern for nullable strings: a missing key leaves the column as created, a JSON null
        // stores null, and anything else goes through getString, which org.json coerces, so a JSON
        // number 42 is stored as "42".
        if (json.has("firstname")) {
            if (json.isNull("firstname")) {
                objProxy.realmSet$firstname(null);
            } else {
                objProxy.realmSet$firstname((String) json.getString("firstname"));
            }
        }
        if (json.has("metadata")) {
            if (json.isNull("metadata")) {
                objProxy.realmSet$metadata(null);
            } else {
                objProxy.realmSet$metadata((String) json.getString("metadata"));
            }
        }
        // Pattern for non-nullable numbers: a JSON null throws, and getInt accepts any value
        // org.json can coerce to an int, so 3.9 is stored as 3.
        if (json.has("openBadgesStatus")) {
            if (json.isNull("openBadgesStatus")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'openBadgesStatus' to null.");
            } else {
                objProxy.realmSet$openBadgesStatus((int) json.getInt("openBadgesStatus"));
            }
        }
        // Long columns read with getLong; a missing key leaves the column as created.
        if (json.has("lastLaunch")) {
            if (json.isNull("lastLaunch")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'lastLaunch' to null.");
            } else {
                objProxy.realmSet$lastLaunch((long) json.getLong("lastLaunch"));
            }
        }
        // Booleans read with getBoolean, which throws JSONException for a value it cannot coerce.
        if (json.has("userNotifiedOfAvatarConfigurationOnLive")) {
            if (json.isNull("userNotifiedOfAvatarConfigurationOnLive")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'userNotifiedOfAvatarConfigurationOnLive' to null.");
            } else {
                objProxy.realmSet$userNotifiedOfAvatarConfigurationOnLive((boolean) json.getBoolean("userNotifiedOfAvatarConfigurationOnLive"));
            }
        }
        if (json.has("pushHour")) {
            if (json.isNull("pushHour")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'pushHour' to null.");
            } else {
                objProxy.realmSet$pushHour((int) json.getInt("pushHour"));
            }
        }
        if (json.has("login")) {
            if (json.isNull("login")) {
                objProxy.realmSet$login(null);
            } else {
                objProxy.realmSet$login((String) json.getString("login"));
            }
        }
        if (json.has("title")) {
            if (json.isNull("title")) {
                objProxy.realmSet$title(null);
            } else {
                objProxy.realmSet$title((String) json.getString("title"));
            }
        }
        if (json.has("uid")) {
            if (json.isNull("uid")) {
                objProxy.realmSet$uid(null);
            } else {
                objProxy.realmSet$uid((String) json.getString("uid"));
            }
        }
        // Doubles read with getDouble; a JSON null throws rather than storing a default.
        if (json.has("studiousness")) {
            if (json.isNull("studiousness")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'studiousness' to null.");
            } else {
                objProxy.realmSet$studiousness((double) json.getDouble("studiousness"));
            }
        }
        if (json.has("userNotifiedOfOpenBadgesSyncError")) {
            if (json.isNull("userNotifiedOfOpenBadgesSyncError")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'userNotifiedOfOpenBadgesSyncError' to null.");
            } else {
                objProxy.realmSet$userNotifiedOfOpenBadgesSyncError((boolean) json.getBoolean("userNotifiedOfOpenBadgesSyncError"));
            }
        }
        if (json.has("defaultLanguageCode")) {
            if (json.isNull("defaultLanguageCode")) {
                objProxy.realmSet$defaultLanguageCode(null);
            } else {
                objProxy.realmSet$defaultLanguageCode((String) json.getString("defaultLanguageCode"));
            }
        }
        if (json.has("sandboxTester")) {
            if (json.isNull("sandboxTester")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sandboxTester' to null.");
            } else {
                objProxy.realmSet$sandboxTester((boolean) json.getBoolean("sandboxTester"));
            }
        }
        if (json.has("lastPushRefreshTimestamp")) {
            if (json.isNull("lastPushRefreshTimestamp")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'lastPushRefreshTimestamp' to null.");
            } else {
                objProxy.realmSet$lastPushRefreshTimestamp((long) json.getLong("lastPushRefreshTimestamp"));
            }
        }
        if (json.has("email")) {
            if (json.isNull("email")) {
                objProxy.realmSet$email(null);
            } else {
                objProxy.realmSet$email((String) json.getString("email"));
            }
        }
        if (json.has("debug")) {
            if (json.isNull("debug")) {
                objProxy.realmSet$debug(null);
            } else {
                objProxy.realmSet$debug((String) json.getString("debug"));
            }
        }
        if (json.has("userNotifiedWrongPlatformVersion")) {
            if (json.isNull("userNotifiedWrongPlatformVersion")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'userNotifiedWrongPlatformVersion' to null.");
            } else {
                objProxy.realmSet$userNotifiedWrongPlatformVersion((boolean) json.getBoolean("userNotifiedWrongPlatformVersion"));
            }
        }
        // A JSON null for a list calls the setter with null, which empties it. Otherwise each
        // array element becomes a RealmTraining through that class's own
        // createOrUpdateUsingJsonObject and is appended, keeping the array's order.
        if (json.has("trainings")) {
            if (json.isNull("trainings")) {
                objProxy.realmSet$trainings(null);
            } else {
                // Cleared first so the links end up matching the JSON array exactly.
                objProxy.realmGet$trainings().clear();
                JSONArray array = json.getJSONArray("trainings");
                for (int i = 0; i < array.length(); i++) {
                    // getJSONObject throws JSONException when an array element is not an object;
                    // items appended before it remain linked.
                    com.cylelix.lom.data.model.realm.RealmTraining item = com_cylelix_lom_data_model_realm_RealmTrainingRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$trainings().add(item);
                }
            }
        }
        if (json.has("overallTimeSpent")) {
            if (json.isNull("overallTimeSpent")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'overallTimeSpent' to null.");
            } else {
                objProxy.realmSet$overallTimeSpent((double) json.getDouble("overallTimeSpent"));
            }
        }
        if (json.has("pushToken")) {
            if (json.isNull("pushToken")) {
                objProxy.realmSet$pushToken(null);
            } else {
                objProxy.realmSet$pushToken((String) json.getString("pushToken"));
            }
        }
        if (json.has("lastname")) {
            if (json.isNull("lastname")) {
                objProxy.realmSet$lastname(null);
            } else {
                objProxy.realmSet$lastname((String) json.getString("lastname"));
            }
        }
        // Badges follow the same null-or-array handling as trainings.
        if (json.has("badges")) {
            if (json.isNull("badges")) {
                objProxy.realmSet$badges(null);
            } else {
                objProxy.realmGet$badges().clear();
                JSONArray array = json.getJSONArray("badges");
                for (int i = 0; i < array.length(); i++) {
                    com.cylelix.lom.data.model.realm.RealmBadge item = com_cylelix_lom_data_model_realm_RealmBadgeRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$badges().add(item);
                }
            }
        }
        if (json.has("googleAnalyticsOptOut")) {
            if (json.isNull("googleAnalyticsOptOut")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'googleAnalyticsOptOut' to null.");
            } else {
                objProxy.realmSet$googleAnalyticsOptOut((boolean) json.getBoolean("googleAnalyticsOptOut"));
            }
        }
        if (json.has("firstLaunch")) {
            if (json.isNull("firstLaunch")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'firstLaunch' to null.");
            } else {
                objProxy.realmSet$firstLaunch((long) json.getLong("firstLaunch"));
            }
        }
        if (json.has("defaultSubtitlesLanguageCode")) {
            if (json.isNull("defaultSubtitlesLanguageCode")) {
                objProxy.realmSet$defaultSubtitlesLanguageCode(null);
            } else {
                objProxy.realmSet$defaultSubtitlesLanguageCode((String) json.getString("defaultSubtitlesLanguageCode"));
            }
        }
        if (json.has("completedTrainings")) {
            if (json.isNull("completedTrainings")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'completedTrainings' to null.");
            } else {
                objProxy.realmSet$completedTrainings((int) json.getInt("completedTrainings"));
            }
        }
        if (json.has("avatarImage")) {
            if (json.isNull("avatarImage")) {
                objProxy.realmSet$avatarImage(null);
            } else {
                objProxy.realmSet$avatarImage((String) json.getString("avatarImage"));
            }
        }
        if (json.has("userFriends")) {
            if (json.isNull("userFriends")) {
                objProxy.realmSet$userFriends(null);
            } else {
                objProxy.realmSet$userFriends((String) json.getString("userFriends"));
            }
        }
        if (json.has("totalPoints")) {
            if (json.isNull("totalPoints")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'totalPoints' to null.");
            } else {
                objProxy.realmSet$totalPoints((long) json.getLong("totalPoints"));
            }
        }
        if (json.has("loginComplete")) {
            if (json.isNull("loginComplete")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'loginComplete' to null.");
            } else {
                objProxy.realmSet$loginComplete((boolean) json.getBoolean("loginComplete"));
            }
        }
        // Learner activities follow the same null-or-array handling as trainings.
        if (json.has("learnerActivities")) {
            if (json.isNull("learnerActivities")) {
                objProxy.realmSet$learnerActivities(null);
            } else {
                objProxy.realmGet$learnerActivities().clear();
                JSONArray array = json.getJSONArray("learnerActivities");
                for (int i = 0; i < array.length(); i++) {
                    com.cylelix.lom.data.model.realm.RealmLearnerActivity item = com_cylelix_lom_data_model_realm_RealmLearnerActivityRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$learnerActivities().add(item);
                }
            }
        }
        // A nested object becomes a RealmTheme through the RealmTheme proxy's JSON method and is
        // then linked; a JSON null clears the link.
        if (json.has("currentTheme")) {
            if (json.isNull("currentTheme")) {
                objProxy.realmSet$currentTheme(null);
            } else {
                com.cylelix.lom.data.model.realm.RealmTheme currentThemeObj = com_cylelix_lom_data_model_realm_RealmThemeRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("currentTheme"), update);
                objProxy.realmSet$currentTheme(currentThemeObj);
            }
        }
        // Returns the managed object created at the start, with only the keys present in json
        // written.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into an unmanaged RealmLearner, then copies it into
     * the Realm with copyToRealm and returns the managed copy. Keys may arrive in any order and
     * unknown keys are skipped; a null for a numeric or boolean field throws
     * IllegalArgumentException. Nested objects are read from the same reader by the linked
     * classes' createUsingJsonStream.
     */
    @SuppressWarnings("cast")
    public static com.cylelix.lom.data.model.realm.RealmLearner createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The setters below store values on this plain object; nothing for the learner itself
        // reaches the Realm until copyToRealm at the end.
        final com.cylelix.lom.data.model.realm.RealmLearner obj = new com.cylelix.lom.data.model.realm.RealmLearner();
        final com_cylelix_lom_data_model_realm_RealmLearnerRealmProxyInterface objProxy = (com_cylelix_lom_data_model_realm_RealmLearnerRealmProxyInterface) obj;
        // The reader must be positioned at the start of an object, or beginObject throws;
        // endObject later consumes the matching closing brace.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("firstname")) {
                // peek checks for a JSON null before reading, so nextString only sees a value; a
                // number token is accepted too and kept as its text.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$firstname((String) reader.nextString());
                } else {
                    // skipValue consumes the null token so the reader stays aligned with the next
                    // name.
                    reader.skipValue();
                    objProxy.realmSet$firstname(null);
                }
            } else if (name.equals("metadata")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$metadata((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$metadata(null);
                }
            } else if (name.equals("openBadgesStatus")) {
                if (reader.peek() != JsonToken.NULL) {
                    // nextInt throws NumberFormatException for a number that is not an exact int,
                    // such as 3.5.
                    objProxy.realmSet$openBadgesStatus((int) reader.nextInt());
                } else {
                    // The null is consumed before throwing; the learner is never copied into the
                    // Realm in that case.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'openBadgesStatus' to null.");
                }
            } else if (name.equals("lastLaunch")) {
                if (reader.peek() != JsonToken.NULL) {
                    // nextLong reads the value for the long column; a fractional number fails as
                    // with nextInt.
                    objProxy.realmSet$lastLaunch((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'lastLaunch' to null.");
                }
            } else if (name.equals("userNotifiedOfAvatarConfigurationOnLive")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$userNotifiedOfAvatarConfigurationOnLive((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'userNotifiedOfAvatarConfigurationOnLive' to null.");
                }
            } else if (name.equals("pushHour")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$pushHour((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'pushHour' to null.");
                }
            } else if (name.equals("login")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$login((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$login(null);
                }
            } else if (name.equals("title")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$title((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$title(null);
                }
            } else if (name.equals("uid")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$uid((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$uid(null);
                }
            } else if (name.equals("studiousness")) {
                if (reader.peek() != JsonToken.NULL) {
                    // nextDouble reads the double; a JSON null for this field throws below.
                    objProxy.realmSet$studiousness((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'studiousness' to null.");
                }
            } else if (name.equals("userNotifiedOfOpenBadgesSyncError")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$userNotifiedOfOpenBadgesSyncError((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'userNotifiedOfOpenBadgesSyncError' to null.");
                }
            } else if (name.equals("defaultLanguageCode")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$defaultLanguageCode((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$defaultLanguageCode(null);
                }
            } else if (name.equals("sandboxTester")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$sandboxTester((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'sandboxTester' to null.");
                }
            } else if (name.equals("lastPushRefreshTimestamp")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$lastPushRefreshTimestamp((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'lastPushRefreshTimestamp' to null.");
                }
            } else if (name.equals("email")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$email((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$email(null);
                }
            } else if (name.equals("debug")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$debug((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$debug(null);
                }
            } else if (name.equals("userNotifiedWrongPlatformVersion")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$userNotifiedWrongPlatformVersion((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'userNotifiedWrongPlatformVersion' to null.");
                }
            } else if (name.equals("trainings")) {
                // A JSON null sets the list to null on the unmanaged object; an array replaces it
                // with a fresh RealmList filled from the stream in order.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$trainings(null);
                } else {
                    objProxy.realmSet$trainings(new RealmList<com.cylelix.lom.data.model.realm.RealmTraining>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Each element is read in full by the RealmTraining proxy from the same
                        // reader, leaving the reader at the next element or at the end of the
                        // array.
                        com.cylelix.lom.data.model.realm.RealmTraining item = com_cylelix_lom_data_model_realm_RealmTrainingRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$trainings().add(item);
                    }
                    // endArray consumes the closing bracket before the loop reads the next key.
                    reader.endArray();
                }
            } else if (name.equals("overallTimeSpent")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$overallTimeSpent((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'overallTimeSpent' to null.");
                }
            } else if (name.equals("pushToken")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$pushToken((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$pushToken(null);
                }
            } else if (name.equals("lastname")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$lastname((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$lastname(null);
                }
            } else if (name.equals("badges")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$badges(null);
                } else {
                    // Badges are read like trainings, one nested object per array element.
                    objProxy.realmSet$badges(new RealmList<com.cylelix.lom.data.model.realm.RealmBadge>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.cylelix.lom.data.model.realm.RealmBadge item = com_cylelix_lom_data_model_realm_RealmBadgeRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$badges().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("googleAnalyticsOptOut")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$googleAnalyticsOptOut((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'googleAnalyticsOptOut' to null.");
                }
            } else if (name.equals("firstLaunch")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$firstLaunch((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'firstLaunch' to null.");
                }
            } else if (name.equals("defaultSubtitlesLanguageCode")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$defaultSubtitlesLanguageCode((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$defaultSubtitlesLanguageCode(null);
                }
            } else if (name.equals("completedTrainings")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$completedTrainings((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'completedTrainings' to null.");
                }
            } else if (name.equals("avatarImage")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$avatarImage((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$avatarImage(null);
                }
            } else if (name.equals("userFriends")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$userFriends((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$userFriends(null);
                }
            } else if (name.equals("totalPoints")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$totalPoints((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'totalPoints' to null.");
                }
            } else if (name.equals("loginComplete")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$loginComplete((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'loginComplete' to null.");
                }
            } else if (name.equals("learnerActivities")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$learnerActivities(null);
                } else {
                    // Learner activities are read like trainings, one nested object per array
                    // element.
                    objProxy.realmSet$learnerActivities(new RealmList<com.cylelix.lom.data.model.realm.RealmLearnerActivity>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.cylelix.lom.data.model.realm.RealmLearnerActivity item = com_cylelix_lom_data_model_realm_RealmLearnerActivityRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$learnerActivities().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("currentTheme")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$currentTheme(null);
                } else {
                    // A nested theme object is read from the same reader and set directly on the
                    // unmanaged learner.
                    com.cylelix.lom.data.model.realm.RealmTheme item = com_cylelix_lom_data_model_realm_RealmThemeRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$currentTheme(item);
                }
            } else {
                // Unrecognised keys are skipped together with their whole value, nested objects
                // included.
                reader.skipValue();
            }
        }
        reader.endObject();
        // copyToRealm stores the learner and follows its links; the returned object is the managed
        // copy, not obj.
        return realm.copyToRealm(obj);
    }

    /**
     * Builds a proxy bound to row. The thread-local context is filled with the Realm, row, column
     * info, acceptDefaultValue false and no excluded fields; the proxy is constructed while it is
     * set, and the context is cleared right after.
     */
    private static com_cylelix_lom_data_model_realm_RealmLearnerRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Must come before the constructor call, since realm$injectObjectContext takes its values
        // from this context.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.cylelix.lom.data.model.realm.RealmLearner.class), false, Collections.<String>emptyList());
        com_cylelix_lom_data_model_realm_RealmLearnerRealmProxy obj = new com_cylelix_lom_data_model_realm_RealmLearnerRealmProxy();
        // Clearing keeps a later construction on this thread from picking up this row.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed learner for object in realm. An object already managed by a Realm with the
     * same path comes back unchanged, one managed on another thread is rejected, and one already
     * copied in this operation is served from cache; anything else goes to copy, with update and
     * flags forwarded.
     */
    public static com.cylelix.lom.data.model.realm.RealmLearner copyOrUpdate(Realm realm, RealmLearnerColumnInfo columnInfo, com.cylelix.lom.data.model.realm.RealmLearner object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A proxy whose Realm is null is treated like an unmanaged object and copied.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            // Thread ids are compared first, so a managed object from another thread throws
            // IllegalArgumentException even when both Realms use the same file.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                        " threads cannot be copied into this Realm instance.");
            }
            // Same file on the same thread needs no copy; a different path falls through and the
            // object is copied like an unmanaged one.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // cache maps each source object to the proxy created for it during this operation, so an
        // object reached twice is copied only once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.cylelix.lom.data.model.realm.RealmLearner) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row from newObject in stages: every scalar column goes through one
     * OsObjectBuilder and createNewObject, a proxy for the row is cached, and then the lists and
     * the theme link are filled. Linked items are reused from the cache or copied through their
     * class's copyOrUpdate. Returns the new proxy, or the cached one if newObject was already
     * copied.
     */
    public static com.cylelix.lom.data.model.realm.RealmLearner copy(Realm realm, RealmLearnerColumnInfo columnInfo, com.cylelix.lom.data.model.realm.RealmLearner newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.cylelix.lom.data.model.realm.RealmLearner) cachedRealmObject;
        }

        // Reads the source through the interface, for plain model objects and proxies from another
        // Realm file alike.
        com_cylelix_lom_data_model_realm_RealmLearnerRealmProxyInterface realmObjectSource = (com_cylelix_lom_data_model_realm_RealmLearnerRealmProxyInterface) newObject;
        Table table = realm.getTable(com.cylelix.lom.data.model.realm.RealmLearner.class);
        // Collects the scalar values by column index so the row is created with all of them in one
        // createNewObject call.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.firstnameIndex, realmObjectSource.realmGet$firstname());
        // A null string is passed through as is and stored as null; the primitive getters cannot
        // yield null.
        builder.addString(columnInfo.metadataIndex, realmObjectSource.realmGet$metadata());
        builder.addInteger(columnInfo.openBadgesStatusIndex, realmObjectSource.realmGet$openBadgesStatus());
        builder.addInteger(columnInfo.lastLaunchIndex, realmObjectSource.realmGet$lastLaunch());
        builder.addBoolean(columnInfo.userNotifiedOfAvatarConfigurationOnLiveIndex, realmObjectSource.realmGet$userNotifiedOfAvatarConfigurationOnLive());
        builder.addInteger(columnInfo.pushHourIndex, realmObjectSource.realmGet$pushHour());
        builder.addString(columnInfo.loginIndex, realmObjectSource.realmGet$login());
        builder.addString(columnInfo.titleIndex, realmObjectSource.realmGet$title());
        builder.addString(columnInfo.uidIndex, realmObjectSource.realmGet$uid());
        builder.addDouble(columnInfo.studiousnessIndex, realmObjectSource.realmGet$studiousness());
        builder.addBoolean(columnInfo.userNotifiedOfOpenBadgesSyncErrorIndex, realmObjectSource.realmGet$userNotifiedOfOpenBadgesSyncError());
        builder.addString(columnInfo.defaultLanguageCodeIndex, realmObjectSource.realmGet$defaultLanguageCode());
        builder.addBoolean(columnInfo.sandboxTesterIndex, realmObjectSource.realmGet$sandboxTester());
        builder.addInteger(columnInfo.lastPushRefreshTimestampIndex, realmObjectSource.realmGet$lastPushRefreshTimestamp());
        builder.addString(columnInfo.emailIndex, realmObjectSource.realmGet$email());
        builder.addString(columnInfo.debugIndex, realmObjectSource.realmGet$debug());
        builder.addBoolean(columnInfo.userNotifiedWrongPlatformVersionIndex, realmObjectSource.realmGet$userNotifiedWrongPlatformVersion());
        builder.addDouble(columnInfo.overallTimeSpentIndex, realmObjectSource.realmGet$overallTimeSpent());
        builder.addString(columnInfo.pushTokenIndex, realmObjectSource.realmGet$pushToken());
        builder.addString(columnInfo.lastnameIndex, realmObjectSource.realmGet$lastname());
        builder.addBoolean(columnInfo.googleAnalyticsOptOutIndex, realmObjectSource.realmGet$googleAnalyticsOptOut());
        builder.addInteger(columnInfo.firstLaunchIndex, realmObjectSource.realmGet$firstLaunch());
        builder.addString(columnInfo.defaultSubtitlesLanguageCodeIndex, realmObjectSource.realmGet$defaultSubtitlesLanguageCode());
        builder.addInteger(columnInfo.completedTrainingsIndex, realmObjectSource.realmGet$completedTrainings());
        builder.addString(columnInfo.avatarImageIndex, realmObjectSource.realmGet$avatarImage());
        builder.addString(columnInfo.userFriendsIndex, realmObjectSource.realmGet$userFriends());
        builder.addInteger(columnInfo.totalPointsIndex, realmObjectSource.realmGet$totalPoints());
        builder.addBoolean(columnInfo.loginCompleteIndex, realmObjectSource.realmGet$loginComplete());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        // newProxyInstance wraps the created row with defaults off; the link fields below are
        // written through this proxy's managed getters and setters.
        com_cylelix_lom_data_model_realm_RealmLearnerRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        RealmList<com.cylelix.lom.data.model.realm.RealmTraining> trainingsList = realmObjectSource.realmGet$trainings();
        // A null source list leaves the new row's list empty; otherwise the list is cleared and
        // refilled in source order.
        if (trainingsList != null) {
            RealmList<com.cylelix.lom.data.model.realm.RealmTraining> trainingsRealmList = realmObjectCopy.realmGet$trainings();
            trainingsRealmList.clear();
            for (int i = 0; i < trainingsList.size(); i++) {
                com.cylelix.lom.data.model.realm.RealmTraining _item = trainingsList.get(i);
                // Items already copied during this operation, including ones reached through other
                // links, are linked to their existing copy instead of being copied again.
                com.cylelix.lom.data.model.realm.RealmTraining trainingsItem = (com.cylelix.lom.data.model.realm.RealmTraining) cache.get(_item);
                if (trainingsItem != null) {
                    trainingsRealmList.add(trainingsItem);
                } else {
                    // Other items go through RealmTraining's copyOrUpdate with that class's column
                    // info from the schema, sharing cache, update and flags.
                    trainingsRealmList.add(com_cylelix_lom_data_model_realm_RealmTrainingRealmProxy.copyOrUpdate(realm, (com_cylelix_lom_data_model_realm_RealmTrainingRealmProxy.RealmTrainingColumnInfo) realm.getSchema().getColumnInfo(com.cylelix.lom.data.model.realm.RealmTraining.class), _item, update, cache, flags));
                }
            }
        }
        RealmList<com.cylelix.lom.data.model.realm.RealmBadge> badgesList = realmObjectSource.realmGet$badges();
        if (badgesList != null) {
            RealmList<com.cylelix.lom.data.model.realm.RealmBadge> badgesRealmList = realmObjectCopy.realmGet$badges();
            badgesRealmList.clear();
            for (int i = 0; i < badgesList.size(); i++) {
                com.cylelix.lom.data.model.realm.RealmBadge _item = badgesList.get(i);
                com.cylelix.lom.data.model.realm.RealmBadge badgesItem = (com.cylelix.lom.data.model.realm.RealmBadge) cache.get(_item);
                if (badgesItem != null) {
                    badgesRealmList.add(badgesItem);
                } else {
                    // Uncached badges are copied through RealmBadge's copyOrUpdate with the same
                    // shared cache.
                    badgesRealmList.add(com_cylelix_lom_data_model_realm_RealmBadgeRealmProxy.copyOrUpdate(realm, (com_cylelix_lom_data_model_realm_RealmBadgeRealmProxy.RealmBadgeColumnInfo) realm.getSchema().getColumnInfo(com.cylelix.lom.data.model.realm.RealmBadge.class), _item, update, cache, flags));
                }
            }
        }
        RealmList<com.cylelix.lom.data.model.realm.RealmLearnerActivity> learnerActivitiesList = realmObjectSource.realmGet$learnerActivities();
        if (learnerActivitiesList != null) {
            RealmList<com.cylelix.lom.data.model.realm.RealmLearnerActivity> learnerActivitiesRealmList = realmObjectCopy.realmGet$learnerActivities();
            learnerActivitiesRealmList.clear();
            for (int i = 0; i < learnerActivitiesList.size(); i++) {
                com.cylelix.lom.data.model.realm.RealmLearnerActivity _item = learnerActivitiesList.get(i);
                com.cylelix.lom.data.model.realm.RealmLearnerActivity learnerActivitiesItem = (com.cylelix.lom.data.model.realm.RealmLearnerActivity) cache.get(_item);
                if (learnerActivitiesItem != null) {
                    learnerActivitiesRealmList.add(learnerActivitiesItem);
                } else {
                    // Uncached activities are copied through RealmLearnerActivity's copyOrUpdate
                    // with the same shared cache.
                    learnerActivitiesRealmList.add(com_cylelix_lom_data_model_realm_RealmLearnerActivityRealmProxy.copyOrUpdate(realm, (com_cylelix_lom_data_model_realm_RealmLearnerActivityRealmProxy.RealmLearnerActivityColumnInfo) realm.getSchema().getColumnInfo(com.cylelix.lom.data.model.realm.RealmLearnerActivity.class), _item, update, cache, flags));
                }
            }
        }

        com.cylelix.lom.data.model.realm.RealmTheme currentThemeObj = realmObjectSource.realmGet$currentTheme();
        // A null source theme is written as a null link on the copy.
        if (currentThemeObj == null) {
            realmObjectCopy.realmSet$currentTheme(null);
        } else {
            com.cylelix.lom.data.model.realm.RealmTheme cachecurrentTheme = (com.cylelix.lom.data.model.realm.RealmTheme) cache.get(currentThemeObj);
            if (cachecurrentTheme != null) {
                realmObjectCopy.realmSet$currentTheme(cachecurrentTheme);
            } else {
                // An uncached theme is copied through RealmTheme's copyOrUpdate and then linked.
                realmObjectCopy.realmSet$currentTheme(com_cylelix_lom_data_model_realm_RealmThemeRealmProxy.copyOrUpdate(realm, (com_cylelix_lom_data_model_realm_RealmThemeRealmProxy.RealmThemeColumnInfo) realm.getSchema().getColumnInfo(com.cylelix.lom.data.model.realm.RealmTheme.class), currentThemeObj, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes object into a new row through native table calls without creating a proxy, and
     * returns that row's index; an object already managed by this same Realm file returns its
     * existing index instead. Null strings are not written, so those columns keep what the new row
     * starts with. Linked objects are inserted recursively unless cache already holds their row
     * index.
     */
    public static long insert(Realm realm, com.cylelix.lom.data.model.realm.RealmLearner object, Map<RealmModel,Long> cache) {
        // The object counts as already stored only when it is a proxy whose Realm is set and has
        // the same path as realm.
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.cylelix.lom.data.model.realm.RealmLearner.class);
        long tableNativePtr = table.getNativePtr();
        RealmLearnerColumnInfo columnInfo = (RealmLearnerColumnInfo) realm.getSchema().getColumnInfo(com.cylelix.lom.data.model.realm.RealmLearner.class);
        // A new row is created for every object not already in this Realm; nothing looks up an
        // existing learner.
        long rowIndex = OsObject.createRow(table);
        // Cached before any linked object is inserted, so a chain of links that leads back to
        // object reuses rowIndex instead of inserting it again.
        cache.put(object, rowIndex);
        com_cylelix_lom_data_model_realm_RealmLearnerRealmProxyInterface realmObjectSource = (com_cylelix_lom_data_model_realm_RealmLearnerRealmProxyInterface) object;
        String realmGet$firstname = realmObjectSource.realmGet$firstname();
        // Null strings are skipped rather than written as null, unlike insertOrUpdate.
        if (realmGet$firstname != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.firstnameIndex, rowIndex, realmGet$firstname, false);
        }
        String realmGet$metadata = realmObjectSource.realmGet$metadata();
        if (realmGet$metadata != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.metadataIndex, rowIndex, realmGet$metadata, false);
        }
        // The trailing false on each native setter marks the write as not being a default value.
        Table.nativeSetLong(tableNativePtr, columnInfo.openBadgesStatusIndex, rowIndex, realmObjectSource.realmGet$openBadgesStatus(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.lastLaunchIndex, rowIndex, realmObjectSource.realmGet$lastLaunch(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.userNotifiedOfAvatarConfigurationOnLiveIndex, rowIndex, realmObjectSource.realmGet$userNotifiedOfAvatarConfigurationOnLive(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.pushHourIndex, rowIndex, realmObjectSource.realmGet$pushHour(), false);
        String realmGet$login = realmObjectSource.realmGet$login();
        if (realmGet$login != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.loginIndex, rowIndex, realmGet$login, false);
        }
        String realmGet$title = realmObjectSource.realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
        }
        String realmGet$uid = realmObjectSource.realmGet$uid();
        if (realmGet$uid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.uidIndex, rowIndex, realmGet$uid, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.studiousnessIndex, rowIndex, realmObjectSource.realmGet$studiousness(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.userNotifiedOfOpenBadgesSyncErrorIndex, rowIndex, realmObjectSource.realmGet$userNotifiedOfOpenBadgesSyncError(), false);
        String realmGet$defaultLanguageCode = realmObjectSource.realmGet$defaultLanguageCode();
        if (realmGet$defaultLanguageCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.defaultLanguageCodeIndex, rowIndex, realmGet$defaultLanguageCode, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.sandboxTesterIndex, rowIndex, realmObjectSource.realmGet$sandboxTester(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.lastPushRefreshTimestampIndex, rowIndex, realmObjectSource.realmGet$lastPushRefreshTimestamp(), false);
        String realmGet$email = realmObjectSource.realmGet$email();
        if (realmGet$email != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.emailIndex, rowIndex, realmGet$email, false);
        }
        String realmGet$debug = realmObjectSource.realmGet$debug();
        if (realmGet$debug != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.debugIndex, rowIndex, realmGet$debug, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.userNotifiedWrongPlatformVersionIndex, rowIndex, realmObjectSource.realmGet$userNotifiedWrongPlatformVersion(), false);

        RealmList<com.cylelix.lom.data.model.realm.RealmTraining> realmGet$trainings = realmObjectSource.realmGet$trainings();
        // A null list writes nothing. Otherwise each item's row index comes from cache or from
        // RealmTraining's insert and is appended in order to the new row's list.
        if (realmGet$trainings != null) {
            // Opens the list column of the new row for appending.
            OsList osList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.trainingsIndex);
            for (com.cylelix.lom.data.model.realm.RealmTraining trainingsItem : realmGet$trainings) {
                Long cacheItemIndextrainings = cache.get(trainingsItem);
                if (cacheItemIndextrainings == null) {
                    // Inserting an uncached item adds its row index to cache, so a repeat of the
                    // same item later in the list reuses that row.
                    cacheItemIndextrainings = com_cylelix_lom_data_model_realm_RealmTrainingRealmProxy.insert(realm, trainingsItem, cache);
                }
                osList.addRow(cacheItemIndextrainings);
            }
        }

        Table.nativeSetDouble(tableNativePtr, columnInfo.overallTimeSpentIndex, rowIndex, realmObjectSource.realmGet$overallTimeSpent(), false);
        String realmGet$pushToken = realmObjectSource.realmGet$pushToken();
        if (realmGet$pushToken != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pushTokenIndex, rowIndex, realmGet$pushToken, false);
        }
        String realmGet$lastname = realmObjectSource.realmGet$lastname();
        if (realmGet$lastname != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastnameIndex, rowIndex, realmGet$lastname, false);
        }

        RealmList<com.cylelix.lom.data.model.realm.RealmBadge> realmGet$badges = realmObjectSource.realmGet$badges();
        if (realmGet$badges != null) {
            OsList osList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.badgesIndex);
            for (com.cylelix.lom.data.model.realm.RealmBadge badgesItem : realmGet$badges) {
                Long cacheItemIndexbadges = cache.get(badgesItem);
                if (cacheItemIndexbadges == null) {
                    cacheItemIndexbadges = com_cylelix_lom_data_model_realm_RealmBadgeRealmProxy.insert(realm, badgesItem, cache);
                }
                osList.addRow(cacheItemIndexbadges);
            }
        }

        Table.nativeSetBoolean(tableNativePtr, columnInfo.googleAnalyticsOptOutIndex, rowIndex, realmObjectSource.realmGet$googleAnalyticsOptOut(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.firstLaunchIndex, rowIndex, realmObjectSource.realmGet$firstLaunch(), false);
        String realmGet$defaultSubtitlesLanguageCode = realmObjectSource.realmGet$defaultSubtitlesLanguageCode();
        if (realmGet$defaultSubtitlesLanguageCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.defaultSubtitlesLanguageCodeIndex, rowIndex, realmGet$defaultSubtitlesLanguageCode, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.completedTrainingsIndex, rowIndex, realmObjectSource.realmGet$completedTrainings(), false);
        String realmGet$avatarImage = realmObjectSource.realmGet$avatarImage();
        if (realmGet$avatarImage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.avatarImageIndex, rowIndex, realmGet$avatarImage, false);
        }
        String realmGet$userFriends = realmObjectSource.realmGet$userFriends();
        if (realmGet$userFriends != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userFriendsIndex, rowIndex, realmGet$userFriends, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.totalPointsIndex, rowIndex, realmObjectSource.realmGet$totalPoints(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.loginCompleteIndex, rowIndex, realmObjectSource.realmGet$loginComplete(), false);

        RealmList<com.cylelix.lom.data.model.realm.RealmLearnerActivity> realmGet$learnerActivities = realmObjectSource.realmGet$learnerActivities();
        if (realmGet$learnerActivities != null) {
            OsList osList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.learnerActivitiesIndex);
            for (com.cylelix.lom.data.model.realm.RealmLearnerActivity learnerActivitiesItem : realmGet$learnerActivities) {
                Long cacheItemIndexlearnerActivities = cache.get(learnerActivitiesItem);
                if (cacheItemIndexlearnerActivities == null) {
                    cacheItemIndexlearnerActivities = com_cylelix_lom_data_model_realm_RealmLearnerActivityRealmProxy.insert(realm, learnerActivitiesItem, cache);
                }
                osList.addRow(cacheItemIndexlearnerActivities);
            }
        }

        com.cylelix.lom.data.model.realm.RealmTheme currentThemeObj = realmObjectSource.realmGet$currentTheme();
        // A null theme leaves the link as created; otherwise the learner links to the theme's
        // cached or newly inserted row.
        if (currentThemeObj != null) {
            Long cacheItemIndexcurrentTheme = cache.get(currentThemeObj);
            if (cacheItemIndexcurrentTheme == null) {
                cacheItemIndexcurrentTheme = com_cylelix_lom_data_model_realm_RealmThemeRealmProxy.insert(realm, currentThemeObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.currentThemeIndex, rowIndex, cacheItemIndexcurrentTheme, false);
        }
        return rowIndex;
    }

    /**
     * Inserts each learner from objects with the same per-field writes as the single-object
     * insert, looking up the table, its native pointer and column info once for the whole batch.
     * Nothing is returned; the row index of every processed learner is left in cache.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.cylelix.lom.data.model.realm.RealmLearner.class);
        long tableNativePtr = table.getNativePtr();
        RealmLearnerColumnInfo columnInfo = (RealmLearnerColumnInfo) realm.getSchema().getColumnInfo(com.cylelix.lom.data.model.realm.RealmLearner.class);
        com.cylelix.lom.data.model.realm.RealmLearner object = null;
        while (objects.hasNext()) {
            object = (com.cylelix.lom.data.model.realm.RealmLearner) objects.next();
            // Objects already in cache, such as a duplicate earlier in the iterator or one
            // inserted through another object's link, are skipped.
            if(cache.containsKey(object)) {
                continue;
            }
            // Managed objects of this same Realm file are recorded with their current row index,
            // so later links to them point at the existing row.
            if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            // Every remaining object gets a new row, cached at once so that links leading back to
            // it reuse the row.
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            com_cylelix_lom_data_model_realm_RealmLearnerRealmProxyInterface realmObjectSource = (com_cylelix_lom_data_model_realm_RealmLearnerRealmProxyInterface) object;
            String realmGet$firstname = realmObjectSource.realmGet$firstname();
            if (realmGet$firstname != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.firstnameIndex, rowIndex, realmGet$firstname, false);
            }
            String realmGet$metadata = realmObjectSource.realmGet$metadata();
            if (realmGet$metadata != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.metadataIndex, rowIndex, realmGet$metadata, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.openBadgesStatusIndex, rowIndex, realmObjectSource.realmGet$openBadgesStatus(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.lastLaunchIndex, rowIndex, realmObjectSource.realmGet$lastLaunch(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.userNotifiedOfAvatarConfigurationOnLiveIndex, rowIndex, realmObjectSource.realmGet$userNotifiedOfAvatarConfigurationOnLive(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.pushHourIndex, rowIndex, realmObjectSource.realmGet$pushHour(), false);
            String realmGet$login = realmObjectSource.realmGet$login();
            if (realmGet$login != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.loginIndex, rowIndex, realmGet$login, false);
            }
            String realmGet$title = realmObjectSource.realmGet$title();
            if (realmGet$title != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
            }
            String realmGet$uid = realmObjectSource.realmGet$uid();
            if (realmGet$uid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.uidIndex, rowIndex, realmGet$uid, false);
            }
            Table.nativeSetDouble(tableNativePtr, columnInfo.studiousnessIndex, rowIndex, realmObjectSource.realmGet$studiousness(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.userNotifiedOfOpenBadgesSyncErrorIndex, rowIndex, realmObjectSource.realmGet$userNotifiedOfOpenBadgesSyncError(), false);
            String realmGet$defaultLanguageCode = realmObjectSource.realmGet$defaultLanguageCode();
            if (realmGet$defaultLanguageCode != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.defaultLanguageCodeIndex, rowIndex, realmGet$defaultLanguageCode, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.sandboxTesterIndex, rowIndex, realmObjectSource.realmGet$sandboxTester(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.lastPushRefreshTimestampIndex, rowIndex, realmObjectSource.realmGet$lastPushRefreshTimestamp(), false);
            String realmGet$email = realmObjectSource.realmGet$email();
            if (realmGet$email != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.emailIndex, rowIndex, realmGet$email, false);
            }
            String realmGet$debug = realmObjectSource.realmGet$debug();
            if (realmGet$debug != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.debugIndex, rowIndex, realmGet$debug, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.userNotifiedWrongPlatformVersionIndex, rowIndex, realmObjectSource.realmGet$userNotifiedWrongPlatformVersion(), false);

            RealmList<com.cylelix.lom.data.model.realm.RealmTraining> realmGet$trainings = realmObjectSource.realmGet$trainings();
            if (realmGet$trainings != null) {
                OsList osList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.trainingsIndex);
                for (com.cylelix.lom.data.model.realm.RealmTraining trainingsItem : realmGet$trainings) {
                    Long cacheItemIndextrainings = cache.get(trainingsItem);
                    if (cacheItemIndextrainings == null) {
                        cacheItemIndextrainings = com_cylelix_lom_data_model_realm_RealmTrainingRealmProxy.insert(realm, trainingsItem, cache);
                    }
                    osList.addRow(cacheItemIndextrainings);
                }
            }

            Table.nativeSetDouble(tableNativePtr, columnInfo.overallTimeSpentIndex, rowIndex, realmObjectSource.realmGet$overallTimeSpent(), false);
            String realmGet$pushToken = realmObjectSource.realmGet$pushToken();
            if (realmGet$pushToken != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.pushTokenIndex, rowIndex, realmGet$pushToken, false);
            }
            String realmGet$lastname = realmObjectSource.realmGet$lastname();
            if (realmGet$lastname != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.lastnameIndex, rowIndex, realmGet$lastname, false);
            }

            RealmList<com.cylelix.lom.data.model.realm.RealmBadge> realmGet$badges = realmObjectSource.realmGet$badges();
            if (realmGet$badges != null) {
                OsList osList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.badgesIndex);
                for (com.cylelix.lom.data.model.realm.RealmBadge badgesItem : realmGet$badges) {
                    Long cacheItemIndexbadges = cache.get(badgesItem);
                    if (cacheItemIndexbadges == null) {
                        cacheItemIndexbadges = com_cylelix_lom_data_model_realm_RealmBadgeRealmProxy.insert(realm, badgesItem, cache);
                    }
                    osList.addRow(cacheItemIndexbadges);
                }
            }

            Table.nativeSetBoolean(tableNativePtr, columnInfo.googleAnalyticsOptOutIndex, rowIndex, realmObjectSource.realmGet$googleAnalyticsOptOut(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.firstLaunchIndex, rowIndex, realmObjectSource.realmGet$firstLaunch(), false);
            String realmGet$defaultSubtitlesLanguageCode = realmObjectSource.realmGet$defaultSubtitlesLanguageCode();
            if (realmGet$defaultSubtitlesLanguageCode != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.defaultSubtitlesLanguageCodeIndex, rowIndex, realmGet$defaultSubtitlesLanguageCode, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.completedTrainingsIndex, rowIndex, realmObjectSource.realmGet$completedTrainings(), false);
            String realmGet$avatarImage = realmObjectSource.realmGet$avatarImage();
            if (realmGet$avatarImage != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.avatarImageIndex, rowIndex, realmGet$avatarImage, false);
            }
            String realmGet$userFriends = realmObjectSource.realmGet$userFriends();
            if (realmGet$userFriends != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.userFriendsIndex, rowIndex, realmGet$userFriends, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.totalPointsIndex, rowIndex, realmObjectSource.realmGet$totalPoints(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.loginCompleteIndex, rowIndex, realmObjectSource.realmGet$loginComplete(), false);

            RealmList<com.cylelix.lom.data.model.realm.RealmLearnerActivity> realmGet$learnerActivities = realmObjectSource.realmGet$learnerActivities();
            if (realmGet$learnerActivities != null) {
                OsList osList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.learnerActivitiesIndex);
                for (com.cylelix.lom.data.model.realm.RealmLearnerActivity learnerActivitiesItem : realmGet$learnerActivities) {
                    Long cacheItemIndexlearnerActivities = cache.get(learnerActivitiesItem);
                    if (cacheItemIndexlearnerActivities == null) {
                        cacheItemIndexlearnerActivities = com_cylelix_lom_data_model_realm_RealmLearnerActivityRealmProxy.insert(realm, learnerActivitiesItem, cache);
                    }
                    osList.addRow(cacheItemIndexlearnerActivities);
                }
            }

            com.cylelix.lom.data.model.realm.RealmTheme currentThemeObj = realmObjectSource.realmGet$currentTheme();
            if (currentThemeObj != null) {
                Long cacheItemIndexcurrentTheme = cache.get(currentThemeObj);
                if (cacheItemIndexcurrentTheme == null) {
                    cacheItemIndexcurrentTheme = com_cylelix_lom_data_model_realm_RealmThemeRealmProxy.insert(realm, currentThemeObj, cache);
                }
                // Links through table.setLink rather than Table.nativeSetLink, with the same false
                // default flag.
                table.setLink(columnInfo.currentThemeIndex, rowIndex, cacheItemIndexcurrentTheme, false);
            }
        }
    }

    /**
     * Same flow as insert, but every nullable column is written explicitly, null included, the
     * list columns are rewritten, and a missing theme clears the link. Like insert, it creates a
     * new row for any object not managed by this Realm; linked objects go through their classes'
     * insertOrUpdate.
     */
    public static long insertOrUpdate(Realm realm, com.cylelix.lom.data.model.realm.RealmLearner object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.cylelix.lom.data.model.realm.RealmLearner.class);
        long tableNativePtr = table.getNativePtr();
        RealmLearnerColumnInfo columnInfo = (RealmLearnerColumnInfo) realm.getSchema().getColumnInfo(com.cylelix.lom.data.model.realm.RealmLearner.class);
        // No row is matched by content; a new row is created just as in insert.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        com_cylelix_lom_data_model_realm_RealmLearnerRealmProxyInterface realmObjectSource = (com_cylelix_lom_data_model_realm_RealmLearnerRealmProxyInterface) object;
        String realmGet$firstname = realmObjectSource.realmGet$firstname();
        if (realmGet$firstname != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.firstnameIndex, rowIndex, realmGet$firstname, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.firstnameIndex, rowIndex, false);
        }
        String realmGet$metadata = realmObjectSource.realmGet$metadata();
        if (realmGet$metadata != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.metadataIndex, rowIndex, realmGet$metadata, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.metadataIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.openBadgesStatusIndex, rowIndex, realmObjectSource.realmGet$openBadgesStatus(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.lastLaunchIndex, rowIndex, realmObjectSource.realmGet$lastLaunch(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.userNotifiedOfAvatarConfigurationOnLiveIndex, rowIndex, realmObjectSource.realmGet$userNotifiedOfAvatarConfigurationOnLive(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.pushHourIndex, rowIndex, realmObjectSource.realmGet$pushHour(), false);
        String realmGet$login = realmObjectSource.realmGet$login();
        if (realmGet$login != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.loginIndex, rowIndex, realmGet$login, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.loginIndex, rowIndex, false);
        }
        String realmGet$title = realmObjectSource.realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
        }
        String realmGet$uid = realmObjectSource.realmGet$uid();
        if (realmGet$uid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.uidIndex, rowIndex, realmGet$uid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.uidIndex, rowIndex, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.studiousnessIndex, rowIndex, realmObjectSource.realmGet$studiousness(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.userNotifiedOfOpenBadgesSyncErrorIndex, rowIndex, realmObjectSource.realmGet$userNotifiedOfOpenBadgesSyncError(), false);
        String realmGet$defaultLanguageCode = realmObjectSource.realmGet$defaultLanguageCode();
        if (realmGet$defaultLanguageCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.defaultLanguageCodeIndex, rowIndex, realmGet$defaultLanguageCode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.defaultLanguageCodeIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.sandboxTesterIndex, rowIndex, realmObjectSource.realmGet$sandboxTester(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.lastPushRefreshTimestampIndex, rowIndex, realmObjectSource.realmGet$lastPushRefreshTimestamp(), false);
        String realmGet$email = realmObjectSource.realmGet$email();
        if (realmGet$email != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.emailIndex, rowIndex, realmGet$email, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.emailIndex, rowIndex, false);
        }
        String realmGet$debug = realmObjectSource.realmGet$debug();
        if (realmGet$debug != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.debugIndex, rowIndex, realmGet$debug, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.debugIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.userNotifiedWrongPlatformVersionIndex, rowIndex, realmObjectSource.realmGet$userNotifiedWrongPlatformVersion(), false);

        // Opened before the source list is read so that the two sizes can be compared.
        OsList trainingsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.trainingsIndex);
        RealmList<com.cylelix.lom.data.model.realm.RealmTraining> trainingsList = realmObjectSource.realmGet$trainings();
        // A freshly created row's list is empty, so this per-index branch runs only when the
        // source list is empty too; any other list goes through removeAll and addRow below.
        if (trainingsList != null && trainingsList.size() == trainingsOsList.size()) {
            int objectsCount = trainingsList.size();
            for (int i = 0; i < objectsCount; i++) {
                com.cylelix.lom.data.model.realm.RealmTraining trainingsItem = trainingsList.get(i);
                Long cacheItemIndextrainings = cache.get(trainingsItem);
                if (cacheItemIndextrainings == null) {
                    cacheItemIndextrainings = com_cylelix_lom_data_model_realm_RealmTrainingRealmProxy.insertOrUpdate(realm, trainingsItem, cache);
                }
                trainingsOsList.setRow(i, cacheItemIndextrainings);
            }
        } else {
            // A null source list ends as an empty list.
            trainingsOsList.removeAll();
            if (trainingsList != null) {
                for (com.cylelix.lom.data.model.realm.RealmTraining trainingsItem : trainingsList) {
                    Long cacheItemIndextrainings = cache.get(trainingsItem);
                    if (cacheItemIndextrainings == null) {
                        cacheItemIndextrainings = com_cylelix_lom_data_model_realm_RealmTrainingRealmProxy.insertOrUpdate(realm, trainingsItem, cache);
                    }
                    trainingsOsList.addRow(cacheItemIndextrainings);
                }
            }
        }

        Table.nativeSetDouble(tableNativePtr, columnInfo.overallTimeSpentIndex, rowIndex, realmObjectSource.realmGet$overallTimeSpent(), false);
        String realmGet$pushToken = realmObjectSource.realmGet$pushToken();
        if (realmGet$pushToken != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pushTokenIndex, rowIndex, realmGet$pushToken, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pushTokenIndex, rowIndex, false);
        }
        String realmGet$lastname = realmObjectSource.realmGet$lastname();
        if (realmGet$lastname != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastnameIndex, rowIndex, realmGet$lastname, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lastnameIndex, rowIndex, false);
        }

        OsList badgesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.badgesIndex);
        RealmList<com.cylelix.lom.data.model.realm.RealmBadge> badgesList = realmObjectSource.realmGet$badges();
        if (badgesList != null && badgesList.size() == badgesOsList.size()) {
            int objectsCount = badgesList.size();
            for (int i = 0; i < objectsCount; i++) {
                com.cylelix.lom.data.model.realm.RealmBadge badgesItem = badgesList.get(i);
                Long cacheItemIndexbadges = cache.get(badgesItem);
                if (cacheItemIndexbadges == null) {
                    cacheItemIndexbadges = com_cylelix_lom_data_model_realm_RealmBadgeRealmProxy.insertOrUpdate(realm, badgesItem, cache);
                }
                badgesOsList.setRow(i, cacheItemIndexbadges);
            }
        } else {
            badgesOsList.removeAll();
            if (badgesList != null) {
                for (com.cylelix.lom.data.model.realm.RealmBadge badgesItem : badgesList) {
                    Long cacheItemIndexbadges = cache.get(badgesItem);
                    if (cacheItemIndexbadges == null) {
                        cacheItemIndexbadges = com_cylelix_lom_data_model_realm_RealmBadgeRealmProxy.insertOrUpdate(realm, badgesItem, cache);
                    }
                    badgesOsList.addRow(cacheItemIndexbadges);
                }
            }
        }

        Table.nativeSetBoolean(tableNativePtr, columnInfo.googleAnalyticsOptOutIndex, rowIndex, realmObjectSource.realmGet$googleAnalyticsOptOut(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.firstLaunchIndex, rowIndex, realmObjectSource.realmGet$firstLaunch(), false);
        String realmGet$defaultSubtitlesLanguageCode = realmObjectSource.realmGet$defaultSubtitlesLanguageCode();
        if (realmGet$defaultSubtitlesLanguageCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.defaultSubtitlesLanguageCodeIndex, rowIndex, realmGet$defaultSubtitlesLanguageCode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.defaultSubtitlesLanguageCodeIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.completedTrainingsIndex, rowIndex, realmObjectSource.realmGet$completedTrainings(), false);
        String realmGet$avatarImage = realmObjectSource.realmGet$avatarImage();
        if (realmGet$avatarImage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.avatarImageIndex, rowIndex, realmGet$avatarImage, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.avatarImageIndex, rowIndex, false);
        }
        String realmGet$userFriends = realmObjectSource.realmGet$userFriends();
        if (realmGet$userFriends != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userFriendsIndex, rowIndex, realmGet$userFriends, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.userFriendsIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.totalPointsIndex, rowIndex, realmObjectSource.realmGet$totalPoints(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.loginCompleteIndex, rowIndex, realmObjectSource.realmGet$loginComplete(), false);

        OsList learnerActivitiesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.learnerActivitiesIndex);
        RealmList<com.cylelix.lom.data.model.realm.RealmLearnerActivity> learnerActivitiesList = realmObjectSource.realmGet$learnerActivities();
        if (learnerActivitiesList != null && learnerActivitiesList.size() == learnerActivitiesOsList.size()) {
            int objectsCount = learnerActivitiesList.size();
            for (int i = 0; i < objectsCount; i++) {
                com.cylelix.lom.data.model.realm.RealmLearnerActivity learnerActivitiesItem = learnerActivitiesList.get(i);
                Long cacheItemIndexlearnerActivities = cache.get(learnerActivitiesItem);
                if (cacheItemIndexlearnerActivities == null) {
                    cacheItemIndexlearnerActivities = com_cylelix_lom_data_model_realm_RealmLearnerActivityRealmProxy.insertOrUpdate(realm, learnerActivitiesItem, cache);
                }
                learnerActivitiesOsList.setRow(i, cacheItemIndexlearnerActivities);
            }
        } else {
            learnerActivitiesOsList.removeAll();
            if (learnerActivitiesList != null) {
                for (com.cylelix.lom.data.model.realm.RealmLearnerActivity learnerActivitiesItem : learnerActivitiesList) {
                    Long cacheItemIndexlearnerActivities = cache.get(learnerActivitiesItem);
                    if (cacheItemIndexlearnerActivities == null) {
                        cacheItemIndexlearnerActivities = com_cylelix_lom_data_model_realm_RealmLearnerActivityRealmProxy.insertOrUpdate(realm, learnerActivitiesItem, cache);
                    }
                    learnerActivitiesOsList.addRow(cacheItemIndexlearnerActivities);
                }
            }
        }

        com.cylelix.lom.data.model.realm.RealmTheme currentThemeObj = realmObjectSource.realmGet$currentTheme();
        if (currentThemeObj != null) {
            Long cacheItemIndexcurrentTheme = cache.get(currentThemeObj);
            if (cacheItemIndexcurrentTheme == null) {
                cacheItemIndexcurrentTheme = com_cylelix_lom_data_model_realm_RealmThemeRealmProxy.insertOrUpdate(realm, currentThemeObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.currentThemeIndex, rowIndex, cacheItemIndexcurrentTheme, false);
        } else {
            // No theme: the link is cleared explicitly instead of being left as created.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.currentThemeIndex, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate: one table and column-info lookup, then for each learner the
     * cache and same-Realm checks of the batch insert, followed by the explicit-null writes and
     * list rewrites of the single insertOrUpdate.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.cylelix.lom.data.model.realm.RealmLearner.class);
        long tableNativePtr = table.getNativePtr();
        RealmLearnerColumnInfo columnInfo = (RealmLearnerColumnInfo) realm.getSchema().getColumnInfo(com.cylelix.lom.data.model.realm.RealmLearner.class);
        com.cylelix.lom.data.model.realm.RealmLearner object = null;
        while (objects.hasNext()) {
            object = (com.cylelix.lom.data.model.realm.RealmLearner) objects.next();
            // Learners already in cache from this batch or from earlier links are not written
            // again.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy
                    && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            // Every remaining learner gets a new row, cached before any of its links are written.
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            com_cylelix_lom_data_model_realm_RealmLearnerRealmProxyInterface realmObjectSource = (com_cylelix_lom_data_model_realm_RealmLearnerRealmProxyInterface) object;
            String realmGet$firstname = realmObjectSource.realmGet$firstname();
            if (realmGet$firstname != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.firstnameIndex, rowIndex, realmGet$firstname, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.firstnameIndex, rowIndex, false);
            }
            String realmGet$metadata = realmObjectSource.realmGet$metadata();
            if (realmGet$metadata != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.metadataIndex, rowIndex, realmGet$metadata, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.metadataIndex, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.openBadgesStatusIndex, rowIndex, realmObjectSource.realmGet$openBadgesStatus(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.lastLaunchIndex, rowIndex, realmObjectSource.realmGet$lastLaunch(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.userNotifiedOfAvatarConfigurationOnLiveIndex, rowIndex, realmObjectSource.realmGet$userNotifiedOfAvatarConfigurationOnLive(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.pushHourIndex, rowIndex, realmObjectSource.realmGet$pushHour(), false);
            String realmGet$login = realmObjectSource.realmGet$login();
            if (realmGet$login != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.loginIndex, rowIndex, realmGet$login, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.loginIndex, rowIndex, false);
            }
            String realmGet$title = realmObjectSource.realmGet$title();
            if (realmGet$title != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
            }
            String realmGet$uid = realmObjectSource.realmGet$uid();
            if (realmGet$uid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.uidIndex, rowIndex, realmGet$uid, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.uidIndex, rowIndex, false);
            }
            Table.nativeSetDouble(tableNativePtr, columnInfo.studiousnessIndex, rowIndex, realmObjectSource.realmGet$studiousness(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.userNotifiedOfOpenBadgesSyncErrorIndex, rowIndex, realmObjectSource.realmGet$userNotifiedOfOpenBadgesSyncError(), false);
            String realmGet$defaultLanguageCode = realmObjectSource.realmGet$defaultLanguageCode();
            if (realmGet$defaultLanguageCode != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.defaultLanguageCodeIndex, rowIndex, realmGet$defaultLanguageCode, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.defaultLanguageCodeIndex, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.sandboxTesterIndex, rowIndex, realmObjectSource.realmGet$sandboxTester(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.lastPushRefreshTimestampIndex, rowIndex, realmObjectSource.realmGet$lastPushRefreshTimestamp(), false);
            String realmGet$email = realmObjectSource.realmGet$email();
            if (realmGet$email != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.emailIndex, rowIndex, realmGet$email, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.emailIndex, rowIndex, false);
            }
            String realmGet$debug = realmObjectSource.realmGet$debug();
            if (realmGet$debug != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.debugIndex, rowIndex, realmGet$debug, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.debugIndex, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.userNotifiedWrongPlatformVersionIndex, rowIndex, realmObjectSource.realmGet$userNotifiedWrongPlatformVersion(), false);

            // As in the single form, the new row's list starts empty, so only an empty source list
            // takes the equal-size branch.
            OsList trainingsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.trainingsIndex);
            RealmList<com.cylelix.lom.data.model.realm.RealmTraining> trainingsList = realmObjectSource.realmGet$trainings();
            if (trainingsList != null && trainingsList.size() == trainingsOsList.size()) {
                int objectsCount = trainingsList.size();
                for (int i = 0; i < objectsCount; i++) {
                    com.cylelix.lom.data.model.realm.RealmTraining trainingsItem = trainingsList.get(i);
                    Long cacheItemIndextrainings = cache.get(trainingsItem);
                    if (cacheItemIndextrainings == null) {
                        cacheItemIndextrainings = com_cylelix_lom_data_model_realm_RealmTrainingRealmProxy.insertOrUpdate(realm, trainingsItem, cache);
                    }
                    trainingsOsList.setRow(i, cacheItemIndextrainings);
                }
            } else {
                trainingsOsList.removeAll();
                if (trainingsList != null) {
                    for (com.cylelix.lom.data.model.realm.RealmTraining trainingsItem : trainingsList) {
                        Long cacheItemIndextrainings = cache.get(trainingsItem);
                        if (cacheItemIndextrainings == null) {
                            cacheItemIndextrainings = com_cylelix_lom_data_model_realm_RealmTrainingRealmProxy.insertOrUpdate(realm, trainingsItem, cache);
                        }
                        trainingsOsList.addRow(cacheItemIndextrainings);
                    }
                }
            }

            Table.nativeSetDouble(tableNativePtr, columnInfo.overallTimeSpentIndex, rowIndex, realmObjectSource.realmGet$overallTimeSpent(), false);
            String realmGet$pushToken = realmObjectSource.realmGet$pushToken();
            if (realmGet$pushToken != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.pushTokenIndex, rowIndex, realmGet$pushToken, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.pushTokenIndex, rowIndex, false);
            }
            String realmGet$lastname = realmObjectSource.realmGet$lastname();
            if (realmGet$lastname != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.lastnameIndex, rowIndex, realmGet$lastname, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.lastnameIndex, rowIndex, false);
            }

            OsList badgesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.badgesIndex);
            RealmList<com.cylelix.lom.data.model.realm.RealmBadge> badgesList = realmObjectSource.realmGet$badges();
            if (badgesList != null && badgesList.size() == badgesOsList.size()) {
                int objectsCount = badgesList.size();
                for (int i = 0; i < objectsCount; i++) {
                    com.cylelix.lom.data.model.realm.RealmBadge badgesItem = badgesList.get(i);
                    Long cacheItemIndexbadges = cache.get(badgesItem);
                    if (cacheItemIndexbadges == null) {
                        cacheItemIndexbadges = com_cylelix_lom_data_model_realm_RealmBadgeRealmProxy.insertOrUpdate(realm, badgesItem, cache);
                    }
                    badgesOsList.setRow(i, cacheItemIndexbadges);
                }
            } else {
                badgesOsList.removeAll();
                if (badgesList != null) {
                    for (com.cylelix.lom.data.model.realm.RealmBadge badgesItem : badgesList) {
                        Long cacheItemIndexbadges = cache.get(badgesItem);
                        if (cacheItemIndexbadges == null) {
                            cacheItemIndexbadges = com_cylelix_lom_data_model_realm_RealmBadgeRealmProxy.insertOrUpdate(realm, badgesItem, cache);
                        }
                        badgesOsList.addRow(cacheItemIndexbadges);
                    }
                }
            }

            Table.nativeSetBoolean(tableNativePtr, columnInfo.googleAnalyticsOptOutIndex, rowIndex, realmObjectSource.realmGet$googleAnalyticsOptOut(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.firstLaunchIndex, rowIndex, realmObjectSource.realmGet$firstLaunch(), false);
            String realmGet$defaultSubtitlesLanguageCode = realmObjectSource.realmGet$defaultSubtitlesLanguageCode();
            if (realmGet$defaultSubtitlesLanguageCode != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.defaultSubtitlesLanguageCodeIndex, rowIndex, realmGet$defaultSubtitlesLanguageCode, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.defaultSubtitlesLanguageCodeIndex, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.completedTrainingsIndex, rowIndex, realmObjectSource.realmGet$completedTrainings(), false);
            String realmGet$avatarImage = realmObjectSource.realmGet$avatarImage();
            if (realmGet$avatarImage != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.avatarImageIndex, rowIndex, realmGet$avatarImage, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.avatarImageIndex, rowIndex, false);
            }
            String realmGet$userFriends = realmObjectSource.realmGet$userFriends();
            if (realmGet$userFriends != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.userFriendsIndex, rowIndex, realmGet$userFriends, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.userFriendsIndex, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.totalPointsIndex, rowIndex, realmObjectSource.realmGet$totalPoints(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.loginCompleteIndex, rowIndex, realmObjectSource.realmGet$loginComplete(), false);

            OsList learnerActivitiesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.learnerActivitiesIndex);
            RealmList<com.cylelix.lom.data.model.realm.RealmLearnerActivity> learnerActivitiesList = realmObjectSource.realmGet$learnerActivities();
            if (learnerActivitiesList != null && learnerActivitiesList.size() == learnerActivitiesOsList.size()) {
                int objectsCount = learnerActivitiesList.size();
                for (int i = 0; i < objectsCount; i++) {
                    com.cylelix.lom.data.model.realm.RealmLearnerActivity learnerActivitiesItem = learnerActivitiesList.get(i);
                    Long cacheItemIndexlearnerActivities = cache.get(learnerActivitiesItem);
                    if (cacheItemIndexlearnerActivities == null) {
                        cacheItemIndexlearnerActivities = com_cylelix_lom_data_model_realm_RealmLearnerActivityRealmProxy.insertOrUpdate(realm, learnerActivitiesItem, cache);
                    }
                    learnerActivitiesOsList.setRow(i, cacheItemIndexlearnerActivities);
                }
            } else {
                learnerActivitiesOsList.removeAll();
                if (learnerActivitiesList != null) {
                    for (com.cylelix.lom.data.model.realm.RealmLearnerActivity learnerActivitiesItem : learnerActivitiesList) {
                        Long cacheItemIndexlearnerActivities = cache.get(learnerActivitiesItem);
                        if (cacheItemIndexlearnerActivities == null) {
                            cacheItemIndexlearnerActivities = com_cylelix_lom_data_model_realm_RealmLearnerActivityRealmProxy.insertOrUpdate(realm, learnerActivitiesItem, cache);
                        }
                        learnerActivitiesOsList.addRow(cacheItemIndexlearnerActivities);
                    }
                }
            }

            com.cylelix.lom.data.model.realm.RealmTheme currentThemeObj = realmObjectSource.realmGet$currentTheme();
            if (currentThemeObj != null) {
                Long cacheItemIndexcurrentTheme = cache.get(currentThemeObj);
                if (cacheItemIndexcurrentTheme == null) {
                    cacheItemIndexcurrentTheme = com_cylelix_lom_data_model_realm_RealmThemeRealmProxy.insertOrUpdate(realm, currentThemeObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.currentThemeIndex, rowIndex, cacheItemIndexcurrentTheme, false);
            } else {
                // A learner without a theme gets its link cleared.
                Table.nativeNullifyLink(tableNativePtr, columnInfo.currentThemeIndex, rowIndex);
            }
        }
    }

    /**
     * Builds an unmanaged copy of realmObject, following links down to maxDepth levels. cache maps
     * each managed object to its copy and the smallest depth it was copied at, so shared and
     * cyclic links reuse one copy. Returns null for a null object or when currentDepth is past
     * maxDepth.
     */
    public static com.cylelix.lom.data.model.realm.RealmLearner createDetachedCopy(com.cylelix.lom.data.model.realm.RealmLearner realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Example: with maxDepth 0 the learner at depth 0 gets its scalars, its three lists set to
        // null, and currentTheme handed to RealmTheme's copier at depth 1.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.cylelix.lom.data.model.realm.RealmLearner unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.cylelix.lom.data.model.realm.RealmLearner();
            // Cached before any link is followed, so a cycle back to this learner finds this copy.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Already copied at the same or a smaller depth: that copy went at least as deep,
                // so it is returned unchanged. Example: cached at depth 1 and met again at depth 2
                // returns the depth-1 copy.
                return (com.cylelix.lom.data.model.realm.RealmLearner)cachedObject.object;
            }
            // Met now at a smaller depth than before: the same instance is refilled below so that
            // links cut off at the deeper depth are followed further, and minDepth records the new
            // depth.
            unmanagedObject = (com.cylelix.lom.data.model.realm.RealmLearner) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_cylelix_lom_data_model_realm_RealmLearnerRealmProxyInterface unmanagedCopy = (com_cylelix_lom_data_model_realm_RealmLearnerRealmProxyInterface) unmanagedObject;
        com_cylelix_lom_data_model_realm_RealmLearnerRealmProxyInterface realmSource = (com_cylelix_lom_data_model_realm_RealmLearnerRealmProxyInterface) realmObject;
        // Scalars are copied one by one through the interface setters of the unmanaged object.
        unmanagedCopy.realmSet$firstname(realmSource.realmGet$firstname());
        unmanagedCopy.realmSet$metadata(realmSource.realmGet$metadata());
        unmanagedCopy.realmSet$openBadgesStatus(realmSource.realmGet$openBadgesStatus());
        unmanagedCopy.realmSet$lastLaunch(realmSource.realmGet$lastLaunch());
        unmanagedCopy.realmSet$userNotifiedOfAvatarConfigurationOnLive(realmSource.realmGet$userNotifiedOfAvatarConfigurationOnLive());
        unmanagedCopy.realmSet$pushHour(realmSource.realmGet$pushHour());
        unmanagedCopy.realmSet$login(realmSource.realmGet$login());
        unmanagedCopy.realmSet$title(realmSource.realmGet$title());
        unmanagedCopy.realmSet$uid(realmSource.realmGet$uid());
        unmanagedCopy.realmSet$studiousness(realmSource.realmGet$studiousness());
        unmanagedCopy.realmSet$userNotifiedOfOpenBadgesSyncError(realmSource.realmGet$userNotifiedOfOpenBadgesSyncError());
        unmanagedCopy.realmSet$defaultLanguageCode(realmSource.realmGet$defaultLanguageCode());
        unmanagedCopy.realmSet$sandboxTester(realmSource.realmGet$sandboxTester());
        unmanagedCopy.realmSet$lastPushRefreshTimestamp(realmSource.realmGet$lastPushRefreshTimestamp());
        unmanagedCopy.realmSet$email(realmSource.realmGet$email());
        unmanagedCopy.realmSet$debug(realmSource.realmGet$debug());
        unmanagedCopy.realmSet$userNotifiedWrongPlatformVersion(realmSource.realmGet$userNotifiedWrongPlatformVersion());

        // Deep copy of trainings
        if (currentDepth == maxDepth) {
            // At the depth limit the list becomes null rather than empty, so a cut-off list reads
            // differently from an empty one.
            unmanagedCopy.realmSet$trainings(null);
        } else {
            RealmList<com.cylelix.lom.data.model.realm.RealmTraining> managedtrainingsList = realmSource.realmGet$trainings();
            RealmList<com.cylelix.lom.data.model.realm.RealmTraining> unmanagedtrainingsList = new RealmList<com.cylelix.lom.data.model.realm.RealmTraining>();
            unmanagedCopy.realmSet$trainings(unmanagedtrainingsList);
            // nextDepth never exceeds maxDepth here, because this branch runs only when
            // currentDepth is below maxDepth.
            int nextDepth = currentDepth + 1;
            int size = managedtrainingsList.size();
            for (int i = 0; i < size; i++) {
                // Each training is detached one level deeper through RealmTraining's own
                // createDetachedCopy, sharing cache.
                com.cylelix.lom.data.model.realm.RealmTraining item = com_cylelix_lom_data_model_realm_RealmTrainingRealmProxy.createDetachedCopy(managedtrainingsList.get(i), nextDepth, maxDepth, cache);
                unmanagedtrainingsList.add(item);
            }
        }

        unmanagedCopy.realmSet$overallTimeSpent(realmSource.realmGet$overallTimeSpent());
        unmanagedCopy.realmSet$pushToken(realmSource.realmGet$pushToken());
        unmanagedCopy.realmSet$lastname(realmSource.realmGet$lastname());

        // Deep copy of badges
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$badges(null);
        } else {
            RealmList<com.cylelix.lom.data.model.realm.RealmBadge> managedbadgesList = realmSource.realmGet$badges();
            RealmList<com.cylelix.lom.data.model.realm.RealmBadge> unmanagedbadgesList = new RealmList<com.cylelix.lom.data.model.realm.RealmBadge>();
            unmanagedCopy.realmSet$badges(unmanagedbadgesList);
            int nextDepth = currentDepth + 1;
            int size = managedbadgesList.size();
            for (int i = 0; i < size; i++) {
                // Each badge is detached one level deeper through RealmBadge's own
                // createDetachedCopy, sharing cache.
                com.cylelix.lom.data.model.realm.RealmBadge item = com_cylelix_lom_data_model_realm_RealmBadgeRealmProxy.createDetachedCopy(managedbadgesList.get(i), nextDepth, maxDepth, cache);
                unmanagedbadgesList.add(item);
            }
        }

        unmanagedCopy.realmSet$googleAnalyticsOptOut(realmSource.realmGet$googleAnalyticsOptOut());
        unmanagedCopy.realmSet$firstLaunch(realmSource.realmGet$firstLaunch());
        unmanagedCopy.realmSet$defaultSubtitlesLanguageCode(realmSource.realmGet$defaultSubtitlesLanguageCode());
        unmanagedCopy.realmSet$completedTrainings(realmSource.realmGet$completedTrainings());
        unmanagedCopy.realmSet$avatarImage(realmSource.realmGet$avatarImage());
        unmanagedCopy.realmSet$userFriends(realmSource.realmGet$userFriends());
        unmanagedCopy.realmSet$totalPoints(realmSource.realmGet$totalPoints());
        unmanagedCopy.realmSet$loginComplete(realmSource.realmGet$loginComplete());

        // Deep copy of learnerActivities
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$learnerActivities(null);
        } else {
            RealmList<com.cylelix.lom.data.model.realm.RealmLearnerActivity> managedlearnerActivitiesList = realmSource.realmGet$learnerActivities();
            RealmList<com.cylelix.lom.data.model.realm.RealmLearnerActivity> unmanagedlearnerActivitiesList = new RealmList<com.cylelix.lom.data.model.realm.RealmLearnerActivity>();
            unmanagedCopy.realmSet$learnerActivities(unmanagedlearnerActivitiesList);
            int nextDepth = currentDepth + 1;
            int size = managedlearnerActivitiesList.size();
            for (int i = 0; i < size; i++) {
                // Each activity is detached one level deeper through RealmLearnerActivity's own
                // createDetachedCopy, sharing cache.
                com.cylelix.lom.data.model.realm.RealmLearnerActivity item = com_cylelix_lom_data_model_realm_RealmLearnerActivityRealmProxy.createDetachedCopy(managedlearnerActivitiesList.get(i), nextDepth, maxDepth, cache);
                unmanagedlearnerActivitiesList.add(item);
            }
        }

        // Deep copy of currentTheme
        unmanagedCopy.realmSet$currentTheme(com_cylelix_lom_data_model_realm_RealmThemeRealmProxy.createDetachedCopy(realmSource.realmGet$currentTheme(), currentDepth + 1, maxDepth, cache));

        return unmanagedObject;
    }

    /**
     * Returns "Invalid object" for a deleted or closed proxy; otherwise one {name:value} entry per
     * field in declaration order inside "RealmLearner = proxy[...]". Lists show only their class
     * and size, for example {trainings:RealmList<RealmTraining>[3]}, and currentTheme shows
     * "RealmTheme" or "null" rather than the theme's contents.
     */
    @Override
    public String toString() {
        // Checked first, because the getters below would fail on an invalid object.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmLearner = proxy[");
        stringBuilder.append("{firstname:");
        // A null string prints as the text null; for a non-null value the getter is called twice.
        stringBuilder.append(realmGet$firstname() != null ? realmGet$firstname() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{metadata:");
        stringBuilder.append(realmGet$metadata() != null ? realmGet$metadata() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{openBadgesStatus:");
        stringBuilder.append(realmGet$openBadgesStatus());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastLaunch:");
        stringBuilder.append(realmGet$lastLaunch());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userNotifiedOfAvatarConfigurationOnLive:");
        stringBuilder.append(realmGet$userNotifiedOfAvatarConfigurationOnLive());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pushHour:");
        stringBuilder.append(realmGet$pushHour());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{login:");
        stringBuilder.append(realmGet$login() != null ? realmGet$login() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(realmGet$title() != null ? realmGet$title() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{uid:");
        stringBuilder.append(realmGet$uid() != null ? realmGet$uid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{studiousness:");
        stringBuilder.append(realmGet$studiousness());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userNotifiedOfOpenBadgesSyncError:");
        stringBuilder.append(realmGet$userNotifiedOfOpenBadgesSyncError());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{defaultLanguageCode:");
        stringBuilder.append(realmGet$defaultLanguageCode() != null ? realmGet$defaultLanguageCode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sandboxTester:");
        stringBuilder.append(realmGet$sandboxTester());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastPushRefreshTimestamp:");
        stringBuilder.append(realmGet$lastPushRefreshTimestamp());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{email:");
        stringBuilder.append(realmGet$email() != null ? realmGet$email() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{debug:");
        stringBuilder.append(realmGet$debug() != null ? realmGet$debug() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userNotifiedWrongPlatformVersion:");
        stringBuilder.append(realmGet$userNotifiedWrongPlatformVersion());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{trainings:");
        // Reading the size goes through realmGet$trainings, which builds and caches the list
        // wrapper if this is the first access.
        stringBuilder.append("RealmList<RealmTraining>[").append(realmGet$trainings().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{overallTimeSpent:");
        stringBuilder.append(realmGet$overallTimeSpent());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pushToken:");
        stringBuilder.append(realmGet$pushToken() != null ? realmGet$pushToken() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastname:");
        stringBuilder.append(realmGet$lastname() != null ? realmGet$lastname() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{badges:");
        stringBuilder.append("RealmList<RealmBadge>[").append(realmGet$badges().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{googleAnalyticsOptOut:");
        stringBuilder.append(realmGet$googleAnalyticsOptOut());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{firstLaunch:");
        stringBuilder.append(realmGet$firstLaunch());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{defaultSubtitlesLanguageCode:");
        stringBuilder.append(realmGet$defaultSubtitlesLanguageCode() != null ? realmGet$defaultSubtitlesLanguageCode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{completedTrainings:");
        stringBuilder.append(realmGet$completedTrainings());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{avatarImage:");
        stringBuilder.append(realmGet$avatarImage() != null ? realmGet$avatarImage() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userFriends:");
        stringBuilder.append(realmGet$userFriends() != null ? realmGet$userFriends() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{totalPoints:");
        stringBuilder.append(realmGet$totalPoints());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{loginComplete:");
        stringBuilder.append(realmGet$loginComplete());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{learnerActivities:");
        stringBuilder.append("RealmList<RealmLearnerActivity>[").append(realmGet$learnerActivities().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{currentTheme:");
        // A linked theme is shown only by its class name, so a cycle of links cannot make the
        // output recurse.
        stringBuilder.append(realmGet$currentTheme() != null ? "RealmTheme" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the Realm and row binding that the static copiers and the other proxies read.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Derived only from the Realm path, the table name and the row index, the same three things
     * equals compares, so two proxies for one row hash alike whatever their field values.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Standard 17/31 combination; a null path or table name contributes 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int. Example: row 5 contributes 5, while row
        // 4294967297 (2^32 + 1) gives (2^32 + 1) ^ 1 = 2^32, whose int cast is 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row of the same table in the same Realm
     * file; field values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means a plain RealmLearner is never equal to a proxy, even with
        // the same field values.
        if (o == null || getClass() != o.getClass()) return false;
        com_cylelix_lom_data_model_realm_RealmLearnerRealmProxy aRealmLearner = (com_cylelix_lom_data_model_realm_RealmLearnerRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aRealmLearner.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aRealmLearner.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same path and table but a different row index means a different learner.
        if (proxyState.getRow$realm().getIndex() != aRealmLearner.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
