/*
 * Runs as an example more than a check: Robolectric delivers a push message to the messaging
 * service and then starts MainActivity. Once the category list has filled, the test lays it out at
 * a fixed size, prints the title, each row's category (or "Ad row") and the unread badge. It then
 * draws the window into a bitmap and saves it as a PNG. Native graphics mode makes the drawing
 * produce real pixels, and the xhdpi qualifier sets the scale: 360dp becomes 720 px.
 */
package hindi.remedies.home.homeremedies;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;

import hindi.remedies.home.homeremedies.activity.MainActivity;
import hindi.remedies.home.homeremedies.notification.MyFirebaseMessagingService;

import homeopathic.se.rogo.ka.ilaj.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

/** The start: Robolectric hosts the app; a push arrives, MainActivity opens, its screen is printed and saved. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainScreenExample extends AppTest {
    @Test
    public void start() throws Exception {
        // Every key and value is a string, because a RemoteMessage data map holds only strings.
        Map<String, String> data = new HashMap<>();
        data.put("type", "1");
        data.put("data", "1014");
        data.put("Category", "1425");
        data.put("Title", "Tulsi tea for a sore throat");
        data.put("SubCategory", "101");
        // The message is handled before MainActivity is built, so the activity can see its effects
        // when it is created.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage("push", data, "A new remedy"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.itemsRecyclerView);
        // The list is filled from background work, so the wait pumps the main looper until rows
        // exist.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Width 720 px matches the screen at xhdpi (360dp × 2). AT_MOST 1000 limits the height,
        // which limits how many rows become children. Without measure and layout, getChildCount
        // would report no rows to print.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, 1000);
        System.out.println("Title: " + main.getTitle());
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.item_cat_tv);
            // Rows that have no category text view are the ad rows.
            System.out.println(name != null ? "Category: " + name.getText() : "Ad row");
        }
        TextView badge = main.findViewById(R.id.hotlist_hot);
        System.out.println("Unread notifications badge: " + badge.getText());

        View decor = main.getWindow().getDecorView();
        // Pending posts run before drawing, so the window shows their results.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // FileOutputStream fails when the target directory does not exist under the working
        // directory.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/main-screen.png");
    }
}
