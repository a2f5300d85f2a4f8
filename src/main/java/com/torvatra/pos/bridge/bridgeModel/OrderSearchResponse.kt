/*
 * Data class with three nullable Any? fields, none of which has a default.
 */
package com.torvatra.pos.bridge.bridgeModel

data class OrderSearchResponse(
    var table_id: Any?,
    var id: Any?,
    var status: Any?
)
