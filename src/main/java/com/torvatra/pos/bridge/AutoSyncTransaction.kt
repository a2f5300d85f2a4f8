package com.torvatra.pos.bridge

import com.torvatra.pos.realmModels.Sync
import io.realm.Realm
import io.realm.Sort
import org.json.JSONObject

/**
 * Queues the sync key as a Sync row after the last queued one, so getSyncData hands it to the page
 * in turn: model_name is the key and the payload {"key": key}.
 */
class AutoSyncTransaction(private val key: String) : Realm.Transaction {
    override fun execute(realm: Realm) {
        val last = realm.where(Sync::class.java).sort("id", Sort.DESCENDING).findFirst()
        realm.insertOrUpdate(Sync().apply {
            id = (last?.id ?: 0L) + 1
            model_name = key
            model_id = 0L
            payload = JSONObject().put("key", key).toString()
        })
    }
}
