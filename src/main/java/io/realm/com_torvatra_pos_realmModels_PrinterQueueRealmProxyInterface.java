/*
 * Declares getter and setter pairs for an entry in a print queue. Each entry holds a data_uri
 * string, settings text, a status string, a retry count and an update time, all nullable.
 */
package io.realm;

import java.util.Date;

public interface com_torvatra_pos_realmModels_PrinterQueueRealmProxyInterface {
    public String realmGet$data_uri();
    public Long realmGet$id();
    /**
     * retry_count is a boxed Integer, so an expression like realmGet$retry_count() + 1 throws a
     * NullPointerException while the column is still null.
     */
    public Integer realmGet$retry_count();
    public String realmGet$settings();
    public String realmGet$status();
    public Date realmGet$updated_at();
    public void realmSet$data_uri(String value);
    public void realmSet$id(Long value);
    public void realmSet$retry_count(Integer value);
    public void realmSet$settings(String value);
    public void realmSet$status(String value);
    public void realmSet$updated_at(Date value);
}
