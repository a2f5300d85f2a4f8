/*
 * Binds the DiscountItem model to a Realm database table and moves its twelve persisted values
 * between Java objects, table rows and JSON. A proxy instance is tied to one row:
 * realm$injectObjectContext takes the Realm, row and column indexes from a thread-local context
 * that a factory method fills just before the constructor runs and clears just after. Each
 * realmGet$ and realmSet$ accessor then reads or writes that row, checking the Realm before every
 * access. The static methods copy unmanaged objects in (copy, update, copyOrUpdate), write them
 * straight into native table cells (insert, insertOrUpdate), build them from JSON, or copy rows
 * back out (createDetachedCopy). DiscountItemColumnInfo holds the column index for each field, and
 * every table access in the file goes through those indexes.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.torvatra.pos.realmModels.DiscountItem;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclass of the model that replaces its field storage with reads and writes on a database row;
 * the interface it implements supplies the realmGet$ and realmSet$ accessors that the static
 * helpers cast to when they need field access on any DiscountItem, managed or not.
 */
public class com_torvatra_pos_realmModels_DiscountItemRealmProxy
        extends DiscountItem
        implements RealmObjectProxy, com_torvatra_pos_realmModels_DiscountItemRealmProxyInterface {

    /**
     * Column index table for the DiscountItem schema: one long per persisted field, resolved by
     * field name when the schema is opened, so that accessors can address cells by number instead
     * of by name.
     */
    static final class DiscountItemColumnInfo
            extends ColumnInfo {

        /**
         * Column index of the primary key; the update and insert paths use it to look rows up by
         * id.
         */
        long idIndex;
        long discount_idIndex;
        long variation_idIndex;
        long buy_batch_idIndex;
        long get_batch_idIndex;
        long buy_condition_typeIndex;
        long buy_condition_valueIndex;
        long get_discount_typeIndex;
        long get_discount_valueIndex;
        long get_discount_quantityIndex;
        long get_discount_max_quantityIndex;
        long updated_atIndex;
        /**
         * Highest column index in the table, as reported by the schema; OsObjectBuilder is sized
         * with it so every column index above fits.
         */
        long maxColumnIndexValue;

        /**
         * Resolves the column index of all twelve fields from the opened schema; each
         * addColumnDetails call maps the Java field name to the table column name, which here are
         * the same strings.
         */
        DiscountItemColumnInfo(OsSchemaInfo schemaInfo) {
            // The 12 tells the base class how many columns to reserve room for and must match the
            // number of addColumnDetails calls below.
            super(12);
            // Looks up the table schema by its internal name, the same string used in
            // createExpectedObjectSchemaInfo and ClassNameHelper; renaming one without the others
            // would break the lookup.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DiscountItem");
            // addColumnDetails returns the index it records, so the field and the base class's
            // name-to-index map stay in step.
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.discount_idIndex = addColumnDetails("discount_id", "discount_id", objectSchemaInfo);
            this.variation_idIndex = addColumnDetails("variation_id", "variation_id", objectSchemaInfo);
            this.buy_batch_idIndex = addColumnDetails("buy_batch_id", "buy_batch_id", objectSchemaInfo);
            this.get_batch_idIndex = addColumnDetails("get_batch_id", "get_batch_id", objectSchemaInfo);
            this.buy_condition_typeIndex = addColumnDetails("buy_condition_type", "buy_condition_type", objectSchemaInfo);
            this.buy_condition_valueIndex = addColumnDetails("buy_condition_value", "buy_condition_value", objectSchemaInfo);
            this.get_discount_typeIndex = addColumnDetails("get_discount_type", "get_discount_type", objectSchemaInfo);
            this.get_discount_valueIndex = addColumnDetails("get_discount_value", "get_discount_value", objectSchemaInfo);
            this.get_discount_quantityIndex = addColumnDetails("get_discount_quantity", "get_discount_quantity", objectSchemaInfo);
            this.get_discount_max_quantityIndex = addColumnDetails("get_discount_max_quantity", "get_discount_max_quantity", objectSchemaInfo);
            this.updated_atIndex = addColumnDetails("updated_at", "updated_at", objectSchemaInfo);
            // Taken after all columns are registered so the value covers every index set above.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor used by copy(boolean): the base class copies its own data and then the
         * twelve index fields are copied across, giving a snapshot that can be marked immutable or
         * mutable.
         */
        DiscountItemColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            // Passing this as the destination fills the new object's fields from src; without it
            // all indexes would stay at zero and every accessor would hit column 0.
            copy(src, this);
        }

        /**
         * Returns a fresh copy with the requested mutability by delegating to the copy
         * constructor.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new DiscountItemColumnInfo(this, mutable);
        }

        /**
         * Field-by-field copy of every column index plus maxColumnIndexValue; both arguments must
         * be DiscountItemColumnInfo or the casts throw ClassCastException. A new field must be
         * added here too, or copies would keep a stale index of zero.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final DiscountItemColumnInfo src = (DiscountItemColumnInfo) rawSrc;
            final DiscountItemColumnInfo dst = (DiscountItemColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.discount_idIndex = src.discount_idIndex;
            dst.variation_idIndex = src.variation_idIndex;
            dst.buy_batch_idIndex = src.buy_batch_idIndex;
            dst.get_batch_idIndex = src.get_batch_idIndex;
            dst.buy_condition_typeIndex = src.buy_condition_typeIndex;
            dst.buy_condition_valueIndex = src.buy_condition_valueIndex;
            dst.get_discount_typeIndex = src.get_discount_typeIndex;
            dst.get_discount_valueIndex = src.get_discount_valueIndex;
            dst.get_discount_quantityIndex = src.get_discount_quantityIndex;
            dst.get_discount_max_quantityIndex = src.get_discount_max_quantityIndex;
            dst.updated_atIndex = src.updated_atIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads and shared by all callers; it describes the table layout
     * this class expects, to be compared with or used to create the on-disk schema.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column indexes for the row this proxy is bound to; null until realm$injectObjectContext
     * runs.
     */
    private DiscountItemColumnInfo columnInfo;
    /**
     * Holds the Realm, row, construction flag, default-value flag and excluded fields for this
     * proxy; every accessor reads through it, so it must be set before any accessor call.
     */
    private ProxyState<DiscountItem> proxyState;

    /**
     * Marks construction as finished so later setter calls write normally instead of being treated
     * as default values; it needs proxyState to have been set already through
     * realm$injectObjectContext, or this line would dereference null.
     */
    com_torvatra_pos_realmModels_DiscountItemRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Reads the thread-local object context, which newProxyInstance, copyOrUpdate and
     * createOrUpdateUsingJsonObject fill just before building a proxy, and copies the Realm, row,
     * column info and flags into a new ProxyState.
     */
    @Override
    public void realm$injectObjectContext() {
        // Makes the method idempotent: a second call keeps the existing binding instead of
        // rebinding to whatever the context holds at that moment.
        if (this.proxyState != null) {
            return;
        }
        // The context is per thread, so a proxy built on one thread never picks up a row set up on
        // another thread.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (DiscountItemColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<DiscountItem>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Whether default values set during construction should reach the row; the setters check
        // this flag while the proxy is under construction.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the primary key from the bound row; the column is nullable, so null is a possible
     * result.
     */
    @Override
    @SuppressWarnings("cast")
    public Long realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        // getLong returns a primitive, so the null check must come first or a null cell would come
        // back as a number instead of null.
        if (proxyState.getRow$realm().isNull(columnInfo.idIndex)) {
            return null;
        }
        // Autoboxes the primitive long into the Long return type.
        return (long) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    /**
     * The primary key cannot be changed through this setter: during construction the value is
     * dropped, and afterwards any call throws, even if the value equals the current id.
     */
    @Override
    public void realmSet$id(Long value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }
        // Checking the Realm first means a closed or unusable Realm reports that problem rather
        // than the primary-key message.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Same null-then-long read as realmGet$id, for discount_id.
     */
    @Override
    @SuppressWarnings("cast")
    public Long realmGet$discount_id() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.discount_idIndex)) {
            return null;
        }
        return (long) proxyState.getRow$realm().getLong(columnInfo.discount_idIndex);
    }

    /**
     * Writes discount_id in one of two ways: while the proxy is under construction the value is a
     * default and goes through the table with the default flag set to true; afterwards it is
     * written through the row after the Realm is checked.
     */
    @Override
    public void realmSet$discount_id(Long value) {
        // This branch covers assignments made while the object is still being built, for example
        // field initializers in the model.
        if (proxyState.isUnderConstruction()) {
            // With defaults not accepted, the value is dropped so the row keeps what the creating
            // code put there.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Uses the table-level setter with the row's index because it takes the trailing true
            // that marks the write as a default value, which the row-level setter below does not
            // take.
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                // A null Long clears the cell instead of unboxing, which would throw
                // NullPointerException.
                row$realm.getTable().setNull(columnInfo.discount_idIndex, row$realm.getIndex(), true);
            } else {
                row$realm.getTable().setLong(columnInfo.discount_idIndex, row$realm.getIndex(), value, true);
            }
            return;
        }
        // Normal path after construction: the Realm is checked before writing.
        proxyState.getRealm$realm().checkIfValid();
        // Null maps to a null cell; any other value is unboxed and stored as a long.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.discount_idIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.discount_idIndex, value);
        }
    }

    /**
     * Reads variation_id, returning null for a null cell and the boxed long otherwise.
     */
    @Override
    @SuppressWarnings("cast")
    public Long realmGet$variation_id() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.variation_idIndex)) {
            return null;
        }
        return (long) proxyState.getRow$realm().getLong(columnInfo.variation_idIndex);
    }

    /**
     * Setter with the same construction and null handling as realmSet$discount_id, writing
     * variation_id.
     */
    @Override
    public void realmSet$variation_id(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.variation_idIndex, row$realm.getIndex(), true);
            } else {
                row$realm.getTable().setLong(columnInfo.variation_idIndex, row$realm.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.variation_idIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.variation_idIndex, value);
        }
    }

    /**
     * Reads buy_batch_id, returning null for a null cell and the boxed long otherwise.
     */
    @Override
    @SuppressWarnings("cast")
    public Long realmGet$buy_batch_id() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.buy_batch_idIndex)) {
            return null;
        }
        return (long) proxyState.getRow$realm().getLong(columnInfo.buy_batch_idIndex);
    }

    /**
     * Setter with the same construction and null handling as realmSet$discount_id, writing
     * buy_batch_id.
     */
    @Override
    public void realmSet$buy_batch_id(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.buy_batch_idIndex, row$realm.getIndex(), true);
            } else {
                row$realm.getTable().setLong(columnInfo.buy_batch_idIndex, row$realm.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.buy_batch_idIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.buy_batch_idIndex, value);
        }
    }

    /**
     * Reads get_batch_id, returning null for a null cell and the boxed long otherwise.
     */
    @Override
    @SuppressWarnings("cast")
    public Long realmGet$get_batch_id() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.get_batch_idIndex)) {
            return null;
        }
        return (long) proxyState.getRow$realm().getLong(columnInfo.get_batch_idIndex);
    }

    /**
     * Setter with the same construction and null handling as realmSet$discount_id, writing
     * get_batch_id.
     */
    @Override
    public void realmSet$get_batch_id(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.get_batch_idIndex, row$realm.getIndex(), true);
            } else {
                row$realm.getTable().setLong(columnInfo.get_batch_idIndex, row$realm.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.get_batch_idIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.get_batch_idIndex, value);
        }
    }

    /**
     * Reads buy_condition_type; unlike the numeric getters there is no isNull check, because the
     * value read is already an object and is returned as is.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$buy_condition_type() {
        proxyState.getRealm$realm().checkIfValid();
        // The cast to String is a no-op kept for uniformity with the other getters.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.buy_condition_typeIndex);
    }

    /**
     * Stores buy_condition_type with the same construction-time default handling as the numeric
     * setters; null clears the cell.
     */
    @Override
    public void realmSet$buy_condition_type(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.buy_condition_typeIndex, row$realm.getIndex(), true);
            } else {
                row$realm.getTable().setString(columnInfo.buy_condition_typeIndex, row$realm.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.buy_condition_typeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.buy_condition_typeIndex, value);
        }
    }

    /**
     * Reads buy_condition_value; the isNull check comes first because getDouble returns a
     * primitive.
     */
    @Override
    @SuppressWarnings("cast")
    public Double realmGet$buy_condition_value() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.buy_condition_valueIndex)) {
            return null;
        }
        // A stored value such as 2.5 is boxed into a Double with the same value.
        return (double) proxyState.getRow$realm().getDouble(columnInfo.buy_condition_valueIndex);
    }

    /**
     * Stores buy_condition_value with the same construction and null handling as
     * realmSet$discount_id, using the double setters.
     */
    @Override
    public void realmSet$buy_condition_value(Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.buy_condition_valueIndex, row$realm.getIndex(), true);
            } else {
                row$realm.getTable().setDouble(columnInfo.buy_condition_valueIndex, row$realm.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.buy_condition_valueIndex);
        } else {
            proxyState.getRow$realm().setDouble(columnInfo.buy_condition_valueIndex, value);
        }
    }

    /**
     * Reads get_discount_type as a string straight from the row, with no separate null check.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$get_discount_type() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.get_discount_typeIndex);
    }

    /**
     * Stores get_discount_type with the same construction and null handling as
     * realmSet$buy_condition_type.
     */
    @Override
    public void realmSet$get_discount_type(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.get_discount_typeIndex, row$realm.getIndex(), true);
            } else {
                row$realm.getTable().setString(columnInfo.get_discount_typeIndex, row$realm.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.get_discount_typeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.get_discount_typeIndex, value);
        }
    }

    /**
     * Reads get_discount_value, returning null for a null cell and the boxed double otherwise.
     */
    @Override
    @SuppressWarnings("cast")
    public Double realmGet$get_discount_value() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.get_discount_valueIndex)) {
            return null;
        }
        return (double) proxyState.getRow$realm().getDouble(columnInfo.get_discount_valueIndex);
    }

    /**
     * Stores get_discount_value with the same construction and null handling as
     * realmSet$buy_condition_value.
     */
    @Override
    public void realmSet$get_discount_value(Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.get_discount_valueIndex, row$realm.getIndex(), true);
            } else {
                row$realm.getTable().setDouble(columnInfo.get_discount_valueIndex, row$realm.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.get_discount_valueIndex);
        } else {
            proxyState.getRow$realm().setDouble(columnInfo.get_discount_valueIndex, value);
        }
    }

    /**
     * Reads get_discount_quantity, returning null for a null cell and the boxed double otherwise.
     */
    @Override
    @SuppressWarnings("cast")
    public Double realmGet$get_discount_quantity() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.get_discount_quantityIndex)) {
            return null;
        }
        return (double) proxyState.getRow$realm().getDouble(columnInfo.get_discount_quantityIndex);
    }

    /**
     * Stores get_discount_quantity with the same construction and null handling as
     * realmSet$buy_condition_value.
     */
    @Override
    public void realmSet$get_discount_quantity(Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.get_discount_quantityIndex, row$realm.getIndex(), true);
            } else {
                row$realm.getTable().setDouble(columnInfo.get_discount_quantityIndex, row$realm.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.get_discount_quantityIndex);
        } else {
            proxyState.getRow$realm().setDouble(columnInfo.get_discount_quantityIndex, value);
        }
    }

    /**
     * Reads get_discount_max_quantity, returning null for a null cell and the boxed double
     * otherwise.
     */
    @Override
    @SuppressWarnings("cast")
    public Double realmGet$get_discount_max_quantity() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.get_discount_max_quantityIndex)) {
            return null;
        }
        return (double) proxyState.getRow$realm().getDouble(columnInfo.get_discount_max_quantityIndex);
    }

    /**
     * Stores get_discount_max_quantity with the same construction and null handling as
     * realmSet$buy_condition_value.
     */
    @Override
    public void realmSet$get_discount_max_quantity(Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.get_discount_max_quantityIndex, row$realm.getIndex(), true);
            } else {
                row$realm.getTable().setDouble(columnInfo.get_discount_max_quantityIndex, row$realm.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.get_discount_max_quantityIndex);
        } else {
            proxyState.getRow$realm().setDouble(columnInfo.get_discount_max_quantityIndex, value);
        }
    }

    /**
     * Reads updated_at as a Date, returning null when the cell is null.
     */
    @Override
    @SuppressWarnings("cast")
    public Date realmGet$updated_at() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.updated_atIndex)) {
            return null;
        }
        // getDate already returns a Date; the cast only mirrors the other getters.
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.updated_atIndex);
    }

    /**
     * Stores updated_at with the same construction and null handling as the other setters, using
     * the date setters.
     */
    @Override
    public void realmSet$updated_at(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.updated_atIndex, row$realm.getIndex(), true);
            } else {
                // The default flag true is passed here just as for the numeric and string columns.
                row$realm.getTable().setDate(columnInfo.updated_atIndex, row$realm.getIndex(), value, true);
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
     * Describes the expected table: twelve persisted properties and no computed ones. Each
     * addPersistedProperty call gives the name, the type, whether it is the primary key, whether
     * it is indexed and whether it is required.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 12 is the persisted property count and the 0 the computed property count; both must
        // change if fields are added.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("DiscountItem", 12, 0);
        // id is an integer primary key, indexed, and not required, so a null id is allowed and the
        // lookups below handle it with findFirstNull.
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, false);
        // discount_id is indexed but not a primary key, which speeds up queries that filter on it.
        builder.addPersistedProperty("discount_id", RealmFieldType.INTEGER, false, true, false);
        // The rest are plain, unindexed, nullable columns; that they are nullable is why every
        // getter can return null.
        builder.addPersistedProperty("variation_id", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("buy_batch_id", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("get_batch_id", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("buy_condition_type", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("buy_condition_value", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("get_discount_type", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("get_discount_value", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("get_discount_quantity", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("get_discount_max_quantity", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("updated_at", RealmFieldType.DATE, false, false, false);
        // Builds the description once; the static field above keeps the result.
        return builder.build();
    }

    /**
     * Returns the shared description instead of building a new one on each call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Factory for the column index table, resolving indexes against an opened schema.
     */
    public static DiscountItemColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DiscountItemColumnInfo(schemaInfo);
    }

    /**
     * Loads a DiscountItem from a JSONObject into the Realm. With update set, an existing row with
     * the same id is reused; otherwise a new row is created. Then every field key present in the
     * JSON is written, and keys that are absent leave the field unchanged.
     */
    @SuppressWarnings("cast")
    public static DiscountItem createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // No fields are excluded when creating the object from JSON.
        final List<String> excludeFields = Collections.<String> emptyList();
        com_torvatra_pos_realmModels_DiscountItemRealmProxy obj = null;
        // The update path tries to find an existing row by primary key before anything is created.
        if (update) {
            Table table = realm.getTable(DiscountItem.class);
            // Fetches the primary key column index from the Realm's cached column info rather than
            // from a parameter.
            long pkColumnIndex = ((DiscountItemColumnInfo) realm.getSchema().getColumnInfo(DiscountItem.class)).idIndex;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is also true when the key is absent, so a JSON object without an
            // id looks for the row whose id is null.
            if (json.isNull("id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            // Only a matching row leads to a proxy here; with no match obj stays null and creation
            // follows below.
            if (rowIndex != Table.NO_MATCH) {
                // The context must hold this row while the constructor runs so
                // realm$injectObjectContext binds the new proxy to it.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The false disables default values and the empty list excludes no fields for
                    // this binding.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(DiscountItem.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_torvatra_pos_realmModels_DiscountItemRealmProxy();
                } finally {
                    // Clearing in finally keeps a stale row from being handed to the next proxy
                    // built on this thread, even if construction throws.
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched.
        if (obj == null) {
            // Creation requires the id key: null creates a row with a null primary key, a number
            // creates a row with that id, and a missing key throws.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (io.realm.com_torvatra_pos_realmModels_DiscountItemRealmProxy) realm.createObjectInternal(DiscountItem.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_torvatra_pos_realmModels_DiscountItemRealmProxy) realm.createObjectInternal(DiscountItem.class, json.getLong("id"), true, excludeFields);
                }
            } else {
                // Unlike the update path, creation insists on an explicit id key.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // All later writes go through the interface so the same code works on whatever proxy was
        // obtained above.
        final com_torvatra_pos_realmModels_DiscountItemRealmProxyInterface objProxy = (com_torvatra_pos_realmModels_DiscountItemRealmProxyInterface) obj;
        // Each field follows one rule: key absent means no change, JSON null means a null cell,
        // anything else is converted with the matching JSONObject getter.
        if (json.has("discount_id")) {
            if (json.isNull("discount_id")) {
                objProxy.realmSet$discount_id(null);
            } else {
                objProxy.realmSet$discount_id((long) json.getLong("discount_id"));
            }
        }
        if (json.has("variation_id")) {
            if (json.isNull("variation_id")) {
                objProxy.realmSet$variation_id(null);
            } else {
                objProxy.realmSet$variation_id((long) json.getLong("variation_id"));
            }
        }
        if (json.has("buy_batch_id")) {
            if (json.isNull("buy_batch_id")) {
                objProxy.realmSet$buy_batch_id(null);
            } else {
                objProxy.realmSet$buy_batch_id((long) json.getLong("buy_batch_id"));
            }
        }
        if (json.has("get_batch_id")) {
            if (json.isNull("get_batch_id")) {
                objProxy.realmSet$get_batch_id(null);
            } else {
                objProxy.realmSet$get_batch_id((long) json.getLong("get_batch_id"));
            }
        }
        // A string value is read with getString, so a non-string JSON value is turned into its
        // text form.
        if (json.has("buy_condition_type")) {
            if (json.isNull("buy_condition_type")) {
                objProxy.realmSet$buy_condition_type(null);
            } else {
                objProxy.realmSet$buy_condition_type((java.lang.String) json.getString("buy_condition_type"));
            }
        }
        if (json.has("buy_condition_value")) {
            if (json.isNull("buy_condition_value")) {
                objProxy.realmSet$buy_condition_value(null);
            } else {
                objProxy.realmSet$buy_condition_value((double) json.getDouble("buy_condition_value"));
            }
        }
        if (json.has("get_discount_type")) {
            if (json.isNull("get_discount_type")) {
                objProxy.realmSet$get_discount_type(null);
            } else {
                objProxy.realmSet$get_discount_type((java.lang.String) json.getString("get_discount_type"));
            }
        }
        if (json.has("get_discount_value")) {
            if (json.isNull("get_discount_value")) {
                objProxy.realmSet$get_discount_value(null);
            } else {
                objProxy.realmSet$get_discount_value((double) json.getDouble("get_discount_value"));
            }
        }
        if (json.has("get_discount_quantity")) {
            if (json.isNull("get_discount_quantity")) {
                objProxy.realmSet$get_discount_quantity(null);
            } else {
                objProxy.realmSet$get_discount_quantity((double) json.getDouble("get_discount_quantity"));
            }
        }
        if (json.has("get_discount_max_quantity")) {
            if (json.isNull("get_discount_max_quantity")) {
                objProxy.realmSet$get_discount_max_quantity(null);
            } else {
                objProxy.realmSet$get_discount_max_quantity((double) json.getDouble("get_discount_max_quantity"));
            }
        }
        // updated_at accepts either form: a JSON string is parsed with JsonUtils.stringToDate, and
        // anything else is read as a long number of milliseconds.
        if (json.has("updated_at")) {
            if (json.isNull("updated_at")) {
                objProxy.realmSet$updated_at(null);
            } else {
                // Taking the raw value first lets the instanceof check pick the parser.
                Object timestamp = json.get("updated_at");
                if (timestamp instanceof String) {
                    objProxy.realmSet$updated_at(JsonUtils.stringToDate((String) timestamp));
                } else {
                    // A number is taken as milliseconds since the epoch, so 0 gives the epoch
                    // instant and 1000 one second after it.
                    objProxy.realmSet$updated_at(new Date(json.getLong("updated_at")));
                }
            }
        }
        // Returns the managed proxy, now holding all fields present in the JSON.
        return obj;
    }

    /**
     * Streams one JSON object into an unmanaged DiscountItem, then copies it into the Realm with
     * copyToRealm. Unknown keys are skipped, and a missing id key throws only after the whole
     * object has been consumed.
     */
    @SuppressWarnings("cast")
    public static DiscountItem createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        // A plain model object, not bound to a row, collects the values before anything touches
        // the database.
        final DiscountItem obj = new DiscountItem();
        final com_torvatra_pos_realmModels_DiscountItemRealmProxyInterface objProxy = (com_torvatra_pos_realmModels_DiscountItemRealmProxyInterface) obj;
        // The reader must be positioned at the start of an object or beginObject throws.
        reader.beginObject();
        // Tracks whether the id key was seen at all; an explicit null id still counts as present.
        boolean hasPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // Each branch peeks first because nextLong and the other typed readers throw on a
                // JSON null.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$id((long) reader.nextLong());
                } else {
                    // A null token must still be consumed with skipValue, or the next nextName
                    // call would find a value instead of a name.
                    reader.skipValue();
                    objProxy.realmSet$id(null);
                }
                // Set whether the id was null or numeric, since either satisfies the check after
                // the loop.
                hasPrimaryKey = true;
            } else if (name.equals("discount_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$discount_id((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$discount_id(null);
                }
            } else if (name.equals("variation_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$variation_id((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$variation_id(null);
                }
            } else if (name.equals("buy_batch_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$buy_batch_id((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$buy_batch_id(null);
                }
            } else if (name.equals("get_batch_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$get_batch_id((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$get_batch_id(null);
                }
            } else if (name.equals("buy_condition_type")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$buy_condition_type((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$buy_condition_type(null);
                }
            } else if (name.equals("buy_condition_value")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$buy_condition_value((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$buy_condition_value(null);
                }
            } else if (name.equals("get_discount_type")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$get_discount_type((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$get_discount_type(null);
                }
            } else if (name.equals("get_discount_value")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$get_discount_value((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$get_discount_value(null);
                }
            } else if (name.equals("get_discount_quantity")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$get_discount_quantity((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$get_discount_quantity(null);
                }
            } else if (name.equals("get_discount_max_quantity")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$get_discount_max_quantity((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$get_discount_max_quantity(null);
                }
            } else if (name.equals("updated_at")) {
                // updated_at accepts three token types: null clears it, a number is read as epoch
                // milliseconds, and any other token is read as a date string.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$updated_at(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // Only values of 0 or more are applied; a negative number such as -5 is read
                    // and consumed but leaves updated_at unset.
                    if (timestamp > -1) {
                        objProxy.realmSet$updated_at(new Date(timestamp));
                    }
                } else {
                    // Any other token is read with nextString and parsed by
                    // JsonUtils.stringToDate.
                    objProxy.realmSet$updated_at(JsonUtils.stringToDate(reader.nextString()));
                }
            } else {
                // Keys that match no field are skipped, together with any nested value.
                reader.skipValue();
            }
        }
        // Closes the object so the reader stays positioned for the caller's next token.
        reader.endObject();
        // The check runs after endObject, so the stream is fully consumed even when the object is
        // rejected.
        if (!hasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // copyToRealm stores the collected values and returns the managed counterpart; the local
        // unmanaged object is not bound to a row.
        return realm.copyToRealm(obj);
    }

    /**
     * Builds a proxy bound to the given row by filling the thread-local context, running the
     * constructor and clearing the context again.
     */
    private static com_torvatra_pos_realmModels_DiscountItemRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Bind a new proxy to the given row
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The context has to be set before the constructor, which reads it through
        // realm$injectObjectContext.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(DiscountItem.class), false, Collections.<String> emptyList());
        com_torvatra_pos_realmModels_DiscountItemRealmProxy proxyObject = new io.realm.com_torvatra_pos_realmModels_DiscountItemRealmProxy();
        // Clearing afterwards stops the next proxy built on this thread from inheriting this row.
        objectContext.clear();
        return proxyObject;
    }

    /**
     * Entry point for bringing a DiscountItem into this Realm. An object already managed by the
     * same Realm file is returned unchanged, a cached copy is reused, and otherwise the object is
     * either merged into the row with the same id (update) or inserted as a new row (copy).
     */
    public static DiscountItem copyOrUpdate(Realm realm, DiscountItemColumnInfo columnInfo, DiscountItem object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Only proxies can already belong to a Realm; unmanaged objects skip this block.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                // A proxy from a Realm on another thread is rejected before any copying starts.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file path means the object already lives in this Realm, so it is returned
                // as is instead of duplicated.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to the proxies already made during this operation, so an
        // object reached twice yields the same managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DiscountItem) cachedRealmObject;
        }
        com_torvatra_pos_realmModels_DiscountItemRealmProxy realmObject = null;
        // With update, the existing row for this id is looked up first; a null id matches the row
        // whose id is null.
        if (update) {
            Table table = realm.getTable(DiscountItem.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((com_torvatra_pos_realmModels_DiscountItemRealmProxyInterface) object).realmGet$id();
            if (primaryKeyValue == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                // Uses the getter a second time for the lookup value; it is the same id held in
                // primaryKeyValue.
                rowIndex = table.findFirstLong(pkColumnIndex, ((com_torvatra_pos_realmModels_DiscountItemRealmProxyInterface) object).realmGet$id());
            }
            if (rowIndex != Table.NO_MATCH) {
                try {
                    // Binds a proxy to the found row through the thread-local context, with
                    // default values off and no fields excluded.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_torvatra_pos_realmModels_DiscountItemRealmProxy();
                    // Caching before update runs means a later reference to the same source object
                    // returns this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                // No row with this id exists, so the request falls back to a plain insert.
                update = false;
            }
        }

        // update overwrites the found row; copy creates a new row. For example, id 7 with update
        // true and row 7 present goes to update; with row 7 absent it goes to copy.
        return (update) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from the source object's twelve values and returns a proxy bound to it; a
     * source already in the cache returns the earlier proxy instead.
     */
    public static DiscountItem copy(Realm realm, DiscountItemColumnInfo columnInfo, DiscountItem newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A cache hit returns the proxy made earlier for this object instead of inserting a second
        // row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DiscountItem) cachedRealmObject;
        }

        com_torvatra_pos_realmModels_DiscountItemRealmProxyInterface realmObjectSource = (com_torvatra_pos_realmModels_DiscountItemRealmProxyInterface) newObject;

        Table table = realm.getTable(DiscountItem.class);
        // The builder collects column index and value pairs and is sized with maxColumnIndexValue;
        // the import flags are passed on to it.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.addInteger(columnInfo.discount_idIndex, realmObjectSource.realmGet$discount_id());
        builder.addInteger(columnInfo.variation_idIndex, realmObjectSource.realmGet$variation_id());
        builder.addInteger(columnInfo.buy_batch_idIndex, realmObjectSource.realmGet$buy_batch_id());
        builder.addInteger(columnInfo.get_batch_idIndex, realmObjectSource.realmGet$get_batch_id());
        builder.addString(columnInfo.buy_condition_typeIndex, realmObjectSource.realmGet$buy_condition_type());
        builder.addDouble(columnInfo.buy_condition_valueIndex, realmObjectSource.realmGet$buy_condition_value());
        builder.addString(columnInfo.get_discount_typeIndex, realmObjectSource.realmGet$get_discount_type());
        builder.addDouble(columnInfo.get_discount_valueIndex, realmObjectSource.realmGet$get_discount_value());
        builder.addDouble(columnInfo.get_discount_quantityIndex, realmObjectSource.realmGet$get_discount_quantity());
        builder.addDouble(columnInfo.get_discount_max_quantityIndex, realmObjectSource.realmGet$get_discount_max_quantity());
        builder.addDate(columnInfo.updated_atIndex, realmObjectSource.realmGet$updated_at());

        // Create the underlying object and cache it
        Row row = builder.createNewObject();
        // Wraps the new row in a proxy through the thread-local context.
        com_torvatra_pos_realmModels_DiscountItemRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Cached so that other references to the same source object in this operation resolve to
        // this row.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Writes one object straight into native table cells and returns its row index; it returns no
     * proxy, which avoids proxy construction. An object already managed by the same Realm file
     * returns its existing row index without writing.
     */
    public static long insert(Realm realm, DiscountItem object, Map<RealmModel,Long> cache) {
        // All three conditions are needed: a proxy, bound to a Realm, and that Realm at the same
        // path as the target.
        if (object instanceof RealmObjectProxy
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            // The current row index is the result; nothing is written.
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(DiscountItem.class);
        // The native table pointer is taken once and reused by every cell write below.
        long tableNativePtr = table.getNativePtr();
        DiscountItemColumnInfo columnInfo = (DiscountItemColumnInfo) realm.getSchema().getColumnInfo(DiscountItem.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_torvatra_pos_realmModels_DiscountItemRealmProxyInterface) object).realmGet$id();
        // A null id is looked up with nativeFindFirstNull because a numeric search cannot match a
        // null cell.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_torvatra_pos_realmModels_DiscountItemRealmProxyInterface) object).realmGet$id());
        }
        // A new row is made only when no row has this id.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_torvatra_pos_realmModels_DiscountItemRealmProxyInterface) object).realmGet$id());
        } else {
            // An existing row with the same id is an error here; throwDuplicatePrimaryKeyException
            // reports the clashing value, and no field is written.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row index is cached before the fields are written, keyed by the source object.
        cache.put(object, rowIndex);
        // A fresh row starts with null cells, so only non-null values are written; the false marks
        // each write as a regular value, not a default.
        Number resultnativerealmGet_discount_id = ((com_torvatra_pos_realmModels_DiscountItemRealmProxyInterface)object).realmGet$discount_id();
        if (null != resultnativerealmGet_discount_id) {
            // The Number is unboxed with longValue; a value of 42 is written as 42 into the
            // discount_id cell.
            Table.nativeSetLong(tableNativePtr, columnInfo.discount_idIndex, rowIndex, resultnativerealmGet_discount_id.longValue(), false);
        }
        Number resultnativerealmGet_variation_id = ((com_torvatra_pos_realmModels_DiscountItemRealmProxyInterface)object).realmGet$variation_id();
        if (null != resultnativerealmGet_variation_id) {
            Table.nativeSetLong(tableNativePtr, columnInfo.variation_idIndex, rowIndex, resultnativerealmGet_variation_id.longValue(), false);
        }
        Number resultnativerealmGet_buy_batch_id = ((com_torvatra_pos_realmModels_DiscountItemRealmProxyInterface)object).realmGet$buy_batch_id();
        if (null != resultnativerealmGet_buy_batch_id) {
            Table.nativeSetLong(tableNativePtr, columnInfo.buy_batch_idIndex, rowIndex, resultnativerealmGet_buy_batch_id.longValue(), false);
        }
        Number resultnativerealmGet_get_batch_id = ((com_torvatra_pos_realmModels_DiscountItemRealmProxyInterface)object).realmGet$get_batch_id();
        if (null != resultnativerealmGet_get_batch_id) {
            Table.nativeSetLong(tableNativePtr, columnInfo.get_batch_idIndex, rowIndex, resultnativerealmGet_get_batch_id.longValue(), false);
        }
        String resultnativerealmGet_buy_condition_type = ((com_torvatra_pos_realmModels_DiscountItemRealmProxyInterface)object).realmGet$buy_condition_type();
        if (null != resultnativerealmGet_buy_condition_type) {
            Table.nativeSetString(tableNativePtr, columnInfo.buy_condition_typeIndex, rowIndex, resultnativerealmGet_buy_condition_type, false);
        }
        Double resultnativerealmGet_buy_condition_value = ((com_torvatra_pos_realmModels_DiscountItemRealmProxyInterface)object).realmGet$buy_condition_value();
        if (null != resultnativerealmGet_buy_condition_value) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.buy_condition_valueIndex, rowIndex, resultnativerealmGet_buy_condition_value, false);
        }
        String resultnativerealmGet_get_discount_type = ((com_torvatra_pos_realmModels_DiscountItemRealmProxyInterface)object).realmGet$get_discount_type();
        if (null != resultnativerealmGet_get_discount_type) {
            Table.nativeSetString(tableNativePtr, columnInfo.get_discount_typeIndex, rowIndex, resultnativerealmGet_get_discount_type, false);
        }
        Double resultnativerealmGet_get_discount_value = ((com_torvatra_pos_realmModels_DiscountItemRealmProxyInterface)object).realmGet$get_discount_value();
        if (null != resultnativerealmGet_get_discount_value) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.get_discount_valueIndex, rowIndex, resultnativerealmGet_get_discount_value, false);
        }
        Double resultnativerealmGet_get_discount_quantity = ((com_torvatra_pos_realmModels_DiscountItemRealmProxyInterface)object).realmGet$get_discount_quantity();
        if (null != resultnativerealmGet_get_discount_quantity) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.get_discount_quantityIndex, rowIndex, resultnativerealmGet_get_discount_quantity, false);
        }
        Double resultnativerealmGet_get_discount_max_quantity = ((com_torvatra_pos_realmModels_DiscountItemRealmProxyInterface)object).realmGet$get_discount_max_quantity();
        if (null != resultnativerealmGet_get_discount_max_quantity) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.get_discount_max_quantityIndex, rowIndex, resultnativerealmGet_get_discount_max_quantity, false);
        }
        Date resultnativerealmGet_updated_at = ((com_torvatra_pos_realmModels_DiscountItemRealmProxyInterface)object).realmGet$updated_at();
        if (null != resultnativerealmGet_updated_at) {
            // Dates are stored as getTime, milliseconds since the epoch.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.updated_atIndex, rowIndex, resultnativerealmGet_updated_at.getTime(), false);
        }
        // Returns the index of the row just created.
        return rowIndex;
    }

    /**
     * Batch form of insert: loops over the iterator, treating each object as the single-object
     * insert does, with the table pointer and column info looked up once for the whole batch.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(DiscountItem.class);
        long tableNativePtr = table.getNativePtr();
        DiscountItemColumnInfo columnInfo = (DiscountItemColumnInfo) realm.getSchema().getColumnInfo(DiscountItem.class);
        long pkColumnIndex = columnInfo.idIndex;
        DiscountItem object = null;
        // Each element is cast to DiscountItem; an element of another model type would throw
        // ClassCastException.
        while (objects.hasNext()) {
            object = (DiscountItem) objects.next();
            // Objects already in the cache were handled earlier in this batch and are skipped, so
            // a repeated object is not inserted twice.
            if(!cache.containsKey(object)) {
                // A proxy already in this Realm file only has its row index cached; continue skips
                // the writes.
                if (object instanceof RealmObjectProxy
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_torvatra_pos_realmModels_DiscountItemRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_torvatra_pos_realmModels_DiscountItemRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_torvatra_pos_realmModels_DiscountItemRealmProxyInterface) object).realmGet$id());
                } else {
                    // As in the single-object insert, a duplicate id throws, and any rows written
                    // earlier in the loop are left as they are.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // The row index is recorded before the fields are written, as in the single-object
                // insert.
                cache.put(object, rowIndex);
                Number resultnativerealmGet_discount_id = ((com_torvatra_pos_realmModels_DiscountItemRealmProxyInterface)object).realmGet$discount_id();
                if (null != resultnativerealmGet_discount_id) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.discount_idIndex, rowIndex, resultnativerealmGet_discount_id.longValue(), false);
                }
                Number resultnativerealmGet_variation_id = ((com_torvatra_pos_realmModels_DiscountItemRealmProxyInterface)object).realmGet$variation_id();
                if (null != resultnativerealmGet_variation_id) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.variation_idIndex, rowIndex, resultnativerealmGet_variation_id.longValue(), false);
                }
                Number resultnativerealmGet_buy_batch_id = ((com_torvatra_pos_realmModels_DiscountItemRealmProxyInterface)object).realmGet$buy_batch_id();
                if (null != resultnativerealmGet_buy_batch_id) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.buy_batch_idIndex, rowIndex, resultnativerealmGet_buy_batch_id.longValue(), false);
                }
                Number resultnativerealmGet_get_batch_id = ((com_torvatra_pos_realmModels_DiscountItemRealmProxyInterface)object).realmGet$get_batch_id();
                if (null != resultnativerealmGet_get_batch_id) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.get_batch_idIndex, rowIndex, resultnativerealmGet_get_batch_id.longValue(), false);
                }
                String resultnativerealmGet_buy_condition_type = ((com_torvatra_pos_realmModels_DiscountItemRealmProxyInterface)object).realmGet$buy_condition_type();
                if (null != resultnativerealmGet_buy_condition_type) {
                    Table.nativeSetString(tableNativePtr, columnInfo.buy_condition_typeIndex, rowIndex, resultnativerealmGet_buy_condition_type, false);
                }
                Double resultnativerealmGet_buy_condition_value = ((com_torvatra_pos_realmModels_DiscountItemRealmProxyInterface)object).realmGet$buy_condition_value();
                if (null != resultnativerealmGet_buy_condition_value) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.buy_condition_valueIndex, rowIndex, resultnativerealmGet_buy_condition_value, false);
                }
                String resultnativerealmGet_get_discount_type = ((com_torvatra_pos_realmModels_DiscountItemRealmProxyInterface)object).realmGet$get_discount_type();
                if (null != resultnativerealmGet_get_discount_type) {
                    Table.nativeSetString(tableNativePtr, columnInfo.get_discount_typeIndex, rowIndex, resultnativerealmGet_get_discount_type, false);
                }
                Double resultnativerealmGet_get_discount_value = ((com_torvatra_pos_realmModels_DiscountItemRealmProxyInterface)object).realmGet$get_discount_value();
                if (null != resultnativerealmGet_get_discount_value) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.get_discount_valueIndex, rowIndex, resultnativerealmGet_get_discount_value, false);
                }
                Double resultnativerealmGet_get_discount_quantity = ((com_torvatra_pos_realmModels_DiscountItemRealmProxyInterface)object).realmGet$get_discount_quantity();
                if (null != resultnativerealmGet_get_discount_quantity) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.get_discount_quantityIndex, rowIndex, resultnativerealmGet_get_discount_quantity, false);
                }
                Double resultnativerealmGet_get_discount_max_quantity = ((com_torvatra_pos_realmModels_DiscountItemRealmProxyInterface)object).realmGet$get_discount_max_quantity();
                if (null != resultnativerealmGet_get_discount_max_quantity) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.get_discount_max_quantityIndex, rowIndex, resultnativerealmGet_get_discount_max_quantity, false);
                }
                Date resultnativerealmGet_updated_at = ((com_torvatra_pos_realmModels_DiscountItemRealmProxyInterface)object).realmGet$updated_at();
                if (null != resultnativerealmGet_updated_at) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.updated_atIndex, rowIndex, resultnativerealmGet_updated_at.getTime(), false);
                }
            }
        }
    }

    /**
     * Like insert, but an existing row with the same id is overwritten instead of rejected, and
     * every field is written, null ones included, so stale values do not stay in a reused row.
     */
    public static long insertOrUpdate(Realm realm, DiscountItem object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(DiscountItem.class);
        long tableNativePtr = table.getNativePtr();
        DiscountItemColumnInfo columnInfo = (DiscountItemColumnInfo) realm.getSchema().getColumnInfo(DiscountItem.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_torvatra_pos_realmModels_DiscountItemRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_torvatra_pos_realmModels_DiscountItemRealmProxyInterface) object).realmGet$id());
        }
        // With no match a row is created; with a match the found row index is used and overwritten
        // below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_torvatra_pos_realmModels_DiscountItemRealmProxyInterface) object).realmGet$id());
        }
        // The source object maps to the row it was written into.
        cache.put(object, rowIndex);
        Number resultnativerealmGet_discount_id = ((com_torvatra_pos_realmModels_DiscountItemRealmProxyInterface)object).realmGet$discount_id();
        if (null != resultnativerealmGet_discount_id) {
            Table.nativeSetLong(tableNativePtr, columnInfo.discount_idIndex, rowIndex, resultnativerealmGet_discount_id.longValue(), false);
        } else {
            // Null values are written explicitly as nulls because the target row may be an
            // existing one that still holds an old value.
            Table.nativeSetNull(tableNativePtr, columnInfo.discount_idIndex, rowIndex, false);
        }
        Number resultnativerealmGet_variation_id = ((com_torvatra_pos_realmModels_DiscountItemRealmProxyInterface)object).realmGet$variation_id();
        if (null != resultnativerealmGet_variation_id) {
            Table.nativeSetLong(tableNativePtr, columnInfo.variation_idIndex, rowIndex, resultnativerealmGet_variation_id.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.variation_idIndex, rowIndex, false);
        }
        Number resultnativerealmGet_buy_batch_id = ((com_torvatra_pos_realmModels_DiscountItemRealmProxyInterface)object).realmGet$buy_batch_id();
        if (null != resultnativerealmGet_buy_batch_id) {
            Table.nativeSetLong(tableNativePtr, columnInfo.buy_batch_idIndex, rowIndex, resultnativerealmGet_buy_batch_id.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.buy_batch_idIndex, rowIndex, false);
        }
        Number resultnativerealmGet_get_batch_id = ((com_torvatra_pos_realmModels_DiscountItemRealmProxyInterface)object).realmGet$get_batch_id();
        if (null != resultnativerealmGet_get_batch_id) {
            Table.nativeSetLong(tableNativePtr, columnInfo.get_batch_idIndex, rowIndex, resultnativerealmGet_get_batch_id.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.get_batch_idIndex, rowIndex, false);
        }
        String resultnativerealmGet_buy_condition_type = ((com_torvatra_pos_realmModels_DiscountItemRealmProxyInterface)object).realmGet$buy_condition_type();
        if (null != resultnativerealmGet_buy_condition_type) {
            Table.nativeSetString(tableNativePtr, columnInfo.buy_condition_typeIndex, rowIndex, resultnativerealmGet_buy_condition_type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.buy_condition_typeIndex, rowIndex, false);
        }
        Double resultnativerealmGet_buy_condition_value = ((com_torvatra_pos_realmModels_DiscountItemRealmProxyInterface)object).realmGet$buy_condition_value();
        if (null != resultnativerealmGet_buy_condition_value) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.buy_condition_valueIndex, rowIndex, resultnativerealmGet_buy_condition_value, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.buy_condition_valueIndex, rowIndex, false);
        }
        String resultnativerealmGet_get_discount_type = ((com_torvatra_pos_realmModels_DiscountItemRealmProxyInterface)object).realmGet$get_discount_type();
        if (null != resultnativerealmGet_get_discount_type) {
            Table.nativeSetString(tableNativePtr, columnInfo.get_discount_typeIndex, rowIndex, resultnativerealmGet_get_discount_type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.get_discount_typeIndex, rowIndex, false);
        }
        Double resultnativerealmGet_get_discount_value = ((com_torvatra_pos_realmModels_DiscountItemRealmProxyInterface)object).realmGet$get_discount_value();
        if (null != resultnativerealmGet_get_discount_value) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.get_discount_valueIndex, rowIndex, resultnativerealmGet_get_discount_value, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.get_discount_valueIndex, rowIndex, false);
        }
        Double resultnativerealmGet_get_discount_quantity = ((com_torvatra_pos_realmModels_DiscountItemRealmProxyInterface)object).realmGet$get_discount_quantity();
        if (null != resultnativerealmGet_get_discount_quantity) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.get_discount_quantityIndex, rowIndex, resultnativerealmGet_get_discount_quantity, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.get_discount_quantityIndex, rowIndex, false);
        }
        Double resultnativerealmGet_get_discount_max_quantity = ((com_torvatra_pos_realmModels_DiscountItemRealmProxyInterface)object).realmGet$get_discount_max_quantity();
        if (null != resultnativerealmGet_get_discount_max_quantity) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.get_discount_max_quantityIndex, rowIndex, resultnativerealmGet_get_discount_max_quantity, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.get_discount_max_quantityIndex, rowIndex, false);
        }
        Date resultnativerealmGet_updated_at = ((com_torvatra_pos_realmModels_DiscountItemRealmProxyInterface)object).realmGet$updated_at();
        if (null != resultnativerealmGet_updated_at) {
            // Non-null dates are written as epoch milliseconds from getTime; null ones clear the
            // cell in the branch below.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.updated_atIndex, rowIndex, resultnativerealmGet_updated_at.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.updated_atIndex, rowIndex, false);
        }
        // Returns the row index, whether found or newly created.
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate: each object not already cached is matched by id, created if
     * missing, and has all twelve cells overwritten.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(DiscountItem.class);
        long tableNativePtr = table.getNativePtr();
        DiscountItemColumnInfo columnInfo = (DiscountItemColumnInfo) realm.getSchema().getColumnInfo(DiscountItem.class);
        long pkColumnIndex = columnInfo.idIndex;
        DiscountItem object = null;
        while (objects.hasNext()) {
            object = (DiscountItem) objects.next();
            // Cached objects are skipped, so one that appears twice in the iterator is written
            // only once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_torvatra_pos_realmModels_DiscountItemRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_torvatra_pos_realmModels_DiscountItemRealmProxyInterface) object).realmGet$id());
                }
                // A match is reused without error, unlike the batch insert.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_torvatra_pos_realmModels_DiscountItemRealmProxyInterface) object).realmGet$id());
                }
                cache.put(object, rowIndex);
                Number resultnativerealmGet_discount_id = ((com_torvatra_pos_realmModels_DiscountItemRealmProxyInterface)object).realmGet$discount_id();
                if (null != resultnativerealmGet_discount_id) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.discount_idIndex, rowIndex, resultnativerealmGet_discount_id.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.discount_idIndex, rowIndex, false);
                }
                Number resultnativerealmGet_variation_id = ((com_torvatra_pos_realmModels_DiscountItemRealmProxyInterface)object).realmGet$variation_id();
                if (null != resultnativerealmGet_variation_id) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.variation_idIndex, rowIndex, resultnativerealmGet_variation_id.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.variation_idIndex, rowIndex, false);
                }
                Number resultnativerealmGet_buy_batch_id = ((com_torvatra_pos_realmModels_DiscountItemRealmProxyInterface)object).realmGet$buy_batch_id();
                if (null != resultnativerealmGet_buy_batch_id) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.buy_batch_idIndex, rowIndex, resultnativerealmGet_buy_batch_id.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.buy_batch_idIndex, rowIndex, false);
                }
                Number resultnativerealmGet_get_batch_id = ((com_torvatra_pos_realmModels_DiscountItemRealmProxyInterface)object).realmGet$get_batch_id();
                if (null != resultnativerealmGet_get_batch_id) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.get_batch_idIndex, rowIndex, resultnativerealmGet_get_batch_id.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.get_batch_idIndex, rowIndex, false);
                }
                String resultnativerealmGet_buy_condition_type = ((com_torvatra_pos_realmModels_DiscountItemRealmProxyInterface)object).realmGet$buy_condition_type();
                if (null != resultnativerealmGet_buy_condition_type) {
                    Table.nativeSetString(tableNativePtr, columnInfo.buy_condition_typeIndex, rowIndex, resultnativerealmGet_buy_condition_type, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.buy_condition_typeIndex, rowIndex, false);
                }
                Double resultnativerealmGet_buy_condition_value = ((com_torvatra_pos_realmModels_DiscountItemRealmProxyInterface)object).realmGet$buy_condition_value();
                if (null != resultnativerealmGet_buy_condition_value) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.buy_condition_valueIndex, rowIndex, resultnativerealmGet_buy_condition_value, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.buy_condition_valueIndex, rowIndex, false);
                }
                String resultnativerealmGet_get_discount_type = ((com_torvatra_pos_realmModels_DiscountItemRealmProxyInterface)object).realmGet$get_discount_type();
                if (null != resultnativerealmGet_get_discount_type) {
                    Table.nativeSetString(tableNativePtr, columnInfo.get_discount_typeIndex, rowIndex, resultnativerealmGet_get_discount_type, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.get_discount_typeIndex, rowIndex, false);
                }
                Double resultnativerealmGet_get_discount_value = ((com_torvatra_pos_realmModels_DiscountItemRealmProxyInterface)object).realmGet$get_discount_value();
                if (null != resultnativerealmGet_get_discount_value) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.get_discount_valueIndex, rowIndex, resultnativerealmGet_get_discount_value, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.get_discount_valueIndex, rowIndex, false);
                }
                Double resultnativerealmGet_get_discount_quantity = ((com_torvatra_pos_realmModels_DiscountItemRealmProxyInterface)object).realmGet$get_discount_quantity();
                if (null != resultnativerealmGet_get_discount_quantity) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.get_discount_quantityIndex, rowIndex, resultnativerealmGet_get_discount_quantity, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.get_discount_quantityIndex, rowIndex, false);
                }
                Double resultnativerealmGet_get_discount_max_quantity = ((com_torvatra_pos_realmModels_DiscountItemRealmProxyInterface)object).realmGet$get_discount_max_quantity();
                if (null != resultnativerealmGet_get_discount_max_quantity) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.get_discount_max_quantityIndex, rowIndex, resultnativerealmGet_get_discount_max_quantity, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.get_discount_max_quantityIndex, rowIndex, false);
                }
                Date resultnativerealmGet_updated_at = ((com_torvatra_pos_realmModels_DiscountItemRealmProxyInterface)object).realmGet$updated_at();
                if (null != resultnativerealmGet_updated_at) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.updated_atIndex, rowIndex, resultnativerealmGet_updated_at.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.updated_atIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Copies a managed object into a new unmanaged DiscountItem, with a cache so that the same
     * source gives the same copy. currentDepth and maxDepth limit how deep a caller's traversal
     * goes; for example, with maxDepth 0 a call at depth 0 copies and one at depth 1 returns null.
     */
    public static DiscountItem createDetachedCopy(DiscountItem realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Returns null past the depth limit or for a null input.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache entry records the copy and the shallowest depth it was reached at.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        DiscountItem unmanagedObject;
        // First visit: create and cache the copy at this depth, then fill it below.
        if (cachedObject == null) {
            unmanagedObject = new DiscountItem();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Already copied at the same or a shallower depth, so the cached copy is returned as
            // is: a copy cached at depth 1 is reused when reached at depth 3.
            if (currentDepth >= cachedObject.minDepth) {
                return (DiscountItem) cachedObject.object;
            }
            // Reached at a shallower depth than before, say 1 after 2, so the same copy is
            // refilled and its recorded depth lowered to 1.
            unmanagedObject = (DiscountItem) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_torvatra_pos_realmModels_DiscountItemRealmProxyInterface unmanagedCopy = (com_torvatra_pos_realmModels_DiscountItemRealmProxyInterface) unmanagedObject;
        com_torvatra_pos_realmModels_DiscountItemRealmProxyInterface realmSource = (com_torvatra_pos_realmModels_DiscountItemRealmProxyInterface) realmObject;
        // Each value is read through the source's getters and written through the copy's setters.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$discount_id(realmSource.realmGet$discount_id());
        unmanagedCopy.realmSet$variation_id(realmSource.realmGet$variation_id());
        unmanagedCopy.realmSet$buy_batch_id(realmSource.realmGet$buy_batch_id());
        unmanagedCopy.realmSet$get_batch_id(realmSource.realmGet$get_batch_id());
        unmanagedCopy.realmSet$buy_condition_type(realmSource.realmGet$buy_condition_type());
        unmanagedCopy.realmSet$buy_condition_value(realmSource.realmGet$buy_condition_value());
        unmanagedCopy.realmSet$get_discount_type(realmSource.realmGet$get_discount_type());
        unmanagedCopy.realmSet$get_discount_value(realmSource.realmGet$get_discount_value());
        unmanagedCopy.realmSet$get_discount_quantity(realmSource.realmGet$get_discount_quantity());
        unmanagedCopy.realmSet$get_discount_max_quantity(realmSource.realmGet$get_discount_max_quantity());
        unmanagedCopy.realmSet$updated_at(realmSource.realmGet$updated_at());

        // The returned object is the one stored in the cache, so repeated calls for the same
        // source return the same instance.
        return unmanagedObject;
    }

    /**
     * Overwrites an existing managed row with the values of newObject and returns realmObject, the
     * proxy already bound to that row; copyOrUpdate calls it after finding the row by id.
     */
    static DiscountItem update(Realm realm, DiscountItemColumnInfo columnInfo, DiscountItem realmObject, DiscountItem newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_torvatra_pos_realmModels_DiscountItemRealmProxyInterface realmObjectTarget = (com_torvatra_pos_realmModels_DiscountItemRealmProxyInterface) realmObject;
        com_torvatra_pos_realmModels_DiscountItemRealmProxyInterface realmObjectSource = (com_torvatra_pos_realmModels_DiscountItemRealmProxyInterface) newObject;
        Table table = realm.getTable(DiscountItem.class);
        // The builder is sized with maxColumnIndexValue and given the import flags, as in copy.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        // The id goes into the builder along with the other fields.
        builder.addInteger(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.addInteger(columnInfo.discount_idIndex, realmObjectSource.realmGet$discount_id());
        builder.addInteger(columnInfo.variation_idIndex, realmObjectSource.realmGet$variation_id());
        builder.addInteger(columnInfo.buy_batch_idIndex, realmObjectSource.realmGet$buy_batch_id());
        builder.addInteger(columnInfo.get_batch_idIndex, realmObjectSource.realmGet$get_batch_id());
        builder.addString(columnInfo.buy_condition_typeIndex, realmObjectSource.realmGet$buy_condition_type());
        builder.addDouble(columnInfo.buy_condition_valueIndex, realmObjectSource.realmGet$buy_condition_value());
        builder.addString(columnInfo.get_discount_typeIndex, realmObjectSource.realmGet$get_discount_type());
        builder.addDouble(columnInfo.get_discount_valueIndex, realmObjectSource.realmGet$get_discount_value());
        builder.addDouble(columnInfo.get_discount_quantityIndex, realmObjectSource.realmGet$get_discount_quantity());
        builder.addDouble(columnInfo.get_discount_max_quantityIndex, realmObjectSource.realmGet$get_discount_max_quantity());
        builder.addDate(columnInfo.updated_atIndex, realmObjectSource.realmGet$updated_at());

        // Writes the collected values to the existing object instead of creating a new one.
        builder.updateExistingObject();
        // The proxy found by copyOrUpdate is returned, so callers get the object bound to the
        // updated row.
        return realmObject;
    }

    /**
     * Produces a readable dump of all twelve fields, or "Invalid object" when the proxy can no
     * longer be read. For an id of 1 with every other field null the result begins DiscountItem =
     * proxy[{id:1},{discount_id:null}, and ends with {updated_at:null}].
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // The check comes first because the getters below would throw on an invalid object.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Each field is appended as {name:value}, separated by commas.
        StringBuilder stringBuilder = new StringBuilder("DiscountItem = proxy[");
        stringBuilder.append("{id:");
        // A null value is shown as the text null; each getter is called twice, once for the test
        // and once for the value.
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{discount_id:");
        stringBuilder.append(realmGet$discount_id() != null ? realmGet$discount_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{variation_id:");
        stringBuilder.append(realmGet$variation_id() != null ? realmGet$variation_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{buy_batch_id:");
        stringBuilder.append(realmGet$buy_batch_id() != null ? realmGet$buy_batch_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{get_batch_id:");
        stringBuilder.append(realmGet$get_batch_id() != null ? realmGet$get_batch_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{buy_condition_type:");
        stringBuilder.append(realmGet$buy_condition_type() != null ? realmGet$buy_condition_type() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{buy_condition_value:");
        stringBuilder.append(realmGet$buy_condition_value() != null ? realmGet$buy_condition_value() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{get_discount_type:");
        stringBuilder.append(realmGet$get_discount_type() != null ? realmGet$get_discount_type() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{get_discount_value:");
        stringBuilder.append(realmGet$get_discount_value() != null ? realmGet$get_discount_value() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{get_discount_quantity:");
        stringBuilder.append(realmGet$get_discount_quantity() != null ? realmGet$get_discount_quantity() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{get_discount_max_quantity:");
        stringBuilder.append(realmGet$get_discount_max_quantity() != null ? realmGet$get_discount_max_quantity() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{updated_at:");
        // Dates are appended with Date.toString.
        stringBuilder.append(realmGet$updated_at() != null ? realmGet$updated_at() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the binding state that copyOrUpdate and insert inspect to find the owning Realm and
     * row.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Builds the hash from the Realm file path, the table name and the row index, the same three
     * things equals compares, so equal proxies hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Uses the common 17 and 31 scheme; a null path or table name adds 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits: for row 5 this adds 5, and for row 4294967299
        // the high half 1 is XORed in, giving 4294967298, whose low 32 bits are 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are bound to the same row index of the same table in the
     * same Realm file; field values are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, so an unmanaged DiscountItem never equals a proxy even
        // with the same values.
        if (o == null || getClass() != o.getClass()) return false;

        com_torvatra_pos_realmModels_DiscountItemRealmProxy aDiscountItem = (com_torvatra_pos_realmModels_DiscountItemRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aDiscountItem.proxyState.getRealm$realm().getPath();
        // Paths are compared null-safely: two nulls count as equal, and one null does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aDiscountItem.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Compared last, after path and table, because a row index only identifies a row within
        // one table.
        if (proxyState.getRow$realm().getIndex() != aDiscountItem.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * Returns the internal class name, the same string as ClassNameHelper.INTERNAL_CLASS_NAME and
     * the schema lookups.
     */
    public static String getSimpleClassName() {
        return "DiscountItem";
    }

    /**
     * Holds the internal table class name as a compile-time constant for code that needs it
     * without loading the proxy.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "DiscountItem";
    }
}
