/*
 * Drives the article list screen through Robolectric: opening a category from the main list,
 * loading pages of older articles as the last row binds, pull-to-refresh marking read rows,
 * offline loads from the local database, the empty-category messages and a brand's product list.
 * The helpers open SubCatActivity with the "data" and "Ayurvedic Products" extras, read row counts
 * and titles from its RecyclerView, and switch the shadow connectivity manager off and on. Tests
 * that expect local rows save them before going offline and before opening the screen, since the
 * screen starts loading during setup.
 */
package hindi.remedies.home.homeremedies.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import hindi.remedies.home.homeremedies.AppTest;
import hindi.remedies.home.homeremedies.activity.MainActivity;
import hindi.remedies.home.homeremedies.activity.SubCatActivity;
import hindi.remedies.home.homeremedies.bean.HomeBean;

import homeopathic.se.rogo.ka.ilaj.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowToast;

public class ArticleListFragmentTest extends AppTest {
    /**
     * Reads the title text of the row at position. Use it only on article rows: on a row without
     * item_tv_title, findViewById gives null and getText throws.
     */
    private static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).itemView.findViewById(R.id.item_tv_title)).getText().toString();
    }

    /**
     * Gives 0 until the fragment attaches an adapter, so waitFor can poll the list from the first
     * moment without a null check.
     */
    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * Puts "data" and "Ayurvedic Products" on the intent and runs the activity through create,
     * start and resume with setup, so its fragment has begun loading before this returns.
     */
    private ActivityController<SubCatActivity> open(int data, boolean products) {
        Intent intent = new Intent(app, SubCatActivity.class).putExtra("data", data).putExtra("Ayurvedic Products", products);
        return Robolectric.buildActivity(SubCatActivity.class, intent).setup();
    }

    /** Takes the device offline; returns the network to restore with connectivity().setActiveNetworkInfo. */
    private NetworkInfo goOffline() {
        // Read before clearing: once the shadow holds null the earlier network can't be read back,
        // and the tests need it to go online again.
        NetworkInfo network = ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        connectivity().setActiveNetworkInfo(null);
        return network;
    }

    private ShadowConnectivityManager connectivity() {
        // The shadow wraps the same service the app queries, so setting its active network is what
        // the app sees as online or offline.
        return shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
    }

    @Test
    public void categoryRowOpensArticlesThatPageBackwardsAndRefresh() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView categories = main.findViewById(R.id.itemsRecyclerView);
        waitFor(() -> count(categories) > 0);
        row(categories, 0).itemView.performClick();
        // Robolectric records an activity a click starts instead of running it, so the test reads
        // the intent and builds SubCatActivity from it itself.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SubCatActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(101, intent.getIntExtra("data", 0));
        assertEquals(1425, intent.getIntExtra("cat_id", 0));
        assertFalse(intent.getBooleanExtra("Ayurvedic Products", true));

        SubCatActivity activity = Robolectric.buildActivity(SubCatActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.itemsRecyclerView);
        // The first page, 1014 to 1005, with ads after the 1st and the 5th article.
        waitFor(() -> count(list) == 12);
        assertEquals("Mint Tea", title(list, 0));
        // View type 1 is the ad row type. With ads after the 1st and 5th article: 1014 at 0, ad at
        // 1, 1013 to 1010 at 2 to 5, ad at 6, 1009 to 1005 at 7 to 11.
        assertEquals(1, list.getAdapter().getItemViewType(1));
        assertEquals(1, list.getAdapter().getItemViewType(6));
        // Binding the last row asks for the page before 1005.
        assertEquals("Salt Water Gargle", title(list, 11));
        // The earlier page adds four rows to the twelve.
        waitFor(() -> count(list) == 16);
        assertEquals("Honey and Lemon", title(list, 14));

        // Marks 1013, which sits at position 2, as read in the stored list before the refresh
        // reloads it, so only its row should gain the visible view_trans overlay.
        app.getDatabase().updateIntColumn("article_list", "1013", "is_read", 1);
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeRefreshLayout);
        // Set by hand as a swipe would set it, so the check below shows the refresh turns it off
        // once rows arrive; the fragment's onRefresh is then called directly in place of the
        // gesture.
        swipe.setRefreshing(true);
        ((ArticleListFragment) activity.getSupportFragmentManager().getFragments().get(0)).onRefresh();
        waitFor(() -> row(list, 2).itemView.findViewById(R.id.view_trans).getVisibility() == View.VISIBLE);
        assertFalse(swipe.isRefreshing());
        // 1014 was not marked, so its overlay stays GONE.
        assertEquals(View.GONE, row(list, 0).itemView.findViewById(R.id.view_trans).getVisibility());
    }

    /**
     * Stores an article titled "Saved " plus the id under category "101" with 1425, the cat_id the
     * first test's category intent carries, so the list for data 101 can show it offline.
     */
    private void save(int id) {
        HomeBean article = new HomeBean();
        article.setId("" + id);
        article.setTitle("Saved " + id);
        article.setCategoryId("101");
        app.getDatabase().saveArticle(article, 1425);
    }

    @Test
    public void pagingFromAListEndingInAnAdUsesTheLastArticle() throws Exception {
        // Five articles with a gap after 1011; offline they make 1014, ad, 1013, 1012, 1011, 1008,
        // ad: seven rows, the last one an ad, so the last article is at 5.
        for (int id : new int[]{1014, 1013, 1012, 1011, 1008}) save(id);
        NetworkInfo network = goOffline();
        ActivityController<SubCatActivity> controller = open(101, false);
        RecyclerView list = controller.get().findViewById(R.id.itemsRecyclerView);
        // The toast is already shown when setup returns, before any rows are awaited.
        assertEquals("No Internet", ShadowToast.getTextOfLatestToast());
        waitFor(() -> count(list) == 7);
        assertEquals(1, list.getAdapter().getItemViewType(6));
        // Back online before the last article binds, so the page request below can reach the
        // server.
        connectivity().setActiveNetworkInfo(network);
        // Binding the last article (before the trailing ad) pages from 1008: 1007 to 1001 arrive.
        row(list, 5);
        // Seven articles and no new ad: 7 + 7 = 14, with 1007 first at position 7.
        waitFor(() -> count(list) == 14);
        assertEquals("Garlic for Cough", title(list, 7));

        // A reload reads off the main thread; the shown list changes only when its rows arrive there.
        save(1020);
        // Pausing and resuming makes the screen reload, now with 1020 stored.
        controller.pause().resume();
        waitForBackground();
        // The background work is done but its rows haven't reached the main thread, so the list
        // still has 14.
        assertEquals(14, count(list));
        waitFor(() -> count(list) == 15);
    }

    @Test
    public void emptyCategoryShowsNoInternetOfflineAndNoDataOnline() throws Exception {
        // Category 103 has nothing stored, so the offline open has no rows to show.
        NetworkInfo network = goOffline();
        ActivityController<SubCatActivity> controller = open(103, false);
        TextView noData = controller.get().findViewById(R.id.tv_no_data);
        waitFor(() -> "No Internet".equals(noData.getText().toString()));
        assertEquals(View.VISIBLE, noData.getVisibility());
        connectivity().setActiveNetworkInfo(network);
        // Online again, a pause and resume reloads and the message changes to No Data.
        controller.pause().resume();
        waitFor(() -> "No Data".equals(noData.getText().toString()));

        // First open online: the server's empty answer ends the progress bar with "No Data".
        View online = open(103, false).get().findViewById(R.id.ll_no_data);
        // A second activity, opened while online; its message is read inside ll_no_data.
        waitFor(() -> online.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
        assertEquals("No Data", ((TextView) online.findViewById(R.id.tv_no_data)).getText().toString());
        assertEquals(View.GONE, online.findViewById(R.id.player_progressbar).getVisibility());
    }

    @Test
    public void brandListsItsProductsFromTheServer() throws Exception {
        // Brand 4 with the products flag set; the action bar title is expected to name the brand.
        SubCatActivity activity = open(4, true).get();
        RecyclerView list = activity.findViewById(R.id.itemsRecyclerView);
        waitFor(() -> count(list) > 0);
        assertEquals("Patanjali", activity.getSupportActionBar().getTitle());
        // Exactly one row: a single product gets no ad row.
        assertEquals(1, count(list));
        assertEquals("Ginger Syrup", title(list, 0));
    }
}
