/*
 * Returns the subscription product ids that the API lists for this device token.
 */
package com.tormevia.nmg.net

suspend fun RepositoryImp.getSubscriptionProducts(): List<String> {
    return api.fetchMagazineProductIds(RetrofitClient.deviceToken)
}
