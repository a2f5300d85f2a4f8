package com.torvatra.pos.bridge

import com.solsator.wifi_module.wifi.interfaces.WifiListResponse
import org.json.JSONArray

/**
 * Hands the hosts found by the LAN scan to the page (window.getNetworkDevices through the
 * callback). Without WiFi the scanner answers through printers() with an empty list, which goes
 * the same way so the page always gets an answer.
 */
class NetworkDeviceResponse(mContext: android.app.Activity, private val callback: PrinterConfigureInterface?) : WifiListResponse {
    override fun printers(wifiHosts: JSONArray) {
        callback?.networkDevices(wifiHosts)
    }

    override fun devices(wifiHosts: JSONArray) {
        callback?.networkDevices(wifiHosts)
    }
}
