/*
 * Applies a JSON array of device records to Realm in one write: records with a non-empty deletedAt
 * remove the matching Device by id, and every other record is rebuilt as a new Device with an
 * embedded DeviceType and upserted. A missing required field makes org.json throw, and Realm then
 * cancels the whole transaction.
 */
package com.torvatra.pos.bridge

import com.torvatra.pos.realmModels.Device
import com.torvatra.pos.realmModels.DeviceType
import io.realm.Realm
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date

internal class DeviceInsertTransaction(private val data: String, private val deviceId: Long): Realm.Transaction {

    override fun execute(realm: Realm) {
        val devices = JSONArray(data)
        if (devices.length() > 0) {
            for (i in 0 until devices.length()) {
                val device = devices.get(i) as JSONObject
                // A record counts as deleted only when deletedAt exists, is not JSON null and is
                // not an empty string; an id absent from Realm makes the delete a no-op.
                if (device.has("deletedAt") && !device.isNull("deletedAt")
                    && (device.getString("deletedAt").isNotEmpty())) {
                    realm.where(Device::class.java).equalTo("id", GeneralFunction.convertAnyToLong(device.get("id"))).findAll().deleteAllFromRealm()
                    continue
                }
                val newDevice = Device()
                newDevice.id = device.getLong("id")
                newDevice.device_id = deviceId
                newDevice.merchant_id = GeneralFunction.convertAnyToLong(device.getLong("merchantId"))
                newDevice.location_id = GeneralFunction.convertAnyToLong(device.get("locationId"))
                val deviceType = DeviceType()
                val deviceTypeData = device.getJSONObject("deviceType")
                // Missing deviceType fields fall back to 0 and empty strings, but a missing
                // deviceType object itself throws.
                deviceType.id = if(deviceTypeData.has("id")) GeneralFunction.convertAnyToLong(deviceTypeData.get("id")) else 0L
                deviceType.name = if(deviceTypeData.has("name")) deviceTypeData.getString("name") else ""
                deviceType.slug = if(deviceTypeData.has("slug")) deviceTypeData.getString("slug") else ""
                newDevice.device_type = deviceType
                newDevice.name = device.getString("name")
                newDevice.code = device.getString("code")
                newDevice.uuid = device.getString("uuid")
                newDevice.updated_at = Date()
                newDevice.is_active = if(device.has("isActive")) device.getBoolean("isActive") else false
                realm.insertOrUpdate(newDevice)
            }
        }
    }

}
