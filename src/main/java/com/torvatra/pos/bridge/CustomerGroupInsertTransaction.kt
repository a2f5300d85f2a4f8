/*
 * Applies a JSON array of customer group records to Realm in one transaction. Records with a
 * non-empty deletedAt remove stored groups with that id. All others are upserted with the
 * constructor's device id and the current time.
 */
package com.torvatra.pos.bridge

import com.torvatra.pos.realmModels.CustomerGroup

import io.realm.Realm
import io.realm.kotlin.where

import java.util.Date

import org.json.JSONArray
import org.json.JSONObject

class CustomerGroupInsertTransaction(private var data: String, private var deviceId: Long) :
    Realm.Transaction {
    override fun execute(realm: Realm) {


        val customerGroups = JSONArray(data)
        if (customerGroups.length() > 0) {
            for (i in 0 until customerGroups.length()) {

                val customerGroup = customerGroups[i] as JSONObject
                // null or empty deletedAt is treated as a live record, not a deletion.
                if (customerGroup.has("deletedAt") && !customerGroup.isNull("deletedAt") && customerGroup.getString("deletedAt").isNotEmpty()) {

                    realm.where<CustomerGroup>()
                        .equalTo("id", GeneralFunction.convertAnyToLong(customerGroup["id"]))
                        .findAll()
                        .deleteAllFromRealm()
                } else {
                    val c = CustomerGroup()

                    // id, merchantId and isActive are required here. A missing key aborts the
                    // whole batch. description and slug fall back to an empty string through
                    // optString.
                    c.id = customerGroup.getLong("id")
                    c.merchant_id = customerGroup.getLong("merchantId")
                    c.device_id = deviceId
                    c.description = customerGroup.optString("description")
                    c.slug = customerGroup.optString("slug")
                    c.is_active = customerGroup.getBoolean("isActive")

                    c.updated_at = Date()

                    realm.insertOrUpdate(c)
                }
            }
        }
    }
}
