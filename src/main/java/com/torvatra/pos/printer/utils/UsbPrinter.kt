/*
 * Finds a USB printer, gets permission for it, opens its bulk OUT endpoint and writes raw command
 * bytes and bitmap bands to it. Callers must set context, then call createConn to register the
 * permission receiver and choose mDevice, then checkConn to open the connection. After that,
 * printData, printBitmap and openCashDrawer can write to the printer, and closeConnection releases
 * everything. These methods share state through the mutable fields mUsbManager, mDevice,
 * connection and mEndpointBulkOut.
 */
package com.torvatra.pos.printer.utils

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbManager
import android.os.Build
import android.os.Parcelable
import android.util.Log

class UsbPrinter {


    /**
     * Must be assigned before createConn, which uses it for the USB service, the PendingIntent and
     * receiver registration; reading it unset throws.
     */
    lateinit var context: Context
    var mPermissionIntent: PendingIntent? = null
    var printflag: Boolean? = false
    var TAG: String = "USB"
    var mEndpointBulkOut: UsbEndpoint? = null
    var connection: UsbDeviceConnection? = null
    var intf: UsbInterface? = null
    var mDevice: UsbDevice? = null
    var mUsbManager: UsbManager? = null
    private var registeredReceiver: BroadcastReceiver? = null
    private val ACTION_USB_PERMISSION = "com.posbytz.printerlibrary.USB_PERMISSION"
    val SET_LINE_SPACE_24 = byteArrayOf(27, 51, 24)
    val SET_LINE_SPACE_30 = byteArrayOf(27, 51, 30)
    val ESC_CHAR = 27.toChar()
    var CD_KICK_2 = byteArrayOf(27, 112, 0, 25, 250.toByte()) // FOR CD KICK2

    var CD_KICK_5 = byteArrayOf(27, 112, 1, 25, 250.toByte()) //for CD KICK5

    var CD_KICK = byteArrayOf(27, 7, 11, 55, 7)

    var FEED_LINE = byteArrayOf(10)

    val cutpaper = byteArrayOf(29, 86, 66, 0)
    val INIT_PRINTER = byteArrayOf(ESC_CHAR.toByte(), 64)


    /**
     * Sets up permission handling and picks mDevice but opens nothing; checkConn must follow
     * before any printing.
     */
    fun createConn() {
        val mUsbReceiver = object : BroadcastReceiver() {


            override fun onReceive(context: Context, intent: Intent) {
                val action = intent.action
                val device = intent.getParcelableExtra<Parcelable>(UsbManager.EXTRA_DEVICE) as UsbDevice


                try {


                    if (ACTION_USB_PERMISSION == action) {
                        synchronized(this) {
                            if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {

                            }
                        }
                    }
                    if (UsbManager.ACTION_USB_DEVICE_DETACHED == action) {
                        synchronized(this) {
                        }
                    }
                    if (UsbManager.ACTION_USB_DEVICE_ATTACHED == action) {
                        synchronized(this) {
                            // Asks permission for the device just attached, using the
                            // PendingIntent built below, so this branch relies on createConn
                            // having set mUsbManager.
                            mUsbManager?.requestPermission(device, mPermissionIntent)
                        }
                    }

                } catch (e: Exception) {
                    val msg = e.message
                }
            }
        }

        // From Android 12 a PendingIntent must state its mutability; it is mutable there so the
        // system can add the device and grant extras to the broadcast.
        this.mUsbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager?
        this.mPermissionIntent = PendingIntent.getBroadcast(
            context,
            0,
            Intent("com.posbytz.universalprinter.USB_PERMISSION").setPackage(context.packageName),
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0
        )

        val filter = IntentFilter("com.posbytz.universalprinter.USB_PERMISSION")
        // Unregistering the previous receiver first keeps repeated createConn calls from stacking
        // receivers on the same context.
        registeredReceiver?.let { context.unregisterReceiver(it) }
        context.registerReceiver(mUsbReceiver, filter)
        registeredReceiver = mUsbReceiver



        // Picks the first device that looks like a printer, otherwise the last one listed
        val deviceList = mUsbManager!!.deviceList
        val deviceIterator = deviceList.values.iterator()
        while (deviceIterator.hasNext()) {
            val device = deviceIterator.next()
            var printer = false
            if (device.manufacturerName != null) {
                if (device.manufacturerName!!.contains("EPSON")) {
                    printer = true
                }
            }
            // The manufacturer test looks for "PRINTER" in capitals and the product test for
            // "printer" in lower case, both case-sensitive.
            if (device.manufacturerName != null) if (device.manufacturerName!!.contains("PRINTER") ||
                device.productName?.contains("printer") == true
            ) {
                printer = true
            }
            if (device.vendorId == 19267) {
                printer = true
            }
            // Assigned before the printer test, so when nothing matches mDevice ends as the last
            // device iterated; with no devices it keeps its previous value.
            mDevice = device
            if (printer) {

                break
            }
        }

    }


