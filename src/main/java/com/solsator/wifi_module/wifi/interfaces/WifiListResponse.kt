/*
 * Callback that receives scan results as JSON arrays, either printers or other devices.
 */
package com.solsator.wifi_module.wifi.interfaces

import org.json.JSONArray

interface WifiListResponse {
    fun printers(wifiHosts: JSONArray)
    fun devices(wifiHosts: JSONArray)
}
