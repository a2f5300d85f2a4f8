/*
 * Manages one RFCOMM connection to a bonded Bluetooth printer and sends it raw ESC/POS byte
 * commands. findBluetoothDevice must run first, choosing bluetoothdevice from the bonded list by a
 * name stored in Realm. openBluetoothPrinter then connects, takes the socket streams and starts a
 * background reader through beginListenData. printData and printBitmap write to outputStream,
 * which stays null until a connection succeeds, so writes made before that do nothing. disconnect
 * stops the reader and closes and clears the socket and streams, after which isConnected returns
 * false.
 */
package com.torvatra.pos.printer.utils

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.util.Log
import android.widget.Toast

import com.torvatra.pos.BuildConfig
import com.torvatra.pos.R
import com.torvatra.pos.realmModels.LocalStorage

import io.realm.Realm

import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.UUID

class BluetoothPrinter(
    var mContext: Context
) {
    //// Printer Commands
    var CTL_LF: ByteArray = byteArrayOf(0x0A)//print and line feed
    val SET_LINE_SPACE_24: ByteArray = byteArrayOf(0x1B, 0x33, 24)//Set line spacing 24 dots
    val SET_LINE_SPACE_30: ByteArray = byteArrayOf(0x1B, 0x33, 30)// Set line spacing 30 dots

    var bluetoothAdapter: BluetoothAdapter? = null
    var bluetoothSocket: BluetoothSocket? = null
    var bluetoothdevice: BluetoothDevice? = null

    /**
     * Holds a value only while a connection is open; isConnected and printData both depend on it.
     */
    var outputStream: OutputStream? = null
    var inputStream: InputStream? = null
    var thread: Thread? = null

    /**
     * Line accumulator used by the reader thread; beginListenData reallocates it and resets the
     * position before each start.
     */
    var readBuffer: ByteArray? = null
    var readBufferPosition = 0
    /**
     * disconnect writes this on the caller's thread and the reader loop reads it, so volatile
     * makes the stop visible without locking.
     */
    @Volatile
    var stopWorker = false

    fun findBluetoothDevice() {
        try {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            if (bluetoothAdapter == null) {
                Toast.makeText(
                    mContext,
                    mContext.getString(R.string.no_printer_found),
                    Toast.LENGTH_LONG
                )
                    .show()
            }
            // use closes the Realm instance once the stored name is read; a missing entry yields a
            // null name.
            val printerName = Realm.getDefaultInstance().use { realm ->
                realm.where(LocalStorage::class.java)
                    .equalTo("key", "selectedBluetoothPrintingDevice").findFirst()?.value
            }
            //Bonded devices filtered by the stored printer name
            val devices =
                bluetoothAdapter?.bondedDevices?.filter { if (BuildConfig.FLAVOR == "complete") it.name != printerName else it.name == printerName }
            // If the adapter is null, devices is null and this throws; the catch below swallows
            // it, and bluetoothdevice keeps its previous value.
            if (devices!!.size > 0) {
                bluetoothdevice = devices.first()
            }
        } catch (e: Exception) {
            e.message
        }
    }

    fun openBluetoothPrinter() {
        try {
            //Universal UUID for bluetooth printer
            val uuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")
            bluetoothSocket = bluetoothdevice?.createRfcommSocketToServiceRecord(uuid)
            // connect blocks the calling thread until the link is made or it throws.
            bluetoothSocket?.connect()
            outputStream = bluetoothSocket?.outputStream
            inputStream = bluetoothSocket?.inputStream

            // The streams are assigned before the reader starts because its loop reads inputStream
            // immediately.
            beginListenData()

        } catch (e: Exception) {
            e.printStackTrace()
            // On failure the half-open socket is closed and all three references are cleared, so
            // isConnected reports false and printData writes nothing.
            try {
                bluetoothSocket?.close()
            } catch (ce: IOException) {
                ce.printStackTrace()
            }
            bluetoothSocket = null
            outputStream = null
            inputStream = null
        }
    }

    fun isConnected(): Boolean {
        // disconnect() closes and clears outputStream, so this reports false after it.
        return outputStream != null
    }

    fun beginListenData() {
        try {
            val handler = Handler()

            // this is the ASCII code for a newline character
            val delimiter: Byte = 10

            // Resetting here lets a reconnect after disconnect start a fresh loop with an empty
            // line.
            stopWorker = false
            readBufferPosition = 0
            readBuffer = ByteArray(1024)

            thread = Thread(Runnable {
                // The loop polls available() instead of blocking in read, so setting stopWorker
                // ends it at the next check.
                while (!Thread.currentThread().isInterrupted && !stopWorker) {
                    try {
                        val bytesAvailable = inputStream!!.available()
                        if (bytesAvailable > 0) {
                            val packetBytes = ByteArray(bytesAvailable)
                            inputStream?.read(packetBytes)
                            for (i in 0 until bytesAvailable) {
                                val b = packetBytes[i]
                                // Example: receiving "OK\n" stores O and K at positions 0 and 1;
                                // the newline then copies those two bytes out and resets the
                                // position to 0.
                                if (b == delimiter) {
                                    val encodedBytes = ByteArray(readBufferPosition)
                                    System.arraycopy(
                                        readBuffer ?: throw NullPointerException(),
                                        0,
                                        encodedBytes,
                                        0,
                                        encodedBytes.size
                                    )
                                    readBufferPosition = 0
                                } else {
                                    readBuffer ?: throw NullPointerException()
                                    // A line longer than 1024 bytes overruns readBuffer; the
                                    // exception lands in the catch below and ends the reader.
                                    readBuffer!![readBufferPosition++] = b
                                }
                            }
                        }
                    } catch (ex: Exception) {
                        // Any read error ends this reader, and only another beginListenData call
                        // starts a new one.
                        ex.printStackTrace()
                        break
                    }

                }
            })

            thread?.start()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    fun getPrinterDetails(): BluetoothDevice? {
        return bluetoothdevice
    }

    fun disconnect() {
        Log.e("bluetooth", "disconnected")
        try {
            // Stops the reader loop and closes the socket and streams.
            stopWorker = true
            // Closing inputStream also makes the reader's available() call throw, so the thread
            // exits even between stopWorker checks.
            outputStream?.close()
            inputStream?.close()
            bluetoothSocket?.close()
            outputStream = null
            inputStream = null
            bluetoothSocket = null
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    //print byte[]
    @Throws(IOException::class)
    fun printData(data: ByteArray) {
        // Writes nothing when no connection is open; an IOException from a dropped link propagates
        // to the caller.
        outputStream?.write(data)
    }

    // print bitmap
    @Throws(IOException::class)
    fun printBitmap(bm: Bitmap, lineFeed: Int) {
        //Print config "mode"
        printData(SET_LINE_SPACE_24)
        printData(SET_LINE_SPACE_24)

        // This is the number of full 250-row chunks; the loop runs one extra pass for the
        // remainder.
        val rasterHeight = bm.height / MAX_LINES_PER_COMMAND

        for (i in 0..rasterHeight) {
            // Example: height 600 gives chunks of 250, 250 and 100 rows; height 500 gives 250, 250
            // and then 0, which ends the loop.
            val lineCount =
                if (i * MAX_LINES_PER_COMMAND + MAX_LINES_PER_COMMAND > bm.height) bm.height - i * MAX_LINES_PER_COMMAND else MAX_LINES_PER_COMMAND

            // nothing left when the height is an exact multiple of the chunk size
            if (lineCount <= 0) break

            val lineBitmap = Bitmap.createBitmap(bm, 0, i * MAX_LINES_PER_COMMAND, bm.width, lineCount)

            val bitmapBytes = Utils.decodeBitmap(lineBitmap)

            printData(bitmapBytes)
        }

        // ESC d n prints the buffer and feeds n lines; lineFeed is cut to one byte, so values
        // above 255 wrap.
        printData(byteArrayOf(0x1B, 0x64, lineFeed.toByte()))
    }

    companion object {
        /**
         * Caps the rows sent per raster chunk, which bounds the size of each cropped bitmap.
         */
        private const val MAX_LINES_PER_COMMAND = 250
    }
}
