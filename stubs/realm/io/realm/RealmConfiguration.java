// Stands in for Realm's RealmConfiguration (io.realm). The store lives in memory and has no schema
// versions, so there is never a migration to skip.
package io.realm;

public class RealmConfiguration {

    public static class Builder {

        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
