package com.torvatra.pos.bridge

import com.torvatra.pos.realmModels.CashDrawerShift
import com.torvatra.pos.realmModels.CashDrawerShiftEvent
import com.torvatra.pos.realmModels.Category
import com.torvatra.pos.realmModels.Charge
import com.torvatra.pos.realmModels.Credit
import com.torvatra.pos.realmModels.Customer
import com.torvatra.pos.realmModels.CustomerGroup
import com.torvatra.pos.realmModels.Device
import com.torvatra.pos.realmModels.Discount
import com.torvatra.pos.realmModels.Employee
import com.torvatra.pos.realmModels.EmployeeShift
import com.torvatra.pos.realmModels.Floor
import com.torvatra.pos.realmModels.Item
import com.torvatra.pos.realmModels.ItemVariationGroup
import com.torvatra.pos.realmModels.Order
import com.torvatra.pos.realmModels.OrderRefund
import com.torvatra.pos.realmModels.PaymentMethod
import com.torvatra.pos.realmModels.PriceCategory
import com.torvatra.pos.realmModels.Table
import com.torvatra.pos.realmModels.Tax
import io.realm.Realm
import io.realm.Sort
import org.json.JSONObject

// The companion object holds the sync-details lookup, which reads counts and the latest
// update time for a collection, and the archive starter.
// Members used here but declared elsewhere in the class:
//   fun convertAnyToString(data: Any?): String
class GeneralFunction {
    companion object {

        /**
         * Returns a JSON string with "total", "synced" and "lastSyncedDate" for one collection,
         * limited to the given merchant and device. For example, 5 orders of which 3 have
         * is_synced true gives total 5, synced 3, and the latest updated_at among those 3.
         */
        fun getSyncDetails(
            collection: String,
            merchant_id: Long,
            device_id: Long,
            sync_column_name: String,
            sync_column_operator: String,
            sync_column_value: String
        ): String {
            // Both counts stay 0 when the name matches no branch. The output is then
            // {"total":0,"synced":0} with no date key.
            var syncTotal: Int = 0
            var syncedCount: Int = 0
            // Stays null (key left out of the JSON) for unknown collections and for empty
            // collections of the single-query kind
            var lastSyncedDate: Any? = null
            val realm = Realm.getDefaultInstance()
            // Brings this instance up to date with writes made on other threads since it last
            // advanced. Without it, the counts could come from an older snapshot.
            realm.refresh()
            // The branches follow two patterns. Single-query branches count every matching record
            // as synced, and leave lastSyncedDate null when nothing matches. Two-query branches
            // count all records as the total and a filtered subset as synced, and they set
            // JSONObject.NULL when that subset is empty.
            when (collection) {
                "ItemVariationGroup" -> {
                    // The descending updated_at sort puts the most recently updated record first,
                    // and that record supplies the date.
                    val itemVariationGroup = realm.where(ItemVariationGroup::class.java)
                        .equalTo("device_id", device_id)
                        .equalTo("merchant_id", merchant_id)
                        .sort("updated_at", Sort.DESCENDING).findAll()
                    syncTotal = itemVariationGroup.size
                    // Total and synced are the same count here. An empty result leaves synced at 0
                    // and lastSyncedDate null.
                    if (itemVariationGroup.isNotEmpty()) {
                        syncedCount = itemVariationGroup.size
                        lastSyncedDate = itemVariationGroup.first()!!.updated_at
                    }
                }
                "CustomerGroup" -> {
                    syncTotal = realm.where(CustomerGroup::class.java)
                        .equalTo("device_id", device_id)
                        .equalTo("merchant_id", merchant_id).findAll().size
                    // This query adds no condition beyond the total's filter, so synced always
                    // equals total in this branch.
                    val data = realm.where(CustomerGroup::class.java)
                        .equalTo("device_id", device_id)
                        .equalTo("merchant_id", merchant_id)
                        .sort("updated_at", Sort.DESCENDING).findAll()
                    syncedCount = data.size
                    lastSyncedDate = if (data.isNotEmpty()) {
                        data[0]!!.updated_at
                    } else {
                        // Keeps the key in the output as a JSON null, unlike the single-query
                        // branches.
                        JSONObject.NULL
                    }
                }
                "ItemVariation" -> {
                    syncTotal = realm.where(Category::class.java).equalTo("device_id", device_id)
                        .equalTo("merchant_id", merchant_id).findAll().size
                    val data = realm.where(Category::class.java)
                        .equalTo("device_id", device_id)
                        .equalTo("merchant_id", merchant_id)
                        .sort("updated_at", Sort.DESCENDING).findAll()
                    syncedCount = data.size
                    lastSyncedDate = if (data.isNotEmpty()) {
                        data[0]!!.updated_at
                    } else {
                        JSONObject.NULL
                    }
                }
                "EmployeeShift" -> {
                    syncTotal = realm.where(EmployeeShift::class.java)
                        .equalTo("device_id", device_id)
                        .equalTo("merchant_id", merchant_id).findAll().size
                    // Only records with is_synced true count toward synced. The date comes from
                    // the newest of those, not from the newest record overall.
                    val data = realm.where(EmployeeShift::class.java)
                        .equalTo("device_id", device_id)
                        .equalTo("merchant_id", merchant_id)
                        .sort("updated_at", Sort.DESCENDING)
                        .equalTo("is_synced", true).findAll()
                    syncedCount = data.size
                    lastSyncedDate = if (data.isNotEmpty()) {
                        data[0]!!.updated_at
                    } else {
                        JSONObject.NULL
                    }
                }
                "OrderRefund" -> {
                    syncTotal = realm.where(OrderRefund::class.java)
                        .equalTo("device_id", device_id)
                        .equalTo("merchant_id", merchant_id).findAll().size
                    // The is_synced filter comes before the sort here, but the result matches the
                    // branches that filter after sorting.
                    val data = realm.where(OrderRefund::class.java)
                        .equalTo("device_id", device_id)
                        .equalTo("merchant_id", merchant_id)
                        .equalTo("is_synced", true)
                        .sort("updated_at", Sort.DESCENDING).findAll()
                    syncedCount = data.size
                    lastSyncedDate = if (data.isNotEmpty()) {
                        data[0]!!.updated_at
                    } else {
                        JSONObject.NULL
                    }
                }
                "CashDrawerShift" -> {
                    syncTotal = realm.where(CashDrawerShift::class.java)
                        .equalTo("device_id", device_id)
                        .equalTo("merchant_id", merchant_id).findAll().size
                    val data = realm.where(CashDrawerShift::class.java)
                        .equalTo("device_id", device_id)
                        .equalTo("merchant_id", merchant_id)
                        .sort("updated_at", Sort.DESCENDING)
                        .equalTo("is_synced", true).findAll()
                    syncedCount = data.size
                    lastSyncedDate = if (data.isNotEmpty()) {
                        data[0]!!.updated_at
                    } else {
                        JSONObject.NULL
                    }
                }
                "Tax" -> {
                    val taxes = realm.where(Tax::class.java)
                        .equalTo("device_id", device_id)
                        .equalTo("merchant_id", merchant_id)
                        .sort("updated_at", Sort.DESCENDING).findAll()
                    syncTotal = taxes.size
                    if (taxes.isNotEmpty()) {
                        syncedCount = taxes.size
                        lastSyncedDate = taxes.first()!!.updated_at
                    }
                }
                "Item" -> {
                    val items = realm.where(Item::class.java)
                        .equalTo("device_id", device_id)
                        .equalTo("merchant_id", merchant_id)
                        .sort("updated_at", Sort.DESCENDING).findAll()
                    syncTotal = items.size
                    if (items.isNotEmpty()) {
                        syncedCount = items.size
                        lastSyncedDate = items.first()!!.updated_at
                    }
                }
                "Floor" -> {
                    val floor = realm.where(Floor::class.java)
                        .equalTo("device_id", device_id)
                        .equalTo("merchant_id", merchant_id)
                        .sort("updated_at", Sort.DESCENDING).findAll()
                    syncTotal = floor.size
                    if (floor.isNotEmpty()) {
                        syncedCount = floor.size
                        lastSyncedDate = floor.first()!!.updated_at
                    }
                }
                "Order" -> {
                    syncTotal = realm.where(Order::class.java)
                        .equalTo("device_id", device_id)
                        .equalTo("merchant_id", merchant_id).findAll().size
                    // Unsynced orders still count toward total, so total minus synced is the
                    // number still pending on this device.
                    val data = realm.where(Order::class.java)
                        .equalTo("device_id", device_id)
                        .equalTo("merchant_id", merchant_id)
                        .equalTo("is_synced", true)
                        .sort("updated_at", Sort.DESCENDING).findAll()
                    syncedCount = data.size
                    lastSyncedDate = if (data.isNotEmpty()) {
                        data[0]!!.updated_at
                    } else {
                        JSONObject.NULL
                    }
                }
                "Table" -> {
                    val tables = realm.where(Table::class.java)
                        .equalTo("device_id", device_id)
                        .equalTo("merchant_id", merchant_id)
                        .sort("updated_at", Sort.DESCENDING).findAll()
                    syncTotal = tables.size
                    if (tables.isNotEmpty()) {
                        syncedCount = tables.size
                        lastSyncedDate = tables.first()!!.updated_at
                    }
                }
                "PriceCategory" -> {
                    val priceCategory = realm.where(PriceCategory::class.java)
                        .equalTo("device_id", device_id)
                        .equalTo("merchant_id", merchant_id)
                        .sort("updated_at", Sort.DESCENDING).findAll()
                    syncTotal = priceCategory.size
                    if (priceCategory.isNotEmpty()) {
                        syncedCount = priceCategory.size
                        lastSyncedDate = priceCategory.first()!!.updated_at
                    }
                }
                "Category" -> {
                    syncTotal = realm.where(Category::class.java).equalTo("device_id", device_id)
                        .equalTo("merchant_id", merchant_id).findAll().size
                    val data = realm.where(Category::class.java)
                        .equalTo("device_id", device_id)
                        .equalTo("merchant_id", merchant_id)
                        .sort("updated_at", Sort.DESCENDING).findAll()
                    syncedCount = data.size
                    lastSyncedDate = if (data.isNotEmpty()) {
                        data[0]!!.updated_at
                    } else {
                        JSONObject.NULL
                    }
                }
                "Discount" -> {
                    val discount = realm.where(Discount::class.java)
                        .equalTo("device_id", device_id)
                        .equalTo("merchant_id", merchant_id)
                        .sort("updated_at", Sort.DESCENDING).findAll()
                    syncTotal = discount.size
                    if (discount.isNotEmpty()) {
                        syncedCount = discount.size
                        lastSyncedDate = discount.first()!!.updated_at
                    }
                }
                "Customer" -> {
                    syncTotal = realm.where(Customer::class.java).equalTo("device_id", device_id)
                        .equalTo("merchant_id", merchant_id).findAll().size
                    // Only customers whose customer_id is set count as synced. The date is the
                    // latest updated_at among them.
                    val data = realm.where(Customer::class.java)
                        .equalTo("device_id", device_id)
                        .equalTo("merchant_id", merchant_id)
                        .sort("updated_at", Sort.DESCENDING).isNotNull("customer_id").findAll()
                    syncedCount = data.size
                    lastSyncedDate = if (data.isNotEmpty()) {
                        data[0]!!.updated_at
                    } else {
                        JSONObject.NULL
                    }
                }
                "CashDrawerShiftEvent" -> {
                    syncTotal = realm.where(CashDrawerShiftEvent::class.java)
                        .equalTo("device_id", device_id)
                        .equalTo("merchant_id", merchant_id).findAll().size
                    val data = realm.where(CashDrawerShiftEvent::class.java)
                        .equalTo("device_id", device_id)
                        .equalTo("merchant_id", merchant_id)
                        .sort("updated_at", Sort.DESCENDING)
                        .equalTo("is_synced", true).findAll()
                    syncedCount = data.size
                    lastSyncedDate = if (data.isNotEmpty()) {
                        data[0]!!.updated_at
                    } else {
                        JSONObject.NULL
                    }
                }
                "Employee" -> {
                    // The query is built once and run again by each find call below. findFirst on
                    // the descending sort yields the most recently updated employee.
                    val result = realm.where(Employee::class.java).equalTo("device_id", device_id)
                        .equalTo("merchant_id", merchant_id)
                        .sort("updated_at", Sort.DESCENDING)
                    syncTotal = result.findAll().size
                    // An empty result gives JSONObject.NULL, so the key stays present even though
                    // this branch uses a single filter.
                    lastSyncedDate = if (result.findFirst() != null) {
                        result.findFirst()!!.updated_at
                    } else {
                        JSONObject.NULL
                    }
                    // Every matching employee counts as synced, so synced equals total.
                    syncedCount = syncTotal
                }
                "Charge" -> {
                    val charge = realm.where(Charge::class.java).equalTo("device_id", device_id)
                        .equalTo("merchant_id", merchant_id)
                        .sort("updated_at", Sort.DESCENDING).findAll()
                    syncTotal = charge.size
                    if (charge.isNotEmpty()) {
                        syncedCount = charge.size
                        lastSyncedDate = charge.first()!!.updated_at
                    }
                }
                "Credit" -> {
                    syncTotal = realm.where(Credit::class.java).equalTo("device_id", device_id)
                        .equalTo("merchant_id", merchant_id).findAll().size
                    val data = realm.where(Credit::class.java)
                        .equalTo("device_id", device_id)
                        .equalTo("merchant_id", merchant_id)
                        .equalTo("is_synced", true)
                        .sort("updated_at", Sort.DESCENDING).findAll()
                    syncedCount = data.size
                    lastSyncedDate = if (data.isNotEmpty()) {
                        data[0]!!.updated_at
                    } else {
                        JSONObject.NULL
                    }
                }
                "Device" -> {
                    // Filters on device_id and merchant_id like every other branch, so at most the
                    // records for this device pair are counted.
                    val devices = realm.where(Device::class.java)
                        .equalTo("device_id", device_id)
                        .equalTo("merchant_id", merchant_id)
                        .sort("updated_at", Sort.DESCENDING).findAll()
                    syncTotal = devices.size
                    if (devices.isNotEmpty()) {
                        syncedCount = devices.size
                        lastSyncedDate = devices.first()!!.updated_at
                    }
                }
                "PaymentMethod" -> {
                    val paymentMethod = realm.where(PaymentMethod::class.java)
                        .equalTo("device_id", device_id)
                        .equalTo("merchant_id", merchant_id)
                        .sort("updated_at", Sort.DESCENDING).findAll()
                    syncTotal = paymentMethod.size
                    if (paymentMethod.isNotEmpty()) {
                        syncedCount = paymentMethod.size
                        lastSyncedDate = paymentMethod.first()!!.updated_at
                    }
                }
                else -> {
                }
            }
            // Keys are always "total" and "synced". "lastSyncedDate" is added only when the branch
            // set a non-null value.
            val real = JSONObject()
            real.put("total", syncTotal)
            real.put("synced", syncedCount)
            // With a Kotlin null, put removes the key, while JSONObject.NULL keeps it with a JSON
            // null value. Callers must therefore handle both a missing key and a null one.
            real.put("lastSyncedDate", lastSyncedDate)
            // Hands the object to convertAnyToString, so the caller receives a string rather than
            // a JSONObject.
            return convertAnyToString(real)
        }

        /**
         * Runs ArchiveRunnable on a new thread and returns at once without waiting for it to
         * finish. Each call starts another thread, and nothing here stops two runs from
         * overlapping.
         */
        public fun archive() {
            val t = Thread { ArchiveRunnable.run() }
            t.start()
        }

    }
}
