// Stand-in for Realm's io.realm.Sort: the real library needs its Android-only native core (and a Gradle bytecode transformer), which cannot load on the JVM under Robolectric.
package io.realm;

/** Sort direction of query results. */
public enum Sort {
    ASCENDING,
    DESCENDING
}
