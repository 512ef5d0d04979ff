/*
 * Tests the web page screen opened from the about entry of the mine tab. It checks the page's
 * title and URL, and that back steps through page history before closing. It also checks how the
 * page's WebViewClient routes dialer, mail, app and web links, reading started activities from
 * Robolectric's ShadowApplication.
 */
package com.torlalio.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.torlalio.android.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    /**
     * Must equal the URL the about entry loads, since the tests compare the last loaded URL and
     * the history against it.
     */
    private static final String ABOUT = "http://www.drivingschool.example:666/app/api/article/about";

    @Test
    public void aboutOpensWithItsTitleAndUrlAndBackWalksThePageHistoryFirst() {
        AppHost host = new AppHost().launch().run("tab:3;click:menu_about");
        Activity page = host.top();
        assertTrue(page instanceof WebViewActivity);
        assertEquals("关于我们", ((TextView) host.view("toolbar_title")).getText().toString());
        WebView webView = (WebView) host.view("webView");
        assertEquals(ABOUT, shadowOf(webView).getLastLoadedUrl());

        // the reader follows a link inside the page
        shadowOf(webView).pushEntryToHistory(ABOUT);
        // The history holds two entries, so the first back has a page to return to.
        shadowOf(webView).pushEntryToHistory(ABOUT + "?page=2");
        host.run("back");
        assertSame(page, host.top());
        assertEquals(ABOUT, webView.getUrl());
        // With one entry left, back finishes the activity.
        host.run("back");
        assertTrue(page.isFinishing());
    }

    @Test
    public void dialerAndMailLinksLeaveThePageAppLinksAreSwallowedWebLinksLoadInside() {
        WebView webView = (WebView) new AppHost().launch().run("tab:3;click:menu_about").view("webView");
        WebViewClient client = shadowOf(webView).getWebViewClient();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:13800140001"));
        // getNextStartedActivity takes the intent off the queue, so each later check sees only
        // what its own link started.
        Intent dial = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800140001", dial.getDataString());

        assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:school@example.com"));
        Intent mail = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:school@example.com", mail.getDataString());

        // The lsapp link is handled inside the page: it returns true and starts nothing.
        assertTrue(client.shouldOverrideUrlLoading(webView, "lsapp://close"));
        assertNull(app.getNextStartedActivity());

        // Ordinary web links return false, which lets the WebView load them itself.
        assertFalse(client.shouldOverrideUrlLoading(webView, ABOUT + "?page=2"));
        assertNull(app.getNextStartedActivity());

        // a device without a dialer: the page stays as it is
        app.checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:13800140001"));
    }
}
