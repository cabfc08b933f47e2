/*
 * Inflates the article page's header and adds it to a parent straight away. It returns typed
 * access to the cover, the inline video player, the title block, the category and subscription
 * labels, and the folding tag area. Unlike the other inflate factories, it takes a non-null parent
 * and no attach flag: the header is always added. rootView is public and is also returned by
 * getRoot.
 */
package hk.gotrip.mobileapp.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.lihang.ShadowLayout
import com.tormevia.nmg.widget.MyJzvdStdNoTitleNoClarity
import com.tormevia.nmg.widget.TopCropImageView
import com.zhy.view.flowlayout.TagFlowLayout
import hk.gotrip.mobileapp.R

/** View binding of layout layout_article_content_header: the article header's cover, video, title, time, category, subscription tag and foldable tags. */
class LayoutArticleContentHeaderBinding(
    val rootView: LinearLayout,
    val coverImage: TopCropImageView,
    val videoPlayer: MyJzvdStdNoTitleNoClarity,
    val tagsLayout: LinearLayout,
    val wpCatView: RelativeLayout,
    val wpCatText: TextView,
    val subscriptionTag: ShadowLayout,
    val subscriptionTagText: TextView,
    val detailTitle: TextView,
    val timeText: TextView,
    val tagsContainer: RelativeLayout,
    val flowlayoutWrapper: FrameLayout,
    val tagFlowLayout: TagFlowLayout,
    val foldIcon: ImageView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): LayoutArticleContentHeaderBinding {
            val root = inflater.inflate(R.layout.layout_article_content_header, parent, false) as LinearLayout
            // The header is added as the parent's last child, after inflation used the parent for
            // layout params. Calling inflate twice on one parent adds two headers.
            parent.addView(root)
            // Several fields take ids with other names: videoPlayer from videoPlayerView,
            // wpCatText from tvWpCat, detailTitle from tvDetailTitle, timeText from tvTime,
            // tagsContainer from rlTags, tagFlowLayout from mflowlayout and foldIcon from ivFold.
            return LayoutArticleContentHeaderBinding(
                root,
                root.findViewById(R.id.coverImage),
                root.findViewById(R.id.videoPlayerView),
                root.findViewById(R.id.tagsLayout),
                root.findViewById(R.id.wpCatView),
                root.findViewById(R.id.tvWpCat),
                root.findViewById(R.id.subscriptionTag),
                root.findViewById(R.id.subscriptionTagText),
                root.findViewById(R.id.tvDetailTitle),
                root.findViewById(R.id.tvTime),
                root.findViewById(R.id.rlTags),
                root.findViewById(R.id.flowlayoutWrapper),
                root.findViewById(R.id.mflowlayout),
                root.findViewById(R.id.ivFold),
            )
        }
    }
}
