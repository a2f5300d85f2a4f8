/*
 * Realm-persisted group of ItemVariation rows at a location. The is_multi_choice, is_required and
 * is_active flags start false from their field initializers, and a saved row may hold null for
 * them.
 */
package com.torvatra.pos.realmModels;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class ItemVariationGroup extends RealmObject {

    @PrimaryKey
    public Long id;

    @Index
    public Long merchant_id;

    @Index
    public Long location_id;

    @Index
    public Long device_id;

    @Index
    public String name;

    @Index
    public String type;

    public Boolean is_multi_choice = false;

    public Boolean is_required = false;

    @Index
    public Boolean is_active = false;

    /**
     * Single indexed variation id, kept apart from the variations list.
     */
    @Index
    public Long variation_id;

    public String custom_attributes;

    public Date updated_at;

    public RealmList<ItemVariation> variations;
}
