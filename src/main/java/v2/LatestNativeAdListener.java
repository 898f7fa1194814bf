package v2;

import com.google.android.gms.ads.nativead.NativeAdView;

import app.analysis.LatestFragment;
import nativead.Disposable;

/**
 * Shows the native ad loaded for a LatestFragment in its native ad container, and keeps the ad so
 * the fragment disposes of it when it is destroyed.
 */
public final class LatestNativeAdListener implements Disposable.LoadedListener {
    public final LatestFragment owner;

    public LatestNativeAdListener(LatestFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onLoaded(Disposable ad) {
        owner.disposable = ad;
        NativeAdView adView = new NativeAdView(owner.activity);
        adView.setNativeAd(ad);
        owner.binding.nativeAdViewContainer.removeAllViews();
        owner.binding.nativeAdViewContainer.addView(adView);
    }
}
