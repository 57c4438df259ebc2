/*
 * Small stand-in for com.google.firebase.messaging.FirebaseMessaging (Firebase Cloud Messaging),
 * NOT the library: no push service is contacted. Only the members the app calls are here.
 * The token is a random UUID made once per process and kept in a static field; it is persisted
 * nowhere, because the app calls getInstance() without a Context.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {

    private static FirebaseMessaging instance;
    private static String token;

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /** Completed task; no topic is subscribed anywhere. */
    public Task<Void> subscribeToTopic(String topic) {
        return Tasks.forResult(null);
    }

    /** Completed task holding this process's token. */
    public Task<String> getToken() {
        synchronized (FirebaseMessaging.class) {
            if (token == null) {
                token = UUID.randomUUID().toString();
            }
            return Tasks.forResult(token);
        }
    }
}
