package com.torvatra.pos.bridge

import com.google.gson.Gson
import com.torvatra.pos.bridge.bridgeModel.ItemVariationResponse
import com.torvatra.pos.realmModels.CashDrawerShift
import com.torvatra.pos.realmModels.CashDrawerShiftEvent
import com.torvatra.pos.realmModels.Category
import com.torvatra.pos.realmModels.Credit
import com.torvatra.pos.realmModels.Customer
import com.torvatra.pos.realmModels.Device
import com.torvatra.pos.realmModels.Discount
import com.torvatra.pos.realmModels.Employee
import com.torvatra.pos.realmModels.EmployeeShift
import com.torvatra.pos.realmModels.Floor
import com.torvatra.pos.realmModels.Item
import com.torvatra.pos.realmModels.ItemVariationGroup
import com.torvatra.pos.realmModels.Order
import com.torvatra.pos.realmModels.OrderItem
import com.torvatra.pos.realmModels.OrderRefund
import com.torvatra.pos.realmModels.PaymentMethod
import com.torvatra.pos.realmModels.PriceCategory
import com.torvatra.pos.realmModels.Table
import com.torvatra.pos.realmModels.Tax
import io.realm.Case
import io.realm.Realm
import io.realm.Sort
import java.util.Date
import kotlin.math.roundToLong
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

