/*
 * Handles the result of a remote config fetch task for MainActivity. Only a successful task whose
 * result is true goes further: the config is activated, the JSON string named by
 * R.string.remoteConfigName is parsed, and its interstitial, native, open ad, advanced feature and
 * ad unit id values are written to activity.prefs. The interstitial frequency and initial delay
 * are then set on activity.interstitialAd. Every other outcome returns early and, when
 * activity.debug is set, logs why.
 */
package app.analysis;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import net.gallatia.biglotto.MainActivity;
import net.gallatia.biglotto.R;

import org.json.JSONObject;

public final class RemoteConfigListener implements OnCompleteListener<Boolean> {
    public final MainActivity activity;

    public RemoteConfigListener(MainActivity act) {
        activity = act;
    }

    @Override
    public final void onComplete(Task<Boolean> task) {
        int[] tabTitles = MainActivity.tabTitleIds;
        MainActivity activity = this.activity;
        String tag = activity.tag;
        boolean debug = activity.debug;
        String message;
        // Three outcomes: a failed task, a successful task with result false (nothing activated)
        // and a successful task with result true (parsed below).
        if (task.isSuccessful()) {
            if (task.getResult()) {
                activity.remoteConfig.activate();
                // The config key itself comes from a string resource, so the JSON is read under
                // whatever name R.string.remoteConfigName holds.
                String config = activity.remoteConfig.getString(activity.getString(R.string.remoteConfigName));
                if (debug) {
                    Log.d(tag, "RemoteConfig: updated");
                }

                try {
                    if (debug) {
                        Log.d(tag, "updatedSharedPrefs called");
                    }

                    if (debug) {
                        Log.d(tag, "updatedSharedPrefs:" + config);
                    }

                    // The config must be one JSON object holding the sections interstitialAds,
                    // nativeAds, openAds, advanced_features, admob_banner_id, admob_native_id,
                    // admob_interstitial_id and admob_open_id; any missing section or key throws
                    // JSONException into the catch below.
                    JSONObject root = new JSONObject(config);
                    JSONObject interstitialAds = root.getJSONObject("interstitialAds");
                    String initCount = interstitialAds.getString("initCount");
                    if (debug) {
                        Log.d(tag, "updatedSharedPrefs:sInitCount:" + initCount);
                    }

                    String interstitialFrequency = interstitialAds.getString("interstitial_ads");
                    if (debug) {
                        Log.d(tag, "updatedSharedPrefs:sInterstitialAds:" + interstitialAds);
                    }

                    JSONObject nativeAds = root.getJSONObject("nativeAds");
                    boolean latest = nativeAds.getBoolean("latest");
                    if (debug) {
                        Log.d(tag, "updatedSharedPrefs:bLatest:" + latest);
                    }

                    boolean draw = nativeAds.getBoolean("draw");
                    if (debug) {
                        Log.d(tag, "updatedSharedPrefs:bDraw:" + draw);
                    }

                    JSONObject openAds = root.getJSONObject("openAds");
                    boolean openAdsEnabled = openAds.getBoolean("OpenAdsEnable");
                    if (debug) {
                        Log.d(tag, "updatedSharedPrefs:bOpenAds:" + openAdsEnabled);
                    }

                    JSONObject advancedFeatures = root.getJSONObject("advanced_features");
                    String advTimeoutHr = advancedFeatures.getString("adv_timeout_hr");
                    if (debug) {
                        Log.d(tag, "updatedSharedPrefs:sAdvTimeoutHr:" + advTimeoutHr);
                    }

                    String advBonus = advancedFeatures.getString("adv_bonus");
                    if (debug) {
                        Log.d(tag, "updatedSharedPrefs:sAdvBonus:" + advBonus);
                    }

                    boolean advHistory = advancedFeatures.getBoolean("adv_history");
                    if (debug) {
                        Log.d(tag, "updatedSharedPrefs:bAdvHistory:" + advHistory);
                    }

                    JSONObject ids = root.getJSONObject("admob_banner_id");
                    String latestId = ids.getString("latest_id");
                    if (debug) {
                        Log.d(tag, "updatedSharedPrefs:sLatestId:" + latestId);
                    }

                    String historyId = ids.getString("history_id");
                    String shopsId = ids.getString("shops_id");
                    String analysisId = ids.getString("analysis_id");
                    String rewardedId = ids.getString("rewarded_id");
                    String randomId = ids.getString("random_id");
                    ids = root.getJSONObject("admob_native_id");
                    String nativeLatestId = ids.getString("native_latest_id");
                    String nativeRandomId = ids.getString("native_random_id");
                    ids = root.getJSONObject("admob_interstitial_id");
                    String interstitialId = ids.getString("interstitial_id");
                    ids = root.getJSONObject("admob_open_id");
                    // All values are read before edit() is called, so a bad or missing key stops
                    // the update before any preference changes.
                    String openId = ids.getString("open_id");

                    SharedPreferences.Editor e;
                    e = activity.prefs.edit();
                    e.putString("initCount", initCount);
                    e.putString("interstitial_ads", interstitialFrequency);
                    e.putBoolean("latest", latest);
                    e.putBoolean("draw", draw);
                    e.putBoolean("openAds", openAdsEnabled);
                    // adv_timeout_hr must be a decimal integer string; if parseLong throws here,
                    // apply() is never reached and nothing is saved.
                    e.putLong("advTimeoutHr", Long.parseLong(advTimeoutHr));
                    e.putString("advBonus", advBonus);
                    e.putBoolean("advHistory", advHistory);
                    // The ad unit ids are stored under keys taken from string resources, not under
                    // their JSON names.
                    e.putString(activity.getString(R.string.latest_id), latestId);
                    e.putString(activity.getString(R.string.history_id), historyId);
                    e.putString(activity.getString(R.string.analysis_id), analysisId);
                    e.putString(activity.getString(R.string.random_id), randomId);
                    e.putString(activity.getString(R.string.shops_id), shopsId);
                    e.putString(activity.getString(R.string.rewarded_id), rewardedId);
                    e.putString(activity.getString(R.string.nativeLatest_id), nativeLatestId);
                    e.putString(activity.getString(R.string.nativeRandom_id), nativeRandomId);
                    e.putString(activity.getString(R.string.interstitial_id), interstitialId);
                    e.putString(activity.getString(R.string.open_id), openId);
                    e.apply();
                    // saved is the return value of commit() and is used only for the debug log.
                    boolean saved = e.commit();
                    if (debug) {
                        Log.d(tag, "updatedSharedPrefs:commit:bSaved:" + saved);
                    }

                    // These parse after the preferences are written: a non-integer
                    // interstitial_ads leaves the prefs saved but both fields unchanged, and a
                    // non-integer initCount leaves only frequency updated. Example: initCount "3"
                    // and interstitial_ads "5" give initialDelay 3 and frequency 5.
                    activity.interstitialAd.frequency = Integer.parseInt(interstitialFrequency);
                    activity.interstitialAd.initialDelay = Integer.parseInt(initCount);
                    return;
                } catch (Throwable error) {
                    if (debug) {
                        Log.d(tag, "ERROR:updatedSharedPrefs:" + config + ":" + error.getMessage());
                    }
                    return;
                }
            }

            // Result false: nothing is activated or stored.
            if (!debug) {
                return;
            }
            message = "RemoteConfig: not updated";
        } else {
            if (!debug) {
                return;
            }
            message = "RemoteConfig:Fetch failed";
        }

        Log.d(tag, message);
    }
}
