/*
 * Checks the home screen the launcher opens and its six category cards. The first test inspects
 * what the home screen sets up: logos, the toolbar serving as action bar, the AdView in the banner
 * container, the notification channel and the topic subscriptions. The second test taps each card
 * from a fresh launch, then follows Back from the list the card opened.
 */
package com.garnonex.utilitybills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdView;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /** J1: the launcher opens the home screen with its cards, toolbar, banner, channel and topics. */
    @Test
    public void launcherOpensHomeScreen() throws Exception {
        AppCompatActivity home = (AppCompatActivity) App.launch();
        assertTrue(home instanceof MainActivity);

        int[] logos = {R.id.electricity_iv, R.id.gas_iv, R.id.water_iv, R.id.internet_iv, R.id.landline_iv, R.id.payment_iv};
        // Each logo is polled up to 100 times at 20 ms, about two seconds in all, while the main
        // looper is idled so that Glide's result can be posted to the view.
        for (int id : logos) {
            ImageView logo = home.findViewById(id);
            // Glide decodes on its own threads.
            for (int i = 0; i < 100 && logo.getDrawable() == null; i++) {
                Thread.sleep(20);
                App.idle();
            }
            assertNotNull(home.getResources().getResourceEntryName(id) + " has no logo", logo.getDrawable());
        }

        Toolbar toolbar = home.findViewById(R.id.main_toolbar_top);
        // The support action bar writes into the layout's toolbar.
        home.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        assertNotNull(toolbar.getNavigationIcon());
        TextView title = home.findViewById(R.id.toolbarTop_title);
        assertEquals(Gravity.CENTER, title.getGravity());

        FrameLayout banner = home.findViewById(R.id.catg_ad);
        // The banner must be the container's first child.
        assertTrue(banner.getChildAt(0) instanceof AdView);

        NotificationManager manager = home.getSystemService(NotificationManager.class);
        assertNotNull(manager.getNotificationChannel(home.getString(R.string.channelId)));
        // containsAll lets the app subscribe to more topics than these four.
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().containsAll(Arrays.asList(
                "general_app_update_notification", "pk_electricity_bill_notification",
                "pk_gas_bill_notification", "pk_water_bill_notification")));
    }

    /** J2: each card opens its category and finishes home; Back on a list reopens home. */
    @Test
    public void cardsOpenTheirCategoryAndBackReturnsHome() throws Exception {
        int[] cards = {R.id.electricity_card, R.id.gas_card, R.id.water_card, R.id.internet_card, R.id.landline_card, R.id.payment_card};
        Class<?>[] lists = {ElectricityCompaniesActivity.class, GasCompaniesActivity.class, WaterCompaniesActivity.class,
                InternetCompaniesActivity.class, LandlineCompaniesActivity.class, PaymentOptionsActivity.class};
        // A new home screen is launched for each card, because a card tap finishes home.
        for (int i = 0; i < cards.length; i++) {
            Activity home = App.launch();
            home.findViewById(cards[i]).performClick();
            assertTrue(home.isFinishing());
            Activity list = App.next(home);
            assertEquals(lists[i], list.getClass());

            list.onBackPressed();
            assertTrue(list.isFinishing());
            // Back finishes the list and starts home again, which is checked by class name.
            assertEquals(MainActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
