/*
 * Wraps one news row. bind resolves each child of an already inflated row once, so filling the
 * row, whether for an article or for an ad, reuses the same field references.
 */
package hk.gotrip.mobileapp.databinding

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.lihang.ShadowLayout
import hk.gotrip.mobileapp.R

/** View binding of layout item_style_list_news: a news row (cover, title, category, time, subscription tag) or its ad. */
class ItemStyleListNewsBinding(
    private val rootView: View,
    val topDivider: View,
    val rlAdView: RelativeLayout,
    val listStyleView: ShadowLayout,
    val ivNewsBgContainer: View,
    val ivNewsBg: ImageView,
    val videoIndicator: View,
    val infoRoot: View,
    val tvNewsTitle: TextView,
    val subscriptionTag: View,
    val subscriptionTagText: TextView,
    val tvNewsCat: TextView,
    val tvNewsTime: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun bind(root: View) = ItemStyleListNewsBinding(
            root,
            root.findViewById(R.id.top_divider),
            root.findViewById(R.id.rl_ad_view),
            root.findViewById(R.id.list_style_view),
            root.findViewById(R.id.iv_news_bg_container),
            root.findViewById(R.id.iv_news_bg),
            root.findViewById(R.id.video_indicator),
            root.findViewById(R.id.rl_content),
            root.findViewById(R.id.tv_news_title),
            root.findViewById(R.id.subscription_tag),
            root.findViewById(R.id.subscription_tag_text),
            root.findViewById(R.id.tv_news_cat),
            root.findViewById(R.id.tv_news_time),
        )
    }
}
