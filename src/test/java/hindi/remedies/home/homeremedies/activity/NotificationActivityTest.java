/*
 * Stores two notifications and expects MainActivity's badge to show 2. It then opens
 * NotificationActivity, where the later-inserted notification is in row 0. Tapping row 1 must
 * start the detail screen for article 1014; running that screen marks the notification read.
 * Putting MainActivity through stop and restart should then bring its badge down to 1.
 */
package hindi.remedies.home.homeremedies.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hindi.remedies.home.homeremedies.AppTest;

import homeopathic.se.rogo.ka.ilaj.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class NotificationActivityTest extends AppTest {
    @Test
    public void listedTapOpensDetailBadgeCountsUnread() throws Exception {
        app.getDatabase().insertNotification("1425", "1014", "Mint Tea", "101");
        app.getDatabase().insertNotification("1426", "1019", "Cumin Water", "201");
        // The controller is kept so the same MainActivity can be driven through its lifecycle
        // later.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TextView badge = main.get().findViewById(R.id.hotlist_hot);
        waitFor(() -> "2".equals(badge.getText().toString()));

        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.itemsRecyclerView);
        // getChildAt needs laid-out rows, so the wait covers both the item count and the child
        // count.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        assertEquals("Cumin Water", ((TextView) list.getChildAt(0).findViewById(R.id.item_tv_title)).getText().toString());
        // The tap goes to the row's upper content view, which is where the row's click handling is
        // attached.
        list.getChildAt(1).findViewById(R.id.rl_upper_content).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("1014", intent.getStringExtra("data"));
        // The detail fetches the article and marks the notification read: the badge drops to 1.
        DescActivity desc = Robolectric.buildActivity(DescActivity.class, intent).setup().get();
        waitFor(() -> "Mint Tea".equals(desc.getSupportActionBar().getTitle()));
        // The test relies on this restart path to make MainActivity read the unread count again.
        main.pause().stop().restart().start().resume();
        waitFor(() -> "1".equals(badge.getText().toString()));
    }
}
