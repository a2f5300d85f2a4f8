/*
 * Drives a USB receipt printer through Android's UsbManager. It picks a device, opens a bulk OUT
 * endpoint, and writes raw byte commands, raster slices of a bitmap and cash drawer kicks to it.
 * The context field must be set before createConn or listUSB runs. createConn chooses mDevice;
 * checkConn then opens connection, stores mEndpointBulkOut and claims the interface, and only
 * after that do printData, printBitmap and openCashDrawer reach the printer. closeConnection
 * clears the connection, manager and device, so createConn has to run again before the next job.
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
import android.os.Parcelable
import android.util.Log

import com.torvatra.pos.R

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class GenericUsbPrinter {
    private val ACTION_USB_PERMISSION: String = "com.posbytz.printerlibrary.USB_PERMISSION"
    /**
     * Built by createConn or listUSB and passed to requestPermission by the attach receiver and by
     * checkConn.
     */
    var mPermissionIntent: PendingIntent? = null
    var mUsbManager: UsbManager? = null
    /**
     * Stays null until checkConn succeeds; while it is null, every write through printData does
     * nothing.
     */
    var connection: UsbDeviceConnection? = null
    lateinit var context: Context
    /**
     * Set by connectDevice, replaced with interface 0 by checkConn, and released by
     * closeConnection.
     */
    var intf: UsbInterface? = null
    var mDevice: UsbDevice? = null
    var mEndpointBulkOut: UsbEndpoint? = null
    var TAG: String = "USB"
    var printflag: Boolean? = false
    val SET_LINE_SPACE_24 = byteArrayOf(0x1B, 0x33, 24)
    val SET_LINE_SPACE_30 = byteArrayOf(0x1B, 0x33, 30)
    var CD_KICK_2 = byteArrayOf(0x1B, 0x70, 0x00, 0x19, 0xFA.toByte()) // Kick Command ESC/POS for cash drawer 2
    var CD_KICK_5 = byteArrayOf(0x1B, 0x70, 0x01, 0x19, 0xFA.toByte()) // Kick Command ESC/POS for cash drawer 5
    var CD_KICK = byteArrayOf(0x1B, 0x07, 11, 55, 0x07) // Kick Command ESC/POS
    var FEED_LINE = byteArrayOf(0x0A)//Print and feed line
    val cutpaper = byteArrayOf(0x1D, 0x56, 0x42, 0x00)
    val INIT_PRINTER = byteArrayOf(27, 64)

    fun createConn(deviceName: String) {
        /**
         * Receiver that requests permission for newly attached USB devices
         */
        val mUsbReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val action = intent.action
                val device = intent.getParcelableExtra<Parcelable>(UsbManager.EXTRA_DEVICE) as UsbDevice
                try {
                    if (ACTION_USB_PERMISSION == action) {
                        synchronized(this) {
                            intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)
                        }
                    }
                    if (UsbManager.ACTION_USB_DEVICE_DETACHED == action) {
                        synchronized(this) {
                        }
                    }

                    if (UsbManager.ACTION_USB_DEVICE_ATTACHED == action) {
                        synchronized(this) {
                            if (mUsbManager != null) {
                                mUsbManager!!.requestPermission(device, mPermissionIntent)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.message
                }

            }
        }
        mUsbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager?
        mPermissionIntent = PendingIntent.getBroadcast(context, 0, Intent("com.posbytz.universalprinter.USB_PERMISSION"), 0)
        val filter = IntentFilter("com.posbytz.universalprinter.USB_PERMISSION")
        context.registerReceiver(mUsbReceiver, filter)
        // A missing manager or device list ends createConn with a NullPointerException.
        var mDeviceList = mUsbManager?.deviceList
        mDeviceList ?: throw NullPointerException()
        val deviceIterator = mDeviceList?.values?.iterator()
        deviceIterator ?: throw NullPointerException()
        while (deviceIterator.hasNext()) {
            val device = deviceIterator.next()
            // For "usb", "p-usb" or the R.string.usb text, the first device the map yields is
            // taken; any other name must equal the device path reported by UsbDevice.deviceName.
            if (deviceName == context.getString(R.string.usb) || deviceName == "usb" || deviceName == "p-usb" || device.deviceName == deviceName) {
                mDevice = device
                break
            }
        }
        // With no match, every device is scanned for a printer-class interface; the Boolean result
        // is discarded, and only the intf and mDevice that connectDevice sets remain.
        if (mDevice == null) connectDevice()

    }

    @Throws(JSONException::class)
    fun listUSB(): JSONArray {
        /**
         * Receiver that requests permission for newly attached USB devices
         */
        val mUsbReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val action = intent.action
                val device = intent.getParcelableExtra<Parcelable>(UsbManager.EXTRA_DEVICE) as UsbDevice
                try {
                    if (ACTION_USB_PERMISSION == action) {
                        synchronized(this) {
                            intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)
                        }
                    }
                    if (UsbManager.ACTION_USB_DEVICE_DETACHED == action) {
                        synchronized(this) {
                        }
                    }

                    if (UsbManager.ACTION_USB_DEVICE_ATTACHED == action) {
                        synchronized(this) {
                            if (mUsbManager != null) {
                                mUsbManager!!.requestPermission(device, mPermissionIntent)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.message
                }

            }
        }
        val response = JSONArray()

        mUsbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager?
        mPermissionIntent = PendingIntent.getBroadcast(context, 0, Intent("com.posbytz.universalprinter.USB_PERMISSION"), 0)
        val filter = IntentFilter("com.posbytz.universalprinter.USB_PERMISSION")
        context.registerReceiver(mUsbReceiver, filter)
        var mDeviceList = mUsbManager?.deviceList
        mDeviceList ?: throw NullPointerException()
        val deviceIterator = mDeviceList?.values?.iterator()
        deviceIterator ?: throw NullPointerException()
        while (deviceIterator.hasNext()) {
            val device = deviceIterator.next()

            Log.e("-------", device.manufacturerName.toString())
            // Each attached device becomes one object holding its path as "name", its serial
            // number as "mac" and the fixed interface "usb".
            val singleObj = JSONObject()
            singleObj.put("name", device.deviceName)
            singleObj.put("mac", device.serialNumber)
            singleObj.put("interface", "usb")
            response.put(singleObj)
        }

        // This also clears mUsbManager and mDevice, so createConn must run before checkConn can
        // succeed again.
        closeConnection()
        return response
    }

    /**
     * Stops at the first printer-class interface on any device and returns true only if that
     * device already has permission; otherwise it requests permission and returns false. intf and
     * mDevice keep the match even when false is returned.
     */
    private fun connectDevice(): Boolean {
        val deviceList = mUsbManager?.deviceList ?: throw NullPointerException()
        val devicesIterator = deviceList.entries.iterator()
        var device: UsbDevice?
        while (devicesIterator.hasNext()) {
            device = devicesIterator.next().value
            var i = 0
            val interfaceCount = device.interfaceCount
            while (i < interfaceCount) {
                val intf = device.getInterface(i)
                if (intf.interfaceClass == UsbConstants.USB_CLASS_PRINTER) {
                    this.intf = device.getInterface(i)
                    mDevice = device
                    //Request permission for the usb device
                    if (mUsbManager?.hasPermission(mDevice) ?: throw NullPointerException()) {
                        return true
                    } else {
                        mUsbManager?.requestPermission(mDevice, null) ?: throw NullPointerException()
                        return false
                    }
                }
                i++
            }
        }
        return false

    }

    /**
     * Returns true once a bulk OUT endpoint is found, the device is opened and the interface is
     * claimed. Any exception is printed and turns into false, including the NullPointerException
     * raised when createConn has not set mUsbManager.
     */
    fun checkConn(): Boolean {
        try {
            val checkPermission = mUsbManager?.hasPermission(mDevice)
            checkPermission ?: throw NullPointerException()
            if (checkPermission) {// to check for USB Permission
                // Only interface 0 is examined, whatever interface connectDevice chose.
                intf = mDevice?.getInterface(0)
                val intfCount = intf?.endpointCount
                intfCount ?: throw NullPointerException()
                for (i in 0..intfCount - 1) {
                    val ep = intf?.getEndpoint(i)
                    ep ?: throw NullPointerException()
                    // The first bulk endpoint pointing from host to device is used; if interface 0
                    // has none, the loop ends and false is returned.
                    if (ep != null && ep.type == UsbConstants.USB_ENDPOINT_XFER_BULK && ep.direction == UsbConstants.USB_DIR_OUT) {
                        mEndpointBulkOut = ep
                        connection = mUsbManager?.openDevice(mDevice)
                        connection ?: throw NullPointerException()
                        if (connection != null) {
                            // With force set to true, the interface is claimed even if a kernel
                            // driver currently holds it.
                            connection?.claimInterface(intf, true)
                            return true
                        } else {
                            return false
                        }
                    }
                }
                return false
            } else {
                // Without permission a request is posted and false is returned; the caller has to
                // call checkConn again after the user grants it.
                mUsbManager?.requestPermission(mDevice, mPermissionIntent)
                return false
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return false
    }

    fun printData(data: ByteArray) {
        // Sends the whole array in one bulk transfer with a 500 ms timeout.
        connection?.bulkTransfer(mEndpointBulkOut, data, data.size, 500)
    }

    /* Closes the connection once the job is completed */
    fun closeConnection() {
        connection?.releaseInterface(intf)
        connection?.close()
        connection = null
        // With the manager and device cleared, checkConn fails until createConn runs again.
        mUsbManager = null
        mDevice = null
        mEndpointBulkOut = null
        printflag = false
    }

    /**
     * Does nothing when the flag is false; each fallback kick runs only if the printData call
     * before it throws.
     */
    fun openCashDrawer(openCashDrawer: Boolean) {
        if (openCashDrawer) {
            try {
            printData(CD_KICK_2)
        } catch (ex: Exception) {
            try {
                printData(CD_KICK_5)
            } catch (ex: Exception) {
                printData(CD_KICK)
            }

            }

        }
    }


    /**
     * Prints bm from top to bottom in 150-row slices, then feeds lineFeed lines and cuts if asked.
     * An exception skips the remaining slices as well as the feed and the cut, and is only
     * printed.
     */
    fun printBitmap(bm: Bitmap, cutPaper: Boolean, lineFeed: Int) {
        Thread(Runnable {
            // These are the same bytes as INIT_PRINTER, sent before the line spacing so the
            // spacing setting is not reset afterwards.
            printData(byteArrayOf(0x1B, 0x40))
            printData(SET_LINE_SPACE_24)
            printData(SET_LINE_SPACE_24)
            try {
                var mBitmap: Bitmap

                val k = 150
                val c = bm.height / k
                val yf = bm.height
                var yi = 0
                var h: Int
                if (c >= 0) {
                    // For a height of 400, c is 2 and the slices start at 0, 150 and 300 with
                    // heights 150, 150 and 100. For a height of 300, the third pass computes h as
                    // 0 and breaks.
                    for (i in 0..c) {
                        yi = i * k
                        h = k
                        if ((i + 1) * k > yf) {
                            h = yf - i * k
                        }
                        // Nothing left to print when the height is a multiple of the slice size
                        if (h <= 0) {
                            break
                        }
                        mBitmap = Bitmap.createBitmap(bm, 0, yi, bm.width, h)
                        /* Parse the image */
                        val data = Utils.decodeBitmap(mBitmap)
                        /* Draw the image */

                        connection?.bulkTransfer(mEndpointBulkOut, data, data.size, 500)
                        // Every slice is followed by a one-second pause, so a 400-row image adds
                        // three seconds.
                        Thread.sleep(1000)
                    }
                }
                // lineFeed is narrowed to a single byte, so values above 255 wrap around; for
                // example, 300 becomes 44.
                val feed = byteArrayOf(0x1B, 0x64, lineFeed.toByte())
                printData(feed)
                if (cutPaper) {
                    printData(cutpaper)
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }).run()
    }

}
