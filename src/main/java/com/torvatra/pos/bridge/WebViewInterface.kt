/*
 * Lets the JavaScript page in the activity's WebView call native device, storage, printer and
 * database operations. Most methods pass their arguments to the shared GeneralFunction object,
 * often with the activity and the printer callback, and return its strings unchanged. The rest
 * build results locally: device and application info as JSON, version text, and copies of the
 * default Realm that are either uploaded over HTTP or sent back into the page. Bridge calls arrive
 * off the UI thread, so methods that answer the page later switch to the UI thread before calling
 * evaluateJavascript. Construction puts the callback into GeneralFunction and opens the saved
 * printer connection, so both are done before any bridge call.
 */
package com.torvatra.pos.bridge

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.webkit.JavascriptInterface
import android.widget.Toast

import com.solsator.wifi_module.wifi.utils.WirelessDevice
import com.google.gson.Gson
import com.google.zxing.integration.android.IntentIntegrator
import com.torvatra.pos.Endpoint.Endpoint
import com.torvatra.pos.Endpoint.UploadInterface
import com.torvatra.pos.R
import com.torvatra.pos.WebViewActivity
import com.torvatra.pos.printer.GeneralPrinter
import com.torvatra.pos.utils.SupportUtils

import io.realm.Realm

import java.io.File
import java.io.IOException
import java.net.UnknownHostException

import kotlin.io.readBytes
import kotlin.math.roundToLong

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.json.JSONException
import org.json.JSONObject

class WebViewInterface(context: WebViewActivity, var callback: PrinterConfigureInterface, var cartCallback: CartInterface) {
    /** Instantiate the interface and set the context */
    private var mContext: WebViewActivity = context

    /**
     * GeneralFunction is referenced as a shared object, not built per instance, so state set on
     * it, such as the callback assigned in init, is seen by every bridge instance and the last one
     * constructed wins.
     */
    var generalFunction = GeneralFunction
    val gson = Gson()
    /**
     * The SerialSocket object is shared in the same way; getWeight, isWeighingScaleConnected and
     * disconnectWeighingScale all act on this one connection.
     */
    val weighingScale = SerialSocket
    /**
     * Runs at construction, before the page can call anything. It places the callback in
     * GeneralFunction and opens the printer connection from the printer type and name saved
     * through SupportUtils.
     */
    init{
        generalFunction.callback = callback
        GeneralPrinter.initializeConnection(mContext, SupportUtils.getPrinterType(mContext), SupportUtils.getSelectedPrinterName(mContext))
    }

    @JavascriptInterface
    fun getName(): String {
        return generalFunction.getName()
    }

    @JavascriptInterface
    fun getAppMode(): String {
        return generalFunction.getAppMode()
    }

    @JavascriptInterface
    fun getNetworkTime(): String? {
        return generalFunction.getNetworkTime()
    }

    @JavascriptInterface
    fun configurePrinter() = generalFunction.configurePrinter(callback)

    @JavascriptInterface
    fun setLocalStorage(key: String, value: String) {
        generalFunction.setLocalStorage(mContext, key, value)
    }

    @JavascriptInterface
    fun getLocalStorage(key: String): String {
        // Null and empty results both become "", so the page always receives a string and never
        // null.
        val localStorage = generalFunction.getLocalStorage(key)
        return if (localStorage.isNullOrEmpty()) "" else localStorage
    }

    @JavascriptInterface
    fun removeLocalStorage(key: String) {
        generalFunction.removeLocalStorage(key)
    }

    @JavascriptInterface
    fun clearLocalStorage() {
        generalFunction.clearLocalStorage()
    }

    @JavascriptInterface
    fun getDeviceUuid(): String? {
        return generalFunction.getDeviceUuid(mContext)
    }

