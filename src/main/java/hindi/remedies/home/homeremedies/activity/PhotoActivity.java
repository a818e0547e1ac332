/*
 * Shows one image with an optional title, both taken from the launching intent: the image URL
 * under "data" and the title text under "query". The image loads through the application's shared
 * Picasso instance with a placeholder. The back key, a back press and the toolbar's up arrow all
 * lead to goBack. On API levels above 15, goBack ends the screen with the shared-element exit
 * transition; below that it calls a plain finish.
 */
package hindi.remedies.home.homeremedies.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;


import com.squareup.picasso.RequestCreator;

import hindi.remedies.home.homeremedies.RemedyApplication;
import hindi.remedies.home.homeremedies.helpers.StringUtils;

import homeopathic.se.rogo.ka.ilaj.R;

public class PhotoActivity extends hindi.remedies.home.homeremedies.BaseActivity {

    private void goBack() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
            supportFinishAfterTransition();
        else
            finish();
    }

    private void loadContent() {
        String imageUrl = getIntent().getStringExtra("data");
        String title = getIntent().getStringExtra("query");

        // A missing or empty URL leaves the image view as laid out, without even the placeholder.
        if (!StringUtils.isNullOrEmpty(imageUrl)) {
            ImageView imageView = findViewById(R.id.iv_main);
            RequestCreator requestCreator = RemedyApplication.getInstance().picasso.load(imageUrl);
            requestCreator.placeholder(R.drawable.place_holder);
            requestCreator.into(imageView);
        }

        // The title view keeps its layout text when no title is passed.
        if (!StringUtils.isNullOrEmpty(title)) {
            TextView textView = findViewById(R.id.tv_title);
            textView.setText(title);
        }
    }

    private void setupToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        setupToolbar();
        loadContent();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a back press is handled here; auto-repeats fall through to
        // the default handling.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR
                && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // goBack runs first, and super still handles the item afterwards.
        if (item.getItemId() == android.R.id.home) {
            goBack();
        }
        return super.onOptionsItemSelected(item);
    }
}
