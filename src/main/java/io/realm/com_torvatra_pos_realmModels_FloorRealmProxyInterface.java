/*
 * Declares the Realm accessor pairs for a floor record, which holds a layout string, custom
 * attributes and a RealmList of Table records.
 */
package io.realm;

import com.torvatra.pos.realmModels.Table;

import java.util.Date;

public interface com_torvatra_pos_realmModels_FloorRealmProxyInterface {
    public Long realmGet$id();
    public void realmSet$id(Long value);
    public Long realmGet$merchant_id();
    public void realmSet$merchant_id(Long value);
    public Long realmGet$location_id();
    public void realmSet$location_id(Long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    /**
     * layout and custom_attributes are plain Strings, and the interface places no structure on
     * their content.
     */
    public String realmGet$layout();
    public void realmSet$layout(String value);
    public String realmGet$custom_attributes();
    public void realmSet$custom_attributes(String value);
    public Date realmGet$updated_at();
    public void realmSet$updated_at(Date value);
    public Long realmGet$device_id();
    public void realmSet$device_id(Long value);
    /**
     * Tables are linked as Realm objects in a list, not by id, so reading this field returns the
     * Table records themselves.
     */
    public RealmList<Table> realmGet$tables();
    public void realmSet$tables(RealmList<Table> value);
}
