/*
 * Defines a Realm object for a customer group, which Customer links to through its customer_group
 * field. The constructor attaches a managed proxy to its context, then sets is_active to false and
 * updated_at to the construction time; every other field starts null. Each field has a
 * realmGet$/realmSet$ pair from the Realm proxy interface that reads or writes the field on an
 * unmanaged instance.
 */
package com.torvatra.pos.realmModels;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.com_torvatra_pos_realmModels_CustomerGroupRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class CustomerGroup extends RealmObject implements com_torvatra_pos_realmModels_CustomerGroupRealmProxyInterface {

    public CustomerGroup() {
        // managed proxies need their object context before any setter runs
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Both defaults go through setters so a managed proxy stores them too.
        realmSet$is_active(false); // default values
        realmSet$updated_at(new Date());
    }

    @PrimaryKey
    public Long id;

    @Index
    public Long merchant_id;

    @Index
    public Long device_id;

    public String slug;

    public String description;

    /**
     * Indexed so equality queries on is_active can use the index; false by default from the
     * constructor.
     */
    @Index
    public Boolean is_active;

    public Date updated_at;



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
    public String realmGet$slug() {
        return slug;
    }

    @Override
    public void realmSet$slug(String slug) {
        this.slug = slug;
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

    @Override
    public void realmSet$updated_at(Date updated_at) {
        this.updated_at = updated_at;
    }
}
