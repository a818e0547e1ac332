/*
 * Event-tracking hook whose track method has an empty body, so calls do nothing.
 */
package hindi.remedies.home.homeremedies.helpers;

public final class EventTracker {


    public static void track(String event, String message) {
    }
}
