package hk.gotrip.mobileapp.databinding

import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import com.ogaclejapan.smarttablayout.SmartTabLayout

/** View binding of layout tab_home: the bubble row, the category tabs and their pager. */
class TabHomeBinding(
    private val rootView: MotionLayout,
    val bubbleList: RecyclerView,
    val statusBar: View,
    val viewpager: ViewPager,
    val viewpagertab: SmartTabLayout,
) : ViewBinding {
    /**
     * Exposed as View. The MotionLayout root stays private, so outside callers must cast getRoot
     * to drive transitions.
     */
    override fun getRoot(): View = rootView
}
