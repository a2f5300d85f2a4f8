/*
 * Starts a subnet scan whose found devices go to a WifiListResponse, with no dialog of its own.
 * createConnection stores the callback. When Wi-Fi is connected, it reads the device address and
 * prefix length and launches the utils-package ScanAsync with findPrinters and the callback. When
 * Wi-Fi is not connected, it shows a toast and calls printers with an empty JSONArray, so the
 * caller hears back on that path too.
 */
package com.solsator.wifi_module.wifi

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.solsator.wifi_module.wifi.interfaces.WifiListResponse
import com.solsator.wifi_module.wifi.model.HostDevice
import com.solsator.wifi_module.wifi.utils.WirelessDevice
import org.json.JSONArray
import java.net.UnknownHostException
import java.util.Collections

class WifiUtils(context: Activity, findPrinters: Boolean) {
    private val mContext: Activity = context
    private var mCallback: WifiListResponse? = null
    private var wifi: WirelessDevice? = null
    private var wifiHosts: MutableList<HostDevice> = Collections.synchronizedList(mutableListOf<HostDevice>())
    private var scanHandler: Handler? = null
    private var wifiState = false
    /**
     * Passed unchanged to the scan task on each createConnection call.
     */
    var findPrinters: Boolean = false

    init {
        this.findPrinters = findPrinters
    }
    @Throws(WirelessDevice.NoWifiManagerException::class, UnknownHostException::class)
    fun createConnection(callback: WifiListResponse) {
        mCallback = callback
        val networkInfo = (mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        wifiState = networkInfo.isConnected
        if (wifiState) {
            wifi = WirelessDevice(mContext)

            scanHandler = Handler(Looper.getMainLooper())
            chooseWiFi()
        } else {
            Toast.makeText(mContext, "Please connect to WIFI", Toast.LENGTH_SHORT).show()
            mCallback?.printers(JSONArray())
        }
    }

    @Throws(WirelessDevice.NoWifiManagerException::class, UnknownHostException::class)
    private fun chooseWiFi() {
        val ipAddress = wifi?.getInternalWifiIpAddress(Int::class.javaObjectType)
        val netmask = wifi?.internalWifiSubnet

        wifiHosts.clear()
        // Fully qualified to pick the ScanAsync in the utils package rather than the one in this
        // package; the arguments are address, prefix length and 150.
        com.solsator.wifi_module.wifi.utils.ScanAsync(findPrinters, mCallback).execute(ipAddress, netmask, 150)

    }
}
