/*
 * Renders many kinds of list rows from one provider class, picked by the constructor's `type`. The
 * rows include article paragraphs and footers, comments, a post with cover photo and links,
 * related news, review, product, event and reward detail sections, home page carousels and
 * subscription rows. The `type` chooses the adapter view-type key and the layout, and
 * `onCreateViewHolder` builds plain TextViews for types 8 and 15. `convert` casts the item to the
 * model that type expects (NewsArticleVModel, DaldatixHomePageVM, HistoryWrapper or
 * MagazineWrapper), so an item of any other class throws ClassCastException. The click helpers
 * open activities and log tracking events, and `showMoreComments` raises the model's
 * `displayedComments`, which `convert` reads when the adapter rebinds the row.
 */
package app.article

import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tormevia.nmg.activity.SubscriptionActivity
import com.tormevia.nmg.activity.daldatix.DaldatixKolProfileActivity
import com.tormevia.nmg.activity.daldatix.DaldatixListingActivity
import com.tormevia.nmg.activity.daldatix.DaldatixMemberProfileActivity
import com.tormevia.nmg.activity.daldatix.DaldatixProductDetailActivity
import com.tormevia.nmg.activity.daldatix.DaldatixReviewDetailActivity
import com.tormevia.nmg.activity.daldatix.DaldatixTagProductListActivity
import com.tormevia.nmg.activity.daldatix.DaldatixTagReviewListActivity
import com.tormevia.nmg.activity.openImageGallery
import com.tormevia.nmg.adapter.providers.CommentItemBinder
import com.tormevia.nmg.adapter.providers.FBPhotoUrlSpan
import com.tormevia.nmg.adapter.providers.NewsItemClickHandler
import com.tormevia.nmg.adapter.providers.NoOpCommentClickListener
import com.tormevia.nmg.adapter.providers.SuggestionItemBinder
import com.tormevia.nmg.model.CommentInfo
import com.tormevia.nmg.model.Content
import com.tormevia.nmg.model.CoverImage
import com.tormevia.nmg.model.NewsData
import com.tormevia.nmg.model.NewsDetail
import com.tormevia.nmg.model.daldatix.DaldatixEventDetail
import com.tormevia.nmg.model.daldatix.DaldatixKolUserReviewData
import com.tormevia.nmg.model.daldatix.DaldatixProductDetail
import com.tormevia.nmg.model.daldatix.DaldatixReviewDetail
import com.tormevia.nmg.model.daldatix.DaldatixRewardDetail
import com.tormevia.nmg.model.daldatix.Score
import com.tormevia.nmg.model.daldatix.Tag
import com.tormevia.nmg.model.daldatix.vmodel.DaldatixHomePageVM
import com.tormevia.nmg.model.magazine.MagazineWrapper
import com.tormevia.nmg.model.subscrpition.HistoryWrapper
import com.tormevia.nmg.model.vmodel.NewsArticleVModel
import com.tormevia.nmg.utils.TextLinkMovementMethod
import com.tormevia.nmg.utils.NewsArticleViewHelper
import com.tormevia.nmg.utils.AppUtils
import com.tormevia.nmg.utils.DateUtils.toRelativeTime
import com.tormevia.nmg.utils.TrackingManager
import com.tormevia.nmg.utils.dpToPx
import com.tormevia.nmg.utils.setClickListenerWithExtras
import com.tormevia.nmg.activity.dialog.SpacingItemDecoration
import com.zhy.view.flowlayout.TagFlowLayout

import hk.gotrip.mobileapp.R

import app.adapter.NewsListAdapter
import app.adapter.TagFlowAdapter
import app.databinding.DaldatixEventDetailBinding
import app.databinding.DaldatixKolUserReviewBinding2
import app.databinding.DaldatixRewardDetailBinding
import app.databinding.ReviewDetailBindingBase
import app.databinding.ItemKolUserReviewBindingBase
import app.holder.TagClickableSpan
import app.daldatix.ui.ReviewDetailClickListener
import com.blankj.utilcode.util.SizeUtils

/**
 * One instance serves one row kind: `type` stays fixed for the provider's life, and every property
 * and bind step below branches on it.
 */
class NewsArticleProvider constructor(val type: Int) : BaseItemProvider<Any>() {

    /**
     * Translates the provider's own `type` into the key the adapter uses to route rows to this
     * provider, so each provider registered with the adapter must report a key the adapter can
     * tell apart. Any `type` above 24 falls back to key 0.
     */
    override val itemViewType: Int
        get() {
            return when (type) {
                0 -> 4
                1 -> 5
                2 -> 6
                3 -> 7
                4 -> 2
                5 -> 1
                6 -> 3
                7 -> 18
                8 -> 6
                9 -> 15
                10 -> 19
                11 -> 20
                12 -> 0
                13 -> 1
                14 -> 14
                15 -> 8
                16 -> 22
                17 -> 31
                18 -> 26
                19 -> 25
                20 -> 27
                21 -> 23
                22 -> 24
                23 -> 1
                24 -> 2
                else -> 0
            }
        }

