/*
 * Returns the nearby post ids for detailId straight from the API, with no token handling.
 */
package com.tormevia.nmg.net

suspend fun RepositoryImp.getNextPostIds(detailId: String): List<Int> {
    return api.fetchNearPostIds(detailId)
}
