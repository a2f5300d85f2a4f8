/*
 * Sends one print job to a network printer on a background thread, then reports the outcome
 * through the callback on the main thread. doInBackground passes the host to createSocket.
 * createSocket writes either the bitmap as raster bands of up to 255 rows, or just a drawer-kick
 * command, then a line feed and an optional cut. If any step throws, the socket is closed and the
 * whole job is resent once, guarded by counter. After the task ends, onPostExecute waits one
 * second, recycles the bitmap and calls completed or failed according to sent.
 */
package com.solsator.wifi_module.wifi.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask
import android.os.Handler
import android.util.Base64
import android.util.Log

import com.solsator.wifi_module.wifi.WifiPrinterInterface

import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.net.Socket

class WifiPrinterAsync(
    var callback: WifiPrinterInterface,
    val bitmap: Bitmap?,
    var lineFeed: Int,
    var openCashDrawer: Boolean,
    var cutPaper: Boolean
) : AsyncTask<String, Void?, Unit>() {

    /**
     * Assigned inside createSocket, and checked with isInitialized before closing after a failure,
     * because the constructor itself may have thrown.
     */
    private lateinit var clientSocket: Socket
    private lateinit var outputStream: DataOutputStream

    var PAPER_FULL_CUT = byteArrayOf(0x1D, 0x56, 0x00)
    var PAPER_PART_CUT = byteArrayOf(0x1D, 0x56, 0x01)
    var CD_KICK_2 = byteArrayOf(27, 112, 0, 25, 250.toByte())
    var CD_KICK_5 = byteArrayOf(27, 112, 1, 25, 250.toByte())
    var CD_KICK = byteArrayOf(0x1B, 0x07, 0x0B, 0x37.toByte(), 0x07)


    /**
     * Retry budget: it starts at 1 and is set to 0 just before the single retry, so a second
     * failure ends the job without another attempt.
     */
    var counter = 1

    // Set once the whole job has been written and the connection closed.
    private var sent = false

    /**
     * Only params[0] is read, as the printer host.
     */
    override fun doInBackground(vararg params: String) {
        createSocket(params[0], bitmap)
    }

    private fun createSocket(ipAddress: String, bitmap: Bitmap?) {
        try {
            // The port is fixed at 9100, and a failed connection throws into the catch block
            // below.
            clientSocket = Socket(ipAddress, 9100)
            outputStream = DataOutputStream(clientSocket.getOutputStream())
            outputStream.flush()

            if (bitmap != null) {
                printImage(bitmap, openCashDrawer)
            } else {
                // With no image, the drawer command is sent whether openCashDrawer is true or
                // false.
                openCashDrawer()
            }

            //FEED OUT PAPER
            val feedPaper = byteArrayOf(0x1B, 0x64, lineFeed.toByte())
            outputStream.write(feedPaper)
            //PAPER CUT
            if (cutPaper) {
                outputStream.write(PAPER_PART_CUT)
            }

            outputStream.flush()
            // Closing the stream also closes the socket's output stream, and with it the socket.
            outputStream.close()
            sent = true
        } catch (e: Exception) {
            e.printStackTrace()
            if (::clientSocket.isInitialized) {
                try {
                    clientSocket.close()
                } catch (c: Exception) {
                    c.printStackTrace()
                }
            }
            // The retry opens a new socket and writes the job again from the beginning.
            if (counter == 1) {
                counter = 0
                createSocket(ipAddress, bitmap)
            }
        }
    }

    override fun onPostExecute(unit: Unit?) {
        // onPostExecute runs on the main thread, so this Handler posts to the main looper and the
        // callback runs there 1000 ms later.
        Handler().postDelayed({
            try {
                bitmap?.recycle()
                // A job that could not be written, even on the retry, is reported as failed.
                if (sent) callback.completed() else callback.failed()
            } catch (e: Exception) {
                e.printStackTrace()
                callback.failed()
            }
        }, 1000)
    }

    fun printImage(bm: Bitmap, openCashDrawer: Boolean) {
        // For a height of 600, max is 2 and the bands start at rows 0, 255 and 510, the last being
        // 90 rows. For a height of 510, i=2 starts at 510 and the loop breaks.
        val max = bm.height / 255
        for (i in 0..max) {
            // No rows are left when the height is a multiple of 255
            if (i * 255 >= bm.height) break
            val bOut = (i + 1) * 255 > bm.height
            val bmp = if (bOut) {
                Bitmap.createBitmap(bm, 0, i * 255, bm.width, bm.height - (i * 255))
            } else {
                Bitmap.createBitmap(bm, 0, i * 255, bm.width, 255)
            }
            // A null encoding throws, which createSocket catches, counting it as a failure and
            // retrying.
            val command = Utils.decodeBitmap(bmp) ?: throw NullPointerException()
            outputStream.write(command)
        }
        outputStream.write("\n".toByteArray())
        outputStream.write("\n".toByteArray())
        outputStream.write("\n".toByteArray())
        outputStream.write("\n".toByteArray())
        outputStream.write("\n".toByteArray())
        outputStream.write("\n".toByteArray())

        // The drawer kick is sent after the image and the trailing newlines.
        if (openCashDrawer) {
            openCashDrawer()
        }
        outputStream.flush()
    }

    /**
     * Tries three drawer command variants in turn, moving to the next only if the previous write
     * throws.
     */
    fun openCashDrawer() {
        try {
            outputStream.write(CD_KICK_2)
        } catch (e: Exception) {
            try {
                outputStream.write(CD_KICK_5)
            } catch (p: Exception) {
                outputStream.write(CD_KICK)
            }
        }
        outputStream.flush()
    }

    fun stringToBitmap(base64: String): Bitmap? {
        return try {
            var decodedString: ByteArray = Base64.decode(base64, Base64.DEFAULT)
            var decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
            // Scales to a width of 543 while keeping the aspect ratio, so a 1086x2000 image
            // becomes 543x1000. Any decode failure makes the method return null.
            val scaleHeight = (decodedByte.height / (decodedByte.width.toFloat() / 543)).toInt()
            val scaleWidth = 543
            val scaled = Bitmap.createScaledBitmap(decodedByte, scaleWidth, scaleHeight, false)
            Log.e("height",scaled.width.toString() +" X "+scaled.height)
            scaled
        } catch (e: Exception) {
            e.message
            null
        }
    }

    fun generateBitmap(callback: WifiPrinterInterface): Bitmap? {

        var file = File("/storage/emulated/0/Download/Posbytz/receipt.png")
        var fileInputStream: FileInputStream? = null

        // If the file is missing, callback.failed() is called and the result is null.
        try {
            fileInputStream = FileInputStream(file)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            callback.failed()
        }
        // use closes the stream after decoding. The result is null when the file could not be
        // opened, or when decodeStream cannot decode the data.
        return fileInputStream?.use { BitmapFactory.decodeStream(it) }
    }

}
