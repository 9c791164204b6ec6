/*
 * Shows a vertical list of water-bill companies and, when one is tapped, stores the choice in the
 * shared "sharedPrefs" preferences and opens WebViewActivity. onCreate loads a banner ad, colours
 * the system bars, builds six list items and passes them to RecyclerAdapter with this activity as
 * the click listener. It also stages the category "water" on a preferences editor, and onCardClick
 * later commits that value together with the tapped company's tag in one write.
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

public class WaterCompaniesActivity extends AppCompatActivity implements RecyclerAdapter.OnCardListener{

    /**
     * Built once in onCreate to target WebViewActivity and reused by onCardClick; onBackPressed
     * replaces it with an intent for MainActivity.
     */
    private Intent intent;
    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private String companyName;
    /**
     * Same file name as WebViewActivity.SHARED_PREFS, so the values written here are the ones that
     * screen reads.
     */
    public  static final String SHARED_PREFS = "sharedPrefs";

    private SharedPreferences myPrefs;
    /**
     * One editor is kept for the whole activity, so the CATG value put in onCreate stays pending
     * until onCardClick commits it.
     */
    private SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_companies);

        // Must follow setContentView, because LoadAds looks up its ad container in the inflated
        // layout.
        LoadAds();

        /***** Status and navigation bar colours *****/
        Window window = getWindow();
        //let the window draw the system bar backgrounds
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //no translucent status bar, so the colour below is used
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.toolBarBg));
        window.setNavigationBarColor(getResources().getColor(R.color.activityBg));

        recyclerView = findViewById(R.id.water_recyclerview);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);
        ArrayList<RecyclerViewModelClass> companiesList = new ArrayList<>();

        // The first argument is a tag string; onCardClick stores the clicked view's tag as the
        // company, and WebViewActivity uses it as a key into its URL map. List order is display
        // order.
        companiesList.add(new RecyclerViewModelClass(getString(R.string.cat_water_tag_wasaLhr), R.drawable.cat_water_logo_wasalhr, R.string.cat_water_title_wasaLhr, R.string.cat_water_subtitle_wasaLhr));
        companiesList.add(new RecyclerViewModelClass(getString(R.string.cat_water_tag_wasaKwsb), R.drawable.cat_water_logo_wasakwsb, R.string.cat_water_title_wasaKwsb, R.string.cat_water_subtitle_wasaKwsb));
        companiesList.add(new RecyclerViewModelClass(getString(R.string.cat_water_tag_wasaPindi), R.drawable.cat_water_logo_wasapindi, R.string.cat_water_title_wasaPindi, R.string.cat_water_subtitle_wasaPindi));
        companiesList.add(new RecyclerViewModelClass(getString(R.string.cat_water_tag_wasaMul), R.drawable.cat_water_logo_wasamul, R.string.cat_water_title_wasaMul, R.string.cat_water_subtitle_wasaMul));
        companiesList.add(new RecyclerViewModelClass(getString(R.string.cat_water_tag_wasaFsd), R.drawable.cat_water_logo_wasafsd, R.string.cat_water_title_wasaFsd, R.string.cat_water_subtitle_wasaFsd));
        companiesList.add(new RecyclerViewModelClass(getString(R.string.cat_water_tag_wasaHyd), R.drawable.cat_water_logo_wasahyd, R.string.cat_water_title_wasaHyd, R.string.cat_water_subtitle_wasaHyd));

        RecyclerAdapter recyclerAdapter = new RecyclerAdapter(getApplicationContext(),companiesList,this);

        recyclerView.setAdapter(recyclerAdapter);
        recyclerAdapter.notifyDataSetChanged();
        setTitle("Water Bills");

        myPrefs = getSharedPreferences(SHARED_PREFS, MODE_PRIVATE);
        editor = myPrefs.edit();

        // Only staged here; nothing reaches storage until commit runs in onCardClick.
        editor.putString("CATG","water");
        intent = new Intent(getApplicationContext(), WebViewActivity.class);

    }


    @Override
    public void onBackPressed() {
        // Opens MainActivity explicitly, then super.onBackPressed finishes this activity.
        intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        super.onBackPressed();
    }

    @Override
    public void onCardClick(View view) {
        // The clicked view must carry a tag, since toString on a null tag throws.
        companyName = view.getTag().toString();
        editor.putString("company",companyName);
        // commit writes synchronously before startActivity, so WebViewActivity.onCreate finds both
        // "company" and "CATG" already stored.
        editor.commit();
        startActivity(intent);
        // Removes this list from the back stack; WebViewActivity's back handler starts a fresh
        // copy for the "water" category.
        finish();
    }

    //Banner ADS
    public void LoadAds(){

        // The banner is built in code, with unit id and size set before loadAd, and added to the
        // layout's FrameLayout before the request starts.
        AdView mAdView = new AdView(this);
        mAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
        mAdView.setAdSize(AdSize.BANNER);
        FrameLayout adContainer = findViewById(R.id.recycle_view_ad);
        adContainer.addView(mAdView);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }

}
