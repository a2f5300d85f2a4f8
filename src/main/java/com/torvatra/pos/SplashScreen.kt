/*
 * Shows a splash screen that, for the "complete" and "mota" flavors, checks whether the three
 * packages named by chrome, webview and anydesk are installed and current before moving on to
 * WebViewActivity. onCreate either forwards to WebViewActivity after three seconds or requests
 * permissions and calls loadViews, which fetches a SupportResponse from Endpoint.getSupport and
 * wires the buttons. A button's first tap downloads an APK through DownloadSupport to the path
 * from outputFile, and a later tap hands that file to the system installer through install.
 * validateViews compares installed version codes with the server's and shows Proceed only when all
 * three packages are installed; isConnected, kept by a connectivity receiver, and isDownloading
 * decide whether a new download may start.
 */
package com.torvatra.pos

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import com.torvatra.pos.Endpoint.Endpoint
import com.torvatra.pos.Endpoint.GetSupportInterface
import com.torvatra.pos.Endpoint.model.SupportResponse
import com.torvatra.pos.bridge.GeneralFunction
import com.torvatra.pos.utils.SupportUtils
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

class SplashScreen : AppCompatActivity() {

    /**
     * Package names looked up through PackageManager, followed by the three labels validateViews
     * puts on each button.
     */
    val chrome = "com.android.chrome"
    val webview = "com.google.android.webview"
    val anydesk = "com.anydesk.anydeskandroid"
    val Install = "Install"
    val Installed = "Installed"
    val InstallUpdate = "Install update"
    /**
     * Lazily resolved on first access, so none of these views may be read before setContentView
     * runs in onCreate.
     */
    val mChrome:Button by lazy { findViewById<Button>(R.id.button_chrome_update) }
    val mWebView:Button by lazy { findViewById<Button>(R.id.button_web_view_update) }
    val mAnyDesk:Button by lazy { findViewById<Button>(R.id.button_any_desk_update) }
    val mSplash: RelativeLayout by lazy { findViewById<RelativeLayout>(R.id.relative_layout_splash_screen) }
    val mChromeProgress: ProgressBar by lazy { findViewById<ProgressBar>(R.id.progress_chrome) }
    val mAnyDeskProgress: ProgressBar by lazy { findViewById<ProgressBar>(R.id.progress_any_desk) }
    val mWebViewProgress: ProgressBar by lazy { findViewById<ProgressBar>(R.id.progress_bar_webview) }
    val mProceed: Button by lazy { findViewById<Button>(R.id.button_proceed) }
    val context = this
    /**
     * True from updatePackage until that download's completed or error callback, so only one
     * download runs at a time.
     */
    var isDownloading = false
    /**
     * Latest versions and URLs from the server; until getSupport succeeds this is a default
     * SupportResponse, and validateViews reads it anyway, including from onResume.
     */
    var response:SupportResponse = SupportResponse()
    /**
     * Written only by checkInternetConnection through the connectivity receiver; it stays false
     * until that receiver has fired once, which blocks any download.
     */
    var isConnected = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_screen)
        GeneralFunction.clearPrinterQueue(this)
        if (BuildConfig.FLAVOR == "complete" || BuildConfig.FLAVOR == "mota") {
            // Skip the support app setup on Android 8+ or when the installed WebView is recent enough
            if (Build.VERSION.SDK_INT >= 26 || getAppVersion(webview) >= 372915750 && (SupportUtils.isSetupCompleted(context) || getAppVersion(webview) >= 372915750)) {
                // Both skipping branches keep the splash on screen for 3000 ms before switching to
                // WebViewActivity.
                Handler().postDelayed(object : Runnable {
                    override fun run() {
                        proceedToWebActivity()
                    }
                }, 3000)
            } else {
                // Permissions are requested without waiting for the answer; isDownloadInProgress
                // checks them again before each download.
                loadPermission()
                loadViews()
            }
        } else {
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    proceedToWebActivity()
                }
            }, 3000)
        }
        // Registered on every path, matching the unconditional unregisterReceiver in onDestroy.
        registerReceiver(mNetworkDetectReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    private fun loadViews() {
        // APKs left from an earlier run are deleted, so each button starts by downloading instead
        // of installing an old file.
        if (outputFile("chrome").exists()) {
            outputFile("chrome").delete()
        }
        if (outputFile("webview").exists()) {
            outputFile("webview").delete()
        }
        if (outputFile("anydesk").exists()) {
            outputFile("anydesk").delete()
        }
        // Every outcome refreshes the buttons and hides the splash layout; after a failure the
        // buttons are judged against the default response.
        Endpoint.getSupport(object : GetSupportInterface {
            override fun success(body: SupportResponse) {
                response = body
                validateViews()
                mSplash.visibility = View.GONE
            }

            override fun failed() {
                Toast.makeText(context, getString(R.string.active_internet_connection_required), Toast.LENGTH_SHORT).show()
                validateViews()
                mSplash.visibility = View.GONE
            }

            override fun error(t: Throwable) {
                t.printStackTrace()
                Toast.makeText(context, getString(R.string.active_internet_connection_required), Toast.LENGTH_SHORT).show()
                validateViews()
                mSplash.visibility = View.GONE
            }

        })
        mChrome.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                // An existing file means a download finished, so the tap installs; here the
                // archive info is only logged and no version comparison is made.
                if (outputFile("chrome").exists()){
                    val packageInfo =
                        packageManager.getPackageArchiveInfo(outputFile("chrome").path, 0)
                    Log.e("update",(packageInfo!=null).toString())
                    install("chrome")
                }else {
                    // isDownloadInProgress returns true only when a new download may start.
                    if (isDownloadInProgress()) {
                        val url = response.chrome.url
                        updatePackage(url, mChrome, mChromeProgress, "chrome")
                    }
                }
            }

        })
        mWebView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                if (outputFile("webview").exists()){
                    val packageInfo = packageManager.getPackageArchiveInfo(outputFile("webview").path, 0)
                    Log.e("update", (packageInfo != null).toString())
                    // getPackageArchiveInfo returns null for a file it cannot parse, and then
                    // nothing happens; otherwise install runs only for a strictly higher
                    // versionCode, e.g. 2000 over installed 1999, while equal codes are ignored.
                    if (packageInfo != null) {
                        val newVersion = packageInfo.versionCode
                        val currentVersion = getAppVersion(webview)
                        if (newVersion > currentVersion) {
                            install("webview")
                        }
                    }
                }else {
                    if (isDownloadInProgress()) {
                        val url = response.webView.url
                        updatePackage(url, mWebView, mWebViewProgress, "webview")
                    }
                }
            }

        })
        mAnyDesk.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                if (outputFile("anydesk").exists()) {
                    val packageInfo =
                        packageManager.getPackageArchiveInfo(outputFile("anydesk").path, 0)
                    Log.e("update", (packageInfo != null).toString())
                    if (packageInfo != null) {
                        val newVersion = packageInfo.versionCode
                        val currentVersion = getAppVersion(anydesk)
                        if (newVersion > currentVersion) {
                            install("anydesk")
                        }
                    }
                }else {
                    if (isDownloadInProgress()) {
                        val url = response.anydesk.url
                        updatePackage(url, mAnyDesk, mAnyDeskProgress, "anydesk")
                    }
                }
            }

        })
        mProceed.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Stores the setup flag through SupportUtils before leaving the screen.
                SupportUtils.setSetup(context, true)
                proceedToWebActivity()
            }
        })
    }

    private fun proceedToWebActivity() {
        // Posting to the UI thread lets any caller use this; finish removes the splash so Back
        // does not return to it.
        context.runOnUiThread(object : Runnable{
            override fun run() {
                val intent = Intent(context, WebViewActivity::class.java)
                startActivity(intent)
                finish()
            }

        })
    }

    private var PERMISSIONS = arrayOf(
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    )

    private fun loadPermission() {
        if (!hasPermissions(context, *PERMISSIONS)) {
            ActivityCompat.requestPermissions(context, PERMISSIONS, 1)
        }
    }
    /**
     * A null context counts as holding every permission; otherwise the first permission not
     * granted returns false.
     */
    private fun hasPermissions(context: Context?, vararg permissions: String): Boolean {
        if (context != null) {
            for (permission in permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Returns true only when connected, all PERMISSIONS are granted and no download is running;
     * checks run in that order and the first failing one tells the user why, so offline with a
     * download running shows only the connection message.
     */
    private fun isDownloadInProgress(): Boolean{
        if(!isConnected){
            Toast.makeText(context, getString(R.string.active_internet_connection_required), Toast.LENGTH_SHORT).show()
            return false
        }
        if(!hasPermissions(this, *PERMISSIONS)){
            ActivityCompat.requestPermissions(this, PERMISSIONS, 1)
            return false
        }

        if(isDownloading){
            downloadMessage()
            return false
        }

        return true
    }
    private fun downloadMessage(){
        Toast.makeText(context, getString(R.string.download_in_progress), Toast.LENGTH_SHORT).show()
    }

    /**
     * Result of the latest validateViews call, mirrored by mProceed's visibility.
     */
    var proceed = false
    internal fun validateViews(){
        // Every app must be installed for Proceed to show; one at its latest version does not block it.
        proceed = true
        // Server versionCode 500 with 500 installed gives Installed and a disabled blue button;
        // server 501 gives Install update with the button enabled; not installed gives Install and
        // clears proceed.
        if (isAppInstalled(chrome)) {
            val appVersionCode = response.chrome.versionCode
            if(appVersionCode <= getAppVersion(chrome)) {
                mChrome.text = Installed
                mChrome.setBackground(resources.getDrawable(R.drawable.button_round_blue))
                mChrome.setEnabled(false)
                proceed = proceed
            }else{
                mChrome.setText(InstallUpdate)
                proceed = proceed
            mChrome.isEnabled = true

            }
        }else{
            mChrome.setText(Install)
            mChrome.isEnabled = true
            proceed = false
        }

        if (isAppInstalled(anydesk)) {
            val appVersionCode = response.anydesk.versionCode
            if(appVersionCode <= getAppVersion(anydesk)) {
                mAnyDesk.text = Installed
                mAnyDesk.setBackground(resources.getDrawable(R.drawable.button_round_blue))
                mAnyDesk.setEnabled(false)
                proceed = proceed
            }else{
                mAnyDesk.setText(InstallUpdate)
                proceed = proceed
            mAnyDesk.isEnabled = true

            }
        }else{
            mAnyDesk.setText(Install)
            mAnyDesk.isEnabled = true

            proceed = false
        }

        if (isAppInstalled(webview)) {
            val appVersionCode = response.webView.versionCode
            Log.e("WebView", "${appVersionCode} >= ${getAppVersion(webview)} ${appVersionCode >= getAppVersion(webview)}")
            // The same rule as for chrome: a server versionCode at or below the installed one
            // counts as current.
            if (appVersionCode <= getAppVersion(webview) ){
                mWebView.text = Installed
                mWebView.isEnabled = false
                mWebView.setBackground(resources.getDrawable(R.drawable.button_round_blue))

                proceed = proceed
            }else{
                mWebView.setText(InstallUpdate)
                mWebView.isEnabled = true
                proceed = proceed

            }
        }else{
            mWebView.setText(Install)
            mWebView.isEnabled = true

            proceed = false
        }

        if(proceed)
            mProceed.visibility = View.VISIBLE
        else
            mProceed.visibility = View.GONE

    }

    /**
     * getApplicationInfo throws when the package is absent, which maps to false; an empty name
     * never reaches PackageManager.
     */
    fun isAppInstalled(packageName: String): Boolean {
        return if (packageName.isNotEmpty()) {
            try {
                context.packageManager.getApplicationInfo(packageName, 0)
                true
            } catch (e: Exception) {
                false
            }
        } else{
            false
        }
    }

    /**
     * Returns 0 when the package is missing or the lookup throws, so a missing app compares as
     * older than any positive versionCode.
     */
    fun getAppVersion(packageName: String):Int{
        var version = 0
        try {
            version = context.packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES).versionCode
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return version
    }

    /**
     * DownloadSupport reports through this; error is called from the background thread, so its
     * implementation posts UI work itself.
     */
    interface SupportProgressInterface{
        fun completed()
        fun error()
    }
    fun updatePackage(url:String, button: Button, progressBar: ProgressBar, type: String) {
        // Set before the download starts, so a download that fails at once still clears it.
        isDownloading = true
        // The task gets the URL and the type, but doInBackground reads only the URL, arg0[0].
        DownloadSupport(context, type, object : SupportProgressInterface {
            override fun completed() {
                isDownloading = false
                Log.e("download","completed")
                context.runOnUiThread(object : Runnable {
                    override fun run() {
                        progressBar.visibility = View.GONE
                        button.setText("Install")
                        button.setEnabled(true)
                    }

                })
                // completed is invoked from onPostExecute on the UI thread, so validateViews runs
                // there as well.
                validateViews()
            }

            // error is invoked from doInBackground, off the UI thread, so the flag reset and all
            // view changes are posted.
            override fun error() {
                context.runOnUiThread(object : Runnable {
                    override fun run() {
                        isDownloading = false
                        progressBar.visibility = View.GONE
                        validateViews()
                    }

                })
            }

        }).execute(url,type)
        // These run as soon as execute returns, before the task ends, so the download state shows
        // at once; the callbacks later restore the button.
        progressBar!!.visibility = View.VISIBLE
        button.setEnabled(false)
        button.setBackground(resources.getDrawable(R.drawable.button_round_green))
        button.setText("Downloading")
    }

    /**
     * Downloads one APK on a background thread to mContext.outputFile(type); success is signalled
     * only by that file existing when onPostExecute runs.
     */
    class DownloadSupport: AsyncTask<String, Void, Void> {

        var mContext: SplashScreen
        val type:String
        var callback: SupportProgressInterface
        constructor(context: SplashScreen, type: String, callback: SupportProgressInterface) {
            this.mContext = context
            this.type = type
            this.callback = callback
        }

        protected override fun doInBackground(vararg arg0: String): Void? {
            // Creates cacheDir/type; outputFile creates the real target folder again, which below
            // API 24 sits under externalCacheDir instead.
            val writFile: File = File(mContext!!.cacheDir, type)

            writFile.mkdir()
            try {
                val url = URL(arg0[0])
                val c = url.openConnection() as HttpURLConnection
                c.connect()
                val lenghtOfFile = c.contentLength
                var total: Int = 0
                val PATH: String = writFile.path.toString()
                File(PATH).mkdirs()
                val outputFile = mContext.outputFile(type)
                // An older file is removed before the new one is written.
                if (outputFile.exists()) {
                    outputFile.delete()
                }
                // use closes both streams even when a read or write throws, before the catch below
                // deletes the file.
                FileOutputStream(outputFile).use { fos ->
                    c.inputStream.use { `is` ->
                        val buffer = ByteArray(1024)
                        var len1 = `is`.read(buffer)

                        while (len1 != -1) {
                            total += len1
                            fos.write(buffer, 0, len1)
                            len1 = `is`.read(buffer)
                            // Percentage after each chunk in integer math, e.g. 262144 of 1048576
                            // bytes logs 25.
                            Log.e("size", (total * 100 / lenghtOfFile).toString())
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("UpdateAPP", "Update error! " + e.message)
                // A partial file would pass for a finished download in onPostExecute.
                mContext.outputFile(type).delete()
                // Runs inside doInBackground; onPostExecute then finds no file and does not call
                // completed.
                callback.error()
            }

            return null
        }

        protected override fun onProgressUpdate(vararg values: Void) {
            super.onProgressUpdate(*values)
        }

        override fun onPostExecute(result: Void?) {
            // completed is called only when the downloaded file exists.
            if (mContext!!.outputFile(type).exists()) {
                callback.completed()
            }
            super.onPostExecute(result)
        }
    }

    /**
     * Re-reads the connection state on every connectivity broadcast while the activity is
     * registered.
     */
    private val mNetworkDetectReceiver = object: BroadcastReceiver(){
        override fun onReceive(context: Context, intent: Intent) {
            checkInternetConnection()
        }

    }

    override fun onDestroy() {
        unregisterReceiver(mNetworkDetectReceiver)
        super.onDestroy()
    }

    /**
     * activeNetworkInfo is null without any network, which clears isConnected; otherwise it
     * follows isConnected.
     */
    private fun checkInternetConnection() {
        val connManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfo =  connManager.activeNetworkInfo
        if (netInfo != null && netInfo.isConnected) {
            if(!isConnected){
                isConnected = true
            }
        }else{
            isConnected = false
        }
    }

    /**
     * From API 24 the file is shared through a FileProvider content URI with read access granted,
     * since file URIs may not leave the app there; below that a file URI is used, and only when
     * the file exists. Any exception is only logged.
     */
    fun install(type:String) {
        try {
            if (Build.VERSION.SDK_INT >= 24) { // AKA: Build.VERSION_CODES.N
                val intent = Intent(Intent.ACTION_VIEW)
                val uri = FileProvider.getUriForFile(
                        context,
                        applicationContext.packageName+".fileprovider",
                        outputFile(type))
                intent.setDataAndType(uri,"application/vnd.android.package-archive")
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                startActivity(intent)
            } else {
                val file = outputFile(type)
                if (file.exists()) {
                    val uri = Uri.fromFile(file)
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.setDataAndType(uri, "application/vnd.android.package-archive")
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                } else {
                    Log.e("No", "file")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Install error", e.message)
        }

    }

    private fun outputFile(type:String): File {
        // On API 24 and above outputFile("chrome") is cacheDir/chrome/update.apk, below it the
        // same under externalCacheDir; every call creates the folder, even one that only checks
        // exists.
        val file = File(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) cacheDir else externalCacheDir, type)
        file.mkdir()
        val PATH: String = file.path.toString()
        File(PATH).mkdirs()
        return File(PATH, "update.apk")
    }

    override fun onResume() {
        super.onResume()
        Log.e("onResume","resumed")
        // Runs each time the screen returns, such as back from the system installer, so the labels
        // pick up a version installed meanwhile.
        validateViews()
    }
}
