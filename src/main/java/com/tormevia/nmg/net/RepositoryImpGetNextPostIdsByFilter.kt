/*
 * Same as the single-argument lookup but also passes filterId, again without any token.
 */
package com.tormevia.nmg.net

suspend fun RepositoryImp.getNextPostIds(detailId: String, filterId: Int): List<Int> {
    return api.fetchNearPostIdsFiltered(detailId, filterId)
}
