/*
 * After the order is saved, runs the web view's printKot script with the stored payload; a null
 * payload prints nothing.
 */
package com.torvatra.pos.waiter

import com.torvatra.pos.bridge.bridgeInterface.InsertedCallback
import org.json.JSONObject

class KotPrintCallback constructor(private val temp: JSONObject?):InsertedCallback {
   override fun inserted() {
       if (temp != null) {
           TemplateEngine.getInstance().webViewActivity.runJavascript("javascript:printKot($temp)")
       }
   }
}
