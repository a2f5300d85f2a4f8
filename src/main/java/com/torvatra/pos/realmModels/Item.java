/*
 * Realm-persisted catalogue item that owns its ItemVariation rows through variations; the indexed
 * merchant, category, name, device and active fields support lookups.
 */
package com.torvatra.pos.realmModels;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class Item extends RealmObject {
    @PrimaryKey
    public Long id;

    @Index
    public Long merchant_id;

    @Index
    public Long category_id;

    @Index
    public String name;

    @Index
    public Long device_id;

    @Index
    public Boolean is_active;

    public String custom_attributes;

    public Date updated_at;

    public RealmList<ItemVariation> variations;

    public String img_url;

    /**
     * New items start active, with empty custom_attributes and no category.
     */
    public Item() {
        category_id = null;
        custom_attributes = "";
        is_active = true;
    }
}
