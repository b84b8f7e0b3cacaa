// Stand-in for Realm (its native core loads only on Android): the in-memory database of one configuration.
package io.realm;

import android.os.Handler;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Collections;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

final class RealmStore {
    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    final String path;
    long schemaVersion;
    int openCount;
    volatile long version;
    final Map<String, RealmObjectSchema> schemas = new HashMap<>();
    final List<RealmResults<?>> observed = new CopyOnWriteArrayList<>();
    private final Map<Class<?>, List<RealmObject>> tables = new LinkedHashMap<>();
    private final ReentrantLock writeLock = new ReentrantLock();
    private Map<Class<?>, List<RealmObject>> savedTables;
    private Map<RealmObject, Object[]> savedValues;

    private RealmStore(String path, long schemaVersion) {
        this.path = path;
        this.schemaVersion = schemaVersion;
    }

    /**
     * One store per path is shared by every thread with no thread check. Realm throws
     * IllegalStateException when an instance or its objects are used from a thread other than the
     * one that opened them.
     */
    static synchronized RealmStore open(RealmConfiguration config) {
        RealmStore store = STORES.get(config.getPath());
        long wanted = config.getSchemaVersion();
        if (store == null) {
            store = new RealmStore(config.getPath(), wanted);
            STORES.put(config.getPath(), store);
        } else if (store.schemaVersion > wanted) {
            throw new IllegalArgumentException("Provided schema version " + wanted + " is less than last set version " + store.schemaVersion + ".");
        } else if (store.schemaVersion < wanted) {
            if (config.getMigration() == null) {
                // Realm throws RealmMigrationNeededException in this case, while this stub throws
                // IllegalStateException, so code catching Realm's exception type will not catch
                // this.
                throw new IllegalStateException("Migration is required due to the schema version change, but no migration is set: " + config.getPath());
            }
            store.begin();
            try {
                config.getMigration().migrate(new DynamicRealm(store), store.schemaVersion, wanted);
                store.schemaVersion = wanted;
                store.commit();
            } catch (RuntimeException e) {
                store.cancel();
                throw e;
            }
        }
        store.openCount++;
        return store;
    }

    static synchronized void release(RealmStore store) {
        store.openCount--;
    }

    static synchronized boolean delete(RealmConfiguration config) {
        RealmStore store = STORES.get(config.getPath());
        if (store == null) {
            return false;
        }
        if (store.openCount > 0) {
            throw new IllegalStateException("It's not allowed to delete the file associated with an open Realm. Remember to close() all the instances of the Realm before deleting its file: " + config.getPath());
        }
        STORES.remove(config.getPath());
        for (RealmObject object : store.all()) {
            object.removed = true;
        }
        return true;
    }

    // region transactions
    boolean inTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    void checkInTransaction() {
        if (!inTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    void begin() {
        if (inTransaction()) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + path);
        }
        writeLock.lock();
        synchronized (this) {
            savedTables = new HashMap<>();
            savedValues = new IdentityHashMap<>();
            for (Map.Entry<Class<?>, List<RealmObject>> table : tables.entrySet()) {
                savedTables.put(table.getKey(), new ArrayList<>(table.getValue()));
                for (RealmObject object : table.getValue()) {
                    savedValues.put(object, save(object));
                }
            }
        }
    }

    void commit() {
        checkInTransaction();
        synchronized (this) {
            savedTables = null;
            savedValues = null;
            version++;
        }
        writeLock.unlock();
        for (RealmResults<?> results : observed) {
            results.notifyListeners();
        }
    }

    void cancel() {
        checkInTransaction();
        synchronized (this) {
            for (List<RealmObject> table : tables.values()) {
                for (RealmObject object : table) {
                    object.removed = true;
                }
            }
            tables.clear();
            for (Map.Entry<Class<?>, List<RealmObject>> table : savedTables.entrySet()) {
                tables.put(table.getKey(), table.getValue());
                for (RealmObject object : table.getValue()) {
                    object.removed = false;
                    restore(object, savedValues.get(object));
                }
            }
            savedTables = null;
            savedValues = null;
            version++;
        }
        writeLock.unlock();
    }

    private static Object[] save(RealmObject object) {
        List<Field> fields = fields(object.getClass());
        Object[] values = new Object[fields.size() * 2];
        for (int i = 0; i < fields.size(); i++) {
            Object value = read(fields.get(i), object);
            values[2 * i] = value;
            if (value instanceof RealmList) {
                values[2 * i + 1] = new ArrayList<Object>((RealmList<?>) value);
            }
        }
        return values;
    }

