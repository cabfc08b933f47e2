package hk.gotrip.mobileapp.databinding

import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding
import com.tormevia.nmg.widget.CustomButton

/** View binding of layout activity_deep_link: retry button, title bar, loading indicator and no-network layout. */
class ActivityDeepLinkBinding(
    private val rootView: RelativeLayout,
    val btnRetry: CustomButton,
    val detailTitle: TitleBarBinding,
    val loading: ProgressBar,
    val rlNoNet: RelativeLayout,
) : ViewBinding {
    /**
     * All views come from the caller; getRoot returns the RelativeLayout given.
     */
    override fun getRoot(): RelativeLayout = rootView
}
