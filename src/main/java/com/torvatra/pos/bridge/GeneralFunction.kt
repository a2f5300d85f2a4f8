package com.torvatra.pos.bridge

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.PendingIntent
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.AsyncTask
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.util.Base64
import android.webkit.CookieManager
import android.widget.Toast
import androidx.core.app.ActivityCompat
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.instacart.library.truetime.TrueTimeRx
import com.solsator.wifi_module.wifi.WifiUtils
import com.solsator.wifi_module.wifi.interfaces.WifiListResponse
import com.torvatra.pos.BuildConfig
import com.torvatra.pos.Endpoint.Endpoint
import com.torvatra.pos.PrinterUtils
import com.torvatra.pos.R
import com.torvatra.pos.WebSocketService
import com.torvatra.pos.WebViewActivity
import com.torvatra.pos.bridge.bridgeInterface.InsertedCallback
import com.torvatra.pos.bridge.bridgeModel.ItemVariationResponse
import com.torvatra.pos.bridge.bridgeModel.OrderSearchResponse
import com.torvatra.pos.printer.GeneralPrinter
import com.torvatra.pos.printer.WifiPrinterSetup
import com.torvatra.pos.printer.utils.BluetoothPrinter
import com.torvatra.pos.printer.utils.GenericBluetoothPrinter
import com.torvatra.pos.printer.utils.GenericUsbPrinter
import com.torvatra.pos.printer.utils.RK3288
import com.torvatra.pos.printer.utils.UsbPrinter
import com.torvatra.pos.realmModels.Batch
import com.torvatra.pos.realmModels.CashDrawerShift
import com.torvatra.pos.realmModels.CashDrawerShiftEvent
import com.torvatra.pos.realmModels.Category
import com.torvatra.pos.realmModels.Charge
import com.torvatra.pos.realmModels.Credit
import com.torvatra.pos.realmModels.Customer
import com.torvatra.pos.realmModels.CustomerGroup
import com.torvatra.pos.realmModels.Device
import com.torvatra.pos.realmModels.Discount
import com.torvatra.pos.realmModels.Employee
import com.torvatra.pos.realmModels.EmployeeShift
import com.torvatra.pos.realmModels.Floor
import com.torvatra.pos.realmModels.Item
import com.torvatra.pos.realmModels.ItemVariation
import com.torvatra.pos.realmModels.ItemVariationGroup
import com.torvatra.pos.realmModels.KOTItem
import com.torvatra.pos.realmModels.KotItemModel
import com.torvatra.pos.realmModels.LocalStorage
import com.torvatra.pos.realmModels.Order
import com.torvatra.pos.realmModels.OrderItem
import com.torvatra.pos.realmModels.OrderPaymentMethod
import com.torvatra.pos.realmModels.OrderRefund
import com.torvatra.pos.realmModels.OrderRefundItem
import com.torvatra.pos.realmModels.PaymentMethod
import com.torvatra.pos.realmModels.PriceCategory
import com.torvatra.pos.realmModels.PrinterQueue
import com.torvatra.pos.realmModels.Reservation
import com.torvatra.pos.realmModels.SalesReport
import com.torvatra.pos.realmModels.Sync
import com.torvatra.pos.realmModels.Table
import com.torvatra.pos.realmModels.Tax
import com.torvatra.pos.utils.SupportUtils
import com.torvatra.pos.utils.update.ProgressInterface
import com.torvatra.pos.waiter.WaiterAppServer
import io.realm.Case
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmQuery
import io.realm.RealmResults
import io.realm.Sort
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.jvm.JvmStatic
import kotlin.jvm.Throws
import kotlin.math.roundToLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import okio.Okio
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

@Suppress("RedundantSemicolon")
@SuppressLint("CheckResult")
class GeneralFunction {
    companion object {

        var callback: PrinterConfigureInterface? = null

        /**
         * Gson instances are thread-safe, so one instance serves every call.
         * One Gson is shared by every call. Gson instances are thread-safe and keep no per-call
         * state, so sharing avoids rebuilding its type adapters each time.
         */
        private val gson = Gson()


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




// Builds JSON results for floors, customers, customer groups and devices from Realm and starts
// insert and network device requests.

        /**
         * Returns a JSON array of floors for the device and location, each with its tables nested
         * under "tables" and a copy of the floor's id and name inside every table.
         */
        @JvmStatic
        fun getFloors(device_id: Long,location_id: Long,filters:String?) : String{
            // refresh() moves this instance to the latest committed data so rows written elsewhere
            // show up in the result.
            Realm.getDefaultInstance().use{realm->
                realm.refresh()
                val filterObj=generateFilter(filters)
                var qry=realm.where(Floor::class.java)
                        .equalTo("device_id",device_id)
                        .equalTo("location_id",location_id)
                // A numeric merchant_id matches exactly. An array matches any of its entries. Each
                // entry goes through toString().toLong(), so a non-numeric entry throws
                // NumberFormatException.
                if(filterObj.has("merchant_id")){
                    if(filterObj.get("merchant_id") is Number) {
                        qry=qry.equalTo("merchant_id",filterObj.getLong("merchant_id"))
                    }else if(filterObj.get("merchant_id") is JSONArray){
                        val itemArr=filterObj.getJSONArray("merchant_id")
                        // Entries are joined with or() inside one group so that they do not escape
                        // the AND with device_id and location_id. No or() follows the last entry.
                        qry=qry.beginGroup()
                        for(i in 0 until itemArr.length()){
                            qry=qry.equalTo("merchant_id",itemArr.get(i).toString().toLong())
                            if(i!=itemArr.length()-1){
                                qry=qry.or()
                            }
                        }
                        qry=qry.endGroup()
                    }
                }
                qry=qry.sort("id")
                // An id of 0 or a non-numeric id means "no id filter" here, unlike getCustomers
                // where 0 is matched literally.
                if(filterObj.has("id"))
                    if(filterObj.get("id") is Number)
                        if(filterObj.getInt("id")!=0){
                            qry=qry.equalTo("id",convertAnyToLong(filterObj.get("id")))
                        }
                val restable=qry.findAll()
                val floorIn=JSONArray()
                for (i in 0 until restable.size){
                    val floor=restable.get(i)
                    val obj=JSONObject()
                    val tableIn=JSONArray()
                    floor!!.tables.forEach {
                        var dateString = ""
                        val tableObj=JSONObject()

                        // The 'Z' in the pattern is a quoted literal, not a zone field.
                        val DATEFORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'"
                        val dateFormat = SimpleDateFormat(DATEFORMAT)
                        dateString = dateFormat.format(it.updated_at)
                        tableObj.put("id", it.id)
                        tableObj.put("merchant_id", it.merchant_id)
                        tableObj.put("device_id", it.device_id)
                        tableObj.put("location_id", it.location_id)
                        tableObj.put("floor_id", it.floor_id)
                        val floorObj=JSONObject()
                        floorObj.put("id",floor.id)
                        floorObj.put("name",floor.name)
                        tableObj.put("floor", floorObj)
                        tableObj.put("name", it.name)
                        tableObj.put("seat_count", it.seat_count)
                        // layout is only added when it holds a valid JSON object. Otherwise the
                        // key is absent rather than null.
                        if(SupportUtils.isJSONObjectValid(it.layout))
                            tableObj.put("layout", JSONObject(it.layout))

                        // price_category_id is omitted, not set to null, when the table has no
                        // price category.
                        if(it.price_category != null)
                            tableObj.put("price_category_id", it.price_category!!.id)

                        // A null or empty string becomes {}. A non-empty but malformed string
                        // throws JSONException, which is not caught and ends the whole call.
                        if(it.custom_attributes.isNullOrEmpty()){
                            tableObj.put("custom_attributes", JSONObject())
                        }else{
                            tableObj.put("custom_attributes", JSONObject(it.custom_attributes));
                        }

                        tableObj.put("updated_at", dateString)
                        tableObj.put("is_occupied", it.is_occupied)
                        tableIn.put(tableObj)
                    }
                    obj.put("id",floor.id)
                    obj.put("device_id",floor.device_id)
                    obj.put("location_id",floor.location_id)
                    obj.put("name",floor.name)
                    // The floor's custom_attributes go out as the raw string, while each table's
                    // are parsed into an object.
                    obj.put("custom_attributes",floor.custom_attributes)
                    obj.put("tables",tableIn)
                    obj.put("updated_at",floor.updated_at)
                    floorIn.put(obj)
                }
                return convertAnyToString(floorIn)
            }
        }

        /**
         * Returns {"data": [...], "total": n, "offset": k}, where total counts every matching
         * active customer, not just the page returned.
         */
        fun getCustomers(device_id: Long,filters:String?):String{
            Realm.getDefaultInstance().use{realm->
                realm.refresh()
                val jsonOut=JSONArray()
                val filterObj=generateFilter(filters)
                val offset=if(filterObj.has("offset")) filterObj.getInt("offset") else 0
                var qry=realm.where(Customer::class.java)
                        .equalTo("device_id",device_id)
                        .equalTo("is_active",true)
                // A JSON null search_term is ignored. Otherwise it matches a substring of first
                // name, last name, phone or code, ignoring case.
                if(filterObj.has("search_term") && !filterObj.isNull("search_term")){
                    val searchTerm=filterObj.getString("search_term")
                    qry=qry.beginGroup()
                            .contains("first_name",searchTerm,Case.INSENSITIVE).or()
                            .contains("last_name",searchTerm,Case.INSENSITIVE).or()
                            .contains("phone",searchTerm,Case.INSENSITIVE).or()
                            .contains("code",searchTerm,Case.INSENSITIVE)
                            .endGroup()
                }
                if(filterObj.has("id"))
                    if(filterObj.get("id") is Number)
                            qry=qry.equalTo("id",convertAnyToLong(filterObj.get("id")))
                if(filterObj.has("merchant_id")){
                    if(filterObj.get("merchant_id") is Number) {
                        qry=qry.equalTo("merchant_id",filterObj.getLong("merchant_id"))
                    }else if(filterObj.get("merchant_id") is JSONArray){
                        val itemArr=filterObj.getJSONArray("merchant_id")
                        qry=qry.beginGroup()
                        for(i in 0 until itemArr.length()){
                            qry=qry.equalTo("merchant_id",itemArr.get(i).toString().toLong())
                            if(i!=itemArr.length()-1){
                                qry=qry.or()
                            }
                        }
                        qry=qry.endGroup()
                    }
                }
                val totalCount = qry.findAll()
                // Page of at most 50 customers starting at offset
                val limitCount = 50 + offset
                var limitedData: List<Customer?>?=null
                // The start index is clamped to total, so an offset past the end yields an empty
                // page. Example: with 120 matches, offset 100 returns items 100..119 (20 items),
                // and offset 130 gives subList(120,120), which is empty. A negative offset makes
                // subList throw.
                if(totalCount!=null && totalCount.isNotEmpty()) {
                    val total=totalCount.size
                    limitedData = totalCount.subList(if (offset > total) total else offset, if (limitCount < total) limitCount else total)

                    limitedData.forEach {
                        val addObj=JSONObject()

                        // org.json drops a key whose value is null, so a missing customer_id is
                        // sent as JSONObject.NULL to keep the key, and missing last_name, gender
                        // and dob become "".
                        addObj
                                .put("id",it!!.id)
                                .put("customer_id",it!!.customer_id ?: JSONObject.NULL)
                                .put("first_name",it!!.first_name)
                                .put("last_name",it!!.last_name ?: "")
                                .put("gender",it!!.gender ?: "")
                                .put("dob", it.dob ?: "")
                                .put("code",it!!.code)
                                .put("email",it!!.email)
                                .put("phone",it!!.phone)
                                .put("address", JSONObject())
                                .put("customer_group",if(it!!.customer_group!=null) JSONObject()
                                .also{ grp ->
                                    grp.put("id",it!!.customer_group!!.id)
                                    grp.put("merchant_id",it!!.customer_group!!.merchant_id)
                                    grp.put("device_id",it!!.customer_group!!.device_id)
                                    grp.put("description",it!!.customer_group!!.description)
                                    grp.put("slug",it!!.customer_group!!.slug)
                                    grp.put("is_active",it!!.customer_group!!.is_active)
                                } else JSONObject.NULL)
                                .put("credit_limit",it!!.credit_limit)
                                .put("credit",it!!.credit)
                                .put("is_active",it!!.is_active)
                                .put("debit",it!!.debit)
                                .put("custom_attributes", JSONObject())
                        // address and custom_attributes start as {} and are each overwritten by
                        // later blocks. The last block to succeed decides the value.
                        try {
                            if(it!!.address.isNotEmpty()){
                                addObj.put("address", JSONObject(it!!.address))
                            }
                        }catch (ex: Exception){ex.printStackTrace()}
                        try {
                            addObj
                                    .put("custom_attributes", if (it!!.custom_attributes.isNotEmpty()) JSONObject(it!!.custom_attributes) else JSONObject())
                        }catch (ex: Exception){ex.printStackTrace()}
                        // This block runs after the ones above and replaces their address value. A
                        // malformed address string ends up as {} instead of failing the customer.
                        try {

                            if(it.address.isNotEmpty()){

                                val oldJSON = JSONObject(it.address)
                                val iter = oldJSON.keys()
                                val thisObjectRecreatedManually = JSONObject();


                                while (iter.hasNext()) {
                                    val key = iter.next();
                                    val value = oldJSON.get(key.toString());
                                    thisObjectRecreatedManually.put(key.toString(), value);
                                }

                                addObj.put("address", thisObjectRecreatedManually);

                            }else{
                                addObj.put("address", JSONObject());
                            }

                        }catch (ex: Exception){
                            ex.printStackTrace()
                            addObj.put("address", JSONObject());
                        }

                        // The same happens for custom_attributes: this result replaces the earlier
                        // one, and a parse failure leaves {}.
                        try {

                            if(it.custom_attributes.isNotEmpty()){

                                val oldJSON = JSONObject(it.custom_attributes)
                                val iter = oldJSON.keys()
                                val thisObjectRecreatedManually = JSONObject();


                                while (iter.hasNext()) {
                                    val key = iter.next();
                                    val value = oldJSON.get(key.toString());
                                    thisObjectRecreatedManually.put(key.toString(), value);
                                }

                                addObj.put("custom_attributes", thisObjectRecreatedManually);

                            }else{
                                addObj.put("custom_attributes", JSONObject());
                            }

                        }catch (ex: Exception){
                            ex.printStackTrace()
                            addObj.put("custom_attributes", JSONObject());
                        }
                        jsonOut.put(addObj)
                    }
                }
                // total is 0 when nothing matched, and offset echoes the requested value even when
                // it is past the end.
                val resultObj = JSONObject().put("data", jsonOut).put("total", totalCount?.size ?: 0).put("offset", offset)
                return convertAnyToString(resultObj)
            }
        }

        /**
         * Returns only a bare JSON array of id, description and slug, with the same 50-item paging
         * as getCustomers but no total or offset wrapper.
         */
        fun getCustomerGroups(device_id: Long,filters:String?):String{
            Realm.getDefaultInstance().use{realm->
                val jsonOut=JSONArray()
                val filterObj=generateFilter(filters)
                val offset=if(filterObj.has("offset")) filterObj.getInt("offset") else 0
                var qry=realm.where(CustomerGroup::class.java)
                        .equalTo("device_id",device_id)
                        .equalTo("is_active",true)
                // search_term matches a substring of description, ignoring case. A JSON null is
                // ignored.
                if(filterObj.has("search_term") && !filterObj.isNull("search_term")){
                    val searchTerm=filterObj.getString("search_term")
                    qry=qry.beginGroup()
                            .contains("description",searchTerm,Case.INSENSITIVE)
                            .endGroup()
                }
                if(filterObj.has("id"))
                    if(filterObj.get("id") is Number)
                        qry=qry.equalTo("id",convertAnyToLong(filterObj.get("id")))
                if(filterObj.has("merchant_id")){
                    if(filterObj.get("merchant_id") is Number) {
                        qry=qry.equalTo("merchant_id",filterObj.getLong("merchant_id"))
                    }else if(filterObj.get("merchant_id") is JSONArray){
                        val itemArr=filterObj.getJSONArray("merchant_id")
                        qry=qry.beginGroup()
                        for(i in 0 until itemArr.length()){
                            qry=qry.equalTo("merchant_id",itemArr.get(i).toString().toLong())
                            if(i!=itemArr.length()-1){
                                qry=qry.or()
                            }
                        }
                        qry=qry.endGroup()
                    }
                }
                val customerGroups=qry.findAll()
                if(customerGroups!=null && customerGroups.isNotEmpty()) {
                    // Page of at most 50 groups starting at offset
                    val total=customerGroups.size
                    // Example: offset 40 with 45 groups gives subList(40,45), so 5 groups are
                    // returned.
                    val limitCount=offset+50
                    val limitedData: List<CustomerGroup?> = customerGroups.subList(if (offset > total) total else offset, if (limitCount < total) limitCount else total)
                    limitedData.forEachIndexed { i, it ->
                        val addObj=JSONObject()

                        addObj
                                .put("id",limitedData[i]!!.id)
                                .put("description",limitedData[i]!!.description)
                                .put("slug",limitedData[i]!!.slug)
                        jsonOut.put(addObj)
                    }
                }
                return jsonOut.toString()
            }
        }

        /**
         * Runs InsertTransaction synchronously on the calling thread. Realm cancels the
         * transaction if it throws, so a failed insert writes nothing.
         */
        @JvmStatic
        fun insert(collection:String, data:String?, expectsResult:Boolean, callback: PrinterConfigureInterface?, mContext: Activity) {

            Realm.getDefaultInstance().use { instance ->
                instance.executeTransaction(InsertTransaction(collection, data,callback))
            }
        }

        /**
         * Nothing is returned here. The outcome reaches callback through NetworkDeviceResponse.
         */
        fun getNetworkDevices(mContext: Activity, callback: PrinterConfigureInterface?){
            WifiUtils(mContext, false).createConnection(NetworkDeviceResponse(mContext, callback))
        }


        /**
         * String form of getDevices(device_id, location_id, filters) below.
         */
        fun getDevices(mContext: WebViewActivity,device_id: Long,location_id: Long,filters:String?):String{
            return convertAnyToString(getDevices(device_id,location_id,filters))
        }

        /**
         * Returns active devices for the device and location as a JSON array. The merchant_id
         * filter works as in getFloors.
         */
        @JvmStatic
        fun getDevices(device_id: Long,location_id: Long,filters:String?): JSONArray {
            Realm.getDefaultInstance().use { realm ->
                realm.refresh()
                val filterObj = generateFilter(filters)
                var qry = realm.where(Device::class.java)
                        .equalTo("device_id", device_id)
                        .equalTo("location_id", location_id)
                        .equalTo("is_active",true)
                if (filterObj.has("merchant_id")) {
                    if (filterObj.get("merchant_id") is Number) {
                        qry = qry.equalTo("merchant_id", filterObj.getLong("merchant_id"))
                    } else if (filterObj.get("merchant_id") is JSONArray) {
                        val itemArr = filterObj.getJSONArray("merchant_id")
                        qry = qry.beginGroup()
                        for (i in 0 until itemArr.length()) {
                            qry = qry.equalTo("merchant_id", itemArr.get(i).toString().toLong())
                            if (i != itemArr.length() - 1) {
                                qry = qry.or()
                            }
                        }
                        qry = qry.endGroup()
                    }
                }
                // device_type_slug is matched against the linked device_type's slug field.
                if(filterObj.has("device_type_slug"))
                    qry=qry.equalTo("device_type.slug",filterObj.getString("device_type_slug"))

                // Unlike the other queries, id is read with getLong without a type check. A value
                // that cannot be read as a long throws JSONException, and an id of 0 is matched
                // literally.
                if(filterObj.has("id"))
                    qry=qry.equalTo("id",filterObj.getLong("id"))
                val devices=qry.findAll()
                val jsonOut=JSONArray()
                if(devices!=null && devices.isNotEmpty()){
                    devices.forEach {device->
                        val deviceObj=JSONObject()
                        deviceObj.put("id",device.id)
                        deviceObj.put("name",device.name)
                        deviceObj.put("code",device.code)
                        deviceObj.put("uuid",device.uuid)
                        deviceObj.put("updated_at",device.updated_at)
                        deviceObj.put("is_active",device.is_active)
                        jsonOut.put(deviceObj)
                    }
                }
                return jsonOut
            }
        }


        // Builds realm variations from JSON; deleted variations or ones with an empty inventory
        // are removed from the default realm instead.
        fun formatVariations(
            merchantId: Long,
            deviceId: Long,
            variations: JSONArray,
            itemData : JSONObject? = null,
            isCompleteFlavorType: Boolean = true
        ): RealmList<ItemVariation> {
            var variationList = RealmList<ItemVariation>()
            for (i in 0 until variations.length()) {
                val productVariart = variations.get(i) as JSONObject
                // A deletion counts only when deletedAt is present, not JSON null, and not an
                // empty string. An empty deletedAt keeps the variation.
                val datedDeletedAt= productVariart.has("deletedAt") && !productVariart.isNull("deletedAt") && productVariart.getString("deletedAt").isNotEmpty()
                // Skips the variation when it is deleted or its inventory is an empty array. Every
                // other variation must carry a non-empty inventory array, because its first entry
                // is read next.
                if(!datedDeletedAt &&
                    !(
                            productVariart.has("inventory")
                                    && productVariart.get("inventory") is JSONArray
                                    && productVariart.getJSONArray("inventory").length() == 0
                            )
                ) {
                    // Only the first inventory entry is used. It supplies device, location, price,
                    // stock, taxes, price categories and batches, and later entries are ignored.
                    val variationParent = productVariart.getJSONArray("inventory").getJSONObject(0)
                    val productVariation = ItemVariation()
                    productVariation.id = convertAnyToLong(productVariart.get("id"))
                    productVariation.device_id = deviceId
                    productVariation.merchant_id = merchantId

                    // kot_device_id is set only when device is an object with a non-null id.
                    // Otherwise it keeps the model's default.
                    if (
                        variationParent.has("device")
                        && variationParent.get("device") is JSONObject
                        && variationParent.getJSONObject("device").has("id")
                        && !variationParent.getJSONObject("device").isNull("id")
                    ) {
                        productVariation.kot_device_id =
                            convertAnyToLong(variationParent.getJSONObject("device").get("id"))
                    }
                    productVariation.item_id = convertAnyToLong(productVariart.get("itemId"))
                    productVariation.inventory_id = convertAnyToLong(variationParent.get("id"))

                    // The item's category wins only when its id is above zero. Otherwise
                    // categoryId on the variation is used, with a null or non-numeric value read
                    // as 0.
                    if (itemData != null && itemData.has("category") && itemData.getJSONObject("category")
                            .has("id") && convertAnyToLong(itemData.getJSONObject("category").get("id")) > 0
                    ) {
                        productVariation.category_id = convertAnyToLong(itemData.getJSONObject("category").get("id"))
                    }else if (productVariart.has("categoryId")){
                        productVariation.category_id = productVariart.optLong("categoryId", 0)
                    }

                    if (itemData != null && itemData.has("name")) {
                        productVariation.item_name = itemData.getString("name")
                    } else if (!isCompleteFlavorType) {
                        val realm = Realm.getDefaultInstance()
                        val variationDb = realm.where(ItemVariation::class.java).equalTo("id",
                            convertAnyToLong(productVariart.get("id"))).findFirst()
                        variationDb?.let {
                            productVariation.item_name = variationDb.item_name
                        }
                    }

                    productVariation.location_id =
                        convertAnyToLong(variationParent.get("locationId"))
                    productVariation.name = productVariart.getString("name")
                    productVariation.sku = productVariart.getString("sku")
                    productVariation.type = productVariart.getString("type")
                    productVariation.barcode = productVariart.getString("barcode")
                    if (productVariart.has("alternateCode") && !productVariart.isNull("alternateCode")){
                        productVariation.alternate_code = productVariart.getString("alternateCode")
                    }
                    productVariation.unit_measure_type = productVariart.getString("unitMeasureType")
                    // Puts on this object change the caller's JSON in place, since it is the
                    // object held inside the variation. hsn and mrp are always written, as "" and
                    // 0.0 when missing. The other keys are added only when present and non-null.
                    val customAttributes = productVariart.getJSONObject("customAttributes")
                    if (productVariart.has("hsn")) {
                        customAttributes.put("hsn", productVariart.getString("hsn"))
                    } else {
                        customAttributes.put("hsn", "")
                    }
                    if (variationParent.has("mrp") && !variationParent.isNull("mrp")) {
                        customAttributes.put("mrp", variationParent.getDouble("mrp"))
                    } else {
                        customAttributes.put("mrp", 0.0)
                    }
                    if (variationParent.has("onlineTrackInventory")) {
                        customAttributes.put("online_track_inventory", variationParent.getBoolean("onlineTrackInventory"))
                    }
                    if (variationParent.has("isAvailable")) {
                        customAttributes.put("is_available", variationParent.getBoolean("isAvailable"))
                    }
                    if (variationParent.has("buyingPrice") && !variationParent.isNull("buyingPrice")) {
                        customAttributes.put("buying_price", variationParent.getDouble("buyingPrice"))
                    }
                    if (variationParent.has("trackInventory") && !variationParent.isNull("trackInventory")) {
                        customAttributes.put("track_inventory", variationParent.getBoolean("trackInventory"))
                    }
                    productVariation.custom_attributes = convertAnyToString(customAttributes)
                    productVariation.pricing_type = variationParent.getString("pricingType")
                    productVariation.price = convertAnyToFloat(variationParent.get("price"))
                    // A missing quantityAvailable stores a stock of 0 rather than leaving the
                    // field unset.
                    productVariation.stock = if (variationParent.has("quantityAvailable")) convertAnyToFloat(variationParent.get("quantityAvailable")) else 0.0f
                    val taxes = RealmList<Tax>()
                    if (variationParent.has("tax") && variationParent.get("tax") is JSONArray && variationParent.getJSONArray(
                            "tax"
                        ).length() > 0
                    ) {
                        for (j in 0 until variationParent.getJSONArray("tax").length()) {
                            val tax = variationParent.getJSONArray("tax").getJSONObject(j)
                            val taxObject = Tax()
                            taxObject.id = convertAnyToLong(tax.getLong("id"))
                            taxObject.device_id = deviceId
                            taxObject.merchant_id = convertAnyToLong(tax.getLong("merchantId"))
                            taxObject.tax_type_id = convertAnyToLong(tax.get("taxTypeId"))
                            taxObject.name = tax.getString("name")
                            taxObject.rate = convertAnyToFloat(tax.get("rate"))
                            taxObject.inclusion_type = tax.getString("inclusionType")
                            // updated_at records local sync time, not any server timestamp.
                            taxObject.updated_at = Date()
                            taxes.add(taxObject)
                        }
                    }
                    productVariation.tax = taxes
                    if(productVariart.has("foodType") && !productVariart.isNull("foodType")) productVariation.food_type = productVariart.getString("foodType")
                    if(productVariart.has("imgUrl") && !productVariart.isNull("imgUrl")) productVariation.img_url = productVariart.getString("imgUrl")
                    if (productVariart.has("isActive") && !productVariart.isNull("isActive")) productVariation.is_active = productVariart.getBoolean("isActive")
                    productVariation.updated_at = Date()
                    val priceCategories = RealmList<PriceCategory>()
                    if (variationParent.has("priceCategory") && variationParent.get("priceCategory") is JSONArray && variationParent.getJSONArray(
                            "priceCategory"
                        ).length() > 0
                    ) {
                        val priceCategoryArray = variationParent.getJSONArray("priceCategory")
                        for (k in 0 until priceCategoryArray.length()) {
                            val priceCategoryObject = priceCategoryArray.get(k) as JSONObject
                            val priceCategory = PriceCategory()
                            priceCategory.id = convertAnyToLong(priceCategoryObject.get("id"))
                            priceCategory.device_id = deviceId
                            priceCategory.merchant_id = merchantId
                            // A missing categoryType falls back to "global".
                            priceCategory.type = if (priceCategoryObject.has("categoryType")) priceCategoryObject.getString("categoryType") else "global"
                            priceCategory.category_id =
                                convertAnyToLong(priceCategoryObject.get("categoryId"))
                            priceCategory.name =
                                convertAnyToString(priceCategoryObject.get("categoryName"))
                            priceCategory.price_type = priceCategoryObject.getString("priceType")
                            priceCategory.price_value =
                                convertAnyToFloat(priceCategoryObject.get("priceValue"))
                            val taxInPriceCategory = RealmList<Tax>()
                            if (priceCategoryObject.has("taxes") && priceCategoryObject.get("taxes") is JSONArray && priceCategoryObject.getJSONArray(
                                    "taxes"
                                ).length() > 0
                            ) {
                                for (l in 0 until priceCategoryObject.getJSONArray("taxes").length()) {
                                    val taxObject =
                                        priceCategoryObject.getJSONArray("taxes").getJSONObject(l)
                                    val taxInCategory = Tax()
                                    taxInCategory.id = convertAnyToLong(taxObject.getLong("id"))
                                    taxInCategory.device_id = deviceId
                                    taxInCategory.merchant_id =
                                        convertAnyToLong(taxObject.getLong("merchantId"))
                                    taxInCategory.tax_type_id =
                                        convertAnyToLong(taxObject.get("taxTypeId"))
                                    taxInCategory.name = taxObject.getString("name")
                                    taxInCategory.rate = convertAnyToFloat(taxObject.get("rate"))
                                    taxInCategory.inclusion_type =
                                        taxObject.getString("inclusionType")
                                    taxInCategory.updated_at = Date()
                                    taxInPriceCategory.add(taxInCategory)
                                }
                            }
                            priceCategory.tax = taxInPriceCategory
                            priceCategory.updated_at = Date()
                            // A price category is inactive unless isActive is sent. This differs
                            // from the variation, where a missing isActive leaves the field
                            // untouched.
                            priceCategory.is_active = if (priceCategoryObject.has("isActive")) priceCategoryObject.getBoolean("isActive") else false

                            // For absent keys, optString gives an empty string instead of
                            // throwing, so schedule fields may be blank.
                            priceCategory.custom_attributes = priceCategoryObject.optString("customAttributes")
                            priceCategory.start_date = if(priceCategoryObject.isNull("startDate")) "" else priceCategoryObject.optString("startDate")
                            priceCategory.start_time = if(priceCategoryObject.isNull("startTime")) "" else priceCategoryObject.optString("startTime")
                            priceCategory.end_date = if(priceCategoryObject.isNull("endDate")) "" else priceCategoryObject.optString("endDate")
                            priceCategory.end_time = if(priceCategoryObject.isNull("endTime")) "" else priceCategoryObject.optString("endTime")
                            priceCategories.add(priceCategory)
                        }
                    }
                    productVariation.price_category = priceCategories
                    val batches = RealmList<Batch>()
                    if (variationParent.has("batch") && variationParent.get("batch") is JSONArray
                        && variationParent.getJSONArray("batch").length() > 0) {
                        for (l in 0 until  variationParent.getJSONArray("batch").length()) {
                            val batchObject = variationParent.getJSONArray("batch").getJSONObject(l)
                            var expiryDate: Date?=null
                            if (batchObject.has("expiryDate") && !batchObject.isNull("expiryDate")) {
                                if (batchObject.getString("expiryDate").isNotEmpty()) {
                                    // Uses the device's default locale and time zone. A value not
                                    // matching "yyyy-MM-dd HH:mm:ss" throws ParseException and
                                    // aborts the whole call. A date-only string fails this way,
                                    // while null or empty leaves expiry_date null.
                                    expiryDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(
                                        batchObject.getString("expiryDate")
                                    )
                                }
                            }
                            val batchRealm = Batch()
                            // id, mrp and sellingPrice are required and throw when absent. barcode
                            // defaults to "".
                            batchRealm.id = batchObject.getLong("id")
                            batchRealm.mrp = batchObject.getDouble("mrp")
                            batchRealm.barcode = batchObject.optString("barcode","")
                            batchRealm.price = batchObject.getDouble("sellingPrice")
                            batchRealm.expiry_date = expiryDate
                            batches.add(batchRealm)
                        }
                    }

                    productVariation.batch = batches
                    variationList.add(productVariation)
                } else{
                    // Deleting from the realm needs an open write transaction on this thread, so
                    // this path depends on the caller's transaction state. An id with no stored
                    // rows deletes nothing.
                    Realm.getDefaultInstance().where(ItemVariation::class.java).equalTo(
                        "id", productVariart.getLong("id")).findAll().deleteAllFromRealm()
                }
            }
            return variationList
        }

        /**
         * Each write runs on Realm's background thread, with success and error listeners delivered
         * back on the calling thread. The calling thread therefore needs a Looper. An unknown
         * collection name does nothing, and the callback never fires.
         */
        @JvmStatic
        fun customInsertOrUpdate(collection: String, device_id: Long, location_id: Long, data: String, callback: PrinterConfigureInterface?){
            val realm = Realm.getDefaultInstance()
            when(collection){
                "Item" -> {
                    realm.executeTransactionAsync(ItemInsertTransaction(data, device_id), ItemInsertSuccessHandler(callback, collection), ItemInsertErrorHandler)
                }
                "Charge" -> {
                    realm.executeTransactionAsync(ChargeInsertTransaction(data, device_id), ChargeInsertSuccessHandler(callback, collection), ChargeInsertErrorHandler)
                }
                "Device" -> {
                    realm.executeTransactionAsync(DeviceInsertTransaction(data, device_id), DeviceOnSuccess(callback, collection), DeviceOnError)
                }
                "ItemVariationGroup" -> {
                    realm.executeTransactionAsync(ItemVariationGroupInsertTransaction(data, device_id, location_id, device_id), ItemVariationGroupOnSuccess(callback, collection), ItemVariationGroupOnError)
                }
                "Floor" -> {
                    realm.executeTransactionAsync(FloorInsertTransaction(data, device_id), FloorOnSuccess(callback, collection), FloorOnError)
                }
                "Table" -> {
                    realm.executeTransactionAsync(TableInsertTransaction(data, device_id), CollectionInsertSuccessHandler(callback, collection), GenericInsertErrorHandler)
                }
                "Employee" -> {
                    realm.executeTransactionAsync(EmployeeInsertTransaction(data, device_id), CollectionInsertSuccessHandler(callback, collection), GenericInsertErrorHandler)
                }
                "Order" -> {
                    // Order gets no success or error listener here. The callback is handed to the
                    // transaction itself.
                    realm.executeTransactionAsync(InsertOrdersTransaction(data, device_id, callback))
                }
                "Category" -> {
                    realm.executeTransactionAsync(CategoryInsertTransaction(data, device_id), CategoryInsertSuccessHandler(callback, collection), CategoryInsertErrorHandler)
                }
                "PriceCategory" -> {
                    realm.executeTransactionAsync(PriceCategoryInsertTransaction(data, device_id), PriceCategoryInsertSuccessHandler(callback, collection), PriceCategoryInsertErrorHandler)
                }

                "PaymentMethod" -> {
                    realm.executeTransactionAsync(PaymentMethodInsertTransaction(data, device_id), PaymentMethodOnSuccess(callback, collection), PaymentMethodOnError)
                }

                "Tax" -> {
                    realm.executeTransactionAsync(TaxInsertTransaction(data, device_id), TaxInsertSuccessHandler(callback, collection), TaxInsertErrorHandler)
                }

                "Customer" -> {
                    realm.executeTransactionAsync(CustomerInsertTransaction(data, device_id), CustomerInsertSuccessHandler(callback, collection), CustomerInsertErrorHandler)
                }

                "CustomerGroup" -> {
                    realm.executeTransactionAsync(CustomerGroupInsertTransaction(data, device_id), CustomerGroupInsertSuccessHandler(callback, collection), CustomerGroupInsertErrorHandler)
                }
                "Discount" -> {
                    realm.executeTransactionAsync(DiscountInsertTransaction(data, device_id), DiscountInsertSuccessHandler(callback, collection), DiscountInsertErrorHandler)
                }
            }
        }

        /**
         * Unlike customInsertOrUpdate, this writes synchronously on the calling thread and blocks
         * until the commit.
         */
        @JvmStatic
        fun insertOrUpdateOrderSynchronize(data: String, deviceId: Long, callback: PrinterConfigureInterface, callback2: InsertedCallback){
            val realm = Realm.getDefaultInstance()
            realm.beginTransaction()

            try {
                insertOrUpdateOrders(
                    realm,
                    data,
                    deviceId,
                    null
                )
            } catch (e: Exception) {
                realm.cancelTransaction()
                throw e
            }
            realm.commitTransaction()
            // Both callbacks run only after the commit, so listeners read committed orders.
            // callback always fires before callback2.
            callback.inserted("Order")
            callback2.inserted()
        }


        /**
         * Order timestamps in payloads are read as UTC. SimpleDateFormat keeps mutable parse
         * state, so this shared instance relies on calls not overlapping across threads.
         */
        private val dateFormat =
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }

