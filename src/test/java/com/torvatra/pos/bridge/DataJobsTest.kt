/*
 * Drives the bridge that the started app registered on its WebView, calling it the way the page
 * does. Records go in through customInsertOrUpdate, put and insert, and come back through the get
 * readers, whose JSON the tests decode and check by id, total and field. Jobs that answer by
 * running window.<name>() on the page are awaited with answered, which counts those scripts. Jobs
 * that send no answer are awaited by polling a reader with TestApp.waitFor. Each test gets its own
 * app from start(), and the companion's builders derive the numbers that the assertions trace.
 */
package com.torvatra.pos.bridge

import com.torvatra.pos.TestApp
import com.torvatra.pos.WebViewActivity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDisplayManager
import org.robolectric.util.ReflectionHelpers

/** The page's data jobs, called on the bridge the started app registered on its WebView. */
@RunWith(RobolectricTestRunner::class)
class DataJobsTest {
    /**
     * D, L and M are what the records carry as device_id, location_id and merchantId; D also goes
     * in as the device argument of the bridge calls and L as their location argument.
     */
    companion object {
        const val D = 1L
        const val L = 2L
        const val M = 3L

        /**
         * extra is pasted raw before the closing brace, so it must begin with a comma, as the
         * customAttributes suffix in syncAll does.
         */
        fun category(id: Long, name: String, extra: String = "") =
            """{"id":$id,"merchantId":$M,"name":"$name","itemCount":1,"isActive":true,"isAvailable":true$extra}"""

        /**
         * Ids derive from the item id: item(10) has variation 100, inventory 1000 at location L,
         * sku S10 and barcode B10, so item 11 gives variation 110 and item 102 gives 1020. Every
         * item sits in category 5.
         */
        fun item(id: Long, name: String, merchant: Long = M, sku: String = "S$id") =
            """{"id":$id,"merchantId":$merchant,"name":"$name","isActive":true,"category":{"id":5},"variation":[{"id":${id * 10},
            "itemId":$id,"name":"$name one","sku":"$sku","type":"sale","barcode":"B$id","unitMeasureType":"unit","customAttributes":{},
            "isActive":true,"inventory":[{"id":${id * 100},"locationId":$L,"pricingType":"fixed","price":2.5,"quantityAvailable":8}]}]}"""

        /**
         * The record's own id is phone + 1, yet readers report the phone as the id:
         * customer(5550001) sends id 5550002 and getCustomers lists 5550001.
         */
        fun customer(phone: Long, first: String, extra: String = "") =
            """{"id":${phone + 1},"phone":"$phone","merchantId":$M,"firstName":"$first","lastName":"Lee","email":"a@b.c",
            "customerCode":"C$phone","address":{},"customAttributes":"{}","isActive":true$extra}"""

        /**
         * Totals derive from sub and tax: order(1, "completed", 100.0, 10.0, "A1", 2, "cash") has
         * a total and one payment of 110 and a unit amount of 50. The id also fills the day of
         * created_at, so only ids 1 to 9 give a valid timestamp; every order carries shift 40 and
         * employee 7.
         */
        fun order(id: Long, status: String, sub: Double, tax: Double, code: String, qty: Int, pay: String, extra: String = "") =
            """{"id":$id,"device_id":$D,"location_id":$L,"merchant_id":$M,"employee_id":7,"employee_shift_id":40,"status":"$status","receipt_code":"R$id",
            "taxes":[],"sub_total":$sub,"inclusive_tax":0,"additive_tax":$tax,"total_tax":$tax,"total_price":${sub + tax},
            "total_discount":0,"total_discounted_amount":0,"total_discounted_tax":0,"discounts":[],"card_details":{},
            "payment_note":"","amount_balance_returned":0,"tip":0,"total_amount":${sub + tax},"custom_attributes":{},"channel":"pos",
            "created_at":"2024-05-0$id 10:00:00","items":[{"item_id":10,"category_id":5,"item_variation_id":100,
            "item_inventory_id":1000,"item_code":"$code","item_name":"Cola","item_variation_name":"Can",
            "single_quantity_amount":${sub / qty},"sub_total":$sub,"quantity":$qty,"itemization_type":"unit","tax":$tax,
            "tax_details":[],"discount":0,"discounted_amount":0,"discounted_tax":0}],"order_payments":[{"amount":${sub + tax},
            "payment_method_id":1,"employee_shift_id":40,"order_id":$id,"slug":"$pay","name":"$pay"}]$extra}"""
    }

