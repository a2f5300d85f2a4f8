/*
 * A mutable data holder for item variation search fields. The fields id, merchant_id, search_term,
 * variation_id and category have no defaults, so callers must supply them.
 */
package com.torvatra.pos.bridge.bridgeModel

data class ItemVariationResponse(
    var id: Any?,
    var location_id: Long = 0,
    var merchant_id: Any?,
    var sku: String? = "",
    var search_term: String?,
    var search_source: String = "",
    var topSold: Boolean = false,
    var offset: Int = 0,
    var category_id: Long = 0,
    var variation_id: Any?,
    var category: Any?

)
