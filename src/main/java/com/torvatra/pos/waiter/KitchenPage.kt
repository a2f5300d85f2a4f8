/*
 * Renders the kitchen-selection HTML page for a Ktor request. It turns off caching, sets the
 * locale from the i18next cookie or the stored locale, then fetches devices filtered to the kot
 * type and reduces each to a small map of fields. The kitchens and a fixed list of four languages
 * are put on the shared middleware data object. Two partial templates are rendered from that data
 * and placed, with two script assets, into a LayoutData for the full-page render.
 */
package com.torvatra.pos.waiter

import com.torvatra.pos.bridge.GeneralFunction
import io.ktor.application.ApplicationCall
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.response.respondText
import io.ktor.util.pipeline.PipelineContext
import java.util.ArrayList
import java.util.HashMap
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

suspend fun PipelineContext<Unit, ApplicationCall>.renderKitchenPage() {
    val context = context
    // Together these headers tell browsers and proxies not to store or reuse the response, so each
    // visit rebuilds the device list.
    context.response.headers.append(HttpHeaders.CacheControl, "private, no-cache, no-store, must-revalidate")
    context.response.headers.append(HttpHeaders.Expires, "-1")
    context.response.headers.append(HttpHeaders.Pragma, "no-cache")
    val localeCookie: String? = context.request.cookies.get("i18next")

    // The cookie wins over the stored locale; if neither exists, the current locale stays as it
    // is.
    if (localeCookie != null) {
        WaiterAppServer.setLocale(localeCookie)
    } else {
        val locale = GeneralFunction.getLocalStorage("locale")
        if (locale != null) {
            WaiterAppServer.setLocale(locale)
        }
    }

    val kotList: ArrayList<Map<String, Any>> = ArrayList()
    val filters = JSONObject()
    filters.put("device_type_slug", "kot")

    val kotDevices: JSONArray = GeneralFunction.getDevices(WaiterAppServer.deviceId, WaiterAppServer.locationId, filters.toString())
    for (i in 0 until kotDevices.length()) {
        val map: MutableMap<String, Any> = HashMap()
        // A device with a missing or mistyped field throws, and that device is skipped; the map is
        // added only after all six reads succeed, so no partial entry gets into the list.
        try {
            val obj: JSONObject = kotDevices.getJSONObject(i)
            map.put("id", obj.getLong("id"))
            map.put("name", obj.get("name"))
            map.put("code", obj.get("code"))
            map.put("uuid", obj.get("uuid"))
            map.put("updated_at", obj.get("updated_at"))
            map.put("is_active", obj.getBoolean("is_active"))
            kotList.add(map)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    val data = WaiterAppServer.middlewareData()
    data.kitchens = kotList

    val languageTemplate = GeneralFunction.getFile("_language-modal.html")
    val languages: ArrayList<Map<String, Any>> = ArrayList()
    val en: MutableMap<String, Any> = HashMap()
    en.put("value", "en")
    en.put("name", "English")
    en.put("key", "language")
    // Only the entry equal to selected_language is checked; if it matches none of the four, no
    // option is checked.
    en.put("checked", data.selected_language == "en")
    languages.add(en)

    val fr: MutableMap<String, Any> = HashMap()
    fr.put("value", "fr")
    fr.put("name", "French")
    fr.put("key", "language")
    fr.put("checked", data.selected_language == "fr")
    languages.add(fr)

    val ar: MutableMap<String, Any> = HashMap()
    ar.put("value", "ar")
    ar.put("name", "Arabic")
    ar.put("key", "language")
    ar.put("checked", data.selected_language == "ar")
    languages.add(ar)

    val de: MutableMap<String, Any> = HashMap()
    de.put("value", "de")
    de.put("name", "German")
    de.put("key", "language")
    de.put("checked", data.selected_language == "de")
    languages.add(de)

    data.languages = languages
    // Both partials read from data, so kitchens and languages must be set on it before these
    // calls.
    val language = TemplateEngine.getInstance().renderPartial(languageTemplate, data)


    val kitchenTemplate = GeneralFunction.getFile("kitchens.html")
    val kitchen = TemplateEngine.getInstance().renderPartial(kitchenTemplate, data)

    val bootstrap = GeneralFunction.getFile("assets/bootstrap.js")

    val layout = LayoutData()
    val scripts = GeneralFunction.getFile("assets/kitchen.js")
    layout.content = kitchen
    layout.language = language
    layout.scripts = scripts
    layout.bootstrap = bootstrap
    // The layout render runs inside the lambda that builds the response body.
    context.respondText(ContentType.Text.Html) {
        TemplateEngine.getInstance().render(layout)
    }
}
