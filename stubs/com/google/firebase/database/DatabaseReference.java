package com.google.firebase.database;

import org.json.JSONObject;

/**
 * Stand-in for the Firebase Realtime Database reference: a named node of the in-memory tree.
 */
public class DatabaseReference extends Query {

    DatabaseReference(String key, Object value) {
        super(key, value);
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(pathString, value instanceof JSONObject ? ((JSONObject) value).opt(pathString) : null);
    }

    public void keepSynced(boolean keepSynced) {
        // The whole tree is already in memory: there is nothing to keep in sync.
    }
}
