/*
 * Subscription promotion overlay read by Gson: title, content, payment URL and a promotion window
 * kept as raw strings.
 */
package com.tormevia.nmg.model

import com.google.gson.annotations.SerializedName

data class SubscriptionOverlay(
    @SerializedName("title") val title: String,
    @SerializedName("content") val content: String,
    @SerializedName("promo_code") val promoCode: String?,
    @SerializedName("promotion_start") val promotionStart: String,
    @SerializedName("promotion_end") val promotionEnd: String,
    @SerializedName("payment_url") val paymentUrl: String,
)
