/*
 * Binds a map search bottom sheet that has already been inflated: a drag handle view, a progress
 * bar and a ViewPager2 for the sheet's pages.
 */
package hk.gotrip.mobileapp.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import hk.gotrip.mobileapp.R

/** View binding of layout map_search_bottom_sheet: the handle, the progress bar and the pager. */
class MapSearchBottomSheetBinding(
    private val rootView: LinearLayout,
    val progressBar: ProgressBar,
    val thumbnailHandle: View,
    val viewPager: ViewPager2,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * The view must be the sheet's LinearLayout root or the cast throws. The handle comes from
         * id thumbnail_handle.
         */
        @JvmStatic
        fun bind(view: View): MapSearchBottomSheetBinding = MapSearchBottomSheetBinding(
            view as LinearLayout,
            view.findViewById(R.id.progressBar),
            view.findViewById(R.id.thumbnail_handle),
            view.findViewById(R.id.viewPager),
        )
    }
}
