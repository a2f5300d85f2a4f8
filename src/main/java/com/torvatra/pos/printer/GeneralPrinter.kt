/*
 * Prints a base64-encoded image on the printer transport named by a type string, then records the
 * outcome against a queued print job. printBitmap decodes the image and reads the paper and feed
 * settings. Most branches then scale the image to the paper width, trim it and print it. Each
 * branch builds a result object with "status", "printStatus" and sometimes "id" and "details", and
 * hands it to postProcess. postProcess updates the stored printer status, deletes the queue record
 * or raises its retry count, and asks PrinterUtils to process the queue again, so one finished job
 * leads to the next. Several branches finish on a new thread, a callback or a delayed handler, so
 * postProcess often runs off the calling thread.
 */
package com.torvatra.pos.printer

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.util.Log
import android.widget.Toast
import com.solsator.wifi_module.wifi.WifiPrinter
import com.solsator.wifi_module.wifi.WifiPrinterInterface
import com.caysn.autoreplyprint.AutoReplyPrint
import com.torvatra.pos.PrinterUtils
import com.torvatra.pos.R
import com.torvatra.pos.bridge.GeneralFunction
import com.torvatra.pos.printer.utils.BluetoothPrinter
import com.torvatra.pos.printer.utils.GenericBluetoothPrinter
import com.torvatra.pos.printer.utils.GenericUsbPrinter
import com.torvatra.pos.printer.utils.RK3288
import com.torvatra.pos.printer.utils.UsbPrinter
import com.torvatra.pos.realmModels.PrinterQueue
import com.torvatra.pos.utils.SupportUtils
import com.sun.jna.Pointer
import io.realm.Realm
import org.json.JSONObject

/**
 * All members live in the companion object and keep no state between calls. Each call builds its
 * own printer helper objects and opens and closes its own connections.
 */
