package com.tormevia.nmg.adapter.providers

import android.content.Context
import android.text.style.ClickableSpan
import android.view.View
import app.listener.ArticleListener
import com.tormevia.nmg.model.vmodel.NewsArticleVModel

/** A link in an article's html text (ArticleContentProvider.buildHtmlTextView): a tap hands its url to the article listener. */
class HtmlProviderSpan(
    val context: Context,
    val model: NewsArticleVModel,
    val url: String,
    val newsId: String,
    val listener: ArticleListener
) : ClickableSpan() {
    override fun onClick(widget: View) {
        // Only the url is passed on; the other arguments are fixed at empty, false and null for
        // every link.
        listener.onLinkClicked(url, "", false, null, null)
    }
}
