/*
 * Declares the getter and setter pairs Realm uses for a credit entry: a Float amount, the customer
 * and employee shift it belongs to by Long id, a payment method, a type, notes, a credit code, a
 * sync flag and the update time. Every accessor uses a boxed or reference type, so any field may
 * read as null.
 */
package io.realm;

import java.util.Date;

public interface com_torvatra_pos_realmModels_CreditRealmProxyInterface {
    public Long realmGet$id();
    public void realmSet$id(Long value);
    public Long realmGet$device_id();
    public void realmSet$device_id(Long value);
    public Long realmGet$merchant_id();
    public void realmSet$merchant_id(Long value);
    public Float realmGet$amount();
    public void realmSet$amount(Float value);
    public Long realmGet$customer_id();
    public void realmSet$customer_id(Long value);
    public String realmGet$payment_method();
    public void realmSet$payment_method(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public Long realmGet$employee_shift_id();
    public void realmSet$employee_shift_id(Long value);
    public String realmGet$notes();
    public void realmSet$notes(String value);
    public Boolean realmGet$is_synced();
    public void realmSet$is_synced(Boolean value);
    public Date realmGet$updated_at();
    public void realmSet$updated_at(Date value);
    public String realmGet$credit_code();
    public void realmSet$credit_code(String value);
}
