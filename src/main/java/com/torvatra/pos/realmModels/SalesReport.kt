/*
 * Groups report figures into ten sections, such as sales, tax, refunds and tips, all sharing the
 * GenericData shape of amounts, a count and a JSON object.
 */
package com.torvatra.pos.realmModels

import org.json.JSONObject

open class SalesReport {
    var sales = GenericData()
    var paymentMethodSales = GenericData()
    var charges = GenericData()
    var tax = GenericData()
    var discounts = GenericData()
    var refunds = GenericData()
    var channelSales = GenericData()
    var employeeSales = GenericData()
    var tip = GenericData()
    var creditSales = GenericData()
    /**
     * A new instance starts with zeros and an empty JSONObject, so any section that is never
     * filled reads as zero.
     */
    open class GenericData {
        var amount : Double = 0.0
        var count : Int = 0
        var grossSales : Double = 0.0
        var netSales : Double = 0.0
        var netTotal : Double = 0.0
        var roundOff : Double = 0.0
        var tax : Double = 0.0
        var total : Double = 0.0
        var data = JSONObject()
    }
}
