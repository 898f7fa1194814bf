package nativead;

/**
 * Stand-in for Google Mobile Ads NativeAd: a loaded native ad, to be disposed of (destroy()) when
 * its view goes. LoadedListener stands for NativeAd.OnNativeAdLoadedListener.
 */
public class Disposable {
    public boolean disposed;

    public void dispose() {
        disposed = true;
    }

    /** Told the native ad an AdLoader loaded. */
    public interface LoadedListener {
        void onLoaded(Disposable ad);
    }
}
