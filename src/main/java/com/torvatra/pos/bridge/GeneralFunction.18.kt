package com.torvatra.pos.bridge

import com.torvatra.pos.realmModels.CashDrawerShift
import com.torvatra.pos.realmModels.CashDrawerShiftEvent
import com.torvatra.pos.realmModels.Credit
import com.torvatra.pos.realmModels.EmployeeShift
import com.torvatra.pos.realmModels.Order
import com.torvatra.pos.realmModels.OrderRefund
import com.torvatra.pos.realmModels.Sync
import io.realm.Realm
import java.text.SimpleDateFormat
import org.json.JSONArray
import org.json.JSONObject

class GeneralFunction {
    companion object {
        private var callback: PrinterConfigureInterface? = null
        private lateinit var dateFormat: SimpleDateFormat
        
        /**
         * Rebuilds sync-queue rows for every unsynced record of each model type, writing one Sync
         * row per record, keyed by that record's id. Everything runs in one try block, so the
         * first exception skips all remaining records and all later model types, while rows
         * already written stay committed.
         */
        fun repairSyncQueue () {
            // Read once here and reused for every credit and order. When it is null, currency_code
            // falls back to an empty string.
            val data = getLocalStorage("merchant")
            val realm = Realm.getDefaultInstance ()
            // Brings this Realm instance up to the latest version so the queries below see writes
            // committed on other threads.
            realm.refresh()
            try {
                //Employee Shift Object Creation and Insertion to Sync
                realm.where(EmployeeShift::class.java).isNotNull("clock_out").equalTo("is_synced", false).findAll().forEach { shift ->
                    val employeeShiftJson = JSONObject()
                    employeeShiftJson.put("model_id", shift.id)
                    employeeShiftJson.put("employee_id", shift.employee_id)
                    employeeShiftJson.put("location_id", shift.location_id)
                    employeeShiftJson.put("device_id", shift.device_id)
                    employeeShiftJson.put("shift_code", shift.shift_code)
                    employeeShiftJson.put("clockin_time", shift.clock_in)
                    employeeShiftJson.put("clockout_time", shift.clock_out ?: JSONObject.NULL)
                    val newSync = Sync().apply {
                        // The Sync id equals the model id, so rerunning the repair overwrites the
                        // same row through copyToRealmOrUpdate instead of adding a duplicate.
                        id = shift.id
                        model_id = shift.id
                        model_name = "employee-shift"
                        payload = employeeShiftJson.toString()
                    }
                    // Each row commits in its own transaction, so rows written before a later
                    // failure are kept.
                    realm.executeTransaction { it.copyToRealmOrUpdate(newSync) }
                }
                // Only closed drawer shifts match, which means the status below always comes out
                // "closed" for these rows.
                realm.where(CashDrawerShift::class.java).isNotNull("closed_at").equalTo("is_synced", false).findAll().forEach { shift ->
                    val employeeShiftRecord =
                        getEmployeeShifts(shift.device_id, JSONObject().put("id", shift.employee_shift_id).toString())
                    val cashShiftObj = JSONObject()
                    val employeeShift = if (employeeShiftRecord !== null) {
                        val employeeShifts = JSONArray(employeeShiftRecord)
                        if (employeeShifts.length() > 0) {
                            employeeShifts.getJSONObject(0)
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                    cashShiftObj.put("model_id", shift.id)
                    cashShiftObj.put("device_id", shift.device_id)
                    cashShiftObj.put("cash_drawer_shift_id", shift.cash_drawer_shift_id)
                    cashShiftObj.put("shift_code", shift.shift_code)
                    cashShiftObj.put("cash_drawer_status", if (shift.closed_at !== null) "closed" else "open")
                    // Sent as JSON null when the employee shift is missing or not found.
                    cashShiftObj.put("employee_shift_code", employeeShift?.getString("shift_code") ?: JSONObject.NULL)
                    cashShiftObj.put("opened_at", shift.opened_at)
                    cashShiftObj.put("closed_at", shift.closed_at ?: JSONObject.NULL)
                    cashShiftObj.put("opening_employee_id", shift.employee_id)
                    cashShiftObj.put("closing_employee_id", shift.employee_id)
                    cashShiftObj.put("starting_cash_money", shift.starting_cash_amount)
                    cashShiftObj.put("closed_cash_money", shift.closed_cash_amount ?: JSONObject.NULL)
                    cashShiftObj.put("description", shift.description)
                    val newSync = Sync().apply {
                        id = shift.id
                        model_id = shift.id
                        model_name = "cash-drawer-shift"
                        payload = cashShiftObj.toString()
                    }
                    realm.executeTransaction { it.copyToRealmOrUpdate(newSync) }
                }
                realm.where(CashDrawerShiftEvent::class.java).equalTo("is_synced", false).findAll().forEach { shift ->
                    val employeeShiftRecord =
                        getEmployeeShifts(shift.device_id, JSONObject().put("id", shift.employee_shift_id).toString())
                    val employeeShift = if (employeeShiftRecord !== null) {
                        val employeeShifts = JSONArray(employeeShiftRecord)
                        if (employeeShifts.length() > 0) {
                            employeeShifts.getJSONObject(0)
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                    val shiftEventObj = JSONObject()
                    shiftEventObj.put("model_id", shift.id)
                    shiftEventObj.put("cash_drawer_shift_id", shift.cash_drawer_shift_id)
                    shiftEventObj.put("employee_id", shift.employee_id)
                    // The code joins device id, location id and event id with no separator. For
                    // example, device "D1", location "7" and id "42" give "D1742". It is JSON null
                    // when no employee shift is found.
                    shiftEventObj.put("shift_event_code", if(employeeShift !== null) "${shift.device_id}${employeeShift.getString("location_id")}${shift.id}" else JSONObject.NULL)
                    shiftEventObj.put("employee_shift_code", employeeShift?.getString("shift_code") ?: JSONObject.NULL)
                    shiftEventObj.put("event_money", shift.amount)
                    shiftEventObj.put("description", shift.description)
                    shiftEventObj.put("event_type", shift.type)
                    shiftEventObj.put("cash_via",shift.cash_via)
                    val newSync = Sync().apply {
                        id = shift.id
                        model_id = shift.id
                        model_name = "cash-drawer-shift-event"
                        payload = shiftEventObj.toString()
                    }
                    realm.executeTransaction { it.copyToRealmOrUpdate(newSync) }
                }
                realm.where(Credit::class.java).equalTo("is_synced", false).findAll().forEach { credit ->
                    val creditObj = JSONObject()
                    creditObj.put("model_id", credit.id)
                    creditObj.put("customer_id", credit.customer_id)
                    creditObj.put("merchant_customer_id", credit.customer_id)
                    creditObj.put("credit_code", credit.credit_code)
                    creditObj.put("amount", credit.amount)
                    creditObj.put("payment_method", credit.payment_method)
                    creditObj.put("type",credit.type)
                    creditObj.put("notes", credit.notes)
                    // getString throws if the stored merchant has no currencyCode. The catch then
                    // stops the whole repair.
                    creditObj.put("currency_code", if (data !== null) JSONObject(data).getString("currencyCode") else "")
                    val newSync = Sync().apply {
                        id = credit.id
                        model_id = credit.id
                        model_name = "customer-credit"
                        payload = creditObj.toString()
                    }
                    realm.executeTransaction { it.copyToRealmOrUpdate(newSync) }
                }
                // Only completed orders are queued. Open or other statuses stay out of the queue
                // until they complete.
                realm.where(Order::class.java).equalTo("is_synced", false).equalTo("status", "completed").findAll().forEach { order ->
                    val merchant = if (data !== null) JSONObject(data) else null
                    val employeeShiftRecord =
                        getEmployeeShifts(order.device_id, JSONObject().put("id", order.employee_shift_id).toString())
                    val employeeShift = if (employeeShiftRecord !== null) {
                        val employeeShifts = JSONArray(employeeShiftRecord)
                        if (employeeShifts.length() > 0) {
                            employeeShifts.getJSONObject(0)
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                    val orderObj = JSONObject ()
                    orderObj.put("model_id", order.id)
                    orderObj.put("device_id", order.device_id)
                    orderObj.put("location_id", order.location_id)
                    orderObj.put("employee_id", order.employee_id)
                    // The server payload wraps the single order in an "orders" array.
                    val ordersArray = JSONArray ()
                    val orderJson = JSONObject ()
                    orderJson.put("id", order.id)
                    orderJson.put("device_id", order.device_id)
                    orderJson.put("location_id", order.location_id)
                    orderJson.put("employee_id", order.employee_id)
                    orderJson.put("employee_shift_id", order.employee_shift_id)
                    orderJson.put("payment_method_id", order.payment_method_id ?: JSONObject.NULL)
                    orderJson.put("created_by", order.created_by ?: JSONObject.NULL)
                    orderJson.put("employee_shift_code", employeeShift?.getString("shift_code") ?: JSONObject.NULL)
                    val tablesArray = JSONArray ()
                    for (table in order.tables) {
                        tablesArray.put(table.id)
                    }
                    orderJson.put("tables", tablesArray)
                    orderJson.put("merchant_price_category_id", order.price_category_id ?: JSONObject.NULL)
                    orderJson.put("status", order.status)
                    orderJson.put("receipt_code", order.receipt_code)

                    orderJson.put("sub_total", order.sub_total)
                    orderJson.put("inclusive_tax", order.inclusive_tax)
                    orderJson.put("additive_tax", order.additive_tax)
                    orderJson.put("total_tax", order.total_tax)
                    // These fields hold serialized JSON. A malformed value throws JSONException
                    // and aborts the remaining repair.
                    orderJson.put("taxes", JSONArray(order.taxes))
                    orderJson.put("total_price", order.total_price)
                    orderJson.put("total_discount", order.total_discount)
                    orderJson.put("total_discounted_amount", order.total_discounted_amount)
                    orderJson.put("total_discounted_tax", order.total_discounted_tax)

                    orderJson.put("discounts", JSONArray(order.discounts))
                    val paymentMethodsJSON = JSONArray()
                    order.payment_methods.forEach { paymentMethod ->
                        val methodObject = JSONObject()
                        methodObject.put("payment_method_id", paymentMethod.payment_method_id)
                        methodObject.put("employee_shift_id", paymentMethod.employee_shift_id)
                        methodObject.put("order_id", paymentMethod.order_id)
                        methodObject.put("slug", paymentMethod.slug)
                        methodObject.put("name", paymentMethod.name)
                        methodObject.put("amount", paymentMethod.amount)
                        paymentMethodsJSON.put(methodObject)
                    }
                    orderJson.put("payment_methods", paymentMethodsJSON)
                    orderJson.put("card_details", JSONObject(order.card_details))
                    orderJson.put("payment_note", order.payment_note)
                    orderJson.put("amount_balance_returned", order.amount_balance_returned)
                    orderJson.put("total_amount", order.total_amount)
                    // A missing tip is sent as 0.00 rather than null.
                    orderJson.put("tip", order.tip ?: 0.00)
                    orderJson.put("round_off_amount", order.round_off_amount)
                    orderJson.put("custom_attributes", JSONObject(order.custom_attributes))
                    //Order Items array
                    val orderItemsArray = JSONArray ()
                    for (item in order.items) {
                        val orderItem = JSONObject ()
                        orderItem.put("item_id", item.item_id)
                        orderItem.put("category_id", item.category_id)
                        orderItem.put("item_variation_id", item.variation_id)
                        orderItem.put("item_inventory_id", item.inventory_id)
                        orderItem.put("batch_id",item.batch_id ?: JSONObject.NULL)
                        orderItem.put("item_code", item.item_code)
                        orderItem.put("item_name", item.item_name)
                        orderItem.put("item_variation_name", item.variation_name)
                        orderItem.put("alternate_name", item.alternate_name)
                        orderItem.put("itemization_type", item.itemization_type)
                        orderItem.put("unit_measure_type", item.unit_measure_type)
                        orderItem.put("mrp", item.mrp ?: JSONObject.NULL)
                        orderItem.put("single_quantity_amount",item.price)
                        orderItem.put("quantity", item.quantity)
                        orderItem.put("groups", if(item.groups!== null) JSONArray(item.groups) else JSONArray())
                        orderItem.put("notes",item.notes)

                        orderItem.put("sub_total", item.sub_total)
                        // Line total is subtotal plus tax minus discount. For example, 100 + 18 -
                        // 10 = 108.
                        orderItem.put("total", (item.sub_total + item.tax) - item.discount)
                        orderItem.put("gross_sales", item.sub_total)
                        // Net sales subtracts discounted_amount, not discount. For example, 100 -
                        // 10 = 90.
                        orderItem.put("net_sales", item.sub_total - item.discounted_amount)
                        orderItem.put("tax", item.tax)
                        orderItem.put("tax_type", item.tax_type)
                        orderItem.put("tax_details",  JSONArray(item.taxes))
                        orderItem.put("discount", item.discount)
                        orderItem.put("discounted_amount", item.discounted_amount)
                        orderItem.put("discounted_tax", item.discounted_tax)
                        orderItem.put("discount_details", JSONArray(item.discounts))

                        orderItemsArray.put(orderItem)
                    }
                    orderJson.put("items", orderItemsArray)
                    //Order Customers Array
                    val customer = if (order.customer_id !== null) getCustomers(order.device_id, JSONObject().put("id", order.customer_id).toString()) else null
                    val customerObj = if (customer !== null) {
                        val jsonCustomer = JSONObject(customer)
                        val jsonCustomerData = jsonCustomer.getJSONArray("data")
                        if (jsonCustomerData.length() > 0) {
                            jsonCustomerData.getJSONObject(0)
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                    // This stays an empty array when the order has no customer or the lookup finds
                    // nothing.
                    val customersArray = JSONArray ()
                    if(customerObj !== null) {
                        val customerJsonObj  = JSONObject()
                        customerJsonObj.put("first_name", customerObj.getString("first_name"))
                        // A null last name is sent as an empty string.
                        customerJsonObj.put("last_name", if (!customerObj.isNull("last_name")) customerObj.getString("last_name") else "")
                        customerJsonObj.put("customer_code", customerObj.get("code"))
                        customerJsonObj.put("email", customerObj.get("email"))
                        customerJsonObj.put("phone", customerObj.get("phone"))
                        // The customer entry carries the order total as amount and the receipt
                        // code as credit_code.
                        customerJsonObj.put("amount", order.total_price)
                        customerJsonObj.put("credit_code", order.receipt_code)
                        customerJsonObj.put("credit_limit", customerObj.get("credit"))
                        customerJsonObj.put("currency_code", if (merchant !== null) merchant.getString("currencyCode") else "")
                        // calling_code is read only when businessPhone is a JSON object. Any other
                        // shape, or a missing key, gives an empty string.
                        customerJsonObj.put("calling_code", if (merchant !== null && merchant.has("businessPhone") && merchant.get("businessPhone") is JSONObject) merchant.getJSONObject("businessPhone").getString("calling_code") else "")
                        customerJsonObj.put("address", customerObj.get("address"))
                        customerJsonObj.put("custom_attributes", customerObj.get("custom_attributes"))
                        customersArray.put(customerJsonObj)
                    }
                    orderJson.put("customers", customersArray)
                    //KOT Items Array
                    val kotItemsArray = JSONArray ()
                    for (item in order.kot_items) {
                        val kot_item = JSONObject ()
                        kot_item.put("id", item.id)
                        kot_item.put("kot_id", item.kot_id)
                        kot_item.put("kot_device_id", item.kot_device_id ?: JSONObject.NULL)
                        kot_item.put("employee_shift_id",item.employee_shift_id)
                        kot_item.put("order_id", item.order_id)
                        kot_item.put("item_variation_id", item.item_variation_id)
                        kot_item.put("item_code", item.item_code)
                        kot_item.put("item_variation_name", item.item_variation_name)
                        kot_item.put("item_variation_alternate_name", item.item_variation_alternate_name ?: JSONObject.NULL)
                        kot_item.put("unit_measure_type", item.unit_measure_type)
                        kot_item.put("quantity", item.quantity)
                        kot_item.put("modifiers", if(item.modifiers !== null ) JSONArray(item.modifiers) else JSONArray())
                        kot_item.put("status", item.status)
                        kot_item.put("status_history", JSONArray(item.status_history))
                        kot_item.put("created_at", item.created_at)
                        kot_item.put("updated_at", item.updated_at)

                        kotItemsArray.put(kot_item)
                    }
                    orderJson.put("kot_items", kotItemsArray)
                    // dateFormat must be initialized before this runs. Otherwise the access
                    // throws, and the catch ends the repair at the first completed order.
                    orderJson.put("created_at", dateFormat.format(order.created_at))
                    ordersArray.put(orderJson)
                    orderObj.put("orders", ordersArray)
                    val newSync = Sync().apply {
                        id = order.id
                        model_id = order.id
                        model_name = "order"
                        payload = orderObj.toString()
                    }
                    realm.executeTransaction { it.copyToRealmOrUpdate(newSync) }

                }
                realm.where(OrderRefund::class.java).equalTo("is_synced",false).findAll()
                    .forEach { refund ->
                        val payloadArray = JSONArray()
                        // A refund with null items throws here. The catch then stops the remaining
                        // refunds.
                        for (refundItem in refund.items!!) {
                            val refundItemObj = JSONObject()
                            refundItemObj.put("item_code",refundItem.item_code)
                            refundItemObj.put("refunded_qty",refundItem.refunded_qty)
                            refundItemObj.put("refunded_amount",refundItem.refunded_amount)
                            refundItemObj.put("refunded_tax",refundItem.refunded_tax)
                            refundItemObj.put("refunded_taxes",JSONArray(refundItem.refunded_taxes))
                            payloadArray.put(refundItemObj)
                        }
                        val refundObj = JSONObject()
                        refundObj.put("model_id",refund.id)
                        refundObj.put("order_id",refund.order_id)
                        refundObj.put("items",payloadArray)
                        refundObj.put("refunded_amount",refund.amount)
                        refundObj.put("refunded_tax",refund.tax)
                        refundObj.put("type",refund.type)
                        refundObj.put("reason",refund.reason)
                        refundObj.put("created_at",refund.created_at)
                        val newSync = Sync().apply {
                            id = refund.id
                            model_id = refund.id
                            model_name = "order-refund"
                            payload = refundObj.toString()
                        }
                        realm.executeTransaction { it.copyToRealmOrUpdate(newSync) }
                    }
            } catch (error: Exception) {
                // Errors are logged and swallowed. The caller learns only through the callback in
                // finally, which carries no success flag.
                error.printStackTrace()
            } finally {
                // The callback is notified whether or not the repair succeeded
                getCallback ()?.inserted("syncQueueRepaired")
            }
        }
    }
}
