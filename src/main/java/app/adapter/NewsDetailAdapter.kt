/*
 * Drives a multi-type article list in which every row is a NewsArticleVModel whose customType
 * selects the registered item provider that renders it. The constructor registers all providers
 * once, up front. setArticles swaps in a new row list and releases the web and ad views held by
 * the rows it replaced. On each bind, the adapter sets the row's top margin from its own type and
 * from the previous row's type and content. It also adds side margins to embed-widget rows.
 */
package app.adapter

import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tormevia.nmg.adapter.providers.vh.ListArticleTagAVH
import com.tormevia.nmg.model.Content
import com.tormevia.nmg.model.NewsDetail
import com.tormevia.nmg.model.isListArticleTagA
import com.tormevia.nmg.model.vmodel.NewsArticleVModel
import com.tormevia.nmg.utils.AppUtils
import com.tormevia.nmg.utils.NewsArticleViewHelper
import app.article.NewsArticleProvider
import app.holder.AdBannerProvider
import app.holder.ArticleContentProvider
import app.holder.ArticleItemProvider
import app.holder.ArticleViewProvider
import app.holder.ArticleWebViewProvider
import app.holder.MediaHeaderProvider
import app.daldatix.ui.CarouselHeaderProvider
import app.daldatix.ui.OtherReviewsProvider
import app.daldatix.ui.ProductActionHandler
import app.daldatix.ui.ReviewsProvider
import app.listener.ArticleListener

