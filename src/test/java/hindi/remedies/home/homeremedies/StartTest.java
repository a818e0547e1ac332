/*
 * Checks that the launcher intent resolves to MainActivity. Started from that intent with one
 * stored notification, the activity should fill its category list and show an unread badge of 1.
 */
package hindi.remedies.home.homeremedies;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hindi.remedies.home.homeremedies.activity.MainActivity;

import homeopathic.se.rogo.ka.ilaj.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTest {
    @Test
    public void launcherListsMedicineCategoriesWithUnreadBadge() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // The notification is stored before the activity is built, so the count the activity reads
        // when it starts includes it.
        app.getDatabase().insertNotification("1425", "1001", "Tulsi tea", "101");

        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        RecyclerView list = main.findViewById(R.id.itemsRecyclerView);
        // The rows arrive from background work, so the count is checked only after the main looper
        // has delivered them.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Five herbs of 1425 from the bundled database, with ad rows after the first and the fifth.
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals("1", ((TextView) main.findViewById(R.id.hotlist_hot)).getText().toString());
    }
}
