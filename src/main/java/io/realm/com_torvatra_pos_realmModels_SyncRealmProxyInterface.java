/*
 * Declares getter and setter pairs for a sync record. Each record carries an attempts count, the
 * model name and id it refers to, and a payload string.
 */
package io.realm;

public interface com_torvatra_pos_realmModels_SyncRealmProxyInterface {
    /**
     * attempts is a boxed Integer, so incrementing it before it is first set throws on unboxing.
     */
    public Integer realmGet$attempts();
    public Long realmGet$id();
    public Long realmGet$model_id();
    public String realmGet$model_name();
    public String realmGet$payload();
    public void realmSet$attempts(Integer value);
    public void realmSet$id(Long value);
    public void realmSet$model_id(Long value);
    public void realmSet$model_name(String value);
    public void realmSet$payload(String value);
}
