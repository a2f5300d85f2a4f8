/*
 * Realm async error callback that only prints the failed write's stack trace.
 */
package com.torvatra.pos.bridge

import io.realm.Realm

object SetLocalStorageOnError : Realm.Transaction.OnError {
    override fun onError(e: Throwable) {
        e.printStackTrace()
    }
}
