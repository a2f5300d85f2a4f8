/*
 * Prints a billed order once its status update has been inserted. inserted sets status to billed
 * on the held order and passes its JSON text to the web view's printOrder script, and the other
 * callbacks do nothing.
 */
package com.torvatra.pos.waiter

import com.torvatra.pos.bridge.PrinterConfigureInterface
import org.json.JSONArray
import org.json.JSONObject

class BilledOrderPrinterCallback constructor(private val order:JSONObject):PrinterConfigureInterface {
   override fun  inserted(collection: String) {
       order.put("status", "billed")
       TemplateEngine.getInstance().webViewActivity.runJavascript("javascript:printOrder($order)")
   }

   override fun printOrder(order: String) {

   }

   override fun pushNotification(event: String) {

   }

   override fun configure() {

   }

   override fun networkDevices(wifiHosts: JSONArray) {
   }

   override fun printers(wifiHosts: JSONArray) {

   }
}
