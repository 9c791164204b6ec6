/*
 * Shows the list of internet providers and records the chosen one before opening the web view.
 * onCreate loads a banner ad, colours the system bars, fills a vertical RecyclerView with seven
 * provider entries and stages the category internet on the shared preferences editor. onCardClick
 * stores the clicked card's tag as the company, commits, starts WebViewActivity and closes this
 * screen. Back starts MainActivity instead.
 */
package com.garnonex.utilitybills;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

/**
 * Implements OnCardListener so the adapter can report card taps to onCardClick.
 */
public class InternetCompaniesActivity extends AppCompatActivity implements RecyclerAdapter.OnCardListener{

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private Intent intent;
    private String companyName;
    private SharedPreferences.Editor editor;
    private SharedPreferences myPrefs;
    /**
     * Same file name as GetRefNoDialog uses, so both read and write the CATG and company keys in
     * one place.
     */
    public static final String SHARED_PREFS = "sharedPrefs";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internet_companies);
        // Called after setContentView because LoadAds looks up the ad container in this layout.
        LoadAds();

        Window window = getWindow();

        // draw system bar backgrounds and clear FLAG_TRANSLUCENT_STATUS flag:
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // finally change the color
        window.setStatusBarColor(getResources().getColor(R.color.toolBarBg));
        window.setNavigationBarColor(getResources().getColor(R.color.activityBg));

        recyclerView = findViewById(R.id.internet_recyclerview);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // Each entry pairs a tag string from resources with a logo, a title and the shared online
        // subtitle.
        ArrayList<RecyclerViewModelClass> companiesList = new ArrayList<>();
        companiesList.add(new RecyclerViewModelClass(getString(R.string.cat_internet_tag_nayaTel), R.drawable.cat_internet_logo_nayatel, R.string.cat_internet_title_nayatel, R.string.subtitle_online));
        companiesList.add(new RecyclerViewModelClass(getString(R.string.cat_internet_tag_ptclEvo), R.drawable.cat_internet_logo_ptclevo, R.string.cat_internet_title_ptclevo, R.string.subtitle_online));
        companiesList.add(new RecyclerViewModelClass(getString(R.string.cat_internet_tag_stormFiber), R.drawable.cat_internet_logo_stormfiber, R.string.cat_internet_title_storm_fiber, R.string.subtitle_online));
        companiesList.add(new RecyclerViewModelClass(getString(R.string.cat_internet_tag_qubee), R.drawable.cat_internet_logo_qubee, R.string.cat_internet_title_qubee, R.string.subtitle_online));
        companiesList.add(new RecyclerViewModelClass(getString(R.string.cat_internet_tag_wateen), R.drawable.cat_internet_logo_wateen, R.string.cat_internet_title_wateen, R.string.subtitle_online));
        companiesList.add(new RecyclerViewModelClass(getString(R.string.cat_internet_tag_wiTribe), R.drawable.cat_internet_logo_witribe, R.string.cat_internet_title_witribe, R.string.subtitle_online));
        companiesList.add(new RecyclerViewModelClass(getString(R.string.cat_internet_tag_worldCall), R.drawable.cat_internet_logo_worldcall, R.string.cat_internet_title_worldcall, R.string.subtitle_online));

        // Passing this registers the activity as the card listener.
        RecyclerAdapter adapter = new RecyclerAdapter(getApplicationContext(), companiesList, this);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        setTitle("Internet Bills");

        myPrefs = this.getSharedPreferences(SHARED_PREFS, MODE_PRIVATE);
        editor = myPrefs.edit();
        // Only staged here: it reaches storage through the commit in onCardClick, which uses the
        // same editor, so leaving by back does not persist it.
        editor.putString("CATG", "internet");

        intent = new Intent(getApplicationContext(), WebViewActivity.class);
    }

    @Override
    public void onBackPressed() {
        // Back returns to MainActivity by starting it, then super finishes this activity.
        intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        super.onBackPressed();
    }

    @Override
    public void onCardClick(View view) {
        // The clicked view's tag names the provider; a view without a tag would make toString
        // throw.
        companyName = view.getTag().toString();
        editor.putString("company", companyName);
        editor.commit();
        intent = new Intent(getApplicationContext(), WebViewActivity.class);
        startActivity(intent);
        // finish removes this list from the back stack, so leaving the web view does not return
        // here.
        finish();
    }

    // Load Ads
    public void LoadAds(){
        // The banner is created in code and added to the recycle_view_ad container rather than
        // declared in the layout.
        AdView mAdView = new AdView(this);
        mAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mAdView.setAdSize(AdSize.BANNER);
        FrameLayout fl = findViewById(R.id.recycle_view_ad);
        fl.addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }
}
