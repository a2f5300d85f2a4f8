package com.torvatra.pos.bridge

import com.google.gson.Gson
import com.torvatra.pos.bridge.bridgeModel.ItemVariationResponse
import com.torvatra.pos.realmModels.Batch
import com.torvatra.pos.realmModels.Category
import com.torvatra.pos.realmModels.Item
import com.torvatra.pos.realmModels.ItemVariation
import com.torvatra.pos.realmModels.OrderItem
import com.torvatra.pos.utils.SupportUtils
import io.realm.Case
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmResults
import io.realm.Sort
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import kotlin.math.roundToLong

class GeneralFunction {
    companion object {

        /**
         * Builds the item list returned to the bridge from the filters JSON:
         * a page of up to 50 active items, each with its variations, taxes,
         * price categories, batches, modifiers and combo.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun getItems(device_id: Long, location_id: Long, filters: String?): String {

            val data = JSONArray()
            val realm = Realm.getDefaultInstance()
            // Brings this instance up to the latest Realm version, so data committed on other
            // threads is visible to the queries below.
            realm.refresh()
            // Gson returns null for empty input, so null or blank filters are parsed as an empty
            // object instead.
            val f = if(filters.isNullOrBlank()) "{}" else filters

            val response: ItemVariationResponse = Gson().fromJson(f,
                ItemVariationResponse::class.java)

            val topSold = response.topSold
            val offset = response.offset
            var itemSorting = arrayOf<Long>()
            // Top-sold mode ranks items by their order rows on this device. itemSorting receives
            // the item ids in descending quantity order.
            if (topSold) {
                val orders = realm.where(OrderItem::class.java)
                    .equalTo("device_id", device_id)
                // merchant_id may be a single number or an array. Array ids are ORed inside one
                // group, and or() goes only between terms, never after the last.
                when (val mIds = response.merchant_id) {
                    is Number -> orders.equalTo("merchant_id", mIds.toLong())
                    is JSONArray -> {
                        val queryMIDs = JSONArray(mIds)
                        orders.beginGroup()
                        for (i in 0 until queryMIDs.length()) {
                            orders.equalTo("merchant_id",
                                queryMIDs[i].toString().toLong())
                            if (i != queryMIDs.length() - 1) {
                                orders.or()
                            }
                        }
                        orders.endGroup()
                    }
                }
                // Keeps one order row per item_id. For example, rows with quantities 9, 4 and 1
                // give their item ids in that order.
                val orderedItems = orders.distinct("item_id")
					.sort("quantity", Sort.DESCENDING).findAll()
                itemSorting = Array(orderedItems.count()) { i ->
                    orderedItems[i]!!.item_id
                }
            }

            // Each variations.* condition only needs some variation of the item to match. Each
            // kept item's variations are filtered again per item below.
            val itemQuery = realm.where(Item::class.java).equalTo("is_active", true)
                .and()
                .equalTo("device_id", device_id)
                .equalTo("variations.location_id", location_id)
                .beginGroup()
                .equalTo("variations.type", "sale")
                .or()
                .equalTo("variations.type", "combo")
                .endGroup()

            // A category_id of zero or less applies no category filter.
            if (response.category_id > 0) {
                itemQuery.equalTo("category_id", response.category_id)
            }

            val variationId = response.variation_id
            // Numbers may arrive as doubles such as 12.0, so they are rounded to a Long (12). List
            // elements are converted with toLong(), which truncates.
            if (variationId is Number) {
                itemQuery.equalTo(
                    "variations.id",
                    convertAnyToLong("$variationId".toDouble().roundToLong())
                )
            } else {
                if (variationId is List<*>) {
                    itemQuery.`in`(
                        "variations.id",
                        Array(variationId.size) {
                            (variationId[it] as Number).toLong()
                        }
                    )
                }
            }

            // A numeric id takes precedence over top-sold ordering. An id list is used only when
            // top-sold is off or has found items.
            val itemId = response.id
            if (itemId is Number) {
                itemQuery.equalTo("id", convertAnyToLong("$itemId".toDouble().roundToLong()))
            } else if (topSold && itemSorting.isNotEmpty()) {
                itemQuery.`in`("id", itemSorting)
            } else {
                // Top-sold mode with no order history returns an empty page at once rather than
                // listing every item.
                if (topSold && itemSorting.isEmpty()) {
                    // The instance from getDefaultInstance must be closed on every exit path,
                    // including this early return.
                    realm.close()
                    return convertAnyToString(JSONObject().apply {
                        put("data", data)
                        put("total", 0)
                        put("offset", offset)
                    })
                }
                if (itemId is List<*>) {
                    itemQuery.`in`(
                        "id",
                        Array(itemId.size) { (itemId[it] as Number).toLong() }
                    )
                }
            }
            when (val mIds = response.merchant_id) {
                is Number -> itemQuery.equalTo("merchant_id", mIds.toLong())
                is JSONArray -> {
                    val queryMIDs = JSONArray(mIds)
                    itemQuery.beginGroup()
                    for (i in 0 until queryMIDs.length()) {
                        itemQuery.equalTo("merchant_id",
                            queryMIDs[i].toString().toLong())
                        if (i != queryMIDs.length() - 1) {
                            itemQuery.or()
                        }
                    }
                    itemQuery.endGroup()
                }
            }

            val searchTerm = response.search_term
            if (!searchTerm.isNullOrBlank()) {
                // Keyboard input, such as a scanner, needs an exact case-insensitive match on sku,
                // barcode or batch barcode, with a substring match only on alternate_code. Other
                // sources match substrings of names and codes.
                if (response.search_source == "keyboard") {
                    itemQuery.beginGroup()
                        .equalTo("variations.sku", searchTerm, Case.INSENSITIVE)
                        .or().equalTo("variations.barcode", searchTerm,
                        Case.INSENSITIVE)
                        .or().equalTo("variations.batch.barcode", searchTerm,
                            Case.INSENSITIVE)
                        .or()
                        .contains("variations.alternate_code", searchTerm,
                            Case.INSENSITIVE).
                        endGroup()
                } else {
                    itemQuery.beginGroup()
                        .contains("name", searchTerm, Case.INSENSITIVE)
                        .or()
                        .contains("variations.name", searchTerm, Case.INSENSITIVE)
                        .or()
                        .contains("variations.sku", searchTerm,
                            Case.INSENSITIVE)
                        .or()
                        .contains(
                            "variations.barcode",
                            searchTerm,
                            Case.INSENSITIVE
                        )
                        .or()
                        .contains(
                            "variations.batch.barcode",
                            searchTerm,
                            Case.INSENSITIVE
                        )
                        .or()
                        .contains(
                            "variations.alternate_code",
                            searchTerm,
                            Case.INSENSITIVE
                        )
                        .endGroup()
                }
            }

            // An item is kept only when its category exists on this device and is both active and
            // available. Items with no category row are dropped, and the total counts only the
            // kept items.
            val results = itemQuery.findAll()
            val enabledItems = ArrayList<Item>()
            for (itemU in results)    {
                val category = realm.where(Category::class.java)
                    .equalTo("device_id", device_id)
                    .equalTo("id", itemU.category_id)
                    .findFirst()
                if (category != null
                    && category.is_active
                    && category.is_available) {
                    enabledItems.add(itemU)
                }
            }

            val itemsCount = enabledItems.count()


            if (itemsCount > 0) {
                // The offset is clamped to the count, and a page holds at most 50 items. With 120
                // items, offset 100 gives indices 100 to 119 (20 items), and offset 200 gives an
                // empty page.
                val offsetInt = if (offset > itemsCount) itemsCount else offset
                val nextCount = if (offsetInt + 50 >= itemsCount) itemsCount else offsetInt + 50
                val slicedResults = enabledItems.subList(offsetInt, nextCount)
                // This runs after slicing, so only the items within the current page are reordered
                // by the top-sold ranking.
                if (topSold) {
                    slicedResults.sortWith(itemSorting)
                }

                val itemsList = RealmList<Item>()
                itemsList.addAll(slicedResults)

                for (i in 0 until itemsList.count()) {
                    val item = itemsList[i]!!
                    // A failure while building one item is printed and that item is left out. The
                    // remaining items still build, and the total still counts the failed one.
                    try {
                        // This repeats the location and type checks per item, and adds is_active,
                        // which the item query does not check on variations.
                        val itemVariations = item.variations.where().equalTo(
                            "location_id",
                            location_id
                        ).and().equalTo("is_active", true).beginGroup()
                            .equalTo("type", "sale")
                            .or()
                            .equalTo("type", "combo")
                            .endGroup()

                        when (variationId) {
                            is Number -> {
                                itemVariations.equalTo(
                                    "id",
                                    convertAnyToLong("$variationId".toDouble().roundToLong())
                                )
                            }
                            is List<*> -> {
                                itemVariations.`in`(
                                    "id",
                                    Array(variationId.size) {
                                        (variationId[it] as Number).toLong()
                                    }
                                )
                            }
                        }

                        val itemVars = itemVariations.findAll()

                        var filteredItemVars: RealmResults<ItemVariation>

                        if (!searchTerm.isNullOrBlank()) {
                            if (response.search_source == "keyboard") {
                                // itemVars was already evaluated, so extending the same query here
                                // leaves it unchanged.
                                filteredItemVars = itemVariations
                                    .beginGroup()
                                    .equalTo("sku", searchTerm, Case.INSENSITIVE)
                                    .or()
                                    .equalTo("barcode", searchTerm, Case.INSENSITIVE)
                                    .or()
                                    .equalTo("batch.barcode", searchTerm, Case.INSENSITIVE)
                                    .or()
                                    .contains("alternate_code", searchTerm, Case.INSENSITIVE)
                                    .endGroup().findAll()
                            } else {
                                // Unlike the item query, this branch does not search
                                // batch.barcode. An item found only through a batch barcode
                                // therefore falls through to all of its variations.
                                filteredItemVars = itemVariations
                                    .beginGroup()
                                    .contains("name", searchTerm, Case.INSENSITIVE)
                                    .or()
                                    .contains("sku", searchTerm, Case.INSENSITIVE)
                                    .or()
                                    .contains("barcode", searchTerm, Case.INSENSITIVE)
                                    .or()
                                    .contains("alternate_code", searchTerm, Case.INSENSITIVE)
                                    .endGroup().findAll()
                            }
                            // No variation matched the search: fall back to all variations
                            if (filteredItemVars.count() <= 0) {
                                filteredItemVars = itemVars
                            }
                        } else {
                            filteredItemVars = itemVars
                        }

                        // The category is read back through getCategories, so the same rules as
                        // the category listing apply to it.
                        val itemCategories = JSONObject(
                            getCategories(device_id, convertAnyToString(JSONObject().apply {
                                put("id", item.category_id)
                            }))
                        ).getJSONArray("data")
                        val itemCategory = if (itemCategories.length() > 0) {
                            itemCategories.getJSONObject(0)
                        } else {
                            JSONObject()
                        }

                        val variationList = JSONArray()
                        // When getCategories returns no category, no entry is added to data for
                        // this item, although it is still counted in total.
                        if (itemCategory.has("id")) {
                            for (j in 0 until filteredItemVars.count()) {
                                val variation = filteredItemVars[j]!!

                                val taxList = JSONArray()
                                for (k in 0 until variation.tax.count()) {
                                    val tax = variation.tax[k]!!
                                    taxList.put(JSONObject().apply {
                                        put("id", tax.id)
                                        put("tax_type_id", tax.tax_type_id)
                                        put("name", tax.name)
                                        put("rate", tax.rate)
                                        put("inclusion_type", tax.inclusion_type)
                                    })
                                }

                                val priceCategoryList = JSONArray()
                                for (k in 0 until variation.price_category.count()) {
                                    val priceCategory = variation.price_category[k]!!
                                    val priceCategoryTaxList = JSONArray()
                                    for (l in 0 until priceCategory.tax.count()) {
                                        val tax = priceCategory.tax[l]!!
                                        priceCategoryTaxList.put(JSONObject().apply {
                                            put("id", tax.id)
                                            put("device_id", tax.device_id)
                                            put("tax_type_id", tax.tax_type_id)
                                            put("name", tax.name)
                                            put("rate", tax.rate)
                                            put("inclusion_type", tax.inclusion_type)
                                            put("updated_at", tax.updated_at)
                                        })
                                    }
                                    priceCategoryList.put(JSONObject().apply {
                                        put("id", priceCategory.id)
                                        put("device_id", priceCategory.device_id)
                                        put("type", priceCategory.type)
                                        put("name", priceCategory.name)
                                        put("category_id", priceCategory.category_id)
                                        put("price_type", priceCategory.price_type)
                                        put("price_value", priceCategory.price_value)
                                        put("tax", priceCategoryTaxList)
                                        if (SupportUtils.isJSONObjectValid(priceCategory.custom_attributes)) {
                                            put("custom_attributes",
                                                JSONObject(priceCategory.custom_attributes))
                                        }
                                        put("start_date", priceCategory.start_date)
                                        put("start_time", priceCategory.start_time)
                                        put("end_date", priceCategory.end_date)
                                        put("end_time", priceCategory.end_time)
                                        put("updated_at", priceCategory.updated_at)
                                        put("is_active", priceCategory.is_active)
                                    })
                                }

                                val itemVariationGroups = getItemVariationGroups(
                                    device_id,
                                    location_id,
                                    convertAnyToString(JSONObject().apply {
                                        put("variation_id", variation.id)
                                    })
                                )
                                val modifiers = JSONArray()
                                val combos = JSONArray()
                                for (k in 0 until itemVariationGroups.length()) {
                                    val group = itemVariationGroups.getJSONObject(k)
                                    // Combo groups are kept only for combo-type variations. Only
                                    // the first one is emitted below.
                                    if (group.getString("type") == "modifier") {
                                        modifiers.put(group)
                                    } else if (variation.type == "combo"
                                        && group.getString("type") == "combo") {
                                        combos.put(group)
                                    }
                                }

                                // custom_attributes is parsed without a validity check. Invalid
                                // JSON throws here and drops the whole item through the catch.
                                val customAttributes = JSONObject(variation.custom_attributes)
                                // original_mrp is the mrp attribute as a double, or 0 when absent.
                                // A non-numeric mrp becomes 0.0 through optDouble.
                                val originalMrp: Number = if (customAttributes.has("mrp")) {
                                    customAttributes.optDouble("mrp", 0.0)
                                } else {
                                    0
                                }
                                customAttributes.put("original_mrp", originalMrp)

                                var batchList = JSONArray()
                                variation.batch.forEach {
                                    batchList.put(JSONObject().apply {
                                        put("id", it.id)
                                        put("mrp", it.mrp)
                                        put("barcode",
                                            if (it.barcode != null) it.barcode else JSONObject.NULL)
                                        put("price", it.price)
                                        put("expiry_date", it.expiry_date)
                                    })
                                }

                                // A keyboard search that hits a batch barcode keeps only the matching batches
                                val barcodeBatches = RealmList<Batch>()
                                // Batches with a null or empty barcode are never candidates, and
                                // outside keyboard search the full batch list is always kept.
                                if (response.search_source == "keyboard") {
                                    for (batch in variation.batch) {
                                        if (!batch.barcode.isNullOrEmpty()) {
                                            barcodeBatches.add(batch)
                                        }
                                    }
                                }
                                if (barcodeBatches.isNotEmpty()) {
                                    val matchedBatches = barcodeBatches.filter { it.barcode == searchTerm }
                                    // If no batch barcode equals the term exactly
                                    // (case-sensitive), the full batch list from above is kept.
                                    if (matchedBatches.isNotEmpty()) {
                                        batchList = JSONArray()
                                        matchedBatches.forEach {
                                            batchList.put(JSONObject().apply {
                                                put("id", it.id)
                                                put("mrp", it.mrp)
                                                put("barcode",
                                                    if (it.barcode != null) it.barcode else JSONObject.NULL)
                                                put("price", it.price)
                                                put("expiry_date", it.expiry_date)
                                            })
                                        }
                                    }
                                }

                                variationList.put(JSONObject().apply {
                                    put("id", variation.id)
                                    put("inventory_id", variation.inventory_id)
                                    put("location_id", variation.location_id)
                                    put("kot_device_id",
                                        if (variation.kot_device_id == null) JSONObject.NULL
                                        else variation.kot_device_id)
                                    put("name", variation.name)
                                    put("sku", variation.sku)
                                    put("type", variation.type)
                                    put("barcode", variation.barcode)
                                    put("alternate_code", variation.alternate_code)
                                    put("unit_measure_type", variation.unit_measure_type)
                                    put("custom_attributes", customAttributes)
                                    put("pricing_type", variation.pricing_type)
                                    // original_price and price both start as the stored price, and
                                    // quantity starts at 0.
                                    put("original_price", variation.price)
                                    put("batch", batchList)
                                    put("price", variation.price)
                                    put("stock", variation.stock)
                                    put("tax", taxList)
                                    put("price_category", priceCategoryList)
                                    put("modifiers", modifiers)
                                    put("combo",
                                        if (combos.length() > 0) combos.getJSONObject(0)
                                        else JSONObject.NULL)
                                    put("food_type", variation.food_type)
                                    put("img_url", variation.img_url)
                                    put("quantity", 0)
                                    put("item_id", variation.item_id)
                                    put("item_name", variation.item_name)
                                    put("category", itemCategory)
                                })
                            }

                            data.put(JSONObject().apply {
                                put("id", item.id)
                                put("name", item.name)
                                put("img_url", item.img_url)
                                put("category", itemCategory)
                                if (!SupportUtils.isJSONObjectValid(item.custom_attributes)) {
                                    put("custom_attributes", JSONObject.NULL)
                                } else {
                                    put("custom_attributes", JSONObject(item.custom_attributes))
                                }
                                put("variations", variationList)
                            })
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // All managed objects have been read into JSON by this point. Reading them after close
            // would throw.
            realm.close()
            val saleData = JSONObject().apply {
                put("data", data)
                // total is the number of enabled items before paging. offset is echoed as
                // received, not clamped.
                put("total", itemsCount)
                put("offset", offset)
            }
            return convertAnyToString(saleData)
        }
    }
}
