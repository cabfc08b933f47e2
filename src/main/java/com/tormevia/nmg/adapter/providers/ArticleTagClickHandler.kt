package com.tormevia.nmg.adapter.providers

import com.tormevia.nmg.model.ContentArticleTagData

private class ArticleTagClickHandler(
    private val provider: ListArticleTagAProvider
) : (ContentArticleTagData) -> Unit {
    override fun invoke(tagData: ContentArticleTagData) {
        // Only the tag URL varies; the other arguments are fixed, and nothing happens without a
        // listener.
        provider.listener?.goContentActionUrl(tagData.url, "", false, null, null)
    }
}
