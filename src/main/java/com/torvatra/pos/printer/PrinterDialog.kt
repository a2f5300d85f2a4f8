/*
 * Builds and shows a printer-selection dialog listing a "none" entry, brand-specific built-in
 * printers, Bluetooth paired devices, USB printers and Wi-Fi hosts. addDefatultPrinters fills one
 * shared ArrayList, synchronously except for the Wi-Fi scan, and only when WifiUtils reports hosts
 * does the loaded callback build the PrintAdapter and show the dialog. Picking an entry saves its
 * type and name through SupportUtils, opens a connection through GeneralPrinter and sends the
 * choice to the web page via window.setPrinter. It then dismisses the dialog a second later, and
 * that dismissal fires callback.completed.
 */
package com.torvatra.pos.printer

import android.app.Activity
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.util.Log
import android.widget.ImageView
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.Toast

import com.solsator.wifi_module.wifi.WifiUtils
import com.solsator.wifi_module.wifi.interfaces.WifiListResponse
import com.torvatra.pos.Endpoint.model.PrinterModel
import com.torvatra.pos.R
import com.torvatra.pos.WebViewActivity
import com.torvatra.pos.printer.utils.GenericBluetoothPrinter
import com.torvatra.pos.printer.utils.GenericUsbPrinter
import com.torvatra.pos.utils.SupportUtils

import org.json.JSONArray
import org.json.JSONObject

import java.util.ArrayList

// Device brand the built-in printer entries are chosen for
private const val BRAND = "complete"

/**
 * cancelable decides whether the dialog can be closed without a selection, and isOnline is passed
 * straight to PrintAdapter.
 */