        /**
         * Inserts or updates a single order, with its payments, tables, refunds,
         * KOT items and order items, from a JSON payload into the Realm database.
         */
        fun insertOrUpdateOrders(
            realm: Realm,
            orders: String,
            deviceId: Long,
            callback: PrinterConfigureInterface? = null
        ) {

            // Malformed JSON throws here, before anything is read or written. Keys read with get
            // or getString, such as id, status and payment_note, must be present or a
            // JSONException is thrown.
            val order = JSONObject(orders)
            val orderModel = Order()
            orderModel.id = convertAnyToLong(order["id"])
            orderModel.device_id = deviceId
            orderModel.merchant_id = convertAnyToLong(order["merchant_id"])
            orderModel.location_id = convertAnyToLong(order["location_id"])
            orderModel.employee_id = convertAnyToLong(order["employee_id"])
            orderModel.employee_shift_id = convertAnyToLong(order["employee_shift_id"])

            val dbOrder = realm.where(Order::class.java).equalTo("id", convertAnyToLong(order["id"])).findFirst()

            if (dbOrder != null) {
                // The stored order_id is carried over first so that a payload without order_id
                // does not reset it when insertOrUpdate overwrites the row. A non-null order_id in
                // the payload still wins.
                orderModel.order_id = dbOrder.order_id
            }

            if (order.has("order_id") && !order.isNull("order_id"))
                orderModel.order_id = convertAnyToLong(order["order_id"])

            if (order.has("channel") && !order.isNull("channel"))
                orderModel.channel = order.getString("channel")

            if (order.has("payment_method_id") && !order.isNull("payment_method_id"))
                orderModel.payment_method_id = convertAnyToLong(order["payment_method_id"])

            if (order.has("merchant_price_category_id") && !order.isNull("merchant_price_category_id"))
                orderModel.price_category_id = convertAnyToLong(order["merchant_price_category_id"])

            if (order.has("reservations_id") && !order.isNull("reservations_id"))
                orderModel.reservations_id = convertAnyToLong(order["reservations_id"])

            if (order.has("customer_id") && !order.isNull("customer_id"))
                orderModel.customer_id = convertAnyToLong(order["customer_id"])

            val tables = RealmList<Table>()

            // Payments methods in orders.
            val orderPayments = RealmList<OrderPaymentMethod>()
            // When order_payments is present it must be an array, and each entry must hold the
            // ids, slug and name read below.
            if (order.has("order_payments") ){
                for (i in 0 until order.getJSONArray("order_payments").length()) {
                    val orderPayment = order.getJSONArray("order_payments").getJSONObject(i)
                    val orderPaymentModal = OrderPaymentMethod()
                    orderPaymentModal.amount = convertAnyToFloat(orderPayment["amount"])
                    orderPaymentModal.payment_method_id = orderPayment.getLong("payment_method_id")
                    orderPaymentModal.employee_shift_id = orderPayment.getLong("employee_shift_id")
                    orderPaymentModal.order_id = orderPayment.getLong("order_id")
                    orderPaymentModal.slug = orderPayment.getString("slug")
                    orderPaymentModal.name = orderPayment.getString("name")
                    orderPaymentModal.updated_at = Date()
                    orderPayments.add(orderPaymentModal)
                }
            }
            orderModel.payment_methods = orderPayments

            // Tables are read only when the value is a non-empty JSONArray. Any other shape leaves
            // the list empty and clears the order's stored tables.
            if (order.has("tables") && order["tables"] is JSONArray && order.getJSONArray("tables").length() > 0) {
                for (i in 0 until order.getJSONArray("tables").length()) {
                    val table = order.getJSONArray("tables").getJSONObject(i)
                    val tableModal = Table()
                    val likedTable = realm.where(Table::class.java).equalTo("id", table.getLong("id")).findFirst()
                    if (likedTable != null) {
                        // insertOrUpdate writes every field of this new Table, so price_category
                        // is copied from the stored table to keep it from being replaced by the
                        // default value.
                        tableModal.price_category = likedTable.price_category
                    }
                    tableModal.id = table.getLong("id")
                    tableModal.device_id = table.getLong("device_id")
                    tableModal.merchant_id = convertAnyToLong(table["merchant_id"])
                    tableModal.location_id = convertAnyToLong(table["location_id"])
                    tableModal.floor_id = convertAnyToLong(table["floor_id"])
                    tableModal.name = table.getString("name")
                    tableModal.seat_count = convertAnyToLong(table["seat_count"])
                    tableModal.layout = table.optString("layout")
                    tableModal.custom_attributes = convertAnyToString(table["custom_attributes"])
                    // A missing is_occupied flag is stored as false.
                    tableModal.is_occupied = if (table.has("is_occupied")) table.getBoolean("is_occupied") else false
                    tables.add(tableModal)
                }
            }
            orderModel.tables = tables
            orderModel.status = order.getString("status")

            if (order.has("created_by") && !order.isNull("created_by")) {
                orderModel.created_by = convertAnyToLong(order["created_by"])
            }
            // A payload without receipt_code keeps the stored order's code, or null for an order
            // not yet stored.
            if (order.has("receipt_code")) {
                orderModel.receipt_code = order.getString("receipt_code")
            } else {
                val dbOrder = realm.where(Order::class.java).equalTo("id", convertAnyToLong(order["id"])).findFirst()
                orderModel.receipt_code = dbOrder?.receipt_code
            }

            // Taxes details
            orderModel.sub_total = convertAnyToFloat(order["sub_total"])
            orderModel.inclusive_tax = convertAnyToFloat(order["inclusive_tax"])
            orderModel.additive_tax = convertAnyToFloat(order["additive_tax"])
            orderModel.total_tax = convertAnyToFloat(order["total_tax"])
            // taxes is kept as JSON text rather than parsed into objects.
            orderModel.taxes = order["taxes"].toString()
            // total_charge defaults to 0.0, and charges defaults to the text of an empty array,
            // "[]".
            orderModel.total_charge = if (order.has("total_charge")) order.getDouble("total_charge") else 0.0
            orderModel.charges = if (order.has("charges")) order.getString("charges") else JSONArray().toString()
            orderModel.total_price = convertAnyToFloat(order["total_price"])
            orderModel.total_discount = convertAnyToFloat(order["total_discount"])
            orderModel.total_discounted_amount = convertAnyToFloat(order["total_discounted_amount"])
            orderModel.total_discounted_tax = convertAnyToFloat(order["total_discounted_tax"])
            orderModel.discounts = convertAnyToString(order["discounts"])
            orderModel.card_details = convertAnyToString(order["card_details"])
            orderModel.payment_note = order.getString("payment_note")
            orderModel.amount_balance_returned = convertAnyToFloat(order["amount_balance_returned"])
            orderModel.total_amount = convertAnyToFloat(order["total_amount"])
            orderModel.custom_attributes = convertAnyToString(order["custom_attributes"])
            // A missing refunds key yields an empty list, which clears any refunds stored on the
            // order.
            if (order.has("refunds")) {
                val orderRefunds = RealmList<OrderRefund>()
                val refunds = order.getJSONArray("refunds")
                for (i in 0 until refunds.length()) { // Iterate through orderRefunds
                    val orderRefundObj = refunds.getJSONObject(i)
                    val orderRefund = OrderRefund().apply {
                        this.id = convertAnyToLong(orderRefundObj["id"])
                        this.device_id = deviceId
                        this.merchant_id = convertAnyToLong(orderRefundObj["merchant_id"])
                        this.employee_shift_id = convertAnyToLong(orderRefundObj["employee_shift_id"])
                        this.order_id = convertAnyToLong(orderRefundObj["order_id"])
                        val orderRefundItems = RealmList<OrderRefundItem>()
                        // Each refund must carry an items array; getJSONArray throws when it is
                        // absent or not an array.
                        val items = orderRefundObj.getJSONArray("items")
                        for (j in 0 until items.length()) { // Iterate through items
                            val itemObj = items.getJSONObject(j)
                            val orderRefundItem = OrderRefundItem().apply {
                                this.id = convertAnyToLong(itemObj["id"])
                                this.item_code = convertAnyToString(itemObj["item_code"])
                                this.refunded_qty = convertAnyToFloat(itemObj["refunded_qty"])
                                this.refunded_amount = convertAnyToFloat(itemObj["refunded_amount"])
                                this.refunded_tax = convertAnyToFloat(itemObj["refunded_tax"])
                                this.refunded_taxes = convertAnyToString(itemObj["refunded_taxes"])
                            }
                            orderRefundItems.add(orderRefundItem)
                        }
                        this.items = orderRefundItems
                        this.amount = convertAnyToFloat(orderRefundObj["amount"])
                        this.taxes = convertAnyToString(orderRefundObj["taxes"])
                        this.tax = convertAnyToFloat(orderRefundObj["tax"])
                        this.type = convertAnyToString(orderRefundObj["type"])
                        this.reason = convertAnyToString(orderRefundObj["reason"])
                        this.created_at = convertAnyToString(orderRefundObj["created_at"])
                        this.updated_at = Date()
                        this.is_synced = orderRefundObj.optBoolean("is_synced")
                    }
                    orderRefunds.add(orderRefund)
                }
                orderModel.refunds = orderRefunds
            } else {
                orderModel.refunds = RealmList<OrderRefund>()
            }

            if (order.has("tip")) orderModel.tip = order.getDouble("tip")

            val kotItems = RealmList<KOTItem>()
            if (order.has("kot_items") && order["kot_items"] is JSONArray && order.getJSONArray("kot_items").length() > 0) {
                val totals = order.getJSONArray("kot_items").length()
                for (totalsIndex in 0 until totals) {
                    val kotData = order.getJSONArray("kot_items").getJSONObject(totalsIndex)
                    // Gson fills the scalar fields. modifiers and status_history are taken as raw
                    // text from the JSON object instead.
                    val kotModel = gson.fromJson(kotData.toString(), KotItemModel::class.java)
                    val kotItemModal = KOTItem()
                    kotItemModal.id = kotModel.id
                    kotItemModal.kot_id = kotModel.kot_id
                    kotItemModal.kot_device_id = kotModel.kot_device_id
                    kotItemModal.employee_shift_id = kotModel.employee_shift_id
                    kotItemModal.order_id = kotModel.order_id
                    kotItemModal.item_variation_id = kotModel.item_variation_id
                    kotItemModal.item_code = kotModel.item_code
                    kotItemModal.item_variation_name = kotModel.item_variation_name
                    kotItemModal.item_variation_alternate_name = kotModel.item_variation_alternate_name
                    kotItemModal.unit_measure_type = kotModel.unit_measure_type
                    kotItemModal.quantity = kotModel.quantity

                    if (kotData.has("modifiers")) {
                        kotItemModal.modifiers = kotData.getString("modifiers")
                    }
                    // notes is only assigned when present, so a null leaves the KOTItem default
                    // untouched.
                    if (kotModel.notes != null) {
                        kotItemModal.notes = kotModel.notes
                    }
                    kotItemModal.status = kotModel.status
                    kotItemModal.status_history = kotData.getString("status_history")
                    kotItemModal.created_at = kotData.getString("created_at")
                    kotItemModal.updated_at = Date()
                    kotItems.add(kotItemModal)
                }
            }
            orderModel.kot_items = kotItems

            orderModel.round_off_amount = if (hasValue(order, "round_off_amount")) convertAnyToFloat(order["round_off_amount"]) else 0F
            // created_at is required and must match the UTC pattern above. Otherwise parse throws
            // after the item rows may already have been deleted.
            orderModel.created_at = dateFormat.parse(order.getString("created_at"))
            orderModel.updated_at = Date()
            // The order counts as synced only when the payload explicitly sends is_synced as true.
            orderModel.is_synced = order.has("is_synced") && order.getBoolean("is_synced")

            val orderItems = RealmList<OrderItem>()
            if (order.has("items") && order["items"] is JSONArray && order.getJSONArray("items").length() > 0) {
                // Stored OrderItem rows for this order are deleted only when the payload carries a
                // non-empty items array. Otherwise they stay in Realm while the order's items list
                // is set empty.
                realm.where(OrderItem::class.java).equalTo("order_id", orderModel.id).findAll().deleteAllFromRealm()
                for (orderItemIndex in 0 until order.getJSONArray("items").length()) {
                    val orderItemData = order.getJSONArray("items").getJSONObject(orderItemIndex)
                    val orderItem = OrderItem().apply {
                        // Employee, merchant, shift and order ids come from the parent order, not
                        // from the item entry, so every item shares them.
                        this.employee_id = convertAnyToLong(order["employee_id"])
                        this.device_id = deviceId
                        this.merchant_id = convertAnyToLong(order["merchant_id"])
                        this.employee_shift_id = convertAnyToLong(order["employee_shift_id"])
                        this.order_id = convertAnyToLong(order["id"])

                        this.item_id = convertAnyToLong(orderItemData["item_id"])
                        this.category_id = convertAnyToLong(orderItemData["category_id"])
                        this.variation_id = convertAnyToLong(orderItemData["item_variation_id"])
                        this.inventory_id = convertAnyToLong(orderItemData["item_inventory_id"])
                        this.item_code = convertAnyToString(orderItemData["item_code"])
                        // optLong gives 0 when merchant_price_category_id is missing or not
                        // numeric.
                        this.price_category_id = orderItemData.optLong("merchant_price_category_id")
                        this.item_name = orderItemData.getString("item_name")
                        this.variation_name = orderItemData.getString("item_variation_name")
                        this.alternate_name = if (orderItemData.has("alternate_name")) orderItemData.getString("alternate_name") else ""
                        this.unit_measure_type = if (orderItemData.has("unit_measure_type")) orderItemData.getString("unit_measure_type") else ""
                        if (orderItemData.has("mrp") && !orderItemData.isNull("mrp"))
                            this.mrp = orderItemData.getDouble("mrp")
                        if (orderItemData.has("batch_id") && !orderItemData.isNull("batch_id"))
                            this.batch_id = convertAnyToLong(orderItemData["batch_id"])
                        this.price = convertAnyToFloat(orderItemData["single_quantity_amount"])
                        this.sub_total = convertAnyToFloat(orderItemData["sub_total"])
                        this.quantity = convertAnyToFloat(orderItemData["quantity"])
                        this.itemization_type = convertAnyToString(orderItemData["itemization_type"])
                        // groups and discounts fall back to the text of an empty JSON array when
                        // the payload has no value.
                        this.groups = convertAnyToString(if (hasValue(orderItemData, "groups")) orderItemData["groups"] else JSONArray())
                        // A missing notes key is stored as an empty string.
                        this.notes = convertAnyToString(if(orderItemData.has("notes")) orderItemData["notes"] else "")
                        this.tax = convertAnyToFloat(orderItemData["tax"])
                        if (orderItemData.has("tax_type")) this.tax_type = convertAnyToString(orderItemData["tax_type"])
                        this.taxes = convertAnyToString(orderItemData["tax_details"])
                        this.discount = convertAnyToFloat(orderItemData["discount"])
                        this.discounted_amount = convertAnyToFloat(orderItemData["discounted_amount"])
                        this.discounted_tax = convertAnyToFloat(orderItemData["discounted_tax"])
                        this.discounts = if (hasValue(orderItemData, "discount_details")) convertAnyToString(orderItemData["discount_details"]) else convertAnyToString(JSONArray())
                        this.updated_at = Date()
                    }
                    orderItems.add(orderItem)
                }
            }
            orderModel.items = orderItems
            // KOT items are matched to the order only by order_id, so every stored KOT row for
            // this order is removed first. The payload's list then fully replaces them, which
            // leaves none when kot_items is absent or empty.
            realm.where(KOTItem::class.java).equalTo("order_id", orderModel.id).findAll().deleteAllFromRealm()
            // insertOrUpdate replaces the stored order and all its linked lists with this object.
            // Like the deletes above, it needs an open Realm write transaction owned by the
            // caller.
            realm.insertOrUpdate(orderModel)
            if (callback != null) {
                // The callback fires only after the order has been written, and it always receives
                // the label "Order".
                callback.inserted("Order")
            }
        }



