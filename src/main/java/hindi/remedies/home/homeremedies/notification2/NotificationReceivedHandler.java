/*
 * When a OneSignal notification arrives, logs its additional data, can turn notification sound on
 * or off from the "sound" field, and saves the notification to the app database unless its "type"
 * is 2. Any saved field that is absent is stored as an empty string.
 */
package hindi.remedies.home.homeremedies.notification2;

import com.onesignal.OSNotification;
import com.onesignal.OneSignal;

import hindi.remedies.home.homeremedies.RemedyApplication;
import hindi.remedies.home.homeremedies.helpers.EventTracker;

import org.json.JSONObject;

public class NotificationReceivedHandler implements OneSignal.NotificationReceivedHandler {
    @Override
    public void notificationReceived(OSNotification notification) {
        JSONObject data = notification.payload.additionalData;
        EventTracker.track("OneSignalExample", "data: " + data);

        if (data != null) {
            String customKey = data.optString("sound", null);
            if (customKey != null) {

                // Only "1", in any case, enables sound; any other present value, such as "0",
                // disables it, and a missing key leaves the setting untouched.
                OneSignal.enableSound(customKey.equalsIgnoreCase("1"));

                EventTracker.track("OneSignalExample", "customkey set with value: " + customKey);
            }
            // A missing or non-numeric "type" counts as 2, so the notification is not saved.
            float type = (float) data.optDouble("type", 2);
            // optDouble also parses numeric text, so "3" is saved while "2" or 2 is skipped.
            if (type != 2.0F) {
                RemedyApplication
                        .getInstance()
                        .getDatabase()
                        .insertNotification(
                                data.optString("Category", ""),
                                data.optString("data", ""),
                                data.optString("Title", ""),
                                data.optString("SubCategory", ""));
            }
        }

    }
}
