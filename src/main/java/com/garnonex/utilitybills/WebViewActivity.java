/*
 * Loads the bill or payment page for the company chosen on a list screen into a WebView, and lets
 * the user refresh or print it. onCreate reads the "company" and "CATG" preference values, and
 * setRefNoFields then fetches that company's stored account details. Only after that does
 * setCompanyUrl fill the url map, because some entries embed the reference number. The page at
 * url.get(companyName) is loaded with JavaScript and zoom enabled, with a changed user agent and
 * scale for some companies, while CustomWebViewClient keeps the view hidden behind a spinner until
 * the first page finishes. The back key returns to the list screen for the stored category.
 */
package com.garnonex.utilitybills;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebViewActivity extends AppCompatActivity {

    /**
     * Must match the name used by the list screens, since the company and category are read from
     * this file.
     */
    public static final String SHARED_PREFS = "sharedPrefs";
    public static final String PITC_REF_NO = "refNo";
    SharedPreferences myPrefs;
    private ProgressBar spinner;
    private WebView webView;
    private String companyName, catg, jsScript;
    private String singleRefNo,lescoBillRef,lescoBatch,lescoSdiv;
    private String ptclPhoneNo, ptclAccountId, ptclEvoMDN, ptclEvoESN, worldCallUserName, worldCallCity;
    private String nayaTelUserId, nayaTelNTLNo, keAccountNo, keConsumerNo, keMobileNo;
    /**
     * Works as a once-only switch: "show" until the first page finishes, then "hide" for the rest
     * of the activity's life. CustomWebViewClient both reads and writes it.
     */
    private String ShowOrHideWebViewInitialUse = "show";
    /**
     * Rebuilt by setCompanyUrl for the current category only; keys are company names and must
     * match companyName exactly, since HashMap lookups are case-sensitive.
     */
    Map<String, String> url = new HashMap<>();
    boolean loadingFinished = true;
    boolean redirect = false;

    private List<String> inputAutoFilledCompaniesList = Arrays.asList("k_electric", "sngpl", "kwsb", "wasaLahore", "wasaMultan", "wasaRawalpindi", "wasaFaisalabad", "wasaHyderabad");
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        // LoadAds needs the layout set above so it can find its container.
        LoadAds();

/*****Toolbar Customization*****/
        /***** Status and navigation bar colours *****/
        Window window = getWindow();
        // Both flag changes are needed before setStatusBarColor: the window must draw the bar
        // backgrounds itself, and a translucent status bar would hide the chosen colour.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.toolBarBg));
        window.setNavigationBarColor(getResources().getColor(R.color.activityBg));

        /******* Set Primary Toolbar*//////
        Toolbar t = findViewById(R.id.webView_toolbarTop);
        setSupportActionBar(t);
        // Only valid after setSupportActionBar; the toolbar then shows no activity title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        myPrefs = getSharedPreferences(SHARED_PREFS, MODE_PRIVATE);

        // Either value is null if no list screen has stored it, and the equalsIgnoreCase and
        // switch calls below would then throw, so a list screen must write both before starting
        // this activity.
        companyName = myPrefs.getString("company",null);
        catg = myPrefs.getString("CATG",null);

        // Order matters: setCompanyUrl builds some URLs by appending singleRefNo, which
        // setRefNoFields assigns first.
        setRefNoFields();
        setCompanyUrl();

        webView = findViewById(R.id.wv);
        spinner = findViewById(R.id.pBar);
        // Installed before loadUrl so the first page's start and finish callbacks reach
        // CustomWebViewClient.
        webView.setWebViewClient(new CustomWebViewClient());

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);

        // Applies only to the electricity category, and not to the two company keys excluded here.
        if (catg.equalsIgnoreCase("electricity") &&
                (!companyName.equalsIgnoreCase("k_electric") && !companyName.equalsIgnoreCase("lesco")) ) {

            String customUserAgent = webSettings.getUserAgentString();
            String strAppend = "UserAgent_Adulteration/2.1";
            // Appends a bracketed token to the default agent; for example, a default string "X"
            // becomes "X [UserAgent_Adulteration/2.1]".
            webSettings.setUserAgentString(String.format("%s [%s]", customUserAgent, strAppend));
        }

        // companyName must be a key in the map for the current category; otherwise get returns
        // null and toString throws.
        webView.loadUrl(url.get(companyName).toString());

        if (!companyName.equalsIgnoreCase("lesco")) {
            List<String> defaultScaleCompanies = Arrays.asList("k_electric", "wasaMultan", "wasaRawalpindi", "wasaFaisalabad", "wasaHyderabad");

            // Reached only for categories outside the four listed, such as electricity or water,
            // and for companies outside defaultScaleCompanies. Scale 100 starts the page at 100
            // percent instead of letting the WebView choose. For example, category "gas" always
            // keeps the default scale, as does the key excluded by the outer check.
            if (!(catg.equalsIgnoreCase("payment_option") || catg.equalsIgnoreCase("internet") || catg.equalsIgnoreCase("gas") || catg.equalsIgnoreCase("landline")) && !defaultScaleCompanies.contains(companyName)) {
                webView.setInitialScale(100);
            }
        }

    }


    private void setCompanyUrl() {
        
        /******** PITC Url*******/

        String pitcUrl = "http://210.56.23.106:888/pitc/url_access/"+singleRefNo;

        // The String switch is case-sensitive, unlike the equalsIgnoreCase checks elsewhere, and
        // throws NullPointerException when catg is null. An unmatched category leaves the map
        // untouched.
        switch (catg){

            case "electricity":

                // Each category clears the map first, so keys from an earlier category never
                // remain.
                url.clear();
                url.put("kElectric", "https://staging.ke.com.pk:24555/ReBrand/DuplicateBill.aspx");
                // Every entry mapped to pitcUrl carries the same reference number: the one
                // setRefNoFields read for the current company.
                url.put("iesco", pitcUrl);
                url.put("lesco", "http://www.lesco.gov.pk/Modules/CustomerBill/CheckBill.asp");
                url.put("mepco", pitcUrl);
                url.put("fesco", pitcUrl);
                url.put("pesco", pitcUrl);
                url.put("gepco", pitcUrl);
                url.put("hesco", pitcUrl);
                url.put("sepco", pitcUrl);
                url.put("qesco", pitcUrl);
                url.put("tesco", pitcUrl);

                break;

            case "gas":

                url.clear();
                url.put("sngpl","https://www.sngpl.com.pk/web/login.jsp?mdids=85");
                url.put("ssgc", "https://www.ssgc.com.pk/web/?page_id=1408");

                break;

            case "water":

                url.clear();
                url.put("wasaKwsb", "http://www.kwsb.gos.pk/DuplicateBill.aspx");
                url.put("wasaLhr", "https://duplicatebill.wasalhr.punjab.gov.pk");
                url.put("wasaMul", "http://www.wasamultan.gop.pk/Home/Bill");
                url.put("wasaPindi", "http://wasarwp.punjab.gov.pk/Onlinebill");
                url.put("wasaFsd", "http://wasafaisalabad.gop.pk/Home/Bill");
                url.put("wasaHyd", "http://www.wasahyd.com/wasaonlinebill.aspx");
                break;

            case "internet":

                url.clear();
                url.put("nayaTel", "https://customer.nayatel.com/OnlinePayment/");
                url.put("ptclEvo", "https://dbill.ptcl.net.pk/PTCLSearchInvoiceEVO.aspx");
                url.put("stormFiber", "https://www.stormfiber.com/payment-options/");
                url.put("qubee", "http://www.qubee.com.pk/selfcare/");
                url.put("wateen", "http://selfcare.wateen.com/");
                url.put("wiTribe", "http://my.wi-tribe.pk/PInfranetServlet?page=login&Component=wtb.portal.web.ValidateUserBeanImpl&sessionState=start");
                url.put("worldCall", "http://www.worldcall.net.pk/login.php");

                break;

            case "landline":

                url.clear();
                url.put("ptcl", "https://dbill.ptcl.net.pk/PTCLSearchInvoice.aspx");

                break;

            case "payment_option":

                url.clear();
                url.put("easyPaisa", "https://www.easypaisa.com.pk/easypay-online-payments");
                url.put("jazzCash", "http://www.jazzcash.com.pk/mobile-account/bill-payment/ubp/");
                url.put("upaisa", "https://www.ufone.com/upaisa/Products-And-Services/Utility-Bill-Payment/From-Mobile-Account/");
                url.put("nadraESahulat", "https://e-sahulat.nadra.gov.pk/bill_payment.html");
                url.put("nbp", "https://www.nbp.com.pk/cashcard/main.aspx");
                url.put("pakistanPost", "http://www.pakpost.gov.pk/bill.php");
                url.put("ublOmni", "http://ubldirect.com/corporate/BankingServices/Omni/PartnerCompanies.aspx");
                url.put("bankAlfalah", "https://www.bankalfalah.com/personal-banking/cards/debit-cards/utility-bill-payment/");
                url.put("bankAlhabib", "https://www.bankalhabib.com/personal-banking/e-banking/utility-bills-payment.php");
                url.put("askariBank", "http://akbl.com.pk/services/alternate-delivery-channels/inet-banking/");
                url.put("apnaBank", "http://www.apnabank.com.pk/en/Otc_service");
                url.put("alliedBank", "https://www.abl.com/services/other-services/utility-bills-payment/");
                url.put("habibMetropolitanBank", "http://www.habibmetro.com/web-banking/");
                url.put("faysalBank", "https://www.faysalbank.com/en/personal/daily-banking/e-banking/mobit-internet-banking/");
                url.put("meezanBank", "https://www.meezanbank.com/meezan-bank-to-provide-utility-bills-payment-facility-to-customers-through-its-atms/");
                url.put("mcb", "https://www.mcb.com.pk/personal/i-bill-classic");
                url.put("hbl", "http://www.hbl.com/hblpayments");
                url.put("silkBank", "https://www.silkbank.com.pk/pages/utility-bills-payment-service/");
                url.put("sambaBank", "https://dxb.samba.com/en/sambagold/ways-to-bank/samba-online/samba-online-services.aspx");
                url.put("summitBank", "http://summitbank.com.pk/index.php/electronic-banking/bill-payments-2/");
                url.put("sindhBank", "https://www.sindhbankltd.com/Kesc-Ssgc.html");
                url.put("jsBank", "https://www.jsbl.com/e-banking/utility-bill-payment-system/");
                url.put("albarakaBank", "https://www.albaraka.com.pk/services/utility-bill-payments-through-atms/");
                url.put("dubaiIslamicBank", "https://www.dibpak.com/branchless-banking/utility-bills-payment/");
                url.put("standardChartedBank", "https://www.sc.com/pk/ways-to-bank/online-bill-payments.html");
                url.put("soneriBank", "http://www.soneribank.com/retail-banking/electronic-banking/utility-bill-payment/");
                url.put("smeBank", "http://smebank.org/services/utility-bills-collection/");
                url.put("bop", "https://www.bop.com.pk/BoP");
                url.put("bankIslami", "http://bankislami.com.pk/alternate-distribution-channel/visadebit-card/");
                break;
        }

    }

    /**
     * Reads the stored account details for the current company into fields in three steps. The
     * category check picks a block, a switch on companyName turns the name into modeInt, and a
     * second switch on modeInt picks the preference keys. Fields it does not touch stay null. For
     * example, a gas company other than the first case reads nothing, and an unmatched water or
     * internet name lands on a modeInt with no case.
     */
    private void setRefNoFields() {

        int modeInt;

        // catg is compared ignoring case, but the company switches are case-sensitive, so a
        // differently cased company name falls to that block's default branch.
        if (catg.equalsIgnoreCase("electricity")) {

            switch (companyName) {

                case "k_electric":
                    modeInt = 0;
                    break;
                case "iesco":
                    modeInt = 1;
                    break;
                case "lesco":
                    modeInt = 2;
                    break;
                case "mepco":
                    modeInt = 3;
                    break;
                case "fesco":
                    modeInt = 4;
                    break;
                case "pesco":
                    modeInt = 5;
                    break;
                case "gepco":
                    modeInt = 6;
                    break;
                case "hesco":
                    modeInt = 7;
                    break;
                case "sepco":
                    modeInt = 8;
                    break;
                case "qesco":
                    modeInt = 9;
                    break;
                // Any electricity name without a case of its own, including the last key in the
                // URL map, lands here and reads the last key of the next switch.
                default:
                    modeInt = 10;
                    break;
            }

            switch (modeInt) {

                case 0:
                    // This company's details are stored as three separate values, so no single
                    // reference number is read.
                    keAccountNo = myPrefs.getString("keAccountNo",null);
                    keConsumerNo = myPrefs.getString("keConsumerNo",null);
                    keMobileNo = myPrefs.getString("keMobileNo",null);
                    break;
                case 1:
                    singleRefNo = myPrefs.getString("iescoRefNo",null);
                    break;
                case 2:
                    // Also read as three separate parts rather than one number.
                    lescoBatch = myPrefs.getString("lescoBatch",null);
                    lescoSdiv = myPrefs.getString("lescoSdiv",null);
                    lescoBillRef = myPrefs.getString("lescoBillRef",null);
                    break;
                case 3:
                    singleRefNo = myPrefs.getString("mepcoRefNo",null);
                    break;
                case 4:
                    singleRefNo = myPrefs.getString("fescoRefNo",null);
                    break;
                case 5:
                    singleRefNo = myPrefs.getString("pescoRefNo",null);
                    break;
                case 6:
                    singleRefNo = myPrefs.getString("gepcoRefNo",null);
                    break;
                case 7:
                    singleRefNo = myPrefs.getString("hescoRefNo",null);
                    break;
                case 8:
                    singleRefNo = myPrefs.getString("sepcoRefNo",null);
                    break;
                case 9:
                    singleRefNo = myPrefs.getString("qescoRefNo",null);
                    break;
                default:
                    singleRefNo = myPrefs.getString("tescoRefNo",null);
            }

        } else if (catg.equalsIgnoreCase("gas")) {

            switch (companyName) {

                case "sngpl":
                    modeInt = 0;
                    break;
                default:
                    modeInt = 1;

            }

            // Only the first gas company has a stored reference; any other leaves singleRefNo
            // null.
            if (modeInt == 0) {
                singleRefNo = myPrefs.getString("sngplRefNo",null);
            }

        }
        else if (catg.equalsIgnoreCase("water")){

            switch (companyName) {

                case "kwsb":
                    modeInt = 0;
                    break;
                case "wasaLahore":
                    modeInt = 1;
                    break;
                case "wasaMultan":
                    modeInt = 2;
                    break;
                case "wasaRawalpindi":
                    modeInt = 3;
                    break;
                case "wasaFaisalabad":
                    modeInt = 4;
                    break;
                case "wasaHyderabad":
                    modeInt = 5;
                    break;
                default:
                    modeInt = 6;

            }

            // modeInt 6 has no case here, so an unmatched water name reads nothing.
            switch (modeInt) {

                case 0:
                    singleRefNo = myPrefs.getString("kwsbRefNo",null);
                    break;
                case 1:
                    singleRefNo = myPrefs.getString("wasaLahoreRefNo",null);
                    break;
                case 2:
                    singleRefNo = myPrefs.getString("wasaMultanRefNo",null);
                    break;
                case 3:
                    singleRefNo = myPrefs.getString("wasaRawalpindiRefNo",null);
                    break;
                case 4:
                    singleRefNo = myPrefs.getString("wasaFaisalabadRefNo",null);
                    break;
                case 5:
                    singleRefNo = myPrefs.getString("wasaHyderabadRefNo",null);
                    break;
            }

        }else if (catg.equalsIgnoreCase("internet")){
            switch (companyName) {
                case "nayaTel":
                    modeInt = 0;
                    break;
                case "ptclEvo":
                    modeInt = 1;
                    break;
                case "qubee":
                    modeInt = 2;
                    break;
                case "wateen":
                    modeInt = 3;
                    break;
                case "wiTribe":
                    modeInt = 4;
                    break;
                case "worldCall":
                    modeInt = 5;
                    break;
                default:
                    modeInt = 6;
            }

            // Cases 0, 1 and 5 fill pairs of company-specific fields. Cases 2 to 4 put a single
            // account identifier into singleRefNo, and 6 reads nothing.
            switch (modeInt) {

                case 0:
                    nayaTelUserId = myPrefs.getString("nayaTelUserId",null);
                    nayaTelNTLNo = myPrefs.getString("nayaTelNTLNo",null);
                    break;
                case 1:
                    ptclEvoMDN = myPrefs.getString("ptclEvoMDN",null);
                    ptclEvoESN = myPrefs.getString("ptclEvoESN",null);
                    break;
                case 2:
                    singleRefNo = myPrefs.getString("qubeeSNG",null);
                    break;
                case 3:
                    singleRefNo = myPrefs.getString("wateenUserName",null);
                    break;
                case 4:
                    singleRefNo = myPrefs.getString("wiTribeUserName",null);
                    break;
                case 5:
                    worldCallCity = myPrefs.getString("worldCallCity",null);
                    worldCallUserName = myPrefs.getString("worldCallUserName",null);
                    break;
            }

        }
        else if (catg.equalsIgnoreCase("landline")){
            switch (companyName) {
                case "ptcl":
                    modeInt = 0;
                    break;
                default:
                    modeInt = 1;
            }
            
            // Phone number and account id are read together; any other landline name reads
            // nothing.
            if (modeInt == 0) {
                ptclPhoneNo = myPrefs.getString("ptclPhoneNo",null);
                ptclAccountId = myPrefs.getString("ptclAccountId",null);
            }
            
        }


    }

    /**
     * Turns the loaded page into a job for the system PrintManager, which shows the print dialog
     * where the user picks a printer or PDF output. The media size is preset to ISO A4.
     */
    private void createWebPrintJob(WebView webView) {

        PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);

        // The adapter renders the WebView's current content, and "Bill" is the document name it
        // supplies.
        PrintDocumentAdapter printAdapter = webView.createPrintDocumentAdapter("Bill");

        String jobName = getString(R.string.app_name);

        printManager.print(jobName, printAdapter, new PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize.ISO_A4).build());

    }

    @Override
    public void onBackPressed() {
        // Starts the list screen for the stored category, then super.onBackPressed finishes this
        // one. An unknown category only finishes, and a null catg throws in the switch.
        switch (catg) {

            case "electricity":
                startActivity(new Intent(getApplicationContext(), ElectricityCompaniesActivity.class));
                break;
            case "payment_option":
                startActivity(new Intent(getApplicationContext(), PaymentOptionsActivity.class));
                break;
            case "gas":
                startActivity(new Intent(getApplicationContext(), GasCompaniesActivity.class));
                break;
            case "water":
                startActivity(new Intent(getApplicationContext(), WaterCompaniesActivity.class));
                break;
            case "internet":
                startActivity(new Intent(getApplicationContext(), InternetCompaniesActivity.class));
                break;
            case "landline":
                startActivity(new Intent(getApplicationContext(), LandlineCompaniesActivity.class));
                break;

        }
        super.onBackPressed();
    }

    @Override

    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        // Returning true makes the inflated menu appear in the toolbar.
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        int menuItem = item.getItemId();

        switch (menuItem) {

            case R.id.action_refresh:

                // For electricity the start URL from the map is loaded again, going back to the
                // first page. Other categories reload whatever page is showing.
                if (catg.equals("electricity")) {
                    webView.loadUrl(url.get(companyName).toString());
                } else {
                    webView.reload();
                }

                break;

            case R.id.save_menu_btn:
                // The toast appears before the print dialog opens.
                Toast.makeText(this, "Bill will be saved in Documents", Toast.LENGTH_LONG).show();
                createWebPrintJob(webView);
                break;


        }

        // Every item, including those handled above, is passed on to the superclass, and its
        // result is returned.
        return super.onOptionsItemSelected(item);
    }

    //Banner ADS

    public void LoadAds(){

        // The ads library needs unit id and size before loadAd. The view is placed in the layout's
        // container first so it has somewhere to render.
        AdView mAdView = new AdView(this);
        mAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000002");
        mAdView.setAdSize(AdSize.BANNER);
        FrameLayout adContainer = findViewById(R.id.webview_ad);
        adContainer.addView(mAdView);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }

    /**
     * Handles page-load callbacks: it hides the WebView while the first page loads, shows it and
     * removes the spinner when any page finishes, and shows a toast on errors.
     */
    private class CustomWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {

            // A page start hides the view only before the first load has finished; later
            // navigations keep the current page visible while they load.
            if (ShowOrHideWebViewInitialUse.equals("show")) {

                webView.setVisibility(View.INVISIBLE);

            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            // Set first so no later onPageStarted hides the view again. The spinner stays gone,
            // since nothing here shows it again.
            ShowOrHideWebViewInitialUse = "hide";
            spinner.setVisibility(View.GONE);

            view.setVisibility(View.VISIBLE);

            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // This callback can fire for each failing resource request, so one page may show
            // several toasts.
            super.onReceivedError(view, request, error);
            Toast.makeText(WebViewActivity.this, "Unexpected error occurred.Reload page again.", Toast.LENGTH_SHORT).show();
        }
    }
}
