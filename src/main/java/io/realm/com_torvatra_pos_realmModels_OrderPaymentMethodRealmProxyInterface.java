/*
 * Declares getter and setter pairs for one payment entry on an order. It has seven nullable
 * fields, and order_id and payment_method_id are stored as plain Long numbers rather than Realm
 * links.
 */
package io.realm;

import java.util.Date;

public interface com_torvatra_pos_realmModels_OrderPaymentMethodRealmProxyInterface {
    public Float realmGet$amount();
    public Long realmGet$employee_shift_id();
    public String realmGet$name();
    public Long realmGet$order_id();
    public Long realmGet$payment_method_id();
    public String realmGet$slug();
    public Date realmGet$updated_at();
    public void realmSet$amount(Float value);
    public void realmSet$employee_shift_id(Long value);
    public void realmSet$name(String value);
    public void realmSet$order_id(Long value);
    public void realmSet$payment_method_id(Long value);
    public void realmSet$slug(String value);
    public void realmSet$updated_at(Date value);
}
