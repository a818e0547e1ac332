/*
 * Tests SearchActivity's title search, which runs as the query text changes and is limited to the
 * category passed in the "data" extra. The search helper starts the screen and types a query
 * without submitting it. It then waits for the expected row count; an empty result also needs the
 * "No Data Found" toast. The test seeds two articles, searches across categories and for a title
 * with an apostrophe, and checks that a new query does not clear the shown rows before its results
 * reach the main thread.
 */
package hindi.remedies.home.homeremedies.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import hindi.remedies.home.homeremedies.AppTest;

import homeopathic.se.rogo.ka.ilaj.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SearchActivityTest extends AppTest {
    private static SearchView searchView(SearchActivity activity) {
        // The SearchView is the action view of the search item in the toolbar's menu.
        return (SearchView) ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search).getActionView();
    }

    private SearchActivity search(int data, String text, int rows) throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, new Intent(app, SearchActivity.class).putExtra("data", data)).setup().get();
        // Passing false does not submit, so only the search that runs on text change is tested.
        searchView(activity).setQuery(text, false);
        RecyclerView list = activity.findViewById(R.id.itemsRecyclerView);
        // The list can already hold 0 rows before the search finishes, so an expected empty result
        // also waits for a toast. Without that, the helper could return early.
        waitFor(() -> list.getAdapter().getItemCount() == rows && (rows > 0 || ShadowToast.shownToastCount() > 0));
        return activity;
    }

    @Test
    public void titleSearchWhileTypingLimitedByCategory() throws Exception {
        // 1004 is saved with a title that contains an apostrophe, for the search below.
        DescActivityTest.save("1019", null);
        DescActivityTest.save("1004", "Grandma's Steam");
        // 1019 is in 201, under 1426: not found under 1425.
        search(1425, "Cumin", 0);
        assertEquals("No Data Found", ShadowToast.getTextOfLatestToast());
        // A quote in the text: the title with a quote is found (its row and an ad row).
        search(1425, "Grandma's", 2);
        // Under 1426 the cumin article is found: its row plus one ad row.
        SearchActivity activity = search(1426, "Cumin", 2);
        // Only the earlier empty search has shown a toast; searches that find rows show none.
        assertEquals(1, ShadowToast.shownToastCount());

        // The next search leaves the shown rows alone until its results arrive on the main thread.
        searchView(activity).setQuery("Zzz", false);
        RecyclerView list = activity.findViewById(R.id.itemsRecyclerView);
        // After the single worker has run the new search, its results are still queued on the main
        // looper, so the old two rows remain.
        waitForBackground();
        assertEquals(2, list.getAdapter().getItemCount());
        // Once the looper delivers the results, the list empties and a second toast appears.
        waitFor(() -> list.getAdapter().getItemCount() == 0 && ShadowToast.shownToastCount() == 2);
    }
}
