/*
 * Describes a payment method: name, slug, display position, and indexed merchant, device and
 * active flag, keyed by id. The constructor binds a managed proxy to its Realm context. It then
 * sets position to null and is_active to false, so a new method is inactive and has no position
 * until configured. The accessors read or write the public fields for unmanaged instances.
 */
package com.torvatra.pos.realmModels;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.com_torvatra_pos_realmModels_PaymentMethodRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class PaymentMethod extends RealmObject implements com_torvatra_pos_realmModels_PaymentMethodRealmProxyInterface {

    /**
     * Two optional Strings on one line; neither is indexed, unlike merchant_id, device_id and
     * is_active.
     */
    public String name, slug;
    @PrimaryKey
    public Long id;


    /**
     * Nullable Long; the constructor sets it to null explicitly, so sorting by position must
     * handle missing values.
     */
    public Long position;
    @Index
    public Long merchant_id;
    /**
     * Indexed Boolean. Because the constructor sets false, a query for true matches only methods
     * switched on after creation.
     */
    @Index
    public Boolean is_active;
    @Index
    public Long device_id;

    public Date updated_at;

    public PaymentMethod() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Setting null through realmSet$ rather than the field means a managed proxy stores the
        // null in its row; for an unmanaged object it matches the Java default.
        realmSet$position(null);
        realmSet$is_active(false);
    }

    @Override
    public Long realmGet$device_id() {
        return device_id;
    }

    @Override
    public Long realmGet$id() {
        return id;
    }

    @Override
    public Boolean realmGet$is_active() {
        return is_active;
    }

    @Override
    public Long realmGet$merchant_id() {
        return merchant_id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public Long realmGet$position() {
        return position;
    }

    @Override
    public String realmGet$slug() {
        return slug;
    }

    @Override
    public Date realmGet$updated_at() {
        return updated_at;
    }

    @Override
    public void realmSet$device_id(Long device_id) {
        this.device_id = device_id;
    }

    @Override
    public void realmSet$id(Long id) {
        this.id = id;
    }

    @Override
    public void realmSet$is_active(Boolean is_active) {
        this.is_active = is_active;
    }

    @Override
    public void realmSet$merchant_id(Long merchant_id) {
        this.merchant_id = merchant_id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$position(Long position) {
        this.position = position;
    }

    @Override
    public void realmSet$slug(String slug) {
        this.slug = slug;
    }

    @Override
    public void realmSet$updated_at(Date updated_at) {
        this.updated_at = updated_at;
    }
}
