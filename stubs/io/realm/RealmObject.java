// Stand-in for Realm's io.realm.RealmObject: the real library needs its Android-only native core (and a Gradle bytecode transformer), which cannot load on the JVM under Robolectric.
package io.realm;

import java.util.Collections;

/**
 * Base of the stored models. A managed object is the stored instance itself: queries return it, and
 * setting its fields inside a transaction changes the store. The state fields are transient, so Gson
 * and copies skip them.
 */
public abstract class RealmObject {
    /** The store holding this object; null while unmanaged. */
    transient Store store;
    /** Set once the object has been deleted from its store. */
    transient boolean removed;

    /** Deletes this object; links to it become null and lists drop it. Needs a write transaction. */
    public final void deleteFromRealm() {
        if (store == null) {
            throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        }
        store.delete(Collections.singletonList(this));
    }
}
