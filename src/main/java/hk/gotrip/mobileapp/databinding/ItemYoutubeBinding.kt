package hk.gotrip.mobileapp.databinding

import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

/** View binding of layout item_youtube: the YouTube player inside its RelativeLayout root. */
class ItemYoutubeBinding(
    private val rootView: RelativeLayout,
    val youtubePlayerView: YouTubePlayerView,
) : ViewBinding {
    /**
     * Narrowed to RelativeLayout, so callers need no cast to reach the root's own type.
     */
    override fun getRoot(): RelativeLayout = rootView
}
