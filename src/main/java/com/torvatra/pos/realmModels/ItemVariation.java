/*
 * Realm-persisted sellable variant of an item, holding price, stock, codes, unit and food type,
 * plus lists of Tax, Batch and PriceCategory rows. Most fields are @Required, so they must be set
 * before saving.
 */
package com.torvatra.pos.realmModels;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.util.Date;

public class ItemVariation extends RealmObject {
    @PrimaryKey
    public Long id;

    @Required
    @Index
    public String name;

    public String item_name;

    @Required
    @Index
    public Long item_id;

    @Required
    @Index
    public Long merchant_id;

    @Required
    @Index
    public Long device_id;

    @Required
    @Index
    public Long location_id;

    @Required
    public Long inventory_id;

    @Required
    public String custom_attributes;

    @Required
    public String type;

    /**
     * Optional Float, so a variation may store null stock as well as zero.
     */
    public Float stock;

    @Required
    public String unit_measure_type;

    @Required
    @Index
    public String sku;

    /**
     * Indexed but optional; the constructor starts it as an empty string rather than null.
     */
    @Index
    public String alternate_code;

    @Index
    public Boolean is_active;

    @Required
    @Index
    public String barcode;

    @Index
    public Long category_id;

    @Required
    public Float price;

    @Required
    public String pricing_type;

    @Required
    public Date updated_at;

    public Long kot_device_id;

    public String img_url;

    public RealmList<Tax> tax;

    @Index
    public String food_type;

    public RealmList<Batch> batch;

    public RealmList<PriceCategory> price_category;

    /**
     * Fills optional text fields with empty strings, leaves kot_device_id and category_id null,
     * and marks the variation active.
     */
    public ItemVariation() {
        kot_device_id = null;
        category_id = null;
        item_name = "";
        alternate_code = "";
        food_type = "";
        is_active = true;
    }
}
