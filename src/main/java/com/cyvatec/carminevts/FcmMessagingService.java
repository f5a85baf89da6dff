/*
 * Runs for each incoming push message: with no signed-in user it is dropped, otherwise its title
 * and text go to DatabaseHelper.insertNotification under the user's id as a string.
 */
package com.cyvatec.carminevts;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Stores each push message that arrives for the signed-in account; NotificationsActivity lists them.
 */
public class FcmMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        User user = new UserLocalStore(this).getLoggedInUser();
        if (user == null) {
            return;
        }
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        // A notification payload wins; data-only messages fall back to the "title" and "message"
        // data keys, which give null when absent.
        String title = notification != null ? notification.getTitle() : remoteMessage.getData().get("title");
        String message = notification != null ? notification.getBody() : remoteMessage.getData().get("message");
        new DatabaseHelper(this).insertNotification(String.valueOf(user.getId()), title, message);
    }
}
