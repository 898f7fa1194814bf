/*
 * Builds the app's main screen: a six-page swipe pager with scrollable tabs, an action bar menu,
 * and the start-up work the app needs. onCreate runs its steps in a fixed order: the stored
 * version and language are checked first, and a change triggers push-token retrieval or server
 * registration. It then registers network monitoring, recreates the notification channel, loads
 * the remote-config defaults and reads the ad limits, then builds the pager, tabs and settings
 * launcher. Menu handlers read the same prefs and remote config fields and the tab key held in
 * AppState.E. A settings result rebuilds the activity, and onDestroy unregisters the network
 * callback that onCreate registered.
 */
package net.gallatia.biglotto;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import c0.ScreenSizeHelper;

import com.google.android.gms.internal.ads.AppState;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.FirebaseMessaging;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.FirebaseApp;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.remoteconfig.SetConfigSettingsJob;
import com.google.firebase.remoteconfig.DefaultsSetContinuation;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import app.analysis.HistoryFragment;
import app.analysis.StatTabFragment;
import app.analysis.UiHelper;
import app.analysis.RemoteConfigListener;
import app.analysis.TabConfigurator;
import app.analysis.RewardedAdClickListener;
import app.analysis.DialogClickHandler;
import app.analysis.AnalysisPagerAdapter;
import app.analysis.LatestFragment;
import app.analysis.TabSelectionHandler;
import app.analysis.AppPrefs;
import app.analysis.RandomFragment;
import app.analysis.InterstitialAds;
import app.analysis.RewardedAds;
import app.analysis.ShopFragment;
import app.analysis.AnalysisTabFragment;
import app.analysis.NetworkMonitor;
import app.analysis.NetworkStateCallback;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;

import com.google.firebase.concurrent.DirectExecutor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import s6.TokenListener;

import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;
import com.google.firebase.messaging.GetTokenJob;
import com.google.firebase.messaging.SubscribeToTopicContinuation;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

public class MainActivity extends AppCompatActivity {
    public final String tag = MainActivity.class.getName();
    /**
     * Gates every debug log in this class, including the display metrics dump in onCreate.
     */
    public final boolean debug = AppState.F;

    /**
     * Assigned in onCreate before any read; onCreateOptionsMenu and the menu handlers rely on
     * onCreate having run first.
     */
    public FirebaseRemoteConfig remoteConfig;
    /**
     * Same instance as MyApp.instance.prefs; holds advHistory, advBonus, advTimeoutHr, initCount
     * and interstitial_ads.
     */
    public SharedPreferences prefs;
    // tab titles, keys and icons, in tab order
    public static final int[] tabTitleIds =
            {
                    R.string.tab_latest,
                    R.string.tab_history,
                    R.string.tab_stat,
                    R.string.tab_analysis,
                    R.string.tab_draw,
                    R.string.tab_shop
            };
    /**
     * Parallel to tabTitleIds and tabIcons: index i of each array describes the same tab. The
     * refresh handler turns a key's index into a fragment tag, so reordering one array without the
     * others breaks the refresh lookup.
     */
    public static final String[] tabKeys =
            new String[]{"LATEST", "HISTORY", "STAT", "ANALYSIS", "RANDOM", "SHOP"};
    public static final int[] tabIcons =
            new int[]{
                    R.drawable.ic_latest, R.drawable.ic_history, R.drawable.ic_stat,
                    R.drawable.ic_analysis, R.drawable.ic_random, R.drawable.ic_branch
            };
    public RewardedAds adManager;
    public InterstitialAds interstitialAd;
    public View rootView;
    /**
     * True for two seconds after a first back press; a second press inside that window exits.
     */
    public boolean backPressedOnce = false;
    /**
     * Registered during onCreate because registerForActivityResult must run before the activity is
     * started.
     */
    public androidx.activity.result.ActivityResultLauncher<Intent> settingsLauncher;
    public NetworkStateCallback networkCallback;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (debug) Log.d(tag, "====================" + tag + "====================");

        rootView = findViewById(android.R.id.content);

        // The style is applied before setContentView so the inflated layout already uses the
        // chosen font style; applying it later would not restyle views that are already built.
        getTheme().applyStyle(ScreenSizeHelper.getThemeStyle(AppPrefs.getInstance().getFontStyle()), true);
        setContentView(R.layout.activity_main);

