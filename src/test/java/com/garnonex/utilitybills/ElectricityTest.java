/*
 * Walks the electricity category from the home screen. The list has eleven rows: the first two
 * open outside pages through ACTION_VIEW, and the rest open the reference-number dialog. The tests
 * cover the dialog's save, prefill and cancel, and the bill page each PITC company reaches. Its
 * static helpers are shared with BillPageTest, which reaches a bill page through pitcBill. Saved
 * numbers are read back from the activity's "sharedPrefs" preferences, under keys such as
 * iescoRefNo.
 */
package com.garnonex.utilitybills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ElectricityTest {

    /**
     * Lowercase PITC company names in list order. PITC[i] sits at list position i + 2, after the
     * two rows with their own pages, and its upper-cased name appears in the dialog title.
     */
    static final String[] PITC = {"iesco", "mepco", "fesco", "pesco", "gepco", "hesco", "sepco", "qesco", "tesco"};

    /**
     * Reaches the list as a user does, through a fresh launcher start and the electricity card.
     */
    static Activity electricityList() throws Exception {
        Activity home = App.launch();
        home.findViewById(R.id.electricity_card).performClick();
        return App.next(home);
    }

    /** Taps a row of the electricity list and returns the reference-number dialog it opened. */
    static AlertDialog refNoDialog(Activity list, int position) {
        // The dialog is a fragment shown under the tag "Ref No Dialog". The cast fails if the row
        // opened something else, and tapRow's idle lets the fragment show so that getDialog is
        // set.
        App.tapRow(list, R.id.electricity_recyclerview, position);
        GetRefNoDialog fragment = (GetRefNoDialog) ((FragmentActivity) list).getSupportFragmentManager()
                .findFragmentByTag("Ref No Dialog");
        return (AlertDialog) fragment.getDialog();
    }

    /** Opens the bill page of the PITC company at position with the given reference number. */
    static Activity pitcBill(int position, String refNo) throws Exception {
        Activity list = electricityList();
        return showBill(list, refNoDialog(list, position), refNo);
    }

    /**
     * Types refNo and presses the positive button; the list must then finish, and the screen it
     * started last is returned.
     */
    static Activity showBill(Activity list, AlertDialog dialog, String refNo) throws Exception {
        ((EditText) dialog.findViewById(R.id.singlRefNoET)).setText(refNo);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        App.idle();
        assertTrue(list.isFinishing());
        return App.next(list);
    }

    static SharedPreferences prefs(Activity activity) {
        return activity.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
    }

    /** J3: eleven rows; K-Electric and LESCO open their own page; a PITC company opens the dialog. */
    @Test
    public void listOpensOwnPagesOrTheDialog() throws Exception {
        Activity list = electricityList();
        RecyclerView rows = list.findViewById(R.id.electricity_recyclerview);
        // Eleven rows: the two with their own pages plus the nine in PITC.
        assertEquals(11, rows.getAdapter().getItemCount());

        App.tapRow(list, R.id.electricity_recyclerview, 0);
        // These two rows hand the URL to a viewing intent instead of opening the bill page.
        Intent view = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://staging.ke.com.pk:24555/ReBrand/DuplicateBill.aspx", view.getDataString());
        App.tapRow(list, R.id.electricity_recyclerview, 1);
        assertEquals("http://www.lesco.gov.pk/Modules/CustomerBill/CheckBill.asp",
                shadowOf(list).getNextStartedActivity().getDataString());

        AlertDialog dialog = refNoDialog(list, 2);
        assertTrue(dialog.isShowing());
        // A PITC row only shows the dialog, and nothing is started until Show Bill.
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    /** J4: the dialog shows the company's field, saves on Show Bill, prefills, and Cancel saves nothing. */
    @Test
    public void dialogSavesTheNumberAndPrefillsIt() throws Exception {
        Activity list = electricityList();
        AlertDialog dialog = refNoDialog(list, 2);
        assertEquals("Search Bill (IESCO)", ((TextView) dialog.findViewById(R.id.titleTw)).getText().toString());
        EditText field = dialog.findViewById(R.id.singlRefNoET);
        assertEquals(View.VISIBLE, field.getVisibility());
        field.setText("12345678901234");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        App.idle();
        // Show Bill stores the number under iescoRefNo, and then the bill page opens.
        assertEquals("12345678901234", prefs(list).getString("iescoRefNo", null));
        assertEquals(WebViewActivity.class, App.next(list).getClass());

        // A fresh list reopens the dialog, which must prefill the stored number.
        Activity again = electricityList();
        dialog = refNoDialog(again, 2);
        field = dialog.findViewById(R.id.singlRefNoET);
        assertEquals("12345678901234", field.getText().toString());
        field.setText("999");
        // Cancel keeps the stored number as it was, starts nothing and leaves the list open.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        App.idle();
        assertEquals("12345678901234", prefs(again).getString("iescoRefNo", null));
        assertNull(shadowOf(again).getNextStartedActivity());
        assertFalse(again.isFinishing());
    }

    /** Every PITC row names its company in the dialog and loads the PITC page with its own number. */
    @Test
    public void everyPitcCompanyGetsItsDialogAndBill() throws Exception {
        // Each pass starts over from the launcher, because Show Bill finishes the list.
        for (int i = 0; i < PITC.length; i++) {
            Activity list = electricityList();
            AlertDialog dialog = refNoDialog(list, i + 2);
            String title = ((TextView) dialog.findViewById(R.id.titleTw)).getText().toString();
            assertEquals("Search Bill (" + PITC[i].toUpperCase() + ")", title);

            // The numbers 7000, 7001 and so on differ per company, so each URL proves that the
            // dialog passed its own number.
            Activity bill = showBill(list, dialog, "700" + i);
            ShadowWebView webView = shadowOf((android.webkit.WebView) bill.findViewById(R.id.wv));
            assertTrue(PITC[i], webView.getLastLoadedUrl().endsWith("/pitc/url_access/700" + i));
        }
    }
}
