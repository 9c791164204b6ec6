/*
 * onMessageReceived picks the target Intent from the sending topic and stores it in the field i,
 * then calls showNotification, which wraps that stored Intent in a PendingIntent; showNotification
 * therefore depends on i being set first. The notification uses the channel id that MainActivity
 * creates on Android 8.0 and later.
 */
package com.garnonex.utilitybills;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Shows one notification per received FCM message that has a notification part; a message with
 * only a data payload shows none. Tapping it opens a screen chosen by the topic the message came
 * from.
 */
public class MessagingService extends FirebaseMessagingService {
    /**
     * Set by onMessageReceived and read by showNotification; null until a message arrives.
     */
    Intent i;

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // getFrom returns "/topics/<name>" for topic messages; any other sender, direct messages
        // included, falls to default and opens MainActivity.
        switch (remoteMessage.getFrom()){
            case "/topics/general_app_update_notification":{
                // An ACTION_VIEW with a web URI lets the system choose an app that can open the
                // store page.
                i = new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.garnonex.utilitybills"));
                break;
            }
            case "/topics/pk_electricity_bill_notification":{
                i = new Intent(this, com.garnonex.utilitybills.ElectricityCompaniesActivity.class);
                break;
            }
            case "/topics/pk_gas_bill_notification":{
                i = new Intent(this, com.garnonex.utilitybills.GasCompaniesActivity.class);
                break;
            }
            case "/topics/pk_water_bill_notification":{
                i = new Intent(this, com.garnonex.utilitybills.WaterCompaniesActivity.class);
                break;
            }
            default:{
                i = new Intent(this, MainActivity.class);
                break;
            }
        }

        if (remoteMessage.getNotification() != null) {
            showNotification(remoteMessage.getNotification().getTitle(),
                    remoteMessage.getNotification().getBody());
        }
    }

    public void showNotification(String title, String message) {

        PendingIntent pi = PendingIntent.getActivity(this,0,i,0);

        // On Android 8.0 and later the channel with this id must already exist for the
        // notification to show. The id passed to notify below is the current time in milliseconds
        // cast to int, so notifications posted in different milliseconds do not replace each
        // other.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this,getString(R.string.channelId))
                .setSmallIcon(R.drawable.launcher_icon)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(pi)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setCategory(NotificationCompat.CATEGORY_REMINDER)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC);


        //integer must be unique
        NotificationManagerCompat.from(this).notify((int) System.currentTimeMillis(),builder.build());
    }
}
