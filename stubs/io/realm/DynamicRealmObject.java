// Stand-in for Realm's io.realm.DynamicRealmObject: the real library needs its Android-only native core (and a Gradle bytecode transformer), which cannot load on the JVM under Robolectric.
package io.realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** An object of the file's data during a migration: field values by name, checked against its class. */
public class DynamicRealmObject {
    final RealmObjectSchema schema;
    final Map<String, Object> values = new LinkedHashMap<>();

    DynamicRealmObject(RealmObjectSchema schema) {
        this.schema = schema;
        for (Map.Entry<String, String> e : schema.types.entrySet()) {
            values.put(e.getKey(), e.getValue().startsWith("list:") ? new RealmList<>() : null);
        }
    }

    @SuppressWarnings("unchecked")
    public <E> E get(String fieldName) {
        schema.check(fieldName);
        return (E) values.get(fieldName);
    }

    /** Sets a field, converting numbers and strings to its type (a list's elements are copied in). */
    public void set(String fieldName, Object value) {
        String type = schema.check(fieldName);
        if (value instanceof List) {
            List<Object> list = get(fieldName);
            List<Object> items = new ArrayList<>((List<?>) value);
            list.clear();
            list.addAll(items);
        } else {
            values.put(fieldName, Store.coerce(value, type));
        }
    }

    public boolean isNull(String fieldName) {
        return get(fieldName) == null;
    }

    public String getString(String fieldName) {
        return get(fieldName);
    }

    public long getLong(String fieldName) {
        Number v = get(fieldName);
        return v == null ? 0 : v.longValue();
    }

    public float getFloat(String fieldName) {
        Number v = get(fieldName);
        return v == null ? 0 : v.floatValue();
    }

    public boolean getBoolean(String fieldName) {
        Boolean v = get(fieldName);
        return v != null && v;
    }

    public Date getDate(String fieldName) {
        return get(fieldName);
    }

    public RealmList<DynamicRealmObject> getList(String fieldName) {
        return get(fieldName);
    }

    public void setString(String fieldName, String value) {
        set(fieldName, value);
    }

    public void setLong(String fieldName, long value) {
        set(fieldName, value);
    }

    public void setFloat(String fieldName, float value) {
        set(fieldName, value);
    }

    public void setBoolean(String fieldName, boolean value) {
        set(fieldName, value);
    }

    public void setDate(String fieldName, Date value) {
        set(fieldName, value);
    }

    public <E> void setList(String fieldName, RealmList<E> list) {
        set(fieldName, list);
    }

    /** Removes the object; links to it are dropped when the migrated data is loaded. */
    public void deleteFromRealm() {
        schema.rows.remove(this);
    }
}
