package com.google.firebase.messaging;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Firebase Cloud Messaging's subscribe-to-topic step: records the topic.
 */
public final class SubscribeToTopicContinuation implements SuccessContinuation<FirebaseMessaging, Void> {
    public final String topic;

    public SubscribeToTopicContinuation(String topic) {
        this.topic = topic;
    }

    @Override
    public Task<Void> then(FirebaseMessaging messaging) {
        // Only stored here; real FCM subscribes through its servers.
        messaging.topics.add(topic);
        return Tasks.forResult(null);
    }
}
