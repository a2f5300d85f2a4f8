/*
 * Stores a pending record keyed by id that names another model by name and id and carries a
 * required payload string and an attempts counter. The constructor binds a managed proxy to its
 * Realm context and then sets attempts to 0.
 */
package com.torvatra.pos.realmModels;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;
import io.realm.com_torvatra_pos_realmModels_SyncRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Sync extends RealmObject implements com_torvatra_pos_realmModels_SyncRealmProxyInterface {
    @PrimaryKey
    public Long id;

    @Required
    public String model_name;

    /**
     * Neither model_name nor model_id is indexed or unique, so finding the row for a given model
     * is not index-backed, and two rows may name the same model.
     */
    @Required
    public Long model_id;

    @Required
    public String payload;
    public Integer attempts;

    public Sync() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$attempts(0);
    }

    @Override
    public Integer realmGet$attempts() {
        return attempts;
    }

    @Override
    public Long realmGet$id() {
        return id;
    }

    @Override
    public Long realmGet$model_id() {
        return model_id;
    }

    @Override
    public String realmGet$model_name() {
        return model_name;
    }

    @Override
    public String realmGet$payload() {
        return payload;
    }

    @Override
    public void realmSet$attempts(Integer attempts) {
        this.attempts = attempts;
    }

    @Override
    public void realmSet$id(Long id) {
        this.id = id;
    }

    @Override
    public void realmSet$model_id(Long model_id) {
        this.model_id = model_id;
    }

    @Override
    public void realmSet$model_name(String model_name) {
        this.model_name = model_name;
    }

    @Override
    public void realmSet$payload(String payload) {
        this.payload = payload;
    }
}
