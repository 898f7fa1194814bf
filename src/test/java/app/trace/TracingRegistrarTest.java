/*
 * Checks TracingRegistrar with a real ComponentRuntime under Robolectric. processRegistrar returns
 * the unnamed component unchanged. When the runtime builds the named component, its factory runs
 * inside a trace section named after that component, and the section is closed again afterwards.
 */
package app.trace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTrace;

/** TracingRegistrar with the real firebase-components runtime. */
@RunWith(RobolectricTestRunner.class)
public class TracingRegistrarTest {
    @Test
    public void namedComponentsAreMadeInATraceSectionUnnamedOnesPassUnchanged() {
        Object made = new Object();
        List<String> openWhileMade = new ArrayList<>();
        Component<Object> named = Component.builder(Object.class).name("fire-test")
                .factory(c -> {
                    openWhileMade.addAll(ShadowTrace.getCurrentSections());
                    return made;
                }).build();
        Component<String> unnamed = Component.of("value", String.class);

        List<Component<?>> processed = new TracingRegistrar().processRegistrar(() -> Arrays.asList(named, unnamed));
        assertSame(unnamed, processed.get(1));

        // With Runnable::run as the executor, any work the runtime hands it runs on the calling
        // thread, so the factory has run by the time runtime.get returns and the assertions need
        // no waiting.
        ComponentRuntime runtime = ComponentRuntime.builder(Runnable::run)
                .addComponentRegistrar(() -> Arrays.asList(named, unnamed))
                .setProcessor(new TracingRegistrar()).build();
        assertSame(made, runtime.get(Object.class));
        assertEquals(Arrays.asList("fire-test"), openWhileMade);
        // An empty section stack shows that the section opened for fire-test was ended and not
        // left open.
        assertTrue(ShadowTrace.getCurrentSections().isEmpty());
        assertEquals("value", runtime.get(String.class));
    }
}
