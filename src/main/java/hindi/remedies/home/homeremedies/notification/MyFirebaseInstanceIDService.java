package hindi.remedies.home.homeremedies.notification;

import com.google.firebase.iid.n;

public class MyFirebaseInstanceIDService extends n {
}
