/*
 * Applies a JSON array of discount records, with their nested discount items, to Realm in one
 * transaction. Entries with a non-empty deletedAt delete every stored Discount with that id. All
 * other entries are rebuilt from scratch, copying optional keys only when hasValue accepts them,
 * and written with insertOrUpdate. An exception from any entry escapes execute, so Realm cancels
 * the transaction and none of the batch is kept.
 */
package com.torvatra.pos.bridge

import com.torvatra.pos.bridge.GeneralFunction.Companion.convertAnyToFloat
import com.torvatra.pos.bridge.GeneralFunction.Companion.convertAnyToLong
import com.torvatra.pos.bridge.GeneralFunction.Companion.convertAnyToString
import com.torvatra.pos.bridge.GeneralFunction.Companion.hasValue
import com.torvatra.pos.realmModels.Discount
import com.torvatra.pos.realmModels.DiscountItem
import io.realm.Realm
import io.realm.RealmList
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date

class DiscountInsertTransaction(private val data: String,private val deviceId: Long) : Realm.Transaction {
    override fun execute(realm: Realm) {
        val discountArr = JSONArray(data)
        if(discountArr.length()>0){
            for (i in 0 until discountArr.length()){
                // Every array element must be a JSON object, or this cast throws and aborts the
                // whole transaction.
                val discountItem = discountArr.get(i) as JSONObject
                // The deletedAt test needs all three checks: the key present, not JSON null, and a
                // non-empty string. Only then is the entry treated as a deletion.
                if(discountItem.has("deletedAt") && !discountItem.isNull("deletedAt") && discountItem.getString("deletedAt").isNotEmpty()){
                    val toDelete = realm.where(Discount::class.java).equalTo("id", convertAnyToLong(discountItem.get("id"))).findAll()
                    // Deleting by query removes every matching row. An id with no stored row
                    // deletes nothing and does not fail.
                    toDelete.deleteAllFromRealm()
                }else {
                    // A new Discount is built for every upsert. Any optional field skipped below
                    // keeps this object's default value, and insertOrUpdate writes that default
                    // over whatever was stored before.
                    val discount = Discount()
                    discount.id = convertAnyToLong(discountItem.get("id"))
                    discount.device_id = deviceId
                    discount.merchant_id = convertAnyToLong(discountItem.get("merchantId"))
                    discount.location_id = convertAnyToLong(discountItem.get("locationId"))
                    // name is read with getString, so a record without it throws and cancels the
                    // batch.
                    discount.name = discountItem.getString("name")
                    // The extra type check skips a description that is present but is not a JSON
                    // string, leaving the default in place.
                    if (hasValue(discountItem,"description") && discountItem.get("description") is String) {
                        discount.description = discountItem.getString("description")
                    }
                    if (hasValue(discountItem,"buyAnything")) {
                        discount.buy_anything = discountItem.getBoolean("buyAnything")
                    }
                    if (hasValue(discountItem,"buyConditionType")) {
                        discount.buy_condition_type = convertAnyToString(discountItem.getString("buyConditionType"))
                    }
                    if (hasValue(discountItem,"buyConditionValue")) {
                        discount.buy_condition_value = convertAnyToFloat(discountItem.get("buyConditionValue"))
                    }
                    if (hasValue(discountItem,"getDiscountType")) {
                        discount.get_discount_type = discountItem.getString("getDiscountType")
                    }
                    if (hasValue(discountItem,"getDiscountValue")) {
                        discount.get_discount_value = convertAnyToFloat(discountItem.get("getDiscountValue"))
                    }
                    if (hasValue(discountItem,"maxDiscountValue")) {
                        discount.max_discount_value = convertAnyToFloat(discountItem.get("maxDiscountValue"))
                    }
                    // Only the short_name of a discountEntity object is kept. When discountEntity
                    // is absent or not an object, entity is left unset.
                    discountItem.optJSONObject("discountEntity")?.let { discount.entity = it.optString("short_name") }
                    // When discountItems passes hasValue, the stored item list is replaced by
                    // exactly the items in this payload. An empty JSON array therefore stores an
                    // empty list.
                    if (hasValue(discountItem,"discountItems")) {
                        val items = discountItem.getJSONArray("discountItems")
                        val discountItems = RealmList<DiscountItem>()
                        if(items.length() > 0) {
                            for (j in 0 until items.length()){
                                val itemSingle = DiscountItem()
                                // getJSONObject throws if an element of discountItems is not an
                                // object.
                                val single = items.getJSONObject(j)
                                itemSingle.id = convertAnyToLong(single.get("id"))
                                itemSingle.discount_id = convertAnyToLong(single.get("discountId"))
                                itemSingle.variation_id = convertAnyToLong(single.get("itemVariationId"))
                                // A batch id counts as present only when the key exists, is not
                                // null and is non-empty. Otherwise the field is stored as null,
                                // for example "buyBatchId": "" becomes null.
                                itemSingle.buy_batch_id = if(single.has("buyBatchId") && !single.isNull("buyBatchId") && single.getString("buyBatchId").isNotEmpty()) convertAnyToLong(single.get("buyBatchId")) else null
                                itemSingle.get_batch_id = if(single.has("getBatchId") && !single.isNull("getBatchId") && single.getString("getBatchId").isNotEmpty()) convertAnyToLong(single.get("getBatchId")) else null
                                // These six keys are read with getString and getDouble, so each
                                // one is required on every discount item.
                                itemSingle.buy_condition_type = single.getString("buyConditionType")
                                itemSingle.buy_condition_value = single.getDouble("buyConditionValue")
                                itemSingle.get_discount_type = single.getString("getDiscountType")
                                itemSingle.get_discount_value = single.getDouble("getDiscountValue")
                                itemSingle.get_discount_quantity = single.getDouble("getDiscountQuantity")
                                itemSingle.get_discount_max_quantity = single.getDouble("getDiscountMaxQuantity")
                                itemSingle.updated_at = Date()
                                discountItems.add(itemSingle)
                            }
                        }
                        // The nested DiscountItem objects are assigned through the list and
                        // written together with the discount by insertOrUpdate below.
                        discount.discount_items = discountItems
                    }
                    if (hasValue(discountItem,"validFrom")) {
                        discount.valid_from = convertAnyToString(discountItem.get("validFrom"))
                    }
                    if (hasValue(discountItem,"expiresOn")) {
                        discount.expires_on = convertAnyToString(discountItem.get("expiresOn"))
                    }
                    if (hasValue(discountItem,"getFreeShipping")) {
                        discount.get_free_shipping = discountItem.getBoolean("getFreeShipping")
                    }
                    if (hasValue(discountItem,"applyDiscountSubTotal")) {
                        discount.apply_discount_sub_total = discountItem.getBoolean("applyDiscountSubTotal")
                    }
                    // limit, usedDiscountCount and customAttributes are read without a hasValue
                    // check, so a record missing any of them throws and cancels the batch.
                    discount.limit = convertAnyToLong(discountItem.get("limit"))
                    discount.used_discount_count = convertAnyToLong(discountItem.get("usedDiscountCount"))
                    discount.custom_attributes = convertAnyToString(discountItem.getString("customAttributes"))
                    if (hasValue(discountItem,"isActive")) {
                        discount.is_active = discountItem.getBoolean("isActive")
                    }
                    if (hasValue(discountItem,"isAutomatic")) {
                        discount.is_automatic = discountItem.getBoolean("isAutomatic")
                    }
                    // This is the time of the local write, not a value from the payload.
                    discount.updated_at = Date()
                    realm.insertOrUpdate(discount)
                }
            }
        }
    }
}
