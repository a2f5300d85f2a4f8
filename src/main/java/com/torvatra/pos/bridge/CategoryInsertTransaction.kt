/*
 * Applies a JSON array of category records to Realm inside one transaction. An entry with a
 * present, non-null, non-empty deletedAt deletes every stored Category with that id. Every other
 * entry is rebuilt as a new Category and written with insertOrUpdate.
 */
package com.torvatra.pos.bridge

import com.torvatra.pos.bridge.GeneralFunction.Companion.convertAnyToLong
import com.torvatra.pos.realmModels.Category
import io.realm.Realm
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date

class CategoryInsertTransaction(private val data: String, private val deviceId: Long) : Realm.Transaction{
    override fun execute(realm: Realm) {
        val categories = JSONArray(data)
        if(categories.length()>0){
            for (i in 0 until categories.length()){
                // Each element must be a JSON object, or the cast throws. Any exception leaving
                // execute makes Realm cancel the transaction, so one bad entry drops the whole
                // batch.
                val category = categories.get(i) as JSONObject
                if(category.has("deletedAt") && !category.isNull("deletedAt") && category.getString("deletedAt").isNotEmpty()){
                    val toDelete = realm.where(Category::class.java).equalTo("id", convertAnyToLong(category.get("id"))).findAll()
                    toDelete.deleteAllFromRealm()
                }
                else{
                    val categoryToUse = Category()
                    // getLong, getInt, getBoolean and getString throw when their key is missing,
                    // so these six keys are required for every non-deleted entry.
                    categoryToUse.id = category.getLong("id")
                    categoryToUse.device_id = deviceId
                    categoryToUse.merchant_id = category.getLong("merchantId")
                    categoryToUse.name = category.getString("name")
                    categoryToUse.item_count = category.getInt("itemCount")
                    categoryToUse.is_active = category.getBoolean("isActive")
                    categoryToUse.is_available = category.getBoolean("isAvailable")
                    // This is the time of the local write, not a value from the payload.
                    categoryToUse.updated_at = Date()
                    // A missing customAttributes key is stored as an empty string rather than
                    // failing the entry.
                    categoryToUse.custom_attributes = category.optString("customAttributes", "")
                    realm.insertOrUpdate(categoryToUse)
                }

            }
        }

    }
}
