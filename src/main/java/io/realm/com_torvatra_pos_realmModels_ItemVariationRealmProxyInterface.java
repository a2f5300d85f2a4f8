/*
 * Declares the Realm accessor pairs for an item variation, the widest record shown. It carries
 * identifiers, codes, pricing and stock values, and three RealmList relations to Tax, Batch and
 * PriceCategory records. Parent references such as item_id, category_id and inventory_id are plain
 * Longs rather than links, so those records are looked up by id elsewhere.
 */
package io.realm;

import com.torvatra.pos.realmModels.Batch;
import com.torvatra.pos.realmModels.PriceCategory;
import com.torvatra.pos.realmModels.Tax;

import java.util.Date;

public interface com_torvatra_pos_realmModels_ItemVariationRealmProxyInterface {
    public Long realmGet$id();
    public void realmSet$id(Long value);
    public Long realmGet$merchant_id();
    public void realmSet$merchant_id(Long value);
    public Long realmGet$location_id();
    public void realmSet$location_id(Long value);
    /**
     * alternate_code, sku and barcode are three separate Strings, so setting one code leaves the
     * others unchanged.
     */
    public String realmGet$alternate_code();
    public void realmSet$alternate_code(String value);
    public Long realmGet$category_id();
    public void realmSet$category_id(Long value);
    public Long realmGet$item_id();
    public void realmSet$item_id(Long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public Boolean realmGet$is_active();
    public void realmSet$is_active(Boolean value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$sku();
    public void realmSet$sku(String value);
    public String realmGet$barcode();
    public void realmSet$barcode(String value);
    public String realmGet$pricing_type();
    public void realmSet$pricing_type(String value);
    public String realmGet$unit_measure_type();
    public void realmSet$unit_measure_type(String value);
    /**
     * price and stock are boxed Floats, so both may be null and must be checked before arithmetic.
     * Float sums of prices are approximate.
     */
    public Float realmGet$price();
    public void realmSet$price(Float value);
    public Float realmGet$stock();
    public void realmSet$stock(Float value);
    /**
     * tax is a list even though the name is singular, so a variation can link to zero, one or many
     * Tax records.
     */
    public RealmList<Tax> realmGet$tax();
    public void realmSet$tax(RealmList<Tax> value);
    public String realmGet$custom_attributes();
    public void realmSet$custom_attributes(String value);
    public String realmGet$img_url();
    public void realmSet$img_url(String value);
    public String realmGet$food_type();
    public void realmSet$food_type(String value);
    /**
     * kot_device_id is kept next to device_id further down as a separate Long, and neither setter
     * affects the other.
     */
    public Long realmGet$kot_device_id();
    public void realmSet$kot_device_id(Long value);
    public Date realmGet$updated_at();
    public void realmSet$updated_at(Date value);
    /**
     * item_name holds a copy of a name as a String. Changing the parent item does not update it
     * through this interface.
     */
    public String realmGet$item_name();
    public void realmSet$item_name(String value);
    public Long realmGet$inventory_id();
    public void realmSet$inventory_id(Long value);
    /**
     * batch and price_category are separate lists, and each is replaced as a whole through its own
     * setter.
     */
    public RealmList<Batch> realmGet$batch();
    public void realmSet$batch(RealmList<Batch> value);
    public RealmList<PriceCategory> realmGet$price_category();
    public void realmSet$price_category(RealmList<PriceCategory> value);
    public Long realmGet$device_id();
    public void realmSet$device_id(Long value);
}
