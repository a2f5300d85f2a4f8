/*
 * Declares getter and setter pairs for every stored field of an order. Realm's proxy implements
 * them so that calls on a managed order read and write its row. Scalar fields sit beside five list
 * fields (items, kot_items, payment_methods, refunds and tables) that link to other model classes.
 * Each list getter on a managed order returns a list backed by the database. All setters on a
 * managed order must run inside a write transaction, and each getter's type matches its setter's
 * parameter.
 */
package io.realm;

import com.torvatra.pos.realmModels.KOTItem;
import com.torvatra.pos.realmModels.OrderItem;
import com.torvatra.pos.realmModels.OrderPaymentMethod;
import com.torvatra.pos.realmModels.OrderRefund;
import com.torvatra.pos.realmModels.Table;

import java.util.Date;

/**
 * Getters are listed alphabetically, followed by setters in the same order.
 */
public interface com_torvatra_pos_realmModels_OrderRealmProxyInterface {
    public Float realmGet$additive_tax();
    public Float realmGet$amount_balance_returned();
    public String realmGet$card_details();
    public String realmGet$channel();
    public String realmGet$charges();
    /**
     * created_at and updated_at are Dates here, so Realm can sort and filter orders by time
     * directly.
     */
    public Date realmGet$created_at();
    public Long realmGet$created_by();
    public String realmGet$custom_attributes();
    public Long realmGet$customer_id();
    public Long realmGet$device_id();
    public String realmGet$discounts();
    public Long realmGet$employee_id();
    public Long realmGet$employee_shift_id();
    /**
     * Both id and order_id are separate nullable Long columns. Setting one does not change the
     * other.
     */
    public Long realmGet$id();
    public Float realmGet$inclusive_tax();
    /**
     * is_synced is the only primitive here, so the column cannot be null and a new row starts as
     * false. Passing a null Boolean to the setter fails on unboxing with a NullPointerException.
     */
    public boolean realmGet$is_synced();
    /**
     * Adding to or removing from a list returned by this or the other list getters on a managed
     * order also needs a write transaction.
     */
    public RealmList<OrderItem> realmGet$items();
    public RealmList<KOTItem> realmGet$kot_items();
    public Long realmGet$location_id();
    public Long realmGet$merchant_id();
    public Long realmGet$order_id();
    public Long realmGet$payment_method_id();
    public RealmList<OrderPaymentMethod> realmGet$payment_methods();
    public String realmGet$payment_note();
    public Long realmGet$price_category_id();
    public String realmGet$receipt_code();
    public RealmList<OrderRefund> realmGet$refunds();
    public Long realmGet$reservations_id();
    public Float realmGet$round_off_amount();
    public String realmGet$status();
    public Float realmGet$sub_total();
    public RealmList<Table> realmGet$tables();
    public String realmGet$taxes();
    /**
     * tip and total_charge are Double while the other totals are Float. Summing them with, say,
     * total_amount promotes the result to double, and it needs a cast to go back into a Float
     * field.
     */
    public Double realmGet$tip();
    public Float realmGet$total_amount();
    public Double realmGet$total_charge();
    public Float realmGet$total_discount();
    public Float realmGet$total_discounted_amount();
    public Float realmGet$total_discounted_tax();
    public Float realmGet$total_price();
    public Float realmGet$total_tax();
    public Date realmGet$updated_at();
    public void realmSet$additive_tax(Float value);
    public void realmSet$amount_balance_returned(Float value);
    public void realmSet$card_details(String value);
    public void realmSet$channel(String value);
    public void realmSet$charges(String value);
    public void realmSet$created_at(Date value);
    public void realmSet$created_by(Long value);
    public void realmSet$custom_attributes(String value);
    public void realmSet$customer_id(Long value);
    public void realmSet$device_id(Long value);
    public void realmSet$discounts(String value);
    public void realmSet$employee_id(Long value);
    public void realmSet$employee_shift_id(Long value);
    public void realmSet$id(Long value);
    public void realmSet$inclusive_tax(Float value);
    public void realmSet$is_synced(boolean value);
    /**
     * The list setters take a RealmList of the linked model type. Passing null to a boxed or list
     * setter is allowed by these signatures.
     */
    public void realmSet$items(RealmList<OrderItem> value);
    public void realmSet$kot_items(RealmList<KOTItem> value);
    public void realmSet$location_id(Long value);
    public void realmSet$merchant_id(Long value);
    public void realmSet$order_id(Long value);
    public void realmSet$payment_method_id(Long value);
    public void realmSet$payment_methods(RealmList<OrderPaymentMethod> value);
    public void realmSet$payment_note(String value);
    public void realmSet$price_category_id(Long value);
    public void realmSet$receipt_code(String value);
    public void realmSet$refunds(RealmList<OrderRefund> value);
    public void realmSet$reservations_id(Long value);
    public void realmSet$round_off_amount(Float value);
    public void realmSet$status(String value);
    public void realmSet$sub_total(Float value);
    public void realmSet$tables(RealmList<Table> value);
    public void realmSet$taxes(String value);
    public void realmSet$tip(Double value);
    public void realmSet$total_amount(Float value);
    public void realmSet$total_charge(Double value);
    public void realmSet$total_discount(Float value);
    public void realmSet$total_discounted_amount(Float value);
    public void realmSet$total_discounted_tax(Float value);
    public void realmSet$total_price(Float value);
    public void realmSet$total_tax(Float value);
    public void realmSet$updated_at(Date value);
}
