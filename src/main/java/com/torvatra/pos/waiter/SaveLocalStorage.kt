/*
 * Stores the posted JSON object under the key path parameter through SaveLocalStorageTransaction,
 * run as an async Realm transaction, and answers success without waiting for that write.
 */
package com.torvatra.pos.waiter

import com.torvatra.pos.bridge.GeneralFunction
import io.ktor.application.ApplicationCall
import io.ktor.application.call
import io.ktor.request.receive
import io.ktor.response.respondText
import io.ktor.util.pipeline.PipelineContext
import io.realm.Realm
import org.json.JSONObject

internal suspend fun PipelineContext<Unit, ApplicationCall>.saveLocalStorage(it: Unit) {
    call.response.headers.append("Cache-Control", "private, no-cache, no-store, must-revalidate")
    call.response.headers.append("Expires", "-1")
    call.response.headers.append("Pragma", "no-cache")

    val locale = call.request.cookies["i18next"]
    if (locale != null)
        WaiterAppServer.setLocale(locale)
    else {
        val l = GeneralFunction.getLocalStorage("locale")
        if (l != null)
            WaiterAppServer.setLocale(l)
    }

    // Without a key parameter the !! below throws and nothing is stored.
    val table = call.parameters["key"]
    val input =  call.receive<String>()
    // A body that is not a JSON object throws here, before any write is queued.
    val data = JSONObject(input)

    val realm = Realm.getDefaultInstance()
    try {
        realm.refresh()
        realm.executeTransactionAsync(SaveLocalStorageTransaction(table!!, data))
    } finally {
        realm.close()
    }

    val jsonObj = JSONObject().apply {
        put("status", "success")
    }
    call.respondText(jsonObj.toString())
}
