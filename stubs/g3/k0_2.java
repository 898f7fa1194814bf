package g3;

import android.os.RemoteException;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.internal.ads.vm;


/**
 * Stand-in for the ad SDK's ad manager of one app-open ad unit: X0 sets the load listener, w3
 * loads, answering "no fill" unless a test switched MobileAds.loadsSucceed on.
 */
public class k0_2 {
    public final String adUnitId;
    public vm listener;

    public k0_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void X0(vm listener) throws RemoteException {
        this.listener = listener;
    }

    public void w3(c4_2 request) throws RemoteException {
        if (listener == null) {
            return;
        }
        if (MobileAds.loadsSucceed) {
            listener.onLoaded(new AppOpenAd(adUnitId));
        } else {
            listener.onFailed(LoadAdError.noFill());
        }
    }
}
