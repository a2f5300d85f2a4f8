/*
 * Stores a reservation: device, location and employee ids, a reservation time held as a string, a
 * link to a Customer object, and a reservation_id kept apart from the primary-key id. The
 * constructor binds a managed proxy to its Realm context and then sets reservation_id to null
 * through its accessor. The accessors read or write the public fields for unmanaged instances.
 */
package com.torvatra.pos.realmModels;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_torvatra_pos_realmModels_ReservationRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Reservation extends RealmObject implements com_torvatra_pos_realmModels_ReservationRealmProxyInterface {
    @PrimaryKey
    public Long id;
    /**
     * No field in this class is indexed, so lookups by device, location or employee are not
     * index-backed.
     */
    public Long device_id;
    public Long location_id;
    /**
     * The time is a String, so ordering reservations by it depends on its text format.
     */
    public String reservation_time;
    /**
     * Single link to a Customer object; setting it to null drops only the link, and the Customer
     * row itself remains.
     */
    public Customer customer;

    public Long employee_id;
    /**
     * reservation_id is separate from the primary key id and may be null; the constructor sets
     * null explicitly.
     */
    public Long reservation_id;

    public Reservation(){
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$reservation_id(null);
    }

    @Override
    public Customer realmGet$customer() {
        return customer;
    }

    @Override
    public Long realmGet$device_id() {
        return device_id;
    }

    @Override
    public Long realmGet$employee_id() {
        return employee_id;
    }

    @Override
    public Long realmGet$id() {
        return id;
    }

    @Override
    public Long realmGet$location_id() {
        return location_id;
    }

    @Override
    public Long realmGet$reservation_id() {
        return reservation_id;
    }

    @Override
    public String realmGet$reservation_time() {
        return reservation_time;
    }

    @Override
    public void realmSet$customer(Customer customer) {
        this.customer = customer;
    }

    @Override
    public void realmSet$device_id(Long device_id) {
        this.device_id = device_id;
    }

    @Override
    public void realmSet$employee_id(Long employee_id) {
        this.employee_id = employee_id;
    }

    @Override
    public void realmSet$id(Long id) {
        this.id = id;
    }

    @Override
    public void realmSet$location_id(Long location_id) {
        this.location_id = location_id;
    }

    @Override
    public void realmSet$reservation_id(Long reservation_id) {
        this.reservation_id = reservation_id;
    }

    @Override
    public void realmSet$reservation_time(String reservation_time) {
        this.reservation_time = reservation_time;
    }
}
