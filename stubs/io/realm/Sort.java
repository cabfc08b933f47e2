// Stand-in for Realm Java's sort order (Realm's native library doesn't exist for this host).
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
