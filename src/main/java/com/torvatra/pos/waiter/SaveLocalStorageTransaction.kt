/*
 * Realm transaction that writes the request's "value" string as a LocalStorage record under the
 * given key via insertOrUpdate; a missing "value" makes getString throw before anything is
 * written.
 */
package com.torvatra.pos.waiter

import com.torvatra.pos.realmModels.LocalStorage
import io.realm.Realm
import org.json.JSONObject

internal class SaveLocalStorageTransaction(
    private val key: String,
    private val requestData: JSONObject
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        val newLocalStorage = LocalStorage().apply {
            this.key = this@SaveLocalStorageTransaction.key
            value = requestData.getString("value")
        }
        realm.insertOrUpdate(newLocalStorage)
    }
}
