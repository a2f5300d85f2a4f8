/*
 * Stores one charge record in Realm, keyed by id. It holds a Double value, several descriptive
 * strings and a to-many link to Tax objects. No field is @Required, so Realm accepts null in each
 * of them, and the constructor sets only is_active. Fields are reached through realmGet$/realmSet$
 * pairs that a managed proxy overrides to use the database.
 */
package com.torvatra.pos.realmModels;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.com_torvatra_pos_realmModels_ChargeRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class Charge extends RealmObject implements com_torvatra_pos_realmModels_ChargeRealmProxyInterface {

    @PrimaryKey
    public Long id;

    @Index
    public Long merchant_id;

    public String name;

    public Double value;
    public String category;
    public String type;
    public String applicable_on;

    /**
     * locations and conditions are kept as plain strings, so Realm queries can only match them as
     * text.
     */
    public String locations;
    public String conditions;

    @Index
    public Long device_id;

    @Index
    public Boolean is_active;

    public Date updated_at;

    /**
     * This RealmList links the charge to zero or more Tax objects. On a managed charge the entries
     * are stored as links to Tax rows.
     */
    public RealmList<Tax> tax;

    public Charge(){
        // Injection comes before realmSet$is_active so that a proxy's setter has its context.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // A new charge has is_active false rather than null.
        realmSet$is_active(false);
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
    public Double realmGet$value() {
        return value;
    }

    @Override
    public void realmSet$value(Double value) {
        this.value = value;
    }

    @Override
    public String realmGet$category() {
        return category;
    }

    @Override
    public void realmSet$category(String category) {
        this.category = category;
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
    public String realmGet$applicable_on() {
        return applicable_on;
    }

    @Override
    public void realmSet$applicable_on(String applicable_on) {
        this.applicable_on = applicable_on;
    }

    @Override
    public String realmGet$locations() {
        return locations;
    }

    @Override
    public void realmSet$locations(String locations) {
        this.locations = locations;
    }

    @Override
    public String realmGet$conditions() {
        return conditions;
    }

    @Override
    public void realmSet$conditions(String conditions) {
        this.conditions = conditions;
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
    public Date realmGet$updated_at() {
        return updated_at;
    }

    @Override
    public void realmSet$updated_at(Date updated_at) {
        this.updated_at = updated_at;
    }

    /**
     * The constructor leaves tax unset, so on a new unmanaged charge this returns null until
     * realmSet$tax is called.
     */
    @Override
    public RealmList<Tax> realmGet$tax() {
        return tax;
    }

    /**
     * Replaces the whole tax list instead of appending to it.
     */
    @Override
    public void realmSet$tax(RealmList<Tax> tax) {
        this.tax = tax;
    }
}
