package com.torvatra.pos.Endpoint.model

/**
 * The update manifest: the latest build of the "complete" flavour.
 */
data class UpdateResponse(
    var complete: Build = Build()
) {
    data class Build(
        var version: String = "",
        var version_code: Int = 0,
        var url: String = "",
        var flavor: String = ""
    )
}
