/*
 * Inflates the tag listing layout and binds its title bar, refresh wrapper and list; the title bar
 * comes from TitleBarBinding.bind on the included view.
 */
package hk.gotrip.mobileapp.databinding

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import hk.gotrip.mobileapp.R

/** View binding of layout activity_daldatix_tag_review_listing: a tag's product or review list (title bar, refreshable list). */
class ActivityDaldatixTagReviewListingBinding(
    private val rootView: LinearLayout,
    val header: TitleBarBinding,
    val swipeRefresh: SwipeRefreshLayout,
    val recyclerView: RecyclerView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityDaldatixTagReviewListingBinding {
            // No parent is given, so the root's layout_* attributes are ignored and the result is
            // not attached anywhere; the root must be a LinearLayout or the cast throws.
            val root = inflater.inflate(R.layout.activity_daldatix_tag_review_listing, null, false) as LinearLayout
            return ActivityDaldatixTagReviewListingBinding(
                root,
                TitleBarBinding.bind(root.findViewById(R.id.title_bar)),
                root.findViewById(R.id.swipeRefresh),
                root.findViewById(R.id.recyclerView),
            )
        }
    }
}
