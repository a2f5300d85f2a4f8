/*
 * Declares the getter and setter pairs Realm uses for a customer: contact details as strings, an
 * active flag, dob and gender, custom attributes, the credit limit, debit and credit amounts, a
 * code, a customer_id and the update time.
 */
package io.realm;

import com.torvatra.pos.realmModels.CustomerGroup;

import java.util.Date;

public interface com_torvatra_pos_realmModels_CustomerRealmProxyInterface {
    public Long realmGet$id();
    public void realmSet$id(Long value);
    public Long realmGet$device_id();
    public void realmSet$device_id(Long value);
    public Long realmGet$merchant_id();
    public void realmSet$merchant_id(Long value);
    public String realmGet$first_name();
    public void realmSet$first_name(String value);
    public String realmGet$last_name();
    public void realmSet$last_name(String value);
    public String realmGet$phone();
    public void realmSet$phone(String value);
    public String realmGet$address();
    public void realmSet$address(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public Boolean realmGet$is_active();
    public void realmSet$is_active(Boolean value);
    public String realmGet$dob();
    public void realmSet$dob(String value);
    public String realmGet$gender();
    public void realmSet$gender(String value);
    /**
     * customer_group is a to-one link to a CustomerGroup object rather than an id, so reading it
     * on a managed customer returns that stored group, or null when none is set.
     */
    public CustomerGroup realmGet$customer_group();
    public void realmSet$customer_group(CustomerGroup value);
    public String realmGet$custom_attributes();
    public void realmSet$custom_attributes(String value);
    /**
     * credit_limit, debit and credit are Float, so sums of them carry single-precision rounding.
     */
    public Float realmGet$credit_limit();
    public void realmSet$credit_limit(Float value);
    public Float realmGet$debit();
    public void realmSet$debit(Float value);
    public Float realmGet$credit();
    public void realmSet$credit(Float value);
    public Date realmGet$updated_at();
    public void realmSet$updated_at(Date value);
    public String realmGet$code();
    public void realmSet$code(String value);
    public Long realmGet$customer_id();
    public void realmSet$customer_id(Long value);
}
