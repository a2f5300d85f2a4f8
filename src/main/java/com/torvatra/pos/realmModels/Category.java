/*
 * Holds one category record in Realm, keyed by id. It requires merchant, name, device, item_count
 * and updated_at values, and can also hold two flags and custom attributes. Every field is
 * accessed through a realmGet$/realmSet$ pair that a managed proxy overrides to use the database,
 * while an unmanaged instance uses its public field. The constructor sets only the two flags and
 * custom_attributes.
 */
package com.torvatra.pos.realmModels;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;
import io.realm.com_torvatra_pos_realmModels_CategoryRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class Category extends RealmObject implements com_torvatra_pos_realmModels_CategoryRealmProxyInterface {

    @PrimaryKey
    public Long id;
    @Index
    @Required
    public Long merchant_id;
    @Index
    @Required
    public String name;
    @Index
    @Required
    public Long device_id;
    @Index
    public Boolean is_active;

    @Index
    @Required
    public Integer item_count;
    @Index
    public Boolean is_available;

    public String custom_attributes;

    @Required
    public Date updated_at;

    public Category() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // A new category starts with both flags false and custom_attributes as an empty string
        // rather than null.
        realmSet$is_active(false);
        realmSet$is_available(false);
        realmSet$custom_attributes("");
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
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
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
    public Boolean realmGet$is_active() {
        return is_active;
    }

    @Override
    public void realmSet$is_active(Boolean is_active) {
        this.is_active = is_active;
    }

    @Override
    public Integer realmGet$item_count() {
        return item_count;
    }

    @Override
    public void realmSet$item_count(Integer item_count) {
        this.item_count = item_count;
    }

    @Override
    public Boolean realmGet$is_available() {
        return is_available;
    }

    @Override
    public void realmSet$is_available(Boolean is_available) {
        this.is_available = is_available;
    }

    @Override
    public Date realmGet$updated_at() {
        return updated_at;
    }

    @Override
    public void realmSet$updated_at(Date updated_at) {
        this.updated_at = updated_at;
    }

    /**
     * Returns the constructor's empty string on a new unmanaged category until a value is set.
     */
    @Override
    public String realmGet$custom_attributes() {
        return custom_attributes;
    }

    @Override
    public void realmSet$custom_attributes(String custom_attributes) {
        this.custom_attributes = custom_attributes;
    }

}
