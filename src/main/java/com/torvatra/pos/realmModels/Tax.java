/*
 * Defines a tax record that Realm stores in its own table: an id key, the owning device and
 * merchant, a name, a rate, a tax type id, an inclusion type and the last update time. Realm reads
 * and writes the fields through the realmGet$ and realmSet$ accessors of the proxy interface. On a
 * plain unmanaged instance each accessor just returns or assigns the public field, while on a
 * managed object Realm's proxy subclass overrides them to use the database. The constructor does
 * work only for such proxies.
 */
package com.torvatra.pos.realmModels;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.com_torvatra_pos_realmModels_TaxRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class Tax extends RealmObject implements com_torvatra_pos_realmModels_TaxRealmProxyInterface {

    /**
     * Primary key, so no two stored Tax rows share an id.
     */
    @PrimaryKey
    public Long id;

    /**
     * Indexed columns speed up equality queries on device_id, merchant_id and name.
     */
    @Index
    public Long device_id;

    @Index
    public Long merchant_id;

    @Index
    public String name;

    public Float rate;

    public Long tax_type_id;

    public String inclusion_type;

    public Date updated_at;

    public Tax() {
        // Managed proxies need their Realm context attached on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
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
    public String realmGet$inclusion_type() {
        return inclusion_type;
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
    public Float realmGet$rate() {
        return rate;
    }

    @Override
    public Long realmGet$tax_type_id() {
        return tax_type_id;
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
    public void realmSet$inclusion_type(String inclusion_type) {
        this.inclusion_type = inclusion_type;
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
    public void realmSet$rate(Float rate) {
        this.rate = rate;
    }

    @Override
    public void realmSet$tax_type_id(Long tax_type_id) {
        this.tax_type_id = tax_type_id;
    }

    @Override
    public void realmSet$updated_at(Date updated_at) {
        this.updated_at = updated_at;
    }
}
