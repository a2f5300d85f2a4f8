/*
 * Realm error callback for the customer phone update; it only prints the stack trace.
 */
package com.torvatra.pos.bridge

import io.realm.Realm

object UpdateCustomerPhoneOnError : Realm.Transaction.OnError {
    override fun onError(e: Throwable) {
        e.printStackTrace()
    }
}
