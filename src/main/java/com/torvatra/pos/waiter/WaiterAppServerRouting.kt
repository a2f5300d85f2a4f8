/*
 * Maps the waiter app's URLs to handlers and builds the order page itself. Most paths pass a
 * handler from WaiterAppServerController. GET /order/{order_id?} is written inline: it picks a
 * locale, builds a ViewData with middlewareData, fills in discounts, the order, the price
 * category, menu categories and the selected tables, then renders order.html inside the shared
 * layout. Orders that are not pending are redirected to the table list instead of being rendered.
 */
package com.torvatra.pos.waiter

import com.torvatra.pos.bridge.GeneralFunction
import io.ktor.application.Application
import io.ktor.application.call
import io.ktor.http.ContentType
import io.ktor.response.respondRedirect
import io.ktor.response.respondText
import io.ktor.response.respondTextWriter
import io.ktor.routing.get
import io.ktor.routing.post
import io.ktor.routing.routing
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Serves as the Ktor module function passed to embeddedServer, which calls invoke once while it
 * sets up the application.
 */
internal object WaiterAppServerRouting : (Application) -> Unit {
    override operator fun invoke(app: Application) {
        app.routing {
            get("/kitchens", WaiterAppServerController.kitchensRoute())
            get("/", WaiterAppServerController.indexRoute())
            get("/tables", WaiterAppServerController.tablesRoute())
            post("/employee/login", WaiterAppServerController.employeeLoginRoute())
            get("/table/{table_id?}", WaiterAppServerController.tableRoute())
            post("/variations", WaiterAppServerController.variationsRoute())
            post("/items", WaiterAppServerController.itemsRoute())
            post("/modifiers", WaiterAppServerController.modifiersRoute())
            get("/order/{order_id?}") {
                // These three headers stop the browser from caching the page, so every visit
                // rebuilds it with current order data.
                call.response.headers.append("Cache-Control", "private, no-cache, no-store, must-revalidate")
                call.response.headers.append("Expires", "-1")
                call.response.headers.append("Pragma", "no-cache")
                // The i18next cookie wins, then the stored "locale" value. If neither exists, the
                // last locale set stays in effect.
                call.request.cookies["i18next"]?.let { locale ->
                    WaiterAppServer.setLocale(locale)
                } ?: GeneralFunction.getLocalStorage("locale")?.let { locale ->
                    WaiterAppServer.setLocale(locale)
                }

                val orderIdParam = call.parameters["order_id"]
                // Both tables and price_category_id can repeat in the query string, so every value
                // is collected.
                val tableIds = call.parameters.getAll("tables")
                val priceCategoryIds = call.parameters.getAll("price_category_id")

                // The literal path segment "new" means a new order with no id. Any other value
                // goes through convertAnyToLong.
                val isNewOrder = orderIdParam == "new"
                val orderId = if (isNewOrder) null else GeneralFunction.convertAnyToLong(orderIdParam)

                // The order template is loaded before the page data is built.
                val file = GeneralFunction.getFile("order.html")

                var orderItem = JSONObject()
                // middlewareData is called inside the handler, so storage and the phrase file are
                // read again on every request.
                val orderData = WaiterAppServer.middlewareData().apply {
                    isNew = isNewOrder
                    settings = WaiterAppServer.settings

                    var priceCategory = JSONObject()

                    val discountData = JSONObject()
                    // Discounts for this device and location are requested with an empty JSON
                    // object "{}" as the filter.
                    val discounts = GeneralFunction.getDiscounts(
                        WaiterAppServer.deviceId,
                        WaiterAppServer.locationId,
                        discountData.toString()
                    )
                    this.discounts = discounts

                    // A parse failure below, such as an empty "data" array, is caught and printed.
                    // The page then renders without the order.
                    if (orderId != null) {
                        order_id = orderId
                        try {
                            val dataJson = JSONObject()
                            dataJson.put("id", orderId)
                            val ordersData = GeneralFunction.getOrders(
                                WaiterAppServer.deviceId,
                                dataJson.toString()
                            )
                            val ordersJson = JSONObject(ordersData)
                            orderItem = ordersJson.getJSONArray("data").getJSONObject(0)
                            order = orderItem

                            // return@get leaves the whole route handler from inside the apply
                            // block, so after the redirect no page is rendered.
                            if (ordersJson.getJSONArray("data").getJSONObject(0).getString("status") != "pending") {
                                call.respondRedirect("/tables")
                                return@get
                            }

                            // An explicit JSON null for price_category is treated the same as a
                            // missing key.
                            if (orderItem.has("price_category") && !orderItem.isNull("price_category")) {
                                priceCategory = ordersJson.getJSONArray("data").getJSONObject(0)
                                    .getJSONObject("price_category")
                            }

                        } catch (jsonError: JSONException) {
                            jsonError.printStackTrace()
                        }
                    }

                    // Only the first price_category_id is used, and a value that is not a number is ignored.
                    if (priceCategoryIds != null && priceCategoryIds.size > 0 && priceCategoryIds[0].toLongOrNull() != null) {
                        try {
                            val priceCategoryData = JSONObject()
                            priceCategoryData.put("id", priceCategoryIds[0].toLong())
                            val priceCategoriesString = GeneralFunction.getPriceCategories(
                                WaiterAppServer.deviceId,
                                priceCategoryData.toString()
                            )
                            // getPriceCategories is parsed as a bare array, while getOrders and
                            // getCategories are read from a "data" field.
                            val priceCategories = JSONArray(priceCategoriesString)
                            if (priceCategories.length() > 0) {
                                val priceCategoriesItem = priceCategories.getJSONObject(0)
                                // Only id and name are overwritten, so any other fields copied
                                // from the order's price category stay.
                                priceCategory.put("id", priceCategoriesItem.get("id"))
                                priceCategory.put("name", priceCategoriesItem.get("name"))
                            }

                        } catch (jsonError: JSONException) {
                            jsonError.printStackTrace()
                        }
                    }

                    // Stored as a JSON string, e.g. "{}" when neither the order nor the query gave
                    // a category.
                    selectedPriceCategory = priceCategory.toString()
                }

                // Each category becomes an id/name map for the template. An empty list sets
                // hasCategories to false. If parsing fails, neither field is set.
                val categoriesData = GeneralFunction.getCategories(WaiterAppServer.deviceId, null)
                try {
                    val categoriesJson = JSONObject(categoriesData)
                    val categories = categoriesJson.getJSONArray("data")
                    val arrayList = ArrayList<Map<String, String>>()
                    if (categories.length() > 0) {
                        val len = categories.length()
                        for (i in 0 until len) {
                            val singleObj = categories.getJSONObject(i)
                            val map = HashMap<String, String>()
                            map["id"] = singleObj.getString("id")
                            map["name"] = singleObj.getString("name")
                            arrayList.add(map)
                        }
                        orderData.categories = arrayList
                        orderData.hasCategories = true
                    } else {
                        orderData.hasCategories = false
                    }
                } catch (jsonError: JSONException) {
                    jsonError.printStackTrace()
                }

                // Each table id is fetched on its own call, and the first element of the result is
                // kept. A table that fails to parse is skipped, so selectedTables holds only the
                // tables that loaded.
                if (tableIds != null && tableIds.size > 0) {
                    val selectedTables = JSONArray()
                    val len = tableIds.size
                    for (i in 0 until len) {
                        try {
                            val tablesData = JSONObject()
                            tablesData.put("id", tableIds[i])
                            selectedTables.put(
                                JSONArray(
                                    GeneralFunction.getTables(
                                        WaiterAppServer.deviceId,
                                        WaiterAppServer.locationId,
                                        tablesData.toString()
                                    )
                                ).get(0)
                            )
                        } catch (jsonError: JSONException) {
                            jsonError.printStackTrace()
                        }
                    }

                    orderData.selectedTables = selectedTables.toString()
                }

                // The main content and the notes modal are rendered from the same ViewData.
                val content = TemplateEngine.getInstance().renderPartial(file, orderData)

                val modalsFile = GeneralFunction.getFile("_add-notes-modal.html")
                val modals = TemplateEngine.getInstance()
                    .renderPartial(modalsFile, orderData)

                // The script files are joined into one string, with order.js placed after
                // jsrender.js and bootstrap.js.
                val scriptsPart = GeneralFunction.getFile("assets/jsrender.js") +
                        GeneralFunction.getFile("assets/bootstrap.js")
                val scripts = scriptsPart +
                        GeneralFunction.getFile("assets/order.js")

                val layout = LayoutData().apply {
                    this.scripts = scripts
                    this.content = content
                    this.modals = modals
                }
                // The layout is written straight to the response writer as HTML.
                call.respondTextWriter(ContentType.Text.Html) {
                    WaiterAppServer.layoutFactory().print(layout, this)
                }
            }
            get("/order/detail/{order_id?}", WaiterAppServerController.orderDetailRoute())
            get("/order/print/{order_id?}", WaiterAppServerController.orderPrintRoute())
            post("/order", WaiterAppServerController.orderCreateRoute())
            post(
                "/kitchens/{kitchen_id?}/items/{item_id?}",
                WaiterAppServerController.kitchenItemRoute()
            )
            post("/kitchens/{kitchen_id?}/items", WaiterAppServerController.kitchenItemsRoute())
            get("/kitchens/{kitchen_id?}", WaiterAppServerController.kitchenRoute())
            post("/ls/{key?}", WaiterAppServerController.localStorageRoute())
        }
    }
}
