package app.holder

import android.view.ViewGroup
import android.widget.FrameLayout
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.tormevia.nmg.model.Content
import com.tormevia.nmg.model.vmodel.NewsArticleVModel
import hk.gotrip.mobileapp.R

/**
 * In-article ad row (content blocks of type "ad", item type 1): a banner of the block's size, kept
 * on the item so NewsDetailAdapter.setArticles can destroy it.
 */
class ArticleItemProvider : BaseItemProvider<Any>() {
    override val itemViewType: Int
        get() = 1

    /**
     * No layout resource is used, because onCreateViewHolder builds the row in code.
     */
    override val layoutId: Int
        get() = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseViewHolder(FrameLayout(parent.context))

    override fun convert(helper: BaseViewHolder, item: Any) {
        val vmodel = item as NewsArticleVModel
        val properties = (vmodel.payload as? Content)?.properties
        // The ad view is created and loaded once per item and reused on later binds, so scrolling
        // back does not request a new ad.
        val adView = vmodel.adView ?: AdManagerAdView(context).also {
            it.adUnitId = context.getString(R.string.ad_unit_id_inread_banner)
            val width = properties?.width ?: 0
            val height = properties?.height ?: 0
            // A block without a size gets the 300x250 medium rectangle.
            it.setAdSizes(if (width > 0 && height > 0) AdSize(width, height) else AdSize(300, 250))
            it.loadAd(AdManagerAdRequest.Builder().build())
            vmodel.adView = it
        }
        val container = helper.itemView as FrameLayout
        (adView.parent as? ViewGroup)?.removeView(adView)
        container.removeAllViews()
        container.addView(adView)
    }
}
