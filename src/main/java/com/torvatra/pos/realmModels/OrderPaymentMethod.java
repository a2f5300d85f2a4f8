/*
 * Stores one payment applied to an order: a name and slug, the amount paid, and indexed links to
 * the order, the payment method and the employee shift. Each realmGet$/realmSet$ pair implements
 * the Realm proxy interface by reading or writing the matching public field, so an unmanaged
 * instance acts as a plain holder. A managed proxy instead gets its Realm context injected in the
 * constructor.
 */
package com.torvatra.pos.realmModels;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.com_torvatra_pos_realmModels_OrderPaymentMethodRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class OrderPaymentMethod extends RealmObject
        implements com_torvatra_pos_realmModels_OrderPaymentMethodRealmProxyInterface {
    public String name;
    public String slug;
    public Float amount;

    /**
     * The three indexed ids speed up Realm equality queries by order, payment method or shift. The
     * class has no primary key, so several rows may share the same order or even hold identical
     * values.
     */
    @Index
    public Long order_id;
    @Index
    public Long payment_method_id;

    @Index
    public Long employee_shift_id;

    public Date updated_at;

    /**
     * The proxy check runs first so a managed instance is bound to its Realm before any accessor
     * is used. Unlike most models here, no defaults are set, so every field starts null.
     */
    public OrderPaymentMethod(){
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public Float realmGet$amount() {
        return amount;
    }

    @Override
    public Long realmGet$employee_shift_id() {
        return employee_shift_id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public Long realmGet$order_id() {
        return order_id;
    }

    @Override
    public Long realmGet$payment_method_id() {
        return payment_method_id;
    }

    @Override
    public String realmGet$slug() {
        return slug;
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
    public void realmSet$employee_shift_id(Long employee_shift_id) {
        this.employee_shift_id = employee_shift_id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$order_id(Long order_id) {
        this.order_id = order_id;
    }

    @Override
    public void realmSet$payment_method_id(Long payment_method_id) {
        this.payment_method_id = payment_method_id;
    }

    @Override
    public void realmSet$slug(String slug) {
        this.slug = slug;
    }

    @Override
    public void realmSet$updated_at(Date updated_at) {
        this.updated_at = updated_at;
    }
}
