package g3;

/**
 * Stand-in for the ad SDK's video options parcel (VideoOptions as sent to the SDK).
 */
public class s3_2 {
    public final boolean startMuted;

    public s3_2(z2.q_2 videoOptions) {
        this.startMuted = videoOptions.startMuted;
    }
}
