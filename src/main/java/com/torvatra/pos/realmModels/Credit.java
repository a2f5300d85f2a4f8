/*
 * Persists a single credit entry for a merchant as a Realm object. The public fields hold the
 * data, and each field has a realmGet$/realmSet$ pair required by the Realm proxy interface; on an
 * unmanaged instance that pair reads or writes the field directly. The constructor first attaches
 * a managed proxy to its object context and then sets is_synced to false, so every new instance
 * starts unsynced. Fields marked @Required must be non-null once the object is stored, while
 * customer_id and employee_shift_id may stay null.
 */
package com.torvatra.pos.realmModels;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;
import io.realm.com_torvatra_pos_realmModels_CreditRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class Credit extends RealmObject implements com_torvatra_pos_realmModels_CreditRealmProxyInterface {
    public Credit() {
        // managed proxies need their object context before any setter runs
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The default goes through the setter rather than the field so that, on a managed proxy,
        // the value reaches the stored object as well.
        realmSet$is_synced(false); // default value
    }

    /**
     * Realm primary key, unique among Credit objects; the constructor leaves it null, so the
     * caller assigns it before the object is stored.
     */
    @PrimaryKey
    public Long id;

    @Index
    @Required public String credit_code;

    @Index
    @Required
    public Long merchant_id;

    @Index
    @Required
    public String type;

    @Required
    public String notes;


    /**
     * Float keeps about seven significant digits, so an entered 123456.78 is held as 123456.78125
     * and can read back slightly different.
     */
    @Required
    public Float amount;



    @Required
    public Boolean is_synced;

    @Index
    public Long customer_id;


    @Index
    @Required
    public String payment_method;

    @Index
    public Long employee_shift_id;

    @Required
    public Date updated_at;

    @Index
    @Required
    public Long device_id;




    @Override
    public Long realmGet$device_id() {
        return device_id;
    }

    @Override
    public void realmSet$device_id(Long device_id) {
        this.device_id = device_id;
    }



    @Override
    public Long realmGet$customer_id() {
        return customer_id;
    }

    @Override
    public void realmSet$customer_id(Long customer_id) {
        this.customer_id = customer_id;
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
    public String realmGet$credit_code() {
        return credit_code;
    }

    @Override
    public void realmSet$credit_code(String credit_code) {
        this.credit_code = credit_code;
    }




    @Override
    public String realmGet$notes() {
        return notes;
    }

    @Override
    public void realmSet$notes(String notes) {
        this.notes = notes;
    }




    @Override
    public Boolean realmGet$is_synced() {
        return is_synced;
    }

    /**
     * Apart from the constructor default, this setter is the only way is_synced changes on this
     * object.
     */
    @Override
    public void realmSet$is_synced(Boolean is_synced) {
        this.is_synced = is_synced;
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
    public String realmGet$payment_method() {
        return payment_method;
    }

    @Override
    public void realmSet$payment_method(String payment_method) {
        this.payment_method = payment_method;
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
    public Long realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(Long id) {
        this.id = id;
    }

    @Override
    public Date realmGet$updated_at() {
        return updated_at;
    }

    @Override
    public void realmSet$updated_at(Date updated_at) {
        this.updated_at = updated_at;
    }
}
