/*
 * Stores one line of a discount rule as a Realm object, tied to its Discount by the indexed
 * discount_id rather than by an object link; Discount also holds these items in its own
 * discount_items list. The buy condition and discount amounts are Double, while the same-named
 * fields on Discount are Float. The constructor attaches a managed proxy to its context and then
 * sets buy_batch_id and get_batch_id to null through their setters; every other field also starts
 * null. Each field is read and written through a realmGet$/realmSet$ pair from the Realm proxy
 * interface.
 */
package com.torvatra.pos.realmModels;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.com_torvatra_pos_realmModels_DiscountItemRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class DiscountItem extends RealmObject implements com_torvatra_pos_realmModels_DiscountItemRealmProxyInterface {


    /**
     * Unique key among DiscountItem objects, left null by the constructor.
     */
    @PrimaryKey
    public Long id;


    public Long buy_batch_id;

    /**
     * Indexed so that finding all items of one discount by equality on discount_id can use the
     * index.
     */
    @Index
    public Long discount_id;

    public String buy_condition_type;

    /**
     * Double keeps about 15 to 16 significant digits, so 123456.78 round-trips with no visible
     * change, unlike a Float field.
     */
    public Double buy_condition_value;

    public Double get_discount_quantity;

    public Double get_discount_max_quantity;

    public Long get_batch_id;

    public String get_discount_type;

    public Double get_discount_value;

    /**
     * variation_id is a nullable Long with no default.
     */
    public Long variation_id;

    public Date updated_at;


    public DiscountItem() {
        // managed proxies need their object context before any setter runs
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Both batch ids are written through their setters, so a managed proxy receives the null
        // as well; null is accepted because neither field is @Required.
        realmSet$buy_batch_id(null);
        realmSet$get_batch_id(null);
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
    public Long realmGet$buy_batch_id() {
        return buy_batch_id;
    }

    @Override
    public void realmSet$buy_batch_id(Long buy_batch_id) {
        this.buy_batch_id = buy_batch_id;
    }

    @Override
    public Long realmGet$discount_id() {
        return discount_id;
    }

    @Override
    public void realmSet$discount_id(Long discount_id) {
        this.discount_id = discount_id;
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
    public Double realmGet$buy_condition_value() {
        return buy_condition_value;
    }

    @Override
    public void realmSet$buy_condition_value(Double buy_condition_value) {
        this.buy_condition_value = buy_condition_value;
    }

    @Override
    public Double realmGet$get_discount_quantity() {
        return get_discount_quantity;
    }

    @Override
    public void realmSet$get_discount_quantity(Double get_discount_quantity) {
        this.get_discount_quantity = get_discount_quantity;
    }

    @Override
    public Double realmGet$get_discount_max_quantity() {
        return get_discount_max_quantity;
    }

    @Override
    public void realmSet$get_discount_max_quantity(Double get_discount_max_quantity) {
        this.get_discount_max_quantity = get_discount_max_quantity;
    }

    @Override
    public Long realmGet$get_batch_id() {
        return get_batch_id;
    }

    @Override
    public void realmSet$get_batch_id(Long get_batch_id) {
        this.get_batch_id = get_batch_id;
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
    public Double realmGet$get_discount_value() {
        return get_discount_value;
    }

    @Override
    public void realmSet$get_discount_value(Double get_discount_value) {
        this.get_discount_value = get_discount_value;
    }

    @Override
    public Long realmGet$variation_id() {
        return variation_id;
    }

    @Override
    public void realmSet$variation_id(Long variation_id) {
        this.variation_id = variation_id;
    }

    /**
     * updated_at has no default and stays null until it is set here.
     */
    @Override
    public Date realmGet$updated_at() {
        return updated_at;
    }

    @Override
    public void realmSet$updated_at(Date updated_at) {
        this.updated_at = updated_at;
    }
}
