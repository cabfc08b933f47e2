/*
 * Builds the views that make up an article body and handles taps on its links. appendView stacks
 * child views into a LinearLayout with spacing. createHtmlView turns an HTML fragment into either
 * a plain TextView or an inflated blockquote layout; both go through generateTextHtml, which
 * strips anchor tags and reattaches their hrefs as clickable spans. handleUrlClick routes a tapped
 * link to a deep link, an in-app post or an external URL, tracking it when asked.
 * createWidgetWebview wraps HTML content in a full styled page for a DetailWebview.
 */
package com.tormevia.nmg.utils

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import callback.CallbackHolder
import com.blankj.utilcode.util.SizeUtils
import com.tormevia.nmg.activity.openDeepLink
import com.tormevia.nmg.activity.openExternalUrl
import com.tormevia.nmg.model.CategoryData
import com.tormevia.nmg.model.Content
import com.tormevia.nmg.model.NewsDetail
import com.tormevia.nmg.widget.DetailWebview
import hk.gotrip.mobileapp.R
import java.net.URI
import java.util.Locale

object NewsArticleViewHelper {

    /**
     * Pixel sizes computed once, when the object is first used; sideMargin is the horizontal inset
     * and the other three are the top gaps appendView chooses between.
     */
    val sideMargin = dpToPx(16f).toInt()
    val verticalSpacing = dpToPx(16f).toInt()
    val largeSpacing = dpToPx(32f).toInt()
    val smallSpacing = dpToPx(4f).toInt()

