/*
 * Inflates the video detail layout and binds the title bar, the video view, the progress bar and
 * three views kept under names unlike their ids.
 */
package hk.gotrip.mobileapp.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding
import com.tormevia.nmg.widget.VideoDetailView
import hk.gotrip.mobileapp.R

/**
 * View binding of layout activity_videos_detail: the video under its title bar, the loading view,
 * the failed-load retry and close buttons, and the bookmark tip.
 */
class ActivityVideosDetailBinding(
    private val rootView: RelativeLayout,
    val toolbar: TittleBarBinding,
    val videoDetailView: VideoDetailView,
    val progressBar: ProgressBar,
    val actionButton: View,
    val actionText: View,
    val bookmarkTip: View,
) : ViewBinding {
    override fun getRoot(): RelativeLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityVideosDetailBinding {
            // No parent is given, so the root's layout_* attributes are ignored; the root must be
            // a RelativeLayout or the cast throws.
            val root = inflater.inflate(R.layout.activity_videos_detail, null, false) as RelativeLayout
            // Ids map to fields by position: retry_btn becomes actionButton, tv_back actionText
            // and rl_collect_tip bookmarkTip, so reordering these arguments rebinds views of the
            // same View type without any error.
            return ActivityVideosDetailBinding(
                root,
                TittleBarBinding.bind(root.findViewById(R.id.toolbar)),
                root.findViewById(R.id.video_detail),
                root.findViewById(R.id.progressBar),
                root.findViewById(R.id.retry_btn),
                root.findViewById(R.id.tv_back),
                root.findViewById(R.id.rl_collect_tip),
            )
        }
    }
}