        /**
         * Builds the item list returned to the bridge from the filters JSON:
         * a page of up to 50 active items, each with its variations, taxes,
         * price categories, batches, modifiers and combo.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun getItems(device_id: Long, location_id: Long, filters: String?): String {

            val data = JSONArray()
            val realm = Realm.getDefaultInstance()
            // Brings this instance up to the latest Realm version, so data committed on other
            // threads is visible to the queries below.
            realm.refresh()
            // Gson returns null for empty input, so null or blank filters are parsed as an empty
            // object instead.
            val f = if(filters.isNullOrBlank()) "{}" else filters

            val response: ItemVariationResponse = Gson().fromJson(f,
                ItemVariationResponse::class.java)

            val topSold = response.topSold
            val offset = response.offset
            var itemSorting = arrayOf<Long>()
            // Top-sold mode ranks items by their order rows on this device. itemSorting receives
            // the item ids in descending quantity order.
            if (topSold) {
                val orders = realm.where(OrderItem::class.java)
                    .equalTo("device_id", device_id)
                // merchant_id may be a single number or an array. Array ids are ORed inside one
                // group, and or() goes only between terms, never after the last.
                when (val mIds = response.merchant_id) {
                    is Number -> orders.equalTo("merchant_id", mIds.toLong())
                    is List<*> -> {
                        val queryMIDs = JSONArray(mIds)
                        orders.beginGroup()
                        for (i in 0 until queryMIDs.length()) {
                            orders.equalTo("merchant_id",
                                queryMIDs.getLong(i))
                            if (i != queryMIDs.length() - 1) {
                                orders.or()
                            }
                        }
                        orders.endGroup()
                    }
                }
                // Keeps one order row per item_id. For example, rows with quantities 9, 4 and 1
                // give their item ids in that order.
                val orderedItems = orders.distinct("item_id")
					.sort("quantity", Sort.DESCENDING).findAll()
                itemSorting = Array(orderedItems.count()) { i ->
                    orderedItems[i]!!.item_id
                }
            }

            // Each variations.* condition only needs some variation of the item to match. Each
            // kept item's variations are filtered again per item below.
            val itemQuery = realm.where(Item::class.java).equalTo("is_active", true)
                .and()
                .equalTo("device_id", device_id)
                .equalTo("variations.location_id", location_id)
                .beginGroup()
                .equalTo("variations.type", "sale")
                .or()
                .equalTo("variations.type", "combo")
                .endGroup()

            // A category_id of zero or less applies no category filter.
            if (response.category_id > 0) {
                itemQuery.equalTo("category_id", response.category_id)
            }

            val variationId = response.variation_id
            // Numbers may arrive as doubles such as 12.0, so they are rounded to a Long (12). List
            // elements are converted with toLong(), which truncates.
            if (variationId is Number) {
                itemQuery.equalTo(
                    "variations.id",
                    convertAnyToLong("$variationId".toDouble().roundToLong())
                )
            } else {
                if (variationId is List<*>) {
                    itemQuery.`in`(
                        "variations.id",
                        Array(variationId.size) {
                            (variationId[it] as Number).toLong()
                        }
                    )
                }
            }

            // A numeric id takes precedence over top-sold ordering. An id list is used only when
            // top-sold is off or has found items.
            val itemId = response.id
            if (itemId is Number) {
                itemQuery.equalTo("id", convertAnyToLong("$itemId".toDouble().roundToLong()))
            } else if (topSold && itemSorting.isNotEmpty()) {
                itemQuery.`in`("id", itemSorting)
            } else {
                // Top-sold mode with no order history returns an empty page at once rather than
                // listing every item.
                if (topSold && itemSorting.isEmpty()) {
                    // The instance from getDefaultInstance must be closed on every exit path,
                    // including this early return.
                    realm.close()
                    return convertAnyToString(JSONObject().apply {
                        put("data", data)
                        put("total", 0)
                        put("offset", offset)
                    })
                }
                if (itemId is List<*>) {
                    itemQuery.`in`(
                        "id",
                        Array(itemId.size) { (itemId[it] as Number).toLong() }
                    )
                }
            }
            when (val mIds = response.merchant_id) {
                is Number -> itemQuery.equalTo("merchant_id", mIds.toLong())
                is List<*> -> {
                    val queryMIDs = JSONArray(mIds)
                    itemQuery.beginGroup()
                    for (i in 0 until queryMIDs.length()) {
                        itemQuery.equalTo("merchant_id",
                            queryMIDs.getLong(i))
                        if (i != queryMIDs.length() - 1) {
                            itemQuery.or()
                        }
                    }
                    itemQuery.endGroup()
                }
            }

            val searchTerm = response.search_term
            if (!searchTerm.isNullOrBlank()) {
                // Keyboard input, such as a scanner, needs an exact case-insensitive match on sku,
                // barcode or batch barcode, with a substring match only on alternate_code. Other
                // sources match substrings of names and codes.
                if (response.search_source == "keyboard") {
                    itemQuery.beginGroup()
                        .equalTo("variations.sku", searchTerm, Case.INSENSITIVE)
                        .or().equalTo("variations.barcode", searchTerm,
                        Case.INSENSITIVE)
                        .or().equalTo("variations.batch.barcode", searchTerm,
                            Case.INSENSITIVE)
                        .or()
                        .contains("variations.alternate_code", searchTerm,
                            Case.INSENSITIVE).
                        endGroup()
                } else {
                    itemQuery.beginGroup()
                        .contains("name", searchTerm, Case.INSENSITIVE)
                        .or()
                        .contains("variations.name", searchTerm, Case.INSENSITIVE)
                        .or()
                        .contains("variations.sku", searchTerm,
                            Case.INSENSITIVE)
                        .or()
                        .contains(
                            "variations.barcode",
                            searchTerm,
                            Case.INSENSITIVE
                        )
                        .or()
                        .contains(
                            "variations.batch.barcode",
                            searchTerm,
                            Case.INSENSITIVE
                        )
                        .or()
                        .contains(
                            "variations.alternate_code",
                            searchTerm,
                            Case.INSENSITIVE
                        )
                        .endGroup()
                }
            }

            // An item is kept only when its category exists on this device and is both active and
            // available. Items with no category row are dropped, and the total counts only the
            // kept items.
            val results = itemQuery.findAll()
            val enabledItems = ArrayList<Item>()
            for (itemU in results)    {
                val category = realm.where(Category::class.java)
                    .equalTo("device_id", device_id)
                    .equalTo("id", itemU.category_id)
                    .findFirst()
                if (category != null
                    && category.is_active
                    && category.is_available) {
                    enabledItems.add(itemU)
                }
            }

            val itemsCount = enabledItems.count()


            if (itemsCount > 0) {
                // The offset is clamped to the count, and a page holds at most 50 items. With 120
                // items, offset 100 gives indices 100 to 119 (20 items), and offset 200 gives an
                // empty page.
                val offsetInt = if (offset > itemsCount) itemsCount else offset
                val nextCount = if (offsetInt + 50 >= itemsCount) itemsCount else offsetInt + 50
                val slicedResults = enabledItems.subList(offsetInt, nextCount)
                // This runs after slicing, so only the items within the current page are reordered
                // by the top-sold ranking.
                if (topSold) {
                    sortWith(slicedResults, itemSorting)
                }

                val itemsList = RealmList<Item>()
                itemsList.addAll(slicedResults)

                for (i in 0 until itemsList.count()) {
                    val item = itemsList[i]!!
                    // A failure while building one item is printed and that item is left out. The
                    // remaining items still build, and the total still counts the failed one.
                    try {
                        // This repeats the location and type checks per item, and adds is_active,
                        // which the item query does not check on variations.
                        val itemVariations = item.variations.where().equalTo(
                            "location_id",
                            location_id
                        ).and().equalTo("is_active", true).beginGroup()
                            .equalTo("type", "sale")
                            .or()
                            .equalTo("type", "combo")
                            .endGroup()

                        when (variationId) {
                            is Number -> {
                                itemVariations.equalTo(
                                    "id",
                                    convertAnyToLong("$variationId".toDouble().roundToLong())
                                )
                            }
                            is List<*> -> {
                                itemVariations.`in`(
                                    "id",
                                    Array(variationId.size) {
                                        (variationId[it] as Number).toLong()
                                    }
                                )
                            }
                        }

                        val itemVars = itemVariations.findAll()

                        var filteredItemVars: RealmResults<ItemVariation>

                        if (!searchTerm.isNullOrBlank()) {
                            if (response.search_source == "keyboard") {
                                // itemVars was already evaluated, so extending the same query here
                                // leaves it unchanged.
                                filteredItemVars = itemVariations
                                    .beginGroup()
                                    .equalTo("sku", searchTerm, Case.INSENSITIVE)
                                    .or()
                                    .equalTo("barcode", searchTerm, Case.INSENSITIVE)
                                    .or()
                                    .equalTo("batch.barcode", searchTerm, Case.INSENSITIVE)
                                    .or()
                                    .contains("alternate_code", searchTerm, Case.INSENSITIVE)
                                    .endGroup().findAll()
                            } else {
                                // Unlike the item query, this branch does not search
                                // batch.barcode. An item found only through a batch barcode
                                // therefore falls through to all of its variations.
                                filteredItemVars = itemVariations
                                    .beginGroup()
                                    .contains("name", searchTerm, Case.INSENSITIVE)
                                    .or()
                                    .contains("sku", searchTerm, Case.INSENSITIVE)
                                    .or()
                                    .contains("barcode", searchTerm, Case.INSENSITIVE)
                                    .or()
                                    .contains("alternate_code", searchTerm, Case.INSENSITIVE)
                                    .endGroup().findAll()
                            }
                            // No variation matched the search: fall back to all variations
                            if (filteredItemVars.count() <= 0) {
                                filteredItemVars = itemVars
                            }
                        } else {
                            filteredItemVars = itemVars
                        }

                        // The category is read back through getCategories, so the same rules as
                        // the category listing apply to it.
                        val itemCategories = JSONObject(
                            getCategories(device_id, convertAnyToString(JSONObject().apply {
                                put("id", item.category_id)
                            }))
                        ).getJSONArray("data")
                        val itemCategory = if (itemCategories.length() > 0) {
                            itemCategories.getJSONObject(0)
                        } else {
                            JSONObject()
                        }

                        val variationList = JSONArray()
                        // When getCategories returns no category, no entry is added to data for
                        // this item, although it is still counted in total.
                        if (itemCategory.has("id")) {
                            for (j in 0 until filteredItemVars.count()) {
                                val variation = filteredItemVars[j]!!

                                val taxList = JSONArray()
                                for (k in 0 until variation.tax.count()) {
                                    val tax = variation.tax[k]!!
                                    taxList.put(JSONObject().apply {
                                        put("id", tax.id)
                                        put("tax_type_id", tax.tax_type_id)
                                        put("name", tax.name)
                                        put("rate", tax.rate)
                                        put("inclusion_type", tax.inclusion_type)
                                    })
                                }

                                val priceCategoryList = JSONArray()
                                for (k in 0 until variation.price_category.count()) {
                                    val priceCategory = variation.price_category[k]!!
                                    val priceCategoryTaxList = JSONArray()
                                    for (l in 0 until priceCategory.tax.count()) {
                                        val tax = priceCategory.tax[l]!!
                                        priceCategoryTaxList.put(JSONObject().apply {
                                            put("id", tax.id)
                                            put("device_id", tax.device_id)
                                            put("tax_type_id", tax.tax_type_id)
                                            put("name", tax.name)
                                            put("rate", tax.rate)
                                            put("inclusion_type", tax.inclusion_type)
                                            put("updated_at", tax.updated_at)
                                        })
                                    }
                                    priceCategoryList.put(JSONObject().apply {
                                        put("id", priceCategory.id)
                                        put("device_id", priceCategory.device_id)
                                        put("type", priceCategory.type)
                                        put("name", priceCategory.name)
                                        put("category_id", priceCategory.category_id)
                                        put("price_type", priceCategory.price_type)
                                        put("price_value", priceCategory.price_value)
                                        put("tax", priceCategoryTaxList)
                                        if (SupportUtils.isJSONObjectValid(priceCategory.custom_attributes)) {
                                            put("custom_attributes",
                                                JSONObject(priceCategory.custom_attributes))
                                        }
                                        put("start_date", priceCategory.start_date)
                                        put("start_time", priceCategory.start_time)
                                        put("end_date", priceCategory.end_date)
                                        put("end_time", priceCategory.end_time)
                                        put("updated_at", priceCategory.updated_at)
                                        put("is_active", priceCategory.is_active)
                                    })
                                }

                                val itemVariationGroups = getItemVariationGroups(
                                    device_id,
                                    location_id,
                                    convertAnyToString(JSONObject().apply {
                                        put("variation_id", variation.id)
                                    })
                                )
                                val modifiers = JSONArray()
                                val combos = JSONArray()
                                for (k in 0 until itemVariationGroups.length()) {
                                    val group = itemVariationGroups.getJSONObject(k)
                                    // Combo groups are kept only for combo-type variations. Only
                                    // the first one is emitted below.
                                    if (group.getString("type") == "modifier") {
                                        modifiers.put(group)
                                    } else if (variation.type == "combo"
                                        && group.getString("type") == "combo") {
                                        combos.put(group)
                                    }
                                }

                                // custom_attributes is parsed without a validity check. Invalid
                                // JSON throws here and drops the whole item through the catch.
                                val customAttributes = JSONObject(variation.custom_attributes)
                                // original_mrp is the mrp attribute as a double, or 0 when absent.
                                // A non-numeric mrp becomes 0.0 through optDouble.
                                val originalMrp: Number = if (customAttributes.has("mrp")) {
                                    customAttributes.optDouble("mrp", 0.0)
                                } else {
                                    0
                                }
                                customAttributes.put("original_mrp", originalMrp)

                                var batchList = JSONArray()
                                variation.batch.forEach {
                                    batchList.put(JSONObject().apply {
                                        put("id", it.id)
                                        put("mrp", it.mrp)
                                        put("barcode",
                                            if (it.barcode != null) it.barcode else JSONObject.NULL)
                                        put("price", it.price)
                                        put("expiry_date", it.expiry_date)
                                    })
                                }

                                // A keyboard search that hits a batch barcode keeps only the matching batches
                                val barcodeBatches = RealmList<Batch>()
                                // Batches with a null or empty barcode are never candidates, and
                                // outside keyboard search the full batch list is always kept.
                                if (response.search_source == "keyboard") {
                                    for (batch in variation.batch) {
                                        if (!batch.barcode.isNullOrEmpty()) {
                                            barcodeBatches.add(batch)
                                        }
                                    }
                                }
                                if (barcodeBatches.isNotEmpty()) {
                                    val matchedBatches = barcodeBatches.filter { it.barcode == searchTerm }
                                    // If no batch barcode equals the term exactly
                                    // (case-sensitive), the full batch list from above is kept.
                                    if (matchedBatches.isNotEmpty()) {
                                        batchList = JSONArray()
                                        matchedBatches.forEach {
                                            batchList.put(JSONObject().apply {
                                                put("id", it.id)
                                                put("mrp", it.mrp)
                                                put("barcode",
                                                    if (it.barcode != null) it.barcode else JSONObject.NULL)
                                                put("price", it.price)
                                                put("expiry_date", it.expiry_date)
                                            })
                                        }
                                    }
                                }

                                variationList.put(JSONObject().apply {
                                    put("id", variation.id)
                                    put("inventory_id", variation.inventory_id)
                                    put("location_id", variation.location_id)
                                    put("kot_device_id",
                                        if (variation.kot_device_id == null) JSONObject.NULL
                                        else variation.kot_device_id)
                                    put("name", variation.name)
                                    put("sku", variation.sku)
                                    put("type", variation.type)
                                    put("barcode", variation.barcode)
                                    put("alternate_code", variation.alternate_code)
                                    put("unit_measure_type", variation.unit_measure_type)
                                    put("custom_attributes", customAttributes)
                                    put("pricing_type", variation.pricing_type)
                                    // original_price and price both start as the stored price, and
                                    // quantity starts at 0.
                                    put("original_price", variation.price)
                                    put("batch", batchList)
                                    put("price", variation.price)
                                    put("stock", variation.stock)
                                    put("tax", taxList)
                                    put("price_category", priceCategoryList)
                                    put("modifiers", modifiers)
                                    put("combo",
                                        if (combos.length() > 0) combos.getJSONObject(0)
                                        else JSONObject.NULL)
                                    put("food_type", variation.food_type)
                                    put("img_url", variation.img_url)
                                    put("quantity", 0)
                                    put("item_id", variation.item_id)
                                    put("item_name", variation.item_name)
                                    put("category", itemCategory)
                                })
                            }

                            data.put(JSONObject().apply {
                                put("id", item.id)
                                put("name", item.name)
                                put("img_url", item.img_url)
                                put("category", itemCategory)
                                if (!SupportUtils.isJSONObjectValid(item.custom_attributes)) {
                                    put("custom_attributes", JSONObject.NULL)
                                } else {
                                    put("custom_attributes", JSONObject(item.custom_attributes))
                                }
                                put("variations", variationList)
                            })
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // All managed objects have been read into JSON by this point. Reading them after close
            // would throw.
            realm.close()
            val saleData = JSONObject().apply {
                put("data", data)
                // total is the number of enabled items before paging. offset is echoed as
                // received, not clamped.
                put("total", itemsCount)
                put("offset", offset)
            }
            return convertAnyToString(saleData)
        }


        @JvmStatic
        @Throws(JSONException::class)
        fun getVariations(device_id: Long, location_id: Long, filters: String?): String {
            val data_list = JSONArray()
            var total_count: Int = 0
            var offset = 0

            // Refresh so the query sees writes committed on other threads since this instance last
            // advanced.
            val localRealm = Realm.getDefaultInstance()
            localRealm.refresh()

            try {
                // Null or blank filters parse as an empty object, so every filter keeps its
                // default and only the base query applies.
                val jsonString = if (filters.isNullOrBlank()) "{}" else filters
                val gson = Gson()
                val response = gson.fromJson(jsonString, ItemVariationResponse::class.java)
                val topSold = response.topSold
                offset = response.offset
                var top_10_item_id: Array<Long> = arrayOf()
                if(topSold) {
                    // Distinct item ids ranked by quantity, highest first. The ranking feeds both
                    // the item filter and the page ordering below.
                    val order_items = localRealm.where(OrderItem::class.java).equalTo("device_id", device_id).distinct("item_id").sort("quantity", Sort.DESCENDING).findAll()
                    top_10_item_id = Array(order_items.size) { 0L }
                    for (index in 0 until order_items.size)
                    {
                        val order_item = order_items[index]!!
                        top_10_item_id[index] = order_item.item_id
                    }
                }

                // Base scope: active variations of this device and location whose type is sale or
                // combo.
                val query: RealmQuery<ItemVariation> = localRealm.where(ItemVariation::class.java).equalTo("is_active", true).and().equalTo("device_id", device_id).equalTo("location_id", location_id).beginGroup().equalTo("type", "sale").or().equalTo("type", "combo").endGroup()

                val category_id = response.category_id

                // A category_id of zero or less means no category filter.
                if (category_id > 0) {
                    query.equalTo("category_id", response.category_id)
                }
                // A JSON number may arrive as a Double, e.g. 12.0. Rounding through Double turns
                // it into the Long 12 before matching.
                if(response.variation_id is Number)
                {
                    query.equalTo("id", convertAnyToLong(response.variation_id.toString().toDouble().roundToLong()))
                }
                // A numeric id takes precedence over topSold and over an id list.
                if (response.id is Number) {
                    query.equalTo("id", convertAnyToLong(response.id.toString().toDouble().roundToLong()))
                }
                else if (topSold && !top_10_item_id.isEmpty()) {
                    query.`in`("item_id", top_10_item_id)
                }
                else if (topSold)
                {
                    val response_data = JSONObject()
                    response_data.put("data", data_list)
                    response_data.put("total", 0)
                    response_data.put("offset", offset)
                    return convertAnyToString(response_data)
                }
                else if (response.id is List<*>) {
                    val id_list = (response.id as List<*>)
                    val id_long = Array(id_list.size) { 0.toLong() }
                    for (i in id_list.indices) {
                        id_long[i] = (id_list[i] as Number).toLong()
                    }
                    query.`in`("id", id_long)
                }

                val search_term = response.search_term
                if(!search_term.isNullOrBlank())
                {
                    val search_source = response.search_source

                    // Keyboard searches match codes only. Barcode ignores case, while sku and
                    // alternate_code are case-sensitive.
                    if(search_source == "keyboard")
                    {
                        query.beginGroup()
                            .contains("sku", search_term).or()
                            .contains("barcode", search_term, Case.INSENSITIVE).or()
                            .contains("alternate_code", search_term).endGroup()
                    }
                    else
                    {
                        // Other sources also match the name, ignoring case.
                        query.beginGroup()
                            .contains("name", search_term, Case.INSENSITIVE).or()
                            .contains("name", search_term, Case.INSENSITIVE).or()
                            .contains("sku", search_term).or()
                            .contains("barcode", search_term).or()
                            .contains("alternate_code", search_term).endGroup()
                    }
                }

                val result = query.findAll()
                // total is the full match count, not the page size.
                total_count = result.size
                if (total_count > 0) {

                    // Page of at most 50 records starting at the requested offset
                    val from_pos = if (offset > total_count) total_count else offset
                    // Example with 120 matches: offset 100 gives items 100 to 119; offset 130
                    // clamps both ends to 120 and yields an empty page.
                    val to_pos = offset + 50
                    val page_result = result.subList(from_pos, if (to_pos >= total_count) total_count else to_pos)

                    val mutable_result = RealmList<ItemVariation>()

                    mutable_result.addAll(page_result)

                    // Ordering applies after paging, so it only reorders items within this page.
                    if(topSold) {
                        sortWith(mutable_result, top_10_item_id)
                    }

                    for (variation_res in mutable_result) {
                        // A failing variation is logged and skipped
                        try {
                            // A variation whose category is not found gets an empty category
                            // object.
                            val category_response = getCategories(device_id, convertAnyToString(JSONObject().put("id", variation_res.category_id)))
                            val category_data_list = JSONObject(category_response).getJSONArray("data")
                            var category_data = JSONObject()
                            if (category_data_list.length() > 0) {
                                category_data = category_data_list.getJSONObject(0)
                            }

                            //TAX

                            val tax_data = JSONArray()
                            for (tax_response in variation_res.tax) {
                                val tax = JSONObject()
                                tax.put("id", tax_response.id)
                                tax.put("tax_type_id", tax_response.tax_type_id)
                                tax.put("name", tax_response.name)
                                tax.put("rate", tax_response.rate)
                                tax.put("inclusion_type", tax_response.inclusion_type)

                                tax_data.put(tax)
                            }


                            val price_category_data = JSONArray()
                            for (price_cat_response in variation_res.price_category) {
                                val price_category_tax_data = JSONArray()
                                for (price_category_tax_res in price_cat_response.tax) {
                                    val price_category_tax = JSONObject()
                                    price_category_tax.put("id", price_category_tax_res.id)
                                    price_category_tax.put("device_id", price_category_tax_res.device_id)
                                    price_category_tax.put("tax_type_id", price_category_tax_res.tax_type_id)
                                    price_category_tax.put("name", price_category_tax_res.name)
                                    price_category_tax.put("rate", price_category_tax_res.rate)
                                    price_category_tax.put("inclusion_type", price_category_tax_res.inclusion_type)
                                    price_category_tax.put("updated_at", price_category_tax_res.updated_at)

                                    price_category_tax_data.put(price_category_tax)
                                }

                                val price_category = JSONObject()
                                price_category.put("id", price_cat_response.id)
                                price_category.put("device_id", price_cat_response.device_id)
                                price_category.put("type", price_cat_response.type)
                                price_category.put("name", price_cat_response.name)
                                price_category.put("category_id", price_cat_response.category_id)
                                price_category.put("price_type", price_cat_response.price_type)
                                price_category.put("price_value", price_cat_response.price_value)
                                price_category.put("tax", price_category_tax_data)
                                price_category.put("updated_at", price_cat_response.updated_at)
                                price_category.put("is_active", price_cat_response.is_active)

                                price_category_data.put(price_category)
                            }

                            //MODIFIER AND COMBO
                            val variation_modifiers = JSONArray()
                            val combo_variations = JSONArray()
                            // Only modifier and combo groups are kept; other group types are
                            // dropped.
                            val item_variation_groups = getItemVariationGroups(device_id, location_id, convertAnyToString(JSONObject().put("variation_id", variation_res.id)))
                            for (item_index in 0 until item_variation_groups.length()) {
                                val item_variation_group = item_variation_groups.getJSONObject(item_index)
                                val item_variation_group_type = item_variation_group.getString("type")
                                if (item_variation_group_type == "modifier") {
                                    variation_modifiers.put(item_variation_group)
                                } else if (item_variation_group_type == "combo") {
                                    combo_variations.put(item_variation_group)
                                }
                            }

                            //Custom Attributes
                            val custom_atrribtues = JSONObject(variation_res.custom_attributes)
                            // original_mrp keeps the stored mrp and is 0 when custom_attributes
                            // has none. Invalid custom_attributes JSON throws here and the
                            // variation is skipped.
                            val  variation_original_mrp = if(custom_atrribtues.has("mrp")) custom_atrribtues.optDouble("mrp", 0.0) else 0
                            custom_atrribtues.put("original_mrp", variation_original_mrp)

                            //Batch
                            val variation_batches = JSONArray()
                            for (batch_res in variation_res.batch)
                            {
                                val batch = JSONObject()
                                batch.put("id", batch_res.id)
                                batch.put("mrp", batch_res.mrp)
                                batch.put("price", batch_res.price)
                                batch.put("expiry_date", batch_res.expiry_date)

                                variation_batches.put(batch)
                            }

                            val variation_data = JSONObject()
                            variation_data.put("id", variation_res.id)
                            variation_data.put("inventory_id", variation_res.inventory_id)
                            variation_data.put("location_id", variation_res.location_id)
                            // JSONObject.put drops a key whose value is null, so JSONObject.NULL
                            // keeps kot_device_id present as null.
                            variation_data.put("kot_device_id", variation_res.kot_device_id ?: JSONObject.NULL)
                            variation_data.put("name", variation_res.name)
                            variation_data.put("sku", variation_res.sku)
                            variation_data.put("type", variation_res.type)
                            variation_data.put("barcode", variation_res.barcode)
                            variation_data.put("alternate_code", variation_res.alternate_code)
                            variation_data.put("unit_measure_type", variation_res.unit_measure_type)
                            variation_data.put("custom_attributes", JSONObject(variation_res.custom_attributes))
                            variation_data.put("pricing_type", variation_res.pricing_type)
                            // original_price and price both start from the stored price.
                            variation_data.put("original_price", variation_res.price)
                            variation_data.put("price", variation_res.price)
                            variation_data.put("stock", variation_res.stock)
                            variation_data.put("tax", tax_data)
                            variation_data.put("price_category", price_category_data)
                            variation_data.put("modifiers", variation_modifiers)
                            // Only the first combo group is sent; null when there is none.
                            variation_data.put("combo", if(combo_variations.length() > 0) combo_variations.getJSONObject(0) else JSONObject.NULL)
                            variation_data.put("batch", variation_batches)
                            // Replaces the earlier custom_attributes entry with the copy that
                            // carries original_mrp.
                            variation_data.put("custom_attributes", custom_atrribtues)
                            variation_data.put("food_type", variation_res.food_type)
                            // Quantity always starts at 0 in this listing.
                            variation_data.put("quantity", 0)
                            variation_data.put("category", category_data)
                            variation_data.put("item_id", variation_res.item_id)
                            variation_data.put("item_name", variation_res.item_name)

                            data_list.put(variation_data)
                        } catch (ex: Exception) {
                            // A failure leaves this variation out of data, while total still
                            // counts it.
                            ex.printStackTrace()
                        }
                    }
                }

            } catch (ex: Exception) {
                // Whatever variations were already added stay in data, and total keeps any count
                // set before the failure.
                ex.printStackTrace()
            }

            // Every path ends in the same data/total/offset envelope, including after an error.
            val response_data = JSONObject()
            response_data.put("data", data_list)
            response_data.put("total", total_count)
            response_data.put("offset", offset)

            return convertAnyToString(response_data)
        }



        @JvmStatic
        fun getCategories(device_id: Long, filters: String?): String {
            val realm = Realm.getDefaultInstance()
            // Refresh so the query sees the latest committed writes.
            realm.refresh()

            val filterObj = gson.fromJson<ItemVariationResponse>(generateFilter(filters).toString(), ItemVariationResponse::class.java)
            val offset = filterObj.offset ?: 0

            val query = realm.where(Category::class.java).equalTo("device_id", device_id)
                .and().greaterThan("item_count", 0).and().equalTo("is_active", true).and().equalTo("is_available", true)

            //search by name
            if (filterObj.search_term != null && (filterObj.search_term as String).isNotEmpty()) {
                query.contains("name", filterObj.search_term as String, Case.INSENSITIVE)
            }
            //Category_id
            if ((filterObj.id is Number)) {
                if (filterObj.id.toString().toDouble().roundToLong() > 0) {
                    query.equalTo("id", filterObj.id.toString().toDouble().roundToLong())
                }
            } else if (filterObj.id is List<*>) {
                query.`in`("id", (filterObj.id as List<*>).map { it.toString().toDouble().roundToLong() }.toTypedArray())
            }
            //Merchant_id
            if ((filterObj.merchant_id is Number)) {
                query.equalTo("merchant_id", (filterObj.merchant_id as Number).toLong())
            } else if (filterObj.merchant_id is List<*>){
                val jsonArray = JSONArray(filterObj.merchant_id as List<*>)
                // Merchant ids are ORed inside one group so the other conditions still apply to
                // every id. or() is placed only between terms.
                query.beginGroup()
                for(i in 0 until jsonArray.length()){
                    query.equalTo("merchant_id", jsonArray.getLong(i))
                    if(i != jsonArray.length() - 1){
                        query.or()
                    }
                }
                query.endGroup()
            }


            val results = query.findAll()
            var jsonArray = JSONArray()
            var jsonObj: JSONObject

            if (results.size > 0) {
                val start = if (offset > results.size) results.size else offset

                // Pages hold at most 50 rows, and both ends are clamped to the result size. With
                // offset 120 and 130 matches, rows 120 to 129 are returned. An offset past the end
                // gives an empty page.
                val list: List<Category> = results.subList(start, if ((offset + 50) >= results.size) results.size else (offset + 50))
                for (item in list) {
                    jsonObj = JSONObject()
                    jsonObj.put("id", item.id)
                    jsonObj.put("name", item.name)
                    jsonObj.put("item_count", item.item_count)
                    jsonObj.put("is_active", item.is_active)
                    jsonObj.put("is_available", item.is_available)
                    if (SupportUtils.isJSONObjectValid(item.custom_attributes)) {
                        jsonObj.put("custom_attributes", JSONObject(item.custom_attributes))
                    } else {
                        // Custom attributes that are missing or not valid JSON are sent as an
                        // explicit JSON null.
                        jsonObj.put("custom_attributes", JSONObject.NULL)
                    }
                    jsonObj.put("updated_at", item.updated_at)
                    jsonArray.put(jsonObj)
                }
            }

            //Appending the values with data JSON Object
            val data = JSONObject(); data.put("data", jsonArray); data.put("total", results.size);data.put("offset", offset)

            return convertAnyToString(data)
        }

/**
 * Static helpers that read local Realm data and return it as JSON strings for the bridge layer.
 */
        @JvmStatic
        fun getOrders(device_id: Long, filters: String?): String {
            var response: String = ""
            val realm = Realm.getDefaultInstance()
            // Brings this instance up to the latest committed version, so orders written elsewhere
            // since it last advanced are included.
            realm.refresh()

            val jsonFilters = generateFilter(filters)
            // With no offset in the filters, paging starts at the first order.
            var offset = 0
            if(jsonFilters.has("offset")){
                offset = jsonFilters.getInt("offset")
            }

            try {
                // Every query is scoped to device_id; the filters below can only narrow it
                // further.
                val query = realm.where(Order::class.java).equalTo("device_id", device_id)
                if(jsonFilters.has("employee_shift_id")){
                    query.equalTo("employee_shift_id", convertAnyToLong(jsonFilters.get("employee_shift_id")))
                }
                if(jsonFilters.has("search_term")){
                    val search_term = jsonFilters.getString("search_term").replace("/[^a-zA-Z0-9 ]/g", "")
                    query.contains("receipt_code", search_term, Case.INSENSITIVE)
                }
                // An explicit JSON null becomes JSONObject.NULL, whose toString() is "null". Such
                // a value is skipped instead of being used as a filter.
                if(jsonFilters.has("customer_id") && jsonFilters.get("customer_id").toString() != "null"){
                    query.equalTo("customer_id", convertAnyToLong(jsonFilters.get("customer_id")))
                }
                if(jsonFilters.has("payment_method_id") && jsonFilters.get("payment_method_id").toString() != "null"){
                    query.equalTo("payment_method_id", convertAnyToLong(jsonFilters.get("payment_method_id")))
                }
                if(jsonFilters.has("employee_id") && jsonFilters.get("employee_id").toString() != "null"){
                    query.equalTo("employee_id", convertAnyToLong(jsonFilters.get("employee_id")))
                }
                // The date range applies only when both bounds are present and non-null; a single
                // bound is ignored. Both ends are inclusive, and both are parsed with the same
                // dateFormat that formats created_at in the output.
                if(jsonFilters.has("from_date") && jsonFilters.get("from_date").toString() != "null"
                    && jsonFilters.has("to_date") && jsonFilters.get("to_date").toString() != "null"){
                    query.beginGroup()
                        .greaterThanOrEqualTo("created_at", dateFormat.parse(jsonFilters.getString("from_date")))
                        .and()
                        .lessThanOrEqualTo("created_at", dateFormat.parse(jsonFilters.getString("to_date")))
                        .endGroup()
                }
                // The same filters are parsed a second time with Gson so the shape of table_id, id
                // and status can be tested. A scalar comes back as a Number and a JSON array comes
                // back as a list.
                val filter = Gson().fromJson(jsonFilters.toString(), OrderSearchResponse::class.java)
                if(filter.table_id is Number){
                    // For a scalar, the value itself is read from jsonFilters rather than from the
                    // Gson result.
                    query.equalTo("tables.id", convertAnyToLong(jsonFilters.get("table_id")))
                } else if(filter.table_id is MutableList<*>){
                    val table_ids = filter.table_id as MutableList<Number>
                    // An empty table_id list adds no condition, so orders are not restricted by
                    // table.
                    if(!table_ids.isEmpty()) {
                        // This is a link query: an order matches if any of its tables has one of
                        // the given ids.
                        query.`in`("tables.id", table_ids.map{ it.toLong() }!!.toTypedArray())
                    }
                }
                if(filter.id is Number) {
                    query.equalTo("id", convertAnyToLong(jsonFilters.get("id")))
                } else if(filter.id is MutableList<*>){
                    val ids = filter.id as MutableList<Number>
                    query.`in`("id", ids.map{ it.toLong() }!!.toTypedArray())
                }
                if(jsonFilters.has("merchant_id")){
                    val merchant_id = jsonFilters.get("merchant_id")
                    if(merchant_id is Number){
                        query.equalTo("merchant_id", jsonFilters.getLong("merchant_id"))
                    } else if(merchant_id is JSONArray){
                        val array = merchant_id
                        query.beginGroup()
                        for (i in 0 until array.length()) {
                            query.equalTo("merchant_id", array.get(i).toString().toLong())
                            if(i != array.length() - 1){
                                query.or()
                            }
                        }
                        query.endGroup()
                    }
                }
                // status can be a single string or a list of strings; each shape is handled on its
                // own.
                if((jsonFilters.has("status") && jsonFilters.get("status") is String)){
                    query.equalTo("status", jsonFilters.getString("status"))
                }
                if(filter.status is MutableList<*>){
                    val statuses = filter.status as MutableList<String>
                    query.`in`("status", statuses?.toTypedArray())
                }
                // 'Z' is quoted literal text here, not a zone pattern, so times are written in the
                // JVM default time zone.
                val isoDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")

                // Sorting by id descending before paging keeps pages in a fixed order, highest id
                // first. The count taken here covers all matches and is reported as total, not the
                // page size.
                val allOrders = query.sort("id", Sort.DESCENDING).findAll()
                val totalOrdersCount = allOrders.size
                val orders = JSONArray()
                if(totalOrdersCount > 0) {
                    // Returns a page of at most 50 orders starting at the requested offset
                    var fromIndex = offset
                    // Both ends are clamped to the result size. With 120 matches, offset 100 gives
                    // orders 100 to 119 (20 orders), and offset 150 gives 120..120, an empty page.
                    if(offset > totalOrdersCount){
                        fromIndex = totalOrdersCount
                    }
                    var toIndex = offset + 50
                    if(toIndex >= totalOrdersCount){
                        toIndex = totalOrdersCount
                    }
                    // If building any order throws, the loop stops there and the orders already
                    // added stay in data. total and offset are still returned.
                    try {
                        val allOrdersList = allOrders.subList(fromIndex, toIndex)
                        for (order in allOrdersList) {
                            // An order without customer_id gets JSONObject.NULL. If the lookup
                            // finds nothing, the customer is an empty object.
                            val customer = if (order.customer_id == null) {
                                JSONObject.NULL
                            } else {
                                val filter = JSONObject()
                                filter.put("id", order.customer_id!!)
                                // getCustomers is expected to return an object with total and
                                // data; only the first entry of data is used.
                                val customerResult = getCustomers(device_id, convertAnyToString(filter))
                                if (JSONObject(customerResult).getInt("total") > 0) JSONObject(
                                    customerResult
                                ).getJSONArray("data").getJSONObject(0) else JSONObject()
                            }
                            val tables = JSONArray()
                            for (table in order.tables) {
                                val filter = JSONObject()
                                // One floor lookup runs per table, scoped to the order's location.
                                // The first match is used, or an empty object when there is none.
                                filter.put("id", table.floor_id!!)
                                val floorResult =
                                    getFloors(device_id, order.location_id!!, convertAnyToString(filter))
                                val floor = JSONArray(floorResult)
                                val floorObject = if (floor.length() > 0) {
                                    floor.getJSONObject(0)
                                } else {
                                    JSONObject()
                                }
                                val updatedAt = isoDateFormat.format(table.updated_at)
                                tables.put(JSONObject().apply {
                                    put("id", table.id!!)
                                    put("device_id", table.device_id!!)
                                    put("merchant_id", table.merchant_id!!)
                                    put("location_id", table.location_id!!)
                                    put("floor_id", table.floor_id!!)
                                    put("floor", floorObject)
                                    put("name", table.name)
                                    put("seat_count", table.seat_count!!)
                                    // layout is only added when it holds valid JSON; otherwise the
                                    // key is left out of the table.
                                    if (SupportUtils.isJSONObjectValid(table.layout)) {
                                        put("layout", JSONObject(table.layout))
                                    }
                                    put(
                                        "custom_attributes",
                                        if (table.custom_attributes.isNullOrEmpty()) JSONObject() else JSONObject(
                                            table.custom_attributes
                                        )
                                    )
                                    put("updated_at", updatedAt)
                                    put("is_occupied", table.is_occupied!!)
                                })
                            }
                            val price_category: JSONArray = if (order.price_category_id != null) {
                                val filter = JSONObject()
                                filter.put("id", order.price_category_id!!)
                                JSONArray(getPriceCategories(device_id, filter.toString()))
                            } else {
                                JSONArray()
                            }
                            val paymentMethods: String = if (order.payment_method_id != null) {
                                val filter = JSONObject()
                                filter.put("id", order.payment_method_id!!)
                                getPaymentMethods(device_id, convertAnyToString(filter))
                            } else {
                                ""
                            }
                            // payment_method is JSONObject.NULL when the order has no
                            // payment_method_id, the lookup returns an empty string, or its first
                            // element is not an object.
                            val payment_method =
                                if (!paymentMethods.isNullOrEmpty()) JSONArray(paymentMethods).optJSONObject(
                                    0
                                ) ?: JSONObject.NULL else JSONObject.NULL
                            val items = JSONArray()
                            order.items.asReversed()
                            for (itm in order.items) {
                                var groupsArray = JSONArray()
                                // Malformed groups JSON falls back to an empty array, so the item
                                // is still listed instead of ending the page.
                                try {
                                    groupsArray = if (!itm.groups.isNullOrEmpty()) {
                                        JSONArray(itm.groups)
                                    } else {
                                        JSONArray()
                                    }
                                } catch (e1: java.lang.Exception) {
                                    e1.printStackTrace()
                                }
                                items.put(JSONObject().apply {
                                    put("device_id", itm.device_id!!)
                                    put("merchant_id", itm.merchant_id!!)
                                    put("employee_id", itm.employee_id!!)
                                    put("employee_shift_id", itm.employee_shift_id!!)
                                    put("order_id", itm.order_id!!)
                                    put("item_id", itm.item_id!!)
                                    put("category_id", itm.category_id ?: JSONObject.NULL)
                                    put("batch_id", itm.batch_id ?: JSONObject.NULL)
                                    put("price_category_id", itm.price_category_id ?: JSONObject.NULL)
                                    put("variation_id", itm.variation_id!!)
                                    put("inventory_id", itm.inventory_id!!)
                                    put("item_code", itm.item_code)
                                    put("item_name", itm.item_name)
                                    put("variation_name", itm.variation_name)
                                    put("alternate_name", itm.alternate_name)
                                    put("unit_measure_type", itm.unit_measure_type)
                                    put("mrp", itm.mrp ?: JSONObject.NULL)
                                    put("price", itm.price)
                                    put("sub_total", itm.sub_total)
                                    put("quantity", itm.quantity)
                                    put("itemization_type", itm.itemization_type)
                                    put("notes", itm.notes)
                                    put("tax", itm.tax)
                                    put("tax_type", itm.tax_type)
                                    put(
                                        "taxes",
                                        if (itm.taxes.isEmpty()) JSONArray() else JSONArray(
                                            itm.taxes
                                        )
                                    )
                                    put("discount", itm.discount)
                                    put("discounts", JSONArray(itm.discounts))
                                    put("discounted_amount", itm.discounted_amount)
                                    put("discounted_tax", itm.discounted_tax)
                                    put("updated_at", isoDateFormat.format(itm.updated_at))
                                    put("groups", groupsArray)
                                })
                            }

                            val kotItems = JSONArray()
                            for (kot_item in order.kot_items) {
                                kotItems.put(JSONObject().apply {
                                    put("id", kot_item.id!!)
                                    put("kot_id", kot_item.kot_id!!)
                                    put("kot_device_id", kot_item.kot_device_id ?: JSONObject.NULL)
                                    put("employee_shift_id", kot_item.employee_shift_id!!)
                                    put("order_id", kot_item.order_id!!)
                                    put("item_variation_id", kot_item.item_variation_id!!)
                                    put("item_code", kot_item.item_code)
                                    put("item_variation_name", kot_item.item_variation_name)
                                    put("item_variation_alternate_name", kot_item.item_variation_alternate_name ?: JSONObject.NULL)
                                    put("notes", if(kot_item.notes.isNullOrEmpty()) "" else kot_item.notes)
                                    put("unit_measure_type", kot_item.unit_measure_type)
                                    put("quantity", kot_item.quantity!!)
                                    put("modifiers", JSONArray(kot_item.modifiers))
                                    put("notes", kot_item.notes)
                                    put("status", kot_item.status)
                                    put("status_history", JSONArray(kot_item.status_history))
                                    put("created_at", kot_item.created_at.toString())
                                    put("updated_at", isoDateFormat.format(kot_item.updated_at))
                                })
                            }
                            val results = JSONObject().apply {
                                put("id", order.id!!)
                                put("merchant_id", order.merchant_id!!)
                                put("device_id", order.device_id!!)
                                put("location_id", order.location_id!!)
                                put("employee_id", order.employee_id!!)
                                put("order_id", order.order_id ?: JSONObject.NULL)
                                put("price_category_id", order.price_category_id ?: JSONObject.NULL)
                                put("payment_method_id", order.payment_method_id ?: JSONObject.NULL)
                                put("employee_shift_id", order.employee_shift_id!!)
                                put("channel", order.channel)
                                val profileData = if(order.created_by != null){
                                    // created_by is resolved to a full employee profile; a missing
                                    // creator becomes JSONObject.NULL.
                                    val profileDataResult = getEmployee(order.created_by!!)
                                    JSONObject(profileDataResult)
                                } else {
                                    JSONObject.NULL
                                }
                                put("created_by", profileData)
                                put("payment_method",payment_method)
                                // Only the first price category returned by the lookup is
                                // embedded.
                                put("price_category",if(price_category.length() > 0) price_category.getJSONObject(0) else JSONObject.NULL)
                                val refundsArray = JSONArray()
                                // refunds is always present in the output, as an empty array when
                                // the order has none.
                                if (!order.refunds.isNullOrEmpty()) {
                                    for (refundsRes in order.refunds!!) {
                                        val refundItems = JSONArray()
                                        if (refundsRes.items.isNotEmpty()) {
                                            for (dt in refundsRes.items!!) {
                                                refundItems.put(JSONObject().apply {
                                                    put("id", dt.id!!)
                                                    put("item_code", dt.item_code)
                                                    put("refunded_amount", dt.refunded_amount)
                                                    put("refunded_qty", dt.refunded_qty)
                                                    put("refunded_tax", dt.refunded_tax)
                                                    put("refunded_taxes", JSONArray(dt.refunded_taxes))
                                                })
                                            }
                                        }
                                        val refundData = JSONObject().apply {
                                            put("id", refundsRes.id!!)
                                            put("merchant_id", refundsRes.merchant_id!!)
                                            put("device_id", refundsRes.device_id!!)
                                            put("employee_shift_id", refundsRes.employee_shift_id!!)
                                            put("order_id", refundsRes.order_id!!)
                                            put("items", refundItems)
                                            put("amount", refundsRes.amount)
                                            put("tax", refundsRes.tax)
                                            put("taxes", if (refundsRes.taxes.isNullOrEmpty()) JSONArray() else JSONArray(refundsRes.taxes))
                                            put("type", refundsRes.type)
                                            put("reason", refundsRes.reason)
                                            put("created_at", refundsRes.created_at)
                                        }
                                        refundsArray.put(refundData)
                                    }
                                }
                                put("refunds", refundsArray)
                                put("customer", customer)
                                put("tables", tables)
                                put("items", items)
                                put("status", order.status)
                                put("receipt_code", order.receipt_code)
                                put("sub_total", order.sub_total)
                                put("inclusive_tax", order.inclusive_tax)
                                put("additive_tax", order.additive_tax)
                                put("total_tax", order.total_tax)
                                put("taxes", if (order.taxes.isEmpty()) JSONArray() else JSONArray(order.taxes))
                                // A missing charge total is sent as 0.0 rather than null; tip is
                                // handled the same way.
                                put("total_charge", order.total_charge ?: 0.0)
                                put("charges", JSONArray(order.charges))
                                put("total_price", order.total_price)
                                put("total_discount", order.total_discount)
                                put("total_discounted_amount", order.total_discounted_amount)
                                put("total_discounted_tax", order.total_discounted_tax)
                                put(
                                    "discounts",
                                    if (order.discounts.isNullOrEmpty()) JSONArray() else JSONArray(
                                        order.discounts
                                    )
                                )
                                put("card_details", JSONObject(order.card_details))
                                put("payment_note", order.payment_note)
                                put("amount_balance_returned", order.amount_balance_returned)
                                put("tip", order.tip ?: 0.0)
                                put("total_amount", order.total_amount)
                                put("round_off_amount", order.round_off_amount)
                                put(
                                    "custom_attributes",
                                    if (order.custom_attributes.isNullOrEmpty()) JSONObject() else JSONObject(
                                        order.custom_attributes
                                    )
                                )
                                put("kot_items", kotItems)
                                put("created_at", dateFormat.format(order.created_at))
                                put("updated_at", order.updated_at)
                                put("is_synced", order.is_synced)
                                val paymentMethodsArray = JSONArray()
                                for (paymentMethod in order.payment_methods) {
                                    paymentMethodsArray.put(JSONObject().apply {
                                        put("payment_method_id", paymentMethod.payment_method_id!!)
                                        put("slug", paymentMethod.slug)
                                        put("name", paymentMethod.name)
                                        put("amount", paymentMethod.amount)
                                        put("order_id", paymentMethod.order_id!!)
                                        put("employee_shift_id", paymentMethod.employee_shift_id!!)
                                        put("updated_at", paymentMethod.updated_at)
                                    })
                                }
                                put("payment_methods", paymentMethodsArray)
                            }
                            orders.put(results)
                        }
                    } catch (e: Exception){
                        e.printStackTrace()
                    }
                }
                // This runs only after every order has been copied into JSON, because managed
                // Realm objects can't be read once their instance is closed.
                realm.close()
                val finalObject = JSONObject().apply {
                    put("data", orders)
                    put("total", totalOrdersCount)
                    // offset is echoed as requested, not as clamped, so it can exceed total.
                    put("offset", offset)
                }
                response = convertAnyToString(finalObject)
            } catch (e: Exception) {
                throw e
            }
            return response
        }


