/*
 * Tests the article detail screen (DescActivity) against the local content server and the app
 * database. save fetches an article's JSON by id and stores it the way the app does; column reads
 * one stored value back. open starts the screen for an id and waits for the pager adapter, and
 * page finds an instantiated pager page by its tag. The first test follows an article fetched,
 * stored and shown, with its image, company and category fallbacks. The second covers favouriting,
 * the action buttons, font size and day/night mode.
 */
package hindi.remedies.home.homeremedies.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;

import hindi.remedies.home.homeremedies.AppTest;
import hindi.remedies.home.homeremedies.RemedyApplication;
import hindi.remedies.home.homeremedies.bean.HomeBean;
import hindi.remedies.home.homeremedies.bean.ProductBean;
import hindi.remedies.home.homeremedies.helpers.AppPrefs;
import hindi.remedies.home.homeremedies.helpers.ArticleDatabase;
import hindi.remedies.home.homeremedies.helpers.BrandLogos;
import hindi.remedies.home.homeremedies.network.ApiClient;
import hindi.remedies.home.homeremedies.network.ProductService;

import homeopathic.se.rogo.ka.ilaj.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.URL;

public class DescActivityTest extends AppTest {
    /** Setup: saves a server article as the fetch by id does. */
    static void save(String id, String title) throws Exception {
        RemedyApplication app = RemedyApplication.getInstance();
        HomeBean bean = new Gson().fromJson(new InputStreamReader(new URL(AppPrefs.getApiUrl(app) + "get-content-by-id?id=" + id).openStream()), HomeBean.class);
        // A null title keeps the one the server sent.
        if (title != null) bean.setTitle(title);
        app.getDatabase().saveArticle(bean, BrandLogos.getInstance().getCategoryResources().get(Integer.parseInt(bean.getCategoryId())));
    }

    /**
     * Only fixed column names are passed, because the name is concatenated into the SQL while the
     * id is bound as a parameter. longForQuery reads the first column of the first row and throws
     * SQLiteDoneException when no row matches.
     */
    private static long column(String column, String id) {
        return DatabaseUtils.longForQuery(ArticleDatabase.openDatabase(), "SELECT " + column + " FROM article_list WHERE id=?", new String[]{id});
    }

    private DescActivity open(String id) throws Exception {
        DescActivity activity = Robolectric.buildActivity(DescActivity.class, new Intent(app, DescActivity.class)
                .putExtra("data", id).putExtra("query", "sub_cat_id=101")).setup().get();
        // The pager adapter is set after background loading, so callers get an activity whose
        // pages can be found.
        waitFor(() -> ((ViewPager) activity.findViewById(R.id.vp_detail)).getAdapter() != null);
        return activity;
    }

    private static View page(DescActivity activity, int position) {
        // Pending posts run first so pages created by them exist. findViewWithTag returns null for
        // a page that was never instantiated.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.vp_detail).findViewWithTag("pager_item" + position);
    }

