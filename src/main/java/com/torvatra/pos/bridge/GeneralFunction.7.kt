package com.torvatra.pos.bridge

import com.google.gson.Gson
import com.torvatra.pos.bridge.bridgeModel.ItemVariationResponse
import com.torvatra.pos.realmModels.Category
import com.torvatra.pos.utils.SupportUtils
import io.realm.Case
import io.realm.Realm
import kotlin.jvm.JvmStatic
import kotlin.math.roundToLong
import org.json.JSONArray
import org.json.JSONObject

@Suppress("RedundantSemicolon")
class GeneralFunction {
    companion object {
        private val gson = Gson()

        @JvmStatic
        fun getCategories(device_id: Long, filters: String): String {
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
            } else if (filterObj.merchant_id is JSONArray){
                val jsonArray = filterObj.merchant_id as JSONArray
                // Merchant ids are ORed inside one group so the other conditions still apply to
                // every id. or() is placed only between terms.
                query.beginGroup()
                for(i in 0 until jsonArray.length()){
                    query.equalTo("merchant_id", jsonArray[i].toString().toLong())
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
    }
}
