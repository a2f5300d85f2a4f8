/*
 * Realm-persisted employee record keyed by id. Fields marked @Required reject null on save, so
 * merchant, name, email, device, roles, locations, updated_at and passcode must be set before
 * writing.
 */
package com.torvatra.pos.realmModels;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.util.Date;

public class Employee extends RealmObject {
    @PrimaryKey
    public Long id;

    @Required
    @Index
    public Long merchant_id;

    @Required
    @Index
    public String name;

    @Index
    public Boolean is_active;

    @Required
    public String email;

    @Required
    @Index
    public Long device_id;

    @Required
    public String roles;

    @Required
    public String locations;

    @Required
    public Date updated_at;

    @Required
    public String passcode;

    public Integer passkey;

    /**
     * New employees start inactive and with no passkey.
     */
    public Employee() {
        passkey = null;
        is_active = false;
    }
}
