// Stand-in for Realm's storage core (package-private, no Realm API of its own): the real library needs
// its Android-only native core (and a Gradle bytecode transformer), which cannot load on the JVM under
// Robolectric.
package io.realm;

import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.lang.invoke.MethodType;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The objects of one file, kept by class in memory. Readers copy a table's list under the monitor;
 * writers hold writeLock for a whole transaction. Each commit writes the file as JSON:
 * {"version": n, "classes": {"Item": {"class": "pkg.Item", "primaryKey": "id",
 * "fields": {"id": "Long", "variations": "list:ItemVariation", ...}, "rows": [{...}, ...]}, ...}}.
 * Dates are millis, links are row numbers in the target class, lists are arrays of row numbers.
 */
final class Store {
    private static final Map<String, Store> OPEN = new HashMap<>();
    private static final Map<Class<?>, Map<String, Field>> FIELDS = new ConcurrentHashMap<>();
    /** Schemas of the model classes, by simple name, as Realm names its classes. */
    private static final RealmSchema TYPED = new RealmSchema();

    final File file;
    private final long version;
    final ReentrantLock writeLock = new ReentrantLock();
    /** The handle whose beginTransaction holds writeLock. */
    Realm writer;
    private final Map<Class<?>, List<RealmObject>> tables = new LinkedHashMap<>();
    /** Primary key -> object, per class, built when first needed. */
    private final Map<Class<?>, Map<Object, RealmObject>> keys = new HashMap<>();
    private Map<Class<?>, List<RealmObject>> savedTables;
    private IdentityHashMap<Object, Object[]> savedValues;

    static synchronized Store open(RealmConfiguration configuration) {
        // In this stub, a second configuration for the same path gets the store that the first one
        // opened, whatever its version or migration. Realm throws IllegalArgumentException when
        // two differing configurations open the same file.
        return OPEN.computeIfAbsent(configuration.file.getAbsolutePath(), path -> new Store(configuration));
    }

    /** Reads the file (running the migration when its version is older), or creates it. */
    private Store(RealmConfiguration configuration) {
        file = configuration.file;
        version = configuration.schemaVersion;
        try {
            if (!file.exists()) {
                save();
                return;
            }
            JSONObject root = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            DynamicRealm data = new DynamicRealm(root.getJSONObject("classes"));
            long stored = root.getLong("version");
            // In this stub, a file whose version is newer than the configured one is loaded as it
            // stands and then rewritten at the configured version. Realm itself refuses to open
            // it, throwing IllegalArgumentException because the given schema version is lower than
            // the file's.
            if (stored < version && configuration.migration != null) {
                configuration.migration.migrate(data, stored, version);
            }
            load(data.getSchema());
            if (stored != version) {
                save();
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot open " + file, e);
        }
    }

    // ---- model classes by reflection

    /** The stored fields of a model class: every instance field that is not static or transient. */
    static Map<String, Field> fields(Class<?> c) {
        return FIELDS.computeIfAbsent(c, k -> {
            Map<String, Field> m = new LinkedHashMap<>();
            for (Class<?> t = k; t != RealmObject.class && t != Object.class; t = t.getSuperclass()) {
                for (Field f : t.getDeclaredFields()) {
                    // Fields marked with Realm's @Ignore are not skipped here, so this stub stores
                    // and reloads them. Realm leaves them out of the schema and the file.
                    if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0 && !f.isSynthetic()) {
                        f.setAccessible(true);
                        m.putIfAbsent(f.getName(), f);
                    }
                }
            }
            return m;
        });
    }

    /** The model class a link or list field points to, else null. */
    static Class<?> target(Field f) {
        if (f.getType() == RealmList.class) {
            return (Class<?>) ((ParameterizedType) f.getGenericType()).getActualTypeArguments()[0];
        }
        return RealmObject.class.isAssignableFrom(f.getType()) ? f.getType() : null;
    }

