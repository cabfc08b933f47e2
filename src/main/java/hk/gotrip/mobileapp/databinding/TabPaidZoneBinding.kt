package hk.gotrip.mobileapp.databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding

/** View binding of layout tab_paid_zone: the paid-zone rows under a top band, and the subscribe panel. */
class TabPaidZoneBinding(
    private val rootView: ConstraintLayout,
    val button: Button,
    val recyclerView: RecyclerView,
    val subscribe: MotionLayout,
    val swipeRefreshLayout: SwipeRefreshLayout,
    val tvQuestion: TextView,
    val viewTopBg: View,
) : ViewBinding {
    /**
     * Exposed as View. subscribe is a MotionLayout, so the subscribe panel's transitions go
     * through that field, not the ConstraintLayout root.
     */
    override fun getRoot(): View = rootView
}