    @Test
    public void articleOnlyOnServerIsFetchedSavedAndShown() throws Exception {
        // Opening 1002 first stores it, so it later appears as the third page of the pager built
        // for 1003.
        open("1002");
        DescActivity activity = open("1003");
        assertEquals("Turmeric Milk", activity.getSupportActionBar().getTitle());
        // 1003 was only on the server until now; opening it stored it under category 1425 and
        // marked it read.
        assertEquals(1425, column("cat_id", "1003"));
        assertEquals(1, column("is_read", "1003"));
        View page = page(activity, 0);
        assertEquals("Tulsi Basil", ((TextView) page.findViewById(R.id.item_tv_category)).getText().toString());
        // The ad page made again keeps the pager's other pages.
        ViewPager pager = activity.findViewById(R.id.vp_detail);
        // Instantiating the ad position again must leave page 0's view as the same object.
        pager.getAdapter().instantiateItem(pager, 1);
        assertEquals(page, page(activity, 0));
        // The remote image opens PhotoActivity, which shows the title.
        page.findViewById(R.id.iv_main).performClick();
        Intent photo = shadowOf(activity).getNextStartedActivity();
        // The image URL is the configured image base followed by the article's product path.
        assertEquals(AppPrefs.getImageUrl(app) + "product/prod_1003/turmeric.jpg", photo.getStringExtra("data"));
        PhotoActivity photoActivity = Robolectric.buildActivity(PhotoActivity.class, photo).setup().get();
        assertEquals("Turmeric Milk", ((TextView) photoActivity.findViewById(R.id.tv_title)).getText().toString());
        // Company 6's logo opens product 2.
        page.findViewById(R.id.item_iv_first).performClick();
        Intent product = shadowOf(activity).getNextStartedActivity();
        assertTrue(product.getBooleanExtra("Ayurvedic Products", false));
        // The products are fetched synchronously and stored, so the product screen started from
        // the company logo can find product 2 locally.
        for (ProductBean bean : ApiClient.createService(ProductService.class).getLatestProducts().execute().body()) {
            app.getDatabase().insertProduct(bean);
        }
        DescActivity productPage = Robolectric.buildActivity(DescActivity.class, product).setup().get();
        waitFor(() -> "Turmeric Capsules".equals(productPage.getSupportActionBar().getTitle()));
        // Pages: 1003, an ad, 1002 (no image: its category's drawable).
        ((ViewPager) activity.findViewById(R.id.vp_detail)).setCurrentItem(2, false);
        ImageView image = page(activity, 2).findViewById(R.id.iv_main);
        assertEquals("Honey and Lemon", activity.getSupportActionBar().getTitle());
        // 1002 has no image, so the page shows the drawable resource tied to its category.
        assertEquals(R.drawable.a1403, shadowOf(image.getDrawable()).getCreatedFromResId());
        // An article without a category: no label, the placeholder.
        HomeBean bare = new HomeBean();
        bare.setId("77");
        bare.setTitle("Bare");
        // Category resource 0 stands for an article with no category.
        app.getDatabase().saveArticle(bare, 0);
        DescActivity barePage = Robolectric.buildActivity(DescActivity.class, new Intent(app, DescActivity.class).putExtra("data", "77").putExtra("query", "id=77")).setup().get();
        waitFor(() -> ((ViewPager) barePage.findViewById(R.id.vp_detail)).getAdapter() != null);
        assertEquals(View.GONE, page(barePage, 0).findViewById(R.id.item_tv_category).getVisibility());
        assertEquals(R.drawable.place_holder_big, shadowOf(((ImageView) page(barePage, 0).findViewById(R.id.iv_main)).getDrawable()).getCreatedFromResId());
        // Unknown id.
        Robolectric.buildActivity(DescActivity.class, new Intent(app, DescActivity.class).putExtra("data", "9").putExtra("query", "")).setup();
        waitFor(() -> "Error".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void favouriteFabFontAndMode() throws Exception {
        DescActivity activity = open("1002");
        // Each click toggles is_fav, so two clicks go 1 and then back to 0.
        shadowOf(activity).clickMenuItem(R.id.action_fav);
        assertEquals(1, column("is_fav", "1002"));
        shadowOf(activity).clickMenuItem(R.id.action_fav);
        assertEquals(0, column("is_fav", "1002"));
        // The main button opens the button menu, which makes the mode button visible.
        activity.findViewById(R.id.fb_main).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fb_mode).getVisibility());
        activity.findViewById(R.id.fb_share).performClick();
        // The share intent's text carries the article body.
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT).contains("A spoon of honey"));
        activity.findViewById(R.id.fb_font).performClick();
        Dialog font = ShadowDialog.getLatestDialog();
        // Two steps up and one down leave the size one step above where it started. Both the
        // stored preference and the page WebView's text zoom read 120.
        font.findViewById(R.id.dlg_plus_font).performClick();
        font.findViewById(R.id.dlg_plus_font).performClick();
        font.findViewById(R.id.dlg_minus_font).performClick();
        assertEquals(120, AppPrefs.getWebFontSize(activity));
        assertEquals(120, ((WebView) page(activity, 0).findViewById(R.id.tv_desc)).getSettings().getTextZoom());
        activity.findViewById(R.id.fb_mode).performClick();
        // Choosing night mode stores it, paints the content background black and reloads the page
        // HTML with white text.
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_rl_night).performClick();
        assertFalse(AppPrefs.isDayMode(activity));
        assertEquals(Color.BLACK, ((ColorDrawable) activity.findViewById(R.id.content_main).getBackground()).getColor());
        assertTrue(shadowOf((WebView) page(activity, 0).findViewById(R.id.tv_desc)).getLastLoadDataWithBaseURL().data.contains("color: #FFF"));
        // The mode dialog is still the latest one, so its day row switches back.
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_rl_day).performClick();
        assertTrue(AppPrefs.isDayMode(activity));
    }
}
