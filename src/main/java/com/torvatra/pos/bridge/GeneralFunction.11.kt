package com.torvatra.pos.bridge

import com.google.gson.Gson
import com.torvatra.pos.WebViewActivity
import com.torvatra.pos.printer.GeneralPrinter
import com.torvatra.pos.realmModels.CashDrawerShift
import com.torvatra.pos.realmModels.CashDrawerShiftEvent
import com.torvatra.pos.realmModels.Category
import com.torvatra.pos.realmModels.Credit
import com.torvatra.pos.realmModels.Customer
import com.torvatra.pos.realmModels.Device
import com.torvatra.pos.realmModels.Discount
import com.torvatra.pos.realmModels.Employee
import com.torvatra.pos.realmModels.EmployeeShift
import com.torvatra.pos.realmModels.Floor
import com.torvatra.pos.realmModels.ItemVariation
import com.torvatra.pos.realmModels.Order
import com.torvatra.pos.realmModels.OrderItem
import com.torvatra.pos.realmModels.OrderRefund
import com.torvatra.pos.realmModels.PaymentMethod
import com.torvatra.pos.realmModels.PriceCategory
import com.torvatra.pos.realmModels.Reservation
import com.torvatra.pos.realmModels.Sync
import com.torvatra.pos.realmModels.Table
import io.realm.Realm
import org.json.JSONObject

class GeneralFunction {

