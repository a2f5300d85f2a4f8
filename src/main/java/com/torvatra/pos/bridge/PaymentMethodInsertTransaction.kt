/*
 * Syncs a JSON array of merchant payment method settings into Realm in one write. Each record
 * wraps a nested paymentMethod object, and that object's id is the row key rather than the outer
 * record's id. Deleted records remove that row. Other records are combined with outer fields such
 * as merchantId, label, isActive and position and then upserted.
 */
package com.torvatra.pos.bridge

import com.torvatra.pos.realmModels.PaymentMethod
import io.realm.Realm
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date

internal class PaymentMethodInsertTransaction(private val data: String, private val deviceId: Long): Realm.Transaction {

    override fun execute(realm: Realm) {
        val paymentMethods = JSONArray(data)
        if (paymentMethods.length() > 0) {
            for (i in 0 until paymentMethods.length()) {
                val aPaymentMethods = paymentMethods.get(i) as JSONObject
                if (aPaymentMethods.has("deletedAt") && !aPaymentMethods.isNull("deletedAt")
                    && (aPaymentMethods.getString("deletedAt").isNotEmpty())) {
                    // Deletion matches the nested paymentMethod id, the same key the upsert below
                    // uses for the row.
                    val deletedPaymentMethod = aPaymentMethods.optJSONObject("paymentMethod")
                    // A deleted record without a nested paymentMethod object is skipped instead of
                    // throwing.
                    if (deletedPaymentMethod != null) {
                        realm.where(PaymentMethod::class.java).equalTo("id", GeneralFunction.convertAnyToLong(deletedPaymentMethod.get("id"))).findAll().deleteAllFromRealm()
                    }
                    continue
                }
                val paymentMethod = PaymentMethod()
                paymentMethod.id = aPaymentMethods.getJSONObject("paymentMethod").getLong("id")
                paymentMethod.device_id = deviceId
                paymentMethod.merchant_id = aPaymentMethods.getLong("merchantId")
                paymentMethod.slug = aPaymentMethods.getJSONObject("paymentMethod").getString("slug")
                // The name is a non-blank label, else the nested name, else empty; a label of only
                // spaces falls through to the nested name.
                paymentMethod.name = if (aPaymentMethods.optString("label", "").isNotBlank()) {
                    aPaymentMethods.getString("label")
                } else {
                    if (aPaymentMethods.getJSONObject("paymentMethod").has("name")) {
                        aPaymentMethods.getJSONObject("paymentMethod").getString("name")
                    } else ""
                }
                paymentMethod.is_active = if(aPaymentMethods.has("isActive")) aPaymentMethods.getBoolean("isActive") else false
                // Position is copied only when org.json parsed it as an Int, so 3 is stored as 3L,
                // while "3" or 3.5 leaves the model default.
                if (aPaymentMethods.has("position") && !aPaymentMethods.isNull("position") && aPaymentMethods.get("position") is Int) {
                    paymentMethod.position = GeneralFunction.convertAnyToLong(aPaymentMethods.get("position"))
                }
                paymentMethod.updated_at = Date()
                realm.insertOrUpdate(paymentMethod)
            }
        }
    }

}
