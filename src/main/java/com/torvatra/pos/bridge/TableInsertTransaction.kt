/*
 * Applies a JSON array of tables to Realm inside a transaction. For each entry it first looks for
 * orders on that table whose status is pending or billed. A table marked deleted is removed only
 * when no such orders exist. Otherwise the entry is upserted, and its occupancy is kept from the
 * stored copy.
 */
package com.torvatra.pos.bridge

import com.torvatra.pos.realmModels.Order
import com.torvatra.pos.realmModels.PriceCategory
import com.torvatra.pos.realmModels.Table

import io.realm.Realm

import org.json.JSONArray
import org.json.JSONObject

class TableInsertTransaction(private val data: String, private val deviceId: Long) : Realm.Transaction {
    @Throws(Throwable::class)
    override fun execute(realm: Realm) {
        val locationArray = JSONArray(data)
        if (locationArray.length() > 0) {
            val cat_count = locationArray.length()
            for (i in 0 until cat_count) {
                val item = locationArray.get(i) as JSONObject
                // Matches through the orders' tables link, so an order counts if any of its tables
                // has this id.
                val existingResults = realm.where(Order::class.java)
                        .equalTo("tables.id", item.getLong("id"))
                        .beginGroup()
                        .equalTo("status", "pending")
                        .or()
                        .equalTo("status", "billed")
                        .endGroup()
                        .findAll()
                // Example: id 5 with deletedAt set but one billed order on table 5 skips deletion
                // and is rewritten as a normal table instead.
                if (item.has("deletedAt") && !item.isNull("deletedAt") && (item.getString("deletedAt").length > 0) && existingResults.isEmpty()) {
                    // Remove all records on check
                    realm.where(Table::class.java)
                            .equalTo("id", GeneralFunction.convertAnyToLong(item.get("id")))
                            .findAll().deleteAllFromRealm()
                } else {
                    val existingRecord = realm.where(Table::class.java).equalTo("id", item.getLong("id"))
                            .findFirst()
                    // A new unmanaged object replaces the stored row whole, so is_occupied must be
                    // copied over or it would be reset to its default.
                    val tableObject = Table()
                    if (existingRecord != null) {
                        tableObject.is_occupied = existingRecord.is_occupied
                    }
                    tableObject.id = item.getLong("id")
                    tableObject.device_id = deviceId
                    tableObject.merchant_id = GeneralFunction.convertAnyToLong(item.get("merchantId"))
                    tableObject.location_id = GeneralFunction.convertAnyToLong(item.get("locationId"))
                    tableObject.floor_id = GeneralFunction.convertAnyToLong(item.get("merchantFloorId"))
                    tableObject.name = item.getString("name")
                    tableObject.seat_count = GeneralFunction.convertAnyToLong(item.get("seatsCount"))
                    tableObject.layout = item.optString("layoutAttributes")
                   // Only the category id is sent, so the category row is created or updated with
                   // just that id and then linked to the table.
                   if (!item.isNull("merchantPriceCategory") && item.getJSONObject("merchantPriceCategory").has("id")){
                       val priceCategory = JSONObject()
                       priceCategory.put("id", item.getJSONObject("merchantPriceCategory").getLong("id"))
                       tableObject.price_category = realm.createOrUpdateObjectFromJson(PriceCategory::class.java, priceCategory)
                   }
                    // custom_attributes is set only when the value is a JSON object; any other
                    // value leaves the new object's default, which overwrites the stored one.
                    if(item.has("customAttributes")){
                        if(item.get("customAttributes") is JSONObject){
                            tableObject.custom_attributes = GeneralFunction.convertAnyToString(item.getJSONObject("customAttributes"))
                        }
                    }
                    realm.insertOrUpdate(tableObject)
                }
            }


        }
    }
}
