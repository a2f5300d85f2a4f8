/*
 * Applies a JSON array of tax records to Realm in one transaction. An entry with a present,
 * non-null, non-empty deletedAt deletes every stored Tax with that id. All other entries are
 * rebuilt as a new Tax and written with insertOrUpdate.
 */
package com.torvatra.pos.bridge

import com.torvatra.pos.bridge.GeneralFunction.Companion.convertAnyToFloat
import com.torvatra.pos.bridge.GeneralFunction.Companion.convertAnyToLong
import com.torvatra.pos.bridge.GeneralFunction.Companion.convertAnyToString
import com.torvatra.pos.realmModels.Tax
import io.realm.Realm
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date

class TaxInsertTransaction(private val data: String, private val deviceId:Long) : Realm.Transaction {
    override fun execute(realm: Realm) {
        val taxArr = JSONArray(data)
        if(taxArr.length()>0){
            for (i in 0 until taxArr.length()){
                // Each element must be a JSON object. Otherwise the cast throws, Realm cancels the
                // transaction, and none of the batch is kept.
                val taxItem = taxArr.get(i) as JSONObject
                if(taxItem.has("deletedAt") && !taxItem.isNull("deletedAt") && taxItem.getString("deletedAt").isNotEmpty()){
                    val toDelete = realm.where(Tax::class.java).equalTo("id", convertAnyToLong(taxItem.get("id"))).findAll()
                    toDelete.deleteAllFromRealm()
                }else {
                    val tax = Tax()
                    // Every field is read with get, which throws on a missing key, so all six keys
                    // are required on non-deleted entries.
                    tax.id = convertAnyToLong(taxItem.get("id"))
                    tax.device_id = deviceId
                    tax.merchant_id = convertAnyToLong(taxItem.get("merchantId"))
                    tax.tax_type_id = convertAnyToLong(taxItem.get("taxTypeId"))
                    tax.name = convertAnyToString(taxItem.get("name"))
                    tax.rate = convertAnyToFloat(taxItem.get("rate"))
                    tax.inclusion_type = convertAnyToString(taxItem.get("inclusionType"))
                    // This is the time of the local write, not a value from the payload.
                    tax.updated_at = Date()
                    realm.insertOrUpdate(tax)
                }
            }
        }
    }
}
