package ads;

/**
 * Stand-in for Google Mobile Ads LoadAdError: why an ad did not load.
 */
public class AdLoadError {
    public final String message;
    /** The response the failure came with; null when no ad was served. */
    public final String responseInfo;

    public AdLoadError(String message, String responseInfo) {
        this.message = message;
        this.responseInfo = responseInfo;
    }

    /** The error every load gets when no ad is served. */
    public static AdLoadError noFill() {
        return new AdLoadError("No fill.", null);
    }

    @Override
    public String toString() {
        return "AdLoadError: " + message;
    }
}
