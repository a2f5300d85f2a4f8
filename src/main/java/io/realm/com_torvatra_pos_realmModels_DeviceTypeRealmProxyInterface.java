/*
 * Declares the getter and setter pairs Realm uses for a device type's id, slug and name.
 */
package io.realm;

public interface com_torvatra_pos_realmModels_DeviceTypeRealmProxyInterface {
    public Long realmGet$id();
    public void realmSet$id(Long value);
    public String realmGet$slug();
    public void realmSet$slug(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
}
