package com.tormevia.nmg.adapter.providers

import app.holder.ArticleContentProvider
import com.tormevia.nmg.model.ContentArticleTagData

class ArticleTagClickHandler(
    private val provider: ArticleContentProvider
) : (ContentArticleTagData) -> Unit {
    override fun invoke(tagData: ContentArticleTagData) {
        // Only the tag URL varies; the other arguments are fixed.
        provider.listener.onLinkClicked(tagData.url, "", false, null, null)
    }
}
