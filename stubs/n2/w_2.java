package n2;

/**
 * Stand-in for the ad SDK's transport runtime: its event and uptime clocks, scheduler, uploader and
 * work initializer.
 */
public class w_2 {
    public final x2.a_2 eventClock;
    public final x2.a_2 uptimeClock;
    public final t2.e_2 scheduler;
    public final u2.r_2 uploader;
    public final u2.u_2 initializer;

    public w_2(x2.a_2 eventClock, x2.a_2 uptimeClock, t2.e_2 scheduler, u2.r_2 uploader,
            u2.u_2 initializer) {
        this.eventClock = eventClock;
        this.uptimeClock = uptimeClock;
        this.scheduler = scheduler;
        this.uploader = uploader;
        this.initializer = initializer;
    }
}
