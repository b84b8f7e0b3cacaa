/*
 * Maps a RealmSequenceNotion model onto a Realm table row with two to-one links (to a
 * RealmSequence and a RealmNotion), a list of RealmCard links and three required integers. Each
 * managed instance keeps a ProxyState holding its Realm and Row, and every realmGet$/realmSet$
 * accessor reads or writes that row through the column keys cached in
 * RealmSequenceNotionColumnInfo. Static helpers move data into and out of the Realm: from JSON
 * objects or streams, from unmanaged objects (copy, copyOrUpdate), through bulk insert paths, and
 * out as detached copies. Each helper recurses into the proxies of the linked types and shares an
 * identity cache with them, so an object reached twice maps to one row or copy. Setters behave
 * differently while the proxy is under construction, honouring the default-value flag and the
 * excluded field names taken from the thread's object context.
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
 * Subclass of the model that Realm hands out for managed objects; reads and writes go through the
 * realmGet$/realmSet$ methods, and equality and hashing depend only on the row held in proxyState.
 */
@SuppressWarnings("all")
public class com_cylelix_lom_data_model_realm_RealmSequenceNotionRealmProxy extends com.cylelix.lom.data.model.realm.RealmSequenceNotion
    implements RealmObjectProxy, com_cylelix_lom_data_model_realm_RealmSequenceNotionRealmProxyInterface {

    /**
     * Caches the column key of each of the six persisted properties so that accessors need no
     * lookup by name; the 6 passed to the parent constructor matches the number of
     * addColumnDetails calls.
     */
    static final class RealmSequenceNotionColumnInfo extends ColumnInfo {
        long sequenceIndex;
        long notionIndex;
        long positionIndex;
        long cardsIndex;
        long checkedCardsIndex;
        long cardsCountIndex;
        /**
         * Highest column index in the object schema; copy passes it to OsObjectBuilder when it
         * builds a new row.
         */
        long maxColumnIndexValue;

        /**
         * Reads column keys from the schema entry named RealmSequenceNotion, the same name
         * getSimpleClassName returns; each field name is mapped to an identically named stored
         * property.
         */
        RealmSequenceNotionColumnInfo(OsSchemaInfo schemaInfo) {
            super(6);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("RealmSequenceNotion");
            this.sequenceIndex = addColumnDetails("sequence", "sequence", objectSchemaInfo);
            this.notionIndex = addColumnDetails("notion", "notion", objectSchemaInfo);
            this.positionIndex = addColumnDetails("position", "position", objectSchemaInfo);
            this.cardsIndex = addColumnDetails("cards", "cards", objectSchemaInfo);
            this.checkedCardsIndex = addColumnDetails("checkedCards", "checkedCards", objectSchemaInfo);
            this.cardsCountIndex = addColumnDetails("cardsCount", "cardsCount", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Used by copy(boolean): the superclass takes the shared state and copy(src, this) then
         * copies the six keys and the max index.
         */
        RealmSequenceNotionColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new RealmSequenceNotionColumnInfo(this, mutable);
        }

        /**
         * Both arguments must be RealmSequenceNotionColumnInfo instances or the casts throw
         * ClassCastException; a key field added to the class but not copied here would stay 0 in
         * every copy.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final RealmSequenceNotionColumnInfo src = (RealmSequenceNotionColumnInfo) rawSrc;
            final RealmSequenceNotionColumnInfo dst = (RealmSequenceNotionColumnInfo) rawDst;
            dst.sequenceIndex = src.sequenceIndex;
            dst.notionIndex = src.notionIndex;
            dst.positionIndex = src.positionIndex;
            dst.cardsIndex = src.cardsIndex;
            dst.checkedCardsIndex = src.checkedCardsIndex;
            dst.cardsCountIndex = src.cardsCountIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class is initialised; every call to getExpectedObjectSchemaInfo returns
     * this same instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys for the Realm that owns this proxy, taken from the object context in
     * realm$injectObjectContext.
     */
    private RealmSequenceNotionColumnInfo columnInfo;
    /**
     * Holds the Realm, the Row and the construction flags; realm$injectObjectContext treats a null
     * value as "not yet injected".
     */
    private ProxyState<com.cylelix.lom.data.model.realm.RealmSequenceNotion> proxyState;
    /**
     * Wrapper around the native cards list, created on the first realmGet$cards call and returned
     * by every later call on this proxy.
     */
    private RealmList<com.cylelix.lom.data.model.realm.RealmCard> cardsRealmList;

    /**
     * The body dereferences proxyState, so the object context must already be injected when it
     * runs; newProxyInstance fills the thread-local context before calling new. Marking
     * construction finished switches the setters from their default-value branch to direct row
     * writes.
     */
    com_cylelix_lom_data_model_realm_RealmSequenceNotionRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the Realm, Row, column info, default-value flag and excluded fields from the
     * thread-local object context into a new ProxyState. The early return turns later calls into
     * no-ops, so the first injection is kept.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // BaseRealm.objectContext is per thread; its values are the ones a caller such as
        // newProxyInstance set just before construction.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (RealmSequenceNotionColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.cylelix.lom.data.model.realm.RealmSequenceNotion>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // The default-value flag and the excluded fields are read only by the setters'
        // under-construction branches.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Returns null for an empty link; otherwise it loads the target row as a RealmSequence of this
     * Realm, with default values off and no excluded fields.
     */
    @SuppressWarnings("cast")
    public com.cylelix.lom.data.model.realm.RealmSequence realmGet$sequence() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.sequenceIndex)) {
            return null;
        }
        return (com.cylelix.lom.data.model.realm.RealmSequence) proxyState.getRealm$realm().get(com.cylelix.lom.data.model.realm.RealmSequence.class, proxyState.getRow$realm().getLink(columnInfo.sequenceIndex), false, Collections.<String>emptyList());
    }

    /**
     * Has two modes. While the proxy is under construction, the write is dropped if default values
     * are off or 'sequence' is excluded; otherwise the value is linked with the default flag set.
     * After construction the value is linked as given. Null clears the link in both modes.
     */
    public void realmSet$sequence(com.cylelix.lom.data.model.realm.RealmSequence value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("sequence")) {
                return;
            }
            // Only a managed object has a row index to link to, so an unmanaged value is first
            // copied into the Realm and the copy is linked instead of the caller's instance.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.sequenceIndex);
            } else {
                proxyState.checkValidObject(value);
                // Writes through the Table with a trailing true that marks the value as a default,
                // unlike the plain Row.setLink used after construction.
                row.getTable().setLink(columnInfo.sequenceIndex, row.getIndex(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }

        // checkIfValid fails fast when the Realm instance is closed or used from another thread,
        // before the row is touched.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.sequenceIndex);
        } else {
            // Unlike the construction branch, there is no copyToRealm here: value goes straight to
            // checkValidObject and its own row index is linked.
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.sequenceIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Same lookup as realmGet$sequence, on the notion column and returning a RealmNotion.
     */
    @SuppressWarnings("cast")
    public com.cylelix.lom.data.model.realm.RealmNotion realmGet$notion() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.notionIndex)) {
            return null;
        }
        return (com.cylelix.lom.data.model.realm.RealmNotion) proxyState.getRealm$realm().get(com.cylelix.lom.data.model.realm.RealmNotion.class, proxyState.getRow$realm().getLink(columnInfo.notionIndex), false, Collections.<String>emptyList());
    }

    /**
     * Same two-mode logic as realmSet$sequence; the exclusion check uses the field name 'notion'.
     */
    public void realmSet$notion(com.cylelix.lom.data.model.realm.RealmNotion value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("notion")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.notionIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.notionIndex, row.getIndex(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.notionIndex);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.notionIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * The column is stored as a long; values written through the int setter fit, so the narrowing
     * cast returns them unchanged.
     */
    @SuppressWarnings("cast")
    public int realmGet$position() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.positionIndex);
    }

    /**
     * During construction only the default-value flag is checked; there is no exclusion check for
     * this integer field, unlike the link setters.
     */
    public void realmSet$position(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.positionIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.positionIndex, value);
    }

    /**
     * The first call wraps the native list column in a RealmList and caches it; later calls return
     * that same live list, so changes made through it show in later reads.
     */
    @SuppressWarnings("cast")
    public RealmList<com.cylelix.lom.data.model.realm.RealmCard> realmGet$cards() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (cardsRealmList != null) {
            return cardsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.cardsIndex);
            cardsRealmList = new RealmList<com.cylelix.lom.data.model.realm.RealmCard>(com.cylelix.lom.data.model.realm.RealmCard.class, osList, proxyState.getRealm$realm());
            return cardsRealmList;
        }
    }

    /**
     * During construction an unmanaged list is rebuilt, with each unmanaged card copied into the
     * Realm and null or managed entries kept as they are. This branch does not return, so the
     * rebuilt list then takes the same write path as a normal call. A null value empties the
     * stored list.
     */
    public void realmSet$cards(RealmList<com.cylelix.lom.data.model.realm.RealmCard> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("cards")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.cylelix.lom.data.model.realm.RealmCard> original = value;
                value = new RealmList<com.cylelix.lom.data.model.realm.RealmCard>();
                for (com.cylelix.lom.data.model.realm.RealmCard item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.cardsIndex);
        // Example: with 3 stored entries and a new list of 3, the loop makes three setRow calls in
        // place; a new list of 2 clears the stored list and adds 2 rows. A null value fails the
        // first test, so the stored list is cleared and nothing is added.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, set each element directly.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.cylelix.lom.data.model.realm.RealmCard linkedObject = value.get(i);
                // Each element must pass checkValidObject before its row index is read; during
                // construction the copy loop above has already replaced unmanaged cards with
                // managed copies.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.cylelix.lom.data.model.realm.RealmCard linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Same long-to-int read as realmGet$position, on the checkedCards column.
     */
    @SuppressWarnings("cast")
    public int realmGet$checkedCards() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.checkedCardsIndex);
    }

    /**
     * Same construction handling as realmSet$position: only the default-value flag can suppress
     * the write.
     */
    public void realmSet$checkedCards(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.checkedCardsIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.checkedCardsIndex, value);
    }

    /**
     * Same long-to-int read as realmGet$position, on the cardsCount column.
     */
    @SuppressWarnings("cast")
    public int realmGet$cardsCount() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.cardsCountIndex);
    }

    /**
     * Same construction handling as realmSet$position, applied to cardsCount.
     */
    public void realmSet$cardsCount(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.cardsCountIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.cardsCountIndex, value);
    }

    /**
     * Declares the six persisted properties in column order, with room for six persisted and zero
     * computed properties. The three links name their target class. Each integer passes false,
     * false, true, meaning not a primary key, not indexed and required; this is why both JSON
     * readers reject null for them.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmSequenceNotion", 6, 0);
        builder.addPersistedLinkProperty("sequence", RealmFieldType.OBJECT, "RealmSequence");
        builder.addPersistedLinkProperty("notion", RealmFieldType.OBJECT, "RealmNotion");
        builder.addPersistedProperty("position", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedLinkProperty("cards", RealmFieldType.LIST, "RealmCard");
        builder.addPersistedProperty("checkedCards", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("cardsCount", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    /**
     * Returns the schema built at class initialisation; it is not rebuilt per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column keys against the given schema, so the result is only valid for Realms that
     * share that schema.
     */
    public static RealmSequenceNotionColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmSequenceNotionColumnInfo(schemaInfo);
    }

    /**
     * Always creates a new managed object, because the schema has no primary key; update is only
     * passed on to the nested link and card readers. Link fields present in the JSON are excluded,
     * so the setters ignore values the model's constructor assigns to them. This keeps those
     * values from being copied in before the JSON values are set. Absent keys leave the created
     * object's values as they are.
     */
    public static com.cylelix.lom.data.model.realm.RealmSequenceNotion createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(3);
        if (json.has("sequence")) {
            excludeFields.add("sequence");
        }
        if (json.has("notion")) {
            excludeFields.add("notion");
        }
        if (json.has("cards")) {
            excludeFields.add("cards");
        }
        // true lets default values through, while excludeFields still blocks the link fields that
        // the JSON will set just below.
        com.cylelix.lom.data.model.realm.RealmSequenceNotion obj = realm.createObjectInternal(com.cylelix.lom.data.model.realm.RealmSequenceNotion.class, true, excludeFields);

        final com_cylelix_lom_data_model_realm_RealmSequenceNotionRealmProxyInterface objProxy = (com_cylelix_lom_data_model_realm_RealmSequenceNotionRealmProxyInterface) obj;
        if (json.has("sequence")) {
            if (json.isNull("sequence")) {
                objProxy.realmSet$sequence(null);
            } else {
                com.cylelix.lom.data.model.realm.RealmSequence sequenceObj = com_cylelix_lom_data_model_realm_RealmSequenceRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("sequence"), update);
                objProxy.realmSet$sequence(sequenceObj);
            }
        }
        if (json.has("notion")) {
            if (json.isNull("notion")) {
                objProxy.realmSet$notion(null);
            } else {
                com.cylelix.lom.data.model.realm.RealmNotion notionObj = com_cylelix_lom_data_model_realm_RealmNotionRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("notion"), update);
                objProxy.realmSet$notion(notionObj);
            }
        }
        // A required integer: an explicit JSON null throws IllegalArgumentException, while a
        // missing key simply leaves the current value.
        if (json.has("position")) {
            if (json.isNull("position")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'position' to null.");
            } else {
                // getInt applies org.json coercion, so a numeric string such as "4" is accepted
                // and a fractional number such as 4.7 becomes 4.
                objProxy.realmSet$position((int) json.getInt("position"));
            }
        }
        // The current entries are cleared first, then each array element is created or updated
        // through the RealmCard proxy and appended in array order; an empty array leaves an empty
        // list.
        if (json.has("cards")) {
            if (json.isNull("cards")) {
                objProxy.realmSet$cards(null);
            } else {
                objProxy.realmGet$cards().clear();
                JSONArray array = json.getJSONArray("cards");
                for (int i = 0; i < array.length(); i++) {
                    com.cylelix.lom.data.model.realm.RealmCard item = com_cylelix_lom_data_model_realm_RealmCardRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$cards().add(item);
                }
            }
        }
        if (json.has("checkedCards")) {
            if (json.isNull("checkedCards")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'checkedCards' to null.");
            } else {
                objProxy.realmSet$checkedCards((int) json.getInt("checkedCards"));
            }
        }
        if (json.has("cardsCount")) {
            if (json.isNull("cardsCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'cardsCount' to null.");
            } else {
                objProxy.realmSet$cardsCount((int) json.getInt("cardsCount"));
            }
        }
        return obj;
    }

    /**
     * Builds an unmanaged RealmSequenceNotion from the stream and copies it into the Realm only
     * after the whole object is read, so the returned value is the managed copy, not obj. Unknown
     * names are skipped. A name that appears twice is applied twice, so the later value wins.
     */
    @SuppressWarnings("cast")
    public static com.cylelix.lom.data.model.realm.RealmSequenceNotion createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        com.cylelix.lom.data.model.realm.RealmSequenceNotion obj = new com.cylelix.lom.data.model.realm.RealmSequenceNotion();
        final com_cylelix_lom_data_model_realm_RealmSequenceNotionRealmProxyInterface objProxy = (com_cylelix_lom_data_model_realm_RealmSequenceNotionRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("sequence")) {
                // The null token is consumed with skipValue so that the reader is past it before
                // the next name is read or the exception is thrown.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$sequence(null);
                } else {
                    com.cylelix.lom.data.model.realm.RealmSequence sequenceObj = com_cylelix_lom_data_model_realm_RealmSequenceRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$sequence(sequenceObj);
                }
            } else if (name.equals("notion")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$notion(null);
                } else {
                    com.cylelix.lom.data.model.realm.RealmNotion notionObj = com_cylelix_lom_data_model_realm_RealmNotionRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$notion(notionObj);
                }
            } else if (name.equals("position")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'position' to null.");
                } else {
                    objProxy.realmSet$position((int) reader.nextInt());
                }
            } else if (name.equals("cards")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$cards(null);
                } else {
                    // Starts from an empty list and appends each card as the RealmCard proxy reads
                    // it from the nested array.
                    objProxy.realmSet$cards(new RealmList<com.cylelix.lom.data.model.realm.RealmCard>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.cylelix.lom.data.model.realm.RealmCard item = com_cylelix_lom_data_model_realm_RealmCardRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$cards().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("checkedCards")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'checkedCards' to null.");
                } else {
                    objProxy.realmSet$checkedCards((int) reader.nextInt());
                }
            } else if (name.equals("cardsCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'cardsCount' to null.");
                } else {
                    objProxy.realmSet$cardsCount((int) reader.nextInt());
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // copyToRealm turns the filled unmanaged object, including its links and cards already
        // read, into a managed one.
        return realm.copyToRealm(obj);
    }

    /**
     * Points the thread-local object context at this row with default values off and no
     * exclusions, runs the constructor that relies on it, then clears the context so a later
     * construction on this thread cannot pick up the same row.
     */
    private static com_cylelix_lom_data_model_realm_RealmSequenceNotionRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.cylelix.lom.data.model.realm.RealmSequenceNotion.class), false, Collections.<String> emptyList());
        com_cylelix_lom_data_model_realm_RealmSequenceNotionRealmProxy obj = new com_cylelix_lom_data_model_realm_RealmSequenceNotionRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns the object itself when a Realm with the same path already manages it. It throws
     * IllegalArgumentException when the object's Realm is bound to another thread; that check runs
     * before the path comparison. Objects managed by a Realm with another path, and unmanaged
     * objects, are looked up in cache and otherwise passed to copy.
     */
    public static com.cylelix.lom.data.model.realm.RealmSequenceNotion copyOrUpdate(Realm realm, com_cylelix_lom_data_model_realm_RealmSequenceNotionRealmProxy.RealmSequenceNotionColumnInfo columnInfo, com.cylelix.lom.data.model.realm.RealmSequenceNotion object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy existingVal = (RealmObjectProxy) object;
            if (existingVal.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = existingVal.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.cylelix.lom.data.model.realm.RealmSequenceNotion) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row holding the three integers and wraps it in a proxy. The links and cards
     * are then resolved through cache or the copyOrUpdate of the linked type, with update and
     * flags passed on unchanged.
     */
    public static com.cylelix.lom.data.model.realm.RealmSequenceNotion copy(Realm realm, com_cylelix_lom_data_model_realm_RealmSequenceNotionRealmProxy.RealmSequenceNotionColumnInfo columnInfo, com.cylelix.lom.data.model.realm.RealmSequenceNotion newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.cylelix.lom.data.model.realm.RealmSequenceNotion) cachedRealmObject;
        } else {
            final com_cylelix_lom_data_model_realm_RealmSequenceNotionRealmProxyInterface realmObjectSource = (com_cylelix_lom_data_model_realm_RealmSequenceNotionRealmProxyInterface) newObject;
            Table table = realm.getTable(com.cylelix.lom.data.model.realm.RealmSequenceNotion.class);
            // flags go to the builder; the integers are written before the row exists, and links
            // are set afterwards through the proxy setters.
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

            builder.addInteger(columnInfo.positionIndex, realmObjectSource.realmGet$position());
            builder.addInteger(columnInfo.checkedCardsIndex, realmObjectSource.realmGet$checkedCards());
            builder.addInteger(columnInfo.cardsCountIndex, realmObjectSource.realmGet$cardsCount());

            com_cylelix_lom_data_model_realm_RealmSequenceNotionRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
            // The copy is registered before any link is followed, so a linked object that refers
            // back to newObject finds this copy and the recursion ends instead of copying it
            // again.
            cache.put(newObject, realmObjectCopy);

            com.cylelix.lom.data.model.realm.RealmSequence sequenceObj = realmObjectSource.realmGet$sequence();
            if (sequenceObj == null) {
                realmObjectCopy.realmSet$sequence(null);
            } else {
                com.cylelix.lom.data.model.realm.RealmSequence cachesequence = (com.cylelix.lom.data.model.realm.RealmSequence) cache.get(sequenceObj);
                if (cachesequence != null) {
                    realmObjectCopy.realmSet$sequence(cachesequence);
                } else {
                    realmObjectCopy.realmSet$sequence(com_cylelix_lom_data_model_realm_RealmSequenceRealmProxy.copyOrUpdate(realm, (com_cylelix_lom_data_model_realm_RealmSequenceRealmProxy.RealmSequenceColumnInfo) realm.getSchema().getColumnInfo(com.cylelix.lom.data.model.realm.RealmSequence.class), sequenceObj, update, cache, flags));
                }
            }

            com.cylelix.lom.data.model.realm.RealmNotion notionObj = realmObjectSource.realmGet$notion();
            if (notionObj == null) {
                realmObjectCopy.realmSet$notion(null);
            } else {
                com.cylelix.lom.data.model.realm.RealmNotion cachenotion = (com.cylelix.lom.data.model.realm.RealmNotion) cache.get(notionObj);
                if (cachenotion != null) {
                    realmObjectCopy.realmSet$notion(cachenotion);
                } else {
                    realmObjectCopy.realmSet$notion(com_cylelix_lom_data_model_realm_RealmNotionRealmProxy.copyOrUpdate(realm, (com_cylelix_lom_data_model_realm_RealmNotionRealmProxy.RealmNotionColumnInfo) realm.getSchema().getColumnInfo(com.cylelix.lom.data.model.realm.RealmNotion.class), notionObj, update, cache, flags));
                }
            }

            // A null source list leaves the new row's list untouched; otherwise the target list is
            // cleared and filled in source order, reusing any copy already in cache.
            RealmList<com.cylelix.lom.data.model.realm.RealmCard> cardsList = realmObjectSource.realmGet$cards();
            if (cardsList != null) {
                RealmList<com.cylelix.lom.data.model.realm.RealmCard> cardsRealmList = realmObjectCopy.realmGet$cards();
                cardsRealmList.clear();
                for (int i = 0; i < cardsList.size(); i++) {
                    com.cylelix.lom.data.model.realm.RealmCard cardsItem = cardsList.get(i);
                    com.cylelix.lom.data.model.realm.RealmCard cachecards = (com.cylelix.lom.data.model.realm.RealmCard) cache.get(cardsItem);
                    if (cachecards != null) {
                        cardsRealmList.add(cachecards);
                    } else {
                        cardsRealmList.add(com_cylelix_lom_data_model_realm_RealmCardRealmProxy.copyOrUpdate(realm, (com_cylelix_lom_data_model_realm_RealmCardRealmProxy.RealmCardColumnInfo) realm.getSchema().getColumnInfo(com.cylelix.lom.data.model.realm.RealmCard.class), cardsItem, update, cache, flags));
                    }
                }
            }

            return realmObjectCopy;
        }
    }

    /**
     * Writes an unmanaged object straight into native table columns, without building proxies, and
     * returns the new row index. An object already managed by a Realm with the same path is not
     * written; its existing row index is returned. Null links are not set, so the new row keeps
     * its defaults. The row is put in cache before links are followed so that cycles resolve to
     * this row.
     */
    public static long insert(Realm realm, com.cylelix.lom.data.model.realm.RealmSequenceNotion object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.cylelix.lom.data.model.realm.RealmSequenceNotion.class);
        // Raw native pointer used by the static Table.native* setters below.
        long tableNativePtr = table.getNativePtr();
        RealmSequenceNotionColumnInfo columnInfo = (RealmSequenceNotionColumnInfo) realm.getSchema().getColumnInfo(com.cylelix.lom.data.model.realm.RealmSequenceNotion.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        com_cylelix_lom_data_model_realm_RealmSequenceNotionRealmProxyInterface objProxy = (com_cylelix_lom_data_model_realm_RealmSequenceNotionRealmProxyInterface) object;

        com.cylelix.lom.data.model.realm.RealmSequence sequenceObj = objProxy.realmGet$sequence();
        if (sequenceObj != null) {
            Long cachesequence = cache.get(sequenceObj);
            if (cachesequence == null) {
                cachesequence = com_cylelix_lom_data_model_realm_RealmSequenceRealmProxy.insert(realm, sequenceObj, cache);
            }
            // The trailing false marks this as a normal value rather than a default.
            Table.nativeSetLink(tableNativePtr, columnInfo.sequenceIndex, rowIndex, cachesequence, false);
        }

        com.cylelix.lom.data.model.realm.RealmNotion notionObj = objProxy.realmGet$notion();
        if (notionObj != null) {
            Long cachenotion = cache.get(notionObj);
            if (cachenotion == null) {
                cachenotion = com_cylelix_lom_data_model_realm_RealmNotionRealmProxy.insert(realm, notionObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.notionIndex, rowIndex, cachenotion, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.positionIndex, rowIndex, objProxy.realmGet$position(), false);

        RealmList<com.cylelix.lom.data.model.realm.RealmCard> cardsList = objProxy.realmGet$cards();
        if (cardsList != null) {
            // OsList over the new row's cards column; each card's row index is appended in list
            // order, and cards missing from cache are inserted first.
            OsList cardsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.cardsIndex);
            for (com.cylelix.lom.data.model.realm.RealmCard cardsItem : cardsList) {
                Long cacheItemIndexcards = cache.get(cardsItem);
                if (cacheItemIndexcards == null) {
                    cacheItemIndexcards = com_cylelix_lom_data_model_realm_RealmCardRealmProxy.insert(realm, cardsItem, cache);
                }
                cardsOsList.addRow(cacheItemIndexcards);
            }
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.checkedCardsIndex, rowIndex, objProxy.realmGet$checkedCards(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.cardsCountIndex, rowIndex, objProxy.realmGet$cardsCount(), false);
        return rowIndex;
    }

    /**
     * Bulk form of insert that fetches the table, pointer and column info once for the whole
     * iterator. Objects already in cache are skipped, so a duplicate in the iterator is written
     * once, and managed objects of the same Realm only have their row index recorded. Every
     * element is cast to RealmSequenceNotion, so the iterator must yield only that type.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.cylelix.lom.data.model.realm.RealmSequenceNotion.class);
        long tableNativePtr = table.getNativePtr();
        RealmSequenceNotionColumnInfo columnInfo = (RealmSequenceNotionColumnInfo) realm.getSchema().getColumnInfo(com.cylelix.lom.data.model.realm.RealmSequenceNotion.class);
        com.cylelix.lom.data.model.realm.RealmSequenceNotion object = null;
        while (objects.hasNext()) {
            object = (com.cylelix.lom.data.model.realm.RealmSequenceNotion) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            com_cylelix_lom_data_model_realm_RealmSequenceNotionRealmProxyInterface objProxy = (com_cylelix_lom_data_model_realm_RealmSequenceNotionRealmProxyInterface) object;

            com.cylelix.lom.data.model.realm.RealmSequence sequenceObj = objProxy.realmGet$sequence();
            if (sequenceObj != null) {
                Long cachesequence = cache.get(sequenceObj);
                if (cachesequence == null) {
                    cachesequence = com_cylelix_lom_data_model_realm_RealmSequenceRealmProxy.insert(realm, sequenceObj, cache);
                }
                // Uses table.setLink where the single-object insert calls Table.nativeSetLink;
                // both set the link column of rowIndex to the cached target row.
                table.setLink(columnInfo.sequenceIndex, rowIndex, cachesequence, false);
            }

            com.cylelix.lom.data.model.realm.RealmNotion notionObj = objProxy.realmGet$notion();
            if (notionObj != null) {
                Long cachenotion = cache.get(notionObj);
                if (cachenotion == null) {
                    cachenotion = com_cylelix_lom_data_model_realm_RealmNotionRealmProxy.insert(realm, notionObj, cache);
                }
                table.setLink(columnInfo.notionIndex, rowIndex, cachenotion, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.positionIndex, rowIndex, objProxy.realmGet$position(), false);

            RealmList<com.cylelix.lom.data.model.realm.RealmCard> cardsList = objProxy.realmGet$cards();
            if (cardsList != null) {
                OsList cardsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.cardsIndex);
                for (com.cylelix.lom.data.model.realm.RealmCard cardsItem : cardsList) {
                    Long cacheItemIndexcards = cache.get(cardsItem);
                    if (cacheItemIndexcards == null) {
                        cacheItemIndexcards = com_cylelix_lom_data_model_realm_RealmCardRealmProxy.insert(realm, cardsItem, cache);
                    }
                    cardsOsList.addRow(cacheItemIndexcards);
                }
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.checkedCardsIndex, rowIndex, objProxy.realmGet$checkedCards(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.cardsCountIndex, rowIndex, objProxy.realmGet$cardsCount(), false);
        }
    }

    /**
     * Follows the same flow as insert, but a null link is explicitly nullified and the cards list
     * is reconciled with the equal-length rule. Linked objects go through their own proxies'
     * insertOrUpdate. OsObject.createRow runs for every object not already managed here, so each
     * call writes a new row.
     */
    public static long insertOrUpdate(Realm realm, com.cylelix.lom.data.model.realm.RealmSequenceNotion object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.cylelix.lom.data.model.realm.RealmSequenceNotion.class);
        long tableNativePtr = table.getNativePtr();
        RealmSequenceNotionColumnInfo columnInfo = (RealmSequenceNotionColumnInfo) realm.getSchema().getColumnInfo(com.cylelix.lom.data.model.realm.RealmSequenceNotion.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        com_cylelix_lom_data_model_realm_RealmSequenceNotionRealmProxyInterface objProxy = (com_cylelix_lom_data_model_realm_RealmSequenceNotionRealmProxyInterface) object;

        com.cylelix.lom.data.model.realm.RealmSequence sequenceObj = objProxy.realmGet$sequence();
        if (sequenceObj != null) {
            Long cachesequence = cache.get(sequenceObj);
            if (cachesequence == null) {
                cachesequence = com_cylelix_lom_data_model_realm_RealmSequenceRealmProxy.insertOrUpdate(realm, sequenceObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.sequenceIndex, rowIndex, cachesequence, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.sequenceIndex, rowIndex);
        }

        com.cylelix.lom.data.model.realm.RealmNotion notionObj = objProxy.realmGet$notion();
        if (notionObj != null) {
            Long cachenotion = cache.get(notionObj);
            if (cachenotion == null) {
                cachenotion = com_cylelix_lom_data_model_realm_RealmNotionRealmProxy.insertOrUpdate(realm, notionObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.notionIndex, rowIndex, cachenotion, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.notionIndex, rowIndex);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.positionIndex, rowIndex, objProxy.realmGet$position(), false);

        // Example: with 3 stored entries and 3 cards, each position is overwritten with setRow;
        // with any other length the list is cleared and refilled, and a null cardsList leaves it
        // empty.
        OsList cardsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.cardsIndex);
        RealmList<com.cylelix.lom.data.model.realm.RealmCard> cardsList = objProxy.realmGet$cards();
        if (cardsList != null && cardsList.size() == cardsOsList.size()) {
            // For lists of equal lengths, set each element directly.
            int objects = cardsList.size();
            for (int i = 0; i < objects; i++) {
                com.cylelix.lom.data.model.realm.RealmCard cardsItem = cardsList.get(i);
                Long cacheItemIndexcards = cache.get(cardsItem);
                if (cacheItemIndexcards == null) {
                    cacheItemIndexcards = com_cylelix_lom_data_model_realm_RealmCardRealmProxy.insertOrUpdate(realm, cardsItem, cache);
                }
                cardsOsList.setRow(i, cacheItemIndexcards);
            }
        } else {
            cardsOsList.removeAll();
            if (cardsList != null) {
                for (com.cylelix.lom.data.model.realm.RealmCard cardsItem : cardsList) {
                    Long cacheItemIndexcards = cache.get(cardsItem);
                    if (cacheItemIndexcards == null) {
                        cacheItemIndexcards = com_cylelix_lom_data_model_realm_RealmCardRealmProxy.insertOrUpdate(realm, cardsItem, cache);
                    }
                    cardsOsList.addRow(cacheItemIndexcards);
                }
            }
        }

        Table.nativeSetLong(tableNativePtr, columnInfo.checkedCardsIndex, rowIndex, objProxy.realmGet$checkedCards(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.cardsCountIndex, rowIndex, objProxy.realmGet$cardsCount(), false);
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate, with the same cache skip and same-Realm shortcut as the bulk
     * insert and the same per-object writes as the single-object insertOrUpdate.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.cylelix.lom.data.model.realm.RealmSequenceNotion.class);
        long tableNativePtr = table.getNativePtr();
        RealmSequenceNotionColumnInfo columnInfo = (RealmSequenceNotionColumnInfo) realm.getSchema().getColumnInfo(com.cylelix.lom.data.model.realm.RealmSequenceNotion.class);
        com.cylelix.lom.data.model.realm.RealmSequenceNotion object = null;
        while (objects.hasNext()) {
            object = (com.cylelix.lom.data.model.realm.RealmSequenceNotion) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            com_cylelix_lom_data_model_realm_RealmSequenceNotionRealmProxyInterface objProxy = (com_cylelix_lom_data_model_realm_RealmSequenceNotionRealmProxyInterface) object;

            com.cylelix.lom.data.model.realm.RealmSequence sequenceObj = objProxy.realmGet$sequence();
            if (sequenceObj != null) {
                Long cachesequence = cache.get(sequenceObj);
                if (cachesequence == null) {
                    cachesequence = com_cylelix_lom_data_model_realm_RealmSequenceRealmProxy.insertOrUpdate(realm, sequenceObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.sequenceIndex, rowIndex, cachesequence, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.sequenceIndex, rowIndex);
            }

            com.cylelix.lom.data.model.realm.RealmNotion notionObj = objProxy.realmGet$notion();
            if (notionObj != null) {
                Long cachenotion = cache.get(notionObj);
                if (cachenotion == null) {
                    cachenotion = com_cylelix_lom_data_model_realm_RealmNotionRealmProxy.insertOrUpdate(realm, notionObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.notionIndex, rowIndex, cachenotion, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.notionIndex, rowIndex);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.positionIndex, rowIndex, objProxy.realmGet$position(), false);

            // The list is read from the row just created, and the equal-length test compares
            // against it before any card is written.
            OsList cardsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.cardsIndex);
            RealmList<com.cylelix.lom.data.model.realm.RealmCard> cardsList = objProxy.realmGet$cards();
            if (cardsList != null && cardsList.size() == cardsOsList.size()) {
                // For lists of equal lengths, set each element directly.
                int objectsize = cardsList.size();
                for (int i = 0; i < objectsize; i++) {
                    com.cylelix.lom.data.model.realm.RealmCard cardsItem = cardsList.get(i);
                    Long cacheItemIndexcards = cache.get(cardsItem);
                    if (cacheItemIndexcards == null) {
                        cacheItemIndexcards = com_cylelix_lom_data_model_realm_RealmCardRealmProxy.insertOrUpdate(realm, cardsItem, cache);
                    }
                    cardsOsList.setRow(i, cacheItemIndexcards);
                }
            } else {
                cardsOsList.removeAll();
                if (cardsList != null) {
                    for (com.cylelix.lom.data.model.realm.RealmCard cardsItem : cardsList) {
                        Long cacheItemIndexcards = cache.get(cardsItem);
                        if (cacheItemIndexcards == null) {
                            cacheItemIndexcards = com_cylelix_lom_data_model_realm_RealmCardRealmProxy.insertOrUpdate(realm, cardsItem, cache);
                        }
                        cardsOsList.addRow(cacheItemIndexcards);
                    }
                }
            }

            Table.nativeSetLong(tableNativePtr, columnInfo.checkedCardsIndex, rowIndex, objProxy.realmGet$checkedCards(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.cardsCountIndex, rowIndex, objProxy.realmGet$cardsCount(), false);
        }
    }

    /**
     * Returns an unmanaged copy of realmObject and of the objects reachable from it up to maxDepth
     * levels, or null when currentDepth exceeds maxDepth or the input is null. cache maps each
     * managed object to its copy and to the shallowest depth at which it was copied, so an object
     * met twice yields one copy.
     */
    public static com.cylelix.lom.data.model.realm.RealmSequenceNotion createDetachedCopy(com.cylelix.lom.data.model.realm.RealmSequenceNotion realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.cylelix.lom.data.model.realm.RealmSequenceNotion unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.cylelix.lom.data.model.realm.RealmSequenceNotion();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.cylelix.lom.data.model.realm.RealmSequenceNotion)cachedObject.object;
            }
            // The object was reached at a shallower depth than before, so the same unmanaged
            // instance is refilled and its minDepth lowered, gaining levels the earlier visit cut
            // off. Example: met first at depth 2 with maxDepth 2, its cards were set to null; met
            // again at depth 1, the fields are copied again and its cards are filled.
            unmanagedObject = (com.cylelix.lom.data.model.realm.RealmSequenceNotion)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_cylelix_lom_data_model_realm_RealmSequenceNotionRealmProxyInterface unmanagedCopy = (com_cylelix_lom_data_model_realm_RealmSequenceNotionRealmProxyInterface) unmanagedObject;
        // The link copies below run at currentDepth + 1, so when currentDepth equals maxDepth they
        // return null. Example: maxDepth 0 gives a copy with null links, a null cards list and
        // only the three integers set.
        com_cylelix_lom_data_model_realm_RealmSequenceNotionRealmProxyInterface realmSource = (com_cylelix_lom_data_model_realm_RealmSequenceNotionRealmProxyInterface) realmObject;

        // Deep copy of sequence
        unmanagedCopy.realmSet$sequence(com_cylelix_lom_data_model_realm_RealmSequenceRealmProxy.createDetachedCopy(realmSource.realmGet$sequence(), currentDepth + 1, maxDepth, cache));

        // Deep copy of notion
        unmanagedCopy.realmSet$notion(com_cylelix_lom_data_model_realm_RealmNotionRealmProxy.createDetachedCopy(realmSource.realmGet$notion(), currentDepth + 1, maxDepth, cache));
        // Integers are copied at every depth, including maxDepth.
        unmanagedCopy.realmSet$position(realmSource.realmGet$position());

        // Deep copy of cards
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$cards(null);
        } else {
            RealmList<com.cylelix.lom.data.model.realm.RealmCard> managedcardsList = realmSource.realmGet$cards();
            RealmList<com.cylelix.lom.data.model.realm.RealmCard> unmanagedcardsList = new RealmList<com.cylelix.lom.data.model.realm.RealmCard>();
            unmanagedCopy.realmSet$cards(unmanagedcardsList);
            int nextDepth = currentDepth + 1;
            // managedcardsList is the source's live list; its size is read once and each card is
            // copied at nextDepth in list order.
            int size = managedcardsList.size();
            for (int i = 0; i < size; i++) {
                com.cylelix.lom.data.model.realm.RealmCard item = com_cylelix_lom_data_model_realm_RealmCardRealmProxy.createDetachedCopy(managedcardsList.get(i), nextDepth, maxDepth, cache);
                unmanagedcardsList.add(item);
            }
        }
        // Like position, both counters are copied regardless of depth.
        unmanagedCopy.realmSet$checkedCards(realmSource.realmGet$checkedCards());
        unmanagedCopy.realmSet$cardsCount(realmSource.realmGet$cardsCount());
        return unmanagedObject;
    }

    /**
     * Links are printed only as their type name or null and cards only as their size. Example
     * output: RealmSequenceNotion =
     * proxy[{sequence:RealmSequence},{notion:null},{position:3},{cards:RealmList<RealmCard>[2]},{checkedCards:1},{cardsCount:2}].
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmSequenceNotion = proxy[");
        stringBuilder.append("{sequence:");
        stringBuilder.append(realmGet$sequence() != null ? "RealmSequence" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{notion:");
        stringBuilder.append(realmGet$notion() != null ? "RealmNotion" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{position:");
        stringBuilder.append(realmGet$position());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cards:");
        stringBuilder.append("RealmList<RealmCard>[").append(realmGet$cards().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{checkedCards:");
        stringBuilder.append(realmGet$checkedCards());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cardsCount:");
        stringBuilder.append(realmGet$cardsCount());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the row binding that the static helpers read to find a managed object's Realm and
     * row index.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the same three values that equals compares, so equal proxies get equal hashes. The
     * row index is folded from 64 to 32 bits: for example, 4294967299 XOR (4294967299 >>> 32 = 1)
     * gives 4294967298, which the int cast turns into 2.
     */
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

    /**
     * Two proxies are equal when they have the same class and point to the same Realm path, table
     * name and row index; field values are not compared, so separate rows with the same content
     * are not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_cylelix_lom_data_model_realm_RealmSequenceNotionRealmProxy aRealmSequenceNotion = (com_cylelix_lom_data_model_realm_RealmSequenceNotionRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aRealmSequenceNotion.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aRealmSequenceNotion.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aRealmSequenceNotion.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * Matches the schema name used in createExpectedObjectSchemaInfo and in the column info
     * constructor.
     */
    public static String getSimpleClassName() {
        return "RealmSequenceNotion";
    }

    /**
     * Holds the same schema name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "RealmSequenceNotion";
    }
}
