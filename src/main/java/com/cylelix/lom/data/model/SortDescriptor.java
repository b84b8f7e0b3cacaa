/*
 * Holds one field name and a Realm sort direction, and applies one descriptor or a list of them to
 * Realm query results.
 */
package com.cylelix.lom.data.model;

import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

public class SortDescriptor {

    // Static

    public static RealmResults sort(RealmResults results, List<SortDescriptor> sortDescriptors) {
        // An empty list returns the results unsorted. Otherwise fields and sorts are filled as
        // parallel arrays, so index i pairs each field with its own direction, and the first
        // descriptor is the primary sort key.
        if (sortDescriptors.size() == 0) return results;
        String[] fields = new String[sortDescriptors.size()];
        Sort[] sorts = new Sort[sortDescriptors.size()];
        for (int i = 0; i < sortDescriptors.size(); i++) {
            SortDescriptor descriptor = sortDescriptors.get(i);
            fields[i] = descriptor.field;
            sorts[i] = descriptor.sort;
        }
        return results.sort(fields, sorts);
    }

    // Ivars

    private String field;
    private Sort sort;

    public SortDescriptor(String field, Sort sort) {
        this.field = field;
        this.sort = sort;
    }

    // Accessors

    public RealmResults sort(RealmResults results) {
        return results.sort(field, sort);
    }

    public String getField() {
        return field;
    }

    public boolean isAscending() {
        return sort == Sort.ASCENDING;
    }

}
