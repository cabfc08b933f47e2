/*
 * Renders one article content block as native views inside a FrameLayout row of a multi-type list
 * adapter. convert reads the block's tag and HTML and turns ul or ol items into bulleted or
 * numbered lines. It hands the result to generateHtmlView, which either wraps the first blockquote
 * in an inflated layout or passes the text to generateTextHtml. generateTextHtml flattens tags,
 * replaces each anchor by its text, and puts a click span and a color span over each link's range.
 * Link clicks go first to the optional UrlClickListener and fall back to openUrl when there is
 * none or it returns false.
 */
package com.tormevia.nmg.adapter.providers

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tormevia.nmg.model.Content
import com.tormevia.nmg.model.vmodel.NewsArticleVModel
import com.tormevia.nmg.utils.extractParagraphs
import com.tormevia.nmg.utils.horizontalMargin
import com.tormevia.nmg.utils.htmlTagRegex
import com.tormevia.nmg.utils.openUrl

import d.d.a.a.c

import hk.gotrip.mobileapp.R

/**
 * The listener is handed down through generateHtmlView to generateTextHtml, where each link's
 * click handler captures it.
 */
class HtmlProvider(val listener: UrlClickListener?) : BaseItemProvider<NewsArticleVModel>() {
    /**
     * The adapter routes items whose type is 7 to this provider.
     */
    override val itemViewType: Int
        get() = 7

    /**
     * No layout resource is used, because onCreateViewHolder builds the row in code instead of
     * inflating one.
     */
    override val layoutId: Int
        get() = 0

    /**
     * The holder starts as an empty FrameLayout that convert fills on every bind.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder = BaseViewHolder(FrameLayout(parent.context))

    /**
     * Rebuilds the row's children from scratch on each bind, so the styling depends only on the
     * item and never on what a recycled holder showed before.
     */
    override fun convert(
        helper: BaseViewHolder,
        item: NewsArticleVModel
    ) {
        val newsArticleVModel = item
        // The cast throws if data is not a Content, so only Content items may be given this view
        // type.
        val content = newsArticleVModel.data as Content
        // With a safe cast, a holder whose view is not a FrameLayout is left untouched.
        val textView = helper.itemView as? FrameLayout
        textView?.apply {
            // Recycled holders still carry the previous item's views, which would otherwise stack
            // up.
            removeAllViews()
            val textContent: String
            val tagName: String?
            val newsId: String
            // TextUtils.isEmpty is true for null too, so blocks with no anchor are rendered; a
            // block with a non-empty anchor gets no child views, only the margins below.
            if (TextUtils.isEmpty(content.properties?.anchor)) {
                tagName = content.properties?.tag
                if (tagName == "ul" ||
                    tagName == "ol"
                ) {
                    textContent = content.properties?.content ?: ""
                    // Throws if the item has no newsId; the id is passed on to link clicks.
                    newsId = newsArticleVModel.newsId!!
                    // Each <li> becomes one line, prefixed with a bullet or its number
                    val regex = Regex("<li>(.*?)</li>", RegexOption.IGNORE_CASE)
                    // The match is non-greedy and `.` does not cross newlines, so an item that
                    // spans lines is not matched. For example, "<ol><li>A</li><li>B</li></ol>"
                    // becomes "1. A<br/>2. B", and with ul it becomes "• A<br/>• B";
                    // generateTextHtml later turns each <br/> into a line break.
                    val matches = regex.findAll(textContent)
                    val contentString =
                        matches
                            .mapIndexed { index, matchResult ->
                                val itemContent =
                                    if (matchResult.groups.size >
                                        1
                                    ) {
                                        // A missing group yields an empty line rather than a null.
                                        matchResult.groups[1]?.value.orEmpty()
                                    } else {
                                        ""
                                    }
                                when (tagName) {
                                    "ol" -> {
                                        "${index + 1}. $itemContent"
                                    }

                                    "ul" -> {
                                        "• $itemContent"
                                    }

                                    else -> itemContent
                                }
                            }.joinToString("<br/>")
                    val generatedView =
                        generateHtmlView(context, contentString, newsId, listener)
                    // The result is null when the list text is empty after cleanup, and then
                    // nothing is added. A blockquote container is not a TextView, so it keeps its
                    // own styling.
                    generatedView?.let {
                            if (it is TextView) {
                                it.textSize = 20f
                                it.setLineSpacing(c.b(14f) * 1f, 0.6f)
                                it.setTypeface(null, Typeface.BOLD)
                                it.setTextColor(Color.parseColor("#222222"))
                            }
                            addView(it)
                    }
                } else {
                    textContent = content.properties?.content ?: ""
                    newsId = newsArticleVModel.newsId!!
                    val view = generateHtmlView(context, textContent, newsId, listener)
                    // Heading styles are applied only to a plain TextView. The blockquote
                    // container and a null result skip them.
                    if (view is TextView) {
                        when (tagName) {
                            "h2" -> {
                                view.textSize = 24f
                                view.setLineSpacing(c.b(12f) * 1f, 0.6f)
                                view.setTypeface(null, Typeface.BOLD)
                                // Only h2 is recolored. h3 and h4 keep the dark text color set in
                                // generateTextHtml.
                                view.setTextColor(ContextCompat.getColor(view.context, R.color.colorPrimary))
                            }

                            "h3", "h4" -> {
                                view.textSize = 20f
                                view.setLineSpacing(c.b(14f) * 1f, 0.6f)
                                view.setTypeface(null, Typeface.BOLD)
                            }

                            else -> {
                                // Quotation paragraphs get the same bold, larger style as the h3
                                // and h4 headings.
                                if (newsArticleVModel.isQuotation) {
                                    view.setTypeface(null, Typeface.BOLD)
                                    view.textSize = 20f
                                    view.setLineSpacing(c.b(14f) * 1f, 0.6f)
                                }
                            }
                        }
                    }
                    if (view != null) addView(view)
                }
            }
            // -1 is MATCH_PARENT and -2 is WRAP_CONTENT. The margins are set even when no child
            // was added.
            layoutParams =
                ViewGroup.MarginLayoutParams(-1, -2).apply {
                    rightMargin = horizontalMargin
                    leftMargin = horizontalMargin
                }
        }
    }