    private lateinit var activity: WebViewActivity
    private lateinit var page: WebViewInterface

    @Before
    fun start() {
        // Registered before TestApp.start so the display already exists when the activity starts;
        // the ad test reads the activity's mPresentation.
        ShadowDisplayManager.addDisplay("w800dp-h480dp") // the customer display
        activity = TestApp.start()
        page = TestApp.bridge(activity)
    }

    /** Runs a job and waits until the app has called window.<answer>() on the page once more. */
    private fun answered(answer: String, job: () -> Unit) {
        // The exact script the app runs as its answer, matched as a whole string.
        val script = "window.$answer && $answer()"
        // Counting first means an earlier answer under the same name cannot end the wait: a second
        // Order job waits for a second script.
        val before = TestApp.scripts(activity).count { it == script }
        job()
        TestApp.waitFor { TestApp.scripts(activity).count { it == script } > before }
    }

    /**
     * The records are joined into one JSON array, and the wait uses the collection's name, so each
     * collection answers as window.<collection>.
     */
    private fun sync(collection: String, vararg records: String) =
        answered(collection) { page.customInsertOrUpdate(collection, D, L, "[${records.joinToString(",")}]") }

    /**
     * With no key the JSON is a bare array; with a key it is an object whose key (data for paged
     * readers) holds the array. Every element must have an id.
     */
    private fun ids(json: String?, key: String? = null): List<Long> {
        val array = if (key == null) JSONArray(json) else JSONObject(json).getJSONArray(key)
        return (0 until array.length()).map { array.getJSONObject(it).getLong("id") }
    }

    @Test
    fun localStorageJobs() {
        page.setLocalStorage("deviceId", "1")
        page.setLocalStorage("locale", "fr")
        // The writes land asynchronously; waiting for the last one and then reading the first
        // relies on them finishing in call order.
        TestApp.waitFor { page.getLocalStorage("locale") == "fr" }
        assertEquals("1", page.getLocalStorage("deviceId"))
        page.removeLocalStorage("deviceId")
        // A removed or cleared key reads back as an empty string, not null.
        assertEquals("", page.getLocalStorage("deviceId"))
        page.clearLocalStorage()
        assertEquals("", page.getLocalStorage("locale"))
    }

    @Test
    fun storedSettingsRefreshTheSecondDisplaysAd() {
        // The presentation and its fields are private, so they are read by reflection; its ad URL
        // starts empty.
        val display = ReflectionHelpers.getField<Any>(activity, "mPresentation")
        assertEquals("", ReflectionHelpers.getField(display, "adUrl"))
        // Storing the settings key is enough to update the second display; the URL and type come
        // from its general object.
        page.setLocalStorage("settings", """{"general":{"ads_url":"http://127.0.0.1:9/ads/promo.png","ads_type":"image"}}""")
        TestApp.waitFor { ReflectionHelpers.getField<String>(display, "adUrl") == "http://127.0.0.1:9/ads/promo.png" }
        assertEquals("image", ReflectionHelpers.getField(display, "adType"))
    }

