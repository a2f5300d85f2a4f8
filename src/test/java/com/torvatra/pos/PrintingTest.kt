/*
 * Robolectric tests that push print jobs through the app's bridge and check what each kind of
 * printer receives. WiFi jobs go to `Printer`, a loopback server on port 9100 that stores the
 * bytes of each connection it accepts. The `Usb` and `Socket` shadows copy what the app writes to
 * USB connections and Bluetooth sockets into shared companion buffers. Jobs carry a synthetic
 * receipt PNG as a data URI, and `raster`/`rasters` decode the ESC/POS GS v 0 commands so the dots
 * can be compared with `black`. A test builds `Printer` or calls `devices` before pushing jobs,
 * and `stop` closes the server and empties the shared buffers after every test.
 */
package com.torvatra.pos

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothSocket
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.hardware.usb.IUsbSerialReader
import android.hardware.usb.UsbConfiguration
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbManager
import android.util.Base64
import android.widget.ListView
import android.widget.RadioButton
import android.widget.TextView
import com.caysn.autoreplyprint.AutoReplyPrint
import com.imin.printerlib.IminPrintUtils
import com.sunmi.peripheral.printer.InnerPrinterManager
import com.torvatra.pos.printer.utils.BluetoothPrinter
import com.torvatra.pos.realmModels.PrinterQueue
import com.torvatra.pos.utils.SupportUtils
import io.realm.Realm
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowBluetoothSocket
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowUsbDeviceConnection
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [PrintingTest.Usb::class, PrintingTest.Socket::class])
class PrintingTest {

    /** A raw TCP receipt printer on 127.0.0.1:9100: keeps every byte of each job it is sent. */
    class Printer {
        /**
         * Guarded by its own lock because the listener thread appends while the test thread reads.
         */
        val jobs = mutableListOf<ByteArray>()
        /**
         * Backlog of 5 on the loopback address only; binding fails if an earlier test left the
         * port open, which is why `stop` closes it.
         */
        private val server = ServerSocket(9100, 5, InetAddress.getLoopbackAddress())
        /**
         * Daemon thread, so a listener that is still blocked cannot keep the JVM alive after the
         * tests.
         */
        private val listener = thread(isDaemon = true) {
            // Closing the server makes the blocked accept throw; the exception is swallowed and
            // this check then ends the loop.
            while (!server.isClosed) {
                try {
                    // readBytes returns only at end of stream, so each job is everything one
                    // client wrote before closing its connection.
                    server.accept().use { c -> c.getInputStream().readBytes().let { synchronized(jobs) { jobs += it } } }
                } catch (closed: Exception) {
                }
            }
        }

        fun close() = server.close()
    }

    private var printer: Printer? = null

    @After
    fun stop() {
        // Null in tests that never start a printer, such as the retry test, which depends on
        // nothing listening on 9100.
        printer?.close()
        // Both buffers live in companion objects and outlive a test, so later tests would
        // otherwise see earlier bytes.
        listOf(Usb.written, Socket.written).forEach { synchronized(it) { it.reset() } }
    }

    /**
     * An opaque white receipt inside a transparent 2-dot margin, with black dots (at receipt
     * coordinates) and one transparent dot, which must stay blank.
     */
    private val black = setOf(0 to 0, 3 to 1, 4 to 1, 9 to 2, 15 to 4, 16 to 4, 21 to 6, 7 to 7, 22 to 8)