    /**
     * Builds a TextView from a small HTML fragment. Tags are flattened to text, and each anchor
     * becomes a clickable, primary-colored span over its text.
     */
    fun generateTextHtml(
        context: Context,
        html: String,
        newsId: String,
        listener: UrlClickListener?
    ): TextView {
        // Only the exact form "<br/>" becomes a newline; "<br>" and "<br />" are not matched here.
        val contentChange = html.replace("<br/>", "\n")
        val htmlContainer = TextView(context)
        val anchorRegex = Regex("<\\s*a[^>]*>(.*?)<\\s*/\\s*a>", RegexOption.IGNORE_CASE)
        // The closing tag name need not match the opening one, and the non-greedy body stops at
        // the first closing tag.
        val anyTagRegex = Regex("<\\s*[a-z]+[^>]*>(.*?)<\\s*/\\s*[a-z]+>", RegexOption.IGNORE_CASE)
        // Only self-closing image tags ending in "/>" are removed.
        val imageRegex = Regex("<\\s*img+[^>]*\\/>", RegexOption.IGNORE_CASE)
        val hrefRegex = Regex("href=\"([^\"]+)\"", RegexOption.IGNORE_CASE)
        var matchAnchor = anchorRegex.find(contentChange)
        val splitText = StringBuilder()
        var textChange = contentChange
        val indexRange = ArrayList<IntRange>()
        val urls = ArrayList<String>()
        if (matchAnchor == null) {
            // No links: drop images and keep only the inner text of the remaining tags
            textChange = imageRegex.replace(textChange, "")
            var matchAnyTag = anyTagRegex.find(textChange)
            if (matchAnyTag != null) {
                while (matchAnyTag != null) {
                    val group = matchAnyTag.groups[1]?.value.orEmpty()
                    // Example: "a<b>x</b>c" matches over the range 1..8, so "a" and "x" are
                    // appended and the search goes on in "c". Nothing more matches, so the result
                    // is "axc".
                    splitText.append(textChange.substring(0, matchAnyTag.range.first))
                    splitText.append(group)
                    // The text before each matched tag and its inner text are kept in order, and
                    // the search runs again on the rest.
                    textChange = textChange.substring(matchAnyTag.range.last + 1)
                    matchAnyTag = anyTagRegex.find(textChange)
                }
                splitText.append(textChange)
                textChange = splitText.toString()
            }
        } else {
            // Replace each anchor by its plain text and remember its url and text range
            while (matchAnchor != null) {
                var content = matchAnchor.groups[1]?.value.orEmpty()
                splitText.clear()
                content = imageRegex.replace(content, "")
                var matchAnyTag = anyTagRegex.find(content)
                if (matchAnyTag != null) {
                    while (matchAnyTag != null) {
                        val group = matchAnyTag.groups[1]?.value.orEmpty()
                        splitText.append(content.substring(0, matchAnyTag.range.first))
                        splitText.append(group)
                        content = content.substring(matchAnyTag.range.last + 1)
                        matchAnyTag = anyTagRegex.find(content)
                    }
                    splitText.append(content)
                    // Inside a link, the same flattening applies: the link text keeps its plain
                    // text and the inner text of its tags, with images removed.
                    content = splitText.toString()
                }

                val target = matchAnchor.groups[0]?.value.orEmpty()
                // The position is taken in the current text, where earlier anchors have already
                // been shortened to their text. Each later replacement lies after this point, so
                // earlier ranges stay valid in the final string.
                val indexOf = matchAnchor.groups[0]!!.range.first
                // The url is empty when there is no double-quoted href.
                val url = hrefRegex.find(target)?.groups?.get(1)?.value.orEmpty()
                urls.add(url)
                // The range's last value is used as an exclusive end. For "go <a
                // href=\"u\">here</a> now", the range is 3..7, the text becomes "go here now", and
                // the span covers exactly "here".
                indexRange.add(indexOf..indexOf + content.length)
                // The earlier anchors are already plain text, so the first occurrence of target is
                // the match just found.
                textChange = textChange.replaceFirst(target, content)
                matchAnchor = anchorRegex.find(textChange)
            }
        }
        val builder = SpannableStringBuilder(textChange)
        val primaryColor = ContextCompat.getColor(context, R.color.colorPrimary)
        urls.forEachIndexed { index, url ->
            builder.setSpan(
                object : URLSpan(url) {
                    override fun onClick(widget: View) {
                        val currentUrl = getURL()
                        // If the listener returns true, the click counts as handled and the
                        // default open is skipped.
                        if (listener == null) {
                            currentUrl.openUrl(context, null)
                        } else if (!listener.onUrlClick(currentUrl, newsId)) {
                            currentUrl.openUrl(context, null)
                        }
                    }
                },
                indexRange[index].first,
                indexRange[index].last,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // The color span uses the same range as the link span, so only the link text is
            // colored.
            builder.setSpan(
                ForegroundColorSpan(primaryColor),
                indexRange[index].first,
                indexRange[index].last,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        htmlContainer.setTextColor(Color.parseColor("#222222"))
        htmlContainer.text = builder
        htmlContainer.textSize = 20f
        htmlContainer.setLineSpacing(c.b(14f) * 1f, 0.6f)
        htmlContainer.setLinksClickable(true)
        // Without LinkMovementMethod, touches would not reach the URLSpan click handlers.
        htmlContainer.movementMethod = LinkMovementMethod.getInstance()
        return htmlContainer
    }

    /**
     * Returns null for empty content. Otherwise it returns a plain TextView, or the blockquote
     * container when the content has a blockquote.
     */
    fun generateHtmlView(
        context: Context,
        content: String,
        newsId: String,
        listener: UrlClickListener?
    ): View? {
        // Source newlines are dropped, so line breaks come only from <br/> and the replacements
        // below.
        val newContent =
            content
                .replace("\n", "")
                .replace("<macroaftertag></macroaftertag>", "")
        if (newContent.isEmpty()) return null
        val tagRegex = Regex("<\\s*blockquote[^>]*>(.*?)<\\s*/\\s*blockquote>", RegexOption.IGNORE_CASE)
        val tagMatch = tagRegex.findAll(newContent)
        // With no blockquote, only strong, em and h3 tags are stripped here; the other tags are
        // left to generateTextHtml.
        if (!tagMatch.iterator().hasNext()) {
            val text = extractParagraphs(newContent)
                .replace("</strong>", "")
                .replace("<strong>", "")
                .replace("</em>", "")
                .replace("<em>", "")
                .replace("<h3>", "")
                .replace("</h3>", "")

            return generateTextHtml(
                context,
                text,
                newsId,
                listener
            )
        }
        // Only the first blockquote is rendered
        for (it in tagMatch) {
            // The text comes from the first capture group, which the regex always has.
            var context1 = it.groups[1]!!.value
            // The first replaceFirst pair drops the opening of the first heading and ends it with
            // a blank line. Later headings are set off by blank lines on both sides. In the text
            // from extractParagraphs, "<h3><strong>T</strong></h3>Body" becomes "T\n\nBody".
            context1 = extractParagraphs(context1)
                .replace("<br/>", "\n")
                .replaceFirst("</strong></h3>", "\n\n")
                .replaceFirst("<h3><strong>", "")
                .replace("<h3><strong>", "\n\n")
                .replace("</strong></h3>", "\n\n")
                .replace("</strong>", "")
                .replace("<strong>", "")

            // Remaining tags matched by htmlTagRegex are removed before the text is styled.
            context1 = context1.replace(htmlTagRegex, "")
            val containerView =
                LayoutInflater.from(context).inflate(R.layout.layout_blockquote_view, null)
            val llContent = containerView.findViewById<LinearLayout>(R.id.llContent)
            // If the layout has no llContent, the container is still returned, just empty.
            if (llContent != null) {
                val textHtml = generateTextHtml(context, context1, newsId, listener)
                textHtml.setTextColor(ContextCompat.getColor(context, R.color.blockquote))
                textHtml.setTextSize(20f)
                textHtml.setLineSpacing(
                    c.b(14f) * 1f,
                    0.6f
                )
                textHtml.setIncludeFontPadding(false)
                // createFromAsset throws if the font file is missing from the assets.
                textHtml.setTypeface(Typeface.createFromAsset(context.assets, "NotoSansTC-Bold.otf"))
                llContent.addView(textHtml)
            }
            return containerView
        }
        return null
    }

    /**
     * Lets the host handle link clicks for a given newsId. Returning false falls back to openUrl.
     */
    interface UrlClickListener {
        fun onUrlClick(
            url: String,
            newsId: String
        ): Boolean
    }
}
