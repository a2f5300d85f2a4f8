/*
 * Binds the Floor model to one row of a Realm table. Each realmGet$/realmSet$ pair reads or writes
 * one column of the row held in proxyState, using column indexes resolved once into
 * FloorColumnInfo. Static helpers bring data in from a JSONObject, a streaming JsonReader or an
 * unmanaged Floor (copyOrUpdate, copy, update), or write straight to the native table (insert,
 * insertOrUpdate); createDetachedCopy brings data back out into plain Floor objects. A proxy can
 * only be built while BaseRealm.objectContext holds a realm, row and column info for the current
 * thread. The tables link list is handled by passing each element to the matching Table proxy
 * helper, with one identity cache shared across the whole walk.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.torvatra.pos.realmModels.Floor;
import com.torvatra.pos.realmModels.Table;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.android.JsonUtils;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed subclass of Floor: every accessor is routed to the bound row instead of Java fields, so
 * a value written through one proxy is seen by any other proxy of the same row.
 */
public class com_torvatra_pos_realmModels_FloorRealmProxy extends Floor
    implements RealmObjectProxy, com_torvatra_pos_realmModels_FloorRealmProxyInterface {

    /**
     * Column indexes for the nine persisted Floor properties, looked up by name in the live schema
     * rather than assumed from declaration order, so they stay correct whatever order the table's
     * columns are stored in.
     */
    static final class FloorColumnInfo extends ColumnInfo {
        long idIndex;
        /**
         * Each index field names a column position inside the Floor table and is only meaningful
         * together with the schema it was read from.
         */
        long device_idIndex;
        long merchant_idIndex;
        long location_idIndex;
        long nameIndex;
        long layoutIndex;
        long custom_attributesIndex;
        long tablesIndex;
        long updated_atIndex;
        /**
         * Highest column index in the table schema; OsObjectBuilder uses it to size its buffer of
         * pending column values.
         */
        long maxColumnIndexValue;

        /**
         * super(9) reserves room for the nine column entries registered below; the Java key and
         * the stored column name are the same string for every property.
         */
        FloorColumnInfo(OsSchemaInfo schemaInfo) {
            super(9);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Floor");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.device_idIndex = addColumnDetails("device_id", "device_id", objectSchemaInfo);
            this.merchant_idIndex = addColumnDetails("merchant_id", "merchant_id", objectSchemaInfo);
            this.location_idIndex = addColumnDetails("location_id", "location_id", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.layoutIndex = addColumnDetails("layout", "layout", objectSchemaInfo);
            this.custom_attributesIndex = addColumnDetails("custom_attributes", "custom_attributes", objectSchemaInfo);
            this.tablesIndex = addColumnDetails("tables", "tables", objectSchemaInfo);
            this.updated_atIndex = addColumnDetails("updated_at", "updated_at", objectSchemaInfo);
            // Read after all columns are registered, from the same object schema, so builders
            // created from this info cover every index above.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Builds a copy of an existing column info; the base class handles the mutable flag and
         * copy(src, this) fills in the Floor-specific indexes.
         */
        FloorColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new FloorColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final FloorColumnInfo src = (FloorColumnInfo) rawSrc;
            final FloorColumnInfo dst = (FloorColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.device_idIndex = src.device_idIndex;
            dst.merchant_idIndex = src.merchant_idIndex;
            dst.location_idIndex = src.location_idIndex;
            dst.nameIndex = src.nameIndex;
            dst.layoutIndex = src.layoutIndex;
            dst.custom_attributesIndex = src.custom_attributesIndex;
            dst.tablesIndex = src.tablesIndex;
            dst.updated_atIndex = src.updated_atIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads and shared by all callers of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Null until realm$injectObjectContext runs; every accessor dereferences columnInfo and
     * proxyState without a null check.
     */
    private FloorColumnInfo columnInfo;
    private ProxyState<Floor> proxyState;
    /**
     * Lazily built wrapper for the tables link list, kept so repeated calls to realmGet$tables
     * return the same RealmList instance.
     */
    private RealmList<Table> tablesRealmList;

    /**
     * proxyState is assigned only in realm$injectObjectContext, so that method must have run
     * before this body does. Marking construction finished switches the setters from their
     * default-value path to normal writes.
     */
    com_torvatra_pos_realmModels_FloorRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // A second call keeps the first context, so later calls cannot rebind the proxy to another
        // row.
        if (proxyState != null) {
            return;
        }

        // The context is a thread-local filled in by the caller just before construction (see
        // newProxyInstance and copyOrUpdate), which is how the constructor receives the realm, row
        // and column info without parameters.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (FloorColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<Floor>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Decides whether setters called while the object is still being built may write default
        // values into the row; callers in this class that bind to an existing row pass false.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Fields in this list are skipped by setters during construction, so their values can be
        // applied later from another source.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public Long realmGet$id() {
        // Checks that the owning realm is still usable before touching the row, so reads on a
        // realm that is no longer valid fail here rather than inside the row access.
        proxyState.getRealm$realm().checkIfValid();
        // The null check comes first because getLong returns a primitive and cannot express a
        // missing value; for example, a null column yields null rather than 0.
        if (proxyState.getRow$realm().isNull(columnInfo.idIndex)) {
            return null;
        }
        return (Long) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    public void realmSet$id(Long value) {
        // Calls made during construction are ignored, because the primary key is supplied when the
        // row is created (createObjectInternal or the id column in OsObjectBuilder).
        if (proxyState.isUnderConstruction()) {
            return;
        }

        // Once construction is done, any call throws, even one passing the current value, so a
        // Floor's id cannot be changed after creation.
        proxyState.getRealm$realm().checkIfValid();
        // Primary Key
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public Long realmGet$device_id() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.device_idIndex)) {
            return null;
        }
        return (Long) proxyState.getRow$realm().getLong(columnInfo.device_idIndex);
    }

    public void realmSet$device_id(Long value) {
        // During construction the value is written only when default values are accepted, and it
        // is written through the Table with the trailing flag true, marking it as a default write.
        // Example: while a row is created with acceptDefaultValue false, a field initializer
        // setting device_id to 7 leaves the column untouched.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.device_idIndex, row$realm.getIndex(), true);
            } else {
                row$realm.getTable().setLong(columnInfo.device_idIndex, row$realm.getIndex(), (long) value, true);
            }
            return;
        }

        // After construction the write goes through the row itself; null becomes a real null in
        // the nullable column rather than 0.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.device_idIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.device_idIndex, (long) value);
        }
    }

    @SuppressWarnings("cast")
    public Long realmGet$merchant_id() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.merchant_idIndex)) {
            return null;
        }
        return (Long) proxyState.getRow$realm().getLong(columnInfo.merchant_idIndex);
    }

    public void realmSet$merchant_id(Long value) {
        // Same construction-time rule as device_id: skipped unless default values are accepted,
        // otherwise written as a default to the row's table.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.merchant_idIndex, row$realm.getIndex(), true);
            } else {
                row$realm.getTable().setLong(columnInfo.merchant_idIndex, row$realm.getIndex(), (long) value, true);
            }
            return;
        }

        // Normal path: validate the realm, then store null or the unboxed long in merchant_id.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.merchant_idIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.merchant_idIndex, (long) value);
        }
    }

    @SuppressWarnings("cast")
    public Long realmGet$location_id() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.location_idIndex)) {
            return null;
        }
        return (Long) proxyState.getRow$realm().getLong(columnInfo.location_idIndex);
    }

    public void realmSet$location_id(Long value) {
        // Follows the device_id pattern; the column is nullable, so null is stored as null rather
        // than 0.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.location_idIndex, row$realm.getIndex(), true);
            } else {
                row$realm.getTable().setLong(columnInfo.location_idIndex, row$realm.getIndex(), (long) value, true);
            }
            return;
        }

        // Normal path: validate the realm, then write the value or null to location_id.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.location_idIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.location_idIndex, (long) value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        // Returns getString's result directly, with no isNull guard as in the Long getters,
        // because a String return can carry null itself.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    public void realmSet$name(String value) {
        // During construction a name is written only when default values are accepted, using the
        // Table-level setter with the default flag set.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.nameIndex, row$realm.getIndex(), true);
            } else {
                row$realm.getTable().setString(columnInfo.nameIndex, row$realm.getIndex(), value, true);
            }
            return;
        }

        // After construction, a null name clears the column with setNull; any other value,
        // including an empty string, is stored as given.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.nameIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$layout() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.layoutIndex);
    }

    public void realmSet$layout(String value) {
        // layout follows the same construction and null rules as name.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.layoutIndex, row$realm.getIndex(), true);
            } else {
                row$realm.getTable().setString(columnInfo.layoutIndex, row$realm.getIndex(), value, true);
            }
            return;
        }

        // Normal write path for layout; the realm must still be valid.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.layoutIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.layoutIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$custom_attributes() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.custom_attributesIndex);
    }

    public void realmSet$custom_attributes(String value) {
        // custom_attributes follows the same construction and null rules as the other string
        // columns.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.custom_attributesIndex, row$realm.getIndex(), true);
            } else {
                row$realm.getTable().setString(columnInfo.custom_attributesIndex, row$realm.getIndex(), value, true);
            }
            return;
        }

        // Normal write path for custom_attributes.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.custom_attributesIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.custom_attributesIndex, value);
        }
    }

    /**
     * The first call wraps the row's OsList in a RealmList and caches it; later calls return that
     * same wrapper, so changes made through any returned list reach one underlying link list.
     */
    public RealmList<Table> realmGet$tables() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (tablesRealmList != null) {
            return tablesRealmList;
        } else {
            // getModelList returns the native list of Table row links stored in this Floor row.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.tablesIndex);
            tablesRealmList = new RealmList<Table>(Table.class, osList, proxyState.getRealm$realm());
            return tablesRealmList;
        }
    }

    public void realmSet$tables(RealmList<Table> value) {
        // During construction the list is only assigned when default values are accepted and
        // tables is not excluded; createOrUpdateUsingJsonObject excludes it whenever its JSON
        // carries tables, so that list is filled later from the JSON.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("tables")) {
                return;
            }
            // An unmanaged list is rebuilt so that every element is managed: nulls and
            // already-managed Tables are kept as they are, and unmanaged ones are copied into this
            // realm with copyToRealm. A managed list is used directly.
            if (value != null && !value.isManaged()) {
                // The cast assumes the proxy belongs to a Realm, since copyToRealm is called on
                // it.
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Table> original = value;
                value = new RealmList<Table>();
                for (Table item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.tablesIndex);
        // Example: if the stored list holds 3 links and value has 3 elements, each position is
        // overwritten with setRow(0..2); if value has 2 elements, the stored list is emptied and
        // the 2 links are appended.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int i = 0;
            for (Table linkedObject : value) {
                // checkValidObject rejects an element that cannot be linked from this realm before
                // the cast to RealmObjectProxy reads its row index.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i++, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // A null value leaves the link list empty, so assigning null clears every link rather
            // than keeping the old ones.
            osList.removeAll();
            if (value == null) {
                return;
            }
            for (Table linkedObject : value) {
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @SuppressWarnings("cast")
    public Date realmGet$updated_at() {
        // updated_at is nullable, so the isNull check decides between null and a Date read from
        // the row.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.updated_atIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.updated_atIndex);
    }

    public void realmSet$updated_at(Date value) {
        // During construction the Date is written through the Table with the default flag, but
        // only when default values are accepted.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.updated_atIndex, row$realm.getIndex(), true);
            } else {
                row$realm.getTable().setDate(columnInfo.updated_atIndex, row$realm.getIndex(), value, true);
            }
            return;
        }

        // Normal path: validate the realm, then store the Date or a null.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.updated_atIndex);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.updated_atIndex, value);
        }
    }

    /**
     * The builder is told there are 9 persisted and 0 computed properties. id is the primary key,
     * indexed and nullable (not REQUIRED); device_id, merchant_id and location_id are indexed for
     * lookups; tables is a list of links to the Table class.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Floor", 9, 0);
        // Because id is nullable, at most one Floor row can hold a null primary key; the lookups
        // elsewhere in this class search for it with findFirstNull.
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, Property.PRIMARY_KEY, Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("device_id", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("merchant_id", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("location_id", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("name", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("layout", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("custom_attributes", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedLinkProperty("tables", RealmFieldType.LIST, "Table");
        builder.addPersistedProperty("updated_at", RealmFieldType.DATE, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        return builder.build();
    }

    /**
     * Returns the shared schema built at class load; no new builder is made per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves fresh column indexes against the given schema; each call builds a new
     * FloorColumnInfo.
     */
    public static FloorColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new FloorColumnInfo(schemaInfo);
    }

    /**
     * Name of the model as Realm stores it, independent of this proxy's Java class name.
     */
    public static String getSimpleClassName() {
        return "Floor";
    }

    /**
     * Holds the same internal class name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Floor";
    }

    /**
     * With update true, an existing row whose id matches the JSON is bound to a proxy and only the
     * keys present in the JSON are changed. Otherwise a new row is created, which requires an "id"
     * key. Keys missing from the JSON leave the column as it is; an explicit JSON null stores
     * null.
     */
    public static Floor createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity 1 because tables is the only field this method ever excludes from
        // construction-time defaults.
        final List<String> excludeFields = new ArrayList<String>(1);
        if (json.has("tables")) {
            excludeFields.add("tables");
        }
        Floor obj = null;
        if (update) {
            io.realm.internal.Table table = realm.getTable(Floor.class);
            FloorColumnInfo columnInfo = (FloorColumnInfo) realm.getSchema().getColumnInfo(Floor.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = io.realm.internal.Table.NO_MATCH;
            // JSONObject.isNull is also true when the key is absent, so an update without "id"
            // looks for the row whose primary key is null.
            if (json.isNull("id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != io.realm.internal.Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The context binds the proxy to the found row with default values disabled;
                    // the finally block clears it even if construction throws, so later
                    // constructions on this thread cannot pick up this row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Floor.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_torvatra_pos_realmModels_FloorRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Reached when no existing row was bound, either because update is false or because
            // the lookup found nothing, so a new row needs an explicit key.
            if (!json.has("id")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
            if (json.isNull("id")) {
                // Creates the row with the given key, default values accepted and tables excluded
                // when present in the JSON; the result is cast to this proxy type.
                obj = (io.realm.com_torvatra_pos_realmModels_FloorRealmProxy) realm.createObjectInternal(Floor.class, null, true, excludeFields);
            } else {
                obj = (io.realm.com_torvatra_pos_realmModels_FloorRealmProxy) realm.createObjectInternal(Floor.class, json.getLong("id"), true, excludeFields);
            }
        }

        // Field writes below go through the proxy interface, so they take the normal setter path
        // on the managed row.
        final com_torvatra_pos_realmModels_FloorRealmProxyInterface objProxy = (com_torvatra_pos_realmModels_FloorRealmProxyInterface) obj;
        if (json.has("device_id")) {
            if (json.isNull("device_id")) {
                objProxy.realmSet$device_id(null);
            } else {
                // getLong returns a primitive; the value is boxed to Long for the setter, so any
                // non-null JSON number ends up as a stored long.
                objProxy.realmSet$device_id((long) json.getLong("device_id"));
            }
        }
        if (json.has("merchant_id")) {
            if (json.isNull("merchant_id")) {
                objProxy.realmSet$merchant_id(null);
            } else {
                objProxy.realmSet$merchant_id((long) json.getLong("merchant_id"));
            }
        }
        if (json.has("location_id")) {
            if (json.isNull("location_id")) {
                objProxy.realmSet$location_id(null);
            } else {
                objProxy.realmSet$location_id((long) json.getLong("location_id"));
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                objProxy.realmSet$name(null);
            } else {
                // getString is used once isNull is false, so a non-string JSON value is stored as
                // its string form.
                objProxy.realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("layout")) {
            if (json.isNull("layout")) {
                objProxy.realmSet$layout(null);
            } else {
                objProxy.realmSet$layout((String) json.getString("layout"));
            }
        }
        if (json.has("custom_attributes")) {
            if (json.isNull("custom_attributes")) {
                objProxy.realmSet$custom_attributes(null);
            } else {
                objProxy.realmSet$custom_attributes((String) json.getString("custom_attributes"));
            }
        }
        // A JSON null empties the list through realmSet$tables(null); an array first clears the
        // list, then every element is created or updated by the Table JSON helper with the same
        // update flag and appended in array order.
        if (json.has("tables")) {
            if (json.isNull("tables")) {
                objProxy.realmSet$tables(null);
            } else {
                // Clearing first means the stored list ends up exactly matching the array; an
                // empty array leaves no links.
                objProxy.realmGet$tables().clear();
                JSONArray array = json.getJSONArray("tables");
                for (int i = 0; i < array.length(); i++) {
                    // Each element is its own JSONObject; a non-object entry makes getJSONObject
                    // throw JSONException.
                    Table item = com_torvatra_pos_realmModels_TableRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$tables().add(item);
                }
            }
        }
        if (json.has("updated_at")) {
            if (json.isNull("updated_at")) {
                objProxy.realmSet$updated_at(null);
            } else {
                // A string value is parsed by JsonUtils.stringToDate; any other value is read as a
                // long of milliseconds since the epoch, so 0 stores the start of 1970.
                Object timestamp = json.get("updated_at");
                if (timestamp instanceof String) {
                    objProxy.realmSet$updated_at(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$updated_at(new Date(json.getLong("updated_at")));
                }
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static Floor createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        boolean jsonHasPrimaryKey = false;
        final Floor obj = new Floor();
        final com_torvatra_pos_realmModels_FloorRealmProxyInterface objProxy = (com_torvatra_pos_realmModels_FloorRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // When the token is NULL, skipValue consumes it so the reader moves on to the next
                // name before the field is set to null.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$id((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$id(null);
                }
                // Set for a null id as well, so {"id": null} passes the primary key check at the
                // end.
                jsonHasPrimaryKey = true;
            } else if (name.equals("device_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$device_id((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$device_id(null);
                }
            } else if (name.equals("merchant_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$merchant_id((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$merchant_id(null);
                }
            } else if (name.equals("location_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$location_id((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$location_id(null);
                }
            } else if (name.equals("name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$name(null);
                }
            } else if (name.equals("layout")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$layout((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$layout(null);
                }
            } else if (name.equals("custom_attributes")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$custom_attributes((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$custom_attributes(null);
                }
            } else if (name.equals("tables")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$tables(null);
                } else {
                    // A new unmanaged list is assigned first so the loop can append to it; each
                    // array element is parsed by the Table stream reader, which consumes exactly
                    // one object per call.
                    objProxy.realmSet$tables(new RealmList<Table>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Table item = com_torvatra_pos_realmModels_TableRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$tables().add(item);
                    }
                    // endArray must match beginArray, or the reader would be left inside the array
                    // for the next name.
                    reader.endArray();
                }
            } else if (name.equals("updated_at")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$updated_at(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // A number below 0 is consumed but not stored, so updated_at keeps whatever
                    // value the new Floor already had; for example -1 is dropped while 0 is stored
                    // as the epoch start.
                    if (timestamp > -1) {
                        objProxy.realmSet$updated_at(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$updated_at(JsonUtils.stringToDate(reader.nextString()));
                }
            } else {
                // Skipping consumes the whole value, so an unknown nested object or array does not
                // unbalance the reader.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the whole object has been read, so a missing "id" throws after the
        // reader has moved past the object.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // The filled unmanaged Floor is copied into the realm, and the managed result is returned
        // instead of obj.
        return realm.copyToRealm(obj);
    }

    /**
     * Binds a new proxy to an existing row with default values disabled and no excluded fields, so
     * constructing the proxy cannot write initial values into a row that already holds data.
     */
    private static com_torvatra_pos_realmModels_FloorRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Floor.class), false, Collections.<String> emptyList());
        io.realm.com_torvatra_pos_realmModels_FloorRealmProxy obj = new io.realm.com_torvatra_pos_realmModels_FloorRealmProxy();
        // Clearing the thread-local context keeps the next proxy built on this thread from reusing
        // this row.
        objectContext.clear();
        return obj;
    }


    /**
     * An object already managed by this realm (same thread, same path) is returned as is. An
     * object from another thread's realm throws, and one from a different path on the same thread
     * is copied. With update true, a row matching the primary key is overwritten through update;
     * otherwise copy creates a new row.
     */
    public static Floor copyOrUpdate(Realm realm, FloorColumnInfo columnInfo, Floor object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().getRealm$realm();
                // The thread check comes before the path check, so an object from another thread
                // always throws, even when both realms use the same file.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to its managed result for the whole copy, so an object
        // reached again through links, including a cycle, resolves to the same row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Floor) cachedRealmObject;
        }

        Floor realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            io.realm.internal.Table table = realm.getTable(Floor.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = io.realm.internal.Table.NO_MATCH;
            Object primaryKeyValue = ((com_torvatra_pos_realmModels_FloorRealmProxyInterface) object).realmGet$id();
            // A null id is matched against the row whose key is null, because the id column is
            // nullable.
            if (primaryKeyValue == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstLong(pkColumnIndex, ((com_torvatra_pos_realmModels_FloorRealmProxyInterface) object).realmGet$id());
            }
            // With no matching row, canUpdate falls back to false and copy creates a new row;
            // update itself is still passed on, so linked Tables may still be updated.
            if (rowIndex == io.realm.internal.Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_torvatra_pos_realmModels_FloorRealmProxy();
                    // Cached before update runs, so if the Floor is reached again through its own
                    // tables links, the cache returns this proxy instead of recursing.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // Example: update true and a row with id 4 exists, so its fields are replaced by update;
        // update true and no such row, so copy inserts a new Floor with id 4.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from an object that is not yet in this realm: scalar columns are collected
     * in an OsObjectBuilder and the row is created in one step, then the tables links are filled
     * in.
     */
    public static Floor copy(Realm realm, FloorColumnInfo columnInfo, Floor newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A source already copied during this operation returns its earlier copy, so shared
        // references map to one row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Floor) cachedRealmObject;
        }

        com_torvatra_pos_realmModels_FloorRealmProxyInterface realmObjectSource = (com_torvatra_pos_realmModels_FloorRealmProxyInterface) newObject;

        io.realm.internal.Table table = realm.getTable(Floor.class);
        // The builder is sized by the highest column index and carries the import flags through to
        // the row it creates.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.addInteger(columnInfo.device_idIndex, realmObjectSource.realmGet$device_id());
        builder.addInteger(columnInfo.merchant_idIndex, realmObjectSource.realmGet$merchant_id());
        builder.addInteger(columnInfo.location_idIndex, realmObjectSource.realmGet$location_id());
        builder.addString(columnInfo.nameIndex, realmObjectSource.realmGet$name());
        builder.addString(columnInfo.layoutIndex, realmObjectSource.realmGet$layout());
        builder.addString(columnInfo.custom_attributesIndex, realmObjectSource.realmGet$custom_attributes());
        builder.addDate(columnInfo.updated_atIndex, realmObjectSource.realmGet$updated_at());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        com_torvatra_pos_realmModels_FloorRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        RealmList<Table> tablesList = realmObjectSource.realmGet$tables();
        // A null source list leaves the new row's list as created; otherwise it is cleared and
        // refilled in source order.
        if (tablesList != null) {
            RealmList<Table> tablesRealmList = realmObjectCopy.realmGet$tables();
            tablesRealmList.clear();
            for (int i = 0; i < tablesList.size(); i++) {
                Table tablesItem = tablesList.get(i);
                // A Table already copied in this operation is reused; for example, a list [t, t]
                // calls copyOrUpdate for t once and takes the second entry from the cache.
                Table cacheTables = (Table) cache.get(tablesItem);
                if (cacheTables != null) {
                    tablesRealmList.add(cacheTables);
                } else {
                    // Uncached Tables are copied or updated with the same update flag and cache,
                    // using Table's column info from this realm's schema.
                    tablesRealmList.add(com_torvatra_pos_realmModels_TableRealmProxy.copyOrUpdate(realm, (com_torvatra_pos_realmModels_TableRealmProxy.TableColumnInfo) realm.getSchema().getColumnInfo(Table.class), tablesItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes an unmanaged Floor straight to the native table without building a proxy and returns
     * its row index. A Floor already managed by this realm only reports its own row index. An id
     * that is already stored throws, so insert never overwrites a row.
     */
    public static long insert(Realm realm, Floor object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        io.realm.internal.Table table = realm.getTable(Floor.class);
        long tableNativePtr = table.getNativePtr();
        FloorColumnInfo columnInfo = (FloorColumnInfo) realm.getSchema().getColumnInfo(Floor.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = io.realm.internal.Table.NO_MATCH;
        // Boxed id; null is looked up with nativeFindFirstNull because the key column is nullable.
        Object primaryKeyValue = ((com_torvatra_pos_realmModels_FloorRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue == null) {
            rowIndex = io.realm.internal.Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = io.realm.internal.Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_torvatra_pos_realmModels_FloorRealmProxyInterface) object).realmGet$id());
        }
        if (rowIndex == io.realm.internal.Table.NO_MATCH) {
            // Creates the row with only its primary key set; every other column keeps its default
            // until written below.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_torvatra_pos_realmModels_FloorRealmProxyInterface) object).realmGet$id());
        } else {
            io.realm.internal.Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the links are written, so a Table that links back to this Floor finds
        // its row index in the cache.
        cache.put(object, rowIndex);
        Long realmGet$device_id = ((com_torvatra_pos_realmModels_FloorRealmProxyInterface) object).realmGet$device_id();
        if (realmGet$device_id != null) {
            // Only non-null values are written because the row is new; the trailing false marks
            // the write as an ordinary value, unlike the default-value writes in the setters.
            io.realm.internal.Table.nativeSetLong(tableNativePtr, columnInfo.device_idIndex, rowIndex, realmGet$device_id, false);
        }
        Long realmGet$merchant_id = ((com_torvatra_pos_realmModels_FloorRealmProxyInterface) object).realmGet$merchant_id();
        if (realmGet$merchant_id != null) {
            io.realm.internal.Table.nativeSetLong(tableNativePtr, columnInfo.merchant_idIndex, rowIndex, realmGet$merchant_id, false);
        }
        Long realmGet$location_id = ((com_torvatra_pos_realmModels_FloorRealmProxyInterface) object).realmGet$location_id();
        if (realmGet$location_id != null) {
            io.realm.internal.Table.nativeSetLong(tableNativePtr, columnInfo.location_idIndex, rowIndex, realmGet$location_id, false);
        }
        String realmGet$name = ((com_torvatra_pos_realmModels_FloorRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            io.realm.internal.Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }
        String realmGet$layout = ((com_torvatra_pos_realmModels_FloorRealmProxyInterface) object).realmGet$layout();
        if (realmGet$layout != null) {
            io.realm.internal.Table.nativeSetString(tableNativePtr, columnInfo.layoutIndex, rowIndex, realmGet$layout, false);
        }
        String realmGet$custom_attributes = ((com_torvatra_pos_realmModels_FloorRealmProxyInterface) object).realmGet$custom_attributes();
        if (realmGet$custom_attributes != null) {
            io.realm.internal.Table.nativeSetString(tableNativePtr, columnInfo.custom_attributesIndex, rowIndex, realmGet$custom_attributes, false);
        }

        RealmList<Table> tablesList = ((com_torvatra_pos_realmModels_FloorRealmProxyInterface) object).realmGet$tables();
        // Each linked Table is written first (or taken from the cache) and its row index appended;
        // the row is new, so the list starts empty and appends keep source order.
        if (tablesList != null) {
            OsList tablesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.tablesIndex);
            for (Table tablesItem : tablesList) {
                Long cacheItemIndexTables = cache.get(tablesItem);
                if (cacheItemIndexTables == null) {
                    cacheItemIndexTables = com_torvatra_pos_realmModels_TableRealmProxy.insert(realm, tablesItem, cache);
                }
                tablesOsList.addRow(cacheItemIndexTables);
            }
        }

        java.util.Date realmGet$updated_at = ((com_torvatra_pos_realmModels_FloorRealmProxyInterface) object).realmGet$updated_at();
        if (realmGet$updated_at != null) {
            // Dates are stored as timestamps from getTime, in milliseconds since the epoch.
            io.realm.internal.Table.nativeSetTimestamp(tableNativePtr, columnInfo.updated_atIndex, rowIndex, realmGet$updated_at.getTime(), false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert: the table, native pointer and column info are fetched once for all
     * objects. Objects already in the cache are skipped, so a Floor repeated in the iterator is
     * written once; one managed by this realm just records its own row index.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        io.realm.internal.Table table = realm.getTable(Floor.class);
        long tableNativePtr = table.getNativePtr();
        FloorColumnInfo columnInfo = (FloorColumnInfo) realm.getSchema().getColumnInfo(Floor.class);
        long pkColumnIndex = columnInfo.idIndex;
        Floor object = null;
        while (objects.hasNext()) {
            object = (Floor) objects.next();
            // The cache also holds rows written through links from earlier objects, so a Floor
            // already inserted as a link target is not inserted twice.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = io.realm.internal.Table.NO_MATCH;
                Object primaryKeyValue = ((com_torvatra_pos_realmModels_FloorRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue == null) {
                    rowIndex = io.realm.internal.Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = io.realm.internal.Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_torvatra_pos_realmModels_FloorRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == io.realm.internal.Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_torvatra_pos_realmModels_FloorRealmProxyInterface) object).realmGet$id());
                } else {
                    // Same rule as the single insert: a stored id aborts the batch with an
                    // exception, and rows written before it stay written.
                    io.realm.internal.Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Long realmGet$device_id = ((com_torvatra_pos_realmModels_FloorRealmProxyInterface) object).realmGet$device_id();
                if (realmGet$device_id != null) {
                    io.realm.internal.Table.nativeSetLong(tableNativePtr, columnInfo.device_idIndex, rowIndex, realmGet$device_id, false);
                }
                Long realmGet$merchant_id = ((com_torvatra_pos_realmModels_FloorRealmProxyInterface) object).realmGet$merchant_id();
                if (realmGet$merchant_id != null) {
                    io.realm.internal.Table.nativeSetLong(tableNativePtr, columnInfo.merchant_idIndex, rowIndex, realmGet$merchant_id, false);
                }
                Long realmGet$location_id = ((com_torvatra_pos_realmModels_FloorRealmProxyInterface) object).realmGet$location_id();
                if (realmGet$location_id != null) {
                    io.realm.internal.Table.nativeSetLong(tableNativePtr, columnInfo.location_idIndex, rowIndex, realmGet$location_id, false);
                }
                String realmGet$name = ((com_torvatra_pos_realmModels_FloorRealmProxyInterface) object).realmGet$name();
                if (realmGet$name != null) {
                    io.realm.internal.Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                }
                String realmGet$layout = ((com_torvatra_pos_realmModels_FloorRealmProxyInterface) object).realmGet$layout();
                if (realmGet$layout != null) {
                    io.realm.internal.Table.nativeSetString(tableNativePtr, columnInfo.layoutIndex, rowIndex, realmGet$layout, false);
                }
                String realmGet$custom_attributes = ((com_torvatra_pos_realmModels_FloorRealmProxyInterface) object).realmGet$custom_attributes();
                if (realmGet$custom_attributes != null) {
                    io.realm.internal.Table.nativeSetString(tableNativePtr, columnInfo.custom_attributesIndex, rowIndex, realmGet$custom_attributes, false);
                }

                RealmList<Table> tablesList = ((com_torvatra_pos_realmModels_FloorRealmProxyInterface) object).realmGet$tables();
                if (tablesList != null) {
                    // Links are written in source order to the new row's empty list, inserting
                    // each uncached Table through the Table helper.
                    OsList tablesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.tablesIndex);
                    for (Table tablesItem : tablesList) {
                        Long cacheItemIndexTables = cache.get(tablesItem);
                        if (cacheItemIndexTables == null) {
                            cacheItemIndexTables = com_torvatra_pos_realmModels_TableRealmProxy.insert(realm, tablesItem, cache);
                        }
                        tablesOsList.addRow(cacheItemIndexTables);
                    }
                }

                java.util.Date realmGet$updated_at = ((com_torvatra_pos_realmModels_FloorRealmProxyInterface) object).realmGet$updated_at();
                if (realmGet$updated_at != null) {
                    io.realm.internal.Table.nativeSetTimestamp(tableNativePtr, columnInfo.updated_atIndex, rowIndex, realmGet$updated_at.getTime(), false);
                }
            }
        }
    }

    /**
     * Like insert, but an existing row with the same id is reused instead of throwing. Every
     * column is then written, nulls included, so a null field in the source clears the stored
     * value; the tables list is replaced to match.
     */
    public static long insertOrUpdate(Realm realm, Floor object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        io.realm.internal.Table table = realm.getTable(Floor.class);
        long tableNativePtr = table.getNativePtr();
        FloorColumnInfo columnInfo = (FloorColumnInfo) realm.getSchema().getColumnInfo(Floor.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = io.realm.internal.Table.NO_MATCH;
        Object primaryKeyValue = ((com_torvatra_pos_realmModels_FloorRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue == null) {
            rowIndex = io.realm.internal.Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = io.realm.internal.Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_torvatra_pos_realmModels_FloorRealmProxyInterface) object).realmGet$id());
        }
        // A missing row is created with the key; a found row is reused with no duplicate check.
        if (rowIndex == io.realm.internal.Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_torvatra_pos_realmModels_FloorRealmProxyInterface) object).realmGet$id());
        }
        cache.put(object, rowIndex);
        Long realmGet$device_id = ((com_torvatra_pos_realmModels_FloorRealmProxyInterface) object).realmGet$device_id();
        if (realmGet$device_id != null) {
            io.realm.internal.Table.nativeSetLong(tableNativePtr, columnInfo.device_idIndex, rowIndex, realmGet$device_id, false);
        } else {
            // Writing null explicitly is what distinguishes this from insert: a stored device_id
            // is cleared when the source has none.
            io.realm.internal.Table.nativeSetNull(tableNativePtr, columnInfo.device_idIndex, rowIndex, false);
        }
        Long realmGet$merchant_id = ((com_torvatra_pos_realmModels_FloorRealmProxyInterface) object).realmGet$merchant_id();
        if (realmGet$merchant_id != null) {
            io.realm.internal.Table.nativeSetLong(tableNativePtr, columnInfo.merchant_idIndex, rowIndex, realmGet$merchant_id, false);
        } else {
            io.realm.internal.Table.nativeSetNull(tableNativePtr, columnInfo.merchant_idIndex, rowIndex, false);
        }
        Long realmGet$location_id = ((com_torvatra_pos_realmModels_FloorRealmProxyInterface) object).realmGet$location_id();
        if (realmGet$location_id != null) {
            io.realm.internal.Table.nativeSetLong(tableNativePtr, columnInfo.location_idIndex, rowIndex, realmGet$location_id, false);
        } else {
            io.realm.internal.Table.nativeSetNull(tableNativePtr, columnInfo.location_idIndex, rowIndex, false);
        }
        String realmGet$name = ((com_torvatra_pos_realmModels_FloorRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            io.realm.internal.Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            io.realm.internal.Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        String realmGet$layout = ((com_torvatra_pos_realmModels_FloorRealmProxyInterface) object).realmGet$layout();
        if (realmGet$layout != null) {
            io.realm.internal.Table.nativeSetString(tableNativePtr, columnInfo.layoutIndex, rowIndex, realmGet$layout, false);
        } else {
            io.realm.internal.Table.nativeSetNull(tableNativePtr, columnInfo.layoutIndex, rowIndex, false);
        }
        String realmGet$custom_attributes = ((com_torvatra_pos_realmModels_FloorRealmProxyInterface) object).realmGet$custom_attributes();
        if (realmGet$custom_attributes != null) {
            io.realm.internal.Table.nativeSetString(tableNativePtr, columnInfo.custom_attributesIndex, rowIndex, realmGet$custom_attributes, false);
        } else {
            io.realm.internal.Table.nativeSetNull(tableNativePtr, columnInfo.custom_attributesIndex, rowIndex, false);
        }

        // The list is opened before reading the source so the equal-length in-place path can
        // compare sizes. Example: stored 3 links and source 3 items → setRow at 0..2; stored 3 and
        // source empty or null → removeAll and nothing appended.
        OsList tablesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.tablesIndex);
        RealmList<Table> tablesList = ((com_torvatra_pos_realmModels_FloorRealmProxyInterface) object).realmGet$tables();
        if (tablesList != null && tablesList.size() == tablesOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = tablesList.size();
            for (int i = 0; i < objects; i++) {
                Table tablesItem = tablesList.get(i);
                Long cacheItemIndexTables = cache.get(tablesItem);
                if (cacheItemIndexTables == null) {
                    // Uncached Tables go through insertOrUpdate as well, so linked Tables with
                    // existing ids are overwritten rather than rejected.
                    cacheItemIndexTables = com_torvatra_pos_realmModels_TableRealmProxy.insertOrUpdate(realm, tablesItem, cache);
                }
                tablesOsList.setRow(i, cacheItemIndexTables);
            }
        } else {
            // A null source list ends here with an empty stored list.
            tablesOsList.removeAll();
            if (tablesList != null) {
                for (Table tablesItem : tablesList) {
                    Long cacheItemIndexTables = cache.get(tablesItem);
                    if (cacheItemIndexTables == null) {
                        cacheItemIndexTables = com_torvatra_pos_realmModels_TableRealmProxy.insertOrUpdate(realm, tablesItem, cache);
                    }
                    tablesOsList.addRow(cacheItemIndexTables);
                }
            }
        }

        java.util.Date realmGet$updated_at = ((com_torvatra_pos_realmModels_FloorRealmProxyInterface) object).realmGet$updated_at();
        if (realmGet$updated_at != null) {
            // updated_at is written as a millisecond timestamp, or cleared to null when the source
            // has none.
            io.realm.internal.Table.nativeSetTimestamp(tableNativePtr, columnInfo.updated_atIndex, rowIndex, realmGet$updated_at.getTime(), false);
        } else {
            io.realm.internal.Table.nativeSetNull(tableNativePtr, columnInfo.updated_atIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with the table handles fetched once. Cached objects are
     * skipped, so each distinct Floor is written at most once per call; objects managed by this
     * realm only record their row index.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        io.realm.internal.Table table = realm.getTable(Floor.class);
        long tableNativePtr = table.getNativePtr();
        FloorColumnInfo columnInfo = (FloorColumnInfo) realm.getSchema().getColumnInfo(Floor.class);
        long pkColumnIndex = columnInfo.idIndex;
        Floor object = null;
        while (objects.hasNext()) {
            object = (Floor) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = io.realm.internal.Table.NO_MATCH;
                Object primaryKeyValue = ((com_torvatra_pos_realmModels_FloorRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue == null) {
                    rowIndex = io.realm.internal.Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = io.realm.internal.Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_torvatra_pos_realmModels_FloorRealmProxyInterface) object).realmGet$id());
                }
                // Existing rows are reused without error, so the same id appearing on two
                // different Floor objects leaves the later object's values in the row.
                if (rowIndex == io.realm.internal.Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_torvatra_pos_realmModels_FloorRealmProxyInterface) object).realmGet$id());
                }
                cache.put(object, rowIndex);
                Long realmGet$device_id = ((com_torvatra_pos_realmModels_FloorRealmProxyInterface) object).realmGet$device_id();
                if (realmGet$device_id != null) {
                    io.realm.internal.Table.nativeSetLong(tableNativePtr, columnInfo.device_idIndex, rowIndex, realmGet$device_id, false);
                } else {
                    io.realm.internal.Table.nativeSetNull(tableNativePtr, columnInfo.device_idIndex, rowIndex, false);
                }
                Long realmGet$merchant_id = ((com_torvatra_pos_realmModels_FloorRealmProxyInterface) object).realmGet$merchant_id();
                if (realmGet$merchant_id != null) {
                    io.realm.internal.Table.nativeSetLong(tableNativePtr, columnInfo.merchant_idIndex, rowIndex, realmGet$merchant_id, false);
                } else {
                    io.realm.internal.Table.nativeSetNull(tableNativePtr, columnInfo.merchant_idIndex, rowIndex, false);
                }
                Long realmGet$location_id = ((com_torvatra_pos_realmModels_FloorRealmProxyInterface) object).realmGet$location_id();
                if (realmGet$location_id != null) {
                    io.realm.internal.Table.nativeSetLong(tableNativePtr, columnInfo.location_idIndex, rowIndex, realmGet$location_id, false);
                } else {
                    io.realm.internal.Table.nativeSetNull(tableNativePtr, columnInfo.location_idIndex, rowIndex, false);
                }
                String realmGet$name = ((com_torvatra_pos_realmModels_FloorRealmProxyInterface) object).realmGet$name();
                if (realmGet$name != null) {
                    io.realm.internal.Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                } else {
                    io.realm.internal.Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
                }
                String realmGet$layout = ((com_torvatra_pos_realmModels_FloorRealmProxyInterface) object).realmGet$layout();
                if (realmGet$layout != null) {
                    io.realm.internal.Table.nativeSetString(tableNativePtr, columnInfo.layoutIndex, rowIndex, realmGet$layout, false);
                } else {
                    io.realm.internal.Table.nativeSetNull(tableNativePtr, columnInfo.layoutIndex, rowIndex, false);
                }
                String realmGet$custom_attributes = ((com_torvatra_pos_realmModels_FloorRealmProxyInterface) object).realmGet$custom_attributes();
                if (realmGet$custom_attributes != null) {
                    io.realm.internal.Table.nativeSetString(tableNativePtr, columnInfo.custom_attributesIndex, rowIndex, realmGet$custom_attributes, false);
                } else {
                    io.realm.internal.Table.nativeSetNull(tableNativePtr, columnInfo.custom_attributesIndex, rowIndex, false);
                }

                // Same list rule as the single form: equal lengths are overwritten by position,
                // anything else is emptied and refilled in source order.
                OsList tablesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.tablesIndex);
                RealmList<Table> tablesList = ((com_torvatra_pos_realmModels_FloorRealmProxyInterface) object).realmGet$tables();
                if (tablesList != null && tablesList.size() == tablesOsList.size()) {
                    int objectsSize = tablesList.size();
                    for (int i = 0; i < objectsSize; i++) {
                        Table tablesItem = tablesList.get(i);
                        Long cacheItemIndexTables = cache.get(tablesItem);
                        if (cacheItemIndexTables == null) {
                            cacheItemIndexTables = com_torvatra_pos_realmModels_TableRealmProxy.insertOrUpdate(realm, tablesItem, cache);
                        }
                        tablesOsList.setRow(i, cacheItemIndexTables);
                    }
                } else {
                    tablesOsList.removeAll();
                    if (tablesList != null) {
                        for (Table tablesItem : tablesList) {
                            Long cacheItemIndexTables = cache.get(tablesItem);
                            if (cacheItemIndexTables == null) {
                                cacheItemIndexTables = com_torvatra_pos_realmModels_TableRealmProxy.insertOrUpdate(realm, tablesItem, cache);
                            }
                            tablesOsList.addRow(cacheItemIndexTables);
                        }
                    }
                }

                java.util.Date realmGet$updated_at = ((com_torvatra_pos_realmModels_FloorRealmProxyInterface) object).realmGet$updated_at();
                if (realmGet$updated_at != null) {
                    io.realm.internal.Table.nativeSetTimestamp(tableNativePtr, columnInfo.updated_atIndex, rowIndex, realmGet$updated_at.getTime(), false);
                } else {
                    io.realm.internal.Table.nativeSetNull(tableNativePtr, columnInfo.updated_atIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy that follows links to at most maxDepth levels and returns null for
     * null input or a depth past the limit. The cache maps each managed object to its copy and the
     * shallowest depth it was copied at, so an object reached twice yields the same unmanaged
     * instance.
     */
    public static Floor createDetachedCopy(Floor realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Floor unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Floor();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (Floor) cachedObject.object;
            }
            unmanagedObject = (Floor) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_torvatra_pos_realmModels_FloorRealmProxyInterface unmanagedCopy = (com_torvatra_pos_realmModels_FloorRealmProxyInterface) unmanagedObject;
        com_torvatra_pos_realmModels_FloorRealmProxyInterface realmSource = (com_torvatra_pos_realmModels_FloorRealmProxyInterface) realmObject;
        // Plain columns are copied on every refill, so a copy refilled at a shallower depth ends
        // with current values.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$device_id(realmSource.realmGet$device_id());
        unmanagedCopy.realmSet$merchant_id(realmSource.realmGet$merchant_id());
        unmanagedCopy.realmSet$location_id(realmSource.realmGet$location_id());
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());
        unmanagedCopy.realmSet$layout(realmSource.realmGet$layout());
        unmanagedCopy.realmSet$custom_attributes(realmSource.realmGet$custom_attributes());

        // Deep copy of tables
        if (currentDepth == maxDepth) {
            // At the depth limit the list is set to null rather than empty, so a caller can tell
            // links not copied from a Floor that has no tables.
            unmanagedCopy.realmSet$tables(null);
        } else {
            RealmList<Table> managedtablesList = realmSource.realmGet$tables();
            RealmList<Table> unmanagedtablesList = new RealmList<Table>();
            // The empty list is attached before it is filled, so the copy holds it even while
            // nested copies are still being made.
            unmanagedCopy.realmSet$tables(unmanagedtablesList);
            int nextDepth = currentDepth + 1;
            int size = managedtablesList.size();
            for (int i = 0; i < size; i++) {
                // Each Table is copied one level deeper with the same cache, so a Table linked
                // from several Floors becomes one unmanaged instance.
                Table item = com_torvatra_pos_realmModels_TableRealmProxy.createDetachedCopy(managedtablesList.get(i), nextDepth, maxDepth, cache);
                unmanagedtablesList.add(item);
            }
        }

        unmanagedCopy.realmSet$updated_at(realmSource.realmGet$updated_at());

        return unmanagedObject;
    }

    /**
     * Overwrites an existing managed row with every value of newObject in one builder pass and
     * returns realmObject itself. The id is written too; it matches, since the row was found by
     * it. The tables list is rebuilt entirely: each item comes from the cache or copyOrUpdate with
     * update true, and a null source list writes an empty list, removing every link.
     */
    static Floor update(Realm realm, FloorColumnInfo columnInfo, Floor realmObject, Floor newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_torvatra_pos_realmModels_FloorRealmProxyInterface realmObjectTarget = (com_torvatra_pos_realmModels_FloorRealmProxyInterface) realmObject;
        com_torvatra_pos_realmModels_FloorRealmProxyInterface realmObjectSource = (com_torvatra_pos_realmModels_FloorRealmProxyInterface) newObject;
        io.realm.internal.Table table = realm.getTable(Floor.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addInteger(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.addInteger(columnInfo.device_idIndex, realmObjectSource.realmGet$device_id());
        builder.addInteger(columnInfo.merchant_idIndex, realmObjectSource.realmGet$merchant_id());
        builder.addInteger(columnInfo.location_idIndex, realmObjectSource.realmGet$location_id());
        builder.addString(columnInfo.nameIndex, realmObjectSource.realmGet$name());
        builder.addString(columnInfo.layoutIndex, realmObjectSource.realmGet$layout());
        builder.addString(columnInfo.custom_attributesIndex, realmObjectSource.realmGet$custom_attributes());

        RealmList<Table> tablesList = realmObjectSource.realmGet$tables();
        if (tablesList != null) {
            RealmList<Table> tablesManagedCopy = new RealmList<Table>();
            for (int i = 0; i < tablesList.size(); i++) {
                Table tablesItem = tablesList.get(i);
                // Reusing cached Tables keeps one row per source Table and stops cycles between
                // Floors and Tables from recursing forever.
                Table cachetables = (Table) cache.get(tablesItem);
                if (cachetables != null) {
                    tablesManagedCopy.add(cachetables);
                } else {
                    tablesManagedCopy.add(com_torvatra_pos_realmModels_TableRealmProxy.copyOrUpdate(realm, (com_torvatra_pos_realmModels_TableRealmProxy.TableColumnInfo) realm.getSchema().getColumnInfo(Table.class), tablesItem, true, cache, flags));
                }
            }
            // The whole list is handed to the builder, so the stored links are replaced, not
            // merged.
            builder.addObjectList(columnInfo.tablesIndex, tablesManagedCopy);
        } else {
            builder.addObjectList(columnInfo.tablesIndex, new RealmList<Table>());
        }

        builder.addDate(columnInfo.updated_atIndex, realmObjectSource.realmGet$updated_at());

        // All collected columns, links included, are written to the existing row in this one call;
        // nothing is written before it.
        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A deleted or otherwise invalid proxy prints a fixed marker instead of reading its row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Output looks like Floor = proxy[{id:4},{device_id:null},...]; null values print as the
        // text null.
        StringBuilder stringBuilder = new StringBuilder("Floor = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{device_id:");
        stringBuilder.append(realmGet$device_id() != null ? realmGet$device_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{merchant_id:");
        stringBuilder.append(realmGet$merchant_id() != null ? realmGet$merchant_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{location_id:");
        stringBuilder.append(realmGet$location_id() != null ? realmGet$location_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{layout:");
        stringBuilder.append(realmGet$layout() != null ? realmGet$layout() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{custom_attributes:");
        stringBuilder.append(realmGet$custom_attributes() != null ? realmGet$custom_attributes() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tables:");
        // Only the size of the link list is printed, for example RealmList<Table>[3], so linked
        // objects are not rendered.
        stringBuilder.append("RealmList<Table>[").append(realmGet$tables().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{updated_at:");
        stringBuilder.append(realmGet$updated_at() != null ? realmGet$updated_at() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Null until realm$injectObjectContext has run.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Derived from realm path, table name and row index rather than field values, so two proxies
     * of the same row hash alike. The row index is folded from 64 to 32 bits by xoring its halves;
     * for row 5, (5 ^ 0) gives 5.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        // Each part is combined as 31 * result + part, starting from 17; a null path or table name
        // contributes 0.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another proxy of exactly this class can be equal, so an unmanaged Floor is never
        // equal to a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        com_torvatra_pos_realmModels_FloorRealmProxy aFloor = (com_torvatra_pos_realmModels_FloorRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aFloor.proxyState.getRealm$realm().getPath();
        // Null-aware comparison: two null paths count as equal, one null and one set do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aFloor.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Equality means the same row of the same table in the same realm file, matching what
        // hashCode uses.
        if (proxyState.getRow$realm().getIndex() != aFloor.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