    /**
     * The bitmap is 28 by 14 with white at x 2..25 and y 2..11, so the receipt is 24 by 10 dots;
     * black point (9, 2) lands at pixel (11, 4).
     */
    private fun receipt(): String {
        val bmp = Bitmap.createBitmap(28, 14, Bitmap.Config.ARGB_8888)
        bmp.eraseColor(Color.TRANSPARENT)
        for (x in 2..25) for (y in 2..11) bmp.setPixel(x, y, Color.WHITE)
        black.forEach { (x, y) -> bmp.setPixel(x + 2, y + 2, Color.BLACK) }
        // Receipt dot (12, 3) is not in `black`, so the raster checks expect it to print blank.
        bmp.setPixel(12 + 2, 3 + 2, Color.TRANSPARENT)
        // PNG keeps the alpha channel, so the transparent margin and dot reach the app intact.
        val png = ByteArrayOutputStream().also { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return "data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP)
    }

    /**
     * The settings object is embedded as a JSON string, not as a nested object.
     */
    private fun job(id: Long, settings: JSONObject) = JSONObject()
        .put("id", id).put("data_uri", receipt()).put("settings", settings.toString()).toString()

    /**
     * Points the job at the loopback address where `Printer` listens.
     */
    private fun wifi() = settings("wifi", "127.0.0.1")

    /** The first GS v 0 raster command in bytes: width in dots, height and the dot rows. */
    private fun raster(bytes: ByteArray): Triple<Int, Int, (Int, Int) -> Boolean> {
        // The command is 1D 76 30 m xL xH yL yH, so a match needs 8 header bytes; first throws if
        // no raster is present.
        val at = (0..bytes.size - 8).first {
            bytes[it] == 0x1D.toByte() && bytes[it + 1] == 0x76.toByte() && bytes[it + 2] == 0x30.toByte()
        }
        // Little-endian byte count per row: xL 3, xH 0 gives 3 bytes, so a 24-dot width.
        val bytesPerRow = (bytes[at + 4].toInt() and 0xFF) + (bytes[at + 5].toInt() and 0xFF) * 256
        val rows = (bytes[at + 6].toInt() and 0xFF) + (bytes[at + 7].toInt() and 0xFF) * 256
        // For dot (9, 2) with 3 bytes per row this reads byte at+8+6+1 and tests mask 0x80 shr 1,
        // which is 0x40; the most significant bit is the leftmost dot.
        return Triple(bytesPerRow * 8, rows) { x, y ->
            bytes[at + 8 + y * bytesPerRow + x / 8].toInt() and (0x80 shr (x % 8)) != 0
        }
    }

    @Test
    fun aPushedReceiptReachesTheWifiPrinterAsARasterAndLeavesTheQueue() {
        printer = Printer()
        val activity = TestApp.start()
        val bridge = TestApp.bridge(activity)

        // No printer settings are stored, so the job's own settings choose the WiFi printer.
        bridge.pushPrinterQueue(job(1, wifi()))
        // the app reports a WiFi job a second after sending it
        TestApp.waitFor {
            TestApp.idle(1)
            // All three must hold: the server got the bytes, the job row is gone and the printing
            // flag is cleared.
            printer!!.jobs.isNotEmpty() && bridge.isPrinterQueueEmpty() && !SupportUtils.isPrinting(activity)
        }

        // the margin is cut off: the raster starts at the receipt's corner
        val (width, rows, dot) = raster(printer!!.jobs.single())
        // With the margin cropped the raster is at least 24 by 10, so every black point must fall
        // inside it.
        assertTrue(black.all { (x, y) -> x < width && y < rows })
        // Every dot is checked, padding bits included, so the transparent dot and anything outside
        // `black` must be clear.
        for (y in 0 until rows) for (x in 0 until width) {
            assertEquals("dot $x,$y", (x to y) in black, dot(x, y))
        }
        // the job ends with the paper cut its settings asked for
        val bytes = printer!!.jobs.single()
        // GS V 1 is the ESC/POS cut command, here the last three bytes of the job.
        assertEquals(listOf<Byte>(0x1D, 0x56, 0x01), bytes.takeLast(3))
    }

    @Test
    fun aJobTheWifiPrinterNeverTakesIsRetriedThenDropped() {
        val activity = TestApp.start()
        val bridge = TestApp.bridge(activity)

        bridge.pushPrinterQueue(job(2, wifi()))
        // no printer listens on 127.0.0.1:9100: the first try and three retries fail
        val retries = mutableSetOf<Int>()
        // Only the first row found is read each time, and only its retry counts are collected.
        TestApp.waitFor(30) {
            TestApp.idle(1)
            // refresh pulls in the writes made on the app's threads before the row is read.
            Realm.getDefaultInstance().apply { refresh() }.where(PrinterQueue::class.java).findFirst()?.let { retries += it.retry_count }
            3 in retries && bridge.isPrinterQueueEmpty() && !SupportUtils.isPrinting(activity)
        }
        // the row may be seen at any try: never past the third retry
        assertEquals(3, retries.max())
    }

    /** Keeps what the app writes to the USB connections it opens. */
    @Implements(UsbDeviceConnection::class)
    class Usb : ShadowUsbDeviceConnection() {
        /**
         * The drain thread starts when the app claims an interface, before it writes, so its
         * writes do not block for want of a reader.
         */
        @Implementation
        override fun claimInterface(intf: UsbInterface, force: Boolean): Boolean =
            super.claimInterface(intf, force).also { drain(outgoingDataStream, written) }

        /** Releasing drops what was not read yet: read it first. */
        @Implementation
        override fun releaseInterface(intf: UsbInterface): Boolean {
            // Polls every 5 ms until the drain thread has read everything pending.
            while (outgoingDataStream.available() > 0) Thread.sleep(5)
            return super.releaseInterface(intf)
        }

        companion object {
            /**
             * Shared by every shadowed connection; `drain` writes into it under its own lock.
             */
            val written = ByteArrayOutputStream()
        }
    }

    /** Keeps what the app writes to the Bluetooth sockets it opens. */
    @Implements(BluetoothSocket::class)
    class Socket : ShadowBluetoothSocket() {
        @Implementation
        override fun getOutputStream(): OutputStream = object : OutputStream() {
            override fun write(b: Int) = synchronized(written) { written.write(b) }
            override fun write(b: ByteArray, off: Int, len: Int) = synchronized(written) { written.write(b, off, len) }
        }

        companion object {
            val written = ByteArrayOutputStream()
        }
    }

    companion object {
        /** Reads a shadow's pipe on its own thread (the app's writes wait for a reader) until the writer is gone. */
        fun drain(pipe: InputStream, into: ByteArrayOutputStream) = thread(isDaemon = true) {
            // Copies up to 4096 bytes per read into `into`, holding its lock only for the write.
            val buf = ByteArray(4096)
            try {
                while (true) {
                    val n = pipe.read(buf)
                    // A negative count is end of stream: the writer closed normally.
                    if (n < 0) break
                    synchronized(into) { into.write(buf, 0, n) }
                }
            } catch (writerGone: IOException) {
            }
        }
    }

    /**
     * A bonded Bluetooth printer whose service UUIDs were never fetched, and a USB printer (printer
     * class, bulk OUT endpoint), as this test's machine has.
     */
    private fun devices(activity: WebViewActivity): Pair<String, String> {
        // The permission is granted first, since bonded devices and names can be guarded by
        // BLUETOOTH_CONNECT on newer SDKs.
        shadowOf(activity.application).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        // The adapter gives a device for this address; only its name is set, and its service UUIDs
        // are never fetched.
        val device = adapter.getRemoteDevice("00:11:22:33:44:66")
        shadowOf(device).setName("BT Printer")
        shadowOf(adapter).setBondedDevices(setOf(device))

        val printerInterface = UsbInterface(0, 0, "printer", UsbConstants.USB_CLASS_PRINTER, 1, 2)
        // Endpoint address 0x01 has the direction bit clear, so it is a bulk OUT endpoint with
        // 64-byte packets.
        printerInterface.setEndpoints(arrayOf(UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0)))
        val configuration = UsbConfiguration(1, "default", 0, 0).apply { setInterfaces(arrayOf(printerInterface)) }
        val usb = UsbDevice.Builder("/dev/bus/usb/001/002", 0x0416, 0x5011, 0, 0, 0, "POS", "printer", "1.0",
            arrayOf(configuration), "SN1", false, false, false, false, false)
            .build(object : IUsbSerialReader.Stub() {
                override fun getSerial(packageName: String) = "SN1"
            })
        val usbManager = activity.getSystemService(Context.USB_SERVICE) as UsbManager
        // Adds the device with permission already granted, so the app can open it without a
        // permission request.
        shadowOf(usbManager).addOrUpdateUsbDevice(usb, true)
        // The Bluetooth printer is named by its display name, the USB one by its device path.
        return "BT Printer" to usb.deviceName
    }

