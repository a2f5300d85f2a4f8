/*
 * Realm error handler that prints the stack trace of any error.
 */
package com.torvatra.pos.bridge

import io.realm.Realm

internal object PaymentMethodOnError: Realm.Transaction.OnError {

    override fun onError(error: Throwable?) {
        error?.printStackTrace()
    }

}
