// Stand-in for Realm Java's model marker (Realm's native library doesn't exist for this host).
package io.realm;

public interface RealmModel {
}
