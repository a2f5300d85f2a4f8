/*
 * Declares the calls a printer-configuration bridge must provide; only pushNotification declares
 * that it may throw JSONException.
 */
package com.torvatra.pos.bridge

import org.json.JSONArray
import org.json.JSONException

interface PrinterConfigureInterface {
    fun configure()

    fun printOrder(order: String)

    fun printers(wifiHosts: JSONArray)

    fun networkDevices(wifiHosts: JSONArray)

    @Throws(JSONException::class)
    fun pushNotification(event: String)

    fun inserted(collection: String)
}
