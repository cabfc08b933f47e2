/*
 * Renders the top of an article detail screen from a NewsDetail. It shows either a video player
 * sized to the screen width or a full-width cover image, then the title, the relative time with
 * the author, a clickable category, a foldable row of clickable tags and an optional subscription
 * label. The fold state is a ToggleFlags object shared with NewsArticleVModel, so a later bind
 * reuses it without measuring again; when it is missing, it is created 50 ms after binding, once
 * the tag layout has a measured height. tagHeight is computed at construction and is the height of
 * the folded tag area. The orientation listener created for video articles is enabled on window
 * attach and disabled on detach.
 */
package com.tormevia.nmg.widget

import app.adapter.TagFlowAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.graphics.toColorInt
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.os.bundleOf
import app.listener.ArticleListener
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.tormevia.nmg.model.ArticleType
import com.tormevia.nmg.model.NewsDetail
import com.tormevia.nmg.model.aspectRatio
import com.tormevia.nmg.model.realDisplayAuthor
import com.tormevia.nmg.model.tagsTrackerValue
import com.tormevia.nmg.activity.openTagList
import com.tormevia.nmg.activity.openWordPressTag
import com.tormevia.nmg.model.hasAOLVideo
import com.tormevia.nmg.model.isSubscription
import com.tormevia.nmg.model.vmodel.NewsArticleVModel
import com.tormevia.nmg.utils.AppUtils
import com.tormevia.nmg.utils.DateUtils
import com.tormevia.nmg.utils.LotameHelper
import com.tormevia.nmg.utils.TrackingManager
import com.tormevia.nmg.utils.buildNewsPath
import com.zhy.view.flowlayout.TagFlowLayout
import hk.gotrip.mobileapp.databinding.LayoutArticleContentHeaderBinding
import hk.gotrip.mobileapp.R

@SuppressLint("ViewConstructor")
class ArticleHeaderView : FrameLayout {

    private val binding: LayoutArticleContentHeaderBinding =
        LayoutArticleContentHeaderBinding.inflate(LayoutInflater.from(context), this)

    private val coverImage = binding.coverImage as TopCropImageView
    private val titleView = binding.detailTitle
    private val authorView = binding.timeText
    private val categoryLayout = binding.wpCatView
    private val categoryView = binding.wpCatText
    private val config = LotameHelper.instance
    private val tagsContainer = binding.tagsContainer
    private val foldIcon = binding.foldIcon
    private val tagFlowLayout = binding.tagFlowLayout as TagFlowLayout
    private val foldableContainer = binding.flowlayoutWrapper as FrameLayout
    private val shadowLayout = binding.subscriptionTag
    private val subscriptionView = binding.subscriptionTagText
    /**
     * Measured once per view during property initialization. Initializers run before the secondary
     * constructor bodies, so applyFoldedHeight in each constructor already sees this value and
     * foldableContainer.
     */
    private val tagHeight = measureTagHeight()

    /**
     * After binding this is the same object as vmodel.headerFoldState. visible true keeps the tag
     * area at tagHeight (folded) and false lets it wrap its content; enabled says whether the tags
     * overflow tagHeight and so whether the fold icon shows.
     */
    private var headerFoldState: ToggleFlags? = null
    private val videoPlayer = binding.videoPlayer as MyJzvdStdNoTitleNoClarity
    /**
     * Created by setupVideoAutoFullscreen at most once per view, and only when a video article is
     * bound.
     */
    private var orientationListener: AllowAllWebChromeClient? = null


    var listener: ArticleListener? = null

    companion object {
        const val zeroValue = 0
    }

    // constructors

    constructor(context: Context) : super(context) {
        applyFoldedHeight()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        applyFoldedHeight()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        applyFoldedHeight()
    }

    // functions

