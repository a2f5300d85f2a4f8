/*
 * Realm-persisted record of one employee's shift at a location, with clock_in and clock_out stored
 * as strings rather than dates.
 */
package com.torvatra.pos.realmModels;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.util.Date;

public class EmployeeShift extends RealmObject {
    @PrimaryKey
    public Long id;

    @Required
    @Index
    public Long merchant_id;

    @Required
    @Index
    public Long device_id;

    @Required
    public String shift_code;

    @Required
    @Index
    public Long employee_id;

    @Required
    @Index
    public Long location_id;

    @Required
    public String clock_in;

    /**
     * Optional, unlike clock_in; a new shift starts with it null.
     */
    public String clock_out;

    @Required
    public Date updated_at;

    /**
     * This is a primitive boolean, so it can never be null; the constructor starts it false.
     */
    public boolean is_synced;

    public EmployeeShift() {
        clock_out = null;
        is_synced = false;
    }
}
