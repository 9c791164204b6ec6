/*
 * Lists landline providers as tappable cards and hands the chosen one to WebViewActivity through
 * shared preferences. onCreate builds a one-entry list of RecyclerViewModelClass, gives it to a
 * RecyclerAdapter with this activity as the click listener, and stages the category "landline" on
 * a preferences editor. A card tap adds the card's tag as "company" to that same editor, commits
 * both keys, then starts WebViewActivity and finishes. Back starts a fresh MainActivity.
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

public class LandlineCompaniesActivity extends AppCompatActivity implements RecyclerAdapter.OnCardListener{
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;

    private Intent i;
    public static final String SHARED_PREFS = "sharedPrefs";
    private SharedPreferences.Editor editor;
    private SharedPreferences myPrefs;
    
    private String companyName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landline_companies);

        // Must run after setContentView, because LoadAds looks up the ad container in this layout.
        LoadAds();
        
        Window window = this.getWindow();

        // The status bar color set below only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        // on and FLAG_TRANSLUCENT_STATUS off.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        window.setStatusBarColor(this.getResources().getColor(R.color.toolBarBg));
        window.setNavigationBarColor(this.getResources().getColor(R.color.activityBg));

        recyclerView = findViewById(R.id.landline_recyclerview);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        
        ArrayList<RecyclerViewModelClass> recyclerList = new ArrayList<>();
        recyclerList.add(new RecyclerViewModelClass(
                getString(R.string.cat_landline_tag_ptcl),
                R.drawable.cat_landline_logo_ptcl,
                R.string.cat_landline_title_ptcl,
                R.string.cat_landline_subtitle_ptcl));
        
        RecyclerAdapter adapter = new RecyclerAdapter(getApplicationContext(), recyclerList, LandlineCompaniesActivity.this);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        
        setTitle("Landline Bills");

        myPrefs = getSharedPreferences(SHARED_PREFS, MODE_PRIVATE);
        editor = myPrefs.edit();
        // Only staged here; it is written when onCardClick commits this same editor, so leaving
        // without a tap stores nothing.
        editor.putString("CATG", "landline");
    }

    @Override
    public void onBackPressed() {
        // MainActivity finishes itself when it opens this screen, so it is started again here;
        // otherwise back would not return to it.
        i = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(i);
        
        super.onBackPressed();
    }

    @Override
    public void onCardClick(View view) {
        // Reads the tag of the view the adapter's holder passes, the row's itemView;
        // RecyclerAdapter sets each entry's viewTag on the row's recycler_main_item_view.
        companyName = view.getTag().toString();
        editor.putString("company", companyName);
        editor.commit();

        i = new Intent(getApplicationContext(), WebViewActivity.class);
        startActivity(i);
        finish();
    }

    //Code for ADS...
    public void LoadAds(){
        AdView adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adView.setAdSize(AdSize.BANNER);

        FrameLayout layout = findViewById(R.id.recycle_view_ad);
        layout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
}
