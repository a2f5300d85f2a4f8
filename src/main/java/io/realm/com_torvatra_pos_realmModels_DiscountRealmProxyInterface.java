/*
 * Declares the accessor contract for a discount record stored in Realm. Each persisted field has a
 * realmGet$ and realmSet$ pair, and reads and writes of a discount through Realm go through these
 * pairs instead of the fields. Scalars are boxed wrapper types, so any getter here can return null
 * and any setter can accept null. Related DiscountItem records are held in a RealmList, which
 * links the discount to its items in the same store.
 */
package io.realm;

import com.torvatra.pos.realmModels.DiscountItem;

import java.util.Date;

public interface com_torvatra_pos_realmModels_DiscountRealmProxyInterface {
    public Long realmGet$id();
    public void realmSet$id(Long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public Boolean realmGet$is_active();
    public void realmSet$is_active(Boolean value);
    /**
     * valid_from and expires_on are kept as Strings, while updated_at further down is a Date. Code
     * that checks whether a discount is valid must parse these strings itself, and the interface
     * sets no format for them.
     */
    public String realmGet$valid_from();
    public void realmSet$valid_from(String value);
    public String realmGet$expires_on();
    public void realmSet$expires_on(String value);
    public Boolean realmGet$is_automatic();
    public void realmSet$is_automatic(Boolean value);
    public String realmGet$custom_attributes();
    public void realmSet$custom_attributes(String value);
    public Long realmGet$merchant_id();
    public void realmSet$merchant_id(Long value);
    public Date realmGet$updated_at();
    public void realmSet$updated_at(Date value);
    /**
     * limit and used_discount_count are separate Long fields. Nothing here ties one to the other,
     * so any check of usage against the limit happens outside this interface.
     */
    public Long realmGet$limit();
    public void realmSet$limit(Long value);
    public Long realmGet$location_id();
    public void realmSet$location_id(Long value);
    public Long realmGet$used_discount_count();
    public void realmSet$used_discount_count(Long value);
    public Float realmGet$max_discount_value();
    public void realmSet$max_discount_value(Float value);
    public String realmGet$entity();
    public void realmSet$entity(String value);
    public Boolean realmGet$apply_discount_sub_total();
    public void realmSet$apply_discount_sub_total(Boolean value);
    /**
     * The get_* and buy_* values are independent boxed fields, so a type string and its numeric
     * value can each be null on their own.
     */
    public String realmGet$get_discount_type();
    public void realmSet$get_discount_type(String value);
    public Float realmGet$get_discount_value();
    public void realmSet$get_discount_value(Float value);
    public Boolean realmGet$get_free_shipping();
    public void realmSet$get_free_shipping(Boolean value);
    public Boolean realmGet$buy_anything();
    public void realmSet$buy_anything(Boolean value);
    public String realmGet$buy_condition_type();
    public void realmSet$buy_condition_type(String value);
    public Float realmGet$buy_condition_value();
    public void realmSet$buy_condition_value(Float value);
    /**
     * DiscountItem records are linked as Realm objects in a list, not stored as ids.
     */
    public RealmList<DiscountItem> realmGet$discount_items();
    public void realmSet$discount_items(RealmList<DiscountItem> value);
    public Long realmGet$device_id();
    public void realmSet$device_id(Long value);
}
