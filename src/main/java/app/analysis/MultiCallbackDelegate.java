/*
 * One object serves four callback interfaces, and each callback casts holder to the type it needs:
 * AnalysisCombinationFragment for refresh, StatTabFragment for tab setup, RewardedAds for rewards
 * and View for committed input content. Callers must pass a holder matching the callback that will
 * fire, or the cast throws ClassCastException. StatTabFragment passes itself to a
 * TabLayoutMediator, and RewardedAdClickListener passes its RewardedAds to RewardedAd.show.
 */
package app.analysis;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.internal.ads.k70;
import com.google.android.gms.internal.ads.pa0;
import com.google.android.gms.internal.ads.AppState;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import g3.p2_2;

import net.gallatia.biglotto.R;

public final class MultiCallbackDelegate implements InputConnectionCompat.OnCommitContentListener, TabLayoutMediator.TabConfigurationStrategy, OnUserEarnedRewardListener, SwipeRefreshLayout.OnRefreshListener {
    public final Object holder;

    public MultiCallbackDelegate(Object holder) {
        this.holder = holder;
    }

    @Override
    public void onRefresh() {
        AnalysisCombinationFragment fragment = (AnalysisCombinationFragment) holder;
        String noDataMessage = AnalysisCombinationFragment.noDataMessage;
        fragment.startDownload();
        // The indicator is turned off as soon as startDownload returns, not when any data arrives.
        fragment.binding.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        StatTabFragment fragment = (StatTabFragment) holder;
        String[] options = StatTabFragment.limitOptions;
        // Example: position 2 formats stat_tab_nodraw with "40"; position must stay below the
        // lengths of limitOptions and AppState.statPageTags.
        tab.setText(String.format(fragment.getString(R.string.stat_tab_nodraw), options[position]));
        // This tag is what StatTabFragment.refreshSelectedTab matches currentTag against.
        tab.setTag(AppState.statPageTags[position]);
    }

    @Override
    public void onUserEarnedReward(p2_2 reward) {
        RewardedAds rewardedAds = (RewardedAds) holder;
        RewardedAds currentInstance = RewardedAds.instance;
        rewardedAds.getClass();
        k70 rewardItem = (k70) reward.q;
        // loadAttempts and statusText are reset first, so a null reward item or a failed call
        // leaves them at 0 and null.
        rewardedAds.loadAttempts = 0;
        if (rewardItem != null) {
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                rewardedAds.loadAttempts = rewardItem.W1();
            } catch (RemoteException e) {
                pa0.h("Could not forward getAmount to RewardItem", (Throwable) e);
            }
        }

        rewardedAds.statusText = null;
        if (rewardItem != null) {
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                rewardedAds.statusText = rewardItem.i();
            } catch (RemoteException e) {
                pa0.h("Could not forward getType to RewardItem", (Throwable) e);
            }
        }

        if (RewardedAds.DEBUG) {
            Log.d("g9.r1", "rewarded amount:" + rewardedAds.loadAttempts);
        }

        if (RewardedAds.DEBUG) {
            Log.d("g9.r1", "rewarded type:" + rewardedAds.statusText);
        }

        AppPrefs prefs = AppPrefs.getInstance();
        prefs.getClass();
        // The flag is set even when no reward item was present.
        AppPrefs.setAdvancedFeaturesAccepted(true);
    }

    public boolean onCommitContent(InputContentInfoCompat inputContentInfo, int flags, Bundle opts) {
        View view = (View) this.holder;
        // Permission is requested only on API 25 and later when bit 1 of flags is set; if the
        // request throws, the content is rejected.
        if (Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
            try {
                inputContentInfo.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", (Throwable) e);
                return false;
            }

            InputContentInfo contentInfo = (InputContentInfo) inputContentInfo.unwrap();
            if (opts == null) {
                opts = new Bundle();
            } else {
                // The caller's bundle is copied rather than changed before the extra is added.
                opts = new Bundle(opts);
            }

            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", contentInfo);
        }

        ClipData clipData = new ClipData(inputContentInfo.getDescription(), new ClipData.Item(inputContentInfo.getContentUri()));
        // The ClipData carries one item built from the content URI, plus the description from the
        // IME.
        ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(clipData, 2);

        builder.setLinkUri(inputContentInfo.getLinkUri());
        builder.setExtras(opts);
        // performReceiveContent returns the part of the content no receiver consumed, so true
        // means all of it was taken.
        return ViewCompat.performReceiveContent(view, builder.build()) == null;
    }
}
