package com.google.firebase.database;

/**
 * Stand-in for the Firebase Realtime Database exception.
 */
public class DatabaseException extends RuntimeException {

    public DatabaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
