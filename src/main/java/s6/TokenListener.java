/*
 * Handles the finished FCM token request. On failure it only logs, in debug, and stops. On success
 * it commits the token as TOKEN_ID, builds the registration URL from the token, language code and
 * instance key, stores it in myApp.regUrl and starts ServerRequest kind 1.
 */
package s6;

import android.util.Log;

import app.analysis.AppPrefs;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import m6.ServerRequest;
import net.gallatia.biglotto.MyApp;

/**
 * Receives the requested FCM token: stores it as TOKEN_ID and sends the registration.
 */
public final class TokenListener implements OnCompleteListener<String> {
    public final MyApp myApp;

    public TokenListener(MyApp myApp) {
        this.myApp = myApp;
    }

    @Override
    public final void onComplete(Task<String> task) {
        if (!task.isSuccessful()) {
            if (myApp.debug) Log.d(myApp.tag, "getToken failed:" + task.getException());
            return;
        }
        String token = task.getResult();
        AppPrefs.editPrefs().putString("TOKEN_ID", token).commit();
        myApp.regUrl = "https://apps.example/android/biglotto/admin/regAndroid.php?regid=" + token
                + "&lang=" + myApp.getLanguageCode() + "&user=" + myApp.getFcmInstanceKey();
        if (myApp.debug) Log.d(myApp.tag, "sendRegAndroid:newToken:sURL:" + myApp.regUrl);
        // A fresh thread keeps the network read off the callback's thread; nothing waits for it or
        // reads its result.
        new Thread(new ServerRequest(myApp, 1, myApp.regUrl)).start();
    }
}
