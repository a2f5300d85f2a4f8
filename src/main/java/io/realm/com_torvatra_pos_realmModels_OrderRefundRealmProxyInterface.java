/*
 * Declares getter and setter pairs for a refund against an order. The scalar fields sit alongside
 * a linked list of refunded line items. order_id is a plain Long number, so the refund does not
 * hold a Realm link back to its order.
 */
package io.realm;

import com.torvatra.pos.realmModels.OrderRefundItem;

import java.util.Date;

public interface com_torvatra_pos_realmModels_OrderRefundRealmProxyInterface {
    public Float realmGet$amount();
    /**
     * created_at is a String here, unlike the Date updated_at. Realm therefore sorts and compares
     * it as text, and "9" orders after "10".
     */
    public String realmGet$created_at();
    public Long realmGet$device_id();
    public Long realmGet$employee_shift_id();
    public Long realmGet$id();
    /**
     * is_synced is a primitive boolean, so it cannot be null and starts false. Unboxing a null
     * Boolean into the setter throws.
     */
    public boolean realmGet$is_synced();
    /**
     * On a managed refund this list is live, and adding or removing items needs a write
     * transaction.
     */
    public RealmList<OrderRefundItem> realmGet$items();
    public Long realmGet$merchant_id();
    public Long realmGet$order_id();
    public String realmGet$reason();
    public Float realmGet$tax();
    public String realmGet$taxes();
    public String realmGet$type();
    public Date realmGet$updated_at();
    public void realmSet$amount(Float value);
    public void realmSet$created_at(String value);
    public void realmSet$device_id(Long value);
    public void realmSet$employee_shift_id(Long value);
    public void realmSet$id(Long value);
    public void realmSet$is_synced(boolean value);
    public void realmSet$items(RealmList<OrderRefundItem> value);
    public void realmSet$merchant_id(Long value);
    public void realmSet$order_id(Long value);
    public void realmSet$reason(String value);
    public void realmSet$tax(Float value);
    public void realmSet$taxes(String value);
    public void realmSet$type(String value);
    public void realmSet$updated_at(Date value);
}
