/*
 * Wraps one row of the bookmarks list. bind resolves every child of an inflated row once, and the
 * fields then let the row be filled as an article, as a playlist item or as an ad. The drag
 * layout, its content and the delete view belong to the same row, so they are reached through this
 * same object.
 */
package hk.gotrip.mobileapp.databinding

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import hk.gotrip.mobileapp.R

/** View binding of layout item_collect_news: a bookmarked row (cover, title, category or playlist, time, delete) or its ad. */
class ItemCollectNewsBinding(
    private val rootView: View,
    val rlAdView: RelativeLayout,
    val dragLayout: View,
    val dragContent: View,
    val ivNewsBgContainer: View,
    val ivNewsBg: ImageView,
    val videoIndicator: View,
    val tvNewsTitle: TextView,
    val tvNewsCat: TextView,
    val tvNewsTime: TextView,
    val tvPlayerListName: TextView,
    val llWatchInfo: View,
    val tvWatchInfo: TextView,
    val tvDelete: View,
    val subscriptionTagCollect: View,
    val subscriptionTagTextCollect: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun bind(root: View) = ItemCollectNewsBinding(
            root,
            root.findViewById(R.id.rl_ad_view),
            root.findViewById(R.id.drag_layout),
            root.findViewById(R.id.drag_content),
            root.findViewById(R.id.iv_news_bg_container),
            root.findViewById(R.id.iv_news_bg),
            root.findViewById(R.id.video_indicator),
            root.findViewById(R.id.tv_news_title),
            root.findViewById(R.id.tv_news_cat),
            root.findViewById(R.id.tv_news_time),
            root.findViewById(R.id.tv_player_list_name),
            root.findViewById(R.id.ll_watch_info),
            root.findViewById(R.id.tv_watch_info),
            root.findViewById(R.id.tv_delete),
            root.findViewById(R.id.subscription_tag_collect),
            root.findViewById(R.id.subscription_tag_text_collect),
        )
    }
}
