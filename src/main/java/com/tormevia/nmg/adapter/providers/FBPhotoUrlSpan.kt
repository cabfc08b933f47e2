/*
 * Wraps a link inside article text so a tap goes to the shared URL-click helper. The helper gets
 * the link, the article page's URL, and a flag for whether the article's content properties treat
 * this link as tracked.
 */
package com.tormevia.nmg.adapter.providers

import android.text.style.URLSpan
import android.view.View
import app.article.NewsArticleProvider
import com.tormevia.nmg.model.Content
import com.tormevia.nmg.model.vmodel.NewsArticleVModel
import com.tormevia.nmg.utils.NewsArticleViewHelper

internal class FBPhotoUrlSpan(url: String, private val articleViewModel: NewsArticleVModel,
                      private val clickHandler: NewsArticleProvider) : URLSpan(url) {

    override fun onClick(widget: View) {
        // The flag comes from isTrackGA on the payload's properties only when the payload is a
        // Content with properties. Any other payload, or missing properties, gives false.
        val pageSelfUrl = (articleViewModel.payload as? Content)?.properties?.isTrackGA(url) ?: false
        NewsArticleViewHelper.handleUrlClick(url,
                clickHandler.context,
                null,
                pageSelfUrl,
                articleViewModel.pageViewURL,
                null)
    }
}
