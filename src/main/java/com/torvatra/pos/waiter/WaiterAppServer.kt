/*
 * Serves the waiter web app from an embedded Netty server and builds the data its pages are
 * rendered with. main starts or stops the server, and WaiterAppServerRouting supplies its routes.
 * Device, location, employee and settings values are read from local storage into shared fields
 * when the object is created, and read again on every middlewareData call. middlewareData also
 * loads the phrase file for the current locale into a ViewData. getKOTs reads kitchen order items
 * from Realm, fetches each item's order and returns them as a JSON array.
 */
package com.torvatra.pos.waiter

import android.content.Context
import com.torvatra.pos.WebViewActivity
import com.torvatra.pos.bridge.GeneralFunction
import com.torvatra.pos.bridge.GeneralFunction.Companion.convertAnyToLong
import com.torvatra.pos.bridge.GeneralFunction.Companion.getLocalStorage
import com.torvatra.pos.realmModels.ItemVariationGroup
import com.torvatra.pos.realmModels.KOTItem
import io.ktor.server.engine.embeddedServer
import io.ktor.server.netty.Netty
import io.ktor.server.netty.NettyApplicationEngine
import io.realm.Realm
import java.io.Writer
import java.text.DecimalFormat
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

/**
 * Reads an asset file as text. Any exception, including a missing file, is printed and turned into
 * a null result, so callers must handle null.
 */
fun getJsonDataFromAsset(context: Context, fileName: String): String? {
    val jsonString: String
    try {
        jsonString = context.assets.open(fileName).bufferedReader().use { it.readText() }
    } catch (ioException: Exception) {
        ioException.printStackTrace()
        return null
    }
    return jsonString
}

object WaiterAppServer {

    /**
     * Holds the running engine between main(true) and main(false), and stays null until the first
     * start.
     */
    var server: NettyApplicationEngine? = null
    /**
     * Pattern with two fixed decimals, e.g. 3.5 formats as "3.50".
     */
    var df = DecimalFormat("0.00")

    /**
     * These defaults are read once when the object is first used, and initialize() overwrites them
     * on every middlewareData call.
     */
    var deviceId: Long = convertAnyToLong(getLocalStorage("deviceId"))
    var locationId: Long = convertAnyToLong(getLocalStorage("locationId"))
    var employee: String? = getLocalStorage("employee")
    var settings: String? = getLocalStorage("settings")
    var merchant: String? = getLocalStorage("merchant")
    var subscription: String? = getLocalStorage("subscription")
    var kitchenSettings: String? = getLocalStorage("kitchenSettings")

    /**
     * Taken from the TemplateEngine singleton when this object is first used, so that engine must
     * already hold its activity by then. It is used as the Context for reading assets.
     */
    val mContext: WebViewActivity = TemplateEngine.getInstance().webViewActivity

    var locale: String = "en"

    /**
     * The language of the pages that follow, e.g. "fr" reads waiter/locale/fr.json.
     */
    @JvmName("applyLocale")
    fun setLocale(locale: String) {
        // The function is published to the JVM as applyLocale because the var already produces a
        // setter named setLocale with the same signature, and the two would clash.
        this.locale = locale
    }

    /**
     * Writes the layout (index.html) filled with the given parts into the response writer.
     */
    fun layoutFactory() = LayoutPrinter

    /**
     * Renders the whole layout to a string through the TemplateEngine and writes it to the writer
     * in one call.
     */
    object LayoutPrinter {
        fun print(layout: LayoutData, out: Writer) {
            out.write(TemplateEngine.getInstance().render(layout))
        }
    }

    /**
     * Replaced with the parsed phrase file on each middlewareData call.
     */
    var localeLanguage: JSONObject = JSONObject()

    /**
     * true starts the server and false stops it. Stopping before any start does nothing, because
     * server is still null.
     */
    fun main(statusType: Boolean) {

        if (statusType) {
            // wait = false makes start return at once instead of blocking the caller until
            // shutdown.
            server = embeddedServer(Netty, port = 3344, module = WaiterAppServerRouting).also {
                it.start(wait = false)
            }

        } else {
            // Zero grace period and zero timeout, so the engine shuts down without waiting for
            // requests still in progress.
            server?.stop(0, 0)
        }
    }

