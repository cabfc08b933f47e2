/*
 * Supplies one of two article rows for a multi-type recycler adapter, depending on the index
 * passed in. convert casts the item to NewsArticleVModel, takes its payload as NewsDetail, and
 * binds it to whichever view onCreateViewHolder built, passing on the listener.
 */
package app.holder

import android.view.View
import android.view.ViewGroup
import app.listener.ArticleListener
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tormevia.nmg.model.NewsDetail
import com.tormevia.nmg.model.hasAOLVideo
import com.tormevia.nmg.model.vmodel.NewsArticleVModel
import com.tormevia.nmg.widget.ArticleExclusiveView
import com.tormevia.nmg.widget.ArticleHeaderView
import hk.gotrip.mobileapp.R

// Index 0 shows the article header, any other index the exclusive block
class ArticleViewProvider(
    private val listener: ArticleListener?,
    private val index: Int,
) : BaseItemProvider<Any>() {

    override val layoutId: Int
        get() = 0

    /**
     * The view is built in code, which is why layoutId is 0.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (index) {
            0 -> BaseViewHolder(ArticleHeaderView(parent.context))
            else -> BaseViewHolder(ArticleExclusiveView(parent.context).also {
                it.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
            })
        }
    }

    /**
     * Two instances with different indexes register distinct view types, 11 and 17, so the adapter
     * can route items to each.
     */
    override val itemViewType: Int
        get() = when (index) {
            0 -> 11
            else -> 17
        }

    override fun convert(holder: BaseViewHolder, data: Any) {
        when (index) {
            0 -> {
                data as NewsArticleVModel
                // Throws ClassCastException if the payload is not a NewsDetail; a holder whose
                // view is not the expected type is left unbound.
                val detail = data.payload as NewsDetail
                (holder.itemView as? ArticleHeaderView)?.also { vw ->
                    vw.listener = listener
                    vw.bindArticle(
                        detail, data
                    )
                    if (holder.layoutPosition == 0 && detail.hasAOLVideo()) {
                        vw.findViewById<View>(R.id.videoPlayerView)
                    }
                }
            }

            else -> {
                data as NewsArticleVModel
                val newsDetailData = data.payload as NewsDetail
                (holder.itemView as? ArticleExclusiveView)?.let {
                    it.bindDetail(newsDetailData)
                    it.listener = listener
                }
            }
        }
    }
}
