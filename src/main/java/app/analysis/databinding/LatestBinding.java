/*
 * Groups the views of fragment_latest into one holder so code reaches each view through a field;
 * every field is final and assigned once by the constructor, and none is checked, so a null
 * argument surfaces only when a caller uses that field.
 */
package app.analysis.databinding;

import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * View binding of fragment_latest.
 */
public final class LatestBinding {
    public final RelativeLayout rootView;
    public final FrameLayout adViewContainer;
    public final FrameLayout nativeAdViewContainer;
    public final TableLayout prizeTable;
    public final ProgressBar progressBar;
    public final SwipeRefreshLayout refreshLayout;
    public final TableLayout tlBallResult;
    public final TableLayout tlBallResultDrawOrder;
    public final TextView tvDrawDate;
    public final TextView tvDrawNo;
    public final TextView tvNotices;

    /**
     * Arguments come in field order, root first and then the views alphabetically by field name;
     * tvDrawDate and tvDrawNo are both TextView, so passing them swapped still compiles but binds
     * each label to the other's field.
     */
    public LatestBinding(RelativeLayout rootView, FrameLayout adViewContainer, FrameLayout nativeAdViewContainer,
            TableLayout prizeTable, ProgressBar progressBar, SwipeRefreshLayout refreshLayout,
            TableLayout tlBallResult, TableLayout tlBallResultDrawOrder, TextView tvDrawDate,
            TextView tvDrawNo, TextView tvNotices) {
        this.rootView = rootView;
        this.adViewContainer = adViewContainer;
        this.nativeAdViewContainer = nativeAdViewContainer;
        this.prizeTable = prizeTable;
        this.progressBar = progressBar;
        this.refreshLayout = refreshLayout;
        this.tlBallResult = tlBallResult;
        this.tlBallResultDrawOrder = tlBallResultDrawOrder;
        this.tvDrawDate = tvDrawDate;
        this.tvDrawNo = tvDrawNo;
        this.tvNotices = tvNotices;
    }
}
