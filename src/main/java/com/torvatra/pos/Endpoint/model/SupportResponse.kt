/*
 * Groups three nested entries, each with a size string, a URL and a version code; every field has
 * a default, so the whole object can be built with no arguments.
 */
package com.torvatra.pos.Endpoint.model

data class SupportResponse(
    var anydesk: Anydesk = Anydesk(),
    var chrome: Chrome = Chrome(),
    var webView: WebView = WebView()
) {
    data class Anydesk(
        var size: String = "",
        var url: String = "",
        var versionCode: Int = 50000
    )

    /**
     * Unlike the other two entries, this one defaults its version code to zero.
     */
    data class Chrome(
        var size: String = "",
        var url: String = "",
        var versionCode: Int = 0
    )

    data class WebView(
        var size: String = "",
        var url: String = "",
        var versionCode: Int = 320207350
    )
}
