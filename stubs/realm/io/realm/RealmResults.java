// Stands in for Realm's RealmResults (io.realm): a snapshot of the records a query matched.
package io.realm;

import java.util.ArrayList;

public class RealmResults<E extends RealmObject> extends ArrayList<E> {

    public boolean deleteAllFromRealm() {
        for (E row : this) row.deleteFromRealm();
        boolean deleted = !isEmpty();
        clear();
        return deleted;
    }
}
