package hk.gotrip.mobileapp.databinding

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.tormevia.nmg.widget.CustomButton
import com.tormevia.nmg.widget.VideoDetailView

/**
 * View binding of layout tab_video_home_page: the video detail view under a pull-to-refresh, the
 * sticky ad slot, and the no-network panel with its retry and bookmark-tip buttons.
 */
class TabVideoHomePageBinding(
    private val rootView: NestedScrollView,
    val btnRetry: CustomButton,
    val detailView: VideoDetailView,
    val mSwipeRefresh: SwipeRefreshLayout,
    val rlAdView: RelativeLayout,
    val rlNoNet: RelativeLayout,
    val tvCheckBookmark: TextView,
) : ViewBinding {
    /**
     * Returns the NestedScrollView passed in; ViewBinding asks for the layout's outermost view,
     * and the other fields are views inside it.
     */
    override fun getRoot(): View = rootView
}
