/*
 * Serves as the home screen, showing a CategoryListFragment in frameLayout for category 1425 or
 * 1426, chosen through the bottom tabs. onCreate first shows 1425. handleIntent may then open a
 * web link (type 2), switch to the category given in the intent, or store a new API URL. The
 * toolbar menu offers search and a notification icon whose badge shows the database's unread
 * count; that count is read in onCreate and onRestart and applied through setBadgeCount. The
 * settings tab opens SettingActivity without changing the fragment.
 */
package hindi.remedies.home.homeremedies.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import hindi.remedies.home.homeremedies.RemedyApplication;
import hindi.remedies.home.homeremedies.fragment.CategoryListFragment;
import hindi.remedies.home.homeremedies.helpers.AppPrefs;
import hindi.remedies.home.homeremedies.helpers.AppUtils;

import homeopathic.se.rogo.ka.ilaj.R;

public class MainActivity extends NetworkActivity implements OnClickListener {
    private TextView herbsTab, treatmentTab, diseaseTab;
    private ImageView diseaseIcon, herbsIcon;
    Fragment currentFragment;
    private TextView badgeView = null;
    /**
     * Cached so the count can be shown once onCreateOptionsMenu has created badgeView.
     */
    private int badgeCount = 0;

    /**
     * Zero means no fragment switch is wanted. Only 1425 and 1426 are ever assigned.
     */
    private int categoryId = 0;