    companion object {

        /**
         * Gson instances are thread-safe, so one instance serves every call.
         */
        private val gson = Gson()

        // Delete a record from the local Realm database by collection name and ID,
        // using an async transaction per model.
        @JvmStatic
        fun deleteRecord(collection: String, id: Long) {
            try {
                val mRealm = Realm.getDefaultInstance()
                // A collection name not listed here matches no branch, so nothing is deleted and
                // no error is raised. A matching name with no row of that id deletes nothing.
                when (collection) {
                    "OrderRefund" -> mRealm.executeTransactionAsync({ realm -> realm.where(OrderRefund::class.java).equalTo("id", id).findAll().deleteAllFromRealm() }, { }, { error -> error.printStackTrace() })
                    "Table" -> mRealm.executeTransactionAsync({ realm -> realm.where(Table::class.java).equalTo("id", id).findAll().deleteAllFromRealm() }, { }, { error -> error.printStackTrace() })
                    "CashDrawerShiftEvent" -> mRealm.executeTransactionAsync({ realm -> realm.where(CashDrawerShiftEvent::class.java).equalTo("id", id).findAll().deleteAllFromRealm() }, { }, { error -> error.printStackTrace() })
                    "Sync" -> mRealm.executeTransactionAsync({ realm -> realm.where(Sync::class.java).equalTo("id", id).findAll().deleteAllFromRealm() }, { }, { error -> error.printStackTrace() })
                    "Category" -> mRealm.executeTransactionAsync({ realm -> realm.where(Category::class.java).equalTo("id", id).findAll().deleteAllFromRealm() }, { }, { error -> error.printStackTrace() })
                    "EmployeeShift" -> mRealm.executeTransactionAsync({ realm -> realm.where(EmployeeShift::class.java).equalTo("id", id).findAll().deleteAllFromRealm() }, { }, { error -> error.printStackTrace() })
                    "Customer" -> mRealm.executeTransactionAsync({ realm -> realm.where(Customer::class.java).equalTo("id", id).findAll().deleteAllFromRealm() }, { }, { error -> error.printStackTrace() })
                    "CashDrawerShift" -> mRealm.executeTransactionAsync({ realm -> realm.where(CashDrawerShift::class.java).equalTo("id", id).findAll().deleteAllFromRealm() }, { }, { error -> error.printStackTrace() })
                    "ItemVariation" -> mRealm.executeTransactionAsync({ realm -> realm.where(ItemVariation::class.java).equalTo("id", id).findAll().deleteAllFromRealm() }, { }, { error -> error.printStackTrace() })
                    "OrderItem" -> mRealm.executeTransactionAsync({ realm -> realm.where(OrderItem::class.java).equalTo("id", id).findAll().deleteAllFromRealm() }, { }, { error -> error.printStackTrace() })
                    "Credit" -> mRealm.executeTransactionAsync({ realm -> realm.where(Credit::class.java).equalTo("id", id).findAll().deleteAllFromRealm() }, { }, { error -> error.printStackTrace() })
                    "Employee" -> mRealm.executeTransactionAsync({ realm -> realm.where(Employee::class.java).equalTo("id", id).findAll().deleteAllFromRealm() }, { }, { error -> error.printStackTrace() })
                    "Order" -> mRealm.executeTransactionAsync({ realm -> realm.where(Order::class.java).equalTo("id", id).findAll().deleteAllFromRealm() }, { }, { error -> error.printStackTrace() })
                    "PaymentMethod" -> mRealm.executeTransactionAsync({ realm -> realm.where(PaymentMethod::class.java).equalTo("id", id).findAll().deleteAllFromRealm() }, { }, { error -> error.printStackTrace() })
                    "Reservation" -> mRealm.executeTransactionAsync({ realm -> realm.where(Reservation::class.java).equalTo("id", id).findAll().deleteAllFromRealm() }, { }, { error -> error.printStackTrace() })
                    "Device" -> mRealm.executeTransactionAsync({ realm -> realm.where(Device::class.java).equalTo("id", id).findAll().deleteAllFromRealm() }, { }, { error -> error.printStackTrace() })
                    "Discount" -> mRealm.executeTransactionAsync({ realm -> realm.where(Discount::class.java).equalTo("id", id).findAll().deleteAllFromRealm() }, { }, { error -> error.printStackTrace() })
                    "PriceCategory" -> mRealm.executeTransactionAsync({ realm -> realm.where(PriceCategory::class.java).equalTo("id", id).findAll().deleteAllFromRealm() }, { }, { error -> error.printStackTrace() })
                    "Floor" -> mRealm.executeTransactionAsync({ realm -> realm.where(Floor::class.java).equalTo("id", id).findAll().deleteAllFromRealm() }, { }, { error -> error.printStackTrace() })
                }
            } catch (e: Exception) {
                // Only synchronous failures land here; errors inside the async transactions go to
                // their own error callbacks, so the caller never sees a delete failure.
                e.printStackTrace()
            }
        }

        // Update customer phone: reads the existing customer data, deletes the old record,
        // then runs async Realm transactions with the new phone value.
        @JvmStatic
        fun updateCustomerPhone(customer_id: Long, newPhone: String) {
            val phone = convertAnyToLong(newPhone)
            val mRealm = Realm.getDefaultInstance()
            val customer = mRealm.where(Customer::class.java).equalTo("id", customer_id).findFirst()
            // copyFromRealm yields a detached copy, so Gson serializes plain field values instead
            // of a live Realm object.
            val cStr = if (customer != null) gson.toJson(mRealm.copyFromRealm(customer)) else ""
            val customerJson = JSONObject(cStr)
            // deleteRecord only queues an async transaction and returns before it commits.
            deleteRecord("Customer", customer_id)
            // The data was copied out and serialized above, so it stays readable after this delete
            // removes the stored customer.
            mRealm.executeTransactionAsync({ realm ->
                customerJson.put("id", phone)
                realm.createOrUpdateObjectFromJson(Customer::class.java, customerJson)
            }, { }, { error -> error.printStackTrace() })
            // Orders still hold the old id in customer_id; moving them to the phone value keeps
            // them pointing at the re-keyed customer.
            mRealm.executeTransactionAsync({ realm ->
                realm.where(Order::class.java).equalTo("customer_id", customer_id).findAll().setLong("customer_id", phone)
            }, { }, { error -> error.printStackTrace() })
        }

        // Open the cash drawer via the general printer.
        fun openCashDrawer(mContext: WebViewActivity, print: String) {
            // A print payload without a name key passes an empty string instead of throwing; input
            // that is not valid JSON still throws.
            GeneralPrinter.openCashBox(mContext, JSONObject(print).optString("name", ""))
        }

        // Route a data put to the appropriate storage method based on the collection name.
        // Order objects use customInsertOrUpdate, cash drawer/shift objects use direct insert,
        // Customer objects are inserted after converting address/custom_attributes to string,
        // and lastOrderDay/orderCount are stored in local storage.
        // Collections whose name contains "sync" (any case) are also inserted into Sync.
        @JvmStatic
        fun put(mContext: WebViewActivity, cb: PrinterConfigureInterface, collection: String, data: String) {
            // getLong throws when device_id or location_id is missing, and put has no catch, so
            // the exception reaches the caller.
            if(collection == "Order") customInsertOrUpdate(collection, JSONObject(data).getLong("device_id"), JSONObject(data).getLong("location_id"), data, cb)
            else if(listOf("CashDrawerShiftEvent", "CashDrawerShift", "EmployeeShift").contains(collection)) insert(collection, data, true, cb, mContext)
            else if(collection == "Customer") {
                val jsonValue = JSONObject(data)
                // Each key is converted only if it is present; a missing address or
                // custom_attributes stays missing.
                if(jsonValue.has("address")) jsonValue.put("address", convertAnyToString(jsonValue.get("address")))
                if(jsonValue.has("custom_attributes")) jsonValue.put("custom_attributes", convertAnyToString(jsonValue.get("custom_attributes")))
                insert(collection, jsonValue.toString(), true, cb, mContext)
            }
            else if(listOf("lastOrderDay", "orderCount").contains(collection)) setLocalStorage(mContext, collection, data)
            // This is a separate check, not part of the else-chain, so it runs after whichever
            // branch above matched. "Sync" itself matches here and is stored only by this line.
            if(collection.toLowerCase().contains("sync")) insert("Sync", data, true, cb, mContext)
        }
    }
}
