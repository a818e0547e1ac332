/*
 * Screen that shows a fixed privacy policy page in a WebView under a toolbar whose up button
 * closes it.
 */
package hindi.remedies.home.homeremedies.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import homeopathic.se.rogo.ka.ilaj.R;

public class BrowserActivity extends AppCompatActivity {

  private ProgressBar progressBar;
  private String url = "http://remedies-app.example/privacy-policy/";


  private void initDataFromIntent() {
    progressBar = findViewById(R.id.progressBar);

    WebView myWebView = findViewById(R.id.webView);
    myWebView.setWebViewClient(new WebViewClient() {
      @Override
      public void onPageCommitVisible(WebView view, String url) {
        super.onPageCommitVisible(view, url);
        // Hides the progress bar once the first page content becomes visible.
        progressBar.setVisibility(View.GONE);
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Here url is the tapped link, not the field; loading it in the same view and returning
        // true keeps navigation inside this screen.
        super.shouldOverrideUrlLoading(view, url);
        view.loadUrl(url);
        return true;
      }
    });
    myWebView.getSettings().setBuiltInZoomControls(true);
    myWebView.getSettings().setJavaScriptEnabled(true);
    // With no cache, the page is fetched fresh on every visit.
    myWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

    myWebView.loadUrl(url);
  }


  private void setupToolbar() {
    setSupportActionBar(findViewById(R.id.toolbar));
    getSupportActionBar().setTitle("Privacy policy");
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_browser);
    // The content view must be set first, because both setup steps look up views in it.
    initDataFromIntent();
    setupToolbar();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {

    int id = item.getItemId();
    switch (id) {
      case android.R.id.home:
        finish();
        return true;
    }

    return super.onOptionsItemSelected(item);
  }

}
