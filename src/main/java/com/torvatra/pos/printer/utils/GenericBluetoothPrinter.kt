/*
 * Connects to a paired Bluetooth printer and streams raw byte commands and sliced bitmaps to it.
 * All connection state lives in the object's fields. init stores the wanted device name.
 * findBluetoothDevice resolves that name to a bonded device, opens an RFCOMM socket through
 * getSocket and keeps its streams. printData and printBitmap then write to the kept output stream
 * until disconnect closes and clears them. The expected order is init, then findBluetoothDevice,
 * then printing, with isConnected reporting whether a stream is held; listBluetoothDevices only
 * reports bonded devices as JSON and touches no shared state.
 */
package com.torvatra.pos.printer.utils

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import android.widget.Toast

import com.torvatra.pos.R
import com.torvatra.pos.realmModels.LocalStorage

import io.realm.Realm

import java.io.InputStream
import java.io.OutputStream
import java.nio.ByteBuffer
import java.util.UUID

import org.json.JSONArray
import org.json.JSONObject

object GenericBluetoothPrinter {
    var bluetoothAdapter: BluetoothAdapter? = null
    /**
     * Non-null after a successful connect; findBluetoothDevice skips all lookup while it is set,
     * so the existing socket is reused until disconnect clears it.
     */
    var bluetoothSocket: BluetoothSocket? = null
    var bluetoothdevice: BluetoothDevice? = null
    var outputStream: OutputStream? = null
    var inputStream: InputStream? = null
    var genericBluetoothPrinter: GenericBluetoothPrinter? = null
    private const val TAG = "GenericBluetoothPrinter"
    /**
     * Set by init and read by findBluetoothDevice to pick which bonded device to connect to; the
     * generic names checked there defer to the stored setting instead.
     */
    var bluetoothDeviceName: String? = null

    val SET_LINE_SPACE_24 = byteArrayOf(0x1B, '3'.code.toByte(), 0x18)

    val SET_LINE_SPACE_30 = byteArrayOf(0x1B, '3'.code.toByte(), 0x1E)

    /**
     * Returns the object itself, since the cached field only ever points at this same singleton;
     * the real effect is replacing bluetoothDeviceName, which matters only on the next connect
     * made while no socket is held.
     */
    fun init(name: String): GenericBluetoothPrinter {
        if (genericBluetoothPrinter == null) {
            genericBluetoothPrinter = GenericBluetoothPrinter
        }

        bluetoothDeviceName = name

        return genericBluetoothPrinter as GenericBluetoothPrinter
    }

