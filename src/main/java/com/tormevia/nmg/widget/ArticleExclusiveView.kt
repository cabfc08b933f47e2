/*
 * Builds the preview of a members-only article: a cover image, title, relative date, optional
 * video play button, foldable tag list, category and subscription badges, up to three leading
 * content blocks, and a members-only panel. `bindDetail` is the entry point; it fills the header
 * views, calls `setupMemberExclusive` to configure the panel's texts, padding and click targets,
 * then turns `NewsDetail.content` into views through `NewsArticleViewHelper`. The tag row's fold
 * state lives in `enabled`, which `setupTagsToggle` sets and `toggleTags` flips. The `val` view
 * fields read from `binding`, so they depend on the `init` block having inflated it first.
 */
package com.tormevia.nmg.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.URLSpan
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.content.ClipData
import android.content.ClipboardManager
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import app.adapter.TagFlowAdapter
import app.listener.ArticleListener
import callback.CallbackHolder
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lihang.ShadowLayout
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.activity.openLoginForDetail
import com.tormevia.nmg.activity.openTagList
import com.tormevia.nmg.activity.openWordPressTag
import com.tormevia.nmg.model.SubscriptionOverlay
import com.tormevia.nmg.model.NewsDetail
import com.tormevia.nmg.model.hasAOLVideo
import com.tormevia.nmg.model.isSubscription
import com.tormevia.nmg.utils.AppUtils
import com.tormevia.nmg.utils.ContentClickListener
import com.tormevia.nmg.utils.DateUtils
import com.tormevia.nmg.utils.TrackingManager
import com.tormevia.nmg.utils.buildNewsPath
import com.tormevia.nmg.utils.dpToPx
import com.tormevia.nmg.utils.NewsArticleViewHelper
import com.tormevia.nmg.utils.TextLinkMovementMethod
import com.zhy.view.flowlayout.TagFlowLayout
import app.databinding.ArticleMemberExclusiveBinding
import hk.gotrip.mobileapp.R

