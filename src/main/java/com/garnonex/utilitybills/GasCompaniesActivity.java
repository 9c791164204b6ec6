/*
 * Shows two gas company cards under a banner ad and sends any tapped card straight to
 * WebViewActivity. onCreate builds the list, tints the system bars and queues the category "gas"
 * in a shared preferences editor. onCardClick adds the tapped card's tag under "company" and
 * commits both values through that same editor, then opens the web view and closes this screen.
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

@SuppressWarnings("ALL")
public class GasCompaniesActivity extends AppCompatActivity implements RecyclerAdapter.OnCardListener{

    /**
     * Same file name as the electricity screen, so both screens write to one preferences file.
     */
    public static final String SHARED_PREFS = "sharedPrefs";

    private SharedPreferences myPrefs;
    /**
     * Holds the pending "gas" category from onCreate until onCardClick commits it together with
     * the company.
     */
    private SharedPreferences.Editor editor;

    private Intent i;

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;

    private String companyName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_gas_companies);

        // Must follow setContentView, because LoadAds finds its container in the inflated layout.
        LoadAds();

        Window window = getWindow();

        // Bar colours only apply when the window draws the bar backgrounds and the status bar is
        // not translucent.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.toolBarBg));
        window.setNavigationBarColor(getResources().getColor(R.color.activityBg));

        recyclerView = findViewById(R.id.gas_recyclerview);

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);

        ArrayList<RecyclerViewModelClass> data = new ArrayList<>();

        data.add(new RecyclerViewModelClass(getString(R.string.cat_gas_tag_sngpl), R.drawable.cat_gas_logo_sngpl,
                R.string.cat_gas_title_sngpl, R.string.cat_gas_subtitle_sngpl));

        data.add(new RecyclerViewModelClass(getString(R.string.cat_gas_tag_ssgc), R.drawable.cat_gas_logo_ssgc,
                R.string.cat_gas_title_ssgc, R.string.cat_gas_subtitle_ssgc));


        // Passing this as the listener makes each card tap call onCardClick.
        final RecyclerAdapter adapter = new RecyclerAdapter(getApplicationContext(), data, this);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        setTitle("Gas Bills");

        myPrefs = getSharedPreferences(SHARED_PREFS, MODE_PRIVATE);
        editor = myPrefs.edit();
        // Nothing is written here; the value stays pending in the editor until a commit or apply.
        editor.putString("CATG", "gas");
        i = new Intent(getApplicationContext(), WebViewActivity.class);

    }


    @Override
    public void onBackPressed() {

        // Starts MainActivity explicitly before super.onBackPressed finishes this screen.
        i = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(i);

        super.onBackPressed();
    }


    @Override
    public void onCardClick(View view) {

        // The tapped card must carry a tag, otherwise toString throws.
        companyName = view.getTag().toString();
        editor.putString("company", companyName);
        // Synchronous write of both pending keys, so they are stored before WebViewActivity
        // starts.
        editor.commit();

        i = new Intent(getApplicationContext(), WebViewActivity.class);
        startActivity(i);
        // Closing this screen means Back from the web view does not return here.
        finish();
    }

    /**
     * Adds a code-built banner to the layout's FrameLayout and requests an ad for it.
     */
    public void LoadAds(){
        AdView adView = new AdView(GasCompaniesActivity.this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adView.setAdSize(AdSize.BANNER);

        FrameLayout adContainerView = findViewById(R.id.recycle_view_ad);
        adContainerView.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
}
