/*
 * Settings screen with four tappable rows wired to one click handler. The privacy policy row opens
 * the in-app browser and closes this screen. The more-apps, share and rate rows hand off to
 * AppUtils. The up arrow finishes the screen.
 */
package hindi.remedies.home.homeremedies.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import hindi.remedies.home.homeremedies.helpers.AppUtils;

import homeopathic.se.rogo.ka.ilaj.R;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener {

    private void setupToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setTitle("Setting");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onClick(View v) {
        // Views other than the four registered rows fall through without any action.
        switch (v.getId()) {
            case R.id.ll_privacy_policy:
                startActivity(new Intent(this, BrowserActivity.class));
                // Because this screen finishes, pressing back in the browser skips past it.
                finish();
                break;
            case R.id.ll_moreapps:
                AppUtils.openDeveloperPage(this);
                break;
            case R.id.ll_share:
                AppUtils.shareApp("", this);
                break;
            case R.id.ll_rateus:
                AppUtils.rateApp(this);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setupToolbar();

        // Each row needs this registration for onClick to receive its taps.
        findViewById(R.id.ll_moreapps).setOnClickListener(this);
        findViewById(R.id.ll_rateus).setOnClickListener(this);
        findViewById(R.id.ll_share).setOnClickListener(this);
        findViewById(R.id.ll_privacy_policy).setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();

        }
        return super.onOptionsItemSelected(item);
    }
}
