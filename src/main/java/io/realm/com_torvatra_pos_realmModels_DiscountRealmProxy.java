/*
 * Maps the persisted "Discount" type onto a Realm table: a proxy subclass of Discount reads and
 * writes each property straight from its row, and static helpers create, copy, import and detach
 * such objects. DiscountColumnInfo resolves the column index of each of the 24 properties from the
 * schema, and every accessor and writer below addresses columns only through those indices. A
 * proxy gets its Realm, row, column info and default-value policy from the per-thread
 * BaseRealm.objectContext, so callers must set that context just before constructing a proxy and
 * clear it afterwards. Nested DiscountItem links are handed to the matching static methods of the
 * DiscountItem proxy class.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.torvatra.pos.realmModels.Discount;
import com.torvatra.pos.realmModels.DiscountItem;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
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
 * Managed form of Discount: instead of holding values in Java fields, every realmGet$/realmSet$
 * override goes to the row held by proxyState, using the indices in columnInfo. The static methods
 * further down build these proxies over existing or new rows, so instances are reached through the
 * Realm rather than created with new by application code. The class also supplies schema metadata
 * (expected schema, column info factory, class name) and identity-based equals and hashCode over
 * realm path, table name and row index.
 */
public class com_torvatra_pos_realmModels_DiscountRealmProxy extends Discount
    implements RealmObjectProxy, com_torvatra_pos_realmModels_DiscountRealmProxyInterface {

    /**
     * Caches the column index of every Discount property so accessors need no name lookup per
     * call. There is one long per persisted property plus the highest column index of the table;
     * the indices are tied to one schema, so a new instance must be built whenever the schema the
     * Realm opened with differs. Adding a property to Discount means adding a field here, a lookup
     * in the schema constructor, and a line in copy(src, dst), or that column is silently left at
     * index zero in copies.
     */
    static final class DiscountColumnInfo extends ColumnInfo {
        long idIndex;
        long device_idIndex;
        long merchant_idIndex;
        long location_idIndex;
        long nameIndex;
        long descriptionIndex;
        long buy_anythingIndex;
        long buy_condition_typeIndex;
        long buy_condition_valueIndex;
        long get_discount_typeIndex;
        long get_discount_valueIndex;
        long max_discount_valueIndex;
        long entityIndex;
        long discount_itemsIndex;
        long valid_fromIndex;
        long expires_onIndex;
        long get_free_shippingIndex;
        long apply_discount_sub_totalIndex;
        long limitIndex;
        long used_discount_countIndex;
        long custom_attributesIndex;
        long is_automaticIndex;
        long is_activeIndex;
        long updated_atIndex;
        /**
         * Highest column index in the object schema, read once when the schema is resolved; copy
         * and update pass it to OsObjectBuilder so the builder can size its per-column value
         * storage for this table.
         */
        long maxColumnIndexValue;

        /**
         * Resolves every index by name from the "Discount" object schema; super(24) reserves room
         * for the 24 column entries that follow. Each addColumnDetails call passes the same string
         * twice, because here the Java field name and the stored column name are identical, and it
         * returns the index stored in the matching field. If the schema lacks a name, the failure
         * surfaces from the library call during this constructor, before any proxy can use a wrong
         * index.
         */
        DiscountColumnInfo(OsSchemaInfo schemaInfo) {
            super(24);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Discount");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.device_idIndex = addColumnDetails("device_id", "device_id", objectSchemaInfo);
            this.merchant_idIndex = addColumnDetails("merchant_id", "merchant_id", objectSchemaInfo);
            this.location_idIndex = addColumnDetails("location_id", "location_id", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.descriptionIndex = addColumnDetails("description", "description", objectSchemaInfo);
            this.buy_anythingIndex = addColumnDetails("buy_anything", "buy_anything", objectSchemaInfo);
            this.buy_condition_typeIndex = addColumnDetails("buy_condition_type", "buy_condition_type", objectSchemaInfo);
            this.buy_condition_valueIndex = addColumnDetails("buy_condition_value", "buy_condition_value", objectSchemaInfo);
            this.get_discount_typeIndex = addColumnDetails("get_discount_type", "get_discount_type", objectSchemaInfo);
            this.get_discount_valueIndex = addColumnDetails("get_discount_value", "get_discount_value", objectSchemaInfo);
            this.max_discount_valueIndex = addColumnDetails("max_discount_value", "max_discount_value", objectSchemaInfo);
            this.entityIndex = addColumnDetails("entity", "entity", objectSchemaInfo);
            this.discount_itemsIndex = addColumnDetails("discount_items", "discount_items", objectSchemaInfo);
            this.valid_fromIndex = addColumnDetails("valid_from", "valid_from", objectSchemaInfo);
            this.expires_onIndex = addColumnDetails("expires_on", "expires_on", objectSchemaInfo);
            this.get_free_shippingIndex = addColumnDetails("get_free_shipping", "get_free_shipping", objectSchemaInfo);
            this.apply_discount_sub_totalIndex = addColumnDetails("apply_discount_sub_total", "apply_discount_sub_total", objectSchemaInfo);
            this.limitIndex = addColumnDetails("limit", "limit", objectSchemaInfo);
            this.used_discount_countIndex = addColumnDetails("used_discount_count", "used_discount_count", objectSchemaInfo);
            this.custom_attributesIndex = addColumnDetails("custom_attributes", "custom_attributes", objectSchemaInfo);
            this.is_automaticIndex = addColumnDetails("is_automatic", "is_automatic", objectSchemaInfo);
            this.is_activeIndex = addColumnDetails("is_active", "is_active", objectSchemaInfo);
            this.updated_atIndex = addColumnDetails("updated_at", "updated_at", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Builds a snapshot of another column info with the requested mutability; the base
         * constructor handles the shared bookkeeping and copy(src, this) then transfers every
         * per-property index, so the two objects start out identical.
         */
        DiscountColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Hook the base ColumnInfo uses to clone itself with a chosen mutability; it simply routes
         * to the copying constructor above so the subclass type and all of its index fields are
         * preserved in the clone.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new DiscountColumnInfo(this, mutable);
        }

        /**
         * Field-by-field transfer of all indices from one column info to another. Both arguments
         * are cast to DiscountColumnInfo, so passing a column info of another class fails with a
         * ClassCastException rather than copying partially. The list must stay in step with the
         * field list above: a field left out here keeps its previous value in the destination,
         * which after a schema change would point accessors at a stale column.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final DiscountColumnInfo src = (DiscountColumnInfo) rawSrc;
            final DiscountColumnInfo dst = (DiscountColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.device_idIndex = src.device_idIndex;
            dst.merchant_idIndex = src.merchant_idIndex;
            dst.location_idIndex = src.location_idIndex;
            dst.nameIndex = src.nameIndex;
            dst.descriptionIndex = src.descriptionIndex;
            dst.buy_anythingIndex = src.buy_anythingIndex;
            dst.buy_condition_typeIndex = src.buy_condition_typeIndex;
            dst.buy_condition_valueIndex = src.buy_condition_valueIndex;
            dst.get_discount_typeIndex = src.get_discount_typeIndex;
            dst.get_discount_valueIndex = src.get_discount_valueIndex;
            dst.max_discount_valueIndex = src.max_discount_valueIndex;
            dst.entityIndex = src.entityIndex;
            dst.discount_itemsIndex = src.discount_itemsIndex;
            dst.valid_fromIndex = src.valid_fromIndex;
            dst.expires_onIndex = src.expires_onIndex;
            dst.get_free_shippingIndex = src.get_free_shippingIndex;
            dst.apply_discount_sub_totalIndex = src.apply_discount_sub_totalIndex;
            dst.limitIndex = src.limitIndex;
            dst.used_discount_countIndex = src.used_discount_countIndex;
            dst.custom_attributesIndex = src.custom_attributesIndex;
            dst.is_automaticIndex = src.is_automaticIndex;
            dst.is_activeIndex = src.is_activeIndex;
            dst.updated_atIndex = src.updated_atIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class is initialised and shared by every caller of
     * getExpectedObjectSchemaInfo, so the schema description is not rebuilt per Realm or per
     * proxy.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column indices used by every accessor of this proxy; filled by realm$injectObjectContext
     * from the thread's object context, so it matches the schema of the Realm that owns the row.
     */
    private DiscountColumnInfo columnInfo;
    /**
     * Holds the owning Realm, the row, the default-value policy and the excluded field names for
     * this proxy; a non-null value is also the marker realm$injectObjectContext uses to know the
     * proxy is already initialised.
     */
    private ProxyState<Discount> proxyState;
    /**
     * Lazily created wrapper around the row's link list, kept so repeated calls to
     * realmGet$discount_items return the same RealmList instead of a new wrapper each time.
     */
    private RealmList<DiscountItem> discount_itemsRealmList;

    /**
     * Marks construction as finished, which switches every setter from its construction path
     * (default values) to its normal path (validated writes). The body needs proxyState to be
     * non-null by the time it runs; realm$injectObjectContext is the method here that assigns it,
     * from the context the caller placed on the thread before calling new.
     */
    com_torvatra_pos_realmModels_DiscountRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies everything the proxy needs out of the per-thread object context: column info, Realm,
     * row, whether default values may be written, and fields to skip. The null check makes the
     * call idempotent, so a second call leaves the first binding untouched. Because the values
     * come from a thread-local, the context must have been set on this same thread immediately
     * before construction, which is why every construction site here wraps new in set and clear.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (DiscountColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Discount>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the nullable integer primary key. checkIfValid runs first so a read on a closed Realm
     * or from the wrong thread fails before touching the row; the isNull test is what lets a null
     * column reach the caller as a null Long rather than as a number.
     */
    @Override
    public Long realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.idIndex)) {
            return null;
        }
        return (long) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    /**
     * Primary key writes are refused on a managed proxy. While the proxy is being constructed the
     * call is a no-op, so a default id assigned during construction cannot overwrite the key the
     * row was created with; afterwards every call ends in an exception, either from checkIfValid
     * or from the RealmException. Code that creates rows here passes the key to
     * createObjectInternal or OsObject.createRowWithPrimaryKey instead of calling this setter.
     */
    @Override
    public void realmSet$id(Long value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary key fields are not allowed to be changed after they have been set.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Boxed integer column read: after the validity check, a null column gives null and anything
     * else is widened from the row's long into a Long.
     */
    @Override
    public Long realmGet$device_id() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.device_idIndex)) {
            return null;
        }
        return (long) proxyState.getRow$realm().getLong(columnInfo.device_idIndex);
    }

    /**
     * Setters have two paths. During construction the value is dropped unless the context allowed
     * default values; when allowed it is written through the row's table with a trailing true,
     * which marks the write as a default value, and the method returns without the validity check.
     * After construction the Realm is checked first and then null becomes setNull and a number
     * becomes setLong, so passing null clears the column rather than storing zero.
     */
    @Override
    public void realmSet$device_id(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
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

    @Override
    public Long realmGet$merchant_id() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.merchant_idIndex)) {
            return null;
        }
        return (long) proxyState.getRow$realm().getLong(columnInfo.merchant_idIndex);
    }

    @Override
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

    @Override
    public Long realmGet$location_id() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.location_idIndex)) {
            return null;
        }
        return (long) proxyState.getRow$realm().getLong(columnInfo.location_idIndex);
    }

    @Override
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

    /**
     * String columns are returned directly from getString, with no separate isNull test as the
     * boxed numeric and boolean getters have.
     */
    @Override
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    /**
     * Same two-path pattern as the integer setters, with setString for the value; a null argument
     * still goes through setNull in both paths, so clearing the name needs no special call.
     */
    @Override
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameIndex, row.getIndex(), true);
            } else {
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

    @Override
    public String realmGet$description() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.descriptionIndex);
    }

    @Override
    public void realmSet$description(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.descriptionIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.descriptionIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.descriptionIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.descriptionIndex, value);
        }
    }

    /**
     * Boolean getter: an isNull check keeps the three states apart, so a row can report true,
     * false or null, and callers unboxing the result must handle the null case themselves.
     */
    @Override
    public Boolean realmGet$buy_anything() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.buy_anythingIndex)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.buy_anythingIndex);
    }

    /**
     * Boolean writes mirror the integer setters: under construction they honour the default-value
     * policy and flag the write as a default, and afterwards null clears the column while TRUE or
     * FALSE is stored with setBoolean.
     */
    @Override
    public void realmSet$buy_anything(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.buy_anythingIndex, row.getIndex(), true);
            } else {
                row.getTable().setBoolean(columnInfo.buy_anythingIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.buy_anythingIndex);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.buy_anythingIndex, value);
        }
    }

    @Override
    public String realmGet$buy_condition_type() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.buy_condition_typeIndex);
    }

    @Override
    public void realmSet$buy_condition_type(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.buy_condition_typeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.buy_condition_typeIndex, row.getIndex(), value, true);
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
     * Float column read: null stays null, otherwise the stored float is boxed. Values imported
     * from JSON were narrowed from double before storage, so for example 0.1 comes back as the
     * nearest float, not as the double 0.1.
     */
    @Override
    public Float realmGet$buy_condition_value() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.buy_condition_valueIndex)) {
            return null;
        }
        return (float) proxyState.getRow$realm().getFloat(columnInfo.buy_condition_valueIndex);
    }

    /**
     * Float setter with the same construction and normal paths; the boxed Float is unboxed only in
     * the non-null branches, so a null never reaches setFloat.
     */
    @Override
    public void realmSet$buy_condition_value(Float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.buy_condition_valueIndex, row.getIndex(), true);
            } else {
                row.getTable().setFloat(columnInfo.buy_condition_valueIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.buy_condition_valueIndex);
        } else {
            proxyState.getRow$realm().setFloat(columnInfo.buy_condition_valueIndex, value);
        }
    }

    @Override
    public String realmGet$get_discount_type() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.get_discount_typeIndex);
    }

    @Override
    public void realmSet$get_discount_type(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.get_discount_typeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.get_discount_typeIndex, row.getIndex(), value, true);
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

    @Override
    public Float realmGet$get_discount_value() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.get_discount_valueIndex)) {
            return null;
        }
        return (float) proxyState.getRow$realm().getFloat(columnInfo.get_discount_valueIndex);
    }

    @Override
    public void realmSet$get_discount_value(Float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.get_discount_valueIndex, row.getIndex(), true);
            } else {
                row.getTable().setFloat(columnInfo.get_discount_valueIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.get_discount_valueIndex);
        } else {
            proxyState.getRow$realm().setFloat(columnInfo.get_discount_valueIndex, value);
        }
    }

    @Override
    public Float realmGet$max_discount_value() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.max_discount_valueIndex)) {
            return null;
        }
        return (float) proxyState.getRow$realm().getFloat(columnInfo.max_discount_valueIndex);
    }

    @Override
    public void realmSet$max_discount_value(Float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.max_discount_valueIndex, row.getIndex(), true);
            } else {
                row.getTable().setFloat(columnInfo.max_discount_valueIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.max_discount_valueIndex);
        } else {
            proxyState.getRow$realm().setFloat(columnInfo.max_discount_valueIndex, value);
        }
    }

    @Override
    public String realmGet$entity() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.entityIndex);
    }

    @Override
    public void realmSet$entity(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.entityIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.entityIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.entityIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.entityIndex, value);
        }
    }

    /**
     * Returns a live list over the row's link column rather than a copy: the first call wraps the
     * OsList for discount_items, and later calls reuse the cached wrapper. Changes through the
     * returned list therefore change stored links directly, and the validity check runs on every
     * call, including those answered from the cache.
     */
    @Override
    public RealmList<DiscountItem> realmGet$discount_items() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (discount_itemsRealmList != null) {
            return discount_itemsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.discount_itemsIndex);
            discount_itemsRealmList = new RealmList<DiscountItem>(DiscountItem.class, osList, proxyState.getRealm$realm());
            return discount_itemsRealmList;
        }
    }

    /**
     * Replaces the stored discount_items links. While under construction the call is ignored if
     * defaults are refused or if the field was excluded by the importer; otherwise an unmanaged
     * list is first rebuilt so unmanaged items are copied into the Realm with copyToRealm, while
     * null and already managed items are kept as they are. The construction path then falls
     * through to the same write as a normal call.
     */
    @Override
    public void realmSet$discount_items(RealmList<DiscountItem> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("discount_items")) {
                return;
            }
            BaseRealm baseRealm = (BaseRealm) this.proxyState.getRealm$realm();
            // if the list contains unmanaged RealmObjects, convert them to managed.
            if (value != null && !value.isManaged()) {
                // The cast to Realm is needed because copyToRealm is called on the concrete Realm,
                // while the proxy state only exposes the base type.
                final Realm realm = (Realm) baseRealm;
                final RealmList<DiscountItem> original = value;
                value = new RealmList<DiscountItem>();
                for (DiscountItem item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Writes the links. Example: with three stored links and a three-item value, positions 0
        // to 2 are overwritten in place with setRow; with a two-item value the stored list is
        // emptied and two rows appended. A null value empties the list and returns, so null and an
        // empty list end in the same stored state.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.discount_itemsIndex);
        // Lists of equal length are overwritten element by element instead of being cleared first.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                DiscountItem linkedObject = value.get(i);
                // Every linked object must pass checkValidObject before its row index is read
                // through the RealmObjectProxy cast, so an unmanaged or foreign item fails here
                // instead of linking a wrong row.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Clearing first means the appended links replace rather than extend the old ones;
            // doing it before the null check is what gives a null value the empty-list result.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                DiscountItem linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Validity window fields are stored as plain strings, so no date parsing or format checking
     * happens on read or write; callers get exactly the text that was stored.
     */
    @Override
    public String realmGet$valid_from() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.valid_fromIndex);
    }

    @Override
    public void realmSet$valid_from(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.valid_fromIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.valid_fromIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.valid_fromIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.valid_fromIndex, value);
        }
    }

    @Override
    public String realmGet$expires_on() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.expires_onIndex);
    }

    @Override
    public void realmSet$expires_on(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.expires_onIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.expires_onIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.expires_onIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.expires_onIndex, value);
        }
    }

    @Override
    public Boolean realmGet$get_free_shipping() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.get_free_shippingIndex)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.get_free_shippingIndex);
    }

    @Override
    public void realmSet$get_free_shipping(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.get_free_shippingIndex, row.getIndex(), true);
            } else {
                row.getTable().setBoolean(columnInfo.get_free_shippingIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.get_free_shippingIndex);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.get_free_shippingIndex, value);
        }
    }

    @Override
    public Boolean realmGet$apply_discount_sub_total() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.apply_discount_sub_totalIndex)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.apply_discount_sub_totalIndex);
    }

    @Override
    public void realmSet$apply_discount_sub_total(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.apply_discount_sub_totalIndex, row.getIndex(), true);
            } else {
                row.getTable().setBoolean(columnInfo.apply_discount_sub_totalIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.apply_discount_sub_totalIndex);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.apply_discount_sub_totalIndex, value);
        }
    }

    /**
     * The limit column is a nullable integer: null and zero are distinct stored states, and this
     * getter keeps them apart with the isNull test.
     */
    @Override
    public Long realmGet$limit() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.limitIndex)) {
            return null;
        }
        return (long) proxyState.getRow$realm().getLong(columnInfo.limitIndex);
    }

    @Override
    public void realmSet$limit(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.limitIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.limitIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.limitIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.limitIndex, value);
        }
    }

    @Override
    public Long realmGet$used_discount_count() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.used_discount_countIndex)) {
            return null;
        }
        return (long) proxyState.getRow$realm().getLong(columnInfo.used_discount_countIndex);
    }

    @Override
    public void realmSet$used_discount_count(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.used_discount_countIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.used_discount_countIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.used_discount_countIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.used_discount_countIndex, value);
        }
    }

    @Override
    public String realmGet$custom_attributes() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.custom_attributesIndex);
    }

    @Override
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

    @Override
    public Boolean realmGet$is_automatic() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.is_automaticIndex)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.is_automaticIndex);
    }

    @Override
    public void realmSet$is_automatic(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.is_automaticIndex, row.getIndex(), true);
            } else {
                row.getTable().setBoolean(columnInfo.is_automaticIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.is_automaticIndex);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.is_automaticIndex, value);
        }
    }

    @Override
    public Boolean realmGet$is_active() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.is_activeIndex)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.is_activeIndex);
    }

    @Override
    public void realmSet$is_active(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.is_activeIndex, row.getIndex(), true);
            } else {
                row.getTable().setBoolean(columnInfo.is_activeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.is_activeIndex);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.is_activeIndex, value);
        }
    }

    /**
     * Date column read: null yields null; otherwise the row's timestamp is returned as a
     * java.util.Date, the cast only fixing the static type.
     */
    @Override
    public Date realmGet$updated_at() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.updated_atIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.updated_atIndex);
    }

    /**
     * Date setter following the same two paths; non-null values go to setDate on the table during
     * construction and on the row afterwards.
     */
    @Override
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
     * Describes the table this class expects, in the order columns are declared. Each
     * addPersistedProperty takes the name, the type and then the primary-key, indexed and required
     * flags: id is the primary key and indexed but not required, so a null key is allowed;
     * device_id, merchant_id, location_id and is_active are indexed; no column is required. The
     * builder is sized for 24 persisted and 0 computed properties, and discount_items is declared
     * as a list of links to "DiscountItem".
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Discount", 24, 0);
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, false);
        builder.addPersistedProperty("device_id", RealmFieldType.INTEGER, false, true, false);
        builder.addPersistedProperty("merchant_id", RealmFieldType.INTEGER, false, true, false);
        builder.addPersistedProperty("location_id", RealmFieldType.INTEGER, false, true, false);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("description", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("buy_anything", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("buy_condition_type", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("buy_condition_value", RealmFieldType.FLOAT, false, false, false);
        builder.addPersistedProperty("get_discount_type", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("get_discount_value", RealmFieldType.FLOAT, false, false, false);
        builder.addPersistedProperty("max_discount_value", RealmFieldType.FLOAT, false, false, false);
        builder.addPersistedProperty("entity", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty("discount_items", RealmFieldType.LIST, "DiscountItem");
        builder.addPersistedProperty("valid_from", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("expires_on", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("get_free_shipping", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("apply_discount_sub_total", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("limit", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("used_discount_count", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("custom_attributes", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("is_automatic", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("is_active", RealmFieldType.BOOLEAN, false, true, false);
        builder.addPersistedProperty("updated_at", RealmFieldType.DATE, false, false, false);
        return builder.build();
    }

    /**
     * Exposes the schema built once at class initialisation; callers share this single instance.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Factory for the column info of a given schema; each call resolves indices afresh, so it
     * should be called once per schema and the result reused.
     */
    public static DiscountColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DiscountColumnInfo(schemaInfo);
    }

    /**
     * Simple name under which this model is known to the schema; the same string is used by the
     * column info lookup and the schema builder above.
     */
    public static String getSimpleClassName() {
        return "Discount";
    }

    /**
     * Holds the internal table name as a compile-time constant, so it can be referred to without
     * loading the proxy class's other static state.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Discount";
    }

    /**
     * Imports one Discount from a JSONObject. With update set, an existing row with the same id is
     * reused; otherwise a new row is created with the id as its primary key. Then every property
     * key present in the JSON is written through the proxy setters, keys that are absent leave the
     * row's value as it was, and discount_items entries are imported recursively with the same
     * update flag. A JSON object without an "id" key that finds no row with a null id ends in an
     * IllegalArgumentException.
     */
    public static Discount createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Names of fields the new object must not fill with defaults; it holds at most
        // discount_items, hence the initial capacity of one.
        final List<String> excludeFields = new ArrayList<String>(1);
        com_torvatra_pos_realmModels_DiscountRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(Discount.class);
            DiscountColumnInfo columnInfo = (DiscountColumnInfo) realm.getSchema().getColumnInfo(Discount.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = Table.NO_MATCH;
            // The org.json isNull test is also true when the key is missing, so with update set a
            // JSON object with no "id" looks for a row whose key is null and updates it if one
            // exists.
            if (json.isNull("id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            // When a row matched, the proxy is built inside a set/clear pair on the thread's
            // object context with defaults refused, and the finally block clears the context even
            // if construction throws, so the next construction on this thread cannot pick up this
            // row by mistake.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Discount.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_torvatra_pos_realmModels_DiscountRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is off or no row matched. Excluding discount_items when the JSON
        // carries it keeps createObjectInternal from filling the list with defaults that the
        // import would immediately replace; the key check then decides between a null key, a
        // numeric key via getLong, and rejection.
        if (obj == null) {
            if (json.has("discount_items")) {
                excludeFields.add("discount_items");
            }
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (io.realm.com_torvatra_pos_realmModels_DiscountRealmProxy) realm.createObjectInternal(Discount.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_torvatra_pos_realmModels_DiscountRealmProxy) realm.createObjectInternal(Discount.class, json.getLong("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // From here each scalar key follows one rule: missing means untouched, JSON null means the
        // column is set to null, and any other value is converted by the org.json getter and
        // written. A value of the wrong kind, such as text in device_id, makes the getter throw
        // JSONException, leaving earlier fields already written.
        final com_torvatra_pos_realmModels_DiscountRealmProxyInterface objProxy = (com_torvatra_pos_realmModels_DiscountRealmProxyInterface) obj;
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
        if (json.has("name")) {
            if (json.isNull("name")) {
                objProxy.realmSet$name(null);
            } else {
                objProxy.realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("description")) {
            if (json.isNull("description")) {
                objProxy.realmSet$description(null);
            } else {
                objProxy.realmSet$description((String) json.getString("description"));
            }
        }
        if (json.has("buy_anything")) {
            if (json.isNull("buy_anything")) {
                objProxy.realmSet$buy_anything(null);
            } else {
                objProxy.realmSet$buy_anything((boolean) json.getBoolean("buy_anything"));
            }
        }
        if (json.has("buy_condition_type")) {
            if (json.isNull("buy_condition_type")) {
                objProxy.realmSet$buy_condition_type(null);
            } else {
                objProxy.realmSet$buy_condition_type((String) json.getString("buy_condition_type"));
            }
        }
        if (json.has("buy_condition_value")) {
            if (json.isNull("buy_condition_value")) {
                objProxy.realmSet$buy_condition_value(null);
            } else {
                // getDouble is narrowed to float because the column is FLOAT; a JSON value of
                // 12.345678901 is stored as the nearest float, about 12.345679.
                objProxy.realmSet$buy_condition_value((float) json.getDouble("buy_condition_value"));
            }
        }
        if (json.has("get_discount_type")) {
            if (json.isNull("get_discount_type")) {
                objProxy.realmSet$get_discount_type(null);
            } else {
                objProxy.realmSet$get_discount_type((String) json.getString("get_discount_type"));
            }
        }
        if (json.has("get_discount_value")) {
            if (json.isNull("get_discount_value")) {
                objProxy.realmSet$get_discount_value(null);
            } else {
                objProxy.realmSet$get_discount_value((float) json.getDouble("get_discount_value"));
            }
        }
        if (json.has("max_discount_value")) {
            if (json.isNull("max_discount_value")) {
                objProxy.realmSet$max_discount_value(null);
            } else {
                objProxy.realmSet$max_discount_value((float) json.getDouble("max_discount_value"));
            }
        }
        if (json.has("entity")) {
            if (json.isNull("entity")) {
                objProxy.realmSet$entity(null);
            } else {
                objProxy.realmSet$entity((String) json.getString("entity"));
            }
        }
        // A JSON null clears the link list through the setter; an array first empties the current
        // list and then appends one item per element, so the stored order follows the array order
        // and an empty array leaves no links.
        if (json.has("discount_items")) {
            if (json.isNull("discount_items")) {
                objProxy.realmSet$discount_items(null);
            } else {
                objProxy.realmGet$discount_items().clear();
                JSONArray array = json.getJSONArray("discount_items");
                for (int i = 0; i < array.length(); i++) {
                    // Each element is imported by the DiscountItem proxy with the same update
                    // flag, so in update mode an item whose key already exists is reused rather
                    // than duplicated.
                    DiscountItem item = com_torvatra_pos_realmModels_DiscountItemRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$discount_items().add(item);
                }
            }
        }
        if (json.has("valid_from")) {
            if (json.isNull("valid_from")) {
                objProxy.realmSet$valid_from(null);
            } else {
                objProxy.realmSet$valid_from((String) json.getString("valid_from"));
            }
        }
        if (json.has("expires_on")) {
            if (json.isNull("expires_on")) {
                objProxy.realmSet$expires_on(null);
            } else {
                objProxy.realmSet$expires_on((String) json.getString("expires_on"));
            }
        }
        if (json.has("get_free_shipping")) {
            if (json.isNull("get_free_shipping")) {
                objProxy.realmSet$get_free_shipping(null);
            } else {
                objProxy.realmSet$get_free_shipping((boolean) json.getBoolean("get_free_shipping"));
            }
        }
        if (json.has("apply_discount_sub_total")) {
            if (json.isNull("apply_discount_sub_total")) {
                objProxy.realmSet$apply_discount_sub_total(null);
            } else {
                objProxy.realmSet$apply_discount_sub_total((boolean) json.getBoolean("apply_discount_sub_total"));
            }
        }
        if (json.has("limit")) {
            if (json.isNull("limit")) {
                objProxy.realmSet$limit(null);
            } else {
                objProxy.realmSet$limit((long) json.getLong("limit"));
            }
        }
        if (json.has("used_discount_count")) {
            if (json.isNull("used_discount_count")) {
                objProxy.realmSet$used_discount_count(null);
            } else {
                objProxy.realmSet$used_discount_count((long) json.getLong("used_discount_count"));
            }
        }
        if (json.has("custom_attributes")) {
            if (json.isNull("custom_attributes")) {
                objProxy.realmSet$custom_attributes(null);
            } else {
                objProxy.realmSet$custom_attributes((String) json.getString("custom_attributes"));
            }
        }
        if (json.has("is_automatic")) {
            if (json.isNull("is_automatic")) {
                objProxy.realmSet$is_automatic(null);
            } else {
                objProxy.realmSet$is_automatic((boolean) json.getBoolean("is_automatic"));
            }
        }
        if (json.has("is_active")) {
            if (json.isNull("is_active")) {
                objProxy.realmSet$is_active(null);
            } else {
                objProxy.realmSet$is_active((boolean) json.getBoolean("is_active"));
            }
        }
        // Timestamps are accepted in two forms: a JSON string goes through JsonUtils.stringToDate,
        // and anything else is read with getLong and treated as milliseconds for the Date
        // constructor.
        if (json.has("updated_at")) {
            if (json.isNull("updated_at")) {
                objProxy.realmSet$updated_at(null);
            } else {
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
     * Streams one Discount object out of a JsonReader into a fresh unmanaged Discount and then
     * copies it into the Realm in one step. Because the values are collected on a plain object,
     * the primary key can be set freely here, unlike through the managed setter. Unknown keys are
     * skipped, and a missing "id" key raises IllegalArgumentException after the whole object has
     * been read.
     */
    @SuppressWarnings("cast")
    public static Discount createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        boolean jsonHasPrimaryKey = false;
        // The working object is unmanaged, so the realmSet$ calls below go to Discount's own
        // storage and no row exists until copyToRealm at the end.
        final Discount obj = new Discount();
        final com_torvatra_pos_realmModels_DiscountRealmProxyInterface objProxy = (com_torvatra_pos_realmModels_DiscountRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // An explicit JSON null for id still counts as supplying the key, so the object is
            // later copied with a null primary key instead of being rejected.
            if (name.equals("id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$id((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$id(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("device_id")) {
                // For each nullable field the next token is peeked first: a JSON null must be
                // consumed with skipValue, or the reader would still be positioned on it when the
                // next name is read.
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
            } else if (name.equals("description")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$description((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$description(null);
                }
            } else if (name.equals("buy_anything")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$buy_anything((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$buy_anything(null);
                }
            } else if (name.equals("buy_condition_type")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$buy_condition_type((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$buy_condition_type(null);
                }
            } else if (name.equals("buy_condition_value")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$buy_condition_value((float) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$buy_condition_value(null);
                }
            } else if (name.equals("get_discount_type")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$get_discount_type((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$get_discount_type(null);
                }
            } else if (name.equals("get_discount_value")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$get_discount_value((float) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$get_discount_value(null);
                }
            } else if (name.equals("max_discount_value")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$max_discount_value((float) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$max_discount_value(null);
                }
            } else if (name.equals("entity")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$entity((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$entity(null);
                }
            } else if (name.equals("discount_items")) {
                // A non-null array replaces the list with a fresh empty one and appends one item
                // per element, each read by the DiscountItem proxy from the same reader; endArray
                // must follow so the reader returns to this object's level.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$discount_items(new RealmList<DiscountItem>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        DiscountItem item = com_torvatra_pos_realmModels_DiscountItemRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$discount_items().add(item);
                    }
                    reader.endArray();
                } else {
                    reader.skipValue();
                    objProxy.realmSet$discount_items(null);
                }
            } else if (name.equals("valid_from")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$valid_from((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$valid_from(null);
                }
            } else if (name.equals("expires_on")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$expires_on((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$expires_on(null);
                }
            } else if (name.equals("get_free_shipping")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$get_free_shipping((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$get_free_shipping(null);
                }
            } else if (name.equals("apply_discount_sub_total")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$apply_discount_sub_total((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$apply_discount_sub_total(null);
                }
            } else if (name.equals("limit")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$limit((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$limit(null);
                }
            } else if (name.equals("used_discount_count")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$used_discount_count((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$used_discount_count(null);
                }
            } else if (name.equals("custom_attributes")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$custom_attributes((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$custom_attributes(null);
                }
            } else if (name.equals("is_automatic")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$is_automatic((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$is_automatic(null);
                }
            } else if (name.equals("is_active")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$is_active((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$is_active(null);
                }
            } else if (name.equals("updated_at")) {
                // Timestamps come as null, a number or a string. A numeric value is read as
                // milliseconds and applied only when it is greater than -1, so for example -5 is
                // consumed but leaves updated_at unset; any other token is read as a string and
                // parsed by JsonUtils.stringToDate.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$updated_at(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$updated_at(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$updated_at(JsonUtils.stringToDate(reader.nextString()));
                }
            } else {
                // Names this model does not know are skipped together with their whole value, so
                // extra keys in the input do not disturb parsing of the rest of the object.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The key check runs after endObject, so a missing key is reported only once the object is
        // fully consumed, and nothing has been written to the Realm at that point.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // The unmanaged object and its collected item list are copied into the Realm here; the
        // returned object is the managed copy, not the local one built above.
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps an existing row in a new proxy: the thread's object context is filled with the Realm,
     * the row and this class's column info, with default values refused and no excluded fields,
     * the constructor picks these up through realm$injectObjectContext, and the context is cleared
     * right after.
     */
    private static com_torvatra_pos_realmModels_DiscountRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Discount.class), false, Collections.<String>emptyList());
        io.realm.com_torvatra_pos_realmModels_DiscountRealmProxy obj = new io.realm.com_torvatra_pos_realmModels_DiscountRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Entry point for copying a Discount into this Realm, with update choosing between overwrite
     * and plain copy. A managed object from the same file is returned unchanged, one from a Realm
     * on another thread is rejected, and the cache makes objects seen earlier in the same
     * operation resolve to the copy already made. In update mode a row with the same key is looked
     * up first; finding one leads to update, and otherwise copy creates a new row.
     */
    public static Discount copyOrUpdate(Realm realm, DiscountColumnInfo columnInfo, Discount object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                // Realm objects are bound to the thread of their Realm, so an object whose Realm
                // instance lives on another thread cannot be read here; this is checked before the
                // path comparison.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file path means the object already lives in the target Realm, so returning
                // it avoids a second row; a managed object from a different file falls through and
                // is copied like an unmanaged one.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to the proxies already produced in this operation, so an
        // object reached twice, for instance through two lists, maps to a single row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Discount) cachedRealmObject;
        }

        Discount realmObject = null;
        boolean canUpdate = update;
        // The key lookup mirrors the JSON importer: a null key searches for the row with a null
        // id, otherwise findFirstLong searches by value. The matched row is wrapped in a proxy and
        // cached before update runs, so references back to this object during the update resolve
        // to it.
        if (canUpdate) {
            Table table = realm.getTable(Discount.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface) object).realmGet$id();
            if (primaryKeyValue == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstLong(pkColumnIndex, ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface) object).realmGet$id());
            }
            // No existing row means there is nothing to update, so canUpdate is cleared and the
            // object is copied as new; the original update flag is still passed on so nested items
            // can be updated.
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_torvatra_pos_realmModels_DiscountRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from an object that is not yet in this Realm. All scalar columns, the
     * primary key included, are collected in an OsObjectBuilder and written by createNewObject in
     * one step, then the row is wrapped in a proxy. The discount_items links are filled afterwards
     * through the new proxy, copying items that are not in the cache.
     */
    public static Discount copy(Realm realm, DiscountColumnInfo columnInfo, Discount newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Discount) cachedRealmObject;
        }

        com_torvatra_pos_realmModels_DiscountRealmProxyInterface realmObjectSource = (com_torvatra_pos_realmModels_DiscountRealmProxyInterface) newObject;

        Table table = realm.getTable(Discount.class);
        // The builder is tied to this table and sized by the column info's maximum index; the
        // flags passed by the caller are handed through unchanged and decide how it writes values.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.addInteger(columnInfo.device_idIndex, realmObjectSource.realmGet$device_id());
        builder.addInteger(columnInfo.merchant_idIndex, realmObjectSource.realmGet$merchant_id());
        builder.addInteger(columnInfo.location_idIndex, realmObjectSource.realmGet$location_id());
        builder.addString(columnInfo.nameIndex, realmObjectSource.realmGet$name());
        builder.addString(columnInfo.descriptionIndex, realmObjectSource.realmGet$description());
        builder.addBoolean(columnInfo.buy_anythingIndex, realmObjectSource.realmGet$buy_anything());
        builder.addString(columnInfo.buy_condition_typeIndex, realmObjectSource.realmGet$buy_condition_type());
        builder.addFloat(columnInfo.buy_condition_valueIndex, realmObjectSource.realmGet$buy_condition_value());
        builder.addString(columnInfo.get_discount_typeIndex, realmObjectSource.realmGet$get_discount_type());
        builder.addFloat(columnInfo.get_discount_valueIndex, realmObjectSource.realmGet$get_discount_value());
        builder.addFloat(columnInfo.max_discount_valueIndex, realmObjectSource.realmGet$max_discount_value());
        builder.addString(columnInfo.entityIndex, realmObjectSource.realmGet$entity());
        builder.addString(columnInfo.valid_fromIndex, realmObjectSource.realmGet$valid_from());
        builder.addString(columnInfo.expires_onIndex, realmObjectSource.realmGet$expires_on());
        builder.addBoolean(columnInfo.get_free_shippingIndex, realmObjectSource.realmGet$get_free_shipping());
        builder.addBoolean(columnInfo.apply_discount_sub_totalIndex, realmObjectSource.realmGet$apply_discount_sub_total());
        builder.addInteger(columnInfo.limitIndex, realmObjectSource.realmGet$limit());
        builder.addInteger(columnInfo.used_discount_countIndex, realmObjectSource.realmGet$used_discount_count());
        builder.addString(columnInfo.custom_attributesIndex, realmObjectSource.realmGet$custom_attributes());
        builder.addBoolean(columnInfo.is_automaticIndex, realmObjectSource.realmGet$is_automatic());
        builder.addBoolean(columnInfo.is_activeIndex, realmObjectSource.realmGet$is_active());
        builder.addDate(columnInfo.updated_atIndex, realmObjectSource.realmGet$updated_at());

        // Create the underlying object and cache it before setting any object/objectlist references
        com_torvatra_pos_realmModels_DiscountRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // The copy is cached before its links are filled, so if a nested item leads back to this
        // Discount during copying, it resolves to this row instead of starting a second copy.
        cache.put(newObject, realmObjectCopy);

        // A null source list leaves the new row's list untouched; otherwise the list on the new
        // row is cleared and rebuilt in source order, with cached items reused and others passed
        // to the DiscountItem proxy's copyOrUpdate.
        RealmList<DiscountItem> discount_itemsList = realmObjectSource.realmGet$discount_items();
        if (discount_itemsList != null) {
            RealmList<DiscountItem> discount_itemsRealmList = realmObjectCopy.realmGet$discount_items();
            discount_itemsRealmList.clear();
            for (int i = 0; i < discount_itemsList.size(); i++) {
                DiscountItem discount_itemsItem = discount_itemsList.get(i);
                DiscountItem cacheditem_items = (DiscountItem) cache.get(discount_itemsItem);
                if (cacheditem_items != null) {
                    discount_itemsRealmList.add(cacheditem_items);
                } else {
                    // The caller's update flag is forwarded, so whether nested items may overwrite
                    // rows with matching keys follows the top-level call.
                    discount_itemsRealmList.add(com_torvatra_pos_realmModels_DiscountItemRealmProxy.copyOrUpdate(realm, (com_torvatra_pos_realmModels_DiscountItemRealmProxy.DiscountItemColumnInfo) realm.getSchema().getColumnInfo(DiscountItem.class), discount_itemsItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes one Discount as a new row through direct table calls without creating a proxy, and
     * returns the row index. A managed object from the same file is returned as its existing row.
     * A key that already exists raises the duplicate primary key exception, so this method never
     * overwrites a row. Only non-null fields are written; null fields keep whatever the newly
     * created row holds.
     */
    public static long insert(Realm realm, Discount object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Discount.class);
        long tableNativePtr = table.getNativePtr();
        DiscountColumnInfo columnInfo = (DiscountColumnInfo) realm.getSchema().getColumnInfo(Discount.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface) object).realmGet$id());
        }
        // The search just above must run before creating the row: createRowWithPrimaryKey is only
        // reached when no row carries this key, and a match goes to
        // throwDuplicatePrimaryKeyException instead.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface) object).realmGet$id());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The new row index is cached before nested items are inserted, so a repeated reference to
        // this same object during this call maps to the row just created.
        cache.put(object, rowIndex);
        // Each scalar is read through the model interface and written only when non-null; the
        // trailing false on the native setters marks the write as an ordinary value rather than a
        // default.
        Long realmGet$device_id = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$device_id();
        if (realmGet$device_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.device_idIndex, rowIndex, realmGet$device_id, false);
        }
        Long realmGet$merchant_id = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$merchant_id();
        if (realmGet$merchant_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.merchant_idIndex, rowIndex, realmGet$merchant_id, false);
        }
        Long realmGet$location_id = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$location_id();
        if (realmGet$location_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.location_idIndex, rowIndex, realmGet$location_id, false);
        }
        String realmGet$name = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }
        String realmGet$description = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
        }
        Boolean realmGet$buy_anything = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$buy_anything();
        if (realmGet$buy_anything != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.buy_anythingIndex, rowIndex, realmGet$buy_anything, false);
        }
        String realmGet$buy_condition_type = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$buy_condition_type();
        if (realmGet$buy_condition_type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.buy_condition_typeIndex, rowIndex, realmGet$buy_condition_type, false);
        }
        Float realmGet$buy_condition_value = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$buy_condition_value();
        if (realmGet$buy_condition_value != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.buy_condition_valueIndex, rowIndex, realmGet$buy_condition_value, false);
        }
        String realmGet$get_discount_type = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$get_discount_type();
        if (realmGet$get_discount_type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.get_discount_typeIndex, rowIndex, realmGet$get_discount_type, false);
        }
        Float realmGet$get_discount_value = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$get_discount_value();
        if (realmGet$get_discount_value != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.get_discount_valueIndex, rowIndex, realmGet$get_discount_value, false);
        }
        Float realmGet$max_discount_value = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$max_discount_value();
        if (realmGet$max_discount_value != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.max_discount_valueIndex, rowIndex, realmGet$max_discount_value, false);
        }
        String realmGet$entity = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$entity();
        if (realmGet$entity != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.entityIndex, rowIndex, realmGet$entity, false);
        }

        // The link list is attached to the new row through an OsList; each item is resolved first
        // from the cache and otherwise inserted through the DiscountItem proxy's insert, whose
        // returned row index is appended. A null list leaves the new row without links.
        RealmList<DiscountItem> discount_itemsList = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface) object).realmGet$discount_items();
        if (discount_itemsList != null) {
            OsList discount_itemsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.discount_itemsIndex);
            for (DiscountItem discount_itemsItem : discount_itemsList) {
                Long cacheItemIndexdiscount_items = cache.get(discount_itemsItem);
                if (cacheItemIndexdiscount_items == null) {
                    cacheItemIndexdiscount_items = com_torvatra_pos_realmModels_DiscountItemRealmProxy.insert(realm, discount_itemsItem, cache);
                }
                discount_itemsOsList.addRow(cacheItemIndexdiscount_items);
            }
        }
        String realmGet$valid_from = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$valid_from();
        if (realmGet$valid_from != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.valid_fromIndex, rowIndex, realmGet$valid_from, false);
        }
        String realmGet$expires_on = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$expires_on();
        if (realmGet$expires_on != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.expires_onIndex, rowIndex, realmGet$expires_on, false);
        }
        Boolean realmGet$get_free_shipping = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$get_free_shipping();
        if (realmGet$get_free_shipping != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.get_free_shippingIndex, rowIndex, realmGet$get_free_shipping, false);
        }
        Boolean realmGet$apply_discount_sub_total = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$apply_discount_sub_total();
        if (realmGet$apply_discount_sub_total != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.apply_discount_sub_totalIndex, rowIndex, realmGet$apply_discount_sub_total, false);
        }
        Long realmGet$limit = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$limit();
        if (realmGet$limit != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.limitIndex, rowIndex, realmGet$limit, false);
        }
        Long realmGet$used_discount_count = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$used_discount_count();
        if (realmGet$used_discount_count != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.used_discount_countIndex, rowIndex, realmGet$used_discount_count, false);
        }
        String realmGet$custom_attributes = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$custom_attributes();
        if (realmGet$custom_attributes != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.custom_attributesIndex, rowIndex, realmGet$custom_attributes, false);
        }
        Boolean realmGet$is_automatic = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$is_automatic();
        if (realmGet$is_automatic != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.is_automaticIndex, rowIndex, realmGet$is_automatic, false);
        }
        Boolean realmGet$is_active = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$is_active();
        if (realmGet$is_active != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.is_activeIndex, rowIndex, realmGet$is_active, false);
        }
        Date realmGet$updated_at = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$updated_at();
        if (realmGet$updated_at != null) {
            // Dates are stored through nativeSetTimestamp using getTime, the millisecond count of
            // the Date.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.updated_atIndex, rowIndex, realmGet$updated_at.getTime(), false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insert: table, native pointer and column info are looked up once for the whole
     * iterator, then each Discount goes through the same steps as the single insert, with a
     * duplicate key ending the run with the exception and rows written before it remaining.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Discount.class);
        long tableNativePtr = table.getNativePtr();
        DiscountColumnInfo columnInfo = (DiscountColumnInfo) realm.getSchema().getColumnInfo(Discount.class);
        long pkColumnIndex = columnInfo.idIndex;
        Discount object = null;
        while (objects.hasNext()) {
            object = (Discount) objects.next();
            // Objects already in the cache were written earlier in this call, either as list
            // elements or as nested links, and are skipped so they are not inserted twice.
            if(cache.containsKey(object)) {
                continue;
            }
            // A managed object from the same file is recorded under its existing row index instead
            // of being written again, so later links to it still resolve through the cache.
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface) object).realmGet$id();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface) object).realmGet$id());
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface) object).realmGet$id());
            } else {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Long realmGet$device_id = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$device_id();
            if (realmGet$device_id != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.device_idIndex, rowIndex, realmGet$device_id, false);
            }
            Long realmGet$merchant_id = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$merchant_id();
            if (realmGet$merchant_id != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.merchant_idIndex, rowIndex, realmGet$merchant_id, false);
            }
            Long realmGet$location_id = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$location_id();
            if (realmGet$location_id != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.location_idIndex, rowIndex, realmGet$location_id, false);
            }
            String realmGet$name = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
            }
            String realmGet$description = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$description();
            if (realmGet$description != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
            }
            Boolean realmGet$buy_anything = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$buy_anything();
            if (realmGet$buy_anything != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.buy_anythingIndex, rowIndex, realmGet$buy_anything, false);
            }
            String realmGet$buy_condition_type = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$buy_condition_type();
            if (realmGet$buy_condition_type != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.buy_condition_typeIndex, rowIndex, realmGet$buy_condition_type, false);
            }
            Float realmGet$buy_condition_value = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$buy_condition_value();
            if (realmGet$buy_condition_value != null) {
                Table.nativeSetFloat(tableNativePtr, columnInfo.buy_condition_valueIndex, rowIndex, realmGet$buy_condition_value, false);
            }
            String realmGet$get_discount_type = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$get_discount_type();
            if (realmGet$get_discount_type != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.get_discount_typeIndex, rowIndex, realmGet$get_discount_type, false);
            }
            Float realmGet$get_discount_value = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$get_discount_value();
            if (realmGet$get_discount_value != null) {
                Table.nativeSetFloat(tableNativePtr, columnInfo.get_discount_valueIndex, rowIndex, realmGet$get_discount_value, false);
            }
            Float realmGet$max_discount_value = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$max_discount_value();
            if (realmGet$max_discount_value != null) {
                Table.nativeSetFloat(tableNativePtr, columnInfo.max_discount_valueIndex, rowIndex, realmGet$max_discount_value, false);
            }
            String realmGet$entity = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$entity();
            if (realmGet$entity != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.entityIndex, rowIndex, realmGet$entity, false);
            }

            RealmList<DiscountItem> discount_itemsList = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface) object).realmGet$discount_items();
            if (discount_itemsList != null) {
                OsList discount_itemsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.discount_itemsIndex);
                for (DiscountItem discount_itemsItem : discount_itemsList) {
                    Long cacheItemIndexdiscount_items = cache.get(discount_itemsItem);
                    if (cacheItemIndexdiscount_items == null) {
                        cacheItemIndexdiscount_items = com_torvatra_pos_realmModels_DiscountItemRealmProxy.insert(realm, discount_itemsItem, cache);
                    }
                    discount_itemsOsList.addRow(cacheItemIndexdiscount_items);
                }
            }
            String realmGet$valid_from = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$valid_from();
            if (realmGet$valid_from != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.valid_fromIndex, rowIndex, realmGet$valid_from, false);
            }
            String realmGet$expires_on = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$expires_on();
            if (realmGet$expires_on != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.expires_onIndex, rowIndex, realmGet$expires_on, false);
            }
            Boolean realmGet$get_free_shipping = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$get_free_shipping();
            if (realmGet$get_free_shipping != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.get_free_shippingIndex, rowIndex, realmGet$get_free_shipping, false);
            }
            Boolean realmGet$apply_discount_sub_total = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$apply_discount_sub_total();
            if (realmGet$apply_discount_sub_total != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.apply_discount_sub_totalIndex, rowIndex, realmGet$apply_discount_sub_total, false);
            }
            Long realmGet$limit = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$limit();
            if (realmGet$limit != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.limitIndex, rowIndex, realmGet$limit, false);
            }
            Long realmGet$used_discount_count = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$used_discount_count();
            if (realmGet$used_discount_count != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.used_discount_countIndex, rowIndex, realmGet$used_discount_count, false);
            }
            String realmGet$custom_attributes = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$custom_attributes();
            if (realmGet$custom_attributes != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.custom_attributesIndex, rowIndex, realmGet$custom_attributes, false);
            }
            Boolean realmGet$is_automatic = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$is_automatic();
            if (realmGet$is_automatic != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.is_automaticIndex, rowIndex, realmGet$is_automatic, false);
            }
            Boolean realmGet$is_active = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$is_active();
            if (realmGet$is_active != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.is_activeIndex, rowIndex, realmGet$is_active, false);
            }
            Date realmGet$updated_at = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$updated_at();
            if (realmGet$updated_at != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.updated_atIndex, rowIndex, realmGet$updated_at.getTime(), false);
            }
        }
    }

    /**
     * Upsert of one Discount through direct table calls. The row is found by primary key or
     * created if absent, and then every column is written from the object, including explicit
     * nulls, so the stored row ends up matching the object field for field. Unlike insert, an
     * existing key is not an error.
     */
    public static long insertOrUpdate(Realm realm, Discount object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Discount.class);
        long tableNativePtr = table.getNativePtr();
        DiscountColumnInfo columnInfo = (DiscountColumnInfo) realm.getSchema().getColumnInfo(Discount.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface) object).realmGet$id());
        }
        // When a row with the key already exists its index is reused as it is, and the writes
        // below overwrite it.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface) object).realmGet$id());
        }
        cache.put(object, rowIndex);
        Long realmGet$device_id = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$device_id();
        if (realmGet$device_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.device_idIndex, rowIndex, realmGet$device_id, false);
        } else {
            // Writing null explicitly is what clears a value left over from the previous contents
            // of an existing row; insert can skip this step because its row is always newly
            // created.
            Table.nativeSetNull(tableNativePtr, columnInfo.device_idIndex, rowIndex, false);
        }
        Long realmGet$merchant_id = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$merchant_id();
        if (realmGet$merchant_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.merchant_idIndex, rowIndex, realmGet$merchant_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.merchant_idIndex, rowIndex, false);
        }
        Long realmGet$location_id = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$location_id();
        if (realmGet$location_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.location_idIndex, rowIndex, realmGet$location_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.location_idIndex, rowIndex, false);
        }
        String realmGet$name = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        String realmGet$description = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
        }
        Boolean realmGet$buy_anything = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$buy_anything();
        if (realmGet$buy_anything != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.buy_anythingIndex, rowIndex, realmGet$buy_anything, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.buy_anythingIndex, rowIndex, false);
        }
        String realmGet$buy_condition_type = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$buy_condition_type();
        if (realmGet$buy_condition_type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.buy_condition_typeIndex, rowIndex, realmGet$buy_condition_type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.buy_condition_typeIndex, rowIndex, false);
        }
        Float realmGet$buy_condition_value = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$buy_condition_value();
        if (realmGet$buy_condition_value != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.buy_condition_valueIndex, rowIndex, realmGet$buy_condition_value, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.buy_condition_valueIndex, rowIndex, false);
        }
        String realmGet$get_discount_type = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$get_discount_type();
        if (realmGet$get_discount_type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.get_discount_typeIndex, rowIndex, realmGet$get_discount_type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.get_discount_typeIndex, rowIndex, false);
        }
        Float realmGet$get_discount_value = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$get_discount_value();
        if (realmGet$get_discount_value != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.get_discount_valueIndex, rowIndex, realmGet$get_discount_value, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.get_discount_valueIndex, rowIndex, false);
        }
        Float realmGet$max_discount_value = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$max_discount_value();
        if (realmGet$max_discount_value != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.max_discount_valueIndex, rowIndex, realmGet$max_discount_value, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.max_discount_valueIndex, rowIndex, false);
        }
        String realmGet$entity = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$entity();
        if (realmGet$entity != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.entityIndex, rowIndex, realmGet$entity, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.entityIndex, rowIndex, false);
        }

        // The link list is reconciled like the managed setter: with equal lengths each position is
        // overwritten with setRow, otherwise the list is emptied and rebuilt. Example: three
        // stored links and four new items leads to removeAll and four appends; a null source list
        // just empties the stored list. Items not yet cached go through the DiscountItem proxy's
        // insertOrUpdate, so they too are overwritten rather than duplicated.
        OsList discount_itemsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.discount_itemsIndex);
        RealmList<DiscountItem> discount_itemsList = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface) object).realmGet$discount_items();
        if (discount_itemsList != null && discount_itemsList.size() == discount_itemsOsList.size()) {
            // Lists of equal length are overwritten element by element instead of being cleared first.
            int objects = discount_itemsList.size();
            for (int i = 0; i < objects; i++) {
                DiscountItem discount_itemsItem = discount_itemsList.get(i);
                Long cacheItemIndexdiscount_items = cache.get(discount_itemsItem);
                if (cacheItemIndexdiscount_items == null) {
                    cacheItemIndexdiscount_items = com_torvatra_pos_realmModels_DiscountItemRealmProxy.insertOrUpdate(realm, discount_itemsItem, cache);
                }
                discount_itemsOsList.setRow(i, cacheItemIndexdiscount_items);
            }
        } else {
            discount_itemsOsList.removeAll();
            if (discount_itemsList != null) {
                for (DiscountItem discount_itemsItem : discount_itemsList) {
                    Long cacheItemIndexdiscount_items = cache.get(discount_itemsItem);
                    if (cacheItemIndexdiscount_items == null) {
                        cacheItemIndexdiscount_items = com_torvatra_pos_realmModels_DiscountItemRealmProxy.insertOrUpdate(realm, discount_itemsItem, cache);
                    }
                    discount_itemsOsList.addRow(cacheItemIndexdiscount_items);
                }
            }
        }

        String realmGet$valid_from = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$valid_from();
        if (realmGet$valid_from != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.valid_fromIndex, rowIndex, realmGet$valid_from, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.valid_fromIndex, rowIndex, false);
        }
        String realmGet$expires_on = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$expires_on();
        if (realmGet$expires_on != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.expires_onIndex, rowIndex, realmGet$expires_on, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.expires_onIndex, rowIndex, false);
        }
        Boolean realmGet$get_free_shipping = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$get_free_shipping();
        if (realmGet$get_free_shipping != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.get_free_shippingIndex, rowIndex, realmGet$get_free_shipping, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.get_free_shippingIndex, rowIndex, false);
        }
        Boolean realmGet$apply_discount_sub_total = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$apply_discount_sub_total();
        if (realmGet$apply_discount_sub_total != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.apply_discount_sub_totalIndex, rowIndex, realmGet$apply_discount_sub_total, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.apply_discount_sub_totalIndex, rowIndex, false);
        }
        Long realmGet$limit = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$limit();
        if (realmGet$limit != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.limitIndex, rowIndex, realmGet$limit, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.limitIndex, rowIndex, false);
        }
        Long realmGet$used_discount_count = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$used_discount_count();
        if (realmGet$used_discount_count != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.used_discount_countIndex, rowIndex, realmGet$used_discount_count, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.used_discount_countIndex, rowIndex, false);
        }
        String realmGet$custom_attributes = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$custom_attributes();
        if (realmGet$custom_attributes != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.custom_attributesIndex, rowIndex, realmGet$custom_attributes, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.custom_attributesIndex, rowIndex, false);
        }
        Boolean realmGet$is_automatic = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$is_automatic();
        if (realmGet$is_automatic != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.is_automaticIndex, rowIndex, realmGet$is_automatic, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.is_automaticIndex, rowIndex, false);
        }
        Boolean realmGet$is_active = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$is_active();
        if (realmGet$is_active != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.is_activeIndex, rowIndex, realmGet$is_active, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.is_activeIndex, rowIndex, false);
        }
        Date realmGet$updated_at = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$updated_at();
        if (realmGet$updated_at != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.updated_atIndex, rowIndex, realmGet$updated_at.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.updated_atIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk upsert over an iterator, sharing one table lookup and column info across all objects;
     * each object is handled like the single insertOrUpdate, with the cache both skipping repeats
     * and resolving links between objects written in the same call.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Discount.class);
        long tableNativePtr = table.getNativePtr();
        DiscountColumnInfo columnInfo = (DiscountColumnInfo) realm.getSchema().getColumnInfo(Discount.class);
        long pkColumnIndex = columnInfo.idIndex;
        Discount object = null;
        while (objects.hasNext()) {
            object = (Discount) objects.next();
            // An object already in the cache was written earlier in this run, perhaps as a nested
            // link, so writing it again would only repeat the same values.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface) object).realmGet$id();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface) object).realmGet$id());
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface) object).realmGet$id());
            }
            cache.put(object, rowIndex);
            Long realmGet$device_id = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$device_id();
            if (realmGet$device_id != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.device_idIndex, rowIndex, realmGet$device_id, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.device_idIndex, rowIndex, false);
            }
            Long realmGet$merchant_id = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$merchant_id();
            if (realmGet$merchant_id != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.merchant_idIndex, rowIndex, realmGet$merchant_id, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.merchant_idIndex, rowIndex, false);
            }
            Long realmGet$location_id = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$location_id();
            if (realmGet$location_id != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.location_idIndex, rowIndex, realmGet$location_id, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.location_idIndex, rowIndex, false);
            }
            String realmGet$name = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
            }
            String realmGet$description = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$description();
            if (realmGet$description != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
            }
            Boolean realmGet$buy_anything = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$buy_anything();
            if (realmGet$buy_anything != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.buy_anythingIndex, rowIndex, realmGet$buy_anything, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.buy_anythingIndex, rowIndex, false);
            }
            String realmGet$buy_condition_type = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$buy_condition_type();
            if (realmGet$buy_condition_type != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.buy_condition_typeIndex, rowIndex, realmGet$buy_condition_type, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.buy_condition_typeIndex, rowIndex, false);
            }
            Float realmGet$buy_condition_value = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$buy_condition_value();
            if (realmGet$buy_condition_value != null) {
                Table.nativeSetFloat(tableNativePtr, columnInfo.buy_condition_valueIndex, rowIndex, realmGet$buy_condition_value, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.buy_condition_valueIndex, rowIndex, false);
            }
            String realmGet$get_discount_type = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$get_discount_type();
            if (realmGet$get_discount_type != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.get_discount_typeIndex, rowIndex, realmGet$get_discount_type, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.get_discount_typeIndex, rowIndex, false);
            }
            Float realmGet$get_discount_value = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$get_discount_value();
            if (realmGet$get_discount_value != null) {
                Table.nativeSetFloat(tableNativePtr, columnInfo.get_discount_valueIndex, rowIndex, realmGet$get_discount_value, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.get_discount_valueIndex, rowIndex, false);
            }
            Float realmGet$max_discount_value = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$max_discount_value();
            if (realmGet$max_discount_value != null) {
                Table.nativeSetFloat(tableNativePtr, columnInfo.max_discount_valueIndex, rowIndex, realmGet$max_discount_value, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.max_discount_valueIndex, rowIndex, false);
            }
            String realmGet$entity = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$entity();
            if (realmGet$entity != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.entityIndex, rowIndex, realmGet$entity, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.entityIndex, rowIndex, false);
            }

            // Same equal-length overwrite or clear-and-append reconciliation as the single upsert,
            // applied to the row of the current iterator element.
            OsList discount_itemsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.discount_itemsIndex);
            RealmList<DiscountItem> discount_itemsList = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface) object).realmGet$discount_items();
            if (discount_itemsList != null && discount_itemsList.size() == discount_itemsOsList.size()) {
                int objectCount = discount_itemsList.size();
                for (int i = 0; i < objectCount; i++) {
                    DiscountItem discount_itemsItem = discount_itemsList.get(i);
                    Long cacheItemIndexdiscount_items = cache.get(discount_itemsItem);
                    if (cacheItemIndexdiscount_items == null) {
                        cacheItemIndexdiscount_items = com_torvatra_pos_realmModels_DiscountItemRealmProxy.insertOrUpdate(realm, discount_itemsItem, cache);
                    }
                    discount_itemsOsList.setRow(i, cacheItemIndexdiscount_items);
                }
            } else {
                discount_itemsOsList.removeAll();
                if (discount_itemsList != null) {
                    for (DiscountItem discount_itemsItem : discount_itemsList) {
                        Long cacheItemIndexdiscount_items = cache.get(discount_itemsItem);
                        if (cacheItemIndexdiscount_items == null) {
                            cacheItemIndexdiscount_items = com_torvatra_pos_realmModels_DiscountItemRealmProxy.insertOrUpdate(realm, discount_itemsItem, cache);
                        }
                        discount_itemsOsList.addRow(cacheItemIndexdiscount_items);
                    }
                }
            }

            String realmGet$valid_from = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$valid_from();
            if (realmGet$valid_from != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.valid_fromIndex, rowIndex, realmGet$valid_from, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.valid_fromIndex, rowIndex, false);
            }
            String realmGet$expires_on = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$expires_on();
            if (realmGet$expires_on != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.expires_onIndex, rowIndex, realmGet$expires_on, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.expires_onIndex, rowIndex, false);
            }
            Boolean realmGet$get_free_shipping = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$get_free_shipping();
            if (realmGet$get_free_shipping != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.get_free_shippingIndex, rowIndex, realmGet$get_free_shipping, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.get_free_shippingIndex, rowIndex, false);
            }
            Boolean realmGet$apply_discount_sub_total = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$apply_discount_sub_total();
            if (realmGet$apply_discount_sub_total != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.apply_discount_sub_totalIndex, rowIndex, realmGet$apply_discount_sub_total, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.apply_discount_sub_totalIndex, rowIndex, false);
            }
            Long realmGet$limit = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$limit();
            if (realmGet$limit != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.limitIndex, rowIndex, realmGet$limit, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.limitIndex, rowIndex, false);
            }
            Long realmGet$used_discount_count = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$used_discount_count();
            if (realmGet$used_discount_count != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.used_discount_countIndex, rowIndex, realmGet$used_discount_count, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.used_discount_countIndex, rowIndex, false);
            }
            String realmGet$custom_attributes = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$custom_attributes();
            if (realmGet$custom_attributes != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.custom_attributesIndex, rowIndex, realmGet$custom_attributes, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.custom_attributesIndex, rowIndex, false);
            }
            Boolean realmGet$is_automatic = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$is_automatic();
            if (realmGet$is_automatic != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.is_automaticIndex, rowIndex, realmGet$is_automatic, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.is_automaticIndex, rowIndex, false);
            }
            Boolean realmGet$is_active = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$is_active();
            if (realmGet$is_active != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.is_activeIndex, rowIndex, realmGet$is_active, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.is_activeIndex, rowIndex, false);
            }
            Date realmGet$updated_at = ((com_torvatra_pos_realmModels_DiscountRealmProxyInterface)object).realmGet$updated_at();
            if (realmGet$updated_at != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.updated_atIndex, rowIndex, realmGet$updated_at.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.updated_atIndex, rowIndex, false);
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed Discount down to maxDepth levels of links. Scalars are
     * copied at every depth; discount_items is copied only while currentDepth is below maxDepth
     * and is set to null at maxDepth. Example: with maxDepth 0 the copy has every scalar and a
     * null list, and with maxDepth 1 the list is copied with its items created at depth 1. A null
     * source or a depth beyond the limit gives null.
     */
    public static Discount createDetachedCopy(Discount realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Discount unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Discount();
            // A new copy is registered with its depth before any field is filled, so cycles
            // reaching this object again during the copy find the cache entry instead of recursing
            // without end.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // An object already copied at this depth or shallower is reused as it is. Example:
                // copied at depth 1 and reached again at depth 2, the depth 1 copy is returned,
                // since it already holds at least as much of the graph.
                return (Discount)cachedObject.object;
            }
            // Reached at a shallower depth than before, the cached copy is refilled from the
            // current depth and its recorded depth lowered. Example: first copied at depth 2, now
            // met at depth 1, the list is rebuilt so it reaches one level further down.
            unmanagedObject = (Discount) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_torvatra_pos_realmModels_DiscountRealmProxyInterface unmanagedCopy = (com_torvatra_pos_realmModels_DiscountRealmProxyInterface) unmanagedObject;
        com_torvatra_pos_realmModels_DiscountRealmProxyInterface realmSource = (com_torvatra_pos_realmModels_DiscountRealmProxyInterface) realmObject;
        // The target is a plain Discount, so these setters store into it directly; the id setter
        // here is the unmanaged one, not the proxy override that refuses key changes.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$device_id(realmSource.realmGet$device_id());
        unmanagedCopy.realmSet$merchant_id(realmSource.realmGet$merchant_id());
        unmanagedCopy.realmSet$location_id(realmSource.realmGet$location_id());
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());
        unmanagedCopy.realmSet$description(realmSource.realmGet$description());
        unmanagedCopy.realmSet$buy_anything(realmSource.realmGet$buy_anything());
        unmanagedCopy.realmSet$buy_condition_type(realmSource.realmGet$buy_condition_type());
        unmanagedCopy.realmSet$buy_condition_value(realmSource.realmGet$buy_condition_value());
        unmanagedCopy.realmSet$get_discount_type(realmSource.realmGet$get_discount_type());
        unmanagedCopy.realmSet$get_discount_value(realmSource.realmGet$get_discount_value());
        unmanagedCopy.realmSet$max_discount_value(realmSource.realmGet$max_discount_value());
        unmanagedCopy.realmSet$entity(realmSource.realmGet$entity());

        // Deep copy of discount_items
        if (currentDepth == maxDepth) {
            // At the depth limit the list is set to null rather than left empty, so a detached
            // copy keeps a visible difference between links cut off by depth and a Discount that
            // has no items.
            unmanagedCopy.realmSet$discount_items(null);
        } else {
            RealmList<DiscountItem> manageddiscount_itemsList = realmSource.realmGet$discount_items();
            RealmList<DiscountItem> unmanageddiscount_itemsList = new RealmList<DiscountItem>();
            unmanagedCopy.realmSet$discount_items(unmanageddiscount_itemsList);
            // Items are detached one level deeper with the same cache and limit, and the new list
            // is attached to the copy before the loop, so a cycle reaching this Discount again
            // sees its list already in place.
            int nextDepth = currentDepth + 1;
            int size = manageddiscount_itemsList.size();
            for (int i = 0; i < size; i++) {
                DiscountItem item = com_torvatra_pos_realmModels_DiscountItemRealmProxy.createDetachedCopy(manageddiscount_itemsList.get(i), nextDepth, maxDepth, cache);
                unmanageddiscount_itemsList.add(item);
            }
        }
        unmanagedCopy.realmSet$valid_from(realmSource.realmGet$valid_from());
        unmanagedCopy.realmSet$expires_on(realmSource.realmGet$expires_on());
        unmanagedCopy.realmSet$get_free_shipping(realmSource.realmGet$get_free_shipping());
        unmanagedCopy.realmSet$apply_discount_sub_total(realmSource.realmGet$apply_discount_sub_total());
        unmanagedCopy.realmSet$limit(realmSource.realmGet$limit());
        unmanagedCopy.realmSet$used_discount_count(realmSource.realmGet$used_discount_count());
        unmanagedCopy.realmSet$custom_attributes(realmSource.realmGet$custom_attributes());
        unmanagedCopy.realmSet$is_automatic(realmSource.realmGet$is_automatic());
        unmanagedCopy.realmSet$is_active(realmSource.realmGet$is_active());
        unmanagedCopy.realmSet$updated_at(realmSource.realmGet$updated_at());

        return unmanagedObject;
    }

    /**
     * Overwrites an existing managed row from a source object: every scalar, including the key,
     * and the discount_items list are collected in an OsObjectBuilder and applied by
     * updateExistingObject in one call. The proxy passed in is returned as the result, now showing
     * the new values.
     */
    static Discount update(Realm realm, DiscountColumnInfo columnInfo, Discount realmObject, Discount newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_torvatra_pos_realmModels_DiscountRealmProxyInterface realmObjectTarget = (com_torvatra_pos_realmModels_DiscountRealmProxyInterface) realmObject;
        com_torvatra_pos_realmModels_DiscountRealmProxyInterface realmObjectSource = (com_torvatra_pos_realmModels_DiscountRealmProxyInterface) newObject;
        Table table = realm.getTable(Discount.class);
        // The builder is set up exactly as in copy; the difference is only in the final call,
        // which writes into the existing row of this key instead of creating a row.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.addInteger(columnInfo.device_idIndex, realmObjectSource.realmGet$device_id());
        builder.addInteger(columnInfo.merchant_idIndex, realmObjectSource.realmGet$merchant_id());
        builder.addInteger(columnInfo.location_idIndex, realmObjectSource.realmGet$location_id());
        builder.addString(columnInfo.nameIndex, realmObjectSource.realmGet$name());
        builder.addString(columnInfo.descriptionIndex, realmObjectSource.realmGet$description());
        builder.addBoolean(columnInfo.buy_anythingIndex, realmObjectSource.realmGet$buy_anything());
        builder.addString(columnInfo.buy_condition_typeIndex, realmObjectSource.realmGet$buy_condition_type());
        builder.addFloat(columnInfo.buy_condition_valueIndex, realmObjectSource.realmGet$buy_condition_value());
        builder.addString(columnInfo.get_discount_typeIndex, realmObjectSource.realmGet$get_discount_type());
        builder.addFloat(columnInfo.get_discount_valueIndex, realmObjectSource.realmGet$get_discount_value());
        builder.addFloat(columnInfo.max_discount_valueIndex, realmObjectSource.realmGet$max_discount_value());
        builder.addString(columnInfo.entityIndex, realmObjectSource.realmGet$entity());

        // Add all link lists
        RealmList<DiscountItem> discount_itemsList = realmObjectSource.realmGet$discount_items();
        // Source items are resolved to managed objects first: cached ones are reused, others go
        // through the DiscountItem proxy's copyOrUpdate with update forced to true, so nested rows
        // with matching keys are overwritten too.
        if (discount_itemsList != null) {
            RealmList<DiscountItem> discount_itemsManagedCopy = new RealmList<DiscountItem>();
            for (int i = 0; i < discount_itemsList.size(); i++) {
                DiscountItem discount_itemsItem = discount_itemsList.get(i);
                DiscountItem cacheitem_items = (DiscountItem) cache.get(discount_itemsItem);
                if (cacheitem_items != null) {
                    discount_itemsManagedCopy.add(cacheitem_items);
                } else {
                    discount_itemsManagedCopy.add(com_torvatra_pos_realmModels_DiscountItemRealmProxy.copyOrUpdate(realm, (com_torvatra_pos_realmModels_DiscountItemRealmProxy.DiscountItemColumnInfo) realm.getSchema().getColumnInfo(DiscountItem.class), discount_itemsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.discount_itemsIndex, discount_itemsManagedCopy);
        } else {
            // A null source list is written as an empty list, so updating from an object without
            // items removes all links from the stored row.
            builder.addObjectList(columnInfo.discount_itemsIndex, new RealmList<DiscountItem>());
        }
        builder.addString(columnInfo.valid_fromIndex, realmObjectSource.realmGet$valid_from());
        builder.addString(columnInfo.expires_onIndex, realmObjectSource.realmGet$expires_on());
        builder.addBoolean(columnInfo.get_free_shippingIndex, realmObjectSource.realmGet$get_free_shipping());
        builder.addBoolean(columnInfo.apply_discount_sub_totalIndex, realmObjectSource.realmGet$apply_discount_sub_total());
        builder.addInteger(columnInfo.limitIndex, realmObjectSource.realmGet$limit());
        builder.addInteger(columnInfo.used_discount_countIndex, realmObjectSource.realmGet$used_discount_count());
        builder.addString(columnInfo.custom_attributesIndex, realmObjectSource.realmGet$custom_attributes());
        builder.addBoolean(columnInfo.is_automaticIndex, realmObjectSource.realmGet$is_automatic());
        builder.addBoolean(columnInfo.is_activeIndex, realmObjectSource.realmGet$is_active());
        builder.addDate(columnInfo.updated_atIndex, realmObjectSource.realmGet$updated_at());
        // Values collected above reach the row only here; before this call the row still holds its
        // old contents.
        builder.updateExistingObject();
        return realmObject;
    }

    /**
     * Debug text for the proxy: an object whose row is gone or whose Realm is closed prints as
     * "Invalid object", and otherwise each property is printed as {name:value} with "null" for
     * missing values, inside "Discount = proxy[...]".
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Discount = proxy[");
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
        stringBuilder.append("{description:");
        stringBuilder.append(realmGet$description() != null ? realmGet$description() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{buy_anything:");
        stringBuilder.append(realmGet$buy_anything() != null ? realmGet$buy_anything() : "null");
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
        stringBuilder.append("{max_discount_value:");
        stringBuilder.append(realmGet$max_discount_value() != null ? realmGet$max_discount_value() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{entity:");
        stringBuilder.append(realmGet$entity() != null ? realmGet$entity() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{discount_items:");
        // The link list is summarised by its size rather than expanded, so a Discount with three
        // items prints as RealmList<DiscountItem>[3] and nested items are not loaded for printing.
        stringBuilder.append("RealmList<DiscountItem>[").append(realmGet$discount_items().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{valid_from:");
        stringBuilder.append(realmGet$valid_from() != null ? realmGet$valid_from() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{expires_on:");
        stringBuilder.append(realmGet$expires_on() != null ? realmGet$expires_on() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{get_free_shipping:");
        stringBuilder.append(realmGet$get_free_shipping() != null ? realmGet$get_free_shipping() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{apply_discount_sub_total:");
        stringBuilder.append(realmGet$apply_discount_sub_total() != null ? realmGet$apply_discount_sub_total() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{limit:");
        stringBuilder.append(realmGet$limit() != null ? realmGet$limit() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{used_discount_count:");
        stringBuilder.append(realmGet$used_discount_count() != null ? realmGet$used_discount_count() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{custom_attributes:");
        stringBuilder.append(realmGet$custom_attributes() != null ? realmGet$custom_attributes() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_automatic:");
        stringBuilder.append(realmGet$is_automatic() != null ? realmGet$is_automatic() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_active:");
        stringBuilder.append(realmGet$is_active() != null ? realmGet$is_active() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{updated_at:");
        stringBuilder.append(realmGet$updated_at() != null ? realmGet$updated_at() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the proxy state to library code that needs the row and Realm of this object, such as
     * the same-file checks in copyOrUpdate and the insert methods.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the identity of the stored row (Realm path, table name and row index), not the field
     * values, matching equals. The long index is folded into an int by XOR of its halves: index 5
     * contributes 5, and index 4294967299, which is 2 to the 32nd plus 3, contributes 3 XOR 1,
     * which is 2.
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
     * Two proxies are equal when they point at the same row: same class, same Realm file path,
     * same table name and same row index. Field values are not compared, so two proxies of one row
     * opened through different Realm instances of the same file are equal, while two rows holding
     * identical data are not.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_torvatra_pos_realmModels_DiscountRealmProxy aDiscount = (com_torvatra_pos_realmModels_DiscountRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aDiscount.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aDiscount.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index comparison is last because it only distinguishes rows once path and table
        // are known to match.
        if (proxyState.getRow$realm().getIndex() != aDiscount.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
