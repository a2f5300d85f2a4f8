/*
 * Declares the getter and setter pairs Realm uses for a category: name, owning device and
 * merchant, active and available flags, a custom_attributes string, an item_count and the update
 * time.
 */
package io.realm;

import java.util.Date;

public interface com_torvatra_pos_realmModels_CategoryRealmProxyInterface {
    public Long realmGet$id();
    public void realmSet$id(Long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public Long realmGet$device_id();
    public void realmSet$device_id(Long value);
    public Long realmGet$merchant_id();
    public void realmSet$merchant_id(Long value);
    public Boolean realmGet$is_active();
    public void realmSet$is_active(Boolean value);
    public Boolean realmGet$is_available();
    public void realmSet$is_available(Boolean value);
    public String realmGet$custom_attributes();
    public void realmSet$custom_attributes(String value);
    public Date realmGet$updated_at();
    public void realmSet$updated_at(Date value);
    /**
     * item_count is a boxed Integer, so an unset count reads as null rather than zero.
     */
    public Integer realmGet$item_count();
    public void realmSet$item_count(Integer value);
}
