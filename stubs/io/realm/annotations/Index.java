// Stand-in for Realm's io.realm.annotations.Index: the real library needs its Android-only native core (and a Gradle bytecode transformer), which cannot load on the JVM under Robolectric.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/** Search index hint; the stand-in store scans, so it only documents the field. */
@Target(ElementType.FIELD)
public @interface Index {
}
