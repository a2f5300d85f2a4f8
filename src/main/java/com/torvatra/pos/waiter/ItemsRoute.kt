/*
 * Handles a waiter-app item-list request by setting no-cache headers and the locale, reading
 * search, category and offset filters from the form body, and fetching matching items through
 * GeneralFunction.getItems. Each item and its variations are reshaped into maps for the HTML
 * template, with a veg flag, formatted price, combo names and a modifiers flag. A variation's
 * price can be changed by the first price category that matches either the requested
 * price_category_id or the current day and time window. The edited variation JSON is embedded as a
 * string, and the list is stored on the view data before _items.html is rendered.
 */
package com.torvatra.pos.waiter

import com.torvatra.pos.bridge.GeneralFunction
import io.ktor.application.ApplicationCall
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.request.receive
import io.ktor.response.respondText
import io.ktor.util.pipeline.PipelineContext
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import okhttp3.HttpUrl
import org.json.JSONArray
import org.json.JSONObject

internal suspend fun itemsRoute(context: PipelineContext<Unit, ApplicationCall>, it: Unit) {
    val call = context.context
    // These three headers keep browsers and proxies from caching the list, so a repeated request
    // is not answered from a cache.
    call.response.headers.append(HttpHeaders.CacheControl, "private, no-cache, no-store, must-revalidate")
    call.response.headers.append(HttpHeaders.Expires, "-1")
    call.response.headers.append(HttpHeaders.Pragma, "no-cache")

    // The i18next cookie takes precedence over the stored locale; if neither exists, the locale is
    // left unchanged.
    val locale = call.request.cookies["i18next"]
    if (locale != null) {
        WaiterAppServer.setLocale(locale)
    } else {
        GeneralFunction.getLocalStorage("locale")?.let { locale ->
            WaiterAppServer.setLocale(locale)
        }
    }

    // The request body is a form-encoded query string; a dummy base URL lets HttpUrl parse it
    val queryParameters = HttpUrl.parse("https://host.example/?${call.receive<String>()}")
    // If the body cannot be parsed, queryParameters is null and every filter is null, so getItems
    // receives an empty JSON object.
    val searchTerm = queryParameters?.queryParameter("search_term")
    val priceCategoryId = queryParameters?.queryParameter("price_category_id")
    val categoryId = queryParameters?.queryParameter("category_id")
    val offset = queryParameters?.queryParameter("offset")
    val body = JSONObject()
    val viewData = WaiterAppServer.middlewareData()
    // An empty search term is dropped rather than sent as a blank filter.
    if (searchTerm != null && searchTerm != "") {
        body.put("search_term", searchTerm)
    }
    if (categoryId != null) {
        body.put("category_id", categoryId)
    }
    if (offset != null) {
        // Offset arrives as text and is converted to a long before it is sent.
        body.put("offset", GeneralFunction.convertAnyToLong(offset))
    }
    // price_category_id is not sent to getItems; it is applied only to the local price adjustment
    // below.
    val result = GeneralFunction.getItems(WaiterAppServer.deviceId, WaiterAppServer.locationId, body.toString())

    val items = ArrayList<Any>()
    JSONObject(result).apply {
        // An empty data array leaves items empty, and the template renders no items.
        val data = this.getJSONArray("data")
        if (data.length() > 0) {
            for (i in 0 until data.length()) {
                val itemObject = data.getJSONObject(i)
                val item = HashMap<String, Any>()
                item.put("id", itemObject.getString("id"))
                item.put("name", itemObject.getString("name"))
                val variations = itemObject.getJSONArray("variations")
                // Example: three variations give hasMoreVariations true and variationsCount 3,
                // while one variation gives false and 1.
                item.put("hasMoreVariations", variations.length() > 1)
                item.put("variationsCount", variations.length())
                item.put("item", viewData.item)
                val variationList = ArrayList<Any>()
                for (j in 0 until variations.length()) {
                    val variationObject = variations.getJSONObject(j)
                    val variation = HashMap<String, Any>()
                    variation.put("id", variationObject.getLong("id"))
                    variation.put("name", variationObject.getString("name"))
                    if (variationObject.getString("food_type") == "veg") {
                        variation.put("veg", "veg")
                    } else {
                        variation.put("veg", "")
                    }
                    // The price is read as a string and formatted with the shared df formatter; it
                    // is overwritten below if a price category applies.
                    variation.put("price", WaiterAppServer.df.format(variationObject.getString("price").toDouble()))
                    // These fields are added to the raw variation JSON so that variationJson,
                    // serialized at the end, carries the item, category and itemization data with
                    // it.
                    variationObject.put("item_id", itemObject["id"])
                    variationObject.put("category_id", itemObject.getJSONObject("category")["id"])
                    variationObject.put("item_name", itemObject["name"])
                    variationObject.put("itemization_type", "item")
                    variationObject.put("discount", JSONArray())
                    if (variationObject.has("combo") && !variationObject.isNull("combo")) {
                        val combo = variationObject.getJSONObject("combo").getJSONArray("variations")
                        var hasCombo = ""
                        for (k in 0 until combo.length()) {
                            // Example: combo variations Fries and Coke build "Fries, Coke, ",
                            // which is trimmed to "Fries, Coke". An empty combo leaves the string
                            // empty, so comboName is absent and hasCombo is false.
                            hasCombo += combo.getJSONObject(k).getString("name")
                            hasCombo += ", "
                        }
                        if (hasCombo.length > 2) {
                            hasCombo = hasCombo.substring(0, hasCombo.length - 2)
                            variation.put("comboName", hasCombo)
                        }
                        variation.put("hasCombo", variation.containsKey("comboName"))
                    } else {
                        variation.put("hasCombo", false)
                    }
                    variation.put("hasModifiers", (variationObject.has("modifiers") && variationObject.getJSONArray("modifiers").length() > 0))
                    // Price categories are examined whenever the variation has a price_category
                    // key, whether or not a price_category_id was requested.
                    if ((priceCategoryId != null && priceCategoryId != "" && variationObject.has("price_category")) || variationObject.has("price_category")) {
                        val priceCategories = variationObject.getJSONArray("price_category")
                        // The first matching price category adjusts the variation's price
                        for (k in 0 until priceCategories.length()) {
                            var match = false
                            val nowCal = Calendar.getInstance()
                            nowCal.timeZone = TimeZone.getTimeZone("UTC")
                            val now = nowCal.time
                            val daysForWeek = arrayListOf("sunday", "monday", "tuesday", "wednesday", "thursday", "friday", "saturday")
                            val priceCategory = priceCategories.getJSONObject(k)
                            // A missing custom_attributes object or period gives an empty string,
                            // which matches no branch, so only the id test below can select that
                            // category.
                            when (priceCategory?.optJSONObject("custom_attributes")?.optString("applicable_time_period") ?: "") {
                                "days" -> {
                                    val weekDays = arrayOfNulls<String>(priceCategory?.optJSONObject("custom_attributes")!!.getJSONArray("days_of_week").length())
                                    for (j in 0 until priceCategory?.optJSONObject("custom_attributes")!!.getJSONArray("days_of_week").length()) {
                                        weekDays[j] = priceCategory?.optJSONObject("custom_attributes")!!.getJSONArray("days_of_week").getString(j)
                                    }

                                    val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                                    val formatDate = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                                    // start_time and end_time are joined to today's date and must
                                    // be in HH:mm:ss form; parse throws on any other shape.
                                    val startDate = formatter.parse(formatDate.format(Date()) + " " + priceCategory.getString("start_time"))!!.time
                                    val endDate = formatter.parse(formatDate.format(Date()) + " " + priceCategory.getString("end_time"))!!.time
                                    // Date().day gives 0 for Sunday through 6 for Saturday and
                                    // indexes daysForWeek. A days category matches only on a
                                    // listed day, inside its time window.
                                    if (weekDays.contains(daysForWeek[Date().day])) {
                                        if (startDate <= now.time && endDate >= now.time) {
                                            match = true
                                        }
                                    }
                                }
                                "range" -> {
                                    val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                                    // A range category matches when now lies between the full
                                    // start and end timestamps, inclusive.
                                    val startDate = formatter.parse("${priceCategory.getString("start_date")} ${priceCategory.getString("start_time")}")!!.time
                                    val endDate = formatter.parse("${priceCategory.getString("end_date")} ${priceCategory.getString("end_time")}")!!.time
                                    if ((startDate <= now.time && endDate >= now.time)) {
                                        match = true
                                    }
                                }
                            }

                            // A category applies if it is the requested one and is local or
                            // item-typed, or if its time window matched. The loop stops at the
                            // first category that applies.
                            if ((priceCategoryId == priceCategory.getString("category_id") &&
                                        (priceCategory.optString("config", "") == "local" || priceCategory.optString("type", "") == "item")) || match
                            ) {
                                variationObject.put("price_category_id", priceCategory.get("category_id") ?: priceCategory.get("id"))
                                variationObject.put("tax", priceCategory.get("tax"))
                                if (priceCategory.getString("price_type") == "percentage") {
                                    // Example: a price of 200 with a 10 percent category becomes
                                    // 200 + 0.1 × 200 = 220, and a fixed category with price_value
                                    // 15 makes it 215. Any other price_type changes only
                                    // price_category_id and tax.
                                    variationObject.put("price", variationObject.getDouble("price") + (priceCategory.getDouble("price_value") / 100) * variationObject.getDouble("price"))
                                    variation.put("price", WaiterAppServer.df.format(variationObject.getDouble("price")))
                                } else if (priceCategory.getString("price_type") == "fixed") {
                                    variationObject.put("price", variationObject.getDouble("price") + priceCategory.getDouble("price_value"))
                                    variation.put("price", WaiterAppServer.df.format(variationObject.getDouble("price")))
                                }
                                break
                            }
                        }
                    }
                    // getJSONObject throws if the variation lacks custom_attributes, so every
                    // variation from getItems needs that field.
                    variation.put("custom_attributes", variationObject.getJSONObject("custom_attributes"))
                    // The JSON is serialized after all edits, so the client receives the adjusted
                    // price and the added item fields.
                    variation.put("variationJson", variationObject.toString())
                    variation.put("customisable", viewData.customisable)
                    variation.put("add", viewData.add)
                    // The validation template's placeholders are filled in for a numeric quantity
                    // field.
                    variation.put("inputValidation", viewData.inputValidation.replace("{{field}}", "quantity").replace("{{type}}", "number"))
                    variationList.add(variation)
                }
                item.put("variations", variationList)
                item.put("customisable", viewData.customisable)
                item.put("add", viewData.add)
                items.add(item)
            }
        }

    }

    val source = GeneralFunction.getFile("_items.html")
    // items must be set on viewData before itemsTemplate reads it to render _items.html.
    viewData.items = items
    call.respondText(contentType = ContentType.Text.Html, provider = itemsTemplate(source, viewData))
}
