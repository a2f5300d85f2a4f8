/*
 * Declares the Realm accessor pairs for an item record, which links to its ItemVariation records
 * through a RealmList.
 */
package io.realm;

import com.torvatra.pos.realmModels.ItemVariation;

import java.util.Date;

public interface com_torvatra_pos_realmModels_ItemRealmProxyInterface {
    public Long realmGet$id();
    public void realmSet$id(Long value);
    public Long realmGet$merchant_id();
    public void realmSet$merchant_id(Long value);
    /**
     * category_id is a plain Long, not a link, so the category has to be resolved by id outside
     * this interface.
     */
    public Long realmGet$category_id();
    public void realmSet$category_id(Long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$img_url();
    public void realmSet$img_url(String value);
    /**
     * variations is the only relation field here. ItemVariation also carries its own item_id, so
     * the two sides are set independently.
     */
    public RealmList<ItemVariation> realmGet$variations();
    public void realmSet$variations(RealmList<ItemVariation> value);
    public String realmGet$custom_attributes();
    public void realmSet$custom_attributes(String value);
    public Boolean realmGet$is_active();
    public void realmSet$is_active(Boolean value);
    public Date realmGet$updated_at();
    public void realmSet$updated_at(Date value);
    public Long realmGet$device_id();
    public void realmSet$device_id(Long value);
}
