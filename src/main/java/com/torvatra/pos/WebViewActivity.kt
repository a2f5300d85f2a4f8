/*
 * Hosts the point-of-sale web page in a WebView and connects it to native features: a JavaScript
 * bridge object, barcode scan results, printer discovery, notifications, a customer-facing second
 * display and card payments through an ECR terminal SDK. Native code calls into the page by
 * evaluating "window.fn && fn(...)" on the UI thread, so a page that lacks a handler simply skips
 * the call. onCreate loads the page once, registers two broadcast receivers that onDestroy
 * unregisters, and shows a presentation on a second display when one exists; cart updates from the
 * page are forwarded to that presentation. Card payments run on a worker thread in three steps:
 * connect, register to get a hash input, then send the amount, with the outcome reported back to
 * the page.
 */
package com.torvatra.pos

import android.Manifest
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.hardware.display.DisplayManager
import android.media.RingtoneManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat

import com.google.zxing.integration.android.IntentIntegrator
import com.google.zxing.integration.android.IntentResult
import com.valvivex.ecr.sdk.ThreadPoolExecutorService
import com.valvivex.ecr.sdk.api.ECRImpl
import com.torvatra.pos.bridge.CartInterface
import com.torvatra.pos.bridge.GeneralFunction
import com.torvatra.pos.bridge.PrinterConfigureInterface
import com.torvatra.pos.bridge.WebViewInterface
import com.torvatra.pos.printer.WifiPrinterSetup
import com.torvatra.pos.realmModels.LocalStorage
import com.torvatra.pos.waiter.TemplateEngine

import io.realm.Realm

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale

import org.json.JSONArray
import org.json.JSONObject

class WebViewActivity : AppCompatActivity(), PrinterConfigureInterface, PaymentListener, CartInterface {

    /**
     * This is created only when DisplayManager reports more than one display, and every use goes
     * through ?., so on single-screen devices the presentation calls do nothing.
     */
    private var mPresentation: DifferentDisplay? = null
    /**
     * The view is looked up lazily, so the first access must come after setContentView in
     * onCreate.
     */
    val mWebView by lazy { findViewById<WebView>(R.id.webView) }
    val mContext: WebViewActivity = this

     /**
      * checkInternetConnection updates this on each connectivity broadcast; it stays false until
      * the first broadcast arrives.
      */
     var isConnected: Boolean = false
     /**
      * This flag guards both the one-time load in onCreate and the swap from progress view to
      * WebView in hideProgress, and it becomes true only after that swap.
      */
     var loaded: Boolean = false
    private var text: String = ""
    private lateinit var mActive: LinearLayout
    private lateinit var mNoInternetState: RelativeLayout
    /**
     * These permissions are requested together under request code 1 by loadPermission.
     */
    private var PERMISSIONS = arrayOf(
        Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    )
    private lateinit var mProgressLayout: RelativeLayout
    private lateinit var mWebViewLayout: RelativeLayout

    val mVersion: TextView by lazy { findViewById<TextView>(R.id.text_view_version) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        loadPermission()
        mNoInternetState = findViewById(R.id.no_internet_layout)
        mActive = findViewById(R.id.active)
        mVersion.text = "release " + getString(R.string.version) + " : 3.8.25.1"

        mProgressLayout = findViewById(R.id.progress_layout)
        mWebViewLayout = findViewById(R.id.webview_layout)

        CookieManager.getInstance().acceptCookie()

        // A fresh activity instance starts with loaded false, so every new instance loads the page
        // here.
        if (!loaded) load()


        // Both receivers are unregistered in onDestroy. The custom action is the same one the
        // notification's PendingIntent broadcasts, so tapping a notification reaches myReceiver.
        registerReceiver(mNetworkDetectReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
         registerReceiver(myReceiver, IntentFilter("com.posbytz.complete.notification"))

        // From API 28, each process that uses WebView needs its own data directory, so any process
        // other than the main package process gets a suffix named after itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName: String = Application.getProcessName()
            if (packageName != processName) {
                WebView.setDataDirectorySuffix(processName)
            }
        }

        val displayManager = this.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        val displays = displayManager.displays
        if (displays != null && displays.size > 1) {
            val displayOne = displays[0]
            val displayTwo = displays[1]
            // Only the display at index 1 is used; this activity is passed both as the context and
            // as the listener the presentation reports to.
            mPresentation = DifferentDisplay(this,

                    displayTwo , this)
            mPresentation?.show()
        }

    }

    fun load() = loadWebView()

