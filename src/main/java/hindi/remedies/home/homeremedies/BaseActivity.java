/*
 * Base activity whose start hook only defers to the AppCompat superclass.
 */
package hindi.remedies.home.homeremedies;

import android.annotation.SuppressLint;

import androidx.appcompat.app.AppCompatActivity;

@SuppressLint("Registered")
public class BaseActivity extends AppCompatActivity {

  @Override
  protected void onStart() {
    super.onStart();
  }
}
