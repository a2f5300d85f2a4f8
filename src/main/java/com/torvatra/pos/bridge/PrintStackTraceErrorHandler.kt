/*
 * Handles a failed Realm transaction only by printing its stack trace.
 */
package com.torvatra.pos.bridge

import io.realm.Realm

object PrintStackTraceErrorHandler: Realm.Transaction.OnError {
    override fun onError(error: Throwable) {
        error.printStackTrace()
    }

}
