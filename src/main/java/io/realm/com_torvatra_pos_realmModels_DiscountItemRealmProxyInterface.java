/*
 * Declares the getter and setter pairs Realm uses for a discount item, tied to its discount and
 * variation by Long id. The buy side holds a condition type, a Double condition value and a batch
 * id. The get side holds a discount quantity, a maximum quantity, a discount type, a discount
 * value and another batch id. Quantities and values are Double, so fractional amounts fit.
 */
package io.realm;

import java.util.Date;

public interface com_torvatra_pos_realmModels_DiscountItemRealmProxyInterface {
    public Long realmGet$id();
    public void realmSet$id(Long value);
    public Long realmGet$discount_id();
    public void realmSet$discount_id(Long value);
    public Long realmGet$variation_id();
    public void realmSet$variation_id(Long value);
    public String realmGet$buy_condition_type();
    public void realmSet$buy_condition_type(String value);
    public Double realmGet$buy_condition_value();
    public void realmSet$buy_condition_value(Double value);
    public Long realmGet$buy_batch_id();
    public void realmSet$buy_batch_id(Long value);
    public Double realmGet$get_discount_quantity();
    public void realmSet$get_discount_quantity(Double value);
    public Double realmGet$get_discount_max_quantity();
    public void realmSet$get_discount_max_quantity(Double value);
    public String realmGet$get_discount_type();
    public void realmSet$get_discount_type(String value);
    public Double realmGet$get_discount_value();
    public void realmSet$get_discount_value(Double value);
    public Long realmGet$get_batch_id();
    public void realmSet$get_batch_id(Long value);
    public Date realmGet$updated_at();
    public void realmSet$updated_at(Date value);
}
