// Stand-in for Realm's io.realm.RealmList: the real library needs its Android-only native core (and a Gradle bytecode transformer), which cannot load on the JVM under Robolectric.
package io.realm;

import java.util.ArrayList;

/**
 * A list of linked objects. Unmanaged it is a plain list; a stored object's list is managed (it knows
 * its store and element class), so it can be queried and its objects deleted.
 */
public class RealmList<E> extends ArrayList<E> {
    transient Store store;
    transient Class<?> type;

    public RealmList() {
    }

    /** Query over the elements of this managed list. */
    public RealmQuery<E> where() {
        managed();
        return new RealmQuery<>(store, Store.schema(type), () -> new ArrayList<Object>(this));
    }

    /** Deletes every element from the store and empties the list. Needs a write transaction. */
    public void deleteAllFromRealm() {
        managed();
        store.delete(this);
        clear();
    }

    private void managed() {
        if (store == null) {
            throw new UnsupportedOperationException("This method is only available in managed mode.");
        }
    }
}