    @SuppressLint("MissingPermission")
    fun findBluetoothDevice(context: Context): Boolean {

        if (bluetoothSocket == null) {
            try {
                bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
                if (bluetoothAdapter == null) {
                    Toast.makeText(
                        context,
                        context.getString(R.string.no_bluetooth_found),
                        Toast.LENGTH_SHORT
                    ).show()

                    return false
                } else {
                    if (!bluetoothAdapter!!.isEnabled) {
                        Toast.makeText(
                            context,
                            context.getString(R.string.no_bluetooth_detected),
                            Toast.LENGTH_SHORT
                        ).show()

                        return false
                    } else {
                        val pairedDevices: Collection<BluetoothDevice>?

                        // A generic "bluetooth" name means the device stored in local settings, or any paired one
                        if (bluetoothDeviceName == context.getString(R.string.bluetooth) || bluetoothDeviceName == "bluetooth" || bluetoothDeviceName == "p-bluetooth") {
                            val realm = Realm.getDefaultInstance()
                            val btDevice = realm.where(LocalStorage::class.java)
                                .equalTo("key", "selectedBluetoothPrintingDevice")
                                .findFirst()

                            // A missing or blank setting falls back to every bonded device, so
                            // whichever comes first in the set's iteration order is used.
                            val deviceName = btDevice?.value ?: ""
                            realm.close()

                            if (deviceName.isNotBlank()) {
                                pairedDevices = bluetoothAdapter?.bondedDevices?.filter { it.name == deviceName }
                            } else {
                                pairedDevices = bluetoothAdapter?.bondedDevices
                            }
                        } else {
                            pairedDevices = bluetoothAdapter?.bondedDevices?.filter { it.name == bluetoothDeviceName }
                        }

                        // bondedDevices can be null; the !! then throws and the catch below turns
                        // that into a false result without a toast.
                        if (pairedDevices!!.isNotEmpty()) {
                            bluetoothdevice = pairedDevices.first()

                            // getSocket rethrows a failed connect, which also lands in the catch,
                            // leaving bluetoothdevice set but the socket and streams null.
                            bluetoothSocket = getSocket()

                            outputStream = bluetoothSocket?.outputStream

                            inputStream = bluetoothSocket?.inputStream

                        } else {
                            Toast.makeText(
                                context,
                                context.getString(R.string.no_paired_printers),
                                Toast.LENGTH_SHORT
                            )
                                .show()

                            return false
                        }

                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()

                return false
            }
        }

        return true
    }

    @SuppressLint("MissingPermission")
    fun listBluetoothDevices(): JSONArray {
        val jsonArray = JSONArray()

        val defaultAdapter = BluetoothAdapter.getDefaultAdapter()
        val pairedDevices: Set<BluetoothDevice>?

        pairedDevices = defaultAdapter?.bondedDevices

        val btDevices: List<BluetoothDevice>? = if (defaultAdapter != null && pairedDevices != null) {
            // Leaves the device with this fixed address out of the returned list.
            pairedDevices.filter { it.address != "00:11:22:33:44:55" }
        } else {
            null
        }

        btDevices?.forEach {
            val json = JSONObject()
            json.put("name", it.name)
            json.put("mac", it.address)
            json.put("interface", "bluetooth")
            jsonArray.put(json)
        }

        return jsonArray
    }

    @SuppressLint("MissingPermission")
    private fun getSocket(): BluetoothSocket? {
        val mUuid = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb")
        var socket: BluetoothSocket?= null

        // Connects to the printer's serial-port service.
        socket = bluetoothdevice?.createRfcommSocketToServiceRecord(mUuid)

        try {
            socket?.connect()
        } catch (e: Exception) {
            try {
                socket?.close()
            } catch (ignored: Exception) {
            }
            throw e
        }

        return socket
    }

    fun isConnected(): Boolean {
        // Reflects only whether a stream is held, not whether the link is still up.
        return (outputStream != null)
    }

    fun getPrinterDetails(): BluetoothDevice? {
        return bluetoothdevice
    }

    fun disconnect() {
        Log.e("disconnect", "------------->disconnect")
        // Streams close before the socket; if any close throws, the remaining fields keep their
        // old values, so isConnected can stay true.
        try {
            outputStream?.close()
            outputStream = null
            inputStream?.close()
            inputStream = null

            bluetoothSocket?.close()
            bluetoothSocket = null
        } catch (e: Exception) {
            e.message
        }
    }

    var CTL_LF = byteArrayOf(0x0A)

    fun printData(data: ByteArray) {
        // Does nothing when not connected; a write failure propagates to the caller.
        outputStream?.write(data)
    }

    fun printBitmap(bm: Bitmap, lineFeed: Int) {
        var sendingMessage = byteArrayOf(27, 64)
        printData(sendingMessage)

        sendingMessage = SET_LINE_SPACE_24
        printData(sendingMessage)

        sendingMessage = SET_LINE_SPACE_24
        printData(sendingMessage)

        val height = bm.height
        val mode = 255

        // Slices the image into strips of at most 255 rows. For height 600, itimes is 2 and strips
        // start at 0, 255 and 510 with heights 255, 255 and 90. The loop runs to itimes inclusive
        // and breaks once start reaches height, so for height 510 the third pass stops, and for
        // height 100 only one strip of 100 rows is sent.
        val itimes = if (height > mode) {
            height / mode
        } else {
            1
        }

        for (i in 0..itimes) {
            val start = mode * i
            if (start >= height) {
                break
            }
            val temp = (i + 1) * mode
            
            // end is the strip height passed to createBitmap, not an end row.
            val end = if (temp > height) {
                height - start
            } else {
                mode
            }

            val bitmap = Bitmap.createBitmap(bm, 0, start, bm.width, end)
            sendingMessage = Utils.decodeBitmap(bitmap)
            printData(sendingMessage)
        }

        // toByte keeps only the low 8 bits, so a lineFeed of 300 is sent as 44.
        sendingMessage = byteArrayOf(27, 'd'.code.toByte(), lineFeed.toByte())
        printData(sendingMessage)
    }

    fun joinByteArray(byte1: ByteArray, byte2: ByteArray): ByteArray {
        // Allocates exactly the combined size, for example 3 and 2 bytes give 5, with byte1's
        // bytes first.
        return ByteBuffer.allocate(byte1.size + byte2.size).put(byte1).put(byte2).array()
    }
}
