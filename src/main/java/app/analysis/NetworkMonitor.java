/*
 * Supplies the class-name tag NetworkStateCallback logs under; the constructor keeps nothing.
 */
package app.analysis;

import net.gallatia.biglotto.MyApp;

public final class NetworkMonitor {
    public final String tag = NetworkMonitor.class.getName();

    public NetworkMonitor(MyApp myApp) {}
}
