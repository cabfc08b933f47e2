/*
 * Inflates one carousel banner cell and exposes its image, video label and headline to the code
 * that fills each cell.
 */
package hk.gotrip.mobileapp.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import hk.gotrip.mobileapp.R

/** View binding of layout item_carousel_banner: one banner's image, video label and headline. */
class ItemCarouselBannerBinding(
    private val rootView: FrameLayout,
    val imvCarouselImage: ImageView,
    val labelVideoIndicator: ImageView,
    val txtHeadline: TextView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemCarouselBannerBinding {
            // Inflating with attachToRoot false still uses parent to build the root's layout
            // params, so the width and height from the XML apply. The returned view is the
            // inflated FrameLayout itself, and attaching is left to the next line.
            val root = inflater.inflate(R.layout.item_carousel_banner, parent, false) as FrameLayout
            // With a null parent nothing is attached, even when attachToParent is true.
            if (attachToParent) parent?.addView(root)
            return ItemCarouselBannerBinding(
                root,
                root.findViewById(R.id.imvCarouselImage),
                root.findViewById(R.id.label_video_indicator),
                root.findViewById(R.id.txtHeadline),
            )
        }
    }
}
