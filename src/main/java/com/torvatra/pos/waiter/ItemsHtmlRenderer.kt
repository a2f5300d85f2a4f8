package com.torvatra.pos.waiter

/**
 * Fills the template with viewData and returns the resulting HTML.
 */
suspend fun renderItemsHtml(itemsHtml: String, viewData: ViewData): String {

    val renderer = TemplateEngine.getInstance()
    val rendered = renderer.renderPartial(itemsHtml, viewData)
    return rendered
}
