/*
 * Each loaded ad gets a new UnifiedNativeAdView bound to it before going into the container; the
 * creation package's listeners call this first, then attach video callbacks.
 */
package adlisteners;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Shows a loaded native ad in the screen's ad container, replacing any earlier one.
 */
public class NativeAdPopulator implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final Activity activity;
    public final LinearLayout container;

    public NativeAdPopulator(Activity activity, LinearLayout container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        UnifiedNativeAdView adView = new UnifiedNativeAdView(activity);
        adView.setNativeAd(ad);
        // Clearing before adding keeps at most one ad view in the container when ads load in turn.
        container.removeAllViews();
        container.addView(adView);
    }
}