class GeneralPrinter {
    companion object {

        /**
         * type selects the branch, id is the queue record id passed through to postProcess, and
         * deviceName is used by the wifi, bluetooth and usb branches. An unmatched type falls into
         * the empty else branch, so nothing prints and postProcess is never called for that id.
         */
        fun printBitmap(
            context: Context,
            type: String,
            id: Long,
            base64: String,
            deviceName: String
        ) {
            // Compared against 3 in each branch: 3 selects the 543-pixel width, and any other
            // value selects 385.
            val paperSize = SupportUtils.getPaterSize(context)
            // Neither mode is used by every branch. The bluetooth and p-bluetooth branches use
            // neither, rk3288 uses only the cut mode, and p-usb, usb and wifi use both.
            val getCashBoxMode = SupportUtils.getOpenCashBoxMode(context)
            val getCutPaperMode = SupportUtils.getCutPaperMode(context)
            // May be null if decoding fails. Each branch checks for null and reports "Failed"
            // instead of printing.
            var finalBitmap: Bitmap? = SupportUtils.generateBitmap(base64)

            // printerSettings = {"paperFeedLength": "4"}

            var paperFeedLength: Int = 1
            // The default of 1 stays when the setting is absent, the stored string is not valid
            // JSON, or the value is not an integer. The exception is only printed, so printing
            // still goes ahead.
            try {
                val printerSettings =
                    JSONObject(GeneralFunction.getLocalStorage("printerSettings"))
                if (printerSettings.has("paperFeedLength")) {
                    paperFeedLength = printerSettings.getString("paperFeedLength").toInt()
                }
            } catch (err: Exception) {
                err.printStackTrace()
            }
            // Example: a stored "4" becomes 16, and the default 1 becomes 4. The scaled value is
            // what every branch passes to its feed call.
            paperFeedLength *= 4

            when (type) {
                "p-usb" -> {
                    // This branch runs on the calling thread, so the connection check and the
                    // print block the caller.
                    val usbPrinter = UsbPrinter()
                    usbPrinter.context = context
                    usbPrinter.createConn()

                    val resultObject = JSONObject()
                    resultObject.put("id", id)
                    val usbPrinterStatus: Boolean = usbPrinter.checkConn(context)
                    resultObject.put("status", usbPrinterStatus)
                    // Printing needs both a live connection and a decoded bitmap. Otherwise the
                    // job is reported as "Failed" with the connection status as found.
                    if (usbPrinterStatus && finalBitmap != null) {
                        val WIDTH = 385 //58mm
                        val WIDTH_80 = 543 //80mm
                        val widthOfPaper = if (paperSize != 3) WIDTH else WIDTH_80
                        // The height is scaled by the same factor as the width, so the aspect
                        // ratio is kept. Example: a 770x1200 bitmap on 58mm paper gives 770 / 385
                        // = 2.0, so the height becomes 1200 / 2.0 = 600. The result is truncated
                        // to an Int.
                        val scaleHeight: Int = (finalBitmap!!.height / (finalBitmap!!.width / widthOfPaper.toFloat())).toInt()
                        // The false filter asks for unfiltered scaling.
                        finalBitmap = Bitmap.createScaledBitmap(finalBitmap!!, widthOfPaper, scaleHeight, false)
                        // Trimming can leave the bitmap narrower than widthOfPaper when the image
                        // has transparent side margins.
                        finalBitmap = trimBitmap(finalBitmap!!)
                        usbPrinter.printBitmap(finalBitmap!!, getCutPaperMode, paperFeedLength)
                        resultObject.put("printStatus", "Completed")
                    } else {
                        resultObject.put("printStatus", "Failed")
                    }
                    // The drawer opens whenever the mode is on, even after a failed print, and it
                    // opens after the print attempt.
                    if (getCashBoxMode)
                        usbPrinter.openCashDrawer()
                    resultObject.put("details", "USB Printer")
                    // The connection is closed before the result is reported, so the next queued
                    // job opens a fresh one.
                    usbPrinter.closeConnection(context)
                    postProcess(context, id, resultObject)
                }
                "wifi" -> {
                    // The result arrives later through WifiPrinterInterface. Unlike the other
                    // branches, this object carries no "id".
                    val wifiPrinter = WifiPrinter(context)
                    val resultObject = JSONObject()
                    // "status" is always true here. For a wifi failure, only printStatus drives
                    // the retry logic in postProcess.
                    resultObject.put("status", true)
                    // An empty deviceName fails at once without contacting any printer.
                    if (deviceName.isNotEmpty() && finalBitmap != null) {
                        // The wifi path trims the decoded bitmap but does not scale it to the
                        // paper width. The cut mode is passed as the last argument, after the
                        // callback.
                        wifiPrinter.printImage(deviceName, trimBitmap(finalBitmap!!), getCashBoxMode, paperFeedLength, object :
                            WifiPrinterInterface {
                            override fun completed() {
                                resultObject.put("printStatus", "Completed")
                                resultObject.put("details", "WIFI PRINTER")
                                postProcess(context, id, resultObject)
                            }

                            override fun failed() {
                                resultObject.put("printStatus", "Failed")
                                resultObject.put("details", "WIFI PRINTER")
                                postProcess(context, id, resultObject)
                            }
                        }, getCutPaperMode)
                    } else {
                        resultObject.put("printStatus", "Failed")
                        resultObject.put("details", "WIFI PRINTER")
                        postProcess(context, id, resultObject)
                    }
                }
                "rk3288" -> {
                    // Runs on a new thread. The context must be an Activity; otherwise the cast
                    // throws a ClassCastException on this thread, and no result is reported.
                    Thread {
                        val rk3288 = RK3288()
                        rk3288.context = context as Activity
                        val resultObject = JSONObject()
                        resultObject.put("id", id)
                        if (finalBitmap != null) {
                            // Stays Pointer.NULL unless an enumerated USB entry matches the string
                            // below. That value is what the finally block checks before closing
                            // the port.
                            var p: Pointer? = Pointer.NULL
                            try {
                                val WIDTH = 385 //58mm
                                val WIDTH_80 = 543 //80mm
                                val widthOfPaper = if (paperSize != 3) WIDTH else WIDTH_80
                                var scaleHeight: Int =
                                    (finalBitmap!!.height / (finalBitmap!!.width / widthOfPaper.toFloat())).toInt()
                                finalBitmap =
                                    Bitmap.createScaledBitmap(finalBitmap!!, widthOfPaper, scaleHeight, false)
                                finalBitmap = trimBitmap(finalBitmap!!)
                                Log.e("resultObject-id", id.toString())
                                // Returns the descriptor strings of attached USB devices. A null
                                // list is reported as "Failed".
                                val usbString: Array<String>? =
                                    AutoReplyPrint.CP_Port_EnumUsb_Helper.EnumUsb()
                                if (usbString != null) {
                                    // Every entry is checked. If several match, the pointer from
                                    // the last match is the one used.
                                    for (s in usbString) {
                                        when (s) {
                                            // RK3288 printer vendorID, productID
                                            "VID:0x4B43,PID:0x3830" -> {
                                                p = AutoReplyPrint.INSTANCE.CP_Port_OpenUsb(s, 1)
                                            }
                                        }
                                    }
                                    // The print sequence is reset, set speed, raster image, line
                                    // feed, and then a half cut only when cut mode is on. The
                                    // cash-box mode is not used in this branch.
                                    if (p != null) {
                                        AutoReplyPrint.INSTANCE.CP_Pos_ResetPrinter(p)
                                        AutoReplyPrint.INSTANCE.CP_Pos_SetPrintSpeed(p, 100)
                                        AutoReplyPrint.CP_Pos_PrintRasterImageFromData_Helper
                                            .PrintRasterImageFromBitmap(
                                                p,
                                                widthOfPaper,
                                                finalBitmap!!.height,
                                                finalBitmap,
                                                1,
                                                0
                                            )
                                        AutoReplyPrint.INSTANCE.CP_Pos_FeedLine(p, paperFeedLength)
                                        resultObject.put("status", true)
                                        if (getCutPaperMode) {
                                            AutoReplyPrint.INSTANCE.CP_Pos_HalfCutPaper(p)
                                        }
                                        resultObject.put("printStatus", "Completed")
                                    } else {
                                        resultObject.put("status", false)
                                        resultObject.put("printStatus", "Failed")
                                    }
                                } else {
                                    resultObject.put("status", false)
                                    resultObject.put("printStatus", "Failed")
                                }
                            } catch (err: Exception) {
                                err.printStackTrace()
                                resultObject.put("status", false)
                                resultObject.put("printStatus", "Failed")
                            } finally {
                                resultObject.put("details", "RK3288 Printer")
                                postProcess(context, id, resultObject)
                                if (p != Pointer.NULL) {
                                    AutoReplyPrint.INSTANCE.CP_Port_Close(p)
                                }
                            }
                        } else {
                            resultObject.put("status", false)
                            resultObject.put("printStatus", "Failed")
                            postProcess(context, id, resultObject)
                        }
                    }.start()
                }
                "bluetooth" -> {
                    // Runs on a new thread. GenericBluetoothPrinter.init(deviceName) supplies the
                    // printer for the named device.
                    Thread {
                        val bluetoothPrinter: GenericBluetoothPrinter = GenericBluetoothPrinter.init(deviceName)
                        val resultObject = JSONObject()
                        resultObject.put("id", id)
                        // The result of the device search becomes the reported printer status.
                        val printerStatus: Boolean =
                            bluetoothPrinter.findBluetoothDevice(context)
                        resultObject.put("status", printerStatus)
                        try {
                            // Details are read even when the device was not found. A null result
                            // leaves "details" out of the result.
                            val deviceDetails = bluetoothPrinter.getPrinterDetails()
                            if (deviceDetails != null) {
                                resultObject.put("details", deviceDetails)
                            }
                            if (printerStatus && finalBitmap != null) {
                                val WIDTH = 385 //58mm
                                val WIDTH_80 = 543 //80mm
                                val widthOfPaper = if (paperSize != 3) WIDTH else WIDTH_80
                                val scaleHeight: Int = (finalBitmap!!.height / (finalBitmap!!.width / widthOfPaper.toFloat())).toInt()
                                val resizedBitmap = Bitmap.createScaledBitmap(finalBitmap!!, widthOfPaper, scaleHeight, false)
                                finalBitmap = trimBitmap(resizedBitmap)
                                bluetoothPrinter.printBitmap(finalBitmap!!, paperFeedLength)
                                // Only the scaled intermediate is recycled, and only after
                                // printing. finalBitmap keeps the trimmed bitmap.
                                resizedBitmap.recycle()
                                resultObject.put("printStatus", "Completed")
                                postProcess(context, id, resultObject)
                            } else {
                                resultObject.put("printStatus", "Failed")
                                postProcess(context, id, resultObject)
                            }
                        } catch (err: Exception) {
                            err.printStackTrace()
                            // Disconnects only when the search had connected. The failure is then
                            // reported with the status found earlier.
                            if (printerStatus) bluetoothPrinter.disconnect()
                            resultObject.put("printStatus", "Failed")
                            postProcess(context, id, resultObject)
                        }
                    }.start()
                }
                "usb" -> {
                    // Runs on a new thread. deviceName selects which USB device createConn opens.
                    Thread {
                        val genericUsbPrinter: GenericUsbPrinter = GenericUsbPrinter()
                        genericUsbPrinter.context = context
                        genericUsbPrinter.createConn(deviceName)

                        val resultObject = JSONObject()
                        resultObject.put("id", id)
                        val printerStatus: Boolean = genericUsbPrinter.checkConn()
                        resultObject.put("status", printerStatus)
                        try {
                            if (printerStatus && finalBitmap != null) {
                                val WIDTH = 385 //58mm
                                val WIDTH_80 = 543 //80mm
                                val widthOfPaper = if (paperSize != 3) WIDTH else WIDTH_80
                                val scaleHeight: Int = (finalBitmap!!.height / (finalBitmap!!.width / widthOfPaper.toFloat())).toInt()
                                finalBitmap = Bitmap.createScaledBitmap(finalBitmap!!, widthOfPaper, scaleHeight, false)
                                finalBitmap = trimBitmap(finalBitmap!!)
                                genericUsbPrinter.printBitmap(finalBitmap!!, getCutPaperMode, paperFeedLength)
                                resultObject.put("printStatus", "Completed")
                                // Here the drawer opens only after a successful print, unlike the
                                // p-usb branch, which opens it regardless of the print result.
                                genericUsbPrinter.openCashDrawer(getCashBoxMode)
                            } else {
                                resultObject.put("printStatus", "Failed")
                            }
                            genericUsbPrinter.closeConnection()
                            // Waits one second after closing before the result is reported, which
                            // also delays the start of the next queued job.
                            Thread.sleep(1000)
                            resultObject.put("details", "USB Printer")
                            postProcess(context, id, resultObject)
                        } catch (err: Exception) {
                            err.printStackTrace()
                            genericUsbPrinter.closeConnection()
                            resultObject.put("details", "USB Printer")
                            resultObject.put("printStatus", "Failed")
                            postProcess(context, id, resultObject)
                            err.message
                        }
                    }.start()
                }
                "p-bluetooth" -> {
                    // Runs on the calling thread. The printer is reopened when it has no input
                    // stream, and again when the connection check fails.
                    val bluetoothPrinter = BluetoothPrinter(context)
                    val resultObject = JSONObject()
                    resultObject.put("id", id)
                    var printerStatus = false
                    try {
                        if (bluetoothPrinter.inputStream == null) {
                            bluetoothPrinter.findBluetoothDevice()
                            bluetoothPrinter.openBluetoothPrinter()
                        }
                        // The reported status is the value read before the second reconnect
                        // attempt, so a reconnect there does not change this job's result.
                        printerStatus = bluetoothPrinter.isConnected()
                        if (!printerStatus) {
                            bluetoothPrinter.findBluetoothDevice()
                            bluetoothPrinter.openBluetoothPrinter()
                        }
                        resultObject.put("status", printerStatus)
                        val deviceDetails = bluetoothPrinter.getPrinterDetails()
                        if (deviceDetails != null) {
                            resultObject.put("details", deviceDetails)
                        }
                        if (printerStatus && finalBitmap != null) {
                            val WIDTH = 385 //58mm
                            val WIDTH_80 = 543 //80mm
                            val widthOfPaper = if (paperSize != 3) WIDTH else WIDTH_80
                            val scaleHeight: Int = (finalBitmap!!.height / (finalBitmap!!.width / widthOfPaper.toFloat())).toInt()
                            finalBitmap = Bitmap.createScaledBitmap(finalBitmap!!, widthOfPaper, scaleHeight, false)
                            finalBitmap = trimBitmap(finalBitmap!!)
                            bluetoothPrinter.printBitmap(finalBitmap!!, paperFeedLength)
                            resultObject.put("printStatus", "Completed")
                        } else {
                            resultObject.put("printStatus", "Failed")
                        }
                    } catch (err: Exception) {
                        err.printStackTrace()
                        resultObject.put("printStatus", "Failed")
                    }
                    // Handler() binds to the calling thread's Looper, so this branch must be
                    // called from a thread that has one. The result is reported three seconds
                    // later.
                    Handler().postDelayed(Runnable {
                        postProcess(context, id, resultObject)
                    }, 3000)
                }
                else -> {
                }
            }
        }

        /**
         * Expects data to hold a boolean "status" and a string "printStatus". getBoolean and
         * getString throw a JSONException when a key is missing. id selects the PrinterQueue
         * record to update.
         */
        fun postProcess(context: Context, id: Long, data: JSONObject) {
            val printerStatus = data.getBoolean("status")
            SupportUtils.updatePrinterStatus(context, printerStatus)
            val printStatus = data.getString("printStatus")
            // A Realm instance is opened on whichever thread calls this method and is closed at
            // the end.
            val realm = Realm.getDefaultInstance()
            val printerQueue = realm.where(PrinterQueue::class.java)
                .equalTo("id", id).findFirst()
            Log.e("printerQueue", (printerQueue != null).toString())
            if (printerQueue != null) {
                Log.e("printerQueue", "${printerQueue.id} ${printStatus} ${printerQueue.retry_count}")
                // A completed job is removed from the queue. A failure, or a lost printer status,
                // either removes the record or counts a retry.
                if (printStatus == "Completed") {
                    realm.beginTransaction()
                    printerQueue.deleteFromRealm()
                    realm.commitTransaction()
                } else if (printStatus == "Failed" || !printerStatus) {
                    // Example: a record with retry_count 2 that fails again is saved with 3, and
                    // the next failure deletes it. A null retry_count throws here.
                    if (printerQueue.retry_count!! >= 3) {
                        realm.beginTransaction()
                        printerQueue.deleteFromRealm()
                        realm.commitTransaction()
                    } else {
                        realm.beginTransaction()
                        printerQueue.retry_count = printerQueue.retry_count!! + 1
                        realm.commitTransaction()
                    }
                }
                // Called whenever the record exists, whatever the outcome, so the queue keeps
                // running until no record is found for an id.
                PrinterUtils.processPrintQueue(context)
            } else {
                // A missing record ends the chain by clearing the printing flag instead of
                // processing the queue.
                SupportUtils.clearPrintingFlag(context)
            }
            realm.close()
        }

        /**
         * Probes the configured printer and stores whether it is reachable. An empty type only
         * shows a toast.
         */
        fun initializeConnection(context: Context, type: String, deviceName: String) {
            if (type.isNotEmpty()) {
                when (type) {
                    "p-usb" -> {
                        val usbPrinter = UsbPrinter()
                        usbPrinter.context = context
                        usbPrinter.createConn()
                        val usbPrinterStatus = usbPrinter.checkConn(context)
                        SupportUtils.updatePrinterStatus(context, usbPrinterStatus)
                        usbPrinter.closeConnection(context)
                        return
                    }
                    "wifi" -> {
                        // Wifi is marked reachable without contacting the printer.
                        SupportUtils.updatePrinterStatus(context, true)
                        return
                    }
                    "rk3288" -> {
                        // The instance is created and dropped, and the status is set to true
                        // without a connection check.
                        RK3288()
                        SupportUtils.updatePrinterStatus(context, true)
                        return
                    }
                    "bluetooth" -> {
                        val bluetoothPrinter: GenericBluetoothPrinter = GenericBluetoothPrinter.init(deviceName)
                        // Disconnecting first makes findBluetoothDevice start from a clean state.
                        bluetoothPrinter.disconnect()
                        val printerStatus: Boolean = bluetoothPrinter.findBluetoothDevice(context)
                        SupportUtils.updatePrinterStatus(context, printerStatus)
                        return
                    }
                    "usb" -> {
                        val genericUsbPrinter = GenericUsbPrinter()
                        genericUsbPrinter.context = context
                        genericUsbPrinter.createConn(deviceName)
                        val printerStatus = genericUsbPrinter.checkConn()
                        SupportUtils.updatePrinterStatus(context, printerStatus)
                        genericUsbPrinter.closeConnection()
                        return
                    }
                    "p-bluetooth" -> {
                        // This probe connects and then disconnects, so later print jobs must open
                        // their own connection.
                        val bluetoothPrinter = BluetoothPrinter(context)
                        bluetoothPrinter.disconnect()
                        bluetoothPrinter.findBluetoothDevice()
                        bluetoothPrinter.openBluetoothPrinter()
                        val printerStatus = bluetoothPrinter.isConnected()
                        SupportUtils.updatePrinterStatus(context, printerStatus)
                        bluetoothPrinter.disconnect()
                        return
                    }
                    "mSwipe", "w9110", "a920" -> {
                        // These types are marked ready with no probe and no call to PrinterUtils.
                        SupportUtils.updatePrinterStatus(context, true)
                        return
                    }
                    // these are set up by PrinterUtils below
                    "sunmi" -> {
                    }
                    "feitian" -> {
                    }
                    "imin" -> {
                    }
                    else -> return
                }
                // Only "sunmi", "feitian" and "imin" reach this call. Every other matched type
                // returns earlier, and unmatched types return through the else branch.
                PrinterUtils.initializePrinter(context)
            } else {
                Toast.makeText(context, context.getString(R.string.no_printer_configured), Toast.LENGTH_SHORT).show()
            }
        }

        /**
         * Maps the stored printer type to its display string resource. An unknown type gives an
         * empty string.
         */
        fun getPrinters(context: Context): String {
            return when (SupportUtils.getPrinterType(context)) {
                "feitian" -> context.getString(R.string.feitian_printer)
                "rk3288" -> context.getString(R.string.rk3288_printer)
                "imin" -> context.getString(R.string.imin_printer)
                "sunmi" -> context.getString(R.string.sunmi_printer)
                "bluetooth" -> context.getString(R.string.bluetooth)
                "usb" -> context.getString(R.string.usb)
                "wifi" -> context.getString(R.string.wifi)
                "p-bluetooth" -> context.getString(R.string.pegasus_bluetooth)
                "p-usb" -> context.getString(R.string.pegasus_usb)
                else -> ""
            }
        }

        /**
         * The printer type comes from stored settings, not from a parameter. deviceName is used
         * only by the usb and wifi branches. rk3288 and unlisted types do nothing.
         */
        fun openCashBox(context: Context, deviceName: String) {
            val printerType = SupportUtils.getPrinterType(context)
            when (printerType) {
                "rk3288" -> {

                }
                "p-usb" -> {
                    val usbPrinter = UsbPrinter()
                    usbPrinter.context = context
                    usbPrinter.createConn()
                    val usbPrinterStatus = usbPrinter.checkConn(context)
                    SupportUtils.updatePrinterStatus(context, usbPrinterStatus)
                    // The drawer command is sent even when checkConn reported no connection.
                    usbPrinter.openCashDrawer()
                    usbPrinter.closeConnection(context)
                }
                "sunmi" -> {
                    PrinterUtils.openCashBox()
                }
                "usb" -> {
                    val genericUsbPrinter = GenericUsbPrinter()
                    genericUsbPrinter.context = context
                    genericUsbPrinter.createConn(deviceName)
                    val printerStatus = genericUsbPrinter.checkConn()
                    SupportUtils.updatePrinterStatus(context, printerStatus)
                    genericUsbPrinter.openCashDrawer(true)
                    genericUsbPrinter.closeConnection()
                }
                "wifi" -> {
                    val wifiPrinter = WifiPrinter(context)
                    val resultObject = JSONObject()
                    resultObject.put("status", true)
                    if (deviceName.isNotEmpty()) {
                        // Both callbacks are empty, so the outcome of the wifi drawer command is
                        // neither recorded nor reported.
                        wifiPrinter.openCashDrawer(
                            deviceName,
                            object : WifiPrinterInterface {
                                override fun completed() {

                                }

                                override fun failed() {

                                }
                            })

                    }
                }
            }
        }

        /**
         * Crops to the bounding box of pixels that are not fully transparent (ARGB 0). The first-X
         * and first-Y scans use -1 as their "not found" value. A fully transparent bitmap leaves
         * smallX at -1 and is returned as it is.
         */
        fun trimBitmap(bmp: Bitmap): Bitmap? {
            // Each of the four scans walks the bitmap with getPixel. The work grows with the area
            // scanned before each bound is found.
            val imgHeight = bmp.height
            val imgWidth = bmp.width
            var smallX = -1
            var largeX = 0
            var smallY = -1
            var largeY = 0
            var i: Int
            var j: Int

            // ------------ find firt X pixel data -------------------
            i = 0
            // The scan stops at the first column whose bound has been found.
            while (i < imgWidth && smallX == -1) {
                j = 0
                while (j < imgHeight) {
                    // The whole ARGB value is compared with 0, so an opaque white pixel counts as
                    // content. Only transparent margins are removed, not white ones.
                    if (bmp.getPixel(i, j) != Color.TRANSPARENT) {
                        smallX = i
                        break
                    }
                    j++
                }
                i++
            }
            if (smallX == -1) return bmp

            // ------------ find last X pixel data -------------------
            i = imgWidth - 1
            // Scans columns from the right and uses 0 as its "not found" value. At least one
            // non-transparent pixel exists at this point, since smallX was found.
            while (i >= 0 && largeX == 0) {
                j = 0
                while (j < imgHeight) {
                    if (bmp.getPixel(i, j) != Color.TRANSPARENT) {
                        largeX = i
                        break
                    }
                    j++
                }
                i--
            }

            // ------------ find first Y pixel data -------------------
            j = 0
            // The row scans mirror the column scans, walking top-down here. A non-transparent
            // pixel is known to exist, so smallY is always set.
            while (j < imgHeight && smallY == -1) {
                i = 0
                while (i < imgWidth) {
                    if (bmp.getPixel(i, j) != Color.TRANSPARENT) {
                        smallY = j
                        break
                    }
                    i++
                }
                j++
            }

            // ------------ find last Y pixel data -------------------
            j = imgHeight - 1
            // Scans rows from the bottom and, like the last-X scan, uses 0 as its "not found"
            // value.
            while (j >= 0 && largeY == 0) {
                i = 0
                while (i < imgWidth) {
                    if (bmp.getPixel(i, j) != Color.TRANSPARENT) {
                        largeY = j
                        break
                    }
                    i++
                }
                j--
            }
            // Width and height span the found bounds inclusively. For example, bounds x
            // 10..300 and y 5..400 give a 291x396 bitmap starting at (10, 5).
            return Bitmap.createBitmap(bmp, smallX, smallY, largeX - smallX + 1, largeY - smallY + 1)
        }
    }
}
