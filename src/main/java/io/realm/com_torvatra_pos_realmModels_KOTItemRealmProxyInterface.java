/*
 * Declares the Realm accessor pairs for a KOT item record. The record refers to its ticket, order,
 * device, variation and shift by Long ids and keeps the variation's names and code as Strings.
 */
package io.realm;

import java.util.Date;

public interface com_torvatra_pos_realmModels_KOTItemRealmProxyInterface {
    public Long realmGet$id();
    public void realmSet$id(Long value);
    /**
     * kot_id, order_id, kot_device_id, item_variation_id and employee_shift_id are plain Long ids,
     * not Realm links, so each referenced record must be looked up separately.
     */
    public Long realmGet$kot_id();
    public void realmSet$kot_id(Long value);
    public Long realmGet$order_id();
    public void realmSet$order_id(Long value);
    public Long realmGet$kot_device_id();
    public void realmSet$kot_device_id(Long value);
    public String realmGet$item_variation_name();
    public void realmSet$item_variation_name(String value);
    public String realmGet$item_variation_alternate_name();
    public void realmSet$item_variation_alternate_name(String value);
    public Long realmGet$item_variation_id();
    public void realmSet$item_variation_id(Long value);
    public Long realmGet$employee_shift_id();
    public void realmSet$employee_shift_id(Long value);
    public String realmGet$item_code();
    public void realmSet$item_code(String value);
    /**
     * quantity is a Double here, while ItemVariation keeps stock as a Float, so values moved
     * between the two change precision.
     */
    public Double realmGet$quantity();
    public void realmSet$quantity(Double value);
    public String realmGet$status();
    public void realmSet$status(String value);
    /**
     * status and status_history are both Strings. Setting status does not append to status_history
     * through this interface.
     */
    public String realmGet$status_history();
    public void realmSet$status_history(String value);
    public String realmGet$modifiers();
    public void realmSet$modifiers(String value);
    public String realmGet$notes();
    public void realmSet$notes(String value);
    public String realmGet$unit_measure_type();
    public void realmSet$unit_measure_type(String value);
    /**
     * created_at is a String while updated_at is a Date, so comparing the two timestamps needs a
     * parse step first.
     */
    public String realmGet$created_at();
    public void realmSet$created_at(String value);
    public Date realmGet$updated_at();
    public void realmSet$updated_at(Date value);
}
