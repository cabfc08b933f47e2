/*
 * Converts every popup in an InAppPopupsData into an InAppPopUpNotificationCategory, keeping the
 * list order.
 */
@file:JvmName("InAppPopupsDataKt")

package com.tormevia.nmg.model

fun InAppPopupsData.covertToInAppPopUpNotificationCategoryList(): List<InAppPopUpNotificationCategory> {
    val inAppPopUpNotificationCategoryList = ArrayList<InAppPopUpNotificationCategory>()
    // map is used only for its side effect: each popup appends one adapter, so three popups give
    // three entries and an empty list gives an empty result.
    this.inappPopups.map {
        inAppPopUpNotificationCategoryList.add(
            object : InAppPopUpNotificationCategory {
                override fun getId(): Int = it.id
                override fun getAdvTitle(): String = it.title
                override fun getAdvContent(): String = it.content
                override fun getLandingUrl(): String = it.landingUrl
                override fun getCampaignName(): String = it.campaignName
                // The popup has no tracker field, so this is always an empty string.
                override fun getClientTracker(): String = ""
            }
        )
    }
    return inAppPopUpNotificationCategoryList
}
