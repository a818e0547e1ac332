// Stand-in for the helper library's BaseUtil: a toast shown in the centre of the screen.
package com.helper.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class BaseUtil {
    public static void showToastCentre(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
