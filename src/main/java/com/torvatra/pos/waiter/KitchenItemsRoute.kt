/*
 * Serves the kitchen display page as HTML for one kitchen, chosen by the kitchen_id path
 * parameter. The handler sets no-cache headers and the locale. It then reads the kitchen device,
 * the employee's shift and this kitchen's saved display settings, and builds one column per order
 * status. Each column is filled from GeneralFunction.getKOTItems, either as one card per order
 * (items grouped by order id) or as one card per item, and stored on the shared middleware data
 * object. That object is rendered into the kitchen items and settings-modal templates, which are
 * placed into a layout and sent as the response.
 */
package com.torvatra.pos.waiter

import com.torvatra.pos.bridge.GeneralFunction
import io.ktor.application.ApplicationCall
import io.ktor.http.ContentType
import io.ktor.response.respondText
import io.ktor.util.pipeline.PipelineContext
import org.json.JSONArray
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone

/**
 * Runs as a Ktor route handler, and context is the ApplicationCall for this request. It returns
 * nothing, and its only output is the HTML response written at the end.
 */
internal suspend fun PipelineContext<Unit, ApplicationCall>.kitchenItemsRoute() {
        val call = context

        call.response.headers.append(
            "Cache-Control",
            "private, no-cache, no-store, must-revalidate"
        )
        call.response.headers.append(
            "Expires", "-1"
        )
        call.response.headers.append("Pragma", "no-cache")

        // A language cookie from the browser takes precedence over the locale saved in local
        // storage. If neither exists, setLocale is not called here.
        if (call.request.cookies.get("i18next") != null) {
            WaiterAppServer.setLocale(call.request.cookies.get("i18next").orEmpty())
        } else {
            val locale = GeneralFunction.getLocalStorage("locale")
            if (locale != null) {
                WaiterAppServer.setLocale(locale)
            }
        }
        // kitchen_id is used in two ways: converted to a number for the device and item lookups,
        // and as the raw string key into the saved kitchen settings.
        val name = call.parameters["kitchen_id"]
        // Only the presence of the display parameter counts, not its value. When it is present,
        // every card is built with display false and without button fields.
        val showCancelled = call.parameters.contains("display")
        // The literal string "null" is replaced by "0" before conversion, so it becomes kitchen id
        // 0.
        val kitchenId = GeneralFunction.convertAnyToLong(if (name != "null") name else "0")
        val jsonParameters = JSONObject()
        jsonParameters.put("id", kitchenId)
        // data is the object both templates are rendered from, so every field set on it below
        // reaches the kitchen items partial and the settings modal.
        val data = WaiterAppServer.middlewareData()
        // Devices are looked up with a JSON filter of the form {"id": kitchenId}. Only the first
        // result's name is used, for the page title.
        val devices =
            GeneralFunction.getDevices(WaiterAppServer.deviceId, WaiterAppServer.locationId, jsonParameters.toString())
        var shiftId = 0L
        // The employee JSON is reread from local storage on every request and kept on
        // WaiterAppServer. Its name is the fallback creator name on cards. shiftId stays 0 when
        // there is no employee or shiftId is missing or null.
        WaiterAppServer.employee = GeneralFunction.getLocalStorage("employee")
        if (WaiterAppServer.employee != null) {
            val employeeData = JSONObject(WaiterAppServer.employee)
            if (employeeData.has("shiftId") && !employeeData.isNull("shiftId")) {
                shiftId = employeeData.getLong("shiftId")
            }
        }

        // Saved settings are one JSON object keyed by kitchen id string, e.g. {"3":
        // {"show_cancelled": false, "group_by_order": true}}. A kitchen with no entry, or no saved
        // settings at all, gets the defaults: cancelled column shown, items not grouped. A stored
        // entry must hold both booleans, because getBoolean below throws on a missing key outside
        // any catch.
        val localStorageKitchenSettings = GeneralFunction.getLocalStorage("kitchenSettings")
        var currentKitchenSettings: JSONObject
        if (localStorageKitchenSettings != null) {
            if (JSONObject(localStorageKitchenSettings).has(name)) {
                currentKitchenSettings = JSONObject(localStorageKitchenSettings).getJSONObject(name)
            } else {
                currentKitchenSettings = JSONObject()
                currentKitchenSettings.put("show_cancelled", true)
                currentKitchenSettings.put("group_by_order", false)
            }
        } else {
            currentKitchenSettings = JSONObject()
            currentKitchenSettings.put("show_cancelled", true)
            currentKitchenSettings.put("group_by_order", false)
        }

        data.currentKitchenSettings = currentKitchenSettings

        val kitchen = hashMapOf<String, Any>()

        // With no devices found the name is empty, so the title then begins with a space.
        val deviceName = if (devices.length() > 0) devices.getJSONObject(0).getString("name") else ""

        var kitchenName = "$deviceName ${data.kitchens_title}"

        // Each entry is one column, and its button names the next status in the flow pending,
        // preparing, ready, dispatched. For example, the preparing column's button shows the ready
        // title and carries status ready. Dispatched has no column of its own.
        val statusArr = arrayListOf<HashMap<String, Any?>>(
            hashMapOf(
                "title" to data.status_new,
                "status" to "pending",
                "badge" to "warning",
                "button" to hashMapOf(
                    "title" to data.status_accept,
                    "status" to "preparing",
                )
            ),
            hashMapOf(
                "title" to data.status_preparing,
                "status" to "preparing",
                "badge" to "primary",
                "button" to hashMapOf(
                    "title" to data.status_ready,
                    "status" to "ready",
                )
            ), hashMapOf(
                "title" to data.status_ready,
                "status" to "ready",
                "badge" to "success",
                "button" to hashMapOf(
                    "title" to data.status_dispatched,
                    "status" to "dispatched",
                )
            )
        )

        // Cancelled is appended last and has no button, so its cards always get display false and
        // no button_title or button_status.
        if (currentKitchenSettings.getBoolean("show_cancelled")) {
            statusArr.add(
                hashMapOf(
                    "title" to data.status_cancelled,
                    "status" to "cancelled",
                    "badge" to "danger"
                )
            )

        }

        // An order or item with a bad receipt code, an unparsable date or a missing key is left
        // out below. Any other exception stops all remaining columns. Those columns get no
        // "items", and the page still renders.
        try {
            // Each column fetches its own item list by status for this device, kitchen and shift,
            // so one page load makes one items request per column.
            for (status in statusArr) {
                val statusItems = arrayListOf<Any>()

                val kotItems = GeneralFunction.getKOTItems(
                    WaiterAppServer.deviceId,
                    kitchenId,
                    shiftId,
                    status["status"].toString(),
                    JSONObject()
                )
                // The ready column is grouped by order whenever it has items, whatever
                // group_by_order says. An empty ready column goes to the per-item branch and adds
                // no cards, unless group_by_order is set.
                val groupOrders = status["status"].toString() == "ready" && kotItems.length() > 0

                //check if items are grouped by placed orders or by an individual item
                if (groupOrders || currentKitchenSettings.getBoolean("group_by_order")) {
                    // Items are bucketed by order id, so three items of order 17 and one of order
                    // 20 give two buckets. Being a HashMap, the buckets are iterated in hash order
                    // of the ids, not in the order the items arrived.
                    val orderItems = HashMap<Long, JSONArray>()
                    for (j in 0 until kotItems.length()) {
                        // An item without an order object or order id throws here, outside the
                        // per-order catch.
                        val id = kotItems.getJSONObject(j).getJSONObject("order").getLong("id")


                        if (orderItems.containsKey(id)) {
                            orderItems[id]?.put(kotItems.getJSONObject(j))
                        } else {
                            val newKotItemArr = JSONArray()
                            newKotItemArr.put(kotItems.getJSONObject(j))
                            orderItems[id] = newKotItemArr
                        }
                    }


                    // The column receives a single entry with hasOrders true that wraps all order
                    // cards, rather than one entry per card.
                    val orderItemsCollection = hashMapOf<String, Any?>()
                    val orderItemsArr = arrayListOf<Any>()
                    for (kotItems in orderItems.values) {
                        try {
                            val kotItem = hashMapOf<String, Any?>()

                            // Order-level fields come from the first item of the bucket. The order
                            // objects on the other items are not read.
                            val orderObject = kotItems.getJSONObject(0).getJSONObject("order")
                            val receiptCode = orderObject.getString("receipt_code")
                            val orderTables = orderObject.getJSONArray("tables")
                            // Table names are joined with ", " and the trailing separator is cut,
                            // so tables T1 and T2 give "T1, T2". No tables give "" and has_tables
                            // false.
                            var orderTableNames = ""
                            for (table in 0 until orderTables.length()) {
                                orderTableNames += orderTables.getJSONObject(table).getString("name") + ", "
                            }
                            if (orderTableNames.isNotEmpty()) {
                                orderTableNames = orderTableNames.substring(0, orderTableNames.length - 2)
                            }
                            kotItem["has_tables"] = orderTables.length() > 0
                            // The plural tables label is used only for two or more tables. The
                            // singular one is used otherwise, including for zero tables.
                            kotItem["table_title"] =
                                if (orderTables.length() > 1) WaiterAppServer.localeLanguage.getString("tables") else WaiterAppServer.localeLanguage.getString(
                                    "table"
                                )

                            // The creator name falls back to the stored employee's name when
                            // created_by is missing, null or has no name.
                            kotItem["created_by"] = if (orderObject.has("created_by") && !orderObject.isNull("created_by")) {
                                if (orderObject.getJSONObject("created_by").has("name")) {
                                    orderObject.getJSONObject("created_by").getString("name")
                                } else {
                                    JSONObject(WaiterAppServer.employee).getString("name")
                                }
                            } else {
                                JSONObject(WaiterAppServer.employee).getString("name")
                            }
                            kotItem["table_names"] = orderTableNames
                            // Only the last four characters of the receipt code are shown, parsed
                            // as a number. "R0001042" becomes 1042 and "R0000042" becomes 42, so
                            // leading zeros are lost.
                            kotItem["receipt_code"] = Integer.parseInt(receiptCode.substring(receiptCode.length - 4, receiptCode.length))

                            kotItem["waiter_title"] = data.waiter
                            // Cards show their action only when the display parameter is absent
                            // and the column has a button. In a preparing column without that
                            // parameter, display is true with button status ready.
                            kotItem["display"] = if (showCancelled) false else status.containsKey("button")
                            if (!showCancelled && status.containsKey("button")) {
                                // The cast holds because only entries with a button key reach
                                // here, and every button value built above is a HashMap.
                                val button = status["button"] as HashMap<*, *>
                                kotItem["button_title"] = button["title"]
                                kotItem["button_status"] = button["status"]
                            }

                            kotItem["notes_title"] = data.notes

                            val kotItem2 = arrayListOf<HashMap<String, Any?>>()
                            val kotItemData2 = JSONArray()

                            //get kots by order id
                            val kots =
                                WaiterAppServer.getKOTs(WaiterAppServer.deviceId, kitchenId, shiftId, orderObject.getLong("id"))
                            var pendingKots = kots.length()


                            // Each item is kept twice on the card: as raw JSON in kotItemData and
                            // as a flattened map in kotItems.
                            for (i in 0 until kotItems.length()) {
                                kotItemData2.put(kotItems.getJSONObject(i))
                                val kotItemDataArray = kotItems.getJSONObject(i)

                                // The indexing operator here is JSONObject.get, which throws on a
                                // missing key, so one item lacking any of these fields drops the
                                // whole order card. modifiers must also be an array.
                                val kotItemData3 = hashMapOf<String, Any?>(
                                    "item_variation_id" to kotItemDataArray["item_variation_id"],
                                    "item_variation_name" to kotItemDataArray["item_variation_name"],
                                    "item_variation_alternate_name" to kotItemDataArray["item_variation_alternate_name"],
                                    "unit_measure_type" to kotItemDataArray["unit_measure_type"],
                                    "quantity" to kotItemDataArray["quantity"],
                                    "modifiers" to kotItemDataArray["modifiers"],
                                    "has_modifiers" to (kotItemDataArray.getJSONArray("modifiers").length() > 0)
                                )
                                // has_notes is false both when notes is absent and when it is an
                                // empty string.
                                if (kotItemDataArray.has("notes")) {
                                    kotItemData3["notes"] = kotItemDataArray.getString("notes")
                                    kotItemData3["has_notes"] = kotItemDataArray.getString("notes").isNotEmpty()
                                } else {
                                    kotItemData3["has_notes"] = false
                                }

                                // Modifier names are joined with ", ", preferring
                                // item_variation_name over item_name, so Cheese and Bacon give
                                // "Cheese, Bacon". A modifier with neither key still adds a
                                // separator. The final ", " is cut only when more than two
                                // characters were written.
                                var modNames = StringBuilder()
                                for (i in 0 until kotItemDataArray.getJSONArray("modifiers").length()) {
                                    val mod = kotItemDataArray.getJSONArray("modifiers").getJSONObject(i)
                                    modNames.append("")

                                    if (mod.has("item_variation_name")) {
                                        modNames.append(mod.getString("item_variation_name"))
                                    } else if (mod.has("item_name")) {
                                        modNames.append(mod.getString("item_name"))
                                    }
                                    modNames.append(", ")
                                }
                                if (modNames.length > 2) {
                                    modNames = modNames.delete(modNames.length - 2, modNames.length)
                                }

                                kotItemData3["modifier_names"] = modNames
                                kotItemData3["notes_title"] = data.notes

                                kotItem2.add(kotItemData3)
                            }

                            kotItem["kotItems"] = kotItem2
                            kotItem["kotItemData"] = kotItemData2

                            // The customer's first name is set only when customer exists, is not
                            // null and has first_name. has_customer applies the same three-part
                            // test.
                            kotItem["has_customer"] =
                                orderObject.has("customer") && !orderObject.isNull("customer") && orderObject.getJSONObject(
                                    "customer"
                                ).has("first_name")
                            if (orderObject.has("customer") && !orderObject.isNull("customer") && orderObject.getJSONObject(
                                    "customer"
                                ).has("first_name")
                            ) {
                                kotItem["customer"] = orderObject.getJSONObject("customer").getString("first_name")
                            }

                            kotItem["customer_title"] = data.customer_title
                            kotItem["time_title"] = data.time

                            // A present but empty payment_note counts as no note, and then
                            // PaymentNote is not set.
                            kotItem["hasPaymentNote"] =
                                orderObject.has("payment_note") && orderObject.getString("payment_note").isNotEmpty()
                            if (orderObject.has("payment_note") && orderObject.getString("payment_note").isNotEmpty()) {
                                kotItem["PaymentNote"] = orderObject.getString("payment_note")
                            }
                            //check if there are items on kts that don't have a status of ready
                            kotItem["pendingItem"] = groupOrders && pendingKots > 0
                            // Grouped cards get the itemsNotReadyNote text with {{count}} replaced
                            // and a leading space. A count of 3 uses the _plural key, while 1 or 0
                            // uses the singular key. Ungrouped cards get an empty string, and
                            // pendingItem is false for them.
                            kotItem["pending_text"] =
                                if (groupOrders) " ${if (pendingKots > 1) WaiterAppServer.localeLanguage.getString("itemsNotReadyNote_plural").replace("{{count}}",pendingKots.toString()) else WaiterAppServer.localeLanguage.getString("itemsNotReadyNote").replace("{{count}}",pendingKots.toString())}" else ""

                            orderItemsArr.add(kotItem)
                        } catch (ex: Exception) {
                            // A malformed order is left out; the other orders and columns still show.
                            ex.printStackTrace()
                        }

                    }
                    // hasOrders is true even when orderItemsArr is empty, e.g. with group_by_order
                    // set and no items in the column.
                    orderItemsCollection["orderItems"] = orderItemsArr
                    orderItemsCollection["hasOrders"] = true
                    statusItems.add(orderItemsCollection)
                } else {
                    // In the per-item branch each KOT item becomes its own card in the column,
                    // marked hasOrders false.
                    for (i in 0 until kotItems.length()) {


                        try {
                            val kotItem = kotItems.getJSONObject(i)
                            // As in the grouped branch, get throws on any missing key, which drops
                            // this item through the catch below.
                            val kotItem2 = hashMapOf<String, Any?>(
                                "id" to kotItem.get("id"),
                                "order" to kotItem.get("order"),
                                "item_variation_id" to kotItem.get("item_variation_id"),
                                "item_variation_name" to kotItem.get("item_variation_name"),
                                "item_variation_alternate_name" to kotItem.get("item_variation_alternate_name"),
                                "unit_measure_type" to kotItem.get("unit_measure_type"),
                                "quantity" to kotItem.get("quantity"),
                                "modifiers" to kotItem.get("modifiers"),
                                "has_modifiers" to (kotItem.getJSONArray("modifiers").length() > 0)

                            )


                            if (kotItem.has("notes")) {
                                kotItem2["notes"] = kotItem.getString("notes")
                                kotItem2["has_notes"] = kotItem.getString("notes").isNotEmpty()
                            } else {
                                kotItem2["has_notes"] = false
                            }

                            var kotItemMods = StringBuilder()

                            for (j in 0 until kotItem.getJSONArray("modifiers").length()) {
                                val mod = kotItem.getJSONArray("modifiers").getJSONObject(j)
                                kotItemMods.append("")

                                if (mod.has("item_variation_name")) {
                                    kotItemMods.append(mod.getString("item_variation_name"))
                                } else if (mod.has("item_name")) {
                                    kotItemMods.append(mod.getString("item_name"))
                                }
                                kotItemMods.append(", ")
                            }

                            if (kotItemMods.length > 2) {
                                kotItemMods = kotItemMods.delete(kotItemMods.length - 2, kotItemMods.length)
                            }

                            kotItem2["modifier_names"] = kotItemMods

                            val orderData = kotItem.getJSONObject("order")


                            val receiptCode = orderData.getString("receipt_code")
                            val orderTables = orderData.getJSONArray("tables")
                            var orderTableNames = ""
                            for (table in 0 until orderTables.length()) {
                                orderTableNames += orderTables.getJSONObject(table).getString("name") + ", "
                            }
                            if (orderTableNames.isNotEmpty()) {
                                orderTableNames = orderTableNames.substring(0, orderTableNames.length - 2)
                            }
                            kotItem2["has_tables"] = orderTables.length() > 0
                            kotItem2["table_title"] =
                                if (orderTables.length() > 1) WaiterAppServer.localeLanguage.getString("tables") else WaiterAppServer.localeLanguage.getString(
                                    "table"
                                )

                            kotItem2["created_by"] = if (orderData.has("created_by") && !orderData.isNull("created_by")) {
                                if (orderData.getJSONObject("created_by").has("name")) {
                                    orderData.getJSONObject("created_by").getString("name")
                                } else {
                                    JSONObject(WaiterAppServer.employee).getString("name")
                                }
                            } else {
                                JSONObject(WaiterAppServer.employee).getString("name")
                            }
                            kotItem2["table_names"] = orderTableNames

                            kotItem2["status"] = kotItem.get("status")
                            kotItem2["status_history"] = kotItem.get("status_history")
                            kotItem2["created_at"] = kotItem.get("created_at")
                            // created_at must match the UTC pattern with milliseconds and a
                            // literal Z, e.g. a time part of 14:05:09.123Z. It is printed as a
                            // 12-hour clock in the server's default zone, giving 02:05:09 PM when
                            // that zone is UTC.
                            val inputDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
                            inputDateFormat.timeZone = TimeZone.getTimeZone("UTC")

                            val date = inputDateFormat.parse(kotItem.getString("created_at"))
                            val printFormat = SimpleDateFormat("hh:mm:ss a")
                            printFormat.timeZone = TimeZone.getDefault()

                            kotItem2["time"] = printFormat.format(date!!)


                            kotItem2["updated_at"] = kotItem.get("updated_at")
                            kotItem2["receipt_code"] = Integer.parseInt(receiptCode.substring(receiptCode.length - 4, receiptCode.length))
                            kotItem2["has_customer"] =
                                orderData.has("customer") && !orderData.isNull("customer") && orderData.getJSONObject(
                                    "customer"
                                ).has("first_name")
                            // The customer name follows the same three-part test as has_customer,
                            // written as nested checks.
                            if (orderData.has("customer")) {
                                if (!orderData.isNull("customer") && orderData.getJSONObject("customer").has("first_name")) {
                                    kotItem2["customer"] = orderData.getJSONObject("customer").getString("first_name")
                                }
                            }

                            // Same display and button rule as for order cards. cancelled and
                            // showCancelled both lead to display false.
                            kotItem2["display"] = if (showCancelled) false else status.containsKey("button")
                            if (!showCancelled && status.containsKey("button")) {
                                val button = status["button"] as HashMap<*, *>
                                kotItem2["button_title"] = button["title"]
                                kotItem2["button_status"] = button["status"]
                            }
                            // Each card carries its own copies of the label strings from data,
                            // alongside the item fields.
                            kotItem2["kot_no_title"] = data.number
                            kotItem2["waiter_title"] = data.waiter
                            kotItem2["customer_title"] = data.customer_title
                            kotItem2["time_title"] = data.time
                            kotItem2["notes_title"] = data.notes
                            kotItem2["hasOrders"] = false


                            statusItems.add(kotItem2)
                        } catch (ex: Exception) {
                            // A malformed item is left out; the other items and columns still show.
                            ex.printStackTrace()
                        }


                    }
                }

                // The items list goes into the same status map that data.statusArr will hold. A
                // column therefore gets items only if its loop pass finished before any exception
                // reached the outer catch.
                status["items"] = statusItems

            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    // ArrayList(statusArr) copies the list but shares the status maps, so the items written above
    // are carried over.
    data.statusArr = ArrayList(statusArr)
    // kitchen is still the empty map created earlier.
    data.kitchen = kitchen
    // kitchenName is the device name plus the localized kitchens title.
    data.kitchen_name = kitchenName

    // Both partials are rendered from the same data object, so the settings modal also sees
    // currentKitchenSettings and the columns.
    val kitchenHtml = GeneralFunction.getFile("kitchen-items.html")
    val kitchenTemplate = TemplateEngine.getInstance().renderPartial(kitchenHtml, data)

    val bootstrapjs = GeneralFunction.getFile("assets/bootstrap.js")


    var layoutData = LayoutData()
    layoutData.scripts = GeneralFunction.getFile("assets/kitchen.js")
    // The zoom level saved in local storage, if any, is handed to the layout as scalesFactor.
    // Without it, LayoutData keeps its own value.
    val scalesFactor = GeneralFunction.getLocalStorage("kitchenDisplayZoomLevel")
    if (scalesFactor != null) {
        layoutData.scalesFactor = scalesFactor
    }


    val modalsHtml = GeneralFunction.getFile("_kitchen-settings-modal.html")
    val modals = TemplateEngine.getInstance().renderPartial(modalsHtml, data)

    // The kitchen markup, modals and bootstrap script must all be set on layoutData before the
    // render below, which reads them.
    layoutData.content = kitchenTemplate
    layoutData.modals = modals
    layoutData.bootstrap = bootstrapjs

    // The page is the layout filled with the content, modals, scripts and zoom set above.
    call.respondText(ContentType.Text.Html) {
        TemplateEngine.getInstance().render(layoutData)
    }

}
