/*
 * Handles a passcode login request and answers with JSON. It sets no-cache headers, applies the
 * locale from the cookie or from stored settings, then parses the form body and checks the
 * passcode. Any exception yields the same error JSON as a rejected passcode.
 */
package com.torvatra.pos.waiter

import com.torvatra.pos.bridge.GeneralFunction
import io.ktor.application.ApplicationCall
import io.ktor.application.call
import io.ktor.request.receive
import io.ktor.response.respondText
import io.ktor.util.pipeline.PipelineContext
import okhttp3.HttpUrl
import org.json.JSONObject

suspend fun PipelineContext<Unit, ApplicationCall>.handlePasscodeLogin(
    it: Unit,
) {
    // Prevent caching
    with(call) {
        response.headers.append("Cache-Control", "private, no-cache, no-store, must-revalidate")
        response.headers.append("Expires", "-1")
        response.headers.append("Pragma", "no-cache")
    }

    // Use the cookie, falling back to local storage, to get user selected language
    val userSelectedLocale = call.request.cookies["i18next"]
    // The cookie takes precedence over the stored locale; when neither exists, the locale is left
    // unchanged.
    if(userSelectedLocale != null) {
        WaiterAppServer.setLocale(userSelectedLocale)
    } else {
        GeneralFunction.getLocalStorage("locale")?.let {
            WaiterAppServer.setLocale(it)
        }
    }

    try {
        // Get params
        val params = "https://waiter.example/?" + call.receive<String>()
        val parsedData = HttpUrl.parse(params)!!
        val employeeId = GeneralFunction.convertAnyToLong(parsedData.queryParameter("employee_id"))
        // A missing passcode throws here and ends in the catch block's error response.
        val passcode = parsedData.queryParameter("passcode")!!

        // Validate passcode
        val employee = GeneralFunction.verifyPasscode(employeeId, passcode)
        val output = JSONObject()
        // A null result means the passcode was rejected.
        if(employee != null) {
            output.put("status", "success")
            output.put("employee", employee)
        } else {
            output.put("status", "error")
        }

        call.respondText(output.toString())
    } catch (exception:Exception) {
        exception.printStackTrace()
        call.respondText("{\"status\": \"error\"}")
    }
}
