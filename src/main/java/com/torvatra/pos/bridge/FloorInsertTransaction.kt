/*
 * Syncs a JSON array of floors, each holding its tables under merchantFloorTable, into Realm in
 * one write. A floor with a non-empty deletedAt deletes its tables that are also marked deleted
 * and then itself; any other floor is rebuilt with a RealmList of its live tables and upserted, so
 * its stored table list becomes the one from this payload.
 */
package com.torvatra.pos.bridge

import com.torvatra.pos.realmModels.Floor
import com.torvatra.pos.realmModels.PriceCategory
import com.torvatra.pos.realmModels.Table
import io.realm.Realm
import io.realm.RealmList
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date

internal class FloorInsertTransaction(private val data: String, private val deviceId: Long): Realm.Transaction {

    override fun execute(realm: Realm) {
        val floors = JSONArray(data)
        if (floors.length() > 0) {
            for (i in 0 until floors.length()) {
                val floor = floors.get(i) as JSONObject
                if (floor.has("deletedAt") && !floor.isNull("deletedAt")
                    && (floor.getString("deletedAt").isNotEmpty())) {
                    // getJSONArray throws when a deleted floor has no merchantFloorTable array,
                    // which aborts the whole transaction.
                    val tables = floor.getJSONArray("merchantFloorTable")
                    for (j in 0 until tables.length()) {
                        val table = tables.getJSONObject(j)
                        // Only tables marked deleted themselves are removed; unmarked tables of a
                        // deleted floor stay in Realm.
                        if (table.has("deletedAt") && !table.isNull("deletedAt")
                            && (table.getString("deletedAt").isNotEmpty()))
                            realm.where(Table::class.java).equalTo("id", GeneralFunction.convertAnyToLong(table.get("id"))).findAll().deleteAllFromRealm()
                    }
                    realm.where(Floor::class.java).equalTo("id", GeneralFunction.convertAnyToLong(floor.get("id"))).findAll().deleteAllFromRealm()
                    continue
                }

                val tables = RealmList<Table>()
                if (floor.has("merchantFloorTable") && floor.get("merchantFloorTable") is JSONArray) {
                    val merchantTables = floor.getJSONArray("merchantFloorTable")
                    if (merchantTables.length() > 0) {
                        for (j in 0 until merchantTables.length()) {
                            val merchantTable = merchantTables.getJSONObject(j)
                            // isNull is also true for an absent key, so a table without deletedAt
                            // is kept; any non-null deletedAt, even an empty string, leaves the
                            // table out of the list without deleting it from Realm.
                            if (!merchantTable.isNull("deletedAt"))
                                continue
                            val table = Table()
                            // Keep the occupied state of an already stored table
                            realm.where(Table::class.java).equalTo("id", merchantTable.getLong("id")).findFirst()?.let {
                                // The copy has to happen before the floor's insertOrUpdate,
                                // because that write overwrites every field of a table with the
                                // same id.
                                table.is_occupied = it.is_occupied
                            }
                            table.id = merchantTable.getLong("id")
                            table.device_id = deviceId
                            table.merchant_id = GeneralFunction.convertAnyToLong(merchantTable.get("merchantId"))
                            table.location_id = GeneralFunction.convertAnyToLong(merchantTable.get("locationId"))
                            table.floor_id = GeneralFunction.convertAnyToLong(merchantTable.get("merchantFloorId"))
                            table.name = merchantTable.getString("name")
                            table.seat_count = GeneralFunction.convertAnyToLong(merchantTable.get("seatsCount"))
                            // optString gives an empty string when layoutAttributes is absent,
                            // whereas the floor's layout below is required.
                            table.layout = merchantTable.optString("layoutAttributes")
                            // Only the category id is sent, so createOrUpdateObjectFromJson links
                            // an existing PriceCategory without changing its other fields, or
                            // creates one holding just that id.
                            if (!merchantTable.isNull("merchantPriceCategory") && merchantTable.getJSONObject("merchantPriceCategory").has("id")) {
                                val priceCategoryJson = JSONObject()
                                priceCategoryJson.put("id", merchantTable.getJSONObject("merchantPriceCategory").getLong("id"))
                                table.price_category = realm.createOrUpdateObjectFromJson(PriceCategory::class.java, priceCategoryJson)
                            }
                            // customAttributes is stored only when it is a JSON object; a string
                            // or null leaves the field unset.
                            if (merchantTable.has("customAttributes") && merchantTable.get("customAttributes") is JSONObject) {
                                table.custom_attributes = GeneralFunction.convertAnyToString(merchantTable.getJSONObject("customAttributes"))
                            }

                            tables.add(table)
                        }
                    }
                }

                val newFloor = Floor()
                newFloor.id = GeneralFunction.convertAnyToLong(floor.get("id"))
                newFloor.device_id = deviceId
                newFloor.merchant_id = GeneralFunction.convertAnyToLong(floor.get("merchantId"))
                newFloor.location_id = GeneralFunction.convertAnyToLong(floor.get("locationId"))
                newFloor.name = floor.getString("name")
                newFloor.layout = floor.getString("layout")
                // Unlike tables, the floor stores customAttributes whatever its JSON type.
                if (floor.has("customAttributes")) {
                    newFloor.custom_attributes = GeneralFunction.convertAnyToString(floor.get("customAttributes"))
                }
                newFloor.tables = tables
                newFloor.updated_at = Date()
                // insertOrUpdate also writes the Table objects in the list, each replacing any
                // stored table with the same id.
                realm.insertOrUpdate(newFloor)
            }
        }
    }

}
