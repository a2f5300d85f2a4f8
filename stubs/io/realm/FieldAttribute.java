// Stand-in for Realm's io.realm.FieldAttribute: the real library needs its Android-only native core (and a Gradle bytecode transformer), which cannot load on the JVM under Robolectric.
package io.realm;

/** Attributes of a field added during a migration. */
public enum FieldAttribute {
    INDEXED,
    PRIMARY_KEY,
    REQUIRED
}