    /** "Long", "String", "Date", ..., "link:Class" or "list:Class": the types the file records. */
    static String type(Field f) {
        Class<?> t = target(f);
        if (t != null) {
            return (f.getType() == RealmList.class ? "list:" : "link:") + t.getSimpleName();
        }
        return MethodType.methodType(f.getType()).wrap().returnType().getSimpleName();
    }

    static RealmObjectSchema schema(Class<?> c) {
        synchronized (TYPED) {
            RealmObjectSchema s = TYPED.get(c.getSimpleName());
            if (s == null) {
                s = TYPED.create(c.getSimpleName());
                s.cls = c.getName();
                for (Field f : fields(c).values()) {
                    s.types.put(f.getName(), type(f));
                    if (f.isAnnotationPresent(PrimaryKey.class)) {
                        s.pk = f.getName();
                    }
                    if (target(f) != null) {
                        schema(target(f));
                    }
                }
            }
            return s;
        }
    }

    /** A field's value on a model object or a migration's DynamicRealmObject. */
    static Object value(Object o, String name) {
        if (o instanceof DynamicRealmObject) {
            return ((DynamicRealmObject) o).values.get(name);
        }
        return get(fields(o.getClass()).get(name), o);
    }

    private static Object get(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field f, Object o, Object v) {
        try {
            f.set(o, v);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static RealmObject create(Class<?> c) {
        try {
            java.lang.reflect.Constructor<?> constructor = c.getDeclaredConstructor();
            constructor.setAccessible(true);
            return (RealmObject) constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + c.getName(), e);
        }
    }

    /** Converts a stored, JSON or migration value to a field type; strings are parsed. */
    static Object coerce(Object v, String type) {
        if (v == null || v == JSONObject.NULL) {
            return null;
        }
        switch (type) {
            case "Long": return number(v).longValue();
            case "Integer": return number(v).intValue();
            case "Float": return number(v).floatValue();
            case "Double": return number(v).doubleValue();
            case "String": return v.toString();
            case "Date": return date(v);
            case "Boolean":
                if (v instanceof Boolean || "true".equalsIgnoreCase(v.toString()) || "false".equalsIgnoreCase(v.toString())) {
                    return Boolean.valueOf(v.toString());
                }
                throw new IllegalArgumentException("Not a boolean: " + v);
            default: return v;
        }
    }

    /** The value a required field holds until it is set: 0, false, "" or Date(0). */
    static Object zero(String type) {
        return type.equals("Boolean") ? Boolean.FALSE : type.equals("String") ? "" : coerce(0, type);
    }

    private static Number number(Object v) {
        if (v instanceof Number) {
            return (Number) v;
        }
        String s = v.toString().trim();
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return Double.parseDouble(s);
        }
    }

    /** Millis (number or digits), "/Date(millis)/", ISO 8601, or "yyyy-MM-dd HH:mm:ss" as UTC. */
    private static Date date(Object v) {
        if (v instanceof Date) {
            return (Date) v;
        }
        if (v instanceof Number) {
            return new Date(((Number) v).longValue());
        }
        String s = v.toString().trim().replaceAll("^/Date\\((-?\\d+).*$", "$1");
        if (s.matches("-?\\d+")) {
            return new Date(Long.parseLong(s));
        }
        try {
            return Date.from(OffsetDateTime.parse(s).toInstant());
        } catch (DateTimeParseException e) {
            return Date.from(LocalDateTime.parse(s.replace(' ', 'T')).toInstant(ZoneOffset.UTC));
        }
    }

    // ---- transactions

