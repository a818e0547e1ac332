/*
 * Stores and reads display settings (day mode, font sizes) and server addresses in one app-private
 * SharedPreferences store, and derives a Base64 hash of the app's signing certificate. Every
 * accessor goes through getPrefs, which opens the store on the first call and reuses that same
 * instance for all later calls, so the store is state shared by the whole class.
 */
package hindi.remedies.home.homeremedies.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AppPrefs {

    /**
     * Cached by the first getPrefs call, so the Context passed to any later call is never used to
     * reopen the store.
     */
    private static SharedPreferences prefs;

    // DAY/NIGHT MODE

    public static boolean isDayMode(Context context) {

        return getPrefs(context).getBoolean("dayMode", true);
    }

    public static void setDayMode(Context context, boolean isDayMode) {
        // commit writes synchronously on the calling thread, and its boolean success result is
        // ignored here.
        getPrefs(context).edit().putBoolean("dayMode", isDayMode).commit();
    }

    // FONT SIZE

    public static int getFontSize(Context context) {

        return getPrefs(context).getInt("font_size", 15);

    }

    // WEB FONT SIZE

    public static int getWebFontSize(Context context) {

        return getPrefs(context).getInt("web_font_size", 110);
    }

    public static void setWebFontSize(Context context, int webFontSize) {
        // apply writes to disk in the background, but a read right after it already sees the new
        // value in memory.
        getPrefs(context).edit().putInt("web_font_size", webFontSize).apply();
    }

    // Used to store api url
    public static void setApiUrl(Context context, String url) {

        getPrefs(context).edit().putString("api_url", url).commit();

    }

    public static String getApiUrl(Context context) {
        return getPrefs(context).getString("api_url", "https://www.backend.example/api/");
    }

    // Used to store the image server address
    public static String getImageUrl(Context context) {
        return getPrefs(context).getString("image_url", "http://203.0.113.10/admin1/public/");
    }

    public static String getKeyHash(Context context) {
        // Stays null if the package lookup or the digest algorithm fails; both failures are
        // reported through EventTracker instead of thrown.
        String key = null;
        String tag = "SHA-1 generation";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            // With several signatures, each one is hashed in turn and key keeps only the last
            // one's encoding.
            for (Signature signature : signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // NO_WRAP keeps the Base64 text on one line with no trailing newline.
                key = Base64.encodeToString(md.digest(), Base64.NO_WRAP);
            }
        } catch (PackageManager.NameNotFoundException e) {
            EventTracker.track("printHashKey", "" + tag
                    + ": the key count not be generated: NameNotFoundException thrown");
        } catch (NoSuchAlgorithmException e) {
            EventTracker.track("printHashKey", "" + tag + ": the key count not be generated: NoSuchAlgorithmException thrown");
        }

        return key;
    }

    // PRIVATE METHODS

    private static SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            // The file is named after the package, so every caller in the app shares one store.
            prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        }
        return prefs;
    }

}
