/*
 * Holds the listing page's views; it has no factory, so the caller supplies every view, with
 * rootLayout kept apart from the root that getRoot returns.
 */
package hk.gotrip.mobileapp.databinding

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import app.databinding.EventDetailBindingContent

/** View binding of layout activity_daldatix_listing: the KOL listing (daldatix header, refreshable grid). */
class ActivityDaldatixListingBinding(
    private val rootView: LinearLayout,
    val header: EventDetailBindingContent,
    val swipeRefresh: SwipeRefreshLayout,
    val recyclerView: RecyclerView,
    val rootLayout: LinearLayout,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
