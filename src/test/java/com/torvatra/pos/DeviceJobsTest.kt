/*
 * Robolectric tests of the hardware-facing jobs driven through the page bridge. They cover card
 * payment over a TCP terminal, the second display's cart and ad, the weighing scale over USB
 * serial and Bluetooth, and the keys auto sync queues. Each test fakes its device with a loopback
 * server or Robolectric shadows. It then checks the scripts sent to the page, the views, the files
 * or the Realm rows.
 */
package com.torvatra.pos

import android.Manifest
import android.app.ActivityManager
import android.bluetooth.BluetoothAdapter
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.hardware.usb.IUsbSerialReader
import android.hardware.usb.UsbConfiguration
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbManager
import android.net.ConnectivityManager
import android.os.Environment
import android.view.View
import android.widget.TextView
import com.sun.net.httpserver.HttpServer
import com.torvatra.pos.bridge.BluetoothWeightRunnable
import com.torvatra.pos.bridge.SerialSocket
import com.torvatra.pos.realmModels.Sync
import io.realm.Realm
import io.realm.Sort
import io.socket.client.Socket
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDisplayManager
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.security.MessageDigest
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class DeviceJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Writes through the bridge, then polls until the bridge reads the value back, so the next
     * step sees it.
     */
    private fun store(activity: WebViewActivity, key: String, value: String) {
        TestApp.bridge(activity).setLocalStorage(key, value)
        TestApp.waitFor { TestApp.bridge(activity).getLocalStorage(key) == value }
    }

    @Test
    fun cardPaymentRegistersSignsAndPaysAtTheTerminal() {
        // Copy-on-write because the terminal thread adds lines while the test thread reads them.
        val requests = java.util.concurrent.CopyOnWriteArrayList<String>()
        val terminal = ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))
        thread(isDaemon = true) {
            // Serves one connection at a time, one reply line per request line, until the client
            // closes.
            while (true) terminal.accept().use { s ->
                val reader = s.getInputStream().bufferedReader()
                val out = s.getOutputStream()
                while (true) {
                    val line = reader.readLine() ?: break
                    requests += line
                    val f = line.split(";")
                    // Request code 17 is answered with SALT42 in field 3, the value the payment
                    // must be signed with.
                    val reply = if (f[0] == "17") "R;00;OK;SALT42"
                    // the payment is approved only when signed with sha256(ecrNumber + the registration's field 3)
                    else if (f[1] == sha256("34SALT42") && f[3] == "1999") "P;00;x;APPROVED;411111******1234;;;;;;;;TXN-9"
                    else "P;05;x;DECLINED"
                    // Each reply is one line ended by CRLF.
                    out.write((reply + "\r\n").toByteArray()); out.flush()
                }
            }
        }
        val activity = TestApp.start()
        // Terminal settings under the "valvivex" key: TCP to the local server, cash register 12,
        // ecrNumber 34.
        store(activity, "valvivex", """{"type":"tcpip","ipAddress":"127.0.0.1","portNumber":"${terminal.localPort}","cashRegisterNumber":"12","ecrNumber":"34"}""")
        // 19.99 goes out as 1999 in the payment's field 3, the amount the terminal requires for
        // approval.
        TestApp.bridge(activity).payCard("""{"amount":19.99}""")
        TestApp.waitFor { TestApp.scripts(activity).any { "cardPaymentSuccess(" in it } }
        val success = TestApp.scripts(activity).last { "cardPaymentSuccess(" in it }
        // The result JSON is escaped inside the JS string, hence the backslashes; cardNo keeps the
        // last four digits of the masked 411111******1234.
        assertTrue(success, "TxnId\\\":\\\"TXN-9" in success && "cardNo\\\":\\\"1234" in success)
        // one call of the page's function with the result
        assertTrue(success, success.startsWith("window.cardPaymentSuccess && window.cardPaymentSuccess(\"") && success.endsWith("\")"))
        // Registration: 17, 64 zeros, 12 digits and the cash register number 12, ended by "!".
        assertTrue(requests[0], requests[0].matches(Regex("17;0{64};\\d{12};12!")))
        assertTrue(requests[1], requests[1].endsWith(";1999;1;1234!"))

        // 5 becomes 500, not 1999, so the terminal declines and the page gets its field 3 text
        // "DECLINED".
        TestApp.bridge(activity).payCard("""{"amount":5}""")
        TestApp.waitFor { TestApp.scripts(activity).any { "cardPaymentFailure(\"DECLINED\")" in it } }
        terminal.close()
    }

    @Test
    fun secondDisplayShowsTheCartAndTheStoredAd() {
        val ad = ByteArray(3000) { it.toByte() }
        val host = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/ads/promo.png") { ex -> ex.sendResponseHeaders(200, ad.size.toLong()); ex.responseBody.write(ad); ex.close() }
            start()
        }
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // With a second display added, the activity shows its presentation, read below through
        // reflection.
        ShadowDisplayManager.addDisplay("w480dp-h800dp")
        val activity = TestApp.start()
        val display = ReflectionHelpers.getField<DifferentDisplay>(activity, "mPresentation")
        assertEquals(View.VISIBLE, display.mImageView.visibility) // the logo, no ad stored yet

        val burger = JSONObject("""{"name":"Burger","price":5.5,"quantity":2,"subtotal":11,"groups":[
            {"type":"combo","item_variation_name":"Fries"},{"type":"combo","item_variation_name":"Cola"},
            {"type":"modifier","item_variation_name":"No onion"}]}""")
        val cart = JSONObject().put("settings", JSONObject()).put("merchant", JSONObject("""{"customAttributes":{"currency_symbol":"$"}}"""))
            .put("cart", JSONObject().put("items", JSONArray().put(burger).put(JSONObject("""{"name":"Tea","price":2,"quantity":1,"subtotal":2}""")))
                .put("price", JSONObject("""{"subtotal":13,"tax":1.3,"discount":0,"total":14.3}""")))
        TestApp.bridge(activity).emitToSecondaryDisplay(cart.toString())
        TestApp.idle(1)
        assertEquals(View.VISIBLE, display.mCartView.visibility)
        assertEquals(2, display.mCartList.adapter.count)
        val row = display.mCartList.adapter.getView(0, null, display.mCartList)
        fun text(id: Int) = row.findViewById<TextView>(id).text.toString()
        // Combos are joined with " ," in one row and modifiers go in another; money gets the
        // symbol, a space and two decimals.
        assertEquals(listOf("Burger", "Fries ,Cola", "No onion", "$ 5.50", "x 2.00", "$ 11.00"),
            listOf(text(R.id.tv_item_name), text(R.id.tv_item_combo), text(R.id.tv_item_modifiers), text(R.id.tv_price), text(R.id.tv_qty), text(R.id.tv_sub_total)))
        // Count is 2, the number of cart lines, not the 3 units (Burger ×2, Tea ×1).
        assertEquals(listOf("2", "$ 13.00", "$ 1.30", "$ 14.30"), listOf(display.mCount, display.mSubtotal, display.mTax, display.mTotal).map { it.text.toString() })
        // A zero discount hides the discount row.
        assertEquals(View.GONE, display.mLLDiscount.visibility)

        // An empty items array hides the cart view.
        cart.getJSONObject("cart").put("items", JSONArray())
        TestApp.bridge(activity).emitToSecondaryDisplay(cart.toString())
        TestApp.idle(1)
        assertEquals(View.GONE, display.mCartView.visibility)

        // Storing settings with an image ads_url downloads the ad into Downloads as promo.png and
        // shows it in the image view.
        store(activity, "settings", """{"general":{"ads_url":"http://127.0.0.1:${host.address.port}/ads/promo.png","ads_type":"image"}}""")
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "promo.png")
        TestApp.waitFor { file.exists() && display.mImageView.visibility == View.VISIBLE }
        assertTrue(ad.contentEquals(file.readBytes()))
        host.stop(0)
    }

    @Test
    fun weighingScaleIsReadOverUsbSerialAndBluetooth() {
        // A CDC serial scale: communication interface 0, data interface 1 with bulk IN 0x81 (8-byte packets)
        val data = UsbInterface(1, 0, "data", 0x0A, 0, 0).apply { setEndpoints(arrayOf(UsbEndpoint(0x81, 2, 8, 0), UsbEndpoint(0x02, 2, 8, 0))) }
        val config = UsbConfiguration(1, "serial", 0, 50).apply { setInterfaces(arrayOf(UsbInterface(0, 0, "comm", 0x02, 2, 1), data)) }
        val serial = object : IUsbSerialReader.Stub() { override fun getSerial(packageName: String?) = "SC-1" }
        val usb = UsbDevice.Builder("/dev/bus/usb/001/002", 0x1a86, 0x7523, 0, 0, 0, "Scales", "USB scale", "1.0", arrayOf(config), "SC-1", false, false, false, false, false).build(serial)
        val usbManager = app.getSystemService(Context.USB_SERVICE) as UsbManager
        // Added with permission already granted.
        shadowOf(usbManager).addOrUpdateUsbDevice(usb, true)
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        val bt = adapter.getRemoteDevice("00:11:22:33:44:55")
        shadowOf(bt).setName("BT-SCALE")
        // A paired Bluetooth scale; the port list reports it by name, with its address as serial
        // number.
        shadowOf(adapter).setBondedDevices(setOf(bt))
        val activity = TestApp.start()
        val bridge = TestApp.bridge(activity)

        val ports = JSONArray(bridge.getSerialPorts())
        // USB entries come first with the device path; Bluetooth entries follow with the name as
        // path.
        assertEquals("/dev/bus/usb/001/002 usb SC-1, BT-SCALE bluetooth 00:11:22:33:44:55",
            (0 until ports.length()).map { ports.getJSONObject(it) }.joinToString { "${it["path"]} ${it["type"]} ${it["serialNumber"]}" })
        assertTrue(bridge.isWeighingScaleConnected())

        bridge.getWeight("/dev/bus/usb/001/002", """{"baudRate":"9600"}""")
        val connection = ReflectionHelpers.getStaticField<UsbDeviceConnection>(SerialSocket::class.java, "connection")
        // The reading arrives split over two chunks. The listener buffers until "\n", so it reads
        // once from "ST,GS,+01.250kg"; the number 01.250 becomes "1.250" through BigDecimal.
        shadowOf(connection).writeIncomingData("ST,GS,+0".toByteArray())
        shadowOf(connection).writeIncomingData("1.250kg\n".toByteArray())
        TestApp.waitFor { "window.getWeight && getWeight(\"1.250\")" in TestApp.scripts(activity) }
        bridge.disconnectWeighingScale()
        shadowOf(usbManager).removeUsbDevice(usb)
        // With the device disconnected and detached, the scale reports not connected.
        assertFalse(bridge.isWeighingScaleConnected())

        val socket = bt.createRfcommSocketToServiceRecord(BluetoothWeightRunnable.SERIAL_PORT)
        // Fed before connecting, so the data waits in the socket. The leading CRLF yields empty
        // lines with no number, and "-  0.040" loses its spaces to become "-0.040".
        shadowOf(socket).inputStreamFeeder.write("\r\nST,GS,-  0.040kg\r\n".toByteArray())
        bridge.getWeight("BT-SCALE", "{}")
        TestApp.waitFor { "window.getWeight && getWeight(\"-0.040\")" in TestApp.scripts(activity) }
    }

    @Test
    fun autoSyncQueuesTheKeysOfEachDirtyEntity() {
        val activity = TestApp.start()
        val bridge = TestApp.bridge(activity)
        // Merchant id 7 names the socket event, "dirty-entity:7".
        store(activity, "merchant", """{"id":7}""")
        bridge.enableAutoSync()
        val start = shadowOf(app).nextStartedService
        assertEquals(WebSocketService::class.java.name, start.component!!.className)
        // Robolectric only records the start, so the test builds the service from that intent and
        // runs its start command.
        val controller = Robolectric.buildService(WebSocketService::class.java, start).create().startCommand(0, 1)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        TestApp.idle(1)
        // the server's event for a changed floor, as the socket hands it to its listeners
        val socket = ReflectionHelpers.getStaticField<Socket>(WebSocketService::class.java, "socket")
        // Calls the event's listeners directly with the payload the server would send.
        socket.listeners("dirty-entity:7").forEach { it.call(JSONObject().put("entity", "merchant_floors")) }
        // Refreshes to see the service's commits, then reads the queued Sync rows in id order.
        val keys = Realm.getDefaultInstance().apply { refresh() }.where(Sync::class.java).sort("id", Sort.ASCENDING).findAll().map { it.model_name }
        // One merchant_floors event queues 16 keys: merchantDetails first, then devices, floors
        // and floorTables at the end.
        assertEquals(16, keys.size)
        assertEquals(listOf("merchantDetails", "devices", "floors", "floorTables"), listOf(keys[0], keys[13], keys[14], keys[15]))

        // Listing WebSocketService as running lets disableAutoSync stop it.
        val running = ActivityManager.RunningServiceInfo().apply { service = ComponentName(app, WebSocketService::class.java) }
        shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(listOf(running))
        bridge.disableAutoSync()
        assertEquals(WebSocketService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        controller.destroy()
    }

    /**
     * Lowercase hex SHA-256, two digits per byte, the form the fake terminal compares.
     */
    private fun sha256(text: String) = MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
