package com.torvatra.pos.waiter

import android.os.Looper
import com.torvatra.pos.WebViewActivity
import com.torvatra.pos.bridge.WebViewInterface
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.Socket
import java.net.URL

/**
 * A waiter's phone and a kitchen screen against the waiter server that the page starts through the bridge.
 */
@RunWith(RobolectricTestRunner::class)
class WaiterAppTest {
    private lateinit var webView: ShadowWebView
    private lateinit var bridge: WebViewInterface

    /**
     * Polls check until it is true, idling the main looper before each try so that work posted to
     * it runs between tries. It fails with "waited for <what>" once 30 s have passed and sleeps 20
     * ms between tries. It idles once more after success so that work queued by the last step has
     * also run.
     */
    private fun waitFor(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!check()) {
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue("waited for $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Sends one request to the waiter server and returns the body as text. Any status but 200
     * fails the test with "<method> <path>" before the body is read. A cookie, when given, goes
     * out as the Cookie header.
     */
    private fun http(method: String, path: String, body: String? = null, cookie: String? = null): String {
        val c = URL("http://127.0.0.1:3344$path").openConnection() as HttpURLConnection
        c.requestMethod = method
        c.connectTimeout = 10_000
        c.readTimeout = 30_000
        cookie?.let { c.setRequestProperty("Cookie", it) }
        // Output is turned on only when there is a body, since HttpURLConnection sends a GET that
        // has output as a POST.
        if (body != null) {
            c.doOutput = true
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        assertEquals("$method $path", 200, c.responseCode)
        return c.inputStream.bufferedReader().use { it.readText() }
    }

    /**
     * Reads an order back as the bridge stored it, filtered by id, and takes the first entry of
     * "data". It throws a JSONException when no order matches.
     */
    private fun storedOrder(id: Int) = JSONObject(bridge.getOrders(1, """{"id":$id}""")).getJSONArray("data").getJSONObject(0)

    /** An order as order.js posts it: one line of Pizza Large at table 5, its KOT item (id + 1) for kitchen 40. */
    private fun postOrder(id: Int, shift: Int = 55, kotCreatedAt: String = "2024-05-01T10:00:00.000Z") {
        // Embeds table 5 exactly as the bridge returns it, so the order carries the stored table
        // row (name "Terrace 5").
        val table = JSONArray(bridge.getTables(1, 10, """{"id":5}""")).getJSONObject(0)
        // The KOT item's id is the order id plus one, so order 900 gives KOT item 901. The kitchen
        // tests address that id on device 40.
        val kot = """{"id":${id + 1},"kot_id":${id + 1},"kot_device_id":40,"employee_shift_id":$shift,"order_id":$id,"item_variation_id":200,
            "item_code":"PZL","item_variation_name":"Large","item_variation_alternate_name":null,"unit_measure_type":"unit","quantity":1,
            "modifiers":[],"notes":"","status":"pending","status_history":[],"created_at":"$kotCreatedAt"}"""
        // The same KOT item also appears under "kot", keyed by the kitchen device id "40". The
        // totals follow from one Pizza Large at 10 with 10% additive tax: tax 1, total 11, which
        // the detail page shows as "11.00".
        val order = """{"id":$id,"status":"pending","receipt_code":"","merchant_id":3,"location_id":10,"employee_id":7,"employee_shift_id":$shift,
            "created_by":7,"merchant_price_category_id":null,"price_category":null,"tables":[$table],"kot_items":[$kot],"kot":{"40":[$kot]},
            "items":[{"item_id":100,"category_id":9,"item_variation_id":200,"item_inventory_id":300,"item_code":"PZL","item_name":"Pizza",
            "item_variation_name":"Large","unit_measure_type":"unit","single_quantity_amount":10,"quantity":1,"sub_total":10,"itemization_type":"item",
            "groups":[],"notes":"","tax":1,"tax_details":[{"rate":10,"inclusion_type":"additive"}],"discount":0,"discounted_amount":0,
            "discounted_tax":0,"discount_details":[]}],"sub_total":10,"inclusive_tax":0,"additive_tax":1,"total_tax":1,"taxes":[],
            "total_price":11,"total_amount":11,"total_discount":0,"total_discounted_amount":0,"total_discounted_tax":0,"discounts":[],
            "card_details":{},"payment_note":"","amount_balance_returned":0,"custom_attributes":{},"round_off_amount":0,"tip":0,
            "created_at":"2024-05-01 10:00:00","updated_at":"2024-05-01T10:00:00.000Z"}"""
        // The server answers with the stored order's id as a string.
        assertEquals("$id", JSONObject(http("POST", "/order", order)).getString("id"))
    }

    @Before
    fun startServer() {
        // setup() runs the activity through create, start and resume. The bridge under test is the
        // object the activity registered on its WebView under the name "Android".
        val activity = Robolectric.buildActivity(WebViewActivity::class.java).setup().get()
        webView = shadowOf(activity.mWebView)
        bridge = webView.getJavascriptInterface("Android") as WebViewInterface
        // What the POS page has stored and synced before it starts the waiter app.
        bridge.setLocalStorage("deviceId", "1")
        bridge.setLocalStorage("locationId", "10")
        bridge.setLocalStorage("employee", """{"id":7,"name":"Ann","shiftId":55}""")
        bridge.setLocalStorage("merchant", """{"id":3}""")
        // Bob's only location is 99, not 10, so he must not appear on the waiter app's login page.
        bridge.customInsertOrUpdate("Employee", 1, 10, """[
            {"id":7,"merchantId":3,"email":"ann@shop.test","name":"Ann","passcode":"1234","roles":[],"locationsId":[10],"isActive":true},
            {"id":8,"merchantId":3,"email":"bob@shop.test","name":"Bob","passcode":"9999","roles":[],"locationsId":[99],"isActive":true}]""")
        bridge.customInsertOrUpdate("Floor", 1, 10, """[{"id":2,"merchantId":3,"locationId":10,"name":"Ground","layout":"{}",
            "merchantFloorTable":[{"id":5,"merchantId":3,"locationId":10,"merchantFloorId":2,"name":"Terrace 5","seatsCount":4,"customAttributes":{}}]}]""")
        bridge.customInsertOrUpdate("Category", 1, 10, """[{"id":9,"merchantId":3,"name":"Mains","itemCount":1,"isActive":true,"isAvailable":true}]""")
        bridge.customInsertOrUpdate("Device", 1, 10, """[{"id":40,"merchantId":3,"locationId":10,"name":"Hot kitchen","code":"K1","uuid":"u-40",
            "isActive":true,"deviceType":{"id":1,"name":"KOT","slug":"kot"}}]""")
        bridge.customInsertOrUpdate("Item", 1, 10, """[{"id":100,"merchantId":3,"name":"Pizza","isActive":true,"category":{"id":9},
            "variation":[{"id":200,"itemId":100,"name":"Large","sku":"PZL","type":"sale","barcode":"","unitMeasureType":"unit","foodType":"veg",
            "isActive":true,"customAttributes":{},"inventory":[{"id":300,"locationId":10,"pricingType":"fixed","price":10,"device":{"id":40},
            "tax":[{"id":1,"merchantId":3,"taxTypeId":1,"name":"VAT","rate":10,"inclusionType":"additive"}]}]}]}]""")
        // Reads each insert back, polling until the merchant, one item, one device and one table
        // show, so that the server starts with all the seeded data.
        waitFor("the synced data") {
            bridge.getLocalStorage("merchant").isNotEmpty() && JSONObject(bridge.getItems(1, 10, "{}")).getJSONArray("data").length() == 1 &&
                JSONArray(bridge.getDevices(1, 10, "{}")).length() == 1 && JSONArray(bridge.getTables(1, 10, "{}")).length() == 1
        }
        bridge.startWaiterApp()
    }

    @After
    fun stopServer() = bridge.stopWaiterApp()

    @Test
    fun employeesOfThisLocationAndPasscodeLogin() {
        val index = http("GET", "/")
        assertTrue(index.startsWith("<!DOCTYPE html>") && index.contains("Ann") && index.contains("jQuery"))
        // Bob is left out because his locationsId does not include location 10.
        assertFalse(index.contains("Bob"))
        assertEquals("Ann", JSONObject(http("POST", "/employee/login", "employee_id=7&passcode=1234")).getJSONObject("employee").getString("name"))
        // A wrong passcode still answers HTTP 200; the failure shows only as status "error" in the
        // JSON.
        assertEquals("error", JSONObject(http("POST", "/employee/login", "employee_id=7&passcode=0000")).getString("status"))
    }

    @Test
    fun tables() {
        val tables = http("GET", "/tables")
        assertTrue(tables.contains("Terrace 5") && tables.contains("Ground"))
    }

    @Test
    fun tableOrdersModalNamesTheWholeTable() {
        // While the table has no order, this route answers the plain text "error".
        assertEquals("error", http("GET", "/table/5?table_name=Terrace%205"))
        postOrder(900)
        val modal = http("GET", "/table/5?table_name=Terrace%205")
        // The first stored order gets a receipt code ending in 0001, which the modal shows after a
        // colon.
        assertTrue(modal.contains(" - Terrace 5</h5>") && modal.contains(": 0001") && modal.contains("href=\"/order/900\""))
    }

    @Test
    fun itemsVariationsAndModifiers() {
        val items = http("POST", "/items", "search_term=&offset=0")
        // The variation's fixed price of 10 is shown with two decimals as "10.00".
        assertTrue(items.contains("Large") && items.contains("10.00"))
        assertEquals("Large", JSONArray(http("POST", "/variations", """{"id":200}""")).getJSONObject(0).getString("name"))
        // A modifier group with is_multi_choice true is rendered as checkboxes.
        val modifiers = JSONObject(http("POST", "/modifiers", """{"id":200,"name":"Large","modifiers":[{"id":61,"name":"Extras",
            "is_multi_choice":true,"variations":[{"id":62,"name":"Cheese","price":1.5}]}]}""")).getString("html")
        assertTrue(modifiers.contains("Cheese") && modifiers.contains("checkbox"))
    }

    @Test
    fun newOrderIsStoredAndAnnouncedToThePage() {
        assertTrue(http("GET", "/order/new?tables=5").contains("\"name\":\"Terrace 5\""))
        postOrder(900)
        assertTrue(storedOrder(900).getString("receipt_code").endsWith("0001"))
        waitFor("the page told of the order") {
            // Two separate signals must both arrive: a script containing "Order()" evaluated on
            // the page, and a loaded URL calling printKot(.
            webView.lastEvaluatedJavascript?.contains("Order()") == true && webView.lastLoadedUrl?.contains("printKot(") == true
        }
        assertTrue(http("GET", "/order/900").contains("\"id\":900"))
    }

    @Test
    fun orderDetailShowsOnlyOrdersOfTheEmployeesShift() {
        postOrder(900)
        // Shift 56 is not Ann's stored shiftId 55, so order 910's detail page must not link to it.
        postOrder(910, shift = 56)
        val detail = http("GET", "/order/detail/900")
        assertTrue(detail.contains("href=\"/order/900\"") && detail.contains("Terrace 5") && detail.contains("11.00"))
        assertFalse(http("GET", "/order/detail/910").contains("href=\"/order/910\""))
    }

    @Test
    fun orderPrintBillsTheOrder() {
        postOrder(900)
        assertEquals("success", JSONObject(http("GET", "/order/print/900?ip=127.0.0.1")).getString("status"))
        waitFor("the bill printed") {
            webView.lastLoadedUrl?.let { it.contains("printOrder(") && it.contains("127.0.0.1:9100") } == true
        }
        // The order's status turns "billed" only after the print request, so the test polls for it
        // rather than reading once.
        waitFor("the order billed") { storedOrder(900).getString("status") == "billed" }
        // A billed order is no longer editable: its page sends the waiter back to the tables.
        assertTrue(http("GET", "/order/900").contains("Terrace 5"))
    }

    @Test
    fun kitchenListAndKitchenItems() {
        postOrder(900)
        // a KOT item whose time does not parse is left out; the other items and columns still show
        postOrder(902, kotCreatedAt = "2024-05-01 10:00")
        assertTrue(http("GET", "/kitchens").contains("Hot kitchen"))
        val kitchen = http("GET", "/kitchens/40")
        assertTrue(kitchen.startsWith("<!DOCTYPE html>") && kitchen.contains("data-id=\"901\"") && kitchen.trimEnd().endsWith("</html>"))
        // Item 903 is the KOT item of order 902, whose created_at has no parseable time format.
        assertFalse(kitchen.contains("data-id=\"903\""))
        // the item has no modifiers; once preparing, its button marks it ready
        assertFalse(kitchen.contains("<small></small>"))
        // status_history is sent as a JSON string, not as an array.
        http("POST", "/kitchens/40/items/901", """{"status":"preparing","status_history":"[]"}""")
        assertTrue(http("GET", "/kitchens/40").contains("data-status=\"ready\">Ready</button>"))
    }

    @Test
    fun kitchenItemStatusChanges() {
        postOrder(900)
        fun status() = storedOrder(900).getJSONArray("kot_items").getJSONObject(0).getString("status")
        assertEquals("success", JSONObject(http("POST", "/kitchens/40/items/901", """{"status":"preparing","status_history":"[]"}""")).getString("status"))
        assertEquals("preparing", status())
        // An unknown KOT item id, 999, gives status "error" for the single-item route.
        assertEquals("error", JSONObject(http("POST", "/kitchens/40/items/999", """{"status":"ready","status_history":"[]"}""")).getString("status"))
        val both = """[{"id":901,"status":"ready","status_history":"[]"},{"id":999,"status":"ready","status_history":"[]"}]"""
        // The batch route still answers "success" when one of its ids is unknown, and it updates
        // item 901.
        assertEquals("success", JSONObject(http("POST", "/kitchens/40/items", both)).getString("status"))
        assertEquals("ready", status())
    }

    @Test
    fun localStorageKeyIsStored() {
        // The value is itself a JSON string, and the server stores it under the path's key through
        // the bridge. The test polls because the key shows up in the bridge only after a while.
        http("POST", "/ls/kitchenSettings", """{"value":"{\"40\":{\"show_cancelled\":false,\"group_by_order\":true}}"}""")
        waitFor("the stored key") { bridge.getLocalStorage("kitchenSettings").contains("group_by_order") }
    }

    @Test
    fun languageFromTheStoredLocaleUnlessTheCookieSaysOtherwise() {
        // As table.js saves a language: the cookie, and the key "locale" through /ls.
        http("POST", "/ls/locale", """{"value":"fr"}""")
        waitFor("the stored locale") { bridge.getLocalStorage("locale") == "fr" }
        val french = http("GET", "/tables")
        // With the stored locale "fr", pages come out in French and the French option is
        // preselected.
        assertTrue(french.contains("Changer de langue") && french.contains("value=\"fr\" checked"))
        // An i18next cookie overrides the stored locale: with "en", the same kind of page is in
        // English.
        assertTrue(http("GET", "/kitchens", cookie = "i18next=en").contains("Change language"))
    }

    @Test
    fun stopWaiterAppClosesThePort() {
        bridge.stopWaiterApp()
        // Once the app is stopped, nothing listens on port 3344, so a plain socket connect gets
        // ConnectException.
        assertThrows(ConnectException::class.java) { Socket("127.0.0.1", 3344).close() }
    }
}
