package com.tormevia.nmg.net

import com.tormevia.nmg.model.PurchaseReceipt
import com.tormevia.nmg.model.subscrpition.UploadReceiptResult

suspend fun RepositoryImp.sendPurchaseReceipt(
        purchaseToken: String,
        productId: String
): UploadReceiptResult{
    // Refresh the access token once its expiry time (in seconds) has passed
    if (preferences.getExpiresAt() < System.currentTimeMillis() / 1000) {
        // Refresh needs a stored access token and refresh token; either being null throws.
        val signInResult = api.refreshToken(
                preferences.getAccessToken()!!,
                RetrofitClient.deviceToken,
                preferences.getRefreshToken()!!
        )
        // Stored with the "Bearer " prefix, matching what other calls send.
        preferences.setAccessToken("Bearer " + signInResult.access_token)
        preferences.setExpiresIn(signInResult.expires_in)
    }
    // The receipt carries the device token and does not include the access token.
    val receipt = PurchaseReceipt(
            RetrofitClient.deviceToken,
            purchaseToken,
            productId
    )

    return api.sendReceipt(receipt)
}
