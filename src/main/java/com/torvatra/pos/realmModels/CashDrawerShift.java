/*
 * Describes one cash drawer shift record in Realm, keyed by id, with indexed device, merchant,
 * employee and shift-code values. Other records are referenced by plain Long ids rather than Realm
 * links, so the database does not check that they point anywhere. Each field goes through a
 * realmGet$/realmSet$ pair that a managed proxy overrides to read and write the database. The
 * constructor gives the sync flag and the two closing fields their starting values.
 */
package com.torvatra.pos.realmModels;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;
import io.realm.com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class CashDrawerShift extends RealmObject
        implements com_torvatra_pos_realmModels_CashDrawerShiftRealmProxyInterface {
    @PrimaryKey
    public Long id;

    @Index
    @Required
    public Long device_id;

    @Index
    @Required
    public Long merchant_id;

    @Index
    @Required
    public String shift_code;

    public Long cash_drawer_shift_id;

    @Index
    @Required
    public Long employee_id;

    /**
     * Open and close times are stored as text, so Realm queries on them compare and sort strings,
     * not dates.
     */
    @Required
    public String opened_at;
    public String closed_at;

    @Index
    public Long employee_shift_id;

    @Required
    public Boolean is_synced;
    public String description;
    public Date updated_at;
    public Float starting_cash_amount;
    public Float closed_cash_amount;

    public CashDrawerShift(){
        // The context is injected before any setter runs because a proxy's setters need it.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Example: a fresh shift has closed_cash_amount and closed_at null and is_synced false.
        // is_synced needs this value because it is @Required and would otherwise start null.
        realmSet$closed_cash_amount(null);
        realmSet$closed_at(null);
        realmSet$is_synced(false);
    }

    @Override
    public Long realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(Long id) {
        this.id = id;
    }

    @Override
    public Long realmGet$device_id() {
        return device_id;
    }

    @Override
    public void realmSet$device_id(Long device_id) {
        this.device_id = device_id;
    }

    @Override
    public Long realmGet$merchant_id() {
        return merchant_id;
    }

    @Override
    public void realmSet$merchant_id(Long merchant_id) {
        this.merchant_id = merchant_id;
    }

    @Override
    public String realmGet$shift_code() {
        return shift_code;
    }

    @Override
    public void realmSet$shift_code(String shift_code) {
        this.shift_code = shift_code;
    }

    @Override
    public Long realmGet$cash_drawer_shift_id() {
        return cash_drawer_shift_id;
    }

    @Override
    public void realmSet$cash_drawer_shift_id(Long cash_drawer_shift_id) {
        this.cash_drawer_shift_id = cash_drawer_shift_id;
    }

    @Override
    public Long realmGet$employee_id() {
        return employee_id;
    }

    @Override
    public void realmSet$employee_id(Long employee_id) {
        this.employee_id = employee_id;
    }

    @Override
    public String realmGet$opened_at() {
        return opened_at;
    }

    @Override
    public void realmSet$opened_at(String opened_at) {
        this.opened_at = opened_at;
    }

    @Override
    public String realmGet$closed_at() {
        return closed_at;
    }

    @Override
    public void realmSet$closed_at(String closed_at) {
        this.closed_at = closed_at;
    }

    @Override
    public Long realmGet$employee_shift_id() {
        return employee_shift_id;
    }

    @Override
    public void realmSet$employee_shift_id(Long employee_shift_id) {
        this.employee_shift_id = employee_shift_id;
    }

    @Override
    public Boolean realmGet$is_synced() {
        return is_synced;
    }

    @Override
    public void realmSet$is_synced(Boolean is_synced) {
        this.is_synced = is_synced;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public Date realmGet$updated_at() {
        return updated_at;
    }

    @Override
    public void realmSet$updated_at(Date updated_at) {
        this.updated_at = updated_at;
    }

    @Override
    public Float realmGet$starting_cash_amount() {
        return starting_cash_amount;
    }

    @Override
    public void realmSet$starting_cash_amount(Float starting_cash_amount) {
        this.starting_cash_amount = starting_cash_amount;
    }

    /**
     * Returns null on a new unmanaged shift until realmSet$closed_cash_amount is called, since the
     * constructor clears it.
     */
    @Override
    public Float realmGet$closed_cash_amount() {
        return closed_cash_amount;
    }

    @Override
    public void realmSet$closed_cash_amount(Float closed_cash_amount) {
        this.closed_cash_amount = closed_cash_amount;
    }
}
