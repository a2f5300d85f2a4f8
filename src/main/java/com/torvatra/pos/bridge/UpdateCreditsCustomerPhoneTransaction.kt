/*
 * Realm write that moves every Credit with the given customer_id over to the phone value as its
 * new customer_id.
 */
package com.torvatra.pos.bridge

import com.torvatra.pos.realmModels.Credit
import io.realm.Realm

class UpdateCreditsCustomerPhoneTransaction(
    private val customer_id: Long,
    private val phone: Long
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        val results =
            realm.where(Credit::class.java).equalTo("customer_id", customer_id).findAll()

        // Runs inside the surrounding write transaction already
        val snapshot = results.createSnapshot()
        // Loop over the snapshot because changing customer_id drops rows from the live results, so
        // indexing those would skip rows.
        for (i in 0 until snapshot.size) {
            val credit = snapshot[i]!!
            credit.customer_id = phone
        }
    }
}
