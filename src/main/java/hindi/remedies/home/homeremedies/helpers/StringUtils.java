/*
 * Shared null-or-empty string check; null and "" both count as empty.
 */
package hindi.remedies.home.homeremedies.helpers;

import android.text.TextUtils;

public class StringUtils {
    public static boolean isNullOrEmpty(String string) {
        return string == null || TextUtils.isEmpty(string);
    }
}
