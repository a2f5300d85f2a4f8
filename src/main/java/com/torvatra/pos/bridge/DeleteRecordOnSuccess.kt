package com.torvatra.pos.bridge

import io.realm.Realm

/**
 * Stateless singleton, so one instance serves any delete transaction.
 */
internal object DeleteRecordOnSuccess: Realm.Transaction.OnSuccess {

    // Nothing to do after a successful delete
    override fun onSuccess() {
    }

}
