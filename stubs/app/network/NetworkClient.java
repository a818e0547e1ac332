// Stand-in for the network library's client: keeps the listeners and the pending request tags per screen.
package app.network;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.network.callbacks.RequestListener;
import app.network.callbacks.ResponseListener;

public class NetworkClient {
    private final Context context;
    private final Map<Integer, List<String>> pending = new HashMap<>();
    private ResponseListener responseListener;
    private RequestListener requestListener;

    public NetworkClient(Context context) {
        this.context = context;
    }

    public void setListener(ResponseListener responseListener, RequestListener requestListener) {
        this.responseListener = responseListener;
        this.requestListener = requestListener;
    }

    public void cancelRequests(int tag) {
        pending.remove(tag);
    }
}
