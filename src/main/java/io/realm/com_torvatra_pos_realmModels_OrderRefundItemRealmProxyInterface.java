/*
 * Declares getter and setter pairs for one refunded line. It holds an id, item_code text, refunded
 * quantity, amount and tax as nullable Float, and refunded_taxes as text.
 */
package io.realm;

public interface com_torvatra_pos_realmModels_OrderRefundItemRealmProxyInterface {
    public Long realmGet$id();
    public String realmGet$item_code();
    public Float realmGet$refunded_amount();
    public Float realmGet$refunded_qty();
    public Float realmGet$refunded_tax();
    public String realmGet$refunded_taxes();
    public void realmSet$id(Long value);
    public void realmSet$item_code(String value);
    public void realmSet$refunded_amount(Float value);
    public void realmSet$refunded_qty(Float value);
    public void realmSet$refunded_tax(Float value);
    public void realmSet$refunded_taxes(String value);
}
