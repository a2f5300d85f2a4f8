package com.torvatra.pos.waiter

/**
 * Renders a full layout, unlike the partial render used for modal fragments.
 */
internal fun renderLayout(layoutData: LayoutData):String{
    return TemplateEngine.getInstance().render(layoutData)
}

/**
 * The response body of a page: the layout rendered when the response is written.
 */
internal fun layoutProvider(layoutData: LayoutData): suspend () -> String = { renderLayout(layoutData) }
