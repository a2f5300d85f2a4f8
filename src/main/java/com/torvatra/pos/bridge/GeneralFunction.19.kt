package com.torvatra.pos.bridge

import android.bluetooth.BluetoothAdapter
import android.os.Build
import android.widget.Toast
import com.torvatra.pos.WebViewActivity
import com.torvatra.pos.realmModels.Item
import com.torvatra.pos.realmModels.ItemVariation
import com.torvatra.pos.realmModels.ItemVariationGroup
import com.torvatra.pos.realmModels.KOTItem
import com.torvatra.pos.realmModels.LocalStorage
import com.torvatra.pos.utils.SupportUtils
import io.realm.Realm
import io.realm.RealmList
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException

// Companion helpers that read weighing scale settings, report the default network interface
// and build JSON lists of item variation groups and kitchen order items from the local Realm store.
class GeneralFunction {
    companion object {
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
                connectionParameter.setBaudRate(weighingScaleJSONData.opt("baudRate").toString().toInt())
            if(selectedWeighingScale == "USB"){
                weighingScale.getWeight(mContext,connectionParameter, WeightListener(mContext))
            }else{
                try {
                    val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
                    if(bluetoothAdapter.isEnabled) {
                        val selectedWeighingDeviceName = realm.where(LocalStorage::class.java).equalTo("key", "selectedBluetoothWeighingDevice").findFirst()?.value
                        // Every bonded device whose name equals the stored device name gets a
                        // WeightRunnable. With duplicate names, each match runs in turn.
                        for (bt in bluetoothAdapter.bondedDevices) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                                if (bt.name == selectedWeighingDeviceName) {
                                    Thread(WeightRunnable(bt, mContext)).run()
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

            data.put("ip4", SupportUtils.getDeviceIPAddress(mContext as WebViewActivity))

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

    }
}
