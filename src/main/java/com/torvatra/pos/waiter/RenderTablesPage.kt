/*
 * Builds the tables page as a full HTML layout. When an employee is stored, it turns the tables,
 * floors and price categories JSON into plain maps on the view data; otherwise the page is marked
 * disabled. It then fills a fixed language list and renders the tables, language, passcode and
 * order modal partials from the same view data. Last, it wraps everything in a layout with the
 * scripts.
 */
package com.torvatra.pos.waiter

import com.torvatra.pos.bridge.GeneralFunction
import io.ktor.application.ApplicationCall
import io.ktor.application.call
import io.ktor.http.ContentType
import io.ktor.response.respondText
import io.ktor.util.pipeline.PipelineContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

suspend fun PipelineContext<Unit, ApplicationCall>.renderTablesPage(
    it: Unit,
) {
    // Prevent caching
    with(call) {
        response.headers.append("Cache-Control", "private, no-cache, no-store, must-revalidate")
        response.headers.append("Expires", "-1")
        response.headers.append("Pragma", "no-cache")
    }
    val userSelectedLocale = call.request.cookies["i18next"]
    // The locale must be set before middlewareData() is read below, so the selected language
    // reflects this request.
    if (userSelectedLocale != null) {
        WaiterAppServer.setLocale(userSelectedLocale)
    } else {
        GeneralFunction.getLocalStorage("locale")?.let {
            WaiterAppServer.setLocale(it)
        }
    }

    val employeeString = GeneralFunction.getLocalStorage("employee")
    val viewData = WaiterAppServer.middlewareData()

    var content = ""
    // Data is only fetched when an employee is stored; without one, the template gets no tables
    // and disable becomes true.
    if(employeeString != null) {
        val tablesString = GeneralFunction.getTables(
            WaiterAppServer.deviceId,
            WaiterAppServer.locationId,
            ""
        )
        val floorsString = GeneralFunction.getFloors(
            WaiterAppServer.deviceId,
            WaiterAppServer.locationId,
            ""
        )
        val priceCategoriesString = GeneralFunction.getPriceCategories(
            WaiterAppServer.deviceId,
            ""
        )
        var tables:JSONArray = JSONArray()
        var floors:JSONArray = JSONArray()
        var priceCategories:JSONArray = JSONArray()
        val allTables:ArrayList<Map<String, Any>> = ArrayList()
        val allFloors:ArrayList<Map<String, String>> = ArrayList()
        val allPriceCategories:ArrayList<Map<String, String>> = ArrayList()

        // A JSONException stops all remaining parsing, but maps already added stay in the lists.
        // For example, if the third table lacks "floor", only two tables and no floors or price
        // categories reach the view.
        try {
            tables = JSONArray(tablesString)
            floors = JSONArray(floorsString)
            priceCategories = JSONArray(priceCategoriesString)
            for( i in 0 until  tables.length()) {
                val it:JSONObject = tables.getJSONObject(i)
                val data:HashMap<String, Any> = HashMap()
                data["id"] = it.getString("id")
                data["name"] = it.getString("name")
                data["merchant_id"] = it.getString("merchant_id")
                data["floor_id"] = it.getString("floor_id")
                // A missing or non-boolean is_occupied throws and ends the loop.
                data["is_occupied"] = it.getBoolean("is_occupied")

                val floor:JSONObject = it.getJSONObject("floor")
                data["floor_name"] = floor.getString("name")
                // This flag lets the template test for a price category, because
                // data_price_category_id is only set when one exists.
                data["has_data_price_category_id"] = it.has("price_category")
                if(it.has("price_category")) {
                    val priceCategory:JSONObject = it.getJSONObject("price_category")
                    data["data_price_category_id"] = priceCategory.getString("id")
                }
                allTables.add(data)
            }
            for( i in 0 until  floors.length()) {
                val it:JSONObject = floors.getJSONObject(i)
                val data:HashMap<String, String> = HashMap()
                data["id"] = it.getString("id")
                data["name"] = it.getString("name")
                allFloors.add(data)
            }
            for( i in 0 until  priceCategories.length()) {
                val it:JSONObject = priceCategories.getJSONObject(i)
                val data:HashMap<String, String> = HashMap()
                data["id"] = it.getString("id")
                data["name"] = it.getString("name")
                allPriceCategories.add(data)
            }
        }catch (e: JSONException) {
            e.printStackTrace()
        }
        viewData.floors = allFloors
        viewData.tables = allTables
        viewData.tables = allTables
        viewData.priceCategories = allPriceCategories
    }

    val tablesHTML = GeneralFunction.getFile("tables.html")
    // Disabling depends only on whether an employee is stored, not on whether parsing succeeded.
    viewData.disable = employeeString == null
    content = TemplateEngine.getInstance().renderPartial(tablesHTML, viewData)



    val passcodeHTML = GeneralFunction.getFile("_passcode.html")
    val languageHTML = GeneralFunction.getFile("_language-modal.html")


    // The list always has these four entries, and at most one is checked, the one matching
    // selected_language. For example, "fr" checks only French, and an unknown code checks none.
    val languages = ArrayList<Map<String, Any>>()
    var data = HashMap<String, Any>()
    data["value"] = "en"
    data["name"] = "English"
    data["key"] = "language"
    data["checked"] = viewData.selected_language == "en"
    languages.add(data)

    data = HashMap<String, Any>()
    data["value"] = "fr"
    data["name"] = "French"
    data["key"] = "language"
    data["checked"] = viewData.selected_language == "fr"
    languages.add(data)

    data = HashMap<String, Any>()
    data["value"] = "ar"
    data["name"] = "Arabic"
    data["key"] = "language"
    data["checked"] = viewData.selected_language == "ar"
    languages.add(data)

    data = HashMap<String, Any>()
    data["value"] = "de"
    data["name"] = "German"
    data["key"] = "language"
    data["checked"] = viewData.selected_language == "de"
    languages.add(data)
    viewData.languages = languages

    // This must run after viewData.languages is assigned, because the language template reads it.
    val renderedLanguage = TemplateEngine.getInstance().renderPartial(languageHTML, viewData)
    val orderModalHTML = GeneralFunction.getFile("_add-order-modal.html")
    val renderedPasscode = TemplateEngine.getInstance().renderPartial(passcodeHTML, viewData)
    val orderModal = TemplateEngine.getInstance().renderPartial(orderModalHTML, viewData)

    val bootstrapFile = GeneralFunction.getFile("assets/bootstrap.js")
    // The scripts are concatenated with the passcode script ahead of the table script.
    val js = GeneralFunction.getFile("assets/passcode.js") + GeneralFunction.getFile("assets/table.js")

    // The layout gathers the rendered partials and scripts; render() then produces the full page
    // from them.
    val layout = LayoutData()
    layout.scripts = js
    layout.content = content
    layout.passcode = renderedPasscode
    layout.modals = orderModal
    layout.language = renderedLanguage
    layout.bootstrap = bootstrapFile

    val layoutHTML = TemplateEngine.getInstance().render(layout)
    // The page is sent with an HTML content type; the JSON handler above relies on respondText's
    // default instead.
    call.respondText(ContentType.Text.Html) { layoutHTML }
}
