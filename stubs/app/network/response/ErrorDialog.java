// Stand-in for the network library's ErrorDialog: a short error message with an OK button.
package app.network.response;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

public class ErrorDialog {
    private final Activity activity;

    public ErrorDialog(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setMessage("Something went wrong. Please try again.")
                .setPositiveButton("OK", null)
                .show();
    }
}
