/*
 * Robolectric tests of ads on the app's screens. The first MainActivity stores the four ad unit
 * ids in the package's ads.sdk preferences, and a banner appears only on a later screen, once an
 * id is saved. The category list gains native ad rows at model id 1 positions. Back presses on
 * SubCatActivity show an interstitial when the ad count reaches the interval, and the count then
 * resets.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import hindi.remedies.home.homeremedies.AppTest;
import hindi.remedies.home.homeremedies.activity.MainActivity;
import hindi.remedies.home.homeremedies.activity.SubCatActivity;

import homeopathic.se.rogo.ka.ilaj.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AdsTest extends AppTest {
    @Test
    public void unitIdsCachedThenBannerAndNativeRows() throws Exception {
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        SharedPreferences prefs = app.getSharedPreferences(app.getPackageName() + ".ads.sdk", 0);
        // The ids arrive asynchronously, so the test waits for first_load before reading them.
        waitFor(() -> prefs.getBoolean("first_load", false));
        // The four ids are joined so one assertion checks them all; the native id is read under
        // the key spelled naitve_id.
        assertEquals("stub-banner stub-interstitial stub-native stub-app", prefs.getString("banner_id", null) + " "
                + prefs.getString("interstitial_id", null) + " " + prefs.getString("naitve_id", null) + " " + prefs.getString("app_id", null));
        // No banner before a unit id is saved; the next screen gets one.
        assertEquals(0, ((ViewGroup) first.findViewById(R.id.adViewtop)).getChildCount());
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(((ViewGroup) second.findViewById(R.id.adViewtop)).getChildAt(0) instanceof AdView);

        // Model id 1 rows (after the first category and after the fifth) are native ad holders.
        RecyclerView list = second.findViewById(R.id.itemsRecyclerView);
        waitFor(() -> list.getAdapter() != null);
        RecyclerView.Adapter adapter = list.getAdapter();
        // Seven rows are five categories plus two ad rows; the ad rows sit at index 1 and index 6.
        assertEquals(7, adapter.getItemCount());
        for (int i = 0; i < 7; i++) {
            RecyclerView.ViewHolder row = row(list, i);
            // Ad rows expose their headline through NativeAdViewHolder, and category rows use
            // item_cat_tv; only rows 1 and 6 should read "Ad".
            TextView text = (i == 1 || i == 6) ? (TextView) ((NativeAdViewHolder) row).adView.getHeadlineView()
                    : (TextView) row.itemView.findViewById(R.id.item_cat_tv);
            assertEquals(i == 1 || i == 6, "Ad".equals(text.getText().toString()));
        }
    }

    @Test
    public void backShowsInterstitialFromTheIntervalOn() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        AdsManager ads = AdsManager.getInstance();
        waitFor(() -> ads.getInterstitial() != null);
        // The app starts with interval 4 and count 4; this screen makes 5.
        SubCatActivity screen = Robolectric.buildActivity(SubCatActivity.class).setup().get();
        // A count of 5 is at or past the interval of 4, so this back press shows the interstitial
        // and the count returns to 0; the screen still finishes.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertEquals(0, ads.getAdCount());
        for (int i = 1; i <= 4; i++) {
            screen = Robolectric.buildActivity(SubCatActivity.class).setup().get();
            // Each SubCatActivity that opens adds one to the count.
            assertEquals(i, ads.getAdCount());
            screen.onBackPressed();
            assertTrue(screen.isFinishing());
            // For i from 1 to 3 the count stays below 4 and is left as it is; at 4 it reaches the
            // interval, so the ad shows and the count goes back to 0.
            assertEquals(i < 4 ? i : 0, ads.getAdCount());
        }
    }
}
