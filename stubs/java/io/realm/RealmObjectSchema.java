// Stand-in for Realm (its native core loads only on Android): one class of a database. Its objects are instances
// of the model's Java class, which carry every field already, so this records the fields migrations add.
package io.realm;

import java.util.HashMap;
import java.util.Map;

public class RealmObjectSchema {
    private final String className;
    private final Map<String, Class<?>> addedFields = new HashMap<>();

    RealmObjectSchema(String className) {
        this.className = className;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType) {
        if (fieldType == null) {
            throw new IllegalArgumentException("Field type of '" + fieldName + "' is null.");
        }
        if (addedFields.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        }
        addedFields.put(fieldName, fieldType);
        return this;
    }
}
