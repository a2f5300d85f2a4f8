/*
 * Realm success callback for the credit update; it does nothing when the write completes.
 */
package com.torvatra.pos.bridge

import io.realm.Realm

object UpdateCustomerCreditsOnSuccess : Realm.Transaction.OnSuccess {
    override fun onSuccess() {}
}
