/*
 * Each override calls the superclass first and then updates AppState.B or logs, using the tag of
 * the NetworkMonitor given at construction.
 */
package app.analysis;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.util.Log;
import com.google.android.gms.internal.ads.AppState;

/**
 * Keeps the shared connectivity flag AppState.B in step with system callbacks: set on available,
 * cleared on losing, lost or unavailable.
 */
public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    /**
     * Only its tag is read.
     */
    public final NetworkMonitor owner;

    public NetworkStateCallback(NetworkMonitor owner) {
        this.owner = owner;
    }

    @Override
    public final void onAvailable(Network network) {
        super.onAvailable(network);
        AppState.B = true;
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities);
        // Capability changes are logged but never change AppState.B.
        Log.d(owner.tag, "onCapabilitiesChanged:" + networkCapabilities);
    }

    @Override
    public final void onLosing(Network network, int maxMsToLive) {
        super.onLosing(network, maxMsToLive);
        // The flag is cleared already when the network is only about to go, up to maxMsToLive
        // milliseconds before it is lost.
        AppState.B = false;
    }

    @Override
    public final void onLost(Network network) {
        super.onLost(network);
        // AppState.B follows the latest callback across all networks, so losing one network clears
        // it even while another stays up.
        AppState.B = false;
    }

    @Override
    public final void onUnavailable() {
        super.onUnavailable();
        AppState.B = false;
    }
}
