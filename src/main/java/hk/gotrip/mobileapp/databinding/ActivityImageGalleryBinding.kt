package hk.gotrip.mobileapp.databinding

import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.tormevia.nmg.widget.ViewPageEx

/** View binding of layout activity_image_gallery: title bar, banner ad holder, caption and image pager. */
class ActivityImageGalleryBinding(
    private val rootView: LinearLayout,
    val titleBar: TitleBarBinding,
    val rlAdView: RelativeLayout,
    val tvCaption: TextView,
    val vp: ViewPageEx,
) : ViewBinding {
    /**
     * The caller supplies every view; getRoot returns the LinearLayout given.
     */
    override fun getRoot(): LinearLayout = rootView
}
