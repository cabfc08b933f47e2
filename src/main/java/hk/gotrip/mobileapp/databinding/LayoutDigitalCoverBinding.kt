package hk.gotrip.mobileapp.databinding

import android.view.View
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import hk.gotrip.mobileapp.R

/** View binding of layout layout_digital_cover: the home digital cover card and its cover image. */
class LayoutDigitalCoverBinding(
    private val rootView: View,
    val digitalCoverCard: CardView,
    val coverImage: ImageView,
) : ViewBinding {
    /**
     * Returned exactly as passed to bind.
     */
    override fun getRoot(): View = rootView

    companion object {
        fun bind(root: View) = LayoutDigitalCoverBinding(
            root,
            root.findViewById(R.id.digitalCoverCard),
            root.findViewById(R.id.digital_cover_image),
        )
    }
}
