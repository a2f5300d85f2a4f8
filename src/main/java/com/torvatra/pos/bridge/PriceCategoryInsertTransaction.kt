/*
 * Applies a JSON array of price category records to Realm in one transaction. An entry with a
 * non-empty deletedAt removes every stored PriceCategory with that id. Any other entry is rebuilt
 * as a new PriceCategory with its own embedded Tax list and upserted with insertOrUpdate. An
 * exception from any entry leaves execute, so Realm cancels the transaction and none of the batch
 * is saved.
 */
package com.torvatra.pos.bridge

import com.torvatra.pos.bridge.GeneralFunction.Companion.convertAnyToFloat
import com.torvatra.pos.bridge.GeneralFunction.Companion.convertAnyToLong
import com.torvatra.pos.bridge.GeneralFunction.Companion.convertAnyToString
import com.torvatra.pos.realmModels.PriceCategory
import com.torvatra.pos.realmModels.Tax
import io.realm.Realm
import io.realm.RealmList
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date

class PriceCategoryInsertTransaction(private val data: String, private val deviceId: Long) : Realm.Transaction {
    override fun execute(realm: Realm) {
        val locationArr = JSONArray(data)
        if(locationArr.length()>0){
            for (i in 0 until locationArr.length()){
                // A non-object element makes this cast throw and aborts the whole transaction.
                val priceCategoryItem = locationArr.get(i) as JSONObject
                if(priceCategoryItem.has("deletedAt") && !priceCategoryItem.isNull("deletedAt") && priceCategoryItem.getString("deletedAt").isNotEmpty()){
                    val toDelete = realm.where(PriceCategory::class.java).equalTo("id", convertAnyToLong(priceCategoryItem.get("id"))).findAll()
                    toDelete.deleteAllFromRealm()
                }else {
                    val priceCategory = PriceCategory()
                    priceCategory.id = convertAnyToLong(priceCategoryItem.get("id"))
                    priceCategory.device_id = deviceId
                    priceCategory.merchant_id = convertAnyToLong(priceCategoryItem.get("merchantId"))
                    // When the categoryType key is absent, the type falls back to global. When
                    // name is absent, it falls back to an empty string.
                    priceCategory.type = if(priceCategoryItem.has("categoryType")) priceCategoryItem.getString("categoryType") else "global"
                    priceCategory.name = if(priceCategoryItem.has("name")) convertAnyToString(priceCategoryItem.get("name")) else ""
                    // priceType and priceValue have no fallback, so a record missing either one
                    // fails the batch.
                    priceCategory.price_type = priceCategoryItem.getString("priceType")
                    priceCategory.price_value = convertAnyToFloat(priceCategoryItem.get("priceValue"))
                    // The tax list always starts empty. A missing taxes key, or one that is not a
                    // JSON array, therefore stores a category with no taxes and replaces any list
                    // saved before.
                    val priceTaxes = RealmList<Tax>()
                    if(priceCategoryItem.has("taxes") && priceCategoryItem.get("taxes") is JSONArray) {
                        val taxList = priceCategoryItem.getJSONArray("taxes")
                        if (taxList.length() > 0) {
                            for (t in 0 until taxList.length()) {
                                val tax = taxList.getJSONObject(t)
                                val taxToSave = Tax()
                                // Inside each tax, id, merchantId, taxTypeId, name, rate and
                                // inclusionType are all required, since getLong, get and getString
                                // throw on a missing key.
                                taxToSave.id = convertAnyToLong(tax.getLong("id"))
                                taxToSave.device_id = deviceId
                                taxToSave.merchant_id =
                                    convertAnyToLong(tax.get("merchantId"))
                                taxToSave.tax_type_id =
                                    convertAnyToLong(tax.get("taxTypeId"))
                                taxToSave.name = tax.getString("name")
                                taxToSave.rate = convertAnyToFloat(tax.get("rate"))
                                taxToSave.inclusion_type = tax.getString("inclusionType")
                                taxToSave.updated_at = Date()
                                priceTaxes.add(taxToSave)
                            }
                        }
                    }
                    // The Tax objects reach Realm through this list when the price category is
                    // written by insertOrUpdate.
                    priceCategory.tax = priceTaxes
                    priceCategory.updated_at = Date()
                    priceCategory.custom_attributes = convertAnyToString(priceCategoryItem.get("customAttributes"))
                    // isNull is true both for a missing key and for JSON null, so either case
                    // stores an empty string. This holds for all four schedule fields.
                    priceCategory.start_date = if(priceCategoryItem.isNull("startDate")) "" else priceCategoryItem.optString("startDate")
                    priceCategory.start_time = if(priceCategoryItem.isNull("startTime")) "" else priceCategoryItem.optString("startTime")
                    priceCategory.end_date = if(priceCategoryItem.isNull("endDate")) "" else priceCategoryItem.optString("endDate")
                    priceCategory.end_time = if(priceCategoryItem.isNull("endTime")) "" else priceCategoryItem.optString("endTime")
                    // A missing isActive key stores the category as inactive.
                    priceCategory.is_active = if(priceCategoryItem.has("isActive")) priceCategoryItem.getBoolean("isActive") else false
                    realm.insertOrUpdate(priceCategory)
                }

            }
        }
    }
}
