// Stand-in for Realm's io.realm.Case: the real library needs its Android-only native core (and a Gradle bytecode transformer), which cannot load on the JVM under Robolectric.
package io.realm;

/** Case sensitivity of string conditions. */
public enum Case {
    SENSITIVE,
    INSENSITIVE
}
