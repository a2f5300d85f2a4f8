/*
 * Runs GeneralFunction.insertOrUpdateOrders inside this Realm transaction, passing on the raw JSON
 * data, deviceId and callback.
 */
package com.torvatra.pos.bridge

import io.realm.Realm

internal class InsertOrdersTransaction(private val data: String, private val deviceId: Long, private val callback: PrinterConfigureInterface?): Realm.Transaction {

    override fun execute(realm: Realm) {
        GeneralFunction.insertOrUpdateOrders(realm, data, deviceId, callback)
    }

}
