/*
 * Stores one event record in Realm, keyed by id. It requires merchant, device, employee, type,
 * cash_via, amount, is_synced and updated_at values, and can also hold shift ids, a receipt code
 * and a description. The shift ids are plain Long values, not Realm links, so nothing here ties an
 * event to an existing CashDrawerShift. Each field goes through a realmGet$/realmSet$ pair that a
 * managed proxy overrides. The constructor sets only is_synced, so the caller must fill the other
 * required fields.
 */
package com.torvatra.pos.realmModels;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;
import io.realm.com_torvatra_pos_realmModels_CashDrawerShiftEventRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class CashDrawerShiftEvent extends RealmObject
        implements com_torvatra_pos_realmModels_CashDrawerShiftEventRealmProxyInterface {

    @PrimaryKey
    public Long id;

    @Index
    @Required
    public Long merchant_id;

    @Index
    @Required
    public Long device_id;

    @Index
    @Required
    public Long employee_id;

    @Index
    public Long cash_drawer_shift_id;

    @Index
    public Long employee_shift_id;

    @Index
    @Required
    public String type;

    @Index
    @Required
    public String cash_via;

    @Index
    public String receipt_code;

    public String description;

    @Required
    public Float amount;

    @Required
    public Boolean is_synced;

    @Required
    public Date updated_at;

    public CashDrawerShiftEvent(){
        // Injection comes before the setter so that, on a proxy, realmSet$is_synced writes through
        // a ready context.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // is_synced is @Required, so a new event starts at false instead of null.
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
    public Long realmGet$merchant_id() {
        return merchant_id;
    }

    @Override
    public void realmSet$merchant_id(Long merchant_id) {
        this.merchant_id = merchant_id;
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
    public Long realmGet$employee_id() {
        return employee_id;
    }

    @Override
    public void realmSet$employee_id(Long employee_id) {
        this.employee_id = employee_id;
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
    public Long realmGet$employee_shift_id() {
        return employee_shift_id;
    }

    @Override
    public void realmSet$employee_shift_id(Long employee_shift_id) {
        this.employee_shift_id = employee_shift_id;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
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
    public Float realmGet$amount() {
        return amount;
    }

    @Override
    public void realmSet$amount(Float amount) {
        this.amount = amount;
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
    public Date realmGet$updated_at() {
        return updated_at;
    }

    @Override
    public void realmSet$updated_at(Date updated_at) {
        this.updated_at = updated_at;
    }

    @Override
    public String realmGet$receipt_code() {
        return receipt_code;
    }

    @Override
    public void realmSet$receipt_code(String receipt_code) {
        this.receipt_code = receipt_code;
    }

    @Override
    public String realmGet$cash_via() {
        return cash_via;
    }

    @Override
    public void realmSet$cash_via(String cash_via) {
        this.cash_via = cash_via;
    }
}
