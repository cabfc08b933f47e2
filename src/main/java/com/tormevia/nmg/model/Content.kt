/*
 * Wraps one article block parsed from a feed: the type string picks how its Properties are read,
 * and the extension functions below derive UI data from it. Checks such as isBlockQuote and
 * covertListArticleTagA run regexes over the block's HTML content. toTrackItemType combines the
 * type, gaEventLinks and isBlockQuote to choose a tracking category. Calls have no required order
 * and share no state beyond the immutable fields.
 */
package com.tormevia.nmg.model

import com.google.android.gms.ads.admanager.AdManagerAdView
import java.lang.ref.WeakReference

/**
 * adView is a weak reference, so a Content never keeps a view alive, and it is marked transient to
 * keep it out of serialization.
 */
data class Content(
    val properties: Properties?,
    val type: String, // html / author / image / video / embed / ad / table / text
    val targets: List<Target>,
    val width: Int,
    val height: Int,
    val valid_ad_sizes: List<AdSizeData>?,
    val link: String?,
    @Transient var adView: WeakReference<AdManagerAdView>?
) {
    companion object {
        /**
         * Builds an html block with zero size, no targets, no ad sizes and no view.
         */
        fun createTopAnchor() = Content(
            properties = Properties(
                emptyList(), "", "", "", "", "", "", "top", null, null, null, "", null,
                null, "", "", "", null, null
            ),
            type = "html",
            targets = emptyList(),
            width = 0,
            height = 0,
            valid_ad_sizes = null,
            link = null,
            adView = null,
        )
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }

    fun isBlockQuote(): Boolean {
        if (type == "html" || type == "author") {
            // Newlines are stripped because the regex dot does not match them, so a blockquote
            // spanning several lines would otherwise be missed.
            val html = (properties?.content ?: "").replace("\n", "")
                .replace("<macroaftertag></macroaftertag>", "")
            if (html.isEmpty()) return false
            "<\\s*blockquote[^>]*>(.*?)<\\s*/\\s*blockquote>".toRegex(RegexOption.IGNORE_CASE)
                .findAll(html).forEach { res ->
                    return true
                }
        }
        return false
    }

    fun isTopAnchor() = type == "html" && properties?.anchor == "top"

    fun isPortraitImage(): Boolean {
        // A square image is not portrait, and null properties give false.
        return type == "image" && properties != null && properties.width < properties.height
    }

    fun isSectionStart(): Boolean {
        // Compares in upper case, so "h2" also matches; a null tag gives false.
        return properties?.tag?.uppercase() == "H2"
    }

}

/**
 * Returns null for non-html types or null content, and an empty list when no anchor qualifies.
 */
fun Content.covertListArticleTagA() : List<ContentArticleTagData>? {
    if (type != "html") return null

    val itemList = mutableListOf<ContentArticleTagData>()
    val pattern = "<\\s*a[^>]*>(.*?)<\\s*/\\s*a>".toRegex(RegexOption.IGNORE_CASE)
    val attPatternClass = "\\s*class=\"(.*?)\"\\s*".toRegex(RegexOption.IGNORE_CASE)
    val attPatternHref = "\\s*href=\"(.*?)\"\\s*".toRegex(RegexOption.IGNORE_CASE)

    val content = this.properties?.content ?: return null
    val matches = pattern.findAll(content)

    matches.forEach { itMatchResult ->
        val itTitle = itMatchResult.groups[1]?.value  ?: ""
        itMatchResult.groups[0]?.value?.let { itContent ->

            println("itMatchResult=$itContent")

            // The class must equal the marker exactly and be in double quotes, so class="x
            // listicle_article_tag_a" is skipped.
            val itClassA = attPatternClass.find(itContent)?.groups?.get(1)?.value  ?: ""
            println("className=$itClassA")

            if ("listicle_article_tag_a" == itClassA) {
                // An anchor without an href still yields an item, with an empty url.
                var itLink = ""
                attPatternHref.find(itContent)?.groups?.get(1)?.value?.let {
                    itLink = it
                    println("itLink=$itLink")
                }

                itemList.add(
                    ContentArticleTagData(
                        itTitle,
                        itLink
                    )
                )
            }
        }
    }

    return itemList
}


fun Content.isListArticleTagA(): Boolean {

    val data = this.covertListArticleTagA()

    if (data.isNullOrEmpty()) {
        return false
    }

    return true
}

/**
 * Null properties give empty strings, item id 0 and a null image.
 */
fun Content.toArticleVotingModel() = ContentArticleVotingModel(
    poiId = this.properties?.votingPoiId ?: "",
    itemName = this.properties?.votingItemName ?: "",
    votingCampaignId = this.properties?.votingCampaignId ?: "",
    votingItemId = this.properties?.votingItemId ?: 0,
    imageUrl = this.properties?.votingIcon,
)

/**
 * For example, type "image" with links gives "article_button", while type "list" with tag "ul"
 * gives "article_link"; the tag check is case-sensitive here.
 */
fun Content.toTrackItemType(): String? {

    if (properties?.gaEventLinks.isNullOrEmpty()) return null

    return when (type) {
        "ad", "embed", "video" -> null
        "image" -> "article_button"

        "author", "html", "text", "table" -> "article_link"
        else -> {
            if (this.isBlockQuote()) {
                "article_link"
            } else if (properties?.tag == "ul" || properties?.tag == "ol") {
                "article_link"
            } else null
        }
    }
}
