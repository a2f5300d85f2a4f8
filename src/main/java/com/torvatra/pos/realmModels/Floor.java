/*
 * Realm-persisted floor of a location. No field is @Required, so each boxed field may be stored as
 * null, and tables holds its Table objects.
 */
package com.torvatra.pos.realmModels;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class Floor extends RealmObject {
    @PrimaryKey
    public Long id;

    @Index
    public Long merchant_id;

    @Index
    public Long location_id;

    public String name;

    public String layout;

    @Index
    public Long device_id;

    public Date updated_at;

    public String custom_attributes;

    public RealmList<Table> tables;
}
