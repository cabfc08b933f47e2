package hk.gotrip.mobileapp.databinding

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.tormevia.nmg.widget.FloatingActionButtonView
import hk.gotrip.mobileapp.R

/**
 * View binding of layout tab_home_page: one category's article list under a pull-to-refresh, the
 * sticky ad slot, the no-network panel with its retry and bookmark-tip buttons, and the floating
 * action button.
 */
class TabHomePageBinding(
    private val rootView: RelativeLayout,
    val mSwipeRefresh: SwipeRefreshLayout,
    val recycleView: RecyclerView,
    val rlAdView: RelativeLayout,
    val rlNoNet: RelativeLayout,
    val btnRetry: TextView,
    val tvCheckBookmark: TextView,
    val changeStyle: FloatingActionButtonView,
) : ViewBinding {
    /**
     * Returns the same RelativeLayout that bind cast.
     */
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): TabHomePageBinding = TabHomePageBinding(
            view as RelativeLayout,
            view.findViewById(R.id.mSwipeRefresh),
            view.findViewById(R.id.recycleView),
            view.findViewById(R.id.rl_ad_view),
            view.findViewById(R.id.rl_no_net),
            view.findViewById(R.id.btn_retry),
            view.findViewById(R.id.tv_check_bookmark),
            view.findViewById(R.id.change_style),
        )
    }
}
