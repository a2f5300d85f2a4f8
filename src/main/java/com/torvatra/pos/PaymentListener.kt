/*
 * Callback contract for payment results. `paymentMessage` has an empty default body, so
 * implementers may skip it.
 */
package com.torvatra.pos

import org.json.JSONException

interface PaymentListener {
    @Throws(JSONException::class)
    fun success(data: String, type: String, cardNo: String)
    fun message(message: String)
    fun paymentMessage(message: String) {}
    fun successUPI()
}
