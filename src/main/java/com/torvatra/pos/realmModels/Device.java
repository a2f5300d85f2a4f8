/*
 * Describes a point-of-sale device as a Realm object, with a link to its DeviceType and indexed
 * ids for the device, merchant and location. The constructor attaches a managed proxy to its
 * object context and then sets only is_active to false. updated_at, uuid and the other fields
 * therefore start null, unlike Customer, where updated_at gets the construction time. Every field
 * is reached through a realmGet$/realmSet$ pair from the Realm proxy interface.
 */
package com.torvatra.pos.realmModels;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.com_torvatra_pos_realmModels_DeviceRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class Device extends RealmObject implements com_torvatra_pos_realmModels_DeviceRealmProxyInterface {

    public Device() {
        // managed proxies need their object context before any setter runs
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$is_active(false); // default values
    }

    /**
     * Primary key, kept apart from the indexed device_id below; both are nullable Longs with no
     * default.
     */
    @PrimaryKey
    public Long id;

    /**
     * Link to a DeviceType object that many devices can share; null when no type is set.
     */
    public DeviceType device_type;

    @Index
    public Long device_id;

    @Index
    public Long merchant_id;

    @Index
    public Long location_id;

    public String name;

    public String code;

    @Index
    public Boolean is_active;

    public Date updated_at;

    public String uuid;



    @Override
    public Long realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(Long id) {
        this.id = id;
    }


    @Override
    public DeviceType realmGet$device_type() {
        return device_type;
    }

    /**
     * Replaces the linked type; passing null removes the link.
     */
    @Override
    public void realmSet$device_type(DeviceType device_type) {
        this.device_type = device_type;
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
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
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

    @Override
    public String realmGet$uuid() {
        return uuid;
    }

    @Override
    public void realmSet$uuid(String uuid) {
        this.uuid = uuid;
    }
}
