package com.google.firebase.database;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;

/**
 * Stand-in for the Firebase Realtime Database snapshot: one node of the in-memory tree.
 */
public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(key, value);
    }

    /** Fills a new instance of the class from the node's members, field by field name. */
    public <T> T getValue(Class<T> valueType) {
        if (!(value instanceof JSONObject)) {
            return valueType.cast(value);
        }
        JSONObject members = (JSONObject) value;
        try {
            T object = valueType.getDeclaredConstructor().newInstance();
            for (Field field : valueType.getDeclaredFields()) {
                if (members.has(field.getName())) {
                    field.setAccessible(true);
                    field.set(object, members.get(field.getName()));
                }
            }
            return object;
        } catch (ReflectiveOperationException | JSONException e) {
            throw new DatabaseException("Cannot map " + key + " onto " + valueType.getName(), e);
        }
    }
}
