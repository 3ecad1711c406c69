// Stands in for Realm (io.realm), whose library needs a Gradle bytecode transformer and native code:
// one in-memory store per process, shared by every instance, filled by reflection over the records' fields.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import io.realm.annotations.PrimaryKey;
import java.io.Closeable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

public class Realm implements Closeable {

    static final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();
    private static final ReentrantLock writeLock = new ReentrantLock();
    private static Map<Class<?>, List<RealmObject>> undoTables;
    private static Map<RealmObject, Object[]> undoValues;
    private static RealmConfiguration defaultConfiguration;

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    public static synchronized void init(Context context) {
        if (defaultConfiguration == null) defaultConfiguration = new RealmConfiguration();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        return new Realm();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    /** Writes are serialised across threads; the values before the outermost begin are kept for cancelTransaction. */
    public void beginTransaction() {
        writeLock.lock();
        if (writeLock.getHoldCount() > 1) return;
        synchronized (tables) {
            undoTables = new HashMap<>();
            undoValues = new IdentityHashMap<>();
            for (Map.Entry<Class<?>, List<RealmObject>> table : tables.entrySet()) {
                undoTables.put(table.getKey(), new ArrayList<>(table.getValue()));
                for (RealmObject row : table.getValue()) {
                    List<Field> fields = fields(row.getClass());
                    Object[] values = new Object[fields.size()];
                    for (int i = 0; i < values.length; i++) values[i] = get(fields.get(i), row);
                    undoValues.put(row, values);
                }
            }
        }
    }

    public void commitTransaction() {
        writeLock.unlock();
    }

    public boolean isInTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    public void cancelTransaction() {
        if (writeLock.getHoldCount() == 1) synchronized (tables) {
            tables.clear();
            tables.putAll(undoTables);
            for (Map.Entry<RealmObject, Object[]> row : undoValues.entrySet()) {
                List<Field> fields = fields(row.getKey().getClass());
                for (int i = 0; i < fields.size(); i++) set(fields.get(i), row.getKey(), row.getValue()[i]);
            }
        }
        writeLock.unlock();
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (Throwable e) {
            cancelTransaction();
            throw e;
        }
        commitTransaction();
    }

    /** Runs the transaction at once on its own instance; the outcome reaches the callbacks through the main looper. */
    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess, Transaction.OnError onError) {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            getDefaultInstance().executeTransaction(transaction);
            main.post(onSuccess::onSuccess);
        } catch (Throwable e) {
            main.post(() -> onError.onError(e));
        }
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        return copy(object, false);
    }




    public void close() {
    }

    /**
     * update null makes a detached deep copy. Otherwise the copy is stored together with the records it
     * links to; a row with the same @PrimaryKey is overwritten when update is true and refused when false.
     */
    @SuppressWarnings("unchecked")
    private static <E> E copy(E source, Boolean update) {
        synchronized (tables) {
            Class<?> type = source.getClass();
            List<Field> fields = fields(type);
            E target = null;
            for (Field key : fields) {
                if (update == null || !key.isAnnotationPresent(PrimaryKey.class)) continue;
                for (RealmObject row : table(type)) if (Objects.equals(get(key, row), get(key, source))) target = (E) row;
                if (target != null && !update) throw new IllegalArgumentException("Primary key value already exists: " + get(key, source));
            }
            boolean added = target == null && update != null;
            try {
                if (target == null) {
                    Constructor<?> constructor = type.getDeclaredConstructor();
                    constructor.setAccessible(true);
                    target = (E) constructor.newInstance();
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            for (Field field : fields) set(field, target, value(get(field, source), update));
            if (added) {
                ((RealmObject) target).managed = true;
                table(type).add((RealmObject) target);
            }
            return target;
        }
    }

    private static Object value(Object value, Boolean update) {
        if (value instanceof RealmObject && (update == null || !((RealmObject) value).managed)) return copy(value, update);
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object item : (RealmList<?>) value) list.add(value(item, update));
            return list;
        }
        return value;
    }

    static List<RealmObject> table(Class<?> type) {
        return tables.computeIfAbsent(type, t -> new ArrayList<>());
    }

    static void delete(RealmObject row) {
        synchronized (tables) {
            table(row.getClass()).removeIf(r -> r == row);
        }
    }

    static boolean contains(RealmObject row) {
        synchronized (tables) {
            for (RealmObject r : table(row.getClass())) if (r == row) return true;
            return false;
        }
    }

    /** The record's own fields, Kotlin backing fields included, up to RealmObject. */
    static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != RealmObject.class && c != Object.class; c = c.getSuperclass())
            for (Field field : c.getDeclaredFields())
                if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0) {
                    field.setAccessible(true);
                    fields.add(field);
                }
        return fields;
    }

    static Field field(Class<?> type, String name) {
        for (Field field : fields(type)) if (field.getName().equals(name)) return field;
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + type.getSimpleName() + "'.");
    }

    static Object get(Field field, Object row) {
        try {
            return field.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object row, Object value) {
        try {
            field.set(row, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
