/*
 * Fetches the list of favorite categories directly from the API.
 */
package com.tormevia.nmg.net

import com.tormevia.nmg.model.CategoryData

suspend fun RepositoryImp.loadFavorOptions(): List<CategoryData> {
    return api.fetchFavorites()
}