    /**
     * Every job cuts after printing and never opens the drawer; the name is the host for WiFi, the
     * device name for Bluetooth and USB.
     */
    private fun settings(kind: String, name: String) = JSONObject().put("interface", kind).put("name", name)
        .put("paperSize", 2).put("cutPaperAfterPrint", true).put("openCashboxAfterPrint", false)

    /** GS v 0 commands in bytes, as (width in dots, rows, dots set). */
    private fun rasters(bytes: ByteArray): List<Triple<Int, Int, Int>> {
        // Unlike `raster`, this collects every GS v 0 command, since a receipt can be sent as
        // several bands.
        val found = mutableListOf<Triple<Int, Int, Int>>()
        var at = 0
        while (at <= bytes.size - 8) {
            if (bytes[at] == 0x1D.toByte() && bytes[at + 1] == 0x76.toByte() && bytes[at + 2] == 0x30.toByte()) {
                val bytesPerRow = (bytes[at + 4].toInt() and 0xFF) + (bytes[at + 5].toInt() and 0xFF) * 256
                val rows = (bytes[at + 6].toInt() and 0xFF) + (bytes[at + 7].toInt() and 0xFF) * 256
                // copyOfRange throws if a header claims more data than the bytes hold.
                val data = bytes.copyOfRange(at + 8, at + 8 + bytesPerRow * rows)
                // Example: 48 bytes per row gives a 384-dot width; the third value counts the set
                // bits in the band's data.
                found += Triple(bytesPerRow * 8, rows, data.sumOf { Integer.bitCount(it.toInt() and 0xFF) })
                // Skips the whole band so image bytes that look like a header are never read as
                // one.
                at += 8 + data.size
            } else at++
        }
        return found
    }