    /**
     * Returns the KOT items of one order in one shift that are still open, each with its order
     * JSON and a readable modifier string.
     */
    internal fun getKOTs(
        device_id: Long,
        kot_device_id: Long,
        employee_shift_id: Long,
        order_id: Long
    ): JSONArray {
        val realm = Realm.getDefaultInstance()
        try {
            // Brings this Realm instance up to date, so writes made on other threads since it was
            // opened are seen by the query.
            realm.refresh()
            // Items whose status is removed, cancelled or ready are left out.
            val kot_items_realm = realm.where(KOTItem::class.java)
                .equalTo("employee_shift_id", employee_shift_id)
                .equalTo("order_id", order_id)
                .notEqualTo("status", "removed")
                .notEqualTo("status", "cancelled")
                .notEqualTo("status", "ready")
            // A positive kot_device_id keeps only that device's items. Zero or a negative value
            // keeps only items with no device set. Either way the condition is added to the same
            // query.
            if (kot_device_id > 0) {
                kot_items_realm.equalTo("kot_device_id", kot_device_id)
            } else {
                kot_items_realm.isNull("kot_device_id")
            }
            val kot_items = kot_items_realm
                .findAll()

            val array = JSONArray()
            val orders_cached = hashMapOf<Long?, JSONObject>()

            for (kot_item in kot_items) {
                var orderJson: JSONObject? = null
                if (orders_cached.containsKey(kot_item.order_id)) {
                    orderJson = orders_cached[kot_item.order_id]
                }

                // The order is fetched through getOrders with {"id": order_id}, and the first
                // entry of its "data" array is used. An empty array throws a JSONException, which
                // this method does not catch.
                if (orderJson == null) {
                    val orders_post = JSONObject().also { it.put("id", kot_item.order_id) }
                    val orders_response = GeneralFunction.getOrders(device_id, orders_post.toString())
                    val orders_array = JSONObject(orders_response).getJSONArray("data")
                    orderJson = orders_array.getJSONObject(0)
                }

                // Scans the order lines until one matches this KOT item's variation
                orderJson?.let { jsonObject ->
                    val itemsArray = jsonObject.optJSONArray("items")
                    if (itemsArray != null) {
                        for (i in 0 until itemsArray.length()) {
                            val itemObject = itemsArray.optJSONObject(i)
                            val variationId = itemObject.optLong("variation_id")
                            if (kot_item.item_variation_id != null && variationId == kot_item.item_variation_id) {
                                break
                            }

                            val itemVG = realm.where(ItemVariationGroup::class.java).equalTo(
                                "variation_id",
                                itemObject.optLong("variation_id")
                            ).findFirst()
                            val item_child = itemVG?.variations?.filter {
                                it.id == kot_item.item_variation_id
                            }
                            if (!item_child.isNullOrEmpty()) {
                                break
                            }
                        }
                    }
                }

                // Joins the variation_name of each modifier object, skipping objects without that
                // key. For [{"variation_name":"Cheese"},{"variation_name":"Large"},{"id":3}] it
                // builds "Cheese Large ", then trims the trailing space and adds the prefix to
                // give " -  Cheese Large".
                var modifiers = ""
                if (!kot_item.modifiers.isNullOrEmpty()) {
                    val modifiers_array = kot_item.modifiers?.let { JSONArray(kot_item.modifiers) }
                    for (i in 0 until modifiers_array!!.length()) {
                        if (modifiers_array.getJSONObject(i).has("variation_name")) {
                            modifiers += "${modifiers_array.getJSONObject(i).getString("variation_name")} "
                        }
                    }
                    if (modifiers.isNotEmpty())
                        modifiers = " -  ${modifiers.substring(0, modifiers.length - 1)}"

                }

                val kot_json = JSONObject()
                kot_json.put("id", kot_item.id)
                kot_json.put("order", orderJson)
                kot_json.put("item_variation_id", kot_item.item_variation_id)
                kot_json.put("item_variation_name", kot_item.item_variation_name)
                // JSONObject.NULL keeps the key in the output when there is no alternate name. A
                // plain null would drop the key.
                kot_json.put("item_variation_alternate_name", kot_item.item_variation_alternate_name ?: JSONObject.NULL)
                kot_json.put("unit_measure_type", kot_item.unit_measure_type)
                // The quantity is truncated toward zero, so 2.7 is sent as 2.
                kot_json.put("quantity", kot_item.quantity.toInt())
                kot_json.put(
                    "modifiers",
                    if (!kot_item.modifiers.isNullOrEmpty()) kot_item.modifiers?.let {
                        JSONArray(kot_item.modifiers)
                    } else JSONArray()
                )
                kot_json.put("modifier_names", modifiers)
                kot_json.put("notes", kot_item.notes)
                kot_json.put("status", kot_item.status)
                // status_history must hold a JSON array string, or this line throws.
                kot_json.put("status_history", JSONArray(kot_item.status_history))
                kot_json.put("created_at", kot_item.created_at)
                kot_json.put("updated_at", kot_item.updated_at)
                array.put(kot_json)
            }

            return array
        } finally {
            // Runs on every exit, including exceptions, so the Realm instance opened above is
            // always released.
            realm.close()
        }
    }

    /**
     * Reloads all seven shared storage fields so route handlers see current values.
     */
    private fun initialize() {
        deviceId = GeneralFunction.convertAnyToLong(getLocalStorage("deviceId"))
        locationId = GeneralFunction.convertAnyToLong(getLocalStorage("locationId"))
        employee = getLocalStorage("employee")
        settings = getLocalStorage("settings")
        merchant = getLocalStorage("merchant")
        kitchenSettings = getLocalStorage("kitchenSettings")
        subscription = getLocalStorage("subscription")
    }

