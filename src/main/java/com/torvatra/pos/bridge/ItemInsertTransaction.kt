/*
 * Applies a JSON array of item records to Realm in one transaction. A deleted record removes the
 * stored item with its id, together with every ItemVariation whose item_id matches. A live record
 * is upserted only when it carries a non-empty variation array. Its variations are built by
 * GeneralFunction.formatVariations and stored on the item. An exception on any element aborts the
 * whole batch.
 */
package com.torvatra.pos.bridge

import com.torvatra.pos.realmModels.Item
import com.torvatra.pos.realmModels.ItemVariation

import io.realm.Realm
import io.realm.RealmList
import io.realm.kotlin.where

import java.util.Date

import org.json.JSONArray
import org.json.JSONObject

class ItemInsertTransaction(private var data: String, private var deviceId: Long) :
    Realm.Transaction {
    override fun execute(realm: Realm) {


        val categories = JSONArray(data)
        if (categories.length() > 0) {
            for (i in 0 until categories.length()) {

                val item = categories[i] as JSONObject
                // A non-null, non-empty deletedAt marks a deletion. For example, null or "" keeps
                // the record live.
                if (item.has("deletedAt") && !item.isNull("deletedAt") && item.getString("deletedAt").isNotEmpty()) {

                    // The item and its variations are deleted in two separate queries. Variations
                    // are matched by item_id, so they are removed even when no Item with that id
                    // is stored.
                    realm.where<Item>()
                        .equalTo("id", GeneralFunction.convertAnyToLong(item["id"]))
                        .findAll()
                        .deleteAllFromRealm()

                    // Uses the same id as the item delete above, read from the record again.
                    realm.where<ItemVariation>()
                        .equalTo("item_id", GeneralFunction.convertAnyToLong(item["id"]))
                        .findAll()
                        .deleteAllFromRealm()
                } else {

                    // A live record whose variation key is missing, not an array or empty is
                    // skipped entirely: it is neither written nor deleted.
                    if (item.has("variation") && item["variation"] is JSONArray && item.getJSONArray("variation").length() > 0) {
                        // This local i shadows the loop index inside the branch.
                        val i = Item()
                        i.id = GeneralFunction.convertAnyToLong(item["id"])
                        i.device_id = deviceId
                        i.merchant_id = GeneralFunction.convertAnyToLong(item["merchantId"])

                        // category_id is the nested category id when that id is above 0, otherwise
                        // 0. For example, category {"id": 12} gives 12, and {"id": -1} gives 0. A
                        // category key that is present but not an object makes getJSONObject
                        // throw.
                        i.category_id = if (item.has("category") && item.getJSONObject("category")
                                .has("id") && GeneralFunction.convertAnyToLong(
                                item.getJSONObject("category")["id"]
                            ) > 0
                        ) GeneralFunction.convertAnyToLong(
                            item.getJSONObject("category")["id"]
                        ) else 0

                        // is_active is only assigned for a present, non-null isActive. Otherwise
                        // the new object keeps its default.
                        if (item.has("isActive") && !item.isNull("isActive")) {
                            i.is_active = item.getBoolean("isActive")
                        }
                        // optString gives an empty string when primaryImageUrl is missing.
                        i.img_url = item.optString("primaryImageUrl")
                        i.name = GeneralFunction.convertAnyToString(item["name"])

                        val variations = RealmList<ItemVariation>()
                        val jsonVariations = item.getJSONArray("variation")

                        // The variations come from GeneralFunction.formatVariations, which is
                        // given the item's merchant id, the device id, the variation array and the
                        // whole record.
                        variations.addAll(
                            GeneralFunction.formatVariations(
                                GeneralFunction.convertAnyToLong(item["merchantId"]),
                                deviceId,
                                jsonVariations,
                                item
                            )
                        )
                        i.variations = variations //Store the variation
                        i.updated_at = Date()
                        // Missing customAttributes stores an empty string.
                        i.custom_attributes = item.optString("customAttributes", "")

                        realm.insertOrUpdate(i)
                    }
                }
            }
        }
    }
}
