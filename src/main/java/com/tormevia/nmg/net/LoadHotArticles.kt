/*
 * Fetches the popular posts, passing null as the only argument.
 */
package com.tormevia.nmg.net

import com.tormevia.nmg.model.HotArticle

suspend fun RepositoryImp.loadHotArticles(): List<HotArticle> {
    return api.fetchPopularPosts(null)
}
