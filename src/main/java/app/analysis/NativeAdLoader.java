/*
 * Runnable that builds and starts a native ad load for the fragment's activity using the given ad
 * unit id. Two listeners are attached, a v2.LatestNativeAdListener wrapped in h40 and a
 * NativeAdListener, and video and native options are set before build(). The load starts only when
 * the id, activity and binding are all non-null; otherwise at most a debug log is written.
 */
package app.analysis;

import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.internal.ads.bu;
import com.google.android.gms.internal.ads.h40;
import com.google.android.gms.internal.ads.pa0;

import g3.s3_2;

public final class NativeAdLoader implements Runnable {
    public final LatestFragment owner;
    public final String nativeAdId;

    public NativeAdLoader(LatestFragment owner, String nativeAdId) {
        this.owner = owner;
        this.nativeAdId = nativeAdId;
    }

    @Override
    public final void run() {
        LatestFragment fragment = owner;
        String logTag = fragment.logTag;
        String adId = nativeAdId;
        if (owner.debug) {
            logging.DebugLog.log("sBannerID:latestNative:", adId, logTag);
        }

        if (adId != null && owner.activity != null && owner.binding != null) {
            if (fragment.debug) {
                Log.d(logTag, "sBannerID:nativeLatest_id:" + adId);
            }

            AdLoader.Builder builder = new AdLoader.Builder(owner.activity, adId);

            // Each registration call has its own catch, so a RemoteException there is logged and
            // the load still goes ahead without that setting.
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                builder.b.N3(new h40(new v2.LatestNativeAdListener(owner)));
            } catch (RemoteException e) {
                pa0.h("Failed to add google native ad listener", (Throwable) e);
            }

            VideoOptions.Builder optionsBuilder = new VideoOptions.Builder();
            optionsBuilder.a = true;
            VideoOptions videoOptions = new VideoOptions(optionsBuilder);

            try {
                if (false) {
                    throw (RemoteException) null;
                }
                builder.b.y1(new bu(4, false, -1, false, 1, new s3_2(videoOptions), false, 0, 0, false));
            } catch (RemoteException e) {
                pa0.h("Failed to specify native ad options", (Throwable) e);
            }

            builder.b(new NativeAdListener(owner));
            AdLoader adLoader = builder.build();
            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            // The request carries no extra targeting; it is built from a fresh AdRequest.Builder.
            adLoader.loadAd(new AdRequest(requestBuilder));
        } else if (owner.debug) {
            Log.d(logTag, "loadNativeAd something is NULL");
        }

    }
}
