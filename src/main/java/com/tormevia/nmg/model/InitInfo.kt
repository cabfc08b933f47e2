/*
 * Holds startup settings read from a JSON response, with feature and reminder switches kept as Int
 * flags defaulting to 0 and optional sections typed as nullable.
 */
package com.tormevia.nmg.model

import com.google.gson.annotations.SerializedName

data class InitInfo(
    val force_upgrade: ForceUpgrade,
    val recommended_version: RecommendedUpgrade?,
    val favor: FavorInfo,
    val splash_ad: InterstitialAdConfig?,
    @SerializedName("push_reminder")
    val pushReminder: PushReminder?,
    @SerializedName("show_directory_reminder")
    val directoryReminder: Int = 0,
    @SerializedName("show_daldatix_reminder")
    val daldatixReminder: Int = 0,
    @SerializedName("ad_ab_test")
    val adAbTest: AdAbTest?,
    @SerializedName("emag_promote")
    val emagazinePromotions: List<EmagazinePromotionInfo>?,
    @SerializedName("enable_bubble_icons")
    val enableBubbleIcons: Int = 0,
    @SerializedName("enable_digital_cover")
    val enableDigitalCover: Int = 0,
    @SerializedName("enable_carousel_banner")
    val enableCarouselBanner: Int = 0,
    val isDebug: Boolean = false,
)