        fun getEmployee(id: Long): String? {
            val realmInstance = Realm.getDefaultInstance()
            // refresh() brings this instance up to date, so records committed on other threads are
            // visible.
            realmInstance.refresh()
            val results = realmInstance
                .where(Employee::class.java)
                .equalTo("id", id)
                .findFirst()
            // Returns null when no employee has this id, whether active or not.
            if (results != null) {
                val employeeData = JSONObject()
                employeeData.put("id", results.id)
                employeeData.put("name", results.name)
                employeeData.put("merchant_id", results.merchant_id)
                employeeData.put("passcode", results.passcode)
                employeeData.put("passkey", results.passkey ?: JSONObject.NULL)
                employeeData.put("roles", JSONArray(results.roles))
                employeeData.put("locations", JSONArray(results.locations))
                return employeeData.toString()
            }
            return null
        }


        @JvmStatic
        fun verifyPasscode(id: Long, passcode: String): JSONObject? {
            val realmInstance = Realm.getDefaultInstance()
            val results = realmInstance
                .where(Employee::class.java)
                .equalTo("id", id)
                .equalTo("passcode", passcode)
                .equalTo("is_active", true)
                .findFirst()
            if (results != null) {
                val employeeData = JSONObject()
                employeeData.put("id", results.id)
                employeeData.put("name", results.name)
                return employeeData
            }
            return null
        }


        @JvmStatic
        fun setLocalStorage(activity: WebViewActivity?, key: String, value: String) {
            // A blank key or an empty value is dropped silently and nothing is written.
            if (key.isNotBlank() && value.isNotEmpty()) {
                val realmInstance = Realm.getDefaultInstance()
                // The write runs asynchronously, so the data may not be stored yet when this
                // method returns.
                realmInstance.executeTransactionAsync(
                    SetLocalStorageTransaction(key, value),
                    SetLocalStorageOnSuccess(key, activity),
                    SetLocalStorageOnError
                )
                realmInstance.close()
            }
        }


        fun getPaymentMethods(device_id: Long, filters: String?): String {
            val realmInstance = Realm.getDefaultInstance()
            realmInstance.refresh()

            val filterObject = GeneralFunction.generateFilter(filters)
            val realmQuery = realmInstance
                .where(PaymentMethod::class.java)
                .equalTo("device_id", device_id)
                .equalTo("is_active", true)
                .sort("position")
            // An explicit JSON null id is skipped, so it means "any id".
            if (filterObject.has("id") && filterObject.isNull("id") == false) {
                realmQuery.equalTo("id", convertAnyToLong(filterObject.get("id")))
            }
            // Only a number or an array narrows by merchant; any other value type for merchant_id
            // is ignored.
            if (filterObject.has("merchant_id")) {
                if (filterObject.get("merchant_id") is Number) {
                    realmQuery.equalTo("merchant_id", filterObject.getLong("merchant_id"))
                } else if (filterObject.get("merchant_id") is JSONArray) {
                    val merchantIds = filterObject.getJSONArray("merchant_id")
                    // A merchant_id array becomes one OR group, e.g. [3, 7] gives (merchant_id ==
                    // 3 OR merchant_id == 7), still ANDed with the device and active conditions.
                    realmQuery.beginGroup()
                    for (index in 0 until merchantIds.length()) {
                        // Each entry goes through toString(), so numeric strings are accepted as
                        // well as numbers; anything else throws a NumberFormatException.
                        realmQuery.equalTo("merchant_id", merchantIds.get(index).toString().toLong())
                        // or() goes only between terms, never after the last one.
                        if (index != merchantIds.length() - 1) {
                            realmQuery.or()
                        }
                    }
                    realmQuery.endGroup()
                }
            }
            if (filterObject.has("slug")) {
                realmQuery.equalTo("slug", filterObject.getString("slug"))
            }

            val paymentMethods = realmQuery.findAll()
            val paymentMethodsData = JSONArray()
            for (index in 0 until paymentMethods.size) {
                val paymentMethod = paymentMethods[index]
                val paymentMethodData = JSONObject()
                paymentMethodData.put("id", paymentMethod!!.id)
                paymentMethodData.put("device_id", paymentMethod.device_id)
                paymentMethodData.put("slug", paymentMethod.slug)
                paymentMethodData.put("name", paymentMethod.name)
                paymentMethodData.put("position", paymentMethod.position)
                paymentMethodData.put("is_active", paymentMethod.is_active)
                paymentMethodData.put("updated_at", paymentMethod.updated_at)
                paymentMethodsData.put(paymentMethodData)
            }

            return GeneralFunction.convertAnyToString(paymentMethodsData)
        }


        @JvmStatic
        fun getPriceCategories(device_id: Long, filters: String?): String {
            val realmInstance = Realm.getDefaultInstance()
            realmInstance.refresh()

            val priceCategoriesData = JSONArray()
            val filterObject = GeneralFunction.generateFilter(filters)
            val realmQuery = realmInstance
                .where(PriceCategory::class.java)
                .equalTo("device_id", device_id)
                .equalTo("is_active", true)
            if (filterObject.has("id")) {
                realmQuery.equalTo("id", convertAnyToLong(filterObject.get("id")))
            }
            // Same merchant handling as in getPaymentMethods: a number narrows to one merchant, an
            // array to any of its entries.
            if(filterObject.has("merchant_id")) {
                if (filterObject.get("merchant_id") is Number) {
                    realmQuery.equalTo("merchant_id", filterObject.getLong("merchant_id"))
                } else if (filterObject.get("merchant_id") is JSONArray) {
                    val merchantIds = filterObject.getJSONArray("merchant_id")
                    realmQuery.beginGroup()
                    for (index in 0 until merchantIds.length()) {
                        realmQuery.equalTo("merchant_id", merchantIds.get(index).toString().toLong())
                        if (index != merchantIds.length() - 1) {
                            realmQuery.or()
                        }
                    }
                    realmQuery.endGroup()
                }
            }
            if (filterObject.has("type")) {
                realmQuery.equalTo("type", filterObject.getString("type"))
            }
            val results = realmQuery.findAll()

            for (index in 0 until results.size) {
                val priceCategoryData = results[index]
                val taxData = JSONArray()
                for (taxIndex in 0 until priceCategoryData!!.tax.size) {
                    val tax = priceCategoryData.tax[taxIndex]
                    val priceCategoryJSON = JSONObject()
                    priceCategoryJSON.put("id", tax!!.id)
                    priceCategoryJSON.put("device_id", tax.device_id)
                    priceCategoryJSON.put("tax_type_id", tax.tax_type_id)
                    priceCategoryJSON.put("name", tax.name)
                    priceCategoryJSON.put("rate", tax.rate)
                    priceCategoryJSON.put("inclusion_type", tax.inclusion_type)
                    priceCategoryJSON.put("updated_at", tax.updated_at)
                    taxData.put(priceCategoryJSON)
                }
                val priceCategoryJSON = JSONObject()
                priceCategoryJSON.put("id", priceCategoryData.id)
                priceCategoryJSON.put("name", priceCategoryData.name)
                priceCategoryJSON.put("price_type", priceCategoryData.price_type)
                priceCategoryJSON.put("price_value", priceCategoryData.price_value)
                priceCategoryJSON.put("tax", taxData)
                priceCategoryJSON.put(
                    "custom_attributes",
                    if (priceCategoryData.custom_attributes.isNotEmpty()) {
                        JSONObject(priceCategoryData.custom_attributes)
                    } else {
                        JSONObject()
                    }
                )
                priceCategoryJSON.put("is_active", priceCategoryData.is_active)
                priceCategoryJSON.put("start_date", priceCategoryData.start_date)
                priceCategoryJSON.put("start_time", priceCategoryData.start_time)
                priceCategoryJSON.put("end_date", priceCategoryData.end_date)
                priceCategoryJSON.put("end_time", priceCategoryData.end_time)
                priceCategoriesData.put(priceCategoryJSON)
            }
            return priceCategoriesData.toString()
        }


        @JvmStatic
        fun getEmployees(device_id: Long, locationId: Long?, filters: String?): JSONArray {
            val realmInstance = Realm.getDefaultInstance()
            realmInstance.refresh()
            val employeeDao = realmInstance.where(Employee::class.java)
                .equalTo("device_id", device_id)
                .equalTo("is_active", true)
            val filterData = GeneralFunction.generateFilter(filters)
            if (filterData.has("merchant_id")) {
                if (filterData.get("merchant_id") is Number) {
                    employeeDao.equalTo("merchant_id", filterData.getLong("merchant_id"))
                } else if (filterData.get("merchant_id") is JSONArray) {
                    val merchantIds = filterData.getJSONArray("merchant_id")
                    employeeDao.beginGroup()
                    for (index in 0 until merchantIds.length()) {
                        employeeDao.equalTo("merchant_id", merchantIds.get(index).toString().toLong())
                        if (index != merchantIds.length() - 1) {
                            employeeDao.or()
                        }
                    }
                    employeeDao.endGroup()
                }
            }
            val employees = employeeDao.findAll()
            val employeesData = JSONArray()
            if (employees.isNotEmpty()) {
                for (index in 0 until employees.size) {
                    val employee = employees[index]
                    // Turns the stored list text into IDs, e.g. "[1, 2]" becomes ["1","2"]; "[]"
                    // gives [""], and dropLastWhile removes that empty entry so the employee
                    // counts as having no locations.
                    val locations =
                        employee!!.locations
                            .replace("[", "")
                            .replace("]", "")
                            .replace("\\s".toRegex(), "")
                            .split(",")
                            .dropLastWhile { it.isEmpty() }
                            .toTypedArray()
                    // Every entry must parse as a Long, so a non-numeric location makes this throw
                    // a NumberFormatException.
                    val locationsID = locations.map { it.toLong() }.toLongArray()
                    // Employees bound to locations are only listed for one of those locations
                    if (locationsID.isNotEmpty()) {
                        // A null locationId throws here only for employees bound to at least one
                        // location; employees with no locations never reach this check.
                        if (!locationsID.contains(locationId!!)) {
                            continue
                        }
                    }
                    val employeeData = JSONObject()
                    employeeData.put("id", employee.id)
                    employeeData.put("name", employee.name)
                    employeeData.put("merchant_id", employee.merchant_id)
                    employeeData.put("passcode", employee.passcode)
                    employeeData.put("passkey", employee.passkey ?: JSONObject.NULL)
                    employeeData.put("roles", JSONArray(employee.roles))
                    employeeData.put("locations", JSONArray(employee.locations))
                    employeesData.put(employeeData)
                }
            }
            return employeesData
        }


        @JvmStatic
        fun getFile(file: String): String {
            return Okio
                .buffer(Okio.source(javaClass.getResourceAsStream("/assets/waiter/$file")))
                .readByteString()
                .string(Charset.forName("utf-8"))
        }

        /**
         * True only when the key exists and its value is not JSON null.
         */
        fun hasValue(data: JSONObject, key: String): Boolean {
            return data.has(key) && !data.isNull(key)
        }


        @JvmStatic
        fun getFormattedDate(date: String): String {
            // Output uses a 12-hour clock with an AM/PM marker, rendered in the device's default
            // time zone.
            val sdf = SimpleDateFormat("dd, MMM yyyy hh:mm a")
            sdf.timeZone = TimeZone.getDefault()
            // The input must match dateFormat's pattern; parse() throws a ParseException
            // otherwise.
            return sdf.format(dateFormat.parse(date))
        }


        fun startWaiterApp() {
            WaiterAppServer.main(true)
        }


        fun stopWaiterApp() {
            WaiterAppServer.main(false)
        }




/**
 * CheckResult is suppressed because getNetworkTime discards the subscription returned by
 * subscribe().
 */

        @JvmStatic
        fun getDiscounts(device_id: Long, location_id: Long, filters: String?): String {
            val mRealm = Realm.getDefaultInstance()
            // refresh() lets the query see commits made from other threads.
            mRealm.refresh()
            val filter = generateFilter(filters)
            val query =
                mRealm.where(Discount::class.java)
                    .equalTo("device_id", device_id)
                    .equalTo("location_id", location_id)
                    .equalTo("is_active", true)
            // merchant_id may be a single number or an array. Any other type leaves the query
            // unfiltered by merchant.
            if (filter.has("merchant_id")) {
                if (filter["merchant_id"] is Number) {
                    query.equalTo("merchant_id", filter.getLong("merchant_id"))
                } else if (filter["merchant_id"] is JSONArray) {
                    val merchantIds = filter.getJSONArray("merchant_id")
                    // An array becomes an OR group. For example, [3, 7] gives merchant_id == 3 OR
                    // merchant_id == 7. Elements may be numbers or numeric strings; anything else
                    // throws NumberFormatException.
                    query.beginGroup()
                    for (i in 0 until merchantIds.length()) {
                        query.equalTo("merchant_id", merchantIds[i].toString().toLong())
                        // or() is placed only between terms, never after the last one.
                        if (i != merchantIds.length() - 1) {
                            query.or()
                        }
                    }
                    query.endGroup()
                }
            }
            val results = query.findAll()
            val data = JSONArray()
            for (i in 0 until results.size) {
                // Fields read with !! must be non-null in stored discounts, or this loop throws.
                // Nullable fields are put as JSONObject.NULL because org.json drops a key whose
                // value is null; this way the key stays present with a JSON null.
                val item = results[i]!!
                val tempObj = JSONObject()
                tempObj.put("id", item.id!!)
                tempObj.put("name", item.name)
                tempObj.put("description", item.description ?: JSONObject.NULL)
                tempObj.put("buy_anything", item.buy_anything!!)
                tempObj.put("buy_condition_type", item.buy_condition_type ?: JSONObject.NULL)
                tempObj.put("buy_condition_value", item.buy_condition_value)
                tempObj.put("get_discount_type", item.get_discount_type ?: JSONObject.NULL)
                tempObj.put("get_discount_value", item.get_discount_value)
                tempObj.put("max_discount_value", item.max_discount_value)
                tempObj.put("entity", item.entity)
                val items = JSONArray()
                // With no discount items, the output carries an empty discount_items array.
                if (item.discount_items.size > 0) {
                    for (j in 0 until item.discount_items.size) {
                        val discountItem = item.discount_items[j]!!
                        val discountObj = JSONObject()
                        discountObj.put("id", discountItem.id!!)
                        discountObj.put("variation_id", discountItem.variation_id!!)
                        discountObj.put("buy_batch_id", discountItem.buy_batch_id ?: JSONObject.NULL)
                        discountObj.put("get_batch_id", discountItem.get_batch_id ?: JSONObject.NULL)
                        discountObj.put("buy_condition_type", discountItem.buy_condition_type)
                        discountObj.put("buy_condition_value", discountItem.buy_condition_value!!)
                        discountObj.put("get_discount_type", discountItem.get_discount_type)
                        discountObj.put("get_discount_value", discountItem.get_discount_value!!)
                        discountObj.put("get_discount_quantity", discountItem.get_discount_quantity!!)
                        discountObj.put("get_discount_max_quantity", discountItem.get_discount_max_quantity!!)
                        discountObj.put("updated_at", discountItem.updated_at)
                        items.put(discountObj)
                    }
                }
                tempObj.put("discount_items", items)
                tempObj.put("valid_from", item.valid_from ?: JSONObject.NULL)
                tempObj.put("expires_on", item.expires_on ?: JSONObject.NULL)
                tempObj.put("get_free_shipping", item.get_free_shipping!!)
                tempObj.put("apply_discount_sub_total", item.apply_discount_sub_total!!)
                tempObj.put("limit", item.limit!!)
                tempObj.put("used_discount_count", item.used_discount_count!!)
                // A null or empty custom_attributes becomes {}. Otherwise it must hold a valid
                // JSON object string, or the JSONObject constructor throws.
                tempObj.put("custom_attributes", if (item.custom_attributes.isNullOrEmpty()) JSONObject() else JSONObject(item.custom_attributes))
                tempObj.put("is_automatic", item.is_automatic!!)
                tempObj.put("is_active", item.is_active!!)
                tempObj.put("updated_at", item.updated_at)
                data.put(tempObj)
            }

            return convertAnyToString(data)
        }

        fun removeLocalStorage(key: String) {
            val mRealm = Realm.getDefaultInstance()
            mRealm.refresh()
            val localStorage =
                mRealm.where(LocalStorage::class.java).equalTo("key", key).findFirst()
            if (localStorage != null) {
                mRealm.beginTransaction()
                localStorage.deleteFromRealm()
                mRealm.commitTransaction()
            }
        }

        fun clearLocalStorage() {
            val mRealm = Realm.getDefaultInstance()
            mRealm.refresh()
            val localStorages = mRealm.where(LocalStorage::class.java).findAll()
            // Deleting an empty result inside the transaction is harmless.
            mRealm.beginTransaction()
            localStorages.deleteAllFromRealm()
            mRealm.commitTransaction()
            // flush() writes cookies to persistent storage right away.
            CookieManager.getInstance().flush()
        }

