package hindi.remedies.home.homeremedies;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Context;
import android.content.res.Resources;
import android.content.pm.Signature;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.helper.task.AsyncThread;
import com.sun.net.httpserver.HttpServer;

import contentserver.ContentServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

/** Base of the app's tests: the content server stand-in on 127.0.0.1, the app pointed at it, singletons reset. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTest.AtNameResources.class)
public abstract class AppTest {
    /** Rows without an image look up "@drawable/name": devices accept the '@', Robolectric's resource table does not. */
    @Implements(Resources.class)
    public static class AtNameResources extends ShadowResources {
        @RealObject
        Resources resources;

        @Implementation
        protected int getIdentifier(String name, String type, String packageName) {
            return reflector(ResourcesReflector.class, resources).getIdentifier(name.replaceFirst("^@", ""), type, packageName);
        }

        @ForType(Resources.class)
        interface ResourcesReflector {
            @Direct
            int getIdentifier(String name, String type, String packageName);
        }
    }

    private static HttpServer server;
    protected RemedyApplication app;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ContentServer.start(8093);
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Before
    public void pointAppAtServer() throws Exception {
        app = (RemedyApplication) RuntimeEnvironment.getApplication();
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit()
                .putString("api_url", "http://127.0.0.1:8093/")
                .putString("image_url", "http://127.0.0.1:8093/admin1/public/").commit();
        // A device gives every installed package its signing certificate.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("30820122300d06092a864886f70d0101")};
    }

    /** The app keeps process-wide singletons; each test starts a new process's worth of them. */
    @After
    public void resetSingletons() throws Exception {
        if (hindi.remedies.home.homeremedies.helpers.ArticleDatabase.openDatabase() != null) {
            hindi.remedies.home.homeremedies.helpers.ArticleDatabase.openDatabase().close();
        }
        String[][] fields = {
                {"hindi.remedies.home.homeremedies.helpers.ArticleDatabase", "instance"},
                {"hindi.remedies.home.homeremedies.helpers.ArticleDatabase", "database"},
                {"hindi.remedies.home.homeremedies.helpers.AppPrefs", "prefs"},
                {"hindi.remedies.home.homeremedies.helpers.BrandLogos", "instance"},
                {"app.ads.AdsManager", "instance"},
                {"com.config.config.ConfigManager", "instance"},
                {"com.squareup.picasso.Picasso", "singleton"}};
        for (String[] f : fields) {
            java.lang.reflect.Field field = Class.forName(f[0]).getDeclaredField(f[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** Binds the row at position as the list would when it scrolls there. */
    protected static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    /** Waits until the background work started so far has run (one worker runs it in order); results still wait on the main looper. */
    protected static void waitForBackground() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        new AsyncThread<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                done.countDown();
                return null;
            }
        }.execute();
        done.await();
    }

    /** Runs the main looper until the condition holds (background work posts its results there). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (!condition.getAsBoolean()) throw new AssertionError("condition not met in time");
    }
}
