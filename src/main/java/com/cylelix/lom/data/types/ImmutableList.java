/*
 * Wraps a list in a read-only copy that answers size, index, membership and iteration queries.
 */
package com.cylelix.lom.data.types;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Read-only snapshot of a relationship. list() hands out a modifiable copy, so edits never reach
 * the relationship itself.
 */
public class ImmutableList<T> implements Iterable<T> {

    private final List<T> items;

    public ImmutableList(List<T> items) {
        // The items are copied before being wrapped, so later changes to the caller's list never
        // show here; a null list becomes an empty one.
        this.items = items == null ? Collections.<T>emptyList() : Collections.unmodifiableList(new ArrayList<>(items));
    }

    public List<T> list() {
        return new ArrayList<>(items);
    }

    public int size() {
        return items.size();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public T get(int index) {
        // Throws IndexOutOfBoundsException for an index outside 0 to size() - 1, as List.get does.
        return items.get(index);
    }

    /**
     * Null when the list is empty.
     */
    public T first() {
        // A list whose first element is null also returns null, so the two cases look alike to the
        // caller.
        return items.isEmpty() ? null : items.get(0);
    }

    public boolean contains(Object object) {
        return items.contains(object);
    }

    @Override
    public Iterator<T> iterator() {
        // The iterator comes from the unmodifiable wrapper, so its remove throws
        // UnsupportedOperationException.
        return items.iterator();
    }
}
