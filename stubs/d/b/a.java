// Stand-in for the delegate library's entry class: keeps the activity and the listeners registered with it.
package d.b;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class a {
    private final Activity activity;
    private final int code;
    private d.b.h.b_2 listener;
    private final Map<Integer, d.b.h.a> listeners = new HashMap<>();
    private boolean started;

    private a(Activity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    public static a i(Activity activity, int code) {
        return new a(activity, code);
    }

    public void h(d.b.h.b_2 listener) {
        this.listener = listener;
    }

    public void g(int key, d.b.h.a listener) {
        listeners.put(key, listener);
    }

    // start
    public void j() {
        started = true;
    }
}
