package com.torvatra.pos.bridge

import com.google.gson.Gson
import com.torvatra.pos.realmModels.CashDrawerShift
import com.torvatra.pos.realmModels.CashDrawerShiftEvent
import com.torvatra.pos.realmModels.Category
import com.torvatra.pos.realmModels.Credit
import com.torvatra.pos.realmModels.Customer
import com.torvatra.pos.realmModels.Device
import com.torvatra.pos.realmModels.Employee
import com.torvatra.pos.realmModels.EmployeeShift
import com.torvatra.pos.realmModels.ItemVariation
import com.torvatra.pos.realmModels.Order
import com.torvatra.pos.realmModels.OrderItem
import com.torvatra.pos.realmModels.OrderRefund
import com.torvatra.pos.realmModels.PaymentMethod
import com.torvatra.pos.realmModels.PriceCategory
import com.torvatra.pos.realmModels.Reservation
import com.torvatra.pos.realmModels.Sync
import com.torvatra.pos.realmModels.Table
import io.realm.Realm
import io.realm.RealmQuery
import org.json.JSONArray
import org.json.JSONObject

/**
 * GeneralFunction holds no instance state; everything lives in the companion so callers use it
 * without creating an instance.
 */
class GeneralFunction {

    companion object {

        /**
         * One Gson is shared by every call. Gson instances are thread-safe and keep no per-call
         * state, so sharing avoids rebuilding its type adapters each time.
         */
        private val gson = Gson()

        // Reads a filter list and returns the first matching Realm record of the given collection as JSON, or null.
        @JvmStatic
        fun getRecord(collection: String, device_id: Long, filters: String): String? {
            val obj: JSONArray = generateJsonArrayFilter(filters)

            // The Realm instance is tied to the calling thread. The record is detached at the
            // copyFromRealm step before it is serialized, so the returned string never refers back
            // to this instance.
            val realm: Realm = Realm.getDefaultInstance()
            // This advances the instance to the latest committed version. Without it, an instance
            // already open on this thread could still be pinned to an older version and miss
            // writes committed elsewhere.
            realm.refresh()

            // Collection names are matched exactly, case included. Any other name matches no
            // branch and falls through to the final return null.
            when (collection) {
                "ItemVariation" -> {
                    try {
                        // Every lookup in this collection is scoped to the given device_id before
                        // any caller filter is added.
                        var dataQuery: RealmQuery<ItemVariation> = realm.where(ItemVariation::class.java).equalTo("device_id", device_id)

                        // With an empty filter list no further conditions are added, so the result
                        // is the first ItemVariation stored for this device.
                        if (obj.length() > 0) {
                            for (i in 0 until obj.length()) {
                                // Each entry must be an object with "key" and "value". A
                                // non-object entry or a missing "key" or "value" throws
                                // JSONException, which the catch below turns into a null result.
                                val data: JSONObject = obj.getJSONObject(i)

                                // Filters are chained with equalTo, so all of them must match
                                // (AND). Two entries on the same key with different values can
                                // never both hold, so the lookup returns null. A "value" of any
                                // other JSON type, such as a nested object, an array or
                                // JSONObject.NULL, matches no branch and is skipped without
                                // narrowing the query.
                                when {
                                    // A JSON number can come back as Int or Long depending on its
                                    // size. Both are widened through convertAnyToLong so the same
                                    // key works for small and large ids.
                                    data.get("value") is Long || data.get("value") is Int -> {
                                        // "key" must name a field of the queried class with a type
                                        // compatible with the value. An unknown field or a type
                                        // mismatch makes Realm throw, and the catch below turns
                                        // that into a null result.
                                        dataQuery = dataQuery.equalTo(data.getString("key"), convertAnyToLong(data.get("value")))
                                    }
                                    data.get("value") is String -> {
                                        // String equality here is Realm's default case-sensitive
                                        // match, so "abc" does not find "ABC".
                                        dataQuery = dataQuery.equalTo(data.getString("key"), data.getString("value"))
                                    }
                                    data.get("value") is Boolean -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), data.getBoolean("value"))
                                    }
                                    data.get("value") is Float || data.get("value") is Double -> {
                                        // Fractional values are compared for exact equality, so a
                                        // stored number only matches when it is exactly the same
                                        // value after conversion.
                                        dataQuery = dataQuery.equalTo(data.getString("key"), convertAnyToFloat(data.get("value")))
                                    }
                                }
                            }
                        }
                        // No sort is applied, so when several records satisfy the filters, which
                        // one comes first is not controlled here. This is null when nothing
                        // matches.
                        val data: ItemVariation? = dataQuery.findFirst()

                        return if (data != null) {
                            // copyFromRealm makes an unmanaged copy, including linked objects, so
                            // Gson reads plain field values instead of a managed proxy. The copy
                            // also stays usable after the Realm changes.
                            gson.toJson(realm.copyFromRealm<ItemVariation>(data))
                        } else null
                    } catch (e: java.lang.Exception) {
                        // The exception is only printed. The branch then ends without returning,
                        // so execution reaches the final return null, and the caller sees the same
                        // null as for "no match".
                        e.printStackTrace()
                    }
                }
                "EmployeeShift" -> {
                    try {
                        // This follows the same filter rules as ItemVariation: scoped to
                        // device_id, any number of typed key/value filters, first match
                        // serialized.
                        var dataQuery: RealmQuery<EmployeeShift> = realm.where(EmployeeShift::class.java).equalTo("device_id", device_id)

                        if (obj.length() > 0) {
                            for (i in 0 until obj.length()) {
                                val data: JSONObject = obj.getJSONObject(i)

                                when {
                                    data.get("value") is Long || data.get("value") is Int -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), convertAnyToLong(data.get("value")))
                                    }
                                    data.get("value") is String -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), data.getString("value"))
                                    }
                                    data.get("value") is Boolean -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), data.getBoolean("value"))
                                    }
                                    data.get("value") is Float || data.get("value") is Double -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), convertAnyToFloat(data.get("value")))
                                    }
                                }
                            }
                        }
                        val data: EmployeeShift? = dataQuery.findFirst()

                        return if (data != null) {
                            gson.toJson(realm.copyFromRealm<EmployeeShift>(data))
                        } else null
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
                "OrderRefund" -> {
                    try {
                        // This is scoped to device_id like most collections, but the filter loop
                        // below treats entries differently.
                        var dataQuery: RealmQuery<OrderRefund> = realm.where(OrderRefund::class.java).equalTo("device_id", device_id)

                        if (obj.length() > 0) {
                            for (i in 0 until obj.length()) {
                                val data: JSONObject = obj.getJSONObject(i)

                                // Only "value" is read here. "key" is ignored and every entry is
                                // compared against the id field. With several entries, all of them
                                // must carry the same id or nothing matches.
                                dataQuery = dataQuery.equalTo("id", convertAnyToLong(data.get("value")))
                            }
                        }
                        val data: OrderRefund? = dataQuery.findFirst()

                        return if (data != null) {
                            gson.toJson(realm.copyFromRealm<OrderRefund>(data))
                        } else null
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
                "CashDrawerShift" -> {
                    try {
                        // This uses the same device_id scoping and typed key/value filters as
                        // ItemVariation.
                        var dataQuery: RealmQuery<CashDrawerShift> = realm.where(CashDrawerShift::class.java).equalTo("device_id", device_id)

                        if (obj.length() > 0) {
                            for (i in 0 until obj.length()) {
                                val data: JSONObject = obj.getJSONObject(i)

                                when {
                                    data.get("value") is Long || data.get("value") is Int -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), convertAnyToLong(data.get("value")))
                                    }
                                    data.get("value") is String -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), data.getString("value"))
                                    }
                                    data.get("value") is Boolean -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), data.getBoolean("value"))
                                    }
                                    data.get("value") is Float || data.get("value") is Double -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), convertAnyToFloat(data.get("value")))
                                    }
                                }
                            }
                        }
                        val data: CashDrawerShift? = dataQuery.findFirst()

                        return if (data != null) {
                            gson.toJson(realm.copyFromRealm<CashDrawerShift>(data))
                        } else null
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
                "Sync" -> {
                    try {
                        // Sync is not scoped by device_id. The device_id argument has no effect
                        // here, and with no filters the first Sync record of any device is
                        // returned.
                        var dataQuery: RealmQuery<Sync> = realm.where(Sync::class.java)

                        if (obj.length() > 0) {
                            for (i in 0 until obj.length()) {
                                val data: JSONObject = obj.getJSONObject(i)

                                when {
                                    data.get("value") is Long || data.get("value") is Int -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), convertAnyToLong(data.get("value")))
                                    }
                                    data.get("value") is String -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), data.getString("value"))
                                    }
                                    data.get("value") is Boolean -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), data.getBoolean("value"))
                                    }
                                    data.get("value") is Float || data.get("value") is Double -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), convertAnyToFloat(data.get("value")))
                                    }
                                }
                            }
                        }
                        val data: Sync? = dataQuery.findFirst()

                        return if (data != null) {
                            gson.toJson(realm.copyFromRealm<Sync>(data))
                        } else null
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
                "Order" -> {
                    try {
                        // This uses the same device_id scoping and typed key/value filters as
                        // ItemVariation.
                        var dataQuery: RealmQuery<Order> = realm.where(Order::class.java).equalTo("device_id", device_id)

                        if (obj.length() > 0) {
                            for (i in 0 until obj.length()) {
                                val data: JSONObject = obj.getJSONObject(i)

                                when {
                                    data.get("value") is Long || data.get("value") is Int -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), convertAnyToLong(data.get("value")))
                                    }
                                    data.get("value") is String -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), data.getString("value"))
                                    }
                                    data.get("value") is Boolean -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), data.getBoolean("value"))
                                    }
                                    data.get("value") is Float || data.get("value") is Double -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), convertAnyToFloat(data.get("value")))
                                    }
                                }
                            }
                        }
                        val data: Order? = dataQuery.findFirst()

                        return if (data != null) {
                            gson.toJson(realm.copyFromRealm<Order>(data))
                        } else null
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
                "Table" -> {
                    try {
                        // Table is not scoped by device_id. Only the caller's filters narrow the
                        // query, and with none the first Table of any device is returned.
                        var dataQuery: RealmQuery<Table> = realm.where(Table::class.java)

                        if (obj.length() > 0) {
                            for (i in 0 until obj.length()) {
                                val data: JSONObject = obj.getJSONObject(i)

                                when {
                                    data.get("value") is Long || data.get("value") is Int -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), convertAnyToLong(data.get("value")))
                                    }
                                    data.get("value") is String -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), data.getString("value"))
                                    }
                                    data.get("value") is Boolean -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), data.getBoolean("value"))
                                    }
                                    data.get("value") is Float || data.get("value") is Double -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), convertAnyToFloat(data.get("value")))
                                    }
                                }
                            }
                        }
                        val data: Table? = dataQuery.findFirst()

                        return if (data != null) {
                            gson.toJson(realm.copyFromRealm<Table>(data))
                        } else null
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
                "PriceCategory" -> {
                    try {
                        // PriceCategory is not scoped by device_id. Only the caller's filters
                        // narrow the query.
                        var dataQuery: RealmQuery<PriceCategory> = realm.where(PriceCategory::class.java)

                        if (obj.length() > 0) {
                            for (i in 0 until obj.length()) {
                                val data: JSONObject = obj.getJSONObject(i)

                                when {
                                    data.get("value") is Long || data.get("value") is Int -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), convertAnyToLong(data.get("value")))
                                    }
                                    data.get("value") is String -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), data.getString("value"))
                                    }
                                    data.get("value") is Boolean -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), data.getBoolean("value"))
                                    }
                                    data.get("value") is Float || data.get("value") is Double -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), convertAnyToFloat(data.get("value")))
                                    }
                                }
                            }
                        }
                        val data: PriceCategory? = dataQuery.findFirst()

                        return if (data != null) {
                            gson.toJson(realm.copyFromRealm<PriceCategory>(data))
                        } else null
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
                "Reservation" -> {
                    try {
                        // This is scoped to device_id, but the filter loop below matches on id
                        // only.
                        var dataQuery: RealmQuery<Reservation> = realm.where(Reservation::class.java).equalTo("device_id", device_id)

                        if (obj.length() > 0) {
                            for (i in 0 until obj.length()) {
                                val data: JSONObject = obj.getJSONObject(i)

                                // As with OrderRefund, "key" is ignored and each entry's "value"
                                // is compared against id. Differing ids across entries yield no
                                // match.
                                dataQuery = dataQuery.equalTo("id", convertAnyToLong(data.get("value")))
                            }
                        }
                        val data: Reservation? = dataQuery.findFirst()

                        return if (data != null) {
                            gson.toJson(realm.copyFromRealm<Reservation>(data))
                        } else null
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
                "Category" -> {
                    try {
                        // This uses the same device_id scoping and typed key/value filters as
                        // ItemVariation.
                        var dataQuery: RealmQuery<Category> = realm.where(Category::class.java).equalTo("device_id", device_id)

                        if (obj.length() > 0) {
                            for (i in 0 until obj.length()) {
                                val data: JSONObject = obj.getJSONObject(i)

                                when {
                                    data.get("value") is Long || data.get("value") is Int -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), convertAnyToLong(data.get("value")))
                                    }
                                    data.get("value") is String -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), data.getString("value"))
                                    }
                                    data.get("value") is Boolean -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), data.getBoolean("value"))
                                    }
                                    data.get("value") is Float || data.get("value") is Double -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), convertAnyToFloat(data.get("value")))
                                    }
                                }
                            }
                        }
                        val data: Category? = dataQuery.findFirst()

                        return if (data != null) {
                            gson.toJson(realm.copyFromRealm<Category>(data))
                        } else null
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
                "Customer" -> {
                    try {
                        // This uses the same device_id scoping and typed key/value filters as
                        // ItemVariation.
                        var dataQuery: RealmQuery<Customer> = realm.where(Customer::class.java).equalTo("device_id", device_id)

                        if (obj.length() > 0) {
                            for (i in 0 until obj.length()) {
                                val data: JSONObject = obj.getJSONObject(i)

                                when {
                                    data.get("value") is Long || data.get("value") is Int -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), convertAnyToLong(data.get("value")))
                                    }
                                    data.get("value") is String -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), data.getString("value"))
                                    }
                                    data.get("value") is Boolean -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), data.getBoolean("value"))
                                    }
                                    data.get("value") is Float || data.get("value") is Double -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), convertAnyToFloat(data.get("value")))
                                    }
                                }
                            }
                        }
                        val data: Customer? = dataQuery.findFirst()

                        return if (data != null) {
                            gson.toJson(realm.copyFromRealm<Customer>(data))
                        } else null
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
                "CashDrawerShiftEvent" -> {
                    try {
                        // This uses the same device_id scoping and typed key/value filters as
                        // ItemVariation.
                        var dataQuery: RealmQuery<CashDrawerShiftEvent> = realm.where(CashDrawerShiftEvent::class.java).equalTo("device_id", device_id)

                        if (obj.length() > 0) {
                            for (i in 0 until obj.length()) {
                                val data: JSONObject = obj.getJSONObject(i)

                                when {
                                    data.get("value") is Long || data.get("value") is Int -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), convertAnyToLong(data.get("value")))
                                    }
                                    data.get("value") is String -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), data.getString("value"))
                                    }
                                    data.get("value") is Boolean -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), data.getBoolean("value"))
                                    }
                                    data.get("value") is Float || data.get("value") is Double -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), convertAnyToFloat(data.get("value")))
                                    }
                                }
                            }
                        }
                        val data: CashDrawerShiftEvent? = dataQuery.findFirst()

                        return if (data != null) {
                            gson.toJson(realm.copyFromRealm<CashDrawerShiftEvent>(data))
                        } else null
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
                "Employee" -> {
                    try {
                        // This uses the same device_id scoping and typed key/value filters as
                        // ItemVariation.
                        var dataQuery: RealmQuery<Employee> = realm.where(Employee::class.java).equalTo("device_id", device_id)

                        if (obj.length() > 0) {
                            for (i in 0 until obj.length()) {
                                val data: JSONObject = obj.getJSONObject(i)

                                when {
                                    data.get("value") is Long || data.get("value") is Int -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), convertAnyToLong(data.get("value")))
                                    }
                                    data.get("value") is String -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), data.getString("value"))
                                    }
                                    data.get("value") is Boolean -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), data.getBoolean("value"))
                                    }
                                    data.get("value") is Float || data.get("value") is Double -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), convertAnyToFloat(data.get("value")))
                                    }
                                }
                            }
                        }
                        val data: Employee? = dataQuery.findFirst()

                        return if (data != null) {
                            gson.toJson(realm.copyFromRealm<Employee>(data))
                        } else null
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
                "OrderItem" -> {
                    try {
                        // This uses the same device_id scoping and typed key/value filters as
                        // ItemVariation.
                        var dataQuery: RealmQuery<OrderItem> = realm.where(OrderItem::class.java).equalTo("device_id", device_id)

                        if (obj.length() > 0) {
                            for (i in 0 until obj.length()) {
                                val data: JSONObject = obj.getJSONObject(i)

                                when {
                                    data.get("value") is Long || data.get("value") is Int -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), convertAnyToLong(data.get("value")))
                                    }
                                    data.get("value") is String -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), data.getString("value"))
                                    }
                                    data.get("value") is Boolean -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), data.getBoolean("value"))
                                    }
                                    data.get("value") is Float || data.get("value") is Double -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), convertAnyToFloat(data.get("value")))
                                    }
                                }
                            }
                        }
                        val data: OrderItem? = dataQuery.findFirst()

                        return if (data != null) {
                            gson.toJson(realm.copyFromRealm<OrderItem>(data))
                        } else null
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
                "Credit" -> {
                    try {
                        // This uses the same device_id scoping and typed key/value filters as
                        // ItemVariation.
                        var dataQuery: RealmQuery<Credit> = realm.where(Credit::class.java).equalTo("device_id", device_id)

                        if (obj.length() > 0) {
                            for (i in 0 until obj.length()) {
                                val data: JSONObject = obj.getJSONObject(i)

                                when {
                                    data.get("value") is Long || data.get("value") is Int -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), convertAnyToLong(data.get("value")))
                                    }
                                    data.get("value") is String -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), data.getString("value"))
                                    }
                                    data.get("value") is Boolean -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), data.getBoolean("value"))
                                    }
                                    data.get("value") is Float || data.get("value") is Double -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), convertAnyToFloat(data.get("value")))
                                    }
                                }
                            }
                        }
                        val data: Credit? = dataQuery.findFirst()

                        return if (data != null) {
                            gson.toJson(realm.copyFromRealm<Credit>(data))
                        } else null
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
                "Device" -> {
                    try {
                        // Device is not scoped by device_id. To select a particular device, the
                        // caller must pass it as a filter; otherwise the first Device stored is
                        // returned.
                        var dataQuery: RealmQuery<Device> = realm.where(Device::class.java)

                        if (obj.length() > 0) {
                            for (i in 0 until obj.length()) {
                                val data: JSONObject = obj.getJSONObject(i)

                                when {
                                    data.get("value") is Long || data.get("value") is Int -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), convertAnyToLong(data.get("value")))
                                    }
                                    data.get("value") is String -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), data.getString("value"))
                                    }
                                    data.get("value") is Boolean -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), data.getBoolean("value"))
                                    }
                                    data.get("value") is Float || data.get("value") is Double -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), convertAnyToFloat(data.get("value")))
                                    }
                                }
                            }
                        }
                        val data: Device? = dataQuery.findFirst()

                        return if (data != null) {
                            gson.toJson(realm.copyFromRealm<Device>(data))
                        } else null
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
                "PaymentMethod" -> {
                    try {
                        // This is scoped to device_id, but the filter loop below matches on id
                        // only.
                        var dataQuery: RealmQuery<PaymentMethod> = realm.where(PaymentMethod::class.java).equalTo("device_id", device_id)

                        if (obj.length() > 0) {
                            for (i in 0 until obj.length()) {
                                val data: JSONObject = obj.getJSONObject(i)

                                // As with OrderRefund, "key" is ignored and every entry's "value"
                                // is compared against id.
                                dataQuery = dataQuery.equalTo("id", convertAnyToLong(data.get("value")))
                            }
                        }
                        val data: PaymentMethod? = dataQuery.findFirst()

                        return if (data != null) {
                            gson.toJson(realm.copyFromRealm<PaymentMethod>(data))
                        } else null
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // This is reached for an unrecognized collection name and after any exception caught
            // in a branch. A successful lookup always returns from inside its branch.
            return null
        }
    }
}
