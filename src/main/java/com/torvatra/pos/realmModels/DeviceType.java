/*
 * Holds a device type as a Realm object with an id, a name and a slug, which Device refers to
 * through its device_type link. The constructor sets no defaults, so all three fields start null;
 * each is read and written through its realmGet$/realmSet$ pair.
 */
package com.torvatra.pos.realmModels;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_torvatra_pos_realmModels_DeviceTypeRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class DeviceType extends RealmObject implements com_torvatra_pos_realmModels_DeviceTypeRealmProxyInterface {
    @PrimaryKey
    public Long id;
    public String name;
    public String slug;

    public DeviceType() {
        // managed proxies need their object context
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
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
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public String realmGet$slug() {
        return slug;
    }

    @Override
    public void realmSet$slug(String slug) {
        this.slug = slug;
    }
}
