/*
 * Stores a sale as a Realm object, with its totals, tax, discount and tip amounts, its payment and
 * status text, and the device, employee, shift, merchant and location it belongs to. Its RealmList
 * fields link the order's items, refunds, tables, kitchen items and payment methods, so those
 * objects can be reached through the order. Fields marked @Required cannot hold null, so each must
 * be set before the object is saved. The constructor gives a default only to custom_attributes
 * among them.
 */
package com.torvatra.pos.realmModels;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.util.Date;

public class Order extends RealmObject {
    @Index
    @Required
    public Long device_id;
    @Index
    @Required
    public String receipt_code;
    @Index
    @Required
    public Long employee_id;
    @Required
    public Date created_at;
    @Required
    public String custom_attributes;
    public Long created_by;
    @Index
    @Required
    public Long employee_shift_id;
    @Required
    public String payment_note;
    @Required
    public Float total_price;
    @Required
    public Float total_tax;
    @Required
    public Float total_discount;
    @Required
    public Float total_amount;
    @Required
    public Float sub_total;
    @Required
    public Float additive_tax;
    public Float total_discounted_amount;
    public Float total_discounted_tax;
    @Required
    public Float inclusive_tax;
    public Float round_off_amount;
    @Required
    public Float amount_balance_returned;
    public Double tip;
    @Index
    @Required
    public Long merchant_id;
    @PrimaryKey
    public Long id;
    @Required
    public String card_details;
    public String charges;
    @Index
    @Required
    public Long location_id;
    public Long payment_method_id;
    public String taxes;
    public String discounts;
    public String status;
    @Index
    public String channel;
    public Long customer_id;
    public Long price_category_id;
    public Long order_id;
    public Long reservations_id;
    public boolean is_synced;
    public Date updated_at;
    public Double total_charge;

    public RealmList<OrderItem> items;
    public RealmList<OrderRefund> refunds;
    public RealmList<Table> tables;
    public RealmList<KOTItem> kot_items;

    public RealmList<OrderPaymentMethod> payment_methods;

    public Order() {
        created_by=null;
        payment_method_id=null;
        price_category_id=null;
        reservations_id=null;
        customer_id=null;
        order_id=null;
        channel=null;
        // Uses an empty string rather than null because the field is @Required, and Realm rejects
        // a null there when the object is stored.
        custom_attributes="";
        // Starts false so a newly built order counts as not yet synced, and updated_at records the
        // moment it was constructed.
        is_synced=false;
        updated_at=new Date();
    }
}
