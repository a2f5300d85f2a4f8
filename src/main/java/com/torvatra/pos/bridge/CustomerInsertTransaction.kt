/*
 * Applies a JSON array of customer records to Realm in one transaction. Customers are stored under
 * their phone number converted to a long, while the server id goes into customer_id. Deleted
 * records remove the entry for their phone number. Live records first drop any entry stored under
 * their alternative phone, then upsert a Customer with an embedded customer group, the address,
 * credit figures and the current time. An exception on any element aborts the whole batch.
 */
package com.torvatra.pos.bridge

import com.torvatra.pos.realmModels.Customer
import com.torvatra.pos.realmModels.CustomerGroup

import io.realm.Realm
import io.realm.kotlin.where

import java.util.Date

import org.json.JSONArray
import org.json.JSONObject

class CustomerInsertTransaction(private var data: String, private var deviceId: Long) :
    Realm.Transaction {
    override fun execute(realm: Realm) {


        val customers = JSONArray(data)
        if (customers.length() > 0) {
            for (i in 0 until customers.length()) {

                val item = customers[i] as JSONObject
                if (item.has("deletedAt") && !item.isNull("deletedAt") && item.getString("deletedAt").isNotEmpty()) {

                    // The delete is keyed by phone, not by the server id, because phone is what
                    // the upsert below stores in id.
                    realm.where<Customer>()
                        .equalTo("id", GeneralFunction.convertAnyToLong(item["phone"]))
                        .findAll()
                        .deleteAllFromRealm()
                } else {

                    //Check if phone number has a alternative phone number
                    if (item.has("alternativePhone") && !item.isNull("alternativePhone") && item.getString("alternativePhone").isNotEmpty()) {

                        // Runs before the upsert, removing the customer stored under the
                        // alternative phone, so that number does not keep its own record.
                        realm.where<Customer>()
                            .equalTo(
                                "id",
                                GeneralFunction.convertAnyToLong(item["alternativePhone"])
                            )
                            .findAll()
                            .deleteAllFromRealm()
                    }

                    var c = Customer()

                    // id holds the phone number converted to a long. The server's own id goes into
                    // customer_id, which is stored as 0 when the key is absent.
                    c.id = GeneralFunction.convertAnyToLong(item["phone"])
                    c.device_id = deviceId
                    c.merchant_id = GeneralFunction.convertAnyToLong(item["merchantId"])
                    c.customer_id = if (item.has("id")) GeneralFunction.convertAnyToLong( item["id"]) else GeneralFunction.convertAnyToLong(0)

                    // firstName, lastName, email and phone are read with getString and must be
                    // present, or the batch aborts.
                    c.first_name = item.getString("firstName")
                    c.last_name = item.getString("lastName")

                    // gender and dob are only assigned when present and non-null. Otherwise the
                    // new object keeps its default values.
                    if (item.has("gender") && !item.isNull("gender")) {
                        c.gender = item.getString("gender")
                    }

                    if (item.has("dob") && !item.isNull("dob")) {
                        c.dob = item.getString("dob")
                    }


                    // item[...] throws when customerCode is missing, so the key is required,
                    // though a null value is passed on to the converter.
                    c.code = GeneralFunction.convertAnyToString(item["customerCode"])

                    c.email = item.getString("email")
                    c.phone = item.getString("phone")

                    //Get the customer group
                    if (item.has("customerGroup") && !item.isNull("customerGroup") && item.getJSONObject(
                            "customerGroup"
                        ).has("id")
                    ) {
                        // The group is built from the nested object the same way
                        // CustomerGroupInsertTransaction builds one. Its merchantId and isActive
                        // are required once an id is present.
                        val customerGroupObject = CustomerGroup()

                        val customerGroup = item.getJSONObject("customerGroup")

                        customerGroupObject.id = customerGroup.getLong("id")
                        customerGroupObject.merchant_id = customerGroup.getLong("merchantId")
                        customerGroupObject.device_id = deviceId

                        customerGroupObject.description = customerGroup.optString("description")
                        customerGroupObject.slug = customerGroup.optString("slug")
                        customerGroupObject.is_active = customerGroup.getBoolean("isActive")

                        customerGroupObject.updated_at = Date()

                        c.customer_group = customerGroupObject
                    }

                    // The address key must exist. An object is stored as a string. An array stores
                    // its first element, or an empty object when the array is empty. For example,
                    // "address": [] takes the empty-object branch. Any other value, including a
                    // JSON null, also stores an empty object.
                    val address = item["address"]
                    if (address.toString().isNotEmpty() && address is JSONObject) {

                        c.address = GeneralFunction.convertAnyToString(item["address"])
                    } else if (address.toString().isNotEmpty() && address is JSONArray) {
                        if (item.getJSONArray("address").length() > 0) {

                            c.address =
                                GeneralFunction.convertAnyToString(item.getJSONArray("address")[0])
                        } else {

                            c.address = GeneralFunction.convertAnyToString(JSONObject())
                        }
                    } else {

                        c.address = GeneralFunction.convertAnyToString(JSONObject())
                    }


                    // creditLimit becomes 0 when the key is absent.
                    c.credit_limit = if (item.has("creditLimit")) GeneralFunction.convertAnyToFloat(item["creditLimit"]) else 0.0F

                    // credit and debit are each 0 unless credits is a non-null object that has the
                    // matching key. For example, {"credits": {"credit": 50}} stores credit 50 and
                    // debit 0.
                    c.credit =
                        if (item.has("credits") && !item.isNull("credits") && item.getJSONObject("credits").has("credit")) GeneralFunction.convertAnyToFloat(
                            item.getJSONObject("credits")["credit"]
                        ) else 0.0.toFloat()
                    c.debit =
                        if (item.has("credits") && !item.isNull("credits") && item.getJSONObject("credits").has("debit")) GeneralFunction.convertAnyToFloat(
                            item.getJSONObject("credits")["debit"]
                        ) else 0.0.toFloat()

                    // customAttributes must be present as a key, or item[...] throws.
                    c.custom_attributes = GeneralFunction.convertAnyToString(item["customAttributes"])

                    c.updated_at = Date()
                    // Only a real JSON boolean is accepted. The string "true", or a missing key,
                    // stores the customer as inactive.
                    c.is_active = if (item.has("isActive") && item["isActive"] is Boolean) item.getBoolean("isActive") else false

                    realm.insertOrUpdate(c)
                }
            }
        }
    }
}