    @Test
    fun bluetoothAndUsbJobsAreWrittenToTheDevicesSocketAndConnection() {
        val activity = TestApp.start()
        val bridge = TestApp.bridge(activity)
        val (bluetooth, usb) = devices(activity)

        bridge.pushPrinterQueue(job(3, settings("bluetooth", bluetooth)))
        // The written-bytes check alone would pass on the first bytes of a job; the queue and flag
        // checks wait for it to finish.
        TestApp.waitFor { Socket.written.size() > 0 && bridge.isPrinterQueueEmpty() && !SupportUtils.isPrinting(activity) }
        // scaled to the 58 mm paper width (385 dots) less the margin, every band a raster with dots
        val bands = rasters(synchronized(Socket.written) { Socket.written.toByteArray() })
        // Width must fit the range given by the comment above, and a band with no set dots fails.
        assertTrue(bands.isNotEmpty() && bands.all { it.first in 300..385 && it.third > 0 })

        bridge.pushPrinterQueue(job(4, settings("usb", usb)))
        // Both buffers keep growing across the test, so the USB buffer holds only this job's
        // bytes.
        TestApp.waitFor(20) { Usb.written.size() > 0 && bridge.isPrinterQueueEmpty() && !SupportUtils.isPrinting(activity) }
        // the same receipt: as many rows and dots as over Bluetooth
        val written = synchronized(Usb.written) { Usb.written.toByteArray() }
        // Compares total rows and total dots, which hold even if the two paths split the receipt
        // into different bands.
        assertEquals(bands.sumOf { it.second } to bands.sumOf { it.third },
            rasters(written).let { usbBands -> usbBands.sumOf { it.second } to usbBands.sumOf { it.third } })
        // GS V 66 0 ends the USB job, a different cut command from the WiFi one.
        assertEquals(listOf<Byte>(0x1D, 0x56, 0x42, 0x00), written.takeLast(4))

        // a drawer kick that waits for no later bytes: it carries its pulse times
        bridge.setLocalStorage("printerSettings", settings("usb", usb).toString())
        // The stored settings must be readable before the drawer call so it finds the USB printer.
        TestApp.waitFor { bridge.getLocalStorage("printerSettings").isNotEmpty() }
        bridge.openCashDrawer(settings("usb", usb).toString())
        // ESC p on pin 0 with pulse times 0x19 and 0xFA, 25 and 250.
        val kick = listOf<Byte>(0x1B, 0x70, 0x00, 0x19, 0xFA.toByte())
        TestApp.waitFor { synchronized(Usb.written) { Usb.written.toByteArray().takeLast(5) } == kick }
    }

