/*
 * Describes a table at a location: indexed device, merchant, location and floor ids, a seat count,
 * a name, free-form custom attributes and layout strings, an occupied flag and an optional link to
 * a PriceCategory. The constructor binds a managed proxy to its Realm context. It then sets
 * price_category to null, is_occupied to false and updated_at to the construction time, so a new
 * table is unoccupied and has no price rule. Each accessor pair reads or writes its public field
 * for unmanaged instances.
 */
package com.torvatra.pos.realmModels;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.com_torvatra_pos_realmModels_TableRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class Table extends RealmObject implements com_torvatra_pos_realmModels_TableRealmProxyInterface {

    @PrimaryKey
    public Long id;
    @Index
    public Long device_id;
    @Index
    public Long merchant_id;

    @Index
    public Long location_id;
    @Index
    public Long floor_id;

    /**
     * Nullable Long with no default, so a table may have no seat count.
     */
    public Long seat_count;

    public String name;


    /**
     * custom_attributes starts null here, unlike PriceCategory, where the same-named field
     * defaults to an empty string.
     */
    public String custom_attributes;
    /**
     * Link to a PriceCategory row. Setting it to null removes the link only; the PriceCategory
     * itself remains.
     */
    public PriceCategory price_category;

    public Boolean is_occupied;
    /**
     * Optional String with no default; its format is not checked in this class.
     */
    public String layout;

    public Date updated_at;

    public Table() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$price_category(null);
        realmSet$is_occupied(false);
        // updated_at takes the clock time at construction; no setter here refreshes it when other
        // fields change.
        realmSet$updated_at(new Date());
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
    public Long realmGet$floor_id() {
        return floor_id;
    }

    @Override
    public Long realmGet$id() {
        return id;
    }

    @Override
    public Boolean realmGet$is_occupied() {
        return is_occupied;
    }

    @Override
    public String realmGet$layout() {
        return layout;
    }

    @Override
    public Long realmGet$location_id() {
        return location_id;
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
    public PriceCategory realmGet$price_category() {
        return price_category;
    }

    @Override
    public Long realmGet$seat_count() {
        return seat_count;
    }

    @Override
    public Date realmGet$updated_at() {
        return updated_at;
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
    public void realmSet$floor_id(Long floor_id) {
        this.floor_id = floor_id;
    }

    @Override
    public void realmSet$id(Long id) {
        this.id = id;
    }

    @Override
    public void realmSet$is_occupied(Boolean is_occupied) {
        this.is_occupied = is_occupied;
    }

    @Override
    public void realmSet$layout(String layout) {
        this.layout = layout;
    }

    @Override
    public void realmSet$location_id(Long location_id) {
        this.location_id = location_id;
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
    public void realmSet$price_category(PriceCategory price_category) {
        this.price_category = price_category;
    }

    @Override
    public void realmSet$seat_count(Long seat_count) {
        this.seat_count = seat_count;
    }

    @Override
    public void realmSet$updated_at(Date updated_at) {
        this.updated_at = updated_at;
    }
}
