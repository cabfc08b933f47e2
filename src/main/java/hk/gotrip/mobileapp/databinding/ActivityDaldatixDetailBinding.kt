/*
 * Holds the views of the product-detail page; it has no inflate or bind, so callers construct it
 * from views they have already found.
 */
package hk.gotrip.mobileapp.databinding

import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import app.databinding.EventDetailBindingContent

/** View binding of layout activity_daldatix_detail: the product-detail page (header, loading bar, refreshable list). */
class ActivityDaldatixDetailBinding(
    private val rootView: LinearLayout,
    val header: EventDetailBindingContent,
    val loading: ProgressBar,
    val mSwipeRefresh: SwipeRefreshLayout,
    val recyclerView: RecyclerView,
) : ViewBinding {
    /**
     * Returns the LinearLayout given to the constructor as the layout's root.
     */
    override fun getRoot(): LinearLayout = rootView
}
