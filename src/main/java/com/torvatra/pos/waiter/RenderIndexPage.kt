/*
 * Serves the waiter app's start page. It sends no-cache headers and picks the locale, then lists
 * the employees allowed at WaiterAppServer's location. It renders the waiter and passcode
 * templates from one shared data object and wraps both in the layout with the page scripts. The
 * locale is set before any template is rendered.
 */
package com.torvatra.pos.waiter

import com.torvatra.pos.bridge.GeneralFunction
import io.ktor.application.ApplicationCall
import io.ktor.application.call
import io.ktor.http.ContentType
import io.ktor.response.respondText
import io.ktor.util.pipeline.PipelineContext
import org.json.JSONException

internal suspend fun PipelineContext<Unit, ApplicationCall>.renderIndexPage(it: Unit) {
    call.response.headers.append("Cache-Control", "private, no-cache, no-store, must-revalidate")
    call.response.headers.append("Expires", "-1")
    call.response.headers.append("Pragma", "no-cache")

    // The i18next cookie wins; the stored "locale" is read only when no cookie came, and with
    // neither the server keeps its current locale.
    val locale = call.request.cookies["i18next"]
    if (locale != null)
        WaiterAppServer.setLocale(locale)
    else {
        val l = GeneralFunction.getLocalStorage("locale")
        if (l != null)
            WaiterAppServer.setLocale(l)
    }

    val employees = GeneralFunction.getEmployees(WaiterAppServer.deviceId, WaiterAppServer.locationId, null)
    val waiterFile = GeneralFunction.getFile("waiter.html")
    val passcodeFile = GeneralFunction.getFile("_passcode.html")

    val empList: ArrayList<MutableMap<String, String>> = ArrayList()
    for (i in 0 until employees.length()) {
        try {
            val emp = employees.getJSONObject(i)
            val loc = emp.getJSONArray("locations")
            // An empty locations array admits the employee everywhere; otherwise one entry must
            // equal the location id. With location 5, [3, 5] and [] are listed, [3] is not.
            if (loc.length() == 0 || (0 until loc.length()).any { loc.getLong(it) == WaiterAppServer.locationId}) {
                empList.add(hashMapOf("id" to emp.getString("id"), "name" to emp.getString("name")))
            }
        } catch (e: JSONException) {
            // An employee lacking id, name or locations is printed and skipped, so one bad record
            // does not fail the whole page.
            e.printStackTrace()
        }
    }

    val templateData = WaiterAppServer.middlewareData().apply {
        this.employee_list = empList
    }

    val view = TemplateEngine.getInstance().renderPartial(waiterFile, templateData)
    // passcode.js is placed before waiter.js in the combined script text.
    val scripts = GeneralFunction.getFile("assets/passcode.js") + GeneralFunction.getFile("assets/waiter.js")

    val html = TemplateEngine.getInstance().render(LayoutData().apply {
        this.scripts = scripts
        this.passcode = TemplateEngine.getInstance().renderPartial(passcodeFile, templateData)
        this.content = view
    })

    call.respondText(ContentType.Text.Html) { html }

}