    /**
     * The string is handed to loadUrl rather than evaluateJavascript. The call is posted to the UI
     * thread because the WebView must be used from that thread.
     */
    fun runJavascript(javascript: String){
        this@WebViewActivity.runOnUiThread {
            this.mWebView.loadUrl(javascript)
        }
    }

    /**
     * The presentation refreshes its UI every time the activity comes back to the foreground.
     */
    override fun onResume() {
        super.onResume()
        mPresentation?.setUI()
    }

    /**
     * Opens the Wi-Fi printer dialog. It is reached through configure(), which already runs it on
     * the UI thread.
     */
    private fun loadPrinter(initialSetup: Boolean) {
        WifiPrinterSetup(mContext).showDialog()
    }

    private val mNetworkDetectReceiver: BroadcastReceiver = object: BroadcastReceiver(){
        override fun onReceive(context: Context, intent: Intent) {
            checkInternetConnection()
        }
    }

    /**
     * Settings are applied before the first load. The bridge object is registered under the name
     * held in R.string.bridge, so the page reaches WebViewInterface through a global with that
     * name.
     */
    private fun loadWebView(){

        mWebView.settings.javaScriptEnabled = true
        mWebView.settings.allowFileAccess = true
        mWebView.settings.loadWithOverviewMode = true
        mWebView.settings.useWideViewPort = true
        mWebView.settings.allowContentAccess = true

        window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)

        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        mWebView.settings.mediaPlaybackRequiresUserGesture = false
        WebView.setWebContentsDebuggingEnabled(false)
        mWebView.settings.domStorageEnabled = true
        val pci = this@WebViewActivity
        val wvi = WebViewInterface(mContext, pci, this)
        mWebView.addJavascriptInterface(wvi, resources.getString(R.string.bridge))

        // The default user agent is extended with the app name, version, a flavor token, the
        // package name, a build number and the JVM http.agent, which lets the server recognise
        // this app.
        val newUA: String = mWebView.settings.userAgentString + " " + mContext.resources.getString(R.string.app_name) + " " + "3.8.25.1" + " " + "complete" + " " + "Release" + " " + mContext.applicationContext.packageName + " " + "build:" + "500087" + " " + System.getProperty("http.agent")


        mWebView.settings.setUserAgentString(newUA)
        val headers = HashMap<String, String>()
        // The Referer header goes only with this first load; later navigations inside the page do
        // not carry it.
        headers["Referer"] = "https://app.example/"

