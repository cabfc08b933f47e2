package com.tormevia.nmg.net

import com.tormevia.nmg.model.NewsData
import com.tormevia.nmg.model.ResponseData

/**
 * A page of a tag's posts for TagListActivity, with its paid, video and author filters. A signed-in
 * user's token is sent; otherwise the anonymous endpoint is called.
 */
suspend fun RepositoryImp.getTagNews(
    filterId: Int,
    offset: Int,
    from: String?,
    onlyPaid: Int,
    hasVideo: Int,
    skipVideo: Int,
    author: String?
): ResponseData<List<NewsData>> {
    val accessToken = preferences.accessToken
    // An empty token counts as signed out, like null, so the anonymous endpoint is called and no
    // token is sent.
    if (!accessToken.isNullOrEmpty()) {
        // Both branches pass the same filters, null and "ranking_widget"; only the token differs.
        return api.fetchPosts(accessToken, filterId, offset, from, onlyPaid, hasVideo, skipVideo, author, null, "ranking_widget")
    }
    return api.fetchPostsFiltered(filterId, offset, from, onlyPaid, hasVideo, skipVideo, author, null, "ranking_widget")
}
