/*
 * Shows a swipeable pager of article or product descriptions and opens it at the item named by the
 * "data" intent extra. onCreate binds the views, then initData reads the intent extras and starts
 * LoadContentTask, which fills items from ArticleDatabase in the background and sets position. If
 * the loaded list has the requested id at that position, setupPager builds the adapter. Otherwise
 * fetchContent downloads the item, saves it and runs the task again. Page changes update the
 * title, favourite icon and read flags. The floating buttons open share, font and day/night
 * dialogs, which store their choices in AppPrefs and push them to the adapter through reloadPager.
 */
package hindi.remedies.home.homeremedies.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.SparseIntArray;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.config.config.ConfigManager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.helper.task.AsyncThread;

import app.ads.CountingAdsActivity;

import hindi.remedies.home.homeremedies.RemedyApplication;
import hindi.remedies.home.homeremedies.adapter.DescriptionPagerAdapter;
import hindi.remedies.home.homeremedies.bean.HomeBean;
import hindi.remedies.home.homeremedies.helpers.AppPrefs;
import hindi.remedies.home.homeremedies.helpers.AppUtils;
import hindi.remedies.home.homeremedies.helpers.ArticleDatabase;
import hindi.remedies.home.homeremedies.helpers.BrandLogos;
import hindi.remedies.home.homeremedies.network.ApiClient;
import hindi.remedies.home.homeremedies.network.ProductService;

