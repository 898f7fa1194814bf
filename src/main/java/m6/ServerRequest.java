/*
 * Meant for a worker thread, as TokenListener starts it. It opens the URL through Firebase
 * Performance's instrumented stream, joins every line of the reply into one string and, in debug,
 * logs it with the request kind. Any failure is caught and only logged, so the caller never learns
 * of it.
 */
package m6;

import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

import net.gallatia.biglotto.MyApp;

/**
 * Sends a request to the app's server and reads the answer, off the main thread. Kind 1 is the
 * device registration (regAndroid.php).
 */
public final class ServerRequest implements Runnable {
    public final MyApp myApp;
    public final int kind;
    public final String url;

    public ServerRequest(MyApp myApp, int kind, String url) {
        this.myApp = myApp;
        this.kind = kind;
        this.url = url;
    }

    @Override
    public final void run() {
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(FirebasePerfUrlConnection.openStream(new URL(url))))) {
            StringBuilder answer = new StringBuilder();
            // Line breaks are dropped: a reply of "ok" and then "1" on two lines is logged as
            // "ok1".
            for (String line; (line = reader.readLine()) != null; ) {
                answer.append(line);
            }
            if (myApp.debug) Log.d(myApp.tag, "request " + kind + ":answer:" + answer);
        } catch (Exception ex) {
            if (myApp.debug) Log.d(myApp.tag, "request " + kind + ":Exception:" + ex.getMessage());
        }
    }
}
