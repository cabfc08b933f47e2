// Stand-in for Realm Java's configuration builder (Realm's native library doesn't exist for this host): keeps the settings the app gives; the file name places the data file.
package io.realm;

/**
 * Keeps every setting the builder was given, but only the file name can be read back, through
 * getRealmFileName.
 */
public final class RealmConfiguration {
    private final String name;
    private final long schemaVersion;
    private final RealmMigration migration;
    private final Realm.Transaction initialDataTransaction;
    private final boolean allowWritesOnUiThread;
    private final boolean allowQueriesOnUiThread;

    private RealmConfiguration(Builder builder) {
        this.name = builder.name;
        this.schemaVersion = builder.schemaVersion;
        this.migration = builder.migration;
        this.initialDataTransaction = builder.initialDataTransaction;
        this.allowWritesOnUiThread = builder.allowWritesOnUiThread;
        this.allowQueriesOnUiThread = builder.allowQueriesOnUiThread;
    }

    public String getRealmFileName() {
        return name;
    }

    public static final class Builder {
        private String name = "default.realm";
        private long schemaVersion;
        private RealmMigration migration;
        private Realm.Transaction initialDataTransaction;
        private boolean allowWritesOnUiThread;
        private boolean allowQueriesOnUiThread = true;

        public Builder name(String name) {
            if (name == null || name.isEmpty()) {
                throw new IllegalArgumentException("A non-empty filename must be provided");
            }
            this.name = name;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) {
                throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + schemaVersion);
            }
            this.schemaVersion = schemaVersion;
            return this;
        }

        /**
         * This stub keeps a null migration, unlike Realm, which throws IllegalArgumentException.
         */
        public Builder migration(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        public Builder initialData(Realm.Transaction transaction) {
            this.initialDataTransaction = transaction;
            return this;
        }

        public Builder allowWritesOnUiThread(boolean allow) {
            this.allowWritesOnUiThread = allow;
            return this;
        }

        public Builder allowQueriesOnUiThread(boolean allow) {
            this.allowQueriesOnUiThread = allow;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
