/*
 * Builds the waiter-facing page for a single order. It sets no-cache headers and picks a locale,
 * then fetches the order through GeneralFunction.getOrders. The first returned order is flattened
 * into plain maps and lists on the shared viewData. That same viewData is rendered first into
 * order_detail.html and then into the print modal, and both results are wrapped with the page
 * scripts by layoutProvider. An order whose status is not "pending" is redirected to /tables. If
 * no order comes back, the page still renders but viewData.order is never set.
 */
package com.torvatra.pos.waiter

import com.torvatra.pos.bridge.GeneralFunction
import io.ktor.application.ApplicationCall
import io.ktor.http.ContentType
import io.ktor.response.respondRedirect
import io.ktor.response.respondText
import io.ktor.util.pipeline.PipelineContext
import org.json.JSONObject
import java.util.HashMap

internal suspend fun PipelineContext<Unit, ApplicationCall>.renderOrderDetail(it: Unit) {
    // These three headers together tell browsers and proxies not to keep a copy, so going back to
    // this page fetches the order again.
    context.response.headers.append("Cache-Control", "private, no-cache, no-store, must-revalidate")
    context.response.headers.append("Expires", "-1")
    context.response.headers.append("Pragma", "no-cache")


    // The locale comes from the i18next cookie first and from the stored "locale" value second. If
    // neither exists, WaiterAppServer.locale keeps whatever value it already had.
    context.request.cookies["i18next"]?.let {
        WaiterAppServer.locale = it
    } ?: run {
        GeneralFunction.getLocalStorage("locale")?.let {
            WaiterAppServer.locale = it
        }
    }

    val order_id = GeneralFunction.convertAnyToLong(context.parameters["order_id"])

    val template = GeneralFunction.getFile("order_detail.html")
    val viewData = WaiterAppServer.middlewareData()

    val param: JSONObject = JSONObject()
    param.put("id", order_id)

    // The employee's shiftId is added to the query only when the stored employee object has one;
    // otherwise only the order id is sent.
    val employee = JSONObject(GeneralFunction.getLocalStorage("employee"))
    if (employee.has("shiftId")) {
        val employeeShiftId = employee.getLong("shiftId")
        param.put("employee_shift_id", employeeShiftId)
    }

    var response = GeneralFunction.getOrders(WaiterAppServer.deviceId, param.toString())
    var jsonResponse = JSONObject(response)
    // Only the first element of "data" is used. An empty array skips all of the summary building
    // below.
    if (jsonResponse.getJSONArray("data").length() > 0) {
        val order = jsonResponse.getJSONArray("data").getJSONObject(0)

        // Any status other than "pending" ends the request with a temporary redirect, and nothing
        // below runs.
        if(order.getString("status") != "pending"){
            context.respondRedirect("/tables", permanent = false)
            return
        }

        var orderSummary: MutableMap<String, Any?> = HashMap()
        orderSummary["id"] = order["id"];

        // Only the last four characters of the receipt code are shown, e.g. "R00012345" becomes
        // "2345". An empty code gives an empty bill number.
        var billNumber =  order.getString("receipt_code");
        if(billNumber != "") {
            orderSummary["bill_number"] =  billNumber.substring(billNumber.length - 4);
        } else {
            orderSummary["bill_number"] =  "";
        }

        // Table names are joined with a bare comma, e.g. tables T1 and T2 give "T1,T2". An empty
        // array leaves "".
        var tablesString = ""

        var tables = order.getJSONArray("tables")
        if (tables.length() > 0) {
            for (i in 0 until tables.length()) {
                tablesString += tables.getJSONObject(i).getString("name")
                if (i + 1 != tables.length()) {
                    tablesString += ","
                }
            }
        }

        orderSummary["tables"] = tablesString

        // A customer counts only when the value is a JSON object, so a JSON null or any other type
        // gives null here.
        val customer_: JSONObject? =
            if (order.has("customer") && order["customer"] is JSONObject) {
                order.getJSONObject("customer")
            } else {
                null
            }

        // The template receives either the customer's first name or the boolean false, which it
        // can test directly.
        orderSummary["customer"] = customer_?.let {
            customer_.getString("first_name")
        } ?: false;

        orderSummary["sub_total"] = WaiterAppServer.df.format(order.getDouble("sub_total"))
        orderSummary["tax"] = WaiterAppServer.df.format(order.getDouble("total_tax"))
        orderSummary["created_at"] =
            GeneralFunction.getFormattedDate(order.getString("created_at"))
        orderSummary["total"] = WaiterAppServer.df.format(order.getDouble("total_price"))

        // A missing or null price_category shows as "NA".
        if (order.has("price_category") && !order.isNull("price_category"))
            orderSummary["price_category"] =
                order.getJSONObject("price_category").getString("name")
        else
            orderSummary["price_category"] = "NA"

        // The discount flag needs total_discount to be present and positive. The amount itself
        // falls back to 0.0 through optDouble, so a missing discount formats as zero.
        orderSummary["has_total_discount"] =
            (order.has("total_discount") && order.getDouble("total_discount") > 0)
        orderSummary["total_discount"] =
            WaiterAppServer.df.format(order.optDouble("total_discount", 0.0))
        orderSummary["roundOff"] =
            WaiterAppServer.df.format(order.getDouble("round_off_amount"))

        // Unlike the discount and charge, tip, round_off_amount and total_discounted_tax are read
        // with getDouble, so the order must carry them.
        orderSummary["has_tip"] = (order.getDouble("tip") > 0)
        orderSummary["tip"] = WaiterAppServer.df.format(order.getDouble("tip"))
        orderSummary["total_discounted_tax"] =
            WaiterAppServer.df.format(order.getDouble("total_discounted_tax"))

        orderSummary["totalTax"] =
            WaiterAppServer.df.format(order.getDouble("total_tax"))
        orderSummary["total_charge"] =
            WaiterAppServer.df.format(order.optDouble("total_charge", 0.0))
        orderSummary["has_total_charge"] =
            order.optDouble("total_charge", 0.0) > 0

        val items: MutableList<Map<String, Any?>> = mutableListOf()
        val itemsArray = order.getJSONArray("items")
        val itemsLength = itemsArray.length()
        for (i in 0 until itemsLength) {
            val orderDetailItemsMap: MutableMap<String, Any?> = HashMap()
            val orderDetailItemsObject = itemsArray.getJSONObject(i)

            orderDetailItemsMap["name"] =
                orderDetailItemsObject.getString("variation_name")

            // Group entries are split by type into combo names and modifier names, each followed
            // by ", ". Types other than "combo" and "modifier" are ignored.
            if (orderDetailItemsObject.has("groups")&& !orderDetailItemsObject.isNull("groups") && orderDetailItemsObject.getJSONArray("groups").length() > 0) {
                val groupsLength =
                    orderDetailItemsObject.getJSONArray("groups").length()
                var combo = ""
                var modi = ""


                for (g_ in 0 until groupsLength) {
                    if (orderDetailItemsObject.getJSONArray("groups").getJSONObject(g_)
                            .getString("type") == "combo"
                    ) {
                        combo += orderDetailItemsObject.getJSONArray("groups")
                            .getJSONObject(g_).getString("item_variation_name")

                        combo += ", "
                    }

                    if (orderDetailItemsObject.getJSONArray("groups").getJSONObject(g_)
                            .getString("type") == "modifier"
                    ) {
                        modi += orderDetailItemsObject.getJSONArray("groups").getJSONObject(g_)
                            .getString("item_variation_name")
                        modi += ", "
                    }
                }

                // The trailing ", " is removed, e.g. "Fries, Coke, " becomes "Fries, Coke". A
                // length of 2 or less means nothing with a name was added, so the flag is false.
                if (combo.length > 2) {
                    orderDetailItemsMap["combo"] = combo.substring(0, combo.length - 2)
                    orderDetailItemsMap["hasCombo"] = true;
                } else {
                    orderDetailItemsMap["hasCombo"] = false;
                }


                if (modi.length > 2) {
                    orderDetailItemsMap["modi"] = modi.substring(0, modi.length - 2)
                    orderDetailItemsMap["hasModifiers"] = true;
                } else {
                    orderDetailItemsMap["hasModifiers"] = false;
                }

                // The combo title is copied onto an item only when that item has groups.
                orderDetailItemsMap["combo_items_title"] = viewData.combo_items_title

            } else {
                orderDetailItemsMap["hasCombo"] = false;
                orderDetailItemsMap["hasModifiers"] = false;
            }

            orderDetailItemsMap["price"] =
                WaiterAppServer.df.format(orderDetailItemsObject.getDouble("price"))
            orderDetailItemsMap["quantity"] =
                WaiterAppServer.df.format(orderDetailItemsObject.getDouble("quantity"))
            // The line subtotal is computed here as price times quantity, e.g. 2.5 × 3 gives 7.5,
            // rather than read from the item.
            orderDetailItemsMap["sub_total"] =
                WaiterAppServer.df.format(orderDetailItemsObject.getDouble("price") * orderDetailItemsObject.getDouble(
                    "quantity"))

            items.add(orderDetailItemsMap)
        }

        orderSummary["items"] = items;

        // Kitchen-order items are copied mostly as raw JSON values. Only quantity and status_title
        // are transformed.
        val kot_items: MutableList<Map<String, Any?>> = mutableListOf()
        val kotItemsArray = order.getJSONArray("kot_items")
        val kotItemsArrayLength = kotItemsArray.length();
        for (j in 0 until kotItemsArrayLength) {
            val kotItemsObject = order.getJSONArray("kot_items").getJSONObject(j)
            val kotItemMap: MutableMap<String, Any?> = HashMap()
            kotItemMap["id"] = kotItemsObject.getLong("id")
            kotItemMap["kot_id"] = kotItemsObject.getLong("kot_id")

            // getLong would throw on a JSON null, so a null kot_device_id is stored as
            // JSONObject.NULL instead.
            if (!kotItemsObject.isNull("kot_device_id"))
                kotItemMap["kot_device_id"] = kotItemsObject.getLong("kot_device_id")
            else
                kotItemMap["kot_device_id"] = JSONObject.NULL

            kotItemMap["employee_shift_id"] =
                kotItemsObject.get("employee_shift_id")
            kotItemMap["order_id"] = kotItemsObject.get("order_id")

            kotItemMap["item_variation_id"] =
                kotItemsObject.get("item_variation_id")
            kotItemMap["item_code"] = kotItemsObject.get("item_code")
            kotItemMap["item_variation_name"] =
                kotItemsObject.get("item_variation_name")

            if (!kotItemsObject.isNull("item_variation_alternate_name"))
                kotItemMap["item_variation_alternate_name"] =
                    kotItemsObject.get("item_variation_alternate_name")
            else
                kotItemMap["item_variation_alternate_name"] =
                    JSONObject.NULL

            kotItemMap["unit_measure_type"] =
                kotItemsObject.get("unit_measure_type")
            kotItemMap["quantity"] =
                WaiterAppServer.df.format(kotItemsObject.get("quantity"))
            kotItemMap["modifiers"] = kotItemsObject.get("modifiers")
            kotItemMap["notes"] = kotItemsObject.get("notes")
            kotItemMap["status"] = kotItemsObject.get("status")

            // The status code is looked up as a key in the loaded language object, falling back to
            // the raw status. If localeLanguage is null, status_title is null.
            kotItemMap["status_title"] = WaiterAppServer.localeLanguage?.optString(
                kotItemsObject.getString("status")!!, kotItemsObject.getString("status")!!
            )

            kotItemMap["status_history"] =
                kotItemsObject.get("status_history")
            kotItemMap["created_at"] = kotItemsObject.get("created_at")
            kotItemMap["updated_at"] = kotItemsObject.get("updated_at")


            kot_items.add(kotItemMap)
        }

        orderSummary["kot_items"] = kot_items;

        // This is the only place the order is attached. A request with no matching order leaves
        // viewData.order as middlewareData provided it.
        viewData.order = orderSummary;

    }

    // The main template is rendered before order_id is set on viewData, so the id is assigned just
    // in time for the modal render that follows.
    var content = TemplateEngine.getInstance().renderPartial(template, viewData)

    val modalTemplate = GeneralFunction.getFile("_print-modal.html")
    viewData.order_id = order_id
    var receiptModal = TemplateEngine.getInstance().renderPartial(modalTemplate, viewData)

    // The script files are concatenated in order: bootstrap.js first, then order_detail.js.
    var assets = GeneralFunction.getFile("assets/bootstrap.js")
    assets += GeneralFunction.getFile("assets/order_detail.js")

    var layoutData = LayoutData()
    layoutData.scripts = "$assets"
    layoutData.content = "$content"
    layoutData.modals = "$receiptModal"

    // layoutProvider combines the scripts, content and modal, and the result is sent as HTML with
    // the headers set at the start.
    context.respondText(ContentType.Text.Html, null, layoutProvider(layoutData))

}
