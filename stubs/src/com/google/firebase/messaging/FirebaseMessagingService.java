// Plain stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging): the push
// service is not rebuilt here. Only the members the app calls: the push host (on a phone, Google
// Play services; here a run or a test) delivers a message by calling onMessageReceived.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
