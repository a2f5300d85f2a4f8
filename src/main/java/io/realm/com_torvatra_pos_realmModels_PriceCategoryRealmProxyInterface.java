/*
 * Declares getter and setter pairs for a price category. It has a numeric price_value qualified by
 * the price_type and type strings, an active flag, a validity window held as text, and a list of
 * linked Tax objects. Each getter's type matches its setter's parameter.
 */
package io.realm;

import com.torvatra.pos.realmModels.Tax;

import java.util.Date;

public interface com_torvatra_pos_realmModels_PriceCategoryRealmProxyInterface {
    public Long realmGet$category_id();
    public String realmGet$custom_attributes();
    public Long realmGet$device_id();
    /**
     * The start and end dates and times are Strings, so Realm compares them as text. A range check
     * only works if every value uses the same fixed-width format.
     */
    public String realmGet$end_date();
    public String realmGet$end_time();
    public Long realmGet$id();
    /**
     * is_active is a boxed Boolean, so it can be null as well as true or false. Unboxing a null
     * value throws.
     */
    public Boolean realmGet$is_active();
    public Long realmGet$merchant_id();
    public String realmGet$name();
    public String realmGet$price_type();
    public Float realmGet$price_value();
    public String realmGet$start_date();
    public String realmGet$start_time();
    /**
     * Despite the singular name, tax is a RealmList of Tax links. On a managed category, changing
     * it needs a write transaction.
     */
    public RealmList<Tax> realmGet$tax();
    public String realmGet$type();
    public Date realmGet$updated_at();
    public void realmSet$category_id(Long value);
    public void realmSet$custom_attributes(String value);
    public void realmSet$device_id(Long value);
    public void realmSet$end_date(String value);
    public void realmSet$end_time(String value);
    public void realmSet$id(Long value);
    public void realmSet$is_active(Boolean value);
    public void realmSet$merchant_id(Long value);
    public void realmSet$name(String value);
    public void realmSet$price_type(String value);
    public void realmSet$price_value(Float value);
    public void realmSet$start_date(String value);
    public void realmSet$start_time(String value);
    public void realmSet$tax(RealmList<Tax> value);
    public void realmSet$type(String value);
    public void realmSet$updated_at(Date value);
}
