/*
 * Uploads a purchase receipt built from the device token, purchase token and product id. If the
 * stored access token has expired, it is renewed first.
 */
package com.tormevia.nmg.net

import com.tormevia.nmg.model.PurchaseReceipt
import com.tormevia.nmg.model.subscrpition.UploadReceiptResult

suspend fun RepositoryImp.sendPurchaseReceipt(
        purchaseToken: String,
        productId: String
): UploadReceiptResult{
    // Refresh the access token once its expiry time (in seconds) has passed
    if (preferences.expiredIn < System.currentTimeMillis() / 1000) {
        // Both stored tokens must be non-null here; either one being null throws before any upload
        // happens.
        val signInResult = api.refreshAuthToken(
                preferences.accessToken!!,
                RetrofitClient.deviceToken,
                preferences.refreshToken!!
        )
        preferences.accessToken = "Bearer " + signInResult.access_token
        preferences.expiredIn = signInResult.expires_in
    }
    val receipt = PurchaseReceipt(
            RetrofitClient.deviceToken,
            purchaseToken,
            productId
    )

    return api.uploadPurchaseReceipt(receipt)
}
