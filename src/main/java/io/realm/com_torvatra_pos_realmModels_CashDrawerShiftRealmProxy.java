/*
 * Binds the CashDrawerShift model to a Realm table: each instance of the proxy class wraps one
 * table row, and its realmGet$/realmSet$ pairs read and write the fourteen columns directly
 * instead of Java fields. CashDrawerShiftColumnInfo maps each property to its column key, which
 * the accessors and the static write paths use to address cells. Objects enter the table through
 * copyOrUpdate (which chooses between update and copy), through insert and insertOrUpdate (which
 * write natively by row index), and through the two JSON readers, while createDetachedCopy turns a
 * managed row back into a plain in-memory object. Each proxy constructed in this file is created
 * only after a per-thread object context has been set with its Realm, row and column info, and
 * that context is cleared straight after.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.torvatra.pos.realmModels.CashDrawerShift;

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
 * Managed view of one CashDrawerShift row; every accessor goes through proxyState, so an instance
 * is usable only once realm$injectObjectContext has filled proxyState and columnInfo and while its
 * Realm stays valid.
 */
public class com_torvatra_pos_realmModels_CashDrawerShiftRealmProxy extends CashDrawerShift
    implements RealmObjectProxy, com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface {

    /**
     * Holds the column key of each persisted property, looked up by name in the CashDrawerShift
     * table schema, so accessors never resolve names per call. The copy methods let the Realm
     * clone these keys into a new instance; the fields must stay in step with
     * createExpectedObjectSchemaInfo and with the copy(ColumnInfo, ColumnInfo) body, or a property
     * would be read through a stale or zero key.
     */
    static final class CashDrawerShiftColumnInfo extends ColumnInfo {
        /**
         * Key of the id primary-key column; the findFirst searches, OsObjectBuilder calls and
         * createRowWithPrimaryKey all use it to locate or create rows.
         */
        long idIndex;
        long device_idIndex;
        long merchant_idIndex;
        long employee_idIndex;
        long employee_shift_idIndex;
        long cash_drawer_shift_idIndex;
        long shift_codeIndex;
        long starting_cash_amountIndex;
        long closed_cash_amountIndex;
        long descriptionIndex;
        long opened_atIndex;
        long closed_atIndex;
        long is_syncedIndex;
        long updated_atIndex;
        /**
         * Upper bound for column keys in this table, handed to each OsObjectBuilder built by copy
         * and update.
         */
        long maxColumnIndexValue;

        CashDrawerShiftColumnInfo(OsSchemaInfo schemaInfo) {
            // Reserves room for the 14 column details added below; keep this count equal to the
            // number of addColumnDetails calls.
            super(14);
            // The lookup uses the internal class name, the same string as
            // ClassNameHelper.INTERNAL_CLASS_NAME and the name given in
            // createExpectedObjectSchemaInfo.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CashDrawerShift");
            // Java field name and internal column name are identical for every property here, so
            // each addColumnDetails call passes the same string twice and keeps the returned key.
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.device_idIndex = addColumnDetails("device_id", "device_id", objectSchemaInfo);
            this.merchant_idIndex = addColumnDetails("merchant_id", "merchant_id", objectSchemaInfo);
            this.employee_idIndex = addColumnDetails("employee_id", "employee_id", objectSchemaInfo);
            this.employee_shift_idIndex = addColumnDetails("employee_shift_id", "employee_shift_id", objectSchemaInfo);
            this.cash_drawer_shift_idIndex = addColumnDetails("cash_drawer_shift_id", "cash_drawer_shift_id", objectSchemaInfo);
            this.shift_codeIndex = addColumnDetails("shift_code", "shift_code", objectSchemaInfo);
            this.starting_cash_amountIndex = addColumnDetails("starting_cash_amount", "starting_cash_amount", objectSchemaInfo);
            this.closed_cash_amountIndex = addColumnDetails("closed_cash_amount", "closed_cash_amount", objectSchemaInfo);
            this.descriptionIndex = addColumnDetails("description", "description", objectSchemaInfo);
            this.opened_atIndex = addColumnDetails("opened_at", "opened_at", objectSchemaInfo);
            this.closed_atIndex = addColumnDetails("closed_at", "closed_at", objectSchemaInfo);
            this.is_syncedIndex = addColumnDetails("is_synced", "is_synced", objectSchemaInfo);
            this.updated_atIndex = addColumnDetails("updated_at", "updated_at", objectSchemaInfo);
            // Taken from the schema itself rather than computed from the keys registered above.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor used by copy(boolean): the superclass records the mutability flag, then
         * copy(src, this) transfers every key, so the clone starts with the same column mapping as
         * src.
         */
        CashDrawerShiftColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new CashDrawerShiftColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final CashDrawerShiftColumnInfo src = (CashDrawerShiftColumnInfo) rawSrc;
            final CashDrawerShiftColumnInfo dst = (CashDrawerShiftColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.device_idIndex = src.device_idIndex;
            dst.merchant_idIndex = src.merchant_idIndex;
            dst.employee_idIndex = src.employee_idIndex;
            dst.employee_shift_idIndex = src.employee_shift_idIndex;
            dst.cash_drawer_shift_idIndex = src.cash_drawer_shift_idIndex;
            dst.shift_codeIndex = src.shift_codeIndex;
            dst.starting_cash_amountIndex = src.starting_cash_amountIndex;
            dst.closed_cash_amountIndex = src.closed_cash_amountIndex;
            dst.descriptionIndex = src.descriptionIndex;
            dst.opened_atIndex = src.opened_atIndex;
            dst.closed_atIndex = src.closed_atIndex;
            dst.is_syncedIndex = src.is_syncedIndex;
            dst.updated_atIndex = src.updated_atIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Column keys for the Realm this proxy belongs to; assigned only in realm$injectObjectContext.
     */
    private CashDrawerShiftColumnInfo columnInfo;
    /**
     * Links the proxy to its Realm and row and tracks whether construction has finished; null
     * until realm$injectObjectContext runs.
     */
    private ProxyState<CashDrawerShift> proxyState;
    /**
     * Built once at class load and returned by getExpectedObjectSchemaInfo, so all callers share
     * one instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Package-private; instances come from the context-setting sites in this file. proxyState is
     * assigned only in realm$injectObjectContext, so that method must have run before this body,
     * or this line throws NullPointerException. Marking construction finished switches every
     * setter from its construction-time branch to real row writes.
     */
    com_torvatra_pos_realmModels_CashDrawerShiftRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Already bound: keep the current state, so a second call cannot rebind the proxy to a
        // different row.
        if (this.proxyState != null) {
            return;
        }

        // BaseRealm.objectContext is a ThreadLocal, so the values read here are whatever the
        // current thread last set.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (CashDrawerShiftColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<CashDrawerShift>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Copied from the context; every context set in this file passes false, which makes the
        // setters ignore writes made while the object is under construction.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public Long realmGet$id() {
        // checkIfValid runs before any row access and throws when the Realm can't be used from
        // here, for example after it was closed.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.idIndex)) {
            return null;
        }
        return (Long) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(Long value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Validity is checked first, so a closed Realm reports that error instead of the
        // primary-key one.
        proxyState.getRealm$realm().checkIfValid();
        // Primary key cannot be changed after object was created.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public Long realmGet$device_id() {
        proxyState.getRealm$realm().checkIfValid();
        // device_id is required in the schema, so there is no null check; the primitive from
        // getLong is boxed to Long.
        return (Long) proxyState.getRow$realm().getLong(columnInfo.device_idIndex);
    }

    @Override
    public void realmSet$device_id(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'device_id' to null.");
            }
            // Writes through the Table with the row index so the trailing true can mark the value
            // as a default.
            row.getTable().setLong(columnInfo.device_idIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'device_id' to null.");
        }
        // After construction the write goes straight to the bound row, with no default flag.
        proxyState.getRow$realm().setLong(columnInfo.device_idIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public Long realmGet$merchant_id() {
        proxyState.getRealm$realm().checkIfValid();
        // Required column, read without a null check.
        return (Long) proxyState.getRow$realm().getLong(columnInfo.merchant_idIndex);
    }

    @Override
    public void realmSet$merchant_id(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'merchant_id' to null.");
            }
            row.getTable().setLong(columnInfo.merchant_idIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'merchant_id' to null.");
        }
        proxyState.getRow$realm().setLong(columnInfo.merchant_idIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public Long realmGet$employee_id() {
        proxyState.getRealm$realm().checkIfValid();
        // Required column; no null case is handled here.
        return (Long) proxyState.getRow$realm().getLong(columnInfo.employee_idIndex);
    }

    @Override
    public void realmSet$employee_id(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'employee_id' to null.");
            }
            row.getTable().setLong(columnInfo.employee_idIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'employee_id' to null.");
        }
        proxyState.getRow$realm().setLong(columnInfo.employee_idIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public Long realmGet$employee_shift_id() {
        proxyState.getRealm$realm().checkIfValid();
        // employee_shift_id is nullable and indexed; a null cell returns null rather than 0.
        if (proxyState.getRow$realm().isNull(columnInfo.employee_shift_idIndex)) {
            return null;
        }
        return (Long) proxyState.getRow$realm().getLong(columnInfo.employee_shift_idIndex);
    }

    @Override
    public void realmSet$employee_shift_id(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.employee_shift_idIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.employee_shift_idIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.employee_shift_idIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.employee_shift_idIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Long realmGet$cash_drawer_shift_id() {
        proxyState.getRealm$realm().checkIfValid();
        // Nullable column without an index; null cells return null.
        if (proxyState.getRow$realm().isNull(columnInfo.cash_drawer_shift_idIndex)) {
            return null;
        }
        return (Long) proxyState.getRow$realm().getLong(columnInfo.cash_drawer_shift_idIndex);
    }

    @Override
    public void realmSet$cash_drawer_shift_id(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.cash_drawer_shift_idIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.cash_drawer_shift_idIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cash_drawer_shift_idIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.cash_drawer_shift_idIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$shift_code() {
        proxyState.getRealm$realm().checkIfValid();
        // shift_code is a required, indexed string; getString returns the stored text with no null
        // check.
        return (String) proxyState.getRow$realm().getString(columnInfo.shift_codeIndex);
    }

    @Override
    public void realmSet$shift_code(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'shift_code' to null.");
            }
            row.getTable().setString(columnInfo.shift_codeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'shift_code' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.shift_codeIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public Float realmGet$starting_cash_amount() {
        proxyState.getRealm$realm().checkIfValid();
        // Nullable float; null means no amount is stored, which is different from a stored 0.0.
        if (proxyState.getRow$realm().isNull(columnInfo.starting_cash_amountIndex)) {
            return null;
        }
        return (Float) proxyState.getRow$realm().getFloat(columnInfo.starting_cash_amountIndex);
    }

    @Override
    public void realmSet$starting_cash_amount(Float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.starting_cash_amountIndex, row.getIndex(), true);
            } else {
                row.getTable().setFloat(columnInfo.starting_cash_amountIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.starting_cash_amountIndex);
        } else {
            proxyState.getRow$realm().setFloat(columnInfo.starting_cash_amountIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Float realmGet$closed_cash_amount() {
        proxyState.getRealm$realm().checkIfValid();
        // Nullable float, read the same way as starting_cash_amount.
        if (proxyState.getRow$realm().isNull(columnInfo.closed_cash_amountIndex)) {
            return null;
        }
        return (Float) proxyState.getRow$realm().getFloat(columnInfo.closed_cash_amountIndex);
    }

    @Override
    public void realmSet$closed_cash_amount(Float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.closed_cash_amountIndex, row.getIndex(), true);
            } else {
                row.getTable().setFloat(columnInfo.closed_cash_amountIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.closed_cash_amountIndex);
        } else {
            proxyState.getRow$realm().setFloat(columnInfo.closed_cash_amountIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$description() {
        proxyState.getRealm$realm().checkIfValid();
        // description is nullable, so the returned string may be null.
        return (String) proxyState.getRow$realm().getString(columnInfo.descriptionIndex);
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

    @Override
    @SuppressWarnings("cast")
    public String realmGet$opened_at() {
        proxyState.getRealm$realm().checkIfValid();
        // opened_at is stored as a required string, not a date; no parsing or format check happens
        // here.
        return (String) proxyState.getRow$realm().getString(columnInfo.opened_atIndex);
    }

    @Override
    public void realmSet$opened_at(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'opened_at' to null.");
            }
            row.getTable().setString(columnInfo.opened_atIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'opened_at' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.opened_atIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$closed_at() {
        proxyState.getRealm$realm().checkIfValid();
        // closed_at is a nullable string; a null cell comes back as null.
        return (String) proxyState.getRow$realm().getString(columnInfo.closed_atIndex);
    }

    @Override
    public void realmSet$closed_at(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.closed_atIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.closed_atIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.closed_atIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.closed_atIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Boolean realmGet$is_synced() {
        proxyState.getRealm$realm().checkIfValid();
        // is_synced is required, so the primitive result is boxed without a null check.
        return (Boolean) proxyState.getRow$realm().getBoolean(columnInfo.is_syncedIndex);
    }

    @Override
    public void realmSet$is_synced(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'is_synced' to null.");
            }
            row.getTable().setBoolean(columnInfo.is_syncedIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'is_synced' to null.");
        }
        proxyState.getRow$realm().setBoolean(columnInfo.is_syncedIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public Date realmGet$updated_at() {
        proxyState.getRealm$realm().checkIfValid();
        // updated_at is a nullable date column; null cells return null rather than a Date at the
        // epoch.
        if (proxyState.getRow$realm().isNull(columnInfo.updated_atIndex)) {
            return null;
        }
        return (Date) proxyState.getRow$realm().getDate(columnInfo.updated_atIndex);
    }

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
     * Describes the table this proxy expects: 14 persisted properties and 0 computed ones. The
     * boolean arguments are primary key, indexed and required, so id is a nullable indexed primary
     * key; device_id, merchant_id, employee_id and shift_code are indexed and required; opened_at
     * and is_synced are required without an index; employee_shift_id is indexed but nullable; the
     * rest are plain nullable columns. These flags must agree with the null handling of the
     * setters above.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("CashDrawerShift", 14, 0);
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, false);
        builder.addPersistedProperty("device_id", RealmFieldType.INTEGER, false, true, true);
        builder.addPersistedProperty("merchant_id", RealmFieldType.INTEGER, false, true, true);
        builder.addPersistedProperty("employee_id", RealmFieldType.INTEGER, false, true, true);
        builder.addPersistedProperty("employee_shift_id", RealmFieldType.INTEGER, false, true, false);
        builder.addPersistedProperty("cash_drawer_shift_id", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("shift_code", RealmFieldType.STRING, false, true, true);
        builder.addPersistedProperty("starting_cash_amount", RealmFieldType.FLOAT, false, false, false);
        builder.addPersistedProperty("closed_cash_amount", RealmFieldType.FLOAT, false, false, false);
        builder.addPersistedProperty("description", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("opened_at", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("closed_at", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("is_synced", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("updated_at", RealmFieldType.DATE, false, false, false);
        return builder.build();
    }

    /**
     * Returns the shared instance built at class load, not a fresh one per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a new CashDrawerShiftColumnInfo whose keys are resolved against the given schema.
     */
    public static CashDrawerShiftColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new CashDrawerShiftColumnInfo(schemaInfo);
    }

    /**
     * Name used for this model in schema lookups; the same string as INTERNAL_CLASS_NAME.
     */
    public static String getSimpleClassName() {
        return "CashDrawerShift";
    }

    /**
     * Exposes the internal class name as a constant; it matches getSimpleClassName and the name in
     * the schema description.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "CashDrawerShift";
    }

    @SuppressWarnings("cast")
    public static CashDrawerShift createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // No fields are excluded when a new object is created.
        final List<String> excludeFields = Collections.<String> emptyList();
        CashDrawerShift obj = null;
        if (update) {
            Table table = realm.getTable(CashDrawerShift.class);
            // Column info comes from this Realm's schema, so the key addresses the id column of
            // this table.
            long pkColumnKey = ((CashDrawerShiftColumnInfo) realm.getSchema().getColumnInfo(CashDrawerShift.class)).idIndex;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is true both for an explicit null and for a missing key, so a JSON
            // object without id searches for the row whose id is null.
            if (json.isNull("id")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstLong(pkColumnKey, json.getLong("id"));
            }
            // A match binds a proxy to the existing row; the context is cleared in finally so a
            // failed construction cannot leave it set for the next object on this thread.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(CashDrawerShift.class), false, Collections.<String> emptyList());
                    // The constructor reads the context set on the line above and binds to the
                    // found row.
                    obj = new io.realm.com_torvatra_pos_realmModels_CashDrawerShiftRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Unlike the lookup above, creation separates a missing id key, which throws, from an
            // explicit null, which creates the row with a null primary key.
            if (!json.has("id")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            } else {
                if (json.isNull("id")) {
                    obj = realm.createObjectInternal(CashDrawerShift.class, null, true, excludeFields);
                } else {
                    // getLong also converts a numeric string such as "42"; a value that isn't a
                    // number throws JSONException.
                    obj = realm.createObjectInternal(CashDrawerShift.class, json.getLong("id"), true, excludeFields);
                }
            }
        }

        // New and existing rows alike are now written through the proxy's setters, so the null
        // rules of those setters apply to every key below.
        final com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface objProxy = (com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface) obj;
        // Explicit nulls are passed on: for a required column such as device_id the setter throws
        // IllegalArgumentException, for a nullable one the cell is cleared.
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
        if (json.has("employee_id")) {
            if (json.isNull("employee_id")) {
                objProxy.realmSet$employee_id(null);
            } else {
                objProxy.realmSet$employee_id((long) json.getLong("employee_id"));
            }
        }
        if (json.has("employee_shift_id")) {
            if (json.isNull("employee_shift_id")) {
                objProxy.realmSet$employee_shift_id(null);
            } else {
                objProxy.realmSet$employee_shift_id((long) json.getLong("employee_shift_id"));
            }
        }
        if (json.has("cash_drawer_shift_id")) {
            if (json.isNull("cash_drawer_shift_id")) {
                objProxy.realmSet$cash_drawer_shift_id(null);
            } else {
                objProxy.realmSet$cash_drawer_shift_id((long) json.getLong("cash_drawer_shift_id"));
            }
        }
        if (json.has("shift_code")) {
            if (json.isNull("shift_code")) {
                // shift_code is required, so an explicit null throws here; fields set earlier in
                // this method stay written in the open transaction.
                objProxy.realmSet$shift_code(null);
            } else {
                objProxy.realmSet$shift_code((String) json.getString("shift_code"));
            }
        }
        if (json.has("starting_cash_amount")) {
            if (json.isNull("starting_cash_amount")) {
                objProxy.realmSet$starting_cash_amount(null);
            } else {
                // JSON numbers are read as double and narrowed to float, so 0.1 is stored as the
                // nearest float, about 0.100000001.
                objProxy.realmSet$starting_cash_amount((float) json.getDouble("starting_cash_amount"));
            }
        }
        if (json.has("closed_cash_amount")) {
            if (json.isNull("closed_cash_amount")) {
                objProxy.realmSet$closed_cash_amount(null);
            } else {
                objProxy.realmSet$closed_cash_amount((float) json.getDouble("closed_cash_amount"));
            }
        }
        if (json.has("description")) {
            if (json.isNull("description")) {
                objProxy.realmSet$description(null);
            } else {
                objProxy.realmSet$description((String) json.getString("description"));
            }
        }
        if (json.has("opened_at")) {
            if (json.isNull("opened_at")) {
                // opened_at is required, so an explicit null here throws.
                objProxy.realmSet$opened_at(null);
            } else {
                objProxy.realmSet$opened_at((String) json.getString("opened_at"));
            }
        }
        if (json.has("closed_at")) {
            if (json.isNull("closed_at")) {
                objProxy.realmSet$closed_at(null);
            } else {
                objProxy.realmSet$closed_at((String) json.getString("closed_at"));
            }
        }
        if (json.has("is_synced")) {
            if (json.isNull("is_synced")) {
                // is_synced is required, so an explicit null here throws.
                objProxy.realmSet$is_synced(null);
            } else {
                // getBoolean also accepts the strings "true" and "false" in any case; other values
                // throw JSONException.
                objProxy.realmSet$is_synced((boolean) json.getBoolean("is_synced"));
            }
        }
        if (json.has("updated_at")) {
            if (json.isNull("updated_at")) {
                objProxy.realmSet$updated_at(null);
            } else {
                // A string is parsed by JsonUtils.stringToDate; any other value is read as a long
                // count of milliseconds since the epoch, so 1000 gives one second after it.
                Object timestamp = json.get("updated_at");
                if (timestamp instanceof String) {
                    objProxy.realmSet$updated_at(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$updated_at(new Date(json.getLong("updated_at")));
                }
            }
        }
        // Returns the proxy bound to the written row, whether it was found or created.
        return obj;
    }

    @SuppressWarnings("cast")
    public static CashDrawerShift createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        // A plain model object, not a proxy: the setters called below belong to CashDrawerShift,
        // so the proxy setters' row writes and primary-key check are not involved at this stage.
        final CashDrawerShift obj = new CashDrawerShift();
        final com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface objProxy = (com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface) obj;
        // The reader must be positioned at the start of an object, or beginObject throws
        // IllegalStateException.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // Each branch peeks first because the typed readers such as nextLong throw on a
                // JSON null; a null is consumed with skipValue and stored as null.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$id((long) reader.nextLong());
                } else {
                    // skipValue consumes the null token so the reader moves on to the next name.
                    reader.skipValue();
                    objProxy.realmSet$id(null);
                }
                // Set even for an explicit null, so a null id passes the check below and the
                // object is copied with a null primary key.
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
            } else if (name.equals("employee_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$employee_id((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$employee_id(null);
                }
            } else if (name.equals("employee_shift_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$employee_shift_id((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$employee_shift_id(null);
                }
            } else if (name.equals("cash_drawer_shift_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$cash_drawer_shift_id((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$cash_drawer_shift_id(null);
                }
            } else if (name.equals("shift_code")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$shift_code((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$shift_code(null);
                }
            } else if (name.equals("starting_cash_amount")) {
                if (reader.peek() != JsonToken.NULL) {
                    // Read as double and narrowed to float, as in createOrUpdateUsingJsonObject.
                    objProxy.realmSet$starting_cash_amount((float) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$starting_cash_amount(null);
                }
            } else if (name.equals("closed_cash_amount")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$closed_cash_amount((float) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$closed_cash_amount(null);
                }
            } else if (name.equals("description")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$description((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$description(null);
                }
            } else if (name.equals("opened_at")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$opened_at((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$opened_at(null);
                }
            } else if (name.equals("closed_at")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$closed_at((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$closed_at(null);
                }
            } else if (name.equals("is_synced")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$is_synced((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$is_synced(null);
                }
            } else if (name.equals("updated_at")) {
                // Three forms are accepted: null clears the date, a number is epoch milliseconds,
                // and anything else is read as a string and parsed by JsonUtils.stringToDate.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$updated_at(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // Only timestamps of 0 or more are stored; -1 or any smaller number is
                    // consumed but leaves updated_at unchanged, so 0 gives the epoch and -5 is
                    // dropped.
                    if (timestamp > -1) {
                        objProxy.realmSet$updated_at(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$updated_at(JsonUtils.stringToDate(reader.nextString()));
                }
            } else {
                // Unknown keys, nested objects and arrays included, are consumed without effect so
                // reading continues at the next name.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked after endObject, so the reader is already past this object when the exception is
        // thrown.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // copyToRealm creates the managed row from the in-memory values and returns the managed
        // object.
        return realm.copyToRealm(obj);
    }

    /**
     * Binds a new proxy to an existing row: the context is set just before construction so
     * realm$injectObjectContext can read it. Defaults are not accepted, so nothing assigned during
     * construction reaches the row.
     */
    private static com_torvatra_pos_realmModels_CashDrawerShiftRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(CashDrawerShift.class), false, Collections.<String>emptyList());
        io.realm.com_torvatra_pos_realmModels_CashDrawerShiftRealmProxy obj = new io.realm.com_torvatra_pos_realmModels_CashDrawerShiftRealmProxy();
        // Cleared right after so the next object created on this thread does not pick up this row.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed object for the given one, copying or updating as needed. A proxy already
     * managed by a Realm at the same path comes back unchanged; one from a Realm on another thread
     * is rejected. Results are cached per source object, so the same input maps to one managed
     * object within a single call tree.
     */
    public static CashDrawerShift copyOrUpdate(Realm realm, CashDrawerShiftColumnInfo columnInfo, CashDrawerShift object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            final RealmObjectProxy cachedRealmObjectProxy = (RealmObjectProxy) object;
            // A proxy with no Realm falls through to the copy logic like a plain object.
            if (cachedRealmObjectProxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = cachedRealmObjectProxy.realmGet$proxyState().getRealm$realm();
                // Managed objects can't cross threads; this throws even when both Realms use the
                // same path.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    // Already managed in this Realm file: returned without touching the cache or
                    // the row, so the update flag has no effect on it.
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache is keyed by the source object; a hit returns the object already produced for
        // it during this operation.
        Object cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (CashDrawerShift) cachedRealmObject;
        }

        CashDrawerShift realmObject = null;
        boolean canUpdate = update;
        // The id is searched only when an update was requested; without a match the call falls
        // back to copy, so copyOrUpdate can insert as well as update.
        if (canUpdate) {
            Table table = realm.getTable(CashDrawerShift.class);
            long pkColumnKey = columnInfo.idIndex;
            long rowIndex = Table.NO_MATCH;
            // Read through the interface so plain objects and proxies alike give their id.
            Object value = ((com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface) object).realmGet$id();
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstLong(pkColumnKey, ((com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface) object).realmGet$id());
            }
            if (rowIndex == Table.NO_MATCH) {
                // Flipping canUpdate here is what routes the final return to copy.
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_torvatra_pos_realmModels_CashDrawerShiftRealmProxy();
                    // Cached before update runs, so later visits of the same source get this
                    // proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // update overwrites the matched row with every field of object; copy creates a new row.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row holding all 14 values of newObject and returns a proxy bound to it. A
     * cache hit returns the earlier copy, so one source never yields two rows within the same call
     * tree.
     */
    public static CashDrawerShift copy(Realm realm, CashDrawerShiftColumnInfo columnInfo, CashDrawerShift newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Object cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CashDrawerShift) cachedRealmObject;
        }

        com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface realmObjectSource = (com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface) newObject;

        Table table = realm.getTable(CashDrawerShift.class);
        // The builder collects values by column key and writes them together when createNewObject
        // runs; flags are forwarded unchanged.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.addInteger(columnInfo.device_idIndex, realmObjectSource.realmGet$device_id());
        builder.addInteger(columnInfo.merchant_idIndex, realmObjectSource.realmGet$merchant_id());
        builder.addInteger(columnInfo.employee_idIndex, realmObjectSource.realmGet$employee_id());
        builder.addInteger(columnInfo.employee_shift_idIndex, realmObjectSource.realmGet$employee_shift_id());
        builder.addInteger(columnInfo.cash_drawer_shift_idIndex, realmObjectSource.realmGet$cash_drawer_shift_id());
        builder.addString(columnInfo.shift_codeIndex, realmObjectSource.realmGet$shift_code());
        builder.addFloat(columnInfo.starting_cash_amountIndex, realmObjectSource.realmGet$starting_cash_amount());
        builder.addFloat(columnInfo.closed_cash_amountIndex, realmObjectSource.realmGet$closed_cash_amount());
        builder.addString(columnInfo.descriptionIndex, realmObjectSource.realmGet$description());
        builder.addString(columnInfo.opened_atIndex, realmObjectSource.realmGet$opened_at());
        builder.addString(columnInfo.closed_atIndex, realmObjectSource.realmGet$closed_at());
        builder.addBoolean(columnInfo.is_syncedIndex, realmObjectSource.realmGet$is_synced());
        builder.addDate(columnInfo.updated_atIndex, realmObjectSource.realmGet$updated_at());

        // Create the underlying object and cache it
        Row row = builder.createNewObject();
        // The row is wrapped in a proxy and recorded, so later lookups of newObject in the cache
        // return this copy.
        CashDrawerShift realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, (RealmObjectProxy) realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Writes one object straight into the table by native calls and returns its row index, without
     * building a proxy. A managed object from a Realm at the same path is not rewritten; its own
     * row index is returned. An id already in the table makes throwDuplicatePrimaryKeyException
     * throw, so insert never overwrites a row.
     */
    public static long insert(Realm realm, CashDrawerShift object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectWithRealm = (RealmObjectProxy) object;
            // A proxy without a Realm, or from a Realm at another path, is inserted like a plain
            // object.
            if (objectWithRealm.realmGet$proxyState().getRealm$realm() != null && objectWithRealm.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectWithRealm.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(CashDrawerShift.class);
        long tableNativePtr = table.getNativePtr();
        CashDrawerShiftColumnInfo columnInfo = (CashDrawerShiftColumnInfo) realm.getSchema().getColumnInfo(CashDrawerShift.class);
        long pkColumnKey = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface) object).realmGet$id();
        // Null ids are searched with nativeFindFirstNull because an integer search can't express
        // null.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface) object).realmGet$id());
        }
        // Only an unused id gets a new row; createRowWithPrimaryKey sets the id as part of
        // creating it.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface) object).realmGet$id());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Records source to row index in the caller's map before the other fields are written.
        cache.put(object, rowIndex);
        // Null values are skipped rather than written, so the new row keeps what the table holds
        // for an untouched cell. The trailing false marks each write as an explicit value, not a
        // default.
        Long realmGet$device_id = ((com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface) object).realmGet$device_id();
        if (realmGet$device_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.device_idIndex, rowIndex, realmGet$device_id, false);
        }
        Long realmGet$merchant_id = ((com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface) object).realmGet$merchant_id();
        if (realmGet$merchant_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.merchant_idIndex, rowIndex, realmGet$merchant_id, false);
        }
        Long realmGet$employee_id = ((com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface) object).realmGet$employee_id();
        if (realmGet$employee_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.employee_idIndex, rowIndex, realmGet$employee_id, false);
        }
        Long realmGet$employee_shift_id = ((com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface) object).realmGet$employee_shift_id();
        if (realmGet$employee_shift_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.employee_shift_idIndex, rowIndex, realmGet$employee_shift_id, false);
        }
        Long realmGet$cash_drawer_shift_id = ((com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface) object).realmGet$cash_drawer_shift_id();
        if (realmGet$cash_drawer_shift_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.cash_drawer_shift_idIndex, rowIndex, realmGet$cash_drawer_shift_id, false);
        }
        String realmGet$shift_code = ((com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface) object).realmGet$shift_code();
        if (realmGet$shift_code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shift_codeIndex, rowIndex, realmGet$shift_code, false);
        }
        Float realmGet$starting_cash_amount = ((com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface) object).realmGet$starting_cash_amount();
        if (realmGet$starting_cash_amount != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.starting_cash_amountIndex, rowIndex, realmGet$starting_cash_amount, false);
        }
        Float realmGet$closed_cash_amount = ((com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface) object).realmGet$closed_cash_amount();
        if (realmGet$closed_cash_amount != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.closed_cash_amountIndex, rowIndex, realmGet$closed_cash_amount, false);
        }
        String realmGet$description = ((com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface) object).realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
        }
        String realmGet$opened_at = ((com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface) object).realmGet$opened_at();
        if (realmGet$opened_at != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.opened_atIndex, rowIndex, realmGet$opened_at, false);
        }
        String realmGet$closed_at = ((com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface) object).realmGet$closed_at();
        if (realmGet$closed_at != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.closed_atIndex, rowIndex, realmGet$closed_at, false);
        }
        Boolean realmGet$is_synced = ((com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface) object).realmGet$is_synced();
        if (realmGet$is_synced != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.is_syncedIndex, rowIndex, realmGet$is_synced, false);
        }
        Date realmGet$updated_at = ((com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface) object).realmGet$updated_at();
        if (realmGet$updated_at != null) {
            // Dates are stored as milliseconds from getTime, so a Date of 1500 ms is written as
            // 1500.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.updated_atIndex, rowIndex, realmGet$updated_at.getTime(), false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert, with the table, native pointer and column info fetched once for all
     * objects. Objects already in cache are skipped, so a repeated element is written once, and a
     * same-path managed object is only recorded with its own row index. An element whose id is
     * already in the table throws, which ends the loop with the earlier elements already written.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(CashDrawerShift.class);
        long tableNativePtr = table.getNativePtr();
        CashDrawerShiftColumnInfo columnInfo = (CashDrawerShiftColumnInfo) realm.getSchema().getColumnInfo(CashDrawerShift.class);
        long pkColumnKey = columnInfo.idIndex;
        CashDrawerShift object = null;
        while (objects.hasNext()) {
            // Each element must be a CashDrawerShift, or the cast throws ClassCastException.
            object = (CashDrawerShift) objects.next();
            // containsKey skips anything already written through this same map, in this batch or
            // before it.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy) {
                RealmObjectProxy objectWithRealm = (RealmObjectProxy) object;
                if (objectWithRealm.realmGet$proxyState().getRealm$realm() != null && objectWithRealm.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Same-path managed objects are recorded, not rewritten.
                    cache.put(object, objectWithRealm.realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface) object).realmGet$id();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface) object).realmGet$id());
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface) object).realmGet$id());
            } else {
                // Throws, so rows written for earlier elements stay and the rest of the iterator
                // is not visited.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Long realmGet$device_id = ((com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface) object).realmGet$device_id();
            if (realmGet$device_id != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.device_idIndex, rowIndex, realmGet$device_id, false);
            }
            Long realmGet$merchant_id = ((com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface) object).realmGet$merchant_id();
            if (realmGet$merchant_id != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.merchant_idIndex, rowIndex, realmGet$merchant_id, false);
            }
            Long realmGet$employee_id = ((com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface) object).realmGet$employee_id();
            if (realmGet$employee_id != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.employee_idIndex, rowIndex, realmGet$employee_id, false);
            }
            Long realmGet$employee_shift_id = ((com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface) object).realmGet$employee_shift_id();
            if (realmGet$employee_shift_id != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.employee_shift_idIndex, rowIndex, realmGet$employee_shift_id, false);
            }
            Long realmGet$cash_drawer_shift_id = ((com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface) object).realmGet$cash_drawer_shift_id();
            if (realmGet$cash_drawer_shift_id != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.cash_drawer_shift_idIndex, rowIndex, realmGet$cash_drawer_shift_id, false);
            }
            String realmGet$shift_code = ((com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface) object).realmGet$shift_code();
            if (realmGet$shift_code != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.shift_codeIndex, rowIndex, realmGet$shift_code, false);
            }
            Float realmGet$starting_cash_amount = ((com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface) object).realmGet$starting_cash_amount();
            if (realmGet$starting_cash_amount != null) {
                Table.nativeSetFloat(tableNativePtr, columnInfo.starting_cash_amountIndex, rowIndex, realmGet$starting_cash_amount, false);
            }
            Float realmGet$closed_cash_amount = ((com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface) object).realmGet$closed_cash_amount();
            if (realmGet$closed_cash_amount != null) {
                Table.nativeSetFloat(tableNativePtr, columnInfo.closed_cash_amountIndex, rowIndex, realmGet$closed_cash_amount, false);
            }
            String realmGet$description = ((com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface) object).realmGet$description();
            if (realmGet$description != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
            }
            String realmGet$opened_at = ((com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface) object).realmGet$opened_at();
            if (realmGet$opened_at != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.opened_atIndex, rowIndex, realmGet$opened_at, false);
            }
            String realmGet$closed_at = ((com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface) object).realmGet$closed_at();
            if (realmGet$closed_at != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.closed_atIndex, rowIndex, realmGet$closed_at, false);
            }
            Boolean realmGet$is_synced = ((com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface) object).realmGet$is_synced();
            if (realmGet$is_synced != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.is_syncedIndex, rowIndex, realmGet$is_synced, false);
            }
            Date realmGet$updated_at = ((com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface) object).realmGet$updated_at();
            if (realmGet$updated_at != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.updated_atIndex, rowIndex, realmGet$updated_at.getTime(), false);
            }
        }
    }

    /**
     * Like insert, but a matching id reuses the existing row instead of throwing, and every field
     * is written, nulls included, so the row ends up with the source's values rather than a mix.
     * Returns the row index.
     */
    public static long insertOrUpdate(Realm realm, CashDrawerShift object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectWithRealm = (RealmObjectProxy) object;
            if (objectWithRealm.realmGet$proxyState().getRealm$realm() != null && objectWithRealm.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectWithRealm.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(CashDrawerShift.class);
        long tableNativePtr = table.getNativePtr();
        CashDrawerShiftColumnInfo columnInfo = (CashDrawerShiftColumnInfo) realm.getSchema().getColumnInfo(CashDrawerShift.class);
        long pkColumnKey = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface) object).realmGet$id());
        }
        // No match creates the row with this id; a match leaves rowIndex pointing at the existing
        // row.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface) object).realmGet$id());
        }
        cache.put(object, rowIndex);
        Long realmGet$device_id = ((com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface) object).realmGet$device_id();
        if (realmGet$device_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.device_idIndex, rowIndex, realmGet$device_id, false);
        } else {
            // Null is written explicitly so a value left on an existing row does not survive the
            // update.
            Table.nativeSetNull(tableNativePtr, columnInfo.device_idIndex, rowIndex, false);
        }
        Long realmGet$merchant_id = ((com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface) object).realmGet$merchant_id();
        if (realmGet$merchant_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.merchant_idIndex, rowIndex, realmGet$merchant_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.merchant_idIndex, rowIndex, false);
        }
        Long realmGet$employee_id = ((com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface) object).realmGet$employee_id();
        if (realmGet$employee_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.employee_idIndex, rowIndex, realmGet$employee_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.employee_idIndex, rowIndex, false);
        }
        Long realmGet$employee_shift_id = ((com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface) object).realmGet$employee_shift_id();
        if (realmGet$employee_shift_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.employee_shift_idIndex, rowIndex, realmGet$employee_shift_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.employee_shift_idIndex, rowIndex, false);
        }
        Long realmGet$cash_drawer_shift_id = ((com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface) object).realmGet$cash_drawer_shift_id();
        if (realmGet$cash_drawer_shift_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.cash_drawer_shift_idIndex, rowIndex, realmGet$cash_drawer_shift_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cash_drawer_shift_idIndex, rowIndex, false);
        }
        String realmGet$shift_code = ((com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface) object).realmGet$shift_code();
        if (realmGet$shift_code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shift_codeIndex, rowIndex, realmGet$shift_code, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.shift_codeIndex, rowIndex, false);
        }
        Float realmGet$starting_cash_amount = ((com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface) object).realmGet$starting_cash_amount();
        if (realmGet$starting_cash_amount != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.starting_cash_amountIndex, rowIndex, realmGet$starting_cash_amount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.starting_cash_amountIndex, rowIndex, false);
        }
        Float realmGet$closed_cash_amount = ((com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface) object).realmGet$closed_cash_amount();
        if (realmGet$closed_cash_amount != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.closed_cash_amountIndex, rowIndex, realmGet$closed_cash_amount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.closed_cash_amountIndex, rowIndex, false);
        }
        String realmGet$description = ((com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface) object).realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
        }
        String realmGet$opened_at = ((com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface) object).realmGet$opened_at();
        if (realmGet$opened_at != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.opened_atIndex, rowIndex, realmGet$opened_at, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.opened_atIndex, rowIndex, false);
        }
        String realmGet$closed_at = ((com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface) object).realmGet$closed_at();
        if (realmGet$closed_at != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.closed_atIndex, rowIndex, realmGet$closed_at, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.closed_atIndex, rowIndex, false);
        }
        Boolean realmGet$is_synced = ((com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface) object).realmGet$is_synced();
        if (realmGet$is_synced != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.is_syncedIndex, rowIndex, realmGet$is_synced, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.is_syncedIndex, rowIndex, false);
        }
        Date realmGet$updated_at = ((com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface) object).realmGet$updated_at();
        if (realmGet$updated_at != null) {
            // Milliseconds from getTime, as in insert.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.updated_atIndex, rowIndex, realmGet$updated_at.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.updated_atIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate: shared lookups are done once, cached or same-path managed
     * objects are skipped, and each remaining object either rewrites the row with its id or
     * creates one. Two elements with the same id both write to that row, so the later one's values
     * are kept.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(CashDrawerShift.class);
        long tableNativePtr = table.getNativePtr();
        CashDrawerShiftColumnInfo columnInfo = (CashDrawerShiftColumnInfo) realm.getSchema().getColumnInfo(CashDrawerShift.class);
        long pkColumnKey = columnInfo.idIndex;
        CashDrawerShift object = null;
        while (objects.hasNext()) {
            object = (CashDrawerShift) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy) {
                RealmObjectProxy objectWithRealm = (RealmObjectProxy) object;
                if (objectWithRealm.realmGet$proxyState().getRealm$realm() != null && objectWithRealm.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, objectWithRealm.realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface) object).realmGet$id();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface) object).realmGet$id());
            }
            // Unlike the batch insert, a found row is reused, so no duplicate error arises here.
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface) object).realmGet$id());
            }
            cache.put(object, rowIndex);
            Long realmGet$device_id = ((com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface) object).realmGet$device_id();
            if (realmGet$device_id != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.device_idIndex, rowIndex, realmGet$device_id, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.device_idIndex, rowIndex, false);
            }
            Long realmGet$merchant_id = ((com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface) object).realmGet$merchant_id();
            if (realmGet$merchant_id != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.merchant_idIndex, rowIndex, realmGet$merchant_id, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.merchant_idIndex, rowIndex, false);
            }
            Long realmGet$employee_id = ((com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface) object).realmGet$employee_id();
            if (realmGet$employee_id != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.employee_idIndex, rowIndex, realmGet$employee_id, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.employee_idIndex, rowIndex, false);
            }
            Long realmGet$employee_shift_id = ((com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface) object).realmGet$employee_shift_id();
            if (realmGet$employee_shift_id != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.employee_shift_idIndex, rowIndex, realmGet$employee_shift_id, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.employee_shift_idIndex, rowIndex, false);
            }
            Long realmGet$cash_drawer_shift_id = ((com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface) object).realmGet$cash_drawer_shift_id();
            if (realmGet$cash_drawer_shift_id != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.cash_drawer_shift_idIndex, rowIndex, realmGet$cash_drawer_shift_id, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.cash_drawer_shift_idIndex, rowIndex, false);
            }
            String realmGet$shift_code = ((com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface) object).realmGet$shift_code();
            if (realmGet$shift_code != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.shift_codeIndex, rowIndex, realmGet$shift_code, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.shift_codeIndex, rowIndex, false);
            }
            Float realmGet$starting_cash_amount = ((com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface) object).realmGet$starting_cash_amount();
            if (realmGet$starting_cash_amount != null) {
                Table.nativeSetFloat(tableNativePtr, columnInfo.starting_cash_amountIndex, rowIndex, realmGet$starting_cash_amount, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.starting_cash_amountIndex, rowIndex, false);
            }
            Float realmGet$closed_cash_amount = ((com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface) object).realmGet$closed_cash_amount();
            if (realmGet$closed_cash_amount != null) {
                Table.nativeSetFloat(tableNativePtr, columnInfo.closed_cash_amountIndex, rowIndex, realmGet$closed_cash_amount, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.closed_cash_amountIndex, rowIndex, false);
            }
            String realmGet$description = ((com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface) object).realmGet$description();
            if (realmGet$description != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
            }
            String realmGet$opened_at = ((com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface) object).realmGet$opened_at();
            if (realmGet$opened_at != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.opened_atIndex, rowIndex, realmGet$opened_at, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.opened_atIndex, rowIndex, false);
            }
            String realmGet$closed_at = ((com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface) object).realmGet$closed_at();
            if (realmGet$closed_at != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.closed_atIndex, rowIndex, realmGet$closed_at, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.closed_atIndex, rowIndex, false);
            }
            Boolean realmGet$is_synced = ((com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface) object).realmGet$is_synced();
            if (realmGet$is_synced != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.is_syncedIndex, rowIndex, realmGet$is_synced, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.is_syncedIndex, rowIndex, false);
            }
            Date realmGet$updated_at = ((com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface) object).realmGet$updated_at();
            if (realmGet$updated_at != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.updated_atIndex, rowIndex, realmGet$updated_at.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.updated_atIndex, rowIndex, false);
            }
        }
    }

    /**
     * Produces an unmanaged CashDrawerShift holding the current values of realmObject; null input,
     * or a depth beyond maxDepth, gives null. The cache maps each source to its copy and the
     * smallest depth it was copied at, so with maxDepth 2 a call at depth 3 returns null, and a
     * source first copied at depth 2 and reached again at depth 1 is refilled with its minDepth
     * set to 1.
     */
    public static CashDrawerShift createDetachedCopy(CashDrawerShift realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        CashDrawerShift unmanagedObject;
        // First visit: record the new copy with the current depth before filling it.
        if (cachedObject == null) {
            unmanagedObject = new CashDrawerShift();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Reached again at the same or a greater depth: the existing copy is returned as
                // is.
                return (CashDrawerShift)cachedObject.object;
            }
            // Reached at a shallower depth than before: the same instance is refilled and minDepth
            // lowered, so references handed out earlier stay valid.
            unmanagedObject = (CashDrawerShift)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface unmanagedCopy = (com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface) unmanagedObject;
        com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface realmSource = (com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface) realmObject;
        // The copy is a plain CashDrawerShift, not this proxy, so this call is not subject to the
        // proxy's primary-key check.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$device_id(realmSource.realmGet$device_id());
        unmanagedCopy.realmSet$merchant_id(realmSource.realmGet$merchant_id());
        unmanagedCopy.realmSet$employee_id(realmSource.realmGet$employee_id());
        unmanagedCopy.realmSet$employee_shift_id(realmSource.realmGet$employee_shift_id());
        unmanagedCopy.realmSet$cash_drawer_shift_id(realmSource.realmGet$cash_drawer_shift_id());
        unmanagedCopy.realmSet$shift_code(realmSource.realmGet$shift_code());
        unmanagedCopy.realmSet$starting_cash_amount(realmSource.realmGet$starting_cash_amount());
        unmanagedCopy.realmSet$closed_cash_amount(realmSource.realmGet$closed_cash_amount());
        unmanagedCopy.realmSet$description(realmSource.realmGet$description());
        unmanagedCopy.realmSet$opened_at(realmSource.realmGet$opened_at());
        unmanagedCopy.realmSet$closed_at(realmSource.realmGet$closed_at());
        unmanagedCopy.realmSet$is_synced(realmSource.realmGet$is_synced());
        unmanagedCopy.realmSet$updated_at(realmSource.realmGet$updated_at());

        return unmanagedObject;
    }

    /**
     * Writes every field of newObject onto the existing object behind realmObject, which
     * copyOrUpdate found by id, and returns realmObject itself. All 14 values are added, nulls
     * included, and flags are forwarded to the builder.
     */
    static CashDrawerShift update(Realm realm, CashDrawerShiftColumnInfo columnInfo, CashDrawerShift realmObject, CashDrawerShift newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface realmObjectTarget = (com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface) realmObject;
        com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface realmObjectSource = (com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface) newObject;
        Table table = realm.getTable(CashDrawerShift.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        // The id goes in with the other values; it equals the row's id because copyOrUpdate
        // matched on it.
        builder.addInteger(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.addInteger(columnInfo.device_idIndex, realmObjectSource.realmGet$device_id());
        builder.addInteger(columnInfo.merchant_idIndex, realmObjectSource.realmGet$merchant_id());
        builder.addInteger(columnInfo.employee_idIndex, realmObjectSource.realmGet$employee_id());
        builder.addInteger(columnInfo.employee_shift_idIndex, realmObjectSource.realmGet$employee_shift_id());
        builder.addInteger(columnInfo.cash_drawer_shift_idIndex, realmObjectSource.realmGet$cash_drawer_shift_id());
        builder.addString(columnInfo.shift_codeIndex, realmObjectSource.realmGet$shift_code());
        builder.addFloat(columnInfo.starting_cash_amountIndex, realmObjectSource.realmGet$starting_cash_amount());
        builder.addFloat(columnInfo.closed_cash_amountIndex, realmObjectSource.realmGet$closed_cash_amount());
        builder.addString(columnInfo.descriptionIndex, realmObjectSource.realmGet$description());
        builder.addString(columnInfo.opened_atIndex, realmObjectSource.realmGet$opened_at());
        builder.addString(columnInfo.closed_atIndex, realmObjectSource.realmGet$closed_at());
        builder.addBoolean(columnInfo.is_syncedIndex, realmObjectSource.realmGet$is_synced());
        builder.addDate(columnInfo.updated_atIndex, realmObjectSource.realmGet$updated_at());
        // Applies all values added above to the existing object in one step.
        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("CashDrawerShift = proxy[");
        stringBuilder.append("{id:");
        // Nullable fields print the text null through an explicit fallback; required ones are
        // appended directly.
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{device_id:");
        stringBuilder.append(realmGet$device_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{merchant_id:");
        stringBuilder.append(realmGet$merchant_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{employee_id:");
        stringBuilder.append(realmGet$employee_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{employee_shift_id:");
        stringBuilder.append(realmGet$employee_shift_id() != null ? realmGet$employee_shift_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cash_drawer_shift_id:");
        stringBuilder.append(realmGet$cash_drawer_shift_id() != null ? realmGet$cash_drawer_shift_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{shift_code:");
        stringBuilder.append(realmGet$shift_code());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{starting_cash_amount:");
        stringBuilder.append(realmGet$starting_cash_amount() != null ? realmGet$starting_cash_amount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{closed_cash_amount:");
        stringBuilder.append(realmGet$closed_cash_amount() != null ? realmGet$closed_cash_amount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(realmGet$description() != null ? realmGet$description() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{opened_at:");
        stringBuilder.append(realmGet$opened_at());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{closed_at:");
        stringBuilder.append(realmGet$closed_at() != null ? realmGet$closed_at() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_synced:");
        stringBuilder.append(realmGet$is_synced());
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
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Unsigned shift moves the high half down without sign extension before the xor folds it
        // into the low half.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass comparison, not instanceof, keeps equals symmetric between this proxy and any
        // other class.
        if (o == null || getClass() != o.getClass()) return false;

        com_torvatra_pos_realmModels_CashDrawerShiftRealmProxy aCashDrawerShift = (com_torvatra_pos_realmModels_CashDrawerShiftRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aCashDrawerShift.proxyState.getRealm$realm().getPath();
        // Paths are compared null-safely: two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aCashDrawerShift.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same Realm file and table: the row index alone decides.
        if (proxyState.getRow$realm().getIndex() != aCashDrawerShift.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
