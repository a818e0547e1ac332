// Stands in for the OneSignal push SDK: init with handlers, sound setting, and delivery of pushes to the handlers.
package com.onesignal;

import android.content.Context;

import org.json.JSONObject;

/**
 * Handlers and the sound flag live in static fields. Pushes arrive only through
 * handleNotification, never from a push service. Init only stores the handlers.
 */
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

    /**
     * The context is ignored.
     */
    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static void enableSound(boolean enable) {
        soundEnabled = enable;
    }

    /** The push service's part: a received notification goes to the received handler, an opened one to the opened handler. */
    public static void handleNotification(JSONObject additionalData, boolean opened) {
        OSNotification notification = new OSNotification();
        notification.payload = new OSNotificationPayload();
        notification.payload.additionalData = additionalData;
        if (!opened) {
            if (receivedHandler != null) receivedHandler.notificationReceived(notification);
            return;
        }
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.notification = notification;
        result.action = new OSNotificationAction();
        // Opened results always have type Opened and a null actionID, so ActionTaken never occurs
        // here.
        result.action.type = OSNotificationAction.ActionType.Opened;
        if (openedHandler != null) openedHandler.notificationOpened(result);
    }

    public static class Builder {
        private NotificationReceivedHandler received;
        private NotificationOpenedHandler opened;

        public Builder setNotificationReceivedHandler(NotificationReceivedHandler handler) {
            received = handler;
            return this;
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            opened = handler;
            return this;
        }

        /** Display is not simulated. */
        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            return this;
        }

        /** Not simulated. */
        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            return this;
        }

        /** Not simulated. */
        public Builder autoPromptLocation(boolean autoPrompt) {
            return this;
        }

        /** Registers the handlers. */
        public void init() {
            receivedHandler = received;
            openedHandler = opened;
        }
    }
}
