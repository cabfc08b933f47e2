/*
 * Searches posts by keyword from the given offset, always passing 20 as the third API argument.
 */
package com.tormevia.nmg.net

import com.tormevia.nmg.model.MixtureData
import com.tormevia.nmg.model.ResponseData

suspend fun RepositoryImp.searchArticles(
        keyword: String,
        offset: Int
):ResponseData<List<MixtureData>>{
    return api.searchPosts(keyword, offset, 20)
}
