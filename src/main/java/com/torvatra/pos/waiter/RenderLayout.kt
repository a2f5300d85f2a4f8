package com.torvatra.pos.waiter

suspend fun renderLayout(layoutData: LayoutData): String {
    return TemplateEngine.getInstance().render(layoutData)
}
