// Stands in for OneSignal's OSNotificationAction.
package com.onesignal;

public class OSNotificationAction {
    public enum ActionType { Opened, ActionTaken }

    /** type */
    public ActionType a;
    /** actionID */
    public String b;
}