    /**
     * The first child gets no top gap. A later child gets smallSpacing if isSmall, else
     * largeSpacing if isLarge, else verticalSpacing, so isSmall wins when both flags are true.
     */
    fun appendView(
        layout: LinearLayout,
        view: View,
        isSmall: Boolean,
        isLarge: Boolean
    ) {
        // Existing margin params are reused and changed in place, so margins not overwritten below
        // are kept; any other params type is replaced by match-parent width and wrap-content
        // height.
        val params = if (view.layoutParams != null && view.layoutParams is ViewGroup.MarginLayoutParams) {
            view.layoutParams as ViewGroup.MarginLayoutParams
        } else {
            ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        params.topMargin = if (layout.childCount > 0) {
            when {
                isSmall -> smallSpacing
                isLarge -> largeSpacing
                else -> verticalSpacing
            }
        } else {
            0
        }
        // DetailWebview children get no side margins, so web content spans the full layout width.
        if (view !is DetailWebview) {
            params.leftMargin = sideMargin
            params.rightMargin = sideMargin
        }
        layout.addView(view, params)

    }

    /**
     * Each anchor is replaced by its inner text with nested tags removed, while its href and the
     * range the text now occupies are recorded; each range then gets a LinkClickSpan and a
     * primary-colour span. Example: 'Go <a href="x">here</a>' becomes 'Go here' with a link to x
     * over offsets 3 to 7, end exclusive.
     */
    fun generateTextHtml(
        context: Context,
        callback: CallbackHolder?,
        originalHtml: String,
        title: String,
        types: List<String>?
    ): TextView {
        // The <br/> replacement happens before any matching, so every recorded range refers to the
        // text after it.
        var htmlStr = originalHtml.replace("<br/>", "\n")
        val tv = TextView(context)
        // deal with <a>....</a>
        var matches: Sequence<MatchResult> = "<\\s*a[^>]*>(.*?)<\\s*/\\s*a>".toRegex(RegexOption.IGNORE_CASE).findAll(htmlStr)
        // get <a href>....</a>
        val rangeList: MutableList<IntRange> = mutableListOf()
        val linkList: MutableList<String> = mutableListOf()
        // Each pass handles the leftmost remaining anchor, replaces it in htmlStr and searches
        // again. Each offset is therefore taken from the string with all earlier anchors already
        // replaced, and earlier ranges stay valid because later replacements lie to their right.
        while (matches.firstOrNull() != null) {
            //  <a href="www.google.com">1</a>
            val match = matches.first()

            val tagValue = match.groups[1]?.value ?: ""

            // drop <img .../> tags from the link text
            var result = "<\\s*img+[^>]*\\/>".toRegex(RegexOption.IGNORE_CASE).replace(tagValue, "")

            // collect the text inside nested tags
            matches = "<\\s*[a-z]+[^>]*>(.*?)<\\s*/\\s*[a-z]+>".toRegex(RegexOption.IGNORE_CASE).findAll(result)
            val mc = StringBuilder()
            // Replaces the first open-tag to close-tag pair with its inner text until no pair is
            // left; '<b>Hi</b> there' becomes 'Hi there'.
            while (matches.firstOrNull() != null) {
                val m = matches.first()
                mc.append(m.groups[1]?.value ?: "")
                result = result.replaceFirst(m.groups[0]?.value ?: "", m.groups[1]?.value ?: "")
                matches = "<\\s*[a-z]+[^>]*>(.*?)<\\s*/\\s*[a-z]+>".toRegex(RegexOption.IGNORE_CASE).findAll(result)
            }
            //get all text
            val link = result
            // The href is read from the whole anchor tag; an anchor without a double-quoted href
            // records an empty string, which is still paired with a range.
            val aContent = match.groups[0]?.value ?: ""
            val href = "href=\"([^\"]+)\"".toRegex(RegexOption.IGNORE_CASE).find(aContent)
            linkList.add(href?.groups?.get(1)?.value ?: "")
            val startRange = match.range.first
            // The range starts where the anchor began and spans the stripped text; its last value
            // is used below as an exclusive span end.
            rangeList.add(IntRange(startRange, startRange + link.length))
            htmlStr = htmlStr.replaceFirst(aContent, link)
            matches = "<\\s*a[^>]*>(.*?)<\\s*/\\s*a>".toRegex(RegexOption.IGNORE_CASE).findAll(htmlStr)
        }
        val ss1 = SpannableStringBuilder(htmlStr)
        val fgcs = ForegroundColorSpan(
            ContextCompat.getColor(
                context,
                R.color.colorPrimary
            )
        )
        // linkList and rangeList are filled in the same loop, so index i in one belongs to index i
        // in the other.
        linkList.forEachIndexed { index, content ->
            //change Span color
            ss1.setSpan(
                LinkClickSpan(
                    context,
                    callback,
                    content,
                    title,
                    types
                ), rangeList[index].first, rangeList[index].last, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // A separate color span instance is attached to each range.
            ss1.setSpan(ForegroundColorSpan(fgcs.foregroundColor), rangeList[index].first, rangeList[index].last, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        tv.setTextColor(Color.parseColor("#222222"))
        tv.text = ss1
        tv.textSize = 16f
        tv.setLineSpacing((SizeUtils.dp2px(11.200001f)).toFloat(), 0.6f)
        tv.setLinksClickable(true)
        // Taps reach the spans through TextLinkMovementMethod, which consumes touches at or past
        // the end of the text.
        tv.movementMethod = TextLinkMovementMethod()
        return tv
    }

    /**
     * Returns null when nothing is left after newlines and the macroaftertag marker are removed;
     * removing newlines matters because these regexes' dot does not match line breaks. Without a
     * blockquote, the whole string becomes one TextView, with paragraphs turned into lines and
     * strong, em and h3 tags dropped. With blockquotes, only the first one's inner HTML is
     * rendered, inside layout_blockquote_view.
     */
    fun createHtmlView(
        context: Context,
        callback: CallbackHolder?,
        bloackQuoteHtml: String,
        title: String,
        types: List<String>?
    ): View? {

        // Remove line breaks and the <macroaftertag></macroaftertag> marker
        var htmlStr = bloackQuoteHtml.replace("\n", "").replace("<macroaftertag></macroaftertag>", "")
        if (htmlStr.isEmpty()) {
            return null
        }

        // Check if it contains a blockquote
        val matches = "<\\s*blockquote[^>]*>(.*?)<\\s*/\\s*blockquote>".toRegex(RegexOption.IGNORE_CASE).findAll(htmlStr)
        if (!matches.iterator().hasNext()) {
            htmlStr = convertParagraphsToText(htmlStr).replace("</strong>", "").replace("<strong>", "").replace("</em>", "")
                .replace("<em>", "").replace("<h3>", "").replace("</h3>", "")

            return generateTextHtml(
                context,
                callback,
                htmlStr,
                title,
                types
            )
        }
        // only the first blockquote is rendered
        for (match in matches) {
            // The first heading's closing tags become a blank line and its opening tags vanish,
            // while each later heading is framed by blank lines. Example:
            // '<h3><strong>A</strong></h3>B' becomes 'A\n\nB'.
            htmlStr = convertParagraphsToText(match.groups[1]?.value!!)
                .replace("<br/>", "\n")
                .replaceFirst("</strong></h3>", "\n\n")
                .replaceFirst("<h3><strong>", "")
                .replace("<h3><strong>", "\n\n")
                .replace("</strong></h3>", "\n\n")
                .replace("</strong>", "")
                .replace("<strong>", "")

            // Every remaining tag is removed, anchors included, so generateTextHtml finds no links
            // in blockquote text.
            htmlStr = htmlStr.replace("<[^>]*>".toRegex(), "")

            // Inflated without a parent, so the returned view has no layout params until a caller
            // such as appendView supplies them.
            val v = LayoutInflater.from(context).inflate(R.layout.layout_blockquote_view, null)
            val llContent = v.findViewById<LinearLayout>(R.id.llContent)
            llContent?.let {
                val textView = generateTextHtml(
                    context,
                    callback,
                    htmlStr,
                    title,
                    types
                )
                // These settings replace the colour set in generateTextHtml; size and line spacing
                // repeat the values it already applied.
                textView.setTextColor(ContextCompat.getColor(context, R.color.blockquote))
                textView.textSize = 16f
                textView.setLineSpacing((SizeUtils.dp2px(11.200001f)).toFloat(), 0.6f)
                textView.includeFontPadding = false
                // The font is loaded from assets on every call, and createFromAsset throws if the
                // asset file is absent.
                val tf = Typeface.createFromAsset(context.assets, "NotoSansTC-Bold.otf")
                textView.typeface = tf
                it.addView(textView)
            }
            return v
        }
        return null
    }

    fun handleUrlClick(url: String, context: Context, callback: CallbackHolder?, enableGa: Boolean, categoryName: String?, itemName: String?) {
        val link = url.trim()

        if (enableGa && categoryName != null && itemName != null) {
            TrackingManager.instance.trackLinkClick(
                url,
                categoryName,
                itemName
            )
        }
        val deepLink = parseDeepLink(context, link)
        if (deepLink != null) {
            // The cast requires the deep link data to hold a String under ActionDataKey.URL; a
            // missing or non-String value throws.
            val url = deepLink.data[ActionDataKey.URL] as String
            openExternalUrl(
                context,
                url
            )
            callback?.invoke(url)
            return
        }

        // java.net.URI rejects illegal characters such as unencoded spaces; the failure is logged
        // and nothing is opened.
        val uri = try {
            URI(link)
        } catch (e: Exception) {
            Log.e("NewsArticleViewHelper", "Failed to parse URI from url string '$link', error: ${e.message}")
            null
        }

        if (uri != null) {
            val host = uri.host
            var postID: String? = null
            // Only the parsed host is lowercased, with Locale.ROOT, so the configured hosts must
            // be lowercase to match.
            if (host != null && context.resources.getStringArray(R.array.app_link_hosts).contains(host.lowercase(
                    Locale.ROOT))
            ) {
                // for app link hosts the post ID is the part after the scheme
                val start = link.indexOf("://")
                if (start > -1) {
                    postID = link.substring(start + 3)
                }
            }
            // A non-empty fragment logs anchor_point in addition to opening the link, not instead
            // of it.
            if (!TextUtils.isEmpty(uri.fragment)) {
                TrackingManager.instance.logEvent("anchor_point", null)
            }
            if (postID != null) {
                Log.d("NewsArticleViewHelper", "PostID in the link: $postID")
                openDeepLink(
                    context,
                    postID,
                    link
                )
            } else {
                openExternalUrl(context, link)
                callback?.invoke(link)
            }
        }
    }

    /**
     * Replaces each <p> element with its inner text and puts every piece, including text before,
     * between or after paragraphs, on its own line, then drops the final newline. Example:
     * 'a<p>b</p><p>c</p>d' gives 'a\nb\nc\nd'. Input without paragraphs is returned unchanged.
     */
    fun convertParagraphsToText(html: String): String {
        // Regular expression to match paragraph tags and their content
        val regex = "<\\s*p[^>]*>(.*?)<\\s*/\\s*p>".toRegex(RegexOption.IGNORE_CASE)
        val matches = regex.findAll(html)

        if (!matches.iterator().hasNext()) {
            return html // No paragraphs found, return original string
        }

        val result = StringBuilder()
        var lastIndex = 0

        for (match in matches) {
            // Add any text between paragraphs
            if (match.range.first != lastIndex) {
                val betweenText = html.substring(lastIndex, match.range.first)
                result.append(betweenText)
                result.append("\n")
            }

            // Add the paragraph content
            val paragraphContent = match.groups[1]?.value!!
            result.append(paragraphContent)
            result.append("\n")

            lastIndex = match.range.last + 1
        }

        // Add any remaining text after the last paragraph
        if (lastIndex < html.length) {
            val remainingText = html.substring(lastIndex)
            result.append(remainingText)
            result.append("\n")
        }

        // At least one match appended text plus a newline, so removing the last character is
        // always in range.
        val outputString = result.removeRange(result.length - 1, result.length).toString()
        return outputString
    }

    /**
     * Only a non-empty anchor is stored as the view's tag; otherwise the existing tag is left
     * unchanged.
     */
    fun applyContentTag(v: View, content: Content) {
        if (!TextUtils.isEmpty(content.properties?.anchor)) {
            v.tag = content.properties!!.anchor
        }
    }

    /**
     * Returns null when the content has no properties or its HTML is empty. Otherwise the page is
     * built from fixed header styles, the article's own CSS and a body followed by a script. The
     * script forwards each anchor click's href to window.jsBridge.onHash when that bridge exists.
     */
    fun createWidgetWebview(content: Content, context: Context, newsDetail: NewsDetail): DetailWebview? {
        var webView: DetailWebview? = null

        content.properties?.content?.let { htmlContent ->
            if (!TextUtils.isEmpty(htmlContent)) {
                val category: List<CategoryData>? = newsDetail.category
                // Only the first category's id is passed on; a null or empty list gives null.
                val categoryId: String? = if (!category.isNullOrEmpty()) {
                    category[0].id.toString()
                } else {
                    null
                }

                // getColor returns ARGB; dropping the first two hex characters removes alpha for
                // CSS, so 0xFF1A73E8 gives 'ff1a73e8' and then '1a73e8'.
                val colorHex = Integer.toHexString(ContextCompat.getColor(context, R.color.hyperlink)).substring(2)

                val header = """<!DOCTYPE html>
<html lang="en">
<head>
<meta name="viewport" charset="utf-8" content="width=device-width,initial-scale=1,user-scalable=no">
<style>
body { white-space: pre-wrap; margin-left: 0 !important; margin-right: 0 !important}
img {
    margin-left: auto; 
    margin-right:auto; 
    display:block;
}
p {
    margin: 0 18px; 
    font-size:17px;
}
h1,h2,h3,h4,h5,h6{
    margin: 0 18px; 
    font-size:17px;
}
a {
    color: ${"#$colorHex"};
    text-decoration: none;
}
.album-container {
width:100vw; 
box-sizing: border-box; 
display: flex;
flex-direction: row;
justify-content: space-between;
padding: 0px 18px 8px 18px;
}
.album-container img {
margin: 0 !important;
object-fit: cover
}
.album-item{
width:calc((100vw - 8px - 36px) / 3);
height: calc((100vw - 8px - 36px) / 3)
}
.album-item-div{
white-space: nowrap;
position: relative;
}
.album-item-div span{
position: absolute;
right: 0;
left: 0;
top: 0;
bottom: 0;
display: flex;
flex-direction: row;
align-items: center;
justify-content: center;
background: #000000b3;
color: white;
text-align: center; 
font-size: 18px
}"""

                val css = newsDetail.css?.content ?: ""

                val footer = """</style>
<title></title>
</head>
<body>
$htmlContent</body>
<script>
let aElements = document.getElementsByTagName("a")
for (var i = 0; i < aElements.length; i++){
	aElements[i].addEventListener("click", aTagClick)	
}

function aTagClick() {
	window.jsBridge && window.jsBridge.onHash(this.href)
}
</script></html>"""

                val stringBuilder = StringBuilder()
                stringBuilder.append(header)
                // The article CSS sits between header and footer, inside the same style element,
                // so its later rules can override the header's defaults except the !important
                // ones.
                stringBuilder.append(css)
                stringBuilder.append(footer)
                val htmlData = stringBuilder.toString()

                val detailWebview = DetailWebview(context, null, newsDetail.id.toString(), newsDetail.title ?: "", categoryId, newsDetail)
                // No base URL is given, so relative URLs in the content have no page address to
                // resolve against.
                detailWebview.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null)
                applyContentTag(detailWebview, content)
                webView = detailWebview
            }
        }

        return webView
    }
}