    /**
     * Types 8 and 15 get a TextView created in code, because `layoutId` returns 0 for them and
     * there is no layout to inflate. Every other type goes to the base class, which builds the
     * view from `layoutId`.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // HTML content: plain TextView built in code
        if (type == 8) {
            // The view is built from the adapter's `context`, sized 14sp and tinted grey once at
            // creation. `convert` for type 8 then only sets the text and margins.
            val textView = TextView(context).apply {
                textSize = 14f
                // Line spacing adds 7dp in pixels, with a 0.6 multiplier.
                setLineSpacing(SizeUtils.dp2px(7f) * 1f, 0.6f)
                setTextColor(Color.parseColor("#999999"))
            }

            return BaseViewHolder(textView)
        }

        // article text: plain TextView built in code
        if (type == 15) {
            // The text style is not set here, because the type 15 branch of `convert` resets
            // colour, size, spacing and typeface on every bind.
            return BaseViewHolder(TextView(parent.context))
        }

        return super.onCreateViewHolder(parent, viewType)
    }

    /**
     * Layout resource for each type. Types 8 and 15 map to 0 because `onCreateViewHolder` never
     * inflates a layout for them. Types 18 and 19 share one layout, and `convert` fills it with
     * different titles and lists. Any `type` above 24 falls to the layout used by the `else`
     * branch of `convert`.
     */
    override val layoutId: Int
        get() {
            return when (type) {
                0 -> R.layout.layout_daldatix_review_item
                1 -> R.layout.layout_daldatix_review_item_cell
                2 -> R.layout.layout_daldatix_home_review_header
                3 -> R.layout.layout_daldatix_home_hot_list
                4 -> R.layout.layout_daldatix_home_jetso_list
                5 -> R.layout.layout_kol_list
                6 -> R.layout.layout_daldatix_home_review_banner
                7 -> R.layout.layout_article_footer
                8 -> 0
                9 -> R.layout.layout_article_comment
                10 -> R.layout.layout_article_fb_photo
                11 -> R.layout.layout_article_loading_indicator
                12 -> R.layout.layout_magazine_top
                13 -> R.layout.layout_magazine_normal
                14 -> R.layout.layout_article_suggestion
                15 -> 0
                16 -> R.layout.layout_daldatix_event_header
                17 -> R.layout.layout_daldatix_product_footer
                18 -> R.layout.layout_daldatix_detail_related_list
                19 -> R.layout.layout_daldatix_detail_related_list
                20 -> R.layout.layout_daldatix_review_footer
                21 -> R.layout.layout_daldatix_review_header
                22 -> R.layout.layout_daldatix_reward_header
                23 -> R.layout.layout_subscription_expired
                24 -> R.layout.layout_subscription_history
                else -> R.layout.layout_subscription_working
            }
        }


