/*
 * Declares the getter and setter pairs Realm uses for a customer group: description, slug, owning
 * device and merchant, an active flag and the update time. Customer records link to a group
 * through realmGet$customer_group.
 */
package io.realm;

import java.util.Date;

public interface com_torvatra_pos_realmModels_CustomerGroupRealmProxyInterface {
    public Long realmGet$id();
    public void realmSet$id(Long value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$slug();
    public void realmSet$slug(String value);
    public Long realmGet$device_id();
    public void realmSet$device_id(Long value);
    public Long realmGet$merchant_id();
    public void realmSet$merchant_id(Long value);
    public Boolean realmGet$is_active();
    public void realmSet$is_active(Boolean value);
    public Date realmGet$updated_at();
    public void realmSet$updated_at(Date value);
}
