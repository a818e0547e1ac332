/*
 * Declares a single callback, onReady, taking no arguments and returning nothing.
 */
package app.ads;

public interface AdReadyListener {
    void onReady();
}
