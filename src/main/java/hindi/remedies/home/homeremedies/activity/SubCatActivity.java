/*
 * Shows the list for one category inside this screen's frame. onCreate reads the category id
 * ("data") and the product flag from the intent and sets the toolbar title from the category
 * names. It then hides the option bar and adds an ArticleListFragment whose arguments carry the
 * id, the flag and a ready WHERE clause. A toast warns when there is no connection, but the list
 * is still added.
 */
package hindi.remedies.home.homeremedies.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.config.util.ConfigUtil;
import com.helper.util.BaseUtil;

import app.ads.CountingAdsActivity;

import hindi.remedies.home.homeremedies.fragment.ArticleListFragment;
import hindi.remedies.home.homeremedies.helpers.AppUtils;
import hindi.remedies.home.homeremedies.helpers.ArticleDatabase;
import hindi.remedies.home.homeremedies.helpers.BrandLogos;

import homeopathic.se.rogo.ka.ilaj.R;

public class SubCatActivity extends CountingAdsActivity {

    private boolean ayurvedicProducts;

    private void showFragment(int catId, int brandId) {
        // A category id of 0 adds no fragment, so the frame stays empty.
        if (catId != 0) {
            Fragment fragment = new ArticleListFragment();
            Bundle arguments = new Bundle();
            arguments.putInt("cat_id", catId);
            arguments.putBoolean("Ayurvedic Products", ayurvedicProducts);
            // The filter column depends on the mode. For articles, catId 7 gives
            // "sub_cat_id=7". For products it uses cat_id.
            arguments.putString("query", (ayurvedicProducts ? ArticleDatabase.catIdColumn : ArticleDatabase.subCatIdColumn) + "=" + catId);
            fragment.setArguments(arguments);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.frameLayout, fragment);
            transaction.commit();
        }
    }

    private void setupToolbar(int category) {
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Id 0 keeps the default title; other ids take their name from the BrandLogos category
        // lookup.
        if (category != 0) {
            getSupportActionBar().setTitle(BrandLogos.getInstance().getCategoryNames().get(category));
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The native ad goes into the top ad view before the intent is read.
        AppUtils.showNativeAd(findViewById(R.id.adViewtop), this);
        int catId = getIntent().getIntExtra("data", 0);
        ayurvedicProducts = getIntent().getBooleanExtra("Ayurvedic Products", false);
        // Read from the extra whose key is the category-id column name, then passed on to
        // showFragment.
        int brandId = getIntent().getIntExtra(ArticleDatabase.catIdColumn, 0);
        setupToolbar(catId);
        // This screen does not use the option bar of the shared activity_main layout.
        findViewById(R.id.ll_option).setVisibility(View.GONE);
        showFragment(catId, brandId);

        // The check runs after the fragment is added, so the warning does not hold back the list.
        if (!ConfigUtil.isConnected(this)) {
            BaseUtil.showToastCentre(this, "No Internet");
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The up arrow acts like the back button, and super still runs afterwards.
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

}
