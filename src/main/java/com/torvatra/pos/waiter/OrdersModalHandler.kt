/*
 * Serves the orders modal for one table as an HTML fragment. It sends no-cache headers, picks the
 * locale from the i18next cookie or the stored "locale", then asks the bridge for that table's
 * pending and billed orders. Each order in the response's "data" array becomes a string map
 * holding a short bill number, item count, customer first name, formatted date, price category,
 * badge class, localized status and title labels. The maps and table name go on the middleware
 * view data and render through "_orders-modal.html"; an empty list yields plain "error".
 */
package com.torvatra.pos.waiter

import com.google.gson.Gson
import com.torvatra.pos.bridge.GeneralFunction
import com.torvatra.pos.bridge.bridgeModel.OrderSearchResponse

import io.ktor.application.ApplicationCall
import io.ktor.application.call
import io.ktor.http.ContentType
import io.ktor.response.respondText
import io.ktor.util.pipeline.PipelineContext

import org.json.JSONObject

suspend fun PipelineContext<*, ApplicationCall>.ordersModal() {
    call.response.headers.append("Cache-Control", "private, no-cache, no-store, must-revalidate")
    call.response.headers.append("Expires", "-1")
    call.response.headers.append("Pragma", "no-cache")

    // The cookie wins; the stored locale is read only without it, and with neither the current
    // locale stays unchanged.
    var i18next = call.request.cookies["i18next"]
    if (i18next != null) {
        WaiterAppServer.setLocale(i18next)
    } else {
        i18next = GeneralFunction.getLocalStorage("locale")
        i18next?.run {
            WaiterAppServer.setLocale(this)
        }
    }

    val query = call.parameters
    val tableId = GeneralFunction.convertAnyToLong(query["table_id"])

    // The table name as sent; "null" when absent
    val tableName = query["table_name"].toString()

    val statusList: MutableList<String> = mutableListOf()
    statusList.add("pending")
    statusList.add("billed")

    // Only orders in the pending or billed status are requested; the middle field is left null.
    val req = OrderSearchResponse(tableId, null, statusList)
    val json = Gson().toJson(req)

    val res = GeneralFunction.getOrders(WaiterAppServer.deviceId, json)

    val resObj = JSONObject(res)
    val orderListHtml = GeneralFunction.getFile("_orders-modal.html")
    val arrResponse = resObj.getJSONArray("data")

    if (arrResponse.length() > 0) {

        val viewData = WaiterAppServer.middlewareData()

        val orders = mutableListOf<HashMap<String, String>>()

        for (i in 0 until arrResponse.length()) {
            val obj = arrResponse.getJSONObject(i)
            val orderObj = HashMap<String, String>()


            orderObj["id"] = obj.getString("id")

            val receiptCode = obj.getString("receipt_code")
            if (receiptCode != "") {
                // Keeps the last four characters, so a receipt code "R-000123" shows as bill
                // number "0123".
                orderObj["bill_number"] = receiptCode.substring(receiptCode.length - 4)
            } else {
                orderObj["bill_number"] = ""
            }

            val arrItems = obj.getJSONArray("items")
            var customerObj: JSONObject? = null
            // A missing customer or one sent as JSON null gives "NA" below.
            if (obj.has("customer") && obj["customer"] is JSONObject) {
                customerObj = obj.getJSONObject("customer")
            }

            orderObj["items"] = "" + arrItems.length()
            orderObj["customer"] = if (customerObj != null) customerObj.getString("first_name") else "NA"

            orderObj["created_at"] = GeneralFunction.getFormattedDate(obj.getString("created_at"))

            if (obj.has("price_category") && !obj.isNull("price_category")) {
                val priceCategory = obj.getJSONObject("price_category").getString("name")
                orderObj["price_category"] = priceCategory
            } else {
                val priceCategory = JSONObject()
                orderObj["price_category"] = "NA"
            }

            val status = obj.getString("status")
            // The comparison ignores case, so "Billed" also gets the success badge; every other
            // status gets the warning badge.
            val isPaid = status.toLowerCase() == "billed"

            orderObj["span_status"] = if (isPaid) {
                "badge badge-pill badge-success"
            } else {
                " badge badge-pill badge-warning"
            }

            // Falls back to the raw status text when the locale table has no entry for it.
            orderObj["status"] =
                WaiterAppServer.localeLanguage.optString(obj.getString("status"), obj.getString("status"))


            orderObj["bill_number_title"] = viewData.bill_number_title
            orderObj["item_title"] = viewData.item
            orderObj["customer_title"] = viewData.customer_title
            orderObj["category"] = viewData.category


            orders.add(orderObj)
        }

        viewData.table_name = tableName
        viewData.orders = ArrayList(orders)

        // The template is rendered lazily, inside the lambda, when the response body is written.
        call.respondText(ContentType.Text.Html) {
            renderItemsHtml(orderListHtml, viewData)
        }

    } else {
        // When there are no orders, the client receives plain text rather than HTML.
        call.respondText("error")
    }


}
