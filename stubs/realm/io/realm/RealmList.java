// Stands in for Realm's RealmList (io.realm): a list field of a record.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