    @SuppressLint("SetTextI18n")
    fun bindArticle(articleDetail: NewsDetail, vmodel: NewsArticleVModel) {

        // These views are made visible first because the fbvideo branch near the end hides them,
        // so a view bound earlier to such an article does not stay hidden.
        titleView.isVisible = true
        categoryView.isVisible = true
        authorView.isVisible = true
        categoryLayout.isVisible = true
        tagsContainer.isVisible = true
        // The bottom margin is 0dp for fbvideo and 20dp otherwise. It is set only when the root
        // has margin params, and the params are reassigned so the change is applied.
        val rootParams = binding.rootView.layoutParams
        if (rootParams is ViewGroup.MarginLayoutParams) {
            if (articleDetail.type == "fbvideo") {
                rootParams.bottomMargin = AppUtils.dpToPxForContext(context, 0f).toInt()
            } else {
                rootParams.bottomMargin = AppUtils.dpToPxForContext(context, 20f).toInt()
            }
            binding.rootView.layoutParams = rootParams
        }

        val has_video: Boolean = articleDetail.hasAOLVideo()
        if (has_video) {
            coverImage.isVisible = false

            videoPlayer.isVisible = true
            val vimeoContent = articleDetail.vimeo
            if (vimeoContent != null) {
                val mediaWidth = resources.displayMetrics.widthPixels
                // A ratio of 0.0 falls back to 0.5625 of the screen width, so a 1080 px width
                // gives 607 px. Any other ratio multiplies the width, so 0.75 gives 810 px.
                var videoHeight = when (vimeoContent.aspectRatio()) {
                    0.0 -> (mediaWidth * 0.5625f).toInt()
                    else -> (mediaWidth * vimeoContent.aspectRatio()).toInt()
                }
                videoPlayer.updateLayoutParams {
                    height = videoHeight
                }
            }

            videoPlayer.setUp(articleDetail.vimeo?.url, "")

            // In player state 4, playback is started through the media interface; in every other
            // state the player is reset after setUp.
            if (videoPlayer.state == 4) {
                videoPlayer.mediaInterface.start()
            } else {
                videoPlayer.reset()
            }

            // full screen when video
            setupVideoAutoFullscreen(context)
        } else {
            // The cover takes the full screen width, and Glide loads the image into it
            // asynchronously.
            coverImage.layoutParams.width = context.resources.displayMetrics.widthPixels
            coverImage.isVisible = true
            videoPlayer.isVisible = false

            Glide.with(this).load(articleDetail.cover).into(coverImage)
        }


        // Taken from the view model so the fold click handler and updateFoldState act on the state
        // saved by a previous bind; it is null on a first bind.
        headerFoldState = vmodel.headerFoldState
        titleView.text = articleDetail.title

        val time = with(DateUtils) { articleDetail.published_time.toRelativeTime() }

        val author = articleDetail.realDisplayAuthor
        if (author == null) {
            authorView.text = time
        } else {
            context?.getString(R.string.label_author_article_detail_page)?.let { label ->
                val fullText = "$time  |  $label：$author"
                val spannable = SpannableStringBuilder(fullText)
                // Colors only the "|" separator, which sits two spaces after the time. For a time
                // string of length 5, the span covers indices 7 to 8.
                spannable.setSpan(
                    ForegroundColorSpan("#33444444".toColorInt()),
                    time.length + 2, time.length + 3,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                authorView.text = spannable
            }
        }

        val path = buildNewsPath(articleDetail)
        val category = articleDetail.first_wp_cat
        if (category != null) {

            categoryLayout.isVisible = true

            categoryView.text = category.name

            // Every click logs tag_click with the category name and the news path.
            // FacebookSalesFeed articles also send post engagement, with "nil" for a missing title
            // and "" for missing tags, before the category opens.
            categoryLayout.setOnClickListener {
                if (articleDetail.articleType() == ArticleType.FacebookSalesFeed) {
                    config.trackPostEngagement(articleDetail.type, articleDetail.post_id.toString(), articleDetail.title ?: "nil", articleDetail.tagsTrackerValue() ?: "")
                }
                TrackingManager.instance.logEvent("tag_click", bundleOf("tag_name" to category.name), path)
                openWordPressTag(context, category)
            }


        } else {
            categoryLayout.isVisible = false
        }

        val tagStringList: ArrayList<String> = arrayListOf()

        val tagsList = articleDetail.tags
        if (tagsList != null && tagsList.isNotEmpty()) {

            tagsContainer.isVisible = true
            // The click handler does nothing until the fold state exists. The expand event is
            // logged only when visible was true, that is, when going from folded to expanded.
            foldIcon.setOnClickListener {
                val toggles = headerFoldState
                if (toggles != null) {
                    if (toggles.visible) {
                        TrackingManager.instance.logEvent("article_detail_tag_expand_btn_click", null, path)
                    }
                    toggles.visible = !toggles.visible
                    updateFoldState()
                }
            }

            for (tag in tagsList) {
                tagStringList.add(tag.name)
            }

            val fold = headerFoldState
            if (fold == null) {
                // First bind: the 50 ms wait lets tagFlowLayout be measured, then folding is
                // enabled only if the layout is taller than tagHeight. With tagHeight 90 px, a 150
                // px layout shows the fold icon and an 80 px layout hides it; either way the area
                // starts folded.
                postDelayed({
                    // Init fold state
                    val toggleFlags = ToggleFlags()
                    toggleFlags.visible = true
                    toggleFlags.enabled = tagFlowLayout.measuredHeight > tagHeight
                    vmodel.headerFoldState = toggleFlags
                    headerFoldState = vmodel.headerFoldState
                    if (headerFoldState?.enabled == true) {
                        foldIcon.isVisible = true
                    } else {
                        foldIcon.isVisible = false
                    }
                    updateFoldState()
                }, 50L)
            } else {
                // Later binds reuse the saved flags, so the icon and the height match the user's
                // last choice without measuring again.
                if (fold.enabled) {
                    foldIcon.isVisible = true
                } else {
                    foldIcon.isVisible = false
                }
                updateFoldState()
            }

            val adapter = TagFlowAdapter(tagStringList, 0)
            tagFlowLayout.adapter = adapter

            // pos indexes articleDetail.tags, which lines up with tagStringList because that list
            // was built in the same order. Returning true consumes the click.
            tagFlowLayout.setOnTagClickListener { _, pos, _ ->
                val model = articleDetail
                model.tags?.get(pos)?.let { tag -> openTagList(context, tag.id, tag.name, "tag") }
                return@setOnTagClickListener true
            }
        }


        if (articleDetail.type == "fbvideo") {
            titleView.isVisible = false
            categoryView.isVisible = false
            authorView.isVisible = false
            categoryLayout.isVisible = false
            tagsContainer.isVisible = false
        }

        //****************************//
        // Subscriptions tag
        //****************************//
        val isEdigestApp = AppUtils.isEdigestApp()
        // Requires the app check plus a non-null, non-empty subscription tag list; only the first
        // tag is ever displayed.
        val showSubscriptionTag = isEdigestApp &&
                articleDetail.subscription != null &&
                articleDetail.subscription!!.tags != null &&
                articleDetail.subscription!!.tags!!.isNotEmpty()

        // This block runs after the tag and fbvideo logic, so its tagsContainer visibility is
        // final. A subscription article with tags shows its label, the Normal type shows the tags,
        // and every other type hides both.
        if (articleDetail.isSubscription() && showSubscriptionTag) {
            shadowLayout.isVisible = true
            subscriptionView.text = articleDetail.subscription!!.tags!![0]
        } else if (articleDetail.articleType() == ArticleType.Normal) {
            tagsContainer.isVisible = true
            shadowLayout.isVisible = false
        } else {
            shadowLayout.isVisible = false
            tagsContainer.isVisible = false
        }


        // 如果订阅标签或分类布局可见，则显示标签容器布局
        val shouldShowParent = shadowLayout.isVisible || categoryLayout.isVisible
        binding.tagsLayout.isVisible = shouldShowParent
    }

    /**
     * The listener is enabled right away only when the view is already attached; otherwise
     * onAttachedToWindow enables it later.
     */
    private fun setupVideoAutoFullscreen(context: Context) {
        if (orientationListener == null) {
            orientationListener = AllowAllWebChromeClient(context)
            if (isAttachedToWindow) orientationListener?.enable()
        }
    }

    /**
     * Inflates a detached item_tag view used only for measuring. The result becomes the folded
     * height of the tag area.
     */
    fun measureTagHeight(): Int {

        // measure(0, 0) passes UNSPECIFIED for both sides, giving the tag's natural height. Then
        // 12dp is added.
        val rootView: View = LayoutInflater.from(context).inflate(R.layout.item_tag, null)
        rootView.measure(0, 0)

        val h = rootView.measuredHeight

        return h + SizeUtils.dp2px(12f)
    }

    /**
     * Caps the tag wrapper at tagHeight so rows beyond it are clipped. Every constructor calls
     * this, so the area starts folded, and updateFoldState calls it too.
     */
    fun applyFoldedHeight() {
        foldableContainer.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            height = tagHeight
        }
    }

    /**
     * Applies headerFoldState to the icon and the wrapper height. It does nothing while the state
     * is null, which on a first bind lasts until the delayed initialization runs.
     */
    fun updateFoldState() {
        val fold = headerFoldState
        if (fold != null) {
            val iconRes: Int
            if (fold.visible) {
                iconRes = R.drawable.fold_down
                foldIcon.setImageResource(iconRes)

                applyFoldedHeight()
            } else {
                iconRes = R.drawable.fold_up
                foldIcon.setImageResource(iconRes)

                foldableContainer.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Pairs with the disable call on detach, so the listener is only active while the view is
        // in a window.
        orientationListener?.enable()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        orientationListener?.disable()
    }
}
