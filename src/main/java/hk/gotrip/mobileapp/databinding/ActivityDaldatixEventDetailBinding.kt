/*
 * Inflates the event detail layout and binds its header, pull-to-refresh wrapper and list in one
 * step; callers reach the root through getRoot.
 */
package hk.gotrip.mobileapp.databinding

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import app.databinding.EventDetailBindingContent
import hk.gotrip.mobileapp.R

/** View binding of layout activity_daldatix_event_detail: the event, review and reward detail pages (header, refreshable list). */
class ActivityDaldatixEventDetailBinding(
    private val rootView: LinearLayout,
    val header: EventDetailBindingContent,
    val swipeRefresh: SwipeRefreshLayout,
    val recyclerView: RecyclerView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityDaldatixEventDetailBinding {
            // Inflated without a parent, so the root's layout_* attributes are dropped; the cast
            // throws ClassCastException if the layout's root is not a LinearLayout.
            val root = inflater.inflate(R.layout.activity_daldatix_event_detail, null, false) as LinearLayout
            // Each view is looked up from the root by id; a missing id yields null, which the
            // non-null constructor parameters reject with an exception.
            return ActivityDaldatixEventDetailBinding(
                root,
                EventDetailBindingContent.bind(root.findViewById(R.id.header)),
                root.findViewById(R.id.swipeRefresh),
                root.findViewById(R.id.recyclerView),
            )
        }
    }
}
