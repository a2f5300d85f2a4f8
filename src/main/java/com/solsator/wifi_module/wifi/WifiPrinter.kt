/*
 * Finds printers on the connected Wi-Fi subnet and sends print or cash drawer jobs to a chosen
 * address. createConnection must run first, on the main thread: it creates the progress dialog
 * that ScanAsync shows and, when Wi-Fi is connected, makes the main-thread handler and starts the
 * scan. ScanAsync calls processFinish for each host, which adds it to wifiHosts on the main thread
 * and rebinds the list adapter into the chooser builder that ScanAsync shows when done. printImage
 * and openCashDrawer start a WifiPrinterAsync for an address and report through the given
 * WifiPrinterInterface.
 */
package com.solsator.wifi_module.wifi

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.solsator.wifi_module.R
import com.solsator.wifi_module.wifi.adapter.WiFiListAdapter
import com.solsator.wifi_module.wifi.model.HostDevice
import com.solsator.wifi_module.wifi.model.MainScanResponse
import com.solsator.wifi_module.wifi.utils.WifiPrinterAsync
import com.solsator.wifi_module.wifi.utils.WirelessDevice
import java.io.FileNotFoundException
import java.net.UnknownHostException
import java.util.Collections

class WifiPrinter(val mContext: Context): MainScanResponse {
    var wiFiListAdapter: WiFiListAdapter? = null
    private var wifi: WirelessDevice? = null
    /**
     * Shared with every WiFiListAdapter built in processFinish; cleared before each scan.
     */
    private var wifiHosts: MutableList<HostDevice> = Collections.synchronizedList(mutableListOf<HostDevice>())
    private var lanHosts: MutableList<HostDevice>? = Collections.synchronizedList(mutableListOf<HostDevice>())
    private var scanHandler: Handler? = null
    private var wifiState = false
    /**
     * Set in createConnection before any scan starts; ScanAsync shows and dismisses it.
     */
    lateinit var progressDialog: ProgressDialog

    /**
     * Null until chooseWiFi runs; ScanAsync's onPostExecute creates and shows the dialog from it.
     */
    var builder: AlertDialog.Builder? = null
    
    @Throws(WirelessDevice.NoWifiManagerException::class, UnknownHostException::class)
    fun createConnection() {
        progressDialog = ProgressDialog(mContext)
        val networkInfo = (mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        wifiState = networkInfo.isConnected
        if (wifiState) {
            wifi = WirelessDevice(mContext)

            scanHandler = Handler(Looper.getMainLooper())
            chooseWiFi()
        } else {
            Toast.makeText(mContext, mContext.getString(R.string.connect_to_wifi), Toast.LENGTH_SHORT).show()

        }
    }

    @Throws(WirelessDevice.NoWifiManagerException::class, UnknownHostException::class)
    private fun chooseWiFi() {
        val ipAddress = wifi?.getInternalWifiIpAddress(Int::class.javaObjectType)
        val netmask = wifi?.internalWifiSubnet

        wifiHosts.clear()
        // execute returns at once, and onPostExecute is queued on the main thread, so it runs only
        // after this method returns and the builder below is ready when the dialog is shown.
        ScanAsync(this).execute(ipAddress, netmask, 150)

        builder = AlertDialog.Builder(mContext)
        builder?.setTitle(mContext.getString(R.string.choose_device))

        builder?.setPositiveButton(mContext.getString(R.string.ok)) { dialog, _ ->
            dialog?.dismiss()
        }

        // add a list
        builder?.setAdapter(wiFiListAdapter) { _, _ ->
        }

    }

    fun printImage(ipAddress: String, bitmap: Bitmap?, openCashDrawer: Boolean, lineFeed: Int, callback: WifiPrinterInterface, cutPaper: Boolean) {
        try        {
            // A job starts only for a non-empty address with a bitmap; otherwise a toast is shown.
            if (ipAddress.length > 0 && bitmap != null) WifiPrinterAsync(callback, bitmap, lineFeed, openCashDrawer, cutPaper).execute(ipAddress)
            else Toast.makeText(mContext, mContext.getString(R.string.no_wifi_device_selected), Toast.LENGTH_SHORT).show()
        }
        catch (e: Exception) {
            // Catches failures in starting the task; the job's own outcome reaches callback.
            e.printStackTrace()
            Toast.makeText(mContext, mContext.getString(R.string.unable_to_connect), Toast.LENGTH_SHORT).show()
        }
    }

    fun openCashDrawer(ipAddress: String, callback: WifiPrinterInterface) {
        try        {
            // No bitmap, no line feed, drawer flag set and no paper cut make a drawer-only job.
            if (ipAddress.length > 0) WifiPrinterAsync(callback, null, 0, true, false).execute(ipAddress)
            else Toast.makeText(mContext, mContext.getString(R.string.no_wifi_selected), Toast.LENGTH_SHORT).show()
        }
        catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(mContext, mContext.getString(R.string.unable_to_connect), Toast.LENGTH_SHORT).show()
        }

    }

    override fun processFinish(h: HostDevice) {
        // Posted to the main looper so the list is changed on one thread. Hosts already in the
        // list are skipped by equals. The dialog may already show, so the list is told of the host.
        scanHandler?.post(object : Runnable {
            override fun run() {
                if (!wifiHosts.contains(h)) {
                    wifiHosts.add(h)
                }
                wiFiListAdapter?.notifyDataSetChanged()
            }
        })

        val sharedPref = mContext.getSharedPreferences(
            "wifiDevice", Context.MODE_PRIVATE)
        val ip = sharedPref.getString("ipAddress", "")

        // Rebuilt for each host and given the saved "ipAddress" value, which is an empty string
        // when unset.
        wiFiListAdapter = WiFiListAdapter(mContext, wifiHosts, ip!!)
        // Swaps the new adapter into the builder so the chooser lists the current hosts.
        builder?.setAdapter(wiFiListAdapter) { _, _ -> }
    }

    override fun <T : Throwable> processFinish(output: T?) {
        // Shows the message as a toast; the cast expects a FileNotFoundException, like the one
        // ScanAsync posts when the ARP table is unreadable.
        Toast.makeText(mContext, (output as FileNotFoundException).message.toString(), Toast.LENGTH_SHORT).show()
    }


}
