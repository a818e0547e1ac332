/*
 * Checks that each bottom tab of MainActivity loads its own category list, and that the settings
 * row starts SettingActivity. Each tab's list loads in the background, so the test waits for the
 * expected first row rather than asserting at once.
 */
package hindi.remedies.home.homeremedies.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hindi.remedies.home.homeremedies.AppTest;

import homeopathic.se.rogo.ka.ilaj.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainTabsTest extends AppTest {
    /** The name in the first row of the category list on screen, or null while it is empty. */
    private static String firstCategory(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.itemsRecyclerView);
        if (list.getAdapter() == null || list.getAdapter().getItemCount() == 0) return null;
        return ((TextView) row(list, 0).itemView.findViewById(R.id.item_cat_tv)).getText().toString();
    }

    @Test
    public void tabsSwitchCategoryListsAndOpenSettings() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] tabs = {R.id.ll_disease, R.id.ll_herbs, R.id.ll_products};
        String[] firstRows = {"Eye Care", "Tulsi Basil", "Eye Care"};
        for (int i = 0; i < tabs.length; i++) {
            // The lambda needs an effectively final value, and i changes on each pass.
            String firstRow = firstRows[i];
            main.findViewById(tabs[i]).performClick();
            // Throws AssertionError when the expected first row has not appeared after 500 polls
            // of about 10 ms each.
            waitFor(() -> firstRow.equals(firstCategory(main)));
        }
        main.findViewById(R.id.ll_setting).performClick();
        // The settings row only starts an activity, so the recorded intent is all there is to
        // check.
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
