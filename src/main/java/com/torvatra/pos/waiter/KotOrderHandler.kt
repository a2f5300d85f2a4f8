/*
 * Saves an order posted by the waiter app and, when the request carries kot items, prints them
 * after the save. The JSON body must hold a numeric id, and the handler checks whether an order
 * with that id is already stored. It gives the order a receipt code if it has none and builds a
 * separate payload from the kot object. It then hands the full request to
 * insertOrUpdateOrderSynchronize with a KotPrintCallback wrapping that payload. The reply echoes
 * the id as a string.
 */
package com.torvatra.pos.waiter

import com.torvatra.pos.bridge.GeneralFunction
import com.torvatra.pos.bridge.bridgeInterface.InsertedCallback
import io.ktor.application.ApplicationCall
import io.ktor.http.HttpHeaders
import io.ktor.request.receive
import io.ktor.response.respondText
import io.ktor.util.pipeline.PipelineContext
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

internal suspend fun PipelineContext<Unit, ApplicationCall>.kotOrderHandler(it: Unit) {
    context.response.headers.append(HttpHeaders.CacheControl, "private, no-cache, no-store, must-revalidate")
    context.response.headers.append(HttpHeaders.Expires, "-1")
    context.response.headers.append(HttpHeaders.Pragma, "no-cache")
    val i18next = this.context.request.cookies.get("i18next")
    if (i18next != null) {
        WaiterAppServer.setLocale(i18next)
    } else {
        val locale = GeneralFunction.getLocalStorage("locale")
        if (locale != null) {
            WaiterAppServer.setLocale(locale)
        }
    }
    var employee = WaiterAppServer.employee
    val employeeObj = JSONObject(employee)
    val requestBody = this.context.receive<String>()
    val requestObj = JSONObject(requestBody)
    // getLong throws if id is missing or not numeric, so a body without an id fails before any
    // lookup.
    val id = requestObj.getLong("id")
    val query = JSONObject()
    query.put("id", requestObj.getLong("id"))
    val order = GeneralFunction.getOrders(WaiterAppServer.deviceId, query.toString())
    val orderObj = JSONObject(order)
    val orders = orderObj.getJSONArray("data")
    var orderObj1: JSONObject? = null
    // A match means the order is already stored, which later sets is_running_order to true.
    if (orders.length() > 0)
        orderObj1 = orders.getJSONObject(0)
    if (!requestObj.has("receipt_code") || requestObj.getString("receipt_code") == ""){
            val dateFormat = SimpleDateFormat("yyMMdd")
            val now = Date()
            val cal = Calendar.getInstance()
            cal.time = now
            val day = cal.get(Calendar.DAY_OF_MONTH)
            val lastOrderDay = GeneralFunction.getLocalStorage("lastOrderDay");
            val orderCount = GeneralFunction.getLocalStorage("orderCount")
            // The daily order counter starts over at 1 when the day changes
            var count = 1
            if (orderCount != null)
                count = Integer.parseInt(orderCount)
            // Example: with stored orderCount 7 and lastOrderDay 14, an order posted on the 14th
            // gives count 8, and one on the 15th gives 1. Only the day of the month is compared.
            if (lastOrderDay != null && lastOrderDay == "" + day)
                count++
            else
                count = 1
            // Joins the employee id, device id, current milliseconds, the yyMMdd date and the
            // zero-padded count, so count 8 ends the code with 0008.
            requestObj.put("receipt_code", employeeObj.getString("id") + WaiterAppServer.deviceId + System.currentTimeMillis() + dateFormat.format(now) + String.format("%04d",count))
            // Persists the new day and count on the UI thread so the next receipt code continues
            // from them.
            TemplateEngine.getInstance().webViewActivity.realmRunOnUiThread(SaveOrderCounterRunnable(day, "" + count))
    }
    val kotOrder: JSONObject?
    val kotItems = if (requestObj.has("kot")) requestObj.getJSONObject("kot") else null
    if (kotItems != null){
        kotOrder = JSONObject()
        kotOrder.put("created_by", requestObj.get("created_by"))
        val customers = JSONArray()
        if (requestObj.has("customer") && !requestObj.isNull("customer")) {
            customers.put(requestObj.getJSONObject("customer"))
            kotOrder.put("customers", customers)
        } else
            kotOrder.put("customers", customers)
        kotOrder.put("is_running_order", orderObj1 != null)
        kotOrder.put("receipt_code", requestObj.get("receipt_code"))
        kotOrder.put("price_category", requestObj.get("price_category"))
        kotOrder.put("tables", requestObj.get("tables"))
        kotOrder.put("items", kotItems)
        kotOrder.put("updated_at", requestObj.get("updated_at"))
    }
    else kotOrder = null
    val data = requestObj.toString()
    val callback = TemplateEngine.getInstance().callback
    val insertCallback :InsertedCallback = KotPrintCallback(kotOrder)
    GeneralFunction.insertOrUpdateOrderSynchronize(data, WaiterAppServer.deviceId, callback, insertCallback)
    val response = "{\"status\":\"success\",\"id\":\"$id\"}"
    context.respondText(response)
}
