/*
 * Declares getter and setter pairs for a tax definition. It has a name, a Float rate,
 * inclusion_type text and a tax_type_id number, all nullable.
 */
package io.realm;

import java.util.Date;

public interface com_torvatra_pos_realmModels_TaxRealmProxyInterface {
    public Long realmGet$device_id();
    public Long realmGet$id();
    public String realmGet$inclusion_type();
    public Long realmGet$merchant_id();
    public String realmGet$name();
    /**
     * rate is a boxed Float, so arithmetic on it throws a NullPointerException when the column is
     * null.
     */
    public Float realmGet$rate();
    public Long realmGet$tax_type_id();
    public Date realmGet$updated_at();
    public void realmSet$device_id(Long value);
    public void realmSet$id(Long value);
    public void realmSet$inclusion_type(String value);
    public void realmSet$merchant_id(Long value);
    public void realmSet$name(String value);
    public void realmSet$rate(Float value);
    public void realmSet$tax_type_id(Long value);
    public void realmSet$updated_at(Date value);
}
