/*
 * Rewrites a registrar's component list so each named component creates its instances through a
 * TracedFactory, leaving unnamed ones and the list order unchanged.
 */
package app.trace;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;

import java.util.ArrayList;
import java.util.List;

public final class TracingRegistrar implements ComponentRegistrarProcessor {
    @Override
    public final List<Component<?>> processRegistrar(ComponentRegistrar componentRegistrar) {
        List<Component<?>> components = componentRegistrar.getComponents();
        ArrayList arrayList = new ArrayList();
        for (Component component : components) {
            String str = component.getName();
            // Named components get their factory wrapped in a trace section
            if (str != null) {
                // The wrapper keeps the component from before withFactory, so it delegates to the
                // original factory rather than to itself.
                TracedFactory tracedFactory = new TracedFactory(str, component);
                component = component.withFactory(tracedFactory);
            }
            arrayList.add(component);
        }
        return arrayList;
    }
}