    // middleware
    internal fun middlewareData(): ViewData {
        // Refreshes the shared fields first. The ViewData below then reads storage again directly
        // instead of copying those fields.
        initialize()

        val message = ViewData()
        message.deviceId = GeneralFunction.convertAnyToLong(getLocalStorage("deviceId"))
        message.locationId = GeneralFunction.convertAnyToLong(getLocalStorage("locationId"))
        message.employee = getLocalStorage("employee")
        message.merchant = getLocalStorage("merchant")
        message.subscription = getLocalStorage("subscription")
        message.settings = getLocalStorage("settings")
        message.kitchenSettings = getLocalStorage("kitchenSettings")


        // The file is chosen by the current locale, e.g. locale "fr" reads waiter/locale/fr.json.
        val jsonString = getJsonDataFromAsset(mContext, "waiter/locale/$locale.json")
        // A missing or unreadable phrase file gives null here, and !! then throws a
        // NullPointerException.
        localeLanguage = JSONObject(jsonString!!)
        // getString throws a JSONException if any of these keys is absent from the phrase file, so
        // every locale file needs all of them.
        message.add_notes = localeLanguage.getString("add notes")
        message.employees = localeLanguage.getString("employees")
        message.main_pos_not_started = localeLanguage.getString("noShift")
        message.table = localeLanguage.getString("tables")
        message.menu = localeLanguage.getString("menu")
        message.refresh = localeLanguage.getString("refresh")
        message.add_order = localeLanguage.getString("add order")
        message.switch_employee = localeLanguage.getString("switch employee")
        message.clockout = localeLanguage.getString("clockout")
        message.select_floor = localeLanguage.getString("select floor")
        message.order_summary = localeLanguage.getString("order summary")
        message.back = localeLanguage.getString("back")
        message.bill_number_title = localeLanguage.getString("bill number")
        message.customer_title = localeLanguage.getString("customer")
        message.date_time = localeLanguage.getString("dateTime")
        message.clock_in_out = localeLanguage.getString("clock in / out")
        message.clear = localeLanguage.getString("clear")
        message.add = localeLanguage.getString("add")
        message.customisable = localeLanguage.getString("customisable")
        message.add_items = localeLanguage.getString("add items")
        message.close = localeLanguage.getString("close")
        // Uppercased with the device's default Locale, not with the selected page language.
        message.cancel = localeLanguage.getString("cancel").uppercase(Locale.getDefault())
        message.item = localeLanguage.getString("items")
        message.new_order = localeLanguage.getString("new order")
        message.update_order = localeLanguage.getString("update order")
        message.print = localeLanguage.getString("print")
        message.submit = localeLanguage.getString("submit")
        // A fixed label that is not translated.
        message.kot_status = "KOT No."
        message.sub_total = localeLanguage.getString("subtotal")
        message.tax = localeLanguage.getString("tax")
        message.discount = localeLanguage.getString("discount")
        message.round_off = localeLanguage.getString("round off")
        message.total = localeLanguage.getString("total")
        message.price_category = localeLanguage.getString("price category")
        message.select_price_category = localeLanguage.getString("select price category")
        message.orders_title = localeLanguage.getString("orders")
        message.category = localeLanguage.getString("category")
        message.print_order = localeLanguage.getString("print order")
        message.printer_ip_address = localeLanguage.getString("printerPlaceholder")
        message.common_kitchen = localeLanguage.getString("common kitchen")
        message.customised = localeLanguage.getString("customised")
        message.select_category = localeLanguage.getString("select category")
        message.search_item = localeLanguage.getString("search item")
        message.combo_items_title = localeLanguage.getString("combo items")
        message.with = localeLanguage.getString("with")
        message.charges = localeLanguage.getString("charges")
        message.status_new = localeLanguage.getString("new")
        message.status_accept = localeLanguage.getString("accept")
        message.status_preparing = localeLanguage.getString("preparing")
        message.status_ready = localeLanguage.getString("ready")
        message.status_dispatched = localeLanguage.getString("dispatched")
        message.status_cancelled = localeLanguage.getString("cancelled")
        message.number = localeLanguage.getString("number")
        message.waiter = localeLanguage.getString("waiter")
        message.time = localeLanguage.getString("time")
        message.notes = localeLanguage.getString("notes")
        message.price = localeLanguage.getString("price")
        message.change_language = localeLanguage.getString("change language")
        message.select_language = localeLanguage.getString("select language")
        message.kitchens_title = localeLanguage.getString("kitchens")
        message.tip_title = localeLanguage.getString("tip")
        message.show_cancelled_items = localeLanguage.getString("show cancelled items")
        message.group_by_order = localeLanguage.getString("group by order")
        message.save = localeLanguage.getString("save")
        message.inputValidation = localeLanguage.getString("inputValidation")

        // Lets the page mark which language is currently selected.
        message.selected_language = locale

        return message
    }


}
