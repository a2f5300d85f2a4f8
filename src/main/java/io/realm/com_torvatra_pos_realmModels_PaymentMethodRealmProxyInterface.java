/*
 * Declares getter and setter pairs for a payment method definition. Every field is nullable,
 * including is_active and the position used to order methods.
 */
package io.realm;

import java.util.Date;

public interface com_torvatra_pos_realmModels_PaymentMethodRealmProxyInterface {
    public Long realmGet$device_id();
    public Long realmGet$id();
    /**
     * is_active is a boxed Boolean with three states: true, false and null. Writing if
     * (realmGet$is_active()) throws a NullPointerException when the column is null.
     */
    public Boolean realmGet$is_active();
    public Long realmGet$merchant_id();
    public String realmGet$name();
    public Long realmGet$position();
    public String realmGet$slug();
    public Date realmGet$updated_at();
    public void realmSet$device_id(Long value);
    public void realmSet$id(Long value);
    public void realmSet$is_active(Boolean value);
    public void realmSet$merchant_id(Long value);
    public void realmSet$name(String value);
    public void realmSet$position(Long value);
    public void realmSet$slug(String value);
    public void realmSet$updated_at(Date value);
}
