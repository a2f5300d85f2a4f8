/*
 * Declares the realmGet$/realmSet$ accessor pairs through which an employee record is read and
 * written in Realm. Every value is boxed or a String, so any of them may be null.
 */
package io.realm;

import java.util.Date;

public interface com_torvatra_pos_realmModels_EmployeeRealmProxyInterface {
    public Long realmGet$id();
    public void realmSet$id(Long value);
    public Long realmGet$merchant_id();
    public void realmSet$merchant_id(Long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    /**
     * roles and locations are single Strings rather than lists, so any multi-value content is
     * encoded by callers.
     */
    public String realmGet$roles();
    public void realmSet$roles(String value);
    public Boolean realmGet$is_active();
    public void realmSet$is_active(Boolean value);
    public String realmGet$locations();
    public void realmSet$locations(String value);
    /**
     * passkey is an Integer and passcode is a String. They are separate fields with separate
     * accessors, so setting one leaves the other unchanged.
     */
    public Integer realmGet$passkey();
    public void realmSet$passkey(Integer value);
    public String realmGet$passcode();
    public void realmSet$passcode(String value);
    public Date realmGet$updated_at();
    public void realmSet$updated_at(Date value);
    public Long realmGet$device_id();
    public void realmSet$device_id(Long value);
}