    private fun lastCall(activity: WebViewActivity, function: String): JSONArray {
        // The newest matching script wins, so earlier calls to the same function are ignored.
        val script = TestApp.scripts(activity).last { it.startsWith("window.$function") }
        val argument = script.substringAfter("$function(").removeSuffix(")")
        // The argument is a JSON string literal whose text is itself a JSON array, so it is parsed
        // twice; a non-string argument throws ClassCastException.
        return JSONArray(JSONTokener(argument).nextValue() as String)
    }

    @Test
    fun thePageGetsThePrintersAndNetworkDevicesThisMachineHas() {
        val activity = TestApp.start()
        val bridge = TestApp.bridge(activity)
        val (bluetooth, usb) = devices(activity)

        bridge.getPrinters("")
        TestApp.waitFor { TestApp.scripts(activity).any { it.startsWith("window.getPrinters") } }
        val printers = lastCall(activity, "getPrinters")
        // Each entry becomes its interface and name so the order and the two devices can be
        // checked apart.
        val found = (0 until printers.length()).map { printers.getJSONObject(it).let { p -> p.getString("interface") to p.getString("name") } }
        // Two Bluetooth and two USB entries: one of each pair is the device added by `devices`.
        assertEquals(listOf("sunmi", "imin", "rk3288", "bluetooth", "bluetooth", "usb", "usb"), found.map { it.first })
        assertTrue(("bluetooth" to bluetooth) in found && ("usb" to usb) in found)

        // no WiFi here: the LAN scan finds no hosts
        bridge.getNetworkDevices()
        TestApp.waitFor { TestApp.scripts(activity).any { it.startsWith("window.getNetworkDevices") } }
        // An empty array is still delivered, so the script exists even though nothing was found.
        assertEquals(0, lastCall(activity, "getNetworkDevices").length())
    }

    @Test
    fun choosingAPrinterInTheSetUpDialogStoresItAndConnects() {
        val activity = TestApp.start()
        val bridge = TestApp.bridge(activity)
        val (bluetooth, _) = devices(activity)

        bridge.configurePrinter()
        TestApp.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val list = ShadowDialog.getLatestDialog().findViewById<ListView>(R.id.list_view_printers)
        // Each row is inflated by the adapter with no recycled view, then searched for its name
        // and radio button.
        val rows = (0 until list.adapter.count).map { list.adapter.getView(it, null, list) }
        val names = rows.map { it.findViewById<TextView>(R.id.tt_printer_name).text.toString() }
        assertTrue(names.containsAll(listOf("None", "Sunmi Printer", "RK3288 Printer", "Bluetooth", bluetooth, "USB")))

        // Checking the radio button is the selection; the assertions below require no other
        // confirm step.
        rows[names.indexOf(bluetooth)].findViewById<RadioButton>(R.id.radio_button_primary).isChecked = true
        TestApp.idle(1)
        assertEquals("bluetooth", SupportUtils.getPrinter(activity))
        assertEquals(bluetooth, SupportUtils.getPrinterName(activity))
        assertTrue(SupportUtils.getPrinterStatus(activity))
        assertTrue(TestApp.scripts(activity).contains(
            "window.setPrinter && window.setPrinter({\"type\":\"bluetooth\",\"interface\":\"bluetooth\",\"name\":\"$bluetooth\"})"))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(SupportUtils.initialPrinterSetup(activity))
    }

