package com.google.firebase.database;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for the Firebase Realtime Database query: a node of the in-memory tree, whose children
 * come in Firebase's key order. The tree never changes, so a listener hears the node once.
 */
public class Query {
    /** Keys that are 32-bit integers first, in numeric order, then the others as strings. */
    static final Comparator<String> KEY_ORDER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            Integer x = asInteger(a);
            Integer y = asInteger(b);
            if (x != null && y != null) {
                return x.compareTo(y);
            }
            if (x != null || y != null) {
                return x != null ? -1 : 1;
            }
            return a.compareTo(b);
        }
    };

    final String key;
    final Object value;

    Query(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    private static Integer asInteger(String key) {
        try {
            int number = Integer.parseInt(key);
            return String.valueOf(number).equals(key) ? number : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public Query orderByKey() {
        return this;
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        List<String> keys = new ArrayList<>();
        if (value instanceof JSONObject) {
            for (Iterator<String> it = ((JSONObject) value).keys(); it.hasNext(); ) {
                keys.add(it.next());
            }
        }
        Collections.sort(keys, KEY_ORDER);
        String previous = null;
        for (String child : keys) {
            listener.onChildAdded(new DataSnapshot(child, ((JSONObject) value).opt(child)), previous);
            previous = child;
        }
        return listener;
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        listener.onDataChange(new DataSnapshot(key, value));
        return listener;
    }

    public void removeEventListener(ChildEventListener listener) {
        // Nothing is kept to remove: the tree never changes after the first answer.
    }

    public void removeEventListener(ValueEventListener listener) {
        // Nothing is kept to remove: the tree never changes after the first answer.
    }
}
