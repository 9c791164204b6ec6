/*
 * Lists 28 online payment providers as tappable cards and sends the chosen one to WebViewActivity.
 * onCreate builds the list, binds it through a RecyclerAdapter with this activity as the click
 * listener, stages "CATG" = "payment_option" on a preferences editor, and prepares the
 * WebViewActivity Intent ahead of time. A card tap adds the card's tag under "company", commits
 * both keys in one write, then starts the prepared Intent and finishes. The Intent carries no
 * extras, so the choice travels only through the "sharedPrefs" file. Back starts a fresh
 * MainActivity.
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

public class PaymentOptionsActivity extends AppCompatActivity implements RecyclerAdapter.OnCardListener{
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;

    /**
     * Holds the WebViewActivity Intent built in onCreate, which onCardClick starts; onBackPressed
     * reassigns it to a MainActivity Intent.
     */
    private Intent i;
    /**
     * The same file name LandlineCompaniesActivity uses, so both screens write their "CATG" and
     * "company" keys into one preferences file.
     */
    public static final String SHARED_PREFS = "sharedPrefs";
    /**
     * Created once in onCreate; edits put on it stay pending until onCardClick calls commit.
     */
    private SharedPreferences.Editor editor;
    private SharedPreferences myPrefs;

    private static final String TAG = "TAG";
    /**
     * The last tapped card's tag, held only to pass into the editor.
     */
    private String companyName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_options);

        // Needs the layout set just above, since LoadAds finds the ad container in it.
        LoadAds();

        Window window = this.getWindow();
        // The status bar color applies only with this flag set and FLAG_TRANSLUCENT_STATUS
        // cleared.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(this.getResources().getColor(R.color.toolBarBg));
        window.setNavigationBarColor(this.getResources().getColor(R.color.activityBg));

        // Found in this activity's layout, so setContentView must come first.
        recyclerView = findViewById(R.id.payment_recyclerview);
        // A vertical linear list: one card per row, in the order the entries are added below.
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // Each entry gives a tag string (stored as "company" when tapped), a logo drawable, and
        // string resource ids for the title and subtitle; every entry here uses the
        // subtitle_online subtitle. Entries show in insertion order, so moving a block reorders
        // the screen, and tags should differ or two cards would store the same choice.
        ArrayList<RecyclerViewModelClass> recyclerList = new ArrayList<>();
        //1
        recyclerList.add(new RecyclerViewModelClass(
                getString(R.string.cat_pay_tag_easyPaisa),
                R.drawable.cat_pay_logo_easypaisa,
                R.string.cat_pay_title_easyPaisa,
                R.string.subtitle_online));
        //2
        recyclerList.add(new RecyclerViewModelClass(
                getString(R.string.cat_pay_tag_jazzCash),
                R.drawable.cat_pay_logo_jazzcash,
                R.string.cat_pay_title_jazzCash,
                R.string.subtitle_online));
        //3
        recyclerList.add(new RecyclerViewModelClass(
                getString(R.string.cat_pay_tag_ublOmni),
                R.drawable.cat_pay_logo_ublomni,
                R.string.cat_pay_title_ublOmni,
                R.string.subtitle_online));
        //4
        recyclerList.add(new RecyclerViewModelClass(
                getString(R.string.cat_pay_tag_upaisa),
                R.drawable.cat_pay_logo_upaisa,
                R.string.cat_pay_title_upaisa,
                R.string.subtitle_online));
        //5
        recyclerList.add(new RecyclerViewModelClass(
                getString(R.string.cat_pay_tag_nbp),
                R.drawable.cat_pay_logo_nop,
                R.string.cat_pay_title_nbp,
                R.string.subtitle_online));
        //6
        recyclerList.add(new RecyclerViewModelClass(
                getString(R.string.cat_pay_tag_meezanBank),
                R.drawable.cat_pay_logo_meezanbank,
                R.string.cat_pay_title_meezanBank,
                R.string.subtitle_online));
        //7
        recyclerList.add(new RecyclerViewModelClass(
                getString(R.string.cat_pay_tag_hbl),
                R.drawable.cat_pay_logo_hbl,
                R.string.cat_pay_title_hbl,
                R.string.subtitle_online));
        //8
        recyclerList.add(new RecyclerViewModelClass(
                getString(R.string.cat_pay_tag_mcb),
                R.drawable.cat_pay_logo_mcb,
                R.string.cat_pay_title_mcb,
                R.string.subtitle_online));
        //9
        recyclerList.add(new RecyclerViewModelClass(
                getString(R.string.cat_pay_tag_silkBank),
                R.drawable.cat_pay_logo_silkbank,
                R.string.cat_pay_title_silkBank,
                R.string.subtitle_online));
        //10
        recyclerList.add(new RecyclerViewModelClass(
                getString(R.string.cat_pay_tag_standardCharted),
                R.drawable.cat_pay_logo_standardchartedbank,
                R.string.cat_pay_title_standardCharted,
                R.string.subtitle_online));
        //11
        recyclerList.add(new RecyclerViewModelClass(
                getString(R.string.cat_pay_tag_summitBank),
                R.drawable.cat_pay_logo_summitbank,
                R.string.cat_pay_title_summitBank,
                R.string.subtitle_online));
        //12
        recyclerList.add(new RecyclerViewModelClass(
                getString(R.string.cat_pay_tag_faysalBank),
                R.drawable.cat_pay_logo_faysalbank,
                R.string.cat_pay_title_faysalBank,
                R.string.subtitle_online));
        //13
        recyclerList.add(new RecyclerViewModelClass(
                getString(R.string.cat_pay_tag_jsBank),
                R.drawable.cat_pay_logo_jsbank,
                R.string.cat_pay_title_jsBank,
                R.string.subtitle_online));
        //14
        recyclerList.add(new RecyclerViewModelClass(
                getString(R.string.cat_pay_tag_sambaBank),
                R.drawable.cat_pay_logo_samba,
                R.string.cat_pay_title_sambaBank,
                R.string.subtitle_online));
        //15
        recyclerList.add(new RecyclerViewModelClass(
                getString(R.string.cat_pay_tag_smeBank),
                R.drawable.cat_pay_logo_smebank,
                R.string.cat_pay_title_smeBank,
                R.string.subtitle_online));
        //16
        recyclerList.add(new RecyclerViewModelClass(
                getString(R.string.cat_pay_tag_soneriBank),
                R.drawable.cat_pay_logo_soneribank,
                R.string.cat_pay_title_soneriBank,
                R.string.subtitle_online));
        //17
        recyclerList.add(new RecyclerViewModelClass(
                getString(R.string.cat_pay_tag_bankIslami),
                R.drawable.cat_pay_logo_bankislami,
                R.string.cat_pay_title_bankIslami,
                R.string.subtitle_online));
        //18
        recyclerList.add(new RecyclerViewModelClass(
                getString(R.string.cat_pay_tag_bop),
                R.drawable.cat_pay_logo_bop,
                R.string.cat_pay_title_bop,
                R.string.subtitle_online));
        //19
        recyclerList.add(new RecyclerViewModelClass(
                getString(R.string.cat_pay_tag_sindhBank),
                R.drawable.cat_pay_logo_sindhbank,
                R.string.cat_pay_title_sindhBank,
                R.string.subtitle_online));
        //20
        recyclerList.add(new RecyclerViewModelClass(
                getString(R.string.cat_pay_tag_bankAlHabib),
                R.drawable.cat_pay_logo_bankalhabib,
                R.string.cat_pay_title_bankAlHabib,
                R.string.subtitle_online));
        //21
        recyclerList.add(new RecyclerViewModelClass(
                getString(R.string.cat_pay_tag_habibMetropolitanBank),
                R.drawable.cat_pay_logo_habibmetropolitanbank,
                R.string.cat_pay_title_habibMetropolitanBank,
                R.string.subtitle_online));
        //22
        recyclerList.add(new RecyclerViewModelClass(
                getString(R.string.cat_pay_tag_bankAlfalah),
                R.drawable.cat_pay_logo_bankalfalah,
                R.string.cat_pay_title_bankAlfalah,
                R.string.subtitle_online));
        //23
        recyclerList.add(new RecyclerViewModelClass(
                getString(R.string.cat_pay_tag_alliedBank),
                R.drawable.cat_pay_logo_alliedbank,
                R.string.cat_pay_title_alliedBank,
                R.string.subtitle_online));
        //24
        recyclerList.add(new RecyclerViewModelClass(
                getString(R.string.cat_pay_tag_askariBank),
                R.drawable.cat_pay_logo_askaribank,
                R.string.cat_pay_title_askariBank,
                R.string.subtitle_online));
        //25
        recyclerList.add(new RecyclerViewModelClass(
                getString(R.string.cat_pay_tag_nadraESahulat),
                R.drawable.cat_pay_logo_nadraesahulat,
                R.string.cat_pay_title_nadraESahulat,
                R.string.subtitle_online));
        //26
        recyclerList.add(new RecyclerViewModelClass(
                getString(R.string.cat_pay_tag_pakistanPost),
                R.drawable.cat_pay_logo_pakistanpost,
                R.string.cat_pay_title_pakistanPost,
                R.string.subtitle_online));
        //27
        recyclerList.add(new RecyclerViewModelClass(
                getString(R.string.cat_pay_tag_alBarakaBank),
                R.drawable.cat_pay_logo_albarakabank,
                R.string.cat_pay_title_alBarakaBank,
                R.string.subtitle_online));
        //28
        recyclerList.add(new RecyclerViewModelClass(
                getString(R.string.cat_pay_tag_apnaBank),
                R.drawable.cat_pay_logo_apnabank,
                R.string.cat_pay_title_apnaBank,
                R.string.subtitle_online));

        // Passes the application context, which the adapter hands to Glide for the logos, and this
        // activity as the OnCardListener that receives every card tap.
        RecyclerAdapter adapter = new RecyclerAdapter(getApplicationContext(), recyclerList, PaymentOptionsActivity.this);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        setTitle("Payment Options");

        // MODE_PRIVATE keeps the file readable only by this app.
        myPrefs = getSharedPreferences(SHARED_PREFS, MODE_PRIVATE);
        editor = myPrefs.edit();
        // The category is staged now but written only together with "company" when a card is
        // tapped; leaving by back never commits it.
        editor.putString("CATG", "payment_option");

        // Built once here and reused by onCardClick, so each tap starts the same WebViewActivity
        // Intent, which has no extras.
        i = new Intent(getApplicationContext(), com.garnonex.utilitybills.WebViewActivity.class);
    }

    @Override
    public void onBackPressed() {
        // MainActivity finished itself when it opened this screen, so it is started again before
        // super.onBackPressed finishes this one; without it back would not return to the home
        // screen.
        i = new Intent(getApplicationContext(), com.garnonex.utilitybills.MainActivity.class);
        startActivity(i);

        super.onBackPressed();
    }

    @Override
    public void onCardClick(View view) {
        // Reads the tag of the view the adapter's holder passes, the row's itemView;
        // RecyclerAdapter sets each entry's viewTag on recycler_main_item_view.
        companyName = view.getTag().toString();
        editor.putString("company", companyName);
        // commit writes synchronously, so both "company" and the staged "CATG" are stored before
        // WebViewActivity is started.
        editor.commit();

        startActivity(i);
        // Finishing keeps this list off the back stack.
        finish();
    }

    //Code for ADS...
    public void LoadAds(){
        // Built in code rather than in the layout. The unit id and size must be set before loadAd,
        // and the banner goes into the recycle_view_ad container, the same container id
        // LandlineCompaniesActivity looks up in its own layout.
        AdView adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adView.setAdSize(AdSize.BANNER);

        FrameLayout layout = findViewById(R.id.recycle_view_ad);
        layout.addView(adView);
        // loadAd returns at once; the banner appears when the request completes.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
}
