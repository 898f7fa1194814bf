/*
 * Starts MainActivity against the data server and checks what the fetched remote config writes to
 * prefs and to the interstitial ad settings. serve() rewrites the server's remote_config.json into
 * a temporary folder and points DataServer.dataDir there. startAndFetch waits for activation,
 * drains the config executor and idles the main looper so the activity's listener has run. setUp
 * and tearDown keep the server's own data directory across tests.
 */
package net.gallatia.biglotto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import app.analysis.InterstitialAds;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import dataserver.DataServer;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Remote config: defaults from R.xml.remote_config_defaults, values fetched from the data server. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private File dataDir;
    private MainActivity activity;

    @Before
    public void setUp() {
        dataDir = DataServer.dataDir;
        // Cleared so the interstitial frequency and delay asserted come from this start.
        InterstitialAds.instance = null;
    }

    @After
    public void tearDown() {
        DataServer.dataDir = dataDir;
    }

    /** Starts MainActivity and waits until its listener has handled the activated fetch. */
    private SharedPreferences startAndFetch() throws Exception {
        activity = Platform.startMain().get();
        FirebaseRemoteConfig remoteConfig = activity.remoteConfig;
        assertTrue(Platform.idleUntil(() -> remoteConfig.activatedConfigsCache.getBlocking() != null));
        // Runs after the activation on the same executor, so the listener has been posted by then.
        Task<Object> marker = Tasks.call(remoteConfig.executor, () -> null);
        assertTrue(Platform.idleUntil(marker::isSuccessful));
        // The listener was posted to the main looper; this idle runs it before prefs are read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.prefs;
    }

    /** Serves the data server's remote config JSON with the given change. */
    private void serve(Change change) throws Exception {
        // Reads the directory saved in setUp, so a change never builds on an earlier one.
        JSONObject remote = new JSONObject(new String(Files.readAllBytes(new File(dataDir, "remote_config.json").toPath())));
        change.apply(remote);
        Files.write(new File(folder.getRoot(), "remote_config.json").toPath(), remote.toString().getBytes());
        DataServer.dataDir = folder.getRoot();
    }

    private interface Change {
        void apply(JSONObject remote) throws Exception;
    }

    @Test
    public void fetchedConfigIsStoredAndSetsTheInterstitials() throws Exception {
        SharedPreferences prefs = startAndFetch();
        assertEquals("150", prefs.getString("advBonus", null));
        assertEquals(12L, prefs.getLong("advTimeoutHr", 0));
        assertTrue(prefs.getBoolean("advHistory", false));
        assertEquals("server-rewarded", prefs.getString(activity.getString(R.string.rewarded_id), null));
        assertEquals("server-app-open", prefs.getString(activity.getString(R.string.open_id), null));
        assertEquals(5, activity.interstitialAd.frequency);
        assertEquals(1, activity.interstitialAd.initialDelay);
    }

    @Test
    public void defaultsFromXmlStandInForKeysTheServerLacks() throws Exception {
        // Dropping the whole biglotto_config entry leaves every key to the XML defaults, which
        // differ from the served values (200 against 150, 10 against 5).
        serve(remote -> remote.remove("biglotto_config"));
        SharedPreferences prefs = startAndFetch();
        assertEquals("200", prefs.getString("advBonus", null));
        assertEquals("test-rewarded", prefs.getString(activity.getString(R.string.rewarded_id), null));
        assertEquals(10, activity.interstitialAd.frequency);
        assertEquals(0, activity.interstitialAd.initialDelay);
    }

    @Test
    public void configWithAMissingKeyStoresNothing() throws Exception {
        // The config is a JSON string nested in the JSON; it is parsed, one key is removed and it
        // is written back as a string.
        serve(remote -> {
            JSONObject config = new JSONObject(remote.optString("biglotto_config"));
            config.remove("admob_open_id");
            remote.put("biglotto_config", config.toString());
        });
        SharedPreferences prefs = startAndFetch();
        // One missing key stops the whole store, so even keys unrelated to it, like advBonus and
        // initCount, are absent.
        assertFalse(prefs.contains("advBonus"));
        assertFalse(prefs.contains("initCount"));
    }
}
