/*
 * Category screen that reads a category id from its intent, titles the toolbar, and shows three
 * tabs: latest articles, categories and favourites. The id decides the filter query that reaches
 * each tab's fragment through its arguments bundle. The search action opens a search screen with
 * the same id.
 */
package hindi.remedies.home.homeremedies.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import homeopathic.se.rogo.ka.ilaj.R;

import hindi.remedies.home.homeremedies.BaseActivity;
import hindi.remedies.home.homeremedies.fragment.ArticleListFragment;
import hindi.remedies.home.homeremedies.fragment.CategoryListFragment;
import hindi.remedies.home.homeremedies.helpers.ArticleDatabase;

import java.util.ArrayList;
import java.util.List;

public class CategoryActivity extends BaseActivity {

  private int categoryId;
  private int articleId = 0;
  private String title = "";

  private void setupCollapsingToolbar() {
    CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapse_toolbar);
    // Stops the collapsing layout from drawing its own title, which leaves the action bar title
    // set in setupToolbar.
    collapsingToolbarLayout.setTitleEnabled(false);
  }

  private void setupToolbar() {

    setSupportActionBar(findViewById(R.id.toolbar));

    getSupportActionBar().setTitle(title);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

  }

  private void setupViewPager() {
    ViewPager viewPager = findViewById(R.id.viewpager);
    setupPages(viewPager);

    TabLayout tabLayout = findViewById(R.id.tabs);
    // Called after the adapter is set, so the tabs take their labels from getPageTitle.
    tabLayout.setupWithViewPager(viewPager);
  }

  private void setupPages(ViewPager viewPager) {

    TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());

    Fragment listFragment = new ArticleListFragment();
    Fragment favFragment = new ArticleListFragment();


    // Category 1 is treated as the product listing and gets no category filter in either bundle.
    boolean isProduct = (categoryId == 1);

    Bundle bundle = new Bundle();
    bundle.putInt("cat_id", categoryId);
    bundle.putInt("articalId", articleId);
    bundle.putBoolean("Ayurvedic Products", isProduct);
    // Ids 0 and 1 leave the query out, so the list is unfiltered; id 1426, for example, gives the
    // category column name followed by =1426.
    if (categoryId != 0 && categoryId != 1) {
      bundle.putString("query", ArticleDatabase.catIdColumn + "=" + categoryId);
    }
    listFragment.setArguments(bundle);


    adapter.addFragment(listFragment, "Latest");
    Fragment categoryListFragment = new CategoryListFragment();
    // The category tab shares the latest tab's bundle.
    categoryListFragment.setArguments(bundle);
    adapter.addFragment(categoryListFragment, "Category");

    Bundle bundleFav = new Bundle();
    bundleFav.putInt("cat_id", categoryId);
    // Id 0 gets no favourites query; id 1 filters on the favourite flag alone, and id 1426 filters
    // on the flag AND category 1426.
    if (categoryId != 0) {
      String query = ArticleDatabase.isFavColumn + "=1";
      if (!isProduct) {
        query += " AND " + ArticleDatabase.catIdColumn + "=" + categoryId;
      }
      bundleFav.putString("query", query);
    }
    favFragment.setArguments(bundleFav);

    adapter.addFragment(favFragment, "Fav");

    viewPager.setAdapter(adapter);
  }

  /**
   * Only 1426 and 1425 have titles; any other id keeps the empty title.
   */
  private void resolveTitle() {
    switch (categoryId) {
      case 1426:
        title = "Home Remedies";
        break;
      case 1425:
        title = "Ayurvedic Herbs";
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_category);

    // Without extras the screen opens category 1426 with article id 0. resolveTitle must run
    // before setupToolbar, which reads the title.
    categoryId = getIntent().getIntExtra("data", 1426);
    articleId = getIntent().getIntExtra("articalId", 0);
    resolveTitle();
    setupToolbar();
    setupViewPager();
    setupCollapsingToolbar();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {

    getMenuInflater().inflate(R.menu.menu_only_search, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {

    int id = item.getItemId();

    switch (id) {
      case android.R.id.home:
        finish();
        break;
      case R.id.action_search:
        Intent intent = new Intent(this, SearchActivity.class);
        // Passes the current category id under the same extra key this screen reads.
        intent.putExtra("data", categoryId);
        startActivity(intent);
        break;

    }
    return super.onOptionsItemSelected(item);
  }


  /**
   * Keeps fragments and titles in two parallel lists. addFragment appends to both so that a
   * position indexes matching entries, and the order of calls sets the tab order.
   */
  static class TabPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>(3);
    private final List<String> titles = new ArrayList<>(3);

    public TabPagerAdapter(FragmentManager fragmentManager) {
      super(fragmentManager);
    }

    @Override
    public int getCount() {
      return this.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return this.titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
      return this.fragments.get(position);
    }

    public void addFragment(Fragment fragment, String title) {
      this.fragments.add(fragment);
      this.titles.add(title);
    }
  }


}
