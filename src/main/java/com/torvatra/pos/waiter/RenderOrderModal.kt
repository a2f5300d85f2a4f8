/*
 * Renders the order modal template as a partial with the shared engine.
 */
package com.torvatra.pos.waiter

fun renderOrderModal(orderModalHTML: String, viewData: ViewData): String {
    return TemplateEngine.getInstance().renderPartial(orderModalHTML, viewData);
}
