package androidx.fragment.app;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Bridge, not library code: the androidx Fragment lifecycle under the short names the app's
 * fragments override (A onAttach, B onCreate, C onCreateView, M onViewCreated, I onResume,
 * H onPause, E onDestroyView, D onDestroy, F onDetach) and the short accessors they call.
 * Every callback and accessor hands on to the real androidx.fragment.app.Fragment.
 */
public class o_2 extends Fragment {
    /** Set where an inlined super call marked the call as made; the real Fragment keeps its own flag. */
    public boolean T;

    public void A(Context context) {
    }

    public void B(Bundle savedInstanceState) {
    }

    public View C(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void M(Bundle savedInstanceState) {
    }

    public void I() {
    }

    public void H() {
    }

    public void E() {
    }

    public void D() {
    }

    public void F() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        A(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        B(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return C(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        M(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        I();
    }

    @Override
    public void onPause() {
        super.onPause();
        H();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        E();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        D();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        F();
    }

    /** requireActivity() */
    public final FragmentActivity n() {
        return requireActivity();
    }

    /** getChildFragmentManager() */
    public final FragmentManager o() {
        return getChildFragmentManager();
    }

    /** getResources() */
    public final Resources t() {
        return getResources();
    }

    /** getString(int) */
    public final String w(int resId) {
        return getString(resId);
    }

    /** requireContext() */
    public final Context X() {
        return requireContext();
    }

    /** isAdded() */
    public final boolean y() {
        return isAdded();
    }
}
