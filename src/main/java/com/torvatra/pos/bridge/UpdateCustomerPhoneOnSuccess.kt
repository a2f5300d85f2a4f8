/*
 * Realm success callback for the customer phone update; it does nothing when the write completes.
 */
package com.torvatra.pos.bridge

import io.realm.Realm

object UpdateCustomerPhoneOnSuccess : Realm.Transaction.OnSuccess {
    override fun onSuccess() {}
}
