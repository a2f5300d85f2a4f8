/*
 * Syncs a JSON array of item variation groups into Realm in one write. Groups with a non-empty
 * deletedAt are deleted by id. Every other group whose variation object has an id is rebuilt and
 * upserted, with GeneralFunction.formatVariations turning its options into ItemVariation rows.
 * Groups whose variation has no id are skipped and nothing is written for them.
 */
package com.torvatra.pos.bridge

import com.torvatra.pos.BuildConfig
import com.torvatra.pos.realmModels.ItemVariation
import com.torvatra.pos.realmModels.ItemVariationGroup
import io.realm.Realm
import io.realm.RealmList
import org.json.JSONArray
import java.util.Date

/**
 * device_id is stored on each group and location_id comes from the constructor rather than the
 * JSON, while deviceId is only passed on to formatVariations.
 */
internal class ItemVariationGroupInsertTransaction(private val data: String, private val device_id: Long, private val location_id: Long, private val deviceId: Long): Realm.Transaction {

    override fun execute(realm: Realm) {
        val itemVariationGroups = JSONArray(data)
        if (itemVariationGroups.length() > 0) {
            for (i in 0 until itemVariationGroups.length()) {
                val itemVariationGroup = itemVariationGroups.getJSONObject(i)
                if (itemVariationGroup.has("deletedAt") && !itemVariationGroup.isNull("deletedAt")
                    && (itemVariationGroup.getString("deletedAt").isNotEmpty())) {
                    realm.where(ItemVariationGroup::class.java).equalTo("id", GeneralFunction.convertAnyToLong(itemVariationGroup.get("id"))).findAll().deleteAllFromRealm()
                    continue
                }
                // getJSONObject throws when variation is missing or null, which aborts the
                // transaction, whereas a variation object without an id only skips this group.
                if (itemVariationGroup.getJSONObject("variation").has("id")){
                val newItemVariationGroup = ItemVariationGroup()
                newItemVariationGroup.id = itemVariationGroup.getLong("id")
                newItemVariationGroup.device_id = device_id
                newItemVariationGroup.merchant_id = itemVariationGroup.getLong("merchantId")
                newItemVariationGroup.location_id = location_id
                newItemVariationGroup.variation_id = itemVariationGroup.getJSONObject("variation").getLong("id")
                newItemVariationGroup.name = itemVariationGroup.getString("name")
                newItemVariationGroup.type = itemVariationGroup.getString("type")
                val variations = RealmList<ItemVariation>()
                // The final flag is true only when the build flavor is one of the three names
                // listed.
                variations.addAll(GeneralFunction.formatVariations(
                    itemVariationGroup.getLong("merchantId"), deviceId,
                    itemVariationGroup.getJSONArray("options"), null, BuildConfig.FLAVOR == "complete" || BuildConfig.FLAVOR == "mota" || BuildConfig.FLAVOR == "finoppa"
                ))
                newItemVariationGroup.variations = variations
                newItemVariationGroup.custom_attributes = itemVariationGroup.getString("customAttributes")
                // isMultiChoice and isRequired keep the model's defaults when absent, but isActive
                // and customAttributes are required and throw if missing.
                if (itemVariationGroup.has("isMultiChoice")){
                    newItemVariationGroup.is_multi_choice = itemVariationGroup.getBoolean("isMultiChoice")
                }
                if (itemVariationGroup.has("isRequired")){
                    newItemVariationGroup.is_required = itemVariationGroup.getBoolean("isRequired")
                }
                newItemVariationGroup.is_active = itemVariationGroup.getBoolean("isActive")
                newItemVariationGroup.updated_at = Date()
                realm.insertOrUpdate(newItemVariationGroup)
                }
            }
        }
    }

}
