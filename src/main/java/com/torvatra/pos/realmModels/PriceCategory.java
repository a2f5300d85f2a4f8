/*
 * Defines a pricing rule for a merchant and device: a name and type, an optional category id, a
 * price type and value, a to-many list of Tax objects, and an optional window given as start and
 * end date and time strings. The constructor binds a managed proxy to its Realm context. It then
 * sets custom_attributes to an empty string, is_active to false and all four window fields to
 * null, so a fresh rule is inactive with no window set. Table links to this class through its
 * price_category field.
 */
package com.torvatra.pos.realmModels;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.com_torvatra_pos_realmModels_PriceCategoryRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class PriceCategory extends RealmObject implements com_torvatra_pos_realmModels_PriceCategoryRealmProxyInterface {
    /**
     * device_id, merchant_id, type and is_active are indexed for Realm equality queries; id is the
     * primary key and is unique per row.
     */
    @Index
    public Long device_id;

    @PrimaryKey
    public Long id;
    public String name;

    @Index
    public Long merchant_id;

    @Index
    public String type;

    /**
     * Free-form String that starts empty rather than null, so its length can be tested on a new
     * object without a null check.
     */
    public String custom_attributes;
    /**
     * category_id is a plain Long, not a link to another Realm object, and it is not indexed.
     */
    public Long category_id;
    @Index
    public Boolean is_active;

    /**
     * Holds a list of Tax objects despite the singular name. The accessors below use the raw
     * RealmList type, so the element type is not checked at compile time through them.
     */
    public RealmList<Tax> tax;
    /**
     * The date and time bounds are four separate Strings, so any comparison with the current time
     * must parse them first; null in each is the constructor's default.
     */
    public String start_date;
    public String end_date;
    public String start_time;
    public String end_time;

    /**
     * price_type and price_value are optional and have no default, so both start null on a new
     * rule.
     */
    public String price_type;
    public Float price_value;
    public Date updated_at;


    public PriceCategory(){
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Defaults pass through realmSet$ so a managed proxy stores them in its row. The four
        // explicit nulls match the Java default for an unmanaged object.
        realmSet$custom_attributes("");
        realmSet$is_active(false);
        realmSet$start_date(null);
        realmSet$start_time(null);
        realmSet$end_date(null);
        realmSet$end_time(null);
    }

    @Override
    public Long realmGet$category_id() {
        return category_id;
    }

    @Override
    public String realmGet$custom_attributes() {
        return custom_attributes;
    }

    @Override
    public Long realmGet$device_id() {
        return device_id;
    }

    @Override
    public String realmGet$end_date() {
        return end_date;
    }

    @Override
    public String realmGet$end_time() {
        return end_time;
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
    public String realmGet$price_type() {
        return price_type;
    }

    @Override
    public Float realmGet$price_value() {
        return price_value;
    }

    @Override
    public String realmGet$start_date() {
        return start_date;
    }

    @Override
    public String realmGet$start_time() {
        return start_time;
    }

    /**
     * Returns the raw RealmList, so callers obtain Tax elements only by casting.
     */
    @Override
    public RealmList realmGet$tax() {
        return tax;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public Date realmGet$updated_at() {
        return updated_at;
    }

    @Override
    public void realmSet$category_id(Long category_id) {
        this.category_id = category_id;
    }

    @Override
    public void realmSet$custom_attributes(String custom_attributes) {
        this.custom_attributes = custom_attributes;
    }

    @Override
    public void realmSet$device_id(Long device_id) {
        this.device_id = device_id;
    }

    @Override
    public void realmSet$end_date(String end_date) {
        this.end_date = end_date;
    }

    @Override
    public void realmSet$end_time(String end_time) {
        this.end_time = end_time;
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
    public void realmSet$price_type(String price_type) {
        this.price_type = price_type;
    }

    @Override
    public void realmSet$price_value(Float price_value) {
        this.price_value = price_value;
    }

    @Override
    public void realmSet$start_date(String start_date) {
        this.start_date = start_date;
    }

    @Override
    public void realmSet$start_time(String start_time) {
        this.start_time = start_time;
    }

    @Override
    public void realmSet$tax(RealmList tax) {
        this.tax = tax;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public void realmSet$updated_at(Date updated_at) {
        this.updated_at = updated_at;
    }
}
