/*
 * Defines a Realm record keyed by a Long id, with an indexed barcode, two Double amounts and an
 * optional expiry date. Each stored field has a realmGet$/realmSet$ pair from the Realm proxy
 * interface. A managed proxy subclass overrides each pair to read and write the database, while an
 * unmanaged instance uses its public field.
 */
package com.torvatra.pos.realmModels;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.com_torvatra_pos_realmModels_BatchRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class Batch extends RealmObject implements com_torvatra_pos_realmModels_BatchRealmProxyInterface {

    @PrimaryKey
    public Long id;

    @Index
    public String barcode;
    public Double price;
    public Double mrp;
    public Date expiry_date;

    public Batch(){
        // The context is injected first so that, on a proxy, the setter below already has its
        // Realm context.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$expiry_date(null);
    }

    @Override
    public Long realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(Long id) {
        this.id = id;
    }

    @Override
    public String realmGet$barcode() {
        return barcode;
    }

    @Override
    public void realmSet$barcode(String barcode) {
        this.barcode = barcode;
    }

    @Override
    public Double realmGet$price() {
        return price;
    }

    @Override
    public void realmSet$price(Double price) {
        this.price = price;
    }

    @Override
    public Double realmGet$mrp() {
        return mrp;
    }

    @Override
    public void realmSet$mrp(Double mrp) {
        this.mrp = mrp;
    }

    @Override
    public Date realmGet$expiry_date() {
        return expiry_date;
    }

    @Override
    public void realmSet$expiry_date(Date expiry_date) {
        this.expiry_date = expiry_date;
    }
}
