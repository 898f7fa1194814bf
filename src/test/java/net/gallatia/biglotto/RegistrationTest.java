/*
 * Checks what MainActivity sends to the data server at start and how locales map to codes.
 * startAndRegister records the registration count before starting, polls until the list grows, and
 * returns the entry at the old count. languageCodes works on MyApp and AppPrefs directly, without
 * an activity.
 */
package net.gallatia.biglotto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.analysis.AppPrefs;
import dataserver.DataServer;

import java.util.Locale;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The version and language check at start, the registration it sends, and the language codes. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
    /**
     * Captured at construction and restored after each test, since the tests change the JVM
     * default locale.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void tearDown() {
        Locale.setDefault(locale);
    }

    /** Starts MainActivity and returns the registration the data server received next. */
    private Map<String, String> startAndRegister() throws Exception {
        int before = DataServer.registrations.size();
        Platform.startMain();
        assertTrue(Platform.idleUntil(() -> DataServer.registrations.size() > before));
        return DataServer.registrations.get(before);
    }

    @Test
    public void firstStartRequestsATokenAndRegisters() throws Exception {
        Map<String, String> registration = startAndRegister();
        String token = AppPrefs.getPrefs().getString("TOKEN_ID", "");
        assertFalse(token.isEmpty());
        assertEquals(token, registration.get("regid"));
        assertEquals("en", registration.get("lang"));
        assertTrue(registration.get("user").startsWith("net.gallatia.biglotto:FCM:(1.0)"));
    }

    @Test
    public void storedTokenIsSentOnlyWhenVersionOrLanguageChanged() throws Exception {
        // A stored token is sent as it is instead of a new one being requested.
        AppPrefs.editPrefs().putString("TOKEN_ID", "token-1").commit();
        assertEquals("token-1", startAndRegister().get("regid"));
        // The second start keeps version and language, so it must send nothing; the count check
        // after the third start, in the Japanese locale, allows exactly one new registration for
        // both starts.
        int before = DataServer.registrations.size();
        Platform.startMain();
        Locale.setDefault(Locale.JAPAN);
        Map<String, String> registration = startAndRegister();
        assertEquals(before + 1, DataServer.registrations.size());
        assertEquals("token-1", registration.get("regid"));
        assertEquals("jp", registration.get("lang"));
    }

    @Test
    public void languageCodes() {
        // Each row is locale tag, expected language code, expected default LANG_SELECTED; for
        // example zh-HK gives tw while zh-Hant-HK gives hk, and fr-FR falls back to en_US.
        String[][] cases = {
                {"zh-Hant-HK", "hk", "zh_TW"}, {"zh-Hant-TW", "tw", "zh_TW"}, {"zh-Hans-CN", "cn", "zh_CN"},
                {"zh-CN", "cn", "zh_CN"}, {"zh-HK", "tw", "zh_TW"}, {"ja-JP", "jp", "ja_JP"},
                {"fr-FR", "fr", "en_US"}, {"en-US", "en", "en_US"}};
        for (String[] c : cases) {
            Locale.setDefault(Locale.forLanguageTag(c[0]));
            assertEquals(c[0], c[1], MyApp.instance.getLanguageCode());
            // Removing the stored choice and dropping the singleton makes getInstance compute the
            // default again from the locale just set.
            AppPrefs.editPrefs().remove("LANG_SELECTED").commit();
            AppPrefs.instance = null;
            AppPrefs.getInstance();
            assertEquals(c[0], c[2], AppPrefs.getPrefs().getString("LANG_SELECTED", ""));
        }
    }
}
