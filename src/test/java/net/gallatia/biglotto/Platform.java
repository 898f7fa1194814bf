package net.gallatia.biglotto;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.squareup.picasso.PicassoProvider;

import dataserver.DataServer;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetwork;

/**
 * Plays the platform's part for the start and the tests: the data server stand-in, a network
 * that becomes available, and the main looper while downloads run on their own threads.
 */
public final class Platform {
    private Platform() {
    }

    /**
     * Starts MainActivity as Android does: the manifest's content provider (Picasso's) first, then
     * the activity, reporting the network once its callback is registered.
     */
    public static ActivityController<MainActivity> startMain() throws Exception {
        DataServer.start();
        Robolectric.setupContentProvider(PicassoProvider.class);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        networkAvailable();
        controller.start().postCreate(null).resume().visible();
        return controller;
    }

    /** Calls onAvailable on every registered network callback. */
    public static void networkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onAvailable(ShadowNetwork.newInstance(1));
        }
    }

    /**
     * What SwipeRefreshLayout does when a pull is released past the refresh distance: calls the
     * listener the app registered (Robolectric never ends the spinner animation that does it).
     */
    public static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** Runs the main looper until the condition holds, for ten seconds at most; returns it. */
    public static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return condition.getAsBoolean();
    }
}
