// Stands in for OneSignal's OSNotificationOpenResult.
package com.onesignal;

public class OSNotificationOpenResult {
    /** notification */
    public OSNotification a;
    /** action */
    public OSNotificationAction b;
}
