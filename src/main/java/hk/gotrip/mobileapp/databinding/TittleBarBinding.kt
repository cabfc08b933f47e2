/*
 * Builds the article title bar's binding from an already inflated layout: bind casts the given
 * view to the root RelativeLayout and fetches each child by its id, so the view passed must be
 * that layout's root and every id must be present.
 */
package hk.gotrip.mobileapp.databinding

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import hk.gotrip.mobileapp.R

/** View binding of layout tittle_bar: the article title bar (back, title, bookmark and next buttons). */
class TittleBarBinding(
    private val rootView: RelativeLayout,
    val backButton: ImageView,
    val bookmarkIcon: ImageView,
    val buttonAdjacentContainer: RelativeLayout,
    val buttonNeighbor: RelativeLayout,
    val titleText: TextView,
) : ViewBinding {
    override fun getRoot(): RelativeLayout = rootView

    companion object {
        /**
         * JvmStatic lets Java callers write TittleBarBinding.bind(view) without going through
         * Companion.
         */
        @JvmStatic
        fun bind(view: View): TittleBarBinding = TittleBarBinding(
            view as RelativeLayout,
            view.findViewById(R.id.back_button),
            view.findViewById(R.id.bookmark_icon),
            view.findViewById(R.id.button_adjacent_container),
            view.findViewById(R.id.button_neighbor),
            view.findViewById(R.id.title_text),
        )
    }
}
