package com.torvatra.pos.bridge

import com.torvatra.pos.WebViewActivity
import com.torvatra.pos.realmModels.Employee
import com.torvatra.pos.realmModels.PaymentMethod
import com.torvatra.pos.realmModels.PriceCategory
import com.torvatra.pos.realmModels.Tax
import com.torvatra.pos.waiter.WaiterAppServer
import io.realm.Realm
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.TimeZone
import okio.Okio
import org.json.JSONArray
import org.json.JSONObject

class GeneralFunction {

    companion object {

        fun getEmployee(id: Long): String? {
            val realmInstance = Realm.getDefaultInstance()
            // refresh() brings this instance up to date, so records committed on other threads are
            // visible.
            realmInstance.refresh()
            val results = realmInstance
                .where(Employee::class.java)
                .equalTo("id", id)
                .findFirst()
            // Returns null when no employee has this id, whether active or not.
            if (results != null) {
                val employeeData = JSONObject()
                employeeData.put("id", results.id)
                employeeData.put("name", results.name)
                employeeData.put("merchant_id", results.merchant_id)
                employeeData.put("passcode", results.passcode)
                employeeData.put("passkey", results.passkey ?: JSONObject.NULL)
                employeeData.put("roles", JSONArray(results.roles))
                employeeData.put("locations", JSONArray(results.locations))
                return employeeData.toString()
            }
            return null
        }


        @JvmStatic
        fun verifyPasscode(id: Long, passcode: String): JSONObject? {
            val realmInstance = Realm.getDefaultInstance()
            val results = realmInstance
                .where(Employee::class.java)
                .equalTo("id", id)
                .equalTo("passcode", passcode)
                .equalTo("is_active", true)
                .findFirst()
            if (results != null) {
                val employeeData = JSONObject()
                employeeData.put("id", results.id)
                employeeData.put("name", results.name)
                return employeeData
            }
            return null
        }


        @JvmStatic
        fun setLocalStorage(activity: WebViewActivity?, key: String, value: String) {
            // A blank key or an empty value is dropped silently and nothing is written.
            if (key.isNotBlank() && value.isNotEmpty()) {
                val realmInstance = Realm.getDefaultInstance()
                // The write runs asynchronously, so the data may not be stored yet when this
                // method returns.
                realmInstance.executeTransactionAsync(
                    setLocalStorageTransaction(key, value),
                    setLocalStorageOnSuccess(key, activity),
                    setLocalStorageOnError
                )
                realmInstance.close()
            }
        }


        fun getPaymentMethods(device_id: Long, filters: String?): String {
            val realmInstance = Realm.getDefaultInstance()
            realmInstance.refresh()

            val filterObject = GeneralFunction.generateFilter(filters)
            val realmQuery = realmInstance
                .where(PaymentMethod::class.java)
                .equalTo("device_id", device_id)
                .equalTo("is_active", true)
                .sort("position")
            // An explicit JSON null id is skipped, so it means "any id".
            if (filterObject.has("id") && filterObject.isNull("id") == false) {
                realmQuery.equalTo("id", convertAnyToLong(filterObject.get("id")))
            }
            // Only a number or an array narrows by merchant; any other value type for merchant_id
            // is ignored.
            if (filterObject.has("merchant_id")) {
                if (filterObject.get("merchant_id") is Number) {
                    realmQuery.equalTo("merchant_id", filterObject.getLong("merchant_id"))
                } else if (filterObject.get("merchant_id") is JSONArray) {
                    val merchantIds = filterObject.getJSONArray("merchant_id")
                    // A merchant_id array becomes one OR group, e.g. [3, 7] gives (merchant_id ==
                    // 3 OR merchant_id == 7), still ANDed with the device and active conditions.
                    realmQuery.beginGroup()
                    for (index in 0 until merchantIds.length()) {
                        // Each entry goes through toString(), so numeric strings are accepted as
                        // well as numbers; anything else throws a NumberFormatException.
                        realmQuery.equalTo("merchant_id", merchantIds.get(index).toString().toLong())
                        // or() goes only between terms, never after the last one.
                        if (index != merchantIds.length() - 1) {
                            realmQuery.or()
                        }
                    }
                    realmQuery.endGroup()
                }
            }
            if (filterObject.has("slug")) {
                realmQuery.equalTo("slug", filterObject.getString("slug"))
            }

            val paymentMethods = realmQuery.findAll()
            val paymentMethodsData = JSONArray()
            for (index in 0 until paymentMethods.size) {
                val paymentMethod = paymentMethods[index]
                val paymentMethodData = JSONObject()
                paymentMethodData.put("id", paymentMethod!!.id)
                paymentMethodData.put("device_id", paymentMethod.device_id)
                paymentMethodData.put("slug", paymentMethod.slug)
                paymentMethodData.put("name", paymentMethod.name)
                paymentMethodData.put("position", paymentMethod.position)
                paymentMethodData.put("is_active", paymentMethod.is_active)
                paymentMethodData.put("updated_at", paymentMethod.updated_at)
                paymentMethodsData.put(paymentMethodData)
            }

            return GeneralFunction.convertAnyToString(paymentMethodsData)
        }


        @JvmStatic
        fun getPriceCategories(device_id: Long, filters: String?): String {
            val realmInstance = Realm.getDefaultInstance()
            realmInstance.refresh()

            val priceCategoriesData = JSONArray()
            val filterObject = GeneralFunction.generateFilter(filters)
            val realmQuery = realmInstance
                .where(PriceCategory::class.java)
                .equalTo("device_id", device_id)
                .equalTo("is_active", true)
            if (filterObject.has("id")) {
                realmQuery.equalTo("id", convertAnyToLong(filterObject.get("id")))
            }
            // Same merchant handling as in getPaymentMethods: a number narrows to one merchant, an
            // array to any of its entries.
            if(filterObject.has("merchant_id")) {
                if (filterObject.get("merchant_id") is Number) {
                    realmQuery.equalTo("merchant_id", filterObject.getLong("merchant_id"))
                } else if (filterObject.get("merchant_id") is JSONArray) {
                    val merchantIds = filterObject.getJSONArray("merchant_id")
                    realmQuery.beginGroup()
                    for (index in 0 until merchantIds.length()) {
                        realmQuery.equalTo("merchant_id", merchantIds.get(index).toString().toLong())
                        if (index != merchantIds.length() - 1) {
                            realmQuery.or()
                        }
                    }
                    realmQuery.endGroup()
                }
            }
            if (filterObject.has("type")) {
                realmQuery.equalTo("type", filterObject.getString("type"))
            }
            val results = realmQuery.findAll()

            for (index in 0 until results.size) {
                val priceCategoryData = results[index]
                val taxData = JSONArray()
                for (taxIndex in 0 until priceCategoryData!!.tax.size) {
                    val tax = priceCategoryData.tax[taxIndex]
                    val priceCategoryJSON = JSONObject()
                    priceCategoryJSON.put("id", tax!!.id)
                    priceCategoryJSON.put("device_id", tax.device_id)
                    priceCategoryJSON.put("tax_type_id", tax.tax_type_id)
                    priceCategoryJSON.put("name", tax.name)
                    priceCategoryJSON.put("rate", tax.rate)
                    priceCategoryJSON.put("inclusion_type", tax.inclusion_type)
                    priceCategoryJSON.put("updated_at", tax.updated_at)
                    taxData.put(priceCategoryJSON)
                }
                val priceCategoryJSON = JSONObject()
                priceCategoryJSON.put("id", priceCategoryData.id)
                priceCategoryJSON.put("name", priceCategoryData.name)
                priceCategoryJSON.put("price_type", priceCategoryData.price_type)
                priceCategoryJSON.put("price_value", priceCategoryData.price_value)
                priceCategoryJSON.put("tax", taxData)
                priceCategoryJSON.put(
                    "custom_attributes",
                    if (priceCategoryData.custom_attributes.isNotEmpty()) {
                        JSONObject(priceCategoryData.custom_attributes)
                    } else {
                        JSONObject()
                    }
                )
                priceCategoryJSON.put("is_active", priceCategoryData.is_active)
                priceCategoryJSON.put("start_date", priceCategoryData.start_date)
                priceCategoryJSON.put("start_time", priceCategoryData.start_time)
                priceCategoryJSON.put("end_date", priceCategoryData.end_date)
                priceCategoryJSON.put("end_time", priceCategoryData.end_time)
                priceCategoriesData.put(priceCategoryJSON)
            }
            return priceCategoriesData.toString()
        }


        @JvmStatic
        fun getEmployees(device_id: Long, locationId: Long?, filters: String?): JSONArray {
            val realmInstance = Realm.getDefaultInstance()
            realmInstance.refresh()
            val employeeDao = realmInstance.where(Employee::class.java)
                .equalTo("device_id", device_id)
                .equalTo("is_active", true)
            val filterData = GeneralFunction.generateFilter(filters)
            if (filterData.has("merchant_id")) {
                if (filterData.get("merchant_id") is Number) {
                    employeeDao.equalTo("merchant_id", filterData.getLong("merchant_id"))
                } else if (filterData.get("merchant_id") is JSONArray) {
                    val merchantIds = filterData.getJSONArray("merchant_id")
                    employeeDao.beginGroup()
                    for (index in 0 until merchantIds.length()) {
                        employeeDao.equalTo("merchant_id", merchantIds.get(index).toString().toLong())
                        if (index != merchantIds.length() - 1) {
                            employeeDao.or()
                        }
                    }
                    employeeDao.endGroup()
                }
            }
            val employees = employeeDao.findAll()
            val employeesData = JSONArray()
            if (employees.isNotEmpty()) {
                for (index in 0 until employees.size) {
                    val employee = employees[index]
                    // Turns the stored list text into IDs, e.g. "[1, 2]" becomes ["1","2"]; "[]"
                    // gives [""], and dropLastWhile removes that empty entry so the employee
                    // counts as having no locations.
                    val locations =
                        employee!!.locations
                            .replace("[", "")
                            .replace("]", "")
                            .replace("\\s".toRegex(), "")
                            .split(",")
                            .dropLastWhile { it.isEmpty() }
                            .toTypedArray()
                    // Every entry must parse as a Long, so a non-numeric location makes this throw
                    // a NumberFormatException.
                    val locationsID = locations.map { it.toLong() }.toLongArray()
                    // Employees bound to locations are only listed for one of those locations
                    if (locationsID.isNotEmpty()) {
                        // A null locationId throws here only for employees bound to at least one
                        // location; employees with no locations never reach this check.
                        if (!locationsID.contains(locationId!!)) {
                            continue
                        }
                    }
                    val employeeData = JSONObject()
                    employeeData.put("id", employee.id)
                    employeeData.put("name", employee.name)
                    employeeData.put("merchant_id", employee.merchant_id)
                    employeeData.put("passcode", employee.passcode)
                    employeeData.put("passkey", employee.passkey ?: JSONObject.NULL)
                    employeeData.put("roles", JSONArray(employee.roles))
                    employeeData.put("locations", JSONArray(employee.locations))
                    employeesData.put(employeeData)
                }
            }
            return employeesData
        }


        @JvmStatic
        fun getFile(file: String): String {
            return Okio
                .buffer(Okio.source(javaClass.getResourceAsStream("/assets/waiter/$file")))
                .readByteString()
                .string(Charset.forName("utf-8"))
        }

        /**
         * True only when the key exists and its value is not JSON null.
         */
        fun hasValue(data: JSONObject, key: String): Boolean {
            return data.has(key) && !data.isNull(key)
        }


        @JvmStatic
        fun getFormattedDate(date: String): String {
            // Output uses a 12-hour clock with an AM/PM marker, rendered in the device's default
            // time zone.
            val sdf = SimpleDateFormat("dd, MMM yyyy hh:mm a")
            sdf.timeZone = TimeZone.getDefault()
            // The input must match dateFormat's pattern; parse() throws a ParseException
            // otherwise.
            return sdf.format(dateFormat.parse(date))
        }


        fun startWaiterApp() {
            WaiterAppServer.main(true)
        }


        fun stopWaiterApp() {
            WaiterAppServer.main(false)
        }


        /**
         * Has to be assigned before getFormattedDate is called, or the access throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var dateFormat: SimpleDateFormat

    }

}
