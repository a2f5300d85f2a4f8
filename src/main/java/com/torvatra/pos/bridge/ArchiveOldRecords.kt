/*
 * Archives old local data by deleting each synced employee shift, together with its drawer shifts,
 * drawer events, credits, orders and their child lists. Shifts are picked by last update time, and
 * related records are matched by employee_shift_id. Deletion runs in one transaction per shift,
 * and only when none of that shift's records still awaits sync.
 */
package com.torvatra.pos.bridge

import com.torvatra.pos.realmModels.CashDrawerShift
import com.torvatra.pos.realmModels.CashDrawerShiftEvent
import com.torvatra.pos.realmModels.Credit
import com.torvatra.pos.realmModels.EmployeeShift
import com.torvatra.pos.realmModels.Order
import com.torvatra.pos.realmModels.OrderRefund

import io.realm.Realm

import java.util.Calendar

object ArchiveOldRecords: Runnable {

    override fun run() {
        // remove all previous data
        val realm = Realm.getDefaultInstance()
        try {
            // Fetch all synced records from shifts, drawers, orders, refunds, credits & cash_drawer_shifts where updated_at > 3 days
            // Remove all references from Realm
            val calBefore = Calendar.getInstance()
            // Window example: with today as day D, calAfter is D minus 1000 days and calBefore is
            // D minus 3 days, so a shift updated 10 days ago qualifies and one updated yesterday
            // does not.
            val calAfter = Calendar.getInstance()
            calAfter.add(Calendar.DAY_OF_MONTH,-1000)
            calBefore.add(Calendar.DAY_OF_MONTH,-3)
            val beforeAt = calBefore.time
            val afterAt = calAfter.time
            val employeeShifts = realm.where(EmployeeShift::class.java)
                    .equalTo("is_synced", true)
                    .between("updated_at", afterAt, beforeAt)
                    .findAll()
            for (shift in employeeShifts) {
                val cashDeskShifts = realm.where(CashDrawerShift::class.java)
                        .equalTo("employee_shift_id", shift.id)
                        .findAll()
                val cashDeskEvents = realm.where(CashDrawerShiftEvent::class.java)
                        .equalTo("employee_shift_id", shift.id)
                        .findAll()
                val credits = realm.where(Credit::class.java)
                        .equalTo("employee_shift_id", shift.id)
                        .findAll()
                val orders = realm.where(Order::class.java)
                        .equalTo("employee_shift_id", shift.id)
                        .findAll()
                val orderRefunds = realm.where(OrderRefund::class.java)
                        .equalTo("employee_shift_id", shift.id)
                        .findAll()
                // Check if they are all synced
                // If all are synced, remove all data from Realm in transaction
                val unsyncedDeskShifts = cashDeskShifts.find { it.closed_at != null && it.is_synced == false }
                val unsyncedEvents = cashDeskEvents.find { it.is_synced == false }
                val unsyncedCredits = credits.find { it.is_synced == false }
                val unsyncedOrders = orders.find { it.status == "completed" && !it.is_synced }
                val unsyncedRefunds = orderRefunds.find { !it.is_synced }
                if (unsyncedDeskShifts == null &&
                        unsyncedEvents == null &&
                        unsyncedCredits == null &&
                        unsyncedOrders == null &&
                        unsyncedRefunds == null
                ) {
                    // Each shift gets its own transaction, so shifts removed before a failing one
                    // stay removed and the exception ends the loop.
                    realm.executeTransaction {
                        // Delete all events
                        cashDeskEvents.deleteAllFromRealm()
                        // Delete all desks
                        cashDeskShifts.deleteAllFromRealm()
                        // Delete all credits
                        credits.deleteAllFromRealm()
                        // Delete all orders
                        for(order in orders) {
                            // Child lists are deleted before the order itself, since once the
                            // order row is gone its lists can no longer be reached through it.
                            order.items?.deleteAllFromRealm()
                            order.payment_methods?.deleteAllFromRealm()
                            order.kot_items?.deleteAllFromRealm()
                            // Refund items are removed through each refund before the refunds
                            // themselves, for the same reason.
                            if (order.refunds != null && order.refunds.isNotEmpty()) {
                                order.refunds?.forEach { refund ->
                                    refund.items?.deleteAllFromRealm()
                                }
                                order.refunds.deleteAllFromRealm()
                            }
                            order.deleteFromRealm()
                        }
                        shift.deleteFromRealm()
                    }
                }

            }
        } finally {
            // Closing in finally releases this thread's Realm reference even if a query or
            // transaction throws.
            realm.close()
        }
    }

}
