/*
 * Exposes getUnitId, which NativeAdLoader calls and AdsManager hands out through getUnitSource.
 */
package app.ads;

public class AdUnitSource {
    public String getUnitId() {
        throw null;
    }
}
