/*
 * Deletes every stored CashDrawerShift whose id matches, inside one Realm write transaction; an
 * unknown id deletes nothing.
 */
package com.torvatra.pos.bridge

import com.torvatra.pos.realmModels.CashDrawerShift
import io.realm.Realm

internal class CashDrawerShiftDeleteTransaction(private val id: Long): Realm.Transaction {

    override fun execute(realm: Realm) {
        val transactions = realm.where(CashDrawerShift::class.java).equalTo("id", id).findAll()
        if (!transactions.isEmpty())
            transactions.deleteAllFromRealm()
    }

}
