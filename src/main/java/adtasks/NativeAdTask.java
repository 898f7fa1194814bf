package adtasks;

import android.util.Log;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.h40;

import app.analysis.DrawNativeAdListener;
import app.analysis.RandomFragment;

/**
 * Loads the native ad of a RandomFragment and shows it in the fragment's native ad container; the
 * fragment keeps the ad to destroy it along with itself. Posted to the container, so it does
 * nothing unless the id, activity and binding are all present.
 */
public final class NativeAdTask implements Runnable, NativeAd.OnNativeAdLoadedListener {
    /** Which posted job this is; RandomFragment posts 1, the native ad load. */
    public final int job;
    public final RandomFragment owner;
    public final String nativeAdId;

    public NativeAdTask(RandomFragment owner, int job, String nativeAdId) {
        this.owner = owner;
        this.job = job;
        this.nativeAdId = nativeAdId;
    }

    @Override
    public final void run() {
        if (nativeAdId == null || owner.fragmentManager == null || owner.binding == null) {
            if (owner.DEBUG) {
                Log.d("g9.p0", "loadNativeAd something is NULL");
            }
            return;
        }
        AdLoader.Builder builder = new AdLoader.Builder(owner.fragmentManager, nativeAdId);
        builder.b.N3(new h40(this));
        builder.b(new DrawNativeAdListener(owner));
        builder.build().loadAd(new AdRequest(new AdRequest.Builder()));
    }

    @Override
    public final void onNativeAdLoaded(NativeAd ad) {
        owner.nativeAd = ad;
        NativeAdView adView = new NativeAdView(owner.fragmentManager);
        adView.setNativeAd(ad);
        owner.binding.nativeAdViewContainer.removeAllViews();
        owner.binding.nativeAdViewContainer.addView(adView);
    }
}