        MyApp myApp = MyApp.instance;

        // Check whether the app version or the language changed since the last start
        if (myApp.debug) Log.d(myApp.tag, "checkVersionAndLanguage");
        // An empty default makes the first run count as a version change, since "" never equals a
        // real versionName.
        String sPrefVerNo = myApp.appPrefs.getPrefs().getString("VERSION_NO", "");
        String sCurVerNo;
        try {
            sCurVerNo = myApp.getPackageManager().getPackageInfo(myApp.getPackageName(), 0).versionName;
        } catch (Exception ex) {
            if (myApp.debug) Log.d(myApp.tag, "Exception:" + ex.getMessage());
            // If the package lookup fails, the current version becomes "", so a stored "" then
            // compares equal and no change is flagged.
            sCurVerNo = "";
        }
        if (myApp.debug) {
            Log.d(myApp.tag, "checkVersionAndLanguage:sPrefVerNo:" + sPrefVerNo + " vs sCurVerNo:" + sCurVerNo);
        }
        boolean changed = false;
        if (!sPrefVerNo.equals(sCurVerNo)) {
            // commit writes synchronously, so the new version is stored before the registration
            // work below starts.
            myApp.appPrefs.editPrefs().putString("VERSION_NO", sCurVerNo).commit();
            changed = true;
        }
        // With the default "jp", a first run on a device whose language code differs also counts
        // as a change.
        String sPrefLang = myApp.prefs.getString("lang", "jp");
        String sCurLang = myApp.getLanguageCode();
        if (myApp.debug) {
            Log.d(myApp.tag, "checkVersionAndLanguage:sPrefLang:" + sPrefLang + " vs sCurLang:" + sCurLang);
        }
        if (!sPrefLang.equals(sCurLang)) {
            if (myApp.debug) {
                Log.d(myApp.tag, "checkVersionAndLanguage: changed from " + sPrefLang + " to " + sCurLang);
            }
            SharedPreferences.Editor editor = myApp.prefs.edit();
            editor.putString("lang", sCurLang);
            editor.apply();
            changed = true;
        }
        if (changed) {
            if (myApp.debug) Log.d(myApp.tag, "checkVersionAndLanguage:calling sendRegAndroid");
            MyApp.tokenRequested = false;
            // With no stored TOKEN_ID, the token is requested asynchronously and TokenListener
            // receives the result. Otherwise the stored token is sent to the server right away.
            if (AppPrefs.getInstance().getPrefs().getString("TOKEN_ID", "").equals("") && !MyApp.tokenRequested) {
                if (myApp.debug) {
                    Log.d(myApp.tag, "no Token available in DefaultPreference trying to retrieve one");
                }
                FirebaseMessaging messagingInstance;
                // getInstance is called while holding the class lock, so concurrent callers get
                // the same messaging instance.
                synchronized (FirebaseMessaging.class) {
                    messagingInstance = FirebaseMessaging.getInstance(FirebaseApp.getInstance());
                }
                FirebaseInstanceIdInternal instanceId = messagingInstance.iid;
                Task<String> tokenTask;
                // With an instance-id component, its token task is used. Without one, GetTokenJob
                // runs on the messaging init executor and completes taskSource, so either path
                // yields one Task for the listener.
                if (instanceId != null) {
                    tokenTask = instanceId.getTokenTask();
                } else {
                    TaskCompletionSource<String> taskSource = new TaskCompletionSource<>();
                    messagingInstance.initExecutor.execute(new GetTokenJob(messagingInstance, taskSource));
                    tokenTask = taskSource.getTask();
                }
                tokenTask.addOnCompleteListener(new TokenListener(myApp));
            } else if (!MyApp.tokenRequested) {
                if (myApp.debug) Log.d(myApp.tag, "with Token exist in DefaultPreference");
                // The registration URL carries the stored token, the current language code and the
                // instance key, so the server learns about a version or language change.
                myApp.regUrl = "https://apps.example/android/biglotto/admin/regAndroid.php?regid="
                        + AppPrefs.getInstance().getPrefs().getString("TOKEN_ID", "")
                        + "&lang=" + myApp.getLanguageCode() + "&user=" + myApp.getFcmInstanceKey();
                if (myApp.debug) Log.d(myApp.tag, "sendRegAndroid:withToken:sURL:" + myApp.regUrl);
                String regUrl = myApp.regUrl;
                // The request runs on its own thread because network I/O is not allowed on the
                // main thread.
                new Thread(new m6.ServerRequest(myApp, 1, regUrl)).start();
            }
        }

