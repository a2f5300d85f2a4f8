package com.torvatra.pos.bridge

import com.google.gson.Gson
import com.torvatra.pos.bridge.bridgeModel.ItemVariationResponse
import com.torvatra.pos.realmModels.ItemVariation
import com.torvatra.pos.realmModels.OrderItem
import io.realm.Case
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmQuery
import io.realm.Sort
import kotlin.math.roundToLong
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class GeneralFunction {
    companion object {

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

                    // Ordering applies after paging, so it only reorders items within this page.
                    if(topSold) {
                        page_result.sortWith(top_10_item_id)
                    }

                    val mutable_result = RealmList<ItemVariation>()

                    mutable_result.addAll(page_result)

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

    }
}
