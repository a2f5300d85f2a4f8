package com.torvatra.pos.waiter

import com.torvatra.pos.bridge.GeneralFunction

import io.ktor.application.ApplicationCall
import io.ktor.application.call
import io.ktor.request.receive
import io.ktor.response.respondText
import io.ktor.util.pipeline.PipelineContext

import okhttp3.HttpUrl

import org.json.JSONObject

suspend fun PipelineContext<*, ApplicationCall>.itemVariations() {
    call.response.headers.append("Cache-Control", "private, no-cache, no-store, must-revalidate")
    call.response.headers.append("Expires", "-1")
    call.response.headers.append("Pragma", "no-cache")

    var i18next = call.request.cookies["i18next"]
    if (i18next != null) {
        WaiterAppServer.setLocale(i18next)
    } else {
        i18next = GeneralFunction.getLocalStorage("locale")
        i18next?.run {
            WaiterAppServer.setLocale(this)
        }
    }

    val body = call.receive<String>()
    // The body is parsed as a query string by putting it behind a placeholder URL
    val url = HttpUrl.parse("https://waiter.example/?$body")


    var id: Long = 0

    // If the body is not JSON, "id" is read from the form fields; without one the request goes out with id 0.
    try {
        val obj = JSONObject(body)
        id = obj.getLong("id")
    } catch (e: Exception) {
        e.printStackTrace()
        id = url?.queryParameter("id")?.toLongOrNull() ?: 0
    }

    // The same body is also read as form fields for "search_term".
    val searchTerm = url!!.queryParameter("search_term")

    val json = JSONObject()
    // An empty search term is left out of the request.
    if (searchTerm != null && searchTerm != "") {
        json.put("search_term", searchTerm)
    }
    json.put("id", id)

    val res = GeneralFunction.getItemVariations(WaiterAppServer.deviceId, json.toString())

    // The backend response is passed through unchanged.
    call.respondText(res)
}
