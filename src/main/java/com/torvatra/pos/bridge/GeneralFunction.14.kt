package com.torvatra.pos.bridge

import com.google.gson.Gson
import com.torvatra.pos.bridge.bridgeModel.ItemVariationResponse
import com.torvatra.pos.realmModels.CashDrawerShift
import com.torvatra.pos.realmModels.CashDrawerShiftEvent
import com.torvatra.pos.realmModels.Item
import com.torvatra.pos.realmModels.ItemVariation
import com.torvatra.pos.realmModels.Sync
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort
import kotlin.jvm.JvmStatic
import kotlin.jvm.Throws
import kotlin.math.roundToLong
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class GeneralFunction {

    companion object {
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
            // The search term matches any receipt_code containing it as a substring; an empty term
            // adds no condition.
            if (filterObject.search_term != null) {
                val st = filterObject.search_term!!
                if (st.isNotEmpty()) {
                     query.contains("receipt_code", st)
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
            }else if(filterObject.merchant_id is JSONArray){
                val tempMerchantId = JSONArray(filterObject.merchant_id)
                // The group wraps the ORed ids in brackets so they combine with the earlier AND
                // conditions as one clause, e.g. [3,5] becomes (merchant_id = 3 OR merchant_id =
                // 5).
                query.beginGroup()
                for (i in 0 until tempMerchantId.length()) {
                    val id = tempMerchantId.get(i)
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
        fun getCashDrawerShifts(device_id: Long,filters: String):String{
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
    }
}