class PrinterDialog(
    var context: Activity,
    cancelable: Boolean,
    var isOnline: Boolean,
    var callback: PrinterSelectInterface
) {
    private val TAG = "PrinterDialog"
    /**
     * Assigned in showDialog, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dialog : Dialog
    lateinit var mProgressLayout : RelativeLayout
    lateinit var mLogo : ImageView
    /**
     * Stays null until the printer list has finished loading and the loaded callback has run.
     */
    var adapter : PrintAdapter?=null
    lateinit var mListView : ListView
    private var cancelable = false

    init {
        this.cancelable = cancelable
    }


    /**
     * Only a toast appears at first; the dialog itself is shown from the Wi-Fi callback, so if
     * that callback never fires the dialog never appears.
     */
    fun showDialog() {
        dialog = Dialog(context)
        dialog.setContentView(R.layout.print_dialog)
        dialog.setCancelable(cancelable)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        mListView = dialog.findViewById(R.id.list_view_printers)
        mLogo = dialog.findViewById(R.id.image_view_driver)

        // Read before the list is built and handed to the adapter alongside the new entries.
        val oldPrinter = SupportUtils.getPrinterName(context)
        var printerData= ArrayList<PrinterModel>()
        Toast.makeText(context, "Loading printers...", Toast.LENGTH_LONG).show()
        addDefatultPrinters(printerData, object:PrinterCallback{
            override fun loaded() {
                adapter = PrintAdapter(context, printerData, oldPrinter, isOnline, object: PrimaryPrinterSelectInterface{
                    override fun printerChanged(type: String, name: String) {

                        SupportUtils.setPrinter(context, type)
                        SupportUtils.setPrinterName(context, name)

                        // For every type except "bluetooth", disconnect is called on
                        // GenericBluetoothPrinter initialised with the chosen name.
                        if (type != "bluetooth"){
                            GenericBluetoothPrinter.init(name).disconnect()
                        }

                        GeneralPrinter.initializeConnection(context, type, name)

                        // The non-null assertion holds because this listener can only be called
                        // after the adapter has been constructed and assigned.
                        adapter!!.setType(name)

                        // The one-second delay keeps the dialog open briefly after a choice, and
                        // the dismissal also triggers the completed callback set below.
                        Handler().postDelayed({
                            dialog.dismiss()
                            Toast.makeText(
                                context,
                                context.getString(R.string.printer_updated),
                                Toast.LENGTH_SHORT
                            ).show()
                        }, 1000)

                        // The cast throws ClassCastException unless the dialog was opened from a
                        // WebViewActivity; for type "usb" and name "P1" the page receives
                        // window.setPrinter({"type":"usb","interface":"usb","name":"P1"}), and the
                        // && guard skips the call if setPrinter is undefined.
                        context.runOnUiThread(Runnable {
                            val mWebView = (context as WebViewActivity).mWebView!!
                            var mObject = JSONObject()
                            mObject.put("type", type)
                            mObject.put("interface", type)
                            mObject.put("name", name)
                            mWebView!!.evaluateJavascript(
                                "window.setPrinter && window.setPrinter(" + mObject.toString() + ")",
                                null
                            )

                        })

                    }

                })
                mListView.adapter = adapter
                dialog.show()
                // Any dismissal, including a cancel when cancelable is true, ends in
                // callback.completed.
                dialog.setOnDismissListener {
                    callback.completed()
                }
            }

        })

    }

    /**
     * Entries are appended in a fixed order: none, built-ins, Bluetooth, USB, then Wi-Fi, and
     * printerCallback.loaded runs only after the Wi-Fi hosts are added.
     */
    private fun addDefatultPrinters(
        printerData: ArrayList<PrinterModel>,
        printerCallback: PrinterCallback
    ) {

        printerData.add(
            PrinterModel(
                context.getString(R.string.none),
                "none",
                "",
                1
            )
        )

        // BRAND is fixed at "complete", so only the sunmi and rk3288 branch is taken at present.
        if (BRAND == "w9110") {
            printerData.add(
                PrinterModel(
                    context.getString(R.string.w9110),
                    "w9110",
                    "",
                    1
                )
            )
        }
        else if (BRAND == "complete" || BRAND == "v1") {
            printerData.add(
                PrinterModel(
                    context.getString(R.string.sunmi_printer),
                    "sunmi",
                    "",
                    1
                )
            )
            printerData.add(
                PrinterModel(
                    context.getString(R.string.rk3288_printer),
                    "rk3288",
                    "",
                    1
                )
            )

        }else if(BRAND == "wPos" || BRAND == "addPay"){
            printerData.add(
                PrinterModel(
                    context.getString(R.string.wpos),
                    "wpos",
                    "",
                    1
                )
            )
        }
        else if (BRAND == "mota") {
            printerData.add(
                PrinterModel(
                    context.getString(R.string.sunmi_printer),
                    "sunmi",
                    "",
                    1
                )
            )

        }

        // A "bluetooth" heading entry is followed by one entry per bonded device, and all of this
        // is skipped when the brand is "wPos" or no adapter exists.
        if (BRAND != "wPos"){
            printerData.add(PrinterModel(context.getString(R.string.bluetooth), "bluetooth", "", 1))

            val bAdapter = BluetoothAdapter.getDefaultAdapter()

            if (bAdapter != null) {
                val pairedDevices = bAdapter.bondedDevices

                if (pairedDevices != null) {
                    for (device in pairedDevices) {
                        // Devices that report no name are left out of the list.
                        val deviceName = device.name ?: continue
                        printerData.add(PrinterModel(deviceName, "bluetooth", "", 1))
                    }
                }
            }
        }

        // A "usb" heading entry is followed by each device from listUSB, and a missing name
        // becomes an empty string.
        printerData.add(PrinterModel(context.getString(R.string.usb), "usb", "", 1))

        val printers = GenericUsbPrinter()
        printers.context = context
        val jsonArray = printers.listUSB()
        for (i in 0 until jsonArray.length()) {
            val mPrinterObject = jsonArray.getJSONObject(i)
            val name = mPrinterObject.optString("name", "")
            printerData.add(PrinterModel(name, "usb", "", 1))
        }
        // The scan reports asynchronously, so the rest of the list-building continues inside the
        // printers callback.
        val wifiUtils = WifiUtils(context, true)
        wifiUtils.createConnection(object : WifiListResponse {
            override fun printers(wifiHosts: JSONArray) {
                // When no hosts are found, one entry carrying the device's own IP address and a
                // fixed MAC is added, so the Wi-Fi section always has at least one row.
                if (wifiHosts.length() == 0) {
                    val mObject = JSONObject()
                    mObject.put(
                        "name",
                        SupportUtils.getIPAddress(context)
                    )
                    mObject.put("mac", "02:00:00:00:00:00")
                    mObject.put("interface", "wifi")
                    wifiHosts.put(mObject)
                }

                Log.e(TAG, "wifiHosts length: " + wifiHosts.length())

                for (i in 0 until wifiHosts.length()) {
                    val device = wifiHosts.getJSONObject(i)
                    val name = device.optString("name", "")
                    printerData.add(PrinterModel(name, "wifi", "", 1))
                }
                printerCallback.loaded()
            }

            // Does nothing, so only the printers callback can complete loading.
            override fun devices(wifiHosts: JSONArray) {

            }

        })

    }
}
