/*
 * Supplies one of two row kinds to a BaseItemProvider-based adapter, chosen by which constructor
 * built the instance: a YoutubeView created in code and tied to a Lifecycle, or a data-bound
 * product header inflated from a layout. The stored viewType drives itemViewType, layoutId,
 * onCreateViewHolder and convert together, so one instance only ever handles one row kind. convert
 * expects each item to be a NewsArticleVModel whose payload matches that kind, either a Content
 * with an embedded media URL or a DaldatixProductDetail, and casts without checking.
 */
package app.holder

import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tormevia.nmg.model.Content
import com.tormevia.nmg.model.daldatix.DaldatixProductDetail
import com.tormevia.nmg.model.daldatix.daldatix_updateProductTRIALButtonByStatus
import com.tormevia.nmg.model.vmodel.NewsArticleVModel
import com.tormevia.nmg.utils.NewsArticleViewHelper
import com.tormevia.nmg.utils.setClickListenerWithExtras
import com.tormevia.nmg.widget.YoutubeView
import app.daldatix.ui.ProductActionHandler
import app.daldatix.ui.ProductDetailClickListener
import app.databinding.ProductDetailBinding
import hk.gotrip.mobileapp.R

class MediaHeaderProvider : BaseItemProvider<Any> {
    /**
     * Video variant: the lifecycle is stored in source and handed to every YoutubeView this
     * provider creates.
     */
    constructor(lifecycle: Lifecycle) : super() {
        this.source = lifecycle
        this.viewType = 0
    }

    /**
     * Product variant: the handler may be null, and the shown code does not read source again on
     * this path; the provider itself is what each ProductDetailClickListener receives.
     */
    constructor(handler: ProductActionHandler?) : super() {
        this.source = handler
        this.viewType = 1
    }
    /**
     * Holds the lifecycle or the handler; onCreateViewHolder casts it to Lifecycle for viewType 0, so the two
     * constructors must keep this pairing.
     */
    val source: Any?
    val viewType: Int

    // Item view type: embedded YouTube video or daldaTix product header
    override val itemViewType: Int get() =
        when (viewType) {
            // The adapter routes items to providers by these values: 2 for the video row and 28
            // for the product row.
            0 -> 2
            else -> 28
        }

    // Layout id; the YouTube view is created in code
    override val layoutId: Int get() =
        when (viewType) {
            // 0 means no layout resource; onCreateViewHolder builds the YoutubeView directly instead of
            // inflating.
            0 -> 0
            else -> R.layout.layout_daldatix_product_header
        }

    /**
     * The type argument is ignored and the branch follows this instance's own viewType, so the
     * video holder is built without inflating any layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): BaseViewHolder {
        when (viewType) {
            0 -> {
                val view = YoutubeView(parent.context, source as Lifecycle)
                return BaseViewHolder(view)
            }
            else -> {
                // Product header inflates the layout id returned by layoutId.
                return super.onCreateViewHolder(parent, type)
            }
        }
    }


    override fun convert(helper: BaseViewHolder, data: Any) {
        when (viewType) {
            0 -> {
                // Unchecked casts, so an item of any other type throws ClassCastException here.
                // When properties is null the whole binding is skipped and the view keeps whatever
                // id it had before.
                val content = (data as NewsArticleVModel).payload as Content
                content.properties?.let { prop ->
                    // Extract the video id from the embedded media URL
                    val id = if (prop.embeded_media.indexOf("?v=") > 0) {
                        val startIndex = prop.embeded_media.indexOf("?v=") + 3
                        prop.embeded_media.substring(startIndex).substringBefore("&")
                    } else if (prop.embeded_media.indexOf("?") > 0) {
                        val startIndex = prop.embeded_media.lastIndexOf("/") + 1
                        val endIndex = prop.embeded_media.indexOf("?")
                        prop.embeded_media.substring(startIndex, endIndex)
                    } else {
                        val startIndex = prop.embeded_media.lastIndexOf("/") + 1
                        prop.embeded_media.substring(startIndex, prop.embeded_media.length)
                    }

                    // The cast guards against a holder that was not built by onCreateViewHolder for viewType 0;
                    // the id and margins are then skipped.
                    val layout = helper.itemView as? YoutubeView
                    if (layout != null) {
                        layout.setYoutubeId(id)

                        // The same side margin is set on the left and right, the width fills the
                        // parent and the height wraps the video.
                        val margin = NewsArticleViewHelper.sideMargin
                        var param = ViewGroup.MarginLayoutParams(
                            ViewGroup.MarginLayoutParams.MATCH_PARENT,
                            ViewGroup.MarginLayoutParams.WRAP_CONTENT
                        )
                        param.leftMargin = margin
                        param.rightMargin = margin
                        layout.setLayoutParams(param)
                    }
                }
            }
            else -> {
                // bind returns the binding already attached to the inflated header or creates one.
                // A null result skips all product setup, and invalidateAll forces the new product
                // into the views.
                val content = (data as NewsArticleVModel).payload as DaldatixProductDetail
                DataBindingUtil.bind<ProductDetailBinding>(helper.itemView)?.apply {
                    product = content
                    invalidateAll()

                    // container is visible only when additionImages is null or empty and
                    // cover_image is non-empty. Any additional image, or having neither kind of
                    // image, hides it.
                    if (content.additionImages?.isNotEmpty() == true) {
                        container.visibility = View.GONE
                    } else {
                        if (content.cover_image?.isNotEmpty() == true) {
                            container.visibility = View.VISIBLE
                        } else {
                            container.visibility = View.GONE
                        }
                    }
                    // The button's look follows btn_status. The two listeners differ only in their
                    // last argument, 0 for the detail text and 1 for the action button.
                    actionButton.daldatix_updateProductTRIALButtonByStatus(content.btn_status)
                    detailText.setClickListenerWithExtras(
                        ProductDetailClickListener(content, this@MediaHeaderProvider, 0),
                        null
                    )
                    actionButton.setClickListenerWithExtras(
                        ProductDetailClickListener(content, this@MediaHeaderProvider, 1),
                        null
                    )
                }
            }
        }
    }


}
