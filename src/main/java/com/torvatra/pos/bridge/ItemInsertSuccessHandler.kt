/*
 * On success, passes the collection name to the callback, if non-null.
 */
package com.torvatra.pos.bridge

import io.realm.Realm

class ItemInsertSuccessHandler(
    private val callback: PrinterConfigureInterface?,
    private val collection: String
) : Realm.Transaction.OnSuccess {
    override fun onSuccess() {

        if (callback != null) {

            callback.inserted(collection)
        }
    }

}
