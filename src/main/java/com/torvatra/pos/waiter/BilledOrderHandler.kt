/*
 * Marks an existing order as billed and queues it for printing in the web view. The handler looks
 * the order up by its order_id parameter and prepares the first match with an optional printer
 * address and a customers array. It then passes a billed status update to GeneralFunction.insert,
 * together with a BilledOrderPrinterCallback that holds the prepared order. The HTTP reply goes
 * out after insert returns, or is 404 when no order matched.
 */
package com.torvatra.pos.waiter

import com.torvatra.pos.bridge.GeneralFunction
import com.torvatra.pos.bridge.PrinterConfigureInterface
import io.ktor.application.ApplicationCall
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.response.respondText
import io.ktor.util.pipeline.PipelineContext
import org.json.JSONArray
import org.json.JSONObject

internal suspend fun PipelineContext<Unit, ApplicationCall>.billedOrderHandler(it: Unit) {
    context.response.headers.append(HttpHeaders.CacheControl, "private, no-cache, no-store, must-revalidate")
    context.response.headers.append(HttpHeaders.Expires, "-1")
    context.response.headers.append(HttpHeaders.Pragma, "no-cache")
    // The i18next cookie takes precedence, and the stored locale is used only when the cookie is
    // absent; with neither, the server locale stays as it was.
    val i18next = this.context.request.cookies.get("i18next")
    if (i18next != null) {
        WaiterAppServer.setLocale(i18next)
    } else {
        val locale = GeneralFunction.getLocalStorage("locale")
        if (locale != null) {
            WaiterAppServer.setLocale(locale)
        }
    }
    val parameters = this.context.parameters
    val orderId = parameters["order_id"]
    val order_id = GeneralFunction.convertAnyToLong(orderId)
    val ip = parameters.getAll("ip")
    var ipStr: String? = null
    if (ip != null) {
        ipStr = ip[0]
    }
    val query = JSONObject()
    query.put("id", order_id)
    val order = GeneralFunction.getOrders(WaiterAppServer.deviceId, query.toString())
    val orderObj = JSONObject(order)
    val orders = orderObj.getJSONArray("data")
    if (orders.length() > 0) {
        val orderObj1 = orderObj.getJSONArray("data").getJSONObject(0)
        if (ipStr != null)
            orderObj1.put("printerInterface", "tcp://$ipStr:9100")
        val customers = JSONArray()
        // A missing or null customer still yields an empty customers array, so the key is set in
        // both branches.
        if (orderObj1.has("customer") && !orderObj1.isNull("customer")) {
            customers.put(orderObj1.getJSONObject("customer"))
            orderObj1.put("customers", customers)
        } else
            orderObj1.put("customers", customers)
        val orderStatus = JSONObject()
        orderStatus.put("status", "billed")
        orderStatus.put("id", orderObj1.getLong("id"))
        val data = orderStatus.toString()
        val printerConfigCallback: PrinterConfigureInterface = BilledOrderPrinterCallback(orderObj1)
        GeneralFunction.insert("Order", data, true, printerConfigCallback, TemplateEngine.getInstance().webViewActivity)
    } else {
        context.respondText("{\"status\": \"error\"}", status = HttpStatusCode.NotFound)
        return
    }
    val resp = "{\"status\": \"success\"}"
    context.respondText(resp)
}
