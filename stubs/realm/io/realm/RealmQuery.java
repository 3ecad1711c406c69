// Stands in for Realm's RealmQuery (io.realm): conditions on the records' fields, joined by AND, with or()
// starting a new alternative (AND binds tighter).
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E extends RealmObject> {

    private final Class<E> type;
    private final List<List<Predicate<Object>>> alternatives = new ArrayList<>();

    RealmQuery(Class<E> type) {
        this.type = type;
        or();
    }

    private RealmQuery<E> where(String fieldName, Predicate<Object> test) {
        Field field = Realm.field(type, fieldName);
        alternatives.get(alternatives.size() - 1).add(row -> test.test(Realm.get(field, row)));
        return this;
    }

    private static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        return Objects.equals(a, b);
    }

    public RealmQuery<E> equalTo(String fieldName, Object value) {
        return where(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return where(fieldName, Objects::nonNull);
    }

    public RealmQuery<E> or() {
        alternatives.add(new ArrayList<>());
        return this;
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        RealmResults<E> results = new RealmResults<>();
        synchronized (Realm.tables) {
            for (RealmObject row : Realm.table(type))
                for (List<Predicate<Object>> conditions : alternatives)
                    if (conditions.stream().allMatch(c -> c.test(row))) {
                        results.add((E) row);
                        break;
                    }
        }
        return results;
    }

    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }
}
