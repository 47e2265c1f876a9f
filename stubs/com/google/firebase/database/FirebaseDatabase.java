package com.google.firebase.database;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stand-in for the Firebase Realtime Database SDK and its server: the database tree is held in
 * memory, read once from the JSON file that the system property "firebase.db" names.
 */
public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    private final JSONObject root;

    private FirebaseDatabase(JSONObject root) {
        this.root = root;
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            String path = System.getProperty("firebase.db", "stubs/noti.json");
            try {
                instance = new FirebaseDatabase(new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8)));
            } catch (IOException | JSONException e) {
                throw new DatabaseException("Cannot read the database file " + path, e);
            }
        }
        return instance;
    }

    public void setPersistenceEnabled(boolean isEnabled) {
        // The tree lives in memory only: there is no disk cache to turn on.
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(null, root);
    }
}