    /**
     * Binds one row. Views are recycled, so each branch must set every visibility, height,
     * listener and decoration it touches again on every call. Otherwise a row would keep state
     * left over from the item it showed before.
     */
    override fun convert(helper: BaseViewHolder, item: Any) {
        when (type) {
            // article footer: content / image / video sources
            7 -> {
                val news = item as NewsArticleVModel
                // The payload is cast safely here, so a payload that is not a NewsDetail hides the
                // footer instead of crashing.
                val newsDetail = news.payload as? NewsDetail

                if (newsDetail != null) {
                    // With no source at all the whole footer is hidden. Otherwise each of the
                    // three source lines is shown only when its text is non-empty, and
                    // `TextUtils.isEmpty` treats null like "".
                    if (newsDetail.source == null) {
                        helper.itemView.visibility = View.GONE
                    } else {
                        helper.itemView.visibility = View.VISIBLE
                        if (TextUtils.isEmpty(newsDetail.source.content_source)) {
                            helper.itemView.findViewById<LinearLayout>(R.id.contentSourceRoot).visibility =
                                View.GONE
                        } else {
                            helper.itemView.findViewById<LinearLayout>(R.id.contentSourceRoot).visibility =
                                View.VISIBLE
                            helper.itemView.findViewById<TextView>(R.id.contentSourceTv).text =
                                newsDetail.source.content_source
                        }

                        if (TextUtils.isEmpty(newsDetail.source.images_source)) {
                            helper.itemView.findViewById<LinearLayout>(R.id.imgSourceRoot).visibility =
                                View.GONE
                        } else {
                            helper.itemView.findViewById<LinearLayout>(R.id.imgSourceRoot).visibility =
                                View.VISIBLE
                            helper.itemView.findViewById<TextView>(R.id.imgSourceTv).text =
                                newsDetail.source.images_source
                        }

                        if (TextUtils.isEmpty(newsDetail.source.videos_source)) {
                            helper.itemView.findViewById<LinearLayout>(R.id.videoSourceRoot).visibility =
                                View.GONE
                        } else {
                            helper.itemView.findViewById<LinearLayout>(R.id.videoSourceRoot).visibility =
                                View.VISIBLE
                            helper.itemView.findViewById<TextView>(R.id.videoSourceTv).text =
                                newsDetail.source.videos_source
                        }
                    }

                    // Width match parent (-1) and height wrap content (-2), with the shared side
                    // margin on both sides. The row then lines up with the paragraph rows of types
                    // 8 and 15.
                    helper.itemView.layoutParams = ViewGroup.MarginLayoutParams(-1, -2).also {
                        it.rightMargin = NewsArticleViewHelper.sideMargin
                        it.leftMargin = NewsArticleViewHelper.sideMargin
                    }
                } else {
                    helper.itemView.visibility = View.GONE
                }

            }
            // article text paragraph, styled by its tag
            15 -> {

                val news = item as NewsArticleVModel
                // An unsafe cast: for this type the payload must be a Content, or binding throws.
                val content = news.payload as Content

                // Returns quietly if the holder was not built by `onCreateViewHolder` as a
                // TextView.
                val view = (helper.itemView as? TextView) ?: return

                with(view) {
                    // Colour and typeface are reset before the tag checks. A recycled view that
                    // last showed an h2 heading would otherwise keep the primary colour or bold
                    // face.
                    setTextColor(Color.parseColor("#222222"))
                    textSize = 16f
                    setLineSpacing(SizeUtils.dp2px(11.200001f) * 1f, 0.6f)

                    // Tag precedence: h2 is bold in the primary colour, h3 and h4 are bold, and
                    // any other tag, or none, is bold only when the model marks a quotation.
                    if (content.properties?.tag == "h2") {
                        setTypeface(null, Typeface.BOLD)
                        setTextColor(ContextCompat.getColor(view.context, R.color.colorPrimary))
                    } else if (content.properties?.tag == "h3" || content.properties?.tag == "h4") {
                        setTypeface(null, Typeface.BOLD)
                    } else {
                        if (news.isQuotation) {
                            setTypeface(null, Typeface.BOLD)
                        } else {
                            setTypeface(null, Typeface.NORMAL)
                        }
                    }

                    // Only the literal `<br/>` becomes a line break, and any other markup shows as
                    // typed. A null content sets null text, which a TextView shows as empty.
                    text = content.properties?.content?.replace("<br/>", "\n")
                }

                helper.itemView.layoutParams = ViewGroup.MarginLayoutParams(-1, -2).also {
                    it.rightMargin = NewsArticleViewHelper.sideMargin
                    it.leftMargin = NewsArticleViewHelper.sideMargin
                }

            }

            // home review header
            2 -> {

                val vm = item as DaldatixHomePageVM

            }

            // home jetso list
            4 -> {
                val vm = item as DaldatixHomePageVM
                // Horizontal carousel of `jetsoList`. A new adapter is built from a copy of the
                // list on every bind.
                val view = helper.itemView.findViewById<RecyclerView>(R.id.recyclerView)
                with(view) {
                    layoutManager = LinearLayoutManager(helper.itemView.context, LinearLayoutManager.HORIZONTAL, false)
                    val list = vm.jetsoList.toMutableList()
                    adapter = DaldatixSectionAdapter(R.layout.layout_daldatix_jetso_card, 1, list)
                    // The spacing decoration is always inserted at index 0, so removing index 0
                    // first keeps exactly one decoration. Without it, each rebind of a recycled
                    // row would add more spacing.
                    if (itemDecorationCount > 0) {
                        removeItemDecorationAt(0)
                    }
                    addItemDecoration(SpacingItemDecoration(7), 0)
                }
            }

            // home hot product list
            3 -> {
                val vm = item as DaldatixHomePageVM
                val view = helper.itemView.findViewById<RecyclerView>(R.id.recyclerView)
                with(view) {
                    layoutManager = LinearLayoutManager(helper.itemView.context, LinearLayoutManager.HORIZONTAL, false)
                    // Same pattern as the jetso carousel, but with `hotList`, the hot product card
                    // layout, a different section mode and a spacing of 6.
                    val list = vm.hotList.toMutableList()
                    adapter = DaldatixSectionAdapter(R.layout.layout_daldatix_hot_product_card, 0, list)
                    if (itemDecorationCount > 0) {
                        removeItemDecorationAt(0)
                    }
                    addItemDecoration(SpacingItemDecoration(6), 0)
                }
            }

            // KOL list: confirm button and cover
            5 -> {
                val vm = item as DaldatixHomePageVM

                // The button and the cover both go to the same listing screen. The bound `vm` is
                // not used for this row.
                val btnConfirm = helper.itemView.findViewById<Button>(R.id.btnConfirm)
                btnConfirm.setOnClickListener { openKolListing(btnConfirm) }

                val cover = helper.itemView.findViewById<ImageView>(R.id.cover)
                cover.setOnClickListener { openKolListing(cover) }

            }

            // home review banner
            6 -> {
                val vm = item as DaldatixHomePageVM

                // Skipped when the layout has no `imageView`, or when the payload is not review
                // data.
                helper.itemView.findViewById<ImageView>(R.id.imageView)?.let { view ->
                    val data = vm.payload as? DaldatixKolUserReviewData ?: return@let

                    // No image is loaded when `cover_photo` is null. The placeholder shows while
                    // Glide loads the URL.
                    data.cover_photo?.let {
                        Glide.with(view.context).load(Uri.parse(it))
                            .placeholder(R.drawable.ic_daldatix_placeholder_rectangle).into(view)
                    }
                    // The banner click logs the raw adapter position, unlike the list item click,
                    // which offsets it.
                    view.setClickListenerWithExtras({ onReviewBannerClick(helper, data) }, null)
                }
            }


            // review footer: tags, scores and product button
            20 -> {
                val news = item as NewsArticleVModel
                val tagLayout = helper.itemView.findViewById<TagFlowLayout>(R.id.tagLayout)
                val tvScore = helper.itemView.findViewById<TextView>(R.id.tvScore)
                val scoreList = helper.itemView.findViewById<LinearLayout>(R.id.scoreList)
                val btnKnowMore = helper.itemView.findViewById<Button>(R.id.btnKnowMore)
                // An unsafe cast: for this type the payload must be a DaldatixReviewDetail.
                val reviewDetail = news.payload as DaldatixReviewDetail

                // The tag row is shown only for a non-empty list. A tap passes the tapped index
                // into the same list given to the adapter.
                val tags: List<Tag>? = reviewDetail.tag
                if (tags != null) {
                    if (tags.size > 0) {
                        tagLayout.visibility = View.VISIBLE
                        tagLayout.adapter = TagFlowAdapter(tags, 2)
                        tagLayout.setOnTagClickListener { _, i, _ -> openTagReviewList(tags, i) }
                    } else {
                        tagLayout.visibility = View.GONE
                    }
                }

                tvScore.text = reviewDetail.scoreAvgText
                // The score rows are inflated on every bind, so old rows are cleared first, or
                // rebinding would stack duplicates.
                scoreList.removeAllViews()
                reviewDetail.scores?.forEachIndexed { index, score: Score ->
                    val scoreView = LayoutInflater.from(scoreList.context)
                        .inflate(R.layout.layout_daldatix_start_score, null) as LinearLayout
                    scoreView.findViewById<TextView>(R.id.tvScoreName).text = score.name
                    // children after the name are stars; dim those above the score
                    for (i in 1 until scoreView.childCount) {
                        // For example, a score of 3 in a row holding a name and five stars (six
                        // children) leaves stars 1 to 3 fully opaque and dims stars 4 and 5 to
                        // 0.6. A null score counts as 0 and dims every star.
                        scoreView.getChildAt(i).alpha = if (i <= (score.score ?: 0)) 1f else 0.6f
                    }
                    val params = LinearLayout.LayoutParams(-2, -2)
                    // Only rows after the first get a 4dp top gap, so the list starts flush.
                    params.topMargin = if (index > 0) dpToPx(4f).toInt() else 0
                    scoreList.addView(scoreView, params)
                }

                // The button is shown only when a product exists. That is the guarantee
                // `openReviewProduct` relies on when it reads `product!!`.
                if (reviewDetail.product == null) {
                    btnKnowMore.visibility = View.GONE
                } else {
                    btnKnowMore.visibility = View.VISIBLE
                    btnKnowMore.setOnClickListener { openReviewProduct(reviewDetail) }
                }
            }

            // review list cell
            1 -> {
                val vm = item as DaldatixHomePageVM


                // `DataBindingUtil.bind` returns the existing binding for a view that is already
                // bound, or creates one. Nothing is bound when the payload is not review data.
                DataBindingUtil.bind<DaldatixKolUserReviewBinding2>(helper.itemView)?.let { binding ->
                    val data = vm.payload as? DaldatixKolUserReviewData ?: return@let

                    binding.setReview(data)


                    // A tap on the row itself opens the author's profile, while the icon and
                    // summary open the review. The more specific child listeners take their own
                    // taps.
                    binding.root.setOnClickListener { openReviewUser(data) }


                    binding.iconImage.setOnClickListener { onReviewItemClick(helper.position, data) }

                    binding.reviewSummary.setOnClickListener { onReviewItemClick(helper.position, data) }

                }

            }

            // product footer tags
            17 -> {
                val news = item as NewsArticleVModel
                val tagLayout = helper.itemView.findViewById<TagFlowLayout>(R.id.tagLayout)
                // Same tag logic as the review footer, but the product list type of the tag
                // adapter is used, and taps open the product list for that tag.
                val tags: List<Tag>? = (news.payload as DaldatixProductDetail).tag
                if (tags != null) {
                    if (tags.size > 0) {
                        tagLayout.visibility = View.VISIBLE
                        tagLayout.adapter = TagFlowAdapter(tags, 1)
                        tagLayout.setOnTagClickListener { _, i, _ -> openTagProductList(tags, i) }
                    } else {
                        tagLayout.visibility = View.GONE
                    }
                }
            }

            // related products
            18 -> {
                val news = item as NewsArticleVModel
                // An empty list leaves the layout unfilled. The titles and grid are set only when
                // there are related products.
                if (news.relatedProductList.isNotEmpty()) {
                    helper.itemView.findViewById<TextView>(R.id.textZh).text = "相關產品"
                    helper.itemView.findViewById<TextView>(R.id.textEn).text = "Related Products"
                    helper.itemView.findViewById<RecyclerView>(R.id.recyclerView)?.let { view ->
                        view.layoutManager = GridLayoutManager(view.context, 2)
                        val list = news.relatedProductList.toMutableList()
                        view.adapter = DaldatixSectionAdapter(R.layout.layout_daldatix_product_card, 3, list)
                        if (view.itemDecorationCount > 0) {
                            view.removeItemDecorationAt(0)
                        }
                        view.addItemDecoration(SpacingItemDecoration(10), 0)
                    }
                }
            }

            // related reviews
            19 -> {
                val news = item as NewsArticleVModel
                if (news.relatedReviewList.isNotEmpty()) {
                    helper.itemView.findViewById<TextView>(R.id.textZh).text = "相關文章"
                    helper.itemView.findViewById<TextView>(R.id.textEn).text = "Read More"
                    helper.itemView.findViewById<RecyclerView>(R.id.recyclerView)?.let { view ->
                        view.layoutManager = LinearLayoutManager(helper.itemView.context, RecyclerView.VERTICAL, false)
                        val list = news.relatedReviewList.toMutableList()
                        view.adapter = DaldatixSectionAdapter(R.layout.layout_daldatix_review_item_cell, 4, list)
                        if (view.itemDecorationCount > 0) {
                            view.removeItemDecorationAt(0)
                        }
                        view.addItemDecoration(SpacingItemDecoration(11), 0)
                    }
                }
            }

            21 -> {
                bindReviewDetail(helper, item)
            }

            22 -> {
                bindRewardDetail(helper, item)
            }

            16 -> {
                bindEventDetail(helper, item)
            }

            // KOL user review item
            0 -> {

                val vm = item as DaldatixHomePageVM

                DataBindingUtil.bind<ItemKolUserReviewBindingBase>(helper.itemView)?.let { binding ->
                    val data = vm.payload as? DaldatixKolUserReviewData ?: return@let

                    binding.userReviewData = data
                    binding.invalidateAll()

                    helper.itemView.setOnClickListener { onReviewItemClick(helper.position, data) }

                    helper.itemView.findViewById<ViewGroup>(R.id.userInfo)
                        .setOnClickListener { openReviewUser(data) }
                }

            }

            // subscription history
            24 -> {
                // `history` must be set on the wrapper. The purchase date text comes from the
                // history entry's own formatter.
                val vm = item as HistoryWrapper
                helper.itemView.findViewById<TextView>(R.id.purchaseDate).text = vm.history.getPurchaseDataStr()
                helper.itemView.findViewById<TextView>(R.id.name).text = vm.history.product_name
            }

            // subscription expired
            23 -> {
                val wrapper = item as HistoryWrapper

                val btn = helper.itemView.findViewById<View>(R.id.subscribeBtn)
                // Starts the subscription screen from the adapter's context. The wrapper's data is
                // not read for this row.
                btn.setClickListenerWithExtras({ context.startActivity(Intent(context, SubscriptionActivity::class.java)) }, null)
            }

            // HTML content
            8 -> {

                val news = item as NewsArticleVModel
                val content = news.payload as Content

                // Unlike type 15, the raw `content` is shown without `<br/>` replacement, in the
                // grey style fixed at creation.
                val properties = content.properties

                (helper.itemView as? TextView)?.run {
                    text = properties?.content
                    layoutParams = ViewGroup.MarginLayoutParams(-1, -2).also {
                        it.leftMargin = NewsArticleViewHelper.sideMargin
                        it.rightMargin = NewsArticleViewHelper.sideMargin
                    }
                }
            }

            // comments
            9 -> {
                val news = item as NewsArticleVModel
                // A null payload collapses the row: GONE plus height 0, so the recycled view takes
                // no space. The visible branch restores wrap content (-2).
                if (news.payload == null) {
                    helper.itemView.visibility = View.GONE
                    helper.itemView.layoutParams.height = 0
                    return
                }
                // A payload that is neither null nor a list leaves the row as it was last bound.
                if (news.payload is List<*>) {
                    val vm = news.payload as List<CommentInfo>
                    if(vm.isEmpty()) {
                        helper.itemView.visibility = View.GONE
                        helper.itemView.layoutParams.height = 0
                    }else {
                        helper.itemView.visibility = View.VISIBLE
                        helper.itemView.layoutParams.height = -2
                        val recycleView =
                            helper.itemView.findViewById<RecyclerView>(R.id.post_recycleView)
                        val tvMoreAction = helper.itemView.findViewById<TextView>(R.id.tv_look_more)


                        // The count label shows the total number of comments, not how many are
                        // shown.
                        helper.itemView.findViewById<TextView>(R.id.tv_post_comment_count).text =
                            "留言（${vm.size}）"

                        // Newest first, cut to `displayedComments`. For example, with 10 comments
                        // and `displayedComments` 3, the 3 newest are shown and "more" stays
                        // visible.
                        val displayComments = vm.sortedByDescending { it.created_at }.take(news.displayedComments)

                        // "More" is hidden once every comment fits. `take` never returns more than
                        // the list holds, so an equal size means all are shown.
                        if(vm.size == displayComments.size) {
                            tvMoreAction.visibility = View.GONE
                        }else {
                            tvMoreAction.visibility = View.VISIBLE
                        }

                        with(recycleView) {
                            layoutManager = LinearLayoutManager(helper.itemView.context, RecyclerView.VERTICAL, false)
                            // A fresh adapter for each bind holds only the shown slice. It has no
                            // footer, and a listener that ignores item taps.
                            adapter = NewsListAdapter().apply {
                                setItems(displayComments)
                                layoutResId = R.layout.item_comment
                                hasFooter = false
                                itemBinder = CommentItemBinder(this@NewsArticleProvider)
                                itemClickListener = NoOpCommentClickListener
                            }
                        }


                        // Gets the slice that was just shown, so `showMoreComments` can work out
                        // how many comments are still hidden.
                        tvMoreAction.setOnClickListener { showMoreComments(news, displayComments) }

                    }


                }
            }

            // post with cover photo and linked message
            10 -> {

                val news = item as NewsArticleVModel
                // The payload type is checked first, so any other payload hides the row. The `?:
                // return` after it only guards the cast.
                if (news.payload is NewsDetail) {
                    helper.itemView.visibility = View.VISIBLE
                    val detail: NewsDetail = news.payload as? NewsDetail ?: return


                    // Default cover height of 236dp, used when there is no valid pretty cover.
                    // `coverUrl` then stays `detail.cover`.
                    val coverHeight :Float = AppUtils.dpToPx(236f)
                    var coverUrl = detail.cover

                    // A valid pretty cover replaces the URL (null becomes "") and scales its
                    // height to the full screen width while keeping its aspect ratio. For example,
                    // on a 1080px wide screen an 800x600 cover is 1080 * 600 / 800 = 810px tall.
                    val coverScreenHeight = detail.pretty_cover.let { v: CoverImage? ->
                        if (v == null ) return@let coverHeight
                        if(!v.isValid) return@let coverHeight

                        coverUrl = v.url ?: ""
                        Resources.getSystem().displayMetrics.widthPixels.toFloat() * v.height / v.width
                    }




                    // The height is written into the existing params and then assigned back.
                    // `setLayoutParams` asks for a new layout, so the changed height takes effect
                    // on a recycled view.
                    helper.itemView.findViewById<ImageView>(R.id.iv_cover).apply {
                        with(layoutParams) {
                            height = coverScreenHeight.toInt()
                        }
                        layoutParams = this.layoutParams

                        Glide.with(this@NewsArticleProvider.context).load(coverUrl).into(this)

                        // Captures the final `coverUrl`, so the gallery opens the same image that
                        // Glide loaded.
                        setClickListenerWithExtras({ openCoverImage(coverUrl!!) }, null)
                    }
                    val textView = helper.itemView.findViewById<TextView>(R.id.tv_post_message)


                    // Parallel lists: entry n of `tags` is the text range of link n in the
                    // stripped message, and entry n of `tagUrlList` is its href. They are filled
                    // together and read by the same index.
                    val tags = arrayListOf<IntRange>()
                    val tagUrlList = arrayListOf<String>()
                    var processHtmlText = detail.message

                    // Patterns for anchor tags (capturing the inner text) and their href
                    val anchorPattern = "<\\s*a[^>]*>(.*?)<\\s*/\\s*a>"
                    // Only double-quoted href values are captured. An anchor without one gets the
                    // URL "".
                    val hrefPattern = "href=\"([^\"]+)\""

                    // Create Regex objects for matching
                    val anchorRegex = Regex(anchorPattern, RegexOption.IGNORE_CASE)
                    val hrefRegex = Regex(hrefPattern, RegexOption.IGNORE_CASE)

                    // Replace each anchor tag by its inner text, recording its range and url
                    var matchResult = anchorRegex.find(processHtmlText)

                    // Each pass removes the first anchor it finds, so the next search from the
                    // start finds the following one. The loop ends when no anchor is left. The
                    // lazy `.*?` without DOTALL does not match an anchor whose text spans lines.
                    while (matchResult != null) {
                        val innerText = matchResult.groups[1]?.value ?: ""
                        val fullTag = matchResult.groups[0]?.value ?: ""
                        val range = matchResult.groups[0]!!.range
                        val hrefMatch = hrefRegex.find(fullTag)
                        val url = hrefMatch?.groups?.get(1)?.value ?: ""

                        // The match start in the current text is where the inner text will begin
                        // after the replacement. For example, in `Hi <a href="x">here</a>` the
                        // match starts at 3 and "here" has 4 characters, so the range is 3..7 and
                        // covers "here" in "Hi here".
                        tags.add(IntRange(range.first, range.first + innerText.length))

                        tagUrlList.add(url)

                        processHtmlText = processHtmlText.replace(fullTag, innerText)
                        matchResult = anchorRegex.find(processHtmlText)

                    }

                    // The spans are applied to the stripped text, whose offsets were recorded in
                    // `tags`.
                    val spannableString = SpannableStringBuilder(processHtmlText)

                    val linkColor = ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary))
                    val hashTagColor = ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary))

