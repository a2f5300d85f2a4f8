/*
 * Declares getter and setter pairs for a reservation. It links to a single Customer object and
 * stores its ids and the reservation time as nullable scalars.
 */
package io.realm;

import com.torvatra.pos.realmModels.Customer;

public interface com_torvatra_pos_realmModels_ReservationRealmProxyInterface {
    /**
     * customer is a single link and returns null when no Customer is set. reservation_time is a
     * String, not a Date.
     */
    public Customer realmGet$customer();
    public Long realmGet$device_id();
    public Long realmGet$employee_id();
    public Long realmGet$id();
    public Long realmGet$location_id();
    public Long realmGet$reservation_id();
    public String realmGet$reservation_time();
    public void realmSet$customer(Customer value);
    public void realmSet$device_id(Long value);
    public void realmSet$employee_id(Long value);
    public void realmSet$id(Long value);
    public void realmSet$location_id(Long value);
    public void realmSet$reservation_id(Long value);
    public void realmSet$reservation_time(String value);
}
