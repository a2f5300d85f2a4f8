// Stand-in for Realm's io.realm.RealmResults: the real library needs its Android-only native core (and a Gradle bytecode transformer), which cannot load on the JVM under Robolectric.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/** The objects a query found, in result order: a read-only list of the stored objects themselves. */
public class RealmResults<E> extends AbstractList<E> {
    private final Store store;
    private final List<E> rows;

    RealmResults(Store store, List<E> rows) {
        this.store = store;
        this.rows = rows;
    }

    @Override
    public E get(int location) {
        return rows.get(location);
    }

    /** Reorders this result list (so callers can sort a page of it); the store is unchanged. */
    @Override
    public E set(int location, E object) {
        return rows.set(location, object);
    }

    @Override
    public int size() {
        return rows.size();
    }

    /** A fixed copy of these results, as they stand now. */
    public RealmResults<E> createSnapshot() {
        return new RealmResults<>(store, new ArrayList<>(rows));
    }

    /** Deletes every object of the results from the store; the results become empty. */
    public boolean deleteAllFromRealm() {
        store.delete(rows);
        boolean any = !rows.isEmpty();
        rows.clear();
        return any;
    }

    /** Sets an integer field on every object of the results. Needs a write transaction. */
    public void setLong(String fieldName, long value) {
        store.setAll(rows, fieldName, value);
    }
}
