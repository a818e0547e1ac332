package app.ads;

import com.adssdk.util.UnifiedNativeAdCache;

public class NativeAdLoader {
    private boolean enabled;
    private AdUnitSource source;
    private int retries = 0;
    private boolean preload;

    private UnifiedNativeAdCache cache;
    private NativeAdViewHolder listener;

    /**
     * With a null source or holder the constructor returns early with no cache. Only enabled,
     * preload, the source and the listener are set.
     */
    public NativeAdLoader(AdUnitSource source, boolean preload, NativeAdViewHolder holder, boolean enabled) {
        this.enabled = enabled;

        listener = holder;
        this.source = source;

        this.preload = preload;
        if(source == null || holder == null)
        {
            return;
        }

        cache =  new UnifiedNativeAdCache();

        loadFromSource();
        throw null;

    }

    private void loadFromSource() {
       source.getUnitId();
       throw null;
    }

    }
