// Stand-in for Realm's io.realm.RealmObjectSchema: the real library needs its Android-only native core (and a Gradle bytecode transformer), which cannot load on the JVM under Robolectric.
package io.realm;

import java.lang.invoke.MethodType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * One class: its field types ("Long", "String", "Date", ..., "link:Class", "list:Class"), its
 * primary key and, during a migration, its objects. Every change acts on those objects at once.
 */
public class RealmObjectSchema {
    final RealmSchema owner;
    final String name;
    /** The model class's full name, when there is one. */
    String cls;
    String pk;
    final LinkedHashMap<String, String> types = new LinkedHashMap<>();
    final List<DynamicRealmObject> rows = new ArrayList<>();

    RealmObjectSchema(RealmSchema owner, String name) {
        this.owner = owner;
        this.name = name;
    }

    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    /** Adds a field; existing objects get null, or 0 / false / "" / Date(0) when it is required. */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        List<FieldAttribute> a = Arrays.asList(attributes);
        String type = MethodType.methodType(fieldType).wrap().returnType().getSimpleName();
        Object initial = null;
        if (fieldType.isPrimitive() || a.contains(FieldAttribute.REQUIRED)) {
            initial = Store.zero(type);
        }
        add(fieldName, type, initial);
        if (a.contains(FieldAttribute.PRIMARY_KEY)) {
            pk = fieldName;
        }
        return this;
    }

    /** Adds a link to another class; existing objects link to nothing. */
    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        add(fieldName, "link:" + objectSchema.name, null);
        return this;
    }

    /** Adds a list of another class; existing objects get an empty list. */
    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        add(fieldName, "list:" + objectSchema.name, null);
        return this;
    }

    private void add(String fieldName, String type, Object initial) {
        if (types.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + name + "': " + fieldName);
        }
        types.put(fieldName, type);
        for (DynamicRealmObject row : rows) {
            row.values.put(fieldName, type.startsWith("list:") ? new RealmList<>() : initial);
        }
    }

    /** Drops a field and its values. */
    public RealmObjectSchema removeField(String fieldName) {
        check(fieldName);
        types.remove(fieldName);
        if (fieldName.equals(pk)) {
            pk = null;
        }
        for (DynamicRealmObject row : rows) {
            row.values.remove(fieldName);
        }
        return this;
    }

    /** Renames a field; its values move with it. */
    public RealmObjectSchema renameField(String currentFieldName, String newFieldName) {
        check(currentFieldName);
        if (types.containsKey(newFieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + name + "': " + newFieldName);
        }
        types.put(newFieldName, types.remove(currentFieldName));
        if (currentFieldName.equals(pk)) {
            pk = newFieldName;
        }
        for (DynamicRealmObject row : rows) {
            row.values.put(newFieldName, row.values.remove(currentFieldName));
        }
        return this;
    }

    /** The stand-in scans rather than indexes, so this only checks that the field exists. */
    public RealmObjectSchema addIndex(String fieldName) {
        check(fieldName);
        return this;
    }

    /** Makes a field the primary key; its values must be distinct. */
    public RealmObjectSchema addPrimaryKey(String fieldName) {
        check(fieldName);
        Set<Object> seen = new HashSet<>();
        for (DynamicRealmObject row : rows) {
            if (!seen.add(row.values.get(fieldName))) {
                throw new IllegalStateException("Field \"" + fieldName + "\" cannot be a primary key, it already contains duplicate values: " + row.values.get(fieldName));
            }
        }
        pk = fieldName;
        return this;
    }

    public RealmObjectSchema removePrimaryKey() {
        pk = null;
        return this;
    }

    /** Applies the function to each object of the class (those there when it starts). */
    public RealmObjectSchema transform(Function function) {
        for (DynamicRealmObject row : new ArrayList<>(rows)) {
            function.apply(row);
        }
        return this;
    }

    /** A field's type, or IllegalArgumentException when the class has no such field. */
    String check(String fieldName) {
        String type = types.get(fieldName);
        if (type == null) {
            throw new IllegalArgumentException("Field name doesn't exist on object '" + name + "': " + fieldName);
        }
        return type;
    }
}
