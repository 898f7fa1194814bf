package q7;

import com.google.firebase.messaging.FirebaseMessaging;

import w4.SuccessContinuation;
import w4.i_2;
import w4.l_2;

/**
 * Stand-in for Firebase Cloud Messaging's subscribe-to-topic step: records the topic.
 */
public final class s_2 implements SuccessContinuation<FirebaseMessaging, Void> {
    public final String topic;

    public s_2(String topic) {
        this.topic = topic;
    }

    @Override
    public i_2<Void> then(FirebaseMessaging messaging) {
        messaging.topics.add(topic);
        return l_2.e(null);
    }
}
