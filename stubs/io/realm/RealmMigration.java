// Stand-in for Realm Java's migration callback (Realm's native library doesn't exist for this host).
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
