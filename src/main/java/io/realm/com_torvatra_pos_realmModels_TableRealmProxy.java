/*
 * Binds the Table model to rows of a Realm database. Each realmGet$/realmSet$ method reads or
 * writes one column of the row held in proxyState, using column keys that TableColumnInfo looks up
 * by property name in the live schema. Static helpers move data into and out of that table: JSON
 * objects and streams, copy or update of unmanaged instances, bulk insert and insertOrUpdate
 * through direct native calls, and detached copies cut off at a depth limit. Building a proxy uses
 * a per-thread object context: callers put the realm, row, column info and default-value policy on
 * BaseRealm.objectContext, construct the proxy, whose realm$injectObjectContext reads that
 * context, then clear it. The one link, price_category, is followed through the PriceCategory
 * proxy's matching helper, and a cache map passed down each call tree lets an object reached twice
 * map to one row.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.torvatra.pos.realmModels.PriceCategory;
import com.torvatra.pos.realmModels.Table;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the Table model, so a managed object can be used wherever a Table is expected, while
 * every accessor works on the bound row instead of Java fields. Table on its own means the model
 * class; the storage table is always written as io.realm.internal.Table in full to avoid the name
 * clash.
 */
public class com_torvatra_pos_realmModels_TableRealmProxy extends Table
    implements RealmObjectProxy, com_torvatra_pos_realmModels_TableRealmProxyInterface {

    /**
     * Column keys for the twelve persisted properties of the "Table" schema class, resolved once
     * by property name so that accessors reach columns by number instead of by name. A proxy keeps
     * one instance in columnInfo, taken from the object context when it is bound to a row.
     */
    static final class TableColumnInfo extends ColumnInfo {
        long idIndex;
        long device_idIndex;
        long merchant_idIndex;
        long location_idIndex;
        long floor_idIndex;
        long nameIndex;
        long seat_countIndex;
        long layoutIndex;
        long price_categoryIndex;
        long custom_attributesIndex;
        long is_occupiedIndex;
        long updated_atIndex;
        /**
         * Highest column index reported by the object schema; passed to every OsObjectBuilder
         * created in copy and update.
         */
        long maxColumnIndexValue;

        TableColumnInfo(OsSchemaInfo schemaInfo) {
            // Twelve matches the number of addColumnDetails calls below; each call passes the same
            // name twice because the Java field name and the stored column name are identical for
            // every property.
            super(12);
            // Looks the class up by the internal name "Table", the same string that
            // getSimpleClassName and ClassNameHelper return.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Table");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.device_idIndex = addColumnDetails("device_id", "device_id", objectSchemaInfo);
            this.merchant_idIndex = addColumnDetails("merchant_id", "merchant_id", objectSchemaInfo);
            this.location_idIndex = addColumnDetails("location_id", "location_id", objectSchemaInfo);
            this.floor_idIndex = addColumnDetails("floor_id", "floor_id", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.seat_countIndex = addColumnDetails("seat_count", "seat_count", objectSchemaInfo);
            this.layoutIndex = addColumnDetails("layout", "layout", objectSchemaInfo);
            this.price_categoryIndex = addColumnDetails("price_category", "price_category", objectSchemaInfo);
            this.custom_attributesIndex = addColumnDetails("custom_attributes", "custom_attributes", objectSchemaInfo);
            this.is_occupiedIndex = addColumnDetails("is_occupied", "is_occupied", objectSchemaInfo);
            this.updated_atIndex = addColumnDetails("updated_at", "updated_at", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor: the ColumnInfo superclass copies its own state and mutability flag,
         * then copy fills in the thirteen long fields declared here.
         */
        TableColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new TableColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final TableColumnInfo src = (TableColumnInfo) rawSrc;
            final TableColumnInfo dst = (TableColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.device_idIndex = src.device_idIndex;
            dst.merchant_idIndex = src.merchant_idIndex;
            dst.location_idIndex = src.location_idIndex;
            dst.floor_idIndex = src.floor_idIndex;
            dst.nameIndex = src.nameIndex;
            dst.seat_countIndex = src.seat_countIndex;
            dst.layoutIndex = src.layoutIndex;
            dst.price_categoryIndex = src.price_categoryIndex;
            dst.custom_attributesIndex = src.custom_attributesIndex;
            dst.is_occupiedIndex = src.is_occupiedIndex;
            dst.updated_atIndex = src.updated_atIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads; getExpectedObjectSchemaInfo hands out this same instance
     * rather than building a new one.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys for the Realm this proxy is bound to; assigned only in
     * realm$injectObjectContext.
     */
    private TableColumnInfo columnInfo;
    /**
     * Holds the Realm, the row, the default-value flag and the excluded link names. It is null
     * until realm$injectObjectContext runs, and every accessor, toString, hashCode and equals
     * dereference it.
     */
    private ProxyState<Table> proxyState;

    /**
     * Package-private, so only code in io.realm builds proxies. The body dereferences proxyState,
     * so realm$injectObjectContext must already have filled it from the thread's object context
     * before this line runs; newProxyInstance, copyOrUpdate and createOrUpdateUsingJsonObject set
     * that context first. Marking construction finished switches every setter from the
     * default-value branch to plain row writes.
     */
    com_torvatra_pos_realmModels_TableRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // The null check turns a second call into a no-op, so the proxy keeps the row it was first
        // bound to even if the thread's context changes later.
        if (this.proxyState != null) {
            return;
        }

        // objectContext is a ThreadLocal, so the context must have been set on the same thread
        // that constructs the proxy, or this reads another caller's values or an empty context.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context was set with this class's column info, as every caller in
        // this class does.
        this.columnInfo = (TableColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Table>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // acceptDefaultValue decides whether values passed to setters while the object is still
        // under construction reach the row; excludeFields names links those setters must leave
        // alone.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public Long realmGet$id() {
        // Each getter first calls checkIfValid, which rejects use of a closed Realm or use from
        // another thread before the row is touched.
        proxyState.getRealm$realm().checkIfValid();
        // getLong returns a primitive long, which cannot express null, so the nullable column is
        // tested with isNull first and a stored null comes back as null.
        if (proxyState.getRow$realm().isNull(columnInfo.idIndex)) {
            return null;
        }
        return (Long) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    /**
     * Primary key setter: during construction the value is dropped as explained below, and
     * afterwards every call throws RealmException once checkIfValid passes, even when the value
     * equals the current key.
     */
    public void realmSet$id(Long value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key field if defined, should not be encouraged
            // since every object will get the same default primary key
            return;
        }
        // This is a primary key field. You can only assign a primary key during object construction but not
        // later.
        proxyState.getRealm$realm().checkIfValid();
        throw new io.realm.exceptions.RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public Long realmGet$device_id() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.device_idIndex)) {
            return null;
        }
        return (Long) proxyState.getRow$realm().getLong(columnInfo.device_idIndex);
    }

    /**
     * Has two paths. Under construction, the value is written only when acceptDefaultValue is
     * true, through the table-level setter whose last argument true marks the write as a default
     * value; when it is false the value is dropped, so field initializers of the model cannot
     * overwrite a row that already has data. After construction, the Realm is checked and the row
     * is written directly.
     */
    public void realmSet$device_id(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Null is tested before the typed setter because setLong takes a primitive long and
            // unboxing null would throw NullPointerException; the column is nullable, so null is
            // stored with setNull in both paths. The same order guards the Boolean and Date
            // setters below.
            if (value == null) {
                row.getTable().setNull(columnInfo.device_idIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.device_idIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.device_idIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.device_idIndex, value);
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
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.merchant_idIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.merchant_idIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.merchant_idIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.merchant_idIndex, value);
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
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.location_idIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.location_idIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.location_idIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.location_idIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public Long realmGet$floor_id() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.floor_idIndex)) {
            return null;
        }
        return (Long) proxyState.getRow$realm().getLong(columnInfo.floor_idIndex);
    }

    public void realmSet$floor_id(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.floor_idIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.floor_idIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.floor_idIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.floor_idIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameIndex, row.getIndex(), true);
            } else {
                // Strings go through setString; an empty string is stored as an empty string,
                // distinct from the null written in the other branch.
                row.getTable().setString(columnInfo.nameIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.nameIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public Long realmGet$seat_count() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.seat_countIndex)) {
            return null;
        }
        return (Long) proxyState.getRow$realm().getLong(columnInfo.seat_countIndex);
    }

    public void realmSet$seat_count(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.seat_countIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.seat_countIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.seat_countIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.seat_countIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$layout() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.layoutIndex);
    }

    public void realmSet$layout(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.layoutIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.layoutIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.layoutIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.layoutIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public PriceCategory realmGet$price_category() {
        // A null link returns null without creating any object.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.price_categoryIndex)) {
            return null;
        }
        // Otherwise the linked row index is turned into a PriceCategory object through the Realm,
        // with defaults off and no excluded fields, so building that object leaves the linked
        // row's values untouched.
        return (PriceCategory) proxyState.getRealm$realm().get(PriceCategory.class, proxyState.getRow$realm().getLink(columnInfo.price_categoryIndex), false, Collections.<String>emptyList());
    }

    /**
     * Sets the single price_category link. During construction it can copy an unmanaged value into
     * the Realm first; after construction it expects an object that already has a row.
     */
    public void realmSet$price_category(PriceCategory value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Excluded links are skipped, which lets createOrUpdateUsingJsonObject create the row
            // without a default here and then set the link itself from the JSON.
            if (proxyState.getExcludeFields$realm().contains("price_category")) {
                return;
            }
            // An unmanaged PriceCategory passed as a default is copied into the Realm first,
            // because only a managed object has a row index to link to; the cast assumes the
            // proxy's Realm is a Realm and not another BaseRealm subtype.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.price_categoryIndex);
            } else {
                proxyState.checkValidObject(value);
                // The link stores the target's row index; the final true marks it as a default
                // value, as in the scalar setters.
                row.getTable().setLink(columnInfo.price_categoryIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }

        // No copy is made on this path: value is checked by checkValidObject and then cast to
        // RealmObjectProxy, so a plain unmanaged PriceCategory cannot be linked here.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            // Null clears the link instead of writing a null value, since an object column holds a
            // link rather than data.
            proxyState.getRow$realm().nullifyLink(columnInfo.price_categoryIndex);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.price_categoryIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$custom_attributes() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.custom_attributesIndex);
    }

    public void realmSet$custom_attributes(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.custom_attributesIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.custom_attributesIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.custom_attributesIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.custom_attributesIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public Boolean realmGet$is_occupied() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.is_occupiedIndex)) {
            return null;
        }
        return (Boolean) proxyState.getRow$realm().getBoolean(columnInfo.is_occupiedIndex);
    }

    public void realmSet$is_occupied(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.is_occupiedIndex, row.getIndex(), true);
            } else {
                // The Boolean is unboxed into setBoolean, which is safe only because null took the
                // other branch.
                row.getTable().setBoolean(columnInfo.is_occupiedIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.is_occupiedIndex);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.is_occupiedIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public Date realmGet$updated_at() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.updated_atIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.updated_atIndex);
    }

    public void realmSet$updated_at(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.updated_atIndex, row.getIndex(), true);
            } else {
                row.getTable().setDate(columnInfo.updated_atIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.updated_atIndex);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.updated_atIndex, value);
        }
    }

    /**
     * Describes the schema this proxy expects: twelve persisted properties and no computed ones,
     * with the names used by TableColumnInfo. The three booleans of addPersistedProperty are
     * primary key, indexed and required: id is the only primary key; id, device_id, merchant_id,
     * location_id and floor_id are indexed; and no property is required, so every scalar column
     * accepts null.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Table", 12, 0);
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, false);
        builder.addPersistedProperty("device_id", RealmFieldType.INTEGER, false, true, false);
        builder.addPersistedProperty("merchant_id", RealmFieldType.INTEGER, false, true, false);
        builder.addPersistedProperty("location_id", RealmFieldType.INTEGER, false, true, false);
        builder.addPersistedProperty("floor_id", RealmFieldType.INTEGER, false, true, false);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("seat_count", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("layout", RealmFieldType.STRING, false, false, false);
        // price_category links to the "PriceCategory" class; an OBJECT link points to at most one
        // row and may be empty.
        builder.addPersistedLinkProperty("price_category", RealmFieldType.OBJECT, "PriceCategory");
        builder.addPersistedProperty("custom_attributes", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("is_occupied", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("updated_at", RealmFieldType.DATE, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column keys against a live schema, which must contain the "Table" class for the
     * lookups to succeed.
     */
    public static TableColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new TableColumnInfo(schemaInfo);
    }

    /**
     * Writes one JSON object into the Realm and returns the managed Table. With update true, a row
     * with the same id is reused; otherwise, or when no row matches, a new row is created with the
     * JSON id. A key absent from the JSON leaves its column as it was, or at its default on a new
     * row, while an explicit JSON null writes null. Values of the wrong type surface as
     * JSONException from the org.json getters.
     */
    public static Table createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Holds at most "price_category", added only when the JSON carries that key, so
        // createObjectInternal does not apply a default to the link before it is set from the JSON
        // below.
        final List<String> excludeFields = new ArrayList<String>(1);
        com_torvatra_pos_realmModels_TableRealmProxy obj = null;
        if (update) {
            io.realm.internal.Table table = realm.getTable(Table.class);
            TableColumnInfo columnInfo = (TableColumnInfo) realm.getSchema().getColumnInfo(Table.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = io.realm.internal.Table.NO_MATCH;
            // JSONObject.isNull is also true when the key is absent, so with update true a JSON
            // object without an id looks for the row whose id is null instead of failing.
            if (json.isNull("id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != io.realm.internal.Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // false turns defaults off, so the stored values of the existing row survive
                    // while the proxy is built; clear sits in finally so a failed construction
                    // does not leave this context set for later constructions on the thread.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Table.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_torvatra_pos_realmModels_TableRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched. Only on this path is a missing id key an
        // error.
        if (obj == null) {
            if (json.has("price_category")) {
                excludeFields.add("price_category");
            }
            if (json.has("id")) {
                if (json.isNull("id")) {
                    // A JSON null id creates the row whose primary key is null; true lets defaults
                    // apply to every field not in excludeFields.
                    obj = (io.realm.com_torvatra_pos_realmModels_TableRealmProxy) realm.createObjectInternal(Table.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_torvatra_pos_realmModels_TableRealmProxy) realm.createObjectInternal(Table.class, json.getLong("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }

        // The object is fully constructed by now, whichever path produced it, so each setter below
        // writes straight to the row.
        final com_torvatra_pos_realmModels_TableRealmProxyInterface objProxy = (com_torvatra_pos_realmModels_TableRealmProxyInterface) obj;
        if (json.has("device_id")) {
            if (json.isNull("device_id")) {
                objProxy.realmSet$device_id(null);
            } else {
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
        if (json.has("floor_id")) {
            if (json.isNull("floor_id")) {
                objProxy.realmSet$floor_id(null);
            } else {
                objProxy.realmSet$floor_id((long) json.getLong("floor_id"));
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                objProxy.realmSet$name(null);
            } else {
                objProxy.realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("seat_count")) {
            if (json.isNull("seat_count")) {
                objProxy.realmSet$seat_count(null);
            } else {
                // getLong also accepts numeric strings, so "seat_count": "4" and "seat_count": 4
                // both store 4.
                objProxy.realmSet$seat_count((long) json.getLong("seat_count"));
            }
        }
        if (json.has("layout")) {
            if (json.isNull("layout")) {
                objProxy.realmSet$layout(null);
            } else {
                objProxy.realmSet$layout((String) json.getString("layout"));
            }
        }
        if (json.has("price_category")) {
            if (json.isNull("price_category")) {
                objProxy.realmSet$price_category(null);
            } else {
                // The nested object is written through the PriceCategory proxy with the same
                // update flag, which can create or update a PriceCategory row, and the managed
                // result is then linked.
                PriceCategory price_categoryObj = com_torvatra_pos_realmModels_PriceCategoryRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("price_category"), update);
                objProxy.realmSet$price_category(price_categoryObj);
            }
        }
        if (json.has("custom_attributes")) {
            if (json.isNull("custom_attributes")) {
                objProxy.realmSet$custom_attributes(null);
            } else {
                objProxy.realmSet$custom_attributes((String) json.getString("custom_attributes"));
            }
        }
        if (json.has("is_occupied")) {
            if (json.isNull("is_occupied")) {
                objProxy.realmSet$is_occupied(null);
            } else {
                objProxy.realmSet$is_occupied((boolean) json.getBoolean("is_occupied"));
            }
        }
        if (json.has("updated_at")) {
            if (json.isNull("updated_at")) {
                objProxy.realmSet$updated_at(null);
            } else {
                // A string value is parsed by JsonUtils.stringToDate; any other value is read with
                // getLong as milliseconds since the epoch, so "updated_at": 1000 stores one second
                // after the epoch.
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

    /**
     * Reads one JSON object from a stream into a new unmanaged Table, then copies it into the
     * Realm with copyToRealm and returns the managed copy. Unlike the JSONObject variant it never
     * looks up an existing row by id. Unknown keys are skipped, and the object must be read to its
     * end before the id check runs.
     */
    @SuppressWarnings("cast")
    public static Table createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // A plain model object: the setters called on it below only fill its fields, and nothing
        // reaches the database until copyToRealm at the end.
        final Table obj = new Table();
        final com_torvatra_pos_realmModels_TableRealmProxyInterface objProxy = (com_torvatra_pos_realmModels_TableRealmProxyInterface) obj;
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // peek comes first because nextLong would throw on a JSON null; skipValue consumes
                // the null token so the reader stays in step with the object.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$id((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$id(null);
                }
                // Set for a null id as well, so an explicit null primary key is accepted while a
                // missing key is rejected below.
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
            } else if (name.equals("floor_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$floor_id((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$floor_id(null);
                }
            } else if (name.equals("name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$name(null);
                }
            } else if (name.equals("seat_count")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$seat_count((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$seat_count(null);
                }
            } else if (name.equals("layout")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$layout((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$layout(null);
                }
            } else if (name.equals("price_category")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$price_category(null);
                } else {
                    // The reader is passed to the PriceCategory parser while it is positioned at
                    // the nested object, which that parser has to consume fully before this loop
                    // reads the next name.
                    PriceCategory price_categoryObj = com_torvatra_pos_realmModels_PriceCategoryRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$price_category(price_categoryObj);
                }
            } else if (name.equals("custom_attributes")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$custom_attributes((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$custom_attributes(null);
                }
            } else if (name.equals("is_occupied")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$is_occupied((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$is_occupied(null);
                }
            } else if (name.equals("updated_at")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$updated_at(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$updated_at(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$updated_at((Date) JsonUtils.stringToDate(reader.nextString()));
                }
            } else {
                // Unknown keys are skipped together with their whole value, nested objects and
                // arrays included.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the whole object has been read, so when the exception is thrown the
        // reader has already moved past this object.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // Only this call writes to the database; the unmanaged obj itself is not returned.
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps an existing row in a new proxy. The set, construct and clear steps have to run in this
     * order on one thread; copy calls this right after the builder has created the row.
     */
    private static com_torvatra_pos_realmModels_TableRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Table.class), false, Collections.<String>emptyList());
        com_torvatra_pos_realmModels_TableRealmProxy obj = new com_torvatra_pos_realmModels_TableRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns the managed Table for object: the object itself when it already belongs to a Realm
     * with the same path, a cached result when this call tree has met it before, the existing row
     * updated in place when update is true and its id matches, or a new row otherwise. A managed
     * object from a Realm on another thread is rejected with IllegalArgumentException.
     */
    public static Table copyOrUpdate(Realm realm, TableColumnInfo columnInfo, Table object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // Only managed proxies carry a Realm; plain Table instances skip this block.
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                        " threads cannot be copied into this Realm instance.");
                }
                // The same path means the same Realm file, so no copy is needed and the caller
                // gets back the very same instance. A managed object from a different file falls
                // through and is copied like an unmanaged one.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed results for one copy operation, so an
        // object reached twice through links yields a single row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Table) cachedRealmObject;
        }

        com_torvatra_pos_realmModels_TableRealmProxy realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            io.realm.internal.Table table = realm.getTable(Table.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = io.realm.internal.Table.NO_MATCH;
            // The id is read through the interface, which works both for unmanaged models and for
            // proxies from another Realm.
            Number value = ((com_torvatra_pos_realmModels_TableRealmProxyInterface) object).realmGet$id();
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstLong(pkColumnIndex, value.longValue());
            }
            // No matching id turns the update into a plain copy; for example, update true with id
            // 42 absent from the table creates the row for 42 through copy.
            if (rowIndex == io.realm.internal.Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_torvatra_pos_realmModels_TableRealmProxy();
                    // Cached before update runs, so a link path that leads back to this object
                    // resolves to this proxy instead of recursing again.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // copy still gets the caller's update flag, so a nested PriceCategory can be updated even
        // when this Table row is new.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from an unmanaged or foreign object. Scalar columns, the id included, go
     * into one OsObjectBuilder so the row is created with all of them at once; the link is set
     * afterwards through the new proxy.
     */
    public static Table copy(Realm realm, TableColumnInfo columnInfo, Table newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A hit means this source was already copied earlier in the same operation, and that
        // managed copy is returned unchanged.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Table) cachedRealmObject;
        }

        com_torvatra_pos_realmModels_TableRealmProxyInterface unmanagedSource = (com_torvatra_pos_realmModels_TableRealmProxyInterface) newObject;

        io.realm.internal.Table realmObject = realm.getTable(Table.class);
        // flags come from the caller and are passed to the builder unchanged.
        OsObjectBuilder builder = new OsObjectBuilder(realmObject, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idIndex, unmanagedSource.realmGet$id());
        builder.addInteger(columnInfo.device_idIndex, unmanagedSource.realmGet$device_id());
        builder.addInteger(columnInfo.merchant_idIndex, unmanagedSource.realmGet$merchant_id());
        builder.addInteger(columnInfo.location_idIndex, unmanagedSource.realmGet$location_id());
        builder.addInteger(columnInfo.floor_idIndex, unmanagedSource.realmGet$floor_id());
        builder.addString(columnInfo.nameIndex, unmanagedSource.realmGet$name());
        builder.addInteger(columnInfo.seat_countIndex, unmanagedSource.realmGet$seat_count());
        builder.addString(columnInfo.layoutIndex, unmanagedSource.realmGet$layout());
        builder.addString(columnInfo.custom_attributesIndex, unmanagedSource.realmGet$custom_attributes());
        builder.addBoolean(columnInfo.is_occupiedIndex, unmanagedSource.realmGet$is_occupied());
        builder.addDate(columnInfo.updated_atIndex, unmanagedSource.realmGet$updated_at());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        com_torvatra_pos_realmModels_TableRealmProxy managedCopy = newProxyInstance(realm, row);
        cache.put(newObject, managedCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        PriceCategory price_categoryObj = unmanagedSource.realmGet$price_category();
        if (price_categoryObj == null) {
            managedCopy.realmSet$price_category(null);
        } else {
            // The cache is checked before recursing, so a PriceCategory shared by several Tables
            // is copied only once; the cast assumes the cached entry for a PriceCategory source is
            // a PriceCategory.
            PriceCategory cachepricecategory = (PriceCategory) cache.get(price_categoryObj);
            if (cachepricecategory != null) {
                managedCopy.realmSet$price_category(cachepricecategory);
            } else {
                // copyOrUpdate on the PriceCategory side applies the same thread, path and cache
                // rules to the linked object before the link is set.
                managedCopy.realmSet$price_category(com_torvatra_pos_realmModels_PriceCategoryRealmProxy.copyOrUpdate(realm, (com_torvatra_pos_realmModels_PriceCategoryRealmProxy.PriceCategoryColumnInfo) realm.getSchema().getColumnInfo(PriceCategory.class), price_categoryObj, update, cache, flags));
            }
        }

        return managedCopy;
    }

    /**
     * Adds object as a new row through native calls, without creating proxies, and returns its row
     * index. A managed object already in this Realm is not copied; its own row index is returned.
     * An id already present in the table raises the duplicate primary key error, so this method
     * never overwrites a row.
     */
    public static long insert(Realm realm, Table object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        io.realm.internal.Table table = realm.getTable(Table.class);
        // The native pointer is read once and reused by every native setter below.
        long tableNativePtr = table.getNativePtr();
        TableColumnInfo columnInfo = (TableColumnInfo) realm.getSchema().getColumnInfo(Table.class);
        long pkColumnIndex = columnInfo.idIndex;
        Object primaryKeyValue = ((com_torvatra_pos_realmModels_TableRealmProxyInterface) object).realmGet$id();
        long rowIndex = io.realm.internal.Table.NO_MATCH;
        // A null id is allowed and looked up with nativeFindFirstNull; a second object with a null
        // id is then reported as a duplicate like any other id.
        if (primaryKeyValue == null) {
            rowIndex = io.realm.internal.Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = io.realm.internal.Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_torvatra_pos_realmModels_TableRealmProxyInterface) object).realmGet$id());
        }
        if (rowIndex == io.realm.internal.Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_torvatra_pos_realmModels_TableRealmProxyInterface) object).realmGet$id());
        } else {
            io.realm.internal.Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the link is followed, so a path that comes back to this object finds its
        // row index in the cache.
        cache.put(object, rowIndex);
        // Null values are skipped rather than written: the row was just created, so its other
        // columns still hold what createRowWithPrimaryKey gave them.
        Number realmGet$device_id = ((com_torvatra_pos_realmModels_TableRealmProxyInterface) object).realmGet$device_id();
        if (realmGet$device_id != null) {
            io.realm.internal.Table.nativeSetLong(tableNativePtr, columnInfo.device_idIndex, rowIndex, realmGet$device_id.longValue(), false);
        }
        Number realmGet$merchant_id = ((com_torvatra_pos_realmModels_TableRealmProxyInterface) object).realmGet$merchant_id();
        if (realmGet$merchant_id != null) {
            io.realm.internal.Table.nativeSetLong(tableNativePtr, columnInfo.merchant_idIndex, rowIndex, realmGet$merchant_id.longValue(), false);
        }
        Number realmGet$location_id = ((com_torvatra_pos_realmModels_TableRealmProxyInterface) object).realmGet$location_id();
        if (realmGet$location_id != null) {
            io.realm.internal.Table.nativeSetLong(tableNativePtr, columnInfo.location_idIndex, rowIndex, realmGet$location_id.longValue(), false);
        }
        Number realmGet$floor_id = ((com_torvatra_pos_realmModels_TableRealmProxyInterface) object).realmGet$floor_id();
        if (realmGet$floor_id != null) {
            io.realm.internal.Table.nativeSetLong(tableNativePtr, columnInfo.floor_idIndex, rowIndex, realmGet$floor_id.longValue(), false);
        }
        String realmGet$name = ((com_torvatra_pos_realmModels_TableRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            io.realm.internal.Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }
        Number realmGet$seat_count = ((com_torvatra_pos_realmModels_TableRealmProxyInterface) object).realmGet$seat_count();
        if (realmGet$seat_count != null) {
            io.realm.internal.Table.nativeSetLong(tableNativePtr, columnInfo.seat_countIndex, rowIndex, realmGet$seat_count.longValue(), false);
        }
        String realmGet$layout = ((com_torvatra_pos_realmModels_TableRealmProxyInterface) object).realmGet$layout();
        if (realmGet$layout != null) {
            io.realm.internal.Table.nativeSetString(tableNativePtr, columnInfo.layoutIndex, rowIndex, realmGet$layout, false);
        }

        PriceCategory price_categoryObj = ((com_torvatra_pos_realmModels_TableRealmProxyInterface) object).realmGet$price_category();
        if (price_categoryObj != null) {
            // The cache is tried first, so a shared PriceCategory is inserted only once; otherwise
            // the PriceCategory proxy inserts it and returns the row index that becomes the link
            // target.
            Long cachepricecategory = cache.get(price_categoryObj);
            if (cachepricecategory == null) {
                cachepricecategory = com_torvatra_pos_realmModels_PriceCategoryRealmProxy.insert(realm, price_categoryObj, cache);
            }
            io.realm.internal.Table.nativeSetLink(tableNativePtr, columnInfo.price_categoryIndex, rowIndex, cachepricecategory, false);
        }
        String realmGet$custom_attributes = ((com_torvatra_pos_realmModels_TableRealmProxyInterface) object).realmGet$custom_attributes();
        if (realmGet$custom_attributes != null) {
            io.realm.internal.Table.nativeSetString(tableNativePtr, columnInfo.custom_attributesIndex, rowIndex, realmGet$custom_attributes, false);
        }
        Boolean realmGet$is_occupied = ((com_torvatra_pos_realmModels_TableRealmProxyInterface) object).realmGet$is_occupied();
        if (realmGet$is_occupied != null) {
            io.realm.internal.Table.nativeSetBoolean(tableNativePtr, columnInfo.is_occupiedIndex, rowIndex, realmGet$is_occupied, false);
        }
        Date realmGet$updated_at = ((com_torvatra_pos_realmModels_TableRealmProxyInterface) object).realmGet$updated_at();
        if (realmGet$updated_at != null) {
            // Dates are stored as their getTime milliseconds through the timestamp setter.
            io.realm.internal.Table.nativeSetTimestamp(tableNativePtr, columnInfo.updated_atIndex, rowIndex, realmGet$updated_at.getTime(), false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert, with the table, native pointer and column info looked up once for all
     * objects. Objects already in the cache are skipped, managed objects of this Realm are only
     * recorded, and each remaining object follows the rules of the single insert, including the
     * duplicate id error, which ends the loop at that object.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        io.realm.internal.Table table = realm.getTable(Table.class);
        long tableNativePtr = table.getNativePtr();
        TableColumnInfo columnInfo = (TableColumnInfo) realm.getSchema().getColumnInfo(Table.class);
        long pkColumnIndex = columnInfo.idIndex;
        Table object = null;
        while (objects.hasNext()) {
            // The cast assumes the iterator yields only Table objects; any other model class
            // throws ClassCastException.
            object = (Table) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                // A managed object of this Realm is recorded with its own row index so later links
                // to it resolve without a copy.
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            Object primaryKeyValue = ((com_torvatra_pos_realmModels_TableRealmProxyInterface) object).realmGet$id();
            long rowIndex = io.realm.internal.Table.NO_MATCH;
            if (primaryKeyValue == null) {
                rowIndex = io.realm.internal.Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = io.realm.internal.Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_torvatra_pos_realmModels_TableRealmProxyInterface) object).realmGet$id());
            }
            if (rowIndex == io.realm.internal.Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_torvatra_pos_realmModels_TableRealmProxyInterface) object).realmGet$id());
            } else {
                io.realm.internal.Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Number realmGet$device_id = ((com_torvatra_pos_realmModels_TableRealmProxyInterface) object).realmGet$device_id();
            if (realmGet$device_id != null) {
                io.realm.internal.Table.nativeSetLong(tableNativePtr, columnInfo.device_idIndex, rowIndex, realmGet$device_id.longValue(), false);
            }
            Number realmGet$merchant_id = ((com_torvatra_pos_realmModels_TableRealmProxyInterface) object).realmGet$merchant_id();
            if (realmGet$merchant_id != null) {
                io.realm.internal.Table.nativeSetLong(tableNativePtr, columnInfo.merchant_idIndex, rowIndex, realmGet$merchant_id.longValue(), false);
            }
            Number realmGet$location_id = ((com_torvatra_pos_realmModels_TableRealmProxyInterface) object).realmGet$location_id();
            if (realmGet$location_id != null) {
                io.realm.internal.Table.nativeSetLong(tableNativePtr, columnInfo.location_idIndex, rowIndex, realmGet$location_id.longValue(), false);
            }
            Number realmGet$floor_id = ((com_torvatra_pos_realmModels_TableRealmProxyInterface) object).realmGet$floor_id();
            if (realmGet$floor_id != null) {
                io.realm.internal.Table.nativeSetLong(tableNativePtr, columnInfo.floor_idIndex, rowIndex, realmGet$floor_id.longValue(), false);
            }
            String realmGet$name = ((com_torvatra_pos_realmModels_TableRealmProxyInterface) object).realmGet$name();
            if (realmGet$name != null) {
                io.realm.internal.Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
            }
            Number realmGet$seat_count = ((com_torvatra_pos_realmModels_TableRealmProxyInterface) object).realmGet$seat_count();
            if (realmGet$seat_count != null) {
                io.realm.internal.Table.nativeSetLong(tableNativePtr, columnInfo.seat_countIndex, rowIndex, realmGet$seat_count.longValue(), false);
            }
            String realmGet$layout = ((com_torvatra_pos_realmModels_TableRealmProxyInterface) object).realmGet$layout();
            if (realmGet$layout != null) {
                io.realm.internal.Table.nativeSetString(tableNativePtr, columnInfo.layoutIndex, rowIndex, realmGet$layout, false);
            }

            PriceCategory price_categoryObj = ((com_torvatra_pos_realmModels_TableRealmProxyInterface) object).realmGet$price_category();
            if (price_categoryObj != null) {
                Long cachepricecategory = cache.get(price_categoryObj);
                if (cachepricecategory == null) {
                    cachepricecategory = com_torvatra_pos_realmModels_PriceCategoryRealmProxy.insert(realm, price_categoryObj, cache);
                }
                // The link is set here through the Java table wrapper rather than nativeSetLink as
                // in the single insert; both write the row index of the linked PriceCategory.
                table.setLink(columnInfo.price_categoryIndex, rowIndex, cachepricecategory, false);
            }
            String realmGet$custom_attributes = ((com_torvatra_pos_realmModels_TableRealmProxyInterface) object).realmGet$custom_attributes();
            if (realmGet$custom_attributes != null) {
                io.realm.internal.Table.nativeSetString(tableNativePtr, columnInfo.custom_attributesIndex, rowIndex, realmGet$custom_attributes, false);
            }
            Boolean realmGet$is_occupied = ((com_torvatra_pos_realmModels_TableRealmProxyInterface) object).realmGet$is_occupied();
            if (realmGet$is_occupied != null) {
                io.realm.internal.Table.nativeSetBoolean(tableNativePtr, columnInfo.is_occupiedIndex, rowIndex, realmGet$is_occupied, false);
            }
            Date realmGet$updated_at = ((com_torvatra_pos_realmModels_TableRealmProxyInterface) object).realmGet$updated_at();
            if (realmGet$updated_at != null) {
                io.realm.internal.Table.nativeSetTimestamp(tableNativePtr, columnInfo.updated_atIndex, rowIndex, realmGet$updated_at.getTime(), false);
            }
        }
    }

    /**
     * Like insert, but a matching id reuses that row instead of raising an error, and every column
     * is written, nulls included, so the row ends up matching object rather than keeping older
     * values.
     */
    public static long insertOrUpdate(Realm realm, Table object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        io.realm.internal.Table table = realm.getTable(Table.class);
        long tableNativePtr = table.getNativePtr();
        TableColumnInfo columnInfo = (TableColumnInfo) realm.getSchema().getColumnInfo(Table.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = io.realm.internal.Table.NO_MATCH;
        Object primaryKeyValue = ((com_torvatra_pos_realmModels_TableRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue == null) {
            rowIndex = io.realm.internal.Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = io.realm.internal.Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_torvatra_pos_realmModels_TableRealmProxyInterface) object).realmGet$id());
        }
        // Only a missing id creates a row; if id 7 is already present, the row for 7 is
        // overwritten column by column below.
        if (rowIndex == io.realm.internal.Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_torvatra_pos_realmModels_TableRealmProxyInterface) object).realmGet$id());
        }
        cache.put(object, rowIndex);
        Number realmGet$device_id = ((com_torvatra_pos_realmModels_TableRealmProxyInterface) object).realmGet$device_id();
        if (realmGet$device_id != null) {
            io.realm.internal.Table.nativeSetLong(tableNativePtr, columnInfo.device_idIndex, rowIndex, realmGet$device_id.longValue(), false);
        } else {
            // Null is written explicitly because a reused row may hold an older value that has to
            // be cleared.
            io.realm.internal.Table.nativeSetNull(tableNativePtr, columnInfo.device_idIndex, rowIndex, false);
        }
        Number realmGet$merchant_id = ((com_torvatra_pos_realmModels_TableRealmProxyInterface) object).realmGet$merchant_id();
        if (realmGet$merchant_id != null) {
            io.realm.internal.Table.nativeSetLong(tableNativePtr, columnInfo.merchant_idIndex, rowIndex, realmGet$merchant_id.longValue(), false);
        } else {
            io.realm.internal.Table.nativeSetNull(tableNativePtr, columnInfo.merchant_idIndex, rowIndex, false);
        }
        Number realmGet$location_id = ((com_torvatra_pos_realmModels_TableRealmProxyInterface) object).realmGet$location_id();
        if (realmGet$location_id != null) {
            io.realm.internal.Table.nativeSetLong(tableNativePtr, columnInfo.location_idIndex, rowIndex, realmGet$location_id.longValue(), false);
        } else {
            io.realm.internal.Table.nativeSetNull(tableNativePtr, columnInfo.location_idIndex, rowIndex, false);
        }
        Number realmGet$floor_id = ((com_torvatra_pos_realmModels_TableRealmProxyInterface) object).realmGet$floor_id();
        if (realmGet$floor_id != null) {
            io.realm.internal.Table.nativeSetLong(tableNativePtr, columnInfo.floor_idIndex, rowIndex, realmGet$floor_id.longValue(), false);
        } else {
            io.realm.internal.Table.nativeSetNull(tableNativePtr, columnInfo.floor_idIndex, rowIndex, false);
        }
        String realmGet$name = ((com_torvatra_pos_realmModels_TableRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            io.realm.internal.Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            io.realm.internal.Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        Number realmGet$seat_count = ((com_torvatra_pos_realmModels_TableRealmProxyInterface) object).realmGet$seat_count();
        if (realmGet$seat_count != null) {
            io.realm.internal.Table.nativeSetLong(tableNativePtr, columnInfo.seat_countIndex, rowIndex, realmGet$seat_count.longValue(), false);
        } else {
            io.realm.internal.Table.nativeSetNull(tableNativePtr, columnInfo.seat_countIndex, rowIndex, false);
        }
        String realmGet$layout = ((com_torvatra_pos_realmModels_TableRealmProxyInterface) object).realmGet$layout();
        if (realmGet$layout != null) {
            io.realm.internal.Table.nativeSetString(tableNativePtr, columnInfo.layoutIndex, rowIndex, realmGet$layout, false);
        } else {
            io.realm.internal.Table.nativeSetNull(tableNativePtr, columnInfo.layoutIndex, rowIndex, false);
        }

        PriceCategory price_categoryObj = ((com_torvatra_pos_realmModels_TableRealmProxyInterface) object).realmGet$price_category();
        if (price_categoryObj != null) {
            Long cachepricecategory = cache.get(price_categoryObj);
            if (cachepricecategory == null) {
                // The recursion uses insertOrUpdate, so a linked PriceCategory whose id already
                // exists is overwritten too.
                cachepricecategory = com_torvatra_pos_realmModels_PriceCategoryRealmProxy.insertOrUpdate(realm, price_categoryObj, cache);
            }
            io.realm.internal.Table.nativeSetLink(tableNativePtr, columnInfo.price_categoryIndex, rowIndex, cachepricecategory, false);
        } else {
            // A null link clears whatever target the reused row pointed to before.
            io.realm.internal.Table.nativeNullifyLink(tableNativePtr, columnInfo.price_categoryIndex, rowIndex);
        }
        String realmGet$custom_attributes = ((com_torvatra_pos_realmModels_TableRealmProxyInterface) object).realmGet$custom_attributes();
        if (realmGet$custom_attributes != null) {
            io.realm.internal.Table.nativeSetString(tableNativePtr, columnInfo.custom_attributesIndex, rowIndex, realmGet$custom_attributes, false);
        } else {
            io.realm.internal.Table.nativeSetNull(tableNativePtr, columnInfo.custom_attributesIndex, rowIndex, false);
        }
        Boolean realmGet$is_occupied = ((com_torvatra_pos_realmModels_TableRealmProxyInterface) object).realmGet$is_occupied();
        if (realmGet$is_occupied != null) {
            io.realm.internal.Table.nativeSetBoolean(tableNativePtr, columnInfo.is_occupiedIndex, rowIndex, realmGet$is_occupied, false);
        } else {
            io.realm.internal.Table.nativeSetNull(tableNativePtr, columnInfo.is_occupiedIndex, rowIndex, false);
        }
        Date realmGet$updated_at = ((com_torvatra_pos_realmModels_TableRealmProxyInterface) object).realmGet$updated_at();
        if (realmGet$updated_at != null) {
            io.realm.internal.Table.nativeSetTimestamp(tableNativePtr, columnInfo.updated_atIndex, rowIndex, realmGet$updated_at.getTime(), false);
        } else {
            io.realm.internal.Table.nativeSetNull(tableNativePtr, columnInfo.updated_atIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with shared lookups, the same cache and managed-object skips
     * as the batch insert, and no duplicate error: a matching id always reuses its row.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        io.realm.internal.Table table = realm.getTable(Table.class);
        long tableNativePtr = table.getNativePtr();
        TableColumnInfo columnInfo = (TableColumnInfo) realm.getSchema().getColumnInfo(Table.class);
        long pkColumnIndex = columnInfo.idIndex;
        // Declared outside the loop but assigned on each pass before it is read, so no value
        // carries over from one object to the next.
        long rowIndex = io.realm.internal.Table.NO_MATCH;
        Table object = null;
        while (objects.hasNext()) {
            object = (Table) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            if (((com_torvatra_pos_realmModels_TableRealmProxyInterface) object).realmGet$id() == null) {
                rowIndex = io.realm.internal.Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = io.realm.internal.Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_torvatra_pos_realmModels_TableRealmProxyInterface) object).realmGet$id());
            }
            if (rowIndex == io.realm.internal.Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_torvatra_pos_realmModels_TableRealmProxyInterface) object).realmGet$id());
            }
            cache.put(object, rowIndex);
            Number realmGet$device_id = ((com_torvatra_pos_realmModels_TableRealmProxyInterface) object).realmGet$device_id();
            if (realmGet$device_id != null) {
                io.realm.internal.Table.nativeSetLong(tableNativePtr, columnInfo.device_idIndex, rowIndex, realmGet$device_id.longValue(), false);
            } else {
                io.realm.internal.Table.nativeSetNull(tableNativePtr, columnInfo.device_idIndex, rowIndex, false);
            }
            Number realmGet$merchant_id = ((com_torvatra_pos_realmModels_TableRealmProxyInterface) object).realmGet$merchant_id();
            if (realmGet$merchant_id != null) {
                io.realm.internal.Table.nativeSetLong(tableNativePtr, columnInfo.merchant_idIndex, rowIndex, realmGet$merchant_id.longValue(), false);
            } else {
                io.realm.internal.Table.nativeSetNull(tableNativePtr, columnInfo.merchant_idIndex, rowIndex, false);
            }
            Number realmGet$location_id = ((com_torvatra_pos_realmModels_TableRealmProxyInterface) object).realmGet$location_id();
            if (realmGet$location_id != null) {
                io.realm.internal.Table.nativeSetLong(tableNativePtr, columnInfo.location_idIndex, rowIndex, realmGet$location_id.longValue(), false);
            } else {
                io.realm.internal.Table.nativeSetNull(tableNativePtr, columnInfo.location_idIndex, rowIndex, false);
            }
            Number realmGet$floor_id = ((com_torvatra_pos_realmModels_TableRealmProxyInterface) object).realmGet$floor_id();
            if (realmGet$floor_id != null) {
                io.realm.internal.Table.nativeSetLong(tableNativePtr, columnInfo.floor_idIndex, rowIndex, realmGet$floor_id.longValue(), false);
            } else {
                io.realm.internal.Table.nativeSetNull(tableNativePtr, columnInfo.floor_idIndex, rowIndex, false);
            }
            String realmGet$name = ((com_torvatra_pos_realmModels_TableRealmProxyInterface) object).realmGet$name();
            if (realmGet$name != null) {
                io.realm.internal.Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
            } else {
                io.realm.internal.Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
            }
            Number realmGet$seat_count = ((com_torvatra_pos_realmModels_TableRealmProxyInterface) object).realmGet$seat_count();
            if (realmGet$seat_count != null) {
                io.realm.internal.Table.nativeSetLong(tableNativePtr, columnInfo.seat_countIndex, rowIndex, realmGet$seat_count.longValue(), false);
            } else {
                io.realm.internal.Table.nativeSetNull(tableNativePtr, columnInfo.seat_countIndex, rowIndex, false);
            }
            String realmGet$layout = ((com_torvatra_pos_realmModels_TableRealmProxyInterface) object).realmGet$layout();
            if (realmGet$layout != null) {
                io.realm.internal.Table.nativeSetString(tableNativePtr, columnInfo.layoutIndex, rowIndex, realmGet$layout, false);
            } else {
                io.realm.internal.Table.nativeSetNull(tableNativePtr, columnInfo.layoutIndex, rowIndex, false);
            }

            PriceCategory price_categoryObj = ((com_torvatra_pos_realmModels_TableRealmProxyInterface) object).realmGet$price_category();
            if (price_categoryObj != null) {
                Long cachepricecategory = cache.get(price_categoryObj);
                if (cachepricecategory == null) {
                    cachepricecategory = com_torvatra_pos_realmModels_PriceCategoryRealmProxy.insertOrUpdate(realm, price_categoryObj, cache);
                }
                io.realm.internal.Table.nativeSetLink(tableNativePtr, columnInfo.price_categoryIndex, rowIndex, cachepricecategory, false);
            } else {
                io.realm.internal.Table.nativeNullifyLink(tableNativePtr, columnInfo.price_categoryIndex, rowIndex);
            }
            String realmGet$custom_attributes = ((com_torvatra_pos_realmModels_TableRealmProxyInterface) object).realmGet$custom_attributes();
            if (realmGet$custom_attributes != null) {
                io.realm.internal.Table.nativeSetString(tableNativePtr, columnInfo.custom_attributesIndex, rowIndex, realmGet$custom_attributes, false);
            } else {
                io.realm.internal.Table.nativeSetNull(tableNativePtr, columnInfo.custom_attributesIndex, rowIndex, false);
            }
            Boolean realmGet$is_occupied = ((com_torvatra_pos_realmModels_TableRealmProxyInterface) object).realmGet$is_occupied();
            if (realmGet$is_occupied != null) {
                io.realm.internal.Table.nativeSetBoolean(tableNativePtr, columnInfo.is_occupiedIndex, rowIndex, realmGet$is_occupied, false);
            } else {
                io.realm.internal.Table.nativeSetNull(tableNativePtr, columnInfo.is_occupiedIndex, rowIndex, false);
            }
            Date realmGet$updated_at = ((com_torvatra_pos_realmModels_TableRealmProxyInterface) object).realmGet$updated_at();
            if (realmGet$updated_at != null) {
                io.realm.internal.Table.nativeSetTimestamp(tableNativePtr, columnInfo.updated_atIndex, rowIndex, realmGet$updated_at.getTime(), false);
            } else {
                io.realm.internal.Table.nativeSetNull(tableNativePtr, columnInfo.updated_atIndex, rowIndex, false);
            }
        }
    }

    /**
     * Builds an unmanaged Table from a managed one, following price_category until maxDepth. It
     * returns null when currentDepth is above maxDepth or the source is null. The cache maps each
     * managed object to its copy and the smallest depth at which that copy was made.
     */
    public static Table createDetachedCopy(Table realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // With maxDepth 0, the Table is copied at depth 0 but the nested call at depth 1 returns
        // null, so the copy has no price_category.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Table unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Table();
            // Cached before the fields are filled, so a link path that returns to this object
            // reuses the same copy instead of recursing without end.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // The object was already copied at this depth or a shallower one, so its links
                // already reach at least as far and the earlier copy is returned unchanged.
                return (Table) cachedObject.object;
            }
            unmanagedObject = (Table) cachedObject.object;
            // The object was met before only deeper down, for example minDepth 2 and now 1: the
            // same instance is filled again below so its link can be copied one level further, and
            // every holder of that instance sees the fuller copy.
            cachedObject.minDepth = currentDepth;
        }
        com_torvatra_pos_realmModels_TableRealmProxyInterface unmanagedCopy = (com_torvatra_pos_realmModels_TableRealmProxyInterface) unmanagedObject;
        com_torvatra_pos_realmModels_TableRealmProxyInterface realmSource = (com_torvatra_pos_realmModels_TableRealmProxyInterface) realmObject;
        // These are the model's own setters on an unmanaged object, so setting the id here does
        // not hit the primary key rule of the proxy's realmSet$id.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$device_id(realmSource.realmGet$device_id());
        unmanagedCopy.realmSet$merchant_id(realmSource.realmGet$merchant_id());
        unmanagedCopy.realmSet$location_id(realmSource.realmGet$location_id());
        unmanagedCopy.realmSet$floor_id(realmSource.realmGet$floor_id());
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());
        unmanagedCopy.realmSet$seat_count(realmSource.realmGet$seat_count());
        unmanagedCopy.realmSet$layout(realmSource.realmGet$layout());

        // Deep copy of price_category
        unmanagedCopy.realmSet$price_category(com_torvatra_pos_realmModels_PriceCategoryRealmProxy.createDetachedCopy(realmSource.realmGet$price_category(), currentDepth + 1, maxDepth, cache));

        unmanagedCopy.realmSet$custom_attributes(realmSource.realmGet$custom_attributes());
        unmanagedCopy.realmSet$is_occupied(realmSource.realmGet$is_occupied());
        unmanagedCopy.realmSet$updated_at(realmSource.realmGet$updated_at());
        return unmanagedObject;
    }

    /**
     * Overwrites the row bound to realmObject with every field of newObject and returns
     * realmObject. All values, the id and the link included, go into one OsObjectBuilder and are
     * written together by updateExistingObject. Null values are written too, so a null in
     * newObject clears the stored value.
     */
    static Table update(Realm realm, TableColumnInfo columnInfo, Table realmObject, Table newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_torvatra_pos_realmModels_TableRealmProxyInterface realmObjectTarget = (com_torvatra_pos_realmModels_TableRealmProxyInterface) realmObject;
        com_torvatra_pos_realmModels_TableRealmProxyInterface realmObjectSource = (com_torvatra_pos_realmModels_TableRealmProxyInterface) newObject;
        io.realm.internal.Table table = realm.getTable(Table.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.addInteger(columnInfo.device_idIndex, realmObjectSource.realmGet$device_id());
        builder.addInteger(columnInfo.merchant_idIndex, realmObjectSource.realmGet$merchant_id());
        builder.addInteger(columnInfo.location_idIndex, realmObjectSource.realmGet$location_id());
        builder.addInteger(columnInfo.floor_idIndex, realmObjectSource.realmGet$floor_id());
        builder.addString(columnInfo.nameIndex, realmObjectSource.realmGet$name());
        builder.addInteger(columnInfo.seat_countIndex, realmObjectSource.realmGet$seat_count());
        builder.addString(columnInfo.layoutIndex, realmObjectSource.realmGet$layout());

        // Add all "object reference" fields
        PriceCategory price_categoryObj = realmObjectSource.realmGet$price_category();
        if (price_categoryObj == null) {
            // A null link is written as null, so the stored price_category is cleared.
            builder.addNull(columnInfo.price_categoryIndex);
        } else {
            PriceCategory cachepricecategory = (PriceCategory) cache.get(price_categoryObj);
            if (cachepricecategory != null) {
                builder.addObject(columnInfo.price_categoryIndex, cachepricecategory);
            } else {
                // update is passed as true because this method runs only on the update path, so a
                // linked PriceCategory with an existing id is overwritten as well.
                builder.addObject(columnInfo.price_categoryIndex, com_torvatra_pos_realmModels_PriceCategoryRealmProxy.copyOrUpdate(realm, (com_torvatra_pos_realmModels_PriceCategoryRealmProxy.PriceCategoryColumnInfo) realm.getSchema().getColumnInfo(PriceCategory.class), price_categoryObj, true, cache, flags));
            }
        }

        builder.addString(columnInfo.custom_attributesIndex, realmObjectSource.realmGet$custom_attributes());
        builder.addBoolean(columnInfo.is_occupiedIndex, realmObjectSource.realmGet$is_occupied());
        builder.addDate(columnInfo.updated_atIndex, realmObjectSource.realmGet$updated_at());

        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A deleted row or closed Realm yields "Invalid object" instead of reading the row, which
        // would throw.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Table = proxy[");
        stringBuilder.append("{id:");
        // Each getter is called twice, once for the null test and once for the value, so each
        // field is read from the row twice.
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
        stringBuilder.append("{floor_id:");
        stringBuilder.append(realmGet$floor_id() != null ? realmGet$floor_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{seat_count:");
        stringBuilder.append(realmGet$seat_count() != null ? realmGet$seat_count() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{layout:");
        stringBuilder.append(realmGet$layout() != null ? realmGet$layout() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{price_category:");
        stringBuilder.append(realmGet$price_category() != null ? "PriceCategory" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{custom_attributes:");
        stringBuilder.append(realmGet$custom_attributes() != null ? realmGet$custom_attributes() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_occupied:");
        stringBuilder.append(realmGet$is_occupied() != null ? realmGet$is_occupied() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{updated_at:");
        stringBuilder.append(realmGet$updated_at() != null ? realmGet$updated_at() : "null");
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
        // The hash is built from the row's identity, never from field values: Realm path, table
        // name and row index.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The long row index is folded to an int by XOR of its high and low halves; an index below
        // 2^32, such as 5, stays 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Equality is by row identity, the same three parts hashCode uses, so equal proxies always
        // hash alike. Field values are never compared, so two rows holding equal data are not
        // equal, and an unmanaged Table never equals a proxy because getClass differs.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_torvatra_pos_realmModels_TableRealmProxy aTable = (com_torvatra_pos_realmModels_TableRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aTable.proxyState.getRealm$realm().getPath();
        // A null path is equal only to another null path; any other mismatch returns false before
        // the table names are read.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aTable.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row indexes are compared last, once path and table name already agree.
        if (proxyState.getRow$realm().getIndex() != aTable.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * Returns the schema class name, matching the name used for the column lookup and the expected
     * schema above.
     */
    public static String getSimpleClassName() {
        return "Table";
    }

    /**
     * Exposes the same internal class name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Table";
    }
}