    void checkWrite() {
        // Only calls that go through this store are checked in this stub. A plain field assignment
        // on a stored model object changes it with no transaction, whereas Realm's managed setters
        // throw this exception outside one.
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    /** Remembers every table, field value and list content, so that a cancel can restore them in place. */
    synchronized void snapshot() {
        savedTables = new LinkedHashMap<>();
        savedValues = new IdentityHashMap<>();
        for (Map.Entry<Class<?>, List<RealmObject>> e : tables.entrySet()) {
            savedTables.put(e.getKey(), new ArrayList<>(e.getValue()));
            for (RealmObject o : e.getValue()) {
                Collection<Field> fs = fields(o.getClass()).values();
                Object[] values = new Object[fs.size()];
                int i = 0;
                for (Field f : fs) {
                    Object v = values[i++] = get(f, o);
                    if (v instanceof RealmList) {
                        savedValues.put(v, ((RealmList<?>) v).toArray());
                    }
                }
                savedValues.put(o, values);
            }
        }
    }

    @SuppressWarnings("unchecked")
    synchronized void rollback() {
        for (List<RealmObject> table : tables.values()) {
            for (RealmObject o : table) {
                if (!savedValues.containsKey(o)) {
                    o.removed = true;
                }
            }
        }
        tables.clear();
        tables.putAll(savedTables);
        keys.clear();
        for (Map.Entry<Object, Object[]> e : savedValues.entrySet()) {
            if (e.getKey() instanceof RealmList) {
                RealmList<Object> list = (RealmList<Object>) e.getKey();
                list.clear();
                Collections.addAll(list, e.getValue());
            } else {
                RealmObject o = (RealmObject) e.getKey();
                o.removed = false;
                int i = 0;
                for (Field f : fields(o.getClass()).values()) {
                    set(f, o, e.getValue()[i++]);
                }
            }
        }
    }

    void end() {
        synchronized (this) {
            savedTables = null;
            savedValues = null;
            writer = null;
        }
        writeLock.unlock();
    }

    // ---- reading

    synchronized List<Object> rows(Class<?> c) {
        List<RealmObject> table = tables.get(c);
        return table == null ? new ArrayList<>() : new ArrayList<>(table);
    }

    private List<RealmObject> table(Class<?> c) {
        schema(c);
        return tables.computeIfAbsent(c, k -> new ArrayList<>());
    }

    private Map<Object, RealmObject> keys(Class<?> c) {
        Map<Object, RealmObject> m = keys.get(c);
        if (m == null) {
            m = new HashMap<>();
            String pk = schema(c).pk;
            for (RealmObject o : pk == null ? Collections.<RealmObject>emptyList() : table(c)) {
                m.put(value(o, pk), o);
            }
            keys.put(c, m);
        }
        return m;
    }

    /** A detached deep copy: links and lists are copied too (each object once). */
    synchronized Object detach(Object o, IdentityHashMap<Object, Object> done) {
        if (!(o instanceof RealmObject) || done.containsKey(o)) {
            return o instanceof RealmObject ? done.get(o) : o;
        }
        RealmObject copy = create(o.getClass());
        done.put(o, copy);
        for (Field f : fields(o.getClass()).values()) {
            Object v = get(f, o);
            if (v instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object e : (RealmList<?>) v) {
                    list.add(detach(e, done));
                }
                v = list;
            }
            set(f, copy, detach(v, done));
        }
        return copy;
    }

    // ---- writing

    /** Adds a new object to its table, its key index and makes its lists managed. */
    private void add(RealmObject o) {
        Class<?> c = o.getClass();
        table(c).add(o);
        o.store = this;
        o.removed = false;
        String pk = schema(c).pk;
        if (pk != null) {
            keys(c).put(value(o, pk), o);
        }
        for (Field f : fields(c).values()) {
            if (f.getType() == RealmList.class) {
                list(o, f);
            }
        }
    }

    /** The stored object's list for a list field, made managed (keeping its elements) if it is not. */
    @SuppressWarnings("unchecked")
    private RealmList<Object> list(RealmObject o, Field f) {
        RealmList<Object> list = (RealmList<Object>) get(f, o);
        if (list == null || list.store != this) {
            RealmList<Object> managed = new RealmList<>();
            managed.store = this;
            managed.type = target(f);
            if (list != null) {
                managed.addAll(list);
            }
            set(f, o, managed);
            list = managed;
        }
        return list;
    }

