/*
 * Declares a Firebase instance ID service subclass that adds no behavior.
 */
package hindi.remedies.home.homeremedies.notification;

import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
}
