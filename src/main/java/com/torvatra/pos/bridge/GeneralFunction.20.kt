package com.torvatra.pos.bridge

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.app.PendingIntent
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.util.Base64
import android.widget.Toast
import androidx.core.app.ActivityCompat
import com.google.gson.Gson
import com.torvatra.pos.Endpoint.Endpoint
import com.torvatra.pos.PrinterUtils
import com.torvatra.pos.WebSocketService
import com.torvatra.pos.WebViewActivity
import com.torvatra.pos.bridge.bridgeModel.ItemVariationResponse
import com.torvatra.pos.realmModels.Charge
import com.torvatra.pos.realmModels.LocalStorage
import com.torvatra.pos.utils.SupportUtils
import io.realm.Realm
import io.realm.RealmResults
import java.io.File
import java.io.FileOutputStream
import kotlin.jvm.JvmStatic
import kotlin.math.roundToLong
import org.json.JSONArray
import org.json.JSONObject

// Companion helpers of GeneralFunction for Bluetooth and USB devices, updates,
// orientation, weight reading, charges, receipts and auto sync.
class GeneralFunction {
    companion object {
        @JvmStatic
        fun getBluetoothDevices(mContext: WebViewActivity): String {
            val deviceResponse = JSONArray()
            val usbManager: UsbManager? = mContext.getSystemService(Context.USB_SERVICE) as UsbManager?
            val usbPermission = "com.posbytz.universalprinter.USB_PERMISSION"
            val permissionIntent = PendingIntent.getBroadcast(
                mContext, 0, Intent(usbPermission),
                0
            )
            mContext.registerReceiver(
                UsbPermissionReceiver(usbPermission, usbManager, permissionIntent),
                IntentFilter(usbPermission)
            )
            // This throws if the USB service is unavailable.
            val deviceList = usbManager?.deviceList!!.values
            deviceList.forEach { device ->
                val deviceData = JSONObject()
                // USB and Bluetooth entries share one set of keys. For USB, the device name also
                // fills manufacturer, path and name.
                deviceData.accumulate("manufacturer", device.deviceName)
                deviceData.accumulate("serialNumber", device.serialNumber)
                deviceData.accumulate("locationId", device.deviceId)
                deviceData.accumulate("vendorId", device.vendorId)
                deviceData.accumulate("productId", device.productId)
                deviceData.accumulate("path", device.deviceName)
                deviceData.accumulate("name", device.deviceName)
                deviceData.accumulate("type", "usb")
                deviceResponse.put(deviceData)
            }

            val bluetoothManager = BluetoothAdapter.getDefaultAdapter()
            // With Bluetooth off, only USB devices are returned, and a toast is shown.
            if (!bluetoothManager.isEnabled) {
                // Here We are going to toast to make user enable bluetooth modem to proceed
                Toast.makeText(mContext, "Please switch on bluetooth.", Toast.LENGTH_SHORT).show()
            } else {
                bluetoothManager.bondedDevices.forEach { device ->
                    val deviceData = JSONObject()
                    deviceData.accumulate("manufacturer", device.name)
                    // A Bluetooth device has no serial, vendor or product id, so its address fills
                    // all three fields.
                    deviceData.accumulate("serialNumber", device.address)
                    deviceData.accumulate("locationId", device.type)
                    deviceData.accumulate("vendorId", device.address)
                    deviceData.accumulate("productId", device.address)
                    deviceData.accumulate("path", device.name)
                    deviceData.accumulate("name", device.name)
                    deviceData.accumulate("type", "bluetooth")
                    deviceResponse.put(deviceData)
                }
            }

            return deviceResponse.toString()
        }

        fun checkForUpdate(mContext: WebViewActivity) {
            val payload = JSONObject()
            payload.put("status", "checking")
            // The "checking" status is posted to the UI before the network check, so it shows even
            // while offline.
            mContext.runOnUiThread(
                UpdateStatusRunnable(
                    mContext,
                    payload
                )
            )

            val isOnline = SupportUtils.isOnline(mContext)
            if (isOnline) Endpoint.checkApplicationUpdate(ApplicationUpdateCallback(mContext))
            else {
                mContext.runOnUiThread(OfflineRunnable(mContext))
            }
        }

        fun downloadApp(mContext: WebViewActivity, url: String) {
            DownloadApp(mContext, ProgressCallback(mContext)).execute(url)
        }

        fun triggerUpdate(mContext: WebViewActivity) {
            // Runs 2000 ms later on the calling thread's looper, which must exist for Handler() to
            // be created.
            Handler().postDelayed(TriggerUpdateRunnable(mContext), 2000)
        }

        fun orientation(mContext: Activity, value: Boolean) {
            if (value) mContext.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            else mContext.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        fun checkOrientation(mContext: Activity, orientation: String?) {
            orientation(
                mContext,
                orientation != null && orientation == "landscape"
            )
        }

        fun weighingScaleConnected(context: Context): Boolean {
            val realm = Realm.getDefaultInstance()
            val selectedWeighingScale = realm.where(LocalStorage::class.java)
                .equalTo("key", "selectedWeighingScale").findFirst()
            val connectionType = selectedWeighingScale?.value
            // A Bluetooth scale counts as connected whenever it is the selected type. A USB scale
            // also needs a live device check. When nothing is selected, the result is false.
            if (connectionType == "Bluetooth" || (connectionType == "USB" && SerialSocket.deviceConnected(
                    context
                ))
            ) {
                return true
            }
            return false
        }

        fun getWeightFromDevice(
            mContext: WebViewActivity,
            path: String,
            options: String,
            serialSocket: SerialSocket
        ) {
            val realm = Realm.getDefaultInstance()
            var connectedUsb: UsbDevice? = null
            val baudRate = SerialOptions()

            var optionObject: JSONObject? = null
            if (SupportUtils.isJSONObjectValid(options))
                optionObject = JSONObject(options)

            if (optionObject != null && optionObject.has("baudRate"))
                // The value is parsed from its string form, so both 9600 and "9600" give 9600. A
                // fractional or non-numeric value throws.
                baudRate.baudRate = optionObject.opt("baudRate").toString().toInt()

            val manager = mContext.getSystemService(Context.USB_SERVICE) as UsbManager?
            val usbPermission = "com.posbytz.universalprinter.USB_PERMISSION"
            val permissionIntent = PendingIntent.getBroadcast(
                mContext, 0, Intent(usbPermission),
                0
            )
            mContext.registerReceiver(
                WeightUsbPermissionReceiver(usbPermission, manager, permissionIntent),
                IntentFilter(usbPermission)
            )

            // A USB device whose name equals path takes precedence. Bonded Bluetooth devices are
            // searched only when no USB device matches.
            for (device in manager?.deviceList!!.values) {
                if (device.deviceName == path) {
                    connectedUsb = device
                    break
                }
            }

            if (connectedUsb != null) {
                var buffer = ""
                serialSocket.getWeight(
                    mContext,
                    baudRate,
                    WeightSerialListener(buffer, mContext)
                )
            } else {
                // Any Bluetooth failure is reported as a toast rather than thrown to the caller.
                try {
                    val bluetoothManager = BluetoothAdapter.getDefaultAdapter()
                    if (bluetoothManager.isEnabled) {
                        val bondedDevices = bluetoothManager.bondedDevices
                        for (bluetoothDevice in bondedDevices) {
                            if (Build.VERSION.SDK_INT >= 18) {
                                // Bluetooth scales are matched by device name, so every bonded
                                // device with that name is used.
                                if (bluetoothDevice.name.equals(path))
                                    Thread(BluetoothWeightRunnable(bluetoothDevice, mContext)).run()
                            }
                        }
                    } else {
                        Toast.makeText(mContext, "Please switch on bluetooth", Toast.LENGTH_SHORT)
                            .show()
                    }

                } catch (ex: Exception) {
                    ex.printStackTrace()
                    Toast.makeText(
                        mContext,
                        "Error occurred while connecting via bluetooth. Please try again.",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }

        @JvmStatic
        fun getCharges(device_id: Long, filters: String?): String {
            val data = JSONArray()
            var response: JSONObject?
            val realm = Realm.getDefaultInstance()
            // Brings this Realm instance up to date, so writes committed on other threads since it
            // last updated are included.
            realm.refresh()
            // A null or blank filter string is parsed as an empty object, so every filter field
            // keeps its default.
            val options = if (filters.isNullOrBlank()) "{}" else filters
            val queryFilters: ItemVariationResponse =
                Gson().fromJson(options, ItemVariationResponse::class.java)

//        Filter variable Initialization
            var findLocalResults: RealmResults<Charge>?
            val query =
                realm.where(Charge::class.java).equalTo("device_id", device_id).equalTo("is_active", true)
            val offset: Int = queryFilters.offset

            var id = queryFilters.id
            when (id) {
                is Number -> {
                    // Gson reads an untyped JSON number as a Double, so an id of 7 arrives as 7.0.
                    // Rounding turns it back into the Long 7.
                    id = id.toString().toDouble().roundToLong()
                    query.equalTo("id", convertAnyToLong(id))
                }
                is List<*> -> {
                    // An empty id list adds no id filter at all, so every active charge for the
                    // device matches.
                    if (id.isNotEmpty()) {
                        val idList = id as List<Number>
                        val ids = Array<Long>(idList.size) { 0 }
                        for (i in idList.indices) ids[i] = idList[i].toLong()
                        query.`in`("id", ids)
                    }
                }
            }

            var category = queryFilters.category
            when (category) {
                is String -> {
                    category = category.toString()
                    query.equalTo("category", convertAnyToLong(category))
                }
                is List<*> -> {
                    if (category.isNotEmpty()) {
                        val categoryList = category as List<String>
                        val categories = Array<Long>(categoryList.size) { 0 }
                        // A category string that is not a whole number throws
                        // NumberFormatException here.
                        for (i in categoryList.indices) categories[i] = categoryList[i].toLong()
                        query.`in`("category", categories)
                    }
                }
            }

            findLocalResults = query.findAll()
            val size = findLocalResults.size
            // Returns a page of at most 50 charges. For example, with 120 matches, offset 100
            // gives indices 100 to 120 (20 items), and offset 200 is clamped to an empty 120 to
            // 120 range.
            val subList = findLocalResults.subList(
                if (offset > size) size else offset,
                if (offset + 50 >= size) size else offset + 50
            )
            subList.forEach {
                response = JSONObject()
                response?.put("id", it.id)
                response?.put("name", it.name)
                response?.put("category", it.category)
                response?.put("type", it.type)
                response?.put("value", it.value)
                response?.put("applicable_on", it.applicable_on)
                // The conditions field must hold a JSON object string, otherwise this throws.
                // Locations is checked first and falls back to JSON null.
                response?.put("conditions", JSONObject(it.conditions))

                if (SupportUtils.isJSONObjectValid(it.locations)) {
                    response?.put("locations", JSONObject(it.locations))
                } else response?.put("locations", JSONObject.NULL)

                val taxResponse = JSONArray()
                it.tax.forEach { tax ->
                    val taxObj = JSONObject()
                    taxObj.put("id", tax.id)
                    taxObj.put("tax_type_id", tax.tax_type_id)
                    taxObj.put("name", tax.name)
                    taxObj.put("rate", tax.rate)
                    taxObj.put("inclusion_type", tax.inclusion_type)
                    taxResponse.put(taxObj)
                }
                response?.put("tax", taxResponse)
                data.put(response)
            }

            response = JSONObject()
            response?.put("data", data)
            // The total is the full match count before paging, so the caller can work out how many
            // pages there are.
            response?.put("total", size)
            response?.put("offset", offset)

            return convertAnyToString(response)
        }

        fun downloadReceipt(mContext: WebViewActivity, payload: String): String {
            if (ActivityCompat.checkSelfPermission(
                    mContext,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                val data = JSONObject(payload)
                // A missing or blank dataURL returns a failure status and writes nothing.
                if (data.has("dataURL") && !data.optString("dataURL", "").isBlank()) {
                    val imageAsString = data.optString("dataURL", "")
                        .replace("data:image/png;base64,", "")
                    val path =
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    val file = File(path, data.optString("fileName"))
                    // A fileName that resolves outside Downloads, such as one containing "../", is
                    // rejected here before any file is created. Comparing canonical paths with a
                    // trailing separator also rejects a sibling folder whose name merely starts
                    // with the same text.
                    if (!file.canonicalPath.startsWith(path.canonicalPath + File.separator))
                        return JSONObject().apply {
                            put("status", "failure")
                        }.toString()
                    val out = FileOutputStream(file)
                    if (data.optString("dataURL", "").contains("data:image/png")) {
                        val bitmap: Bitmap? = PrinterUtils.stringToBitmap(imageAsString)
                        bitmap?.compress(Bitmap.CompressFormat.PNG, 100, out)
                    } else {
                        val pdfAsBytes = Base64.decode(imageAsString, Base64.NO_WRAP)
                        out.write(pdfAsBytes)
                    }
                    out.flush()
                    out.close()
                    return JSONObject().apply {
                        put("status", "success")
                    }.toString()
                } else
                    return JSONObject().apply {
                        put("status", "failure")
                    }.toString()
            } else {
                // Without storage permission, a permission request starts and an empty JSON object
                // is returned, with no status, rather than a failure.
                mContext.loadPermission()
                return JSONObject().toString()
            }
        }

        fun pushAutoSyncToQueue(key: String) {
            val realm = Realm.getDefaultInstance()
            realm.executeTransaction(AutoSyncTransaction(key))
        }

        fun enableAutoSync(context: WebViewActivity) {
            // Sync keys are queued only when the service is not already running, so a repeated
            // call does not queue them twice. They are committed before the service starts.
            if (!isServiceRunning(context, WebSocketService::class.java)) {
                val notificationService = Intent(context, WebSocketService::class.java)

                val syncKeys = arrayListOf(
                    "merchantDetails",
                    "merchantPaymentMethods",
                    "items",
                    "itemVariationGroups",
                    "categories",
                    "discounts",
                    "taxes",
                    "merchantPriceCategories",
                    "employees",
                    "floors",
                    "floorTables",
                    "merchantCustomers",
                    "merchantCustomerGroups",
                    "devices"
                )

                syncKeys.forEach {
                    pushAutoSyncToQueue(it)
                }
                // From Android 8.0, a foreground service start is required when the app may be in
                // the background. The service must then call startForeground soon after.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    context.startForegroundService(notificationService)
                else context.startService(notificationService)

            }
        }

        fun disableAutoSync(context: WebViewActivity) {
            if (isServiceRunning(context, WebSocketService::class.java)) {
                context.stopService(Intent(context, WebSocketService::class.java))
            }
        }

        private fun isServiceRunning(activity: Activity, serviceClass: Class<*>): Boolean {
            val manager: ActivityManager =
                activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // On Android 8.0 and later, this list holds only the caller's own services, which is
            // enough to find WebSocketService.
            for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
                if (serviceClass.name == service.service.className) {
                    return true
                }
            }
            return false
        }

        private fun <E> sortWith(list: List<E>, comparator: Array<Long?>) {

        }

        fun cutPaper() {

        }

        fun getAppMode(): String {
            return "Release"
        }

        fun isScannerConnected(): Boolean {
            return true
        }

        fun getName(): String {
            return "ANDROID"
        }

        fun printerCheck() {
        }
    }
}
