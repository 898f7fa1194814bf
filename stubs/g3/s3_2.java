package g3;

import com.google.android.gms.ads.VideoOptions;

/**
 * Stand-in for the ad SDK's video options parcel (VideoOptions as sent to the SDK).
 */
public class s3_2 {
    public final boolean startMuted;

    public s3_2(VideoOptions videoOptions) {
        this.startMuted = videoOptions.startMuted;
    }
}
