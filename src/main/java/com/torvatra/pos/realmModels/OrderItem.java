/*
 * Stores one line of an order as a Realm object, linked to its order, merchant, device, employee
 * and shift by indexed ids. It also holds price, tax, discount and quantity figures, with taxes,
 * discounts and groups kept as strings. It declares no primary key, so Realm does not check these
 * rows for uniqueness.
 */
package com.torvatra.pos.realmModels;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.Required;

import java.util.Date;

public class OrderItem extends RealmObject {
    @Index
    @Required
    public Long device_id;
    public Long inventory_id;
    @Required
    public Float tax;
    @Required
    public Float sub_total;
    public Float discounted_tax;
    public Float discounted_amount;
    @Required
    public Float quantity;
    public Float discount;
    public Float price;
    @Index
    @Required
    public Long merchant_id;
    @Index
    @Required
    public Long order_id;
    public Long batch_id;
    public Long variation_id;
    public Long item_id;
    @Index
    @Required
    public Long employee_shift_id;
    @Index
    @Required
    public Long employee_id;
    public String notes;
    public String taxes;
    public String discounts;
    public String item_name;
    public String groups;
    public String variation_name;
    public String item_code;
    public String tax_type;
    public Long price_category_id;
    public Long category_id;
    public String alternate_name;
    public String unit_measure_type;
    public String itemization_type;
    public Double mrp;
    @Required
    public Date updated_at;

    public OrderItem() {
        batch_id=null;
        price_category_id=null;
        alternate_name="";
        unit_measure_type="";
        groups=null;
        notes="";
        tax_type="";
        taxes="";
        mrp=null;
    }
}
