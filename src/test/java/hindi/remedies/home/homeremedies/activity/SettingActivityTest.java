/*
 * Clicks each row of SettingActivity and checks the intent it starts: the store's developer page,
 * a plain-text share, and the store page for this package. The privacy policy row closes settings
 * and opens BrowserActivity, which is then run to check the address its WebView loads.
 */
package hindi.remedies.home.homeremedies.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import hindi.remedies.home.homeremedies.AppTest;

import homeopathic.se.rogo.ka.ilaj.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class SettingActivityTest extends AppTest {
    @Test
    public void rowsStartTheirScreens() throws Exception {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The shadow records started intents in order, and each getNextStartedActivity call takes
        // the next one.
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.ll_moreapps).performClick();
        // The more-apps row opens a market developer URI.
        assertTrue(shadow.getNextStartedActivity().getDataString().startsWith("market://developer?id="));
        activity.findViewById(R.id.ll_share).performClick();
        Intent intent = shadow.getNextStartedActivity();
        // Action and MIME type are joined into one string so a single assert checks both.
        assertEquals(Intent.ACTION_SEND + " text/plain", intent.getAction() + " " + intent.getType());
        activity.findViewById(R.id.ll_rateus).performClick();
        intent = shadow.getNextStartedActivity();
        // Rate-us opens this package's page in the market with ACTION_VIEW.
        assertEquals(Intent.ACTION_VIEW + " market://details?id=" + app.getPackageName(), intent.getAction() + " " + intent.getData());

        activity.findViewById(R.id.ll_privacy_policy).performClick();
        // The privacy row finishes the settings screen as well as starting the browser.
        assertTrue(activity.isFinishing());
        intent = shadow.getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        // The shadow reports the last URL the WebView loaded.
        assertEquals("http://remedies-app.example/privacy-policy/", shadowOf((WebView) browser.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
