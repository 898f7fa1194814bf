package interstitial;

import com.google.android.gms.ads.LoadAdError;


/**
 * Stand-in for Google Mobile Ads AdLoadCallback: told whether a full-screen ad (interstitial,
 * rewarded, app-open) loaded, and given the ad when it did.
 */
public abstract class LoadCallback {
    public abstract void onLoaded(Object ad);

    public abstract void onLoadFailed(LoadAdError error);
}