        fun getNetworkTime(): String? {
            // initializeRx syncs asynchronously on the io scheduler, so now() below usually runs
            // before this sync has finished. Each call starts a new sync.
            TrueTimeRx.build()
                .initializeRx("time.google.com")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe({ }, { throwable -> throwable.printStackTrace() })
            // If TrueTime has not completed a sync yet, now() throws. That case is caught here and
            // the method returns null; later calls succeed once a sync has finished.
            return try {
                TrueTimeRx.now().toString()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        fun configurePrinter(cb: PrinterConfigureInterface) {
            cb.configure()
        }

        @SuppressLint("HardwareIds")
        fun getDeviceUuid(mContext: WebViewActivity): String? {
            return SupportUtils.getMacAddress()
        }

        @SuppressLint("HardwareIds")
        fun getDeviceMacAddress(): String? {
            return SupportUtils.getMacAddress()
        }

        /**
         * The list is delivered through the "printers" callback after the WiFi scan, not as a
         * return value. Order: built-in entries, paired Bluetooth devices, the generic "bluetooth"
         * entry, USB devices, the generic "usb" entry, then WiFi devices.
         */
        fun getPrinters(
            mContext: Activity,
            cb: PrinterConfigureInterface,
            printerType: String,
        ) {
            val data = JSONArray()
            if (BuildConfig.FLAVOR == "w9110") {
                val obj = JSONObject()
                obj.put("name", mContext.getString(R.string.w9110))
                // Built-in entries all share this fixed mac value; the "interface" field is what
                // tells them apart.
                obj.put("mac", "02:00:00:00:00:00")
                obj.put("interface", "w9110")
                data.put(obj)
            } else if (BuildConfig.FLAVOR == "complete" || BuildConfig.FLAVOR == "finoppa" || BuildConfig.FLAVOR == "mota" || BuildConfig.FLAVOR == "prosum" || BuildConfig.FLAVOR == "v1" || BuildConfig.FLAVOR == "p2") {
                val obj = JSONObject()
                obj.put("name", mContext.getString(R.string.sunmi_printer))
                obj.put("mac", "02:00:00:00:00:00")
                obj.put("interface", "sunmi")
                data.put(obj)

                val obj1 = JSONObject()
                obj1.put("name", mContext.getString(R.string.imin_printer))
                obj1.put("mac", "02:00:00:00:00:00")
                obj1.put("interface", "imin")
                data.put(obj1)

                val obj2 = JSONObject()
                obj2.put("name", mContext.getString(R.string.rk3288_printer))
                obj2.put("mac", "02:00:00:00:00:00")
                obj2.put("interface", "rk3288")
                data.put(obj2)
            } else if (BuildConfig.FLAVOR == "wPos" || BuildConfig.FLAVOR == "addPay") {
                val obj = JSONObject()
                obj.put("name", mContext.getString(R.string.wpos))
                obj.put("mac", "02:00:00:00:00:00")
                obj.put("interface", "wpos")
                data.put(obj)
            } else if (BuildConfig.FLAVOR == "mota") {
                val obj = JSONObject()
                obj.put("name", mContext.getString(R.string.sunmi_printer))
                obj.put("mac", "02:00:00:00:00:00")
                obj.put("interface", "sunmi")
                data.put(obj)
            }

            // Bluetooth
            if ("complete" != "wPos") {
                val bpCon = GenericBluetoothPrinter.init("")
                val devices = bpCon.listBluetoothDevices()
                (0 until devices.length()).forEach { item -> data.put(devices.getJSONObject(item)) }
                val blObj = JSONObject()
                blObj.put("name", mContext.getString(R.string.bluetooth))
                blObj.put("mac", "02:00:00:00:00:00")
                blObj.put("interface", "bluetooth")
                data.put(blObj)
            }

            // iMin
            if (BuildConfig.FLAVOR == "iMin") {
                val obj = JSONObject()
                obj.put("name", mContext.getString(R.string.imin_printer))
                obj.put("mac", "02:00:00:00:00:00")
                obj.put("interface", "imin")
                data.put(obj)
            }

            // POS 1000
            if (BuildConfig.FLAVOR == "finoppaGo") {
                val obj = JSONObject()
                obj.put("name", mContext.getString(R.string.p1000_printer))
                obj.put("mac", "02:00:00:00:00:00")
                obj.put("interface", "p1000")
                data.put(obj)
            }

            // FeiTian
            if (BuildConfig.FLAVOR == "feitian") {
                val obj = JSONObject()
                obj.put("name", mContext.getString(R.string.feitian_printer))
                obj.put("mac", "02:00:00:00:00:00")
                obj.put("interface", "feitian")
                data.put(obj)
            }

            // USB
            val usbObj = JSONObject()
            val usbCon = GenericUsbPrinter()
            usbCon.context = mContext
            val usbPrinters = usbCon.listUSB()
            (0 until usbPrinters.length()).forEach { item -> data.put(usbPrinters.getJSONObject(item)) }
            usbObj.put("name", mContext.getString(R.string.usb))
            usbObj.put("mac", "02:00:00:00:00:00")
            usbObj.put("interface", "usb")
            data.put(usbObj)

            // WiFi
            WifiUtils(mContext, true)
                .createConnection(object : WifiListResponse {
                    override fun devices(wifiHosts: JSONArray) = printers(wifiHosts)
                    override fun printers(devices: JSONArray) {
                        for (i in 0 until devices.length()) {
                            data.put(devices.getJSONObject(i))
                        }
                        cb.printers(data)
                    }
                })
        }

        fun setSelectedPrinter(context: WebViewActivity, printerSettings: String) {
            // Missing keys fall back to "".
            val printerId = JSONObject(printerSettings).optString("interface", "")
            val printerName = JSONObject(printerSettings).optString("name", "")
            SupportUtils.setPrinter(context, printerId)
            SupportUtils.setPrinterName(context, printerName)
            // Choosing any interface other than "bluetooth" disconnects the generic Bluetooth
            // printer.
            if (printerId != "bluetooth") {
                val bpCon = GenericBluetoothPrinter.init(printerName)
                bpCon.disconnect()
            }
            GeneralPrinter.initializeConnection(context, printerId, printerName)
            // The no-argument Handler binds to the calling thread's Looper, so this must be called
            // on a Looper thread. The 1000 ms delay reports the selection after
            // initializeConnection has been started.
            Handler().postDelayed({ getSelectedPrinter(context) }, 1000)
        }

        fun configureWifiPrinter(context: WebViewActivity) {
            val wifiPrinterSetup = WifiPrinterSetup(context)
            wifiPrinterSetup.showDialog()
        }

        fun getSelectedPrinter(context: WebViewActivity) {
            // onSelectedPrinter is always invoked on the UI thread, whichever thread posted this
            // call.
            context.runOnUiThread {
                val printer = JSONObject()
                printer.put("interface", SupportUtils.getPrinter(context))
                printer.put("name", SupportUtils.getPrinterName(context))
                context.onSelectedPrinter(printer.toString())
            }
        }

        /**
         * Most branches open a connection only to probe it and then close it. "wifi", "w9110" and
         * "wpos" report true without probing. An unrecognised type returns false.
         */
        fun isPrinterConnected(
            mContext: Context,
            type: String,
            name: String,
        ): Boolean {
            var connected = false
            if (type == "sunmi" || type == "imin" || type == "p1000" || type == "feitian") {
                connected = PrinterUtils.isPrinterConnected(type)
            } else if (type == "wifi") {
                connected = true
            } else if (type == "p-bluetooth") {
                val bluetooth = BluetoothPrinter(mContext)
                // If any step throws, connected stays false. disconnect() still runs afterwards.
                try {
                    if (bluetooth.inputStream == null) {
                        bluetooth.findBluetoothDevice();
                        bluetooth.openBluetoothPrinter()
                    }
                    connected = bluetooth.isConnected()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                bluetooth.disconnect()
            } else if (type == "usb") {
                val usb = GenericUsbPrinter()
                usb.context = mContext
                usb.createConn(name)
                connected = usb.checkConn()
                usb.closeConnection()
            } else if (type == "bluetooth") {
                val bluetooth = GenericBluetoothPrinter.init(name)
                connected = bluetooth.findBluetoothDevice(mContext)
                bluetooth.disconnect()
            } else if (type == "p-usb") {
                val usb = UsbPrinter()
                usb.context = mContext
                usb.createConn()
                connected = usb.checkConn(mContext)
                usb.closeConnection(mContext)
            } else if (type == "rk3288") {
                val rk3288 = RK3288()
                // RK3288 needs an Activity, so a plain Context passed with type "rk3288" fails
                // this cast.
                rk3288.context = mContext as Activity
                connected = rk3288.isConnected()
                rk3288.ClosePort()
            } else if (type == "w9110" || type == "wpos") {
                connected = true
            }

            return connected
        }

        fun pushPrinterQueue(mContext: WebViewActivity, payload: String?) {
            // Payload parsing runs on the IO dispatcher, off the caller's thread. The Realm write
            // is then handed to the UI thread by insertPrintQueue.
            CoroutineScope(Dispatchers.IO).async {
                insertPrintQueue(mContext, JSONObject(payload))
            }
        }

        fun isPrinterQueueEmpty(): Boolean {
            val mRealm = Realm.getDefaultInstance()
            mRealm.refresh()
            val results = mRealm.where(PrinterQueue::class.java).findAll()
            return results.size == 0
        }

        fun clearPrinterQueue(mContext: Activity) {
            val mRealm = Realm.getDefaultInstance()
            mRealm.refresh()
            val results = mRealm.where(PrinterQueue::class.java).findAll()
            // Deleting an empty result inside the transaction is harmless.
            mRealm.beginTransaction()
            results.deleteAllFromRealm()
            mRealm.commitTransaction()
            // The flag is cleared along with the queue so that the next push starts processing
            // again.
            SupportUtils.clearPrintingFlag(mContext)
        }

        fun insertPrintQueue(mContext: WebViewActivity, data: JSONObject) {
            // The Realm write, the flag check and the flag set all run on the UI thread. This
            // keeps a check-and-set from one push from overlapping with another push.
            mContext.runOnUiThread {
                val mRealm = Realm.getDefaultInstance()
                mRealm.beginTransaction()
                mRealm.createObjectFromJson(PrinterQueue::class.java, data)
                mRealm.commitTransaction()
                checkPrintQueue(mContext)
            }
        }

        /**
         * The printing flag allows only one processPrintQueue run at a time. Only clearFlag and
         * clearPrinterQueue reset it, so the queue processor must call clearFlag when it finishes,
         * or later pushes will not start printing.
         */
        internal fun checkPrintQueue(mContext: WebViewActivity) {
            if (!SupportUtils.isPrinting(mContext)) {
                SupportUtils.setPrintingFlag(mContext)
                mContext.processPrintQueue()
            }
        }

        fun clearFlag(mContext: WebViewActivity) {
            SupportUtils.clearPrintingFlag(mContext)
        }




        // Delete a record from the local Realm database by collection name and ID,
        // using an async transaction per model.
        @JvmStatic
        fun deleteRecord(collection: String, id: Long) {
            try {
                val mRealm = Realm.getDefaultInstance()
                // A collection name not listed here matches no branch, so nothing is deleted and
                // no error is raised. A matching name with no row of that id deletes nothing.
                when (collection) {
                    "OrderRefund" -> mRealm.executeTransactionAsync({ realm -> realm.where(OrderRefund::class.java).equalTo("id", id).findAll().deleteAllFromRealm() }, { }, { error -> error.printStackTrace() })
                    "Table" -> mRealm.executeTransactionAsync({ realm -> realm.where(Table::class.java).equalTo("id", id).findAll().deleteAllFromRealm() }, { }, { error -> error.printStackTrace() })
                    "CashDrawerShiftEvent" -> mRealm.executeTransactionAsync({ realm -> realm.where(CashDrawerShiftEvent::class.java).equalTo("id", id).findAll().deleteAllFromRealm() }, { }, { error -> error.printStackTrace() })
                    "Sync" -> mRealm.executeTransactionAsync({ realm -> realm.where(Sync::class.java).equalTo("id", id).findAll().deleteAllFromRealm() }, { }, { error -> error.printStackTrace() })
                    "Category" -> mRealm.executeTransactionAsync({ realm -> realm.where(Category::class.java).equalTo("id", id).findAll().deleteAllFromRealm() }, { }, { error -> error.printStackTrace() })
                    "EmployeeShift" -> mRealm.executeTransactionAsync({ realm -> realm.where(EmployeeShift::class.java).equalTo("id", id).findAll().deleteAllFromRealm() }, { }, { error -> error.printStackTrace() })
                    "Customer" -> mRealm.executeTransactionAsync({ realm -> realm.where(Customer::class.java).equalTo("id", id).findAll().deleteAllFromRealm() }, { }, { error -> error.printStackTrace() })
                    "CashDrawerShift" -> mRealm.executeTransactionAsync(CashDrawerShiftDeleteTransaction(id), DeleteRecordOnSuccess, PrintStackTraceErrorHandler)
                    "ItemVariation" -> mRealm.executeTransactionAsync({ realm -> realm.where(ItemVariation::class.java).equalTo("id", id).findAll().deleteAllFromRealm() }, { }, { error -> error.printStackTrace() })
                    "OrderItem" -> mRealm.executeTransactionAsync({ realm -> realm.where(OrderItem::class.java).equalTo("id", id).findAll().deleteAllFromRealm() }, { }, { error -> error.printStackTrace() })
                    "Credit" -> mRealm.executeTransactionAsync(CreditDeleteTransaction(id), DeleteRecordOnSuccess, PrintStackTraceErrorHandler)
                    "Employee" -> mRealm.executeTransactionAsync({ realm -> realm.where(Employee::class.java).equalTo("id", id).findAll().deleteAllFromRealm() }, { }, { error -> error.printStackTrace() })
                    "Order" -> mRealm.executeTransactionAsync({ realm -> realm.where(Order::class.java).equalTo("id", id).findAll().deleteAllFromRealm() }, { }, { error -> error.printStackTrace() })
                    "PaymentMethod" -> mRealm.executeTransactionAsync({ realm -> realm.where(PaymentMethod::class.java).equalTo("id", id).findAll().deleteAllFromRealm() }, { }, { error -> error.printStackTrace() })
                    "Reservation" -> mRealm.executeTransactionAsync({ realm -> realm.where(Reservation::class.java).equalTo("id", id).findAll().deleteAllFromRealm() }, { }, { error -> error.printStackTrace() })
                    "Device" -> mRealm.executeTransactionAsync({ realm -> realm.where(Device::class.java).equalTo("id", id).findAll().deleteAllFromRealm() }, { }, { error -> error.printStackTrace() })
                    "Discount" -> mRealm.executeTransactionAsync({ realm -> realm.where(Discount::class.java).equalTo("id", id).findAll().deleteAllFromRealm() }, { }, { error -> error.printStackTrace() })
                    "PriceCategory" -> mRealm.executeTransactionAsync({ realm -> realm.where(PriceCategory::class.java).equalTo("id", id).findAll().deleteAllFromRealm() }, { }, { error -> error.printStackTrace() })
                    "Floor" -> mRealm.executeTransactionAsync({ realm -> realm.where(Floor::class.java).equalTo("id", id).findAll().deleteAllFromRealm() }, { }, { error -> error.printStackTrace() })
                }
            } catch (e: Exception) {
                // Only synchronous failures land here; errors inside the async transactions go to
                // their own error callbacks, so the caller never sees a delete failure.
                e.printStackTrace()
            }
        }

        // Update customer phone: reads the existing customer data, deletes the old record,
        // then runs async Realm transactions with the new phone value.
        @JvmStatic
        fun updateCustomerPhone(customer_id: Long, newPhone: String) {
            val phone = convertAnyToLong(newPhone)
            val mRealm = Realm.getDefaultInstance()
            val customer = mRealm.where(Customer::class.java).equalTo("id", customer_id).findFirst()
            // copyFromRealm yields a detached copy, so Gson serializes plain field values instead
            // of a live Realm object.
            // Dates go out as ISO 8601, the form createOrUpdateObjectFromJson reads back.
            val cStr = if (customer != null) GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX").create().toJson(mRealm.copyFromRealm(customer)) else ""
            val customerJson = JSONObject(cStr)
            // deleteRecord only queues an async transaction and returns before it commits.
            deleteRecord("Customer", customer_id)
            // The data was copied out and serialized above, so it stays readable after this delete
            // removes the stored customer.
            mRealm.executeTransactionAsync(UpdateCustomerPhoneTransaction(customerJson, phone), UpdateCustomerPhoneOnSuccess, UpdateCustomerPhoneOnError)
            mRealm.executeTransactionAsync(UpdateCreditsCustomerPhoneTransaction(customer_id, phone), UpdateCustomerCreditsOnSuccess, UpdateCustomerCreditsOnError)
            // Orders still hold the old id in customer_id; moving them to the phone value keeps
            // them pointing at the re-keyed customer.
            mRealm.executeTransactionAsync({ realm ->
                realm.where(Order::class.java).equalTo("customer_id", customer_id).findAll().setLong("customer_id", phone)
            }, { }, { error -> error.printStackTrace() })
        }

        // Open the cash drawer via the general printer.
        fun openCashDrawer(mContext: WebViewActivity, print: String?) {
            // A print payload without a name key passes an empty string instead of throwing; input
            // that is not valid JSON still throws.
            GeneralPrinter.openCashBox(mContext, JSONObject(print).optString("name", ""))
        }

        // Route a data put to the appropriate storage method based on the collection name.
        // Order objects use customInsertOrUpdate, cash drawer/shift objects use direct insert,
        // Customer objects are inserted after converting address/custom_attributes to string,
        // and lastOrderDay/orderCount are stored in local storage.
        // Collections whose name contains "sync" (any case) are also inserted into Sync.
        @JvmStatic
        fun put(mContext: WebViewActivity, cb: PrinterConfigureInterface, collection: String, data: String) {
            // getLong throws when device_id or location_id is missing, and put has no catch, so
            // the exception reaches the caller.
            if(collection == "Order") customInsertOrUpdate(collection, JSONObject(data).getLong("device_id"), JSONObject(data).getLong("location_id"), data, cb)
            else if(listOf("CashDrawerShiftEvent", "CashDrawerShift", "EmployeeShift").contains(collection)) insert(collection, data, true, cb, mContext)
            else if(collection == "Customer") {
                val jsonValue = JSONObject(data)
                // Each key is converted only if it is present; a missing address or
                // custom_attributes stays missing.
                if(jsonValue.has("address")) jsonValue.put("address", convertAnyToString(jsonValue.get("address")))
                if(jsonValue.has("custom_attributes")) jsonValue.put("custom_attributes", convertAnyToString(jsonValue.get("custom_attributes")))
                insert(collection, jsonValue.toString(), true, cb, mContext)
            }
            else if(listOf("lastOrderDay", "orderCount").contains(collection)) setLocalStorage(mContext, collection, data)
            // This is a separate check, not part of the else-chain, so it runs after whichever
            // branch above matched. "Sync" itself matches here and is stored only by this line.
            if(collection.toLowerCase().contains("sync")) insert("Sync", data, true, cb, mContext)
        }

/**
 * GeneralFunction holds no instance state; everything lives in the companion so callers use it
 * without creating an instance.
 */


        // Reads a filter list and returns the first matching Realm record of the given collection as JSON, or null.
        @JvmStatic
        fun getRecord(collection: String, device_id: Long, filters: String?): String? {
            val obj: JSONArray = generateJsonArrayFilter(filters)

            // The Realm instance is tied to the calling thread. The record is detached at the
            // copyFromRealm step before it is serialized, so the returned string never refers back
            // to this instance.
            val realm: Realm = Realm.getDefaultInstance()
            // This advances the instance to the latest committed version. Without it, an instance
            // already open on this thread could still be pinned to an older version and miss
            // writes committed elsewhere.
            realm.refresh()

            // Collection names are matched exactly, case included. Any other name matches no
            // branch and falls through to the final return null.
            when (collection) {
                "ItemVariation" -> {
                    try {
                        // Every lookup in this collection is scoped to the given device_id before
                        // any caller filter is added.
                        var dataQuery: RealmQuery<ItemVariation> = realm.where(ItemVariation::class.java).equalTo("device_id", device_id)

                        // With an empty filter list no further conditions are added, so the result
                        // is the first ItemVariation stored for this device.
                        if (obj.length() > 0) {
                            for (i in 0 until obj.length()) {
                                // Each entry must be an object with "key" and "value". A
                                // non-object entry or a missing "key" or "value" throws
                                // JSONException, which the catch below turns into a null result.
                                val data: JSONObject = obj.getJSONObject(i)

                                // Filters are chained with equalTo, so all of them must match
                                // (AND). Two entries on the same key with different values can
                                // never both hold, so the lookup returns null. A "value" of any
                                // other JSON type, such as a nested object, an array or
                                // JSONObject.NULL, matches no branch and is skipped without
                                // narrowing the query.
                                when {
                                    // A JSON number can come back as Int or Long depending on its
                                    // size. Both are widened through convertAnyToLong so the same
                                    // key works for small and large ids.
                                    data.get("value") is Long || data.get("value") is Int -> {
                                        // "key" must name a field of the queried class with a type
                                        // compatible with the value. An unknown field or a type
                                        // mismatch makes Realm throw, and the catch below turns
                                        // that into a null result.
                                        dataQuery = dataQuery.equalTo(data.getString("key"), convertAnyToLong(data.get("value")))
                                    }
                                    data.get("value") is String -> {
                                        // String equality here is Realm's default case-sensitive
                                        // match, so "abc" does not find "ABC".
                                        dataQuery = dataQuery.equalTo(data.getString("key"), data.getString("value"))
                                    }
                                    data.get("value") is Boolean -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), data.getBoolean("value"))
                                    }
                                    data.get("value") is Float || data.get("value") is Double -> {
                                        // Fractional values are compared for exact equality, so a
                                        // stored number only matches when it is exactly the same
                                        // value after conversion.
                                        dataQuery = dataQuery.equalTo(data.getString("key"), convertAnyToFloat(data.get("value")))
                                    }
                                }
                            }
                        }
                        // No sort is applied, so when several records satisfy the filters, which
                        // one comes first is not controlled here. This is null when nothing
                        // matches.
                        val data: ItemVariation? = dataQuery.findFirst()

                        return if (data != null) {
                            // copyFromRealm makes an unmanaged copy, including linked objects, so
                            // Gson reads plain field values instead of a managed proxy. The copy
                            // also stays usable after the Realm changes.
                            gson.toJson(realm.copyFromRealm<ItemVariation>(data))
                        } else null
                    } catch (e: java.lang.Exception) {
                        // The exception is only printed. The branch then ends without returning,
                        // so execution reaches the final return null, and the caller sees the same
                        // null as for "no match".
                        e.printStackTrace()
                    }
                }
                "EmployeeShift" -> {
                    try {
                        // This follows the same filter rules as ItemVariation: scoped to
                        // device_id, any number of typed key/value filters, first match
                        // serialized.
                        var dataQuery: RealmQuery<EmployeeShift> = realm.where(EmployeeShift::class.java).equalTo("device_id", device_id)

                        if (obj.length() > 0) {
                            for (i in 0 until obj.length()) {
                                val data: JSONObject = obj.getJSONObject(i)

                                when {
                                    data.get("value") is Long || data.get("value") is Int -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), convertAnyToLong(data.get("value")))
                                    }
                                    data.get("value") is String -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), data.getString("value"))
                                    }
                                    data.get("value") is Boolean -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), data.getBoolean("value"))
                                    }
                                    data.get("value") is Float || data.get("value") is Double -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), convertAnyToFloat(data.get("value")))
                                    }
                                }
                            }
                        }
                        val data: EmployeeShift? = dataQuery.findFirst()

                        return if (data != null) {
                            gson.toJson(realm.copyFromRealm<EmployeeShift>(data))
                        } else null
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
                "OrderRefund" -> {
                    try {
                        // This is scoped to device_id like most collections, but the filter loop
                        // below treats entries differently.
                        var dataQuery: RealmQuery<OrderRefund> = realm.where(OrderRefund::class.java).equalTo("device_id", device_id)

                        if (obj.length() > 0) {
                            for (i in 0 until obj.length()) {
                                val data: JSONObject = obj.getJSONObject(i)

                                // Only "value" is read here. "key" is ignored and every entry is
                                // compared against the id field. With several entries, all of them
                                // must carry the same id or nothing matches.
                                dataQuery = dataQuery.equalTo("id", convertAnyToLong(data.get("value")))
                            }
                        }
                        val data: OrderRefund? = dataQuery.findFirst()

                        return if (data != null) {
                            gson.toJson(realm.copyFromRealm<OrderRefund>(data))
                        } else null
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
                "CashDrawerShift" -> {
                    try {
                        // This uses the same device_id scoping and typed key/value filters as
                        // ItemVariation.
                        var dataQuery: RealmQuery<CashDrawerShift> = realm.where(CashDrawerShift::class.java).equalTo("device_id", device_id)

                        if (obj.length() > 0) {
                            for (i in 0 until obj.length()) {
                                val data: JSONObject = obj.getJSONObject(i)

                                when {
                                    data.get("value") is Long || data.get("value") is Int -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), convertAnyToLong(data.get("value")))
                                    }
                                    data.get("value") is String -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), data.getString("value"))
                                    }
                                    data.get("value") is Boolean -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), data.getBoolean("value"))
                                    }
                                    data.get("value") is Float || data.get("value") is Double -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), convertAnyToFloat(data.get("value")))
                                    }
                                }
                            }
                        }
                        val data: CashDrawerShift? = dataQuery.findFirst()

                        return if (data != null) {
                            gson.toJson(realm.copyFromRealm<CashDrawerShift>(data))
                        } else null
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
                "Sync" -> {
                    try {
                        // Sync is not scoped by device_id. The device_id argument has no effect
                        // here, and with no filters the first Sync record of any device is
                        // returned.
                        var dataQuery: RealmQuery<Sync> = realm.where(Sync::class.java)

                        if (obj.length() > 0) {
                            for (i in 0 until obj.length()) {
                                val data: JSONObject = obj.getJSONObject(i)

                                when {
                                    data.get("value") is Long || data.get("value") is Int -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), convertAnyToLong(data.get("value")))
                                    }
                                    data.get("value") is String -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), data.getString("value"))
                                    }
                                    data.get("value") is Boolean -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), data.getBoolean("value"))
                                    }
                                    data.get("value") is Float || data.get("value") is Double -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), convertAnyToFloat(data.get("value")))
                                    }
                                }
                            }
                        }
                        val data: Sync? = dataQuery.findFirst()

                        return if (data != null) {
                            gson.toJson(realm.copyFromRealm<Sync>(data))
                        } else null
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
                "Order" -> {
                    try {
                        // This uses the same device_id scoping and typed key/value filters as
                        // ItemVariation.
                        var dataQuery: RealmQuery<Order> = realm.where(Order::class.java).equalTo("device_id", device_id)

                        if (obj.length() > 0) {
                            for (i in 0 until obj.length()) {
                                val data: JSONObject = obj.getJSONObject(i)

                                when {
                                    data.get("value") is Long || data.get("value") is Int -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), convertAnyToLong(data.get("value")))
                                    }
                                    data.get("value") is String -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), data.getString("value"))
                                    }
                                    data.get("value") is Boolean -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), data.getBoolean("value"))
                                    }
                                    data.get("value") is Float || data.get("value") is Double -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), convertAnyToFloat(data.get("value")))
                                    }
                                }
                            }
                        }
                        val data: Order? = dataQuery.findFirst()

                        return if (data != null) {
                            gson.toJson(realm.copyFromRealm<Order>(data))
                        } else null
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
                "Table" -> {
                    try {
                        // Table is not scoped by device_id. Only the caller's filters narrow the
                        // query, and with none the first Table of any device is returned.
                        var dataQuery: RealmQuery<Table> = realm.where(Table::class.java)

                        if (obj.length() > 0) {
                            for (i in 0 until obj.length()) {
                                val data: JSONObject = obj.getJSONObject(i)

                                when {
                                    data.get("value") is Long || data.get("value") is Int -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), convertAnyToLong(data.get("value")))
                                    }
                                    data.get("value") is String -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), data.getString("value"))
                                    }
                                    data.get("value") is Boolean -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), data.getBoolean("value"))
                                    }
                                    data.get("value") is Float || data.get("value") is Double -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), convertAnyToFloat(data.get("value")))
                                    }
                                }
                            }
                        }
                        val data: Table? = dataQuery.findFirst()

                        return if (data != null) {
                            gson.toJson(realm.copyFromRealm<Table>(data))
                        } else null
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
                "PriceCategory" -> {
                    try {
                        // PriceCategory is not scoped by device_id. Only the caller's filters
                        // narrow the query.
                        var dataQuery: RealmQuery<PriceCategory> = realm.where(PriceCategory::class.java)

                        if (obj.length() > 0) {
                            for (i in 0 until obj.length()) {
                                val data: JSONObject = obj.getJSONObject(i)

                                when {
                                    data.get("value") is Long || data.get("value") is Int -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), convertAnyToLong(data.get("value")))
                                    }
                                    data.get("value") is String -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), data.getString("value"))
                                    }
                                    data.get("value") is Boolean -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), data.getBoolean("value"))
                                    }
                                    data.get("value") is Float || data.get("value") is Double -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), convertAnyToFloat(data.get("value")))
                                    }
                                }
                            }
                        }
                        val data: PriceCategory? = dataQuery.findFirst()

                        return if (data != null) {
                            gson.toJson(realm.copyFromRealm<PriceCategory>(data))
                        } else null
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
                "Reservation" -> {
                    try {
                        // This is scoped to device_id, but the filter loop below matches on id
                        // only.
                        var dataQuery: RealmQuery<Reservation> = realm.where(Reservation::class.java).equalTo("device_id", device_id)

                        if (obj.length() > 0) {
                            for (i in 0 until obj.length()) {
                                val data: JSONObject = obj.getJSONObject(i)

                                // As with OrderRefund, "key" is ignored and each entry's "value"
                                // is compared against id. Differing ids across entries yield no
                                // match.
                                dataQuery = dataQuery.equalTo("id", convertAnyToLong(data.get("value")))
                            }
                        }
                        val data: Reservation? = dataQuery.findFirst()

                        return if (data != null) {
                            gson.toJson(realm.copyFromRealm<Reservation>(data))
                        } else null
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
                "Category" -> {
                    try {
                        // This uses the same device_id scoping and typed key/value filters as
                        // ItemVariation.
                        var dataQuery: RealmQuery<Category> = realm.where(Category::class.java).equalTo("device_id", device_id)

                        if (obj.length() > 0) {
                            for (i in 0 until obj.length()) {
                                val data: JSONObject = obj.getJSONObject(i)

                                when {
                                    data.get("value") is Long || data.get("value") is Int -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), convertAnyToLong(data.get("value")))
                                    }
                                    data.get("value") is String -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), data.getString("value"))
                                    }
                                    data.get("value") is Boolean -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), data.getBoolean("value"))
                                    }
                                    data.get("value") is Float || data.get("value") is Double -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), convertAnyToFloat(data.get("value")))
                                    }
                                }
                            }
                        }
                        val data: Category? = dataQuery.findFirst()

                        return if (data != null) {
                            gson.toJson(realm.copyFromRealm<Category>(data))
                        } else null
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
                "Customer" -> {
                    try {
                        // This uses the same device_id scoping and typed key/value filters as
                        // ItemVariation.
                        var dataQuery: RealmQuery<Customer> = realm.where(Customer::class.java).equalTo("device_id", device_id)

                        if (obj.length() > 0) {
                            for (i in 0 until obj.length()) {
                                val data: JSONObject = obj.getJSONObject(i)

                                when {
                                    data.get("value") is Long || data.get("value") is Int -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), convertAnyToLong(data.get("value")))
                                    }
                                    data.get("value") is String -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), data.getString("value"))
                                    }
                                    data.get("value") is Boolean -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), data.getBoolean("value"))
                                    }
                                    data.get("value") is Float || data.get("value") is Double -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), convertAnyToFloat(data.get("value")))
                                    }
                                }
                            }
                        }
                        val data: Customer? = dataQuery.findFirst()

                        return if (data != null) {
                            gson.toJson(realm.copyFromRealm<Customer>(data))
                        } else null
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
                "CashDrawerShiftEvent" -> {
                    try {
                        // This uses the same device_id scoping and typed key/value filters as
                        // ItemVariation.
                        var dataQuery: RealmQuery<CashDrawerShiftEvent> = realm.where(CashDrawerShiftEvent::class.java).equalTo("device_id", device_id)

                        if (obj.length() > 0) {
                            for (i in 0 until obj.length()) {
                                val data: JSONObject = obj.getJSONObject(i)

                                when {
                                    data.get("value") is Long || data.get("value") is Int -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), convertAnyToLong(data.get("value")))
                                    }
                                    data.get("value") is String -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), data.getString("value"))
                                    }
                                    data.get("value") is Boolean -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), data.getBoolean("value"))
                                    }
                                    data.get("value") is Float || data.get("value") is Double -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), convertAnyToFloat(data.get("value")))
                                    }
                                }
                            }
                        }
                        val data: CashDrawerShiftEvent? = dataQuery.findFirst()

                        return if (data != null) {
                            gson.toJson(realm.copyFromRealm<CashDrawerShiftEvent>(data))
                        } else null
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
                "Employee" -> {
                    try {
                        // This uses the same device_id scoping and typed key/value filters as
                        // ItemVariation.
                        var dataQuery: RealmQuery<Employee> = realm.where(Employee::class.java).equalTo("device_id", device_id)

                        if (obj.length() > 0) {
                            for (i in 0 until obj.length()) {
                                val data: JSONObject = obj.getJSONObject(i)

                                when {
                                    data.get("value") is Long || data.get("value") is Int -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), convertAnyToLong(data.get("value")))
                                    }
                                    data.get("value") is String -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), data.getString("value"))
                                    }
                                    data.get("value") is Boolean -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), data.getBoolean("value"))
                                    }
                                    data.get("value") is Float || data.get("value") is Double -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), convertAnyToFloat(data.get("value")))
                                    }
                                }
                            }
                        }
                        val data: Employee? = dataQuery.findFirst()

                        return if (data != null) {
                            gson.toJson(realm.copyFromRealm<Employee>(data))
                        } else null
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
                "OrderItem" -> {
                    try {
                        // This uses the same device_id scoping and typed key/value filters as
                        // ItemVariation.
                        var dataQuery: RealmQuery<OrderItem> = realm.where(OrderItem::class.java).equalTo("device_id", device_id)

                        if (obj.length() > 0) {
                            for (i in 0 until obj.length()) {
                                val data: JSONObject = obj.getJSONObject(i)

                                when {
                                    data.get("value") is Long || data.get("value") is Int -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), convertAnyToLong(data.get("value")))
                                    }
                                    data.get("value") is String -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), data.getString("value"))
                                    }
                                    data.get("value") is Boolean -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), data.getBoolean("value"))
                                    }
                                    data.get("value") is Float || data.get("value") is Double -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), convertAnyToFloat(data.get("value")))
                                    }
                                }
                            }
                        }
                        val data: OrderItem? = dataQuery.findFirst()

                        return if (data != null) {
                            gson.toJson(realm.copyFromRealm<OrderItem>(data))
                        } else null
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
                "Credit" -> {
                    try {
                        // This uses the same device_id scoping and typed key/value filters as
                        // ItemVariation.
                        var dataQuery: RealmQuery<Credit> = realm.where(Credit::class.java).equalTo("device_id", device_id)

                        if (obj.length() > 0) {
                            for (i in 0 until obj.length()) {
                                val data: JSONObject = obj.getJSONObject(i)

                                when {
                                    data.get("value") is Long || data.get("value") is Int -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), convertAnyToLong(data.get("value")))
                                    }
                                    data.get("value") is String -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), data.getString("value"))
                                    }
                                    data.get("value") is Boolean -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), data.getBoolean("value"))
                                    }
                                    data.get("value") is Float || data.get("value") is Double -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), convertAnyToFloat(data.get("value")))
                                    }
                                }
                            }
                        }
                        val data: Credit? = dataQuery.findFirst()

                        return if (data != null) {
                            gson.toJson(realm.copyFromRealm<Credit>(data))
                        } else null
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
                "Device" -> {
                    try {
                        // Device is not scoped by device_id. To select a particular device, the
                        // caller must pass it as a filter; otherwise the first Device stored is
                        // returned.
                        var dataQuery: RealmQuery<Device> = realm.where(Device::class.java)

                        if (obj.length() > 0) {
                            for (i in 0 until obj.length()) {
                                val data: JSONObject = obj.getJSONObject(i)

                                when {
                                    data.get("value") is Long || data.get("value") is Int -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), convertAnyToLong(data.get("value")))
                                    }
                                    data.get("value") is String -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), data.getString("value"))
                                    }
                                    data.get("value") is Boolean -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), data.getBoolean("value"))
                                    }
                                    data.get("value") is Float || data.get("value") is Double -> {
                                        dataQuery = dataQuery.equalTo(data.getString("key"), convertAnyToFloat(data.get("value")))
                                    }
                                }
                            }
                        }
                        val data: Device? = dataQuery.findFirst()

                        return if (data != null) {
                            gson.toJson(realm.copyFromRealm<Device>(data))
                        } else null
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
                "PaymentMethod" -> {
                    try {
                        // This is scoped to device_id, but the filter loop below matches on id
                        // only.
                        var dataQuery: RealmQuery<PaymentMethod> = realm.where(PaymentMethod::class.java).equalTo("device_id", device_id)

                        if (obj.length() > 0) {
                            for (i in 0 until obj.length()) {
                                val data: JSONObject = obj.getJSONObject(i)

                                // As with OrderRefund, "key" is ignored and every entry's "value"
                                // is compared against id.
                                dataQuery = dataQuery.equalTo("id", convertAnyToLong(data.get("value")))
                            }
                        }
                        val data: PaymentMethod? = dataQuery.findFirst()

                        return if (data != null) {
                            gson.toJson(realm.copyFromRealm<PaymentMethod>(data))
                        } else null
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // This is reached for an unrecognized collection name and after any exception caught
            // in a branch. A successful lookup always returns from inside its branch.
            return null
        }

// The companion object's functions here read the last update time of a collection,
// build employee shift and tax lists, and return them as JSON. Members used here but
// declared elsewhere in the class:
//   fun generateFilter(filters: String): JSONObject
//   fun convertAnyToLong(data: Any?): Long
//   fun convertAnyToString(data: Any?): String

        @Throws(JSONException::class)
        private fun generateJsonArrayFilter(filters: String?): JSONArray {
            // Null or blank input yields an empty array; other input must be valid JSON array text
            // or JSONException is thrown.
            return if (!filters.isNullOrBlank()) {
                JSONArray(filters)
            } else JSONArray()
        }

        @Throws(JSONException::class)
        fun getLastUpdatedAt(collection: String, device_id: Long): String? {
            // refresh() moves this instance to the latest committed data so writes from other
            // threads are seen.
            val realm = Realm.getDefaultInstance()
            realm.refresh()
            var updated_at: Date? = null

            // Each branch takes the newest updated_at among the collection's rows for this device.
            // An unknown collection name matches no branch and the method returns null.
            when (collection) {
                "Item" -> {
                    updated_at = realm.where(
                        Item::class.java
                    ).equalTo("device_id", device_id).sort("updated_at", Sort.DESCENDING)
                        .findFirst()?.updated_at
                }
                "Category" -> {
                    updated_at = realm.where(
                        Category::class.java
                    ).equalTo("device_id", device_id).sort("updated_at", Sort.DESCENDING)
                        .findFirst()?.updated_at
                }
                "Tax" -> {
                    updated_at = realm.where(
                        Tax::class.java
                    ).equalTo("device_id", device_id).sort("updated_at", Sort.DESCENDING)
                        .findFirst()?.updated_at
                }
                "PriceCategory" -> {
                    updated_at = realm.where(
                        PriceCategory::class.java
                    ).equalTo("device_id", device_id).sort("updated_at", Sort.DESCENDING)
                        .findFirst()?.updated_at
                }
                "ItemVariationGroup" -> {
                    updated_at = realm.where(
                        ItemVariationGroup::class.java
                    ).equalTo("device_id", device_id).sort("updated_at", Sort.DESCENDING)
                        .findFirst()?.updated_at
                }
                "CashDrawerShift" -> {
                    updated_at = realm.where(
                        CashDrawerShift::class.java
                    ).equalTo("device_id", device_id).sort("updated_at", Sort.DESCENDING)
                        .findFirst()?.updated_at
                }
                "CashDrawerShiftEvent" -> {
                    updated_at = realm.where(
                        CashDrawerShiftEvent::class.java
                    ).equalTo("device_id", device_id).sort("updated_at", Sort.DESCENDING)
                        .findFirst()?.updated_at
                }
                "Customer" -> {
                    updated_at = realm.where(
                        Customer::class.java
                    ).equalTo("device_id", device_id).sort("updated_at", Sort.DESCENDING)
                        .findFirst()?.updated_at
                }
                "Discount" -> {
                    updated_at = realm.where(
                        Discount::class.java
                    ).equalTo("device_id", device_id).sort("updated_at", Sort.DESCENDING)
                        .findFirst()?.updated_at
                }
                "EmployeeShift" -> {
                    updated_at = realm.where(
                        EmployeeShift::class.java
                    ).equalTo("device_id", device_id).sort("updated_at", Sort.DESCENDING)
                        .findFirst()?.updated_at
                }
                "Employee" -> {
                    updated_at = realm.where(
                        Employee::class.java
                    ).equalTo("device_id", device_id).sort("updated_at", Sort.DESCENDING)
                        .findFirst()?.updated_at
                }
                "Credit" -> {
                    updated_at = realm.where(
                        Credit::class.java
                    ).equalTo("device_id", device_id).sort("updated_at", Sort.DESCENDING)
                        .findFirst()?.updated_at
                }
                "PaymentMethod" -> {
                    updated_at = realm.where(
                        PaymentMethod::class.java
                    ).equalTo("device_id", device_id).sort("updated_at", Sort.DESCENDING)
                        .findFirst()?.updated_at
                }
                "OrderItem" -> {
                    updated_at = realm.where(
                        OrderItem::class.java
                    ).equalTo("device_id", device_id).sort("updated_at", Sort.DESCENDING)
                        .findFirst()?.updated_at
                }
                "Order" -> {
                    updated_at = realm.where(
                        Order::class.java
                    ).equalTo("device_id", device_id).sort("updated_at", Sort.DESCENDING)
                        .findFirst()?.updated_at
                }
                "OrderRefund" -> {
                    updated_at = realm.where(
                        OrderRefund::class.java
                    ).equalTo("device_id", device_id).sort("updated_at", Sort.DESCENDING)
                        .findFirst()?.updated_at
                }
                "Device" -> {
                    updated_at = realm.where(
                        Device::class.java
                    ).equalTo("device_id", device_id).sort("updated_at", Sort.DESCENDING)
                        .findFirst()?.updated_at
                }
                "Floor" -> {
                    updated_at = realm.where(
                        Floor::class.java
                    ).equalTo("device_id", device_id).sort("updated_at", Sort.DESCENDING)
                        .findFirst()?.updated_at
                }
                "Table" -> {
                    updated_at = realm.where(
                        Table::class.java
                    ).equalTo("device_id", device_id).sort("updated_at", Sort.DESCENDING)
                        .findFirst()?.updated_at
                }
            }

            // Null here means either no matching row or an unknown collection; the result gives no
            // way to tell them apart.
            if (updated_at != null) {
                val json = JSONObject()
                json.put("updated_at", updated_at)
                return convertAnyToString(json)
            }

            return null
        }

        @Throws(JSONException::class)
        fun getEmployeeShifts(device_id: Long, filters: String?): String? {
            // Filter keys that are absent leave the query unrestricted on that field, so an empty
            // filter object matches every EmployeeShift.
            val json = generateFilter(filters)
            val has_id = json.has("id")
            val has_employee_id = json.has("employee_id")

            val realm = Realm.getDefaultInstance()
            val realmQuery = realm.where(EmployeeShift::class.java)
            if (has_id) {
                realmQuery.equalTo("id", convertAnyToLong(json.get("id")))

            }

            if (has_employee_id) {
                realmQuery.and().equalTo("employee_id", convertAnyToLong(json.get("employee_id")))
            }

           // merchant_id may be a single number or an array; any other type adds no merchant
           // condition.
           val has_merchant_id = json.has("merchant_id")

            if (has_merchant_id) {
                if (json.get("merchant_id") is Number) {
                    realmQuery.equalTo("merchant_id", json.getLong("merchant_id"))
                } else if (json.get("merchant_id") is JSONArray) {
                    val array = json.getJSONArray("merchant_id")
                    // The group keeps the OR chain as one condition so it is ANDed with the id and
                    // employee_id tests rather than splitting them. For [3, 7] this builds
                    // (merchant_id == 3 OR merchant_id == 7).
                    realmQuery.beginGroup()
                    for (i in 0 until array.length()) {
                        // Each entry goes through its string form, so a non-numeric entry throws
                        // NumberFormatException.
                        realmQuery.equalTo("merchant_id", array[i].toString().toLong())
                        // or() sits only between entries; one after the last would leave a
                        // dangling operator before endGroup().
                        if (i != array.length() - 1) {
                            realmQuery.or()
                        }
                    }
                    realmQuery.endGroup()
                }
            }

            val results = realmQuery.findAll()
            val jsonArray = JSONArray()

            // No match returns null instead of an empty JSON array, so callers must handle both.
            if (results.isNotEmpty()) {
                for (i in 0 until results.size) {
                    val data = results[i]!!
                    val jsonObject = JSONObject()
                    jsonObject.put("id", data.id)
                    // This device_id comes from the argument, not from the stored row; the query
                    // above does not test it.
                    jsonObject.put("device_id", device_id)
                    jsonObject.put("merchant_id", data.merchant_id)
                    jsonObject.put("employee_id", data.employee_id)
                    jsonObject.put("location_id", data.location_id)
                    jsonObject.put("shift_code", data.shift_code)
                    jsonObject.put("clock_in", data.clock_in)
                    jsonObject.put("clock_out", data.clock_out)
                    jsonObject.put("updated_at", data.updated_at)
                    jsonArray.put(jsonObject)
                }
                return jsonArray.toString()
            }
            return null
        }

        @Throws(JSONException::class)
        fun getTaxes(device_id: Long, filters: String?): String? {

            val realm = Realm.getDefaultInstance()
            realm.refresh()

            val data = generateFilter(filters)
            var array = JSONArray()
            // The filter object is read through ItemVariationResponse, so only its fields (offset,
            // search_term, id, merchant_id) take effect here.
            val input = gson.fromJson(data.toString(), ItemVariationResponse::class.java)
            var offset = input.offset

            val realmQuery = realm.where(Tax::class.java).equalTo("device_id", device_id)
            if (!input.search_term.isNullOrEmpty()) {
                realmQuery.contains("name", input.search_term, Case.INSENSITIVE)
            }

            if (input.id is Number) {
                // Gson reads JSON numbers as doubles, so the id is rounded back to a long.
                realmQuery.equalTo("id", input.id.toString().toDouble().roundToLong())
            } else if (input.id is List<*>) {
                // Gson reads JSON numbers as doubles, so each id is rounded back to a long
                val ids: Array<Long> = (input.id as List<*>).map { it.toString().toDouble().roundToLong() }.toTypedArray()
                realmQuery.`in`("id", ids)

            }

            if (input.merchant_id is Number) {
                realmQuery.equalTo("merchant_id", (input.merchant_id as Number).toLong())
            } else if (input.merchant_id is List<*>) {
                val array2 = JSONArray(input.merchant_id as List<*>)
                realmQuery.beginGroup()
                for (i in 0 until array2.length()) {
                    realmQuery.equalTo("merchant_id", array2.getLong(i))
                    if (i != array2.length() - 1) {
                        realmQuery.or()
                    }
                }
                realmQuery.endGroup()

            }


            val results = realmQuery.findAll()

            if (results.isNotEmpty()) {
                // Pages hold at most 50 rows. With 120 results, offset 100 returns rows 100 to
                // 119. Offset 200 is clamped to 120 and gives an empty page instead of an
                // out-of-range subList.
                if (offset > results.size) offset = results.size
                var limit = offset + 50
                // Capping at the size keeps the last page short rather than throwing.
                if (limit >= results.size) {
                    limit = results.size
                }
                val list = results.subList(offset, limit)

                for (i in 0 until list.size) {
                    val data = list[i]!!
                    val jsonObject = JSONObject()
                    jsonObject.put("id", data.id)
                    jsonObject.put("tax_type_id", data.tax_type_id)
                    jsonObject.put("name", data.name)
                    jsonObject.put("rate", data.rate)
                    jsonObject.put("inclusion_type", data.inclusion_type)
                    jsonObject.put("updated_at", data.updated_at)
                    array.put(jsonObject)
                }


            }

            // The envelope is always returned, even with no results; then data is empty and total
            // is 0.
            val intermediate = JSONObject()
            intermediate.put("data", array)
            // total counts every matching row, not just the rows on this page.
            intermediate.put("total", results.size)
            // This echoes the requested offset, not the clamped one, so an offset past the end
            // comes back unchanged.
            intermediate.put("offset", input.offset)

            val result = convertAnyToString(intermediate)

            return result
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun getItemVariations(device_id: Long, filters: String?): String {
            // Refreshing pulls the latest committed state into this instance, so rows written from
            // other threads show up in this query.
            val realm = Realm.getDefaultInstance().apply { refresh() }

            // Gson returns null for a blank string, so "{}" is used instead; every filter field
            // then starts unset and only the base conditions apply.
            val finalFilters = if (filters.isNullOrBlank()) "{}" else filters
            val filterObject = Gson().fromJson(finalFilters, ItemVariationResponse::class.java)

            val query = realm.where(ItemVariation::class.java)
                .equalTo("is_active", true)
                .and()
                .equalTo("device_id", device_id)
            // The search term matches any name containing it as a substring; an empty term
            // adds no condition.
            if (filterObject.search_term != null) {
                val st = filterObject.search_term!!
                if (st.isNotEmpty()) {
                     query.contains("name", st)
                }
            }
            // A single numeric id goes through its decimal string and is rounded to the nearest
            // whole number, e.g. 7.0 becomes 7.
            if (filterObject.id is Number) {
                val objId = filterObject.id
                query.equalTo("id", convertAnyToLong(objId.toString().toDouble().roundToLong()))
            }else if(filterObject.id is List<*>){
                @Suppress("UNCHECKED_CAST")
                val objId = filterObject.id as List<Number>
                // The array has the same length as the list, so each slot set to 0 here is
                // overwritten by the loop below.
                val tempId = arrayOfNulls<Long>(objId.size)
                for (i in tempId.indices) {
                    tempId[i] = 0L
                }
                for (i in objId.indices) {
                    tempId[i] = objId[i].toLong()
                }
                query.`in`("id", tempId)
            }

            if(filterObject.merchant_id is Number){
                val tempMerchantId = filterObject.merchant_id as Number
                query.equalTo("merchant_id", tempMerchantId.toLong())
            }else if(filterObject.merchant_id is List<*>){
                val tempMerchantId = JSONArray(filterObject.merchant_id as List<*>)
                // The group wraps the ORed ids in brackets so they combine with the earlier AND
                // conditions as one clause, e.g. [3,5] becomes (merchant_id = 3 OR merchant_id =
                // 5).
                query.beginGroup()
                for (i in 0 until tempMerchantId.length()) {
                    val id = tempMerchantId.getLong(i)
                    query.equalTo("merchant_id", id.toString().toLong())
                    if(i != tempMerchantId.length() - 1){
                        query.or()
                    }
                }
                query.endGroup()
            }
            val listOfVariation: RealmResults<ItemVariation> = query.findAll()
            val arrays = JSONArray()
            for (i in listOfVariation.indices) {
                val itemVariation = listOfVariation[i]
                val location_id = itemVariation!!.location_id
                val json = JSONObject()
                json.put("variation_id", itemVariation.id)
                // Modifier groups are looked up once for each variation, filtered by
                // {"variation_id": id}.
                val itemModifier = getItemVariationGroups(
                    device_id,
                    location_id,
                    convertAnyToString(json)
                )
                val modifiers = JSONArray()
                val comboArray = JSONArray()
                for (j in 0 until itemModifier.length()) {
                    val modifier = itemModifier.getJSONObject(j)

                    // Entries of type "modifier" are always kept; "combo" entries are kept only
                    // when the variation itself is a combo, and any other type is dropped.
                    if (modifier.getString("type") == "modifier"){
                        modifiers.put(modifier)
                    } else if (itemVariation.type == "combo" && modifier.getString("type") == "combo") {
                        comboArray.put(modifier)
                    }
                }
                // Each variation must have a matching Item; if there is none, the item!! below
                // throws and the whole call fails.
                val item = realm.where(Item::class.java).equalTo("id", itemVariation.item_id)
                    .findFirst()
                val outputs = JSONObject()
                    outputs.put("id", itemVariation.id)
                    outputs.put("device_id", itemVariation.device_id)
                    // org.json drops a key when it is put with a Kotlin null, so JSONObject.NULL
                    // keeps "kot_device_id" present with a null value.
                    outputs.put("kot_device_id", itemVariation.kot_device_id ?: JSONObject.NULL)
                    outputs.put("item_id", itemVariation.item_id)
                    outputs.put("inventory_id", itemVariation.inventory_id)
                    outputs.put("location_id", itemVariation.location_id)
                    outputs.put("name", itemVariation.name)
                    outputs.put("sku", itemVariation.sku)
                    outputs.put("type", itemVariation.type)
                    outputs.put("barcode", itemVariation.barcode)
                    outputs.put("unit_measure_type", itemVariation.unit_measure_type)
                    outputs.put("pricing_type", itemVariation.pricing_type)
                    outputs.put("price", itemVariation.price)
                    outputs.put("stock", itemVariation.stock)
                    outputs.put("food_type", itemVariation.food_type)
                    outputs.put("img_url", itemVariation.img_url)
                    outputs.put("updated_at", itemVariation.updated_at)

                val itemPriceCategory = JSONArray()
                // Price Category & Tax
                run {
                    val priceCategories = itemVariation.price_category
                    var pcIndex = 0
                    while (pcIndex < priceCategories.size) {
                        val category = priceCategories[pcIndex]!!
                        val itemCategoryTax = JSONArray()

                        // Taxes of this price category
                        run {
                            val taxates = category.tax
                            var taxIndex = 0
                            while (taxIndex < taxates.size) {
                                val taxAt = taxates[taxIndex]!!

                                val itemTax = JSONObject()
                                itemTax.put("id", taxAt.id)
                                itemTax.put("device_id", taxAt.device_id)
                                itemTax.put("tax_type_id", taxAt.tax_type_id)
                                itemTax.put("name", taxAt.name)
                                itemTax.put("rate", taxAt.rate)
                                itemTax.put("inclusion_type", taxAt.inclusion_type)
                                itemTax.put("updated_at", taxAt.updated_at)
                                itemCategoryTax.put(itemTax)
                                taxIndex++
                            }
                        }

                        val itemCategory = JSONObject()
                        itemCategory.put("id", category.id)
                        itemCategory.put("device_id", category.device_id)
                        itemCategory.put("type", category.type)
                        itemCategory.put("name", category.name)
                        itemCategory.put("category_id", category.category_id)
                        itemCategory.put("price_type", category.price_type)
                        itemCategory.put("price_value", category.price_value)
                        itemCategory.put("tax", itemCategoryTax)
                        itemCategory.put("updated_at", category.updated_at)
                        itemCategory.put("is_active", category.is_active)
                        itemPriceCategory.put(itemCategory)
                        pcIndex++
                    }
                }
                val itemTax = JSONArray()
                run {
                    val taxates = itemVariation.tax
                    var taxIndex = 0
                    while (taxIndex < taxates.size) {
                        val taxAt = taxates[taxIndex]!!

                        val itemTaxe = JSONObject()
                        itemTaxe.put("id", taxAt.id)
                        itemTaxe.put("device_id", taxAt.device_id)
                        itemTaxe.put("tax_type_id", taxAt.tax_type_id)
                        itemTaxe.put("name", taxAt.name)
                        itemTaxe.put("rate", taxAt.rate)
                        itemTaxe.put("inclusion_type", taxAt.inclusion_type)
                        itemTaxe.put("updated_at", taxAt.updated_at)
                        itemTax.put(itemTaxe)
                        taxIndex++
                    }
                }

                // Get the attributes string from the model
                val attrsJsonStr = itemVariation.custom_attributes

                // Parse it as a JSON object, or start from an empty one
                val attrsJson = if (!attrsJsonStr.isNullOrEmpty()) {
                    // A non-empty custom_attributes value must be a JSON object string; anything
                    // else throws JSONException out of this method.
                    JSONObject(attrsJsonStr)
                } else {
                    JSONObject()
                }

                // Copy "mrp" into "original_mrp", defaulting to 0
                if (attrsJson.has("mrp")) {
                    // optDouble also reads numeric strings, so {"mrp":"120"} gives original_mrp
                    // 120.0; a value that is not a number gives 0.0.
                    val mrpValue = attrsJson.optDouble("mrp", 0.0)
                    attrsJson.put("original_mrp", mrpValue)
                } else {
                    // When "mrp" is absent the default is the integer 0, not 0.0.
                    attrsJson.put("original_mrp", 0)
                }

                val batchList = JSONArray()
                for (batch in itemVariation.batch) {
                    val batchObj = JSONObject()
                    batchObj.put("id", batch.id)
                    batchObj.put("mrp", batch.mrp)
                    // A null barcode is sent as an empty string rather than being left out.
                    batchObj.put("barcode", batch.barcode ?: "")
                    batchObj.put("price", batch.price)
                    batchObj.put("expiry_date", batch.expiry_date)
                    batchList.put(batchObj)
                }

                // Item Realm object to JSONObject
                val itemd = JSONObject()
                itemd.put("category_id", item!!.category_id ?: JSONObject.NULL)
                itemd.put("name", item.name)
                outputs.put("item", itemd)
                outputs.put("custom_attributes", attrsJson)

                outputs.put("tax", itemTax)
                outputs.put("price_category", itemPriceCategory)
                outputs.put("modifiers", modifiers)
                outputs.put("batch", batchList)
                // Only the first combo entry is sent; with none, the key holds JSON null.
                outputs.put("combo", if(comboArray.length() > 0) comboArray.getJSONObject(0) else JSONObject.NULL)
                arrays.put(outputs)
        }

            return convertAnyToString(arrays)
        }

        @Throws(JSONException::class)
        fun getSyncData(): String? {
            val realm = Realm.getDefaultInstance().apply { refresh() }
            // Sorting by ascending id makes the oldest queued Sync row the one returned, one row
            // per call.
            val listOfData: RealmResults<Sync> = realm.where(Sync::class.java).sort("id", Sort.ASCENDING).findAll()
            if (listOfData.size > 0) {
                val syncData = listOfData[0]
                if(syncData != null){

                    try {
                        val output = JSONObject()
                        output.put("id",syncData.id)
                        output.put("model_id",syncData.model_id)
                        output.put("model_name",syncData.model_name)
                        // A payload that is not a JSON object string, null included, throws here
                        // and falls through to the catch block.
                        output.put("payload",JSONObject(syncData.payload))
                        output.put("attempts",syncData.attempts)
                        return convertAnyToString(output)
                    }catch (e:Exception){
                        e.printStackTrace()
                        // Payload could not be read as a JSON object: send it wrapped under "data" with attempts set to 4
                        val output = JSONObject()
                        output.put("id",syncData.id)
                        output.put("model_id",syncData.model_id)
                        output.put("model_name",syncData.model_name)
                        output.put("payload",JSONObject().put("data",syncData.payload))
                        output.put("attempts",4)
                        return convertAnyToString(output)
                    }
                }
            }
            // Null means there is no Sync row left to send.
            return null
        }

        @Throws(JSONException::class)
        fun getCashDrawerShifts(device_id: Long,filters: String?):String{
            val realm = Realm.getDefaultInstance().apply { refresh() }
            val filtersObject = generateFilter(filters)
            var offset: Int = 0
            if(filtersObject.has("offset")){
                offset = filtersObject.getInt("offset");
            }
            val where = realm.where(CashDrawerShift::class.java)
                .equalTo("device_id", device_id).sort("id", Sort.DESCENDING)
            if(filtersObject.has("employee_id")){
                where.equalTo("employee_id", convertAnyToLong(filtersObject.getInt("employee_id")));
            }
            if(filtersObject.has("id")){
                where.equalTo("id", convertAnyToLong(filtersObject.get("id")));
            }
            if(filtersObject.has("merchant_id")){
                if(filtersObject.get("merchant_id") is Number){
                    where.equalTo("merchant_id", filtersObject.getLong("merchant_id"));
                }else if(filtersObject.get("merchant_id") is JSONArray){
                    val tempMerchantId = filtersObject.get("merchant_id") as JSONArray;
                    where.beginGroup();
                    // Each id is read through its string form, so 3 and "3" both match, but 3.5
                    // throws NumberFormatException; [3,"5"] gives (merchant_id = 3 OR merchant_id
                    // = 5).
                    for (i in 0 until tempMerchantId.length()) {
                        val id = tempMerchantId.get(i);
                        where.equalTo("merchant_id", (id.toString()).toLong());
                        if(i != tempMerchantId.length() - 1){
                            where.or();
                        }
                    }
                    where.endGroup();
                }
            }
            val listOfData: RealmResults<CashDrawerShift?> = where.findAll();
            if(listOfData.size > 0){
                val data = JSONArray();
                for (i in listOfData.indices) {
                    val x = listOfData.get(i)!!
                    val obj = JSONObject()
                    obj.put("id", x.id)
                    obj.put("employee_id", x.employee_id)
                    obj.put("shift_code", x.shift_code)
                    // A null shift id is written as JSON null so the key is still present.
                    obj.put("cash_drawer_shift_id", if(x.cash_drawer_shift_id != null) x.cash_drawer_shift_id else JSONObject.NULL)
                    obj.put("starting_cash_amount", x.starting_cash_amount)
                    obj.put("closed_cash_amount", x.closed_cash_amount)
                    obj.put("description", x.description)
                    obj.put("opened_at", x.opened_at)
                    obj.put("closed_at", x.closed_at)
                    // Events are fetched as a JSON string and parsed back into an array, with one
                    // query per shift.
                    val events = getCashDrawerShiftEvents(x.id)
                    obj.put("events", JSONArray(events))
                    data.put(obj)
                }
                val output = JSONObject()
                output.put("data", data)
                // The total is the number of shifts returned here, which is every shift that
                // matched the filters.
                output.put("total", listOfData.size)
                output.put("offset", offset)
                return convertAnyToString(output)
            }
            val output = JSONObject()
            output.put("data", JSONArray())
            output.put("total", listOfData.size)
            // An empty result always reports offset 0, whatever offset was asked for.
            output.put("offset", 0)
            return convertAnyToString(output)
        }

        @Throws(JSONException::class)
        fun getCashDrawerShiftEvents(cash_drawer_shift_id: Long): String{
            val realm = Realm.getDefaultInstance().apply { refresh() }
            val outputs = JSONArray()
            val listOfData: RealmResults<CashDrawerShiftEvent?> = realm.where(CashDrawerShiftEvent::class.java)
                .equalTo("cash_drawer_shift_id", cash_drawer_shift_id).findAll()
            // A shift with no events gets an empty array, "[]".
            if(listOfData.isNotEmpty()){
                for(i in listOfData.indices){
                    val cashDrawerShiftEvent = listOfData[i]!!
                    val obj = JSONObject()
                    obj.put("amount",cashDrawerShiftEvent.amount)
                    obj.put("cash_via",cashDrawerShiftEvent.cash_via)
                    obj.put("type",cashDrawerShiftEvent.type)
                    outputs.put(obj)
                }
            }
            return convertAnyToString(outputs)
        }

        /**
         * Builds the items sales report from the completed orders of a device and shift,
         * grouped by inventory item, and returns the sales and the refunds as JSON.
         */
        @Throws(JSONException::class)
        fun getItemsSalesReport(merchant_id: String, device_id: Long, employee_id: Long, employee_shift_id: Long): String {
            val realm = Realm.getDefaultInstance()
            // Refreshing first makes the query see orders committed by other threads.
            realm.refresh()

            val query1 = realm.where(Order::class.java)
                .equalTo("device_id", device_id)
                .equalTo("employee_shift_id", employee_shift_id)
                .equalTo("status", "completed")

            // merchant_id is either a JSON array of ids, OR-ed together, or a single numeric id.
            // Anything else leaves merchants unfiltered. An array element that is not numeric
            // throws NumberFormatException.
            if (SupportUtils.isJSONArrayValid(merchant_id)) {
                val comp_array = JSONArray(merchant_id)

                query1.beginGroup()
                for (b in 0 until comp_array.length()) {
                    query1.equalTo("merchant_id", comp_array.get(b).toString().toLong())
                    if (b != comp_array.length() - 1) {
                        query1.or()
                    }
                }
                query1.endGroup()
            } else if (merchant_id.toLongOrNull() is Number) {
                query1.equalTo("merchant_id", convertAnyToLong(merchant_id))
            }

            // An employee_id of 0 means orders from every employee of the shift are counted.
            if (employee_id != 0L) {
                query1.equalTo("employee_id", employee_id)
            }

            val orders = query1.findAll()

            val items = HashMap<Long, JSONObject>()
            val refund_items = HashMap<Long, JSONObject>()
            val item_subtotals = HashMap<Long, Float>()
            val item_qty = HashMap<Long, Float>()
            val refund_item_subtotals = HashMap<Long, Float>()
            val refund_item_qty = HashMap<Long, Float>()

            // With no matching orders, both maps stay empty and the result has empty sales and
            // refunds arrays.
            if (orders.isNotEmpty()) {
                for (order in orders) {
                    for (item in order.items) {
                        val id = item.inventory_id

                        // Lines are summed per inventory_id across all orders. For example,
                        // quantities 2 and 3 for the same item give 5.
                        if (item_subtotals.containsKey(id)) {
                            item_subtotals[id] = item_subtotals[id]!! + item.sub_total
                        } else {
                            item_subtotals[id] = item.sub_total
                        }

                        if (item_qty.containsKey(id)) {
                            item_qty[id] = item_qty[id]!! + item.quantity
                        } else {
                            item_qty[id] = item.quantity
                        }

                        // The object is rebuilt for each line, so names and category come from the
                        // last line seen for this id. The totals are read back from the maps when
                        // the output is built.
                        val item_obj = JSONObject()

                        item_obj.put("variation_id", item.variation_id)
                        item_obj.put("variation_name", item.variation_name)
                        item_obj.put("alternate_name", item.alternate_name)
                        item_obj.put("category_id", item.category_id)
                        item_obj.put("unit_measure_type", item.unit_measure_type)
                        item_obj.put("sub_total", item_subtotals[id])
                        item_obj.put("quantity", item_qty[id])

                        items[id] = item_obj
                    }

                    // refunds may be null, and only orders that have refunds add to the refund
                    // totals.
                    if (order.refunds != null) {
                        if (order.refunds!!.isNotEmpty()) {
                            for (refund in order.refunds!!) {
                                // If no line of this order carries the refunded item code, the !!
                                // below throws and the whole report fails instead of skipping that
                                // refund.
                                for (refund_item in refund.items) {
                                    // The refunded line is matched to the order line by its item code
                                    val item = order.items.find { it.item_code == refund_item.item_code }!!
                                    val id = item.inventory_id

                                    if (refund_item_subtotals.containsKey(id)) {
                                        // Refund subtotals exclude tax. For example,
                                        // refunded_amount 11.0 with refunded_tax 1.0 adds 10.0.
                                        refund_item_subtotals[id] = refund_item_subtotals[id]!! + (refund_item.refunded_amount - refund_item.refunded_tax)
                                    } else {
                                        refund_item_subtotals[id] = refund_item.refunded_amount - refund_item.refunded_tax
                                    }

                                    if (refund_item_qty.containsKey(id)) {
                                        refund_item_qty[id] = refund_item_qty[id]!! + refund_item.refunded_qty
                                    } else {
                                        refund_item_qty[id] = refund_item.refunded_qty
                                    }

                                    val refund_item_obj = JSONObject()

                                    refund_item_obj.put("variation_id", item.variation_id)
                                    refund_item_obj.put("variation_name", item.variation_name)
                                    refund_item_obj.put("alternate_name", item.alternate_name)
                                    refund_item_obj.put("category_id", item.category_id)
                                    refund_item_obj.put("unit_measure_type", item.unit_measure_type)
                                    refund_item_obj.put("tax_type", item.tax_type)
                                    refund_item_obj.put("sub_total", refund_item_subtotals[id])
                                    refund_item_obj.put("quantity", refund_item_qty[id])

                                    refund_items[id] = refund_item_obj
                                }
                            }
                        }
                    }
                }
            }

            val sorted_item_qty_list = item_qty.values.groupBy { it - 1f }
            val sorted_refund_item_qty_list = refund_item_qty.values.groupBy { it - 1f }
            val items_array = JSONArray()
            val refund_items_array = JSONArray()

            // HashMap iteration order is unspecified, so the order of entries in the sales array
            // is not stable.
            for (item in item_qty) {
                val item_obj = items[item.key]!!

                val category_id = convertAnyToLong(item_obj["category_id"])
                var category_name = ""
                val category_filter = JSONObject().apply {
                    put("id", category_id)
                }
                // A category lookup runs for every item. When no category matches, the name stays
                // empty.
                val category_data = GeneralFunction.getCategories(device_id, convertAnyToString(category_filter))
                val category_data_obj = JSONObject(category_data)
                val category_row_count = category_data_obj.getInt("total")
                if (category_row_count > 0) {
                    val data_array = category_data_obj.getJSONArray("data")
                    val category_obj = data_array.getJSONObject(0)
                    category_name = category_obj.getString("name")
                }

                val inner_item_obj = JSONObject()

                inner_item_obj.put("variation_name", item_obj["variation_name"].toString())
                inner_item_obj.put("alternate_name", item_obj["alternate_name"].toString())
                inner_item_obj.put("category_name", category_name)
                inner_item_obj.put("unit_measure_type", item_obj["unit_measure_type"].toString())
                inner_item_obj.put("sub_total", item_subtotals[item.key]!!)
                inner_item_obj.put("quantity", item.value)

                items_array.put(inner_item_obj)
            }

            // Refunds reuse the sales entry for names and category, but take their subtotal and
            // quantity from the refund totals.
            for (item in refund_item_qty) {
                // Refund ids always come from lines of the same orders that filled items, so this
                // lookup finds an entry.
                val item_obj = items[item.key]!!

                val category_id = convertAnyToLong(item_obj["category_id"])
                var category_name = ""
                val category_filter = JSONObject().apply {
                    put("id", category_id)
                }
                val category_data = GeneralFunction.getCategories(device_id, convertAnyToString(category_filter))
                val category_data_obj = JSONObject(category_data)
                val category_row_count = category_data_obj.getInt("total")
                if (category_row_count > 0) {
                    val data_array = category_data_obj.getJSONArray("data")
                    val category_obj = data_array.getJSONObject(0)
                    category_name = category_obj.getString("name")
                }

                val refund_obj = JSONObject()

                refund_obj.put("variation_name", item_obj["variation_name"].toString())
                refund_obj.put("alternate_name", item_obj["alternate_name"].toString())
                refund_obj.put("category_name", category_name)
                refund_obj.put("unit_measure_type", item_obj["unit_measure_type"].toString())
                refund_obj.put("sub_total", refund_item_subtotals[item.key]!!)
                refund_obj.put("quantity", item.value)

                refund_items_array.put(refund_obj)
            }
            // The result has the form {"sales": [...], "refunds": [...]}. Each entry holds names,
            // category_name, unit_measure_type, sub_total and quantity.
            val response_obj = JSONObject()

            response_obj.put("sales", items_array)
            response_obj.put("refunds", refund_items_array)

            return convertAnyToString(response_obj)
        }



        // Tallies the completed orders of a device shift into a JSON summary of sales, payments,
        // charges, taxes, tips, discounts, refunds, channels, employees and credit customers.
        @Throws(JSONException::class)
        fun getSalesReport(
            merchant_id: String,
            device_id: Long,
            employee_id: Long,
            employee_shift_id: Long
        ): String {
            val realm = Realm.getDefaultInstance()
            // Brings this instance to the latest committed version so orders written elsewhere are
            // included.
            realm.refresh()

            val salesReport = SalesReport()
            val req = realm.where(Order::class.java).equalTo("device_id", device_id)
            req.equalTo("employee_shift_id", employee_shift_id)

            // merchant_id may be a JSON array of ids, matched as an OR group, or a single number.
            // Anything else applies no merchant filter. A non-numeric array element throws.
            if (SupportUtils.isJSONArrayValid(merchant_id)) {
                val inIds = JSONArray(merchant_id)

                req.beginGroup()
                for (m in 0 until inIds.length()) {
                    req.equalTo("merchant_id", inIds.get(m).toString().toLong())
                    // or() goes only between terms, never after the last one.
                    if (m != (inIds.length() - 1)) {
                        req.or()
                    }
                }
                req.endGroup()
            } else if (merchant_id.toLongOrNull() is Number) {
                req.equalTo("merchant_id", convertAnyToLong(merchant_id))
            }

            req.equalTo("status", "completed")

            // An employee_id of 0 keeps orders of every employee.
            if (employee_id != 0.toLong()) {
                req.equalTo("employee_id", employee_id)
            }

            val orders = req.findAll()

            for (order in orders) {
                // Per-order refund sums, reused by the credit total, tax and refund sections.
                var refundsAmount = 0F
                var refundsTax = 0F
                for (refund in order.refunds) {
                    refundsAmount += refund.amount
                    refundsTax += refund.tax
                }

                // ? EMPLOYEE SALES
                val employeeMap = realm.where(Employee::class.java)
                    .equalTo("id", order.created_by ?: (order.employee_id)).findFirst()?.let {
                        // Sales go to created_by and fall back to employee_id. When no employee is
                        // found the map is null, and the order is left out of employee sales only.
                        val map = JSONObject()
                        map.put("id", it.id)
                        map.put("name", it.name)
                        map.put("merchant_id", it.merchant_id)
                        map.put("passcode", it.passcode)
                        map.put("passkey", it.passkey ?: JSONObject.NULL)
                        map.put("roles", JSONArray(it.roles))
                        map.put("locations", JSONArray(it.locations))
                        map.toString()
                    }

                if (SupportUtils.isJSONObjectValid(employeeMap)) {
                    val employee = JSONObject(employeeMap)
                    if (salesReport.employeeSales.data.has(employee.getString("id"))) {
                        salesReport.employeeSales.data.getJSONObject(employee.getString("id"))
                            .put(
                                "count",
                                salesReport.employeeSales.data.getJSONObject(employee.getString("id"))
                                    .getInt("count") + 1
                            )
                        salesReport.employeeSales.data.getJSONObject(employee.getString("id")).put(
                            "total",
                            salesReport.employeeSales.data.getJSONObject(employee.getString("id"))
                                .getDouble("total") + order.total_price
                        )
                    } else {
                        // The first name seen for an id is kept. Later orders only add to count
                        // and total.
                        salesReport.employeeSales.data.put(employee.getString("id"), JSONObject().apply {
                            put("name", employee.get("name") ?: employee.get("id"))
                            put("count", 1)
                            put("total", order.total_price)
                        })
                    }

                    salesReport.employeeSales.count += 1
                    salesReport.employeeSales.total += order.total_price

                }
                // ?PAYMENT METHODS SALES
                for (payment_method in order.payment_methods) {
                    // skip payment methods once refunds, tip and charges cover the order total
                    val totalRefundedAmount =
                        if (order.refunds != null && !order.refunds.isEmpty()) {
                            order.refunds.fold(0F) { sum, refund ->
                                sum + refund.amount
                            }
                        } else {
                            0F
                        }

                    // Each charge adds its amount plus its tax, with tax defaulting to 0. The
                    // amount is read through toString so it can be stored as a number or as
                    // numeric text.
                    val totalExtraCharges = if (SupportUtils.isJSONArrayValid(order.charges)) {
                        val charges = JSONArray(order.charges)

                        var total = 0F
                        for (i in 0 until charges.length()) {
                            var charge = charges.getJSONObject(i)
                            var tax =
                                charge.optDouble("tax", 0.0).toFloat()
                            var amount =
                                charge.get("amount").toString().toFloat()

                            total += amount.plus(tax)
                        }

                        total
                    } else {
                        0F

                    }
                    // The skip applies only to orders with refunds. Example: total 50, refunds 40,
                    // tip 5 and charges 5 reach 50, so none of that order's payments are counted.
                    if (order.refunds != null && !order.refunds.isEmpty()) {
                        if ((totalRefundedAmount.toDouble().plus(order.tip))
                                .plus(totalExtraCharges) >= order.total_price
                        ) {
                            continue
                        }
                    }

                    // Refunds are spread over payment methods by their share of the order total,
                    // and the whole tip is then taken off each method. Example: total 100, method
                    // 60, refunded 20, tip 5 gives 60 - 20 * 0.6 - 5 = 43.
                    val amount =
                        payment_method.amount - (if (order.total_price != 0F) totalRefundedAmount * (payment_method.amount / order.total_price) else 0F)
                    val finalAmount = amount - (order.tip ?: 0.0)

                    if (salesReport.paymentMethodSales.data.has(payment_method.slug)) {
                        salesReport.paymentMethodSales.data.getJSONObject(payment_method.slug).put(
                            "count",
                            salesReport.paymentMethodSales.data.getJSONObject(payment_method.slug)
                                .getInt("count") + 1
                        )
                        salesReport.paymentMethodSales.data.getJSONObject(payment_method.slug).put(
                            "total",
                            salesReport.paymentMethodSales.data.getJSONObject(payment_method.slug)
                                .getDouble("total") + finalAmount
                        )
                    } else {
                        // Entries are keyed by slug, so methods sharing a slug merge and keep the
                        // first name seen.
                        salesReport.paymentMethodSales.data.put(
                            payment_method.slug,
                            JSONObject().apply {
                                put("name", payment_method.name)
                                put("count", 1)
                                put("total", finalAmount)
                            })
                    }

                    salesReport.paymentMethodSales.count += 1
                    salesReport.paymentMethodSales.total += finalAmount


                    if ("credit" == payment_method.slug) {
                        // Check if there's already an entry for the same customer
                        if (salesReport.creditSales.data.has(order.customer_id.toString())) {
                            val customerData = salesReport.creditSales.data.getJSONObject(order.customer_id.toString())
                            customerData.put("credit", customerData.optDouble("credit", 0.0) + finalAmount)
                        } else {
                            // The first credit payment for a customer requires that Customer row;
                            // the !! throws if it is missing. The debit sum covers the whole
                            // device shift, not just this order.
                            val customer = realm.where(Customer::class.java)
                                .equalTo("id", order.customer_id).findFirst()!!

                            val credit = realm.where(Credit::class.java)
                                .equalTo("device_id", device_id)
                                .equalTo("employee_shift_id", employee_shift_id)
                                .equalTo("customer_id", customer.id)
                                .equalTo("type", "debit")
                                .sum("amount").toDouble()

                            salesReport.creditSales.data.put(order.customer_id.toString(), JSONObject().apply {
                                put("name", "${customer.first_name} ${customer.last_name}")
                                put("credit", finalAmount)
                                put("debit", credit)
                                put("total", 0.0)
                            })
                            // Counts distinct credit customers, not credit payments.
                            salesReport.creditSales.count += 1
                        }
                    }
                }

                // This runs once per order after the payment loop, adding the order total less all
                // its refunds. It needs the customer entry, which is absent if every credit
                // payment of the order was skipped above.
                if (order.payment_methods.firstOrNull { it.slug == "credit" } != null
                    && salesReport.creditSales.data.has(order.customer_id.toString())
                ) {
                    salesReport.creditSales.data.getJSONObject(order.customer_id.toString()).put("total", salesReport.creditSales.data.getJSONObject(order.customer_id.toString()).optDouble("total", 0.0) + (order.total_price - refundsAmount))
                }

                // ?CHARGES
                if (order.total_charge > 0) {
                    // Counts orders that carry any charge. Per slug, totals use the charge amount
                    // without its tax, unlike the payment adjustment above.
                    salesReport.charges.count += 1
                    salesReport.charges.total += order.total_charge
                    val charges = JSONArray(order.charges)
                    for (j in 0 until charges.length()) {
                        val charge = charges.getJSONObject(j)
                        if (salesReport.charges.data.has(charge.getString("slug"))) {
                            salesReport.charges.data.getJSONObject(charge.getString("slug")).put(
                                "count",
                                salesReport.charges.data.getJSONObject(charge.getString("slug"))
                                    .getInt("count") + 1
                            )
                            salesReport.charges.data.getJSONObject(charge.getString("slug")).put(
                                "total",
                                salesReport.charges.data.getJSONObject(charge.getString("slug"))
                                    .getDouble("total") + charge.getDouble("amount")
                            )
                        } else {
                            salesReport.charges.data.put(
                                charge.getString("slug"),
                                JSONObject().apply {
                                    put("name", charge.getString("name"))
                                    put("count", 1)
                                    put("total", charge.getDouble("amount"))
                                })
                        }
                    }
                }

                // ?TAX
                if (order.total_tax > 0F) {
                    val count = order.items.count { it.tax > 0F }
                    salesReport.tax.count += count
                    // Tax is kept net of discounted tax. The count is the number of taxed items,
                    // not the number of orders.
                    salesReport.tax.total += order.total_tax - order.total_discounted_tax

                    // A fully refunded tax removes this order's taxed items from the count, but
                    // the tax total is left unchanged. The check is exact float equality.
                    if (order.refunds != null && !order.refunds.isEmpty() && refundsTax == order.total_tax) {
                        salesReport.tax.count -= count
                    }
                }

                // ?TIP
                if (order.tip != null && order.tip > 0) {
                    salesReport.tip.count += 1
                    salesReport.tip.total += order.tip
                }

                // ?DISCOUNT
                if (order.total_discount > 0F) {
                    salesReport.discounts.count += 1
                    salesReport.discounts.amount += order.total_discounted_amount
                    salesReport.discounts.tax += order.total_discounted_tax
                    salesReport.discounts.total += order.total_discounted_amount + order.total_discounted_tax
                }

                // ?REFUNDS
                if (order.refunds != null && !order.refunds.isEmpty()) {
                    salesReport.refunds.count += 1
                    // Refund amount excludes tax. Example: refunds of 11 with tax 1 record amount
                    // 10, tax 1 and total 11.
                    salesReport.refunds.amount += refundsAmount - refundsTax
                    salesReport.refunds.tax += refundsTax
                    salesReport.refunds.total += refundsAmount
                }

                // ?ORDER CHANNEL
                if (order.channel != null) {
                    salesReport.channelSales.count += 1
                    salesReport.channelSales.total += order.total_price
                    if (salesReport.channelSales.data.has(order.channel)) {
                        salesReport.channelSales.data.getJSONObject(order.channel).put(
                            "count",
                            salesReport.channelSales.data.getJSONObject(order.channel).getInt("count") + 1
                        )

                        salesReport.channelSales.data.getJSONObject(order.channel).put(
                            "total",
                            convertAnyToFloat(salesReport.channelSales.data.getJSONObject(order.channel).get("total")) + order.total_price
                        )
                    } else {
                        salesReport.channelSales.data.put(
                            order.channel,
                            JSONObject().apply {
                                put("count", 1)
                                put("total", order.total_price)
                            })
                    }
                }


                // ?SALES
                salesReport.sales.grossSales += order.sub_total + order.total_charge
                // This running value is overwritten after the loop.
                salesReport.sales.netSales += order.sub_total + order.total_charge
                salesReport.sales.roundOff += order.round_off_amount
            }

            // ?SALES SUMMARY
            salesReport.sales.count = orders.size
            // Replaces the per-order accumulation with gross less refunds and discounts, both
            // without tax. Example: gross 200, refunds 10, discounts 15 gives 175; with tax 20 and
            // round off -0.5, netTotal is 194.5.
            salesReport.sales.netSales =
                salesReport.sales.grossSales - salesReport.refunds.amount - salesReport.discounts.amount
            salesReport.sales.netTotal =
                (salesReport.sales.netSales + salesReport.tax.total) + salesReport.sales.roundOff

            val data = JSONObject()
            data.put("sales", JSONObject().apply {
                put("count", salesReport.sales.count)
                put("grossSales", salesReport.sales.grossSales)
                put("grossSales", salesReport.sales.grossSales)
                put("netSales", salesReport.sales.netSales)
                put("roundOff", salesReport.sales.roundOff)
                put("netTotal", salesReport.sales.netTotal)
            })
            data.put("paymentMethodSales", JSONObject().apply {
                put("count", salesReport.paymentMethodSales.count)
                put("total", salesReport.paymentMethodSales.total)
                put("data", salesReport.paymentMethodSales.data)
            })
            data.put("charges", JSONObject().apply {
                put("count", salesReport.charges.count)
                put("total", salesReport.charges.total)
                put("data", salesReport.charges.data)
            })
            data.put("tax", JSONObject().apply {
                put("count", salesReport.tax.count)
                put("total", salesReport.tax.total)
            })
            data.put("tip", JSONObject().apply {
                put("count", salesReport.tip.count)
                put("total", salesReport.tip.total)
            })
            data.put("discounts", JSONObject().apply {
                put("count", salesReport.discounts.count)
                put("amount", salesReport.discounts.amount)
                put("tax", salesReport.discounts.tax)
                put("total", salesReport.discounts.total)
            })
            data.put("refunds", JSONObject().apply {
                put("count", salesReport.refunds.count)
                put("amount", salesReport.refunds.amount)
                put("tax", salesReport.refunds.tax)
                put("total", salesReport.refunds.total)
            })
            data.put("channelSales", JSONObject().apply {
                put("count", salesReport.channelSales.count)
                put("total", salesReport.channelSales.total)
                put("data", salesReport.channelSales.data)
            })
            data.put("employeeSales", JSONObject().apply {
                put("count", salesReport.employeeSales.count)
                put("total", salesReport.employeeSales.total)
                put("data", salesReport.employeeSales.data)
            })
            // Credit sales report only a customer count and per-customer data, with no overall
            // total.
            data.put("creditSales", JSONObject().apply {
                put("count", salesReport.creditSales.count)
                put("data", salesReport.creditSales.data)
            })

            return convertAnyToString(data)
        }


// The companion object holds the sync-details lookup, which reads counts and the latest
// update time for a collection, and the archive starter.
// Members used here but declared elsewhere in the class:
//   fun convertAnyToString(data: Any?): String

        /**
         * Returns a JSON string with "total", "synced" and "lastSyncedDate" for one collection,
         * limited to the given merchant and device. For example, 5 orders of which 3 have
         * is_synced true gives total 5, synced 3, and the latest updated_at among those 3.
         */
        fun getSyncDetails(
            collection: String,
            merchant_id: Long,
            device_id: Long,
            sync_column_name: String,
            sync_column_operator: String,
            sync_column_value: String
        ): String {
            // Both counts stay 0 when the name matches no branch. The output is then
            // {"total":0,"synced":0} with no date key.
            var syncTotal: Int = 0
            var syncedCount: Int = 0
            // Stays null (key left out of the JSON) for unknown collections and for empty
            // collections of the single-query kind
            var lastSyncedDate: Any? = null
            val realm = Realm.getDefaultInstance()
            // Brings this instance up to date with writes made on other threads since it last
            // advanced. Without it, the counts could come from an older snapshot.
            realm.refresh()
            // The branches follow two patterns. Single-query branches count every matching record
            // as synced, and leave lastSyncedDate null when nothing matches. Two-query branches
            // count all records as the total and a filtered subset as synced, and they set
            // JSONObject.NULL when that subset is empty.
            when (collection) {
                "ItemVariationGroup" -> {
                    // The descending updated_at sort puts the most recently updated record first,
                    // and that record supplies the date.
                    val itemVariationGroup = realm.where(ItemVariationGroup::class.java)
                        .equalTo("device_id", device_id)
                        .equalTo("merchant_id", merchant_id)
                        .sort("updated_at", Sort.DESCENDING).findAll()
                    syncTotal = itemVariationGroup.size
                    // Total and synced are the same count here. An empty result leaves synced at 0
                    // and lastSyncedDate null.
                    if (itemVariationGroup.isNotEmpty()) {
                        syncedCount = itemVariationGroup.size
                        lastSyncedDate = itemVariationGroup.first()!!.updated_at
                    }
                }
                "CustomerGroup" -> {
                    syncTotal = realm.where(CustomerGroup::class.java)
                        .equalTo("device_id", device_id)
                        .equalTo("merchant_id", merchant_id).findAll().size
                    // This query adds no condition beyond the total's filter, so synced always
                    // equals total in this branch.
                    val data = realm.where(CustomerGroup::class.java)
                        .equalTo("device_id", device_id)
                        .equalTo("merchant_id", merchant_id)
                        .sort("updated_at", Sort.DESCENDING).findAll()
                    syncedCount = data.size
                    lastSyncedDate = if (data.isNotEmpty()) {
                        data[0]!!.updated_at
                    } else {
                        // Keeps the key in the output as a JSON null, unlike the single-query
                        // branches.
                        JSONObject.NULL
                    }
                }
                "ItemVariation" -> {
                    syncTotal = realm.where(ItemVariation::class.java).equalTo("device_id", device_id)
                        .equalTo("merchant_id", merchant_id).findAll().size
                    val data = realm.where(ItemVariation::class.java)
                        .equalTo("device_id", device_id)
                        .equalTo("merchant_id", merchant_id)
                        .sort("updated_at", Sort.DESCENDING).findAll()
                    syncedCount = data.size
                    lastSyncedDate = if (data.isNotEmpty()) {
                        data[0]!!.updated_at
                    } else {
                        JSONObject.NULL
                    }
                }
                "EmployeeShift" -> {
                    syncTotal = realm.where(EmployeeShift::class.java)
                        .equalTo("device_id", device_id)
                        .equalTo("merchant_id", merchant_id).findAll().size
                    // Only records with is_synced true count toward synced. The date comes from
                    // the newest of those, not from the newest record overall.
                    val data = realm.where(EmployeeShift::class.java)
                        .equalTo("device_id", device_id)
                        .equalTo("merchant_id", merchant_id)
                        .sort("updated_at", Sort.DESCENDING)
                        .equalTo("is_synced", true).findAll()
                    syncedCount = data.size
                    lastSyncedDate = if (data.isNotEmpty()) {
                        data[0]!!.updated_at
                    } else {
                        JSONObject.NULL
                    }
                }
                "OrderRefund" -> {
                    syncTotal = realm.where(OrderRefund::class.java)
                        .equalTo("device_id", device_id)
                        .equalTo("merchant_id", merchant_id).findAll().size
                    // The is_synced filter comes before the sort here, but the result matches the
                    // branches that filter after sorting.
                    val data = realm.where(OrderRefund::class.java)
                        .equalTo("device_id", device_id)
                        .equalTo("merchant_id", merchant_id)
                        .equalTo("is_synced", true)
                        .sort("updated_at", Sort.DESCENDING).findAll()
                    syncedCount = data.size
                    lastSyncedDate = if (data.isNotEmpty()) {
                        data[0]!!.updated_at
                    } else {
                        JSONObject.NULL
                    }
                }
                "CashDrawerShift" -> {
                    syncTotal = realm.where(CashDrawerShift::class.java)
                        .equalTo("device_id", device_id)
                        .equalTo("merchant_id", merchant_id).findAll().size
                    val data = realm.where(CashDrawerShift::class.java)
                        .equalTo("device_id", device_id)
                        .equalTo("merchant_id", merchant_id)
                        .sort("updated_at", Sort.DESCENDING)
                        .equalTo("is_synced", true).findAll()
                    syncedCount = data.size
                    lastSyncedDate = if (data.isNotEmpty()) {
                        data[0]!!.updated_at
                    } else {
                        JSONObject.NULL
                    }
                }
                "Tax" -> {
                    val taxes = realm.where(Tax::class.java)
                        .equalTo("device_id", device_id)
                        .equalTo("merchant_id", merchant_id)
                        .sort("updated_at", Sort.DESCENDING).findAll()
                    syncTotal = taxes.size
                    if (taxes.isNotEmpty()) {
                        syncedCount = taxes.size
                        lastSyncedDate = taxes.first()!!.updated_at
                    }
                }
                "Item" -> {
                    val items = realm.where(Item::class.java)
                        .equalTo("device_id", device_id)
                        .equalTo("merchant_id", merchant_id)
                        .sort("updated_at", Sort.DESCENDING).findAll()
                    syncTotal = items.size
                    if (items.isNotEmpty()) {
                        syncedCount = items.size
                        lastSyncedDate = items.first()!!.updated_at
                    }
                }
                "Floor" -> {
                    val floor = realm.where(Floor::class.java)
                        .equalTo("device_id", device_id)
                        .equalTo("merchant_id", merchant_id)
                        .sort("updated_at", Sort.DESCENDING).findAll()
                    syncTotal = floor.size
                    if (floor.isNotEmpty()) {
                        syncedCount = floor.size
                        lastSyncedDate = floor.first()!!.updated_at
                    }
                }
                "Order" -> {
                    syncTotal = realm.where(Order::class.java)
                        .equalTo("device_id", device_id)
                        .equalTo("merchant_id", merchant_id).findAll().size
                    // Unsynced orders still count toward total, so total minus synced is the
                    // number still pending on this device.
                    val data = realm.where(Order::class.java)
                        .equalTo("device_id", device_id)
                        .equalTo("merchant_id", merchant_id)
                        .equalTo("is_synced", true)
                        .sort("updated_at", Sort.DESCENDING).findAll()
                    syncedCount = data.size
                    lastSyncedDate = if (data.isNotEmpty()) {
                        data[0]!!.updated_at
                    } else {
                        JSONObject.NULL
                    }
                }
                "Table" -> {
                    val tables = realm.where(Table::class.java)
                        .equalTo("device_id", device_id)
                        .equalTo("merchant_id", merchant_id)
                        .sort("updated_at", Sort.DESCENDING).findAll()
                    syncTotal = tables.size
                    if (tables.isNotEmpty()) {
                        syncedCount = tables.size
                        lastSyncedDate = tables.first()!!.updated_at
                    }
                }
                "PriceCategory" -> {
                    val priceCategory = realm.where(PriceCategory::class.java)
                        .equalTo("device_id", device_id)
                        .equalTo("merchant_id", merchant_id)
                        .sort("updated_at", Sort.DESCENDING).findAll()
                    syncTotal = priceCategory.size
                    if (priceCategory.isNotEmpty()) {
                        syncedCount = priceCategory.size
                        lastSyncedDate = priceCategory.first()!!.updated_at
                    }
                }
                "Category" -> {
                    syncTotal = realm.where(Category::class.java).equalTo("device_id", device_id)
                        .equalTo("merchant_id", merchant_id).findAll().size
                    val data = realm.where(Category::class.java)
                        .equalTo("device_id", device_id)
                        .equalTo("merchant_id", merchant_id)
                        .sort("updated_at", Sort.DESCENDING).findAll()
                    syncedCount = data.size
                    lastSyncedDate = if (data.isNotEmpty()) {
                        data[0]!!.updated_at
                    } else {
                        JSONObject.NULL
                    }
                }
                "Discount" -> {
                    val discount = realm.where(Discount::class.java)
                        .equalTo("device_id", device_id)
                        .equalTo("merchant_id", merchant_id)
                        .sort("updated_at", Sort.DESCENDING).findAll()
                    syncTotal = discount.size
                    if (discount.isNotEmpty()) {
                        syncedCount = discount.size
                        lastSyncedDate = discount.first()!!.updated_at
                    }
                }
                "Customer" -> {
                    syncTotal = realm.where(Customer::class.java).equalTo("device_id", device_id)
                        .equalTo("merchant_id", merchant_id).findAll().size
                    // Only customers whose customer_id is set count as synced. The date is the
                    // latest updated_at among them.
                    val data = realm.where(Customer::class.java)
                        .equalTo("device_id", device_id)
                        .equalTo("merchant_id", merchant_id)
                        .sort("updated_at", Sort.DESCENDING).isNotNull("customer_id").findAll()
                    syncedCount = data.size
                    lastSyncedDate = if (data.isNotEmpty()) {
                        data[0]!!.updated_at
                    } else {
                        JSONObject.NULL
                    }
                }
                "CashDrawerShiftEvent" -> {
                    syncTotal = realm.where(CashDrawerShiftEvent::class.java)
                        .equalTo("device_id", device_id)
                        .equalTo("merchant_id", merchant_id).findAll().size
                    val data = realm.where(CashDrawerShiftEvent::class.java)
                        .equalTo("device_id", device_id)
                        .equalTo("merchant_id", merchant_id)
                        .sort("updated_at", Sort.DESCENDING)
                        .equalTo("is_synced", true).findAll()
                    syncedCount = data.size
                    lastSyncedDate = if (data.isNotEmpty()) {
                        data[0]!!.updated_at
                    } else {
                        JSONObject.NULL
                    }
                }
                "Employee" -> {
                    // The query is built once and run again by each find call below. findFirst on
                    // the descending sort yields the most recently updated employee.
                    val result = realm.where(Employee::class.java).equalTo("device_id", device_id)
                        .equalTo("merchant_id", merchant_id)
                        .sort("updated_at", Sort.DESCENDING)
                    syncTotal = result.findAll().size
                    // An empty result gives JSONObject.NULL, so the key stays present even though
                    // this branch uses a single filter.
                    lastSyncedDate = if (result.findFirst() != null) {
                        result.findFirst()!!.updated_at
                    } else {
                        JSONObject.NULL
                    }
                    // Every matching employee counts as synced, so synced equals total.
                    syncedCount = syncTotal
                }
                "Charge" -> {
                    val charge = realm.where(Charge::class.java).equalTo("device_id", device_id)
                        .equalTo("merchant_id", merchant_id)
                        .sort("updated_at", Sort.DESCENDING).findAll()
                    syncTotal = charge.size
                    if (charge.isNotEmpty()) {
                        syncedCount = charge.size
                        lastSyncedDate = charge.first()!!.updated_at
                    }
                }
                "Credit" -> {
                    syncTotal = realm.where(Credit::class.java).equalTo("device_id", device_id)
                        .equalTo("merchant_id", merchant_id).findAll().size
                    val data = realm.where(Credit::class.java)
                        .equalTo("device_id", device_id)
                        .equalTo("merchant_id", merchant_id)
                        .equalTo("is_synced", true)
                        .sort("updated_at", Sort.DESCENDING).findAll()
                    syncedCount = data.size
                    lastSyncedDate = if (data.isNotEmpty()) {
                        data[0]!!.updated_at
                    } else {
                        JSONObject.NULL
                    }
                }
                "Device" -> {
                    // Filters on device_id and merchant_id like every other branch, so at most the
                    // records for this device pair are counted.
                    val devices = realm.where(Device::class.java)
                        .equalTo("device_id", device_id)
                        .equalTo("merchant_id", merchant_id)
                        .sort("updated_at", Sort.DESCENDING).findAll()
                    syncTotal = devices.size
                    if (devices.isNotEmpty()) {
                        syncedCount = devices.size
                        lastSyncedDate = devices.first()!!.updated_at
                    }
                }
                "PaymentMethod" -> {
                    val paymentMethod = realm.where(PaymentMethod::class.java)
                        .equalTo("device_id", device_id)
                        .equalTo("merchant_id", merchant_id)
                        .sort("updated_at", Sort.DESCENDING).findAll()
                    syncTotal = paymentMethod.size
                    if (paymentMethod.isNotEmpty()) {
                        syncedCount = paymentMethod.size
                        lastSyncedDate = paymentMethod.first()!!.updated_at
                    }
                }
                else -> {
                }
            }
            // Keys are always "total" and "synced". "lastSyncedDate" is added only when the branch
            // set a non-null value.
            val real = JSONObject()
            real.put("total", syncTotal)
            real.put("synced", syncedCount)
            // With a Kotlin null, put removes the key, while JSONObject.NULL keeps it with a JSON
            // null value. Callers must therefore handle both a missing key and a null one.
            real.put("lastSyncedDate", lastSyncedDate)
            // Hands the object to convertAnyToString, so the caller receives a string rather than
            // a JSONObject.
            return convertAnyToString(real)
        }

        /**
         * Runs ArchiveOldRecords on a new thread and returns at once without waiting for it to
         * finish. Each call starts another thread, and nothing here stops two runs from
         * overlapping.
         */
        public fun archive() {
            val t = Thread { ArchiveOldRecords.run() }
            t.start()
        }


        
        /**
         * Rebuilds sync-queue rows for every unsynced record of each model type, writing one Sync
         * row per record, keyed by that record's id. Everything runs in one try block, so the
         * first exception skips all remaining records and all later model types, while rows
         * already written stay committed.
         */
        fun repairSyncQueue () {
            // Read once here and reused for every credit and order. When it is null, currency_code
            // falls back to an empty string.
            val data = getLocalStorage("merchant")
            val realm = Realm.getDefaultInstance ()
            // Brings this Realm instance up to the latest version so the queries below see writes
            // committed on other threads.
            realm.refresh()
            try {
                //Employee Shift Object Creation and Insertion to Sync
                realm.where(EmployeeShift::class.java).isNotNull("clock_out").equalTo("is_synced", false).findAll().forEach { shift ->
                    val employeeShiftJson = JSONObject()
                    employeeShiftJson.put("model_id", shift.id)
                    employeeShiftJson.put("employee_id", shift.employee_id)
                    employeeShiftJson.put("location_id", shift.location_id)
                    employeeShiftJson.put("device_id", shift.device_id)
                    employeeShiftJson.put("shift_code", shift.shift_code)
                    employeeShiftJson.put("clockin_time", shift.clock_in)
                    employeeShiftJson.put("clockout_time", shift.clock_out ?: JSONObject.NULL)
                    val newSync = Sync().apply {
                        // The Sync id equals the model id, so rerunning the repair overwrites the
                        // same row through copyToRealmOrUpdate instead of adding a duplicate.
                        id = shift.id
                        model_id = shift.id
                        model_name = "employee-shift"
                        payload = employeeShiftJson.toString()
                    }
                    // Each row commits in its own transaction, so rows written before a later
                    // failure are kept.
                    realm.executeTransaction { it.copyToRealmOrUpdate(newSync) }
                }
                // Only closed drawer shifts match, which means the status below always comes out
                // "closed" for these rows.
                realm.where(CashDrawerShift::class.java).isNotNull("closed_at").equalTo("is_synced", false).findAll().forEach { shift ->
                    val employeeShiftRecord =
                        getEmployeeShifts(shift.device_id, JSONObject().put("id", shift.employee_shift_id).toString())
                    val cashShiftObj = JSONObject()
                    val employeeShift = if (employeeShiftRecord !== null) {
                        val employeeShifts = JSONArray(employeeShiftRecord)
                        if (employeeShifts.length() > 0) {
                            employeeShifts.getJSONObject(0)
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                    cashShiftObj.put("model_id", shift.id)
                    cashShiftObj.put("device_id", shift.device_id)
                    cashShiftObj.put("cash_drawer_shift_id", shift.cash_drawer_shift_id)
                    cashShiftObj.put("shift_code", shift.shift_code)
                    cashShiftObj.put("cash_drawer_status", if (shift.closed_at !== null) "closed" else "open")
                    // Sent as JSON null when the employee shift is missing or not found.
                    cashShiftObj.put("employee_shift_code", employeeShift?.getString("shift_code") ?: JSONObject.NULL)
                    cashShiftObj.put("opened_at", shift.opened_at)
                    cashShiftObj.put("closed_at", shift.closed_at ?: JSONObject.NULL)
                    cashShiftObj.put("opening_employee_id", shift.employee_id)
                    cashShiftObj.put("closing_employee_id", shift.employee_id)
                    cashShiftObj.put("starting_cash_money", shift.starting_cash_amount)
                    cashShiftObj.put("closed_cash_money", shift.closed_cash_amount ?: JSONObject.NULL)
                    cashShiftObj.put("description", shift.description)
                    val newSync = Sync().apply {
                        id = shift.id
                        model_id = shift.id
                        model_name = "cash-drawer-shift"
                        payload = cashShiftObj.toString()
                    }
                    realm.executeTransaction { it.copyToRealmOrUpdate(newSync) }
                }
                realm.where(CashDrawerShiftEvent::class.java).equalTo("is_synced", false).findAll().forEach { shift ->
                    val employeeShiftRecord =
                        getEmployeeShifts(shift.device_id, JSONObject().put("id", shift.employee_shift_id).toString())
                    val employeeShift = if (employeeShiftRecord !== null) {
                        val employeeShifts = JSONArray(employeeShiftRecord)
                        if (employeeShifts.length() > 0) {
                            employeeShifts.getJSONObject(0)
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                    val shiftEventObj = JSONObject()
                    shiftEventObj.put("model_id", shift.id)
                    shiftEventObj.put("cash_drawer_shift_id", shift.cash_drawer_shift_id)
                    shiftEventObj.put("employee_id", shift.employee_id)
                    // The code joins device id, location id and event id with no separator. For
                    // example, device "D1", location "7" and id "42" give "D1742". It is JSON null
                    // when no employee shift is found.
                    shiftEventObj.put("shift_event_code", if(employeeShift !== null) "${shift.device_id}${employeeShift.getString("location_id")}${shift.id}" else JSONObject.NULL)
                    shiftEventObj.put("employee_shift_code", employeeShift?.getString("shift_code") ?: JSONObject.NULL)
                    shiftEventObj.put("event_money", shift.amount)
                    shiftEventObj.put("description", shift.description)
                    shiftEventObj.put("event_type", shift.type)
                    shiftEventObj.put("cash_via",shift.cash_via)
                    val newSync = Sync().apply {
                        id = shift.id
                        model_id = shift.id
                        model_name = "cash-drawer-shift-event"
                        payload = shiftEventObj.toString()
                    }
                    realm.executeTransaction { it.copyToRealmOrUpdate(newSync) }
                }
                realm.where(Credit::class.java).equalTo("is_synced", false).findAll().forEach { credit ->
                    val creditObj = JSONObject()
                    creditObj.put("model_id", credit.id)
                    creditObj.put("customer_id", credit.customer_id)
                    creditObj.put("merchant_customer_id", credit.customer_id)
                    creditObj.put("credit_code", credit.credit_code)
                    creditObj.put("amount", credit.amount)
                    creditObj.put("payment_method", credit.payment_method)
                    creditObj.put("type",credit.type)
                    creditObj.put("notes", credit.notes)
                    // getString throws if the stored merchant has no currencyCode. The catch then
                    // stops the whole repair.
                    creditObj.put("currency_code", if (data !== null) JSONObject(data).getString("currencyCode") else "")
                    val newSync = Sync().apply {
                        id = credit.id
                        model_id = credit.id
                        model_name = "customer-credit"
                        payload = creditObj.toString()
                    }
                    realm.executeTransaction { it.copyToRealmOrUpdate(newSync) }
                }
                // Only completed orders are queued. Open or other statuses stay out of the queue
                // until they complete.
                realm.where(Order::class.java).equalTo("is_synced", false).equalTo("status", "completed").findAll().forEach { order ->
                    val merchant = if (data !== null) JSONObject(data) else null
                    val employeeShiftRecord =
                        getEmployeeShifts(order.device_id, JSONObject().put("id", order.employee_shift_id).toString())
                    val employeeShift = if (employeeShiftRecord !== null) {
                        val employeeShifts = JSONArray(employeeShiftRecord)
                        if (employeeShifts.length() > 0) {
                            employeeShifts.getJSONObject(0)
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                    val orderObj = JSONObject ()
                    orderObj.put("model_id", order.id)
                    orderObj.put("device_id", order.device_id)
                    orderObj.put("location_id", order.location_id)
                    orderObj.put("employee_id", order.employee_id)
                    // The server payload wraps the single order in an "orders" array.
                    val ordersArray = JSONArray ()
                    val orderJson = JSONObject ()
                    orderJson.put("id", order.id)
                    orderJson.put("device_id", order.device_id)
                    orderJson.put("location_id", order.location_id)
                    orderJson.put("employee_id", order.employee_id)
                    orderJson.put("employee_shift_id", order.employee_shift_id)
                    orderJson.put("payment_method_id", order.payment_method_id ?: JSONObject.NULL)
                    orderJson.put("created_by", order.created_by ?: JSONObject.NULL)
                    orderJson.put("employee_shift_code", employeeShift?.getString("shift_code") ?: JSONObject.NULL)
                    val tablesArray = JSONArray ()
                    for (table in order.tables) {
                        tablesArray.put(table.id)
                    }
                    orderJson.put("tables", tablesArray)
                    orderJson.put("merchant_price_category_id", order.price_category_id ?: JSONObject.NULL)
                    orderJson.put("status", order.status)
                    orderJson.put("receipt_code", order.receipt_code)

                    orderJson.put("sub_total", order.sub_total)
                    orderJson.put("inclusive_tax", order.inclusive_tax)
                    orderJson.put("additive_tax", order.additive_tax)
                    orderJson.put("total_tax", order.total_tax)
                    // These fields hold serialized JSON. A malformed value throws JSONException
                    // and aborts the remaining repair.
                    orderJson.put("taxes", JSONArray(order.taxes))
                    orderJson.put("total_price", order.total_price)
                    orderJson.put("total_discount", order.total_discount)
                    orderJson.put("total_discounted_amount", order.total_discounted_amount)
                    orderJson.put("total_discounted_tax", order.total_discounted_tax)

                    orderJson.put("discounts", JSONArray(order.discounts))
                    val paymentMethodsJSON = JSONArray()
                    order.payment_methods.forEach { paymentMethod ->
                        val methodObject = JSONObject()
                        methodObject.put("payment_method_id", paymentMethod.payment_method_id)
                        methodObject.put("employee_shift_id", paymentMethod.employee_shift_id)
                        methodObject.put("order_id", paymentMethod.order_id)
                        methodObject.put("slug", paymentMethod.slug)
                        methodObject.put("name", paymentMethod.name)
                        methodObject.put("amount", paymentMethod.amount)
                        paymentMethodsJSON.put(methodObject)
                    }
                    orderJson.put("payment_methods", paymentMethodsJSON)
                    orderJson.put("card_details", JSONObject(order.card_details))
                    orderJson.put("payment_note", order.payment_note)
                    orderJson.put("amount_balance_returned", order.amount_balance_returned)
                    orderJson.put("total_amount", order.total_amount)
                    // A missing tip is sent as 0.00 rather than null.
                    orderJson.put("tip", order.tip ?: 0.00)
                    orderJson.put("round_off_amount", order.round_off_amount)
                    orderJson.put("custom_attributes", JSONObject(order.custom_attributes))
                    //Order Items array
                    val orderItemsArray = JSONArray ()
                    for (item in order.items) {
                        val orderItem = JSONObject ()
                        orderItem.put("item_id", item.item_id)
                        orderItem.put("category_id", item.category_id)
                        orderItem.put("item_variation_id", item.variation_id)
                        orderItem.put("item_inventory_id", item.inventory_id)
                        orderItem.put("batch_id",item.batch_id ?: JSONObject.NULL)
                        orderItem.put("item_code", item.item_code)
                        orderItem.put("item_name", item.item_name)
                        orderItem.put("item_variation_name", item.variation_name)
                        orderItem.put("alternate_name", item.alternate_name)
                        orderItem.put("itemization_type", item.itemization_type)
                        orderItem.put("unit_measure_type", item.unit_measure_type)
                        orderItem.put("mrp", item.mrp ?: JSONObject.NULL)
                        orderItem.put("single_quantity_amount",item.price)
                        orderItem.put("quantity", item.quantity)
                        orderItem.put("groups", if(item.groups!== null) JSONArray(item.groups) else JSONArray())
                        orderItem.put("notes",item.notes)

                        orderItem.put("sub_total", item.sub_total)
                        // Line total is subtotal plus tax minus discount. For example, 100 + 18 -
                        // 10 = 108.
                        orderItem.put("total", (item.sub_total + item.tax) - item.discount)
                        orderItem.put("gross_sales", item.sub_total)
                        // Net sales subtracts discounted_amount, not discount. For example, 100 -
                        // 10 = 90.
                        orderItem.put("net_sales", item.sub_total - item.discounted_amount)
                        orderItem.put("tax", item.tax)
                        orderItem.put("tax_type", item.tax_type)
                        orderItem.put("tax_details",  JSONArray(item.taxes))
                        orderItem.put("discount", item.discount)
                        orderItem.put("discounted_amount", item.discounted_amount)
                        orderItem.put("discounted_tax", item.discounted_tax)
                        orderItem.put("discount_details", JSONArray(item.discounts))

                        orderItemsArray.put(orderItem)
                    }
                    orderJson.put("items", orderItemsArray)
                    //Order Customers Array
                    val customer = if (order.customer_id !== null) getCustomers(order.device_id, JSONObject().put("id", order.customer_id).toString()) else null
                    val customerObj = if (customer !== null) {
                        val jsonCustomer = JSONObject(customer)
                        val jsonCustomerData = jsonCustomer.getJSONArray("data")
                        if (jsonCustomerData.length() > 0) {
                            jsonCustomerData.getJSONObject(0)
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                    // This stays an empty array when the order has no customer or the lookup finds
                    // nothing.
                    val customersArray = JSONArray ()
                    if(customerObj !== null) {
                        val customerJsonObj  = JSONObject()
                        customerJsonObj.put("first_name", customerObj.getString("first_name"))
                        // A null last name is sent as an empty string.
                        customerJsonObj.put("last_name", if (!customerObj.isNull("last_name")) customerObj.getString("last_name") else "")
                        customerJsonObj.put("customer_code", customerObj.get("code"))
                        customerJsonObj.put("email", customerObj.get("email"))
                        customerJsonObj.put("phone", customerObj.get("phone"))
                        // The customer entry carries the order total as amount and the receipt
                        // code as credit_code.
                        customerJsonObj.put("amount", order.total_price)
                        customerJsonObj.put("credit_code", order.receipt_code)
                        customerJsonObj.put("credit_limit", customerObj.get("credit"))
                        customerJsonObj.put("currency_code", if (merchant !== null) merchant.getString("currencyCode") else "")
                        // calling_code is read only when businessPhone is a JSON object. Any other
                        // shape, or a missing key, gives an empty string.
                        customerJsonObj.put("calling_code", if (merchant !== null && merchant.has("businessPhone") && merchant.get("businessPhone") is JSONObject) merchant.getJSONObject("businessPhone").getString("calling_code") else "")
                        customerJsonObj.put("address", customerObj.get("address"))
                        customerJsonObj.put("custom_attributes", customerObj.get("custom_attributes"))
                        customersArray.put(customerJsonObj)
                    }
                    orderJson.put("customers", customersArray)
                    //KOT Items Array
                    val kotItemsArray = JSONArray ()
                    for (item in order.kot_items) {
                        val kot_item = JSONObject ()
                        kot_item.put("id", item.id)
                        kot_item.put("kot_id", item.kot_id)
                        kot_item.put("kot_device_id", item.kot_device_id ?: JSONObject.NULL)
                        kot_item.put("employee_shift_id",item.employee_shift_id)
                        kot_item.put("order_id", item.order_id)
                        kot_item.put("item_variation_id", item.item_variation_id)
                        kot_item.put("item_code", item.item_code)
                        kot_item.put("item_variation_name", item.item_variation_name)
                        kot_item.put("item_variation_alternate_name", item.item_variation_alternate_name ?: JSONObject.NULL)
                        kot_item.put("unit_measure_type", item.unit_measure_type)
                        kot_item.put("quantity", item.quantity)
                        kot_item.put("modifiers", if(item.modifiers !== null ) JSONArray(item.modifiers) else JSONArray())
                        kot_item.put("status", item.status)
                        kot_item.put("status_history", JSONArray(item.status_history))
                        kot_item.put("created_at", item.created_at)
                        kot_item.put("updated_at", item.updated_at)

                        kotItemsArray.put(kot_item)
                    }
                    orderJson.put("kot_items", kotItemsArray)
                    // created_at goes out in the same UTC pattern the order was stored from.
                    orderJson.put("created_at", dateFormat.format(order.created_at))
                    ordersArray.put(orderJson)
                    orderObj.put("orders", ordersArray)
                    val newSync = Sync().apply {
                        id = order.id
                        model_id = order.id
                        model_name = "order"
                        payload = orderObj.toString()
                    }
                    realm.executeTransaction { it.copyToRealmOrUpdate(newSync) }

                }
                realm.where(OrderRefund::class.java).equalTo("is_synced",false).findAll()
                    .forEach { refund ->
                        val payloadArray = JSONArray()
                        // A refund with null items throws here. The catch then stops the remaining
                        // refunds.
                        for (refundItem in refund.items!!) {
                            val refundItemObj = JSONObject()
                            refundItemObj.put("item_code",refundItem.item_code)
                            refundItemObj.put("refunded_qty",refundItem.refunded_qty)
                            refundItemObj.put("refunded_amount",refundItem.refunded_amount)
                            refundItemObj.put("refunded_tax",refundItem.refunded_tax)
                            refundItemObj.put("refunded_taxes",JSONArray(refundItem.refunded_taxes))
                            payloadArray.put(refundItemObj)
                        }
                        val refundObj = JSONObject()
                        refundObj.put("model_id",refund.id)
                        refundObj.put("order_id",refund.order_id)
                        refundObj.put("items",payloadArray)
                        refundObj.put("refunded_amount",refund.amount)
                        refundObj.put("refunded_tax",refund.tax)
                        refundObj.put("type",refund.type)
                        refundObj.put("reason",refund.reason)
                        refundObj.put("created_at",refund.created_at)
                        val newSync = Sync().apply {
                            id = refund.id
                            model_id = refund.id
                            model_name = "order-refund"
                            payload = refundObj.toString()
                        }
                        realm.executeTransaction { it.copyToRealmOrUpdate(newSync) }
                    }
            } catch (error: Exception) {
                // Errors are logged and swallowed. The caller learns only through the callback in
                // finally, which carries no success flag.
                error.printStackTrace()
            } finally {
                // The callback is notified whether or not the repair succeeded
                callback?.inserted("syncQueueRepaired")
            }
        }

// Companion helpers that read weighing scale settings, report the default network interface
// and build JSON lists of item variation groups and kitchen order items from the local Realm store.
        /**
         * Uses the USB serial link when the stored selectedWeighingScale is "USB". Any other
         * value, including none, goes to Bluetooth.
         */
        fun getWeight(mContext: WebViewActivity, weighingScale: SerialSocket){
            val realm = Realm.getDefaultInstance()
            val selectedWeighingScale = realm.where(LocalStorage::class.java).equalTo("key", "selectedWeighingScale").findFirst()?.value
            val weighingScaleFromDb = realm.where(LocalStorage::class.java).equalTo("key", "weighingScale").findFirst()?.value

            var weighingScaleJSONData: JSONObject ?= null
            val connectionParameter: SerialOptions = SerialOptions()
            // The baud rate is taken from the stored weighingScale JSON only if that JSON parses.
            // Otherwise SerialOptions keeps its own default.
            if (weighingScaleFromDb !=null && SupportUtils.isJSONObjectValid(weighingScaleFromDb)){
                weighingScaleJSONData = JSONObject(weighingScaleFromDb)
            }
            if(weighingScaleJSONData !=null && weighingScaleJSONData.has("baudRate"))
                // The baudRate value is read as text and converted with toInt, so a non-numeric
                // value throws here.
                connectionParameter.baudRate = weighingScaleJSONData.opt("baudRate").toString().toInt()
            if(selectedWeighingScale == "USB"){
                weighingScale.getWeight(mContext,connectionParameter, WeightListener(mContext))
            }else{
                try {
                    val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
                    if(bluetoothAdapter.isEnabled) {
                        val selectedWeighingDeviceName = realm.where(LocalStorage::class.java).equalTo("key", "selectedBluetoothWeighingDevice").findFirst()?.value
                        // Every bonded device whose name equals the stored device name gets a
                        // WeightRunnable. With duplicate names, each match gets its own thread.
                        for (bt in bluetoothAdapter.bondedDevices) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                                if (bt.name == selectedWeighingDeviceName) {
                                    Thread(WeightRunnable(bt, mContext)).start()
                                }
                            }
                        }
                    }else{
                        Toast.makeText(mContext, "Please switch on bluetooth", Toast.LENGTH_SHORT).show()
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    Toast.makeText(mContext, "Error occurred while connecting via bluetooth. Please try again.", Toast.LENGTH_SHORT).show()
                }
            }
        }

        /**
         * Returns a JSON string with "ip4" and "mac" keys for the caller to parse.
         */
        fun getDefaultNetworkInterface(mContext: WebViewActivity): String {
            val data = JSONObject()

            data.put("ip4", SupportUtils.getDeviceIPAddress(mContext))

            val macAddress = SupportUtils.getMacAddress()
            data.put("mac",macAddress)
            return convertAnyToString(data)
        }
        fun getItemVariationGroups(device_id: Long, location_id: Long, filters: String): org.json.JSONArray {
            val realm = Realm.getDefaultInstance()
            // refresh makes the query see writes committed since this Realm instance last updated.
            realm.refresh()

            val data = generateFilter(filters)
            val itemVariationGroups = realm.where(ItemVariationGroup::class.java)
                .equalTo("device_id", device_id)
                .equalTo("location_id", location_id)
                .sort("id")

            // RealmQuery filters change the query in place, so these conditional calls add to the
            // base query without reassignment.
            if (data.has("id")) {
                itemVariationGroups.equalTo("id", convertAnyToLong(data.get("id")))
            }
            if (data.has("merchant_id")) {
                // merchant_id may be a single number or an array. An array such as [3, 7] becomes
                // (merchant_id == 3 OR merchant_id == 7).
                if(data.get("merchant_id") is Number) {
                    itemVariationGroups.equalTo("merchant_id", data.getLong("merchant_id"))
                }else if (data.get("merchant_id") is JSONArray){
                    val merchantIds = JSONArray(data.get("merchant_id").toString())
                    itemVariationGroups.beginGroup()
                    for (pos in 0 until merchantIds.length()) {
                        itemVariationGroups.equalTo("merchant_id", merchantIds.get(pos).toString()!!.toLong())
                        // or() goes only between terms, never after the last, so the group closes
                        // on an equality.
                        if(pos !=merchantIds.length() -1)
                            itemVariationGroups.or()

                    }
                    itemVariationGroups.endGroup()
                }
            }
            if (data.has("variation_id")) {
                itemVariationGroups.equalTo("variation_id", convertAnyToLong(data.get("variation_id")))
            }
            if (data.has("type")) {
                itemVariationGroups.equalTo("type", data.getString("type"))
            }

            val itemVariationGroupsJSONArray = JSONArray()
            itemVariationGroups.findAll()?.forEach { itemVariationGroup ->
                val itemVariationGroupJson = JSONObject()
                itemVariationGroupJson.put("id", itemVariationGroup.id.toLong())
                itemVariationGroupJson.put("name", itemVariationGroup.name)
                itemVariationGroupJson.put("type", itemVariationGroup.type)

                val itemVariationsJSONArray = JSONArray()
                val filteredITemVariations = RealmList<ItemVariation>()
                // Inactive variations are left out of each group's "variations" list.
                filteredITemVariations.addAll(itemVariationGroup.variations!!.where().equalTo("is_active", true).findAll())
                filteredITemVariations?.forEach { itemVariation ->
                    val itemJSONObject = realm!!.where(Item::class.java).equalTo("id", itemVariation?.item_id).findFirst()
                    val itemVariationJson = JSONObject()
                    itemVariationJson.put("id", itemVariation.id.toLong())
                    itemVariationJson.put("item_id", itemVariation.item_id.toLong())
                    itemVariationJson.put("inventory_id", itemVariation.inventory_id.toLong())
                    itemVariationJson.put("location_id", itemVariation.location_id.toLong())
                    itemVariationJson.put("kot_device_id", itemVariation.kot_device_id ?: JSONObject.NULL)

                    val item = JSONObject()
                    item.put("category_id", itemJSONObject!!.category_id)
                    item.put("name", itemJSONObject!!.name)
                    item.put("id", itemJSONObject!!.id)
                    itemVariationJson.put("item", item)

                    itemVariationJson.put("name", itemVariation.name)
                    itemVariationJson.put("sku", itemVariation.sku)
                    itemVariationJson.put("type", itemVariation.type)
                    itemVariationJson.put("barcode", itemVariation.barcode)
                    itemVariationJson.put("alternate_code", itemVariation.alternate_code)
                    itemVariationJson.put("unit_measure_type", itemVariation.unit_measure_type)
                    // An empty custom_attributes string becomes {}. Any other value must be a
                    // valid JSON object or the constructor throws.
                    itemVariationJson.put("custom_attributes", if (itemVariation.custom_attributes!!.isNotEmpty()) JSONObject(itemVariation.custom_attributes) else JSONObject())

                    itemVariationJson.put("pricing_type", itemVariation.pricing_type)
                    // original_price and price both carry the stored variation price here.
                    itemVariationJson.put("original_price", itemVariation.price)
                    itemVariationJson.put("price", itemVariation.price)
                    itemVariationJson.put("stock", itemVariation.stock)

                    val itemVariationTaxArray = JSONArray()
                    itemVariation.tax!!.forEach { tax ->
                        val itemVariationTax = JSONObject()
                        itemVariationTax.put("id",tax.id!!.toLong())
                        itemVariationTax.put("tax_type_id",tax.tax_type_id!!.toLong())
                        itemVariationTax.put("name", tax.name)
                        itemVariationTax.put("rate", tax.rate)
                        itemVariationTax.put("inclusion_type", tax.inclusion_type)
                        itemVariationTaxArray.put(itemVariationTax)
                    }
                    itemVariationJson.put("tax", itemVariationTaxArray)

                    val itemVariationPriceCategoryArray = JSONArray()
                    itemVariation.price_category!!.forEach { priceCategory ->
                        val itemVariationPC = JSONObject()
                        itemVariationPC.put("id",priceCategory.id!!.toLong())
                        itemVariationPC.put("category_id",priceCategory.category_id!!.toLong())
                        itemVariationPC.put("type",priceCategory.type)
                        itemVariationPC.put("name",priceCategory.name)
                        itemVariationPC.put("price_type",priceCategory.price_type)
                        itemVariationPC.put("price_value", priceCategory.price_value)

                        val itemVariationPCTaxArray = JSONArray()
                        priceCategory.tax!!.forEach { tax ->
                            val itemVariationPCTax = JSONObject()
                            itemVariationPCTax.put("id",tax.id!!.toLong())
                            itemVariationPCTax.put("tax_type_id",tax.tax_type_id!!.toLong())
                            itemVariationPCTax.put("name", tax.name)
                            itemVariationPCTax.put("rate", tax.rate)
                            itemVariationPCTax.put("inclusion_type", tax.inclusion_type)
                            itemVariationPCTaxArray.put(itemVariationPCTax)
                        }
                        itemVariationPC.put("tax", itemVariationPCTaxArray)
                        itemVariationPC.put("updated_at", priceCategory.updated_at)
                        itemVariationPC.put("is_active", priceCategory.is_active)

                        itemVariationPriceCategoryArray.put(itemVariationPC)
                    }
                    itemVariationJson.put("price_category", itemVariationPriceCategoryArray)

                    itemVariationJson.put("food_type", itemVariation.food_type)
                    itemVariationsJSONArray.put(itemVariationJson)
                }
                itemVariationGroupJson.put("variations", itemVariationsJSONArray)
                itemVariationGroupJson.put("custom_attributes", if (itemVariationGroup.custom_attributes!!.isNotEmpty()) JSONObject(itemVariationGroup.custom_attributes) else JSONObject())
                itemVariationGroupJson.put("is_multi_choice", itemVariationGroup.is_multi_choice)
                itemVariationGroupJson.put("is_required", itemVariationGroup.is_required)
                itemVariationGroupJson.put("is_active", itemVariationGroup.is_active)
                itemVariationGroupJson.put("updated_at",itemVariationGroup.updated_at)

                itemVariationGroupsJSONArray.put(itemVariationGroupJson)
            }
            return itemVariationGroupsJSONArray
        }

        @JvmStatic
        fun getKOTItems(device_id: Long, kot_device_id: Long, employee_shift_id: Long, status: String, filters: JSONObject): org.json.JSONArray {
            val realm = Realm.getDefaultInstance()
            realm.refresh()

            val KOTOrdersData = realm.where(KOTItem::class.java).equalTo("employee_shift_id", employee_shift_id)
                .equalTo("status",status)
                .also {
                    // Only "cancelled" results are sorted, oldest update first. Other statuses
                    // keep Realm's default order.
                    when(status)
                    {
                        "cancelled" -> it.sort("updated_at")
                    }
                }


            // A kot_device_id of zero or below selects items with no kitchen device assigned, not
            // items for every device.
            if(kot_device_id>0){
                KOTOrdersData.equalTo("kot_device_id",kot_device_id)
            }else{
                KOTOrdersData.isNull("kot_device_id")
            }
            val ordersJSONArray = JSONArray()
            val ordersDataJSONObject: HashMap<Long?, JSONObject?> = HashMap()

            KOTOrdersData.findAll()?.forEach { ordersData ->
                var orderJSONObject: JSONObject? = null
                if(ordersDataJSONObject.containsKey(ordersData.order_id)){
                    orderJSONObject = ordersDataJSONObject.get(ordersData.order_id)
                }
                if(orderJSONObject == null){
                    val request = JSONObject()
                    request.put("id", ordersData.order_id)
                    // getOrders is asked for a single id, and the first element of its "data"
                    // array is used as the order. An empty array throws.
                    val ordersJSONObject = JSONObject(getOrders(device_id,request.toString()))
                    orderJSONObject = ordersJSONObject.getJSONArray("data").getJSONObject(0)
                }

                val isBlankModifiers = ordersData.modifiers.isNullOrEmpty()

                var modifierNames = ""

                // Modifier names are joined from each modifier's "variation_name". For example,
                // "Large" and "Extra" give " -  Large Extra". Modifiers without that key are
                // skipped.
                if(!isBlankModifiers) {
                    val modifiersList = org.json.JSONArray(ordersData.modifiers)
                    for (i in 0..modifiersList.length() - 1)
                    {
                        val selectedModifierData = modifiersList.getJSONObject(i)
                        if(selectedModifierData.has("variation_name")){
                            val food_type = selectedModifierData.getString("variation_name")
                            modifierNames += food_type + " "
                        }
                    }
                    if(modifierNames.isNotEmpty())
                    {
                        // Drops the trailing space left by the join loop.
                        modifierNames = " -  " + modifierNames.substring(0,modifierNames.length-1)
                    }
                }

                val orderJSON = JSONObject()
                orderJSON.put("id",ordersData.id)
                orderJSON.put("order", orderJSONObject)
                orderJSON.put("item_variation_id", ordersData.item_variation_id)
                orderJSON.put("item_variation_name", ordersData.item_variation_name)
                orderJSON.put("item_variation_alternate_name", ordersData.item_variation_alternate_name?: JSONObject.NULL)
                orderJSON.put("unit_measure_type",ordersData.unit_measure_type)
                // Quantity is truncated to an Int, so 1.5 is sent as 1.
                orderJSON.put("quantity", ordersData.quantity!!.toInt())
                orderJSON.put("modifiers", if(ordersData.modifiers.isNullOrEmpty()) JSONArray() else JSONArray(ordersData.modifiers))
                orderJSON.put("modifier_names", modifierNames)
                orderJSON.put("notes", if (ordersData.notes.isNullOrEmpty()) "" else ordersData.notes)
                orderJSON.put("status", ordersData.status)
                // status_history must be a JSON array string. Null or malformed text throws and
                // aborts the whole list.
                orderJSON.put("status_history", JSONArray(ordersData.status_history))
                orderJSON.put("created_at",ordersData.created_at)
                orderJSON.put("updated_at",ordersData.updated_at)
                ordersJSONArray.put(orderJSON)
            }
            return ordersJSONArray
        }


// Companion helpers of GeneralFunction for Bluetooth and USB devices, updates,
// orientation, weight reading, charges, receipts and auto sync.
        @JvmStatic
        fun getBluetoothDevices(mContext: WebViewActivity): String {
            val deviceResponse = JSONArray()
            val usbManager: UsbManager? = mContext.getSystemService(Context.USB_SERVICE) as UsbManager?
            val usbPermission = "com.posbytz.universalprinter.USB_PERMISSION"
            val permissionIntent = PendingIntent.getBroadcast(
                mContext, 0, Intent(usbPermission),
                0
            )
            mContext.registerReceiver(
                UsbPermissionReceiver(usbPermission, usbManager, permissionIntent),
                IntentFilter(usbPermission)
            )
            // This throws if the USB service is unavailable.
            val deviceList = usbManager?.deviceList!!.values
            deviceList.forEach { device ->
                val deviceData = JSONObject()
                // USB and Bluetooth entries share one set of keys. For USB, the device name also
                // fills manufacturer, path and name.
                deviceData.accumulate("manufacturer", device.deviceName)
                deviceData.accumulate("serialNumber", device.serialNumber)
                deviceData.accumulate("locationId", device.deviceId)
                deviceData.accumulate("vendorId", device.vendorId)
                deviceData.accumulate("productId", device.productId)
                deviceData.accumulate("path", device.deviceName)
                deviceData.accumulate("name", device.deviceName)
                deviceData.accumulate("type", "usb")
                deviceResponse.put(deviceData)
            }

            val bluetoothManager = BluetoothAdapter.getDefaultAdapter()
            // With Bluetooth off, only USB devices are returned, and a toast is shown.
            if (!bluetoothManager.isEnabled) {
                // Here We are going to toast to make user enable bluetooth modem to proceed
                Toast.makeText(mContext, "Please switch on bluetooth.", Toast.LENGTH_SHORT).show()
            } else {
                bluetoothManager.bondedDevices.forEach { device ->
                    val deviceData = JSONObject()
                    deviceData.accumulate("manufacturer", device.name)
                    // A Bluetooth device has no serial, vendor or product id, so its address fills
                    // all three fields.
                    deviceData.accumulate("serialNumber", device.address)
                    deviceData.accumulate("locationId", device.type)
                    deviceData.accumulate("vendorId", device.address)
                    deviceData.accumulate("productId", device.address)
                    deviceData.accumulate("path", device.name)
                    deviceData.accumulate("name", device.name)
                    deviceData.accumulate("type", "bluetooth")
                    deviceResponse.put(deviceData)
                }
            }

            return deviceResponse.toString()
        }

        fun checkForUpdate(mContext: WebViewActivity) {
            val payload = JSONObject()
            payload.put("status", "checking")
            // The "checking" status is posted to the UI before the network check, so it shows even
            // while offline.
            mContext.runOnUiThread(
                EvaluateUpdateStatus(
                    mContext,
                    payload
                )
            )

            val isOnline = SupportUtils.isOnline(mContext)
            if (isOnline) Endpoint.checkApplicationUpdate(UpdateCheckCallback(mContext))
            else {
                mContext.runOnUiThread(ErrorUpdateStatusRunnable(mContext))
            }
        }

        fun downloadApp(mContext: WebViewActivity, url: String) {
            DownloadApp(mContext, ProgressCallback(mContext)).execute(url)
        }

        fun triggerUpdate(mContext: WebViewActivity) {
            // Runs 2000 ms later on the calling thread's looper, which must exist for Handler() to
            // be created.
            Handler().postDelayed(TriggerUpdateRunnable(mContext), 2000)
        }

        fun orientation(mContext: Activity, value: Boolean) {
            if (value) mContext.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            else mContext.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        fun checkOrientation(mContext: Activity, orientation: String?) {
            orientation(
                mContext,
                orientation != null && orientation == "landscape"
            )
        }

        fun weighingScaleConnected(context: Context): Boolean {
            val realm = Realm.getDefaultInstance()
            val selectedWeighingScale = realm.where(LocalStorage::class.java)
                .equalTo("key", "selectedWeighingScale").findFirst()
            val connectionType = selectedWeighingScale?.value
            // A Bluetooth scale counts as connected whenever it is the selected type. A USB scale
            // also needs a live device check. When nothing is selected, the result is false.
            if (connectionType == "Bluetooth" || (connectionType == "USB" && SerialSocket.deviceConnected(
                    context
                ))
            ) {
                return true
            }
            return false
        }

        fun getWeightFromDevice(
            mContext: WebViewActivity,
            path: String,
            options: String,
            serialSocket: SerialSocket
        ) {
            val realm = Realm.getDefaultInstance()
            var connectedUsb: UsbDevice? = null
            val baudRate = SerialOptions()

            var optionObject: JSONObject? = null
            if (SupportUtils.isJSONObjectValid(options))
                optionObject = JSONObject(options)

            if (optionObject != null && optionObject.has("baudRate"))
                // The value is parsed from its string form, so both 9600 and "9600" give 9600. A
                // fractional or non-numeric value throws.
                baudRate.baudRate = optionObject.opt("baudRate").toString().toInt()

            val manager = mContext.getSystemService(Context.USB_SERVICE) as UsbManager?
            val usbPermission = "com.posbytz.universalprinter.USB_PERMISSION"
            val permissionIntent = PendingIntent.getBroadcast(
                mContext, 0, Intent(usbPermission),
                0
            )
            mContext.registerReceiver(
                WeightUsbPermissionReceiver(usbPermission, manager, permissionIntent),
                IntentFilter(usbPermission)
            )

            // A USB device whose name equals path takes precedence. Bonded Bluetooth devices are
            // searched only when no USB device matches.
            for (device in manager?.deviceList!!.values) {
                if (device.deviceName == path) {
                    connectedUsb = device
                    break
                }
            }

            if (connectedUsb != null) {
                var buffer = ""
                serialSocket.getWeight(
                    mContext,
                    baudRate,
                    WeightSerialListener(buffer, mContext)
                )
            } else {
                // Any Bluetooth failure is reported as a toast rather than thrown to the caller.
                try {
                    val bluetoothManager = BluetoothAdapter.getDefaultAdapter()
                    if (bluetoothManager.isEnabled) {
                        val bondedDevices = bluetoothManager.bondedDevices
                        for (bluetoothDevice in bondedDevices) {
                            if (Build.VERSION.SDK_INT >= 18) {
                                // Bluetooth scales are matched by device name, so every bonded
                                // device with that name is used.
                                if (bluetoothDevice.name.equals(path))
                                    Thread(BluetoothWeightRunnable(bluetoothDevice, mContext)).start()
                            }
                        }
                    } else {
                        Toast.makeText(mContext, "Please switch on bluetooth", Toast.LENGTH_SHORT)
                            .show()
                    }

                } catch (ex: Exception) {
                    ex.printStackTrace()
                    Toast.makeText(
                        mContext,
                        "Error occurred while connecting via bluetooth. Please try again.",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }

        @JvmStatic
        fun getCharges(device_id: Long, filters: String?): String {
            val data = JSONArray()
            var response: JSONObject?
            val realm = Realm.getDefaultInstance()
            // Brings this Realm instance up to date, so writes committed on other threads since it
            // last updated are included.
            realm.refresh()
            // A null or blank filter string is parsed as an empty object, so every filter field
            // keeps its default.
            val options = if (filters.isNullOrBlank()) "{}" else filters
            val queryFilters: ItemVariationResponse =
                Gson().fromJson(options, ItemVariationResponse::class.java)

//        Filter variable Initialization
            var findLocalResults: RealmResults<Charge>?
            val query =
                realm.where(Charge::class.java).equalTo("device_id", device_id).equalTo("is_active", true)
            val offset: Int = queryFilters.offset

            var id = queryFilters.id
            when (id) {
                is Number -> {
                    // Gson reads an untyped JSON number as a Double, so an id of 7 arrives as 7.0.
                    // Rounding turns it back into the Long 7.
                    id = id.toString().toDouble().roundToLong()
                    query.equalTo("id", convertAnyToLong(id))
                }
                is List<*> -> {
                    // An empty id list adds no id filter at all, so every active charge for the
                    // device matches.
                    if (id.isNotEmpty()) {
                        val idList = id as List<Number>
                        val ids = Array<Long>(idList.size) { 0 }
                        for (i in idList.indices) ids[i] = idList[i].toLong()
                        query.`in`("id", ids)
                    }
                }
            }

            var category = queryFilters.category
            when (category) {
                is String -> {
                    category = category.toString()
                    query.equalTo("category", category)
                }
                is List<*> -> {
                    if (category.isNotEmpty()) {
                        // category holds the charge category's short name, so it is matched as text.
                        val categoryList = category as List<String>
                        val categories = Array<String>(categoryList.size) { "" }
                        for (i in categoryList.indices) categories[i] = categoryList[i]
                        query.`in`("category", categories)
                    }
                }
            }

            findLocalResults = query.findAll()
            val size = findLocalResults.size
            // Returns a page of at most 50 charges. For example, with 120 matches, offset 100
            // gives indices 100 to 120 (20 items), and offset 200 is clamped to an empty 120 to
            // 120 range.
            val subList = findLocalResults.subList(
                if (offset > size) size else offset,
                if (offset + 50 >= size) size else offset + 50
            )
            subList.forEach {
                response = JSONObject()
                response?.put("id", it.id)
                response?.put("name", it.name)
                response?.put("category", it.category)
                response?.put("type", it.type)
                response?.put("value", it.value)
                response?.put("applicable_on", it.applicable_on)
                // The conditions field must hold a JSON object string, otherwise this throws.
                // Locations is checked first and falls back to JSON null.
                response?.put("conditions", JSONObject(it.conditions))

                if (SupportUtils.isJSONObjectValid(it.locations)) {
                    response?.put("locations", JSONObject(it.locations))
                } else response?.put("locations", JSONObject.NULL)

                val taxResponse = JSONArray()
                it.tax.forEach { tax ->
                    val taxObj = JSONObject()
                    taxObj.put("id", tax.id)
                    taxObj.put("tax_type_id", tax.tax_type_id)
                    taxObj.put("name", tax.name)
                    taxObj.put("rate", tax.rate)
                    taxObj.put("inclusion_type", tax.inclusion_type)
                    taxResponse.put(taxObj)
                }
                response?.put("tax", taxResponse)
                data.put(response)
            }

            response = JSONObject()
            response?.put("data", data)
            // The total is the full match count before paging, so the caller can work out how many
            // pages there are.
            response?.put("total", size)
            response?.put("offset", offset)

            return convertAnyToString(response)
        }

        fun downloadReceipt(mContext: WebViewActivity, payload: String): String {
            if (ActivityCompat.checkSelfPermission(
                    mContext,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                val data = JSONObject(payload)
                // A missing or blank dataURL returns a failure status and writes nothing.
                if (data.has("dataURL") && !data.optString("dataURL", "").isBlank()) {
                    val imageAsString = data.optString("dataURL", "")
                        // Drops the data URL's header, PNG or PDF, leaving the Base64 data.
                        .substringAfter("base64,")
                    val path =
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    val file = File(path, data.optString("fileName"))
                    // A fileName that resolves outside Downloads, such as one containing "../", is
                    // rejected here before any file is created. Comparing canonical paths with a
                    // trailing separator also rejects a sibling folder whose name merely starts
                    // with the same text.
                    if (!file.canonicalPath.startsWith(path.canonicalPath + File.separator))
                        return JSONObject().apply {
                            put("status", "failure")
                        }.toString()
                    FileOutputStream(file).use { out ->
                        if (data.optString("dataURL", "").contains("data:image/png")) {
                            val bitmap: Bitmap? = PrinterUtils.stringToBitmap(imageAsString)
                            bitmap?.compress(Bitmap.CompressFormat.PNG, 100, out)
                        } else {
                            val pdfAsBytes = Base64.decode(imageAsString, Base64.NO_WRAP)
                            out.write(pdfAsBytes)
                        }
                        out.flush()
                    }
                    return JSONObject().apply {
                        put("status", "success")
                    }.toString()
                } else
                    return JSONObject().apply {
                        put("status", "failure")
                    }.toString()
            } else {
                // Without storage permission, a permission request starts and an empty JSON object
                // is returned, with no status, rather than a failure.
                mContext.loadPermission()
                return JSONObject().toString()
            }
        }

        fun pushAutoSyncToQueue(key: String) {
            val realm = Realm.getDefaultInstance()
            realm.executeTransaction(AutoSyncTransaction(key))
        }

        fun enableAutoSync(context: WebViewActivity) {
            // Sync keys are queued only when the service is not already running, so a repeated
            // call does not queue them twice. They are committed before the service starts.
            if (!isServiceRunning(context, WebSocketService::class.java)) {
                val notificationService = Intent(context, WebSocketService::class.java)

                val syncKeys = arrayListOf(
                    "merchantDetails",
                    "merchantPaymentMethods",
                    "items",
                    "itemVariationGroups",
                    "categories",
                    "discounts",
                    "taxes",
                    "merchantPriceCategories",
                    "employees",
                    "floors",
                    "floorTables",
                    "merchantCustomers",
                    "merchantCustomerGroups",
                    "devices"
                )

                syncKeys.forEach {
                    pushAutoSyncToQueue(it)
                }
                // From Android 8.0, a foreground service start is required when the app may be in
                // the background. The service must then call startForeground soon after.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    context.startForegroundService(notificationService)
                else context.startService(notificationService)

            }
        }

        fun disableAutoSync(context: WebViewActivity) {
            if (isServiceRunning(context, WebSocketService::class.java)) {
                context.stopService(Intent(context, WebSocketService::class.java))
            }
        }

        private fun isServiceRunning(activity: Activity, serviceClass: Class<*>): Boolean {
            val manager: ActivityManager =
                activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // On Android 8.0 and later, this list holds only the caller's own services, which is
            // enough to find WebSocketService.
            for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
                if (serviceClass.name == service.service.className) {
                    return true
                }
            }
            return false
        }

        // Puts items (by id) and variations (by item_id) in the order of the ids in comparator;
        // ids it does not hold go last.
        private fun <E> sortWith(list: List<E>, comparator: Array<out Long?>) {
            val rank = { e: E -> comparator.indexOf(if (e is ItemVariation) e.item_id else (e as Item).id).let { if (it < 0) comparator.size else it } }
            (list as MutableList<E>).sortWith(compareBy(rank))
        }

        fun cutPaper() {

        }

        fun getAppMode(): String {
            return "Release"
        }

        fun isScannerConnected(): Boolean {
            return true
        }

        fun getName(): String {
            return "ANDROID"
        }

        fun printerCheck() {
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

                FileOutputStream(outputFile).use { fos ->
                    httpConnection.inputStream.use { inputStream ->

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
                                val total = ((totalDownloaded * 100L) / fileLength).toString()
                                obj.put("progress", total)
                                mContext.mWebView!!.evaluateJavascript(
                                    "window.setUpdateStatus && window.setUpdateStatus('${obj.toString()}')",
                                    null
                                )
                            }
                        }
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
                // A partial file would pass for a finished download in onPostExecute.
                SupportUtils.outputFile(mContext).delete()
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