    @JavascriptInterface
    fun openExternalUrl(url: String) {
        // The page's URL is handed to the system as an ACTION_VIEW intent. If no installed app
        // handles the URL, startActivity throws ActivityNotFoundException.
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        mContext.startActivity(browserIntent)
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun getDefaultNetworkInterface(): String {
        return generalFunction.getDefaultNetworkInterface(mContext)
    }

    @JavascriptInterface
    fun getDeviceMacAddress(): String? {
        return generalFunction.getDeviceMacAddress()
    }

    @JavascriptInterface
    @Throws(WirelessDevice.NoWifiManagerException::class, UnknownHostException::class, JSONException::class)
    fun getPrinters(printerType: String) {
        Log.e("printerType",printerType)
        // Returns nothing to the page; the printer type and callback are passed on as given.
        generalFunction.getPrinters(mContext, callback, printerType)
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun isPrinterConnected(printerSettings:String?):Boolean{
        // Each field comes from its own parse of the settings JSON. Missing keys fall back to
        // "none", so {"interface":"usb"} checks interface "usb" with name "none".
        val printerInterface:String = JSONObject(printerSettings).optString("interface","none")
        val printerName:String =JSONObject(printerSettings).optString("name","none")
        return generalFunction.isPrinterConnected(mContext, printerInterface, printerName)
    }

    @JavascriptInterface
    fun pushPrinterQueue(payload: String?) {
        // A null payload is passed on unchanged; this method does not check it.
        generalFunction.pushPrinterQueue(mContext, payload)
    }

    fun isPrinterQueueEmpty(): Boolean {
        return generalFunction.isPrinterQueueEmpty()
    }

    @JavascriptInterface
    fun clearPrinterQueue() {
        generalFunction.clearPrinterQueue(mContext)
    }

    @JavascriptInterface
    fun startWaiterApp() {
        generalFunction.startWaiterApp()
    }

    @JavascriptInterface
    fun stopWaiterApp() {
        generalFunction.stopWaiterApp()
    }

    @JavascriptInterface
    fun clearFlag() {
        generalFunction.clearFlag(mContext)
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun openCashDrawer(print: String?) {
        generalFunction.openCashDrawer(mContext, print)
    }

    @JavascriptInterface
    fun isScannerConnected(): Boolean {
         return generalFunction.isScannerConnected()
    }

    @JavascriptInterface
    fun printerCheck() {
    }

    /**
     * Going through the string form accepts any number type or numeric text: 12.6 becomes "12.6",
     * then 12.6, then rounds to 13. Text that is not a number throws NumberFormatException.
     */
    private fun convertAnyToLong(data: Any): Long {
        return data.toString().toDouble().roundToLong()
    }

    private fun convertAnyToString(data: Any): String {
        return data.toString()
    }

    /**
     * The value is parsed from its text form: "3.5" gives 3.5f, and text that is not a number
     * throws NumberFormatException.
     */
    private fun convertAnyToFloat(data: Any): Float {
        return data.toString().toFloat()
    }

    @JavascriptInterface
    @Throws(WirelessDevice.NoWifiManagerException::class, UnknownHostException::class)
    fun getNetworkDevices() = generalFunction.getNetworkDevices(mContext, callback)


    /**
     * Returns whatever GeneralFunction.put returns. The activity and callback go with the
     * collection name and raw JSON data.
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    fun put(collection: String, data: String) = generalFunction.put(mContext, callback, collection, data)

    @JavascriptInterface
    fun insert(collection: String, data: String?, update: Boolean) {
        generalFunction.insert(collection, data, update, callback, mContext)
    }

    @JavascriptInterface
    fun customInsertOrUpdate(collection: String, device_id: Long, location_id: Long, data: String) {
        generalFunction.customInsertOrUpdate(collection, device_id, location_id, data, callback)
    }

    /**
     * This getter and the ones below return GeneralFunction's results without changing them. A
     * null filters argument is passed through as null.
     */
    @JavascriptInterface
    fun getDiscounts(device_id: Long, location_id: Long, filters: String?): String {
        return generalFunction.getDiscounts(device_id, location_id,filters)
    }

    @JavascriptInterface
    fun deleteRecord(collection: String, id: Long) {
        generalFunction.deleteRecord(collection, id)
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun updateCustomerPhone(customer_id: Long, newPhone: String) {
        generalFunction.updateCustomerPhone(customer_id, newPhone)
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun getRecord(collection: String, device_id: Long, filters: String?): String? {
        return generalFunction.getRecord(collection, device_id,filters)
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun getLastUpdatedAt(collection: String, device_id: Long): String? {
        return generalFunction.getLastUpdatedAt(collection, device_id)
    }

    @JavascriptInterface
    @JvmOverloads
    fun getEmployees(device_id: Long, location_id: Long, filters: String? = null): String{
        val results = generalFunction.getEmployees(device_id, location_id, filters)
        return results.toString()
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun getDevices(device_id: Long, location_id: Long, filters: String?) = generalFunction.getDevices(mContext,device_id, location_id, filters)

    @JavascriptInterface
    fun getFloors(device_id: Long, location_id: Long, filters: String?): String {
        return generalFunction.getFloors(device_id, location_id, filters)
    }

    @JavascriptInterface
    fun getTables(device_id: Long, location_id: Long, filters: String?): String {
        return generalFunction.getTables(device_id, location_id, filters)
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun getEmployee(id: Long): String? {
        return generalFunction.getEmployee(id)
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun getEmployeeShifts(device_id: Long, filters: String?): String? {
        return generalFunction.getEmployeeShifts(device_id,filters)
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun getItems(device_id: Long, location_id: Long, filters: String?) = generalFunction.getItems(device_id, location_id, filters)

    @JavascriptInterface
    @Throws(JSONException::class)
    fun getPaymentMethods(device_id: Long, filters: String?) = generalFunction.getPaymentMethods(device_id, filters)

    @JavascriptInterface
    fun getCategories(device_id: Long, filters: String?): String {
        return generalFunction.getCategories(device_id, filters)
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun getTaxes(device_id: Long, filters: String?): String? {
        return generalFunction.getTaxes(device_id, filters)
    }

    @JavascriptInterface
    fun getPriceCategories(device_id: Long, filters: String?): String {
        return generalFunction.getPriceCategories(device_id, filters)
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun getCustomers(device_id: Long, filters: String?): String {
        return generalFunction.getCustomers(device_id, filters)
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun getCustomerGroups(device_id: Long, filters: String?): String {
        return generalFunction.getCustomerGroups(device_id,filters)
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun getItemVariations(device_id: Long, filters: String?): String {
        return generalFunction.getItemVariations(device_id,filters)
    }

    @JavascriptInterface
    fun getUserAgent(): String {
        return mContext.resources.getString(R.string.app_name) + "/3.8.25.1(" + mContext.applicationContext.packageName + ";build:500087;" + System.getProperty("http.agent") + ")"
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun getOrders(device_id: Long, filters: String?): String {
        return generalFunction.getOrders(device_id,filters)
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun getSyncData(): String? {
        return generalFunction.getSyncData()
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun getCashDrawerShifts(device_id: Long, filters: String?): String {
        return generalFunction.getCashDrawerShifts(device_id,filters)
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun getCashDrawerShiftEvents(cash_drawer_shift_id: Long): String {
        return generalFunction.getCashDrawerShiftEvents(cash_drawer_shift_id)
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun getItemsSalesReport(merchant_id: String, device_id: Long, employee_id: Long, employee_shift_id: Long): String {
        return generalFunction.getItemsSalesReport(merchant_id, device_id, employee_id, employee_shift_id)
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun getSalesReport(merchant_id: String, device_id: Long, employee_id: Long, shift_id: Long): String {
        return generalFunction.getSalesReport(merchant_id, device_id, employee_id, shift_id)
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun getDeviceInfo():String{

        // The result has the shape {"system":{manufacturer, model}, "os":{platform, distro,
        // release, arch}, "cpu":...} and is returned as its toString text.
        val system = JSONObject()

        system.put("manufacturer", Build.MANUFACTURER)
        system.put("model", Build.MODEL)

        val os = JSONObject()

        os.put("platform","Android")
        os.put("distro",Build.HARDWARE)
        os.put("release",getAndroidVersion())
        os.put("arch", getKernelArch())

        val device = JSONObject()
        device.put("system",system)
        device.put("os",os)
        device.put("cpu",Build.SERIAL)

        return convertAnyToString(device)

    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun getApplicationInfo():String{
         // Size of the Realm file in the app's files directory, in MB: length / (1024 * 1024), so
         // 5,242,880 bytes give 5.0. It stays 0.0 when the file does not exist.
         val mPath = (mContext.filesDir.path + "/posbytz.realm")
        val realmFile = File(mPath)
        var dbSize =0.0f
        if (realmFile.exists()) {

            val fileLength = realmFile.length().toFloat()
            dbSize = fileLength / (1024 * 1024)

        }
        val activityManager:ActivityManager = mContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo:ActivityManager.MemoryInfo = ActivityManager.MemoryInfo()
        // getMemoryInfo fills the MemoryInfo object passed to it; it does not return a new one.
        activityManager.getMemoryInfo(memoryInfo)
        val applicationInfo = JSONObject()
        applicationInfo.put("path",realmFile)
        // Dividing by 0x100000 (1,048,576) turns byte counts into mebibytes, cut down by integer
        // division: 1,572,864 bytes give 1.
        applicationInfo.put("availableMemory",memoryInfo.availMem/0x100000L)
        applicationInfo.put("lowMemory",memoryInfo.lowMemory)
        applicationInfo.put("totalMemory",memoryInfo.totalMem/0x100000L)
        applicationInfo.put("thresholdMemory",memoryInfo.threshold/0x100000L)
        applicationInfo.put("dataSize", dbSize)
        return convertAnyToString(applicationInfo)
    }

    /**
     * Maps some os.arch values to display names and returns any other value unchanged as text.
     */
    private fun getKernelArch(): String {
            val arch = System.getProperty("os.arch")
            return when (arch) {
               "armv7l" -> "ARMv7l"
               "aarch64" -> "Arch64"
               "32" -> "Unknown arch wtf u use xD"
                else -> arch.toString()
            }
    }

    /**
     * Joins a codename with the release text: SDK_INT 28 with release "9" gives "Pie (9)". SDK
     * levels not listed get an empty codename, so release "13" gives " (13)" with a leading space.
     */
    private fun getAndroidVersion(): String{
        val release = Build.VERSION.RELEASE
        val sdkVersion = Build.VERSION.SDK_INT
        val codeName =
        when (sdkVersion) {
            Build.VERSION_CODES.LOLLIPOP, Build.VERSION_CODES.LOLLIPOP_MR1 -> "Lollipop"
            Build.VERSION_CODES.M -> "Marshmallow"
            Build.VERSION_CODES.N, Build.VERSION_CODES.N_MR1 -> "Nougat"
            Build.VERSION_CODES.O, Build.VERSION_CODES.O_MR1 -> "Oreo"
            Build.VERSION_CODES.P -> "Pie"
                else->""
        }
             return "$codeName ($release)"
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun getSyncDetails(collection: String, merchant_id: Long, device_id : Long, sync_column_name : String, sync_column_operator: String, sync_column_value : String): String {
        return generalFunction.getSyncDetails(collection, merchant_id, device_id, sync_column_name, sync_column_operator, sync_column_value)
    }

    @JavascriptInterface
    fun getVersion():String{
        val mVersion:String = "3.8.25.1"
        val mVersionArray = mVersion.split(".").toCollection(ArrayList())
        mVersionArray.removeAt(mVersionArray.size -1)
        return join(".",mVersionArray)
    }

     private fun join(delimiter:String,array:ArrayList<String>):String{
          return TextUtils.join(delimiter,array)
     }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun checkForUpdate() {
        // checkForUpdate and checkForUpdates both make the same GeneralFunction call, so the page
        // can use either name.
        generalFunction.checkForUpdate(mContext)
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun checkForUpdates() {
        generalFunction.checkForUpdate(mContext)
    }

    @JavascriptInterface
    fun downloadApp(url: String) {
        generalFunction.downloadApp(mContext, url)
    }

    @JavascriptInterface
    fun archive(){
        generalFunction.archive()
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun showNotification(event: String) {
        // The event goes straight to the callback, not through GeneralFunction.
        callback.pushNotification(event)
    }

    @JavascriptInterface
    fun repairSyncQueue(){
        generalFunction.repairSyncQueue()
    }

    @JavascriptInterface
    fun scanItem(){
        // Starts the ZXing scanner from the activity. The scan result comes back through the
        // activity's onActivityResult, not as a return value here.
        val integrator: IntentIntegrator = IntentIntegrator(mContext);
        integrator.setPrompt("Scan a barcode");
        integrator.setBeepEnabled(false);
        //Use this to enable landscape orientation
        integrator.setOrientationLocked(false);
        integrator.initiateScan()
    }

    @JavascriptInterface
    @Throws(IOException::class, JSONException::class)
    fun getWeight(path:String ,options: String){
          // Passes the shared weighing-scale connection so the reading uses the same socket the
          // other scale methods manage.
          generalFunction.getWeightFromDevice(mContext,path,options, weighingScale)
    }

    @JavascriptInterface
    fun isWeighingScaleConnected():Boolean{
         return weighingScale.deviceConnected(mContext)
    }

    @JavascriptInterface
    fun disconnectWeighingScale(){
        weighingScale.disconnect()
    }

    @JavascriptInterface
    fun uploadDB(fileName:String,url: String){
        // Every stage of the upload reports through notification id "1001", starting with the
        // initializing message.
        val download:String = mContext.getString(R.string.initializing_upload)
        mContext.notificationGenerator("1001", download)
        // When offline, no copy is made; the device-offline message goes to the notification and
        // to the page.
        if(SupportUtils.isOnline(mContext)){
            // A Realm instance is tied to the thread that opened it, so the finally block closes
            // it here after success or failure.
            val mRealm = Realm.getDefaultInstance()
            try {
                //get file storage
                val path  = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) mContext.cacheDir else mContext.externalCacheDir
                val destinationFolder = "/posbytz"
                val directory = File(path, destinationFolder)
                directory.mkdir()
                val f = File(directory, fileName)
                // Rejects file names that resolve outside the folder: "../x.realm" becomes the
                // parent directory's path, fails the prefix test and throws IOException, which the
                // catch turns into the failed-to-initialize notification. Adding the separator
                // also rejects a sibling folder whose name starts with the same text.
                if (!f.canonicalPath.startsWith(directory.canonicalPath + File.separator)) {
                    throw IOException("Invalid file name")
                }
                f.createNewFile()
                f.setWritable(true)
                // Realm's writeCopyTo will not write to an existing file, so the file just created
                // is removed before the copy.
                if (f.exists()) {
                    f.delete()
                }
                mRealm.writeCopyTo(f)

                Log.e("path",f.absolutePath)
                val fileLength = File(f.absolutePath).length()
                val s = mContext.getString(R.string.upload_started)
                mContext.notificationGenerator("1001", s)
                // The upload result comes later, through the UploadInterface handlers in
                // uploadData.
                uploadData(url,f)
            } catch (e : Exception){
                val msg = mContext.getString(R.string.upload_failed_to_initialize)
                mContext.notificationGenerator("1001", msg)
                e.printStackTrace()
            } finally {
                mRealm.close()
            }
        }else{
            val msg = mContext.getString(R.string.device_offline)
            mContext.notificationGenerator("1001",msg)
            // evaluateJavascript must run on the UI thread, while bridge calls run on a background
            // thread. The && guard skips the call when the page has not defined
            // window.uploadStatus.
            mContext.runOnUiThread {
                mContext.mWebView?.evaluateJavascript("window.uploadStatus && window.uploadStatus('"+mContext.getString(R.string.device_offline)+"')",null)
            }


        }
    }

    @JavascriptInterface
    fun getDBContent(){
        // Copies the default Realm to a fixed file name in the cache folder, using the same
        // create, delete, copy order as uploadDB, then sends the whole copy to the page as text.
        val mRealm = Realm.getDefaultInstance()
        try {
            //get file storage
            val path  = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) mContext.cacheDir else mContext.externalCacheDir
            val destinationFolder = "/posbytz"
            val directory = File(path, destinationFolder)
            directory.mkdir()
            val f = File(directory, "posbytzdb.realm")
            f.createNewFile()
            f.setReadable(true)
            f.setWritable(true)
            if (f.exists()) {
                f.delete()
            }
            mRealm.writeCopyTo(f)
            // Each byte is boxed into the list so that toString gives "[a, b, c]" with signed
            // values from -128 to 127, for example "[-1, 0, 12]". That text is the argument passed
            // to window.emitDBContent.
            val byteArray = arrayListOf<Byte>()
            val data = f.readBytes()
            data.map {
                byteArray.add(it)
            }

            mContext.runOnUiThread{
                mContext.mWebView.evaluateJavascript("window.emitDBContent && window.emitDBContent('"+byteArray.toString()+"')",null)
            }


        } catch (e : Exception){
            e.printStackTrace()
        } finally {
            mRealm.close()
        }
    }

    private fun uploadData(url: String, f: File) {
        val file = f
        val requestFile: RequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        val body = MultipartBody.Part.createFormData("file", file.name, requestFile)
        // This body, with media type "file", holds the raw Realm copy and is the one passed to
        // Endpoint.uploadFile.
        val body1: RequestBody = RequestBody.create(MediaType.parse("file"), file)
        val download:String = mContext.getString(R.string.starting_upload_db)
        mContext.notificationGenerator("1001", download)
        // Each result handler updates notification "1001" and shows a toast with the matching
        // message for connection error, success or failed upload.
        val endpoint = Endpoint.uploadFile(url, body1, object : UploadInterface {
            override fun error(){
                Toast.makeText(mContext, mContext.getString(R.string.error_in_establishing_connection), Toast.LENGTH_SHORT).show()
                mContext.notificationGenerator("1001", mContext.getString(R.string.error_in_establishing_connection))
            }
            override fun success(){
                mContext.notificationGenerator("1001", mContext.getString(R.string.data_uploaded))
                Toast.makeText(mContext, mContext.getString(R.string.upload_successfull), Toast.LENGTH_SHORT).show()
            }
            override fun failed(){
                mContext.notificationGenerator("1001",mContext.getString(R.string.error_in_uploading_data))
                Toast.makeText(mContext, mContext.getString(R.string.error_in_uploading_data), Toast.LENGTH_SHORT).show()
            }
        })
    }

    fun copyDatabase(){
        mContext.copyDB()
    }

    @JavascriptInterface
    fun cutPaper(){

    }

    @JavascriptInterface
    fun minimize(){
        // Leaves the page by calling the activity's bridgeBack.
        mContext.bridgeBack()
    }

    @JavascriptInterface
    fun payCard(data:String){
        // The page's card data goes to the activity with null as the second argument.
        mContext.processCard(data,null)

    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun getApplicationDetails():String{
        // Fixed build details: version, build type, version code and flavor, returned as JSON
        // text.
        val applicationDetails = JSONObject()
        applicationDetails.put("version","3.8.25.1")
        applicationDetails.put("type","release")
        applicationDetails.put("version_code",500087)
        applicationDetails.put("flavor","complete")
        return convertAnyToString(applicationDetails)
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun getSerialPorts(): String{
        // The serial port list is GeneralFunction's list of Bluetooth devices.
        return generalFunction.getBluetoothDevices(mContext)
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun emitToSecondaryDisplay(cart:String){
         // Cart text that is not valid JSON makes JSONObject throw JSONException before
         // cartCallback is reached.
         cartCallback.emitCart(JSONObject(cart))
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun getCharges(device_id: Long, filters: String?): String{
        return generalFunction.getCharges(device_id, filters)
    }

    @JavascriptInterface
    fun broadcastData(device_id: Long, location_id: Long, data: String){

    }

    @JavascriptInterface
    @Throws(IOException::class, JSONException::class)
    fun downloadReceipt(payload: String): String{
        return generalFunction.downloadReceipt(mContext, payload)
    }

    @JavascriptInterface
    fun enableAutoSync(){
        // Turning auto sync on or off is handled by GeneralFunction with the activity as context.
        generalFunction.enableAutoSync(mContext)
    }

    @JavascriptInterface
    fun disableAutoSync(){
        generalFunction.disableAutoSync(mContext)
    }
}
