/*
 * Handles a request that sets one KOT item's status and status history from a JSON body, finding
 * the item by the "item_id" route parameter. It first disables caching and picks the locale, then
 * writes the fields inside a Realm transaction. Every path answers with a JSON object whose
 * "status" is "success" or "error". Any exception is printed and reported as "error".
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
import org.json.JSONObject

suspend fun PipelineContext<Unit, ApplicationCall>.updateKotItemStatus() {
    call.response.headers.append(HttpHeaders.CacheControl, "private, no-cache, no-store, must-revalidate")
    call.response.headers.append(HttpHeaders.Expires, "-1")
    call.response.headers.append(HttpHeaders.Pragma, "no-cache")
    // The cookie takes precedence over the stored locale; if neither is present, the current
    // locale is left unchanged.
    val i18nextCookie = call.request.cookies["i18next"]
    if (i18nextCookie != null) {
        WaiterAppServer.setLocale(i18nextCookie)
    } else {
        val savedLocale = GeneralFunction.getLocalStorage("locale")
        if (savedLocale != null) {
            WaiterAppServer.setLocale(savedLocale)
        }
    }
    val parameters = call.parameters
    try {
        val itemIdParameterValue = parameters["item_id"]
        val itemId = GeneralFunction.convertAnyToLong(itemIdParameterValue)
        val requestBodyString = call.receive<String>()

        val realm = Realm.getDefaultInstance()
        val kotItem = realm.where(KOTItem::class.java).equalTo("id", itemId).findFirst()
        // An unknown id is answered as an error without starting a transaction, and the realm is
        // closed here because the finally block below is not reached on this path.
        if (kotItem == null) {
            realm.close()
            val errorResult = JSONObject().apply {
                put("status", "error")
            }
            call.respondText(errorResult.toString())
            return
        }
        realm.beginTransaction()
        try {
            val requestBody = JSONObject(requestBodyString)
            kotItem.status = requestBody.getString("status")
            kotItem.status_history = requestBody.getString("status_history")
            kotItem.updated_at = Date()
            realm.commitTransaction()
        } finally {
            // This also runs after a successful commit, when isInTransaction is false. So it only
            // cancels when parsing or a missing field threw partway through the writes, and it
            // closes the realm in either case.
            if (realm.isInTransaction) realm.cancelTransaction()
            realm.close()
        }

        val result = JSONObject().apply {
            put("status", "success")
        }
        call.respondText(result.toString())
    } catch (exception: Exception) {
        exception.printStackTrace()
        val errorResult = JSONObject().apply {
            put("status", "error")
        }
        call.respondText(errorResult.toString())
    }
}
