/*
 * Realm write that upserts a Customer from JSON, using phone as both its id and phone and marking
 * it active.
 */
package com.torvatra.pos.bridge

import com.torvatra.pos.realmModels.Customer
import io.realm.Realm
import org.json.JSONObject

class UpdateCustomerPhoneTransaction(
    private val newCustomer: JSONObject,
    private val phone: Long
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        // These puts change the JSONObject that was passed in, so the caller sees the new fields.
        newCustomer.put("id", phone)
        newCustomer.put("phone", phone)
        newCustomer.put("is_active", true)
        realm.createOrUpdateObjectFromJson(Customer::class.java, newCustomer)
    }
}