    @Test
    fun theQueueCanBeClearedAndTheDrawerOpened() {
        printer = Printer()
        val activity = TestApp.start()
        val bridge = TestApp.bridge(activity)

        // the first job is out, its report not in yet: the second waits behind it
        bridge.pushPrinterQueue(job(5, wifi()))
        bridge.pushPrinterQueue(job(6, wifi()))
        // Both rows must be stored before clearing, so the clear removes queued work, not jobs
        // still arriving.
        TestApp.waitFor { Realm.getDefaultInstance().apply { refresh() }.where(PrinterQueue::class.java).findAll().size == 2 }
        bridge.clearPrinterQueue()
        // Clearing is synchronous: the queue is empty and the flag down as soon as the call
        // returns.
        assertTrue(bridge.isPrinterQueueEmpty() && !SupportUtils.isPrinting(activity))
        // Job 5 was already sent when the queue was cleared, so exactly one job arrives.
        TestApp.waitFor { TestApp.idle(1); printer!!.jobs.size == 1 }

        bridge.setLocalStorage("printerSettings", wifi().toString())
        TestApp.waitFor { bridge.getLocalStorage("printerSettings").isNotEmpty() }
        bridge.openCashDrawer(wifi().toString())
        TestApp.waitFor { TestApp.idle(1); printer!!.jobs.size == 2 }
        // the kick's pulse times come with it, so the feed after it stays a feed
        assertArrayEquals(byteArrayOf(0x1B, 0x70, 0x00, 0x19, 0xFA.toByte(), 0x1B, 0x64, 0x00), printer!!.jobs[1])

        // True here because the test's server accepts on 9100; neither built-in printer is
        // present.
        assertTrue(bridge.isPrinterConnected(wifi().toString()))
        assertFalse(bridge.isPrinterConnected(settings("sunmi", "").toString()))
        assertFalse(bridge.isPrinterConnected(settings("rk3288", "").toString()))

        // Raises the flag directly, so only clearFlag can have lowered it.
        SupportUtils.setPrintingFlag(activity)
        bridge.clearFlag()
        assertFalse(SupportUtils.isPrinting(activity))
    }

    /** The receipt as the 58 mm bands a printer got: widths within the paper, dots in each. */
    private fun assertScaledReceipt(bytes: ByteArray) {
        val bands = rasters(bytes)
        // Same checks as in the Bluetooth test, for paths that write the receipt in bands.
        assertTrue(bands.isNotEmpty() && bands.all { it.first in 300..385 && it.third > 0 })
    }

    private fun job(id: Long, dataUri: String, settings: String) =
        JSONObject().put("id", id).put("data_uri", dataUri).put("settings", settings).toString()