        val url = "https://app.example/"
        mWebView.loadUrl(url, headers)
        // onPageFinished can fire more than once. Each call to hideProgress posts its own delayed
        // check, but the first check that runs sets loaded, so the later ones do nothing.
        mWebView.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                hideProgress()
                super.onPageFinished(view, url)
            }
        })
        // The TemplateEngine singleton keeps references to this activity and to its
        // printer-configure callback.
        TemplateEngine.getInstance().webViewActivity = mContext
        TemplateEngine.getInstance().callback = pci
        checkWaiterStatus()
    }

    /**
     * The waiter app restarts only when the stored value is exactly the string "true"; a missing
     * key or any other value leaves it stopped.
     */
    fun checkWaiterStatus(){
        if (GeneralFunction.getLocalStorage("isWaiterAppRunning") == "true" ){
            GeneralFunction.startWaiterApp()
        }
    }
    /**
     * Handler() binds to the looper of the calling thread, which is the UI thread when called from
     * onPageFinished. The progress layout therefore stays visible for 5000 ms after the page
     * finishes, then the WebView is shown and triggerUpdate runs once.
     */
    fun hideProgress() {
        Handler().postDelayed({
            if (
                !loaded
            )
                runOnUiThread {
                    mProgressLayout.visibility = View.GONE
                    mWebViewLayout.visibility = View.VISIBLE
                    loaded = true
                    GeneralFunction.triggerUpdate(mContext)
                }
        }, 5000)
    }

    fun showProgress() = runOnUiThread {
        mProgressLayout.visibility = View.VISIBLE
        mWebViewLayout.visibility = View.GONE
    }

    fun realmRunOnUiThread(runnable: Runnable){
        this.runOnUiThread(runnable)
    }

    /**
     * The argument is the name of a global function, not a URL: for example "back" becomes
     * "window.back && back()". The name is inserted without quotes, so it must be a valid
     * identifier.
     */
    fun callJavaScriptInterface(url: String) {
        mContext.runOnUiThread {
            mWebView.evaluateJavascript("window.$url && $url()", null)
        }
    }

    fun loadPermission() {
        if (!hasPermissions(this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(this,
                    PERMISSIONS,
                    1)
        }
    }



    /**
     * Passing PERMISSIONS gives a single array as the vararg, and flatten unrolls it. The method
     * returns false at the first permission that is not granted, and returns true for a null
     * context.
     */
    private fun hasPermissions(context: Context?, vararg permissions: Array<String>): Boolean {
        if (context != null) {
            for (permission in permissions.flatten()) {
                if (ActivityCompat.checkSelfPermission(context,
                                permission
                        ) != PackageManager.PERMISSION_GRANTED) {
                    return false
                }
            }
        }
        return true
    }

     /**
      * The presentation is dismissed and both receivers from onCreate are unregistered. Exceptions
      * from stopping the waiter app are caught, so super.onDestroy still runs.
      */
     override fun onDestroy() {
        mPresentation?.dismiss()
        unregisterReceiver(myReceiver)
        unregisterReceiver(mNetworkDetectReceiver)
        try {
        GeneralFunction.stopWaiterApp()
        }catch (e: Exception){
            e.printStackTrace()
        }
        super.onDestroy()
    }

    /**
     * The network counts as connected only when an active network exists and reports isConnected;
     * the local value is then copied into the field.
     */
    private fun checkInternetConnection() {
        val cm = mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
        val isConnected: Boolean = activeNetwork?.isConnected == true
        if (isConnected) {
            if (!this.isConnected){
            this.isConnected = true
            }
        }
         else {
            this.isConnected = false
        }

    }

    /**
     * Exports the default Realm as ShopTill/test.realm under the external storage root and shows a
     * toast when the copy succeeds.
     */
    fun copyDB(){
        val realm = Realm.getDefaultInstance()
        try {
            val path: File = Environment.getExternalStorageDirectory()
            val dir = File(path.path + "/ShopTill")
            dir.mkdir()
            val file = File(dir, "test.realm")
            file.createNewFile()
            file.setWritable(true)

            // writeCopyTo needs a destination that does not exist yet
            if(file.exists()){
                file.delete()
            }

            realm.writeCopyTo(file)
            Toast.makeText(mContext, getString(R.string.export_success), Toast.LENGTH_SHORT).show()
        }catch (e: Exception){

            realm.close()
            e.printStackTrace()
        }
    }

    /**
     * The event must be JSON with "channel" and "channel_id", and getString throws if either is
     * missing. For channel "Web" and channel_id "42", the text is the new_text string, then "Web",
     * the order string and "#42", followed by a second line built the same way. channel_id is also
     * used as the notification channel id.
     */
    private fun createNotificationChannel(text: String) {
        val json = JSONObject(text)
        val message: String = getString(R.string.new_text)+" "+json.getString("channel")+" "+getString(R.string.order)+" #"+json.getString("channel_id")+"\n "+getString(R.string.new_message)+" "+json.getString("channel")+" "+getString(R.string.order)+"!"
        val id: String = json.getString("channel_id")
         notificationGenerator(id, message)
    }
    /**
     * notificationId is fixed at 1, so each new notification replaces the one before it. The title
     * parameter becomes the content text and "ShopTill" the title.
     */
    fun notificationGenerator(channelId: String, title: String) {
        val name = "ShopTill"
        val notificationId = 1
        // Notification channels exist only on API 26 and later; creating a channel whose id
        // already exists does not change its importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            makeNotificationChannel(channelId, name, NotificationManager.IMPORTANCE_DEFAULT)
        }

        val notifyIntent = Intent("com.posbytz.complete.notification")
        // Tapping the notification broadcasts the custom action. Request code 4 with
        // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent for that action.
        val notifyPendingIntent = PendingIntent.getBroadcast(this, 4, notifyIntent, PendingIntent.FLAG_CANCEL_CURRENT)

        val notificationSound: Uri = RingtoneManager.getDefaultUri(
                RingtoneManager.TYPE_NOTIFICATION)
        val mBuilder = NotificationCompat.Builder(this, channelId)

                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(name)
                .setContentText(title)
                .setSound(notificationSound)
                .setContentIntent(notifyPendingIntent)
                .setNumber(1)
        val notificationManager = mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        notificationManager.notify(notificationId, mBuilder.build())
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private fun makeNotificationChannel(id: String, name: String, importance: Int) {
        val channel = NotificationChannel(id, name, importance)
        channel.setShowBadge(true)
        val notificationManager = mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // parseActivityResult returns null for request codes that do not belong to ZXing, and
        // those results go to super. Null contents means the scan was cancelled.
        val result: IntentResult? = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)

        if (result != null) {
            if (result.contents == null) {
                Toast.makeText(this, "Cancelled", Toast.LENGTH_LONG).show()
            } else {
                val value: String = result.contents
                // JSONObject.quote turns the scanned text into a JavaScript string literal, so
                // quotes or backslashes in a barcode cannot break the expression.
                mWebView.evaluateJavascript("window.emitBarcodeScanner && emitBarcodeScanner("+ JSONObject.quote(value)+ ")", null)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
    /**
     * Event text from the bridge is passed straight to notification building.
     */
    override fun pushNotification(event: String) =  createNotificationChannel(event)


    /**
     * Sends the user to the home screen instead of finishing, so this activity and its page stay
     * alive.
     */
    fun bridgeBack(){
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_HOME)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }
    /**
     * The back key never finishes the activity here; the page's back() decides what happens, for
     * example by calling bridgeBack.
     */
    override fun onBackPressed() {
        callJavaScriptInterface("back")
    }


    val EZSWYPE_APP = 1212

    /**
     * Runs when a notification is tapped and switches the page to its onlineOrders tab.
     */
    private val myReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try{
                this@WebViewActivity.runOnUiThread {
                    mWebView.evaluateJavascript("window.activateTab && activateTab(\"onlineOrders\")", null)
                }
            }catch (e: Exception){
                e.printStackTrace()
            }
        }
    }

    fun processPrintQueue() {
        PrinterUtils.processPrintQueue(mContext)
    }

    override fun onStop() {
        super.onStop()

    }
    fun setAdUrl(){
        mPresentation?.setUrl()
    }

    /**
     * The collection name is used unquoted as a global function name, in the same way as
     * callJavaScriptInterface.
     */
    override fun inserted(collection: String) {

        try {
            this@WebViewActivity.runOnUiThread {
                mWebView.evaluateJavascript("window." + collection + " && " + collection + "()", null)
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }


    /**
     * The host list reaches the page as a quoted JSON string, which the page's getPrinters has to
     * parse.
     */
    override fun printers(wifiHosts: JSONArray) {

        this@WebViewActivity.runOnUiThread {

            mWebView.evaluateJavascript("window.getPrinters && getPrinters("+ JSONObject.quote(wifiHosts.toString())+")", null)
        }
    }
    override fun networkDevices(wifiHosts: JSONArray) {
        this@WebViewActivity.runOnUiThread {

            mWebView.evaluateJavascript("window.getNetworkDevices && getNetworkDevices("+ JSONObject.quote(wifiHosts.toString())+")", null)
        }
    }
    /**
     * printer is inserted unquoted, so it must already be JavaScript source, such as JSON object
     * text.
     */
    fun onSelectedPrinter(printer: String) {
        // Same report as the printer dialog's: the page's setPrinter gets the printer object.
        mWebView.evaluateJavascript("window.setPrinter && window.setPrinter($printer)", null)
    }
    override fun configure() {
        this@WebViewActivity.runOnUiThread {
            loadPrinter(false)
        }
    }

     /**
      * The cart goes only to the second display; without a presentation it is dropped.
      */
     override fun emitCart(cart: JSONObject)  {
            mPresentation?.updateUI(cart)

     }

    /**
     * All terminal work runs on the SDK's thread pool. Results come back through success and
     * message, which switch to the UI thread themselves.
     */
    fun processCard(data: String, credentials: String?) {
        ThreadPoolExecutorService.getInstance().execute {
            val jsonObject = JSONObject(data)
            // Amount goes to the terminal in minor units as a digit string, rounded to the cent:
            // 12.5 becomes "1250" and 19.99 "1999".
            val amount = Math.round(jsonObject.getDouble("amount") * 100).toString()
            // The terminal configuration is a JSON string in the LocalStorage row with key
            // "valvivex". It holds type, ipAddress, portNumber, bluetoothDevice,
            // cashRegisterNumber and ecrNumber.
            val storage = Realm.getDefaultInstance().where(LocalStorage::class.java).equalTo("key", "valvivex").findFirst()
            // With no "valvivex" entry the config is empty, so "type" matches neither branch and
            // the flow ends in "Connection failed".
            val values = storage?.value ?: "{}"
            val jsonData = JSONObject(values)
            val ecr = ECRImpl.getConnectInstance()
            try {
                val hex = "0000000000000000000000000000000000000000000000000000000000000000"
                // -1 means "not connected". Only a return value of 0 from the SDK counts as
                // connected, and a null ecr leaves null here, which also ends in "Connection
                // failed".
                var connectConnected: Int? = -1
                var bluetoothDevice: BluetoothDevice? = null
                if (jsonData.optString("type")=="tcpip") {
                    connectConnected = ecr?.doTCPIPConnection(jsonData.optString("ipAddress", ""), jsonData.optString("portNumber", "0").toInt())
                } else if (jsonData.optString("type")=="bluetooth") {
                    // first throws NoSuchElementException when no bonded device has the configured
                    // name; the outer catch turns that into the settings message.
                    bluetoothDevice = BluetoothAdapter.getDefaultAdapter().bondedDevices.first {
                        it.name == jsonData.optString("bluetoothDevice")
                    }
                    connectConnected = ecr?.doBluetoothConnection(bluetoothDevice)
                }
                if (connectConnected != null && connectConnected == 0) {
                    // The two fields are joined as plain text: cashRegisterNumber "01" and
                    // ecrNumber "5" give "015".
                    val merchantId = jsonData.optString("cashRegisterNumber") + jsonData.optString("ecrNumber")
                    // Twelve digits, day-month-year then time; "HH" is the 24-hour clock. The same
                    // stamp is used in both requests.
                    val dateTime = SimpleDateFormat("ddMMyyHHmmss", Locale.getDefault()).format(Date())
                    // With cashRegisterNumber "01", the request is the twelve-digit stamp followed
                    // by ";01!", sent with code 17 and the fixed key.
                    val registerData = dateTime + ";" + jsonData.optString("cashRegisterNumber") + "!"
                    // Register with the terminal first; its response provides the hash input for the payment request
                    val prevAmountHashResponse = when (jsonData.optString("type")) {
                        "tcpip" -> ecr!!.doTCPIPTransaction(jsonData.getString("ipAddress"), jsonData.optString("portNumber")?.toInt() ?: throw NullPointerException(), registerData, 17, hex)
                        else -> ecr!!.doBluetoothTransaction(bluetoothDevice, registerData, 17, hex)
                    }
                    // The field at index 3 of the registration response, prefixed with ecrNumber,
                    // is hashed with SHA-256. A response with fewer than four fields throws, and
                    // the outer catch reports the settings message.
                    val split = prevAmountHashResponse?.split(";".toRegex())!!
                    val sha256Hash = ecr.computeSha256Hash(jsonData.optString("ecrNumber") + split[3])
                    // For amount 12.5 and merchantId "015", this becomes the stamp followed by
                    // ";1250;1;015!", sent with code 0 and the computed hash.
                    val mData = dateTime + ";" + amount + ";1;" + merchantId + "!"
                    val paymentResponse = when (jsonData.optString("type")) {
                        "tcpip" -> ecr.doTCPIPTransaction(jsonData.getString("ipAddress"), jsonData.optString("portNumber")?.toInt() ?: throw NullPointerException(), mData, 0, sha256Hash)
                        else -> ecr.doBluetoothTransaction(bluetoothDevice, mData, 0, sha256Hash)
                    }
                    // Index 3 of the payment response is the status, index 12 the transaction id
                    // and index 4 the card number, of which only the last four characters go to
                    // the page. A shorter response throws inside the inner try.
                    val paymentSplit = paymentResponse.toString().split(";".toRegex())
                    try {
                        // Any status other than "APPROVED" is passed to the page as the failure
                        // text.
                        if (paymentSplit[3] == "APPROVED") {
                            success(paymentSplit[12], "valvivex", paymentSplit[4].takeLast(4))
                        } else {
                            message(paymentSplit[3])
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        message("Connection failed. Please ensure correct device settings.")
                    }
                } else {
                    message("Connection failed")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                message("Connection failed. Please ensure correct device settings.")
            }
        }
    }

    override fun successUPI() {
    }

    /**
     * The object is turned into a string and quoted, so the page's cardPaymentSuccess receives a
     * string holding TxnId, cardNo and type that it must parse.
     */
    override fun success(TxnId: String, type: String, cardNo: String) {
        val jsonObject = JSONObject().apply {
            put("TxnId", TxnId)
            put("cardNo", cardNo)
            put("type", type)
        }
        this@WebViewActivity.runOnUiThread {
            mWebView.evaluateJavascript("window.cardPaymentSuccess && window.cardPaymentSuccess(" + JSONObject.quote(GeneralFunction.convertAnyToString(jsonObject))+ ")", null)
        }
    }

    /**
     * Failure text from the terminal, or the connection messages above, is quoted and passed to
     * the page's cardPaymentFailure.
     */
    override fun message(message: String) {
        this@WebViewActivity.runOnUiThread {
            mWebView.evaluateJavascript("window.cardPaymentFailure && window.cardPaymentFailure(" + JSONObject.quote(message) + ")", null)
        }

    }
    override fun printOrder(order: String) {

    }
}
