package com.torvatra.pos.bridge

import com.torvatra.pos.bridge.bridgeInterface.InsertedCallback
import com.torvatra.pos.realmModels.Batch
import com.torvatra.pos.realmModels.ItemVariation
import com.torvatra.pos.realmModels.PriceCategory
import com.torvatra.pos.realmModels.Tax
import io.realm.Realm
import io.realm.RealmList
import java.text.SimpleDateFormat
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

class GeneralFunction {
    companion object {

        // Builds realm variations from JSON; deleted variations or ones with an empty inventory
        // are removed from the default realm instead.
        fun formatVariations(
            merchantId: Long,
            deviceId: Long,
            variations: JSONArray,
            itemData : JSONObject? = null,
            isCompleteFlavorType: Boolean = true
        ): RealmList<ItemVariation> {
            var variationList = RealmList<ItemVariation>()
            for (i in 0 until variations.length()) {
                val productVariart = variations.get(i) as JSONObject
                // A deletion counts only when deletedAt is present, not JSON null, and not an
                // empty string. An empty deletedAt keeps the variation.
                val datedDeletedAt= productVariart.has("deletedAt") && !productVariart.isNull("deletedAt") && productVariart.getString("deletedAt").isNotEmpty()
                // Skips the variation when it is deleted or its inventory is an empty array. Every
                // other variation must carry a non-empty inventory array, because its first entry
                // is read next.
                if(!datedDeletedAt &&
                    !(
                            productVariart.has("inventory")
                                    && productVariart.get("inventory") is JSONArray
                                    && productVariart.getJSONArray("inventory").length() == 0
                            )
                ) {
                    // Only the first inventory entry is used. It supplies device, location, price,
                    // stock, taxes, price categories and batches, and later entries are ignored.
                    val variationParent = productVariart.getJSONArray("inventory").getJSONObject(0)
                    val productVariation = ItemVariation()
                    productVariation.id = convertAnyToLong(productVariart.get("id"))
                    productVariation.device_id = deviceId
                    productVariation.merchant_id = merchantId

                    // kot_device_id is set only when device is an object with a non-null id.
                    // Otherwise it keeps the model's default.
                    if (
                        variationParent.has("device")
                        && variationParent.get("device") is JSONObject
                        && variationParent.getJSONObject("device").has("id")
                        && !variationParent.getJSONObject("device").isNull("id")
                    ) {
                        productVariation.kot_device_id =
                            convertAnyToLong(variationParent.getJSONObject("device").get("id"))
                    }
                    productVariation.item_id = convertAnyToLong(productVariart.get("itemId"))
                    productVariation.inventory_id = convertAnyToLong(variationParent.get("id"))

                    // The item's category wins only when its id is above zero. Otherwise
                    // categoryId on the variation is used, with a null or non-numeric value read
                    // as 0.
                    if (itemData != null && itemData.has("category") && itemData.getJSONObject("category")
                            .has("id") && convertAnyToLong(itemData.getJSONObject("category").get("id")) > 0
                    ) {
                        productVariation.category_id = convertAnyToLong(itemData.getJSONObject("category").get("id"))
                    }else if (productVariart.has("categoryId")){
                        productVariation.category_id = productVariart.optLong("categoryId", 0)
                    }

                    if (itemData != null && itemData.has("name")) {
                        productVariation.item_name = itemData.getString("name")
                    } else if (!isCompleteFlavorType) {
                        val realm = Realm.getDefaultInstance()
                        val variationDb = realm.where(ItemVariation::class.java).equalTo("id",
                            convertAnyToLong(productVariart.get("id"))).findFirst()
                        variationDb?.let {
                            productVariation.item_name = variationDb.item_name
                        }
                    }

                    productVariation.location_id =
                        convertAnyToLong(variationParent.get("locationId"))
                    productVariation.name = productVariart.getString("name")
                    productVariation.sku = productVariart.getString("sku")
                    productVariation.type = productVariart.getString("type")
                    productVariation.barcode = productVariart.getString("barcode")
                    if (productVariart.has("alternateCode") && !productVariart.isNull("alternateCode")){
                        productVariation.alternate_code = productVariart.getString("alternateCode")
                    }
                    productVariation.unit_measure_type = productVariart.getString("unitMeasureType")
                    // Puts on this object change the caller's JSON in place, since it is the
                    // object held inside the variation. hsn and mrp are always written, as "" and
                    // 0.0 when missing. The other keys are added only when present and non-null.
                    val customAttributes = productVariart.getJSONObject("customAttributes")
                    if (productVariart.has("hsn")) {
                        customAttributes.put("hsn", productVariart.getString("hsn"))
                    } else {
                        customAttributes.put("hsn", "")
                    }
                    if (variationParent.has("mrp") && !variationParent.isNull("mrp")) {
                        customAttributes.put("mrp", variationParent.getDouble("mrp"))
                    } else {
                        customAttributes.put("mrp", 0.0)
                    }
                    if (variationParent.has("onlineTrackInventory")) {
                        customAttributes.put("online_track_inventory", variationParent.getBoolean("onlineTrackInventory"))
                    }
                    if (variationParent.has("isAvailable")) {
                        customAttributes.put("is_available", variationParent.getBoolean("isAvailable"))
                    }
                    if (variationParent.has("buyingPrice") && !variationParent.isNull("buyingPrice")) {
                        customAttributes.put("buying_price", variationParent.getDouble("buyingPrice"))
                    }
                    if (variationParent.has("trackInventory") && !variationParent.isNull("trackInventory")) {
                        customAttributes.put("track_inventory", variationParent.getBoolean("trackInventory"))
                    }
                    productVariation.custom_attributes = convertAnyToString(customAttributes)
                    productVariation.pricing_type = variationParent.getString("pricingType")
                    productVariation.price = convertAnyToFloat(variationParent.get("price"))
                    // A missing quantityAvailable stores a stock of 0 rather than leaving the
                    // field unset.
                    productVariation.stock = if (variationParent.has("quantityAvailable")) convertAnyToFloat(variationParent.get("quantityAvailable")) else 0.0f
                    val taxes = RealmList<Tax>()
                    if (variationParent.has("tax") && variationParent.get("tax") is JSONArray && variationParent.getJSONArray(
                            "tax"
                        ).length() > 0
                    ) {
                        for (j in 0 until variationParent.getJSONArray("tax").length()) {
                            val tax = variationParent.getJSONArray("tax").getJSONObject(j)
                            val taxObject = Tax()
                            taxObject.id = convertAnyToLong(tax.getLong("id"))
                            taxObject.device_id = deviceId
                            taxObject.merchant_id = convertAnyToLong(tax.getLong("merchantId"))
                            taxObject.tax_type_id = convertAnyToLong(tax.get("taxTypeId"))
                            taxObject.name = tax.getString("name")
                            taxObject.rate = convertAnyToFloat(tax.get("rate"))
                            taxObject.inclusion_type = tax.getString("inclusionType")
                            // updated_at records local sync time, not any server timestamp.
                            taxObject.updated_at = Date()
                            taxes.add(taxObject)
                        }
                    }
                    productVariation.tax = taxes
                    if(productVariart.has("foodType") && !productVariart.isNull("foodType")) productVariation.food_type = productVariart.getString("foodType")
                    if(productVariart.has("imgUrl") && !productVariart.isNull("imgUrl")) productVariation.img_url = productVariart.getString("imgUrl")
                    if (productVariart.has("isActive") && !productVariart.isNull("isActive")) productVariation.is_active = productVariart.getBoolean("isActive")
                    productVariation.updated_at = Date()
                    val priceCategories = RealmList<PriceCategory>()
                    if (variationParent.has("priceCategory") && variationParent.get("priceCategory") is JSONArray && variationParent.getJSONArray(
                            "priceCategory"
                        ).length() > 0
                    ) {
                        val priceCategoryArray = variationParent.getJSONArray("priceCategory")
                        for (k in 0 until priceCategoryArray.length()) {
                            val priceCategoryObject = priceCategoryArray.get(k) as JSONObject
                            val priceCategory = PriceCategory()
                            priceCategory.id = convertAnyToLong(priceCategoryObject.get("id"))
                            priceCategory.device_id = deviceId
                            priceCategory.merchant_id = merchantId
                            // A missing categoryType falls back to "global".
                            priceCategory.type = if (priceCategoryObject.has("categoryType")) priceCategoryObject.getString("categoryType") else "global"
                            priceCategory.category_id =
                                convertAnyToLong(priceCategoryObject.get("categoryId"))
                            priceCategory.name =
                                convertAnyToString(priceCategoryObject.get("categoryName"))
                            priceCategory.price_type = priceCategoryObject.getString("priceType")
                            priceCategory.price_value =
                                convertAnyToFloat(priceCategoryObject.get("priceValue"))
                            val taxInPriceCategory = RealmList<Tax>()
                            if (priceCategoryObject.has("taxes") && priceCategoryObject.get("taxes") is JSONArray && priceCategoryObject.getJSONArray(
                                    "taxes"
                                ).length() > 0
                            ) {
                                for (l in 0 until priceCategoryObject.getJSONArray("taxes").length()) {
                                    val taxObject =
                                        priceCategoryObject.getJSONArray("taxes").getJSONObject(l)
                                    val taxInCategory = Tax()
                                    taxInCategory.id = convertAnyToLong(taxObject.getLong("id"))
                                    taxInCategory.device_id = deviceId
                                    taxInCategory.merchant_id =
                                        convertAnyToLong(taxObject.getLong("merchantId"))
                                    taxInCategory.tax_type_id =
                                        convertAnyToLong(taxObject.get("taxTypeId"))
                                    taxInCategory.name = taxObject.getString("name")
                                    taxInCategory.rate = convertAnyToFloat(taxObject.get("rate"))
                                    taxInCategory.inclusion_type =
                                        taxObject.getString("inclusionType")
                                    taxInCategory.updated_at = Date()
                                    taxInPriceCategory.add(taxInCategory)
                                }
                            }
                            priceCategory.tax = taxInPriceCategory
                            priceCategory.updated_at = Date()
                            // A price category is inactive unless isActive is sent. This differs
                            // from the variation, where a missing isActive leaves the field
                            // untouched.
                            priceCategory.is_active = if (priceCategoryObject.has("isActive")) priceCategoryObject.getBoolean("isActive") else false

                            // For absent keys, optString gives an empty string instead of
                            // throwing, so schedule fields may be blank.
                            priceCategory.custom_attributes = priceCategoryObject.optString("customAttributes")
                            priceCategory.start_date = priceCategoryObject.optString("startDate")
                            priceCategory.start_time = priceCategoryObject.optString("startTime")
                            priceCategory.end_date = priceCategoryObject.optString("endDate")
                            priceCategory.end_time = priceCategoryObject.optString("endTime")
                            priceCategories.add(priceCategory)
                        }
                    }
                    productVariation.price_category = priceCategories
                    val batches = RealmList<Batch>()
                    if (variationParent.has("batch") && variationParent.get("batch") is JSONArray
                        && variationParent.getJSONArray("batch").length() > 0) {
                        for (l in 0 until  variationParent.getJSONArray("batch").length()) {
                            val batchObject = variationParent.getJSONArray("batch").getJSONObject(l)
                            var expiryDate: Date?=null
                            if (batchObject.has("expiryDate") && !batchObject.isNull("expiryDate")) {
                                if (batchObject.getString("expiryDate").isNotEmpty()) {
                                    // Uses the device's default locale and time zone. A value not
                                    // matching "yyyy-MM-dd HH:mm:ss" throws ParseException and
                                    // aborts the whole call. A date-only string fails this way,
                                    // while null or empty leaves expiry_date null.
                                    expiryDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(
                                        batchObject.getString("expiryDate")
                                    )
                                }
                            }
                            val batchRealm = Batch()
                            // id, mrp and sellingPrice are required and throw when absent. barcode
                            // defaults to "".
                            batchRealm.id = batchObject.getLong("id")
                            batchRealm.mrp = batchObject.getDouble("mrp")
                            batchRealm.barcode = batchObject.optString("barcode","")
                            batchRealm.price = batchObject.getDouble("sellingPrice")
                            batchRealm.expiry_date = expiryDate
                            batches.add(batchRealm)
                        }
                    }

                    productVariation.batch = batches
                    variationList.add(productVariation)
                } else{
                    // Deleting from the realm needs an open write transaction on this thread, so
                    // this path depends on the caller's transaction state. An id with no stored
                    // rows deletes nothing.
                    Realm.getDefaultInstance().where(ItemVariation::class.java).equalTo(
                        "id", productVariart.getLong("id")).findAll().deleteAllFromRealm()
                }
            }
            return variationList
        }

        /**
         * Each write runs on Realm's background thread, with success and error listeners delivered
         * back on the calling thread. The calling thread therefore needs a Looper. An unknown
         * collection name does nothing, and the callback never fires.
         */
        @JvmStatic
        fun customInsertOrUpdate(collection: String, device_id: Long, location_id: Long, data: String, callback: PrinterConfigureInterface?){
            val realm = Realm.getDefaultInstance()
            when(collection){
                "Item" -> {
                    realm.executeTransactionAsync(ItemTransaction(data, device_id), ItemOnSuccess(callback, collection), ItemOnError)
                }
                "Charge" -> {
                    realm.executeTransactionAsync(ChargeTransaction(data, device_id), ChargeOnSuccess(callback, collection), ChargeOnError)
                }
                "Device" -> {
                    realm.executeTransactionAsync(DeviceTransaction(data, device_id), DeviceOnSuccess(callback, collection), DeviceOnError)
                }
                "ItemVariationGroup" -> {
                    realm.executeTransactionAsync(ItemVariationGroupTransaction(data, device_id, location_id, device_id), ItemVariationGroupOnSuccess(callback, collection), ItemVariationGroupOnError)
                }
                "Floor" -> {
                    realm.executeTransactionAsync(FloorTransaction(data, device_id), FloorOnSuccess(callback, collection), FloorOnError)
                }
                "Table" -> {
                    realm.executeTransactionAsync(TableTransaction(data, device_id), TableOnSuccess(callback, collection), TableOnError)
                }
                "Employee" -> {
                    realm.executeTransactionAsync(EmployeeTransaction(data, device_id), EmployeeOnSuccess(callback, collection), EmployeeOnError)
                }
                "Order" -> {
                    // Order gets no success or error listener here. The callback is handed to the
                    // transaction itself.
                    realm.executeTransactionAsync(OrderTransaction(data, device_id, callback))
                }
                "Category" -> {
                    realm.executeTransactionAsync(CategoryTransaction(data, device_id), CategoryOnSuccess(callback, collection), CategoryOnError)
                }
                "PriceCategory" -> {
                    realm.executeTransactionAsync(PriceCategoryTransaction(data, device_id), PriceCategoryOnSuccess(callback, collection), PriceCategoryOnError)
                }

                "PaymentMethod" -> {
                    realm.executeTransactionAsync(PaymentMethodTransaction(data, device_id), PaymentMethodOnSuccess(callback, collection), PaymentMethodOnError)
                }

                "Tax" -> {
                    realm.executeTransactionAsync(TaxTransaction(data, device_id), TaxOnSuccess(callback, collection), TaxOnError)
                }

                "Customer" -> {
                    realm.executeTransactionAsync(CustomerTransaction(data, device_id), CustomerOnSuccess(callback, collection), CustomerOnError)
                }

                "CustomerGroup" -> {
                    realm.executeTransactionAsync(CustomerGroupTransaction(data, device_id), CustomerGroupOnSuccess(callback, collection), CustomerGroupOnError)
                }
                "Discount" -> {
                    realm.executeTransactionAsync(DiscountTransaction(data, device_id), DiscountOnSuccess(callback, collection), DiscountOnError)
                }
            }
        }

        /**
         * Unlike customInsertOrUpdate, this writes synchronously on the calling thread and blocks
         * until the commit.
         */
        @JvmStatic
        fun insertOrUpdateOrderSynchronize(data: String, deviceId: Long, callback: PrinterConfigureInterface, callback2: InsertedCallback){
            val realm = Realm.getDefaultInstance()
            realm.beginTransaction()

            insertOrUpdateOrders(
                realm,
                data,
                deviceId,
                callback
            )
            realm.commitTransaction()
            // Both callbacks run only after the commit, so listeners read committed orders.
            // callback always fires before callback2.
            callback.inserted("Order")
            callback2.inserted()
        }
    }
}