    @Test
    fun jobsThatCannotBeReadLeaveTheQueueAndUnreadableSettingsUseThePrinterChosenBefore() {
        printer = Printer()
        val activity = TestApp.start()
        val bridge = TestApp.bridge(activity)
        SupportUtils.setPrinter(activity, "imin")
        val imin = IminPrintUtils.getInstance(activity)
        // Counts bitmaps already sent so only those from this test are counted later.
        val printed = imin.sent().count { it is Bitmap }
        val blank = Bitmap.createBitmap(28, 14, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.TRANSPARENT) }
            .let { bmp -> ByteArrayOutputStream().also { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) } }
            .let { "data:image/png;base64," + Base64.encodeToString(it.toByteArray(), Base64.NO_WRAP) }

        // With the flag up the three jobs stay queued, so all are stored before any is tried.
        SupportUtils.setPrintingFlag(activity)
        // The assertions below expect this data URI to give no image.
        bridge.pushPrinterQueue(job(12, "data:image/png;base64,bm90IGFuIGltYWdl", settings("imin", "").toString()))
        bridge.pushPrinterQueue(job(13, blank, settings("imin", "").toString()))
        bridge.pushPrinterQueue(job(14, blank, wifi().toString()))
        TestApp.waitFor { Realm.getDefaultInstance().apply { refresh() }.where(PrinterQueue::class.java).findAll().size == 3 }
        bridge.clearFlag()
        // The settings text "{" does not parse as JSON, so this job must fall back to the printer
        // set above.
        bridge.pushPrinterQueue(job(15, receipt(), "{"))

        // the job whose settings do not parse goes to the printer chosen before
        TestApp.waitFor(60) {
            TestApp.idle(1)
            // One new bitmap on the iMin printer means the receipt of job 15 printed and the blank
            // iMin job did not add one.
            bridge.isPrinterQueueEmpty() && !SupportUtils.isPrinting(activity) && imin.sent().count { it is Bitmap } == printed + 1
        }
        // the iMin jobs with no image or a blank one failed and were dropped; the blank WiFi one printed
        assertEquals(1, printer!!.jobs.size)
    }

    @Test
    fun aPBluetoothJobIsWrittenToTheSocketAndReportedThreeSecondsLater() {
        val activity = TestApp.start()
        val bridge = TestApp.bridge(activity)
        val (bluetooth, _) = devices(activity)

        bridge.pushPrinterQueue(job(7, settings("p-bluetooth", bluetooth)))
        TestApp.waitFor { Socket.written.size() > 0 }
        // The bytes are out but the job is still queued, because the report comes later.
        assertFalse(bridge.isPrinterQueueEmpty())
        TestApp.waitFor { TestApp.idle(1); bridge.isPrinterQueueEmpty() && !SupportUtils.isPrinting(activity) }
        val written = synchronized(Socket.written) { Socket.written.toByteArray() }
        assertScaledReceipt(written)
        // no printerSettings stored: the default feed of 1 times 4, and this path never cuts
        assertEquals(listOf<Byte>(0x1B, 0x64, 0x04), written.takeLast(3))
        // the job's reader of the printer's replies polls on: stop it
        Thread.getAllStackTraces().keys.filter { t -> t.stackTrace.any { it.className.startsWith(BluetoothPrinter::class.java.name) } }
            .forEach { it.interrupt() }
    }

    @Test
    fun aPUsbJobIsWrittenToTheConnection() {
        val activity = TestApp.start()
        val bridge = TestApp.bridge(activity)
        devices(activity)

        // The name is empty; the job still goes out through the USB device added by `devices`.
        bridge.pushPrinterQueue(job(8, settings("p-usb", "")))
        val cut = listOf<Byte>(0x1D, 0x56, 0x42, 0x00)
        // The test waits for the cut as the last four bytes, which makes the whole job present in
        // the buffer.
        TestApp.waitFor { synchronized(Usb.written) { Usb.written.toByteArray().takeLast(4) } == cut && bridge.isPrinterQueueEmpty() }
        assertScaledReceipt(synchronized(Usb.written) { Usb.written.toByteArray() })
        assertFalse(SupportUtils.isPrinting(activity))
    }

    @Test
    fun jobsForBuiltInPrintersThisMachineLacksAreRetriedAndDroppedAndTheIMinOnePrints() {
        val activity = TestApp.start()
        val bridge = TestApp.bridge(activity)

        // held back behind a job in progress until both are queued
        SupportUtils.setPrintingFlag(activity)
        bridge.pushPrinterQueue(job(9, settings("rk3288", "")))
        bridge.pushPrinterQueue(job(10, settings("sunmi", "")))
        // One Realm instance is kept so the two rows read below can be checked after the jobs are
        // done.
        val queued = Realm.getDefaultInstance()
        TestApp.waitFor { queued.apply { refresh() }.where(PrinterQueue::class.java).findAll().size == 2 }
        // Destructuring takes the rows in query order, which is expected to match push order.
        val (rk3288, sunmi) = queued.where(PrinterQueue::class.java).findAll().toList()
        bridge.clearFlag()
        bridge.pushPrinterQueue(job(11, settings("imin", "")))

        val imin = IminPrintUtils.getInstance(activity)
        TestApp.waitFor(30) {
            TestApp.idle(1)
            // The partial cut is the iMin job's last step, so its presence means that job is
            // finished.
            bridge.isPrinterQueueEmpty() && !SupportUtils.isPrinting(activity) && "partial cut" in imin.sent()
        }
        // no RK3288 or Sunmi printer here: each job was tried four times, then dropped
        assertEquals(listOf(3, 3), listOf(rk3288.retry_count.toInt(), sunmi.retry_count.toInt()))
        // No raster reached the AutoReplyPrint library, which the RK3288 path would use.
        assertTrue((AutoReplyPrint.INSTANCE as AutoReplyPrint.NoNativeLibrary).sent().none { it.startsWith("CP_Pos_PrintRaster") })
        assertTrue(InnerPrinterManager.getInstance().sent().isEmpty())
        // the iMin printer got the receipt without its margin, then the feeds and the cut
        val sent = imin.sent().dropWhile { it !is Bitmap }
        val receipt = sent.first() as Bitmap
        for (y in 0 until receipt.height) for (x in 0 until receipt.width) {
            // The bitmap has no margin: it must be exactly the 24 by 10 receipt, black only at the
            // points in `black`.
            assertEquals("dot $x,$y", (x to y) in black, receipt.getPixel(x, y) == Color.BLACK)
        }
        // After the receipt come two feeds and the cut, and nothing else.
        assertEquals(listOf("feed 100", "feed 10", "partial cut"), sent.drop(1))
    }
}
