/*
 * Holds the views of fragment_shop in final fields and builds them from an inflated root with
 * bind, which casts the root to RelativeLayout and looks up each child by its id.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import net.gallatia.biglotto.R;

/**
 * View binding for fragment_shop.
 */
public final class ShopBinding {
    public final RelativeLayout rootView;
    public final FrameLayout adViewContainer;
    public final ProgressBar progressBar;
    public final SwipeRefreshLayout refreshLayout;
    public final TableLayout shopTable;

    public ShopBinding(RelativeLayout rootView, FrameLayout adViewContainer, ProgressBar progressBar,
            SwipeRefreshLayout refreshLayout, TableLayout shopTable) {
        this.rootView = rootView;
        this.adViewContainer = adViewContainer;
        this.progressBar = progressBar;
        this.refreshLayout = refreshLayout;
        this.shopTable = shopTable;
    }

    /**
     * Throws ClassCastException if the root is not a RelativeLayout; an id that is not found makes
     * findViewById return null, which is stored without a check and fails only when that field is
     * used.
     */
    public static ShopBinding bind(View rootView) {
        return new ShopBinding((RelativeLayout) rootView, rootView.findViewById(R.id.ad_view_container),
                rootView.findViewById(R.id.progressBar), rootView.findViewById(R.id.refreshLayout),
                rootView.findViewById(R.id.shopTable));
    }
}
