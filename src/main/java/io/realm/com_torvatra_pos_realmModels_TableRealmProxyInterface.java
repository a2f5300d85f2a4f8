/*
 * Declares getter and setter pairs for a table. It holds ids, name, layout and custom_attributes
 * text, a seat count, an occupancy flag and a single link to a PriceCategory.
 */
package io.realm;

import com.torvatra.pos.realmModels.PriceCategory;

import java.util.Date;

public interface com_torvatra_pos_realmModels_TableRealmProxyInterface {
    public String realmGet$custom_attributes();
    public Long realmGet$device_id();
    public Long realmGet$floor_id();
    public Long realmGet$id();
    /**
     * is_occupied is a boxed Boolean, so it may be null. Code that unboxes it needs a null check.
     */
    public Boolean realmGet$is_occupied();
    public String realmGet$layout();
    public Long realmGet$location_id();
    public Long realmGet$merchant_id();
    public String realmGet$name();
    /**
     * price_category is a single link to a PriceCategory row, so it returns null when unset.
     * Setting it on a managed table needs a write transaction.
     */
    public PriceCategory realmGet$price_category();
    public Long realmGet$seat_count();
    public Date realmGet$updated_at();
    public void realmSet$custom_attributes(String value);
    public void realmSet$device_id(Long value);
    public void realmSet$floor_id(Long value);
    public void realmSet$id(Long value);
    public void realmSet$is_occupied(Boolean value);
    public void realmSet$layout(String value);
    public void realmSet$location_id(Long value);
    public void realmSet$merchant_id(Long value);
    public void realmSet$name(String value);
    public void realmSet$price_category(PriceCategory value);
    public void realmSet$seat_count(Long value);
    public void realmSet$updated_at(Date value);
}
