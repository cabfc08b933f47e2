/*
 * Returns the category favourites that the API holds for the given user id.
 */
package com.tormevia.nmg.net

import com.tormevia.nmg.model.CategoryData

suspend fun RepositoryImp.getUserOptions(userId: String): List<CategoryData> {
    return api.fetchUserFavors(userId)
}