    /**
     * With permission it takes interface 0, keeps the first bulk OUT endpoint, replaces any open
     * connection and claims the interface with force, then returns true. Without permission it
     * only requests it and returns false, so the caller must call again once granted. It also
     * returns false when no bulk OUT endpoint exists or any step throws.
     */
    fun checkConn(context: Context): Boolean {
        try {
            if (mUsbManager?.hasPermission(mDevice) == true) {
                intf = mDevice?.getInterface(0)
                for (i in 0 until intf!!.endpointCount) {
                    val ep = intf!!.getEndpoint(i)
                    if (ep.type == UsbConstants.USB_ENDPOINT_XFER_BULK) {
                        if (ep.direction == UsbConstants.USB_DIR_OUT) {
                            mEndpointBulkOut = ep
                            connection?.close()
                            connection = mUsbManager?.openDevice(mDevice)!!
                            // Passing true asks Android to detach a kernel driver holding the
                            // interface.
                            connection!!.claimInterface(intf, true)
                            return true
                        }
                    }
                }
            } else {
                mUsbManager?.requestPermission(mDevice, mPermissionIntent)
            }
        } catch (e: Exception) {
            val msg = e.message
        }
        return false
    }

    /**
     * Sends the whole array in one bulk transfer with a 500 ms timeout and ignores the result;
     * does nothing while connection is null.
     */
    fun printData(data: ByteArray) {
        connection?.let {
            it.bulkTransfer(mEndpointBulkOut, data, data.size, 500)
        }
    }

    /**
     * Clears mDevice as well, so createConn must run again before checkConn; the context should be
     * the one the receiver was registered on.
     */
    fun closeConnection(context: Context) {
        Log.e("zcloseConnection", "called")
        connection?.let {
            it.close()
        }
        connection = null
        registeredReceiver?.let { context.unregisterReceiver(it) }
        registeredReceiver = null
        printflag = false
        mDevice=null
    }

    fun openCashDrawer() {
        try {
            // Each later kick command is sent only if sending the earlier one throws.
            printData(CD_KICK_2!!)
        } catch (ex: java.lang.Exception) {
            try {
                printData(CD_KICK_5!!)
            } catch (ex1: java.lang.Exception) {
                printData(CD_KICK!!)
            }
        }
    }

    fun printBitmap(bm: Bitmap, cutPaper: Boolean, lineFeed: Int) {
        printData(SET_LINE_SPACE_24)
        printData(SET_LINE_SPACE_24)
        try {
            val w = bm.height
            // For a height of 120, num is 2: bands of 50 rows start at rows 0 and 50, then
            // (2+1)*50 = 150 > 120 gives a final band of 20 rows at row 100.
            var num = w / 50
            // Sends the image in bands of 50 rows
            for (i in 0..num) {
                val length = if ((i + 1) * 50 > w) {
                    w - i * 50
                } else 50


                val receiptImage = Bitmap.createBitmap(bm, 0, i * 50, bm.width, length)
                val rasterReceipBytes: ByteArray = Utils.decodeBitmap(receiptImage)
                connection?.let {
                    it.bulkTransfer(mEndpointBulkOut, rasterReceipBytes, rasterReceipBytes.size, 500)
                }
            }
        } catch (e: Exception) {
            // A failure ends the remaining bands, but the feed and cut below are still sent.
            e.printStackTrace()
        }
        // lineFeed keeps only its low 8 bits, so 300 becomes 44.
        val feedLine = byteArrayOf(0x1B, 0x64, lineFeed.toByte())
        connection?.let {
            it.bulkTransfer(mEndpointBulkOut, feedLine, feedLine.size, 500)
        }

        if (cutPaper)
            printData(cutpaper)
    }
}
