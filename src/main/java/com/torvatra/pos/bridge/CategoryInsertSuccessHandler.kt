/*
 * Realm success callback that passes its collection name to callback's inserted method, or does
 * nothing when callback is null.
 */
package com.torvatra.pos.bridge

import io.realm.Realm

class CategoryInsertSuccessHandler (private val callback: PrinterConfigureInterface?, private val collection: String) : Realm.Transaction.OnSuccess {
    override fun onSuccess() {
        callback?.inserted(collection)
    }
}