    /** One record for each collection the page syncs in. */
    private fun syncAll() {
        sync("Category", category(5, "Drinks", ""","customAttributes":"{}""""))
        sync("Item", item(10, "Cola"), item(11, "Large"))
        sync("Charge", """{"id":21,"merchantId":$M,"name":"Service","chargeCategory":{"short_name":"service"},"type":"percentage",
            "value":10,"applicableOn":"order","conditions":"{}","locations":"[2]","taxes":[{"id":91,"merchantId":$M,"taxTypeId":1,
            "name":"VAT","rate":10,"inclusionType":"additive"}],"isActive":true}""")
        sync("Device", """{"id":31,"merchantId":$M,"locationId":$L,"deviceType":{"id":1,"name":"POS","slug":"pos"},"name":"Till",
            "code":"T1","uuid":"u-1","isActive":true}""")
        // The group's option is item 11's variation (id 110), cut from the item builder, while the
        // group itself points at variation 100.
        sync("ItemVariationGroup", """{"id":41,"merchantId":$M,"variation":{"id":100},"name":"Size","type":"modifier",
            "options":[${JSONObject(item(11, "Large")).getJSONArray("variation").getJSONObject(0)}],"customAttributes":"{}","isActive":true}""")
        // The floor carries table 61 nested inside it; table 62 is synced alone, and getTables
        // later returns both.
        sync("Floor", """{"id":51,"merchantId":$M,"locationId":$L,"name":"Ground","layout":"{}","merchantFloorTable":[{"id":61,
            "merchantId":$M,"locationId":$L,"merchantFloorId":51,"name":"T1","seatsCount":4}]}""")
        sync("Table", """{"id":62,"merchantId":$M,"locationId":$L,"merchantFloorId":51,"name":"T2","seatsCount":2}""")
        sync("Employee", """{"id":7,"merchantId":$M,"email":"e@x.y","name":"Ann","passcode":"1234","passkey":1,"roles":["admin"],
            "locationsId":[$L],"isActive":true}""")
        // Uses answered directly because the order goes as a bare object rather than inside the
        // array that sync builds.
        answered("Order") { page.customInsertOrUpdate("Order", D, L, order(1, "completed", 100.0, 10.0, "A1", 2, "cash")) }
        sync("PriceCategory", """{"id":71,"merchantId":$M,"name":"Happy","priceType":"percentage","priceValue":10,"taxes":[],
            "customAttributes":{},"isActive":true}""")
        // This record has no id of its own; the stored method takes the nested id 81 and uses the
        // label as its name, as the reader shows.
        sync("PaymentMethod", """{"merchantId":$M,"paymentMethod":{"id":81,"slug":"cash","name":"Cash"},"label":"Till cash",
            "isActive":true,"position":1}""")
        sync("Tax", """{"id":91,"merchantId":$M,"taxTypeId":1,"name":"VAT","rate":10,"inclusionType":"additive"}""")
        sync("Customer", customer(5550001, "Ann"))
        sync("CustomerGroup", """{"id":95,"merchantId":$M,"description":"VIP","slug":"vip","isActive":true}""")
        sync("Discount", """{"id":97,"merchantId":$M,"locationId":$L,"name":"Promo","discountEntity":{"short_name":"order"},
            "buyAnything":true,"getFreeShipping":false,"applyDiscountSubTotal":false,"isAutomatic":false,"isActive":true,"limit":0,
            "usedDiscountCount":0,"customAttributes":"{}"}""")
    }

    @Test
    fun syncInStoresEachCollectionAndAnswersThePage() {
        syncAll()
        // An empty filter object applies no narrowing.
        val none = "{}"
        assertEquals(listOf(5L), ids(page.getCategories(D, none), "data"))
        assertEquals(listOf(10L, 11L), ids(page.getItems(D, L, none), "data"))
        assertEquals(listOf(21L), ids(page.getCharges(D, none), "data"))
        // The category filter matches the chargeCategory short_name and is accepted as a list or a
        // single string; delivery matches nothing.
        assertEquals(listOf(21L), ids(page.getCharges(D, """{"category":["service"]}"""), "data"))
        assertEquals(listOf<Long>(), ids(page.getCharges(D, """{"category":"delivery"}"""), "data"))
        assertEquals(listOf(31L), ids(page.getDevices(D, L, none)))
        assertEquals(listOf(100L, 110L), ids(page.getItemVariations(D, none)))
        val floor = JSONArray(page.getFloors(D, L, none)).getJSONObject(0)
        // A floor lists only its nested tables, so table 62 is missing here but appears in
        // getTables.
        assertEquals(listOf(61L), ids(floor.getJSONArray("tables").toString()))
        assertEquals(listOf(61L, 62L), ids(page.getTables(D, L, none)))
        assertEquals(listOf(7L), ids(page.getEmployees(D, L, none)))
        // getEmployee returns one object, not a list.
        assertEquals("Ann", JSONObject(page.getEmployee(7)!!).getString("name"))
        assertEquals(listOf(1L), ids(page.getOrders(D, none), "data"))
        assertEquals(listOf(71L), ids(page.getPriceCategories(D, none)))
        val method = JSONArray(page.getPaymentMethods(D, none)).getJSONObject(0)
        assertEquals(81L to "Till cash", method.getLong("id") to method.getString("name"))
        assertEquals(listOf(91L), ids(page.getTaxes(D, none), "data"))
        assertEquals(listOf(5550001L), ids(page.getCustomers(D, none), "data"))
        assertEquals(listOf(95L), ids(page.getCustomerGroups(D, none)))
        assertEquals(listOf(97L), ids(page.getDiscounts(D, L, none)))
        // A synced collection reports an updated_at; Reservation was never synced and gives null.
        assertTrue(JSONObject(page.getLastUpdatedAt("ItemVariationGroup", D)!!).has("updated_at"))
        assertNull(page.getLastUpdatedAt("Reservation", D))
        // Filter keys are in snake case, even though the record was synced with firstName.
        val rec = JSONObject(page.getRecord("Customer", D, """[{"key":"first_name","value":"Ann"}]""")!!)
        assertEquals("5550001", rec.getString("phone"))
    }

    @Test
    fun recordsMarkedDeletedAreRemoved() {
        syncAll()
        // Deletion is a resync of the record with deletedAt set. The value need not be a date, and
        // Floor and Table need nothing but id and deletedAt.
        val gone = ""","deletedAt":"2024-05-01""""
        sync("Item", JSONObject(item(10, "Cola")).put("deletedAt", "2024-05-01").toString())
        sync("Customer", customer(5550001, "Ann", gone))
        sync("Floor", """{"id":51,"deletedAt":"x","merchantFloorTable":[{"id":61,"deletedAt":"x"}]}""")
        sync("Table", """{"id":62,"deletedAt":"x"}""")
        // the merchant's payment method has an id of its own; the row is the nested method's
        sync("PaymentMethod", """{"id":500,"merchantId":$M,"paymentMethod":{"id":81},"deletedAt":"x"}""")
        assertEquals(listOf(11L), ids(page.getItems(D, L, "{}"), "data"))
        // Deleting item 10 also drops its variation 100, leaving 110.
        assertEquals(listOf(110L), ids(page.getItemVariations(D, "{}")))
        assertEquals(0, JSONObject(page.getCustomers(D, "{}")).getInt("total"))
        // Deleting floor 51 together with its nested table 61 leaves no floors; table 62 is
        // deleted by its own record.
        assertEquals("[]", page.getFloors(D, L, "{}"))
        assertEquals("[]", page.getTables(D, L, "{}"))
        assertEquals(0, JSONArray(page.getPaymentMethods(D, "{}")).length())
    }

    @Test
    fun syncInTakesJsonNullsAsUnset() {
        // Each null stands for a field left unset, and the Discount here also omits
        // discountEntity; every record must still be stored.
        sync("Customer", customer(5550001, "Ann", ""","credits":null"""))
        sync("Floor", """{"id":51,"merchantId":$M,"locationId":$L,"name":"Ground","layout":"{}","merchantFloorTable":[{"id":61,
            "merchantId":$M,"locationId":$L,"merchantFloorId":51,"name":"T1","seatsCount":4,"merchantPriceCategory":null}]}""")
        sync("Table", """{"id":62,"merchantId":$M,"locationId":$L,"merchantFloorId":51,"name":"T2","seatsCount":2,"merchantPriceCategory":null}""")
        sync("Discount", """{"id":97,"merchantId":$M,"locationId":$L,"name":"Promo","buyAnything":true,"getFreeShipping":false,
            "applyDiscountSubTotal":false,"isAutomatic":false,"isActive":true,"limit":0,"usedDiscountCount":0,"customAttributes":"{}"}""")
        sync("PriceCategory", """{"id":71,"merchantId":$M,"name":"Happy","priceType":"percentage","priceValue":10,"taxes":[],
            "customAttributes":{},"isActive":true,"startDate":null,"startTime":null,"endDate":null,"endTime":null}""")
        assertEquals(1, JSONObject(page.getCustomers(D, "{}")).getInt("total"))
        assertEquals(listOf(61L, 62L), ids(page.getTables(D, L, "{}")))
        assertEquals(listOf(97L), ids(page.getDiscounts(D, L, "{}")))
        // A null start date reads back as an empty string.
        assertEquals("", JSONArray(page.getPriceCategories(D, "{}")).getJSONObject(0).getString("start_date"))
    }

    /**
     * Finds one record by id; gives null when none matches.
     */
    private fun record(collection: String, id: Long) =
        page.getRecord(collection, D, """[{"key":"id","value":$id}]""")?.let { JSONObject(it) }

    @Test
    fun insertUpdatesOnlyTheKeysItNames() {
        answered("Credit") {
            page.insert("Credit", """{"id":1,"credit_code":"K1","device_id":$D,"customer_id":5550001,"type":"debit","amount":20}""", true)
        }
        // The second insert is an array naming only id and amount: amount goes from 20 to 9 while
        // credit_code K1 stays.
        answered("Credit") { page.insert("Credit", """[{"id":1,"amount":9}]""", true) }
        val credit = record("Credit", 1)!!
        assertEquals(9.0 to "K1", credit.getDouble("amount") to credit.getString("credit_code"))
    }

    @Test
    fun putRoutesEachCollection() {
        answered("EmployeeShift") { page.put("EmployeeShift", """{"id":40,"device_id":$D,"merchant_id":$M,"employee_id":7,"shift_code":"S40"}""") }
        answered("CashDrawerShift") { page.put("CashDrawerShift", """{"id":45,"device_id":$D,"merchant_id":$M,"employee_shift_id":40,"shift_code":"C45"}""") }
        answered("CashDrawerShiftEvent") {
            page.put("CashDrawerShiftEvent", """{"id":46,"device_id":$D,"cash_drawer_shift_id":45,"type":"in","cash_via":"cash","amount":5}""")
        }
        answered("Customer") {
            page.put("Customer", """{"id":5550001,"device_id":$D,"first_name":"Ann","phone":"5550001","is_active":true,"address":{"city":"Oslo"},"custom_attributes":{}}""")
        }
        answered("Order") { page.put("Order", order(1, "completed", 100.0, 10.0, "A1", 2, "cash")) }
        // Sync entries are queued with put as well; getSyncData then returns this one.
        answered("Sync") { page.put("Sync", """{"id":3,"model_name":"order","model_id":1,"payload":"{\"a\":1}"}""") }
        // orderCount is not a collection: it lands in local storage and sends no answer, so the
        // test polls for it.
        page.put("orderCount", "5")
        TestApp.waitFor { page.getLocalStorage("orderCount") == "5" }
        assertEquals("S40", JSONArray(page.getEmployeeShifts(D, "{}")).getJSONObject(0).getString("shift_code"))
        val drawer = JSONObject(page.getCashDrawerShifts(D, "{}")).getJSONArray("data").getJSONObject(0)
        // The drawer event appears in its shift's events list, matched by cash_drawer_shift_id 45.
        assertEquals("in", drawer.getJSONArray("events").getJSONObject(0).getString("type"))
        val customer = JSONObject(page.getCustomers(D, "{}")).getJSONArray("data").getJSONObject(0)
        assertEquals("Oslo", customer.getJSONObject("address").getString("city"))
        assertEquals(listOf(1L), ids(page.getOrders(D, "{}"), "data"))
        assertEquals("order", JSONObject(page.getSyncData()!!).getString("model_name"))
    }

    @Test
    fun deleteRecordAndUpdateCustomerPhone() {
        sync("Customer", customer(5550001, "Ann"))
        // Neither of these two jobs is awaited here; the waits below read both records.
        page.insert("Credit", """{"id":1,"credit_code":"K1","device_id":$D,"customer_id":5550001,"amount":20}""", true)
        page.put("CashDrawerShift", """{"id":45,"device_id":$D,"shift_code":"C45"}""")
        answered("Order") { page.put("Order", order(1, "completed", 100.0, 10.0, "A1", 2, "cash", ""","customer_id":5550001""")) }
        // Changing the phone moves the customer's id to 5550002 as well. The credit's customer_id
        // and the order's customer filter follow the change, while other fields such as first_name
        // stay.
        page.updateCustomerPhone(5550001, "5550002")
        TestApp.waitFor { record("Credit", 1)!!.getLong("customer_id") == 5550002L }
        val customer = JSONObject(page.getCustomers(D, "{}")).getJSONArray("data").getJSONObject(0)
        assertEquals(5550002L to "5550002", customer.getLong("id") to customer.getString("phone"))
        assertEquals("Ann", customer.getString("first_name"))
        assertEquals(listOf(1L), ids(page.getOrders(D, """{"customer_id":5550002}"""), "data"))
        page.deleteRecord("Credit", 1)
        page.deleteRecord("CashDrawerShift", 45)
        // Deletion is asynchronous, so the test polls until both records read as null.
        TestApp.waitFor { record("Credit", 1) == null && record("CashDrawerShift", 45) == null }
    }

    @Test
    fun readFiltersAndPagesOfFifty() {
        // Builds customers 5550001 to 5550120; every tenth one is named Anna<n>, so twelve names
        // contain Anna.
        sync("Customer", *(1..120L).map { customer(5550000 + it, if (it % 10 == 0L) "Anna$it" else "Bo$it") }.toTypedArray())
        val first = JSONObject(page.getCustomers(D, "{}"))
        // A page holds 50 records, while total counts every match.
        assertEquals(120 to 50, first.getInt("total") to first.getJSONArray("data").length())
        // Offset 100 leaves the last 20; an offset past the end gives an empty page, not an error.
        assertEquals(20, JSONObject(page.getCustomers(D, """{"offset":100}""")).getJSONArray("data").length())
        assertEquals(0, JSONObject(page.getCustomers(D, """{"offset":130}""")).getJSONArray("data").length())
        // Search ignores case: ANNA finds Anna10 to Anna120.
        assertEquals(12, JSONObject(page.getCustomers(D, """{"search_term":"ANNA"}""")).getInt("total"))
        assertEquals(listOf(5550007L), ids(page.getCustomers(D, """{"id":5550007}"""), "data"))
        // A merchant_id list matches any of its ids, so an unknown merchant next to M still finds
        // all 120.
        assertEquals(120, JSONObject(page.getCustomers(D, """{"merchant_id":[9,$M]}""")).getInt("total"))
        assertEquals(0, JSONObject(page.getCustomers(D, """{"merchant_id":[9]}""")).getInt("total"))

        sync("Category", category(5, "Drinks"), category(6, "Food"))
        // Only item 101 belongs to merchant 9; the other 54 belong to M.
        sync("Item", *(1..55L).map { item(100 + it, "Item$it", if (it == 1L) 9 else M) }.toTypedArray())
        val items = JSONObject(page.getItems(D, L, """{"offset":50}"""))
        assertEquals(55 to 5, items.getInt("total") to items.getJSONArray("data").length())
        assertEquals(54, JSONObject(page.getItems(D, L, """{"merchant_id":[$M]}""")).getInt("total"))
        assertEquals(listOf(101L), ids(page.getItems(D, L, """{"merchant_id":[9,8]}"""), "data"))
        // A keyboard search matches the sku regardless of case: s107 finds S107, which belongs to
        // item 107.
        assertEquals(listOf(107L), ids(page.getItems(D, L, """{"search_term":"s107","search_source":"keyboard"}"""), "data"))
        assertEquals(listOf(5L), ids(page.getCategories(D, """{"search_term":"dri","merchant_id":[$M]}"""), "data"))
        // The trailing space keeps Item2 one (variation 1020) and excludes Item20 to Item29, whose
        // names continue with a digit.
        assertEquals(listOf(1020L), ids(page.getItemVariations(D, """{"search_term":"Item2 ","merchant_id":[$M]}""")))
    }

    @Test
    fun ordersFilterByDatesStatusAndTable() {
        answered("Order") { page.put("Order", order(1, "completed", 10.0, 1.0, "A1", 1, "cash")) }
        answered("Order") { page.put("Order", order(2, "pending", 10.0, 1.0, "A2", 1, "cash", ""","tables":[{"id":61,"device_id":$D,"merchant_id":$M,"location_id":$L,"floor_id":51,"name":"T1","seat_count":4,"custom_attributes":{}}]""")) }
        answered("Order") { page.put("Order", order(3, "completed", 10.0, 1.0, "A3", 1, "cash")) }
        // Orders come newest first, and a null filter acts like an empty one.
        assertEquals(listOf(3L, 2L, 1L), ids(page.getOrders(D, "{}"), "data"))
        assertEquals(listOf(3L, 2L, 1L), ids(page.getOrders(D, null), "data"))
        // Order 3 was created exactly at to_date, so the upper bound includes its end; order 1
        // falls before from_date.
        assertEquals(listOf(3L, 2L), ids(page.getOrders(D, """{"from_date":"2024-05-02 00:00:00","to_date":"2024-05-03 10:00:00"}"""), "data"))
        assertEquals(listOf(3L, 1L), ids(page.getOrders(D, """{"status":["completed"]}"""), "data"))
        // Only order 2 carries table 61 in its tables list.
        assertEquals(listOf(2L), ids(page.getOrders(D, """{"table_id":[61]}"""), "data"))
        assertEquals("2024-05-02 10:00:00", JSONObject(page.getOrders(D, """{"id":2}""")).getJSONArray("data").getJSONObject(0).getString("created_at"))
    }

    /**
     * A partial refund of order 2: 11 back, 1 of it tax, for one unit of B1, already marked as
     * synced.
     */
    private val refund = ""","refunds":[{"id":9,"merchant_id":$M,"employee_shift_id":40,"order_id":2,"amount":11,"tax":1,"taxes":[],
        "type":"partial","reason":"broken","created_at":"2024-05-02 11:00:00","is_synced":true,"items":[{"id":1,"item_code":"B1",
        "refunded_qty":1,"refunded_amount":11,"refunded_tax":1,"refunded_taxes":[]}]}]"""

    @Test
    fun syncQueueDetailsAndRepair() {
        // An empty queue gives null.
        assertNull(page.getSyncData())
        sync("Category", category(5, "Drinks"), category(6, "Food"))
        sync("Item", item(10, "Cola"))
        // Records synced in from the server count as synced: one variation, one synced.
        val variations = JSONObject(page.getSyncDetails("ItemVariation", M, D, "", "", ""))
        assertEquals(1 to 1, variations.getInt("total") to variations.getInt("synced"))
        answered("Order") { page.put("Order", order(1, "completed", 100.0, 10.0, "A1", 2, "cash", ""","is_synced":true""")) }
        answered("Order") { page.put("Order", order(2, "completed", 50.0, 5.0, "B1", 1, "card", refund)) }
        val orders = JSONObject(page.getSyncDetails("Order", M, D, "", "", ""))
        // Order 1 was put as synced and order 2 was not, giving two in total with one synced;
        // order 2's refund counts as synced on its own.
        assertEquals(2 to 1, orders.getInt("total") to orders.getInt("synced"))
        assertEquals(1, JSONObject(page.getSyncDetails("OrderRefund", M, D, "", "", "")).getInt("synced"))
        page.put("EmployeeShift", """{"id":40,"device_id":$D,"merchant_id":$M,"shift_code":"S40","clock_out":"18:00"}""")
        // After the repair, the next entry is an order whose payload carries S40, the code of
        // shift 40 that was put just before with a clock_out.
        answered("syncQueueRepaired") { page.repairSyncQueue() }
        val next = JSONObject(page.getSyncData()!!)
        assertEquals("order", next.getString("model_name"))
        assertEquals("S40", next.getJSONObject("payload").getJSONArray("orders").getJSONObject(0).getString("employee_shift_code"))
        // Removing sync entry 2 makes the employee-shift entry the next one; the wait polls for
        // it.
        page.deleteRecord("Sync", 2)
        TestApp.waitFor { JSONObject(page.getSyncData()!!).getString("model_name") == "employee-shift" }
    }

    @Test
    fun archiveRemovesOldSyncedShiftsWithTheirRecords() {
        // Ten days back, in milliseconds at 86,400,000 per day.
        val old = System.currentTimeMillis() - 10 * 86_400_000L
        page.put("EmployeeShift", """{"id":40,"device_id":$D,"shift_code":"S40","is_synced":true,"updated_at":$old}""")
        // Shift 41 has no updated_at and is kept.
        page.put("EmployeeShift", """{"id":41,"device_id":$D,"shift_code":"S41","is_synced":true}""")
        // Drawer 45 is closed, synced and tied to shift 40, so it goes with that shift. The order,
        // which is on shift 40 through the order builder, goes too, along with its refund.
        page.put("CashDrawerShift", """{"id":45,"device_id":$D,"employee_shift_id":40,"shift_code":"C45","closed_at":"x","is_synced":true}""")
        answered("Order") { page.put("Order", order(2, "completed", 50.0, 5.0, "B1", 1, "card", "$refund,\"is_synced\":true")) }
        // archive sends no answer; the wait polls until one shift is left.
        page.archive()
        TestApp.waitFor { JSONArray(page.getEmployeeShifts(D, "{}")).length() == 1 }
        assertEquals(41L, JSONArray(page.getEmployeeShifts(D, "{}")).getJSONObject(0).getLong("id"))
        assertEquals(0, JSONObject(page.getOrders(D, "{}")).getInt("total"))
        assertEquals(0, JSONObject(page.getCashDrawerShifts(D, "{}")).getInt("total"))
    }

    @Test
    fun salesReportsSumTheShiftsCompletedOrders() {
        sync("Category", category(5, "Drinks"))
        sync("Employee", """{"id":7,"merchantId":$M,"email":"e@x.y","name":"Ann","passcode":"1","roles":[],"locationsId":[],"isActive":true}""")
        answered("Order") { page.put("Order", order(1, "completed", 100.0, 10.0, "A1", 2, "cash")) }
        answered("Order") { page.put("Order", order(2, "completed", 50.0, 5.0, "B1", 1, "card", refund)) }
        answered("Order") { page.put("Order", order(3, "pending", 70.0, 7.0, "C1", 1, "cash")) }
        // Merchants are passed as text, here a bare id; the last argument is 40, the shift that
        // every built order carries.
        val r = JSONObject(page.getSalesReport("$M", D, 0, 40))
        val sales = r.getJSONObject("sales")
        // Pending order 3 is left out. Gross is 100 + 50 = 150; net takes off the refund's 10
        // without tax, giving 140; net total adds the 15 of tax, giving 155.
        assertEquals(listOf(2.0, 150.0, 140.0, 155.0), listOf("count", "grossSales", "netSales", "netTotal").map { sales.getDouble(it) })
        val pay = r.getJSONObject("paymentMethodSales").getJSONObject("data")
        // Cash is order 1's 110; card is order 2's 55 less the 11 refunded, which is 44.
        assertEquals(110.0 to 44.0, pay.getJSONObject("cash").getDouble("total") to pay.getJSONObject("card").getDouble("total"))
        // Tax is 10 + 5; the refund's 1 of tax is not taken off here.
        assertEquals(15.0, r.getJSONObject("tax").getDouble("total"), 0.001)
        val refunds = r.getJSONObject("refunds")
        // The refund's 11 splits into an amount of 10 and tax of 1.
        assertEquals(listOf(1.0, 10.0, 1.0, 11.0), listOf("count", "amount", "tax", "total").map { refunds.getDouble(it) })
        // Employee 7's total is both completed orders with tax, 110 + 55, before the refund.
        assertEquals(165.0, r.getJSONObject("employeeSales").getJSONObject("data").getJSONObject("7").getDouble("total"), 0.001)
        // A list holding only merchant 9 matches no order.
        assertEquals(0, JSONObject(page.getSalesReport("[9]", D, 0, 40)).getJSONObject("sales").getInt("count"))
        val items = JSONObject(page.getItemsSalesReport("[$M]", D, 0, 40))
        val line = items.getJSONArray("sales").getJSONObject(0)
        // Both orders' lines are in category 5, so they merge into one line: 100 + 50 and 2 + 1
        // units. getString shows the numbers without decimals.
        assertEquals(listOf("Drinks", "150", "3"), listOf("category_name", "sub_total", "quantity").map { line.getString(it) })
        val back = items.getJSONArray("refunds").getJSONObject(0)
        // The refund line is net of tax: 11 less 1.
        assertEquals(10.0 to 1.0, back.getDouble("sub_total") to back.getDouble("quantity"))
    }

    @Test
    fun deviceAndAppInfo() {
        assertEquals("ANDROID" to "Release", page.getName() to page.getAppMode())
        // The same value comes back as the MAC address, the UUID and the default interface's mac.
        assertEquals(page.getDeviceMacAddress(), page.getDeviceUuid())
        assertEquals(page.getDeviceUuid(), JSONObject(page.getDefaultNetworkInterface()).getString("mac"))
        assertEquals(android.os.Build.MODEL, JSONObject(page.getDeviceInfo()).getJSONObject("system").getString("model"))
        // A write comes first, so the store file has content when its size is read.
        page.insert("Tax", """{"id":91,"device_id":$D,"name":"VAT"}""", true)
        val store = java.io.File(activity.filesDir, "posbytz.realm")
        // dataSize is the store file's length in megabytes: bytes divided by 1,048,576.
        assertEquals(store.length() / 1048576.0, JSONObject(page.getApplicationInfo()).getDouble("dataSize"), 1e-6)
        assertTrue(store.length() > 0)
        assertEquals("3.8.25", page.getVersion())
        assertEquals(500087, JSONObject(page.getApplicationDetails()).getInt("version_code"))
        // The user agent starts with the version, the package name and the build code.
        assertTrue(page.getUserAgent().startsWith("POS/3.8.25.1(com.torvatra.pos;build:500087;"))
    }
}
