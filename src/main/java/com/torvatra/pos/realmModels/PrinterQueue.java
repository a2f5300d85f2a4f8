/*
 * Holds one queued print job: a data URI, a settings string and a status, with a retry counter and
 * update time, keyed by id. The constructor binds a managed proxy to its Realm context. It then
 * sets retry_count to 0, status to "new" and updated_at to the construction time, so every job
 * starts as new with no retries.
 */
package com.torvatra.pos.realmModels;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_torvatra_pos_realmModels_PrinterQueueRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class PrinterQueue extends RealmObject implements com_torvatra_pos_realmModels_PrinterQueueRealmProxyInterface {
    @PrimaryKey
    public Long id;

    /**
     * Three optional Strings on one line. status is a free String rather than an enum, and "new"
     * is the only value this class sets.
     */
    public String data_uri,settings,status;
    /**
     * Boxed Integer that starts at 0; nothing in this class increments it.
     */
    public Integer retry_count;

    public Date updated_at;

    public PrinterQueue(){
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$retry_count(0);
        realmSet$status("new");
        // Stamped at construction, so a job built earlier and stored later carries its build time.
        realmSet$updated_at(new Date());
    }

    @Override
    public String realmGet$data_uri() {
        return data_uri;
    }

    @Override
    public Long realmGet$id() {
        return id;
    }

    @Override
    public Integer realmGet$retry_count() {
        return retry_count;
    }

    @Override
    public String realmGet$settings() {
        return settings;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public Date realmGet$updated_at() {
        return updated_at;
    }

    @Override
    public void realmSet$data_uri(String data_uri) {
        this.data_uri = data_uri;
    }

    @Override
    public void realmSet$id(Long id) {
        this.id = id;
    }

    @Override
    public void realmSet$retry_count(Integer retry_count) {
        this.retry_count = retry_count;
    }

    @Override
    public void realmSet$settings(String settings) {
        this.settings = settings;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public void realmSet$updated_at(Date updated_at) {
        this.updated_at = updated_at;
    }
}
