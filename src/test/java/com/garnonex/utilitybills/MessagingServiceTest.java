/*
 * Checks push handling by starting the app's messaging service directly, with the message in the
 * intent's "from", "title" and "body" extras, and then reading what the NotificationManager holds.
 * post finds the single service registered for the messaging event, clears earlier notifications
 * and runs one start command. deliver expects exactly one notification from that, and opens reads
 * the intent behind a tap on it.
 */
package com.garnonex.utilitybills;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessagingServiceTest {

    /**
     * Delivers a message by starting the app's service registered for messaging events, and returns
     * the notifications it posted.
     */
    private static List<Notification> post(Activity app, Intent message) throws Exception {
        // Action and package limit the query to this app's services for the messaging event;
        // finding more or fewer than one fails the test.
        message.setAction("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(message, 0);
        assertEquals(1, services.size());
        Class<? extends Service> service = Class.forName(services.get(0).serviceInfo.name).asSubclass(Service.class);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Clearing first means the returned list holds only what this message posted, so the
        // counts stay exact across deliveries on the same app.
        manager.cancelAll();
        // create and then startCommand run onStartCommand once, which passes the extras on as a
        // message when there are any.
        Robolectric.buildService(service, message).create().startCommand(0, 1);
        return shadowOf(manager).getAllNotifications();
    }

    private static Notification deliver(Activity app, String from) throws Exception {
        List<Notification> posted = post(app, new Intent().putExtra("from", from)
                .putExtra("title", "New bill").putExtra("body", "Your bill is out"));
        assertEquals(1, posted.size());
        return posted.get(0);
    }

    private static Intent opens(Notification notification) {
        // The saved intent is the one the notification's PendingIntent would launch.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    /** J8: a topic message posts its notification; a tap opens the topic's screen, or home. */
    @Test
    public void topicMessageNotifiesAndOpensItsScreen() throws Exception {
        Activity app = App.launch();
        // A gas topic notification carries the title and body on the app's channel and opens the
        // gas list.
        Notification gas = deliver(app, "/topics/pk_gas_bill_notification");
        assertEquals("New bill", gas.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your bill is out", gas.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(app.getString(R.string.channelId), gas.getChannelId());
        assertEquals(GasCompaniesActivity.class.getName(), opens(gas).getComponent().getClassName());

        // An unknown topic falls back to the home screen.
        assertEquals(MainActivity.class.getName(), opens(deliver(app, "/topics/other")).getComponent().getClassName());

        // The update topic opens the app's store page through ACTION_VIEW instead of an app
        // screen.
        Intent update = opens(deliver(app, "/topics/general_app_update_notification"));
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.garnonex.utilitybills", update.getDataString());

        // A message with only a data payload has no notification part to show.
        assertEquals(0, post(app, new Intent().putExtra("from", "/topics/pk_water_bill_notification")).size());
    }
}
