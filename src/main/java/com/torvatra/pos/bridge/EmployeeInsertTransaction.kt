/*
 * Applies a JSON array of employee records to Realm inside a transaction: entries with a non-empty
 * deletedAt remove the matching employee by id, and all others are rebuilt and upserted for this
 * device.
 */
package com.torvatra.pos.bridge

import com.torvatra.pos.realmModels.Employee

import io.realm.Realm

import java.util.Date

import org.json.JSONArray
import org.json.JSONObject

class EmployeeInsertTransaction(private val data: String, private val deviceId: Long) : Realm.Transaction{
    @Throws(Throwable::class)
    override fun execute(realm: Realm) {
        val employee_array = JSONArray(data)
        if (employee_array.length() > 0) {
            val emp_count = employee_array.length()
            for (i in 0 until emp_count) {
                val item = employee_array.get(i) as JSONObject
                // deletedAt counts only when it is present, not JSON null and not empty; for
                // example "deletedAt": "" falls through to the upsert branch.
                if (item.has("deletedAt") && !item.isNull("deletedAt") && (item.getString("deletedAt").length > 0)) {
                    realm.where(Employee::class.java)
                            .equalTo("id", GeneralFunction.convertAnyToLong(item.getLong("id")))
                            .findAll().deleteAllFromRealm()
                } else {
                    // A fresh object is written whole, so any field not set here overwrites the
                    // stored value with its default.
                    val employee = Employee()
                    employee.id = item.getLong("id")
                    employee.device_id = deviceId
                    employee.merchant_id = item.getLong("merchantId")
                    employee.email = item.getString("email")
                    employee.name = item.getString("name")
                    employee.passcode = item.getString("passcode")
                    employee.passkey = item.optInt("passkey")
                    employee.roles = GeneralFunction.convertAnyToString(item.get("roles"))
                    employee.locations = GeneralFunction.convertAnyToString(item.get("locationsId"))
                    employee.updated_at = Date()
                    // Only a JSON boolean true activates the employee; the string "true" or a
                    // missing key gives false.
                    employee.is_active = (item.has("isActive") && item.get("isActive") is Boolean && item.getBoolean("isActive"))
                    realm.insertOrUpdate(employee)
                }
            }
        }
    }
}
