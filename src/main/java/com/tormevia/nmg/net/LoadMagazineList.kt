/*
 * Fetches the magazines with the client device token, passing 0 and 1000.
 */
package com.tormevia.nmg.net

import com.tormevia.nmg.model.magazine.MagazineItem

suspend fun RepositoryImp.loadMagazineList(): List<MagazineItem> {
    return api.fetchMagazines(RetrofitClient.deviceToken, 0, 1000)
}
