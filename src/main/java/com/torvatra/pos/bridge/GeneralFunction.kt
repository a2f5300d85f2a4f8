package com.torvatra.pos.bridge

import android.os.AsyncTask
import com.google.gson.Gson
import com.torvatra.pos.WebViewActivity
import com.torvatra.pos.realmModels.LocalStorage
import com.torvatra.pos.realmModels.Table
import com.torvatra.pos.utils.SupportUtils
import com.torvatra.pos.utils.update.ProgressInterface
import io.realm.Case
import io.realm.Realm
import io.realm.RealmQuery
import io.realm.Sort
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class GeneralFunction {
    companion object {

        var callback: PrinterConfigureInterface? = null

        private val gson = Gson()

        private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }

        @JvmStatic
        fun generateFilter(filters: String?): JSONObject {
            return if (filters.isNullOrBlank()) JSONObject() else JSONObject(filters)
        }

        @JvmStatic
        fun convertAnyToLong(data: Any?): Long {
            return if (data != null) data.toString().toLong() else 0
        }

        fun convertAnyToString(data: Any?): String {
            return if (data != null) data.toString() else ""
        }

        fun convertAnyToFloat(data: Any?): Float {
            return if (data != null) data.toString().toFloat() else 0F
        }

        @JvmStatic
        fun getLocalStorage(key: String): String? {
            val db: Realm = Realm.getDefaultInstance()
            db.refresh()

            val localStorage = db.where(LocalStorage::class.java)
                .equalTo("key", key)
                .findFirst()


            val payload: String? = localStorage?.value


            db.close()
            return payload
        }


        @JvmStatic
        fun getTables(device_id: Long, location_id: Long, filters: String?): String {
            val db: Realm = Realm.getDefaultInstance()
            db.refresh()

            val data = generateFilter(filters)

            val sortColumns = arrayOf("id", "floor_id")
            val sortOrder = arrayOf(Sort.ASCENDING, Sort.ASCENDING)

            var query: RealmQuery<Table> = db.where(Table::class.java)
                .equalTo("device_id", device_id)
                .equalTo("location_id", location_id)

            // A filter value may be a single id or an array of ids (matched with OR)
            val applyCondition={key: String ->
                if( data.opt(key) is JSONArray){
                    val values = data.getJSONArray(key)

                    query.beginGroup()
                    values.let {
                        for (i in 0 until values.length()) {
                            query.equalTo(key, values.get(i).toString().toLong())
                            if (i != (values.length() - 1)) {
                                query.or()
                            }
                        }
                    }

                    query.endGroup()
                }else if(data.opt(key) is Number) {
                    query.equalTo(key, data.getLong(key))
                }
            }

            if(data.has("merchant_id")){
                applyCondition("merchant_id")
            }

            if(data.opt("is_occupied") is Boolean){
                query.equalTo("is_occupied", data.optBoolean("is_occupied"))
            }

            query = query.sort(sortColumns, sortOrder)

            if (data.has("id") && !data.isNull("id") && data.getInt("id")!=0) {
                query.equalTo("id", data.getLong("id"))
            }



            if(data.has("floor_id") && !data.isNull("floor_id") && data.getInt("floor_id")!=0){
                query.equalTo("floor_id", convertAnyToLong(data.get("floor_id")))
            }


            if (data.has("search_term") && data.getString("search_term").isNotEmpty()) {
                query.contains("name", data.getString("search_term"), Case.INSENSITIVE)
            }

            val res = query.findAll()

            val obj = JSONArray()

            for (item in 0 until res.size) {
                val data = res[item] as Table

                val dt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").format(data.updated_at)

                var floor = JSONObject()
                if(data.floor_id!=null){
                    val hashmap = JSONObject()
                    hashmap.put("id",data.floor_id!!)
                    val floors = getFloors(device_id,location_id,convertAnyToString(hashmap))
                    val res = JSONArray(floors)
                    if(res.length()>0){
                        floor = res.getJSONObject(0)
                    }

                }

                val tt = JSONObject()

                tt.put("id", data.id)
                tt.put("device_id", data.device_id)
                tt.put("merchant_id", data.merchant_id)
                tt.put("location_id", data.location_id)
                tt.put("floor_id",data.floor_id)
                tt.put("floor",floor)
                tt.put("name", data.name)
                tt.put("seat_count", data.seat_count)

                if(SupportUtils.isJSONObjectValid(data.layout)){
                    tt.put("layout", JSONObject(data.layout))
                }


                val price_category = data.price_category
                if(price_category!=null){

                    val taxes = JSONArray()
                    for(tax in price_category.tax){
                        val xtt = JSONObject()
                        xtt.put("id",tax.id)
                        xtt.put("device_id",tax.device_id)
                        xtt.put("tax_type_id",tax.tax_type_id)
                        xtt.put("name",tax.name)
                        xtt.put("rate",tax.rate)
                        xtt.put("inclusion_type",tax.inclusion_type)
                        xtt.put("updated_at",tax.updated_at)
                        taxes.put(xtt)
                    }


                    val price = JSONObject()
                    price.put("id",price_category.id)
                    price.put("name",price_category.name)
                    price.put("price_type",price_category.price_type)
                    price.put("price_value",price_category.price_value)
                    price.put("tax",taxes)
                    price.put("custom_attributes",if(price_category.custom_attributes.isNotEmpty()) JSONObject(price_category.custom_attributes) else JSONObject())
                    price.put("is_active",price_category.is_active)
                    tt.put("price_category", price)
                }


                tt.put(
                    "custom_attributes", if (!data.custom_attributes.isNullOrEmpty())
                        JSONObject(data.custom_attributes) else JSONObject()
                )

                tt.put(
                    "updated_at",
                    dt
                )

                tt.put("is_occupied",data.is_occupied)

                obj.put(tt)
            }

            db.close()


            return obj.toString()
        }



    }


    class DownloadApp(var mContext: WebViewActivity, var callback: ProgressInterface) :
        AsyncTask<String, Void, Void>() {

        override fun doInBackground(vararg arg0: String?): Void? {
            val dir = File(mContext.cacheDir, "Update")

            dir.mkdir()

            try {
                val url = arg0[0]
                val httpConnection = URL(url).openConnection() as HttpURLConnection
                httpConnection.connect()

                val fileLength = httpConnection.contentLength

                val fileURL = File(dir.path.toString())
                fileURL.mkdirs()
                val outputFile = SupportUtils.outputFile(mContext)

                if (outputFile.exists()) {
                    outputFile.delete()
                }

                val fos = FileOutputStream(outputFile)
                val inputStream = httpConnection.inputStream

                var totalDownloaded = 0
                val data = ByteArray(1024)
                var count = inputStream.read(data)
                val obj = JSONObject()
                obj.put("status", "downloading")
                while (count != -1) {
                    totalDownloaded += count
                    fos.write(data, 0, count)
                    count = inputStream.read(data)
                    mContext.runOnUiThread {
                        val total = ((totalDownloaded * 100) / fileLength).toString()
                        obj.put("progress", total)
                        mContext.mWebView!!.evaluateJavascript(
                            "window.setUpdateStatus && window.setUpdateStatus('${obj.toString()}')",
                            null
                        )
                    }
                }
                fos.close()
                inputStream.close()

            } catch (e: Exception) {
                e.printStackTrace()
                val obj = JSONObject()
                obj.put("status", "error")
                mContext.runOnUiThread {
                    mContext.mWebView!!.evaluateJavascript(
                        "window.setUpdateStatus && window.setUpdateStatus('${obj.toString()}')",
                        null
                    )
                }
            }


            return null
        }

        override fun onProgressUpdate(vararg values: Void?) {
            super.onProgressUpdate(*values)

        }

        override fun onPostExecute(result: Void?) {
            val outputFile = SupportUtils.outputFile(mContext)
            if (outputFile.exists()) {
                callback.completed()
            }
            super.onPostExecute(result)
        }


    }


}
