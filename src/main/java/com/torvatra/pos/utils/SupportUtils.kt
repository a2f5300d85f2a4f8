/*
 * Groups stateless helpers for a point-of-sale app: network checks, printer and setup settings,
 * the APK update file, device MAC and IP lookup, receipt codes, Base64 images and JSON validation.
 * Persistent state lives only in the SharedPreferences files "printer", "initialPrinterSetup",
 * "printFlag" and "setup", and in an "Update" cache folder. Printer type and name readers first
 * look at a JSON string from GeneralFunction.getLocalStorage("printerSettings") and fall back to
 * the "printer" preferences. The update helpers all build the same folder path, so install opens
 * the file that outputFile names, and deleteFile removes it.
 */
package com.torvatra.pos.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.Context.WIFI_SERVICE
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.text.format.Formatter
import android.util.Log

import androidx.core.content.FileProvider

import com.torvatra.pos.bridge.GeneralFunction

import java.io.File
import java.net.NetworkInterface
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class SupportUtils {
    /**
     * Every helper sits in the companion, so callers use SupportUtils.name(...) without an
     * instance, and no in-memory fields are kept between calls.
     */
    companion object{
        //region Network & Connectivity
        fun isOnline(context: Context): Boolean {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // A null active network, as in airplane mode, makes the check below return false
            // rather than throw.
            val networkInfo = connectivityManager.activeNetworkInfo
            return networkInfo != null && networkInfo.isConnected
        }

        //endregion

        //region Printing
        fun initialPrinterSetup(context: Context): Boolean {
            val prefs = context.getSharedPreferences("initialPrinterSetup", MODE_PRIVATE)
            // Stays false until updateInitialPrinterSetup stores true under the same file and key.
            return prefs?.getBoolean("printer", false) ?: false
        }

        fun updateInitialPrinterSetup(context: Context, status: Boolean) {
            val sharedPrefrence = context.getSharedPreferences("initialPrinterSetup", MODE_PRIVATE)
            val editor = sharedPrefrence?.edit()
            editor?.putBoolean("printer", status)
            // apply writes to disk in the background but updates the in-memory preferences at
            // once, so an immediate read already sees the new value.
            editor?.apply()
        }
        //endregion

        //region Update App
        /**
         * Returns the APK file with the given name inside the "Update" cache folder.
         */
        fun outputFile(mContext: Context, type: String): File {
            // API 24 and above uses the internal cache and older versions use the external cache;
            // deleteFile and the no-argument outputFile repeat this choice, so all three resolve
            // the same "Update" folder. For example, type "update" gives
            // <cache>/Update/update.apk.
            val mediaStorageDir = File(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) mContext.cacheDir else mContext.externalCacheDir, "Update")
            // Both mkdir and mkdirs return false when the folder already exists, and their results
            // are ignored, so repeated calls are harmless.
            mediaStorageDir.mkdir()
            val mediaStorageDirMain = File(mediaStorageDir.path.toString())
            mediaStorageDirMain.mkdirs()
            return File(mediaStorageDirMain, type + ".apk")
        }

        /**
         * Deletes the "Update" cache folder.
         */
        fun deleteFile(context: Context) {
            try {
                val mediaStorageDir = File(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) context.cacheDir else context.externalCacheDir, "Update")
                // deleteRecursively reports failure by returning false rather than throwing; only
                // exceptions such as a SecurityException reach the catch.
                mediaStorageDir.deleteRecursively()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun install(mContext: Context) {
            try {
                // From API 24 the APK is shared through a content URI from FileProvider, with
                // authority packageName + ".fileprovider", which must match a provider declared in
                // the manifest.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val pdfIntent = Intent(Intent.ACTION_VIEW)
                    pdfIntent.setDataAndType(FileProvider.getUriForFile(mContext, mContext.applicationContext.packageName + ".fileprovider", outputFile(mContext)), "application/vnd.android.package-archive")
                    // Assigning flags replaces any others; read permission lets the installer open
                    // the content URI.
                    pdfIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    mContext.startActivity(pdfIntent)
                } else {
                    // Only this pre-API-24 branch checks that the file exists before launching the
                    // installer.
                    if (outputFile(mContext).exists()) {
                        val pdfIntent = Intent(Intent.ACTION_VIEW)
                        val uri = Uri.fromFile(outputFile(mContext))
                        pdfIntent.setDataAndType(uri, "application/vnd.android.package-archive")
                        // NEW_TASK allows starting the installer when mContext is not an Activity.
                        pdfIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        mContext.startActivity(pdfIntent)
                    } else {
                        Log.e("No", "file")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("Install error", e.message)
            }
        }

        /**
         * Same path as outputFile(mContext, "update"); install relies on this overload, so the
         * downloaded file has to be written under that name.
         */
        fun outputFile(mContext: Context): File {
            val type: String = "update"
            val mediaStorageDir = File(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) mContext.cacheDir else mContext.externalCacheDir, "Update")
            mediaStorageDir.mkdir()
            val mediaStorageDirMain = File(mediaStorageDir.path.toString())
            mediaStorageDirMain.mkdirs()
            return File(mediaStorageDirMain, type + ".apk")
        }

        fun setIPAddress(context: Context, ipAddress: String) {
            // The "printer" file holds the keys ip, type, name, status, size, cutPaperAfterPrint
            // and openCashboxAfterPrint; clearPrinter wipes all of them at once.
            val sharedPrefrence = context.getSharedPreferences("printer", MODE_PRIVATE)
            val editor = sharedPrefrence?.edit()
            editor?.putString("ip", ipAddress)
            editor?.apply()
        }

        fun getIPAddress(context: Context): String {
            val sharedPrefrence = context.getSharedPreferences("printer", MODE_PRIVATE)
            // Gives an empty string when no IP has been stored.
            return sharedPrefrence.getString("ip", "")!!
        }

        fun setPrinter(context: Context, type: String) {
            val sharedPrefrence = context.getSharedPreferences("printer", MODE_PRIVATE)
            val editor = sharedPrefrence?.edit()
            editor?.putString("type", type)
            editor?.apply()
        }

        fun clearPrinter(context: Context) {
            val sharedPrefrence = context.getSharedPreferences("printer", MODE_PRIVATE)
            val editor = sharedPrefrence?.edit()
            editor?.clear()
            editor?.apply()
        }

        /**
         * Reads only the legacy "type" preference and ignores the printerSettings JSON, unlike
         * getPrinterType.
         */
        fun getPrinter(context: Context): String = getOldPrinterType(context)

        fun getOldPrinterType(context: Context): String {
            val sharedPrefrence = context.getSharedPreferences("printer", MODE_PRIVATE)
            return sharedPrefrence.getString("type", "")!!
        }

        fun getPrinterType(context: Context): String {
            val printerSetting = GeneralFunction.getLocalStorage("printerSettings")

            // The stored text is parsed twice; text that is not valid JSON makes the JSONObject
            // constructor throw a JSONException, which is not caught here. For example,
            // {"interface":"usb"} yields "usb", while {"name":"A"} falls back to the legacy type.
            return if (printerSetting != null && JSONObject(printerSetting).has("interface")) {
                JSONObject(printerSetting).optString("interface", "none")
            } else {
                getOldPrinterType(context)
            }

        }

        fun setPrinterName(context: Context, name: String) {
            val sharedPrefrence = context.getSharedPreferences("printer", MODE_PRIVATE)
            val editor = sharedPrefrence?.edit()
            editor?.putString("name", name)
            editor?.apply()
            editor?.commit()
        }

        fun getSelectedPrinterName(context: Context): String {
            val printerSetting = GeneralFunction.getLocalStorage("printerSettings")
            var name = ""

            // A name is taken from the JSON only when it also has an "interface" field.
            if (printerSetting != null && JSONObject(printerSetting).has("interface")) {
                name = JSONObject(printerSetting).optString("name", "")
            }

            // An empty or whitespace-only name falls back to the legacy preference, so
            // {"interface":"lan","name":" "} returns getPrinterName.
            return name.ifBlank { getPrinterName(context) }
        }

        fun getPrinterName(context: Context): String {
            val sharedPrefrence = context.getSharedPreferences("printer", MODE_PRIVATE)
            return sharedPrefrence.getString("name", "")!!
        }

        fun updatePrinterStatus(context: Context, state: Boolean) {
            val sharedPrefrence = context.getSharedPreferences("printer", MODE_PRIVATE)
            val editor = sharedPrefrence?.edit()
            editor?.putBoolean("status", state)
            editor?.apply()
            editor?.commit()
        }

        fun getPrinterStatus(context: Context): Boolean {
            val sharedPrefrence = context.getSharedPreferences("printer", MODE_PRIVATE)
            // The status defaults to true only for the "w9110" and "wPos" variants
            val variant = "complete"
            // With variant fixed to "complete", neither comparison matches, so a status that was
            // never stored reads as false.
            val status = sharedPrefrence?.getBoolean("status", variant == "w9110" || variant == "wPos")
                ?: (variant == "w9110" || variant == "wPos")
            Log.e("status-->", status.toString())
            return status
        }

        fun setPaperSize(context: Context, size: Int) {
            val sharedPrefrence = context.getSharedPreferences("printer", MODE_PRIVATE)
            val editor = sharedPrefrence?.edit()
            editor?.putInt("size", size)
            editor?.apply()
            editor?.commit()
        }

        fun getPaterSize(context: Context): Int {
            val sharedPrefrence = context.getSharedPreferences("printer", MODE_PRIVATE)
            // Paper size is 3 until setPaperSize stores another value.
            return sharedPrefrence?.getInt("size", 3) ?: 3
        }

        fun setCutPaperMode(context: Context, cutPaperAfterPrint: Boolean) {
            val sharedPrefrence = context.getSharedPreferences("printer", MODE_PRIVATE)
            val editor = sharedPrefrence?.edit()
            editor?.putBoolean("cutPaperAfterPrint", cutPaperAfterPrint)
            editor?.apply()
            editor?.commit()
        }

        fun getCutPaperMode(context: Context): Boolean {
            val sharedPrefrence = context.getSharedPreferences("printer", MODE_PRIVATE)
            // Cutting after print is on by default when never set.
            return sharedPrefrence?.getBoolean("cutPaperAfterPrint", true) ?: true
        }

        fun setOpenCashBoxMode(context: Context, openCashboxAfterPrint: Boolean) {
            val sharedPrefrence = context.getSharedPreferences("printer", MODE_PRIVATE)
            val editor = sharedPrefrence?.edit()
            editor?.putBoolean("openCashboxAfterPrint", openCashboxAfterPrint)
            editor?.apply()
            editor?.commit()
        }

        fun getOpenCashBoxMode(context: Context): Boolean {
            val sharedPrefrence = context.getSharedPreferences("printer", MODE_PRIVATE)
            // Opening the cash box after print is also on by default.
            return sharedPrefrence?.getBoolean("openCashboxAfterPrint", true) ?: true
        }
        //endregion

        //region Device Information
        @SuppressLint("HardwareIds")
        fun getMacAddress(): String {
            var macAddress = ""
            try {
                val interfaces = Collections.list(NetworkInterface.getNetworkInterfaces())
                for (networkInterface in interfaces) {
                    // Only the interface named wlan0, in any letter case, is used; every other
                    // interface is skipped.
                    if (!networkInterface.name.equals("wlan0", true)) continue
                    // A wlan0 interface without a hardware address returns the empty string, not
                    // the fixed fallback below.
                    val mac = networkInterface.hardwareAddress ?: return macAddress
                    val buffer = StringBuilder()
                    for (element in mac) {
                        // %02X writes each byte as two unsigned hex digits, so byte -1 becomes
                        // "FF:"; the trailing colon is dropped next and the text lowercased, for
                        // example "AA:0F:" becomes "aa:0f".
                        buffer.append(String.format("%02X:", element))
                    }
                    if (buffer.isNotEmpty()) {
                        buffer.deleteCharAt(buffer.length - 1)
                    }
                    macAddress = buffer.toString().toLowerCase()
                    return macAddress
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Reached when no wlan0 interface exists or the enumeration throws.
            return "02:00:00:00:00:00"
        }

        fun getDeviceIPAddress(mContext: Activity): String {
            val connectivityManager =
                mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
            // A connected Wi-Fi network uses WifiManager; otherwise the interfaces are scanned
            // directly.
            return if (networkInfo.isConnected)
                getWifiIPAddress(
                    mContext
                )
            else
                getMobileIPAddress()
        }

        private fun getWifiIPAddress(mContext: Context): String {
            val wifiMgr = mContext.applicationContext.getSystemService(WIFI_SERVICE) as WifiManager

            val wifiInfo = wifiMgr.connectionInfo
            return Formatter.formatIpAddress(wifiInfo.ipAddress)
        }

        private fun getMobileIPAddress(): String {
            try {
                val interfaces = Collections.list(
                    NetworkInterface.getNetworkInterfaces()
                )
                // Returns the first non-loopback address in enumeration order, which can be an
                // IPv6 string; any exception is swallowed and ends in the empty string.
                for (intf in interfaces) {
                    val addrs = Collections.list(intf.inetAddresses)
                    for (addr in addrs) {
                        if (!addr.isLoopbackAddress) {
                            return addr.hostAddress
                        }
                    }
                }
            } catch (ex: Exception) {
            }

            return ""
        }
        //endregion

        //region Time and Date

        @Throws(ParseException::class)
        fun getReceiptCodeDateFormatter(value: Int): String {
            // The code is the current date as yyMMdd followed by the value padded to four digits,
            // so 42 ends in "0042"; 12345 keeps all five digits and -42 becomes "-042".
            return formatTime(getCurrentTime()) + formatDigit(value)
        }

        private fun getCurrentTime(): String {
            val dateFormat = "yyyy-MM-dd HH:mm:ss"

            val date = Date()
            // Prints the timestamp to standard output, then formats the same Date again, so both
            // strings are identical.
            println(SimpleDateFormat(dateFormat).format(date))
            return SimpleDateFormat(dateFormat).format(date)
        }

        @Throws(ParseException::class)
        private fun formatTime(value: String): String {
            // parse input date
            val sdf1 = SimpleDateFormat("yyyy-MM-dd hh:mm:ss")
            // The timestamp is parsed back into a Date only to be reformatted as yyMMdd below.
            val dt = sdf1.parse(value)

            // format output date
            val sdf2 = SimpleDateFormat("yyMMdd")
            return sdf2.format(dt)
        }

        @Throws(ParseException::class)
        fun getDate(value: String): String {
            // parse input date
            val sdf1 = SimpleDateFormat("yyyy-MM-dd hh:mm:ss")
            // Does the same conversion as formatTime but is public; text not matching the pattern
            // throws ParseException.
            val dt = sdf1.parse(value)

            // format output date
            val sdf2 = SimpleDateFormat("yyMMdd")
            return sdf2.format(dt)
        }

        private fun formatDigit(value: Int): String {
            return String.format("%04d", value)
        }

        //endregion

        //region Printing

        fun setPrintingFlag(context: Context) {
            val sharedPrefrence = context.getSharedPreferences("printFlag", MODE_PRIVATE)
            val editor = sharedPrefrence?.edit()
            // Only ever stores true; clearPrintingFlag removes the key, and isPrinting then falls
            // back to false.
            editor?.putBoolean("isPrinting", true)
            editor?.apply()
        }

        fun clearPrintingFlag(context: Context) {
            val sharedPrefrence = context.getSharedPreferences("printFlag", MODE_PRIVATE)
            val editor = sharedPrefrence?.edit()
            // clear removes every key in the "printFlag" file, not just isPrinting.
            editor?.clear()
            editor?.apply()
        }

        fun isPrinting(context: Context): Boolean {
            val sharedPrefrence = context.getSharedPreferences("printFlag", MODE_PRIVATE)
            return sharedPrefrence?.getBoolean("isPrinting", false) ?: false
        }

        //endregion

        //region Setup

        fun setSetup(context: Context, state: Boolean) {
            val sharedPrefrence = context.getSharedPreferences("setup", MODE_PRIVATE)
            val editor = sharedPrefrence?.edit()
            editor?.putBoolean("state", state)
            // commit writes synchronously, unlike the apply calls elsewhere, so the flag is on
            // disk before setSetup returns.
            editor?.commit()
        }

        fun isSetupCompleted(context: Context): Boolean {
            val sharedPrefrence = context.getSharedPreferences("setup", MODE_PRIVATE)
            // Setup counts as incomplete until setSetup stores true.
            return sharedPrefrence?.getBoolean("state", false) ?: false
        }

        //endregion

        //region Plugin
        fun generateBitmap(encodedImage: String): Bitmap {
            // Base64.DEFAULT decoding throws IllegalArgumentException for text that is not valid
            // Base64.
            val decodedString = android.util.Base64.decode(encodedImage, android.util.Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
        }
        //endregion

        //region JSON
        fun isJSONObjectValid(obj: String?): Boolean {
            if (obj == null) return false
            return try {
                // The object is built only to test parsing; "{}" passes, while "[1]" and "" throw
                // and give false after logging the stack trace.
                JSONObject(obj)
                true
            } catch (e: JSONException) {
                e.printStackTrace()
                false
            }
        }
        fun isJSONArrayValid(obj: String?): Boolean {
            if (obj == null) return false
            return try {
                // Same test for arrays, so "[1]" passes and "{}" fails, but failures here are not
                // logged.
                JSONArray(obj)
                true
            } catch (e: JSONException) {
                false
            }
        }
        //endregion
    }
}
