/*
 * Deletes every Credit row whose id equals the given id inside a Realm transaction; no match
 * changes nothing.
 */
package com.torvatra.pos.bridge

import com.torvatra.pos.realmModels.Credit
import io.realm.Realm

internal class CreditDeleteTransaction(private val id: Long): Realm.Transaction {

    override fun execute(realm: Realm) {
        val transactions = realm.where(Credit::class.java).equalTo("id", id).findAll()
        if (!transactions.isEmpty())
            transactions.deleteAllFromRealm()
    }

}
