/*
 * Realm transaction error callback that only prints the failure's stack trace.
 */
package com.torvatra.pos.bridge

import io.realm.Realm

object CategoryInsertErrorHandler : Realm.Transaction.OnError {
    override fun onError(error: Throwable) {
        error.printStackTrace()
    }
}
