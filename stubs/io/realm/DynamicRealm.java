// Stand-in for Realm Java's schema-level handle given to a migration (Realm's native library doesn't exist for this host).
package io.realm;

public final class DynamicRealm {
    private DynamicRealm() {
    }
}
