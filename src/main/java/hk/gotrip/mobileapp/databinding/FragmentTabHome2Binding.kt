/*
 * Binds an already inflated home tab view to typed fields and nests the search header's own
 * binding, so the header's logo, search box and bell are reached through header. bind resolves
 * each child by id once, so callers keep the binding instead of repeating lookups.
 */
package hk.gotrip.mobileapp.databinding

import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.tormevia.nmg.widget.TabViewPager
import com.tormevia.nmg.widget.homepage.bubbles.HotTopicBubbleRecyclerView
import com.tormevia.nmg.widget.homepage.category.CategoryTabView
import hk.gotrip.mobileapp.R

/**
 * View binding of layout tab_home2: the search header, the category tabs (a tab strip, or a
 * scrolling row of labels under an indicator), the bubble row and the category pager.
 */
class FragmentTabHome2Binding(
    private val rootView: LinearLayout,
    val header: LayoutHomepageSearchBinding,
    val categoriesLayout: CategoryTabView,
    val smartTabLayout: SmartTabLayout,
    val tabScrollView: HorizontalScrollView,
    val tabIndicator: View,
    val tabContainer: LinearLayout,
    val bubbleList: HotTopicBubbleRecyclerView,
    val swipeRefreshLayout: SwipeRefreshLayout,
    val viewPager: TabViewPager,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentTabHome2Binding = FragmentTabHome2Binding(
            view as LinearLayout,
            LayoutHomepageSearchBinding.bind(view.findViewById(R.id.header)),
            view.findViewById(R.id.categoriesLayout),
            view.findViewById(R.id.smartTabLayout),
            view.findViewById(R.id.tabScrollView),
            view.findViewById(R.id.tabIndicator),
            view.findViewById(R.id.tabContainer),
            view.findViewById(R.id.bubbleList),
            view.findViewById(R.id.swipeRefreshLayout),
            view.findViewById(R.id.viewPager),
        )
    }
}
