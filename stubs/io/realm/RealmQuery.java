// Stand-in for Realm's io.realm.RealmQuery: the real library needs its Android-only native core (and a Gradle bytecode transformer), which cannot load on the JVM under Robolectric.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

/**
 * Conditions on one class, built in place (each call changes this query and returns it). Conditions
 * are ANDed; or() joins the conditions on each side of it, and AND binds tighter; groups nest. A
 * field may be a path through links and lists, such as "variations.batch.barcode", which matches when
 * any object along the path does. An unknown field, or a value of another type than the field's,
 * throws IllegalArgumentException. Sorts and distinct apply, in the order called, after filtering;
 * each find runs the query again on the current data.
 */
public class RealmQuery<E> {
    private static final Object BEGIN = new Object();
    private static final Object END = new Object();
    private static final Object OR = new Object();
    private static final Set<String> NUMBERS = new HashSet<>(Arrays.asList("Long", "Integer", "Float", "Double"));

    private final Store store;
    private final RealmObjectSchema schema;
    private final Supplier<List<Object>> source;
    private final List<Object> tokens = new ArrayList<>();
    private final List<UnaryOperator<List<Object>>> steps = new ArrayList<>();
    private int depth;

    RealmQuery(Store store, RealmObjectSchema schema, Supplier<List<Object>> source) {
        this.store = store;
        this.schema = schema;
        this.source = source;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equalTo(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, String value, Case casing) {
        return test(fieldName, value, v -> same(v, value, casing));
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return test(fieldName, value, v -> same(v, value, Case.SENSITIVE));
    }

    public RealmQuery<E> equalTo(String fieldName, Float value) {
        return test(fieldName, value, v -> same(v, value, Case.SENSITIVE));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return test(fieldName, value, v -> same(v, value, Case.SENSITIVE));
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return test(fieldName, value, v -> !same(v, value, Case.SENSITIVE));
    }

    public RealmQuery<E> greaterThan(String fieldName, long value) {
        return test(fieldName, value, v -> v != null && compare(v, value) > 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, Date value) {
        return test(fieldName, value, v -> v != null && compare(v, value) >= 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, Date value) {
        return test(fieldName, value, v -> v != null && compare(v, value) <= 0);
    }

    /** Inclusive range. */
    public RealmQuery<E> between(String fieldName, Date from, Date to) {
        check(fieldName, to);
        return test(fieldName, from, v -> v != null && compare(v, from) >= 0 && compare(v, to) <= 0);
    }

    /** Matches any of the values; no values match nothing. */
    public RealmQuery<E> in(String fieldName, Long[] values) {
        return any(fieldName, values);
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        return any(fieldName, values);
    }

    private RealmQuery<E> any(String fieldName, Object[] values) {
        List<Object> list = values == null ? Collections.emptyList() : Arrays.asList(values);
        for (Object value : list) {
            check(fieldName, value);
        }
        return test(fieldName, null, v -> list.stream().anyMatch(value -> same(v, value, Case.SENSITIVE)));
    }

    public RealmQuery<E> isNull(String fieldName) {
        return test(fieldName, null, v -> v == null);
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return test(fieldName, null, v -> v != null);
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return contains(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        return test(fieldName, value, v -> v != null && fold(v, casing).contains(fold(value, casing)));
    }

    public RealmQuery<E> beginGroup() {
        depth++;
        tokens.add(BEGIN);
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (--depth < 0) {
            throw new UnsupportedOperationException("Unbalanced endGroup()");
        }
        tokens.add(END);
        return this;
    }

    public RealmQuery<E> or() {
        tokens.add(OR);
        return this;
    }

    /** Conditions are ANDed anyway; and() only reads better. */
    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        return sort(new String[]{fieldName}, new Sort[]{sortOrder});
    }

    /** Sorts by the first field, ties by the next; nulls come first in ascending order. */
    public RealmQuery<E> sort(String[] fieldNames, Sort[] sortOrders) {
        Comparator<Object> order = (a, b) -> 0;
        for (int i = 0; i < fieldNames.length; i++) {
            String[] path = check(fieldNames[i], null);
            Comparator<Object> c = (a, b) -> {
                Object x = first(a, path);
                Object y = first(b, path);
                return x == null ? (y == null ? 0 : -1) : y == null ? 1 : compare(x, y);
            };
            order = order.thenComparing(sortOrders[i] == Sort.DESCENDING ? c.reversed() : c);
        }
        Comparator<Object> sorting = order;
        steps.add(rows -> {
            rows.sort(sorting);
            return rows;
        });
        return this;
    }

    /** Keeps the first object of each value of the field. */
    public RealmQuery<E> distinct(String fieldName) {
        String[] path = check(fieldName, null);
        steps.add(rows -> {
            Set<Object> seen = new HashSet<>();
            List<Object> kept = new ArrayList<>();
            for (Object o : rows) {
                if (seen.add(first(o, path))) {
                    kept.add(o);
                }
            }
            return kept;
        });
        return this;
    }

    public RealmResults<E> findAll() {
        // The list is fixed when the query runs and does not follow later writes in this stub,
        // unlike Realm's results, which update themselves. Nothing checks that the query is used
        // on the thread that built it, which Realm enforces.
        return new RealmResults<>(store, run());
    }

    public E findFirst() {
        List<E> rows = run();
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Sum of a number field: a Long for integer fields, a Double for Float and Double ones. */
    public Number sum(String fieldName) {
        String type = type(fieldName);
        if (!NUMBERS.contains(type)) {
            throw new IllegalArgumentException("Field '" + fieldName + "': type mismatch. Was " + type + ", expected a number.");
        }
        long whole = 0;
        double real = 0;
        for (E o : run()) {
            Number v = (Number) Store.value(o, fieldName);
            if (v != null) {
                whole += v.longValue();
                real += v.doubleValue();
            }
        }
        return type.equals("Float") || type.equals("Double") ? (Number) real : (Number) whole;
    }

    // ---- evaluation

    private RealmQuery<E> test(String fieldName, Object value, Predicate<Object> test) {
        String[] path = check(fieldName, value);
        tokens.add((Predicate<Object>) o -> {
            List<Object> leaves = new ArrayList<>();
            leaves(o, path, 0, leaves);
            return leaves.stream().anyMatch(test);
        });
        return this;
    }

    /** Checks the path and the value's type against the field's; returns the path's steps. */
    private String[] check(String fieldName, Object value) {
        String type = type(fieldName);
        boolean fits = value == null
                || (value instanceof String ? type.equals("String")
                : value instanceof Boolean ? type.equals("Boolean")
                : value instanceof Date ? type.equals("Date")
                : NUMBERS.contains(type));
        if (!fits) {
            throw new IllegalArgumentException("Field '" + fieldName + "': type mismatch. Was " + type + ", expected " + value.getClass().getSimpleName() + ".");
        }
        return fieldName.split("\\.");
    }

    /** The type of the field a path ends at; each step before it must be a link or a list. */
    private String type(String fieldName) {
        RealmObjectSchema s = schema;
        String type = null;
        for (String name : fieldName.split("\\.", -1)) {
            if (s == null) {
                throw new IllegalArgumentException("Invalid query: '" + fieldName + "' goes through a field that is not a link.");
            }
            type = s.types.get(name);
            if (type == null) {
                throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + s.name + "'.");
            }
            s = type.contains(":") ? s.owner.get(type.substring(5)) : null;
        }
        return type;
    }

    /** The values a path reaches from an object: one per list element, null through a null link. */
    private static void leaves(Object o, String[] path, int i, List<Object> out) {
        Object v = o == null ? null : Store.value(o, path[i]);
        if (i == path.length - 1) {
            out.add(v);
        } else if (v instanceof List) {
            for (Object e : (List<?>) v) {
                leaves(e, path, i + 1, out);
            }
        } else {
            leaves(v, path, i + 1, out);
        }
    }

    private static Object first(Object o, String[] path) {
        List<Object> leaves = new ArrayList<>();
        leaves(o, path, 0, leaves);
        return leaves.isEmpty() ? null : leaves.get(0);
    }

    @SuppressWarnings("unchecked")
    private static int compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            Number x = (Number) a;
            Number y = (Number) b;
            return whole(x) && whole(y) ? Long.compare(x.longValue(), y.longValue()) : Double.compare(x.doubleValue(), y.doubleValue());
        }
        return ((Comparable<Object>) a).compareTo(b);
    }

    private static boolean whole(Number n) {
        return n instanceof Long || n instanceof Integer;
    }

    private static boolean same(Object a, Object b, Case casing) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a instanceof String && casing == Case.INSENSITIVE) {
            return ((String) a).equalsIgnoreCase((String) b);
        }
        return a instanceof Number ? compare(a, b) == 0 : a.equals(b);
    }

    private static String fold(Object s, Case casing) {
        return casing == Case.INSENSITIVE ? s.toString().toLowerCase(Locale.ROOT) : s.toString();
    }

    @SuppressWarnings("unchecked")
    private List<E> run() {
        if (depth != 0) {
            throw new UnsupportedOperationException("Missing endGroup()");
        }
        int[] at = {0};
        Predicate<Object> where = or(at);
        List<Object> rows = new ArrayList<>();
        for (Object o : source.get()) {
            if (where.test(o)) {
                rows.add(o);
            }
        }
        for (UnaryOperator<List<Object>> step : steps) {
            rows = step.apply(rows);
        }
        return (List<E>) rows;
    }

    private Predicate<Object> or(int[] at) {
        Predicate<Object> p = and(at);
        while (at[0] < tokens.size() && tokens.get(at[0]) == OR) {
            at[0]++;
            p = p.or(and(at));
        }
        return p;
    }

    @SuppressWarnings("unchecked")
    private Predicate<Object> and(int[] at) {
        Predicate<Object> p = o -> true;
        while (at[0] < tokens.size() && tokens.get(at[0]) != OR && tokens.get(at[0]) != END) {
            Object token = tokens.get(at[0]++);
            if (token == BEGIN) {
                p = p.and(or(at));
                at[0]++;
            } else {
                p = p.and((Predicate<Object>) token);
            }
        }
        return p;
    }
}
