/*
 * Declares the getter and setter pairs Realm uses for a device: name, uuid, code, the owning
 * merchant and location ids, device_id, an active flag and the update time.
 */
package io.realm;

import com.torvatra.pos.realmModels.DeviceType;

import java.util.Date;

public interface com_torvatra_pos_realmModels_DeviceRealmProxyInterface {
    public Long realmGet$id();
    public void realmSet$id(Long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$uuid();
    public void realmSet$uuid(String value);
    public String realmGet$code();
    public void realmSet$code(String value);
    public Date realmGet$updated_at();
    public void realmSet$updated_at(Date value);
    public Long realmGet$merchant_id();
    public void realmSet$merchant_id(Long value);
    public Long realmGet$location_id();
    public void realmSet$location_id(Long value);
    public Long realmGet$device_id();
    public void realmSet$device_id(Long value);
    public Boolean realmGet$is_active();
    public void realmSet$is_active(Boolean value);
    /**
     * device_type links to a DeviceType object, which holds its own id, slug and name, rather than
     * storing a type id.
     */
    public DeviceType realmGet$device_type();
    public void realmSet$device_type(DeviceType value);
}
