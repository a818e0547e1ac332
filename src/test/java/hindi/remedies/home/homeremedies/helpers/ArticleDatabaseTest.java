/*
 * Checks the local article store through the app's database: articles come back newest first with
 * ad rows spaced among them, a selected article pulls the one ad next to it, repeated saves keep a
 * real title but fill a placeholder one, queries reopen the connection after initDatabase, and
 * categories receive drawables in order. Each test writes rows with saveArticle or
 * insertNotification, then reads them back with a loader into a list it owns; the loaders refill
 * that list, except on an empty result, so one list is reused across calls.
 */
package hindi.remedies.home.homeremedies.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import hindi.remedies.home.homeremedies.AppTest;
import hindi.remedies.home.homeremedies.bean.CategoryBean;
import hindi.remedies.home.homeremedies.bean.HomeBean;

import homeopathic.se.rogo.ka.ilaj.R;

import org.junit.Test;

import java.io.File;
import java.util.ArrayList;

public class ArticleDatabaseTest extends AppTest {
    /**
     * Every article is filed under category "999", which the loads below reach with the filter
     * sub_cat_id=999.
     */
    private static HomeBean article(int id, String title) {
        HomeBean bean = new HomeBean();
        bean.setId("" + id);
        bean.setTitle(title);
        bean.setCategoryId("999");
        return bean;
    }

    /** Lists each item as its id, an ad as "ad:" + id. */
    private static String ids(ArrayList<HomeBean> list) {
        StringBuilder text = new StringBuilder();
        // An ad row carries the id of the article it follows, so "ad:12" reads as the ad after
        // article 12.
        for (HomeBean bean : list) text.append(bean.getModelId() == 1 ? " ad:" : " ").append(bean.getId());
        return text.toString().trim();
    }

    @Test
    public void adsAreSpacedAndLimitedAndFollowTheSelectedArticle() {
        ArticleDatabase database = app.getDatabase();
        // Ids 1 to 12, saved with 0 as the second argument.
        for (int id = 1; id <= 12; id++) database.saveArticle(article(id, "Article " + id), 0);
        ArrayList<HomeBean> list = new ArrayList<>();
        database.loadArticlesWithAds(true, list, "sub_cat_id=999");
        // Twelve articles come back newest first, with an ad after the 1st and the 5th and none
        // after the 9th, so only two ads: 14 rows.
        assertEquals("12 ad:12 11 10 9 8 ad:8 7 6 5 4 3 2 1", ids(list));
        database.loadArticlesWithAds(true, list, "sub_cat_id=998");
        assertEquals("an empty result keeps the list", 14, list.size());

        // With "10" selected, the single ad moves right after it and its index 2 is returned; 13
        // rows.
        assertEquals(2, database.loadArticlesAndFindIndex(true, list, "sub_cat_id=999", "10"));
        assertEquals("12 11 10 ad:10 9 8 7 6 5 4 3 2 1", ids(list));
        // An unknown id gives 0 and a list with no ad at all: the twelve articles only.
        assertEquals(0, database.loadArticlesAndFindIndex(true, list, "sub_cat_id=999", "99"));
        assertEquals(12, list.size());
        // A null filter still finds 10 at index 2 while only these rows are stored.
        assertEquals(2, database.loadArticlesAndFindIndex(true, list, null, "10"));
    }

    @Test
    public void saveArticleKeepsRealTitlesAndFillsNullOnes() {
        ArticleDatabase database = app.getDatabase();
        database.saveArticle(article(1, "First"), 0);
        // A second save of id 1 keeps the first title, as the two-row list shows.
        database.saveArticle(article(1, "Second"), 0);
        // The literal title "NULL" is stored for id 2 and counts as no title.
        database.saveArticle(article(2, "NULL"), 0);
        ArrayList<HomeBean> list = new ArrayList<>();
        database.loadArticlesWithAds(true, list, "sub_cat_id=999");
        assertEquals(2, list.size());
        assertEquals("First", list.get(0).getTitle());
        // A real title now replaces the "NULL" one; article 2 comes first, followed by its ad.
        database.saveArticle(article(2, "Filled"), 0);
        database.loadArticlesWithAds(true, list, "sub_cat_id=999");
        assertEquals("2 ad:2 1", ids(list));
        assertEquals("Filled", list.get(0).getTitle());
    }

    @Test
    public void queriesAfterInitDatabaseReopenAndAFileThatCannotBeCopiedEndsIt() {
        ArticleDatabase database = app.getDatabase();
        // The loaded row shows 5 as its id and Tea as its title.
        database.insertNotification("1426", "5", "Tea", "203");
        // initDatabase leaves the connection closed; the notification list reopens it.
        database.initDatabase(false);
        ArrayList<HomeBean> notifications = new ArrayList<>();
        database.loadNotifications(notifications);
        assertEquals("5 Tea", notifications.get(0).getId() + " " + notifications.get(0).getTitle());

        // A folder in the file's place can be neither copied over nor opened: initDatabase returns.
        File file = app.getDatabasePath("aashodiya.sqlite");
        // Opening and closing first makes sure the file exists and no connection holds it before
        // it is deleted and a folder is made at its path.
        ArticleDatabase.openDatabase().close();
        file.delete();
        file.mkdir();
        database.initDatabase(false);
        // openDatabase gives null while the path is a folder.
        assertNull(ArticleDatabase.openDatabase());
        // File.delete removes the folder, which is empty, so the path is free again.
        file.delete();
    }

    @Test
    public void loadCategoriesHandsOutDrawablesInOrderThenThePlaceholder() {
        ArrayList<CategoryBean> list = app.getDatabase().loadCategories(true, 1426, new int[]{R.drawable.dabur, R.drawable.zandu});
        // Seven rows: ads at 1 and 6 repeat the ids 201 and 205 of the rows before them; other
        // rows get dabur, zandu, then the placeholder once the array runs out. Ad images, marked 0
        // here, aren't checked.
        int[] ids = {201, 201, 202, 203, 204, 205, 205};
        int[] images = {R.drawable.dabur, 0, R.drawable.zandu, R.drawable.place_holder, R.drawable.place_holder, R.drawable.place_holder, 0};
        assertEquals(7, list.size());
        for (int i = 0; i < 7; i++) {
            assertEquals(ids[i], list.get(i).getCategoryId());
            assertEquals(i == 1 || i == 6 ? 1 : 0, list.get(i).getModelId());
            if (images[i] != 0) assertEquals(images[i], list.get(i).getCategoryImage());
        }
        // With a null array even the first row gets the placeholder.
        assertEquals(R.drawable.place_holder, app.getDatabase().loadCategories(true, 1426, null).get(0).getCategoryImage());
    }
}