import homeopathic.se.rogo.ka.ilaj.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DescActivity extends CountingAdsActivity implements OnClickListener, ViewPager.OnPageChangeListener {
    private ProductService service;
    private ArticleDatabase repository;
    private boolean fromProducts;
    private boolean dayMode;
    private String contentId;
    private String query;
    /**
     * Index into items of the page being shown. LoadContentTask sets it from the database lookup
     * and onPageSelected updates it afterwards; markRead, updateFavIcon and toggleFavorite all
     * read it.
     */
    private int position;
    private RelativeLayout adLayout;
    private ViewPager pager;
    private FloatingActionButton fabMain, fabShare, fabFont, fabMode;
    private View contentView;
    /**
     * Filled in place by the repository during LoadContentTask. The same list instance is handed
     * to DescriptionPagerAdapter in setupPager.
     */
    private ArrayList<HomeBean> items = new ArrayList<>();
    private MenuItem favMenuItem;
    /**
     * Holds the left-most visible page reported during scrolling. Sharing reads this value, not
     * position.
     */
    private int scrolledPosition = 0;
    private DescriptionPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_desc);
        service = ApiClient.createService(ProductService.class);
        setupToolbar();
        AppUtils.showNativeAd(findViewById(R.id.adViewtop), this);
        bindViews();
        initData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_desc, menu);
        favMenuItem = menu.findItem(R.id.action_fav);
        // The menu can be inflated before LoadContentTask has filled items, so the size check
        // avoids an out-of-range index. Once the pager is ready, setupPager calls updateFavIcon to
        // set the icon.
        if (items.size() > position) {
            boolean isFav = items.get(position).isFav();
            if (favMenuItem != null) {
                favMenuItem.setIcon(isFav ? R.drawable.like_fill : R.drawable.like_non_fill);
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (id == R.id.action_fav) {
            toggleFavorite();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        assert actionBar != null;
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    private void bindViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        pager = findViewById(R.id.vp_detail);
        fabMain = findViewById(R.id.fb_main);
        fabShare = findViewById(R.id.fb_share);
        fabFont = findViewById(R.id.fb_font);
        fabMode = findViewById(R.id.fb_mode);
        fabMain.setOnClickListener(this);
        fabShare.setOnClickListener(this);
        fabFont.setOnClickListener(this);
        fabMode.setOnClickListener(this);
        contentView = findViewById(R.id.content_main);
        pager.addOnPageChangeListener(this);

        adLayout = findViewById(R.id.ll_ad);
    }

    private void initData() {
        repository = ArticleDatabase.getInstance(this);
        repository.initDatabase(false);
        dayMode = AppPrefs.isDayMode(this);

        fromProducts = getIntent().getBooleanExtra("Ayurvedic Products", false);
        query = getIntent().getStringExtra("query");
        contentId = getIntent().getStringExtra("data");
        BrandLogos.getInstance().getCategoryNames();

        // The background is coloured before the content loads, so the empty screen already matches
        // the saved day or night mode.
        contentView.setBackgroundColor(dayMode ? Color.WHITE : Color.BLACK);
        new LoadContentTask().execute();
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        // Pages whose model id is 1 hide the ad area and collapse the floating button menu. They
        // are not marked read and do not change the title or favourite icon.
        if (items.get(position).getModelId() == 1) {
            adLayout.setVisibility(View.GONE);
            fabMain.hide();
            fabMain.setImageResource(R.drawable.plus_white);
            setFabVisibility(View.GONE);
        } else {
            markRead();
            updateFavIcon();
            fabMain.show();
            adLayout.setVisibility(View.VISIBLE);
            getSupportActionBar().setTitle(items.get(position).getTitle());
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        scrolledPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fb_main:
                toggleFabMenu();
                break;
            case R.id.fb_share:
                // Html.fromHtml turns the stored HTML description into plain text before it is
                // shared.
                AppUtils.shareApp(Html.fromHtml(items.get(scrolledPosition).getDescription()).toString(), this);
                break;
            case R.id.fb_font:
                showFontDialog();
                break;
            case R.id.fb_mode:
                showModeDialog();
                break;
            case R.id.dlg_minus_font:
                // Each tap moves the web font size by 10, so 100 becomes 90 here or 110 below. No
                // limit is applied in this method.
                setFontSize(AppPrefs.getWebFontSize(this) - 10);
                break;
            case R.id.dlg_plus_font:
                setFontSize(AppPrefs.getWebFontSize(this) + 10);
                break;
        }
    }

    private void toggleFabMenu() {
        // The visibility of the share button serves as the open or closed state of the whole
        // floating menu.
        if (fabShare.getVisibility() == View.VISIBLE) {
            fabMain.setImageResource(R.drawable.plus_white);
            setFabVisibility(View.GONE);
        } else {
            fabMain.setImageResource(R.drawable.cross);
            setFabVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("RestrictedApi")
    private void setFabVisibility(int visibility) {
        fabShare.setVisibility(visibility);
        fabFont.setVisibility(visibility);
        fabMode.setVisibility(visibility);
    }

    private void showFontDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View fontView = getLayoutInflater().inflate(R.layout.dialog_font, null);
        // Both dialog buttons report back to this activity's onClick, which handles them in its
        // dlg_minus_font and dlg_plus_font cases.
        fontView.findViewById(R.id.dlg_minus_font).setOnClickListener(this);
        fontView.findViewById(R.id.dlg_plus_font).setOnClickListener(this);
        builder.setView(fontView);
        builder.setPositiveButton("ok", (dialog, which) -> dialog.dismiss());
        builder.create().show();
    }

    private void showModeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View modeView = getLayoutInflater().inflate(R.layout.dlg_select_mode, null);
        final CheckBox day = modeView.findViewById(R.id.dlg_cb_day);
        final CheckBox night = modeView.findViewById(R.id.dlg_cb_night);
        (AppPrefs.isDayMode(this) ? day : night).setChecked(true);
        modeView.findViewById(R.id.dlg_rl_day).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts only when the mode actually changes, so tapping the mode already in use
                // does not redraw the pager.
                if (!AppPrefs.isDayMode(DescActivity.this)) {
                    setDayMode(true);
                    day.setChecked(true);
                    night.setChecked(false);
                }
            }
        });
        modeView.findViewById(R.id.dlg_rl_night).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppPrefs.isDayMode(DescActivity.this)) {
                    setDayMode(false);
                    day.setChecked(false);
                    night.setChecked(true);
                }
            }
        });
        builder.setView(modeView);
        builder.setPositiveButton("Close", (dialog, which) -> dialog.dismiss());
        builder.create().show();
    }

    private void reloadPager() {
        try {
            // If pagerAdapter has not been built yet, for example when the font is changed before
            // loading finishes, the exception is caught and only logged.
            pagerAdapter.pageSelected(AppPrefs.getFontSize(this));
            pagerAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the preference first, then updates the field, the background and the adapter, and
     * redraws last so the pages render in the new mode.
     */
    private void setDayMode(boolean isDayMode) {
        AppPrefs.setDayMode(this, isDayMode);
        dayMode = isDayMode;
        contentView.setBackgroundColor(isDayMode ? Color.WHITE : Color.BLACK);
        pagerAdapter.setDayMode(dayMode);
        reloadPager();
    }

    private void setFontSize(int size) {
        AppPrefs.setWebFontSize(this, size);
        reloadPager();
    }

    private void markRead() {
        // The article or product row is written only when the item is not yet read. The
        // notification table is updated on every call.
        if (!items.get(position).isRead()) {
            repository.updateIntColumn(fromProducts ? repository.productsTable : repository.articleTable, items.get(position).getId(), ArticleDatabase.isReadColumn, 1);
        }
        repository.updateIntColumnAlt(repository.notificationTable, items.get(position).getId(), ArticleDatabase.isReadColumn, 1);
    }

    private void updateFavIcon() {
        boolean isFav = items.get(position).isFav();
        if (favMenuItem != null) {
            favMenuItem.setIcon(isFav ? R.drawable.like_fill : R.drawable.like_non_fill);
        }
    }

    private void toggleFavorite() {
        // The icon is chosen from the old state before the flip. For example, fav true shows the
        // unfilled icon, sets the item to false and writes 0 to the favourite column.
        boolean fav = items.get(position).isFav();
        favMenuItem.setIcon(fav ? R.drawable.like_non_fill : R.drawable.like_fill);
        items.get(position).setFav(!fav);
        repository.updateIntColumn(fromProducts ? repository.productsTable : repository.articleTable, items.get(position).getId(), ArticleDatabase.isFavColumn, fav ? 0 : 1);
    }

    private void setupPager() {
        int fontSize = AppPrefs.getFontSize(this);
        pagerAdapter = new DescriptionPagerAdapter(this, items, fontSize, fromProducts);
        pagerAdapter.setDayMode(dayMode);
        pagerAdapter.setSource(query);
        pager.setAdapter(pagerAdapter);
        // The title, favourite icon and read state for the first page are applied here directly
        // rather than through onPageSelected.
        pager.setCurrentItem(position);
        getSupportActionBar().setTitle(items.get(position).getTitle());
        updateFavIcon();
        markRead();
    }

    private void fetchContent() {
        Map<String, String> params = new HashMap<>();
        // The concatenation turns a null contentId into the text "null" instead of failing.
        params.put("id", "" + contentId);
        RemedyApplication.getInstance().getConfigManager().getData(0, "host_healthsolution", "get-content-by-id", params, (success, content) -> handleContentResponse(success, content));
    }

    private void handleContentResponse(boolean success, String content) {
        if (success && !AppUtils.isNullOrEmpty(content)) {
            try {
                HomeBean bean = ConfigManager.getGson().fromJson(content, new TypeToken<HomeBean>() {
                }.getType());
                if (bean != null) {
                    SparseIntArray categories = BrandLogos.getInstance().getCategoryResources();
                    // The category id arrives as a numeric string, which may have a decimal part.
                    // It is parsed as a float and truncated, so "12.0" looks up key 12. A key that
                    // is not present yields 0 from SparseIntArray.
                    repository.saveArticle(bean, categories.get((int) Float.parseFloat(bean.getCategoryId())));
                    // Reruns the load so that the newly saved item is found in the database and
                    // the pager can be built.
                    new LoadContentTask().execute();
                    return;
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        // Reached when the request fails, the body is empty, the JSON is malformed or it parses to
        // null.
        showError();
    }

    private void showError() {
        Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
    }

    @SuppressLint("StaticFieldLeak")
    private class LoadContentTask extends AsyncThread<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            // Runs off the UI thread. It writes both items and position, which onPostExecute then
            // reads on the UI thread.
            position = fromProducts ? repository.loadProductsAndFindIndex(items, query, contentId) : repository.loadArticlesAndFindIndex(false, items, query, contentId);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Checks that the returned index really holds the requested id, compared as text and
            // ignoring case. An empty list or a mismatch sends the request to the network instead.
            if (items.size() > 0 && items.get(position).getId().equalsIgnoreCase("" + contentId)) {
                setupPager();
            } else {
                fetchContent();
            }
        }
    }
}
