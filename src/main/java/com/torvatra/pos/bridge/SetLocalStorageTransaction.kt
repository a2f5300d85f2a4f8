/*
 * Realm write transaction that saves one key/value pair as a LocalStorage row.
 */
package com.torvatra.pos.bridge

import com.torvatra.pos.realmModels.LocalStorage
import io.realm.Realm

class SetLocalStorageTransaction(
    private val key: String,
    private val value: String
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        val localStorage =
            LocalStorage()
        localStorage.key = key
        localStorage.value = value
        // Writing the same key again overwrites its row instead of adding a second one, provided
        // key is LocalStorage's primary key.
        realm.insertOrUpdate(localStorage)
    }
}
