package com.torvatra.pos.bridge

import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener

/**
 * Writes one JSON object, or an array of them, into the model named by collection: each key goes
 * to the field of the same name. A row sharing the primary key is updated in the keys given only.
 * The callback hears inserted(collection) once every object is written.
 */
class InsertTransaction(private val collection: String, private val data: String?, private val callback: PrinterConfigureInterface?) : Realm.Transaction {
    override fun execute(realm: Realm) {
        @Suppress("UNCHECKED_CAST")
        val model = Class.forName("com.torvatra.pos.realmModels.$collection") as Class<RealmObject>
        val keyed = model.declaredFields.any { it.isAnnotationPresent(PrimaryKey::class.java) }
        val json = JSONTokener(data).nextValue()
        val objects = if (json is JSONArray) (0 until json.length()).map { json.getJSONObject(it) } else listOf(json as JSONObject)
        for (obj in objects) {
            if (keyed) realm.createOrUpdateObjectFromJson(model, obj) else realm.createObjectFromJson(model, obj)
        }
        callback?.inserted(collection)
    }
}
