/*
 * Supplies the views for one kind of row in an article-detail list built on BaseItemProvider. The
 * constructor's viewType selects the adapter item type, the layout, how the holder is created and
 * how convert binds a NewsArticleVModel into it. Text rows send HTML through buildContentView,
 * which trims the markup, and then buildHtmlTextView, which turns anchors and #hashtags into
 * colored clickable spans. Album and image rows size their ImageViews from the screen width and
 * the declared image size before loading with Glide. Web rows fill a DetailWebview and pass link
 * taps back through a JavaScript interface, other rows show a voting item, and every click goes to
 * the shared ArticleListener.
 */
package app.holder

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.platform.ComposeView

import android.os.Bundle
import app.listener.ArticleListener
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.RequestBuilder
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tormevia.nmg.adapter.providers.ArticleTagClickHandler
import com.tormevia.nmg.adapter.providers.HtmlProviderSpan
import com.tormevia.nmg.adapter.providers.vh.ListArticleTagAVH
import com.tormevia.nmg.adapter.providers.vh.bindDataAndEvent
import com.tormevia.nmg.model.Content
import com.tormevia.nmg.model.NewsDetail
import com.tormevia.nmg.model.vmodel.NewsArticleVModel
import com.tormevia.nmg.model.toTrackItemType
import com.tormevia.nmg.utils.NewsArticleViewHelper
import com.tormevia.nmg.utils.TextLinkMovementMethod
import com.tormevia.nmg.utils.TrackingManager
import com.tormevia.nmg.utils.dpToPx
import com.tormevia.nmg.utils.setClickListenerWithExtras
import com.tormevia.nmg.widget.DetailWebview
import app.adapter.HashLinkBridge

import hk.gotrip.mobileapp.R

/**
 * listener receives every click, vote and content callback from the rows. viewType is fixed for
 * the instance, so one provider object serves exactly one kind of row, and each kind needs its own
 * instance.
 */
