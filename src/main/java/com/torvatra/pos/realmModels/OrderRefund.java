/*
 * Records a refund against an order: the total amount and tax, a taxes string, a reason and type,
 * the refunded line items, and indexed ids for device, shift, merchant and order. The constructor
 * first binds a managed proxy to its Realm context. It then sets tax to zero, updated_at to the
 * construction time and is_synced to false through the realmSet$ accessors, so on a managed proxy
 * the defaults reach the stored row. Every accessor pair reads or writes its public field for
 * unmanaged instances.
 */
package com.torvatra.pos.realmModels;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;
import io.realm.com_torvatra_pos_realmModels_OrderRefundRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class OrderRefund extends RealmObject implements com_torvatra_pos_realmModels_OrderRefundRealmProxyInterface {

    /**
     * Primary key, so Realm keeps it unique across refunds; nothing in this class assigns it, so
     * it starts null.
     */
    @PrimaryKey
    public Long id;
    @Required
    public Float amount;

    public RealmList<OrderRefundItem> items;
    @Index
    @Required
    public Long device_id;

    @Index
    @Required
    public Long employee_shift_id;

    @Index
    @Required
    public Long merchant_id;

    @Index
    public Long order_id;

    /**
     * created_at is a required String while updated_at is a Date, so the two timestamps are kept
     * in different forms and cannot be compared directly.
     */
    @Required
    public String created_at;
    @Required
    public String type;

    /**
     * taxes is an optional String next to the numeric tax total; tax is set to 0 in the
     * constructor, so it is non-null on a new object until overwritten.
     */
    public String taxes;
    public Float tax;
    @Required
    public String reason;
    public Date updated_at;

    /**
     * Primitive boolean, so it can never be null; it starts false and is not indexed.
     */
    public boolean is_synced;

    public OrderRefund(){
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$tax(0f);
        // updated_at takes the clock time at construction, so an unmanaged refund copied into
        // Realm later keeps its creation moment, not its save moment.
        realmSet$updated_at(new Date());
        realmSet$is_synced(false);
    }

    @Override
    public Float realmGet$amount() {
        return amount;
    }

    @Override
    public String realmGet$created_at() {
        return created_at;
    }

    @Override
    public Long realmGet$device_id() {
        return device_id;
    }

    @Override
    public Long realmGet$employee_shift_id() {
        return employee_shift_id;
    }

    @Override
    public Long realmGet$id() {
        return id;
    }

    @Override
    public boolean realmGet$is_synced() {
        return is_synced;
    }

    @Override
    public RealmList realmGet$items() {
        return items;
    }

    @Override
    public Long realmGet$merchant_id() {
        return merchant_id;
    }

    @Override
    public Long realmGet$order_id() {
        return order_id;
    }

    @Override
    public String realmGet$reason() {
        return reason;
    }

    @Override
    public Float realmGet$tax() {
        return tax;
    }

    @Override
    public String realmGet$taxes() {
        return taxes;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public Date realmGet$updated_at() {
        return updated_at;
    }

    @Override
    public void realmSet$amount(Float amount) {
        this.amount = amount;
    }

    @Override
    public void realmSet$created_at(String created_at) {
        this.created_at = created_at;
    }

    @Override
    public void realmSet$device_id(Long device_id) {
        this.device_id = device_id;
    }

    @Override
    public void realmSet$employee_shift_id(Long employee_shift_id) {
        this.employee_shift_id = employee_shift_id;
    }

    @Override
    public void realmSet$id(Long id) {
        this.id = id;
    }

    @Override
    public void realmSet$is_synced(boolean is_synced) {
        this.is_synced = is_synced;
    }

    @Override
    public void realmSet$items(RealmList items) {
        this.items = items;
    }

    @Override
    public void realmSet$merchant_id(Long merchant_id) {
        this.merchant_id = merchant_id;
    }

    @Override
    public void realmSet$order_id(Long order_id) {
        this.order_id = order_id;
    }

    @Override
    public void realmSet$reason(String reason) {
        this.reason = reason;
    }

    @Override
    public void realmSet$tax(Float tax) {
        this.tax = tax;
    }

    @Override
    public void realmSet$taxes(String taxes) {
        this.taxes = taxes;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public void realmSet$updated_at(Date updated_at) {
        this.updated_at = updated_at;
    }
}
