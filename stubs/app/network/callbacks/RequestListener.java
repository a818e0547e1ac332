// Stand-in for the network library's RequestListener: told when a request starts.
package app.network.callbacks;

public interface RequestListener {
    void onRequestStart(String reqTag);
}
