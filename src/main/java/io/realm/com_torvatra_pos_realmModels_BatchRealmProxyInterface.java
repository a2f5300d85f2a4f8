/*
 * Declares the getter and setter pairs through which Realm reads and writes a batch record's id,
 * barcode, price, mrp and expiry_date. All of these are boxed or reference types, so each may be
 * null.
 */
package io.realm;

import java.util.Date;

public interface com_torvatra_pos_realmModels_BatchRealmProxyInterface {
    public Long realmGet$id();
    public void realmSet$id(Long value);
    public String realmGet$barcode();
    public void realmSet$barcode(String value);
    public Double realmGet$price();
    public void realmSet$price(Double value);
    public Double realmGet$mrp();
    public void realmSet$mrp(Double value);
    public Date realmGet$expiry_date();
    public void realmSet$expiry_date(Date value);
}
