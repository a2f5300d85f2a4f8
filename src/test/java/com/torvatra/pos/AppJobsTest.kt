/*
 * Robolectric tests of the app's page-facing jobs: update check and download, database upload,
 * notifications, barcode scan, receipt saving, network time, outside intents and the support-app
 * splash. Each job is driven through TestApp.bridge and checked by the scripts TestApp.scripts
 * reports, the intents started, toasts, notifications and files. One loopback HTTP server, Host,
 * shared by every test through the companion object, serves GETs from its files map and records
 * PUT bodies. hosts() runs before each test; it clears the served files and points the update
 * service at the server.
 */
package com.torvatra.pos

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.os.AsyncTask
import android.os.Build
import android.os.Environment
import android.util.Base64
import android.view.View
import com.google.zxing.client.android.Intents
import com.instacart.library.truetime.TrueTimeRx
import com.journeyapps.barcodescanner.CaptureActivity
import com.sun.net.httpserver.HttpServer
import com.torvatra.pos.Endpoint.MyRetrofit
import com.torvatra.pos.utils.SupportUtils
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class AppJobsTest {

    /** Plays the update and support host, the download server and the upload target. */
    class Host {
        /**
         * Bodies served to GET, keyed by request path; tests fill it and hosts() clears it before
         * each test.
         */
        val files = mutableMapOf<String, ByteArray>()
        /**
         * PUT bodies keyed by path; never cleared, so a repeat upload to one path replaces the
         * earlier body.
         */
        val received = mutableMapOf<String, ByteArray>()
        /**
         * Port 0 lets the system pick a free loopback port; url reads the bound port back.
         */
        private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex ->
                val path = ex.requestURI.path
                if (ex.requestMethod == "PUT") {
                    received[path] = ex.requestBody.readBytes()
                    // A length of -1 tells HttpServer that no response body follows.
                    ex.sendResponseHeaders(200, -1)
                } else {
                    val body = files[path]
                    // An unknown path gets 404 and no body; a known one gets 200 with its exact
                    // length.
                    ex.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
                    body?.let { ex.responseBody.write(it) }
                }
                ex.close()
            }
            // Started while Host is built, so the server already listens when the companion first
            // hands it out.
            start()
        }
        val url = "http://127.0.0.1:${server.address.port}"
    }

    companion object {
        val host = Host()
        /**
         * Paths the update check and the splash's support-app check request; tests serve JSON
         * under them, or leave them out to make the check fail.
         */
        const val UPDATE = "/sampleapp/applications/complete/android/sampleapp/latest.json"
        const val SUPPORT = "/sampleapp/applications/android/complete/support/latest.json"
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun hosts() {
        TestApp.prepare()
        // The update service keeps the base URL of its first use: here the local host.
        MyRetrofit.getInstance().getServiceUpdate(host.url + "/")
        // Only served files are reset; recorded uploads stay.
        host.files.clear()
    }

    @Test
    fun updateToANewerVersionIsDownloadedAndHandedToTheInstaller() {
        // 50,000 bytes of a repeating 0..255 pattern (as signed bytes), so a truncated or shifted
        // download fails the byte comparison.
        val apk = ByteArray(50_000) { it.toByte() }
        host.files["/files/pos.apk"] = apk
        // version_code 500090 is above 500087, the code the next test gets "na" for, so this feed
        // counts as a newer version.
        host.files[UPDATE] = """{"complete":{"version":"3.9.0","version_code":500090,"url":"${host.url}/files/pos.apk"}}""".toByteArray()
        val activity = TestApp.start()
        TestApp.bridge(activity).checkForUpdate()
        TestApp.waitFor { TestApp.scripts(activity).any { "downloaded" in it } }
        val statuses = TestApp.scripts(activity).filter { "setUpdateStatus" in it }
        assertEquals("window.setUpdateStatus && window.setUpdateStatus('{\"status\":\"checking\"}')", statuses[0])
        // The second status still reads "checking" but now carries the version found.
        assertTrue(statuses[1], "\"version\":\"3.9.0\"" in statuses[1] && "\"status\":\"checking\"" in statuses[1])
        assertTrue(statuses.any { "\"status\":\"downloading\"" in it && "\"progress\":\"100\"" in it })
        assertArrayEquals(apk, SupportUtils.outputFile(activity).readBytes())
        // The install intent opens the saved APK through the app's file provider, and its content
        // must match the served bytes.
        val install = TestApp.nextStarted(activity)
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("com.torvatra.pos.fileprovider", install.data!!.authority)
        assertArrayEquals(apk, activity.contentResolver.openInputStream(install.data!!)!!.readBytes())
        // A download the server refuses reaches the page as an error and starts no install.
        TestApp.bridge(activity).downloadApp("${host.url}/files/missing.apk")
        TestApp.waitFor { TestApp.scripts(activity).last().endsWith("('{\"status\":\"error\"}')") }
        val finished = CountDownLatch(1)
        // This runnable runs only after every task queued earlier on the serial AsyncTask
        // executor, so once the latch opens the failed download's task has finished.
        AsyncTask.SERIAL_EXECUTOR.execute { finished.countDown() }
        assertTrue(finished.await(30, TimeUnit.SECONDS))
        TestApp.idle(1)
        // Still a single "downloaded": the 404 download never reported completion.
        assertEquals(1, TestApp.scripts(activity).count { "downloaded" in it })
        // Drains all started activities; none may be an ACTION_VIEW install after the failure.
        assertTrue(generateSequence { shadowOf(activity).nextStartedActivity }.none { it.action == Intent.ACTION_VIEW })
    }

    @Test
    fun updateCheckAnswersSameVersionFailureAndOffline() {
        val activity = TestApp.start()
        val bridge = TestApp.bridge(activity)
        // Each check yields at least two scripts, "checking" and its result, so this waits for two
        // new scripts and returns the last one.
        fun lastStatusAfter(check: () -> Unit): String {
            val before = TestApp.scripts(activity).size
            check()
            TestApp.waitFor { TestApp.scripts(activity).size >= before + 2 }
            return TestApp.scripts(activity).last()
        }
        // A feed at 500087 is answered "na", the same version as the app.
        host.files[UPDATE] = """{"complete":{"version":"3.8.25.1","version_code":500087,"url":"${host.url}/files/pos.apk"}}""".toByteArray()
        assertTrue(lastStatusAfter { bridge.checkForUpdates() }.endsWith("('{\"status\":\"na\"}')"))
        // Without the feed the host returns 404, which reaches the page as "error".
        host.files.remove(UPDATE)
        assertTrue(lastStatusAfter { bridge.checkForUpdate() }.endsWith("('{\"status\":\"error\"}')"))
        // With no active network the check also ends in "error".
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        assertTrue(lastStatusAfter { bridge.checkForUpdate() }.endsWith("('{\"status\":\"error\"}')"))
    }

    @Test
    fun databaseCopyIsUploadedAndSentToThePage() {
        val activity = TestApp.start()
        val bridge = TestApp.bridge(activity)
        bridge.setLocalStorage("merchant", "{\"id\":7}")
        // The database copy is written to cacheDir/posbytz/copy.realm and PUT to the given URL;
        // the two byte arrays are compared below.
        bridge.uploadDB("copy.realm", "${host.url}/upload/copy.realm")
        TestApp.waitFor { ShadowToast.getTextOfLatestToast() == "Upload successful" }
        val copy = File(activity.cacheDir, "posbytz/copy.realm").readBytes()
        assertTrue(copy.isNotEmpty())
        assertArrayEquals(copy, host.received["/upload/copy.realm"])
        val notifications = shadowOf(activity.getSystemService(NotificationManager::class.java))
        assertEquals("Data uploaded", notifications.allNotifications.last().extras.getString(Notification.EXTRA_TEXT))

        bridge.getDBContent()
        val bytes = File(activity.cacheDir, "posbytz/posbytzdb.realm").readBytes()
        // getDBContent sends posbytzdb.realm as the Kotlin list text of its signed bytes; bytes 1
        // and -2 would read '[1, -2]'.
        assertEquals("window.emitDBContent && window.emitDBContent('${bytes.toList()}')", TestApp.scripts(activity).last())

        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        bridge.uploadDB("copy.realm", "${host.url}/upload/copy.realm")
        assertEquals("window.uploadStatus && window.uploadStatus('Device is offline')", TestApp.scripts(activity).last())
        assertEquals("Device is offline", notifications.allNotifications.last().extras.getString(Notification.EXTRA_TEXT))
    }

    @Test
    fun orderNotificationTapOpensOnlineOrders() {
        val activity = TestApp.start()
        TestApp.bridge(activity).showNotification("""{"channel":"online","channel_id":"42"}""")
        val notification = shadowOf(activity.getSystemService(NotificationManager::class.java)).allNotifications.single()
        // channel_id "42" fills both the order number in the text and the notification channel id.
        assertEquals("New online order #42\n You have a new online order!", notification.extras.getString(Notification.EXTRA_TEXT))
        assertEquals("42", notification.channelId)
        // Firing the tap intent brings the page to the online orders tab.
        notification.contentIntent.send()
        TestApp.idle(1)
        assertEquals("window.activateTab && activateTab(\"onlineOrders\")", TestApp.scripts(activity).last())
    }

    @Test
    fun scannedBarcodeGoesToThePageAndCancelToasts() {
        val activity = TestApp.start()
        val bridge = TestApp.bridge(activity)
        bridge.scanItem()
        val scan = shadowOf(activity).nextStartedActivityForResult
        assertEquals(CaptureActivity::class.java.name, scan.intent.component!!.className)
        // An OK result carrying the code in Intents.Scan.RESULT reaches the page as a quoted
        // string.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra(Intents.Scan.RESULT, "4006381333931"))
        assertEquals("window.emitBarcodeScanner && emitBarcodeScanner(\"4006381333931\")", TestApp.scripts(activity).last())
        bridge.scanItem()
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertEquals("Cancelled", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun receiptIsSavedInDownloads() {
        val activity = TestApp.start()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val pdf = "%PDF-1.4\n%receipt\n".toByteArray()
        // The receipt comes as a base64 data URL; the decoded bytes must land in Downloads under
        // fileName and match exactly.
        val payload = """{"fileName":"receipt-1.pdf","dataURL":"data:application/pdf;base64,${Base64.encodeToString(pdf, Base64.NO_WRAP)}"}"""
        assertEquals("{\"status\":\"success\"}", TestApp.bridge(activity).downloadReceipt(payload))
        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        assertArrayEquals(pdf, File(downloads, "receipt-1.pdf").readBytes())
        val png = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg=="
        // An image data URL is saved the same way; only a non-empty file is required.
        assertEquals("{\"status\":\"success\"}", TestApp.bridge(activity).downloadReceipt("""{"fileName":"receipt-1.png","dataURL":"data:image/png;base64,$png"}"""))
        assertTrue(File(downloads, "receipt-1.png").length() > 0)
    }

    @Test
    fun networkTimeComesFromTheSyncedClock() {
        val activity = TestApp.start()
        val hourAhead = 3_600_000L
        // A one-shot fake NTP server on UDP port 123 of loopback; use closes it once TrueTime has
        // synced.
        DatagramSocket(123, InetAddress.getByName("127.0.0.1")).use { ntp ->
            // An NTP server one hour ahead of this machine.
            thread(isDaemon = true) {
                val request = DatagramPacket(ByteArray(48), 48).also { ntp.receive(it) }
                val reply = ByteArray(48)
                reply[0] = 0x24; reply[1] = 1
                // Copies the request's transmit timestamp (bytes 40 to 47) into the reply's
                // originate field (24 to 31), the echo an NTP client uses to match its request.
                System.arraycopy(request.data, 40, reply, 24, 8)
                val now = System.currentTimeMillis() + hourAhead
                // Fills the seconds part of the receive (32) and transmit (40) timestamps; their
                // fraction bytes stay zero.
                for (at in intArrayOf(32, 40)) {
                    // NTP counts seconds from 1900, so 2,208,988,800 seconds are added to Unix
                    // seconds; Unix 1,000,000,000 becomes 3,208,988,800.
                    var seconds = now / 1000 + 2_208_988_800L
                    // The low byte goes to the highest index, so the four bytes are big-endian as
                    // NTP requires.
                    for (i in 3 downTo 0) { reply[at + i] = seconds.toByte(); seconds = seconds shr 8 }
                }
                ntp.send(DatagramPacket(reply, 48, request.socketAddress))
            }
            TrueTimeRx.build().initializeRx("127.0.0.1").blockingGet()
        }
        val time = TestApp.bridge(activity).getNetworkTime()
        // getNetworkTime returns the java.util.Date text form, parsed here with US names.
        val parsed = SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).parse(time)!!.time
        // The synced time must sit within 5 seconds of this machine's clock plus the hour.
        assertTrue(time, Math.abs(parsed - System.currentTimeMillis() - hourAhead) < 5_000)
    }

    @Test
    fun externalUrlAndMinimizeStartActivities() {
        val activity = TestApp.start()
        TestApp.bridge(activity).openExternalUrl("https://example.org/help")
        val browser = TestApp.nextStarted(activity)
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://example.org/help", browser.dataString)
        TestApp.bridge(activity).minimize()
        val home = TestApp.nextStarted(activity)
        assertEquals(Intent.ACTION_MAIN, home.action)
        // minimize starts a MAIN intent in the HOME category, sending the app to the home screen.
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME))
        // back is left to the page
        activity.onBackPressed()
        assertEquals("window.back && back()", TestApp.scripts(activity).last())
    }

    @Test
    fun supportScreenOnAnOldWebViewDownloadsInstallsAndProceeds() {
        // Without the support list the splash still gives way to the buttons.
        val unlisted = Robolectric.buildActivity(SplashScreen::class.java)
        // The SDK level is forced to 25 only for create(), and finally restores 35 even when
        // create throws, so later code sees the usual level.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 25)
        try { unlisted.create() } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
        }
        // hosts() cleared the files, so the support feed is a 404 here and the buttons still
        // appear.
        TestApp.waitFor { unlisted.get().mSplash.visibility == View.GONE }
        assertEquals("Install", unlisted.get().mChrome.text.toString())
        unlisted.destroy()

        val apk = ByteArray(20_000) { (it * 7).toByte() }
        host.files["/files/chrome.apk"] = apk
        // Only the first entry's file is served; the webView URL is a 404, which drives the failed
        // download below.
        host.files[SUPPORT] = """{"chrome":{"url":"${host.url}/files/chrome.apk","versionCode":100},
            "anydesk":{"url":"${host.url}/files/anydesk.apk","versionCode":200},
            "webView":{"url":"${host.url}/files/webview.apk","versionCode":300}}""".toByteArray()
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        // Android 7.1 with a WebView too old for the page: the splash asks for the support apps.
        val controller = Robolectric.buildActivity(SplashScreen::class.java)
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 25)
        try { controller.create() } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
        }
        val splash = controller.start().resume().get()
        TestApp.waitFor { splash.mSplash.visibility == View.GONE }
        assertEquals("Install", splash.mChrome.text.toString())
        // A connectivity change broadcast; idle(0) runs what it posted before the clicks.
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        TestApp.idle(0)

        // The first click downloads: the button reads "Downloading" and its progress bar shows
        // until the download ends.
        splash.mChrome.performClick()
        assertEquals("Downloading", splash.mChrome.text.toString())
        assertEquals(View.VISIBLE, splash.mChromeProgress.visibility)
        TestApp.waitFor { splash.mChromeProgress.visibility == View.GONE }
        // A click on the finished download starts the installer with the downloaded bytes.
        splash.mChrome.performClick()
        val install = TestApp.nextStarted(splash)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertArrayEquals(apk, splash.contentResolver.openInputStream(install.data!!)!!.readBytes())
        // A failed download leaves no file to install, and the button offers the download again.
        splash.mWebView.performClick()
        TestApp.waitFor { !splash.isDownloading }
        TestApp.idle(0)
        assertEquals("Install", splash.mWebView.text.toString())
        assertTrue(splash.mWebView.isEnabled)
        assertEquals(View.GONE, splash.mWebViewProgress.visibility)
        assertTrue(!File(splash.cacheDir, "webview/update.apk").exists())

        // Installs fake packages at exactly the versionCodes the feed lists, so each support app
        // counts as current.
        for ((name, version) in listOf(splash.chrome to 100, splash.anydesk to 200, splash.webview to 300)) {
            shadowOf(splash.packageManager).installPackage(PackageInfo().apply {
                packageName = name; versionCode = version
                applicationInfo = ApplicationInfo().also { it.packageName = name }
            })
        }
        // Pausing and resuming rereads the installed versions: the buttons turn to "Installed" and
        // proceed appears.
        controller.pause().resume()
        assertEquals("Installed", splash.mWebView.text.toString())
        assertEquals(View.VISIBLE, splash.mProceed.visibility)
        splash.mProceed.performClick()
        assertEquals(WebViewActivity::class.java.name, TestApp.nextStarted(splash).component!!.className)
        assertTrue(SupportUtils.isSetupCompleted(splash))
    }
}
