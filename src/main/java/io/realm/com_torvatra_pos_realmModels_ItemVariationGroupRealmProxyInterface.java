/*
 * Declares the Realm accessor pairs for a variation-group record. The record holds its own
 * ItemVariation list along with the flags is_required and is_multi_choice.
 */
package io.realm;

import com.torvatra.pos.realmModels.ItemVariation;

import java.util.Date;

public interface com_torvatra_pos_realmModels_ItemVariationGroupRealmProxyInterface {
    public Long realmGet$id();
    public void realmSet$id(Long value);
    public Long realmGet$location_id();
    public void realmSet$location_id(Long value);
    public Long realmGet$merchant_id();
    public void realmSet$merchant_id(Long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    /**
     * is_required and is_multi_choice are boxed Booleans, so callers must treat null as a third
     * state distinct from true and false.
     */
    public Boolean realmGet$is_required();
    public void realmSet$is_required(Boolean value);
    public Boolean realmGet$is_multi_choice();
    public void realmSet$is_multi_choice(Boolean value);
    public RealmList<ItemVariation> realmGet$variations();
    public void realmSet$variations(RealmList<ItemVariation> value);
    public String realmGet$custom_attributes();
    public void realmSet$custom_attributes(String value);
    public Boolean realmGet$is_active();
    public void realmSet$is_active(Boolean value);
    public Date realmGet$updated_at();
    public void realmSet$updated_at(Date value);
    /**
     * variation_id is a single Long kept alongside the variations list. Nothing in this interface
     * keeps the two consistent with each other.
     */
    public Long realmGet$variation_id();
    public void realmSet$variation_id(Long value);
    public Long realmGet$device_id();
    public void realmSet$device_id(Long value);
}
