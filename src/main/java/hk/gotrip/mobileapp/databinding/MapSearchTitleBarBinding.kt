/*
 * Binds the map search title bar from its inflated root. The back and action buttons are typed as
 * plain View, so any clickable view in the layout fits them.
 */
package hk.gotrip.mobileapp.databinding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import hk.gotrip.mobileapp.R

/** View binding of layout map_search_title_bar: back button, title and action button. */
class MapSearchTitleBarBinding(
    private val rootView: View,
    val actionButton: View,
    val backButton: View,
    val titleText: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * No cast is made on view, and the ids are looked up inside it only.
         */
        @JvmStatic
        fun bind(view: View): MapSearchTitleBarBinding = MapSearchTitleBarBinding(
            view,
            view.findViewById(R.id.action_button),
            view.findViewById(R.id.back_button),
            view.findViewById(R.id.title_text),
        )
    }
}
