/*
 * Resolves an in-app link by posting the given path appended to the base URL after "routes/".
 */
package com.tormevia.nmg.net

import com.tormevia.nmg.model.InAppLinkParams
import com.tormevia.nmg.model.NMGInAppLinkData

suspend fun RepositoryImp.loadInAppLink(
    urlString: String,
    deviceToken: String
): NMGInAppLinkData {
    // The device token goes both into the request params and into the call itself.
    return api.postInAppLinkRoute(
        InAppLinkParams(RetrofitClient.baseUrl + "routes/" + urlString, deviceToken),
        deviceToken
    )
}
