package com.torvatra.pos.waiter

/**
 * Fills the template with viewData and returns the resulting HTML.
 */
suspend fun renderItemsHtml(itemsHtml: String, viewData: ViewData): String {

    val renderer = TemplateEngine.getInstance()
    val rendered = renderer.renderPartial(itemsHtml, viewData)
    return rendered
}

/**
 * The response body of the items fragment: the template rendered when the response is written.
 */
internal fun itemsTemplate(itemsHtml: String, viewData: ViewData): suspend () -> String = { renderItemsHtml(itemsHtml, viewData) }
