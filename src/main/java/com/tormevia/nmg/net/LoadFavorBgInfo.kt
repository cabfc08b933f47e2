/*
 * Fetches the favor background info from the API without arguments.
 */
package com.tormevia.nmg.net

import com.tormevia.nmg.model.FavorBgInfo

suspend fun RepositoryImp.loadFavorBgInfo(): FavorBgInfo {
    return api.fetchFavorBackground()
}
