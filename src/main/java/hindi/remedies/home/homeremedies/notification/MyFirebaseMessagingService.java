/*
 * Handles incoming Firebase push messages by either saving a new API URL or posting a tap-to-open
 * notification. onMessageReceived logs the sender and payload, then calls showNotification only
 * when the message has a notification part. showNotification reads the "type" data key. Type 0
 * stores the "data" value as the API URL and stops, provided the application instance exists.
 * Other types are saved to the app database and passed as extras to a MainActivity intent. Every
 * notification is posted with id 0, so each new one replaces the last.
 */
package hindi.remedies.home.homeremedies.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import hindi.remedies.home.homeremedies.RemedyApplication;
import hindi.remedies.home.homeremedies.activity.MainActivity;
import hindi.remedies.home.homeremedies.helpers.AppPrefs;
import hindi.remedies.home.homeremedies.helpers.AppUtils;

import homeopathic.se.rogo.ka.ilaj.R;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
  private void showNotification(RemoteMessage remoteMessage) {

    Intent intent = new Intent(this, MainActivity.class);
    if (remoteMessage != null && remoteMessage.getData() != null) {
      String sType = remoteMessage.getData().get("type");
      // A missing or empty type counts as 0. For example, "3" parses to 3, while a non-numeric
      // value makes parseInt throw.
      int notificationType = AppUtils.isNullOrEmpty(sType) ? 0 : Integer.parseInt(sType);
      // Type 0 carries a new API URL instead of a visible notification
      if (notificationType == 0 && RemedyApplication.getInstance() != null) {
        String url = remoteMessage.getData().get("data");
        if (!AppUtils.isNullOrEmpty(url))
          AppPrefs.setApiUrl(RemedyApplication.getInstance(), url);
        // Returning here means type 0 messages never produce a visible notification.
        return;
      } else {
        intent.putExtra("type", sType);
        intent.putExtra("data", remoteMessage.getData().get("data"));
        intent.putExtra("Category", remoteMessage.getData().get("Category"));
        RemedyApplication.getInstance().getDatabase()
            .insertNotification(remoteMessage.getData().get("Category"), remoteMessage.getData().get("data"),
                remoteMessage.getData().get("Title"), remoteMessage.getData().get("SubCategory"));

      }
    }
    // REORDER_TO_FRONT brings an existing MainActivity forward instead of stacking a new one.
    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

    // The request code is fixed at 0, so FLAG_UPDATE_CURRENT overwrites an earlier pending
    // intent's extras with this message's.
    PendingIntent pendingIntent = PendingIntent.getActivity(this,
        0, /* Request code */ intent,
        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

    Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this);
    notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
    notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
    notificationBuilder.setContentTitle(getResources().getString(R.string.app_name));
    // The body is read from the notification part, which onMessageReceived has already checked is
    // non-null.
    notificationBuilder.setContentText(remoteMessage.getNotification().getBody());
    notificationBuilder.setAutoCancel(true);
    notificationBuilder.setSound(defaultSoundUri);
    notificationBuilder.setContentIntent(pendingIntent);

    NotificationManager notificationManager =
        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

    notificationManager.notify(0, notificationBuilder.build());
  }

  @Override
  public void onCreate() {
    super.onCreate();

    Log.d("MyFirebaseMsgService", "onCreate: ");
  }

  @Override
  public void onMessageReceived(RemoteMessage remoteMessage) {
    Log.d("MyFirebaseMsgService", "From: " + remoteMessage.getFrom());

    // The data payload here only affects logging; whether a notification is shown depends on the
    // notification part.
    if (remoteMessage.getData().size() > 0) {
      Log.d("MyFirebaseMsgService", "Message data payload: " + remoteMessage.getData());
    }

    if (remoteMessage.getNotification() != null) {
      Log.d("MyFirebaseMsgService", "Message Notification Body: " + remoteMessage.getNotification().getBody());
      showNotification(remoteMessage);
    }
  }
}
