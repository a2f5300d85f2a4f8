/*
 * Holds one refunded line of a refund: the refunded quantity, amount and tax, a taxes string and
 * an item code, keyed by a primary-key id. OrderRefund holds these in its items list. The
 * constructor only binds a managed proxy to its Realm context and sets no defaults, so every field
 * of a new object starts null.
 */
package com.torvatra.pos.realmModels;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;
import io.realm.com_torvatra_pos_realmModels_OrderRefundItemRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class OrderRefundItem extends RealmObject
        implements com_torvatra_pos_realmModels_OrderRefundItemRealmProxyInterface {

    @PrimaryKey
    public Long id;

    @Required
    public Float refunded_qty;
    public Float refunded_amount;
    public Float refunded_tax;
    /**
     * Two optional Strings declared on one line; each has its own accessor pair below.
     */
    public String refunded_taxes,item_code;

    public OrderRefundItem() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public Long realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$item_code() {
        return item_code;
    }

    @Override
    public Float realmGet$refunded_amount() {
        return refunded_amount;
    }

    @Override
    public Float realmGet$refunded_qty() {
        return refunded_qty;
    }

    @Override
    public Float realmGet$refunded_tax() {
        return refunded_tax;
    }

    @Override
    public String realmGet$refunded_taxes() {
        return refunded_taxes;
    }

    @Override
    public void realmSet$id(Long id) {
        this.id = id;
    }

    @Override
    public void realmSet$item_code(String item_code) {
        this.item_code = item_code;
    }

    @Override
    public void realmSet$refunded_amount(Float refunded_amount) {
        this.refunded_amount = refunded_amount;
    }

    @Override
    public void realmSet$refunded_qty(Float refunded_qty) {
        this.refunded_qty = refunded_qty;
    }

    @Override
    public void realmSet$refunded_tax(Float refunded_tax) {
        this.refunded_tax = refunded_tax;
    }

    @Override
    public void realmSet$refunded_taxes(String refunded_taxes) {
        this.refunded_taxes = refunded_taxes;
    }
}
