/*
 * Handles a tap on a OneSignal notification by starting MainActivity from the application context,
 * copying fields of the payload's additional data into intent extras. Only when the data has a
 * "type" key are five fields copied and the category logged through EventTracker; otherwise
 * MainActivity still opens, with no extras. A tap on an action button is also logged with that
 * button's id.
 */
package hindi.remedies.home.homeremedies.notification2;

import android.content.Intent;
import android.util.Log;

import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import hindi.remedies.home.homeremedies.RemedyApplication;
import hindi.remedies.home.homeremedies.activity.MainActivity;
import hindi.remedies.home.homeremedies.helpers.EventTracker;

import org.json.JSONObject;

public class NotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {

    // This fires when a notification is opened by tapping on it.
    private String eventName = "notificationOpened";

    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        OSNotificationAction.ActionType actionType = result.action.type;
        JSONObject data = result.notification.payload.additionalData;
        if (data != null) {
            Intent intent = new Intent(RemedyApplication.getInstance(), MainActivity.class);
            // NEW_TASK is needed because the intent is started from the application context rather
            // than an activity; REORDER_TO_FRONT brings an existing MainActivity forward instead
            // of stacking a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

            String type = data.optString("type", null);
            if (type != null) {
                intent.putExtra("type", data.optString("type", null));
                intent.putExtra("data", data.optString("data", null));
                intent.putExtra("Category", data.optString("Category", null));
                // Title and web_url fall back to empty strings, while the other three extras may
                // be null.
                intent.putExtra("Title", data.optString("Title", ""));
                intent.putExtra("web_url", data.optString("web_url", ""));

                EventTracker.track(eventName, "STATE_ID : " + data.optString("Category", null));

            }

            RemedyApplication.getInstance().startActivity(intent);
        }

        if (actionType == OSNotificationAction.ActionType.ActionTaken)
            Log.i("OneSignalExample", "Button pressed with id: " + result.action.actionID);
    }
}
