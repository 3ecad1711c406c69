// Stands in for Realm's RealmObject (io.realm): the base of the stored records.
package io.realm;

public abstract class RealmObject {

    transient boolean managed;

    public final void deleteFromRealm() {
        Realm.delete(this);
    }

    /** An unmanaged record is always valid; a stored one until it is deleted. */
    public final boolean isValid() {
        return !managed || Realm.contains(this);
    }
}
