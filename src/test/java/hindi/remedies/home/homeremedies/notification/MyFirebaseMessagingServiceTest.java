/*
 * Sends push messages into the Firebase messaging service and checks what each leads to: type 0
 * only stores its "data" as the API address, while a type 1 message with a notification part is
 * stored as an unread row and posted as notification 0, whose tap opens MainActivity with the
 * push's type, data and Category. The test then opens MainActivity from that tap intent and
 * expects the category list for 1426, and finally checks that a second push replaces the tap
 * intent.
 */
package hindi.remedies.home.homeremedies.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;

import hindi.remedies.home.homeremedies.AppTest;
import hindi.remedies.home.homeremedies.activity.MainActivity;
import hindi.remedies.home.homeremedies.bean.HomeBean;
import hindi.remedies.home.homeremedies.helpers.AppPrefs;

import homeopathic.se.rogo.ka.ilaj.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyFirebaseMessagingServiceTest extends AppTest {
    @Test
    public void typeZeroStoresUrlOthersNotifyAndOpenMain() throws Exception {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The map is reused: each later put adds or overwrites a key, so every message carries all
        // keys put so far.
        Map<String, String> data = new HashMap<>();
        data.put("type", "0");
        data.put("data", "http://127.0.0.1/v2/");
        // The third argument is the notification part; type 0 saves "data" as the API address.
        service.onMessageReceived(new RemoteMessage("push", data, "New address"));
        assertEquals("http://127.0.0.1/v2/", AppPrefs.getApiUrl(app));
        // No notification is posted for it.
        assertEquals(0, shadowOf(manager).size());

        data.put("type", "1");
        data.put("data", "1014");
        data.put("Category", "1426");
        data.put("Title", "Fever tea");
        data.put("SubCategory", "203");
        // A data-only message (no notification part) is neither stored nor shown.
        service.onMessageReceived(new RemoteMessage("push", data, null));
        assertEquals(0, app.getDatabase().getUnreadCount());
        service.onMessageReceived(new RemoteMessage("push", data, "A new remedy"));
        // With a notification part the same data is stored once.
        assertEquals(1, app.getDatabase().getUnreadCount());
        ArrayList<HomeBean> stored = new ArrayList<>();
        app.getDatabase().loadNotifications(stored);
        assertEquals("1014 Fever tea", stored.get(0).getId() + " " + stored.get(0).getTitle());

        // The notification is read under id 0.
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("A new remedy", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The saved intent behind the tap carries type, data and Category as strings.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1 1014 1426", open.getStringExtra("type") + " " + open.getStringExtra("data") + " " + open.getStringExtra("Category"));

        // Category 1426 opens the disease tab's list.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        RecyclerView list = main.findViewById(R.id.itemsRecyclerView);
        // Waits only for the adapter; the first row is then read for its category text.
        waitFor(() -> list.getAdapter() != null);
        assertEquals("Eye Care", ((TextView) row(list, 0).itemView.findViewById(R.id.item_cat_tv)).getText().toString());

        // The next push's tap opens its own content.
        data.put("data", "1015");
        service.onMessageReceived(new RemoteMessage("push", data, "Another remedy"));
        // Still id 0: the newer push replaces the notification, and its tap intent now carries
        // 1015.
        assertEquals("1015", shadowOf(shadowOf(manager).getNotification(0).contentIntent).getSavedIntent().getStringExtra("data"));
    }
}
