/*
 * Applies a JSON array of charge records to Realm inside one transaction. Each element either
 * deletes the stored charges with its id or upserts a Charge built from the record, with a freshly
 * built tax list. Every written Charge and Tax gets the constructor's device id and the current
 * time. Elements are handled in array order. An exception on any one of them, such as a missing
 * required key, aborts the transaction, so none of the batch's writes are kept.
 */
package com.torvatra.pos.bridge

import com.torvatra.pos.realmModels.Charge
import com.torvatra.pos.realmModels.Tax

import io.realm.Realm
import io.realm.RealmList
import io.realm.kotlin.where

import java.util.Date

import org.json.JSONArray
import org.json.JSONObject

class ChargeInsertTransaction(private var data: String, private var deviceId: Long) :
    Realm.Transaction {
    override fun execute(realm: Realm) {

        // JSONArray throws if data is not a JSON array. An empty array writes nothing.
        val categories = JSONArray(data)
        if (categories.length() > 0) {
            for (i in 0 until categories.length()) {

                val item = categories[i] as JSONObject
                // A record counts as deleted only when deletedAt is present, not JSON null and
                // non-empty. For example, "deletedAt": null or "" falls through to the upsert
                // branch.
                if (item.has("deletedAt") && !item.isNull("deletedAt") && item.getString(
                        "deletedAt"
                    ).isNotEmpty()
                ) {

                    // Removes every stored charge matching the id, so an id that is not stored is
                    // a no-op.
                    realm.where<Charge>()
                        .equalTo("id", GeneralFunction.convertAnyToLong(item["id"]))
                        .findAll()
                        .deleteAllFromRealm()
                } else {
                    // A new object is built on each pass rather than loading the stored one, so
                    // fields absent from the record are not carried over from earlier data.
                    var c = Charge()

                    c.id = GeneralFunction.convertAnyToLong(item["id"])
                    c.device_id = deviceId
                    c.merchant_id = GeneralFunction.convertAnyToLong(item["merchantId"])

                    // name defaults to an empty string when the key is missing. The keys read with
                    // getString, getDouble, getJSONObject or getJSONArray below must be present or
                    // the transaction aborts.
                    c.name = if (item.has("name")) GeneralFunction.convertAnyToString(item["name"]) else ""

                   // The category comes from the nested chargeCategory object's short_name, not
                   // from a top-level field.
                   c.category = item.getJSONObject("chargeCategory").getString("short_name")


                    c.type = item.getString("type")
                    c.value = item.getDouble("value")

                    c.applicable_on = item.getString("applicableOn")
                    c.conditions = item.getString("conditions")

                    c.locations = item.getString("locations")

                    // The charge's tax list is rebuilt from the record's taxes array each time. An
                    // empty array gives the charge no taxes.
                    val taxes = RealmList<Tax>()
                    val jsonTaxes = item.getJSONArray("taxes")
                    for (l in 0 until jsonTaxes.length()) {
                        val currentTax = jsonTaxes.getJSONObject(l)
                        val t = Tax()

                        t.id = GeneralFunction.convertAnyToLong(currentTax["id"])
                        t.merchant_id = GeneralFunction.convertAnyToLong(currentTax["merchantId"])
                        t.device_id = deviceId
                        t.tax_type_id = GeneralFunction.convertAnyToLong(currentTax["taxTypeId"])
                        t.name = GeneralFunction.convertAnyToString(currentTax["name"])
                        t.rate =  GeneralFunction.convertAnyToFloat(currentTax["rate"])
                        t.inclusion_type = GeneralFunction.convertAnyToString(currentTax["inclusionType"])
                        t.updated_at = Date()

                        taxes.add(t)
                    }
                    c.tax = taxes

                    c.updated_at = Date()
                    // A missing isActive stores the charge as inactive.
                    c.is_active = if (item.has("isActive")) item.getBoolean("isActive") else false

                    // insertOrUpdate also writes the referenced Tax objects held in c.tax.
                    realm.insertOrUpdate(c)
                }
            }
        }
    }
}
