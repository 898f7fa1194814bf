/*
 * Tests DependencyFactory in two roles. Built from three slot objects, get returns a runtime whose
 * clocks are set and whose scheduler, uploader and initializer have fixed classes. Built from one
 * object, it acts as a builder whose a and b return the builder itself, and whose e throws until
 * the slot it needs is filled.
 */
package injection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.google.android.gms.internal.ads.aq0;
import com.google.android.gms.internal.ads.ft0;
import com.google.android.gms.internal.ads.hp1;
import com.google.android.gms.internal.ads.ko1;
import com.google.android.gms.internal.ads.th0;
import com.google.android.gms.internal.ads.wh0;

import n2.w_2;

import org.junit.Test;

public class DependencyFactoryTest {
    @Test
    public void getBuildsTheRuntimeFromItsSlots() {
        w_2 runtime = (w_2) new DependencyFactory(new t2.d_2(), new u2.s_2(), new u2.v_2()).get();
        assertNotNull(runtime.eventClock);
        assertNotNull(runtime.uptimeClock);
        assertEquals(t2.e_2.class, runtime.scheduler.getClass());
        assertEquals(u2.r_2.class, runtime.uploader.getClass());
        assertEquals(u2.u_2.class, runtime.initializer.getClass());
    }

    @Test
    public void eRefusesToBuildWhileASlotItNeedsIsEmptyThenBuildsOnceSet() {
        DependencyFactory builder = new DependencyFactory(new th0());
        assertSame(builder, builder.a(new hp1()).b(new ko1()));
        // Only a and b have been called, so e fails; its message names ft0's class, the type that
        // c is given next.
        IllegalStateException e = assertThrows(IllegalStateException.class, builder::e);
        assertEquals("com.google.android.gms.internal.ads.ft0 must be set", e.getMessage());
        ft0 configuration = new ft0();
        aq0 request = new aq0();
        // Once c and d have been called, e builds a wh0 that holds the exact ft0 and aq0 instances
        // passed in, which the assertSame checks below confirm.
        wh0 built = (wh0) builder.c(configuration).d(request).e();
        assertSame(configuration, built.configuration);
        assertSame(request, built.request);
    }
}
