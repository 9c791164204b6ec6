/*
 * Checks the five categories other than electricity: a row tap finishes the list and opens the
 * bill page, whose WebView must have loaded a URL. CARDS and LISTS are parallel arrays, giving by
 * index the home card and the RecyclerView id of one category, so their orders must stay aligned.
 */
package com.garnonex.utilitybills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CompanyListsTest {

    private static final int[] CARDS = {R.id.gas_card, R.id.water_card, R.id.internet_card, R.id.landline_card, R.id.payment_card};
    private static final int[] LISTS = {R.id.gas_recyclerview, R.id.water_recyclerview, R.id.internet_recyclerview,
            R.id.landline_recyclerview, R.id.payment_recyclerview};

    /**
     * Taps the row, checks that the list finished and that the next screen is the bill page, then
     * returns the URL that page loaded, or null if it loaded nothing.
     */
    private static String billUrl(Activity list, int recyclerId, int position) throws Exception {
        App.tapRow(list, recyclerId, position);
        assertTrue(list.isFinishing());
        Activity bill = App.next(list);
        assertEquals(WebViewActivity.class, bill.getClass());
        return shadowOf((WebView) bill.findViewById(R.id.wv)).getLastLoadedUrl();
    }

    /** J5: a row in each list opens the bill page with that company's URL. */
    @Test
    public void rowOpensTheCompanysBillPage() throws Exception {
        // rows, urls and CARDS line up by index; for example, index 4 taps row 16 of the payment
        // list.
        int[] rows = {1, 0, 2, 0, 16};
        String[] urls = {"https://www.ssgc.com.pk/web/?page_id=1408", "https://duplicatebill.wasalhr.punjab.gov.pk",
                "https://www.stormfiber.com/payment-options/", "https://dbill.ptcl.net.pk/PTCLSearchInvoice.aspx",
                "http://bankislami.com.pk/alternate-distribution-channel/visadebit-card/"};
        for (int i = 0; i < CARDS.length; i++) {
            Activity home = App.launch();
            home.findViewById(CARDS[i]).performClick();
            assertEquals(urls[i], billUrl(App.next(home), LISTS[i], rows[i]));
        }
    }

    /** Every row's tag is a company key of its category, so each one reaches a bill page. */
    @Test
    public void everyRowReachesABillPage() throws Exception {
        // Same order as LISTS, so screens[i] goes with LISTS[i].
        Class<?>[] screens = {GasCompaniesActivity.class, WaterCompaniesActivity.class, InternetCompaniesActivity.class,
                LandlineCompaniesActivity.class, PaymentOptionsActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // count starts at 1 so that the first pass runs, then takes the adapter's real size. A
            // fresh list is built for each row because the tap finishes the previous one.
            int count = 1;
            for (int row = 0; row < count; row++) {
                Activity list = Robolectric.buildActivity(screens[i].asSubclass(Activity.class)).setup().get();
                count = ((RecyclerView) list.findViewById(LISTS[i])).getAdapter().getItemCount();
                assertNotNull(screens[i].getSimpleName() + " row " + row, billUrl(list, LISTS[i], row));
            }
        }
    }
}
