/*
 * Fetches one magazine's detail by id along with the client device token.
 */
package com.tormevia.nmg.net

import com.tormevia.nmg.model.magazine.MagazineDetail

suspend fun RepositoryImp.loadMagazineDetail(id: Int): MagazineDetail {
    return api.fetchMagazineDetail(id, RetrofitClient.deviceToken)
}
