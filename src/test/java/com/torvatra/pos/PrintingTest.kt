package com.torvatra.pos

import android.bluetooth.BluetoothAdapter
import android.graphics.Bitmap
import android.graphics.Color
import android.util.Base64
import com.torvatra.pos.realmModels.PrinterQueue
import com.torvatra.pos.utils.SupportUtils
import io.realm.Realm
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.ServerSocket
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PrintingTest {

    /** A raw TCP receipt printer on 127.0.0.1:9100: keeps every byte of each job it is sent. */
    class Printer {
        val jobs = mutableListOf<ByteArray>()
        private val server = ServerSocket(9100, 5, InetAddress.getLoopbackAddress())
        private val listener = thread(isDaemon = true) {
            while (!server.isClosed) {
                try {
                    server.accept().use { c -> c.getInputStream().readBytes().let { synchronized(jobs) { jobs += it } } }
                } catch (closed: Exception) {
                }
            }
        }

        fun close() = server.close()
    }

    private var printer: Printer? = null

    @org.junit.Before
    fun log() { org.robolectric.shadows.ShadowLog.stream = System.out }

    @After
    fun stop() {
        printer?.close()
    }

    /** Black dots on an opaque white receipt; one transparent pixel, which must stay blank. */
    private val black = setOf(0 to 0, 3 to 1, 4 to 1, 9 to 2, 15 to 4, 16 to 4, 21 to 6, 7 to 7, 22 to 8)

    private fun receipt(): String {
        val bmp = Bitmap.createBitmap(24, 10, Bitmap.Config.ARGB_8888)
        bmp.eraseColor(Color.WHITE)
        black.forEach { (x, y) -> bmp.setPixel(x, y, Color.BLACK) }
        bmp.setPixel(12, 3, Color.TRANSPARENT)
        val png = ByteArrayOutputStream().also { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return "data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP)
    }

    private fun job(id: Long, settings: JSONObject) = JSONObject()
        .put("id", id).put("data_uri", receipt()).put("settings", settings.toString()).toString()

    private fun wifi() = JSONObject().put("interface", "wifi").put("name", "127.0.0.1").put("paperSize", 2)
        .put("cutPaperAfterPrint", true).put("openCashboxAfterPrint", false)

    /** The first GS v 0 raster command in bytes: width in dots, height and the dot rows. */
    private fun raster(bytes: ByteArray): Triple<Int, Int, (Int, Int) -> Boolean> {
        val at = (0..bytes.size - 8).first {
            bytes[it] == 0x1D.toByte() && bytes[it + 1] == 0x76.toByte() && bytes[it + 2] == 0x30.toByte()
        }
        val bytesPerRow = (bytes[at + 4].toInt() and 0xFF) + (bytes[at + 5].toInt() and 0xFF) * 256
        val rows = (bytes[at + 6].toInt() and 0xFF) + (bytes[at + 7].toInt() and 0xFF) * 256
        return Triple(bytesPerRow * 8, rows) { x, y ->
            bytes[at + 8 + y * bytesPerRow + x / 8].toInt() and (0x80 shr (x % 8)) != 0
        }
    }

    @Test
    fun aPushedReceiptReachesTheWifiPrinterAsARasterAndLeavesTheQueue() {
        printer = Printer()
        val activity = TestApp.start()
        val bridge = TestApp.bridge(activity)

        bridge.pushPrinterQueue(job(1, wifi()))
        // the app reports a WiFi job a second after sending it
        TestApp.waitFor {
            TestApp.idle(1)
            printer!!.jobs.isNotEmpty() && bridge.isPrinterQueueEmpty() && !SupportUtils.isPrinting(activity)
        }

        val (width, rows, dot) = raster(printer!!.jobs.single())
        assertTrue(width >= 16 && rows >= 8)
        for (y in 0 until rows) for (x in 0 until minOf(width, 24)) {
            assertEquals("dot $x,$y", (x to y) in black, dot(x, y))
        }
        // the job ends with the paper cut its settings asked for
        val bytes = printer!!.jobs.single()
        assertEquals(listOf<Byte>(0x1D, 0x56, 0x01), bytes.takeLast(3))
    }

    @Test
    fun aJobTheWifiPrinterNeverTakesIsRetriedThenDropped() {
        val activity = TestApp.start()
        val bridge = TestApp.bridge(activity)

        bridge.pushPrinterQueue(job(2, wifi()))
        // no printer listens on 127.0.0.1:9100: the first try and three retries fail
        val retries = mutableSetOf<Int>()
        TestApp.waitFor(30) {
            TestApp.idle(1)
            Realm.getDefaultInstance().where(PrinterQueue::class.java).findFirst()?.let { retries += it.retry_count }
            bridge.isPrinterQueueEmpty() && !SupportUtils.isPrinting(activity)
        }
        assertEquals(setOf(0, 1, 2, 3), retries)
    }
}
