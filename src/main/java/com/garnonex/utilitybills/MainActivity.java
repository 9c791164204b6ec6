/*
 * Shows the home screen of six category cards, colors the system bars, loads a banner ad and sets
 * up push notifications. onCreate loads each card's logo with Glide, creates the notification
 * channel on Android 8.0 and later, and subscribes to four messaging topics whose names
 * MessagingService matches to pick the screen a notification opens. companyCardClick maps a tapped
 * card id to its category screen and then finishes this activity, which is why
 * LandlineCompaniesActivity and PaymentOptionsActivity start it again on back.
 */
package com.garnonex.utilitybills;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.messaging.FirebaseMessaging;

public class MainActivity extends AppCompatActivity{
    /**
     * Logo views for the six category cards, each filled by Glide in onCreate.
     */
    private ImageView elecImageView, gasImageView, waterImageView, internetImageView, landlineImageView, paymentImageView;

    private AdView mAdView;
    private SharedPreferences bannerAdClickPrefs;
    private SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        elecImageView = findViewById(R.id.electricity_iv);
        gasImageView = findViewById(R.id.gas_iv);
        waterImageView = findViewById(R.id.water_iv);
        internetImageView = findViewById(R.id.internet_iv);
        landlineImageView = findViewById(R.id.landline_iv);
        paymentImageView = findViewById(R.id.payment_iv);

        //Glide to load images in ImageViews...
        Glide.with(this).load(R.drawable.cat_electricity_logo).into(elecImageView);
        Glide.with(this).load(R.drawable.cat_gas_logo).into(gasImageView);
        Glide.with(this).load(R.drawable.cat_water_logo).into(waterImageView);
        Glide.with(this).load(R.drawable.cat_internet_logo).into(internetImageView);
        Glide.with(this).load(R.drawable.cat_landline_logo).into(landlineImageView);
        Glide.with(this).load(R.drawable.cat_payment_logo).into(paymentImageView);

        //Code to change the StatusBar and NavigationBar color..

        Window window = this.getWindow();
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be on and FLAG_TRANSLUCENT_STATUS off, or the bar
        // colors set below are ignored.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(this.getResources().getColor(R.color.toolBarBg));
        window.setNavigationBarColor(this.getResources().getColor(R.color.activityBg));

        //Setting up the Toolbar at top...
        Toolbar toolbarTop = findViewById(R.id.main_toolbar_top);
        // Makes the layout's Toolbar the action bar, so getSupportActionBar below refers to this
        // toolbar.
        setSupportActionBar(toolbarTop);

        // Turns off the action bar's own title so it does not draw alongside the toolbarTop_title
        // view centered below.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        TextView toolbarTitle = findViewById(R.id.toolbarTop_title);
        toolbarTitle.setGravity(Gravity.CENTER);

        //Setting up the Ads...
        LoadAds();

        //Setting up the Firebase Cloud Messaging...
        {
            // Notification channels exist only from Android 8.0 (API 26), and there a notification
            // posted to a channel that was never created is not shown. Creating a channel that
            // already exists does nothing, so repeating this on every launch changes nothing.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                NotificationChannel channel = new NotificationChannel(
                        getString(R.string.channelId),
                        getString(R.string.channelName),
                        NotificationManager.IMPORTANCE_DEFAULT
                );

                NotificationManager manager = getSystemService(NotificationManager.class);
                manager.createNotificationChannel(channel);
            }
            // These four topic names must match the "/topics/..." cases in
            // MessagingService.onMessageReceived, or messages from a topic fall to its default
            // branch and open MainActivity.
            FirebaseMessaging.getInstance().subscribeToTopic("general_app_update_notification");
            FirebaseMessaging.getInstance().subscribeToTopic("pk_electricity_bill_notification");
            FirebaseMessaging.getInstance().subscribeToTopic("pk_gas_bill_notification");
            FirebaseMessaging.getInstance().subscribeToTopic("pk_water_bill_notification");
        }
    }

    /**
     * Maps the clicked view's id to its category screen; an id not listed does nothing. Each
     * branch finishes this activity after starting the next one, so it is not left on the back
     * stack.
     */
    public void companyCardClick(View view) {
        switch (view.getId()){
            case R.id.electricity_card:{
                Intent i = new Intent(getApplicationContext(), com.garnonex.utilitybills.ElectricityCompaniesActivity.class);
                startActivity(i);
                finish();
                break;
            }
            case R.id.gas_card:{
                Intent i = new Intent(getApplicationContext(), com.garnonex.utilitybills.GasCompaniesActivity.class);
                startActivity(i);
                finish();
                break;
            }
            case R.id.water_card:{
                Intent i = new Intent(getApplicationContext(), com.garnonex.utilitybills.WaterCompaniesActivity.class);
                startActivity(i);
                finish();
                break;
            }
            case R.id.internet_card:{
                Intent i = new Intent(getApplicationContext(), com.garnonex.utilitybills.InternetCompaniesActivity.class);
                startActivity(i);
                finish();
                break;
            }
            case R.id.landline_card:{
                Intent i = new Intent(getApplicationContext(), com.garnonex.utilitybills.LandlineCompaniesActivity.class);
                startActivity(i);
                finish();
                break;
            }
            case R.id.payment_card:{
                Intent i = new Intent(getApplicationContext(), com.garnonex.utilitybills.PaymentOptionsActivity.class);
                startActivity(i);
                finish();
                break;
            }
        }
    }

    //Code for ADS...
    public void LoadAds(){
        // The ad unit id and size must be set before loadAd. The view is added to the catg_ad
        // container from this layout, so this needs setContentView to have run.
        AdView adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adView.setAdSize(AdSize.BANNER);

        FrameLayout layout = findViewById(R.id.catg_ad);
        layout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
}
