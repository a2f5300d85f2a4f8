/*
 * Realm transaction error callback that only prints the stack trace.
 */
package com.torvatra.pos.bridge

import io.realm.Realm

object CustomerInsertErrorHandler : Realm.Transaction.OnError {
    override fun onError(error: Throwable) {
        error.printStackTrace()
    }
}
