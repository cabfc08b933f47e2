/*
 * Inflates the carousel's RecyclerView, which is the whole layout, so the binding holds only the
 * root.
 */
package hk.gotrip.mobileapp.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import hk.gotrip.mobileapp.R

/** View binding of layout layout_carousel_banner: the banner's RecyclerView is its root. */
class LayoutCarouselBannerBinding(private val rootView: RecyclerView) : ViewBinding {
    override fun getRoot(): RecyclerView = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutCarouselBannerBinding {
            // The root must be a RecyclerView or the cast throws. When attachToParent is false,
            // the caller adds the returned view itself.
            val root = inflater.inflate(R.layout.layout_carousel_banner, parent, false) as RecyclerView
            if (attachToParent) parent?.addView(root)
            return LayoutCarouselBannerBinding(root)
        }
    }
}
