package com.google.firebase.database;

/**
 * Stand-in for the Firebase Realtime Database error. The in-memory tree cancels no listener, so
 * none is ever made; FirebaseUI names it in its cancel path.
 */
public class DatabaseError {

    public DatabaseException toException() {
        return new DatabaseException("Database error", null);
    }
}
