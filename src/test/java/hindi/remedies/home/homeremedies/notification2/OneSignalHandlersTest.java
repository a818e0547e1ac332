/*
 * Calls OneSignal.handleNotification with JSON payloads, receiving them when the flag is false and
 * opening them when it is true. Receiving sets soundEnabled from "sound" and stores type 1
 * payloads only; opening starts MainActivity with the payload's fields as extras, or with none
 * when the type is missing. MainActivity built from those intents is then checked for opening
 * web_url and for leaving the API address alone.
 */
package hindi.remedies.home.homeremedies.notification2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.onesignal.OneSignal;

import hindi.remedies.home.homeremedies.AppTest;
import hindi.remedies.home.homeremedies.activity.MainActivity;
import hindi.remedies.home.homeremedies.helpers.AppPrefs;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class OneSignalHandlersTest extends AppTest {
    @Test
    public void receivedStoresAndSetsSoundOpenedStartsMain() throws Exception {
        // org.json accepts these unquoted keys and single quotes. Received with false: sound '0'
        // turns soundEnabled off and type 1 is stored as one unread row.
        OneSignal.handleNotification(new JSONObject("{type:'1',data:'1014',Category:'1426',Title:'Fever tea',SubCategory:'203',sound:'0'}"), false);
        assertFalse(OneSignal.soundEnabled);
        assertEquals(1, app.getDatabase().getUnreadCount());
        // Type 2 is not stored.
        OneSignal.handleNotification(new JSONObject("{type:'2',data:'6',sound:'1'}"), false);
        // Sound '1' turns it back on.
        assertTrue(OneSignal.soundEnabled);
        assertEquals(1, app.getDatabase().getUnreadCount());
        // Without a type: skipped.
        OneSignal.handleNotification(new JSONObject("{data:'7',Title:'No type'}"), false);
        assertEquals(1, app.getDatabase().getUnreadCount());

        String url = "http://127.0.0.1/offer";
        // True opens it: MainActivity is started from the application context with the payload's
        // fields as extras.
        OneSignal.handleNotification(new JSONObject("{type:'2',data:'5',Category:'1426',Title:'Sale',web_url:'" + url + "'}"), true);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("2 5 1426 Sale " + url, open.getStringExtra("type") + " " + open.getStringExtra("data") + " "
                + open.getStringExtra("Category") + " " + open.getStringExtra("Title") + " " + open.getStringExtra("web_url"));
        // MainActivity opens a type 2 notification's web address.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        // The next started activity's data is the web_url value.
        assertEquals(url, shadowOf(main).getNextStartedActivity().getDataString());

        // Without a type MainActivity starts with no extras.
        OneSignal.handleNotification(new JSONObject("{data:'5'}"), true);
        open = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // This start has no "data" extra at all.
        assertFalse(open.hasExtra("data"));

        // Content id 0 leaves the API address as it was.
        OneSignal.handleNotification(new JSONObject("{type:'1',data:'0'}"), true);
        // Built from the started intent, so MainActivity handles the type 1 payload with data 0.
        Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // The address is still the one held before these notifications.
        assertEquals("http://127.0.0.1:8093/", AppPrefs.getApiUrl(app));
    }
}
