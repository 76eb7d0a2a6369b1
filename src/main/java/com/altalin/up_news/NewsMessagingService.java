/*
 * Turns each incoming push message into a system notification. onMessageReceived hands the message
 * to sendNotification. That method reads the data payload keys uri, source, image and body, puts
 * the first two into an intent for MainActivity, and may download the image. With an image on
 * Jelly Bean or later, the notification gets a collapsed and an expanded custom layout; otherwise
 * it gets only the collapsed one. Every notification is posted with id 0, so a new message
 * replaces the one still shown.
 */
package com.altalin.up_news;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import com.altalin.up_news.ui.MainActivity;
import com.altalin.up_news.utils.Utilities;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.text.DateFormat;
import java.util.Date;

public class NewsMessagingService extends FirebaseMessagingService {

    private static final String TAG = NewsMessagingService.class.getSimpleName();

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.d(TAG, "On Message Received!");

        sendNotification(remoteMessage);
    }

    private void sendNotification(RemoteMessage remoteMessage) {

        Intent i = new Intent(getApplicationContext(), MainActivity.class);
        // The link and source travel as intent extras; a key that is missing from the payload
        // stores a null extra.
        i.putExtra("uri", remoteMessage.getData().get("uri"));
        i.putExtra("source", remoteMessage.getData().get("source"));

        String img_url = remoteMessage.getData().get("image");
        String message = remoteMessage.getData().get("body");
        // An absent body falls back to a default text, so both layouts always receive a non-null
        // message.
        if(message == null)
            message = "Check the latest news";
        // Request code 0 with FLAG_ONE_SHOT means this pending intent can be sent only once;
        // FLAG_UPDATE_CURRENT gives an unsent one this message's extras.
        PendingIntent intent = PendingIntent.getActivity(getApplicationContext(), 0, i,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        // Auto-cancel removes the notification once the user taps it and the content intent fires.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext());
        builder.setSmallIcon(getSmallNotificationIcon())
                .setAutoCancel(true)
                .setContentIntent(intent)
                .setDefaults(Notification.DEFAULT_SOUND);

        Bitmap img = null;
        // The download runs here, before anything is posted, so posting waits for it; a failed
        // load leaves img null and selects the plain branch below.
        if(img_url != null) {
            img = Utilities.getBitmapFromURL(img_url);
        }

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // bigContentView exists only from Jelly Bean, so both checks are needed for the expanded
        // layout; for example, a message with no image key on a newer device still takes the else
        // branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && img != null) {

            // The custom views are set on the already built notification and replace its default
            // content layout.
            Notification notif = builder.build();
            RemoteViews view = new RemoteViews(getPackageName(), R.layout.notification);

            // The time is formatted once and shown in both layouts, in the device locale's short
            // style, such as 9:41 PM.
            String time = DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date());
            view.setTextViewText(R.id.textView, message);
            view.setTextViewText(R.id.time, time);
            notif.contentView = view;

            RemoteViews expandedView = new RemoteViews(getPackageName(), R.layout.notification_expanded);
            expandedView.setTextViewText(R.id.text, message);
            expandedView.setImageViewBitmap(R.id.imageView, img);
            expandedView.setTextViewText(R.id.time, time);
            notif.bigContentView = expandedView;

            manager.notify(0, notif);
        } else {
            Notification notif = builder.build();

            RemoteViews view = new RemoteViews(getPackageName(), R.layout.notification);

            String time = DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date());
            view.setTextViewText(R.id.textView, message);
            view.setTextViewText(R.id.time, time);
            notif.contentView = view;

            manager.notify(0, notif);
        }

        Log.d(TAG, "NotificationService Called!");
    }

    // The same icon is used on every SDK version
    public int getSmallNotificationIcon() {
        return ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)) ? R.drawable.ic_push_icon : R.drawable.ic_push_icon;
    }
}
