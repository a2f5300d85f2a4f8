/*
 * Realm error callback for the credit update; it only prints the stack trace.
 */
package com.torvatra.pos.bridge

import io.realm.Realm

object UpdateCustomerCreditsOnError : Realm.Transaction.OnError {
    override fun onError(e: Throwable) {
        e.printStackTrace()
    }
}
