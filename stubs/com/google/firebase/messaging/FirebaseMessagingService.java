package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import q7.f0_2;

/**
 * Stand-in for Firebase Cloud Messaging's service: a new-token intent goes to e (onNewToken),
 * any other intent to d (onMessageReceived) as a message made of the intent's extras.
 */
public class FirebaseMessagingService extends Service {
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    /** onMessageReceived */
    public void d(f0_2 remoteMessage) {
    }

    /** onNewToken */
    public void e(String token) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
                e(intent.getStringExtra("token"));
            } else {
                Bundle extras = intent.getExtras();
                d(new f0_2(extras != null ? extras : new Bundle()));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
