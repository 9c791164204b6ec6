/*
 * Checks the bill page, the WebView screen reached from the electricity dialog or from a gas row:
 * the URL it loads, the spinner and page visibility driven by its WebViewClient, the error toast,
 * Back and the toolbar menu. Each test reaches the page from the launcher with ElectricityTest's
 * and App's helpers. The client callbacks are called by hand on the client the shadow recorded,
 * because Robolectric's WebView loads nothing itself.
 */
package com.garnonex.utilitybills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class BillPageTest {

    /**
     * Fails here with a clear message if the item is not in the top toolbar's menu, then fires it
     * as a tap would.
     */
    private static void tapMenu(Activity bill, int itemId) {
        Toolbar toolbar = bill.findViewById(R.id.webView_toolbarTop);
        assertNotNull(toolbar.getMenu().findItem(itemId));
        toolbar.getMenu().performIdentifierAction(itemId, 0);
        App.idle();
    }

    /** J6: the PITC page with the saved number and marker, spinner until loaded, toast on error, Back. */
    @Test
    public void pitcBillPageLoadsAndGoesBack() throws Exception {
        // PITC rows start at position 2, so position 3 is PITC[1] in ElectricityTest.
        Activity bill = ElectricityTest.pitcBill(3, "0412345678901");
        WebView webView = bill.findViewById(R.id.wv);
        String url = shadowOf(webView).getLastLoadedUrl();
        // Only the scheme and the tail are checked: the number typed in the dialog must be the
        // last path segment.
        assertTrue(url, url.startsWith("http://") && url.endsWith("/pitc/url_access/0412345678901"));
        assertTrue(webView.getSettings().getUserAgentString().endsWith(" [UserAgent_Adulteration/2.1]"));

        View spinner = bill.findViewById(R.id.pBar);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // onPageStarted hides the WebView; onPageFinished then hides the spinner and shows the
        // page.
        client.onPageStarted(webView, url, null);
        assertEquals(View.INVISIBLE, webView.getVisibility());
        client.onPageFinished(webView, url);
        assertEquals(View.GONE, spinner.getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());

        // Every method of this request answers false, so isForMainFrame reports a subresource; the
        // toast is still expected for it.
        WebResourceRequest subresource = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> false);
        client.onReceivedError(webView, subresource, null);
        assertEquals("Unexpected error occurred.Reload page again.", ShadowToast.getTextOfLatestToast());

        // Back finishes the bill page and starts the electricity list, which App.next picks up as
        // the last started screen.
        bill.onBackPressed();
        assertTrue(bill.isFinishing());
        assertEquals(ElectricityCompaniesActivity.class, App.next(bill).getClass());
    }

    /** J7: Refresh loads the stored electricity URL again or reloads; Save toasts and prints. */
    @Test
    public void menuRefreshesAndSaves() throws Exception {
        Activity bill = ElectricityTest.pitcBill(2, "1234");
        WebView webView = bill.findViewById(R.id.wv);
        String url = shadowOf(webView).getLastLoadedUrl();
        // Moving the WebView elsewhere first shows that Refresh loads the stored bill URL again
        // instead of reloading the current page.
        webView.loadUrl("http://localhost/next-page");
        tapMenu(bill, R.id.action_refresh);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertEquals(0, shadowOf(webView).getReloadInvocations());

        tapMenu(bill, R.id.save_menu_btn);
        assertEquals("Bill will be saved in Documents", ShadowToast.getTextOfLatestToast());

        // A gas bill page is reached from gas row 1, and there Refresh must call reload exactly
        // once.
        Activity home = App.launch();
        home.findViewById(R.id.gas_card).performClick();
        Activity gasList = App.next(home);
        App.tapRow(gasList, R.id.gas_recyclerview, 1);
        Activity gasBill = App.next(gasList);
        tapMenu(gasBill, R.id.action_refresh);
        assertEquals(1, shadowOf((WebView) gasBill.findViewById(R.id.wv)).getReloadInvocations());
    }
}
