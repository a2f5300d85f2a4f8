/*
 * Stores one kitchen line item as a Realm object, keyed by id, with a quantity of an item
 * variation linked to an order, a kot_id and an employee shift. The indexed id fields speed up
 * Realm queries that look up lines by those keys. Status history and modifiers are held as plain
 * strings.
 */
package com.torvatra.pos.realmModels;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class KOTItem extends RealmObject {
    @PrimaryKey
    public Long id;
    @Index
    public Long order_id;
    @Index
    public Long kot_id;
    @Index
    public Long item_variation_id;
    @Index
    public Long employee_shift_id;
    public Double quantity;
    public String unit_measure_type;
    public String status_history;
    public String item_variation_name;
    public String item_variation_alternate_name;
    public String modifiers;
    public Date updated_at;
    public String created_at;
    public String status;
    public Long kot_device_id;
    public String item_code;
    public String notes;

    public KOTItem() {
        kot_device_id=null;
        item_variation_alternate_name=null;
        modifiers=null;
        notes=null;
    }
}
