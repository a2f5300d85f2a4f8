/*
 * Declares the getter and setter pairs Realm uses for a cash drawer shift event: an amount, a
 * description, a type and a cash_via string, plus a receipt code, a sync flag and an update time.
 * The event refers to its cash drawer shift, employee shift and employee only by Long ids, not by
 * Realm links, so nothing here keeps those references consistent.
 */
package io.realm;

import java.util.Date;

public interface com_torvatra_pos_realmModels_CashDrawerShiftEventRealmProxyInterface {
    public Long realmGet$id();
    public void realmSet$id(Long value);
    public Long realmGet$device_id();
    public void realmSet$device_id(Long value);
    public Long realmGet$merchant_id();
    public void realmSet$merchant_id(Long value);
    public Float realmGet$amount();
    public void realmSet$amount(Float value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public Long realmGet$cash_drawer_shift_id();
    public void realmSet$cash_drawer_shift_id(Long value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public Long realmGet$employee_shift_id();
    public void realmSet$employee_shift_id(Long value);
    public Long realmGet$employee_id();
    public void realmSet$employee_id(Long value);
    public String realmGet$cash_via();
    public void realmSet$cash_via(String value);
    public Boolean realmGet$is_synced();
    public void realmSet$is_synced(Boolean value);
    public String realmGet$receipt_code();
    public void realmSet$receipt_code(String value);
    public Date realmGet$updated_at();
    public void realmSet$updated_at(Date value);
}
