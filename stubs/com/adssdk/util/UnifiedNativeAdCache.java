// Stand-in for the ads SDK's UnifiedNativeAdCache: an empty cache, as no native ads are loaded here.
package com.adssdk.util;

public class UnifiedNativeAdCache {
}
