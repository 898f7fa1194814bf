/*
 * Holds five untyped slots that feed two construction paths. In get(), each slot is treated as an
 * m8.a_2 whose get() result is cast and passed into a new w_2; the constructor taking t2.d_2, s_2
 * and v_2 fills the slots for this path. In e(), the th0 from the single-argument constructor is
 * combined with the values given later through a(), b(), c() and d(), and a new wh0 is built.
 * Those four setters return this, so their calls can be chained before e() is called.
 */
package injection;

import android.content.ComponentName;

import com.google.android.gms.internal.ads.aq0;
import com.google.android.gms.internal.ads.ft0;
import com.google.android.gms.internal.ads.hp1;
import com.google.android.gms.internal.ads.ko1;
import com.google.android.gms.internal.ads.p2_2;
import com.google.android.gms.internal.ads.p32;
import com.google.android.gms.internal.ads.s90;
import com.google.android.gms.internal.ads.th0;
import com.google.android.gms.internal.ads.wh0;
import com.google.android.gms.internal.ads.xp0;
import com.google.android.gms.internal.ads.AppState;

import n2.w_2;

import injection.a_2;

import u2.r_2;
import u2.s_2;
import u2.u_2;
import u2.v_2;

public final class DependencyFactory implements p2.b_2, xp0 {
    /**
     * Assigned only by the constructors. The other four slots stay writable so that the chained
     * setters can replace them after construction.
     */
    public final Object firstProvider;
    public Object secondProvider;
    public Object thirdProvider;
    public Object fourthProvider;
    public Object fifthProvider;

    public DependencyFactory(a.b_2 service, a_2 callback, ComponentName componentName) {
        this.firstProvider = new Object();
        this.secondProvider = service;
        this.thirdProvider = callback;
        this.fourthProvider = componentName;
        this.fifthProvider = null;
    }

    @Override
    public final Object get() {
        // Each call asks every slot's provider for its value again, so each w_2 is built from
        // fresh get() results.
        x2.a_2 mainThreadExecutor =
                (x2.a_2) ((m8.a_2) this.firstProvider).get();
        x2.a_2 ioExecutor = (x2.a_2) ((m8.a_2) this.secondProvider).get();
        return new w_2(
                mainThreadExecutor,
                 ioExecutor,
                 (t2.e_2) ((m8.a_2) this.thirdProvider).get(),
                 (r_2) ((m8.a_2) this.fourthProvider).get(),
                 (u_2) ((m8.a_2) this.fifthProvider).get());
    }

    @Override
    public final Object e() {
        // The fourth and fifth slots, with their classes, go through p2_2.d before wh0 receives
        // them. Both slots are still null unless c() and d() were called first.
        p2_2.d((ft0) this.fourthProvider, ft0.class);
        p2_2.d((aq0) this.fifthProvider, aq0.class);
        // New b0.u_2, s90, p32 and AppState objects are created on every call, so no two wh0
        // instances share them.
        return new wh0((th0)this.firstProvider,
                new b0.u_2(),
                new s90(),
                new p32(),
                new AppState(),
                (ft0) this.fourthProvider,
                (aq0) this.fifthProvider,
                (hp1) this.secondProvider,
                (ko1) this.thirdProvider);
    }

    @Override
    public final xp0 b(ko1 third) {
        this.thirdProvider = third;
        return this;
    }
    @Override
    public final xp0 a(hp1 second) {
        this.secondProvider = second;
        return this;
    }
    @Override
    public final xp0 c(ft0 fourth) {
        this.fourthProvider = fourth;
        return this;
    }
    @Override
    public final xp0 d(aq0 fifth) {
        this.fifthProvider = fifth;
        return this;
    }

    /**
     * Only firstProvider is set; the other slots remain null until a(), b(), c() and d() assign
     * them.
     */
    public DependencyFactory(th0 first) {
        this.firstProvider = first;
    }

    public DependencyFactory(t2.d_2 thirdSource, s_2 fourthSource, v_2 fifthSource) {
        // The first two slots take fixed static instances; only the last three come from the
        // caller.
        this.firstProvider = x2.b_2.a_2.a;
        this.secondProvider = x2.c_2.a_2.a;
        this.thirdProvider = thirdSource;
        this.fourthProvider = fourthSource;
        this.fifthProvider = fifthSource;
    }
}
