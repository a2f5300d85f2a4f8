/*
 * Starts the app through its launcher with TestApp.start and checks what follows. The first test
 * asserts the application class, the loaded page, the bridge and the scripts run after the
 * hand-over. The second writes a version 27 store file before the app starts, then reads the
 * migrated refund back through Realm.
 */
package com.torvatra.pos

import com.torvatra.pos.bridge.WebViewInterface
import com.torvatra.pos.realmModels.Order
import io.realm.Realm
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launcherHandsOverToThePageWithTheBridge() {
        val activity = TestApp.start()
        assertTrue(activity.application is PosApplication)
        assertEquals("https://app.example/", shadowOf(activity.mWebView).lastLoadedUrl)
        val bridge = shadowOf(activity.mWebView).getJavascriptInterface(activity.getString(R.string.bridge))
        assertTrue(bridge is WebViewInterface)
        assertTrue(activity.loaded)
        // Exactly one script has run by now, the onAppReady call after the page load; any second
        // script would fail this list equality.
        assertEquals(listOf("window.onAppReady && window.onAppReady()"), TestApp.scripts(activity))
    }

    @Test
    fun aVersion27StoreWithRefundedItemsIsMigratedAtStart() {
        // refunded items as version 27 kept them, by item code; two codes are too short to give an id
        val model = "com.torvatra.pos.realmModels."
        // Builds one class entry of the written store: the full model class name, its primary key,
        // its field types and its rows.
        fun table(name: String, key: String, fields: String, rows: String) =
            JSONObject("""{"class":"$model$name","primaryKey":"$key","fields":$fields,"rows":$rows}""")
        // Links point at rows by position, not by id: refund 0 is the only OrderRefund row (id 5),
        // and items 0, 1 and 2 are the three OrderRefundItem rows.
        val classes = JSONObject()
            .put("LocalStorage", table("LocalStorage", "key", """{"key":"String","value":"String"}""", "[]"))
            .put("Order", table("Order", "id", """{"id":"Long","refund":"link:OrderRefund"}""", """[{"id":1,"refund":0}]"""))
            .put("OrderRefund", table("OrderRefund", "id", """{"id":"Long","items":"list:OrderRefundItem"}""", """[{"id":5,"items":[0,1,2]}]"""))
            .put("OrderRefundItem", table("OrderRefundItem", "item_code", """{"item_code":"String","refunded_qty":"Float"}""",
                """[{"item_code":"ITEM0000012345","refunded_qty":1},{"item_code":"A1","refunded_qty":1},{"item_code":"A2","refunded_qty":2}]"""))
        for (name in listOf("Charge", "Tax", "Item", "Category")) classes.put(name, table(name, "id", """{"id":"Long"}""", "[]"))
        // The file is written before TestApp.start, so the app's first open finds a version 27
        // store.
        File(RuntimeEnvironment.getApplication().filesDir, "posbytz.realm")
            .writeText(JSONObject().put("version", 27).put("classes", classes).toString())

        TestApp.start()
        // Version 27 gave the order a single refund link; after migration it is read through the
        // refunds list, which must hold exactly one entry.
        val refund = Realm.getDefaultInstance().where(Order::class.java).equalTo("id", 1L).findFirst()!!.refunds.single()
        val ids = refund.items.map { it.id }
        // The long code yields 12345; A1 and A2 must still end up with ids that are set and
        // distinct from each other and from 12345.
        assertTrue(12345L in ids && null !in ids && ids.toSet().size == 3)
    }
}
