// Stands in for the OneSignal push SDK: init with handlers, sound setting, and delivery of pushes to the handlers.
package com.onesignal;

import android.content.Context;

import org.json.JSONObject;

public class OneSignal {
    public enum OSInFocusDisplayOption { None, InAppAlert, Notification }

    public interface NotificationReceivedHandler {
        void notificationReceived(OSNotification notification);
    }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    private static NotificationReceivedHandler receivedHandler;
    private static NotificationOpenedHandler openedHandler;
    public static boolean soundEnabled = true;

    /** startInit. */
    public static Builder o1(Context context) {
        return new Builder();
    }

    /** enableSound. */
    public static void I(boolean enable) {
        soundEnabled = enable;
    }

    /** The push service's part: a received notification goes to the received handler, an opened one to the opened handler. */
    public static void handleNotification(JSONObject additionalData, boolean opened) {
        OSNotification notification = new OSNotification();
        notification.a = new OSNotificationPayload();
        notification.a.e = additionalData;
        if (!opened) {
            if (receivedHandler != null) receivedHandler.notificationReceived(notification);
            return;
        }
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.a = notification;
        result.b = new OSNotificationAction();
        result.b.a = OSNotificationAction.ActionType.Opened;
        if (openedHandler != null) openedHandler.notificationOpened(result);
    }

    public static class Builder {
        private NotificationReceivedHandler received;
        private NotificationOpenedHandler opened;

        public Builder e(NotificationReceivedHandler handler) {
            received = handler;
            return this;
        }

        public Builder d(NotificationOpenedHandler handler) {
            opened = handler;
            return this;
        }

        /** inFocusDisplaying; display is not simulated. */
        public Builder b(OSInFocusDisplayOption option) {
            return this;
        }

        /** unsubscribeWhenNotificationsAreDisabled; not simulated. */
        public Builder f(boolean unsubscribe) {
            return this;
        }

        /** autoPromptLocation; not simulated. */
        public Builder a(boolean autoPrompt) {
            return this;
        }

        /** init: registers the handlers. */
        public void c() {
            receivedHandler = received;
            openedHandler = opened;
        }
    }
}
