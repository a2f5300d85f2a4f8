/*
 * Applies a batch of status updates from a JSON array of objects carrying "id", "status" and
 * "status_history". Each matching KOTItem is updated in its own Realm and transaction. Caching and
 * locale are handled the same way as for a single item. Ids with no stored item are skipped
 * silently, and the reply is {"status":"success"} once the loop finishes.
 */
package com.torvatra.pos.waiter

import com.torvatra.pos.bridge.GeneralFunction
import com.torvatra.pos.realmModels.KOTItem
import io.ktor.application.ApplicationCall
import io.ktor.application.call
import io.ktor.http.HttpHeaders
import io.ktor.request.receive
import io.ktor.response.respondText
import io.ktor.util.pipeline.PipelineContext
import io.realm.Realm
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

suspend fun PipelineContext<Unit, ApplicationCall>.updateKotItemStatuses() {
    call.response.headers.append(HttpHeaders.CacheControl, "private, no-cache, no-store, must-revalidate")
    call.response.headers.append(HttpHeaders.Expires, "-1")
    call.response.headers.append(HttpHeaders.Pragma, "no-cache")
    val i18nextCookie = call.request.cookies["i18next"]
    if (i18nextCookie != null) {
        WaiterAppServer.setLocale(i18nextCookie)
    } else {
        val savedLocale = GeneralFunction.getLocalStorage("locale")
        if (savedLocale != null) {
            WaiterAppServer.setLocale(savedLocale)
        }
    }
    val requestBodyString = call.receive<String>()

    // A malformed body or one that is not an array throws here, before any item is touched.
    val requestBody = JSONArray(requestBodyString)

    val requestBodyCount = requestBody.length()
    for (i in 0 until requestBodyCount) {
        val itemId = requestBody.getJSONObject(i).getLong("id")
        val longValue = GeneralFunction.convertAnyToLong(itemId)

        // Each element opens and closes its own realm. If a later element throws, earlier commits
        // stay in place and the exception leaves this handler with no JSON reply.
        val realm = Realm.getDefaultInstance()
        try {
            val kotItem = realm.where(KOTItem::class.java).equalTo("id", longValue).findFirst()
            if (kotItem != null) {
                realm.beginTransaction()
                try {
                    val kot = requestBody.getJSONObject(i)
                    kotItem.status = kot.getString("status")
                    kotItem.status_history = kot.getString("status_history")
                    kotItem.updated_at = Date()
                    realm.commitTransaction()
                } catch (e: Throwable) {
                    if (realm.isInTransaction) realm.cancelTransaction()
                    throw e
                }
            }
        } finally {
            realm.close()
        }
    }

    val result = JSONObject().apply {
        put("status", "success")
    }
    call.respondText(result.toString())
}
