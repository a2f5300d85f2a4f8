/*
 * Declares the Realm accessor pairs for an employee shift record, which holds clock_in and
 * clock_out as Strings beside a Date updated_at.
 */
package io.realm;

import java.util.Date;

public interface com_torvatra_pos_realmModels_EmployeeShiftRealmProxyInterface {
    public Long realmGet$id();
    public void realmSet$id(Long value);
    public Long realmGet$merchant_id();
    public void realmSet$merchant_id(Long value);
    public Long realmGet$location_id();
    public void realmSet$location_id(Long value);
    public Long realmGet$employee_id();
    public void realmSet$employee_id(Long value);
    public String realmGet$shift_code();
    public void realmSet$shift_code(String value);
    public Date realmGet$updated_at();
    public void realmSet$updated_at(Date value);
    public String realmGet$clock_in();
    public void realmSet$clock_in(String value);
    public String realmGet$clock_out();
    public void realmSet$clock_out(String value);
    public Long realmGet$device_id();
    public void realmSet$device_id(Long value);
    /**
     * is_synced is the only primitive field in this record. It can never be null, unlike the boxed
     * Long fields and the Date above.
     */
    public boolean realmGet$is_synced();
    public void realmSet$is_synced(boolean value);
}
