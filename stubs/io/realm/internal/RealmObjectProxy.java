// Stand-in for Realm's io.realm.internal.RealmObjectProxy: the real library needs its Android-only native core (and a Gradle bytecode transformer), which cannot load on the JVM under Robolectric.
package io.realm.internal;

/** Implemented by Realm's generated managed proxies; the stand-in keeps plain objects, so no model is one. */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
