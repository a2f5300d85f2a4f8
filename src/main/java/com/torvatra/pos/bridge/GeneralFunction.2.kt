package com.torvatra.pos.bridge

import android.app.Activity
import com.solsator.wifi_module.wifi.WifiUtils
import com.torvatra.pos.WebViewActivity
import com.torvatra.pos.realmModels.Customer
import com.torvatra.pos.realmModels.CustomerGroup
import com.torvatra.pos.realmModels.Device
import com.torvatra.pos.realmModels.Floor
import com.torvatra.pos.realmModels.Table
import com.torvatra.pos.utils.SupportUtils
import io.realm.Case
import io.realm.Realm
import java.text.SimpleDateFormat
import org.json.JSONArray
import org.json.JSONObject

// Builds JSON results for floors, customers, customer groups and devices from Realm and starts
// insert and network device requests.
class GeneralFunction {

    companion object {

        /**
         * Returns a JSON array of floors for the device and location, each with its tables nested
         * under "tables" and a copy of the floor's id and name inside every table.
         */
        @JvmStatic
        fun getFloors(device_id: Long,location_id: Long,filters:String?) : String{
            // refresh() moves this instance to the latest committed data so rows written elsewhere
            // show up in the result.
            Realm.getDefaultInstance().also{realm->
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
            Realm.getDefaultInstance().also{realm->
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
            Realm.getDefaultInstance().also{realm->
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

            val instance = Realm.getDefaultInstance()

            instance.executeTransaction(InsertTransaction(collection, data,callback))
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
            Realm.getDefaultInstance().also { realm ->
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
    }
}
