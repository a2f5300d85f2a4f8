/*
 * Declares the getter and setter pairs Realm uses for a cash drawer shift: starting and closing
 * cash as Float, a description, a shift code, the opening and closing times, the employee and
 * employee shift ids, and a sync flag.
 */
package io.realm;

import java.util.Date;

public interface com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface {
    public Long realmGet$id();
    public void realmSet$id(Long value);
    public Long realmGet$device_id();
    public void realmSet$device_id(Long value);
    public Long realmGet$merchant_id();
    public void realmSet$merchant_id(Long value);
    public Float realmGet$starting_cash_amount();
    public void realmSet$starting_cash_amount(Float value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$shift_code();
    public void realmSet$shift_code(String value);
    /**
     * opened_at and closed_at are stored as strings, unlike updated_at, which is a Date, so their
     * format is whatever the writer supplied and any ordering on them is by text, not by time.
     */
    public String realmGet$opened_at();
    public void realmSet$opened_at(String value);
    public String realmGet$closed_at();
    public void realmSet$closed_at(String value);
    public Long realmGet$employee_shift_id();
    public void realmSet$employee_shift_id(Long value);
    public Long realmGet$employee_id();
    public void realmSet$employee_id(Long value);
    public Long realmGet$cash_drawer_shift_id();
    public void realmSet$cash_drawer_shift_id(Long value);
    public Float realmGet$closed_cash_amount();
    public void realmSet$closed_cash_amount(Float value);
    public Boolean realmGet$is_synced();
    public void realmSet$is_synced(Boolean value);
    public Date realmGet$updated_at();
    public void realmSet$updated_at(Date value);
}
