package com.google.android.gms.internal.ads;

import android.view.View;
import android.view.ViewGroup;

/**
 * Bridge, not library code: the view-binding lookup the fragments call as t1_2.d(root, id), which
 * finds the view with that id among the root's descendants, or null.
 */
public final class t1_2 {
    private t1_2() {
    }

    public static View d(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
