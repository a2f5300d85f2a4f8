package com.torvatra.pos.bridge

import com.google.gson.Gson
import com.torvatra.pos.bridge.bridgeModel.OrderSearchResponse
import com.torvatra.pos.realmModels.Order
import com.torvatra.pos.utils.SupportUtils
import io.realm.Case
import io.realm.Realm
import io.realm.Sort
import java.text.SimpleDateFormat
import org.json.JSONArray
import org.json.JSONObject

/**
 * Static helpers that read local Realm data and return it as JSON strings for the bridge layer.
 */
class GeneralFunction {
    companion object {
        @JvmStatic
        fun getOrders(device_id: Long, filters: String): String {
            var response: String = ""
            val realm = Realm.getDefaultInstance()
            // Brings this instance up to the latest committed version, so orders written elsewhere
            // since it last advanced are included.
            realm.refresh()

            val jsonFilters = generateFilter(filters)
            // With no offset in the filters, paging starts at the first order.
            var offset = 0
            if(jsonFilters.has("offset")){
                offset = jsonFilters.getInt("offset")
            }

            try {
                // Every query is scoped to device_id; the filters below can only narrow it
                // further.
                val query = realm.where(Order::class.java).equalTo("device_id", device_id)
                if(jsonFilters.has("employee_shift_id")){
                    query.equalTo("employee_shift_id", convertAnyToLong(jsonFilters.get("employee_shift_id")))
                }
                if(jsonFilters.has("search_term")){
                    val search_term = jsonFilters.getString("search_term").replace("/[^a-zA-Z0-9 ]/g", "")
                    query.contains("receipt_code", search_term, Case.INSENSITIVE)
                }
                // An explicit JSON null becomes JSONObject.NULL, whose toString() is "null". Such
                // a value is skipped instead of being used as a filter.
                if(jsonFilters.has("customer_id") && jsonFilters.get("customer_id").toString() != "null"){
                    query.equalTo("customer_id", convertAnyToLong(jsonFilters.get("customer_id")))
                }
                if(jsonFilters.has("payment_method_id") && jsonFilters.get("payment_method_id").toString() != "null"){
                    query.equalTo("payment_method_id", convertAnyToLong(jsonFilters.get("payment_method_id")))
                }
                if(jsonFilters.has("employee_id") && jsonFilters.get("employee_id").toString() != "null"){
                    query.equalTo("employee_id", convertAnyToLong(jsonFilters.get("employee_id")))
                }
                // The date range applies only when both bounds are present and non-null; a single
                // bound is ignored. Both ends are inclusive, and both are parsed with the same
                // dateFormat that formats created_at in the output.
                if(jsonFilters.has("from_date") && jsonFilters.get("from_date").toString() != "null"
                    && jsonFilters.has("to_date") && jsonFilters.get("to_date").toString() != "null"){
                    query.beginGroup()
                        .greaterThanOrEqualTo("created_at", dateFormat.parse(jsonFilters.getString("from_date")))
                        .and()
                        .lessThanOrEqualTo("created_at", dateFormat.parse(jsonFilters.getString("to_date")))
                        .endGroup()
                }
                // The same filters are parsed a second time with Gson so the shape of table_id, id
                // and status can be tested. A scalar comes back as a Number and a JSON array comes
                // back as a list.
                val filter = Gson().fromJson(filters, OrderSearchResponse::class.java)
                if(filter.table_id is Number){
                    // For a scalar, the value itself is read from jsonFilters rather than from the
                    // Gson result.
                    query.equalTo("tables.id", convertAnyToLong(jsonFilters.get("table_id")))
                } else if(filter.table_id is MutableList<*>){
                    val table_ids = filter.table_id as MutableList<Number>
                    // An empty table_id list adds no condition, so orders are not restricted by
                    // table.
                    if(!table_ids.isEmpty()) {
                        // This is a link query: an order matches if any of its tables has one of
                        // the given ids.
                        query.`in`("tables.id", table_ids.map{ it.toLong() }!!.toTypedArray())
                    }
                }
                if(filter.id is Number) {
                    query.equalTo("id", convertAnyToLong(jsonFilters.get("id")))
                } else if(filter.id is MutableList<*>){
                    val ids = filter.id as MutableList<Number>
                    query.`in`("id", ids.map{ it.toLong() }!!.toTypedArray())
                }
                if(jsonFilters.has("merchant_id")){
                    val merchant_id = jsonFilters.get("merchant_id")
                    if(merchant_id is Number){
                        query.equalTo("merchant_id", jsonFilters.getLong("merchant_id"))
                    } else if(merchant_id is JSONArray){
                        val array = merchant_id
                        query.beginGroup()
                        for (i in 0 until array.length()) {
                            query.equalTo("merchant_id", array.get(i).toString().toLong())
                            if(i != array.length() - 1){
                                query.or()
                            }
                        }
                        query.endGroup()
                    }
                }
                // status can be a single string or a list of strings; each shape is handled on its
                // own.
                if((jsonFilters.has("status") && jsonFilters.get("status") is String)){
                    query.equalTo("status", jsonFilters.getString("status"))
                }
                if(filter.status is MutableList<*>){
                    val statuses = filter.status as MutableList<String>
                    query.`in`("status", statuses?.toTypedArray())
                }
                // 'Z' is quoted literal text here, not a zone pattern, so times are written in the
                // JVM default time zone.
                val isoDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")

                // Sorting by id descending before paging keeps pages in a fixed order, highest id
                // first. The count taken here covers all matches and is reported as total, not the
                // page size.
                val allOrders = query.sort("id", Sort.DESCENDING).findAll()
                val totalOrdersCount = allOrders.size
                val orders = JSONArray()
                if(totalOrdersCount > 0) {
                    // Returns a page of at most 50 orders starting at the requested offset
                    var fromIndex = offset
                    // Both ends are clamped to the result size. With 120 matches, offset 100 gives
                    // orders 100 to 119 (20 orders), and offset 150 gives 120..120, an empty page.
                    if(offset > totalOrdersCount){
                        fromIndex = totalOrdersCount
                    }
                    var toIndex = offset + 50
                    if(toIndex >= totalOrdersCount){
                        toIndex = totalOrdersCount
                    }
                    // If building any order throws, the loop stops there and the orders already
                    // added stay in data. total and offset are still returned.
                    try {
                        val allOrdersList = allOrders.subList(fromIndex, toIndex)
                        for (order in allOrdersList) {
                            // An order without customer_id gets JSONObject.NULL. If the lookup
                            // finds nothing, the customer is an empty object.
                            val customer = if (order.customer_id == null) {
                                JSONObject.NULL
                            } else {
                                val filter = JSONObject()
                                filter.put("id", order.customer_id!!)
                                // getCustomers is expected to return an object with total and
                                // data; only the first entry of data is used.
                                val customerResult = getCustomers(device_id, convertAnyToString(filter))
                                if (JSONObject(customerResult).getInt("total") > 0) JSONObject(
                                    customerResult
                                ).getJSONArray("data").getJSONObject(0) else JSONObject()
                            }
                            val tables = JSONArray()
                            for (table in order.tables) {
                                val filter = JSONObject()
                                // One floor lookup runs per table, scoped to the order's location.
                                // The first match is used, or an empty object when there is none.
                                filter.put("id", table.floor_id!!)
                                val floorResult =
                                    getFloors(device_id, order.location_id!!, convertAnyToString(filter))
                                val floor = JSONArray(floorResult)
                                val floorObject = if (floor.length() > 0) {
                                    floor.getJSONObject(0)
                                } else {
                                    JSONObject()
                                }
                                val updatedAt = isoDateFormat.format(table.updated_at)
                                tables.put(JSONObject().apply {
                                    put("id", table.id!!)
                                    put("device_id", table.device_id!!)
                                    put("merchant_id", table.merchant_id!!)
                                    put("location_id", table.location_id!!)
                                    put("floor_id", table.floor_id!!)
                                    put("floor", floorObject)
                                    put("name", table.name)
                                    put("seat_count", table.seat_count!!)
                                    // layout is only added when it holds valid JSON; otherwise the
                                    // key is left out of the table.
                                    if (SupportUtils.isJSONObjectValid(table.layout)) {
                                        put("layout", JSONObject(table.layout))
                                    }
                                    put(
                                        "custom_attributes",
                                        if (table.custom_attributes.isNullOrEmpty()) JSONObject() else JSONObject(
                                            table.custom_attributes
                                        )
                                    )
                                    put("updated_at", updatedAt)
                                    put("is_occupied", table.is_occupied!!)
                                })
                            }
                            val price_category: JSONArray = if (order.price_category_id != null) {
                                val filter = JSONObject()
                                filter.put("id", order.price_category_id!!)
                                JSONArray(getPriceCategories(device_id, filter.toString()))
                            } else {
                                JSONArray()
                            }
                            val paymentMethods: String = if (order.payment_method_id != null) {
                                val filter = JSONObject()
                                filter.put("id", order.payment_method_id!!)
                                getPaymentMethods(device_id, convertAnyToString(filter))
                            } else {
                                ""
                            }
                            // payment_method is JSONObject.NULL when the order has no
                            // payment_method_id, the lookup returns an empty string, or its first
                            // element is not an object.
                            val payment_method =
                                if (!paymentMethods.isNullOrEmpty()) JSONArray(paymentMethods).optJSONObject(
                                    0
                                ) ?: JSONObject.NULL else JSONObject.NULL
                            val items = JSONArray()
                            order.items.asReversed()
                            for (itm in order.items) {
                                var groupsArray = JSONArray()
                                // Malformed groups JSON falls back to an empty array, so the item
                                // is still listed instead of ending the page.
                                try {
                                    groupsArray = if (!itm.groups.isNullOrEmpty()) {
                                        JSONArray(itm.groups)
                                    } else {
                                        JSONArray()
                                    }
                                } catch (e1: java.lang.Exception) {
                                    e1.printStackTrace()
                                }
                                items.put(JSONObject().apply {
                                    put("device_id", itm.device_id!!)
                                    put("merchant_id", itm.merchant_id!!)
                                    put("employee_id", itm.employee_id!!)
                                    put("employee_shift_id", itm.employee_shift_id!!)
                                    put("order_id", itm.order_id!!)
                                    put("item_id", itm.item_id!!)
                                    put("category_id", itm.category_id ?: JSONObject.NULL)
                                    put("batch_id", itm.batch_id ?: JSONObject.NULL)
                                    put("price_category_id", itm.price_category_id ?: JSONObject.NULL)
                                    put("variation_id", itm.variation_id!!)
                                    put("inventory_id", itm.inventory_id!!)
                                    put("item_code", itm.item_code)
                                    put("item_name", itm.item_name)
                                    put("variation_name", itm.variation_name)
                                    put("alternate_name", itm.alternate_name)
                                    put("unit_measure_type", itm.unit_measure_type)
                                    put("mrp", itm.mrp ?: JSONObject.NULL)
                                    put("price", itm.price)
                                    put("sub_total", itm.sub_total)
                                    put("quantity", itm.quantity)
                                    put("itemization_type", itm.itemization_type)
                                    put("notes", itm.notes)
                                    put("tax", itm.tax)
                                    put("tax_type", itm.tax_type)
                                    put(
                                        "taxes",
                                        if (itm.taxes.isEmpty()) JSONArray() else JSONArray(
                                            itm.taxes
                                        )
                                    )
                                    put("discount", itm.discount)
                                    put("discounts", JSONArray(itm.discounts))
                                    put("discounted_amount", itm.discounted_amount)
                                    put("discounted_tax", itm.discounted_tax)
                                    put("updated_at", isoDateFormat.format(itm.updated_at))
                                    put("groups", groupsArray)
                                })
                            }

                            val kotItems = JSONArray()
                            for (kot_item in order.kot_items) {
                                kotItems.put(JSONObject().apply {
                                    put("id", kot_item.id!!)
                                    put("kot_id", kot_item.kot_id!!)
                                    put("kot_device_id", kot_item.kot_device_id ?: JSONObject.NULL)
                                    put("employee_shift_id", kot_item.employee_shift_id!!)
                                    put("order_id", kot_item.order_id!!)
                                    put("item_variation_id", kot_item.item_variation_id!!)
                                    put("item_code", kot_item.item_code)
                                    put("item_variation_name", kot_item.item_variation_name)
                                    put("item_variation_alternate_name", kot_item.item_variation_alternate_name ?: JSONObject.NULL)
                                    put("notes", if(kot_item.notes.isNullOrEmpty()) "" else kot_item.notes)
                                    put("unit_measure_type", kot_item.unit_measure_type)
                                    put("quantity", kot_item.quantity!!)
                                    put("modifiers", JSONArray(kot_item.modifiers))
                                    put("notes", kot_item.notes)
                                    put("status", kot_item.status)
                                    put("status_history", JSONArray(kot_item.status_history))
                                    put("created_at", kot_item.created_at.toString())
                                    put("updated_at", isoDateFormat.format(kot_item.updated_at))
                                })
                            }
                            val results = JSONObject().apply {
                                put("id", order.id!!)
                                put("merchant_id", order.merchant_id!!)
                                put("device_id", order.device_id!!)
                                put("location_id", order.location_id!!)
                                put("employee_id", order.employee_id!!)
                                put("order_id", order.order_id ?: JSONObject.NULL)
                                put("price_category_id", order.price_category_id ?: JSONObject.NULL)
                                put("payment_method_id", order.payment_method_id ?: JSONObject.NULL)
                                put("employee_shift_id", order.employee_shift_id!!)
                                put("channel", order.channel)
                                val profileData = if(order.created_by != null){
                                    // created_by is resolved to a full employee profile; a missing
                                    // creator becomes JSONObject.NULL.
                                    val profileDataResult = getEmployee(order.created_by!!)
                                    JSONObject(profileDataResult)
                                } else {
                                    JSONObject.NULL
                                }
                                put("created_by", profileData)
                                put("payment_method",payment_method)
                                // Only the first price category returned by the lookup is
                                // embedded.
                                put("price_category",if(price_category.length() > 0) price_category.getJSONObject(0) else JSONObject.NULL)
                                val refundsArray = JSONArray()
                                // refunds is always present in the output, as an empty array when
                                // the order has none.
                                if (!order.refunds.isNullOrEmpty()) {
                                    for (refundsRes in order.refunds!!) {
                                        val refundItems = JSONArray()
                                        if (refundsRes.items.isNotEmpty()) {
                                            for (dt in refundsRes.items!!) {
                                                refundItems.put(JSONObject().apply {
                                                    put("id", dt.id!!)
                                                    put("item_code", dt.item_code)
                                                    put("refunded_amount", dt.refunded_amount)
                                                    put("refunded_qty", dt.refunded_qty)
                                                    put("refunded_tax", dt.refunded_tax)
                                                    put("refunded_taxes", JSONArray(dt.refunded_taxes))
                                                })
                                            }
                                        }
                                        val refundData = JSONObject().apply {
                                            put("id", refundsRes.id!!)
                                            put("merchant_id", refundsRes.merchant_id!!)
                                            put("device_id", refundsRes.device_id!!)
                                            put("employee_shift_id", refundsRes.employee_shift_id!!)
                                            put("order_id", refundsRes.order_id!!)
                                            put("items", refundItems)
                                            put("amount", refundsRes.amount)
                                            put("tax", refundsRes.tax)
                                            put("taxes", if (refundsRes.taxes.isNullOrEmpty()) JSONArray() else JSONArray(refundsRes.taxes))
                                            put("type", refundsRes.type)
                                            put("reason", refundsRes.reason)
                                            put("created_at", refundsRes.created_at)
                                        }
                                        refundsArray.put(refundData)
                                    }
                                }
                                put("refunds", refundsArray)
                                put("customer", customer)
                                put("tables", tables)
                                put("items", items)
                                put("status", order.status)
                                put("receipt_code", order.receipt_code)
                                put("sub_total", order.sub_total)
                                put("inclusive_tax", order.inclusive_tax)
                                put("additive_tax", order.additive_tax)
                                put("total_tax", order.total_tax)
                                put("taxes", if (order.taxes.isEmpty()) JSONArray() else JSONArray(order.taxes))
                                // A missing charge total is sent as 0.0 rather than null; tip is
                                // handled the same way.
                                put("total_charge", order.total_charge ?: 0.0)
                                put("charges", JSONArray(order.charges))
                                put("total_price", order.total_price)
                                put("total_discount", order.total_discount)
                                put("total_discounted_amount", order.total_discounted_amount)
                                put("total_discounted_tax", order.total_discounted_tax)
                                put(
                                    "discounts",
                                    if (order.discounts.isNullOrEmpty()) JSONArray() else JSONArray(
                                        order.discounts
                                    )
                                )
                                put("card_details", JSONObject(order.card_details))
                                put("payment_note", order.payment_note)
                                put("amount_balance_returned", order.amount_balance_returned)
                                put("tip", order.tip ?: 0.0)
                                put("total_amount", order.total_amount)
                                put("round_off_amount", order.round_off_amount)
                                put(
                                    "custom_attributes",
                                    if (order.custom_attributes.isNullOrEmpty()) JSONObject() else JSONObject(
                                        order.custom_attributes
                                    )
                                )
                                put("kot_items", kotItems)
                                put("created_at", dateFormat.format(order.created_at))
                                put("updated_at", order.updated_at)
                                put("is_synced", order.is_synced)
                                val paymentMethodsArray = JSONArray()
                                for (paymentMethod in order.payment_methods) {
                                    paymentMethodsArray.put(JSONObject().apply {
                                        put("payment_method_id", paymentMethod.payment_method_id!!)
                                        put("slug", paymentMethod.slug)
                                        put("name", paymentMethod.name)
                                        put("amount", paymentMethod.amount)
                                        put("order_id", paymentMethod.order_id!!)
                                        put("employee_shift_id", paymentMethod.employee_shift_id!!)
                                        put("updated_at", paymentMethod.updated_at)
                                    })
                                }
                                put("payment_methods", paymentMethodsArray)
                            }
                            orders.put(results)
                        }
                    } catch (e: Exception){
                        e.printStackTrace()
                    }
                }
                // This runs only after every order has been copied into JSON, because managed
                // Realm objects can't be read once their instance is closed.
                realm.close()
                val finalObject = JSONObject().apply {
                    put("data", orders)
                    put("total", totalOrdersCount)
                    // offset is echoed as requested, not as clamped, so it can exceed total.
                    put("offset", offset)
                }
                response = convertAnyToString(finalObject)
            } catch (e: Exception) {
                throw e
            }
            return response
        }
    }
}
