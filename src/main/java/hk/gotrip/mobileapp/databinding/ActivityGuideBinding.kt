package hk.gotrip.mobileapp.databinding

import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import com.tormevia.nmg.widget.BezierBannerDot

/** View binding of layout activity_guide: the walk-through pager, its dots and title, the sign-in buttons. */
class ActivityGuideBinding(
    private val rootView: RelativeLayout,
    val bd: BezierBannerDot,
    val btnEnter: TextView,
    val btnFacebook: RelativeLayout,
    val btnGoogle: RelativeLayout,
    val progressLoading: RelativeLayout,
    val tvDesc: TextView,
    val vp: ViewPager,
) : ViewBinding {
    /**
     * Views are passed in, not found by id; getRoot returns rootView.
     */
    override fun getRoot(): RelativeLayout = rootView
}
