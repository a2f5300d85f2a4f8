/*
 * Models a discount rule as a Realm object: scope ids for merchant, location and device, buy
 * conditions, the discount it grants, validity strings and a list of DiscountItem rows. The
 * constructor attaches a managed proxy to its object context and then sets a default through the
 * setter of most fields. It leaves id, the three scope ids, name, limit, used_discount_count,
 * custom_attributes, updated_at and discount_items null. Each field is read and written through a
 * realmGet$/realmSet$ pair from the Realm proxy interface, and no field is @Required.
 */
package com.torvatra.pos.realmModels;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.com_torvatra_pos_realmModels_DiscountRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class Discount extends RealmObject implements com_torvatra_pos_realmModels_DiscountRealmProxyInterface {

    /**
     * Unique key among Discount objects; the constructor leaves it null.
     */
    @PrimaryKey
    public Long id;

    public Boolean get_free_shipping;

    public Boolean apply_discount_sub_total;

    @Index
    public Long merchant_id;

    @Index
    public Long location_id;

    @Index
    public Long device_id;

    @Index
    public Boolean is_active;

    public String name;

    public String description;

    /**
     * limit and used_discount_count get no constructor default, so both start null rather than 0.
     */
    public Long limit;

    public String entity;

    public String buy_condition_type;

    /**
     * buy_condition_value, max_discount_value and get_discount_value are Float here, while
     * DiscountItem keeps its values as Double; a Float keeps about seven significant digits.
     */
    public Float buy_condition_value;

    public Float max_discount_value;

    public Long used_discount_count;

    /**
     * expires_on and valid_from are stored as String, not Date, and both are set to null by the
     * constructor.
     */
    public String expires_on;

    public String valid_from;

    public String custom_attributes;

    public Boolean buy_anything;

    public Boolean is_automatic;

    public String get_discount_type;

    public Float get_discount_value;

    public Date updated_at;

    /**
     * One-to-many list of DiscountItem objects; the constructor does not create it, so on an
     * unmanaged instance it stays null until a RealmList is assigned, and calling add on it before
     * then throws NullPointerException.
     */
    public RealmList<DiscountItem> discount_items;



    public Discount() {
        // managed proxies need their object context before any setter runs
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Each default goes through its setter so a managed proxy stores it as well; description,
        // buy_condition_type, get_discount_type, valid_from and expires_on are set to null
        // explicitly.
        realmSet$description(null);
        realmSet$buy_anything(false);
        realmSet$buy_condition_type(null);
        // The cast turns the int literal 0 into a float so it can autobox to the Float parameter;
        // an int literal cannot box to Float.
        realmSet$buy_condition_value((float) 0);
        realmSet$get_discount_type(null);
        realmSet$get_discount_value((float) 0);
        realmSet$max_discount_value((float) 0);
        // entity starts as the empty string rather than null.
        realmSet$entity("");
        realmSet$valid_from(null);
        realmSet$expires_on(null);
        // The four Boolean flags here and buy_anything start false instead of null, so unboxing
        // them on a fresh instance does not throw NullPointerException.
        realmSet$get_free_shipping(false);
        realmSet$apply_discount_sub_total(false);
        realmSet$is_automatic(false);
        realmSet$is_active(false);
    }


    @Override
    public Boolean realmGet$get_free_shipping() {
        return get_free_shipping;
    }

    @Override
    public void realmSet$get_free_shipping(Boolean get_free_shipping) {
        this.get_free_shipping = get_free_shipping;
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
    public Boolean realmGet$apply_discount_sub_total() {
        return apply_discount_sub_total;
    }

    @Override
    public void realmSet$apply_discount_sub_total(Boolean apply_discount_sub_total) {
        this.apply_discount_sub_total = apply_discount_sub_total;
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
    public Long realmGet$location_id() {
        return location_id;
    }

    @Override
    public void realmSet$location_id(Long location_id) {
        this.location_id = location_id;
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
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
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
    public Long realmGet$limit() {
        return limit;
    }

    @Override
    public void realmSet$limit(Long limit) {
        this.limit = limit;
    }

    @Override
    public String realmGet$entity() {
        return entity;
    }

    @Override
    public void realmSet$entity(String entity) {
        this.entity = entity;
    }

    @Override
    public String realmGet$buy_condition_type() {
        return buy_condition_type;
    }

    @Override
    public void realmSet$buy_condition_type(String buy_condition_type) {
        this.buy_condition_type = buy_condition_type;
    }

    @Override
    public Float realmGet$buy_condition_value() {
        return buy_condition_value;
    }

    @Override
    public void realmSet$buy_condition_value(Float buy_condition_value) {
        this.buy_condition_value = buy_condition_value;
    }

    @Override
    public Float realmGet$max_discount_value() {
        return max_discount_value;
    }

    @Override
    public void realmSet$max_discount_value(Float max_discount_value) {
        this.max_discount_value = max_discount_value;
    }

    @Override
    public Long realmGet$used_discount_count() {
        return used_discount_count;
    }

    @Override
    public void realmSet$used_discount_count(Long used_discount_count) {
        this.used_discount_count = used_discount_count;
    }

    @Override
    public String realmGet$expires_on() {
        return expires_on;
    }

    @Override
    public void realmSet$expires_on(String expires_on) {
        this.expires_on = expires_on;
    }

    @Override
    public String realmGet$valid_from() {
        return valid_from;
    }

    @Override
    public void realmSet$valid_from(String valid_from) {
        this.valid_from = valid_from;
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
    public Boolean realmGet$buy_anything() {
        return buy_anything;
    }

    @Override
    public void realmSet$buy_anything(Boolean buy_anything) {
        this.buy_anything = buy_anything;
    }

    @Override
    public Boolean realmGet$is_automatic() {
        return is_automatic;
    }

    @Override
    public void realmSet$is_automatic(Boolean is_automatic) {
        this.is_automatic = is_automatic;
    }

    @Override
    public String realmGet$get_discount_type() {
        return get_discount_type;
    }

    @Override
    public void realmSet$get_discount_type(String get_discount_type) {
        this.get_discount_type = get_discount_type;
    }

    @Override
    public Float realmGet$get_discount_value() {
        return get_discount_value;
    }

    @Override
    public void realmSet$get_discount_value(Float get_discount_value) {
        this.get_discount_value = get_discount_value;
    }

    /**
     * On an unmanaged instance this is null until realmSet$discount_items has been called.
     */
    @Override
    public RealmList<DiscountItem> realmGet$discount_items() {
        return discount_items;
    }

    /**
     * Replaces the whole list reference; on an unmanaged instance the field keeps the caller's
     * list object itself.
     */
    @Override
    public void realmSet$discount_items(RealmList<DiscountItem> discount_items) {
        this.discount_items = discount_items;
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
