package hk.gotrip.mobileapp.databinding

import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.google.android.gms.ads.admanager.AdManagerAdView

/** View binding of layout tab_collect: the bookmark list under its title bar, its empty view and banner. */
class TabCollectBinding(
    private val rootView: RelativeLayout,
    val collectAdView: AdManagerAdView,
    val swipeRefresh: SwipeRefreshLayout,
    val recyclerView: RecyclerView,
    val emptyView: RelativeLayout,
    val titleBar: TitleBarBinding,
) : ViewBinding {
    /**
     * Exposed as View. titleBar is a nested binding, so its views are reached through it, not
     * through this class.
     */
    override fun getRoot(): View = rootView
}
