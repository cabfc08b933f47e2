/*
 * Fetches the app's init info from the API without arguments.
 */
package com.tormevia.nmg.net

import com.tormevia.nmg.model.InitInfo

suspend fun RepositoryImp.loadInitInfo(): InitInfo {
    return api.fetchInitInfo()
}
