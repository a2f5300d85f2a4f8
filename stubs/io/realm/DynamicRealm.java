// Stand-in for Realm's io.realm.DynamicRealm: the real library needs its Android-only native core (and a Gradle bytecode transformer), which cannot load on the JVM under Robolectric.
package io.realm;

import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;

/** The file's data by class name, as the migration sees and changes it before it becomes model objects. */
public class DynamicRealm {
    private final RealmSchema schema = new RealmSchema();

    /** Reads the "classes" part of the store file (see Store). */
    DynamicRealm(JSONObject classes) throws JSONException {
        for (Iterator<String> it = classes.keys(); it.hasNext(); ) {
            String name = it.next();
            JSONObject c = classes.getJSONObject(name);
            RealmObjectSchema s = schema.create(name);
            s.cls = c.isNull("class") ? null : c.getString("class");
            s.pk = c.isNull("primaryKey") ? null : c.getString("primaryKey");
            JSONObject fields = c.getJSONObject("fields");
            for (Iterator<String> f = fields.keys(); f.hasNext(); ) {
                String field = f.next();
                s.types.put(field, fields.getString(field));
            }
            for (int i = 0; i < c.getJSONArray("rows").length(); i++) {
                s.rows.add(new DynamicRealmObject(s));
            }
        }
        for (RealmObjectSchema s : schema.all()) {
            JSONArray rows = classes.getJSONObject(s.name).getJSONArray("rows");
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                DynamicRealmObject o = s.rows.get(i);
                for (String field : s.types.keySet()) {
                    String type = s.types.get(field);
                    Object v = row.opt(field);
                    if (type.startsWith("list:")) {
                        JSONArray items = (JSONArray) v;
                        for (int j = 0; items != null && j < items.length(); j++) {
                            o.getList(field).add(schema.get(type.substring(5)).rows.get(items.getInt(j)));
                        }
                    } else if (type.startsWith("link:")) {
                        o.values.put(field, v instanceof Number ? schema.get(type.substring(5)).rows.get(((Number) v).intValue()) : null);
                    } else {
                        o.values.put(field, Store.coerce(v, type));
                    }
                }
            }
        }
    }

    public RealmSchema getSchema() {
        return schema;
    }

    public RealmQuery<DynamicRealmObject> where(String className) {
        RealmObjectSchema s = schema(className);
        return new RealmQuery<>(null, s, () -> new ArrayList<Object>(s.rows));
    }

    /** A new object of a class without primary key (all fields null, lists empty). */
    public DynamicRealmObject createObject(String className) {
        RealmObjectSchema s = schema(className);
        DynamicRealmObject o = new DynamicRealmObject(s);
        s.rows.add(o);
        return o;
    }

    /** A new object with the given primary key value, which must not be stored yet. */
    public DynamicRealmObject createObject(String className, Object primaryKeyValue) {
        RealmObjectSchema s = schema(className);
        if (s.pk == null) {
            throw new IllegalArgumentException("'" + className + "' does not have a primary key.");
        }
        Object key = Store.coerce(primaryKeyValue, s.types.get(s.pk));
        for (DynamicRealmObject row : s.rows) {
            if (key == null ? row.values.get(s.pk) == null : key.equals(row.values.get(s.pk))) {
                throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + key + " .");
            }
        }
        DynamicRealmObject o = createObject(className);
        o.values.put(s.pk, key);
        return o;
    }

    private RealmObjectSchema schema(String className) {
        RealmObjectSchema s = schema.get(className);
        if (s == null) {
            throw new IllegalArgumentException("Class '" + className + "' does not exist.");
        }
        return s;
    }
}
