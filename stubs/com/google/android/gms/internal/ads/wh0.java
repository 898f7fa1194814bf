package com.google.android.gms.internal.ads;

/**
 * Stand-in for one of the ad SDK's internal components, built by an xp0 from its parts.
 */
public class wh0 {
    public final th0 parent;
    public final b0.u_2 module;
    public final s90 firstModule;
    public final p32 secondModule;
    public final AppState state;
    public final ft0 configuration;
    public final aq0 request;
    public final hp1 second;
    public final ko1 third;

    public wh0(th0 parent, b0.u_2 module, s90 firstModule, p32 secondModule, AppState state,
            ft0 configuration, aq0 request, hp1 second, ko1 third) {
        this.parent = parent;
        this.module = module;
        this.firstModule = firstModule;
        this.secondModule = secondModule;
        this.state = state;
        this.configuration = configuration;
        this.request = request;
        this.second = second;
        this.third = third;
    }
}