// The companion object's functions here read the last update time of a collection,
// build employee shift and tax lists, and return them as JSON. Members used here but
// declared elsewhere in the class:
//   fun generateFilter(filters: String): JSONObject
//   fun convertAnyToLong(data: Any?): Long
//   fun convertAnyToString(data: Any?): String
class GeneralFunction {
    companion object {
        private val gson = Gson()

        @Throws(JSONException::class)
        private fun generateJsonArrayFilter(filters: String?): JSONArray {
            // Null or blank input yields an empty array; other input must be valid JSON array text
            // or JSONException is thrown.
            return if (!filters.isNullOrBlank()) {
                JSONArray(filters)
            } else JSONArray()
        }

        @Throws(JSONException::class)
        fun getLastUpdatedAt(collection: String, device_id: Long): String? {
            // refresh() moves this instance to the latest committed data so writes from other
            // threads are seen.
            val realm = Realm.getDefaultInstance()
            realm.refresh()
            var updated_at: Date? = null

            // Each branch takes the newest updated_at among the collection's rows for this device.
            // An unknown collection name matches no branch and the method returns null.
            when (collection) {
                "Item" -> {
                    updated_at = realm.where(
                        Item::class.java
                    ).equalTo("device_id", device_id).sort("updated_at", Sort.DESCENDING)
                        .findFirst()?.updated_at
                }
                "Category" -> {
                    updated_at = realm.where(
                        Category::class.java
                    ).equalTo("device_id", device_id).sort("updated_at", Sort.DESCENDING)
                        .findFirst()?.updated_at
                }
                "Tax" -> {
                    updated_at = realm.where(
                        Tax::class.java
                    ).equalTo("device_id", device_id).sort("updated_at", Sort.DESCENDING)
                        .findFirst()?.updated_at
                }
                "PriceCategory" -> {
                    updated_at = realm.where(
                        PriceCategory::class.java
                    ).equalTo("device_id", device_id).sort("updated_at", Sort.DESCENDING)
                        .findFirst()?.updated_at
                }
                "ItemVariationGroup" -> {
                    updated_at = realm.where(
                        ItemVariationGroup::class.java
                    ).equalTo("device_id", device_id).sort("updated_at", Sort.DESCENDING)
                        .findFirst()?.updated_at
                }
                "CashDrawerShift" -> {
                    updated_at = realm.where(
                        CashDrawerShift::class.java
                    ).equalTo("device_id", device_id).sort("updated_at", Sort.DESCENDING)
                        .findFirst()?.updated_at
                }
                "CashDrawerShiftEvent" -> {
                    updated_at = realm.where(
                        CashDrawerShiftEvent::class.java
                    ).equalTo("device_id", device_id).sort("updated_at", Sort.DESCENDING)
                        .findFirst()?.updated_at
                }
                "Customer" -> {
                    updated_at = realm.where(
                        Customer::class.java
                    ).equalTo("device_id", device_id).sort("updated_at", Sort.DESCENDING)
                        .findFirst()?.updated_at
                }
                "Discount" -> {
                    updated_at = realm.where(
                        Discount::class.java
                    ).equalTo("device_id", device_id).sort("updated_at", Sort.DESCENDING)
                        .findFirst()?.updated_at
                }
                "EmployeeShift" -> {
                    updated_at = realm.where(
                        EmployeeShift::class.java
                    ).equalTo("device_id", device_id).sort("updated_at", Sort.DESCENDING)
                        .findFirst()?.updated_at
                }
                "Employee" -> {
                    updated_at = realm.where(
                        Employee::class.java
                    ).equalTo("device_id", device_id).sort("updated_at", Sort.DESCENDING)
                        .findFirst()?.updated_at
                }
                "Credit" -> {
                    updated_at = realm.where(
                        Credit::class.java
                    ).equalTo("device_id", device_id).sort("updated_at", Sort.DESCENDING)
                        .findFirst()?.updated_at
                }
                "PaymentMethod" -> {
                    updated_at = realm.where(
                        PaymentMethod::class.java
                    ).equalTo("device_id", device_id).sort("updated_at", Sort.DESCENDING)
                        .findFirst()?.updated_at
                }
                "OrderItem" -> {
                    updated_at = realm.where(
                        OrderItem::class.java
                    ).equalTo("device_id", device_id).sort("updated_at", Sort.DESCENDING)
                        .findFirst()?.updated_at
                }
                "Order" -> {
                    updated_at = realm.where(
                        Order::class.java
                    ).equalTo("device_id", device_id).sort("updated_at", Sort.DESCENDING)
                        .findFirst()?.updated_at
                }
                "OrderRefund" -> {
                    updated_at = realm.where(
                        OrderRefund::class.java
                    ).equalTo("device_id", device_id).sort("updated_at", Sort.DESCENDING)
                        .findFirst()?.updated_at
                }
                "Device" -> {
                    updated_at = realm.where(
                        Device::class.java
                    ).equalTo("device_id", device_id).sort("updated_at", Sort.DESCENDING)
                        .findFirst()?.updated_at
                }
                "Floor" -> {
                    updated_at = realm.where(
                        Floor::class.java
                    ).equalTo("device_id", device_id).sort("updated_at", Sort.DESCENDING)
                        .findFirst()?.updated_at
                }
                "Table" -> {
                    updated_at = realm.where(
                        Table::class.java
                    ).equalTo("device_id", device_id).sort("updated_at", Sort.DESCENDING)
                        .findFirst()?.updated_at
                }
            }

            // Null here means either no matching row or an unknown collection; the result gives no
            // way to tell them apart.
            if (updated_at != null) {
                val json = JSONObject()
                json.put("updated_at", updated_at)
                return convertAnyToString(json)
            }

            return null
        }

        @Throws(JSONException::class)
        fun getEmployeeShifts(device_id: Long, filters: String): String? {
            // Filter keys that are absent leave the query unrestricted on that field, so an empty
            // filter object matches every EmployeeShift.
            val json = generateFilter(filters)
            val has_id = json.has("id")
            val has_employee_id = json.has("employee_id")

            val realm = Realm.getDefaultInstance()
            val realmQuery = realm.where(EmployeeShift::class.java)
            if (has_id) {
                realmQuery.equalTo("id", convertAnyToLong(json.get("id")))

            }

            if (has_employee_id) {
                realmQuery.and().equalTo("employee_id", convertAnyToLong(json.get("employee_id")))
            }

           // merchant_id may be a single number or an array; any other type adds no merchant
           // condition.
           val has_merchant_id = json.has("merchant_id")

            if (has_merchant_id) {
                if (json.get("merchant_id") is Number) {
                    realmQuery.equalTo("merchant_id", json.getLong("merchant_id"))
                } else if (json.get("merchant_id") is JSONArray) {
                    val array = json.getJSONArray("merchant_id")
                    // The group keeps the OR chain as one condition so it is ANDed with the id and
                    // employee_id tests rather than splitting them. For [3, 7] this builds
                    // (merchant_id == 3 OR merchant_id == 7).
                    realmQuery.beginGroup()
                    for (i in 0 until array.length()) {
                        // Each entry goes through its string form, so a non-numeric entry throws
                        // NumberFormatException.
                        realmQuery.equalTo("merchant_id", array[i].toString().toLong())
                        // or() sits only between entries; one after the last would leave a
                        // dangling operator before endGroup().
                        if (i != array.length() - 1) {
                            realmQuery.or()
                        }
                    }
                    realmQuery.endGroup()
                }
            }

            val results = realmQuery.findAll()
            val jsonArray = JSONArray()

            // No match returns null instead of an empty JSON array, so callers must handle both.
            if (results.isNotEmpty()) {
                for (i in 0 until results.size) {
                    val data = results[i]!!
                    val jsonObject = JSONObject()
                    jsonObject.put("id", data.id)
                    // This device_id comes from the argument, not from the stored row; the query
                    // above does not test it.
                    jsonObject.put("device_id", device_id)
                    jsonObject.put("merchant_id", data.merchant_id)
                    jsonObject.put("employee_id", data.employee_id)
                    jsonObject.put("location_id", data.location_id)
                    jsonObject.put("shift_code", data.shift_code)
                    jsonObject.put("clock_in", data.clock_in)
                    jsonObject.put("clock_out", data.clock_out)
                    jsonObject.put("updated_at", data.updated_at)
                    jsonArray.put(jsonObject)
                }
                return jsonArray.toString()
            }
            return null
        }

        @Throws(JSONException::class)
        fun getTaxes(device_id: Long, filters: String): String? {

            val realm = Realm.getDefaultInstance()
            realm.refresh()

            val data = generateFilter(filters)
            var array = JSONArray()
            // The filter object is read through ItemVariationResponse, so only its fields (offset,
            // search_term, id, merchant_id) take effect here.
            val input = gson.fromJson(data.toString(), ItemVariationResponse::class.java)
            var offset = input.offset

            val realmQuery = realm.where(Tax::class.java).equalTo("device_id", device_id)
            if (!input.search_term.isNullOrEmpty()) {
                realmQuery.contains("name", input.search_term, Case.INSENSITIVE)
            }

            if (input.id is Number) {
                // Gson reads JSON numbers as doubles, so the id is rounded back to a long.
                realmQuery.equalTo("id", input.id.toString().toDouble().roundToLong())
            } else if (input.id is List<*>) {
                // Gson reads JSON numbers as doubles, so each id is rounded back to a long
                val ids: Array<Long> = (input.id as List<*>).map { it.toString().toDouble().roundToLong() }.toTypedArray()
                realmQuery.`in`("id", ids)

            }

            if (input.merchant_id is Number) {
                realmQuery.equalTo("merchant_id", (input.merchant_id as Number).toLong())
            } else if (input.merchant_id is JSONArray) {
                val array2 = JSONArray(input.merchant_id)
                realmQuery.beginGroup()
                for (i in 0 until array2.length()) {
                    realmQuery.equalTo("merchant_id", array2[i].toString().toLong())
                    if (i != array2.length() - 1) {
                        realmQuery.or()
                    }
                }
                realmQuery.endGroup()

            }


            val results = realmQuery.findAll()

            if (results.isNotEmpty()) {
                // Pages hold at most 50 rows. With 120 results, offset 100 returns rows 100 to
                // 119. Offset 200 is clamped to 120 and gives an empty page instead of an
                // out-of-range subList.
                if (offset > results.size) offset = results.size
                var limit = offset + 50
                // Capping at the size keeps the last page short rather than throwing.
                if (limit >= results.size) {
                    limit = results.size
                }
                val list = results.subList(offset, limit)

                for (i in 0 until list.size) {
                    val data = list[i]!!
                    val jsonObject = JSONObject()
                    jsonObject.put("id", data.id)
                    jsonObject.put("tax_type_id", data.tax_type_id)
                    jsonObject.put("name", data.name)
                    jsonObject.put("rate", data.rate)
                    jsonObject.put("inclusion_type", data.inclusion_type)
                    jsonObject.put("updated_at", data.updated_at)
                    array.put(jsonObject)
                }


            }

            // The envelope is always returned, even with no results; then data is empty and total
            // is 0.
            val intermediate = JSONObject()
            intermediate.put("data", array)
            // total counts every matching row, not just the rows on this page.
            intermediate.put("total", results.size)
            // This echoes the requested offset, not the clamped one, so an offset past the end
            // comes back unchanged.
            intermediate.put("offset", input.offset)

            val result = convertAnyToString(intermediate)

            return result
        }
    }
}
