/*
 * Binds the RealmSession model to one row of a Realm table: each realmGet$/realmSet$ accessor
 * reads or writes one column of the row held in proxyState, using column indexes resolved once in
 * RealmSessionColumnInfo. A proxy gets its realm, row and column info from
 * realm$injectObjectContext, which reads the thread-local object context that newProxyInstance
 * fills just before construction and clears just after. Static helpers bring data in from JSON
 * objects, JSON streams and unmanaged objects, and write batches of rows through native table
 * calls; createDetachedCopy turns a managed row back into a plain RealmSession. The same 18
 * columns appear in the same order in the schema, the column info, both JSON readers, the copy and
 * insert paths and toString, so adding or renaming a field means editing each of them.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.cylelix.lom.data.model.realm.RealmSession;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the model so code typed as RealmSession can hold a managed instance. Every accessor
 * override here goes to the row through proxyState and never calls the superclass accessors, so
 * values live in the database, not in this object.
 */
public class com_cylelix_lom_data_model_realm_RealmSessionRealmProxy extends RealmSession
    implements RealmObjectProxy, com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface {

    /**
     * Caches the column index of each persisted field, resolved by name against the live schema,
     * so accessors avoid a name lookup on every call. The copy methods below let the base class
     * produce independent snapshots of the same indexes.
     */
    @SuppressWarnings("unused")
    static final class RealmSessionColumnInfo extends ColumnInfo {
        /**
         * Each index is filled by addColumnDetails in the schema constructor and carried over in
         * copy(src, dst). A field added here but not to both places would stay 0 in copies and
         * address the wrong column.
         */
        long opponentIdIndex;
        long dataIndex;
        long trainingIdIndex;
        long createdIndex;
        long communicationIdIndex;
        long pointsIndex;
        long activityIdIndex;
        long uidIndex;
        long canBeUploadedIndex;
        long trainingLanguageCodeIndex;
        long learnerIdIndex;
        long liveSessionIdIndex;
        long hostSessionIdIndex;
        long progressIndex;
        long trainingVersionIndex;
        long uploadingIndex;
        long timeIndex;
        long activityTypeIndex;
        /**
         * Upper column bound read from the object schema; copy hands it to OsObjectBuilder
         * together with the table.
         */
        long maxColumnIndexValue;

        /**
         * Resolves every column by its schema name. The 18 passed to super matches the 18
         * addColumnDetails calls below and the 18 properties declared in
         * createExpectedObjectSchemaInfo, and the class name given to getObjectSchemaInfo is the
         * same name as INTERNAL_CLASS_NAME.
         */
        RealmSessionColumnInfo(OsSchemaInfo schemaInfo) {
            super(18);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("RealmSession");
            // The Java field name and the stored column name are passed as the same string for
            // every column, so a rename in the model needs both arguments changed.
            this.opponentIdIndex = addColumnDetails("opponentId", "opponentId", objectSchemaInfo);
            this.dataIndex = addColumnDetails("data", "data", objectSchemaInfo);
            this.trainingIdIndex = addColumnDetails("trainingId", "trainingId", objectSchemaInfo);
            this.createdIndex = addColumnDetails("created", "created", objectSchemaInfo);
            this.communicationIdIndex = addColumnDetails("communicationId", "communicationId", objectSchemaInfo);
            this.pointsIndex = addColumnDetails("points", "points", objectSchemaInfo);
            this.activityIdIndex = addColumnDetails("activityId", "activityId", objectSchemaInfo);
            this.uidIndex = addColumnDetails("uid", "uid", objectSchemaInfo);
            this.canBeUploadedIndex = addColumnDetails("canBeUploaded", "canBeUploaded", objectSchemaInfo);
            this.trainingLanguageCodeIndex = addColumnDetails("trainingLanguageCode", "trainingLanguageCode", objectSchemaInfo);
            this.learnerIdIndex = addColumnDetails("learnerId", "learnerId", objectSchemaInfo);
            this.liveSessionIdIndex = addColumnDetails("liveSessionId", "liveSessionId", objectSchemaInfo);
            this.hostSessionIdIndex = addColumnDetails("hostSessionId", "hostSessionId", objectSchemaInfo);
            this.progressIndex = addColumnDetails("progress", "progress", objectSchemaInfo);
            this.trainingVersionIndex = addColumnDetails("trainingVersion", "trainingVersion", objectSchemaInfo);
            this.uploadingIndex = addColumnDetails("uploading", "uploading", objectSchemaInfo);
            this.timeIndex = addColumnDetails("time", "time", objectSchemaInfo);
            this.activityTypeIndex = addColumnDetails("activityType", "activityType", objectSchemaInfo);
            // Read after all columns are registered; it comes from the object schema itself, not
            // from the indexes computed above.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor behind copy(boolean): the base class receives the mutability flag, then
         * copy(src, this) carries over every index and the column bound.
         */
        RealmSessionColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new RealmSessionColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final RealmSessionColumnInfo src = (RealmSessionColumnInfo) rawSrc;
            final RealmSessionColumnInfo dst = (RealmSessionColumnInfo) rawDst;
            dst.opponentIdIndex = src.opponentIdIndex;
            dst.dataIndex = src.dataIndex;
            dst.trainingIdIndex = src.trainingIdIndex;
            dst.createdIndex = src.createdIndex;
            dst.communicationIdIndex = src.communicationIdIndex;
            dst.pointsIndex = src.pointsIndex;
            dst.activityIdIndex = src.activityIdIndex;
            dst.uidIndex = src.uidIndex;
            dst.canBeUploadedIndex = src.canBeUploadedIndex;
            dst.trainingLanguageCodeIndex = src.trainingLanguageCodeIndex;
            dst.learnerIdIndex = src.learnerIdIndex;
            dst.liveSessionIdIndex = src.liveSessionIdIndex;
            dst.hostSessionIdIndex = src.hostSessionIdIndex;
            dst.progressIndex = src.progressIndex;
            dst.trainingVersionIndex = src.trainingVersionIndex;
            dst.uploadingIndex = src.uploadingIndex;
            dst.timeIndex = src.timeIndex;
            dst.activityTypeIndex = src.activityTypeIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class initialises and handed out by getExpectedObjectSchemaInfo; it
     * describes the table shape this proxy is written against.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both stay null until realm$injectObjectContext runs. Every accessor, hashCode and equals
     * dereference them, so an instance used before injection fails with NullPointerException.
     */
    private RealmSessionColumnInfo columnInfo;
    private ProxyState<RealmSession> proxyState;

    /**
     * Package-private, so managed instances come from newProxyInstance. proxyState is read in this
     * body, so realm$injectObjectContext must already have set it; marking construction finished
     * switches every setter from the construction path to normal row writes.
     */
    com_cylelix_lom_data_model_realm_RealmSessionRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // The context is thread-local, so injection only sees values that newProxyInstance, or
        // other code, set on this same thread.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (RealmSessionColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<RealmSession>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // newProxyInstance passes false here, so for proxies made there, setters called during
        // construction return without writing anything.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$opponentId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.opponentIdIndex);
    }

    /**
     * Two paths. While the proxy is under construction, the value is written only when the context
     * accepts default values, through the table with the row's index and the default flag set.
     * Afterwards, the Realm is validated and the row is written directly. Null clears the column,
     * which the schema allows for every String field.
     */
    public void realmSet$opponentId(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(columnInfo.opponentIdIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(columnInfo.opponentIdIndex, row.getIndex(), value, true);
                }
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.opponentIdIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.opponentIdIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$data() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.dataIndex);
    }

    /**
     * Null and non-null take different calls, setNull and setString, so an empty string is stored
     * as a real value and reads back as "", distinct from null.
     */
    public void realmSet$data(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(columnInfo.dataIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(columnInfo.dataIndex, row.getIndex(), value, true);
                }
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.dataIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.dataIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$trainingId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.trainingIdIndex);
    }

    /**
     * The construction-time write uses row.getTable() with the row's index, so the trailing true
     * can mark the value as a default; the later branch writes through the Row without that flag.
     */
    public void realmSet$trainingId(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(columnInfo.trainingIdIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(columnInfo.trainingIdIndex, row.getIndex(), value, true);
                }
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.trainingIdIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.trainingIdIndex, value);
        }
    }

    /**
     * INTEGER column read as a 64-bit long; the cast changes nothing, so the full long range
     * round-trips.
     */
    public long realmGet$created() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.createdIndex);
    }

    /**
     * Primitive parameter, so there is no null branch: the schema marks created as required. A
     * JSON null for it is rejected by both JSON readers before this setter is reached.
     */
    public void realmSet$created(long value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                row.getTable().setLong(columnInfo.createdIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.createdIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$communicationId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.communicationIdIndex);
    }

    /**
     * Setting null after construction clears the column; a later getter returns null, and
     * insertOrUpdate would also write null for it.
     */
    public void realmSet$communicationId(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(columnInfo.communicationIdIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(columnInfo.communicationIdIndex, row.getIndex(), value, true);
                }
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.communicationIdIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.communicationIdIndex, value);
        }
    }

    /**
     * points is stored like created: a required INTEGER column read as a long, so no narrowing
     * happens on read.
     */
    public long realmGet$points() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.pointsIndex);
    }

    /**
     * No range check: any long, negative or zero included, is stored as given.
     */
    public void realmSet$points(long value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                row.getTable().setLong(columnInfo.pointsIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.pointsIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$activityId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.activityIdIndex);
    }

    /**
     * Under construction with default values refused, the call returns without writing, so the row
     * keeps whatever the column already held.
     */
    public void realmSet$activityId(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(columnInfo.activityIdIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(columnInfo.activityIdIndex, row.getIndex(), value, true);
                }
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.activityIdIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.activityIdIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$uid() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.uidIndex);
    }

    /**
     * Writes go straight to the row; there is no lookup for another row with the same uid before
     * storing.
     */
    public void realmSet$uid(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(columnInfo.uidIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(columnInfo.uidIndex, row.getIndex(), value, true);
                }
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
     * Required BOOLEAN column read as a primitive, so there is no null state to report.
     */
    public boolean realmGet$canBeUploaded() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.canBeUploadedIndex);
    }

    /**
     * The construction path writes the flag only when default values are accepted; otherwise the
     * row keeps its current value.
     */
    public void realmSet$canBeUploaded(boolean value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                row.getTable().setBoolean(columnInfo.canBeUploadedIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.canBeUploadedIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$trainingLanguageCode() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.trainingLanguageCodeIndex);
    }

    /**
     * Stores any string, including an empty one, as given; no format check is made on the code.
     */
    public void realmSet$trainingLanguageCode(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(columnInfo.trainingLanguageCodeIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(columnInfo.trainingLanguageCodeIndex, row.getIndex(), value, true);
                }
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.trainingLanguageCodeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.trainingLanguageCodeIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$learnerId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.learnerIdIndex);
    }

    /**
     * Same two-path write as the other String setters; after construction, checkIfValid runs
     * before the row is changed.
     */
    public void realmSet$learnerId(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(columnInfo.learnerIdIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(columnInfo.learnerIdIndex, row.getIndex(), value, true);
                }
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.learnerIdIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.learnerIdIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$liveSessionId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.liveSessionIdIndex);
    }

    /**
     * A null argument clears the column through setNull rather than storing an empty string.
     */
    public void realmSet$liveSessionId(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(columnInfo.liveSessionIdIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(columnInfo.liveSessionIdIndex, row.getIndex(), value, true);
                }
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.liveSessionIdIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.liveSessionIdIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$hostSessionId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.hostSessionIdIndex);
    }

    /**
     * Setting the column to null is allowed at every stage, since the schema declares it optional.
     */
    public void realmSet$hostSessionId(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(columnInfo.hostSessionIdIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(columnInfo.hostSessionIdIndex, row.getIndex(), value, true);
                }
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.hostSessionIdIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.hostSessionIdIndex, value);
        }
    }

    /**
     * Required DOUBLE column returned exactly as stored; NaN and infinities pass through, since
     * neither this getter nor the setter checks a range.
     */
    public double realmGet$progress() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.progressIndex);
    }

    /**
     * Stores any double without clamping; a value such as 1.5 or -0.25 is kept as is.
     */
    public void realmSet$progress(double value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                row.getTable().setDouble(columnInfo.progressIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.progressIndex, value);
    }

    /**
     * Stored as INTEGER (64-bit) and narrowed to int on read, keeping only the low 32 bits: a
     * stored 4294967297 would read back as 1. Values written through the setter below always fit.
     */
    public int realmGet$trainingVersion() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.trainingVersionIndex);
    }

    /**
     * The int widens to long losslessly for the INTEGER column, so every value written here reads
     * back unchanged.
     */
    public void realmSet$trainingVersion(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                row.getTable().setLong(columnInfo.trainingVersionIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.trainingVersionIndex, value);
    }

    /**
     * Required BOOLEAN, read the same way as canBeUploaded; the two flags sit in separate columns
     * and nothing here keeps them consistent.
     */
    public boolean realmGet$uploading() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.uploadingIndex);
    }

    /**
     * No check against canBeUploaded is made; each flag is written on its own.
     */
    public void realmSet$uploading(boolean value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                row.getTable().setBoolean(columnInfo.uploadingIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.uploadingIndex, value);
    }

    /**
     * Required DOUBLE column; the value has no unit conversion applied on read or write.
     */
    public double realmGet$time() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.timeIndex);
    }

    /**
     * Stores the double as given, with the same construction-time rule as the other primitive
     * setters.
     */
    public void realmSet$time(double value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                row.getTable().setDouble(columnInfo.timeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.timeIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$activityType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.activityTypeIndex);
    }

    /**
     * Last column in the layout; the same setter shape applies, with null cleared by setNull.
     */
    public void realmSet$activityType(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(columnInfo.activityTypeIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(columnInfo.activityTypeIndex, row.getIndex(), value, true);
                }
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.activityTypeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.activityTypeIndex, value);
        }
    }

    /**
     * Describes the table this proxy needs: the class name, 18 persisted properties and 0 computed
     * ones. The last flag of each property is the required flag, true for every long, int, double
     * and boolean field and false for every String, matching the setters, where only String ones
     * have a null branch. The two middle flags are false throughout, so there is no primary key
     * and no indexed column.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmSession", 18, 0);
        builder.addPersistedProperty("opponentId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("data", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("trainingId", RealmFieldType.STRING, false, false, false);
        // Primitive Java types map to required columns, so created, points and trainingVersion all
        // become non-null INTEGER.
        builder.addPersistedProperty("created", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("communicationId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("points", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("activityId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("uid", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("canBeUploaded", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("trainingLanguageCode", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("learnerId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("liveSessionId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("hostSessionId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("progress", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("trainingVersion", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("uploading", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("time", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("activityType", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the instance built at class initialisation instead of rebuilding it on each call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Each call builds a new lookup and resolves all 18 names again against the given schema.
     */
    public static RealmSessionColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmSessionColumnInfo(schemaInfo);
    }

    /**
     * Creates the managed object first and then applies only the keys present in json, so absent
     * keys keep whatever the creation wrote. Keys are checked in this fixed order, not the JSON's
     * order. A null for a required field throws IllegalArgumentException after earlier keys have
     * already been written: for {"uid":"a","points":null}, points is checked before uid, so it
     * throws before uid is set; for {"uid":"a","time":null}, uid becomes "a" and then time throws.
     */
    @SuppressWarnings("cast")
    public static RealmSession createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        // The true asks for default values to be accepted on the new object, and the empty list
        // excludes no fields from it.
        RealmSession obj = realm.createObjectInternal(RealmSession.class, true, excludeFields);
        // The managed object is then filled through its own setters, so each write below goes to
        // the row.
        final com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface objProxy = (com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface) obj;
        // has() and isNull() separate three cases: key missing, which leaves the column untouched;
        // key holding JSON null, which stores null; key holding a value, which stores it.
        if (json.has("opponentId")) {
            if (json.isNull("opponentId")) {
                objProxy.realmSet$opponentId(null);
            } else {
                objProxy.realmSet$opponentId((String) json.getString("opponentId"));
            }
        }
        // data follows the same three-way rule as every String key.
        if (json.has("data")) {
            if (json.isNull("data")) {
                objProxy.realmSet$data(null);
            } else {
                objProxy.realmSet$data((String) json.getString("data"));
            }
        }
        if (json.has("trainingId")) {
            if (json.isNull("trainingId")) {
                objProxy.realmSet$trainingId(null);
            } else {
                objProxy.realmSet$trainingId((String) json.getString("trainingId"));
            }
        }
        // created is required: a present null is an error, while a missing key leaves the column
        // as created.
        if (json.has("created")) {
            if (json.isNull("created")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'created' to null.");
            } else {
                // getLong narrows a JSON number to long, so 12.9 would be stored as 12.
                objProxy.realmSet$created((long) json.getLong("created"));
            }
        }
        if (json.has("communicationId")) {
            if (json.isNull("communicationId")) {
                objProxy.realmSet$communicationId(null);
            } else {
                objProxy.realmSet$communicationId((String) json.getString("communicationId"));
            }
        }
        // Same required-field rule as created; the exception message names the field.
        if (json.has("points")) {
            if (json.isNull("points")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'points' to null.");
            } else {
                objProxy.realmSet$points((long) json.getLong("points"));
            }
        }
        if (json.has("activityId")) {
            if (json.isNull("activityId")) {
                objProxy.realmSet$activityId(null);
            } else {
                objProxy.realmSet$activityId((String) json.getString("activityId"));
            }
        }
        if (json.has("uid")) {
            if (json.isNull("uid")) {
                objProxy.realmSet$uid(null);
            } else {
                objProxy.realmSet$uid((String) json.getString("uid"));
            }
        }
        // getBoolean is used for the value, so a non-boolean value makes it throw JSONException.
        if (json.has("canBeUploaded")) {
            if (json.isNull("canBeUploaded")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'canBeUploaded' to null.");
            } else {
                objProxy.realmSet$canBeUploaded((boolean) json.getBoolean("canBeUploaded"));
            }
        }
        if (json.has("trainingLanguageCode")) {
            if (json.isNull("trainingLanguageCode")) {
                objProxy.realmSet$trainingLanguageCode(null);
            } else {
                objProxy.realmSet$trainingLanguageCode((String) json.getString("trainingLanguageCode"));
            }
        }
        if (json.has("learnerId")) {
            if (json.isNull("learnerId")) {
                objProxy.realmSet$learnerId(null);
            } else {
                objProxy.realmSet$learnerId((String) json.getString("learnerId"));
            }
        }
        if (json.has("liveSessionId")) {
            if (json.isNull("liveSessionId")) {
                objProxy.realmSet$liveSessionId(null);
            } else {
                objProxy.realmSet$liveSessionId((String) json.getString("liveSessionId"));
            }
        }
        if (json.has("hostSessionId")) {
            if (json.isNull("hostSessionId")) {
                objProxy.realmSet$hostSessionId(null);
            } else {
                objProxy.realmSet$hostSessionId((String) json.getString("hostSessionId"));
            }
        }
        // getDouble is used, so an integer such as 3 is stored as 3.0.
        if (json.has("progress")) {
            if (json.isNull("progress")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'progress' to null.");
            } else {
                objProxy.realmSet$progress((double) json.getDouble("progress"));
            }
        }
        // getInt narrows the JSON number to int, and the setter widens it back to long for the
        // INTEGER column.
        if (json.has("trainingVersion")) {
            if (json.isNull("trainingVersion")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'trainingVersion' to null.");
            } else {
                objProxy.realmSet$trainingVersion((int) json.getInt("trainingVersion"));
            }
        }
        if (json.has("uploading")) {
            if (json.isNull("uploading")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'uploading' to null.");
            } else {
                objProxy.realmSet$uploading((boolean) json.getBoolean("uploading"));
            }
        }
        // Required DOUBLE; null is rejected here while a missing key is allowed.
        if (json.has("time")) {
            if (json.isNull("time")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'time' to null.");
            } else {
                objProxy.realmSet$time((double) json.getDouble("time"));
            }
        }
        // Last key checked; unknown keys in json are never looked at, so extra fields are ignored.
        if (json.has("activityType")) {
            if (json.isNull("activityType")) {
                objProxy.realmSet$activityType(null);
            } else {
                objProxy.realmSet$activityType((String) json.getString("activityType"));
            }
        }
        // Returns the managed object created above, not a detached copy, so further changes to it
        // write to the row.
        return obj;
    }

    /**
     * Parses into an unmanaged RealmSession first and copies it into the Realm only at the end,
     * unlike the JSONObject variant, which writes into a managed object as it goes. Keys are
     * handled in stream order; unknown keys are skipped, and a repeated key overwrites the earlier
     * value since the last setter call wins. A null for a required field throws before
     * copyToRealm, so nothing is stored for that object.
     */
    @SuppressWarnings("cast")
    public static RealmSession createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        RealmSession obj = new RealmSession();
        final com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface objProxy =
                (com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface) obj;
        // The reader must sit at the start of an object or beginObject throws; endObject
        // afterwards consumes the closing brace so the caller can keep reading.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("opponentId")) {
                // peek comes first because nextString on a null token throws; skipValue consumes
                // the null so the reader stays aligned on the next name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$opponentId(null);
                } else {
                    objProxy.realmSet$opponentId((String) reader.nextString());
                }
            } else if (name.equals("data")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$data(null);
                } else {
                    objProxy.realmSet$data((String) reader.nextString());
                }
            } else if (name.equals("trainingId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$trainingId(null);
                } else {
                    objProxy.realmSet$trainingId((String) reader.nextString());
                }
            } else if (name.equals("created")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // The null has already been consumed, but throwing still abandons the reader
                    // in the middle of the object; the unmanaged object built so far is simply
                    // dropped.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'created' to null.");
                } else {
                    // nextLong also parses a number written as a quoted string, such as "12".
                    objProxy.realmSet$created((long) reader.nextLong());
                }
            } else if (name.equals("communicationId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$communicationId(null);
                } else {
                    objProxy.realmSet$communicationId((String) reader.nextString());
                }
            } else if (name.equals("points")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'points' to null.");
                } else {
                    objProxy.realmSet$points((long) reader.nextLong());
                }
            } else if (name.equals("activityId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$activityId(null);
                } else {
                    objProxy.realmSet$activityId((String) reader.nextString());
                }
            } else if (name.equals("uid")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$uid(null);
                } else {
                    objProxy.realmSet$uid((String) reader.nextString());
                }
            } else if (name.equals("canBeUploaded")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'canBeUploaded' to null.");
                } else {
                    objProxy.realmSet$canBeUploaded((boolean) reader.nextBoolean());
                }
            } else if (name.equals("trainingLanguageCode")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$trainingLanguageCode(null);
                } else {
                    objProxy.realmSet$trainingLanguageCode((String) reader.nextString());
                }
            } else if (name.equals("learnerId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$learnerId(null);
                } else {
                    objProxy.realmSet$learnerId((String) reader.nextString());
                }
            } else if (name.equals("liveSessionId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$liveSessionId(null);
                } else {
                    objProxy.realmSet$liveSessionId((String) reader.nextString());
                }
            } else if (name.equals("hostSessionId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$hostSessionId(null);
                } else {
                    objProxy.realmSet$hostSessionId((String) reader.nextString());
                }
            } else if (name.equals("progress")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'progress' to null.");
                } else {
                    objProxy.realmSet$progress((double) reader.nextDouble());
                }
            } else if (name.equals("trainingVersion")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'trainingVersion' to null.");
                } else {
                    // nextInt throws NumberFormatException for numbers that are not exact ints,
                    // such as 3000000000 or 1.5.
                    objProxy.realmSet$trainingVersion((int) reader.nextInt());
                }
            } else if (name.equals("uploading")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'uploading' to null.");
                } else {
                    // nextBoolean requires a true or false token and throws for anything else.
                    objProxy.realmSet$uploading((boolean) reader.nextBoolean());
                }
            } else if (name.equals("time")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'time' to null.");
                } else {
                    objProxy.realmSet$time((double) reader.nextDouble());
                }
            } else if (name.equals("activityType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$activityType(null);
                } else {
                    objProxy.realmSet$activityType((String) reader.nextString());
                }
            } else {
                // Unknown names are skipped whole, nested objects or arrays included, so extra
                // fields do not stop parsing.
                reader.skipValue();
            }
        }
        reader.endObject();
        // copyToRealm writes the unmanaged object and returns a managed instance; obj itself stays
        // unmanaged.
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps an existing row in a new proxy without writing anything. With acceptDefaultValue false
     * and no excluded fields, setters run during construction leave the row unchanged.
     */
    private static com_cylelix_lom_data_model_realm_RealmSessionRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // The proxy constructor picks up its realm and row from the thread-local object context
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Column info is taken from the Realm's schema for RealmSession, so the proxy uses the
        // indexes of the file it belongs to.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(RealmSession.class), false, Collections.<String>emptyList());
        com_cylelix_lom_data_model_realm_RealmSessionRealmProxy obj = new com_cylelix_lom_data_model_realm_RealmSessionRealmProxy();
        // Clearing right after construction keeps a later proxy made on this thread from picking
        // up this row.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed RealmSession for object. An object already managed by the same Realm file
     * is returned as is; one managed on another thread is refused with IllegalArgumentException.
     * Otherwise the cache is checked so an object met twice in one copy operation maps to a single
     * new row, and copy does the writing.
     */
    public static RealmSession copyOrUpdate(Realm realm, RealmSessionColumnInfo columnInfo, RealmSession object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // The thread check comes before the path check, so a same-file object from another
                // thread throws instead of being returned.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Managed by a different Realm file on this thread: falls through and is copied
                // into this Realm as a new row.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            // A hit means this source was already copied in the current operation; the earlier
            // proxy is returned and no row is added.
            return (RealmSession) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Reads every field through the accessor interface, so newObject may be unmanaged or managed
     * elsewhere; all 18 values are staged in an OsObjectBuilder and written as one new row by
     * createNewObject. newObject itself is not changed, so callers must use the returned proxy.
     */
    public static RealmSession copy(Realm realm, RealmSessionColumnInfo columnInfo, RealmSession newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Repeated here so a direct call, not only one through copyOrUpdate, still avoids creating
        // a second row for the same source.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RealmSession) cachedRealmObject;
        }

        com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface proxyObject = (com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface) newObject;
        Table table = realm.getTable(RealmSession.class);
        // Uses the live table and the column bound from columnInfo; flags are passed to the
        // builder unchanged.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.opponentIdIndex, proxyObject.realmGet$opponentId());
        // String values may be null; the builder receives them as they come from the getters.
        builder.addString(columnInfo.dataIndex, proxyObject.realmGet$data());
        builder.addString(columnInfo.trainingIdIndex, proxyObject.realmGet$trainingId());
        // Primitive fields are added unconditionally, since they have no null state.
        builder.addInteger(columnInfo.createdIndex, proxyObject.realmGet$created());
        builder.addString(columnInfo.communicationIdIndex, proxyObject.realmGet$communicationId());
        builder.addInteger(columnInfo.pointsIndex, proxyObject.realmGet$points());
        builder.addString(columnInfo.activityIdIndex, proxyObject.realmGet$activityId());
        builder.addString(columnInfo.uidIndex, proxyObject.realmGet$uid());
        builder.addBoolean(columnInfo.canBeUploadedIndex, proxyObject.realmGet$canBeUploaded());
        builder.addString(columnInfo.trainingLanguageCodeIndex, proxyObject.realmGet$trainingLanguageCode());
        builder.addString(columnInfo.learnerIdIndex, proxyObject.realmGet$learnerId());
        builder.addString(columnInfo.liveSessionIdIndex, proxyObject.realmGet$liveSessionId());
        builder.addString(columnInfo.hostSessionIdIndex, proxyObject.realmGet$hostSessionId());
        builder.addDouble(columnInfo.progressIndex, proxyObject.realmGet$progress());
        builder.addInteger(columnInfo.trainingVersionIndex, proxyObject.realmGet$trainingVersion());
        builder.addBoolean(columnInfo.uploadingIndex, proxyObject.realmGet$uploading());
        builder.addDouble(columnInfo.timeIndex, proxyObject.realmGet$time());
        builder.addString(columnInfo.activityTypeIndex, proxyObject.realmGet$activityType());

        // Create the underlying object and cache it
        Row row = builder.createNewObject();
        // The proxy is built over the new row through the thread-local context, so this must run
        // on the Realm's thread.
        com_cylelix_lom_data_model_realm_RealmSessionRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Caching the source against its copy makes a repeat of the same source in this operation
        // return this proxy.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Writes object as a new row with native table calls, without building a proxy, and returns
     * the row index. An object already managed by this Realm file is not copied; its existing row
     * index is returned and the cache is left alone. For a new row, the cache gets the index
     * before the fields are written.
     */
    public static long insert(Realm realm, RealmSession object, Map<RealmModel,Long> cache) {
        // All three conditions must hold to skip: a proxy, attached to a Realm, and that Realm's
        // path equal to this one's.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(RealmSession.class);
        long tableNativePtr = table.getNativePtr();
        RealmSessionColumnInfo columnInfo = (RealmSessionColumnInfo) realm.getSchema().getColumnInfo(RealmSession.class);
        // createRow adds a row, and its nullable String columns start out null, so a null value
        // below needs no write.
        long rowIndex = OsObject.createRow(table);
        // Records the new index in the caller's map from object to row index.
        cache.put(object, rowIndex);
        String realmGet$opponentId = ((com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface) object).realmGet$opponentId();
        if (realmGet$opponentId != null) {
            // The trailing false marks these as regular writes, not default values.
            Table.nativeSetString(tableNativePtr, columnInfo.opponentIdIndex, rowIndex, realmGet$opponentId, false);
        }
        String realmGet$data = ((com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface) object).realmGet$data();
        if (realmGet$data != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dataIndex, rowIndex, realmGet$data, false);
        }
        String realmGet$trainingId = ((com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface) object).realmGet$trainingId();
        if (realmGet$trainingId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.trainingIdIndex, rowIndex, realmGet$trainingId, false);
        }
        // Required columns are written every time, even when the value is 0 or false.
        Table.nativeSetLong(tableNativePtr, columnInfo.createdIndex, rowIndex, ((com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface) object).realmGet$created(), false);
        String realmGet$communicationId = ((com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface) object).realmGet$communicationId();
        if (realmGet$communicationId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.communicationIdIndex, rowIndex, realmGet$communicationId, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.pointsIndex, rowIndex, ((com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface) object).realmGet$points(), false);
        String realmGet$activityId = ((com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface) object).realmGet$activityId();
        if (realmGet$activityId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.activityIdIndex, rowIndex, realmGet$activityId, false);
        }
        String realmGet$uid = ((com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface) object).realmGet$uid();
        if (realmGet$uid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.uidIndex, rowIndex, realmGet$uid, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.canBeUploadedIndex, rowIndex, ((com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface) object).realmGet$canBeUploaded(), false);
        String realmGet$trainingLanguageCode = ((com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface) object).realmGet$trainingLanguageCode();
        if (realmGet$trainingLanguageCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.trainingLanguageCodeIndex, rowIndex, realmGet$trainingLanguageCode, false);
        }
        String realmGet$learnerId = ((com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface) object).realmGet$learnerId();
        if (realmGet$learnerId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.learnerIdIndex, rowIndex, realmGet$learnerId, false);
        }
        String realmGet$liveSessionId = ((com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface) object).realmGet$liveSessionId();
        if (realmGet$liveSessionId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.liveSessionIdIndex, rowIndex, realmGet$liveSessionId, false);
        }
        String realmGet$hostSessionId = ((com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface) object).realmGet$hostSessionId();
        if (realmGet$hostSessionId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.hostSessionIdIndex, rowIndex, realmGet$hostSessionId, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.progressIndex, rowIndex, ((com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface) object).realmGet$progress(), false);
        // The int from the getter widens to long for the INTEGER column.
        Table.nativeSetLong(tableNativePtr, columnInfo.trainingVersionIndex, rowIndex, ((com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface) object).realmGet$trainingVersion(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.uploadingIndex, rowIndex, ((com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface) object).realmGet$uploading(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.timeIndex, rowIndex, ((com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface) object).realmGet$time(), false);
        String realmGet$activityType = ((com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface) object).realmGet$activityType();
        if (realmGet$activityType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.activityTypeIndex, rowIndex, realmGet$activityType, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insert. The table pointer and column info are fetched once for the whole batch.
     * Objects already in cache are skipped, so an object listed twice gets one row; managed
     * objects of this Realm file are only recorded with their existing index.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(RealmSession.class);
        long tableNativePtr = table.getNativePtr();
        RealmSessionColumnInfo columnInfo = (RealmSessionColumnInfo) realm.getSchema().getColumnInfo(RealmSession.class);
        RealmModel object = null;
        while (objects.hasNext()) {
            // The cast makes any element that is not a RealmSession fail here with
            // ClassCastException, before a row is created for it.
            object = (RealmSession) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Recording the existing index lets later lookups in the shared cache find
                    // this object without a row being added.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // From here each new object gets the same column-by-column writes as the
                // single-object insert.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                String realmGet$opponentId = ((com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface) object).realmGet$opponentId();
                if (realmGet$opponentId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.opponentIdIndex, rowIndex, realmGet$opponentId, false);
                }
                String realmGet$data = ((com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface) object).realmGet$data();
                if (realmGet$data != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dataIndex, rowIndex, realmGet$data, false);
                }
                String realmGet$trainingId = ((com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface) object).realmGet$trainingId();
                if (realmGet$trainingId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.trainingIdIndex, rowIndex, realmGet$trainingId, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.createdIndex, rowIndex, ((com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface) object).realmGet$created(), false);
                String realmGet$communicationId = ((com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface) object).realmGet$communicationId();
                if (realmGet$communicationId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.communicationIdIndex, rowIndex, realmGet$communicationId, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.pointsIndex, rowIndex, ((com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface) object).realmGet$points(), false);
                String realmGet$activityId = ((com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface) object).realmGet$activityId();
                if (realmGet$activityId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.activityIdIndex, rowIndex, realmGet$activityId, false);
                }
                String realmGet$uid = ((com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface) object).realmGet$uid();
                if (realmGet$uid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.uidIndex, rowIndex, realmGet$uid, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.canBeUploadedIndex, rowIndex, ((com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface) object).realmGet$canBeUploaded(), false);
                String realmGet$trainingLanguageCode = ((com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface) object).realmGet$trainingLanguageCode();
                if (realmGet$trainingLanguageCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.trainingLanguageCodeIndex, rowIndex, realmGet$trainingLanguageCode, false);
                }
                String realmGet$learnerId = ((com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface) object).realmGet$learnerId();
                if (realmGet$learnerId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.learnerIdIndex, rowIndex, realmGet$learnerId, false);
                }
                String realmGet$liveSessionId = ((com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface) object).realmGet$liveSessionId();
                if (realmGet$liveSessionId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.liveSessionIdIndex, rowIndex, realmGet$liveSessionId, false);
                }
                String realmGet$hostSessionId = ((com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface) object).realmGet$hostSessionId();
                if (realmGet$hostSessionId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.hostSessionIdIndex, rowIndex, realmGet$hostSessionId, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.progressIndex, rowIndex, ((com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface) object).realmGet$progress(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.trainingVersionIndex, rowIndex, ((com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface) object).realmGet$trainingVersion(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.uploadingIndex, rowIndex, ((com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface) object).realmGet$uploading(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.timeIndex, rowIndex, ((com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface) object).realmGet$time(), false);
                String realmGet$activityType = ((com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface) object).realmGet$activityType();
                if (realmGet$activityType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.activityTypeIndex, rowIndex, realmGet$activityType, false);
                }
            }
        }
    }

    /**
     * Like insert, but writes explicit nulls for null Strings. For any object not managed by this
     * Realm file, a fresh row is created; with no primary key in the schema, nothing is looked up
     * to update. A managed object of this file returns its own row index, and its row is not
     * rewritten.
     */
    public static long insertOrUpdate(Realm realm, RealmSession object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(RealmSession.class);
        long tableNativePtr = table.getNativePtr();
        RealmSessionColumnInfo columnInfo = (RealmSessionColumnInfo) realm.getSchema().getColumnInfo(RealmSession.class);
        // A new row every time, so calling this twice with the same unmanaged object adds two rows
        // unless the same cache map is passed.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$opponentId = ((com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface) object).realmGet$opponentId();
        if (realmGet$opponentId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.opponentIdIndex, rowIndex, realmGet$opponentId, false);
        } else {
            // Null is written explicitly, so the column's final value does not depend on what
            // createRow left there.
            Table.nativeSetNull(tableNativePtr, columnInfo.opponentIdIndex, rowIndex, false);
        }
        String realmGet$data = ((com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface) object).realmGet$data();
        if (realmGet$data != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dataIndex, rowIndex, realmGet$data, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dataIndex, rowIndex, false);
        }
        String realmGet$trainingId = ((com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface) object).realmGet$trainingId();
        if (realmGet$trainingId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.trainingIdIndex, rowIndex, realmGet$trainingId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.trainingIdIndex, rowIndex, false);
        }
        // Primitive columns are written the same way as in insert.
        Table.nativeSetLong(tableNativePtr, columnInfo.createdIndex, rowIndex, ((com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface) object).realmGet$created(), false);
        String realmGet$communicationId = ((com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface) object).realmGet$communicationId();
        if (realmGet$communicationId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.communicationIdIndex, rowIndex, realmGet$communicationId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.communicationIdIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.pointsIndex, rowIndex, ((com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface) object).realmGet$points(), false);
        String realmGet$activityId = ((com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface) object).realmGet$activityId();
        if (realmGet$activityId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.activityIdIndex, rowIndex, realmGet$activityId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.activityIdIndex, rowIndex, false);
        }
        String realmGet$uid = ((com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface) object).realmGet$uid();
        if (realmGet$uid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.uidIndex, rowIndex, realmGet$uid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.uidIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.canBeUploadedIndex, rowIndex, ((com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface) object).realmGet$canBeUploaded(), false);
        String realmGet$trainingLanguageCode = ((com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface) object).realmGet$trainingLanguageCode();
        if (realmGet$trainingLanguageCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.trainingLanguageCodeIndex, rowIndex, realmGet$trainingLanguageCode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.trainingLanguageCodeIndex, rowIndex, false);
        }
        String realmGet$learnerId = ((com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface) object).realmGet$learnerId();
        if (realmGet$learnerId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.learnerIdIndex, rowIndex, realmGet$learnerId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.learnerIdIndex, rowIndex, false);
        }
        String realmGet$liveSessionId = ((com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface) object).realmGet$liveSessionId();
        if (realmGet$liveSessionId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.liveSessionIdIndex, rowIndex, realmGet$liveSessionId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.liveSessionIdIndex, rowIndex, false);
        }
        String realmGet$hostSessionId = ((com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface) object).realmGet$hostSessionId();
        if (realmGet$hostSessionId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.hostSessionIdIndex, rowIndex, realmGet$hostSessionId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.hostSessionIdIndex, rowIndex, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.progressIndex, rowIndex, ((com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface) object).realmGet$progress(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.trainingVersionIndex, rowIndex, ((com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface) object).realmGet$trainingVersion(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.uploadingIndex, rowIndex, ((com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface) object).realmGet$uploading(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.timeIndex, rowIndex, ((com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface) object).realmGet$time(), false);
        String realmGet$activityType = ((com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface) object).realmGet$activityType();
        if (realmGet$activityType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.activityTypeIndex, rowIndex, realmGet$activityType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.activityTypeIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate: the same skip rules as the batch insert, with explicit null
     * writes for String fields.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(RealmSession.class);
        long tableNativePtr = table.getNativePtr();
        RealmSessionColumnInfo columnInfo = (RealmSessionColumnInfo) realm.getSchema().getColumnInfo(RealmSession.class);
        RealmModel object = null;
        while (objects.hasNext()) {
            object = (RealmSession) objects.next();
            // The cache check comes first, so an object already handled by an earlier call with
            // the same map is skipped entirely.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // Creates the row before any field is written, so an exception from a getter
                // leaves a partly filled row behind in the table.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                String realmGet$opponentId = ((com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface) object).realmGet$opponentId();
                if (realmGet$opponentId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.opponentIdIndex, rowIndex, realmGet$opponentId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.opponentIdIndex, rowIndex, false);
                }
                String realmGet$data = ((com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface) object).realmGet$data();
                if (realmGet$data != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dataIndex, rowIndex, realmGet$data, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.dataIndex, rowIndex, false);
                }
                String realmGet$trainingId = ((com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface) object).realmGet$trainingId();
                if (realmGet$trainingId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.trainingIdIndex, rowIndex, realmGet$trainingId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.trainingIdIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.createdIndex, rowIndex, ((com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface) object).realmGet$created(), false);
                String realmGet$communicationId = ((com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface) object).realmGet$communicationId();
                if (realmGet$communicationId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.communicationIdIndex, rowIndex, realmGet$communicationId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.communicationIdIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.pointsIndex, rowIndex, ((com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface) object).realmGet$points(), false);
                String realmGet$activityId = ((com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface) object).realmGet$activityId();
                if (realmGet$activityId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.activityIdIndex, rowIndex, realmGet$activityId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.activityIdIndex, rowIndex, false);
                }
                String realmGet$uid = ((com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface) object).realmGet$uid();
                if (realmGet$uid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.uidIndex, rowIndex, realmGet$uid, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.uidIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.canBeUploadedIndex, rowIndex, ((com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface) object).realmGet$canBeUploaded(), false);
                String realmGet$trainingLanguageCode = ((com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface) object).realmGet$trainingLanguageCode();
                if (realmGet$trainingLanguageCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.trainingLanguageCodeIndex, rowIndex, realmGet$trainingLanguageCode, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.trainingLanguageCodeIndex, rowIndex, false);
                }
                String realmGet$learnerId = ((com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface) object).realmGet$learnerId();
                if (realmGet$learnerId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.learnerIdIndex, rowIndex, realmGet$learnerId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.learnerIdIndex, rowIndex, false);
                }
                String realmGet$liveSessionId = ((com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface) object).realmGet$liveSessionId();
                if (realmGet$liveSessionId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.liveSessionIdIndex, rowIndex, realmGet$liveSessionId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.liveSessionIdIndex, rowIndex, false);
                }
                String realmGet$hostSessionId = ((com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface) object).realmGet$hostSessionId();
                if (realmGet$hostSessionId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.hostSessionIdIndex, rowIndex, realmGet$hostSessionId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.hostSessionIdIndex, rowIndex, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.progressIndex, rowIndex, ((com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface) object).realmGet$progress(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.trainingVersionIndex, rowIndex, ((com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface) object).realmGet$trainingVersion(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.uploadingIndex, rowIndex, ((com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface) object).realmGet$uploading(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.timeIndex, rowIndex, ((com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface) object).realmGet$time(), false);
                String realmGet$activityType = ((com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface) object).realmGet$activityType();
                if (realmGet$activityType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.activityTypeIndex, rowIndex, realmGet$activityType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.activityTypeIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged RealmSession holding the current values of realmObject. With no link
     * fields here, depth only decides whether this object is copied: with maxDepth 0, a call at
     * depth 0 copies and one at depth 1 returns null. The cache keeps one copy per source, reused
     * when met again at the same or a deeper level and refilled when met at a shallower one.
     */
    public static RealmSession createDetachedCopy(RealmSession realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        RealmSession unmanagedObject;
        // First sighting: the new copy is cached with the depth it was reached at.
        if (cachedObject == null) {
            unmanagedObject = new RealmSession();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Example: a source first copied at depth 2 and met again at depth 3 returns the
            // cached copy; met again at depth 1, the same copy object is filled once more and
            // minDepth drops to 1.
            if (currentDepth >= cachedObject.minDepth){
                return (RealmSession) cachedObject.object;
            }
            unmanagedObject = (RealmSession) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface unmanagedCopy = (com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface) unmanagedObject;
        com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface realmSource = (com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface) realmObject;
        // Getters read the managed row and setters write the unmanaged copy, so each value moves
        // from the database into the plain object.
        unmanagedCopy.realmSet$opponentId(realmSource.realmGet$opponentId());
        unmanagedCopy.realmSet$data(realmSource.realmGet$data());
        unmanagedCopy.realmSet$trainingId(realmSource.realmGet$trainingId());
        unmanagedCopy.realmSet$created(realmSource.realmGet$created());
        unmanagedCopy.realmSet$communicationId(realmSource.realmGet$communicationId());
        unmanagedCopy.realmSet$points(realmSource.realmGet$points());
        unmanagedCopy.realmSet$activityId(realmSource.realmGet$activityId());
        unmanagedCopy.realmSet$uid(realmSource.realmGet$uid());
        unmanagedCopy.realmSet$canBeUploaded(realmSource.realmGet$canBeUploaded());
        unmanagedCopy.realmSet$trainingLanguageCode(realmSource.realmGet$trainingLanguageCode());
        unmanagedCopy.realmSet$learnerId(realmSource.realmGet$learnerId());
        unmanagedCopy.realmSet$liveSessionId(realmSource.realmGet$liveSessionId());
        unmanagedCopy.realmSet$hostSessionId(realmSource.realmGet$hostSessionId());
        unmanagedCopy.realmSet$progress(realmSource.realmGet$progress());
        unmanagedCopy.realmSet$trainingVersion(realmSource.realmGet$trainingVersion());
        unmanagedCopy.realmSet$uploading(realmSource.realmGet$uploading());
        unmanagedCopy.realmSet$time(realmSource.realmGet$time());
        unmanagedCopy.realmSet$activityType(realmSource.realmGet$activityType());

        return unmanagedObject;
    }

    @SuppressWarnings("cast")
    @Override
    public String toString() {
        // An invalid object gets a fixed placeholder, so no getter is called on it.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // For all-null Strings and zero numbers the result reads RealmSession =
        // proxy[{opponentId:null},{data:null},...,{created:0},...,{progress:0.0},...,{activityType:null}].
        // String values print without quotes, so a stored "null" string looks the same as an
        // actual null.
        StringBuilder stringBuilder = new StringBuilder("RealmSession = proxy[");
        stringBuilder.append("{opponentId:");
        stringBuilder.append(realmGet$opponentId() != null ? realmGet$opponentId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{data:");
        stringBuilder.append(realmGet$data() != null ? realmGet$data() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{trainingId:");
        stringBuilder.append(realmGet$trainingId() != null ? realmGet$trainingId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{created:");
        stringBuilder.append(realmGet$created());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{communicationId:");
        stringBuilder.append(realmGet$communicationId() != null ? realmGet$communicationId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{points:");
        stringBuilder.append(realmGet$points());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{activityId:");
        stringBuilder.append(realmGet$activityId() != null ? realmGet$activityId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{uid:");
        stringBuilder.append(realmGet$uid() != null ? realmGet$uid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{canBeUploaded:");
        stringBuilder.append(realmGet$canBeUploaded());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{trainingLanguageCode:");
        stringBuilder.append(realmGet$trainingLanguageCode() != null ? realmGet$trainingLanguageCode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{learnerId:");
        stringBuilder.append(realmGet$learnerId() != null ? realmGet$learnerId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{liveSessionId:");
        stringBuilder.append(realmGet$liveSessionId() != null ? realmGet$liveSessionId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hostSessionId:");
        stringBuilder.append(realmGet$hostSessionId() != null ? realmGet$hostSessionId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{progress:");
        stringBuilder.append(realmGet$progress());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{trainingVersion:");
        stringBuilder.append(realmGet$trainingVersion());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{uploading:");
        stringBuilder.append(realmGet$uploading());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{time:");
        stringBuilder.append(realmGet$time());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{activityType:");
        stringBuilder.append(realmGet$activityType() != null ? realmGet$activityType() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared instead of using instanceof, so an object of any other class,
        // subclasses included, is never equal.
        if (o == null || getClass() != o.getClass()) return false;
        com_cylelix_lom_data_model_realm_RealmSessionRealmProxy aRealmSession = (com_cylelix_lom_data_model_realm_RealmSessionRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aRealmSession.proxyState.getRealm$realm().getPath();
        // The null-safe comparison treats two null paths as equal and a null against a non-null as
        // different.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aRealmSession.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Path and table already match at this point, so the row index alone decides.
        if (proxyState.getRow$realm().getIndex() != aRealmSession.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * Returns the same name used for the schema lookup in RealmSessionColumnInfo and for the
     * builder in createExpectedObjectSchemaInfo.
     */
    public static String getSimpleClassName() {
        return "RealmSession";
    }

    /**
     * Holds the internal class name as a compile-time constant; it must stay equal to the name
     * used in the schema builder and the column lookup.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "RealmSession";
    }
}
