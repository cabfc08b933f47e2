/*
 * Binds the home header that FragmentTabHome2Binding.bind passes in as its header include. The
 * logo, search view, bell button and unread dot are then reached through header and are not looked
 * up again.
 */
package hk.gotrip.mobileapp.databinding

import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import com.tormevia.nmg.widget.homepage.search.HomePageSearchView
import hk.gotrip.mobileapp.R

/** View binding of layout layout_homepage_search: the home header's logo, search box and notification bell. */
class LayoutHomepageSearchBinding(
    private val rootView: View,
    val homePageSearchView: HomePageSearchView,
    val imvBell: AppCompatImageButton,
    val imvUnreadDot: AppCompatImageView,
    val logo: AppCompatImageView,
    val searchLayout: LinearLayoutCompat,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * view is kept with no cast, so any root type works. Every lookup searches only inside
         * this view, which keeps these ids apart from any views with the same ids elsewhere on the
         * screen.
         */
        @JvmStatic
        fun bind(view: View): LayoutHomepageSearchBinding = LayoutHomepageSearchBinding(
            view,
            view.findViewById(R.id.homePageSearchView),
            view.findViewById(R.id.imvBell),
            view.findViewById(R.id.imvUnreadDot),
            view.findViewById(R.id.logo),
            view.findViewById(R.id.searchLayout),
        )
    }
}
