package com.torvatra.pos.bridge

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.webkit.CookieManager

import com.solsator.wifi_module.wifi.WifiUtils
import com.solsator.wifi_module.wifi.interfaces.WifiListResponse
import com.instacart.library.truetime.TrueTimeRx
import com.torvatra.pos.PrinterUtils
import com.torvatra.pos.R
import com.torvatra.pos.WebViewActivity
import com.torvatra.pos.printer.GeneralPrinter
import com.torvatra.pos.printer.WifiPrinterSetup
import com.torvatra.pos.printer.utils.BluetoothPrinter
import com.torvatra.pos.printer.utils.GenericBluetoothPrinter
import com.torvatra.pos.printer.utils.GenericUsbPrinter
import com.torvatra.pos.printer.utils.RK3288
import com.torvatra.pos.printer.utils.UsbPrinter
import com.torvatra.pos.realmModels.Discount
import com.torvatra.pos.realmModels.LocalStorage
import com.torvatra.pos.realmModels.PrinterQueue
import com.torvatra.pos.utils.SupportUtils

import io.realm.Realm
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

import org.json.JSONArray
import org.json.JSONObject

/**
 * CheckResult is suppressed because getNetworkTime discards the subscription returned by
 * subscribe().
 */
@SuppressLint("CheckResult")
class GeneralFunction {
    companion object {

        @JvmStatic
        fun getDiscounts(device_id: Long, location_id: Long, filters: String?): String {
            val mRealm = Realm.getDefaultInstance()
            // refresh() lets the query see commits made from other threads.
            mRealm.refresh()
            val filter = generateFilter(filters)
            val query =
                mRealm.where(Discount::class.java)
                    .equalTo("device_id", device_id)
                    .equalTo("location_id", location_id)
                    .equalTo("is_active", true)
            // merchant_id may be a single number or an array. Any other type leaves the query
            // unfiltered by merchant.
            if (filter.has("merchant_id")) {
                if (filter["merchant_id"] is Number) {
                    query.equalTo("merchant_id", filter.getLong("merchant_id"))
                } else if (filter["merchant_id"] is JSONArray) {
                    val merchantIds = filter.getJSONArray("merchant_id")
                    // An array becomes an OR group. For example, [3, 7] gives merchant_id == 3 OR
                    // merchant_id == 7. Elements may be numbers or numeric strings; anything else
                    // throws NumberFormatException.
                    query.beginGroup()
                    for (i in 0 until merchantIds.length()) {
                        query.equalTo("merchant_id", merchantIds[i].toString().toLong())
                        // or() is placed only between terms, never after the last one.
                        if (i != merchantIds.length() - 1) {
                            query.or()
                        }
                    }
                    query.endGroup()
                }
            }
            val results = query.findAll()
            val data = JSONArray()
            for (i in 0 until results.size) {
                // Fields read with !! must be non-null in stored discounts, or this loop throws.
                // Nullable fields are put as JSONObject.NULL because org.json drops a key whose
                // value is null; this way the key stays present with a JSON null.
                val item = results[i]!!
                val tempObj = JSONObject()
                tempObj.put("id", item.id!!)
                tempObj.put("name", item.name)
                tempObj.put("description", item.description ?: JSONObject.NULL)
                tempObj.put("buy_anything", item.buy_anything!!)
                tempObj.put("buy_condition_type", item.buy_condition_type ?: JSONObject.NULL)
                tempObj.put("buy_condition_value", item.buy_condition_value)
                tempObj.put("get_discount_type", item.get_discount_type ?: JSONObject.NULL)
                tempObj.put("get_discount_value", item.get_discount_value)
                tempObj.put("max_discount_value", item.max_discount_value)
                tempObj.put("entity", item.entity)
                val items = JSONArray()
                // With no discount items, the output carries an empty discount_items array.
                if (item.discount_items.size > 0) {
                    for (j in 0 until item.discount_items.size) {
                        val discountItem = item.discount_items[j]!!
                        val discountObj = JSONObject()
                        discountObj.put("id", discountItem.id!!)
                        discountObj.put("variation_id", discountItem.variation_id!!)
                        discountObj.put("buy_batch_id", discountItem.buy_batch_id ?: JSONObject.NULL)
                        discountObj.put("get_batch_id", discountItem.get_batch_id ?: JSONObject.NULL)
                        discountObj.put("buy_condition_type", discountItem.buy_condition_type)
                        discountObj.put("buy_condition_value", discountItem.buy_condition_value!!)
                        discountObj.put("get_discount_type", discountItem.get_discount_type)
                        discountObj.put("get_discount_value", discountItem.get_discount_value!!)
                        discountObj.put("get_discount_quantity", discountItem.get_discount_quantity!!)
                        discountObj.put("get_discount_max_quantity", discountItem.get_discount_max_quantity!!)
                        discountObj.put("updated_at", discountItem.updated_at)
                        items.put(discountObj)
                    }
                }
                tempObj.put("discount_items", items)
                tempObj.put("valid_from", item.valid_from ?: JSONObject.NULL)
                tempObj.put("expires_on", item.expires_on ?: JSONObject.NULL)
                tempObj.put("get_free_shipping", item.get_free_shipping!!)
                tempObj.put("apply_discount_sub_total", item.apply_discount_sub_total!!)
                tempObj.put("limit", item.limit!!)
                tempObj.put("used_discount_count", item.used_discount_count!!)
                // A null or empty custom_attributes becomes {}. Otherwise it must hold a valid
                // JSON object string, or the JSONObject constructor throws.
                tempObj.put("custom_attributes", if (item.custom_attributes.isNullOrEmpty()) JSONObject() else JSONObject(item.custom_attributes))
                tempObj.put("is_automatic", item.is_automatic!!)
                tempObj.put("is_active", item.is_active!!)
                tempObj.put("updated_at", item.updated_at)
                data.put(tempObj)
            }

            return convertAnyToString(data)
        }

        fun removeLocalStorage(key: String) {
            val mRealm = Realm.getDefaultInstance()
            mRealm.refresh()
            val localStorage =
                mRealm.where(LocalStorage::class.java).equalTo("key", key).findFirst()
            if (localStorage != null) {
                mRealm.beginTransaction()
                localStorage.deleteFromRealm()
                mRealm.commitTransaction()
            }
        }

        fun clearLocalStorage() {
            val mRealm = Realm.getDefaultInstance()
            mRealm.refresh()
            val localStorages = mRealm.where(LocalStorage::class.java).findAll()
            // Deleting an empty result inside the transaction is harmless.
            mRealm.beginTransaction()
            localStorages.deleteAllFromRealm()
            mRealm.commitTransaction()
            // flush() writes cookies to persistent storage right away.
            CookieManager.getInstance().flush()
        }

        fun getNetworkTime(): String? {
            // initializeRx syncs asynchronously on the io scheduler, so now() below usually runs
            // before this sync has finished. Each call starts a new sync.
            TrueTimeRx.build()
                .initializeRx("time.google.com")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe({ }, { throwable -> throwable.printStackTrace() })
            // If TrueTime has not completed a sync yet, now() throws. That case is caught here and
            // the method returns null; later calls succeed once a sync has finished.
            return try {
                TrueTimeRx.now().toString()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        fun configurePrinter(cb: PrinterConfigureInterface) {
            cb.configure()
        }

        @SuppressLint("HardwareIds")
        fun getDeviceUuid(mContext: WebViewActivity): String? {
            return SupportUtils.getMacAddress()
        }

        @SuppressLint("HardwareIds")
        fun getDeviceMacAddress(): String? {
            return SupportUtils.getMacAddress()
        }

        /**
         * The list is delivered through the "printers" callback after the WiFi scan, not as a
         * return value. Order: built-in entries, paired Bluetooth devices, the generic "bluetooth"
         * entry, USB devices, the generic "usb" entry, then WiFi devices. mContext must be a
         * WebViewActivity because of the cast inside the callback.
         */
        fun getPrinters(
            mContext: Activity,
            cb: PrinterConfigureInterface,
            printerType: String,
        ) {
            val data = JSONArray()
            if ("complete" == "w9110") {
                val obj = JSONObject()
                obj.put("name", mContext.getString(R.string.w9110))
                // Built-in entries all share this fixed mac value; the "interface" field is what
                // tells them apart.
                obj.put("mac", "02:00:00:00:00:00")
                obj.put("interface", "w9110")
                data.put(obj)
            } else if ("complete" == "complete" || "complete" == "finoppa" || "complete" == "mota" || "complete" == "prosum" || "complete" == "v1" || "complete" == "p2") {
                val obj = JSONObject()
                obj.put("name", mContext.getString(R.string.sunmi_printer))
                obj.put("mac", "02:00:00:00:00:00")
                obj.put("interface", "sunmi")
                data.put(obj)

                val obj1 = JSONObject()
                obj1.put("name", mContext.getString(R.string.imin_printer))
                obj1.put("mac", "02:00:00:00:00:00")
                obj1.put("interface", "imin")
                data.put(obj1)

                val obj2 = JSONObject()
                obj2.put("name", mContext.getString(R.string.rk3288_printer))
                obj2.put("mac", "02:00:00:00:00:00")
                obj2.put("interface", "rk3288")
                data.put(obj2)
            } else if ("complete" == "wPos" || "complete" == "addPay") {
                val obj = JSONObject()
                obj.put("name", mContext.getString(R.string.wpos))
                obj.put("mac", "02:00:00:00:00:00")
                obj.put("interface", "wpos")
                data.put(obj)
            } else if ("complete" == "mota") {
                val obj = JSONObject()
                obj.put("name", mContext.getString(R.string.sunmi_printer))
                obj.put("mac", "02:00:00:00:00:00")
                obj.put("interface", "sunmi")
                data.put(obj)
            }

            // Bluetooth
            if ("complete" != "wPos") {
                val bpCon = GenericBluetoothPrinter.init("")
                val devices = bpCon.listBluetoothDevices()
                (0 until devices.length()).forEach { item -> data.put(devices.getJSONObject(item)) }
                val blObj = JSONObject()
                blObj.put("name", mContext.getString(R.string.bluetooth))
                blObj.put("mac", "02:00:00:00:00:00")
                blObj.put("interface", "bluetooth")
                data.put(blObj)
            }

            // iMin
            if ("complete" == "iMin") {
                val obj = JSONObject()
                obj.put("name", mContext.getString(R.string.imin_printer))
                obj.put("mac", "02:00:00:00:00:00")
                obj.put("interface", "imin")
                data.put(obj)
            }

            // POS 1000
            if ("complete" == "finoppaGo") {
                val obj = JSONObject()
                obj.put("name", mContext.getString(R.string.p1000_printer))
                obj.put("mac", "02:00:00:00:00:00")
                obj.put("interface", "p1000")
                data.put(obj)
            }

            // FeiTian
            if ("complete" == "feitian") {
                val obj = JSONObject()
                obj.put("name", mContext.getString(R.string.feitian_printer))
                obj.put("mac", "02:00:00:00:00:00")
                obj.put("interface", "feitian")
                data.put(obj)
            }

            // USB
            val usbObj = JSONObject()
            val usbCon = GenericUsbPrinter()
            usbCon.setContext(mContext)
            val usbPrinters = usbCon.listUSB()
            (0 until usbPrinters.length()).forEach { item -> data.put(usbPrinters.getJSONObject(item)) }
            usbObj.put("name", mContext.getString(R.string.usb))
            usbObj.put("mac", "02:00:00:00:00:00")
            usbObj.put("interface", "usb")
            data.put(usbObj)

            // WiFi
            WifiUtils(mContext, true)
                .createConnection(object : WifiListResponse {
                    override fun onWifiListResponse(devices: JSONArray) {
                        for (i in 0 until devices.length()) {
                            data.put(devices.getJSONObject(i))
                        }
                        put(mContext as WebViewActivity, cb, "printers", data.toString())
                    }
                })
        }

        fun setSelectedPrinter(context: WebViewActivity, printerSettings: String) {
            // Missing keys fall back to "".
            val printerId = JSONObject(printerSettings).optString("interface", "")
            val printerName = JSONObject(printerSettings).optString("name", "")
            SupportUtils.setPrinter(context, printerId)
            SupportUtils.setPrinterName(context, printerName)
            // Choosing any interface other than "bluetooth" disconnects the generic Bluetooth
            // printer.
            if (printerId != "bluetooth") {
                val bpCon = GenericBluetoothPrinter.init(printerName)
                bpCon.disconnect()
            }
            GeneralPrinter.initializeConnection(context, printerId, printerName)
            // The no-argument Handler binds to the calling thread's Looper, so this must be called
            // on a Looper thread. The 1000 ms delay reports the selection after
            // initializeConnection has been started.
            Handler().postDelayed({ getSelectedPrinter(context) }, 1000)
        }

        fun configureWifiPrinter(context: WebViewActivity) {
            val wifiPrinterSetup = WifiPrinterSetup(context)
            wifiPrinterSetup.showDialog()
        }

        fun getSelectedPrinter(context: WebViewActivity) {
            // onSelectedPrinter is always invoked on the UI thread, whichever thread posted this
            // call.
            context.runOnUiThread {
                val printer = JSONObject()
                printer.put("interface", SupportUtils.getPrinter(context))
                printer.put("name", SupportUtils.getPrinterName(context))
                context.onSelectedPrinter(printer.toString())
            }
        }

        /**
         * Most branches open a connection only to probe it and then close it. "wifi", "w9110" and
         * "wpos" report true without probing. An unrecognised type returns false.
         */
        fun isPrinterConnected(
            mContext: Context,
            type: String,
            name: String,
        ): Boolean {
            var connected = false
            if (type == "sunmi" || type == "imin" || type == "p1000" || type == "feitian") {
                connected = PrinterUtils.isPrinterConnected()
            } else if (type == "wifi") {
                connected = true
            } else if (type == "p-bluetooth") {
                val bluetooth = BluetoothPrinter(mContext)
                // If any step throws, connected stays false. disconnect() still runs afterwards.
                try {
                    if (bluetooth.inputStream == null) {
                        bluetooth.findBluetoothDevice();
                        bluetooth.openBluetoothPrinter()
                    }
                    connected = bluetooth.isConnected()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                bluetooth.disconnect()
            } else if (type == "usb") {
                val usb = GenericUsbPrinter()
                usb.setContext(mContext)
                usb.createConn(name)
                connected = usb.checkConn()
                usb.closeConnection()
            } else if (type == "bluetooth") {
                val bluetooth = GenericBluetoothPrinter.init(name)
                connected = bluetooth.findBluetoothDevice(mContext)
                bluetooth.disconnect()
            } else if (type == "p-usb") {
                val usb = UsbPrinter()
                usb.setContext(mContext)
                usb.createConn()
                connected = usb.checkConn(mContext)
                usb.closeConnection(mContext)
            } else if (type == "rk3288") {
                val rk3288 = RK3288()
                // RK3288 needs an Activity, so a plain Context passed with type "rk3288" fails
                // this cast.
                rk3288.setContext(mContext as Activity)
                connected = rk3288.isConnected()
                rk3288.ClosePort()
            } else if (type == "w9110" || type == "wpos") {
                connected = true
            }

            return connected
        }

        fun pushPrinterQueue(mContext: WebViewActivity, payload: String?) {
            // Payload parsing runs on the IO dispatcher, off the caller's thread. The Realm write
            // is then handed to the UI thread by insertPrintQueue.
            CoroutineScope(Dispatchers.IO).async {
                insertPrintQueue(mContext, JSONObject(payload))
            }
        }

        fun isPrinterQueueEmpty(): Boolean {
            val mRealm = Realm.getDefaultInstance()
            mRealm.refresh()
            val results = mRealm.where(PrinterQueue::class.java).findAll()
            return results.size == 0
        }

        fun clearPrinterQueue(mContext: Activity) {
            val mRealm = Realm.getDefaultInstance()
            mRealm.refresh()
            val results = mRealm.where(PrinterQueue::class.java).findAll()
            // Deleting an empty result inside the transaction is harmless.
            mRealm.beginTransaction()
            results.deleteAllFromRealm()
            mRealm.commitTransaction()
            // The flag is cleared along with the queue so that the next push starts processing
            // again.
            SupportUtils.clearPrintingFlag(mContext)
        }

        fun insertPrintQueue(mContext: WebViewActivity, data: JSONObject) {
            // The Realm write, the flag check and the flag set all run on the UI thread. This
            // keeps a check-and-set from one push from overlapping with another push.
            mContext.runOnUiThread {
                val mRealm = Realm.getDefaultInstance()
                mRealm.beginTransaction()
                mRealm.createObjectFromJson(PrinterQueue::class.java, data)
                mRealm.commitTransaction()
                checkPrintQueue(mContext)
            }
        }

        /**
         * The printing flag allows only one processPrintQueue run at a time. Only clearFlag and
         * clearPrinterQueue reset it, so the queue processor must call clearFlag when it finishes,
         * or later pushes will not start printing.
         */
        internal fun checkPrintQueue(mContext: WebViewActivity) {
            if (!SupportUtils.isPrinting(mContext)) {
                SupportUtils.setPrintingFlag(mContext)
                mContext.processPrintQueue()
            }
        }

        fun clearFlag(mContext: WebViewActivity) {
            SupportUtils.clearPrintingFlag(mContext)
        }

    }
}
