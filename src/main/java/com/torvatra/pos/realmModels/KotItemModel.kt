/*
 * Holds one item line with its quantity, unit, status and notes, linked by id fields to an order,
 * a kot and a shift.
 */
package com.torvatra.pos.realmModels

/**
 * Every parameter has a default, so an empty instance can be built and filled in later.
 */
data class KotItemModel (
    var item_variation_alternate_name: String? = null,
    var id : Long = 0,
    var item_code : String = "",
    var item_variation_id : Long = 0,
    var item_variation_name : String = "",
    var kot_device_id : Long? = null,
    var kot_id : Long = 0,
    var order_id : Long = 0,
    var quantity : Double = 0.0,
    var employee_shift_id : Long = 0,
    var status : String = "",
    var unit_measure_type : String = "",
    var notes : String? = null
) {
    fun getCreatedAt() {
    }
}
