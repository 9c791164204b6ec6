/*
 * Shows a vertical list of eleven electricity company cards under a banner ad and routes a tapped
 * card to a bill lookup. onCreate builds the list, tints the system bars and saves the category
 * "electricity" to the shared preferences file. onCardClick saves the tapped card's tag under
 * "company", then either opens a web page in an external viewer for two of the companies or shows
 * GetRefNoDialog for the rest. When that dialog reports back through onShowBillClick,
 * WebViewActivity starts and this screen closes. Both saves go through the one editor created in
 * onCreate, so onCreate must run before any card click.
 */
package com.garnonex.utilitybills;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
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
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("ALL")
public class ElectricityCompaniesActivity extends AppCompatActivity implements
        GetRefNoDialog.RefNoDialogListener, RecyclerAdapter.OnCardListener {

    /**
     * Name of the preferences file; opened with MODE_PRIVATE, so it belongs to this app alone.
     */
    public static final String SHARED_PREFS = "sharedPrefs";

    private SharedPreferences myPrefs;
    /**
     * Created once in onCreate and reused by onCardClick, so onCardClick depends on onCreate
     * having run.
     */
    private SharedPreferences.Editor editor;

    /**
     * Shared by every navigation method; each one replaces it with a new Intent before starting
     * it.
     */
    private Intent i;

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;

    private String companyName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_electricity_companies);

        // Must follow setContentView, because LoadAds looks up the ad container in the inflated
        // layout.
        LoadAds();

        Window window = getWindow();

        // The status and navigation bar colours only take effect when the window draws the bar
        // backgrounds and the status bar is not translucent, hence the flag changes first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.toolBarBg));
        window.setNavigationBarColor(getResources().getColor(R.color.activityBg));

        recyclerView = findViewById(R.id.electricity_recyclerview);

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);

        // Each entry holds a tag string, a logo drawable id and title and subtitle string resource
        // ids.
        ArrayList<RecyclerViewModelClass> data = new ArrayList<>();

        data.add(new RecyclerViewModelClass(getString(R.string.cat_elec_tag_kElectric), R.drawable.cat_elec_logo_kelectric,
                R.string.cat_elec_title_kElectric, R.string.cat_elec_subtitle_kElectric));

        data.add(new RecyclerViewModelClass(getString(R.string.cat_elec_tag_lesco), R.drawable.cat_elec_logo_lesco,
                R.string.cat_elec_title_lesco, R.string.cat_elec_subtitle_lesco));

        data.add(new RecyclerViewModelClass(getString(R.string.cat_elec_tag_iesco), R.drawable.cat_elec_logo_iesco,
                R.string.cat_elec_title_iesco, R.string.cat_elec_subtitle_iesco));

        data.add(new RecyclerViewModelClass(getString(R.string.cat_elec_tag_mepco), R.drawable.cat_elec_logo_mepco,
                R.string.cat_elec_title_mepco, R.string.cat_elec_subtitle_mepco));

        data.add(new RecyclerViewModelClass(getString(R.string.cat_elec_tag_fesco), R.drawable.cat_elec_logo_fesco,
                R.string.cat_elec_title_fesco, R.string.cat_elec_subtitle_fesco));

        data.add(new RecyclerViewModelClass(getString(R.string.cat_elec_tag_pesco), R.drawable.cat_elec_logo_pesco,
                R.string.cat_elec_title_pesco, R.string.cat_elec_subtitle_pesco));

        data.add(new RecyclerViewModelClass(getString(R.string.cat_elec_tag_gepco), R.drawable.cat_elec_logo_gepco,
                R.string.cat_elec_title_gepco, R.string.cat_elec_subtitle_gepco));

        data.add(new RecyclerViewModelClass(getString(R.string.cat_elec_tag_hesco), R.drawable.cat_elec_logo_hesco,
                R.string.cat_elec_title_hesco, R.string.cat_elec_subtitle_hesco));

        data.add(new RecyclerViewModelClass(getString(R.string.cat_elec_tag_sepco), R.drawable.cat_elec_logo_sepco,
                R.string.cat_elec_title_sepco, R.string.cat_elec_subtitle_sepco));

        data.add(new RecyclerViewModelClass(getString(R.string.cat_elec_tag_qesco), R.drawable.cat_elec_logo_qesco,
                R.string.cat_elec_title_qesco, R.string.cat_elec_subtitle_qesco));

        data.add(new RecyclerViewModelClass(getString(R.string.cat_elec_tag_tesco), R.drawable.cat_elec_logo_tesco,
                R.string.cat_elec_title_tesco, R.string.cat_elec_subtitle_tesco));


        // Passing this as the listener routes card taps to onCardClick.
        final RecyclerAdapter adapter = new RecyclerAdapter(getApplicationContext(), data, this);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        setTitle("Electricity Bills");

        myPrefs = getSharedPreferences(SHARED_PREFS, MODE_PRIVATE);
        editor = myPrefs.edit();
        editor.putString("CATG", "electricity");
        // apply writes in the background, so the call returns at once.
        editor.apply();

    }


    @Override
    public void onBackPressed() {

        // Starts MainActivity explicitly, then super.onBackPressed finishes this screen.
        i = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(i);

        super.onBackPressed();
    }


    /**
     * Callback from the reference-number dialog; finish removes this screen, so Back from the web
     * view does not return to it.
     */
    @Override
    public void onShowBillClick() {

        i = new Intent(getApplicationContext(), WebViewActivity.class);
        startActivity(i);

        finish();
    }

    private void openDialog() {
        GetRefNoDialog refNoDialog = new GetRefNoDialog();
        refNoDialog.show(getSupportFragmentManager(), "Ref No Dialog");
    }

    @Override
    public void onCardClick(View view) {
        Map<String, String> UrlMap = new HashMap<>();
        // The tapped view must carry a tag, otherwise toString throws.
        companyName = view.getTag().toString();

        editor.putString("company", companyName);
        // commit writes synchronously, so the company is stored before any activity or dialog
        // below opens.
        editor.commit();


        // These companies have their own bill page that opens in the browser; the rest ask for a reference number
        if (companyName.matches("kElectric|lesco")){
            // The map is rebuilt on every click and holds just the two companies the condition
            // allows.
            UrlMap.clear();
            UrlMap.put("kElectric", "https://staging.ke.com.pk:24555/ReBrand/DuplicateBill.aspx");
            UrlMap.put("lesco", "http://www.lesco.gov.pk/Modules/CustomerBill/CheckBill.asp");

            // Only reached for "kElectric" or "lesco", so the lookup never returns null; for
            // example, "lesco" opens that company's page in whatever app handles ACTION_VIEW for
            // the address.
            i = new Intent(Intent.ACTION_VIEW, Uri.parse(UrlMap.get(companyName).toString()));
            startActivity(i);

        }
        else {
            // Any tag that is not exactly one of the two names lands here; for example, "iesco"
            // fails the whole-string match and shows the dialog.
            openDialog();
        }
    }

    /**
     * Builds the banner in code rather than in the layout, adds it to the FrameLayout and requests
     * an ad.
     */
    public void LoadAds(){
        AdView adView = new AdView(ElectricityCompaniesActivity.this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adView.setAdSize(AdSize.BANNER);

        FrameLayout adContainerView = findViewById(R.id.recycle_view_ad);
        adContainerView.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
}