    /**
     * Stores a copy of an unmanaged object, or copies its values into the stored object with the same
     * primary key; linked objects are stored the same way. Returns the stored object (null for a
     * deleted one).
     */
    synchronized RealmObject put(RealmObject src, boolean update, IdentityHashMap<Object, RealmObject> done) {
        if (src.store == this) {
            return src.removed ? null : src;
        }
        RealmObject dst = done.get(src);
        if (dst != null) {
            return dst;
        }
        Class<?> c = src.getClass();
        String pk = schema(c).pk;
        if (pk != null) {
            Object key = value(src, pk);
            dst = keys(c).get(key);
            if (dst != null && !update) {
                throw new io.realm.exceptions.RealmPrimaryKeyConstraintException("Primary key value already exists: " + key + " .");
            }
        }
        boolean fresh = dst == null;
        if (fresh) {
            dst = create(c);
        }
        done.put(src, dst);
        for (Field f : fields(c).values()) {
            Object v = get(f, src);
            if (f.getType() == RealmList.class) {
                List<Object> items = new ArrayList<>();
                for (Object e : v == null ? Collections.emptyList() : (List<?>) v) {
                    Object stored = e instanceof RealmObject ? put((RealmObject) e, update, done) : e;
                    if (stored != null) {
                        items.add(stored);
                    }
                }
                RealmList<Object> list = list(dst, f);
                list.clear();
                list.addAll(items);
                continue;
            }
            if (v instanceof RealmObject) {
                v = put((RealmObject) v, update, done);
            } else if (v == null && f.isAnnotationPresent(Required.class)) {
                throw new IllegalArgumentException("Trying to set non-nullable field '" + f.getName() + "' to null.");
            }
            set(f, dst, v);
        }
        if (fresh) {
            add(dst);
        }
        return dst;
    }

