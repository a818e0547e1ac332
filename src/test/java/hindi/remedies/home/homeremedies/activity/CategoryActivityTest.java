/*
 * Opens CategoryActivity from a bare intent and checks the action bar title and that exactly three
 * tabs appear in order. It then selects the Category tab, finds the CategoryListFragment among the
 * attached fragments and waits for its list to get an adapter. Last, it binds row 0 directly to
 * check the first sub-category name.
 */
package hindi.remedies.home.homeremedies.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import hindi.remedies.home.homeremedies.AppTest;
import hindi.remedies.home.homeremedies.fragment.CategoryListFragment;

import homeopathic.se.rogo.ka.ilaj.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CategoryActivityTest extends AppTest {
    @Test
    public void opensHomeRemediesWithLatestCategoryAndFavTabs() throws Exception {
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class, new Intent(app, CategoryActivity.class)).setup().get();
        assertEquals("Home Remedies", activity.getSupportActionBar().getTitle());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Latest", tabs.getTabAt(0).getText());
        assertEquals("Category", tabs.getTabAt(1).getText());
        assertEquals("Fav", tabs.getTabAt(2).getText());

        // The Category page lists the sub-categories of 1426.
        tabs.getTabAt(1).select();
        // If no CategoryListFragment is attached, list stays null and the wait below fails with a
        // NullPointerException instead of timing out.
        RecyclerView list = null;
        // When several fragments match, the last one's list wins.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CategoryListFragment) list = fragment.getView().findViewById(R.id.itemsRecyclerView);
        }
        // The lambda can only capture effectively final locals, and list is reassigned inside the
        // loop, so a final copy is needed.
        RecyclerView categories = list;
        waitFor(() -> categories.getAdapter() != null);
        // row() creates and binds position 0 itself, so the check does not wait on the
        // RecyclerView laying out children.
        assertEquals("Eye Care", ((TextView) row(categories, 0).itemView.findViewById(R.id.item_cat_tv)).getText().toString());
    }
}
