// Stand-in for Realm's io.realm.RealmSchema: the real library needs its Android-only native core (and a Gradle bytecode transformer), which cannot load on the JVM under Robolectric.
package io.realm;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/** The classes of a store by name; during a migration, the file's classes with their data. */
public class RealmSchema {
    private final Map<String, RealmObjectSchema> classes = new LinkedHashMap<>();

    /** The class's schema, or null if there is no such class. */
    public synchronized RealmObjectSchema get(String className) {
        return classes.get(className);
    }

    /** Adds an empty class. */
    public synchronized RealmObjectSchema create(String className) {
        if (classes.containsKey(className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        RealmObjectSchema schema = new RealmObjectSchema(this, className);
        classes.put(className, schema);
        return schema;
    }

    /** Drops a class and its objects. */
    public synchronized void remove(String className) {
        if (classes.remove(className) == null) {
            throw new IllegalArgumentException("Cannot remove class because it is not in this Realm: " + className);
        }
    }

    Collection<RealmObjectSchema> all() {
        return classes.values();
    }
}
