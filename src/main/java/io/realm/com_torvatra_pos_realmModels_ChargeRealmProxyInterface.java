/*
 * Declares the getter and setter pairs Realm uses for a charge: name, type, a Double value, the
 * conditions, locations, applicable_on and category strings, an active flag and the update time.
 */
package io.realm;

import com.torvatra.pos.realmModels.Tax;

import java.util.Date;

public interface com_torvatra_pos_realmModels_ChargeRealmProxyInterface {
    public Long realmGet$id();
    public void realmSet$id(Long value);
    public Long realmGet$device_id();
    public void realmSet$device_id(Long value);
    public Long realmGet$merchant_id();
    public void realmSet$merchant_id(Long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public Double realmGet$value();
    public void realmSet$value(Double value);
    /**
     * Unlike the plain id fields, tax is a to-many link to Tax objects; on a managed charge the
     * returned RealmList is backed by the database, so changes made to it inside a write
     * transaction are stored.
     */
    public RealmList<Tax> realmGet$tax();
    public void realmSet$tax(RealmList<Tax> value);
    public String realmGet$conditions();
    public void realmSet$conditions(String value);
    public String realmGet$locations();
    public void realmSet$locations(String value);
    public String realmGet$applicable_on();
    public void realmSet$applicable_on(String value);
    public String realmGet$category();
    public void realmSet$category(String value);
    public Date realmGet$updated_at();
    public void realmSet$updated_at(Date value);
    public Boolean realmGet$is_active();
    public void realmSet$is_active(Boolean value);
}
