/*
 * Wraps a Firebase component's factory so each instance creation runs inside an Android trace
 * section named sectionName, making component setup visible in system traces.
 */
package app.trace;

import android.os.Trace;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class TracedFactory implements ComponentFactory {
    public final String sectionName;
    public final Component component;

    public TracedFactory(String sectionName, Component component) {
        this.sectionName = sectionName;
        this.component = component;
    }

    @Override
    public final Object create(ComponentContainer container) {
        String sectionName = this.sectionName;
        Component component = this.component;
        try {
            Trace.beginSection(sectionName);
            return component.getFactory().create(container);
        } finally {
            // Runs even when the factory throws, so a failing creation still closes its section.
            Trace.endSection();
        }
    }
}
