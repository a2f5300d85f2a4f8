package com.torvatra.pos.bridge

import com.google.gson.Gson
import com.torvatra.pos.realmModels.KOTItem
import com.torvatra.pos.realmModels.KotItemModel
import com.torvatra.pos.realmModels.Order
import com.torvatra.pos.realmModels.OrderItem
import com.torvatra.pos.realmModels.OrderPaymentMethod
import com.torvatra.pos.realmModels.OrderRefund
import com.torvatra.pos.realmModels.OrderRefundItem
import com.torvatra.pos.realmModels.Table
import io.realm.Realm
import io.realm.RealmList
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import org.json.JSONArray
import org.json.JSONObject

class GeneralFunction {

    companion object {
        private val gson = Gson()

        /**
         * Order timestamps in payloads are read as UTC. SimpleDateFormat keeps mutable parse
         * state, so this shared instance relies on calls not overlapping across threads.
         */
        private val dateFormat =
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }

        /**
         * Inserts or updates a single order, with its payments, tables, refunds,
         * KOT items and order items, from a JSON payload into the Realm database.
         */
        fun insertOrUpdateOrders(
            realm: Realm,
            orders: String,
            deviceId: Long,
            callback: PrinterConfigureInterface? = null
        ) {

            // Malformed JSON throws here, before anything is read or written. Keys read with get
            // or getString, such as id, status and payment_note, must be present or a
            // JSONException is thrown.
            val order = JSONObject(orders)
            val orderModel = Order()
            orderModel.id = convertAnyToLong(order["id"])
            orderModel.device_id = deviceId
            orderModel.merchant_id = convertAnyToLong(order["merchant_id"])
            orderModel.location_id = convertAnyToLong(order["location_id"])
            orderModel.employee_id = convertAnyToLong(order["employee_id"])
            orderModel.employee_shift_id = convertAnyToLong(order["employee_shift_id"])

            val dbOrder = realm.where(Order::class.java).equalTo("id", convertAnyToLong(order["id"])).findFirst()

            if (dbOrder != null) {
                // The stored order_id is carried over first so that a payload without order_id
                // does not reset it when insertOrUpdate overwrites the row. A non-null order_id in
                // the payload still wins.
                orderModel.order_id = dbOrder.order_id
            }

            if (order.has("order_id") && !order.isNull("order_id"))
                orderModel.order_id = convertAnyToLong(order["order_id"])

            if (order.has("channel") && !order.isNull("channel"))
                orderModel.channel = order.getString("channel")

            if (order.has("payment_method_id") && !order.isNull("payment_method_id"))
                orderModel.payment_method_id = convertAnyToLong(order["payment_method_id"])

            if (order.has("merchant_price_category_id") && !order.isNull("merchant_price_category_id"))
                orderModel.price_category_id = convertAnyToLong(order["merchant_price_category_id"])

            if (order.has("reservations_id") && !order.isNull("reservations_id"))
                orderModel.reservations_id = convertAnyToLong(order["reservations_id"])

            if (order.has("customer_id") && !order.isNull("customer_id"))
                orderModel.customer_id = convertAnyToLong(order["customer_id"])

            val tables = RealmList<Table>()

            // Payments methods in orders.
            val orderPayments = RealmList<OrderPaymentMethod>()
            // When order_payments is present it must be an array, and each entry must hold the
            // ids, slug and name read below.
            if (order.has("order_payments") ){
                for (i in 0 until order.getJSONArray("order_payments").length()) {
                    val orderPayment = order.getJSONArray("order_payments").getJSONObject(i)
                    val orderPaymentModal = OrderPaymentMethod()
                    orderPaymentModal.amount = convertAnyToFloat(orderPayment["amount"])
                    orderPaymentModal.payment_method_id = orderPayment.getLong("payment_method_id")
                    orderPaymentModal.employee_shift_id = orderPayment.getLong("employee_shift_id")
                    orderPaymentModal.order_id = orderPayment.getLong("order_id")
                    orderPaymentModal.slug = orderPayment.getString("slug")
                    orderPaymentModal.name = orderPayment.getString("name")
                    orderPaymentModal.updated_at = Date()
                    orderPayments.add(orderPaymentModal)
                }
            }
            orderModel.payment_methods = orderPayments

            // Tables are read only when the value is a non-empty JSONArray. Any other shape leaves
            // the list empty and clears the order's stored tables.
            if (order.has("tables") && order["tables"] is JSONArray && order.getJSONArray("tables").length() > 0) {
                for (i in 0 until order.getJSONArray("tables").length()) {
                    val table = order.getJSONArray("tables").getJSONObject(i)
                    val tableModal = Table()
                    val likedTable = realm.where(Table::class.java).equalTo("id", table.getLong("id")).findFirst()
                    if (likedTable != null) {
                        // insertOrUpdate writes every field of this new Table, so price_category
                        // is copied from the stored table to keep it from being replaced by the
                        // default value.
                        tableModal.price_category = likedTable.price_category
                    }
                    tableModal.id = table.getLong("id")
                    tableModal.device_id = table.getLong("device_id")
                    tableModal.merchant_id = convertAnyToLong(table["merchant_id"])
                    tableModal.location_id = convertAnyToLong(table["location_id"])
                    tableModal.floor_id = convertAnyToLong(table["floor_id"])
                    tableModal.name = table.getString("name")
                    tableModal.seat_count = convertAnyToLong(table["seat_count"])
                    tableModal.layout = table.optString("layout")
                    tableModal.custom_attributes = convertAnyToString(table["custom_attributes"])
                    // A missing is_occupied flag is stored as false.
                    tableModal.is_occupied = if (table.has("is_occupied")) table.getBoolean("is_occupied") else false
                    tables.add(tableModal)
                }
            }
            orderModel.tables = tables
            orderModel.status = order.getString("status")

            if (order.has("created_by") && !order.isNull("created_by")) {
                orderModel.created_by = convertAnyToLong(order["created_by"])
            }
            // A payload without receipt_code keeps the stored order's code, or null for an order
            // not yet stored.
            if (order.has("receipt_code")) {
                orderModel.receipt_code = order.getString("receipt_code")
            } else {
                val dbOrder = realm.where(Order::class.java).equalTo("id", convertAnyToLong(order["id"])).findFirst()
                orderModel.receipt_code = dbOrder?.receipt_code
            }

            // Taxes details
            orderModel.sub_total = convertAnyToFloat(order["sub_total"])
            orderModel.inclusive_tax = convertAnyToFloat(order["inclusive_tax"])
            orderModel.additive_tax = convertAnyToFloat(order["additive_tax"])
            orderModel.total_tax = convertAnyToFloat(order["total_tax"])
            // taxes is kept as JSON text rather than parsed into objects.
            orderModel.taxes = order["taxes"].toString()
            // total_charge defaults to 0.0, and charges defaults to the text of an empty array,
            // "[]".
            orderModel.total_charge = if (order.has("total_charge")) order.getDouble("total_charge") else 0.0
            orderModel.charges = if (order.has("charges")) order.getString("charges") else JSONArray().toString()
            orderModel.total_price = convertAnyToFloat(order["total_price"])
            orderModel.total_discount = convertAnyToFloat(order["total_discount"])
            orderModel.total_discounted_amount = convertAnyToFloat(order["total_discounted_amount"])
            orderModel.total_discounted_tax = convertAnyToFloat(order["total_discounted_tax"])
            orderModel.discounts = convertAnyToString(order["discounts"])
            orderModel.card_details = convertAnyToString(order["card_details"])
            orderModel.payment_note = order.getString("payment_note")
            orderModel.amount_balance_returned = convertAnyToFloat(order["amount_balance_returned"])
            orderModel.total_amount = convertAnyToFloat(order["total_amount"])
            orderModel.custom_attributes = convertAnyToString(order["custom_attributes"])
            // A missing refunds key yields an empty list, which clears any refunds stored on the
            // order.
            if (order.has("refunds")) {
                val orderRefunds = RealmList<OrderRefund>()
                val refunds = order.getJSONArray("refunds")
                for (i in 0 until refunds.length()) { // Iterate through orderRefunds
                    val orderRefundObj = refunds.getJSONObject(i)
                    val orderRefund = OrderRefund().apply {
                        this.id = convertAnyToLong(orderRefundObj["id"])
                        this.device_id = deviceId
                        this.merchant_id = convertAnyToLong(orderRefundObj["merchant_id"])
                        this.employee_shift_id = convertAnyToLong(orderRefundObj["employee_shift_id"])
                        this.order_id = convertAnyToLong(orderRefundObj["order_id"])
                        val orderRefundItems = RealmList<OrderRefundItem>()
                        // Each refund must carry an items array; getJSONArray throws when it is
                        // absent or not an array.
                        val items = orderRefundObj.getJSONArray("items")
                        for (j in 0 until items.length()) { // Iterate through items
                            val itemObj = items.getJSONObject(j)
                            val orderRefundItem = OrderRefundItem().apply {
                                this.id = convertAnyToLong(itemObj["id"])
                                this.item_code = convertAnyToString(itemObj["item_code"])
                                this.refunded_qty = convertAnyToFloat(itemObj["refunded_qty"])
                                this.refunded_amount = convertAnyToFloat(itemObj["refunded_amount"])
                                this.refunded_tax = convertAnyToFloat(itemObj["refunded_tax"])
                                this.refunded_taxes = convertAnyToString(itemObj["refunded_taxes"])
                            }
                            orderRefundItems.add(orderRefundItem)
                        }
                        this.items = orderRefundItems
                        this.amount = convertAnyToFloat(orderRefundObj["amount"])
                        this.taxes = convertAnyToString(orderRefundObj["taxes"])
                        this.tax = convertAnyToFloat(orderRefundObj["tax"])
                        this.type = convertAnyToString(orderRefundObj["type"])
                        this.reason = convertAnyToString(orderRefundObj["reason"])
                        this.created_at = convertAnyToString(orderRefundObj["created_at"])
                        this.updated_at = Date()
                        this.is_synced = orderRefundObj.get("id").toString().toBoolean()
                    }
                    orderRefunds.add(orderRefund)
                }
                orderModel.refunds = orderRefunds
            } else {
                orderModel.refunds = RealmList<OrderRefund>()
            }

            if (order.has("tip")) orderModel.tip = order.getDouble("tip")

            val kotItems = RealmList<KOTItem>()
            if (order.has("kot_items") && order["kot_items"] is JSONArray && order.getJSONArray("kot_items").length() > 0) {
                val totals = order.getJSONArray("kot_items").length()
                for (totalsIndex in 0 until totals) {
                    val kotData = order.getJSONArray("kot_items").getJSONObject(totalsIndex)
                    // Gson fills the scalar fields. modifiers and status_history are taken as raw
                    // text from the JSON object instead.
                    val kotModel = gson.fromJson(kotData.toString(), KotItemModel::class.java)
                    val kotItemModal = KOTItem()
                    kotItemModal.id = kotModel.id
                    kotItemModal.kot_id = kotModel.kot_id
                    kotItemModal.kot_device_id = kotModel.kot_device_id
                    kotItemModal.employee_shift_id = kotModel.employee_shift_id
                    kotItemModal.order_id = kotModel.order_id
                    kotItemModal.item_variation_id = kotModel.item_variation_id
                    kotItemModal.item_code = kotModel.item_code
                    kotItemModal.item_variation_name = kotModel.item_variation_name
                    kotItemModal.item_variation_alternate_name = kotModel.item_variation_alternate_name
                    kotItemModal.unit_measure_type = kotModel.unit_measure_type
                    kotItemModal.quantity = kotModel.quantity

                    if (kotData.has("modifiers")) {
                        kotItemModal.modifiers = kotData.getString("modifiers")
                    }
                    // notes is only assigned when present, so a null leaves the KOTItem default
                    // untouched.
                    if (kotModel.notes != null) {
                        kotItemModal.notes = kotModel.notes
                    }
                    kotItemModal.status = kotModel.status
                    kotItemModal.status_history = kotData.getString("status_history")
                    kotItemModal.created_at = kotData.getString("created_at")
                    kotItemModal.updated_at = Date()
                    kotItems.add(kotItemModal)
                }
            }
            orderModel.kot_items = kotItems

            orderModel.round_off_amount = if (hasValue(order, "round_off_amount")) convertAnyToFloat(order["round_off_amount"]) else 0F
            // created_at is required and must match the UTC pattern above. Otherwise parse throws
            // after the item rows may already have been deleted.
            orderModel.created_at = dateFormat.parse(order.getString("created_at"))
            orderModel.updated_at = Date()
            // The order counts as synced only when the payload explicitly sends is_synced as true.
            orderModel.is_synced = order.has("is_synced") && order.getBoolean("is_synced")

            val orderItems = RealmList<OrderItem>()
            if (order.has("items") && order["items"] is JSONArray && order.getJSONArray("items").length() > 0) {
                // Stored OrderItem rows for this order are deleted only when the payload carries a
                // non-empty items array. Otherwise they stay in Realm while the order's items list
                // is set empty.
                realm.where(OrderItem::class.java).equalTo("order_id", orderModel.id).findAll().deleteAllFromRealm()
                for (orderItemIndex in 0 until order.getJSONArray("items").length()) {
                    val orderItemData = order.getJSONArray("items").getJSONObject(orderItemIndex)
                    val orderItem = OrderItem().apply {
                        // Employee, merchant, shift and order ids come from the parent order, not
                        // from the item entry, so every item shares them.
                        this.employee_id = convertAnyToLong(order["employee_id"])
                        this.device_id = deviceId
                        this.merchant_id = convertAnyToLong(order["merchant_id"])
                        this.employee_shift_id = convertAnyToLong(order["employee_shift_id"])
                        this.order_id = convertAnyToLong(order["id"])

                        this.item_id = convertAnyToLong(orderItemData["item_id"])
                        this.category_id = convertAnyToLong(orderItemData["category_id"])
                        this.variation_id = convertAnyToLong(orderItemData["item_variation_id"])
                        this.inventory_id = convertAnyToLong(orderItemData["item_inventory_id"])
                        this.item_code = convertAnyToString(orderItemData["item_code"])
                        // optLong gives 0 when merchant_price_category_id is missing or not
                        // numeric.
                        this.price_category_id = orderItemData.optLong("merchant_price_category_id")
                        this.item_name = orderItemData.getString("item_name")
                        this.variation_name = orderItemData.getString("item_variation_name")
                        this.alternate_name = if (orderItemData.has("alternate_name")) orderItemData.getString("alternate_name") else ""
                        this.unit_measure_type = if (orderItemData.has("unit_measure_type")) orderItemData.getString("unit_measure_type") else ""
                        if (orderItemData.has("mrp") && !orderItemData.isNull("mrp"))
                            this.mrp = orderItemData.getDouble("mrp")
                        if (orderItemData.has("batch_id") && !orderItemData.isNull("batch_id"))
                            this.batch_id = convertAnyToLong(orderItemData["batch_id"])
                        this.price = convertAnyToFloat(orderItemData["single_quantity_amount"])
                        this.sub_total = convertAnyToFloat(orderItemData["sub_total"])
                        this.quantity = convertAnyToFloat(orderItemData["quantity"])
                        this.itemization_type = convertAnyToString(orderItemData["itemization_type"])
                        // groups and discounts fall back to the text of an empty JSON array when
                        // the payload has no value.
                        this.groups = convertAnyToString(if (hasValue(orderItemData, "groups")) orderItemData["groups"] else JSONArray())
                        // A missing notes key is stored as an empty string.
                        this.notes = convertAnyToString(if(orderItemData.has("notes")) orderItemData["notes"] else "")
                        this.tax = convertAnyToFloat(orderItemData["tax"])
                        if (orderItemData.has("tax_type")) this.tax_type = convertAnyToString(orderItemData["tax_type"])
                        this.taxes = convertAnyToString(orderItemData["tax_details"])
                        this.discount = convertAnyToFloat(orderItemData["discount"])
                        this.discounted_amount = convertAnyToFloat(orderItemData["discounted_amount"])
                        this.discounted_tax = convertAnyToFloat(orderItemData["discounted_tax"])
                        this.discounts = if (hasValue(orderItemData, "discount_details")) convertAnyToString(orderItemData["discount_details"]) else convertAnyToString(JSONArray())
                        this.updated_at = Date()
                    }
                    orderItems.add(orderItem)
                }
            }
            orderModel.items = orderItems
            // KOT items are matched to the order only by order_id, so every stored KOT row for
            // this order is removed first. The payload's list then fully replaces them, which
            // leaves none when kot_items is absent or empty.
            realm.where(KOTItem::class.java).equalTo("order_id", orderModel.id).findAll().deleteAllFromRealm()
            // insertOrUpdate replaces the stored order and all its linked lists with this object.
            // Like the deletes above, it needs an open Realm write transaction owned by the
            // caller.
            realm.insertOrUpdate(orderModel)
            if (callback != null) {
                // The callback fires only after the order has been written, and it always receives
                // the label "Order".
                callback.inserted("Order")
            }
        }

    }
}
