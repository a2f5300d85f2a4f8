package com.torvatra.pos.bridge

import com.torvatra.pos.realmModels.Credit
import com.torvatra.pos.realmModels.Customer
import com.torvatra.pos.realmModels.Employee
import com.torvatra.pos.realmModels.Order
import com.torvatra.pos.realmModels.SalesReport
import com.torvatra.pos.utils.SupportUtils
import io.realm.Realm
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class GeneralFunction {

    companion object {


        // Tallies the completed orders of a device shift into a JSON summary of sales, payments,
        // charges, taxes, tips, discounts, refunds, channels, employees and credit customers.
        @Throws(JSONException::class)
        fun getSalesReport(
            merchant_id: String,
            device_id: Long,
            employee_id: Long,
            employee_shift_id: Long
        ): String {
            val realm = Realm.getDefaultInstance()
            // Brings this instance to the latest committed version so orders written elsewhere are
            // included.
            realm.refresh()

            val salesReport = SalesReport()
            val req = realm.where(Order::class.java).equalTo("device_id", device_id)
            req.equalTo("employee_shift_id", employee_shift_id)

            // merchant_id may be a JSON array of ids, matched as an OR group, or a single number.
            // Anything else applies no merchant filter. A non-numeric array element throws.
            if (SupportUtils.isJSONArrayValid(merchant_id)) {
                val inIds = JSONArray(merchant_id)

                req.beginGroup()
                for (m in 0 until inIds.length()) {
                    req.equalTo("merchant_id", inIds.get(m).toString().toLong())
                    // or() goes only between terms, never after the last one.
                    if (m != (inIds.length() - 1)) {
                        req.or()
                    }
                }
                req.endGroup()
            } else if (merchant_id.toLongOrNull() is Number) {
                req.equalTo("merchant_id", convertAnyToLong(merchant_id))
            }

            req.equalTo("status", "completed")

            // An employee_id of 0 keeps orders of every employee.
            if (employee_id != 0.toLong()) {
                req.equalTo("employee_id", employee_id)
            }

            val orders = req.findAll()

            for (order in orders) {
                // Per-order refund sums, reused by the credit total, tax and refund sections.
                var refundsAmount = 0F
                var refundsTax = 0F
                for (refund in order.refunds) {
                    refundsAmount += refund.amount
                    refundsTax += refund.tax
                }

                // ? EMPLOYEE SALES
                val employeeMap = realm.where(Employee::class.java)
                    .equalTo("id", order.created_by ?: (order.employee_id)).findFirst()?.let {
                        // Sales go to created_by and fall back to employee_id. When no employee is
                        // found the map is null, and the order is left out of employee sales only.
                        val map = JSONObject()
                        map.put("id", it.id)
                        map.put("name", it.name)
                        map.put("merchant_id", it.merchant_id)
                        map.put("passcode", it.passcode)
                        map.put("passkey", it.passkey ?: JSONObject.NULL)
                        map.put("roles", JSONArray(it.roles))
                        map.put("locations", JSONArray(it.locations))
                        map.toString()
                    }

                if (SupportUtils.isJSONObjectValid(employeeMap)) {
                    val employee = JSONObject(employeeMap)
                    if (salesReport.employeeSales.data.has(employee.getString("id"))) {
                        salesReport.employeeSales.data.getJSONObject(employee.getString("id"))
                            .put(
                                "count",
                                salesReport.employeeSales.data.getJSONObject(employee.getString("id"))
                                    .getInt("count") + 1
                            )
                        salesReport.employeeSales.data.getJSONObject(employee.getString("id")).put(
                            "total",
                            salesReport.employeeSales.data.getJSONObject(employee.getString("id"))
                                .getDouble("total") + order.total_price
                        )
                    } else {
                        // The first name seen for an id is kept. Later orders only add to count
                        // and total.
                        salesReport.employeeSales.data.put(employee.getString("id"), JSONObject().apply {
                            put("name", employee.get("name") ?: employee.get("id"))
                            put("count", 1)
                            put("total", order.total_price)
                        })
                    }

                    salesReport.employeeSales.count += 1
                    salesReport.employeeSales.total += order.total_price

                }
                // ?PAYMENT METHODS SALES
                for (payment_method in order.payment_methods) {
                    // skip payment methods once refunds, tip and charges cover the order total
                    val totalRefundedAmount =
                        if (order.refunds != null && !order.refunds.isEmpty()) {
                            order.refunds.fold(0F) { sum, refund ->
                                sum + refund.amount
                            }
                        } else {
                            0F
                        }

                    // Each charge adds its amount plus its tax, with tax defaulting to 0. The
                    // amount is read through toString so it can be stored as a number or as
                    // numeric text.
                    val totalExtraCharges = if (SupportUtils.isJSONArrayValid(order.charges)) {
                        val charges = JSONArray(order.charges)

                        var total = 0F
                        for (i in 0 until charges.length()) {
                            var charge = charges.getJSONObject(i)
                            var tax =
                                charge.optDouble("tax", 0.0).toFloat()
                            var amount =
                                charge.get("amount").toString().toFloat()

                            total += amount.plus(tax)
                        }

                        total
                    } else {
                        0F

                    }
                    // The skip applies only to orders with refunds. Example: total 50, refunds 40,
                    // tip 5 and charges 5 reach 50, so none of that order's payments are counted.
                    if (order.refunds != null && !order.refunds.isEmpty()) {
                        if ((totalRefundedAmount.toDouble().plus(order.tip))
                                .plus(totalExtraCharges) >= order.total_price
                        ) {
                            continue
                        }
                    }

                    // Refunds are spread over payment methods by their share of the order total,
                    // and the whole tip is then taken off each method. Example: total 100, method
                    // 60, refunded 20, tip 5 gives 60 - 20 * 0.6 - 5 = 43.
                    val amount =
                        payment_method.amount - (totalRefundedAmount * (payment_method.amount / order.total_price))
                    val finalAmount = amount - (order.tip ?: 0.0)

                    if (salesReport.paymentMethodSales.data.has(payment_method.slug)) {
                        salesReport.paymentMethodSales.data.getJSONObject(payment_method.slug).put(
                            "count",
                            salesReport.paymentMethodSales.data.getJSONObject(payment_method.slug)
                                .getInt("count") + 1
                        )
                        salesReport.paymentMethodSales.data.getJSONObject(payment_method.slug).put(
                            "total",
                            salesReport.paymentMethodSales.data.getJSONObject(payment_method.slug)
                                .getDouble("total") + finalAmount
                        )
                    } else {
                        // Entries are keyed by slug, so methods sharing a slug merge and keep the
                        // first name seen.
                        salesReport.paymentMethodSales.data.put(
                            payment_method.slug,
                            JSONObject().apply {
                                put("name", payment_method.name)
                                put("count", 1)
                                put("total", finalAmount)
                            })
                    }

                    salesReport.paymentMethodSales.count += 1
                    salesReport.paymentMethodSales.total += finalAmount


                    if ("credit" == payment_method.slug) {
                        // Check if there's already an entry for the same customer
                        if (salesReport.creditSales.data.has(order.customer_id.toString())) {
                            val customerData = salesReport.creditSales.data.getJSONObject(order.customer_id.toString())
                            customerData.put("credit", customerData.optDouble("credit", 0.0) + finalAmount)
                        } else {
                            // The first credit payment for a customer requires that Customer row;
                            // the !! throws if it is missing. The debit sum covers the whole
                            // device shift, not just this order.
                            val customer = realm.where(Customer::class.java)
                                .equalTo("id", order.customer_id).findFirst()!!

                            val credit = realm.where(Credit::class.java)
                                .equalTo("device_id", device_id)
                                .equalTo("employee_shift_id", employee_shift_id)
                                .equalTo("customer_id", customer.id)
                                .equalTo("type", "debit")
                                .sum("amount").toDouble()

                            salesReport.creditSales.data.put(order.customer_id.toString(), JSONObject().apply {
                                put("name", "${customer.first_name} ${customer.last_name}")
                                put("credit", finalAmount)
                                put("debit", credit)
                                put("total", 0.0)
                            })
                            // Counts distinct credit customers, not credit payments.
                            salesReport.creditSales.count += 1
                        }
                    }
                }

                // This runs once per order after the payment loop, adding the order total less all
                // its refunds. It needs the customer entry, which is absent if every credit
                // payment of the order was skipped above.
                if (order.payment_methods.firstOrNull { it.slug == "credit" } != null
                    && salesReport.creditSales.data.has(order.customer_id.toString())
                ) {
                    salesReport.creditSales.data.getJSONObject(order.customer_id.toString()).put("total", salesReport.creditSales.data.getJSONObject(order.customer_id.toString()).optDouble("total", 0.0) + (order.total_price - refundsAmount))
                }

                // ?CHARGES
                if (order.total_charge > 0) {
                    // Counts orders that carry any charge. Per slug, totals use the charge amount
                    // without its tax, unlike the payment adjustment above.
                    salesReport.charges.count += 1
                    salesReport.charges.total += order.total_charge
                    val charges = JSONArray(order.charges)
                    for (j in 0 until charges.length()) {
                        val charge = charges.getJSONObject(j)
                        if (salesReport.charges.data.has(charge.getString("slug"))) {
                            salesReport.charges.data.getJSONObject(charge.getString("slug")).put(
                                "count",
                                salesReport.charges.data.getJSONObject(charge.getString("slug"))
                                    .getInt("count") + 1
                            )
                            salesReport.charges.data.getJSONObject(charge.getString("slug")).put(
                                "total",
                                salesReport.charges.data.getJSONObject(charge.getString("slug"))
                                    .getDouble("total") + charge.getDouble("amount")
                            )
                        } else {
                            salesReport.charges.data.put(
                                charge.getString("slug"),
                                JSONObject().apply {
                                    put("name", charge.getString("name"))
                                    put("count", 1)
                                    put("total", charge.getDouble("amount"))
                                })
                        }
                    }
                }

                // ?TAX
                if (order.total_tax > 0F) {
                    val count = order.items.count { it.tax > 0F }
                    salesReport.tax.count += count
                    // Tax is kept net of discounted tax. The count is the number of taxed items,
                    // not the number of orders.
                    salesReport.tax.total += order.total_tax - order.total_discounted_tax

                    // A fully refunded tax removes this order's taxed items from the count, but
                    // the tax total is left unchanged. The check is exact float equality.
                    if (order.refunds != null && !order.refunds.isEmpty() && refundsTax == order.total_tax) {
                        salesReport.tax.count -= count
                    }
                }

                // ?TIP
                if (order.tip != null && order.tip > 0) {
                    salesReport.tip.count += 1
                    salesReport.tip.total += order.tip
                }

                // ?DISCOUNT
                if (order.total_discount > 0F) {
                    salesReport.discounts.count += 1
                    salesReport.discounts.amount += order.total_discounted_amount
                    salesReport.discounts.tax += order.total_discounted_tax
                    salesReport.discounts.total += order.total_discounted_amount + order.total_discounted_tax
                }

                // ?REFUNDS
                if (order.refunds != null && !order.refunds.isEmpty()) {
                    salesReport.refunds.count += 1
                    // Refund amount excludes tax. Example: refunds of 11 with tax 1 record amount
                    // 10, tax 1 and total 11.
                    salesReport.refunds.amount += refundsAmount - refundsTax
                    salesReport.refunds.tax += refundsTax
                    salesReport.refunds.total += refundsAmount
                }

                // ?ORDER CHANNEL
                if (order.channel != null) {
                    salesReport.channelSales.count += 1
                    salesReport.channelSales.total += order.total_price
                    if (salesReport.channelSales.data.has(order.channel)) {
                        salesReport.channelSales.data.getJSONObject(order.channel).put(
                            "count",
                            salesReport.channelSales.data.getJSONObject(order.channel).getInt("count") + 1
                        )

                        salesReport.channelSales.data.getJSONObject(order.channel).put(
                            "total",
                            convertAnyToFloat(salesReport.channelSales.data.getJSONObject(order.channel).get("total")) + order.total_price
                        )
                    } else {
                        salesReport.channelSales.data.put(
                            order.channel,
                            JSONObject().apply {
                                put("count", 1)
                                put("total", order.total_price)
                            })
                    }
                }


                // ?SALES
                salesReport.sales.grossSales += order.sub_total + order.total_charge
                // This running value is overwritten after the loop.
                salesReport.sales.netSales += order.sub_total + order.total_charge
                salesReport.sales.roundOff += order.round_off_amount
            }

            // ?SALES SUMMARY
            salesReport.sales.count = orders.size
            // Replaces the per-order accumulation with gross less refunds and discounts, both
            // without tax. Example: gross 200, refunds 10, discounts 15 gives 175; with tax 20 and
            // round off -0.5, netTotal is 194.5.
            salesReport.sales.netSales =
                salesReport.sales.grossSales - salesReport.refunds.amount - salesReport.discounts.amount
            salesReport.sales.netTotal =
                (salesReport.sales.netSales + salesReport.tax.total) + salesReport.sales.roundOff

            val data = JSONObject()
            data.put("sales", JSONObject().apply {
                put("count", salesReport.sales.count)
                put("grossSales", salesReport.sales.grossSales)
                put("grossSales", salesReport.sales.grossSales)
                put("netSales", salesReport.sales.netSales)
                put("roundOff", salesReport.sales.roundOff)
                put("netTotal", salesReport.sales.netTotal)
            })
            data.put("paymentMethodSales", JSONObject().apply {
                put("count", salesReport.paymentMethodSales.count)
                put("total", salesReport.paymentMethodSales.total)
                put("data", salesReport.paymentMethodSales.data)
            })
            data.put("charges", JSONObject().apply {
                put("count", salesReport.charges.count)
                put("total", salesReport.charges.total)
                put("data", salesReport.charges.data)
            })
            data.put("tax", JSONObject().apply {
                put("count", salesReport.tax.count)
                put("total", salesReport.tax.total)
            })
            data.put("tip", JSONObject().apply {
                put("count", salesReport.tip.count)
                put("total", salesReport.tip.total)
            })
            data.put("discounts", JSONObject().apply {
                put("count", salesReport.discounts.count)
                put("amount", salesReport.discounts.amount)
                put("tax", salesReport.discounts.tax)
                put("total", salesReport.discounts.total)
            })
            data.put("refunds", JSONObject().apply {
                put("count", salesReport.refunds.count)
                put("amount", salesReport.refunds.amount)
                put("tax", salesReport.refunds.tax)
                put("total", salesReport.refunds.total)
            })
            data.put("channelSales", JSONObject().apply {
                put("count", salesReport.channelSales.count)
                put("total", salesReport.channelSales.total)
                put("data", salesReport.channelSales.data)
            })
            data.put("employeeSales", JSONObject().apply {
                put("count", salesReport.employeeSales.count)
                put("total", salesReport.employeeSales.total)
                put("data", salesReport.employeeSales.data)
            })
            // Credit sales report only a customer count and per-customer data, with no overall
            // total.
            data.put("creditSales", JSONObject().apply {
                put("count", salesReport.creditSales.count)
                put("data", salesReport.creditSales.data)
            })

            return convertAnyToString(data)
        }

    }

}
