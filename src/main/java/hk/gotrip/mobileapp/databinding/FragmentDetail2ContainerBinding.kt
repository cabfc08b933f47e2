/*
 * Holds one article page's views for the detail pager: title bar, article view, retry layout and
 * bookmark tip; it has no factory, so the caller passes each view.
 */
package hk.gotrip.mobileapp.databinding

import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.viewbinding.ViewBinding
import com.tormevia.nmg.widget.CustomButton
import com.tormevia.nmg.widget.NewsDetailView2

/** View binding of layout fragment_detail2_container: one article page of the news-detail pager. */
class FragmentDetail2ContainerBinding(
    private val rootView: MotionLayout,
    val btnRetry: CustomButton,
    val detailTitle: TittleBarBinding,
    val newsDetailView: NewsDetailView2,
    val rlCollectTip: LinearLayout,
    val rlNoNet: RelativeLayout,
    val tvCheckBookmark: TextView,
) : ViewBinding {
    /**
     * Returns the MotionLayout passed in as the root.
     */
    override fun getRoot(): MotionLayout = rootView
}