        // Network monitoring
        NetworkMonitor networkMonitor = new NetworkMonitor(myApp);
        networkCallback = new NetworkStateCallback(networkMonitor);
        ConnectivityManager connectivityManager =
                (ConnectivityManager) myApp.getSystemService(Context.CONNECTIVITY_SERVICE);
        AppState.B = false;
        try {
            // API 24 and up follow the system default network. Older levels get callbacks for any
            // network offering INTERNET capability. The same callback object is unregistered in
            // onDestroy.
            if (Build.VERSION.SDK_INT >= 24) {
                connectivityManager.registerDefaultNetworkCallback(networkCallback);
            } else {
                connectivityManager.registerNetworkCallback(new NetworkRequest.Builder()
                        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(), networkCallback);
            }
        } catch (Exception ex) {
            AppState.B = false;
        }

        // Ball size defaults to "medium" and is copied into UiHelper. The settings result handler
        // updates it again after a change.
        String sBallSize = AppPrefs.getInstance().getPrefs().getString("BALL_SIZE", "medium");
        if (AppPrefs.DEBUG) Log.d("g9.m1", "getBallSize:" + sBallSize);
        UiHelper.getInstance().size = sBallSize;
        if (debug) Log.d(tag, "sBallSize:" + sBallSize);

        // Logs density, pixel size and dp size. The bucket tables in the messages give ranges to
        // compare the values against.
        if (debug) {
            int densityDpi = myApp.getResources().getDisplayMetrics().densityDpi;
            float density = myApp.getResources().getDisplayMetrics().density;
            Display display = ((WindowManager) myApp.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);
            float[] sizeDp = myApp.getScreenSizeDp();
            Log.d(tag, "RELEASE:" + Build.VERSION.RELEASE + " CODENAME:" + Build.VERSION.CODENAME + " API:"
                    + Build.VERSION.SDK_INT);
            Log.d(tag, "Density(DP): " + density);
            Log.d(tag, "Point(pixel): " + point.x + "x" + point.y);
            Log.d(tag, "Size(WxH)(small:320x426)(normal:320x470)(large:480x640)(xlarge:720x960)(dp): "
                    + sizeDp[0] + "dp x " + sizeDp[1] + "dp");
            Log.d(tag, "Density(DPI)(ldpi:120)(mdpi:160)(hdpi:240)(xhdpi:320)(xxhdpi:480)(xxxhdpi:640): "
                    + densityDpi + "dpi");
        }

        if (debug) Log.d(tag, "Creating the Channel again just in case the language has been changed");
        // Channels exist only from API 26 on. Creating a channel with an existing id updates its
        // name, so running this on every start lets the channel name follow a language change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create channel to show notifications.
            String channelId  = getString(R.string.default_notification_channel_id);
            String channelName = getString(R.string.fcm_channel_name);
            NotificationChannel notificationChannel =
                    new NotificationChannel(channelId,
                            channelName, NotificationManager.IMPORTANCE_HIGH);
            // The pattern waits 100 ms, vibrates 100 ms, then pauses 200 ms.
            notificationChannel.setVibrationPattern(new long[]{100, 100, 200});
            notificationChannel.enableVibration(true);
            notificationChannel.setShowBadge(true);
            notificationChannel.canShowBadge();

            NotificationManager notificationManager =
                    getSystemService(NotificationManager.class);

