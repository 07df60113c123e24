/*
 * Checks both static web pages. Each activity must show its title in the toolbar with a back icon
 * and load Constants.IP7 plus its page path. The page fetched from that URL must itself contain
 * the title text, so the served HTML and the toolbar agree.
 */
package com.example.paidandemo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.example.paidandemo.AppTest;
import com.example.paidandemo.R;
import com.example.paidandemo.httpconfig.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class WebViewActivityTest extends AppTest {
    private void checkPage(Activity activity, String title, String page) throws Exception {
        assertEquals(title, ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertNotNull(((Toolbar) activity.findViewById(R.id.toolbar)).getNavigationIcon());
        // The shadow WebView only records the URL it was given. The page is therefore fetched
        // again with URL.openStream and decoded as UTF-8 to check its content.
        String url = shadowOf((WebView) activity.findViewById(R.id.wv_webview)).getLastLoadedUrl();
        assertEquals(Constants.IP7 + page, url);
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains(title));
        }
    }

    @Test
    public void privacyPolicyLoadsFromServer() throws Exception {
        checkPage(Robolectric.buildActivity(WebViewActivity1.class).setup().get(), "隐私政策", "/privacy.html");
    }

    @Test
    public void registrationAgreementLoadsFromServer() throws Exception {
        checkPage(Robolectric.buildActivity(WebViewActivity2.class).setup().get(), "注册协议", "/user.html");
    }
}