class NewsDetailAdapter(
    detail: NewsDetail,
    lifecycle: Lifecycle,
    articleListener: ArticleListener,
    productListener: ProductActionHandler?,
    fragmentManager: FragmentManager?,
    g0_: LifecycleOwner? = null
) : BaseProviderMultiAdapter<Any>() {

    init {
        addItemProvider(ArticleItemProvider())

        addItemProvider(NewsArticleProvider(8))

        addItemProvider(ArticleWebViewProvider(articleListener))

        addItemProvider(ArticleContentProvider(articleListener, 1))

        addItemProvider(ArticleContentProvider(articleListener, 4))

        addItemProvider(ArticleContentProvider(articleListener, 2))

        addItemProvider(ArticleContentProvider(detail, articleListener))

        addItemProvider(NewsArticleProvider(15))

        addItemProvider(MediaHeaderProvider(lifecycle))

        addItemProvider(ArticleViewProvider(articleListener, 0))


        addItemProvider(ArticleContentProvider(articleListener, 3))

        addItemProvider(NewsArticleProvider(14))

        addItemProvider(NewsArticleProvider(9))

        addItemProvider(AdBannerProvider())

        addItemProvider(ArticleViewProvider(articleListener,1))

        addItemProvider(NewsArticleProvider(7))

        addItemProvider(NewsArticleProvider(10))

        addItemProvider(NewsArticleProvider(11))

        addItemProvider(ArticleContentProvider(articleListener, 0))

        addItemProvider(NewsArticleProvider(16))


        addItemProvider(NewsArticleProvider(21))

        addItemProvider(NewsArticleProvider(22))

        addItemProvider(NewsArticleProvider(20))

        addItemProvider(NewsArticleProvider(19))

        addItemProvider(NewsArticleProvider(18))

        addItemProvider(MediaHeaderProvider(productListener))
        addItemProvider(ReviewsProvider())
        addItemProvider(OtherReviewsProvider(fragmentManager))
        addItemProvider(NewsArticleProvider(17))

        addItemProvider(ArticleContentProvider(articleListener, 6))
        // The carousel provider is registered only when a LifecycleOwner was passed in, and it is
        // built with that owner.
        g0_?.let{ addItemProvider(CarouselHeaderProvider(it)) }
    }

    var extra: Any? = null

    /**
     * Installs a different list and refreshes everything. It then destroys the WebView and ad view
     * of each row in the previous list and nulls those fields. Every item of the old list must be
     * a NewsArticleVModel, or the cast throws.
     */
    fun setArticles(list: ArrayList<Any>) {
        val old = data

        if (list !== old) {
            setNewInstance(list)
            notifyDataSetChanged()
        }

        // When the same list is passed again, nothing was swapped and there is nothing to
        // release.
        if (list === old) {
            return
        }

        old.forEach {
            it as NewsArticleVModel
            it.webView?.let { webView -> webView.webView.destroy(); it.webView = null }
            it.adView?.let { adView -> adView.destroy(); it.adView = null }
        }
    }

    /**
     * Every row must be a NewsArticleVModel with a non-null customType; a null type throws here.
     */
    override fun getItemType(data: List<Any>, position: Int): Int {
        val newsArticleVModel = data[position] as NewsArticleVModel
        return newsArticleVModel.customType!!
    }

    /**
     * Updates a tag row's inner view each time it is attached, not only when it is bound.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        if (holder is ListArticleTagAVH) {
            holder.tagVH.update()
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Positions below zero or equal to the list size get no margin changes.
        if (position < 0 || position == data.size) {
            return
        }
        val customType = (data[position] as NewsArticleVModel).customType
        var pos = position - 1
        val customTypePre = if(pos >= 0) (data[pos] as NewsArticleVModel).customType else null
        // By default the first row gets no gap and every other row gets verticalSpacing. The
        // branches below are tried in order and only the first match applies, so rules on the
        // previous row's type win over later rules on the current row's type.
        var margin = if (position == 0) 0 else NewsArticleViewHelper.verticalSpacing
        if (customType == 16) {
            margin = NewsArticleViewHelper.largeSpacing
        } else if (customTypePre == 13) {
            margin = NewsArticleViewHelper.largeSpacing
        } else if (customType == 1 || customTypePre == 1)  {
            margin = NewsArticleViewHelper.largeSpacing
        } else if (customTypePre == 7) {
            pos = position - 1
            // After a type 7 row, a block-quote predecessor gives largeSpacing. A predecessor
            // matching isListArticleTagA gives verticalSpacing even if it is also a block quote,
            // because that check runs last. A non-Content payload keeps the default.
            val content = (data[pos] as NewsArticleVModel).payload as? Content
            if (content != null) {
                if (content.isBlockQuote()) {
                    margin = NewsArticleViewHelper.largeSpacing
                }
                if (content.isListArticleTagA()) {
                    margin = NewsArticleViewHelper.verticalSpacing
                }
            }
        } else if (customType == 7) {
            // Only reached when the previous row is not of type 13, 1 or 7, so a type 7 row under
            // another type 7 row follows the rule above instead.
            val content = (data[position] as NewsArticleVModel).payload as? Content
            if (content != null && content.isBlockQuote()) {
                margin = NewsArticleViewHelper.largeSpacing
            }
        }else if (customType == 8) {
            val content = (data[position] as NewsArticleVModel).payload as? Content
            if (content != null) {
                if (content.isSectionStart()) {
                    margin = NewsArticleViewHelper.largeSpacing
                } else if (position > 1) {
                    margin = NewsArticleViewHelper.sideMargin

                    val preContent = (data[position - 1] as NewsArticleVModel).payload as? Content
                    if (preContent != null && preContent.isListArticleTagA()) {
                        margin = 0
                    }
                }
            }
        } else if (customType == 4) {
            // An fbalbum row of type 4 gets sideMargin unless it is the first row.
            if (position > 0 && (data[position] as NewsArticleVModel).type == "fbalbum") {
                margin = NewsArticleViewHelper.sideMargin
            }
        } else if (customType == 26 || customType == 25 || customType == 27) {
            margin = NewsArticleViewHelper.largeSpacing
        } else if (customType == 33) {
            // A type 33 row gets no gap at position 1 and smallSpacing everywhere else, including
            // position 0.
            margin = if (position != 1) NewsArticleViewHelper.smallSpacing else 0
        }

        val layoutParams = holder.itemView.layoutParams
        // The margin is written only when the item view has margin layout params; otherwise it is
        // dropped.
        if(layoutParams is ViewGroup.MarginLayoutParams)
            layoutParams.topMargin = margin

        if(customType == 3) {
            val content = (data[position] as NewsArticleVModel).payload as? Content

            // For type 3 rows whose widget property is embed-widget, 8dp is converted to pixels
            // for both the left and right margins. Other widget values leave the side margins
            // untouched.
            content?.properties?.widget?.let{ widget->
                when(widget) {
                    "embed-widget" -> {
                        val params = holder.itemView.layoutParams as? ViewGroup.MarginLayoutParams
                        params?.leftMargin = AppUtils.dpToPxForContext(context, 8f).toInt()
                        params?.rightMargin = AppUtils.dpToPxForContext(context, 8f).toInt()
                    }
                    else -> {}
                }
            }
        }
    }
}