    @Override
    protected void reloadData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        RemedyApplication.getInstance().initConfig();
        setupToolbar();
        AppUtils.showNativeAd(findViewById(R.id.adViewtop), this);
        badgeCount = RemedyApplication.getInstance().getDatabase().getUnreadCount();
        Bundle bundle = new Bundle();
        // 1425 is the same category as the herbs ("Medicine") tab, which matches the
        // updateTabs(false) call below.
        bundle.putInt("cat_id", 1425);
        currentFragment = new CategoryListFragment();
        currentFragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frameLayout, currentFragment);
        transaction.addToBackStack(null);
        transaction.commit();


        herbsTab = findViewById(R.id.tv_herbs);
        treatmentTab = findViewById(R.id.tv_treatment);
        diseaseTab = findViewById(R.id.tv_disease);
        diseaseIcon = findViewById(R.id.iv_disease);
        herbsIcon = findViewById(R.id.iv_herbs);
        herbsTab.setText("Medicine");
        treatmentTab.setText("Treatment");
        updateTabs(false);
        findViewById(R.id.ll_disease).setOnClickListener(this);
        findViewById(R.id.ll_herbs).setOnClickListener(this);
        findViewById(R.id.ll_products).setOnClickListener(this);
        findViewById(R.id.ll_setting).setOnClickListener(this);
        // A non-numeric "type", "data" or "Category" extra throws NumberFormatException. It is
        // logged here, and the default fragment stays in place.
        try {
            handleIntent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleIntent() throws Exception {
        Intent intent = getIntent();
        if (intent != null) {

            // The type extra is a string. When it parses to 2, the web_url is opened in an
            // external viewer and nothing else in the intent is used.
            if (intent.getStringExtra("type") != null && Integer.parseInt(intent.getStringExtra("type")) == 2) {
                String url = intent.getStringExtra("web_url");
                if (!TextUtils.isEmpty(url)) {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(i);
                }
                return;
            }

            if (intent.getStringExtra("data") != null) {
                String articleId = intent.getStringExtra("data");
                String cateId = intent.getStringExtra("Category");
                // An empty or missing id becomes 0. The local categoryId hides the field, and only
                // the known values 1425 and 1426 are copied into this.categoryId.
                int contentId = AppUtils.isNullOrEmpty(articleId) ? 0 : Integer.parseInt(articleId);
                int categoryId = AppUtils.isNullOrEmpty(cateId) ? 0 : Integer.parseInt(cateId);
                // With a non-zero content id, only the tab is switched, and other category values
                // leave the field at 0. With content id 0, a supplied web_url is saved as the API
                // URL.
                if (contentId != 0 || RemedyApplication.getInstance() == null) {

                    if (categoryId == 1426) {
                        this.categoryId = 1426;
                        updateTabs(true);
                    } else if (categoryId == 1425) {
                        this.categoryId = 1425;
                        updateTabs(false);
                    }
                } else {
                    String siteUrl = intent.getStringExtra("web_url");
                    if (!AppUtils.isNullOrEmpty(siteUrl)) {
                        AppPrefs.setApiUrl(RemedyApplication.getInstance(), siteUrl);
                    }
                }
                // The default fragment is replaced only when the intent named one of the two known
                // categories.
                if (this.categoryId != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("cat_id", this.categoryId);

                    currentFragment = new CategoryListFragment();
                    currentFragment.setArguments(bundle);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.frameLayout, currentFragment);
                    transaction.addToBackStack(null);
                    transaction.commit();
                }
            }
        }
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }

    private void updateTabs(boolean diseaseSelected) {
        // true makes the disease tab bold with a filled icon; false does the same for the herbs
        // tab.
        herbsTab.setTypeface(null, diseaseSelected ? Typeface.NORMAL : Typeface.BOLD);
        diseaseTab.setTypeface(null, diseaseSelected ? Typeface.BOLD : Typeface.NORMAL);
        herbsIcon.setImageResource(diseaseSelected ? R.drawable.herbs : R.drawable.herbs_fill);
        diseaseIcon.setImageResource(diseaseSelected ? R.drawable.disease_fill : R.drawable.disease);
    }

    public void setBadgeCount(final int count) {
        this.badgeCount = count;
        // Before the menu exists, only the count is stored. onCreateOptionsMenu applies it later.
        if (badgeView == null) {
            return;
        }
        // Posting to the UI thread lets the method be called from any thread.
        runOnUiThread(new Runnable() { // set for top Ui thread

            @SuppressLint("SetTextI18n")
            @Override
            public void run() {
                // INVISIBLE hides a zero badge but keeps its space in the layout.
                if (count == 0) {
                    badgeView.setVisibility(View.INVISIBLE);
                } else {
                    badgeView.setVisibility(View.VISIBLE);
                    badgeView.setText(Integer.toString(count));
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super may only pop a fragment off the back stack. finish() then closes the activity
        // anyway, so Back always leaves this screen.
        finish();
    }

    @Override
    public void onClick(View v) {
        // Reset first, so a click with no category mapping does not replace the fragment.
        categoryId = 0;
        switch (v.getId()) {
            case R.id.ll_herbs:
                categoryId = 1425;
                updateTabs(false);
                break;
            case R.id.ll_disease:
                categoryId = 1426;
                updateTabs(true);
                break;
            case R.id.ll_products:
                // The products tab loads the same category as the disease tab but leaves the tab
                // styling unchanged.
                categoryId = 1426;
                break;

            case R.id.ll_setting:
                Intent intent = new Intent(this, SettingActivity.class);
                startActivity(intent);

                // Returns early so the settings click skips the fragment replacement below.
                return;

        }
        if (categoryId != 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("cat_id", categoryId);

            currentFragment = new CategoryListFragment();
            currentFragment.setArguments(bundle);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.frameLayout, currentFragment);
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        MenuItem notificationItem = menu.findItem(R.id.action_notification);
        View actionView = notificationItem.getActionView();

        // The notification item uses a custom action view, so its clicks are handled by a listener
        // on that view rather than by onOptionsItemSelected.
        badgeView = actionView.findViewById(R.id.hotlist_hot);
        setBadgeCount(badgeCount);
        // The constructor registers the object on the action view, so no reference needs to be
        // kept.
        new HotBadgeClickListener(actionView, "Show hot message") {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, NotificationActivity.class));
            }
        };
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            startActivity(new Intent(this, SearchActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-reads the unread count when returning, for example from NotificationActivity, and
        // shows it on the badge.
        badgeCount = RemedyApplication.getInstance().getDatabase().getUnreadCount();
        setBadgeCount(badgeCount);
    }

    /**
     * Subclasses supply onClick. A long press shows the hint as a toast placed near the anchor
     * view.
     */
    abstract static class HotBadgeClickListener implements OnClickListener, OnLongClickListener {
        private View anchor;
        private String hint;

        HotBadgeClickListener(View anchor, String hint) {
            this.anchor = anchor;
            this.hint = hint;
            anchor.setOnClickListener(this);
            anchor.setOnLongClickListener(this);
        }

        @Override
        public boolean onLongClick(View view) {
            int[] screenPos = new int[2];
            Rect displayFrame = new Rect();
            anchor.getLocationOnScreen(screenPos);
            anchor.getWindowVisibleDisplayFrame(displayFrame);
            Context context = anchor.getContext();
            int width = anchor.getWidth();
            int height = anchor.getHeight();
            // Vertical centre of the anchor in screen coordinates, used to decide whether the
            // toast appears above or below.
            int midy = screenPos[1] + height / 2;
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;

            Toast cheatSheet = Toast.makeText(context, hint, Toast.LENGTH_SHORT);
            if (midy < displayFrame.height()) {
                // In the upper part of the screen, the toast is aligned under the anchor's centre,
                // measured from the right edge. For example, screen width 1080, anchor x 960 and
                // width 96 give an offset of 1080 − 960 − 48 = 72 px, with a vertical offset of
                // one anchor height.
                cheatSheet.setGravity(Gravity.TOP | Gravity.RIGHT, screenWidth - screenPos[0] - width / 2, height);
            } else {
                // Otherwise the toast is centred horizontally near the bottom, raised by one
                // anchor height.
                cheatSheet.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, height);
            }
            cheatSheet.show();
            return true;
        }
    }
}
