package v2;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.analysis.LatestFragment;

/**
 * Shows the native ad loaded for a LatestFragment in its native ad container, and keeps the ad so
 * the fragment destroys it along with itself.
 */
public final class LatestNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final LatestFragment owner;

    public LatestNativeAdListener(LatestFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd ad) {
        owner.nativeAd = ad;
        NativeAdView adView = new NativeAdView(owner.activity);
        adView.setNativeAd(ad);
        owner.binding.nativeAdViewContainer.removeAllViews();
        owner.binding.nativeAdViewContainer.addView(adView);
    }
}
