/*
 * Stores a merchant's customer record in Realm: contact fields, a link to a CustomerGroup and
 * three Float balances. The constructor attaches a managed proxy to its context and then gives
 * code an empty string, is_active false and updated_at the construction time. Each field is read
 * and written through a realmGet$/realmSet$ pair from the Realm proxy interface; on an unmanaged
 * instance these go straight to the field. Fields marked @Required must be non-null when the
 * object is stored.
 */
package com.torvatra.pos.realmModels;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;
import io.realm.com_torvatra_pos_realmModels_CustomerRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class Customer extends RealmObject implements com_torvatra_pos_realmModels_CustomerRealmProxyInterface {

    public Customer() {
        // managed proxies need their object context before any setter runs
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Defaults go through the setters so a managed proxy records them too; code becomes the
        // empty string, not null.
        realmSet$code(""); // default values
        realmSet$is_active(false);
        // updated_at records when this instance was constructed, not when it was saved; callers
        // that change a record later need to set it again.
        realmSet$updated_at(new Date());
    }

    /**
     * Unique key for Customer; the constructor leaves it null, so it must be assigned before
     * storing.
     */
    @PrimaryKey
    public Long id;
    @Index
    public String first_name;

    @Index
    public String last_name;

    @Index
    @Required
    public String phone;

    @Index
    public String email;

    @Required
    public String address;

    @Index
    public String code;


    @Index
    @Required
    public Long merchant_id;

    @Index
    @Required
    public Long device_id;

    /**
     * customer_id is a separate indexed Long from the primary key id and may be null.
     */
    @Index
    public Long customer_id;

    /**
     * Object link to a CustomerGroup; null means no group, and one group object can be linked from
     * many customers.
     */
    public CustomerGroup customer_group;

    public String dob;

    public String gender;

    @Required
    public String custom_attributes;

    @Index
    public Boolean is_active;

    public Date updated_at;

    @Required
    public Float debit;

    @Required
    public Float credit;

    @Required
    public Float credit_limit;


    @Override
    public Long realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(Long id) {
        this.id = id;
    }



    @Override
    public Float realmGet$debit() {
        return debit;
    }

    @Override
    public void realmSet$debit(Float debit) {
        this.debit = debit;
    }

    @Override
    public Float realmGet$credit() {
        return credit;
    }

    @Override
    public void realmSet$credit(Float credit) {
        this.credit = credit;
    }

    @Override
    public Float realmGet$credit_limit() {
        return credit_limit;
    }

    @Override
    public void realmSet$credit_limit(Float credit_limit) {
        this.credit_limit = credit_limit;
    }


    @Override
    public String realmGet$first_name() {
        return first_name;
    }

    @Override
    public void realmSet$first_name(String first_name) {
        this.first_name = first_name;
    }

    @Override
    public String realmGet$last_name() {
        return last_name;
    }

    @Override
    public void realmSet$last_name(String last_name) {
        this.last_name = last_name;
    }

    @Override
    public String realmGet$phone() {
        return phone;
    }

    @Override
    public void realmSet$phone(String phone) {
        this.phone = phone;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public void realmSet$email(String email) {
        this.email = email;
    }

    @Override
    public String realmGet$address() {
        return address;
    }

    @Override
    public void realmSet$address(String address) {
        this.address = address;
    }

    @Override
    public String realmGet$code() {
        return code;
    }

    @Override
    public void realmSet$code(String code) {
        this.code = code;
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
    public Long realmGet$customer_id() {
        return customer_id;
    }

    @Override
    public void realmSet$customer_id(Long customer_id) {
        this.customer_id = customer_id;
    }

    /**
     * Returns the linked group object, or null when no group has been assigned.
     */
    @Override
    public CustomerGroup realmGet$customer_group() {
        return customer_group;
    }

    @Override
    public void realmSet$customer_group(CustomerGroup customer_group) {
        this.customer_group = customer_group;
    }

    @Override
    public String realmGet$dob() {
        return dob;
    }

    @Override
    public void realmSet$dob(String dob) {
        this.dob = dob;
    }

    @Override
    public String realmGet$gender() {
        return gender;
    }

    @Override
    public void realmSet$gender(String gender) {
        this.gender = gender;
    }

    @Override
    public String realmGet$custom_attributes() {
        return custom_attributes;
    }

    @Override
    public void realmSet$custom_attributes(String custom_attributes) {
        this.custom_attributes = custom_attributes;
    }

    @Override
    public Boolean realmGet$is_active() {
        return is_active;
    }

    @Override
    public void realmSet$is_active(Boolean is_active) {
        this.is_active = is_active;
    }

    @Override
    public Date realmGet$updated_at() {
        return updated_at;
    }

    /**
     * The only later way to move updated_at past the construction time set in the constructor.
     */
    @Override
    public void realmSet$updated_at(Date updated_at) {
        this.updated_at = updated_at;
    }
}
