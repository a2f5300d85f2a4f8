package com.torvatra.pos.bridge

import com.torvatra.pos.realmModels.Order
import com.torvatra.pos.utils.SupportUtils
import io.realm.Realm
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class GeneralFunction {

    companion object {
        /**
         * Builds the items sales report from the completed orders of a device and shift,
         * grouped by inventory item, and returns the sales and the refunds as JSON.
         */
        @Throws(JSONException::class)
        fun getItemsSalesReport(merchant_id: String, device_id: Long, employee_id: Long, employee_shift_id: Long): String {
            val realm = Realm.getDefaultInstance()
            // Refreshing first makes the query see orders committed by other threads.
            realm.refresh()

            val query1 = realm.where(Order::class.java)
                .equalTo("device_id", device_id)
                .equalTo("employee_shift_id", employee_shift_id)
                .equalTo("status", "completed")

            // merchant_id is either a JSON array of ids, OR-ed together, or a single numeric id.
            // Anything else leaves merchants unfiltered. An array element that is not numeric
            // throws NumberFormatException.
            if (SupportUtils.isJSONArrayValid(merchant_id)) {
                val comp_array = JSONArray(merchant_id)

                query1.beginGroup()
                for (b in 0 until comp_array.length()) {
                    query1.equalTo("merchant_id", comp_array.get(b).toString().toLong())
                    if (b != comp_array.length() - 1) {
                        query1.or()
                    }
                }
                query1.endGroup()
            } else if (merchant_id.toLongOrNull() is Number) {
                query1.equalTo("merchant_id", convertAnyToLong(merchant_id))
            }

            // An employee_id of 0 means orders from every employee of the shift are counted.
            if (employee_id != 0L) {
                query1.equalTo("employee_id", employee_id)
            }

            val orders = query1.findAll()

            val items = HashMap<Long, JSONObject>()
            val refund_items = HashMap<Long, JSONObject>()
            val item_subtotals = HashMap<Long, Float>()
            val item_qty = HashMap<Long, Float>()
            val refund_item_subtotals = HashMap<Long, Float>()
            val refund_item_qty = HashMap<Long, Float>()

            // With no matching orders, both maps stay empty and the result has empty sales and
            // refunds arrays.
            if (orders.isNotEmpty()) {
                for (order in orders) {
                    for (item in order.items) {
                        val id = item.inventory_id

                        // Lines are summed per inventory_id across all orders. For example,
                        // quantities 2 and 3 for the same item give 5.
                        if (item_subtotals.containsKey(id)) {
                            item_subtotals[id] = item_subtotals[id]!! + item.sub_total
                        } else {
                            item_subtotals[id] = item.sub_total
                        }

                        if (item_qty.containsKey(id)) {
                            item_qty[id] = item_qty[id]!! + item.quantity
                        } else {
                            item_qty[id] = item.quantity
                        }

                        // The object is rebuilt for each line, so names and category come from the
                        // last line seen for this id. The totals are read back from the maps when
                        // the output is built.
                        val item_obj = JSONObject()

                        item_obj.put("variation_id", item.variation_id)
                        item_obj.put("variation_name", item.variation_name)
                        item_obj.put("alternate_name", item.alternate_name)
                        item_obj.put("category_id", item.category_id)
                        item_obj.put("unit_measure_type", item.unit_measure_type)
                        item_obj.put("sub_total", item_subtotals[id])
                        item_obj.put("quantity", item_qty[id])

                        items[id] = item_obj
                    }

                    // refunds may be null, and only orders that have refunds add to the refund
                    // totals.
                    if (order.refunds != null) {
                        if (order.refunds!!.isNotEmpty()) {
                            for (refund in order.refunds!!) {
                                // If no line of this order carries the refunded item code, the !!
                                // below throws and the whole report fails instead of skipping that
                                // refund.
                                for (refund_item in refund.items) {
                                    // The refunded line is matched to the order line by its item code
                                    val item = order.items.find { it.item_code == refund_item.item_code }!!
                                    val id = item.inventory_id

                                    if (refund_item_subtotals.containsKey(id)) {
                                        // Refund subtotals exclude tax. For example,
                                        // refunded_amount 11.0 with refunded_tax 1.0 adds 10.0.
                                        refund_item_subtotals[id] = refund_item_subtotals[id]!! + (refund_item.refunded_amount - refund_item.refunded_tax)
                                    } else {
                                        refund_item_subtotals[id] = refund_item.refunded_amount - refund_item.refunded_tax
                                    }

                                    if (refund_item_qty.containsKey(id)) {
                                        refund_item_qty[id] = refund_item_qty[id]!! + refund_item.refunded_qty
                                    } else {
                                        refund_item_qty[id] = refund_item.refunded_qty
                                    }

                                    val refund_item_obj = JSONObject()

                                    refund_item_obj.put("variation_id", item.variation_id)
                                    refund_item_obj.put("variation_name", item.variation_name)
                                    refund_item_obj.put("alternate_name", item.alternate_name)
                                    refund_item_obj.put("category_id", item.category_id)
                                    refund_item_obj.put("unit_measure_type", item.unit_measure_type)
                                    refund_item_obj.put("tax_type", item.tax_type)
                                    refund_item_obj.put("sub_total", refund_item_subtotals[id])
                                    refund_item_obj.put("quantity", refund_item_qty[id])

                                    refund_items[id] = refund_item_obj
                                }
                            }
                        }
                    }
                }
            }

            val sorted_item_qty_list = item_qty.values.groupBy { it - 1f }
            val sorted_refund_item_qty_list = refund_item_qty.values.groupBy { it - 1f }
            val items_array = JSONArray()
            val refund_items_array = JSONArray()

            // HashMap iteration order is unspecified, so the order of entries in the sales array
            // is not stable.
            for (item in item_qty) {
                val item_obj = items[item.key]!!

                val category_id = convertAnyToLong(item_obj["category_id"])
                var category_name = ""
                val category_filter = JSONObject().apply {
                    put("id", category_id)
                }
                // A category lookup runs for every item. When no category matches, the name stays
                // empty.
                val category_data = GeneralFunction.getCategories(device_id, convertAnyToString(category_filter))
                val category_data_obj = JSONObject(category_data)
                val category_row_count = category_data_obj.getInt("total")
                if (category_row_count > 0) {
                    val data_array = category_data_obj.getJSONArray("data")
                    val category_obj = data_array.getJSONObject(0)
                    category_name = category_obj.getString("name")
                }

                val inner_item_obj = JSONObject()

                inner_item_obj.put("variation_name", item_obj["variation_name"].toString())
                inner_item_obj.put("alternate_name", item_obj["alternate_name"].toString())
                inner_item_obj.put("category_name", category_name)
                inner_item_obj.put("unit_measure_type", item_obj["unit_measure_type"].toString())
                inner_item_obj.put("sub_total", item_subtotals[item.key]!!)
                inner_item_obj.put("quantity", item.value)

                items_array.put(inner_item_obj)
            }

            // Refunds reuse the sales entry for names and category, but take their subtotal and
            // quantity from the refund totals.
            for (item in refund_item_qty) {
                // Refund ids always come from lines of the same orders that filled items, so this
                // lookup finds an entry.
                val item_obj = items[item.key]!!

                val category_id = convertAnyToLong(item_obj["category_id"])
                var category_name = ""
                val category_filter = JSONObject().apply {
                    put("id", category_id)
                }
                val category_data = GeneralFunction.getCategories(device_id, convertAnyToString(category_filter))
                val category_data_obj = JSONObject(category_data)
                val category_row_count = category_data_obj.getInt("total")
                if (category_row_count > 0) {
                    val data_array = category_data_obj.getJSONArray("data")
                    val category_obj = data_array.getJSONObject(0)
                    category_name = category_obj.getString("name")
                }

                val refund_obj = JSONObject()

                refund_obj.put("variation_name", item_obj["variation_name"].toString())
                refund_obj.put("alternate_name", item_obj["alternate_name"].toString())
                refund_obj.put("category_name", category_name)
                refund_obj.put("unit_measure_type", item_obj["unit_measure_type"].toString())
                refund_obj.put("sub_total", refund_item_subtotals[item.key]!!)
                refund_obj.put("quantity", item.value)

                refund_items_array.put(refund_obj)
            }
            // The result has the form {"sales": [...], "refunds": [...]}. Each entry holds names,
            // category_name, unit_measure_type, sub_total and quantity.
            val response_obj = JSONObject()

            response_obj.put("sales", items_array)
            response_obj.put("refunds", refund_items_array)

            return convertAnyToString(response_obj)
        }
    }

}
