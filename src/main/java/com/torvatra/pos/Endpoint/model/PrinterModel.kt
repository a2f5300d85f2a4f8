/*
 * Holds a printer's name, type, URL and a nullable version code that has no default, so callers
 * must always pass it.
 */
package com.torvatra.pos.Endpoint.model

data class PrinterModel(
    var name: String = "",
    var type: String = "",
    var url: String = "",
    var version_code: Int?
)
