/*
 * Backs the OrderItem model with a row in a Realm table, so field reads and writes go to the
 * database row held in proxyState rather than to Java fields. OrderItemColumnInfo resolves the 31
 * column indices for one schema, and each realmGet$/realmSet$ pair uses those indices on the
 * current row; setters act differently while the proxy is still being constructed. Static helpers
 * bring data in from a JSONObject, a streaming JsonReader, an unmanaged OrderItem (copyOrUpdate
 * and copy through OsObjectBuilder), or write directly to native columns (insert, insertOrUpdate),
 * each sharing a per-call cache so one source object maps to one row. createDetachedCopy does the
 * reverse and builds a plain OrderItem, and equals and hashCode compare the Realm path, table name
 * and row index, not field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.torvatra.pos.realmModels.OrderItem;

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
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/** Proxy class for realm object {@link com.torvatra.pos.realmModels.OrderItem}. */
@SuppressWarnings("all")
public class com_torvatra_pos_realmModels_OrderItemRealmProxy extends OrderItem
    implements RealmObjectProxy,
        com_torvatra_pos_realmModels_OrderItemRealmProxyInterface {

  /**
   * Maps each persisted OrderItem property to its column index in the table of one open schema.
   * One instance is made per schema through createColumnInfo, and proxies receive it through the
   * object context, so the same index values are shared by every proxy of that schema.
   */
  static final class OrderItemColumnInfo extends ColumnInfo {
    /**
     * Each ...Index field holds the column index that addColumnDetails found for the property of
     * the same name. The getters, setters, OsObjectBuilder calls and native insert calls all take
     * their column from these fields, so a property missing here cannot be read or written.
     */
    long device_idIndex;
    long merchant_idIndex;
    long employee_idIndex;
    long employee_shift_idIndex;
    long order_idIndex;
    long item_idIndex;
    long category_idIndex;
    long variation_idIndex;
    long inventory_idIndex;
    long batch_idIndex;
    long price_category_idIndex;
    long item_codeIndex;
    long item_nameIndex;
    long variation_nameIndex;
    long alternate_nameIndex;
    long unit_measure_typeIndex;
    long priceIndex;
    long sub_totalIndex;
    long quantityIndex;
    long itemization_typeIndex;
    long groupsIndex;
    long notesIndex;
    long taxIndex;
    long tax_typeIndex;
    long taxesIndex;
    long discountIndex;
    long discounted_amountIndex;
    long discounted_taxIndex;
    long discountsIndex;
    long updated_atIndex;
    long mrpIndex;
    /**
     * Highest column index in the OrderItem table, as reported by the schema; copy passes it to
     * OsObjectBuilder so the builder can size its per-column buffer.
     */
    long maxColumnIndexValue;

    /**
     * Reads the live OrderItem object schema and records where each property sits; the schema must
     * already contain an "OrderItem" class with all 31 properties, since every index is looked up
     * by name.
     */
    OrderItemColumnInfo(OsSchemaInfo schemaInfo) {
      // The 31 passed to the base class matches the number of addColumnDetails calls below and the
      // property count declared in createExpectedObjectSchemaInfo; adding a property means raising
      // it in all three places.
      super(31);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("OrderItem");
      // addColumnDetails takes the Java field name, then the internal column name (identical
      // here), looks up the column in objectSchemaInfo and returns its index, which is kept for
      // fast row access.
      this.device_idIndex = addColumnDetails("device_id", "device_id", objectSchemaInfo);
      this.merchant_idIndex = addColumnDetails("merchant_id", "merchant_id", objectSchemaInfo);
      this.employee_idIndex = addColumnDetails("employee_id", "employee_id", objectSchemaInfo);
      this.employee_shift_idIndex = addColumnDetails("employee_shift_id", "employee_shift_id", objectSchemaInfo);
      this.order_idIndex = addColumnDetails("order_id", "order_id", objectSchemaInfo);
      this.item_idIndex = addColumnDetails("item_id", "item_id", objectSchemaInfo);
      this.category_idIndex = addColumnDetails("category_id", "category_id", objectSchemaInfo);
      this.variation_idIndex = addColumnDetails("variation_id", "variation_id", objectSchemaInfo);
      this.inventory_idIndex = addColumnDetails("inventory_id", "inventory_id", objectSchemaInfo);
      this.batch_idIndex = addColumnDetails("batch_id", "batch_id", objectSchemaInfo);
      this.price_category_idIndex = addColumnDetails("price_category_id", "price_category_id", objectSchemaInfo);
      this.item_codeIndex = addColumnDetails("item_code", "item_code", objectSchemaInfo);
      this.item_nameIndex = addColumnDetails("item_name", "item_name", objectSchemaInfo);
      this.variation_nameIndex = addColumnDetails("variation_name", "variation_name", objectSchemaInfo);
      this.alternate_nameIndex = addColumnDetails("alternate_name", "alternate_name", objectSchemaInfo);
      this.unit_measure_typeIndex = addColumnDetails("unit_measure_type", "unit_measure_type", objectSchemaInfo);
      this.priceIndex = addColumnDetails("price", "price", objectSchemaInfo);
      this.sub_totalIndex = addColumnDetails("sub_total", "sub_total", objectSchemaInfo);
      this.quantityIndex = addColumnDetails("quantity", "quantity", objectSchemaInfo);
      this.itemization_typeIndex = addColumnDetails("itemization_type", "itemization_type", objectSchemaInfo);
      this.groupsIndex = addColumnDetails("groups", "groups", objectSchemaInfo);
      this.notesIndex = addColumnDetails("notes", "notes", objectSchemaInfo);
      this.taxIndex = addColumnDetails("tax", "tax", objectSchemaInfo);
      this.tax_typeIndex = addColumnDetails("tax_type", "tax_type", objectSchemaInfo);
      this.taxesIndex = addColumnDetails("taxes", "taxes", objectSchemaInfo);
      this.discountIndex = addColumnDetails("discount", "discount", objectSchemaInfo);
      this.discounted_amountIndex = addColumnDetails("discounted_amount", "discounted_amount", objectSchemaInfo);
      this.discounted_taxIndex = addColumnDetails("discounted_tax", "discounted_tax", objectSchemaInfo);
      this.discountsIndex = addColumnDetails("discounts", "discounts", objectSchemaInfo);
      this.updated_atIndex = addColumnDetails("updated_at", "updated_at", objectSchemaInfo);
      this.mrpIndex = addColumnDetails("mrp", "mrp", objectSchemaInfo);
      // Taken after all columns are registered so it reflects the table as a whole, including any
      // columns beyond these 31 that the file may carry.
      this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
    }

    /**
     * Copy constructor used by copy(boolean); the base class records whether the new instance may
     * be changed later, then every index is cloned from src.
     */
    OrderItemColumnInfo(ColumnInfo src, boolean mutable) {
      super(src, mutable);
      // Without this call the new instance would keep zero in every index field, and reads would
      // hit column zero for every property.
      copy(src, this);
    }

    @Override
    protected final ColumnInfo copy(boolean mutable) {
      // Returns a fresh OrderItemColumnInfo carrying the same indices, so callers can hold a
      // snapshot that is independent of later updates to this one.
      return new OrderItemColumnInfo(this, mutable);
    }

    @Override
    protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final OrderItemColumnInfo src = (OrderItemColumnInfo) rawSrc;
      final OrderItemColumnInfo dst = (OrderItemColumnInfo) rawDst;
      dst.device_idIndex = src.device_idIndex;
      dst.merchant_idIndex = src.merchant_idIndex;
      dst.employee_idIndex = src.employee_idIndex;
      dst.employee_shift_idIndex = src.employee_shift_idIndex;
      dst.order_idIndex = src.order_idIndex;
      dst.item_idIndex = src.item_idIndex;
      dst.category_idIndex = src.category_idIndex;
      dst.variation_idIndex = src.variation_idIndex;
      dst.inventory_idIndex = src.inventory_idIndex;
      dst.batch_idIndex = src.batch_idIndex;
      dst.price_category_idIndex = src.price_category_idIndex;
      dst.item_codeIndex = src.item_codeIndex;
      dst.item_nameIndex = src.item_nameIndex;
      dst.variation_nameIndex = src.variation_nameIndex;
      dst.alternate_nameIndex = src.alternate_nameIndex;
      dst.unit_measure_typeIndex = src.unit_measure_typeIndex;
      dst.priceIndex = src.priceIndex;
      dst.sub_totalIndex = src.sub_totalIndex;
      dst.quantityIndex = src.quantityIndex;
      dst.itemization_typeIndex = src.itemization_typeIndex;
      dst.groupsIndex = src.groupsIndex;
      dst.notesIndex = src.notesIndex;
      dst.taxIndex = src.taxIndex;
      dst.tax_typeIndex = src.tax_typeIndex;
      dst.taxesIndex = src.taxesIndex;
      dst.discountIndex = src.discountIndex;
      dst.discounted_amountIndex = src.discounted_amountIndex;
      dst.discounted_taxIndex = src.discounted_taxIndex;
      dst.discountsIndex = src.discountsIndex;
      dst.updated_atIndex = src.updated_atIndex;
      dst.mrpIndex = src.mrpIndex;
      // Copied last so a destination reused for a refreshed schema gets the matching builder size
      // along with the new indices.
      dst.maxColumnIndexValue = src.maxColumnIndexValue;
    }
  }

  /**
   * Built once when the class loads and shared by all callers of getExpectedObjectSchemaInfo; it
   * describes the OrderItem table as this proxy expects it, not as it exists on disk.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Column indices for the Realm this proxy belongs to; set only by realm$injectObjectContext and
   * read by every accessor.
   */
  private OrderItemColumnInfo columnInfo;
  /**
   * Holds the Realm instance, the row, the default-value flag and the construction flag; null
   * until realm$injectObjectContext runs, and a null here makes every accessor fail.
   */
  private ProxyState<OrderItem> proxyState;

  /**
   * Package-private, so instances come from newProxyInstance rather than from application code.
   */
  com_torvatra_pos_realmModels_OrderItemRealmProxy() {
    // proxyState must already be set when this body runs, which means realm$injectObjectContext
    // has to be called during object construction before this line. Marking construction finished
    // switches every setter from its default-value path to its normal write path.
    proxyState.setConstructionFinished();
  }

  @Override
  public void realm$injectObjectContext() {
    if (this.proxyState != null) {
      return;
    }
    // The context is thread-local, so it only holds values set on this same thread, for example by
    // newProxyInstance just before it constructs the proxy.
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    // Cast to OrderItemColumnInfo; the context must have been filled with the column info of
    // OrderItem, not of another model.
    this.columnInfo = (OrderItemColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<OrderItem>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    // Decides whether assignments made during construction reach the row: newProxyInstance passes
    // false, so field initializers cannot overwrite data already written by OsObjectBuilder.
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    // Kept with the rest of the state for the object being constructed; createObjectInternal in
    // createOrUpdateUsingJsonObject passes an empty list.
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  @SuppressWarnings("cast")
  public Long realmGet$device_id() {
    // Throws if the owning Realm instance is closed or used from another thread, before the row is
    // touched.
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.Long) proxyState.getRow$realm().getLong(columnInfo.device_idIndex);
  }

  /**
   * Writes device_id straight to the row. Two paths exist: during construction the write is
   * flagged as a default value and can be skipped entirely; afterwards it is a normal write after
   * a validity check. Null is rejected on both paths.
   */
  public void realmSet$device_id(Long value) {
    // True only between realm$injectObjectContext and setConstructionFinished in the constructor,
    // that is, while the model's own initializers assign fields.
    if (proxyState.isUnderConstruction()) {
      // When the context does not accept defaults, as in newProxyInstance, construction-time
      // assignments are dropped so the values already in the row survive.
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      // The row comes from proxyState rather than from a field, because during construction no
      // other reference to it exists yet.
      final Row row = proxyState.getRow$realm();
      // device_id is required, so null is refused with IllegalArgumentException instead of being
      // stored; the same check repeats on the normal path below.
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'device_id' to null.");
      } else {
        // Writes through the table with the trailing true, which flags the value as a default,
        // unlike the row-level setLong used after construction.
        row.getTable().setLong(columnInfo.device_idIndex, row.getIndex(), value, true);
      }
      return;
    }
    // Validity is checked only on the post-construction path; during construction the Realm was
    // just handed over through the context.
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'device_id' to null.");
    } else {
      // The Long is unboxed to a primitive long; the null check above guarantees this cannot
      // throw.
      proxyState.getRow$realm().setLong(columnInfo.device_idIndex, value);
    }
  }

  @SuppressWarnings("cast")
  public Long realmGet$merchant_id() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.Long) proxyState.getRow$realm().getLong(columnInfo.merchant_idIndex);
  }

  /**
   * Same two-phase pattern as realmSet$device_id: skipped during construction unless defaults are
   * accepted, and null rejected with IllegalArgumentException because merchant_id is required.
   */
  public void realmSet$merchant_id(Long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'merchant_id' to null.");
      } else {
        // Default-flagged write, used only while the proxy is still being constructed.
        row.getTable().setLong(columnInfo.merchant_idIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'merchant_id' to null.");
    } else {
      // Normal write after construction, reached only when value is non-null.
      proxyState.getRow$realm().setLong(columnInfo.merchant_idIndex, value);
    }
  }

  @SuppressWarnings("cast")
  public Long realmGet$employee_id() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.Long) proxyState.getRow$realm().getLong(columnInfo.employee_idIndex);
  }

  /**
   * Setter for the required employee_id column; a null argument throws on both the construction
   * path and the normal path, so callers must supply a number.
   */
  public void realmSet$employee_id(Long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'employee_id' to null.");
      } else {
        // Construction-time write flagged as a default value.
        row.getTable().setLong(columnInfo.employee_idIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'employee_id' to null.");
    } else {
      proxyState.getRow$realm().setLong(columnInfo.employee_idIndex, value);
    }
  }

  @SuppressWarnings("cast")
  public Long realmGet$employee_shift_id() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.Long) proxyState.getRow$realm().getLong(columnInfo.employee_shift_idIndex);
  }

  /**
   * Rejects null because employee_shift_id is required; otherwise follows the same construction
   * and post-construction split as the other required setters.
   */
  public void realmSet$employee_shift_id(Long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'employee_shift_id' to null.");
      } else {
        row.getTable().setLong(columnInfo.employee_shift_idIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'employee_shift_id' to null.");
    } else {
      proxyState.getRow$realm().setLong(columnInfo.employee_shift_idIndex, value);
    }
  }

  @SuppressWarnings("cast")
  public Long realmGet$order_id() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.Long) proxyState.getRow$realm().getLong(columnInfo.order_idIndex);
  }

  /**
   * order_id setter: null throws IllegalArgumentException, non-null is written either as a default
   * during construction or as a normal value afterwards.
   */
  public void realmSet$order_id(Long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'order_id' to null.");
      } else {
        row.getTable().setLong(columnInfo.order_idIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'order_id' to null.");
    } else {
      proxyState.getRow$realm().setLong(columnInfo.order_idIndex, value);
    }
  }

  @SuppressWarnings("cast")
  public Long realmGet$item_id() {
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNull(columnInfo.item_idIndex)) {
      return null;
    }
    return (java.lang.Long) proxyState.getRow$realm().getLong(columnInfo.item_idIndex);
  }

  /**
   * Nullable setter: null is accepted and stored with setNull, so clearing item_id is allowed,
   * while the construction-time skip rule still applies.
   */
  public void realmSet$item_id(Long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        // setNull with the trailing true records null as the default for this cell during
        // construction.
        row.getTable().setNull(columnInfo.item_idIndex, row.getIndex(), true);
      } else {
        row.getTable().setLong(columnInfo.item_idIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      // After construction a null argument clears the cell rather than throwing, since the column
      // is optional.
      proxyState.getRow$realm().setNull(columnInfo.item_idIndex);
    } else {
      proxyState.getRow$realm().setLong(columnInfo.item_idIndex, value);
    }
  }

  @SuppressWarnings("cast")
  public Long realmGet$category_id() {
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNull(columnInfo.category_idIndex)) {
      return null;
    }
    return (java.lang.Long) proxyState.getRow$realm().getLong(columnInfo.category_idIndex);
  }

  /**
   * Accepts null and stores it as a null cell; non-null values are written as longs,
   * default-flagged while under construction.
   */
  public void realmSet$category_id(Long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.category_idIndex, row.getIndex(), true);
      } else {
        row.getTable().setLong(columnInfo.category_idIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.category_idIndex);
    } else {
      proxyState.getRow$realm().setLong(columnInfo.category_idIndex, value);
    }
  }

  @SuppressWarnings("cast")
  public Long realmGet$variation_id() {
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNull(columnInfo.variation_idIndex)) {
      return null;
    }
    return (java.lang.Long) proxyState.getRow$realm().getLong(columnInfo.variation_idIndex);
  }

  /**
   * Nullable variation_id write; null clears the column rather than raising an error.
   */
  public void realmSet$variation_id(Long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.variation_idIndex, row.getIndex(), true);
      } else {
        row.getTable().setLong(columnInfo.variation_idIndex, row.getIndex(), value, true);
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

  @SuppressWarnings("cast")
  public Long realmGet$inventory_id() {
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNull(columnInfo.inventory_idIndex)) {
      return null;
    }
    return (java.lang.Long) proxyState.getRow$realm().getLong(columnInfo.inventory_idIndex);
  }

  /**
   * Writes inventory_id or clears it when value is null, skipping the write entirely during
   * construction if defaults are not accepted.
   */
  public void realmSet$inventory_id(Long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.inventory_idIndex, row.getIndex(), true);
      } else {
        row.getTable().setLong(columnInfo.inventory_idIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.inventory_idIndex);
    } else {
      proxyState.getRow$realm().setLong(columnInfo.inventory_idIndex, value);
    }
  }

  @SuppressWarnings("cast")
  public Long realmGet$batch_id() {
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNull(columnInfo.batch_idIndex)) {
      return null;
    }
    return (java.lang.Long) proxyState.getRow$realm().getLong(columnInfo.batch_idIndex);
  }

  /**
   * Stores or clears batch_id; no IllegalArgumentException path here because the column is
   * optional.
   */
  public void realmSet$batch_id(Long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.batch_idIndex, row.getIndex(), true);
      } else {
        row.getTable().setLong(columnInfo.batch_idIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.batch_idIndex);
    } else {
      proxyState.getRow$realm().setLong(columnInfo.batch_idIndex, value);
    }
  }

  @SuppressWarnings("cast")
  public Long realmGet$price_category_id() {
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNull(columnInfo.price_category_idIndex)) {
      return null;
    }
    return (java.lang.Long) proxyState.getRow$realm().getLong(columnInfo.price_category_idIndex);
  }

  /**
   * Writes price_category_id or a null cell; same construction rules as the other nullable
   * setters.
   */
  public void realmSet$price_category_id(Long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.price_category_idIndex, row.getIndex(), true);
      } else {
        row.getTable().setLong(columnInfo.price_category_idIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.price_category_idIndex);
    } else {
      proxyState.getRow$realm().setLong(columnInfo.price_category_idIndex, value);
    }
  }

  @SuppressWarnings("cast")
  public String realmGet$item_code() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.item_codeIndex);
  }

  /**
   * String setter: null becomes a null cell via setNull, any other value is stored with setString,
   * flagged as default only during construction.
   */
  public void realmSet$item_code(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.item_codeIndex, row.getIndex(), true);
      } else {
        // During construction the string is written through the table with the default flag set.
        row.getTable().setString(columnInfo.item_codeIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.item_codeIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.item_codeIndex, value);
    }
  }

  @SuppressWarnings("cast")
  public String realmGet$item_name() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.item_nameIndex);
  }

  /**
   * Stores item_name or a null cell; an empty string is stored as an empty string, distinct from
   * null.
   */
  public void realmSet$item_name(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.item_nameIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.item_nameIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.item_nameIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.item_nameIndex, value);
    }
  }

  @SuppressWarnings("cast")
  public String realmGet$variation_name() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.variation_nameIndex);
  }

  /**
   * Writes variation_name, using setNull for null and setString otherwise.
   */
  public void realmSet$variation_name(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.variation_nameIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.variation_nameIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.variation_nameIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.variation_nameIndex, value);
    }
  }

  @SuppressWarnings("cast")
  public String realmGet$alternate_name() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.alternate_nameIndex);
  }

  /**
   * Writes alternate_name or clears it; follows the same construction-time rules as every other
   * setter.
   */
  public void realmSet$alternate_name(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.alternate_nameIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.alternate_nameIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.alternate_nameIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.alternate_nameIndex, value);
    }
  }

  @SuppressWarnings("cast")
  public String realmGet$unit_measure_type() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.unit_measure_typeIndex);
  }

  /**
   * Writes unit_measure_type or a null cell.
   */
  public void realmSet$unit_measure_type(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.unit_measure_typeIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.unit_measure_typeIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.unit_measure_typeIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.unit_measure_typeIndex, value);
    }
  }

  @SuppressWarnings("cast")
  public Float realmGet$price() {
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNull(columnInfo.priceIndex)) {
      return null;
    }
    return (java.lang.Float) proxyState.getRow$realm().getFloat(columnInfo.priceIndex);
  }

  /**
   * Float setter for the optional price; null clears the cell and a value is stored as a 32-bit
   * float, so a value such as 0.1 is kept as 0.1f.
   */
  public void realmSet$price(Float value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.priceIndex, row.getIndex(), true);
      } else {
        row.getTable().setFloat(columnInfo.priceIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.priceIndex);
    } else {
      proxyState.getRow$realm().setFloat(columnInfo.priceIndex, value);
    }
  }

  @SuppressWarnings("cast")
  public Float realmGet$sub_total() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.Float) proxyState.getRow$realm().getFloat(columnInfo.sub_totalIndex);
  }

  /**
   * sub_total is required, so passing null throws IllegalArgumentException on both paths; a
   * non-null value is stored as a float.
   */
  public void realmSet$sub_total(Float value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'sub_total' to null.");
      } else {
        row.getTable().setFloat(columnInfo.sub_totalIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'sub_total' to null.");
    } else {
      proxyState.getRow$realm().setFloat(columnInfo.sub_totalIndex, value);
    }
  }

  @SuppressWarnings("cast")
  public Float realmGet$quantity() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.Float) proxyState.getRow$realm().getFloat(columnInfo.quantityIndex);
  }

  /**
   * Required quantity setter: null is refused, so a quantity must always be supplied, for example
   * 0f rather than null.
   */
  public void realmSet$quantity(Float value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'quantity' to null.");
      } else {
        row.getTable().setFloat(columnInfo.quantityIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'quantity' to null.");
    } else {
      proxyState.getRow$realm().setFloat(columnInfo.quantityIndex, value);
    }
  }

  @SuppressWarnings("cast")
  public String realmGet$itemization_type() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.itemization_typeIndex);
  }

  /**
   * Writes itemization_type or a null cell.
   */
  public void realmSet$itemization_type(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.itemization_typeIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.itemization_typeIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.itemization_typeIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.itemization_typeIndex, value);
    }
  }

  @SuppressWarnings("cast")
  public String realmGet$groups() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.groupsIndex);
  }

  /**
   * Writes the groups text or clears it.
   */
  public void realmSet$groups(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.groupsIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.groupsIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.groupsIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.groupsIndex, value);
    }
  }

  @SuppressWarnings("cast")
  public String realmGet$notes() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.notesIndex);
  }

  /**
   * Writes notes or a null cell.
   */
  public void realmSet$notes(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.notesIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.notesIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.notesIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.notesIndex, value);
    }
  }

  @SuppressWarnings("cast")
  public Float realmGet$tax() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.Float) proxyState.getRow$realm().getFloat(columnInfo.taxIndex);
  }

  /**
   * tax is required: null throws IllegalArgumentException, non-null is written as a float.
   */
  public void realmSet$tax(Float value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'tax' to null.");
      } else {
        row.getTable().setFloat(columnInfo.taxIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'tax' to null.");
    } else {
      proxyState.getRow$realm().setFloat(columnInfo.taxIndex, value);
    }
  }

  @SuppressWarnings("cast")
  public String realmGet$tax_type() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.tax_typeIndex);
  }

  /**
   * Writes tax_type or clears it.
   */
  public void realmSet$tax_type(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.tax_typeIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.tax_typeIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.tax_typeIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.tax_typeIndex, value);
    }
  }

  @SuppressWarnings("cast")
  public String realmGet$taxes() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.taxesIndex);
  }

  /**
   * Writes the taxes text or a null cell.
   */
  public void realmSet$taxes(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.taxesIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.taxesIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.taxesIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.taxesIndex, value);
    }
  }

  @SuppressWarnings("cast")
  public Float realmGet$discount() {
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNull(columnInfo.discountIndex)) {
      return null;
    }
    return (java.lang.Float) proxyState.getRow$realm().getFloat(columnInfo.discountIndex);
  }

  /**
   * Writes discount as a float or clears it when value is null.
   */
  public void realmSet$discount(Float value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.discountIndex, row.getIndex(), true);
      } else {
        row.getTable().setFloat(columnInfo.discountIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.discountIndex);
    } else {
      proxyState.getRow$realm().setFloat(columnInfo.discountIndex, value);
    }
  }

  @SuppressWarnings("cast")
  public Float realmGet$discounted_amount() {
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNull(columnInfo.discounted_amountIndex)) {
      return null;
    }
    return (java.lang.Float) proxyState.getRow$realm().getFloat(columnInfo.discounted_amountIndex);
  }

  /**
   * Stores discounted_amount or a null cell.
   */
  public void realmSet$discounted_amount(Float value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.discounted_amountIndex, row.getIndex(), true);
      } else {
        row.getTable().setFloat(columnInfo.discounted_amountIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.discounted_amountIndex);
    } else {
      proxyState.getRow$realm().setFloat(columnInfo.discounted_amountIndex, value);
    }
  }

  @SuppressWarnings("cast")
  public Float realmGet$discounted_tax() {
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNull(columnInfo.discounted_taxIndex)) {
      return null;
    }
    return (java.lang.Float) proxyState.getRow$realm().getFloat(columnInfo.discounted_taxIndex);
  }

  /**
   * Stores discounted_tax or a null cell.
   */
  public void realmSet$discounted_tax(Float value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.discounted_taxIndex, row.getIndex(), true);
      } else {
        row.getTable().setFloat(columnInfo.discounted_taxIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.discounted_taxIndex);
    } else {
      proxyState.getRow$realm().setFloat(columnInfo.discounted_taxIndex, value);
    }
  }

  @SuppressWarnings("cast")
  public String realmGet$discounts() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.discountsIndex);
  }

  /**
   * Writes the discounts text or clears it.
   */
  public void realmSet$discounts(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.discountsIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.discountsIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.discountsIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.discountsIndex, value);
    }
  }

  @SuppressWarnings("cast")
  public Date realmGet$updated_at() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.updated_atIndex);
  }

  /**
   * updated_at is required, so a null Date throws IllegalArgumentException; otherwise it is stored
   * through setDate, default-flagged during construction.
   */
  public void realmSet$updated_at(Date value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'updated_at' to null.");
      } else {
        row.getTable().setDate(columnInfo.updated_atIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'updated_at' to null.");
    } else {
      proxyState.getRow$realm().setDate(columnInfo.updated_atIndex, value);
    }
  }

  @SuppressWarnings("cast")
  public Double realmGet$mrp() {
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNull(columnInfo.mrpIndex)) {
      return null;
    }
    return (java.lang.Double) proxyState.getRow$realm().getDouble(columnInfo.mrpIndex);
  }

  /**
   * Writes mrp as a double, or a null cell when value is null; construction rules match the other
   * setters.
   */
  public void realmSet$mrp(Double value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.mrpIndex, row.getIndex(), true);
      } else {
        row.getTable().setDouble(columnInfo.mrpIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.mrpIndex);
    } else {
      proxyState.getRow$realm().setDouble(columnInfo.mrpIndex, value);
    }
  }

  /**
   * Describes the table this proxy expects: 31 persisted properties, 0 computed ones. Each
   * addPersistedProperty call takes the name, type, primary-key flag, indexed flag and required
   * flag, and this order must stay in step with OrderItemColumnInfo and the accessors.
   */
  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("OrderItem", 31, 0);
    // The five leading ids are indexed and required; none of the 31 properties is a primary key,
    // so rows carry no key to look up or deduplicate by.
    builder.addPersistedProperty("device_id", RealmFieldType.INTEGER, false, true, true);
    builder.addPersistedProperty("merchant_id", RealmFieldType.INTEGER, false, true, true);
    builder.addPersistedProperty("employee_id", RealmFieldType.INTEGER, false, true, true);
    builder.addPersistedProperty("employee_shift_id", RealmFieldType.INTEGER, false, true, true);
    builder.addPersistedProperty("order_id", RealmFieldType.INTEGER, false, true, true);
    // From item_id on, the ids are neither indexed nor required, which is why their getters check
    // isNull and their setters accept null.
    builder.addPersistedProperty("item_id", RealmFieldType.INTEGER, false, false, false);
    builder.addPersistedProperty("category_id", RealmFieldType.INTEGER, false, false, false);
    builder.addPersistedProperty("variation_id", RealmFieldType.INTEGER, false, false, false);
    builder.addPersistedProperty("inventory_id", RealmFieldType.INTEGER, false, false, false);
    builder.addPersistedProperty("batch_id", RealmFieldType.INTEGER, false, false, false);
    builder.addPersistedProperty("price_category_id", RealmFieldType.INTEGER, false, false, false);
    builder.addPersistedProperty("item_code", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("item_name", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("variation_name", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("alternate_name", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("unit_measure_type", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("price", RealmFieldType.FLOAT, false, false, false);
    // sub_total, quantity, tax and updated_at are the only required properties besides the five
    // ids; their setters throw on null to match.
    builder.addPersistedProperty("sub_total", RealmFieldType.FLOAT, false, false, true);
    builder.addPersistedProperty("quantity", RealmFieldType.FLOAT, false, false, true);
    builder.addPersistedProperty("itemization_type", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("groups", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("notes", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("tax", RealmFieldType.FLOAT, false, false, true);
    builder.addPersistedProperty("tax_type", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("taxes", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("discount", RealmFieldType.FLOAT, false, false, false);
    builder.addPersistedProperty("discounted_amount", RealmFieldType.FLOAT, false, false, false);
    builder.addPersistedProperty("discounted_tax", RealmFieldType.FLOAT, false, false, false);
    builder.addPersistedProperty("discounts", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("updated_at", RealmFieldType.DATE, false, false, true);
    builder.addPersistedProperty("mrp", RealmFieldType.DOUBLE, false, false, false);
    // Produces the immutable description kept in expectedObjectSchemaInfo.
    return builder.build();
  }

  /**
   * Returns the single instance built at class load, so repeated calls return the same object.
   */
  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  /**
   * Called once per schema to resolve column indices; the result is what proxies later receive
   * through the object context.
   */
  public static OrderItemColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new OrderItemColumnInfo(schemaInfo);
  }

  /**
   * Creates a managed OrderItem, then copies every key present in json into it through the proxy
   * setters. Keys absent from json leave the value set during creation untouched; a JSON null on a
   * required property, such as "quantity": null, makes the setter throw IllegalArgumentException.
   * The update flag does not influence the steps below.
   */
  public static OrderItem createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
      boolean update) throws JSONException {
    // true accepts default values, so the model's initializers populate the new row before the
    // JSON values are applied; an empty exclude list means no field is held back.
    OrderItem obj = realm.createObjectInternal(OrderItem.class, true, Collections.<String>emptyList());
    final com_torvatra_pos_realmModels_OrderItemRealmProxyInterface objProxy = (com_torvatra_pos_realmModels_OrderItemRealmProxyInterface) obj;
    if (json.has("device_id")) {
      // isNull is checked before reading, because getLong on a JSON null would throw JSONException
      // instead of reaching the setter's own null handling.
      if (json.isNull("device_id")) {
        objProxy.realmSet$device_id(null);
      } else {
        // getLong converts numeric JSON values and numeric strings; any other value raises
        // JSONException and stops the import part way through.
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
    if (json.has("order_id")) {
      if (json.isNull("order_id")) {
        objProxy.realmSet$order_id(null);
      } else {
        objProxy.realmSet$order_id((long) json.getLong("order_id"));
      }
    }
    if (json.has("item_id")) {
      if (json.isNull("item_id")) {
        objProxy.realmSet$item_id(null);
      } else {
        objProxy.realmSet$item_id((long) json.getLong("item_id"));
      }
    }
    if (json.has("category_id")) {
      if (json.isNull("category_id")) {
        objProxy.realmSet$category_id(null);
      } else {
        objProxy.realmSet$category_id((long) json.getLong("category_id"));
      }
    }
    if (json.has("variation_id")) {
      if (json.isNull("variation_id")) {
        objProxy.realmSet$variation_id(null);
      } else {
        objProxy.realmSet$variation_id((long) json.getLong("variation_id"));
      }
    }
    if (json.has("inventory_id")) {
      if (json.isNull("inventory_id")) {
        objProxy.realmSet$inventory_id(null);
      } else {
        objProxy.realmSet$inventory_id((long) json.getLong("inventory_id"));
      }
    }
    if (json.has("batch_id")) {
      if (json.isNull("batch_id")) {
        objProxy.realmSet$batch_id(null);
      } else {
        objProxy.realmSet$batch_id((long) json.getLong("batch_id"));
      }
    }
    if (json.has("price_category_id")) {
      if (json.isNull("price_category_id")) {
        objProxy.realmSet$price_category_id(null);
      } else {
        objProxy.realmSet$price_category_id((long) json.getLong("price_category_id"));
      }
    }
    if (json.has("item_code")) {
      if (json.isNull("item_code")) {
        objProxy.realmSet$item_code(null);
      } else {
        objProxy.realmSet$item_code((String) json.getString("item_code"));
      }
    }
    if (json.has("item_name")) {
      if (json.isNull("item_name")) {
        objProxy.realmSet$item_name(null);
      } else {
        objProxy.realmSet$item_name((String) json.getString("item_name"));
      }
    }
    if (json.has("variation_name")) {
      if (json.isNull("variation_name")) {
        objProxy.realmSet$variation_name(null);
      } else {
        objProxy.realmSet$variation_name((String) json.getString("variation_name"));
      }
    }
    if (json.has("alternate_name")) {
      if (json.isNull("alternate_name")) {
        objProxy.realmSet$alternate_name(null);
      } else {
        objProxy.realmSet$alternate_name((String) json.getString("alternate_name"));
      }
    }
    if (json.has("unit_measure_type")) {
      if (json.isNull("unit_measure_type")) {
        objProxy.realmSet$unit_measure_type(null);
      } else {
        objProxy.realmSet$unit_measure_type((String) json.getString("unit_measure_type"));
      }
    }
    if (json.has("price")) {
      if (json.isNull("price")) {
        objProxy.realmSet$price(null);
      } else {
        // JSON numbers are read as double and narrowed to float, so precision can drop: 0.1
        // becomes 0.1f, which is 0.100000001490116 when widened again.
        objProxy.realmSet$price((float) json.getDouble("price"));
      }
    }
    if (json.has("sub_total")) {
      if (json.isNull("sub_total")) {
        // A JSON null here reaches realmSet$sub_total(null), which throws because sub_total is
        // required.
        objProxy.realmSet$sub_total(null);
      } else {
        objProxy.realmSet$sub_total((float) json.getDouble("sub_total"));
      }
    }
    if (json.has("quantity")) {
      if (json.isNull("quantity")) {
        objProxy.realmSet$quantity(null);
      } else {
        objProxy.realmSet$quantity((float) json.getDouble("quantity"));
      }
    }
    if (json.has("itemization_type")) {
      if (json.isNull("itemization_type")) {
        objProxy.realmSet$itemization_type(null);
      } else {
        objProxy.realmSet$itemization_type((String) json.getString("itemization_type"));
      }
    }
    if (json.has("groups")) {
      if (json.isNull("groups")) {
        objProxy.realmSet$groups(null);
      } else {
        objProxy.realmSet$groups((String) json.getString("groups"));
      }
    }
    if (json.has("notes")) {
      if (json.isNull("notes")) {
        objProxy.realmSet$notes(null);
      } else {
        objProxy.realmSet$notes((String) json.getString("notes"));
      }
    }
    if (json.has("tax")) {
      if (json.isNull("tax")) {
        objProxy.realmSet$tax(null);
      } else {
        objProxy.realmSet$tax((float) json.getDouble("tax"));
      }
    }
    if (json.has("tax_type")) {
      if (json.isNull("tax_type")) {
        objProxy.realmSet$tax_type(null);
      } else {
        objProxy.realmSet$tax_type((String) json.getString("tax_type"));
      }
    }
    if (json.has("taxes")) {
      if (json.isNull("taxes")) {
        objProxy.realmSet$taxes(null);
      } else {
        objProxy.realmSet$taxes((String) json.getString("taxes"));
      }
    }
    if (json.has("discount")) {
      if (json.isNull("discount")) {
        objProxy.realmSet$discount(null);
      } else {
        objProxy.realmSet$discount((float) json.getDouble("discount"));
      }
    }
    if (json.has("discounted_amount")) {
      if (json.isNull("discounted_amount")) {
        objProxy.realmSet$discounted_amount(null);
      } else {
        objProxy.realmSet$discounted_amount((float) json.getDouble("discounted_amount"));
      }
    }
    if (json.has("discounted_tax")) {
      if (json.isNull("discounted_tax")) {
        objProxy.realmSet$discounted_tax(null);
      } else {
        objProxy.realmSet$discounted_tax((float) json.getDouble("discounted_tax"));
      }
    }
    if (json.has("discounts")) {
      if (json.isNull("discounts")) {
        objProxy.realmSet$discounts(null);
      } else {
        objProxy.realmSet$discounts((String) json.getString("discounts"));
      }
    }
    if (json.has("updated_at")) {
      if (json.isNull("updated_at")) {
        objProxy.realmSet$updated_at(null);
      } else {
        // updated_at may arrive either as text or as a number, so the raw value is fetched first
        // and its Java type chooses the conversion.
        Object timestamp = json.get("updated_at");
        if (timestamp instanceof String) {
          // Text is handed to JsonUtils.stringToDate for parsing into a Date.
          objProxy.realmSet$updated_at(JsonUtils.stringToDate((String) timestamp));
        } else {
          // Any non-string value is read again with getLong and taken as milliseconds since the
          // epoch, so 0 means the start of 1970 UTC.
          objProxy.realmSet$updated_at(new Date(json.getLong("updated_at")));
        }
      }
    }
    if (json.has("mrp")) {
      if (json.isNull("mrp")) {
        objProxy.realmSet$mrp(null);
      } else {
        objProxy.realmSet$mrp((double) json.getDouble("mrp"));
      }
    }
    // Returned object is the managed proxy, already attached to the Realm.
    return obj;
  }

  /**
   * Reads one JSON object token by token into an unmanaged OrderItem and only then copies it into
   * the Realm. Unlike createOrUpdateUsingJsonObject, nothing touches the Realm until the whole
   * object has been read.
   */
  public static OrderItem createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    // A plain unmanaged instance: the setters below act on it, not on a row, until copyToRealm.
    OrderItem obj = new OrderItem();
    final com_torvatra_pos_realmModels_OrderItemRealmProxyInterface objProxy = (com_torvatra_pos_realmModels_OrderItemRealmProxyInterface) obj;
    // The reader must be positioned at the start of an object, otherwise beginObject throws
    // IOException or IllegalStateException.
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (name.equals("device_id")) {
        // Peeks first so a JSON null can be consumed with skipValue; nextLong on a null token
        // would throw.
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$device_id((long) reader.nextLong());
        } else {
          // The null token has to be consumed before moving on, or the next nextName call would
          // find a value instead of a name.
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
      } else if (name.equals("order_id")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$order_id((long) reader.nextLong());
        } else {
          reader.skipValue();
          objProxy.realmSet$order_id(null);
        }
      } else if (name.equals("item_id")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$item_id((long) reader.nextLong());
        } else {
          reader.skipValue();
          objProxy.realmSet$item_id(null);
        }
      } else if (name.equals("category_id")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$category_id((long) reader.nextLong());
        } else {
          reader.skipValue();
          objProxy.realmSet$category_id(null);
        }
      } else if (name.equals("variation_id")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$variation_id((long) reader.nextLong());
        } else {
          reader.skipValue();
          objProxy.realmSet$variation_id(null);
        }
      } else if (name.equals("inventory_id")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$inventory_id((long) reader.nextLong());
        } else {
          reader.skipValue();
          objProxy.realmSet$inventory_id(null);
        }
      } else if (name.equals("batch_id")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$batch_id((long) reader.nextLong());
        } else {
          reader.skipValue();
          objProxy.realmSet$batch_id(null);
        }
      } else if (name.equals("price_category_id")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$price_category_id((long) reader.nextLong());
        } else {
          reader.skipValue();
          objProxy.realmSet$price_category_id(null);
        }
      } else if (name.equals("item_code")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$item_code((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$item_code(null);
        }
      } else if (name.equals("item_name")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$item_name((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$item_name(null);
        }
      } else if (name.equals("variation_name")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$variation_name((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$variation_name(null);
        }
      } else if (name.equals("alternate_name")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$alternate_name((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$alternate_name(null);
        }
      } else if (name.equals("unit_measure_type")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$unit_measure_type((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$unit_measure_type(null);
        }
      } else if (name.equals("price")) {
        if (reader.peek() != JsonToken.NULL) {
          // Doubles from the stream are narrowed to float, just as in the JSONObject path.
          objProxy.realmSet$price((float) reader.nextDouble());
        } else {
          reader.skipValue();
          objProxy.realmSet$price(null);
        }
      } else if (name.equals("sub_total")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$sub_total((float) reader.nextDouble());
        } else {
          reader.skipValue();
          objProxy.realmSet$sub_total(null);
        }
      } else if (name.equals("quantity")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$quantity((float) reader.nextDouble());
        } else {
          reader.skipValue();
          objProxy.realmSet$quantity(null);
        }
      } else if (name.equals("itemization_type")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$itemization_type((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$itemization_type(null);
        }
      } else if (name.equals("groups")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$groups((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$groups(null);
        }
      } else if (name.equals("notes")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$notes((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$notes(null);
        }
      } else if (name.equals("tax")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$tax((float) reader.nextDouble());
        } else {
          reader.skipValue();
          objProxy.realmSet$tax(null);
        }
      } else if (name.equals("tax_type")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$tax_type((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$tax_type(null);
        }
      } else if (name.equals("taxes")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$taxes((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$taxes(null);
        }
      } else if (name.equals("discount")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$discount((float) reader.nextDouble());
        } else {
          reader.skipValue();
          objProxy.realmSet$discount(null);
        }
      } else if (name.equals("discounted_amount")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$discounted_amount((float) reader.nextDouble());
        } else {
          reader.skipValue();
          objProxy.realmSet$discounted_amount(null);
        }
      } else if (name.equals("discounted_tax")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$discounted_tax((float) reader.nextDouble());
        } else {
          reader.skipValue();
          objProxy.realmSet$discounted_tax(null);
        }
      } else if (name.equals("discounts")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$discounts((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$discounts(null);
        }
      } else if (name.equals("updated_at")) {
        // updated_at accepts three shapes, told apart by peek: null, a number of epoch
        // milliseconds, or a date string.
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$updated_at(null);
        } else if (reader.peek() == JsonToken.NUMBER) {
          // The number is consumed before the sign test, so the stream position advances either
          // way.
          long timestamp = reader.nextLong();
          // A negative timestamp, for example -1, is read but not stored, leaving updated_at as it
          // was on the new OrderItem; 0 and above become a Date.
          if (timestamp > -1) {
            objProxy.realmSet$updated_at(new Date(timestamp));
          }
        } else {
          // Any remaining token is read as a string and parsed by JsonUtils.stringToDate.
          objProxy.realmSet$updated_at(JsonUtils.stringToDate(reader.nextString()));
        }
      } else if (name.equals("mrp")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$mrp((double) reader.nextDouble());
        } else {
          reader.skipValue();
          objProxy.realmSet$mrp(null);
        }
      } else {
        // Unknown keys are skipped whole, including nested objects or arrays, so extra fields in
        // the input do not break the import.
        reader.skipValue();
      }
    }
    // Consumes the closing brace; the reader must be at the end of this object here.
    reader.endObject();
    // Only now does the data reach the Realm, through copyToRealm, which returns the managed copy
    // rather than obj.
    return realm.copyToRealm(obj);
  }

  /**
   * Builds a proxy bound to an existing row. The thread-local context is filled just before
   * construction because the constructor path reads its state from there.
   */
  private static com_torvatra_pos_realmModels_OrderItemRealmProxy newProxyInstance(BaseRealm realm,
      Row row) {
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // acceptDefaultValue is false, so assignments the model makes while constructing are dropped
    // and the row keeps the values already written.
    objectContext.set(realm, row, realm.getSchema().getColumnInfo(OrderItem.class), false, Collections.<String>emptyList());
    // Construction reads the context set above; calling this without that context would leave
    // proxyState null.
    com_torvatra_pos_realmModels_OrderItemRealmProxy obj = new com_torvatra_pos_realmModels_OrderItemRealmProxy();
    // Clearing right away stops the next object built on this thread from picking up this row.
    objectContext.clear();
    return obj;
  }

  /**
   * Returns a managed OrderItem equal to object. A proxy already managed by a Realm at the same
   * path is returned unchanged, an object already copied in this call chain is taken from cache,
   * and anything else is copied through copy.
   */
  public static OrderItem copyOrUpdate(Realm realm, OrderItemColumnInfo columnInfo,
      OrderItem object, boolean update, Map<RealmModel,RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    if (object instanceof RealmObjectProxy) {
      final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
      // An unmanaged object or a proxy with no Realm skips the checks below and is copied.
      if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
        final BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
        // Rows cannot move between Realm instances of different threads, so this fails with
        // IllegalArgumentException instead of copying.
        if (otherRealm.threadId != realm.threadId) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Same file path means the object is already in this Realm; returning it avoids a
        // duplicate row.
        if (otherRealm.getPath().equals(realm.getPath())) {
          return object;
        }
      }
    }
    BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // The cache maps source objects to managed copies made earlier in the same operation, so an
    // object reached twice is copied once.
    RealmModel realmObject = (RealmModel) cache.get(object);
    if (realmObject != null) {
      return (OrderItem) realmObject;
    } else {
      // The update flag is passed on, though copy itself never reads it.
      return copy(realm, columnInfo, object, update, cache, flags);
    }
  }

  /**
   * Creates a new row holding every property of newObject and returns a proxy for it. Because
   * OrderItem has no primary key, each call that reaches the builder adds a new row.
   */
  public static OrderItem copy(Realm realm, OrderItemColumnInfo columnInfo, OrderItem newObject,
      boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // A second cache check, for callers that reach copy directly without copyOrUpdate.
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (OrderItem) cachedRealmObject;
    }

    // The cast works for both unmanaged objects and proxies, because both expose the realmGet$
    // accessors.
    com_torvatra_pos_realmModels_OrderItemRealmProxyInterface realmObjectSource = (com_torvatra_pos_realmModels_OrderItemRealmProxyInterface) newObject;

    Table table = realm.getTable(OrderItem.class);
    // The builder collects one value per column and writes them all in createNewObject; flags are
    // the ImportFlag set passed by the caller.
    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

    // Add all non-"object reference" fields
    builder.addInteger(columnInfo.device_idIndex, realmObjectSource.realmGet$device_id());
    // Values are read through the source's own getters, so a managed source in another Realm on
    // this thread is read from its own row.
    builder.addInteger(columnInfo.merchant_idIndex, realmObjectSource.realmGet$merchant_id());
    builder.addInteger(columnInfo.employee_idIndex, realmObjectSource.realmGet$employee_id());
    builder.addInteger(columnInfo.employee_shift_idIndex, realmObjectSource.realmGet$employee_shift_id());
    builder.addInteger(columnInfo.order_idIndex, realmObjectSource.realmGet$order_id());
    builder.addInteger(columnInfo.item_idIndex, realmObjectSource.realmGet$item_id());
    builder.addInteger(columnInfo.category_idIndex, realmObjectSource.realmGet$category_id());
    builder.addInteger(columnInfo.variation_idIndex, realmObjectSource.realmGet$variation_id());
    builder.addInteger(columnInfo.inventory_idIndex, realmObjectSource.realmGet$inventory_id());
    builder.addInteger(columnInfo.batch_idIndex, realmObjectSource.realmGet$batch_id());
    builder.addInteger(columnInfo.price_category_idIndex, realmObjectSource.realmGet$price_category_id());
    builder.addString(columnInfo.item_codeIndex, realmObjectSource.realmGet$item_code());
    builder.addString(columnInfo.item_nameIndex, realmObjectSource.realmGet$item_name());
    builder.addString(columnInfo.variation_nameIndex, realmObjectSource.realmGet$variation_name());
    builder.addString(columnInfo.alternate_nameIndex, realmObjectSource.realmGet$alternate_name());
    builder.addString(columnInfo.unit_measure_typeIndex, realmObjectSource.realmGet$unit_measure_type());
    // The Float getters can return null; the builder receives null and records a null cell for
    // that column.
    builder.addFloat(columnInfo.priceIndex, realmObjectSource.realmGet$price());
    builder.addFloat(columnInfo.sub_totalIndex, realmObjectSource.realmGet$sub_total());
    builder.addFloat(columnInfo.quantityIndex, realmObjectSource.realmGet$quantity());
    builder.addString(columnInfo.itemization_typeIndex, realmObjectSource.realmGet$itemization_type());
    builder.addString(columnInfo.groupsIndex, realmObjectSource.realmGet$groups());
    builder.addString(columnInfo.notesIndex, realmObjectSource.realmGet$notes());
    builder.addFloat(columnInfo.taxIndex, realmObjectSource.realmGet$tax());
    builder.addString(columnInfo.tax_typeIndex, realmObjectSource.realmGet$tax_type());
    builder.addString(columnInfo.taxesIndex, realmObjectSource.realmGet$taxes());
    builder.addFloat(columnInfo.discountIndex, realmObjectSource.realmGet$discount());
    builder.addFloat(columnInfo.discounted_amountIndex, realmObjectSource.realmGet$discounted_amount());
    builder.addFloat(columnInfo.discounted_taxIndex, realmObjectSource.realmGet$discounted_tax());
    builder.addString(columnInfo.discountsIndex, realmObjectSource.realmGet$discounts());
    builder.addDate(columnInfo.updated_atIndex, realmObjectSource.realmGet$updated_at());
    builder.addDouble(columnInfo.mrpIndex, realmObjectSource.realmGet$mrp());

    // All collected values are written at this point, producing the row.
    Row row = builder.createNewObject();
    // The proxy is built with defaults switched off, so it reflects exactly what the builder
    // wrote.
    com_torvatra_pos_realmModels_OrderItemRealmProxy realmObjectCopy = newProxyInstance(realm, row);
    // Recorded before returning so later references to newObject in this operation reuse this row.
    cache.put(newObject, realmObjectCopy);

    return realmObjectCopy;
  }

  /**
   * Writes object into a new row through direct native calls, without building a proxy, and
   * returns the row index. Null values are skipped, so their cells keep whatever createRow gave
   * them.
   */
  public static long insert(Realm realm, OrderItem object, Map<RealmModel,Long> cache) {
    // An object already managed by a Realm at the same path is not inserted again; its existing
    // row index is returned.
    if (object instanceof RealmObjectProxy
        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
    }
    Table table = realm.getTable(OrderItem.class);
    // Native pointer of the table, used for every write below to avoid per-call lookups.
    long tableNativePtr = table.getNativePtr();
    OrderItemColumnInfo columnInfo = (OrderItemColumnInfo) realm.getSchema().getColumnInfo(OrderItem.class);
    // Adds an empty row; no primary key is involved, so the insert cannot collide with an existing
    // row.
    long rowIndex = OsObject.createRow(table);
    // Cached before the fields are written, so references back to this object made during the
    // writes would find its row.
    cache.put(object, rowIndex);
    com_torvatra_pos_realmModels_OrderItemRealmProxyInterface objectOrderItem = (com_torvatra_pos_realmModels_OrderItemRealmProxyInterface) object;
    // Read as a Number so the same longValue call serves any boxed integral type the getter
    // returns.
    Number realmGet$device_id = objectOrderItem.realmGet$device_id();
    if (realmGet$device_id != null) {
      // false marks this as an explicit value, not a default.
      Table.nativeSetLong(tableNativePtr, columnInfo.device_idIndex, rowIndex, realmGet$device_id.longValue(), false);
    }
    Number realmGet$merchant_id = objectOrderItem.realmGet$merchant_id();
    if (realmGet$merchant_id != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.merchant_idIndex, rowIndex, realmGet$merchant_id.longValue(), false);
    }
    Number realmGet$employee_id = objectOrderItem.realmGet$employee_id();
    if (realmGet$employee_id != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.employee_idIndex, rowIndex, realmGet$employee_id.longValue(), false);
    }
    Number realmGet$employee_shift_id = objectOrderItem.realmGet$employee_shift_id();
    if (realmGet$employee_shift_id != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.employee_shift_idIndex, rowIndex, realmGet$employee_shift_id.longValue(), false);
    }
    Number realmGet$order_id = objectOrderItem.realmGet$order_id();
    if (realmGet$order_id != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.order_idIndex, rowIndex, realmGet$order_id.longValue(), false);
    }
    Number realmGet$item_id = objectOrderItem.realmGet$item_id();
    if (realmGet$item_id != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.item_idIndex, rowIndex, realmGet$item_id.longValue(), false);
    }
    Number realmGet$category_id = objectOrderItem.realmGet$category_id();
    if (realmGet$category_id != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.category_idIndex, rowIndex, realmGet$category_id.longValue(), false);
    }
    Number realmGet$variation_id = objectOrderItem.realmGet$variation_id();
    if (realmGet$variation_id != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.variation_idIndex, rowIndex, realmGet$variation_id.longValue(), false);
    }
    Number realmGet$inventory_id = objectOrderItem.realmGet$inventory_id();
    if (realmGet$inventory_id != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.inventory_idIndex, rowIndex, realmGet$inventory_id.longValue(), false);
    }
    Number realmGet$batch_id = objectOrderItem.realmGet$batch_id();
    if (realmGet$batch_id != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.batch_idIndex, rowIndex, realmGet$batch_id.longValue(), false);
    }
    Number realmGet$price_category_id = objectOrderItem.realmGet$price_category_id();
    if (realmGet$price_category_id != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.price_category_idIndex, rowIndex, realmGet$price_category_id.longValue(), false);
    }
    String realmGet$item_code = objectOrderItem.realmGet$item_code();
    if (realmGet$item_code != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.item_codeIndex, rowIndex, realmGet$item_code, false);
    }
    String realmGet$item_name = objectOrderItem.realmGet$item_name();
    if (realmGet$item_name != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.item_nameIndex, rowIndex, realmGet$item_name, false);
    }
    String realmGet$variation_name = objectOrderItem.realmGet$variation_name();
    if (realmGet$variation_name != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.variation_nameIndex, rowIndex, realmGet$variation_name, false);
    }
    String realmGet$alternate_name = objectOrderItem.realmGet$alternate_name();
    if (realmGet$alternate_name != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.alternate_nameIndex, rowIndex, realmGet$alternate_name, false);
    }
    String realmGet$unit_measure_type = objectOrderItem.realmGet$unit_measure_type();
    if (realmGet$unit_measure_type != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.unit_measure_typeIndex, rowIndex, realmGet$unit_measure_type, false);
    }
    // The boxed Float is unboxed when passed to nativeSetFloat; the null check above guarantees
    // that is safe.
    Float realmGet$price = objectOrderItem.realmGet$price();
    if (realmGet$price != null) {
      Table.nativeSetFloat(tableNativePtr, columnInfo.priceIndex, rowIndex, realmGet$price, false);
    }
    Float realmGet$sub_total = objectOrderItem.realmGet$sub_total();
    if (realmGet$sub_total != null) {
      Table.nativeSetFloat(tableNativePtr, columnInfo.sub_totalIndex, rowIndex, realmGet$sub_total, false);
    }
    Float realmGet$quantity = objectOrderItem.realmGet$quantity();
    if (realmGet$quantity != null) {
      Table.nativeSetFloat(tableNativePtr, columnInfo.quantityIndex, rowIndex, realmGet$quantity, false);
    }
    String realmGet$itemization_type = objectOrderItem.realmGet$itemization_type();
    if (realmGet$itemization_type != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.itemization_typeIndex, rowIndex, realmGet$itemization_type, false);
    }
    String realmGet$groups = objectOrderItem.realmGet$groups();
    if (realmGet$groups != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.groupsIndex, rowIndex, realmGet$groups, false);
    }
    String realmGet$notes = objectOrderItem.realmGet$notes();
    if (realmGet$notes != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.notesIndex, rowIndex, realmGet$notes, false);
    }
    Float realmGet$tax = objectOrderItem.realmGet$tax();
    if (realmGet$tax != null) {
      Table.nativeSetFloat(tableNativePtr, columnInfo.taxIndex, rowIndex, realmGet$tax, false);
    }
    String realmGet$tax_type = objectOrderItem.realmGet$tax_type();
    if (realmGet$tax_type != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.tax_typeIndex, rowIndex, realmGet$tax_type, false);
    }
    String realmGet$taxes = objectOrderItem.realmGet$taxes();
    if (realmGet$taxes != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.taxesIndex, rowIndex, realmGet$taxes, false);
    }
    Float realmGet$discount = objectOrderItem.realmGet$discount();
    if (realmGet$discount != null) {
      Table.nativeSetFloat(tableNativePtr, columnInfo.discountIndex, rowIndex, realmGet$discount, false);
    }
    Float realmGet$discounted_amount = objectOrderItem.realmGet$discounted_amount();
    if (realmGet$discounted_amount != null) {
      Table.nativeSetFloat(tableNativePtr, columnInfo.discounted_amountIndex, rowIndex, realmGet$discounted_amount, false);
    }
    Float realmGet$discounted_tax = objectOrderItem.realmGet$discounted_tax();
    if (realmGet$discounted_tax != null) {
      Table.nativeSetFloat(tableNativePtr, columnInfo.discounted_taxIndex, rowIndex, realmGet$discounted_tax, false);
    }
    String realmGet$discounts = objectOrderItem.realmGet$discounts();
    if (realmGet$discounts != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.discountsIndex, rowIndex, realmGet$discounts, false);
    }
    java.util.Date realmGet$updated_at = objectOrderItem.realmGet$updated_at();
    if (realmGet$updated_at != null) {
      // Dates are stored as milliseconds since the epoch via getTime.
      Table.nativeSetTimestamp(tableNativePtr, columnInfo.updated_atIndex, rowIndex, realmGet$updated_at.getTime(), false);
    }
    Double realmGet$mrp = objectOrderItem.realmGet$mrp();
    if (realmGet$mrp != null) {
      Table.nativeSetDouble(tableNativePtr, columnInfo.mrpIndex, rowIndex, realmGet$mrp, false);
    }
    // Index of the newly added row.
    return rowIndex;
  }

  /**
   * Bulk form of insert for an iterator of OrderItem objects; the table, pointer and column info
   * are fetched once and reused for every object. Each element must be an OrderItem, or the cast
   * below throws ClassCastException.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects,
      Map<RealmModel,Long> cache) {
    Table table = realm.getTable(OrderItem.class);
    long tableNativePtr = table.getNativePtr();
    OrderItemColumnInfo columnInfo = (OrderItemColumnInfo) realm.getSchema().getColumnInfo(OrderItem.class);
    OrderItem object = null;
    // Processes objects in iterator order; nothing is returned, and the cache collects each
    // object's row index.
    while (objects.hasNext()) {
      object = (OrderItem) objects.next();
      // Objects already in cache, such as a duplicate in the same iterator, are skipped so each
      // source object yields at most one row.
      if(!cache.containsKey(object)) {
        if (object instanceof RealmObjectProxy
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
          // Same-Realm managed objects just record their existing row index.
          cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
        } else {
          // Everything else gets a fresh row, filled the same way as in the single-object insert,
          // with null values left unwritten.
          long rowIndex = OsObject.createRow(table);
          cache.put(object, rowIndex);
          com_torvatra_pos_realmModels_OrderItemRealmProxyInterface objectOrderItem = (com_torvatra_pos_realmModels_OrderItemRealmProxyInterface) object;
          Number realmGet$device_id = objectOrderItem.realmGet$device_id();
          if (realmGet$device_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.device_idIndex, rowIndex, realmGet$device_id.longValue(), false);
          }
          Number realmGet$merchant_id = objectOrderItem.realmGet$merchant_id();
          if (realmGet$merchant_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.merchant_idIndex, rowIndex, realmGet$merchant_id.longValue(), false);
          }
          Number realmGet$employee_id = objectOrderItem.realmGet$employee_id();
          if (realmGet$employee_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.employee_idIndex, rowIndex, realmGet$employee_id.longValue(), false);
          }
          Number realmGet$employee_shift_id = objectOrderItem.realmGet$employee_shift_id();
          if (realmGet$employee_shift_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.employee_shift_idIndex, rowIndex, realmGet$employee_shift_id.longValue(), false);
          }
          Number realmGet$order_id = objectOrderItem.realmGet$order_id();
          if (realmGet$order_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.order_idIndex, rowIndex, realmGet$order_id.longValue(), false);
          }
          Number realmGet$item_id = objectOrderItem.realmGet$item_id();
          if (realmGet$item_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.item_idIndex, rowIndex, realmGet$item_id.longValue(), false);
          }
          Number realmGet$category_id = objectOrderItem.realmGet$category_id();
          if (realmGet$category_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.category_idIndex, rowIndex, realmGet$category_id.longValue(), false);
          }
          Number realmGet$variation_id = objectOrderItem.realmGet$variation_id();
          if (realmGet$variation_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.variation_idIndex, rowIndex, realmGet$variation_id.longValue(), false);
          }
          Number realmGet$inventory_id = objectOrderItem.realmGet$inventory_id();
          if (realmGet$inventory_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.inventory_idIndex, rowIndex, realmGet$inventory_id.longValue(), false);
          }
          Number realmGet$batch_id = objectOrderItem.realmGet$batch_id();
          if (realmGet$batch_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.batch_idIndex, rowIndex, realmGet$batch_id.longValue(), false);
          }
          Number realmGet$price_category_id = objectOrderItem.realmGet$price_category_id();
          if (realmGet$price_category_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.price_category_idIndex, rowIndex, realmGet$price_category_id.longValue(), false);
          }
          String realmGet$item_code = objectOrderItem.realmGet$item_code();
          if (realmGet$item_code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.item_codeIndex, rowIndex, realmGet$item_code, false);
          }
          String realmGet$item_name = objectOrderItem.realmGet$item_name();
          if (realmGet$item_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.item_nameIndex, rowIndex, realmGet$item_name, false);
          }
          String realmGet$variation_name = objectOrderItem.realmGet$variation_name();
          if (realmGet$variation_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.variation_nameIndex, rowIndex, realmGet$variation_name, false);
          }
          String realmGet$alternate_name = objectOrderItem.realmGet$alternate_name();
          if (realmGet$alternate_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.alternate_nameIndex, rowIndex, realmGet$alternate_name, false);
          }
          String realmGet$unit_measure_type = objectOrderItem.realmGet$unit_measure_type();
          if (realmGet$unit_measure_type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.unit_measure_typeIndex, rowIndex, realmGet$unit_measure_type, false);
          }
          Float realmGet$price = objectOrderItem.realmGet$price();
          if (realmGet$price != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.priceIndex, rowIndex, realmGet$price, false);
          }
          Float realmGet$sub_total = objectOrderItem.realmGet$sub_total();
          if (realmGet$sub_total != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.sub_totalIndex, rowIndex, realmGet$sub_total, false);
          }
          Float realmGet$quantity = objectOrderItem.realmGet$quantity();
          if (realmGet$quantity != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.quantityIndex, rowIndex, realmGet$quantity, false);
          }
          String realmGet$itemization_type = objectOrderItem.realmGet$itemization_type();
          if (realmGet$itemization_type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.itemization_typeIndex, rowIndex, realmGet$itemization_type, false);
          }
          String realmGet$groups = objectOrderItem.realmGet$groups();
          if (realmGet$groups != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.groupsIndex, rowIndex, realmGet$groups, false);
          }
          String realmGet$notes = objectOrderItem.realmGet$notes();
          if (realmGet$notes != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.notesIndex, rowIndex, realmGet$notes, false);
          }
          Float realmGet$tax = objectOrderItem.realmGet$tax();
          if (realmGet$tax != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.taxIndex, rowIndex, realmGet$tax, false);
          }
          String realmGet$tax_type = objectOrderItem.realmGet$tax_type();
          if (realmGet$tax_type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tax_typeIndex, rowIndex, realmGet$tax_type, false);
          }
          String realmGet$taxes = objectOrderItem.realmGet$taxes();
          if (realmGet$taxes != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.taxesIndex, rowIndex, realmGet$taxes, false);
          }
          Float realmGet$discount = objectOrderItem.realmGet$discount();
          if (realmGet$discount != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.discountIndex, rowIndex, realmGet$discount, false);
          }
          Float realmGet$discounted_amount = objectOrderItem.realmGet$discounted_amount();
          if (realmGet$discounted_amount != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.discounted_amountIndex, rowIndex, realmGet$discounted_amount, false);
          }
          Float realmGet$discounted_tax = objectOrderItem.realmGet$discounted_tax();
          if (realmGet$discounted_tax != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.discounted_taxIndex, rowIndex, realmGet$discounted_tax, false);
          }
          String realmGet$discounts = objectOrderItem.realmGet$discounts();
          if (realmGet$discounts != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.discountsIndex, rowIndex, realmGet$discounts, false);
          }
          java.util.Date realmGet$updated_at = objectOrderItem.realmGet$updated_at();
          if (realmGet$updated_at != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.updated_atIndex, rowIndex, realmGet$updated_at.getTime(), false);
          }
          Double realmGet$mrp = objectOrderItem.realmGet$mrp();
          if (realmGet$mrp != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.mrpIndex, rowIndex, realmGet$mrp, false);
          }
        }
      }
    }
  }

  /**
   * Like insert, except that null values are written explicitly with nativeSetNull instead of
   * being skipped. With no primary key on OrderItem, a new row is added for every object that is
   * not already managed in this Realm.
   */
  public static long insertOrUpdate(Realm realm, OrderItem object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy
        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
    }
    Table table = realm.getTable(OrderItem.class);
    long tableNativePtr = table.getNativePtr();
    OrderItemColumnInfo columnInfo = (OrderItemColumnInfo) realm.getSchema().getColumnInfo(OrderItem.class);
    // Row creation is unconditional; there is no lookup for an existing row to update.
    long rowIndex = OsObject.createRow(table);
    cache.put(object, rowIndex);
    com_torvatra_pos_realmModels_OrderItemRealmProxyInterface objectOrderItem = (com_torvatra_pos_realmModels_OrderItemRealmProxyInterface) object;
    Number realmGet$device_id = objectOrderItem.realmGet$device_id();
    if (realmGet$device_id != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.device_idIndex, rowIndex, realmGet$device_id.longValue(), false);
    } else {
      // A null from the getter is written as a null cell, so the row ends with exactly the
      // source's values, nulls included.
      Table.nativeSetNull(tableNativePtr, columnInfo.device_idIndex, rowIndex, false);
    }
    Number realmGet$merchant_id = objectOrderItem.realmGet$merchant_id();
    if (realmGet$merchant_id != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.merchant_idIndex, rowIndex, realmGet$merchant_id.longValue(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.merchant_idIndex, rowIndex, false);
    }
    Number realmGet$employee_id = objectOrderItem.realmGet$employee_id();
    if (realmGet$employee_id != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.employee_idIndex, rowIndex, realmGet$employee_id.longValue(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.employee_idIndex, rowIndex, false);
    }
    Number realmGet$employee_shift_id = objectOrderItem.realmGet$employee_shift_id();
    if (realmGet$employee_shift_id != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.employee_shift_idIndex, rowIndex, realmGet$employee_shift_id.longValue(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.employee_shift_idIndex, rowIndex, false);
    }
    Number realmGet$order_id = objectOrderItem.realmGet$order_id();
    if (realmGet$order_id != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.order_idIndex, rowIndex, realmGet$order_id.longValue(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.order_idIndex, rowIndex, false);
    }
    Number realmGet$item_id = objectOrderItem.realmGet$item_id();
    if (realmGet$item_id != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.item_idIndex, rowIndex, realmGet$item_id.longValue(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.item_idIndex, rowIndex, false);
    }
    Number realmGet$category_id = objectOrderItem.realmGet$category_id();
    if (realmGet$category_id != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.category_idIndex, rowIndex, realmGet$category_id.longValue(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.category_idIndex, rowIndex, false);
    }
    Number realmGet$variation_id = objectOrderItem.realmGet$variation_id();
    if (realmGet$variation_id != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.variation_idIndex, rowIndex, realmGet$variation_id.longValue(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.variation_idIndex, rowIndex, false);
    }
    Number realmGet$inventory_id = objectOrderItem.realmGet$inventory_id();
    if (realmGet$inventory_id != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.inventory_idIndex, rowIndex, realmGet$inventory_id.longValue(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.inventory_idIndex, rowIndex, false);
    }
    Number realmGet$batch_id = objectOrderItem.realmGet$batch_id();
    if (realmGet$batch_id != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.batch_idIndex, rowIndex, realmGet$batch_id.longValue(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.batch_idIndex, rowIndex, false);
    }
    Number realmGet$price_category_id = objectOrderItem.realmGet$price_category_id();
    if (realmGet$price_category_id != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.price_category_idIndex, rowIndex, realmGet$price_category_id.longValue(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.price_category_idIndex, rowIndex, false);
    }
    String realmGet$item_code = objectOrderItem.realmGet$item_code();
    if (realmGet$item_code != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.item_codeIndex, rowIndex, realmGet$item_code, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.item_codeIndex, rowIndex, false);
    }
    String realmGet$item_name = objectOrderItem.realmGet$item_name();
    if (realmGet$item_name != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.item_nameIndex, rowIndex, realmGet$item_name, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.item_nameIndex, rowIndex, false);
    }
    String realmGet$variation_name = objectOrderItem.realmGet$variation_name();
    if (realmGet$variation_name != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.variation_nameIndex, rowIndex, realmGet$variation_name, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.variation_nameIndex, rowIndex, false);
    }
    String realmGet$alternate_name = objectOrderItem.realmGet$alternate_name();
    if (realmGet$alternate_name != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.alternate_nameIndex, rowIndex, realmGet$alternate_name, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.alternate_nameIndex, rowIndex, false);
    }
    String realmGet$unit_measure_type = objectOrderItem.realmGet$unit_measure_type();
    if (realmGet$unit_measure_type != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.unit_measure_typeIndex, rowIndex, realmGet$unit_measure_type, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.unit_measure_typeIndex, rowIndex, false);
    }
    Float realmGet$price = objectOrderItem.realmGet$price();
    if (realmGet$price != null) {
      Table.nativeSetFloat(tableNativePtr, columnInfo.priceIndex, rowIndex, realmGet$price, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.priceIndex, rowIndex, false);
    }
    Float realmGet$sub_total = objectOrderItem.realmGet$sub_total();
    if (realmGet$sub_total != null) {
      Table.nativeSetFloat(tableNativePtr, columnInfo.sub_totalIndex, rowIndex, realmGet$sub_total, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.sub_totalIndex, rowIndex, false);
    }
    Float realmGet$quantity = objectOrderItem.realmGet$quantity();
    if (realmGet$quantity != null) {
      Table.nativeSetFloat(tableNativePtr, columnInfo.quantityIndex, rowIndex, realmGet$quantity, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.quantityIndex, rowIndex, false);
    }
    String realmGet$itemization_type = objectOrderItem.realmGet$itemization_type();
    if (realmGet$itemization_type != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.itemization_typeIndex, rowIndex, realmGet$itemization_type, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.itemization_typeIndex, rowIndex, false);
    }
    String realmGet$groups = objectOrderItem.realmGet$groups();
    if (realmGet$groups != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.groupsIndex, rowIndex, realmGet$groups, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.groupsIndex, rowIndex, false);
    }
    String realmGet$notes = objectOrderItem.realmGet$notes();
    if (realmGet$notes != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.notesIndex, rowIndex, realmGet$notes, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.notesIndex, rowIndex, false);
    }
    Float realmGet$tax = objectOrderItem.realmGet$tax();
    if (realmGet$tax != null) {
      Table.nativeSetFloat(tableNativePtr, columnInfo.taxIndex, rowIndex, realmGet$tax, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.taxIndex, rowIndex, false);
    }
    String realmGet$tax_type = objectOrderItem.realmGet$tax_type();
    if (realmGet$tax_type != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.tax_typeIndex, rowIndex, realmGet$tax_type, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.tax_typeIndex, rowIndex, false);
    }
    String realmGet$taxes = objectOrderItem.realmGet$taxes();
    if (realmGet$taxes != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.taxesIndex, rowIndex, realmGet$taxes, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.taxesIndex, rowIndex, false);
    }
    Float realmGet$discount = objectOrderItem.realmGet$discount();
    if (realmGet$discount != null) {
      Table.nativeSetFloat(tableNativePtr, columnInfo.discountIndex, rowIndex, realmGet$discount, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.discountIndex, rowIndex, false);
    }
    Float realmGet$discounted_amount = objectOrderItem.realmGet$discounted_amount();
    if (realmGet$discounted_amount != null) {
      Table.nativeSetFloat(tableNativePtr, columnInfo.discounted_amountIndex, rowIndex, realmGet$discounted_amount, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.discounted_amountIndex, rowIndex, false);
    }
    Float realmGet$discounted_tax = objectOrderItem.realmGet$discounted_tax();
    if (realmGet$discounted_tax != null) {
      Table.nativeSetFloat(tableNativePtr, columnInfo.discounted_taxIndex, rowIndex, realmGet$discounted_tax, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.discounted_taxIndex, rowIndex, false);
    }
    String realmGet$discounts = objectOrderItem.realmGet$discounts();
    if (realmGet$discounts != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.discountsIndex, rowIndex, realmGet$discounts, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.discountsIndex, rowIndex, false);
    }
    java.util.Date realmGet$updated_at = objectOrderItem.realmGet$updated_at();
    if (realmGet$updated_at != null) {
      Table.nativeSetTimestamp(tableNativePtr, columnInfo.updated_atIndex, rowIndex, realmGet$updated_at.getTime(), false);
    } else {
      // Also reached when updated_at is null, even though the expected schema marks updated_at as
      // required.
      Table.nativeSetNull(tableNativePtr, columnInfo.updated_atIndex, rowIndex, false);
    }
    Double realmGet$mrp = objectOrderItem.realmGet$mrp();
    if (realmGet$mrp != null) {
      Table.nativeSetDouble(tableNativePtr, columnInfo.mrpIndex, rowIndex, realmGet$mrp, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.mrpIndex, rowIndex, false);
    }
    // Index of the row just written.
    return rowIndex;
  }

  /**
   * Bulk form of insertOrUpdate; writes every property of each new object, null ones included, and
   * shares table state across the loop.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects,
      Map<RealmModel,Long> cache) {
    Table table = realm.getTable(OrderItem.class);
    long tableNativePtr = table.getNativePtr();
    OrderItemColumnInfo columnInfo = (OrderItemColumnInfo) realm.getSchema().getColumnInfo(OrderItem.class);
    OrderItem object = null;
    while (objects.hasNext()) {
      object = (OrderItem) objects.next();
      // Skips objects already handled, whether earlier in this iterator or in an earlier call
      // sharing the cache.
      if(!cache.containsKey(object)) {
        if (object instanceof RealmObjectProxy
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
          cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
        } else {
          // New row for each unseen, unmanaged object; its index is cached before its fields are
          // written.
          long rowIndex = OsObject.createRow(table);
          cache.put(object, rowIndex);
          com_torvatra_pos_realmModels_OrderItemRealmProxyInterface objectOrderItem = (com_torvatra_pos_realmModels_OrderItemRealmProxyInterface) object;
          Number realmGet$device_id = objectOrderItem.realmGet$device_id();
          if (realmGet$device_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.device_idIndex, rowIndex, realmGet$device_id.longValue(), false);
          } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.device_idIndex, rowIndex, false);
          }
          Number realmGet$merchant_id = objectOrderItem.realmGet$merchant_id();
          if (realmGet$merchant_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.merchant_idIndex, rowIndex, realmGet$merchant_id.longValue(), false);
          } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.merchant_idIndex, rowIndex, false);
          }
          Number realmGet$employee_id = objectOrderItem.realmGet$employee_id();
          if (realmGet$employee_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.employee_idIndex, rowIndex, realmGet$employee_id.longValue(), false);
          } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.employee_idIndex, rowIndex, false);
          }
          Number realmGet$employee_shift_id = objectOrderItem.realmGet$employee_shift_id();
          if (realmGet$employee_shift_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.employee_shift_idIndex, rowIndex, realmGet$employee_shift_id.longValue(), false);
          } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.employee_shift_idIndex, rowIndex, false);
          }
          Number realmGet$order_id = objectOrderItem.realmGet$order_id();
          if (realmGet$order_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.order_idIndex, rowIndex, realmGet$order_id.longValue(), false);
          } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.order_idIndex, rowIndex, false);
          }
          Number realmGet$item_id = objectOrderItem.realmGet$item_id();
          if (realmGet$item_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.item_idIndex, rowIndex, realmGet$item_id.longValue(), false);
          } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.item_idIndex, rowIndex, false);
          }
          Number realmGet$category_id = objectOrderItem.realmGet$category_id();
          if (realmGet$category_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.category_idIndex, rowIndex, realmGet$category_id.longValue(), false);
          } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.category_idIndex, rowIndex, false);
          }
          Number realmGet$variation_id = objectOrderItem.realmGet$variation_id();
          if (realmGet$variation_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.variation_idIndex, rowIndex, realmGet$variation_id.longValue(), false);
          } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.variation_idIndex, rowIndex, false);
          }
          Number realmGet$inventory_id = objectOrderItem.realmGet$inventory_id();
          if (realmGet$inventory_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.inventory_idIndex, rowIndex, realmGet$inventory_id.longValue(), false);
          } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.inventory_idIndex, rowIndex, false);
          }
          Number realmGet$batch_id = objectOrderItem.realmGet$batch_id();
          if (realmGet$batch_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.batch_idIndex, rowIndex, realmGet$batch_id.longValue(), false);
          } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.batch_idIndex, rowIndex, false);
          }
          Number realmGet$price_category_id = objectOrderItem.realmGet$price_category_id();
          if (realmGet$price_category_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.price_category_idIndex, rowIndex, realmGet$price_category_id.longValue(), false);
          } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.price_category_idIndex, rowIndex, false);
          }
          String realmGet$item_code = objectOrderItem.realmGet$item_code();
          if (realmGet$item_code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.item_codeIndex, rowIndex, realmGet$item_code, false);
          } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.item_codeIndex, rowIndex, false);
          }
          String realmGet$item_name = objectOrderItem.realmGet$item_name();
          if (realmGet$item_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.item_nameIndex, rowIndex, realmGet$item_name, false);
          } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.item_nameIndex, rowIndex, false);
          }
          String realmGet$variation_name = objectOrderItem.realmGet$variation_name();
          if (realmGet$variation_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.variation_nameIndex, rowIndex, realmGet$variation_name, false);
          } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.variation_nameIndex, rowIndex, false);
          }
          String realmGet$alternate_name = objectOrderItem.realmGet$alternate_name();
          if (realmGet$alternate_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.alternate_nameIndex, rowIndex, realmGet$alternate_name, false);
          } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.alternate_nameIndex, rowIndex, false);
          }
          String realmGet$unit_measure_type = objectOrderItem.realmGet$unit_measure_type();
          if (realmGet$unit_measure_type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.unit_measure_typeIndex, rowIndex, realmGet$unit_measure_type, false);
          } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.unit_measure_typeIndex, rowIndex, false);
          }
          Float realmGet$price = objectOrderItem.realmGet$price();
          if (realmGet$price != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.priceIndex, rowIndex, realmGet$price, false);
          } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.priceIndex, rowIndex, false);
          }
          Float realmGet$sub_total = objectOrderItem.realmGet$sub_total();
          if (realmGet$sub_total != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.sub_totalIndex, rowIndex, realmGet$sub_total, false);
          } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sub_totalIndex, rowIndex, false);
          }
          Float realmGet$quantity = objectOrderItem.realmGet$quantity();
          if (realmGet$quantity != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.quantityIndex, rowIndex, realmGet$quantity, false);
          } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.quantityIndex, rowIndex, false);
          }
          String realmGet$itemization_type = objectOrderItem.realmGet$itemization_type();
          if (realmGet$itemization_type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.itemization_typeIndex, rowIndex, realmGet$itemization_type, false);
          } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.itemization_typeIndex, rowIndex, false);
          }
          String realmGet$groups = objectOrderItem.realmGet$groups();
          if (realmGet$groups != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.groupsIndex, rowIndex, realmGet$groups, false);
          } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.groupsIndex, rowIndex, false);
          }
          String realmGet$notes = objectOrderItem.realmGet$notes();
          if (realmGet$notes != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.notesIndex, rowIndex, realmGet$notes, false);
          } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.notesIndex, rowIndex, false);
          }
          Float realmGet$tax = objectOrderItem.realmGet$tax();
          if (realmGet$tax != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.taxIndex, rowIndex, realmGet$tax, false);
          } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.taxIndex, rowIndex, false);
          }
          String realmGet$tax_type = objectOrderItem.realmGet$tax_type();
          if (realmGet$tax_type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tax_typeIndex, rowIndex, realmGet$tax_type, false);
          } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.tax_typeIndex, rowIndex, false);
          }
          String realmGet$taxes = objectOrderItem.realmGet$taxes();
          if (realmGet$taxes != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.taxesIndex, rowIndex, realmGet$taxes, false);
          } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.taxesIndex, rowIndex, false);
          }
          Float realmGet$discount = objectOrderItem.realmGet$discount();
          if (realmGet$discount != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.discountIndex, rowIndex, realmGet$discount, false);
          } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.discountIndex, rowIndex, false);
          }
          Float realmGet$discounted_amount = objectOrderItem.realmGet$discounted_amount();
          if (realmGet$discounted_amount != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.discounted_amountIndex, rowIndex, realmGet$discounted_amount, false);
          } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.discounted_amountIndex, rowIndex, false);
          }
          Float realmGet$discounted_tax = objectOrderItem.realmGet$discounted_tax();
          if (realmGet$discounted_tax != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.discounted_taxIndex, rowIndex, realmGet$discounted_tax, false);
          } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.discounted_taxIndex, rowIndex, false);
          }
          String realmGet$discounts = objectOrderItem.realmGet$discounts();
          if (realmGet$discounts != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.discountsIndex, rowIndex, realmGet$discounts, false);
          } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.discountsIndex, rowIndex, false);
          }
          java.util.Date realmGet$updated_at = objectOrderItem.realmGet$updated_at();
          if (realmGet$updated_at != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.updated_atIndex, rowIndex, realmGet$updated_at.getTime(), false);
          } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.updated_atIndex, rowIndex, false);
          }
          Double realmGet$mrp = objectOrderItem.realmGet$mrp();
          if (realmGet$mrp != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.mrpIndex, rowIndex, realmGet$mrp, false);
          } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mrpIndex, rowIndex, false);
          }
        }
      }
    }
  }

  /**
   * Builds an unmanaged OrderItem holding the same values as realmObject. currentDepth and
   * maxDepth bound how deep the copy goes; with maxDepth 0 a call at depth 0 copies and a call at
   * depth 1 returns null. The cache makes one unmanaged object per source even when it is reached
   * more than once.
   */
  public static OrderItem createDetachedCopy(OrderItem realmObject, int currentDepth, int maxDepth,
      Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    // Past the depth limit, or with no source, there is nothing to copy.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    OrderItem unmanagedObject;
    // First visit: a new plain object is created and cached along with the depth it was reached
    // at.
    if (cachedObject == null) {
      unmanagedObject = new OrderItem();
      // Cached before the fields are copied, so a path back to this source during the copy would
      // get this same instance.
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        // Reached again at the same or a greater depth, for example first at 1 and now at 2, the
        // earlier copy is returned unchanged.
        return (OrderItem)cachedObject.object;
      }
      unmanagedObject = (OrderItem) cachedObject.object;
      // Reached at a shallower depth, for example first at 2 and now at 1: the stored depth drops
      // to 1 and the fields are copied again into the same instance.
      cachedObject.minDepth = currentDepth;
    }
    com_torvatra_pos_realmModels_OrderItemRealmProxyInterface unmanagedCopy = (com_torvatra_pos_realmModels_OrderItemRealmProxyInterface) unmanagedObject;
    com_torvatra_pos_realmModels_OrderItemRealmProxyInterface realmSource = (com_torvatra_pos_realmModels_OrderItemRealmProxyInterface) realmObject;
    // Getter then setter for each property; for a managed source each getter runs the Realm
    // validity check, so the source must be open and on this thread.
    unmanagedCopy.realmSet$device_id(realmSource.realmGet$device_id());
    unmanagedCopy.realmSet$merchant_id(realmSource.realmGet$merchant_id());
    unmanagedCopy.realmSet$employee_id(realmSource.realmGet$employee_id());
    unmanagedCopy.realmSet$employee_shift_id(realmSource.realmGet$employee_shift_id());
    unmanagedCopy.realmSet$order_id(realmSource.realmGet$order_id());
    unmanagedCopy.realmSet$item_id(realmSource.realmGet$item_id());
    unmanagedCopy.realmSet$category_id(realmSource.realmGet$category_id());
    unmanagedCopy.realmSet$variation_id(realmSource.realmGet$variation_id());
    unmanagedCopy.realmSet$inventory_id(realmSource.realmGet$inventory_id());
    unmanagedCopy.realmSet$batch_id(realmSource.realmGet$batch_id());
    unmanagedCopy.realmSet$price_category_id(realmSource.realmGet$price_category_id());
    unmanagedCopy.realmSet$item_code(realmSource.realmGet$item_code());
    unmanagedCopy.realmSet$item_name(realmSource.realmGet$item_name());
    unmanagedCopy.realmSet$variation_name(realmSource.realmGet$variation_name());
    unmanagedCopy.realmSet$alternate_name(realmSource.realmGet$alternate_name());
    unmanagedCopy.realmSet$unit_measure_type(realmSource.realmGet$unit_measure_type());
    unmanagedCopy.realmSet$price(realmSource.realmGet$price());
    unmanagedCopy.realmSet$sub_total(realmSource.realmGet$sub_total());
    unmanagedCopy.realmSet$quantity(realmSource.realmGet$quantity());
    unmanagedCopy.realmSet$itemization_type(realmSource.realmGet$itemization_type());
    unmanagedCopy.realmSet$groups(realmSource.realmGet$groups());
    unmanagedCopy.realmSet$notes(realmSource.realmGet$notes());
    unmanagedCopy.realmSet$tax(realmSource.realmGet$tax());
    unmanagedCopy.realmSet$tax_type(realmSource.realmGet$tax_type());
    unmanagedCopy.realmSet$taxes(realmSource.realmGet$taxes());
    unmanagedCopy.realmSet$discount(realmSource.realmGet$discount());
    unmanagedCopy.realmSet$discounted_amount(realmSource.realmGet$discounted_amount());
    unmanagedCopy.realmSet$discounted_tax(realmSource.realmGet$discounted_tax());
    unmanagedCopy.realmSet$discounts(realmSource.realmGet$discounts());
    // A required property read from the row arrives non-null here, so copying it raises no
    // exception.
    unmanagedCopy.realmSet$updated_at(realmSource.realmGet$updated_at());
    unmanagedCopy.realmSet$mrp(realmSource.realmGet$mrp());

    // The plain object is returned; later changes to it do not reach the Realm.
    return unmanagedObject;
  }

  /**
   * Renders every property in schema order for debugging, for example "OrderItem =
   * proxy[{device_id:7},{merchant_id:3},...]". Deleted or closed objects yield "Invalid object"
   * instead of throwing.
   */
  @Override
  public String toString() {
    // Checked first, because every getter below would throw on a deleted row or closed Realm.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    // Opening text; each property then appears as {name:value} separated by commas, and the text
    // ends with a closing bracket.
    StringBuilder stringBuilder = new StringBuilder("OrderItem = proxy[");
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
    stringBuilder.append(realmGet$employee_shift_id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{order_id:");
    stringBuilder.append(realmGet$order_id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{item_id:");
    // Nullable properties print the literal text null when empty; the ternary reads the value
    // twice, once to test and once to append.
    stringBuilder.append(realmGet$item_id() != null ? realmGet$item_id() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{category_id:");
    stringBuilder.append(realmGet$category_id() != null ? realmGet$category_id() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{variation_id:");
    stringBuilder.append(realmGet$variation_id() != null ? realmGet$variation_id() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{inventory_id:");
    stringBuilder.append(realmGet$inventory_id() != null ? realmGet$inventory_id() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{batch_id:");
    stringBuilder.append(realmGet$batch_id() != null ? realmGet$batch_id() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{price_category_id:");
    stringBuilder.append(realmGet$price_category_id() != null ? realmGet$price_category_id() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{item_code:");
    stringBuilder.append(realmGet$item_code() != null ? realmGet$item_code() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{item_name:");
    stringBuilder.append(realmGet$item_name() != null ? realmGet$item_name() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{variation_name:");
    stringBuilder.append(realmGet$variation_name() != null ? realmGet$variation_name() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{alternate_name:");
    stringBuilder.append(realmGet$alternate_name() != null ? realmGet$alternate_name() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{unit_measure_type:");
    stringBuilder.append(realmGet$unit_measure_type() != null ? realmGet$unit_measure_type() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{price:");
    stringBuilder.append(realmGet$price() != null ? realmGet$price() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{sub_total:");
    // Required properties are appended directly, since their getters do not return null for a
    // stored value.
    stringBuilder.append(realmGet$sub_total());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{quantity:");
    stringBuilder.append(realmGet$quantity());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{itemization_type:");
    stringBuilder.append(realmGet$itemization_type() != null ? realmGet$itemization_type() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{groups:");
    stringBuilder.append(realmGet$groups() != null ? realmGet$groups() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{notes:");
    stringBuilder.append(realmGet$notes() != null ? realmGet$notes() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{tax:");
    stringBuilder.append(realmGet$tax());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{tax_type:");
    stringBuilder.append(realmGet$tax_type() != null ? realmGet$tax_type() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{taxes:");
    stringBuilder.append(realmGet$taxes() != null ? realmGet$taxes() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{discount:");
    stringBuilder.append(realmGet$discount() != null ? realmGet$discount() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{discounted_amount:");
    stringBuilder.append(realmGet$discounted_amount() != null ? realmGet$discounted_amount() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{discounted_tax:");
    stringBuilder.append(realmGet$discounted_tax() != null ? realmGet$discounted_tax() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{discounts:");
    stringBuilder.append(realmGet$discounts() != null ? realmGet$discounts() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{updated_at:");
    // Appended through Date.toString, so the text follows the default time zone of the device.
    stringBuilder.append(realmGet$updated_at());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{mrp:");
    stringBuilder.append(realmGet$mrp() != null ? realmGet$mrp() : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * Exposes the shared proxy state to library code that needs this object's Realm and row.
   */
  @Override
  public ProxyState<?> realmGet$proxyState() {
    return proxyState;
  }

  @Override
  public int hashCode() {
    // The hash is built from the Realm path, table name and row index, so two proxies for the same
    // row hash alike while field values are ignored.
    String realmName = proxyState.getRealm$realm().getPath();
    String tableName = proxyState.getRow$realm().getTable().getName();
    long rowIndex = proxyState.getRow$realm().getIndex();

    // Standard 17 and 31 combination over the three parts; a null path or table name counts as 0.
    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit row index into 32 bits: row 7 gives 7, and row 4294967297 gives (4294967297
    // ^ 1) cast to int, which is 0.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  /**
   * Two proxies are equal when they share class, Realm path, table name and row index, in that
   * order of checks; field values are not compared.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // getClass comparison means an unmanaged OrderItem never equals a proxy, even with identical
    // values.
    if (o == null || getClass() != o.getClass()) return false;
    com_torvatra_pos_realmModels_OrderItemRealmProxy aOrderItem = (com_torvatra_pos_realmModels_OrderItemRealmProxy)o;

    String path = proxyState.getRealm$realm().getPath();
    String otherPath = aOrderItem.proxyState.getRealm$realm().getPath();
    // Null-tolerant comparison: two null paths count as equal, one null path does not.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = proxyState.getRow$realm().getTable().getName();
    String otherTableName = aOrderItem.proxyState.getRow$realm().getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // Last test: the same file and table but a different row means a different object.
    if (proxyState.getRow$realm().getIndex() != aOrderItem.proxyState.getRow$realm().getIndex()) return false;

    return true;
  }

  /**
   * Internal class name of the model as the Realm schema sees it, matching the name given to the
   * schema builder.
   */
  public static String getSimpleClassName() {
    return "OrderItem";
  }

  public static final class ClassNameHelper {
    /**
     * Same internal name exposed as a compile-time constant for code that needs it without calling
     * a method.
     */
    public static final String INTERNAL_CLASS_NAME = "OrderItem";
  }
}
