/*
 * Realm key-value entry; the primary key makes each key hold one string value.
 */
package com.torvatra.pos.realmModels;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class LocalStorage extends RealmObject {
    @PrimaryKey
    public String key;
    public String value;

    public String getValue() {
        return value;
    }
}
