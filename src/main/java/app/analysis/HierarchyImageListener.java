/*
 * Watches a ViewGroup and turns on adjustViewBounds for each ImageView added as a direct child, so
 * the image keeps its aspect ratio. Removals are ignored.
 */
package app.analysis;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public final class HierarchyImageListener implements ViewGroup.OnHierarchyChangeListener {
    @Override
    public final void onChildViewAdded(View view, View view2) {
        if (view2 instanceof ImageView) {
            ((ImageView) view2).setAdjustViewBounds(true);
        }
    }

    @Override
    public final void onChildViewRemoved(View view, View view2) {
    }
}
