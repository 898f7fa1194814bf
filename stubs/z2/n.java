package z2;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Mobile Ads RequestConfiguration: the ids of devices that get test ads.
 */
public class n {
    public final List<String> testDeviceIds;

    public n(List<String> testDeviceIds) {
        this.testDeviceIds = new ArrayList<>(testDeviceIds);
    }
}