class ArticleContentProvider(
    val listener: ArticleListener,
    val viewType: Int
) : BaseItemProvider<Any>() {
    /**
     * newsDetail is not used: this constructor always builds a provider with viewType 5, the
     * web-content row.
     */
    constructor(newsDetail: NewsDetail, listener: ArticleListener) : this(
        listener,
        5
    )

    /**
     * These helpers need no provider instance, so other code can build article text views and load
     * images with them directly.
     */
    companion object {
        // Matches any run from "<" to the next ">", so replacing it with "" removes every tag.
        // buildContentView uses it; inside buildHtmlTextView a local regex with the same name
        // hides it.
        private val htmlTagRegex = Regex("<[^>]*>")

        fun buildHtmlTextView(
            context: Context, newsArticleVModel: NewsArticleVModel,
            html: String,
            newsId: String,
            listener: ArticleListener
        ): TextView {
            // The parameter is copied into a var so the markup can be rewritten step by step.
            var html = html
            // Only the exact spelling "<br/>" becomes a line break. This happens first, so every
            // offset computed below counts a break as one character of the final text.
            html = html.replace("<br/>", "\n")
            val v = TextView(context)
            // aTagRegex captures the visible text of an anchor (group 1), and htmlTagRegex
            // captures the inner text of a paired tag. imgTagRegex matches only self-closing img
            // tags, and hrefRegex captures a double-quoted href value.
            val aTagRegex = Regex("<\\s*a[^>]*>(.*?)<\\s*/\\s*a>", RegexOption.IGNORE_CASE)
            val htmlTagRegex = Regex("<\\s*[a-z]+[^>]*>(.*?)<\\s*/\\s*[a-z]+>", RegexOption.IGNORE_CASE)
            val imgTagRegex = Regex("<\\s*img+[^>]*\\/>", RegexOption.IGNORE_CASE)
            val hrefRegex = Regex("href=\"([^\"]+)\"", RegexOption.IGNORE_CASE)

            var aTagMatch = aTagRegex.find(html)

            // stringBuffer is used only on the no-anchor path; the anchor loop declares its own
            // buffer for each anchor.
            val stringBuffer = StringBuilder()
            // deleteOffset and urlGroup are parallel lists: entry i of each holds the character
            // span and the target of the i-th anchor, so both lists must always grow together.
            val deleteOffset = ArrayList<IntRange>()
            val urlGroup = ArrayList<String>()
            // Without anchors, images are dropped and each paired tag is replaced by its inner
            // text. For example, "<b>Hi</b> there" becomes "Hi there". No link spans are made on
            // this path.
            if (aTagMatch == null) {
                var htmlTagMatch: MatchResult? = null

                html = imgTagRegex.replace(html, "")
                htmlTagMatch = htmlTagRegex.find(html)
                if (null != htmlTagMatch) {
                    // Each pass keeps the text before the match and the captured inner text, then
                    // searches again in the rest after the match. The final append keeps whatever
                    // follows the last match.
                    while (htmlTagMatch != null) {
                        val groups = htmlTagMatch.groups
                        stringBuffer.append(html.substring(0, htmlTagMatch.range.first))
                        stringBuffer.append(groups[1]?.value ?: "")
                        html = html.substring(htmlTagMatch.range.last + 1)
                        htmlTagMatch = htmlTagRegex.find(html)
                    }
                    stringBuffer.append(html)
                    html = stringBuffer.toString()
                }
            }else{
                // Each pass searches the html string that was already rewritten, so a match
                // position is measured in text where earlier anchors have become plain text. For
                // example, "Go <a href="x">here</a> now" gives offsets 3..7 and url "x", and html
                // becomes "Go here now".
                while (aTagMatch != null) {
                    val aGroup = aTagMatch.groups
                    val aTagString = aGroup[1]?.value ?: ""
                    val stringBuffer = StringBuilder()
                    var htmlTagMatch: MatchResult? = null

                    // Images inside the anchor are removed, and nested paired tags are reduced to
                    // their inner text, exactly as on the no-anchor path.
                    var meta = imgTagRegex.replace(aTagString, "")

                    htmlTagMatch = htmlTagRegex.find(meta)
                    if (null != htmlTagMatch) {
                        while (htmlTagMatch != null) {
                            val groups = htmlTagMatch.groups
                            stringBuffer.append(meta.substring(0, htmlTagMatch.range.first))
                            stringBuffer.append(groups[1]?.value ?: "")
                            meta = meta.substring(htmlTagMatch.range.last + 1)
                            htmlTagMatch = htmlTagRegex.find(meta)
                        }
                        stringBuffer.append(meta)
                        meta = stringBuffer.toString()
                    }

                    // Group 0 is the whole anchor match and always exists, so the !! cannot fail
                    // here.
                    val matchResult = aGroup[0]!!
                    val aString = aGroup[0]?.value ?: ""
                    val hrefMatch = hrefRegex.find(aString)
                    val hrefValue = hrefMatch?.groups?.get(1)?.value


                    // An anchor with no href still adds an empty entry, so urlGroup stays aligned
                    // with deleteOffset.
                    urlGroup.add(hrefValue ?: "")

                    // last is first plus the visible text length, so setSpan below treats it as
                    // the exclusive end. "here" at 3 gives 3..7, covering characters 3 to 6.
                    deleteOffset.add(IntRange(matchResult.range.first, matchResult.range.first + meta.length))
                    // This literal replaceFirst hits the leftmost copy of the anchor markup, which
                    // is the match just found, so its position agrees with the offset recorded
                    // above.
                    html = html.replaceFirst(aString, meta)
                    aTagMatch = aTagRegex.find(html)
                }
            }



            // The spannable holds the final text with all anchors replaced, so the recorded
            // offsets index straight into it.
            val spannableStringBuilder = SpannableStringBuilder(html)
            for (index in urlGroup.indices){
                val urlString = urlGroup[index]
                val fcs = ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary))

                // HtmlProviderSpan gets the url, the article and the listener to handle the tap.
                // With INCLUSIVE_EXCLUSIVE, text inserted at the start of the span joins it and
                // text at the end does not.
                spannableStringBuilder.setSpan(
                    HtmlProviderSpan(context, newsArticleVModel, urlString, newsId, listener),
                    deleteOffset[index].first,
                    deleteOffset[index].last,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spannableStringBuilder.setSpan(
                    fcs,
                    deleteOffset[index].first,
                    deleteOffset[index].last,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }

            // Highlight hashtags and make them clickable
            val topicTagList = "#.+?(?=\u3011|\\s|，| |\\n|、|。|；|！|–|\$)".toRegex()
            // The hashtag search runs on the same final string, so its indices line up with the
            // spannable. Each match runs from "#" to the first listed punctuation, whitespace or
            // the end. In "Try #dimsum today" it matches "#dimsum", range 4..10, and the spans
            // cover 4 to 11.
            val matches: Sequence<MatchResult> = topicTagList.findAll(html)

            matches.forEach { matchResult ->
                val hashLinkSpan = TagClickableSpan(
                    newsArticleVModel,
                    matchResult,
                    context,
                    1
                )
                val index = matchResult.range.first
                if (index >= 0) {
                    val fcs =
                        ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary))
                    spannableStringBuilder.setSpan(
                        fcs, index, index + matchResult.value.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannableStringBuilder.setSpan(
                        hashLinkSpan,
                        index,
                        index + matchResult.value.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }

            // These are the default body style. The line spacing adds dp2px(11.2) pixels on top of
            // a multiplier of 0.6.
            v.setTextColor(Color.parseColor("#222222"))
            v.text = spannableStringBuilder
            v.textSize = 16f
            v.setLineSpacing(SizeUtils.dp2px(11.200001f) * 1.0f, 0.6f)
            v.linksClickable = true
            // A TextView passes taps to clickable spans only when a movement method is set;
            // TextLinkMovementMethod fills that role here.
            v.movementMethod = TextLinkMovementMethod()
            return v
        }

        // Prepares one block of article HTML and returns either a quote layout or a styled
        // TextView. subscriptionManager is passed on as the tap listener.
        fun buildContentView(
            context: Context,
            model: NewsArticleVModel,
            content: String,
            newsId: String,
            subscriptionManager: ArticleListener
        ): View {
            // For the Facebook link, album and video types, raw newlines are kept. Every other
            // type, including a null type, has its newlines removed. All types drop the empty
            // macroaftertag marker.
            var htmlContent = content
            if (model.type != null) {
                when (model.type) {
                    "fblink", "fbalbum", "fbvideo" -> {
                        htmlContent = htmlContent.replace(
                            "<macroaftertag></macroaftertag>",
                            ""
                        )
                    }
                    else -> {
                        htmlContent = htmlContent.replace("\n", "")
                        htmlContent = htmlContent.replace(
                            "<macroaftertag></macroaftertag>",
                            ""
                        )
                    }
                }
            } else {
                htmlContent = htmlContent.replace("\n", "")
                htmlContent = htmlContent.replace(
                    "<macroaftertag></macroaftertag>",
                    ""
                )
            }

            // Content that is empty after cleanup gives a blank View rather than null, so callers
            // can still add it to their parent.
            if (htmlContent.isEmpty()) {
                return View(context)
            }

            // The pattern captures the inner HTML of a blockquote. Because newlines were stripped
            // above for most types, a quote that spans source lines can still match.
            val blockQuoteRegex = Regex("<\\s*blockquote[^>]*>(.*?)<\\s*/\\s*blockquote>", RegexOption.IGNORE_CASE)
            val match = blockQuoteRegex.findAll(htmlContent)

            // Only the first blockquote is rendered
            match.forEach { matchResult ->
                val blockQuoteContent =
                    NewsArticleViewHelper.convertParagraphsToText(matchResult.groups[1]!!.value)
                        .replace(
                            "<br/>",
                            "\n\n"
                        )
                        .replaceFirst("</strong></h3>", "\n\n")
                        .replaceFirst("<h3><strong>", "")
                        .replace("<h3><strong>", "\n\n")
                        .replace("</strong></h3>", "\n\n")
                        .replace("</strong>", "")
                        .replace("<strong>", "")

                // The companion regex strips every remaining tag, so the quote reaches
                // buildHtmlTextView as plain text: it gets hashtag spans but never anchor spans.
                val removeHtmlTag = htmlTagRegex.replace(
                    blockQuoteContent,
                    ""
                )

                // The layout is inflated without a parent. If it lacks llContent, the quote frame
                // is returned empty.
                val blockquoteView = LayoutInflater.from(context)
                    .inflate(R.layout.layout_blockquote_view, null)
                val llContent: LinearLayout? = blockquoteView.findViewById(R.id.llContent)
                llContent?.let {
                    val textView =
                        buildHtmlTextView(
                            context,
                            model,
                            removeHtmlTag,
                            newsId,
                            subscriptionManager
                        )

                    // These calls override the color set by buildHtmlTextView and apply the
                    // bundled bold font from the app assets.
                    textView.setTextColor(ContextCompat.getColor(context, R.color.blockquote))
                    textView.textSize = 16f
                    textView.setLineSpacing(SizeUtils.dp2px(11.200001f) * 1.0f, 0.6f)
                    textView.includeFontPadding = false
                    val bold = "NotoSansTC-Bold.otf"
                    val shareTechMono = Typeface.createFromAsset(context.assets, bold)
                    textView.setTypeface(shareTechMono)
                    it.addView(textView)
                }

                // This returns from buildContentView itself, because forEach is inline. Whenever a
                // blockquote is found, any text outside it is not shown.
                return blockquoteView
            }

            // When there is no blockquote, the text is converted from paragraphs, and strong, em
            // and h3 tags are removed before the link and hashtag pass.
            return buildHtmlTextView(
                context,
                model,
                NewsArticleViewHelper.convertParagraphsToText(htmlContent)
                    .replace("</strong>", "")
                    .replace("<strong>", "")
                    .replace("</em>", "")
                    .replace("<em>", "")
                    .replace("<h3>", "")
                    .replace("</h3>", ""),
                newsId,
                subscriptionManager
            )
        }

        // The request runs at LOW priority. With known dimensions the decoded size is fixed to the
        // target width and a height that keeps the aspect ratio; otherwise animation is turned off
        // and the AUTOMATIC disk cache strategy is used.
        fun loadImage(content: Content, view: ImageView, imageRealWidth: Int) {
            val build: RequestBuilder<Drawable> = Glide.with(view).load(content.properties?.url)
                .priority(Priority.LOW)
            if (null != content.properties
                && content.properties.width > 0 && content.properties.height > 0
            ) {
                val width = imageRealWidth
                // For example, imageRealWidth 1000 and a 2000x1500 source give p = 0.5 and a
                // height of 750.
                val p: Float = width / content.properties.width.toFloat()
                val height = (p * content.properties.height).toInt()
                build.override(width, height)
            } else {
                build.dontAnimate().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            }
            build.into(view)
        }

        // Decides the album layout. Lists of 0, 1 or 2 items return false, and so do 3 items
        // unless every one is portrait or square. Lists of 4 or more items return true without
        // checking any sizes.
        fun isAllPortrait(list: List<Content>): Boolean {
            return when (list.size) {
                0, 1 -> false
                2 -> false
                3 -> {
                    list.all {
                        // A missing properties object counts as 0 by 0, which passes the test (0
                        // <= 0).
                        it.properties?.width ?: 0 <= it.properties?.height ?: 0
                    }
                }
                else -> {
                    true
                }
            }
        }
    }

    /**
     * Maps the provider's viewType to the adapter item type that this provider registers for. Any
     * value outside 0 to 5 gives 33, the voting row.
     */
    override val itemViewType: Int
        get() {
            return when (viewType) {
                0 -> {
                    21
                }
                1 -> {
                    7
                }
                2 -> {
                    4
                }
                3 -> {
                    13
                }
                4 -> {
                    9
                }
                5 -> {
                    5
                }
                else -> {
                    33
                }
            }
        }

    /**
     * A value of 0 means no layout resource: for viewTypes 1, 4 and 5, onCreateViewHolder builds
     * the view in code instead.
     */
    override val layoutId: Int
        get() {
            return when (viewType) {
                0 -> {
                    R.layout.layout_article_album
                }
                1 -> {
                    0
                }
                2 -> {
                    R.layout.layout_article_image
                }
                3 -> {
                    R.layout.layout_article_indicator
                }
                4 -> {
                    0
                }
                5 -> {
                    0
                }
                else -> {
                    R.layout.item_article_voting_content
                }
            }
        }

    /**
     * The branch is chosen by the provider's viewType, not by the item, and each branch casts item
     * to NewsArticleVModel, which throws if the cast fails. Views are recycled, so each branch
     * sets every visibility, listener and size it uses again on every bind.
     */
    override fun convert(helper: BaseViewHolder, item: Any) {
        when (viewType) {
            0 -> {
                val model = item as NewsArticleVModel
                // This is an unchecked, safe cast: a payload that is not a List leaves the row
                // untouched.
                val data = model.payload as? List<Content>
                if (data != null) {
                    val albumOne = helper.itemView.findViewById<ImageView>(R.id.album_one)
                    val albumTwo = helper.itemView.findViewById<ImageView>(R.id.album_two)
                    val albumThree = helper.itemView.findViewById<ImageView>(R.id.album_three)
                    val imageContainer = helper.itemView.findViewById<LinearLayout>(R.id.image_container)
                    val albumThreeContainer =
                        helper.itemView.findViewById<RelativeLayout>(R.id.album_three_container)
                    // In the portrait layout, three tiles share the width left after the side
                    // margins and two 4dp gaps. For example, a screen of 1080, a sideMargin of 32
                    // and dpToPx(4) = 12 give (1080 - 64 - 24) / 3 = 330. Otherwise each tile
                    // takes the full inner width.
                    val imageRealWidth: Int = if (isAllPortrait(data)) {
                        (ScreenUtils.getScreenWidth() - NewsArticleViewHelper.sideMargin * 2 - dpToPx(
                            4f
                        ).toInt() * 2) / 3
                    } else {
                        (ScreenUtils.getScreenWidth() - NewsArticleViewHelper.sideMargin * 2)
                    }

                    // Portrait albums lay the tiles out in a row; others stack them. Every tile is
                    // set square at imageRealWidth.
                    imageContainer.orientation =
                        if (isAllPortrait(data)) LinearLayout.HORIZONTAL else LinearLayout.VERTICAL
                    albumOne.layoutParams.width = imageRealWidth
                    albumOne.layoutParams.height = imageRealWidth
                    albumTwo.layoutParams.width = imageRealWidth
                    albumTwo.layoutParams.height = imageRealWidth

                    // Each slot is shown only if the list has an item for it, so a recycled row
                    // never shows a stale image.
                    albumOne.visibility = if (data.isNotEmpty()) View.VISIBLE else View.GONE
                    albumTwo.visibility = if (data.size >= 2) View.VISIBLE else View.GONE
                    albumThree.visibility = if (data.size >= 3) View.VISIBLE else View.GONE


                    if (data.isNotEmpty()) {
                        loadImage(data[0], albumOne, imageRealWidth)
                        albumOne.setClickListenerWithExtras(
                            albumImageClick(data[0], model.newsId ?: ""),
                            null
                        )
                    }
                    if (data.size >= 2) {
                        loadImage(data[1], albumTwo, imageRealWidth)
                        albumTwo.setClickListenerWithExtras(
                            albumImageClick(data[1], model.newsId ?: ""),
                            null
                        )
                    }
                    if (data.size >= 3) {
                        albumThreeContainer.visibility = View.VISIBLE
                        albumThree.layoutParams.width = imageRealWidth
                        albumThree.layoutParams.height = imageRealWidth
                        albumThreeContainer.setClickListenerWithExtras(
                            albumImageClick(data[2], model.newsId ?: ""),
                            null
                        )
                        loadImage(data[2], albumThree, imageRealWidth)
                        val albumMore = helper.itemView.findViewById<TextView>(R.id.album_more)
                        // The third tile carries a count of the items not shown: for 5 items it
                        // reads "+2", and for exactly 3 items the label is hidden.
                        if (data.size > 3) {
                            albumMore.visibility = View.VISIBLE
                            albumMore.text = "+${data.size - 3}"
                        } else {
                            albumMore.visibility = View.GONE
                        }

                    } else {
                        // The click listener is removed as well, so a hidden container from an
                        // earlier bind cannot still fire.
                        albumThreeContainer.visibility = View.GONE
                        albumThreeContainer.setOnClickListener(null)
                    }
                    // The row keeps its side margins through new MarginLayoutParams, set on every
                    // bind.
                    helper.itemView.also {
                        val lp = ViewGroup.MarginLayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        lp.leftMargin = NewsArticleViewHelper.sideMargin
                        lp.rightMargin = NewsArticleViewHelper.sideMargin
                        it.layoutParams = lp
                    }
                }
            }
            1 -> {
                val model = item as NewsArticleVModel
                val content = model.payload as Content
                (helper.itemView as? FrameLayout)?.also {
                    // Views are added in code, so the frame is cleared on every bind to avoid
                    // stacking views from earlier items.
                    it.removeAllViews()
                    // Content with an anchor leaves the frame empty. return@also only ends this
                    // lambda, so the margin block below still runs.
                    if (!TextUtils.isEmpty(content.properties?.anchor)) {
                        return@also
                    }
                    // For ul and ol, each li's inner text gets a bullet prefix, and the items are
                    // joined with "<br/>", which buildHtmlTextView later turns into line breaks.
                    // For example, "<li>A</li><li>B</li>" becomes "•A<br/>•B".
                    val renderContent =
                        content.properties?.tag == "ul" || content.properties?.tag == "ol"
                    if (renderContent == true) {
                        val view = buildContentView(
                            it.context,
                            model,
                            Regex("<li>(.*?)</li>", RegexOption.IGNORE_CASE).findAll(content.properties?.content ?: "")
                                .map { result ->
                                    val target = result.groups[1]?.value ?: ""
                                    if (content.properties?.tag == "ol") {
                                        "\u2022".plus(target)
                                    } else {
                                        "\u2022".plus(target)
                                    }
                                }
                                .joinToString("<br/>"),
                            model.newsId ?: "",
                            listener
                        )
                        // Styling applies only when a TextView comes back; a blockquote layout or
                        // a blank View keeps its own look.
                        if (view is TextView) {
                            view.textSize = 16f
                            view.setLineSpacing(SizeUtils.dp2px(11.200001f) * 1.0f, 0.6f)
                            view.setTypeface(null, Typeface.BOLD)
                            view.setTextColor(Color.parseColor("#222222"))
                        }
                        it.addView(view)
                    } else {
                        val view = buildContentView(
                            it.context,
                            model,
                            content.properties?.content ?: "",
                            model.newsId ?: "",
                            listener
                        )
                        if (view is TextView) {
                            // h2 is bold in the primary color, and h3 and h4 are bold. Other tags
                            // stay at the default style unless the model is a quotation, which is
                            // also bold.
                            when (content.properties?.tag) {
                                "h2" -> {
                                    view.textSize = 16f
                                    view.setLineSpacing(SizeUtils.dp2px(11.200001f) * 1.0f, 0.6f)
                                    view.setTypeface(null, Typeface.BOLD)
                                    view.setTextColor(ContextCompat.getColor(view.context, R.color.colorPrimary))
                                }
                                "h3", "h4" -> {
                                    view.textSize = 16f
                                    view.setLineSpacing(SizeUtils.dp2px(11.200001f) * 1.0f, 0.6f)
                                    view.setTypeface(null, Typeface.BOLD)
                                }
                                else -> {
                                    if (model.isQuotation) {
                                        view.setTypeface(null, Typeface.BOLD)
                                        view.textSize = 16f
                                        view.setLineSpacing(SizeUtils.dp2px(11.200001f) * 1.0f, 0.6f)
                                    }
                                }
                            }
                        }
                        it.addView(view)
                    }
                }?.also {
                    // safe-call also runs only when itemView is a FrameLayout, which
                    // onCreateViewHolder creates for this viewType.
                    val lp = ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    lp.leftMargin = NewsArticleViewHelper.sideMargin
                    lp.rightMargin = NewsArticleViewHelper.sideMargin
                    it.layoutParams = lp
                }
            }
            2 -> {
                val nvm = item as NewsArticleVModel
                val content = nvm.payload as Content
                // The article's first image spans the full width with no side margin; later images
                // keep the standard margin.
                val sideMargin = if (nvm.isFirstImage) {
                    0
                } else {
                    NewsArticleViewHelper.sideMargin
                }
                helper.itemView?.also {
                    val ivImage = it.findViewById<ImageView>(R.id.iv)
                    val textView = it.findViewById<TextView>(R.id.tvCaption)
                    // Taps go to onContentImageClick, which opens the content link or reports the
                    // content to the listener.
                    ivImage?.setOnClickListener { v -> onContentImageClick(content, nvm, v) }

                    val request =
                        Glide.with(ivImage).asBitmap()
                    val height = content.properties?.height
                    // For images with a declared height above 5000, PREFER_RGB_565 uses 2 bytes
                    // per pixel instead of 4, and animation is turned off.
                    if (height != null && height > 5000) {
                        request.format(DecodeFormat.PREFER_RGB_565)
                        request.dontAnimate()
                    }
                    request.load(content.properties?.url)
                    // The bitmap is delivered through ScaledImageTarget, which gets the view and
                    // this provider.
                    request.into(ScaledImageTarget(ivImage, this))
                    val properties = content.properties
                    // With known dimensions, the view height keeps the source aspect at the
                    // available width. For example, a width of 1080 and a 600x900 source give a
                    // height of 900 * 1080 / 600 = 1620. Without dimensions, the layout's own
                    // params stay.
                    if (null != properties && properties.width > 0 && properties.height > 0) {
                        val dm = DisplayMetrics()
                        (it.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
                            .getMetrics(dm)
                        val width = dm.widthPixels - sideMargin * 2
                        val height = (properties.height * width * 1.0f / properties.width).toInt()
                        val layoutParams = LinearLayout.LayoutParams(width, height)
                        ivImage.layoutParams = layoutParams
                    }
                    // The caption view is hidden when the caption is null or empty, and filled
                    // otherwise.
                    if (TextUtils.isEmpty(content.properties?.caption)) {
                        textView.visibility = View.GONE
                    } else {
                        textView.visibility = View.VISIBLE
                        textView.text = content.properties?.caption ?: ""
                    }
                }?.also {
                    val lp = ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // The same margin chosen above is applied to the row so it matches the image
                    // width computation.
                    lp.leftMargin = sideMargin
                    lp.rightMargin = sideMargin
                    it.layoutParams = lp
                }
            }
            3 -> {
                item as NewsArticleVModel
                // The indicator row's only behavior is to report a tap through onArticleClick.
                helper.itemView.setOnClickListener {
                    listener.onArticleClick()
                }
            }
            4 -> {
                val articleVModel = item as NewsArticleVModel
                val composeView = articleVModel.contentArticleTagData
                // The holder is a ListArticleTagAVH, created by onCreateViewHolder for viewType 4.
                // When the model has no tag data, nothing is bound.
                if (composeView != null) {
                    (helper as? ListArticleTagAVH)?.also {
                        it.bindDataAndEvent(composeView)
                    }
                }
            }
            5 -> {
                val model = item as NewsArticleVModel
                val content = model.payload as Content
                // Binding happens only when the holder's view is the DetailWebview made in
                // onCreateViewHolder.
                if (helper.itemView is DetailWebview) {
                    val widget = content.properties?.widget
                    // isContainBlock is true only for content of type "html" whose widget is
                    // non-null and non-empty.
                    val isContainBlock =  content.type == "html" && widget?.isNullOrEmpty() == false
                    val web: DetailWebview = helper.itemView as DetailWebview
                    if (content.properties?.src.isNullOrEmpty()) {
                        // Without a src, the inline content is wrapped in a full page with a
                        // device-width viewport. The script adds a click handler to every a
                        // element that passes the link's href to window.jsBridge.onHash.
                        val html =
                            "<!DOCTYPE html>\n<html lang=\"en\">\n<head>\n<meta name=\"viewport\" charset=\"utf-8\" content=\"width=device-width,initial-scale=1,user-scalable=no\"><title></title>\n</head>\n<body>\n${content.properties?.content}</body>\n<script>\nlet aElements = document.getElementsByTagName(\"a\")\nfor (var i = 0; i < aElements.length; i++){\n\taElements[i].addEventListener(\"click\", aTagClick)\t\n}\n\nfunction aTagClick() {\n\twindow.jsBridge && window.jsBridge.onHash(this.href)\n}\n</script></html>"
                        // A null base URL loads the page with no origin. The content is served as
                        // UTF-8 HTML.
                        web.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
                    } else {
                        // With a src, the page is loaded from that address, and the inline content
                        // is not used.
                        web.loadUrl(content.properties?.src ?: "")
                    }
                    // The navigator is cleared when not needed, so a reused web view does not keep
                    // the previous item's navigator.
                    if (isContainBlock) {
                        web.navigationListener = ArticleNavigator(model, content)
                    } else {
                        web.navigationListener = null
                    }
                    // The interface name "jsBridge" must match the window.jsBridge used by the
                    // page script. model.newsId!! throws when the id is null.
                    web.webView.addJavascriptInterface(
                        HashLinkBridge(
                            listener, model.newsId!!, model.pageViewURL
                        ),
                        "jsBridge"
                    )
                    // The web view gets the same side margins as the text rows.
                    val lp = ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    lp.leftMargin = NewsArticleViewHelper.sideMargin
                    lp.rightMargin = NewsArticleViewHelper.sideMargin
                    web.layoutParams = lp
                }
            }
            else -> {
                val model = item as NewsArticleVModel
                val ivVotingIcon = helper.itemView.findViewById<ImageView>(R.id.iv_voting_icon)
                val tvVotingTitle =
                    helper.itemView.findViewById<AppCompatTextView>(R.id.tv_voting_title)
                val tvVotingButton =
                    helper.itemView.findViewById<AppCompatTextView>(R.id.tv_voting_button)
                val ivVotingButton =
                    helper.itemView.findViewById<AppCompatImageView>(R.id.iv_voting_button)

                // Without a voting item, the row's views keep whatever they last showed.
                val contentArticleVotingModel = model.votingItem
                if (contentArticleVotingModel != null) {
                    // The icon is hidden for a null or empty image URL, but the Glide load still
                    // runs with that URL.
                    ivVotingIcon.visibility = if (contentArticleVotingModel.imageUrl.isNullOrEmpty()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                    Glide.with(ivVotingIcon).load(contentArticleVotingModel.imageUrl)
                        .into(ivVotingIcon)
                    tvVotingTitle.text = contentArticleVotingModel.itemName
                    // The text, background and icon all follow isVoted, so voted and unvoted rows
                    // look different in all three.
                    tvVotingButton.setText(if (contentArticleVotingModel.isVoted) R.string.voted else R.string.vote)
                    tvVotingButton.setBackgroundResource(if (contentArticleVotingModel.isVoted) R.drawable.bg_voting_button_selected else R.drawable.bg_voting_button_normal)
                    ivVotingButton.setImageResource(if (contentArticleVotingModel.isVoted) R.drawable.dining_voting_selected else R.drawable.dining_voting)
                    // isVoted is read when the tap happens, not when the row is bound, and voted
                    // items ignore taps.
                    helper.itemView.setOnClickListener {
                        if (!contentArticleVotingModel.isVoted) {
                            listener.onVotingChanged(contentArticleVotingModel)
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a listener that reports the album item and article id through onContentChanged.
     */
    private fun albumImageClick(content: Content, newsId: String) = View.OnClickListener {
        listener.apply {
            onContentChanged(content, newsId)
        }
    }

    /**
     * Handles a tap on an article image: it follows the image link when there is one, and
     * otherwise reports the image to the listener.
     */
    private fun onContentImageClick(content: Content, model: NewsArticleVModel, related: View) {
        val empty = TextUtils.isEmpty(content.link)
        if (!empty) {
            // A non-empty nameForGA logs a "cpc_button_click" event labeled with that name, along
            // with the page view URL.
            val nameForGA = content.properties?.nameForGA
            if (!nameForGA.isNullOrEmpty()) {
                val tracker = TrackingManager.instance
                val pageViewURL = model.pageViewURL
                val bundle = Bundle()
                bundle.putString("cpc_button_label", nameForGA)
                tracker.logEvent("cpc_button_click", bundle, pageViewURL)
            }
            // Whether the link click is tracked is decided by isTrackGA for this link; it is false
            // when properties is missing.
            val trackGA = content.properties?.isTrackGA(content.link!!) ?: false
            val pageViewURL = model.pageViewURL
            NewsArticleViewHelper.handleUrlClick(content.link!!, related.context, null, trackGA, pageViewURL, content.toTrackItemType())
        } else {
            // model.newsId must be non-null here.
            listener.onContentClick(content, model.newsId!!)
        }
    }

    /**
     * The holder type depends on the provider's viewType, not on the type argument. viewTypes 1, 4
     * and 5 build their views in code to match layoutId 0, and every other value inflates layoutId
     * through the base class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): BaseViewHolder {
        return when (viewType) {
            1 -> {
                BaseViewHolder(FrameLayout(parent.context))
            }
            4 -> {
                // The tag row wraps a ComposeView, and its click handler is given this provider.
                ListArticleTagAVH(ComposeView(parent.context), ArticleTagClickHandler(this))
            }
            5 -> {
                DetailWebview(parent.context, null, null, null, null, null).let {
                    BaseViewHolder(it)
                }
            }
            else -> {
                super.onCreateViewHolder(parent, type)
            }
        }
    }
}