class ArticleExclusiveView : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Fold state of the tag row: true means the row is folded and the next tap on the toggle
     * expands it. `toggleTags` inverts it after each tap.
     */
    @JvmField
    var enabled: Boolean = true
    /**
     * Folded tag-row height in dp. It is multiplied by the screen density before it is used as a
     * pixel height.
     */
    val defaultHeight: Float = 60f
    var listener: ArticleListener? = null

    /**
     * Assigned in the `init` block below. The `val` view fields after it read from it during
     * construction, so that block must stay above them. Kotlin runs property initializers and
     * `init` blocks in declaration order.
     */
    lateinit var binding: ArticleMemberExclusiveBinding

    init {
        // The generated binding inflates the member-exclusive layout into this FrameLayout, so the
        // layout's views become children of this view.
        binding = ArticleMemberExclusiveBinding.inflate(LayoutInflater.from(getContext()), this)
    }

    /**
     * The first two children of this frame are never removed by the clean-up loop in `bindDetail`.
     * Only the children from index 2 on are treated as old content.
     */
    val contentFrame: FrameLayout = binding.flContentView
    val container: LinearLayout = binding.llContentView
    val memberView: MemberExclusiveView = binding.memberExclusive
    val coverImage: TopCropImageView = binding.ivCover
    val titleView: TextView = binding.tvDetailTitle
    val dateView: TextView = binding.tvTime
    val tagsContainer: RelativeLayout = binding.rlTags
    val tagsToggle: ImageView = binding.ivFold
    val tagFlowLayout: TagFlowLayout = binding.mflowlayout
    val categoryContainer: RelativeLayout = binding.wpCatView
    val categoryView: TextView = binding.tvWpCat
    val subscriptionLayout: ShadowLayout = binding.subscriptionTag
    val subscriptionText: TextView = binding.subscriptionTagText
    /**
     * Root of the included paid-zone layout. `bindDetail` hides it and shows `memberView` instead.
     */
    val loadingLayout: ConstraintLayout = binding.layoutMemberExclusivePaidZone.root

    /**
     * Configures the members-only panel in one of two modes. The subscription mode applies only
     * when `AppUtils.isEdigestApp()` is true, the article is a subscription article and it has at
     * least one subscription tag. Every other case falls back to the generic string resources and
     * the register button. `requestLayout` at the end makes the changed bottom padding take
     * effect.
     */
    private fun setupMemberExclusive(detail: NewsDetail) {
        if (AppUtils.isEdigestApp() && detail.isSubscription() && !detail.subscription?.tags.isNullOrEmpty()) {
            // The subscription button's listener gets the integer 3, while the generic branch
            // below passes 0 with the arguments in the other order.
            this.memberView.binding.button.setOnClickListener(ExclusiveClickListener(this, detail, 3))
            // With no stored access token, or an empty one, the panel shows an inline login link
            // and uses a 20 dp bottom padding. Otherwise the link is hidden and the padding is 49
            // dp.
            if (NmgApplication.getInstance().appPreferences().accessToken == null || NmgApplication.getInstance().appPreferences().accessToken!!.isEmpty()) {
                this.memberView.binding.panel.setPadding(this.memberView.binding.panel.paddingLeft, this.memberView.binding.panel.paddingTop, this.memberView.binding.panel.paddingRight, dpToPx(20F).toInt())
                val str = "已付費訂閱？按此登入瀏覽"
                // The span range is found by searching for the link phrase in the full sentence,
                // so it covers exactly that phrase. If the sentence is edited, the phrase must
                // still occur in it, or `indexOf` returns -1.
                val start = str.indexOf("按此登入瀏覽")
                val end = start + "按此登入瀏覽".length
                val ssb = SpannableStringBuilder(str)
                // A URLSpan whose `onClick` is overridden, so a tap opens the login screen for
                // this article instead of following the span's URL.
                val clickableSpan: ClickableSpan = object : URLSpan("按此登入瀏覽") {
                    override fun onClick(widget: View) {
                        openLoginForDetail(context)
                    }
                }
                ssb.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // The link phrase is drawn in white through a second span over the same range as
                // the click span.
                ssb.setSpan(ForegroundColorSpan(Color.WHITE), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                this.memberView.binding.mediaceLoginText.setText(ssb)
                this.memberView.binding.mediaceLoginText.setMovementMethod(TextLinkMovementMethod());
                this.memberView.binding.mediaceLoginText.setVisibility(VISIBLE);
            } else {
                this.memberView.binding.panel.setPadding(this.memberView.binding.panel.paddingLeft, this.memberView.binding.panel.paddingTop, this.memberView.binding.panel.paddingRight, dpToPx(49F).toInt())
                this.memberView.binding.mediaceLoginText.setVisibility(GONE);
            }
            this.memberView.binding.contentText.setText("加入《經一共肥計劃》即睇足本內容！仲有大量絕密投資貼士、獨家專訪、會員活動等緊你！")
            this.memberView.binding.titleText.setText("此為訂閱會員限定內容")
            this.memberView.binding.button.setText("立即訂閱")
        } else {
            this.memberView.binding.panel.setPadding(this.memberView.binding.panel.paddingLeft,
                                                 this.memberView.binding.panel.paddingTop,
                                                 this.memberView.binding.panel.paddingRight,
                                                 dpToPx(49F).toInt())
            this.memberView.binding.contentText.setText(context.getString(R.string.content_member_exclusive))
            this.memberView.binding.titleText.setText(context.getString(R.string.title_member_exclusive))
            this.memberView.binding.button.setText(context.getString(R.string.login_and_register))
            this.memberView.binding.button.setOnClickListener(ExclusiveClickListener(detail, this, 0))
        }
        this.memberView.binding.panel.requestLayout()
    }
    /**
     * Configures the paid-zone layout: the login hint row, the subscription button, and the title
     * and body texts. The body comes from the article's subscription overlay when one exists, or
     * from fixed texts and string resources otherwise.
     */
    private fun setupMemberExclusivePaidZone(detail: NewsDetail) {
        // With no stored access token, or an empty one, the login group is shown and its spacer
        // hidden. With a token it is the other way round.
        if (NmgApplication.getInstance().appPreferences().accessToken == null || NmgApplication.getInstance().appPreferences().accessToken!!.isEmpty()) {
            this.binding.layoutMemberExclusivePaidZone.groupLogin.setVisibility(VISIBLE)
            this.binding.layoutMemberExclusivePaidZone.viewLoginSpace.setVisibility(GONE)

            // Underlines the login hint by setting the flag on the TextView's paint rather than by
            // adding a span.
            this.binding.layoutMemberExclusivePaidZone.tvLoginTips2.paint.isUnderlineText = true
            this.binding.layoutMemberExclusivePaidZone.tvLoginTips2.setOnClickListener(LoginClickListener(this, 0))
        } else {
            this.binding.layoutMemberExclusivePaidZone.groupLogin.setVisibility(GONE)
            this.binding.layoutMemberExclusivePaidZone.viewLoginSpace.setVisibility(VISIBLE)
        }
        // The subscription button gets listener mode 1 only for the app check plus non-empty
        // subscription tags. Without them, the generic branch further down may set mode 2.
        if (AppUtils.isEdigestApp() && !detail.subscription?.tags.isNullOrEmpty()) {
            this.binding.layoutMemberExclusivePaidZone.btnSubscription.setOnClickListener(ExclusiveClickListener(this, detail, 1))
        }
        if (detail.isSubscription() && detail.subscriptionOverlay != null) {
            val overlay = detail.subscriptionOverlay!!
            this.binding.layoutMemberExclusivePaidZone.tvTitle.text = overlay.title
            // A LinkMovementMethod is needed for taps on the clickable spans built below to reach
            // them.
            this.binding.layoutMemberExclusivePaidZone.tvContent.movementMethod = LinkMovementMethod.getInstance()
            val copyAction = { copyPromoCode(overlay) }
            // With a promo code, the code is placed where `[code]` stands, followed by a space and
            // `#`. The HTML is then parsed, and the `#` is overlaid by a copy icon. Example: code
            // `ABC` and content `Use [code] now` give `Use ABC # now`. Here start is 4 and end is
            // 7, the image span covers 8..9 and the click span covers 4..8.
            this.binding.layoutMemberExclusivePaidZone.tvContent.text = if (!overlay.promoCode.isNullOrEmpty()) {
                val promoCode = overlay.promoCode!!
                val content = overlay.content.replace("[code]", "$promoCode #")
                // On API 24 and later, HtmlCompat with legacy mode is used. Older devices use the
                // deprecated single-argument `Html.fromHtml`.
                val spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY)
                } else {
                    @Suppress("DEPRECATION") Html.fromHtml(content)
                }
                // The code is searched for in the parsed text, not the raw HTML, so span positions
                // match what the TextView displays.
                val start = spanned.indexOf(promoCode)
                val end = start + promoCode.length
                val drawable = context.getDrawable(R.drawable.ic_text_copy)!!
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                SpannableStringBuilder(spanned).apply {
                    // Skips both spans when the code is not found (`start` is -1) or when the text
                    // ends before the `#`, so `setSpan` never gets an out-of-range index.
                    if (start >= 0 && end + 2 <= length) {
                        // the copy icon takes the place of the '#' after the promo code
                        setSpan(ImageSpan(drawable, ImageSpan.ALIGN_BASELINE),
                                end + 1,
                                end + 2,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        // The click span covers the code and the space after it. A tap runs
                        // `copyAction`, which copies the code to the clipboard.
                        setSpan(PromoSpanClickListener(copyAction, context), start, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            } else {
                val content = overlay.content
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY)
                } else {
                    @Suppress("DEPRECATION") Html.fromHtml(content)
                }
            }
        } else {
            if (AppUtils.isEdigestApp() && !detail.subscription?.tags.isNullOrEmpty()) {
                this.binding.layoutMemberExclusivePaidZone.tvContent.text = "加入《經一共肥計劃》即睇足本內容！仲有大量絕密投資貼士、獨家專訪、會員活動等緊你！"
                this.binding.layoutMemberExclusivePaidZone.tvTitle.text = "此為訂閱會員限定內容"
            } else {
                this.binding.layoutMemberExclusivePaidZone.tvContent.text = context.getString(R.string.content_member_exclusive)
                this.binding.layoutMemberExclusivePaidZone.tvTitle.text = context.getString(R.string.title_member_exclusive)
                this.binding.layoutMemberExclusivePaidZone.btnSubscription.text = context.getString(R.string.login_and_register)
                this.binding.layoutMemberExclusivePaidZone.btnSubscription.setOnClickListener(ExclusiveClickListener(detail, this, 2))
            }
        }
    }

    /**
     * Fills every part of the preview from one `NewsDetail`. It can run again on the same view,
     * because it resets visibilities, clears old content views, and calls `removeAllViews` on the
     * content container before adding new ones. The order matters: the header views come first,
     * then the members-only panel, then the content loop, and the 250 dp spacer is always appended
     * last.
     */
    fun bindDetail(
        newsDetail: NewsDetail,
    ) {
        // video
        if (newsDetail.hasAOLVideo() && AppUtils.isEdigestApp()) {
            // The play button is shown only when the article has an AOL video and
            // `AppUtils.isEdigestApp()` is true. Its click goes to the login listener with mode 1.
            binding.playBtnContainer.visibility = View.VISIBLE
            val playBtnClickListener = LoginClickListener(this, 1)
            binding.playBtn.setOnClickListener(playBtnClickListener)
        } else {
            binding.playBtnContainer.visibility = View.GONE
        }
        // cover image
        val cover = newsDetail.cover
        Glide.with(this).load(cover).into(coverImage)

        // title
        val title = newsDetail.title
        titleView.text = title

        // date
        val time = with(DateUtils) { newsDetail.published_time.toRelativeTime() }
        dateView.text = time

        // tags
        val tagDetails = newsDetail.tags
        // The tags row is shown only when the article has at least one tag. When there are none,
        // it is hidden.
        if (tagDetails != null && tagDetails.isNotEmpty()) {
            tagsContainer.visibility = View.VISIBLE
            // The same layout-params object is shared by the toggle click handler and the delayed
            // setup. Both change its height and then reassign it, so the new height is applied.
            val params = tagsContainer.layoutParams as ViewGroup.MarginLayoutParams

            // set toggle button click event handler
            tagsToggle.setOnClickListener { toggleTags(params) }
            // set text to tag view
            val tags = arrayListOf<String>()
            // The tag names are collected in the same order as `newsDetail.tags`, so a position
            // from the flow layout can be used to index back into the tag objects.
            newsDetail.tags?.forEach { tags.add(it.name) }
            // Runs after a 50 ms delay so the flow layout has measured the tags just bound before
            // `setupTagsToggle` compares its height with the fold limit.
            postDelayed({ setupTagsToggle(params) }, 50L)

            val adapter = TagFlowAdapter(tags, 0)
            tagFlowLayout.adapter = adapter
            // Returning true marks the tag tap as handled. The position selects the tag whose id
            // and name are passed to the tag list screen.
            tagFlowLayout.setOnTagClickListener { _, pos, _ ->
                newsDetail.tags?.get(pos)?.let { tag -> openTagList(context, tag.id, tag.name, "tag") }
                true
            }
        } else {
            tagsContainer.visibility = View.GONE
        }

        // clear old content views
        val childCount = contentFrame.childCount
        // Removes children of `contentFrame` from index 2 upward. Indices 0 and 1 are never
        // touched.
        for (i in 2 until childCount) {
            contentFrame.removeViewAt(i)
        }

        val newsPath = buildNewsPath(newsDetail)
        val firstWpCat = newsDetail.first_wp_cat
        if (firstWpCat != null) {
            categoryContainer.visibility = View.VISIBLE
            categoryView.text = firstWpCat.name
            categoryContainer.setOnClickListener {
                // Logs a `tag_click` event carrying the category name and the article path, then
                // opens the WordPress tag page for that category.
                TrackingManager.instance.logEvent("tag_click", bundleOf("tag_name" to firstWpCat.name), newsPath)
                openWordPressTag(context, firstWpCat)
            }
        } else {
            categoryContainer.visibility = View.GONE
        }

        // The subscription badge shows the first subscription tag. The `!!` operators are reached
        // only after the same condition has checked that the tag list is non-null and non-empty.
        if (AppUtils.isEdigestApp() && newsDetail.isSubscription() && !newsDetail.subscription?.tags.isNullOrEmpty()) {
            subscriptionLayout.visibility = View.VISIBLE
            subscriptionText.text = newsDetail.subscription!!.tags!!.get(0)
        } else {
            subscriptionLayout.visibility = View.GONE
        }

        memberView.visibility = View.VISIBLE

        this.loadingLayout.visibility = View.GONE
        // Makes the exclusive frame fill its parent now that the paid-zone layout is hidden.
        this@ArticleExclusiveView.binding.flExclusive.layoutParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT

        setupMemberExclusive(newsDetail)

        val context = getContext()
        val sideMargin = NewsArticleViewHelper.sideMargin
        container.removeAllViews()
        // set after a block quote so that the next view gets the extra spacing
        var afterBlockQuote = false
        // number of views added, at most 3
        var count = 0
        var i = 0
        // Walks the content blocks in order and stops after three views have been counted or at
        // the first `ad` or `video` block. A null content list counts as size 0, so the loop body
        // does not run.
        loop@ while (i < (newsDetail.content?.size ?: 0) && count < 3) {
            val content = newsDetail.content!!.get(i)
            val properties = content.properties
            val type = content.type
            // A block whose type is `html` and that has a non-empty `widget` property is rendered
            // as a widget web view. Every other block goes through the `when` on its type.
            val widget = if (properties == null) null else properties.widget
            if ("html" == type && properties != null && widget != null && widget.length > 0) {
                val webView = NewsArticleViewHelper.createWidgetWebview(content, context, newsDetail)
                if (webView != null) {
                    NewsArticleViewHelper.appendView(container, webView, false, afterBlockQuote)
                    count++
                    afterBlockQuote = false
                }
            } else {
                when (type) {
                    "author", "html", "text" -> {

                        var gaEventLinks: List<String>? = null
                        if (properties != null) {
                            gaEventLinks = properties.gaEventLinks
                        }
                        val contentPath = buildNewsPath(newsDetail)
                        // Only the article's first block (index 0) gets bold body text. Headings
                        // are bold regardless.
                        val isFirstChild = i == 0
                        var itemView: View? = null
                        val onLinkClickListener: CallbackHolder? = null
                        // Text, author and HTML blocks produce a view only when
                        // `properties.content` is non-empty. Otherwise `itemView` stays null, and
                        // nothing is appended or counted.
                        if (properties != null && !TextUtils.isEmpty(properties.content)) {
                            if ("text" == type) {
                                val textView = TextView(context)
                                itemView = textView
                                textView.setTextColor(Color.parseColor("#222222"))
                                textView.textSize = 16f
                                val tag = properties.tag
                                if ("h2" == tag) {
                                    textView.textSize = 16f
                                    // Adds about 11.2 dp of extra spacing, converted to pixels,
                                    // and scales the line height by 0.6. The heading branches and
                                    // the HTML branch below use the same values.
                                    textView.setLineSpacing(SizeUtils.dp2px(11.200001f) * 1.0f, 0.6f)
                                    textView.setTypeface(null, Typeface.BOLD)
                                    textView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                                } else if ("h3" == tag || "h4" == tag) {
                                    textView.textSize = 16f
                                    textView.setLineSpacing(SizeUtils.dp2px(11.200001f) * 1.0f, 0.6f)
                                    textView.setTypeface(null, Typeface.BOLD)
                                } else {
                                    textView.textSize = 16f
                                    textView.setLineSpacing(SizeUtils.dp2px(11.200001f) * 1.0f, 0.6f)
                                    if (isFirstChild) textView.setTypeface(
                                        null,
                                        Typeface.BOLD
                                    ) else textView.setTypeface(null, Typeface.NORMAL)
                                }
                                // Text blocks are not parsed as HTML. Raw newlines are dropped
                                // first, then each `<br/>` becomes a line break. For example,
                                // `a\nb<br/>c` becomes `ab` and `c` on two lines.
                                val replace = properties.content!!.replace("\n", "").replace("<br/>", "\n")
                                textView.setText(replace)
                                NewsArticleViewHelper.applyContentTag(textView, content)
                            } else {
                                // A block with an anchor becomes an empty View that only carries
                                // the content tag, standing in as a position marker in the list.
                                if (!TextUtils.isEmpty(properties.anchor)) {
                                    itemView = View(context)
                                    NewsArticleViewHelper.applyContentTag(itemView, content)
                                } else {
                                    if ("ul" != properties.tag && "ol" != properties.tag) {
                                        val html = properties.content ?: ""
                                        // The link click callback is always null here. Link
                                        // handling depends on the article path and `gaEventLinks`
                                        // that are passed along.
                                        itemView = NewsArticleViewHelper.createHtmlView(context, onLinkClickListener, html, contentPath, gaEventLinks)
                                        if (itemView != null) {
                                            NewsArticleViewHelper.applyContentTag(itemView, content)
                                        }
                                        if (itemView is TextView) {
                                            val textView = itemView
                                            val tag = properties.tag
                                            if ("h2" == tag) {
                                                textView.textSize = 16f
                                                textView.setLineSpacing(SizeUtils.dp2px(11.200001f) * 1.0f, 0.6f)
                                                textView.setTypeface(null, Typeface.BOLD)
                                                textView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                                            } else if ("h3" == tag || "h4" == tag) {
                                                textView.textSize = 16f
                                                textView.setLineSpacing(SizeUtils.dp2px(11.200001f) * 1.0f, 0.6f)
                                                textView.setTypeface(null, Typeface.BOLD)
                                            } else {
                                                if (isFirstChild) {
                                                    textView.setTypeface(null, Typeface.BOLD)
                                                    textView.textSize = 16f
                                                    textView.setLineSpacing(SizeUtils.dp2px(11.200001f) * 1.0f, 0.6f)
                                                }
                                            }
                                        }
                                    } else {
                                        val tag = properties.tag
                                        val html = properties.content ?: ""
                                        // Each `<li>` body is captured lazily and
                                        // case-insensitively. Without the DOT_MATCHES_ALL option,
                                        // an item whose body spans a newline is not matched. The
                                        // items are rejoined with `<br/>`, so
                                        // `<ul><li>A</li><li>B</li></ul>` becomes `• A<br/>• B`.
                                        // With an `ol` tag it becomes `1. A<br/>2. B`.
                                        val pattern = "<li>(.*?)</li>"
                                        val items = Regex(pattern, RegexOption.IGNORE_CASE).findAll(html)
                                            .mapIndexed { index, matchResult -> listItemText(tag, index, matchResult) }
                                            .joinToString("<br/>")
                                        itemView = NewsArticleViewHelper.createHtmlView(context, onLinkClickListener, items, contentPath, gaEventLinks)
                                        if (itemView is TextView) {
                                            val textView = itemView
                                            textView.textSize = 16f
                                            textView.setLineSpacing(SizeUtils.dp2px(11.200001f) * 1.0f, 0.6f)
                                            textView.setTextColor(Color.parseColor("#222222"))
                                            textView.setTypeface(null, Typeface.BOLD)
                                        }
                                        if (itemView != null) {
                                            NewsArticleViewHelper.applyContentTag(itemView, content)
                                        }
                                    }
                                }
                            }
                        }
                        if (itemView != null) {
                            // The spacing flag from the previous block is saved before it is
                            // overwritten. That way both a section start here and a block quote
                            // just before add blank space above this view.
                            val previousBlockQuote = afterBlockQuote
                            var layoutBlankBeforeText = false
                            if ("text" == type && content.isSectionStart()) {
                                layoutBlankBeforeText = true
                                afterBlockQuote = false
                            } else if ("html" == type && content.isBlockQuote()) {
                                layoutBlankBeforeText = true
                                afterBlockQuote = true
                            } else {
                                afterBlockQuote = false
                            }
                            NewsArticleViewHelper.appendView(
                                container,
                                itemView,
                                false,
                                layoutBlankBeforeText || previousBlockQuote
                            )
                            count++
                        }
                    }
                    "ad", "video" -> break@loop
                    "embed" -> {
                        var webView: DetailWebview? = null
                        val socialMedia = if (properties == null) null else properties.social_media
                        // Only Facebook posts and Instagram embeds produce a view. Other
                        // social-media embeds add nothing and do not count toward the limit of
                        // three.
                        if ("facebook_post" == socialMedia || "instagram" == socialMedia) {
                            var categoryId: String? = null
                            if (newsDetail.category != null && newsDetail.category!!.isNotEmpty()) {
                                categoryId = newsDetail.category!!.get(0).id.toString()
                            }
                            if ("facebook_post" == socialMedia) {
                                webView = DetailWebview(context, null, newsDetail.id.toString(), newsDetail.title ?: "", categoryId, newsDetail)
                                // A Facebook post is loaded straight from the URL in
                                // `embeded_media`.
                                webView.loadUrl(properties!!.embeded_media)
                            } else {
                                // The Instagram embed HTML is wrapped in a minimal page with a
                                // viewport meta tag. It is loaded with an Instagram base URL, so
                                // relative references in the embed resolve against that site.
                                val data = ("<!DOCTYPE html>\n" +
                                        "<html>\n" +
                                        "<head>\n" +
                                        "\t<meta name=\"viewport\" charset=\"utf-8\" content=\"initial-scale=1,user-scalable=no\">\n" +
                                        "</head>\n" +
                                        "<body>\n") +
                                        properties!!.content +
                                        ("\n" +
                                        "</body>\n" +
                                        "</html>")
                                webView = DetailWebview(context, null, newsDetail.id.toString(), newsDetail.title ?: "", categoryId, newsDetail)
                                webView.loadDataWithBaseURL("https://www.instagram.com", data, "text/html", "UTF-8", null)
                            }
                            NewsArticleViewHelper.applyContentTag(webView, content)
                            NewsArticleViewHelper.appendView(container, webView, false, afterBlockQuote)
                            afterBlockQuote = false
                            count++
                        }
                    }
                    "image" -> {
                        // Uses the first category's id when there is one, and null otherwise.
                        val categoryId = newsDetail.category?.firstOrNull()?.id?.toString()
                        val onImageClickListener: CallbackHolder? = null
                        var main: View? = null
                        if (properties != null && !TextUtils.isEmpty(properties.url)) {
                            val image = ImageView(context)
                            NewsArticleViewHelper.applyContentTag(image, content)
                            image.setOnClickListener(
                                ContentClickListener(
                                content, newsDetail, context, onImageClickListener, categoryId
                            ))
                            val options = Glide.with(image)
                                .load(properties.url!!)
                                .priority(Priority.LOW)
                            // When the block gives both dimensions, Glide is asked to decode to a
                            // fixed override size. Otherwise it loads without animation, using the
                            // automatic disk-cache strategy.
                            if (properties.width > 0 && properties.height > 0) {
                                val imageWidth = 200
                                val imageHeight = imageWidth / properties.width * properties.height
                                options.override(imageWidth, imageHeight)
                            } else {
                                options.dontAnimate().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            }
                            options.into(image)
                            if (properties.width > 0 && properties.height > 0) {
                                val metrics = DisplayMetrics()
                                val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                                wm.defaultDisplay.getMetrics(metrics)
                                // The on-screen size fills the display width minus both side
                                // margins and keeps the block's aspect ratio. For example, a 1080
                                // px wide screen with a margin of 40 gives a width of 1000. A
                                // 800×600 image then gets a height of 600 × 1000 / 800 = 750.
                                val width = metrics.widthPixels - sideMargin * 2
                                val height = (properties.height * width * 1.0f / properties.width).toInt()
                                image.layoutParams = ViewGroup.MarginLayoutParams(
                                    width,
                                    height
                                )
                            }
                            main = image
                        }
                        if (main != null) {
                            NewsArticleViewHelper.appendView(container, main, false, afterBlockQuote)
                        }
                        // The caption is appended with the third `appendView` argument set to
                        // true, and it never gets the block-quote spacing.
                        if (properties != null && !TextUtils.isEmpty(properties.caption)) {
                            val captionView = TextView(context)
                            captionView.setTextColor(Color.parseColor("#999999"))
                            captionView.textSize = 13f
                            captionView.gravity = Gravity.START
                            captionView.setText(properties.caption)
                            NewsArticleViewHelper.applyContentTag(captionView, content)
                            NewsArticleViewHelper.appendView(container, captionView, true, false)
                        }
                        // Every image block increases the count, even when no image view or
                        // caption was added.
                        count++
                        afterBlockQuote = false
                    }
                    "table" -> {
                        // Table blocks reuse the widget web view builder. They count only when
                        // that builder returns a view.
                        val webView = NewsArticleViewHelper.createWidgetWebview(content, context, newsDetail)
                        if (webView != null) {
                            NewsArticleViewHelper.appendView(container, webView, false, afterBlockQuote)
                            count++
                            afterBlockQuote = false
                        }
                    }
                }
            }
            i++
        }

        // blank spacer view at the end of the content
        val dummy = View(context)
        // Adds a full-width 250 dp blank view after the content blocks, with no extra spacing
        // flags.
        dummy.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(250f).toInt())
        NewsArticleViewHelper.appendView(container, dummy, false, false)
    }

    /** Copies the overlay's promo code to the clipboard. */
    private fun copyPromoCode(overlay: SubscriptionOverlay) {
        // The `"clipboard"` service name is the value of `Context.CLIPBOARD_SERVICE`. The clip
        // label is empty, and the toast duration 0 is `Toast.LENGTH_SHORT`.
        val clipboard = context.getSystemService("clipboard") as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("", overlay.promoCode))
        Toast.makeText(context, R.string.coupon_code_copied, 0).show()
    }

    /** Shows the tags toggle and folds the tags when they are taller than the default height. */
    private fun setupTagsToggle(params: ViewGroup.MarginLayoutParams) {
        // The fold limit adds 10 dp to the default height. At density 2 that is 70 × 2 + 0.5 =
        // 140.5, which rounds down to 140 px. Taller tag rows are folded to 60 × 2 + 0.5 = 120 px.
        // The `+ 0.5f` makes the `toInt` conversion round to the nearest pixel.
        val measuredHeight = tagFlowLayout.measuredHeight
        val size = ((10 + defaultHeight) * context.resources.displayMetrics.density + 0.5f).toInt()
        val toggle = tagsToggle
        if (measuredHeight > size) {
            // 0 is `View.VISIBLE`. Folding resets `enabled` to true, so the next tap expands the
            // row.
            toggle.visibility = 0
            toggle.setImageResource(R.drawable.fold_down)
            val foldedHeight = (defaultHeight * context.resources.displayMetrics.density + 0.5f).toInt()
            params.height = foldedHeight
            tagsContainer.layoutParams = params
            enabled = true
        } else {
            // 8 is `View.GONE`. Short tag rows keep their height, and the toggle stays hidden.
            toggle.visibility = 8
        }
    }

    /** Expands or folds the tags. */
    private fun toggleTags(layoutParams: ViewGroup.MarginLayoutParams) {
        // -2 is `ViewGroup.LayoutParams.WRAP_CONTENT`, so expanding lets the row grow to show
        // every tag. Folding goes back to the default height in pixels.
        if (enabled) {
            tagsToggle.setImageResource(R.drawable.fold_up)
            layoutParams.height = -2
        } else {
            tagsToggle.setImageResource(R.drawable.fold_down)
            val density = context.resources.displayMetrics.density
            layoutParams.height = (defaultHeight * density + 0.5f).toInt()
        }
        tagsContainer.layoutParams = layoutParams
        enabled = !enabled
    }

    /** One list item of a "ul" or "ol" block as text. */
    private fun listItemText(listTag: String?, index: Int, matchResult: MatchResult): String {
        val attributes = matchResult.groups
        // Group 1 is the text between the `<li>` tags. If that group is missing, the item text is
        // empty.
        val text = if (attributes.size > 1) attributes[1]?.value ?: "" else ""
        // `ul` items get a bullet prefix. `ol` items get a one-based number from the match index.
        // Any other tag keeps the plain text.
        val result = when (listTag) {
            "ul" -> {
                "• $text"
            }

            "ol" -> {
                "${index + 1}. $text"
            }

            else -> {
                text
            }
        }
        return result
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
