/*
 * Inflates the map search layout and binds its cluster toggle plus two nested bindings, the title
 * bar and the bottom sheet, each built by its own bind from the included view.
 */
package hk.gotrip.mobileapp.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import hk.gotrip.mobileapp.R

/**
 * View binding of layout activity_map_search: the map under its title bar, the cluster button and
 * the bottom sheet.
 */
class ActivityMapSearchBinding(
    private val rootView: CoordinatorLayout,
    val clusterEnabledButton: View,
    val detailTitle: MapSearchTitleBarBinding,
    val mapSearchBottomSheet: MapSearchBottomSheetBinding,
) : ViewBinding {
    override fun getRoot(): CoordinatorLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityMapSearchBinding {
            // Without a parent the root's layout_* attributes are ignored; the root must be a
            // CoordinatorLayout or the cast throws ClassCastException.
            val root = inflater.inflate(R.layout.activity_map_search, null, false) as CoordinatorLayout
            return ActivityMapSearchBinding(
                root,
                root.findViewById(R.id.clusterEnabledButton),
                MapSearchTitleBarBinding.bind(root.findViewById(R.id.detailTitle)),
                MapSearchBottomSheetBinding.bind(root.findViewById(R.id.map_search_bottom_sheet)),
            )
        }
    }
}