                    var index = 0
                    for (key in tagUrlList) {

                        val tagColor = ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary))

                        val clickableSpan = FBPhotoUrlSpan(key, news, this@NewsArticleProvider)


                        // `last` is start plus length, so as an end offset it is exclusive and the
                        // span covers exactly the inner text. Each link gets its own click span
                        // and colour span, because one span object cannot cover two ranges.
                        spannableString.setSpan(
                            clickableSpan,
                            tags[index].first, tags[index].last, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )

                        spannableString.setSpan(
                            tagColor,
                            tags[index].first, tags[index].last, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )

                        index++
                    }


                    // hashtags run until a bracket, whitespace or punctuation
                    for (matchResult in "#.+?(?=】|\\s|，| |\\n|、|。|；|！|–|$)".toRegex().findAll(processHtmlText)) {

                        val tagColor = ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary))

                        val clickableSpan = TagClickableSpan(
                            detail, matchResult, this@NewsArticleProvider, 0
                        )


                        // Offsets come from the stripped text, the same string the builder holds,
                        // so they line up with the spans set above.
                        val forwardIndex = matchResult.range.first

                        if (forwardIndex >= 0) {
                            spannableString.setSpan(tagColor, forwardIndex, forwardIndex + matchResult.value.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                            spannableString.setSpan(clickableSpan, forwardIndex, forwardIndex + matchResult.value.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }

                    }

                    // Installed so that taps on the link and hashtag spans in the message can be
                    // handled.
                    textView.movementMethod = TextLinkMovementMethod()
                    textView.text = spannableString

                    textView.textSize = 16f
                    // Shown relative to now, so it is recomputed only when the row is rebound.
                    helper.itemView.findViewById<TextView>(R.id.tv_time).text =
                        detail.published_time.toRelativeTime()

                } else {
                    helper.itemView.visibility = View.GONE
                }
            }
            // related news
            14 -> {
                val news = item as NewsArticleVModel
                // A null or empty list collapses the row (GONE and height 0). A non-empty one
                // restores wrap content. The payload must be a list of NewsData when it is
                // non-null.
                if (news.payload == null) {
                    helper.itemView.visibility = View.GONE
                    helper.itemView.layoutParams.height = 0
                } else if ((news.payload as List<NewsData>).isEmpty()) {
                    helper.itemView.visibility = View.GONE
                    helper.itemView.layoutParams.height = 0
                } else {
                    helper.itemView.visibility = View.VISIBLE
                    helper.itemView.layoutParams.height = -2
                    // Each related news item is bound by the suggestion binder, and taps go to a
                    // handler given the same list and the page view URL, or "".
                    helper.itemView.findViewById<RecyclerView>(R.id.recyclerView)?.run {
                        layoutManager = LinearLayoutManager(helper.itemView.context, RecyclerView.VERTICAL, false)
                        setHasFixedSize(true)
                        val list = news.payload as List<NewsData>
                        val pageViewURL = news.pageViewURL
                        adapter = NewsListAdapter().apply {
                            setItems(list)
                            hasFooter = false
                            itemBinder = SuggestionItemBinder(this@NewsArticleProvider)
                            itemClickListener = NewsItemClickHandler(list, pageViewURL ?: "", this@NewsArticleProvider)
                        }
                    }
                }
            }

            // loading indicator
            11 -> {
                val news = item as NewsArticleVModel
                // Only the spinner mode is set. The model is not read.
                helper.itemView.findViewById<ProgressBar>(R.id.progressBar)?.isIndeterminate = true
            }
            12 -> {
                val mag = (item as MagazineWrapper)

            }
            13 -> {
                val mag = (item as MagazineWrapper)

            }
            // subscription in use
            else -> {
                val vm = item as HistoryWrapper
                helper.itemView.findViewById<TextView>(R.id.name).text = vm.history.product_name
            }
        }
    }

    /**
     * Binds the review header through data binding. `invalidateAll` marks every binding expression
     * dirty, so the new detail is drawn even on a recycled binding.
     */
    private fun bindReviewDetail(helper: BaseViewHolder, item: Any) {
        val news = item as NewsArticleVModel
        val reviewDetail = news.payload as DaldatixReviewDetail

        // Null when the view is not a data-binding layout root. Every step after this is skipped
        // in that case, listeners included.
        val binding = DataBindingUtil.bind<ReviewDetailBindingBase>(helper.itemView)

        binding?.let {
            it.reviewDetail = reviewDetail
            it.invalidateAll()
        }

        // The root and the info block get the same listener class, told apart by the second
        // argument, 0 or 1.
        binding?.rootLayout?.setOnClickListener(
            ReviewDetailClickListener(reviewDetail, 0)
        )

        binding?.layoutInfo?.setOnClickListener(
            ReviewDetailClickListener(reviewDetail, 1)
        )


    }

    /**
     * Same pattern as `bindReviewDetail`, for the event header, with no click handling. The
     * payload must be a DaldatixEventDetail.
     */
    private fun bindEventDetail(helper: BaseViewHolder, item: Any) {
        val news = item as NewsArticleVModel
        val eventDetail = news.payload as DaldatixEventDetail

        DataBindingUtil.bind<DaldatixEventDetailBinding>(helper.itemView)?.let {
            it.event = eventDetail
            it.invalidateAll()
        }
    }

    /**
     * Same pattern for the reward header. The payload must be a DaldatixRewardDetail, despite the
     * local name.
     */
    private fun bindRewardDetail(helper: BaseViewHolder, item: Any) {
        val news = item as NewsArticleVModel
        val reviewDetail = news.payload as DaldatixRewardDetail

        DataBindingUtil.bind<DaldatixRewardDetailBinding>(helper.itemView)?.let {
            it.rewardDetail = reviewDetail
            it.invalidateAll()
        }
    }

    /**
     * `itemView` is an adapter position, not a view. Nothing is logged or opened when the review
     * has no slug, because the return comes before tracking.
     */
    fun onReviewItemClick(itemView: Int, payload: DaldatixKolUserReviewData) {
        val url = payload.slug ?: return

        val bundle = Bundle().apply {
            // The logged index is the position minus 6. For example, position 8 is logged as "2".
            putString("index", (itemView - 6).toString())
            putString("title", payload.slug ?: "")
        }
        TrackingManager.instance.logEvent("daldatix_review_listing_item_click", bundle, "/daldatix")
        DaldatixReviewDetailActivity.start(context, url)

    }

    // KOL list button or cover: opens the KOL listing
    private fun openKolListing(view: View) {
        // Logged each time, before the listing screen starts, whichever of the two views was
        // tapped.
        TrackingManager.instance.logEvent("daldatix_KOL_button_click", pageViewUrl = "/daldatix")
        view.context.startActivity(
            Intent(
                view.context,
                DaldatixListingActivity::class.java
            )
        )
    }

    /**
     * Builds the event from the banner's adapter position without offsetting it, then opens the
     * review by slug.
     */
    private fun onReviewBannerClick(helper: BaseViewHolder, data: DaldatixKolUserReviewData) {
        val bundle = Bundle().apply {
            putString("index", helper.position.toString())
            putString("title", data.slug ?: "")
        }
        // Unlike the listing item click, this logs before the slug check. An item without a slug
        // is still logged, with the title "".
        TrackingManager.instance.logEvent("daldatix_review_banner_item_click", bundle, "/daldatix")
        val slug = data.slug ?: return
        DaldatixReviewDetailActivity.start(context, slug)
    }

    /**
     * Raises `displayedComments` by at most 3 and rebinds the row, and `convert` then shows the
     * longer newest-first slice. The payload must still be the comment list used in the last bind.
     */
    private fun showMoreComments(item: NewsArticleVModel, shown: List<*>) {
        val start = item.displayedComments
        val remain = (item.payload as List<*>).size - shown.size
        // For example, 10 comments with 3 shown leaves 7, so 3 more are added and the count
        // becomes 6. With 2 left, it rises by 2 and "more" hides on the next bind.
        val end = if (remain >= 3) 3 else remain
        item.displayedComments = start + end
        val adapter = getAdapter()
        // The rebind relies on this exact model object being found in the adapter's data.
        adapter?.notifyItemChanged(adapter.data.indexOf(item))
    }

    /**
     * Does nothing when the review has no user. A normal member opens the member profile, and any
     * other user opens the KOL profile, both by the user's id as a string.
     */
    private fun openReviewUser(reviewData: DaldatixKolUserReviewData) {
        val user = reviewData.user
        if (user != null) {
            if (user.isNormalMember()) {
                DaldatixMemberProfileActivity.start(
                    context,
                    user.id.toString(),
                )
            } else {
                DaldatixKolProfileActivity.start(
                    context,
                    user.id.toString(),
                )
            }
        }
    }

    /**
     * Opens the gallery with this one image as its whole list, and with an empty extras map.
     */
    private fun openCoverImage(coverUrl: String) {
        openImageGallery(
            context,
            coverUrl,
            null,
            arrayListOf(coverUrl),
            HashMap<Any, Any>(),
        )
    }

    /**
     * Called only from the "know more" button, which is visible only when `product` is non-null.
     */
    private fun openReviewProduct(reviewDetail: DaldatixReviewDetail) {
        DaldatixProductDetailActivity.start(
            context,
            reviewDetail.product!!.slug,
        )
    }

    // Tag taps: a review tag opens the reviews with that tag, a product tag the products with it.
    // Returning true marks every tag click as handled.
    private fun openTagReviewList(tags: List<Tag>, i: Int): Boolean {
        // The tag's name, or "" when it has none, is passed as the filter under the `DATA_TAG`
        // key.
        val intent = Intent(context, DaldatixTagReviewListActivity::class.java)
        intent.putExtra("DATA_TAG", tags[i].name ?: "")
        context.startActivity(intent)
        return true
    }

    private fun openTagProductList(tags: List<Tag>, i: Int): Boolean {
        val intent = Intent(context, DaldatixTagProductListActivity::class.java)
        intent.putExtra("DATA_TAG", tags[i].name ?: "")
        context.startActivity(intent)
        return true
    }
}
