/*
 * Declares a getter and setter pair for each stored field of an order line item. Realm's proxy for
 * the model implements them, so on a managed object each call reads or writes the database row.
 * The 31 getters come first in alphabetical order, then the setters in the same order, and each
 * setter takes the type its getter returns. Every field is boxed, String or Date, so each column
 * may hold null.
 */
package io.realm;

import java.util.Date;

/**
 * Setters on a managed instance must run inside a Realm write transaction. On an unmanaged
 * instance they change only the in-memory fields.
 */
public interface com_torvatra_pos_realmModels_OrderItemRealmProxyInterface {
    public String realmGet$alternate_name();
    public Long realmGet$batch_id();
    public Long realmGet$category_id();
    public Long realmGet$device_id();
    public Float realmGet$discount();
    public Float realmGet$discounted_amount();
    public Float realmGet$discounted_tax();
    /**
     * discounts, groups and taxes are plain strings rather than links, so Realm cannot query into
     * whatever structure their text holds.
     */
    public String realmGet$discounts();
    public Long realmGet$employee_id();
    public Long realmGet$employee_shift_id();
    public String realmGet$groups();
    public Long realmGet$inventory_id();
    public String realmGet$item_code();
    /**
     * item_id, variation_id, category_id, batch_id and the other id fields are plain Long values,
     * not Realm links, so Realm does not check that they match an existing row.
     */
    public Long realmGet$item_id();
    public String realmGet$item_name();
    public String realmGet$itemization_type();
    public Long realmGet$merchant_id();
    /**
     * mrp is the only Double here, while price, discount, sub_total and tax are Float. Copying mrp
     * into one of those needs a narrowing cast, and copying the other way widens the value.
     */
    public Double realmGet$mrp();
    public String realmGet$notes();
    public Long realmGet$order_id();
    public Float realmGet$price();
    public Long realmGet$price_category_id();
    public Float realmGet$quantity();
    public Float realmGet$sub_total();
    public Float realmGet$tax();
    public String realmGet$tax_type();
    public String realmGet$taxes();
    public String realmGet$unit_measure_type();
    public Date realmGet$updated_at();
    public Long realmGet$variation_id();
    public String realmGet$variation_name();
    public void realmSet$alternate_name(String value);
    public void realmSet$batch_id(Long value);
    public void realmSet$category_id(Long value);
    public void realmSet$device_id(Long value);
    public void realmSet$discount(Float value);
    public void realmSet$discounted_amount(Float value);
    public void realmSet$discounted_tax(Float value);
    public void realmSet$discounts(String value);
    public void realmSet$employee_id(Long value);
    public void realmSet$employee_shift_id(Long value);
    public void realmSet$groups(String value);
    public void realmSet$inventory_id(Long value);
    public void realmSet$item_code(String value);
    public void realmSet$item_id(Long value);
    public void realmSet$item_name(String value);
    public void realmSet$itemization_type(String value);
    public void realmSet$merchant_id(Long value);
    public void realmSet$mrp(Double value);
    public void realmSet$notes(String value);
    public void realmSet$order_id(Long value);
    public void realmSet$price(Float value);
    public void realmSet$price_category_id(Long value);
    public void realmSet$quantity(Float value);
    public void realmSet$sub_total(Float value);
    public void realmSet$tax(Float value);
    public void realmSet$tax_type(String value);
    public void realmSet$taxes(String value);
    public void realmSet$unit_measure_type(String value);
    public void realmSet$updated_at(Date value);
    public void realmSet$variation_id(Long value);
    public void realmSet$variation_name(String value);
}
