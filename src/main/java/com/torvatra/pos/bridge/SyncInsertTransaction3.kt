/*
 * Realm write that inserts the given Sync object, or updates it if its primary key exists.
 */
package com.torvatra.pos.bridge

import com.torvatra.pos.realmModels.Sync
import io.realm.Realm

internal class SyncInsertTransaction3(
    private val sync: Sync
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.insertOrUpdate(sync)
    }
}
