/*
 * Once the floor write commits, passes the collection label to the callback if one is set.
 */
package com.torvatra.pos.bridge

import io.realm.Realm

internal class FloorOnSuccess(private val callback: PrinterConfigureInterface?, private val collection: String): Realm.Transaction.OnSuccess {

    override fun onSuccess() {
        callback?.inserted(collection)
    }

}