    @SuppressWarnings("unchecked")
    private static void restore(RealmObject object, Object[] values) {
        List<Field> fields = fields(object.getClass());
        for (int i = 0; i < fields.size(); i++) {
            Object value = values[2 * i];
            write(fields.get(i), object, value);
            if (value instanceof RealmList) {
                RealmList<Object> list = (RealmList<Object>) value;
                list.clear();
                list.addAll((List<Object>) values[2 * i + 1]);
            }
        }
    }
    // endregion

    // region objects
    <E extends RealmModel> E create(Class<E> clazz) {
        checkInTransaction();
        E model;
        try {
            // No @PrimaryKey field is read or required here. Realm's createObject(Class) throws
            // for a class with a primary key, and Realm rejects duplicate key values, but this
            // stub accepts both.
            model = clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not create an object of " + clazz.getName(), e);
        }
        RealmObject object = (RealmObject) model;
        for (Field field : fields(clazz)) {
            if (field.getType() == RealmList.class) {
                write(field, object, new RealmList<>());
            }
        }
        object.store = this;
        synchronized (this) {
            tables.computeIfAbsent(clazz, c -> new ArrayList<>()).add(object);
            // The schema entry appears only with the first created object, so a model class with
            // no objects yet stays unknown to the schema, unlike in Realm.
            schemas.computeIfAbsent(clazz.getSimpleName(), RealmObjectSchema::new);
            version++;
        }
        return model;
    }

    synchronized List<RealmObject> table(Class<?> clazz) {
        List<RealmObject> table = tables.get(clazz);
        return table == null ? new ArrayList<>() : new ArrayList<>(table);
    }

    private synchronized List<RealmObject> all() {
        List<RealmObject> all = new ArrayList<>();
        for (List<RealmObject> table : tables.values()) {
            all.addAll(table);
        }
        return all;
    }

    /** Removes the objects, and every link and list entry that points at them. */
    void delete(Collection<? extends RealmObject> objects) {
        checkInTransaction();
        Set<Object> gone = Collections.newSetFromMap(new IdentityHashMap<>());
        synchronized (this) {
            for (RealmObject object : objects) {
                if (object.store != this || object.removed) {
                    throw new IllegalStateException("Object is no longer valid or is not managed by this Realm.");
                }
                List<RealmObject> table = tables.get(object.getClass());
                table.removeIf(o -> o == object);
                object.removed = true;
                gone.add(object);
            }
            if (gone.isEmpty()) {
                return;
            }
            Set<Class<?>> goneClasses = new HashSet<>();
            for (Object object : gone) {
                goneClasses.add(object.getClass());
            }
            for (Map.Entry<Class<?>, List<RealmObject>> table : tables.entrySet()) {
                List<Field> links = new ArrayList<>();
                for (Field field : fields(table.getKey())) {
                    Class<?> target = target(field);
                    if (target != null && goneClasses.stream().anyMatch(target::isAssignableFrom)) {
                        links.add(field);
                    }
                }
                for (Field field : links) {
                    for (RealmObject object : table.getValue()) {
                        Object value = read(field, object);
                        if (value instanceof RealmList) {
                            ((RealmList<?>) value).removeIf(gone::contains);
                        } else if (gone.contains(value)) {
                            write(field, object, null);
                        }
                    }
                }
            }
            version++;
        }
    }
    // endregion

    // region reflection
    /** The persisted fields of a model class: its own and its superclasses' below RealmObject, less static and transient ones. */
    static List<Field> fields(Class<?> clazz) {
        return FIELDS.computeIfAbsent(clazz, c -> {
            List<Field> fields = new ArrayList<>();
            for (Class<?> k = c; k != null && k != RealmObject.class && k != Object.class; k = k.getSuperclass()) {
                for (Field field : k.getDeclaredFields()) {
                    if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0) {
                        field.setAccessible(true);
                        fields.add(field);
                    }
                }
            }
            return fields;
        });
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        return null;
    }

    /** The model class a link or list field points at, or null for a value field. */
    static Class<?> target(Field field) {
        if (RealmModel.class.isAssignableFrom(field.getType())) {
            return field.getType();
        }
        if (field.getType() == RealmList.class && field.getGenericType() instanceof ParameterizedType) {
            Object arg = ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
            if (arg instanceof Class && RealmModel.class.isAssignableFrom((Class<?>) arg)) {
                return (Class<?>) arg;
            }
        }
        return null;
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
    // endregion

    static void post(Handler handler, Runnable runnable) {
        if (handler == null) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
}