    /**
     * Creates, or with update changes only the given keys of, the object named by the JSON's primary
     * key. A new object keeps its constructor's defaults; a required field it leaves null holds zero.
     */
    synchronized RealmObject fromJson(Class<?> c, JSONObject json, boolean update) throws JSONException {
        RealmObjectSchema s = schema(c);
        Map<String, Field> fields = fields(c);
        RealmObject o = null;
        if (s.pk != null) {
            if (!json.has(s.pk)) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field '" + s.pk + "'.");
            }
            Object key = coerce(json.get(s.pk), s.types.get(s.pk));
            o = keys(c).get(key);
            if (o != null && !update) {
                throw new io.realm.exceptions.RealmPrimaryKeyConstraintException("Primary key value already exists: " + key + " .");
            }
            if (o == null) {
                o = create(c);
                set(fields.get(s.pk), o, key);
            }
        }
        if (o == null) {
            o = create(c);
        }
        if (o.store != this) {
            for (Field f : fields.values()) {
                if (get(f, o) == null && f.isAnnotationPresent(Required.class)) {
                    set(f, o, zero(type(f)));
                }
            }
            add(o);
        }
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
            String name = it.next();
            Field f = fields.get(name);
            if (f == null) {
                continue;
            }
            Class<?> t = target(f);
            if (json.isNull(name)) {
                if (f.getType() == RealmList.class) {
                    list(o, f).clear();
                    continue;
                }
                if (f.getType().isPrimitive() || f.isAnnotationPresent(Required.class)) {
                    throw new IllegalArgumentException("Trying to set non-nullable field '" + name + "' to null.");
                }
                set(f, o, null);
            } else if (f.getType() == RealmList.class) {
                JSONArray array = json.getJSONArray(name);
                List<Object> items = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    items.add(fromJson(t, array.getJSONObject(i), update));
                }
                RealmList<Object> list = list(o, f);
                list.clear();
                list.addAll(items);
            } else if (t != null) {
                set(f, o, fromJson(t, json.getJSONObject(name), update));
            } else {
                set(f, o, coerce(json.get(name), type(f)));
            }
        }
        return o;
    }

    /** Sets one field on each object (RealmResults.setLong). */
    synchronized void setAll(List<?> objects, String name, Object value) {
        checkWrite();
        // Any existing field name is accepted and the value is coerced to that field's type, so
        // setLong on a String field stores the number as text. Realm's setLong throws
        // IllegalArgumentException for a field that is not an integer type.
        for (Object o : objects) {
            Field f = fields(o.getClass()).get(name);
            if (f == null) {
                throw new IllegalArgumentException("Field '" + name + "' does not exist.");
            }
            set(f, o, coerce(value, type(f)));
        }
    }

    /** Deletes the stored objects among the given ones; links to them become null, lists drop them. */
    synchronized void delete(Collection<?> objects) {
        checkWrite();
        Set<Object> gone = Collections.newSetFromMap(new IdentityHashMap<>());
        Set<String> classes = new HashSet<>();
        for (Object o : objects) {
            if (o instanceof RealmObject && ((RealmObject) o).store == this && !((RealmObject) o).removed) {
                gone.add(o);
            }
        }
        for (Object o : gone) {
            RealmObject r = (RealmObject) o;
            r.removed = true;
            String pk = schema(r.getClass()).pk;
            if (pk != null) {
                keys(r.getClass()).remove(value(r, pk));
            }
            if (classes.add(r.getClass().getSimpleName())) {
                tables.get(r.getClass()).removeIf(gone::contains);
            }
        }
        for (Map.Entry<Class<?>, List<RealmObject>> e : tables.entrySet()) {
            List<Field> refs = new ArrayList<>();
            for (Field f : fields(e.getKey()).values()) {
                if (target(f) != null && classes.contains(target(f).getSimpleName())) {
                    refs.add(f);
                }
            }
            for (RealmObject o : refs.isEmpty() ? Collections.<RealmObject>emptyList() : e.getValue()) {
                for (Field f : refs) {
                    Object v = get(f, o);
                    if (v instanceof RealmList) {
                        ((RealmList<?>) v).removeIf(gone::contains);
                    } else if (gone.contains(v)) {
                        set(f, o, null);
                    }
                }
            }
        }
    }

    // ---- the file

    /**
     * Writes the file. Unmanaged objects that stored objects were given by plain field assignment are
     * stored first (as Realm's managed lists do on add), and deleted ones are dropped.
     */
    synchronized void save() throws IOException {
        IdentityHashMap<Object, RealmObject> done = new IdentityHashMap<>();
        for (List<RealmObject> table : new ArrayList<>(tables.values())) {
            for (int i = 0; i < table.size(); i++) {
                RealmObject o = table.get(i);
                for (Field f : fields(o.getClass()).values()) {
                    Object v = get(f, o);
                    if (f.getType() == RealmList.class) {
                        RealmList<Object> list = list(o, f);
                        for (int j = list.size() - 1; j >= 0; j--) {
                            RealmObject stored = put((RealmObject) list.get(j), true, done);
                            if (stored == null) {
                                list.remove(j);
                            } else {
                                list.set(j, stored);
                            }
                        }
                    } else if (v instanceof RealmObject) {
                        set(f, o, put((RealmObject) v, true, done));
                    }
                }
            }
        }
        IdentityHashMap<Object, Integer> index = new IdentityHashMap<>();
        for (List<RealmObject> table : tables.values()) {
            for (int i = 0; i < table.size(); i++) {
                index.put(table.get(i), i);
            }
        }
        try {
            JSONObject classes = new JSONObject();
            for (Map.Entry<Class<?>, List<RealmObject>> e : tables.entrySet()) {
                RealmObjectSchema s = schema(e.getKey());
                JSONArray rows = new JSONArray();
                for (RealmObject o : e.getValue()) {
                    JSONObject row = new JSONObject();
                    for (Field f : fields(e.getKey()).values()) {
                        row.put(f.getName(), json(get(f, o), index));
                    }
                    rows.put(row);
                }
                classes.put(s.name, new JSONObject().put("class", s.cls).put("primaryKey", s.pk == null ? JSONObject.NULL : s.pk)
                        .put("fields", new JSONObject(s.types)).put("rows", rows));
            }
            String text = new JSONObject().put("version", version).put("classes", classes).toString();
            File parent = file.getAbsoluteFile().getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            File tmp = new File(file.getPath() + ".tmp");
            Files.write(tmp.toPath(), text.getBytes(StandardCharsets.UTF_8));
            Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static Object json(Object v, IdentityHashMap<Object, Integer> index) {
        if (v == null) {
            return JSONObject.NULL;
        }
        if (v instanceof Date) {
            return ((Date) v).getTime();
        }
        if (v instanceof RealmObject) {
            return index.get(v);
        }
        if (v instanceof RealmList) {
            JSONArray array = new JSONArray();
            for (Object e : (RealmList<?>) v) {
                array.put(index.get(e));
            }
            return array;
        }
        if ((v instanceof Double || v instanceof Float) && !Double.isFinite(((Number) v).doubleValue())) {
            return v.toString();
        }
        return v;
    }

    /** Turns the (possibly migrated) file data into model objects; classes with no model are dropped. */
    private void load(RealmSchema data) {
        Set<String> packages = new HashSet<>();
        for (RealmObjectSchema s : data.all()) {
            if (s.cls != null) {
                packages.add(s.cls.substring(0, s.cls.lastIndexOf('.') + 1));
            }
        }
        IdentityHashMap<Object, RealmObject> typed = new IdentityHashMap<>();
        Map<RealmObjectSchema, Class<?>> models = new LinkedHashMap<>();
        for (RealmObjectSchema s : data.all()) {
            Class<?> c = model(s, packages);
            if (c != null) {
                models.put(s, c);
                for (DynamicRealmObject row : s.rows) {
                    typed.put(row, create(c));
                }
            }
        }
        for (Map.Entry<RealmObjectSchema, Class<?>> e : models.entrySet()) {
            for (DynamicRealmObject row : e.getKey().rows) {
                RealmObject o = typed.get(row);
                for (Field f : fields(e.getValue()).values()) {
                    // A model field that the file lacks keeps the value the model's constructor
                    // gave it in this stub. Realm instead requires a migration that adds the field
                    // and otherwise refuses to open the file.
                    if (!row.values.containsKey(f.getName())) {
                        continue;
                    }
                    Object v = row.values.get(f.getName());
                    if (v instanceof List) {
                        RealmList<Object> list = new RealmList<>();
                        for (Object element : (List<?>) v) {
                            if (typed.get(element) != null) {
                                list.add(typed.get(element));
                            }
                        }
                        v = list;
                    } else {
                        v = v instanceof DynamicRealmObject ? typed.get(v) : coerce(v, type(f));
                    }
                    if (v != null || !f.getType().isPrimitive()) {
                        set(f, o, v);
                    }
                }
                add(o);
            }
        }
    }

    private static Class<?> model(RealmObjectSchema s, Set<String> packages) {
        List<String> names = new ArrayList<>();
        if (s.cls != null) {
            names.add(s.cls);
        }
        for (String p : packages) {
            names.add(p + s.name);
        }
        for (String name : names) {
            try {
                Class<?> c = Class.forName(name);
                if (RealmObject.class.isAssignableFrom(c)) {
                    return c;
                }
            } catch (ClassNotFoundException ignored) {
                // not a model class under this name
            }
        }
        return null;
    }
}