            notificationManager.createNotificationChannel(notificationChannel);
        }
        // Initialize preferences
        prefs = myApp.prefs;

        // Remote Config
        remoteConfig = FirebaseApp.getInstance().get(RemoteConfigComponent.class).get("firebase");
        FirebaseRemoteConfigSettings.Builder configBuilder = new FirebaseRemoteConfigSettings.Builder();
        // In debug builds every fetch may hit the server. Otherwise cached values are reused for
        // up to 3600 s, one hour.
        configBuilder.setMinimumFetchIntervalInSeconds(debug ? 0L : 3600L);
        FirebaseRemoteConfigSettings config = new FirebaseRemoteConfigSettings(configBuilder);
        // The settings are applied on the remote config executor, so this returns without waiting.
        Tasks.call(remoteConfig.executor, new SetConfigSettingsJob(remoteConfig, config));

        // Read the remote config defaults from the XML resource
        Context configContext = remoteConfig.context;
        HashMap<String, String> defaults = new HashMap<>();
        try {
            Resources resources = configContext.getResources();
            if (resources == null) {
                Log.e("FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                // The parser walks the defaults XML, where each entry holds one key and one value.
                // For <entry><key>k</key><value>v</value></entry>, the key text sets key="k" and
                // the value text sets value="v". The closing entry tag then stores k→v and clears
                // both fields for the next entry.
                XmlPullParser parser = resources.getXml(R.xml.remote_config_defaults);
                String currentTag = null;
                String key = null;
                String value = null;
                for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT;
                        eventType = parser.next()) {
                    if (eventType == XmlPullParser.START_TAG) {
                        currentTag = parser.getName();
                    } else if (eventType == XmlPullParser.END_TAG) {
                        if (parser.getName().equals("entry")) {
                            // An entry missing its key or its value is logged and skipped. A
                            // repeated key overwrites the earlier value in the map.
                            if (key != null && value != null) {
                                defaults.put(key, value);
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            value = null;
                            key = null;
                        }
                        // Clearing the current tag on every end tag means text between elements is
                        // ignored rather than taken as a key or value.
                        currentTag = null;
                    } else if (eventType == XmlPullParser.TEXT && currentTag != null) {
                        switch (currentTag) {
                            case "key":
                                key = parser.getText();
                                break;
                            case "value":
                                value = parser.getText();
                                break;
                            default:
                                Log.w("FirebaseRemoteConfig",
                                        "Encountered an unexpected tag while parsing the defaults XML.");
                                break;
                        }
                    }
                }
            }
        } catch (XmlPullParserException | IOException ex) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", ex);
        }
        ConfigContainer defaultsContainer = null;
        try {
            // The parsed map becomes a defaults container stamped with the defaults fetch time,
            // with no experiments and no personalization data. A JSON failure leaves it null and
            // no defaults are stored.
            defaultsContainer = new ConfigContainer(new JSONObject(defaults), ConfigContainer.DEFAULTS_FETCH_TIME, new JSONArray(), new JSONObject());
        } catch (JSONException ex) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", ex);
        }
        if (defaultsContainer != null) {
            // Storing the container in the defaults cache is what lets getString fall back to
            // these values before a fetch completes.
            remoteConfig.defaultConfigsCache.put(defaultsContainer).onSuccessTask(DirectExecutor.INSTANCE, new DefaultsSetContinuation());
        }

        // A locally stored value wins over the remote-config value. Either may be empty, which the
        // next lines turn into 10 requests and a start count of 0.
        String sInitCount = prefs.getString("initCount", remoteConfig.getString("initCount"));
        String sMaxRequest = prefs.getString("interstitial_ads", remoteConfig.getString("interstitial_ads"));
        if (debug) Log.d(tag, "sInitCount:" + sInitCount);
        if (debug) Log.d(tag, "sMaxRequest:" + sMaxRequest);
        if (sMaxRequest.equals("")) sMaxRequest = "10";
        if (sInitCount.equals("")) sInitCount = "0";
        // Both strings must be decimal integers, since parseInt runs without a guard. For example,
        // "" becomes "10", which yields iMaxRequest = 10.
        int iMaxRequest = Integer.parseInt(sMaxRequest);
        int iInitCount = Integer.parseInt(sInitCount);

        // Interstitial ad singleton
        if (InterstitialAds.instance == null) {
            InterstitialAds.instance = new InterstitialAds(myApp, iMaxRequest, iInitCount);
            if (InterstitialAds.debug) Log.d("g9.p1", "getInstance:new myInterstitialAd called");
            InterstitialAds.context = myApp;
        }
        interstitialAd = InterstitialAds.instance;
        // The listener is bound to this activity, so Tasks drops it once the activity stops and it
        // never runs against a stopped screen.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, new RemoteConfigListener(this));

        adManager = RewardedAds.getInstance(this);

        ViewPager2 viewPager = findViewById(R.id.view_pager);
        AnalysisPagerAdapter pagerAdapter = new AnalysisPagerAdapter(getSupportFragmentManager(), getLifecycle());

        // Keeps one page on each side of the current page alive, so neighbouring tabs do not
        // reload on every swipe.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(pagerAdapter);
        AppState.I = viewPager;

        // Double the touch slop of the pager's inner RecyclerView so that swiping is less sensitive
        try {
            // Reflection reaches the RecyclerView inside ViewPager2 and doubles its touch slop, so
            // a drag must travel twice as far before a swipe starts. For example, a slop of 16 px
            // becomes 32 px. If a field is absent or inaccessible, the exception is swallowed and
            // the default slop stays.
            Field f = ViewPager2.class.getDeclaredField("mRecyclerView");
            f.setAccessible(true);
            RecyclerView recyclerView = (RecyclerView) f.get(viewPager);
            Field touchSlopField = RecyclerView.class.getDeclaredField("mTouchSlop");
            touchSlopField.setAccessible(true);
            Object touchSlop = touchSlopField.get(recyclerView);
            if (touchSlop != null) touchSlopField.set(recyclerView, ((int) touchSlop) * 2);
        } catch (Exception ignore) {
            // best effort only
        }

        TabLayout tabLayout = findViewById(R.id.main_tabs);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // TabConfigurator sets each tab's title and icon as the mediator attaches and links tab
        // selection with pager position.
        new com.google.android.material.tabs.TabLayoutMediator(tabLayout, viewPager, new TabConfigurator(this)).attach();
        tabLayout.addOnTabSelectedListener(new TabSelectionHandler(this, interstitialAd));

        UiHelper.getInstance();
        // The refresh handler looks up AppState.E in tabKeys, so seeding it with LATEST makes the
        // first tab the refresh target until another tab is selected.
        AppState.E = "LATEST";

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Each call's mask equals its value, so it switches on only that one flag and leaves
            // the others. The two calls together turn on bits 2 and 1.
            actionBar.setDisplayOptions(2, 2);
            actionBar.setDisplayOptions(1, 1);
            actionBar.setIcon(R.drawable.actionbar_icon);
        }

        //region "FCM Subscribe"
        // Subscribe the device to the topic
        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        String topic = getString(R.string.fcm_topic);
        // The topic subscription is chained on the subscriber task, so it runs only after that
        // task succeeds.
        messaging.topicsSubscriberTask.onSuccessTask(new SubscribeToTopicContinuation(topic));
        //endregion "FCM Subscribe"

        settingsLauncher = registerForActivityResult(
                new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // A changed setting: the ball size goes to UiHelper at once, and the font
                    // style takes effect as the activity is built again (onCreate applies it).
                    Intent data = result.getData();
                    if (data != null && data.getBooleanExtra("PrefChanged", false)) {
                        UiHelper.getInstance().size = AppPrefs.getPrefs().getString("BALL_SIZE", "medium");
                        // recreate() runs onCreate again, which reapplies the font style. The ball
                        // size is set just before so the rebuilt views use the new value.
                        recreate();
                    }
                }
        );

        setTitle(getString(R.string.app_name));
    }

    /** Unregisters the network callback that onCreate registered; failures are swallowed alike. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            ((ConnectivityManager) MyApp.instance.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .unregisterNetworkCallback(networkCallback);
        } catch (Exception ex) {
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_advanced) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            LayoutInflater inflater = this.getLayoutInflater();
            View dialoglayout = inflater.inflate(R.layout.activity_advanced, null);
            TextView tvPrompt = dialoglayout.findViewById(R.id.tvRewardedDesc);

            // The bonus and timeout default to 200 and 24 when unset and fill the two placeholders
            // of the prompt string in that order.
            String sAdvBonus = prefs.getString("advBonus", "200");
            String sAdvTimeoutHr = Long.toString(prefs.getLong("advTimeoutHr",24L));

            String responseStatement = String.format(getString(R.string.hist_adv_prompt),
                    sAdvBonus,sAdvTimeoutHr);
            tvPrompt.setText(responseStatement);
            builder.setView(dialoglayout);
            builder.setTitle(getString(R.string.hist_adv_title))
                    .setIcon(R.mipmap.ic_launcher_new)
                    .setPositiveButton(getString(R.string.hist_adv_positive),
                            new RewardedAdClickListener(this))
                    .setNegativeButton(getString(R.string.hist_adv_negative),
                            new DialogClickHandler())
                    .show();
        } else if (itemId == R.id.action_settings) {
            // Launched through settingsLauncher rather than startActivity so the PrefChanged
            // result reaches the callback registered in onCreate.
            Intent i = new Intent(this, SettingsActivity.class);
            settingsLauncher.launch(i);
        } else if (itemId == R.id.action_refresh) {
            String currentTabKey = AppState.E;
            // The tag is "f" followed by the tab's index in tabKeys. STAT gives "f2" and SHOP
            // gives "f5". A key absent from tabKeys gives "f-1", which matches no fragment, so
            // nothing is refreshed.
            String fragmentTag = "f" + Arrays.asList(tabKeys).indexOf(AppState.E);
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);

            if (fragment != null) {
                // Each case casts to the fragment class of that tab, so the key order in tabKeys
                // must match the page order in the pager. LATEST shares its branch with default.
                switch (currentTabKey) {
                    case "LATEST":
                    default:
                        ((LatestFragment) fragment).loadData();
                        break;
                    case "HISTORY":
                        ((HistoryFragment) fragment).loadDraws();
                        break;
                    case "STAT":
                        ((StatTabFragment) fragment).refreshSelectedTab();
                        break;
                    case "ANALYSIS":
                        ((AnalysisTabFragment) fragment).refreshCurrentFragment();
                        break;
                    case "RANDOM":
                        ((RandomFragment) fragment).resetBalls();
                        break;
                    case "SHOP":
                        ((ShopFragment) fragment).loadData();
                        break;
                }
            }
        } else if (itemId == R.id.action_rating) {
                try {
                    // Opens the app's store listing through the market scheme. Without an app to
                    // handle it, the user gets a short message instead.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException anfe) {
                    if (debug) Log.d(tag, "ActivityNotFoundException:" + anfe.getMessage());
                    String msgPlayStoreNotInstalled =
                            getString(R.string.msgPlayStoreNotInstalled);
                    // API 30 and up show the message as a Snackbar anchored to rootView. Older
                    // levels use a Toast on the application context.
                    if (android.os.Build.VERSION.SDK_INT >= 30) {
                        Snackbar.make(rootView, msgPlayStoreNotInstalled, Snackbar.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(MyApp.instance,
                                msgPlayStoreNotInstalled,
                                Toast.LENGTH_SHORT).show();
                    }
                }
        } else if (itemId == R.id.action_privacy) {
            Intent privacy = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://apps.example/android/privacy/privacypolicy.php?app=" + getString(R.string.app_name)));
            startActivity(privacy);
        }
        // Returns true for every item, including ids not handled above, so no item is passed on to
        // the superclass.
        return true;
    }

    @Override
    public final void onBackPressed() {
        if (debug) Log.i(tag, "onBackPressed--");
        // A second press within 2000 ms of the first falls through to the default back behaviour.
        // A later press starts a new two-second window.
        if (backPressedOnce) {
            super.onBackPressed();
            return;
        }
        this.backPressedOnce = true;
        Toast.makeText(this, getString(R.string.msgBackTwice), Toast.LENGTH_SHORT).show();
        new Handler(Looper.getMainLooper()).postDelayed(() -> backPressedOnce = false, 2000);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The menu is stored in AppState.J before inflation, so later code can reach these items.
        AppState.J = menu;
        getMenuInflater().inflate(R.menu.main, menu);

        // Item 0 is taken to be the advanced-features item, by its position in R.menu.main. It
        // shows only when advHistory is true, the features are not yet accepted, and a rewarded ad
        // is loaded. For example, with advHistory true and not accepted but no ad loaded, the
        // check below still hides it.
        if (prefs.getBoolean("advHistory",false)) {
            if (debug) {
                String bAcceptedAdvanced = "getUserAcceptedAdvancedFeatures:" +
                        AppPrefs.getInstance().isAdvancedFeaturesAccepted();
                Log.d(tag, bAcceptedAdvanced);
            }
            menu.getItem(0).setVisible(!AppPrefs.getInstance().isAdvancedFeaturesAccepted());
        } else {
            //if prefs('advHistory') = false then don't show menu ActionAdvance
            menu.getItem(0).setVisible(false);
        }
        if (!AppState.rewardedAdLoaded) {
            menu.getItem(0).setVisible(false);
        }
        return true;
    }
}
