// Stand-in for Realm (its native core loads only on Android): the live result of a query; it runs again after
// objects are created or deleted and after each commit. Iterators walk a snapshot.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

public class RealmResults<E> extends AbstractList<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final Predicate<Object> condition;
    private final String[] sortFields;
    private final Sort[] sortOrders;
    private final long limit;
    private final List<Object[]> listeners = new CopyOnWriteArrayList<>();
    private List<E> rows;
    private long seenVersion;

    RealmResults(Realm realm, Class<E> clazz, Predicate<Object> condition, String[] sortFields, Sort[] sortOrders, long limit) {
        this.realm = realm;
        this.clazz = clazz;
        this.condition = condition;
        this.sortFields = sortFields;
        this.sortOrders = sortOrders;
        this.limit = limit;
    }

    @SuppressWarnings("unchecked")
    private synchronized List<E> rows() {
        long version = realm.store.version;
        if (rows == null || version != seenVersion) {
            List<E> found = new ArrayList<>();
            for (RealmObject object : realm.store.table(clazz)) {
                if (condition.test(object)) {
                    found.add((E) object);
                }
            }
            if (sortFields != null) {
                found.sort(comparator());
            }
            if (limit > 0 && found.size() > limit) {
                found = new ArrayList<>(found.subList(0, (int) limit));
            }
            rows = found;
            seenVersion = version;
        }
        return rows;
    }

    private Comparator<E> comparator() {
        Comparator<E> comparator = null;
        for (int i = 0; i < sortFields.length; i++) {
            Field[] path = RealmQuery.sortPath(clazz, sortFields[i]);
            Comparator<E> next = (a, b) -> {
                Object x = RealmQuery.values(a, path).get(0);
                Object y = RealmQuery.values(b, path).get(0);
                return x == null || y == null ? (x == null ? (y == null ? 0 : -1) : 1) : RealmQuery.compare(x, y);
            };
            if (sortOrders[i] == Sort.DESCENDING) {
                next = next.reversed();
            }
            comparator = comparator == null ? next : comparator.thenComparing(next);
        }
        return comparator;
    }

    @Override
    public E get(int index) {
        return rows().get(index);
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public Iterator<E> iterator() {
        return new ArrayList<>(rows()).iterator();
    }

    public E first() {
        if (isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return get(0);
    }

    public E last() {
        if (isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return get(size() - 1);
    }

    public RealmResults<E> sort(String field, Sort order) {
        return sort(new String[] {field}, new Sort[] {order});
    }

    public RealmResults<E> sort(String[] fields, Sort[] orders) {
        if (fields.length != orders.length) {
            throw new IllegalArgumentException("Number of fields and sort orders do not match.");
        }
        return new RealmResults<>(realm, clazz, condition, fields.clone(), orders.clone(), limit);
    }

    public boolean deleteAllFromRealm() {
        realm.checkOpen();
        realm.store.checkInTransaction();
        List<RealmObject> objects = new ArrayList<>();
        for (E object : rows()) {
            objects.add((RealmObject) object);
        }
        realm.store.delete(objects);
        return !objects.isEmpty();
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        // With no Looper the entry keeps a null Handler, so the listener later runs directly on
        // the committing thread. Realm instead refuses to add a listener on a thread without a
        // Looper and throws IllegalStateException.
        listeners.add(new Object[] {listener, Looper.myLooper() != null ? new Handler(Looper.myLooper()) : null});
        if (realm.store.observed.stream().noneMatch(results -> results == this)) {
            realm.store.observed.add(this);
        }
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        // A null listener simply matches nothing here, whereas Realm throws
        // IllegalArgumentException when removing a null listener.
        listeners.removeIf(entry -> entry[0] == listener);
        if (listeners.isEmpty()) {
            realm.store.observed.removeIf(results -> results == this);
        }
    }

    @SuppressWarnings("unchecked")
    void notifyListeners() {
        // Every listener is called on each commit of the store, even when these rows did not
        // change. Realm calls a results listener only when the results themselves changed.
        for (Object[] entry : listeners) {
            RealmChangeListener<RealmResults<E>> listener = (RealmChangeListener<RealmResults<E>>) entry[0];
            RealmStore.post((Handler) entry[1], () -> {
                if (listeners.contains(entry)) {
                    listener.onChange(this);
                }
            });
        }
    }
}
