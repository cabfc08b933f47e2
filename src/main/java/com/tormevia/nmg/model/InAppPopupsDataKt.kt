@file:JvmName("InAppPopupsDataKt")

package com.tormevia.nmg.model

fun InAppPopupsData.covertToInAppPopUpNotificationCategoryList(): List<InAppPopUpNotificationCategory> {
    val inAppPopUpNotificationCategoryList = ArrayList<InAppPopUpNotificationCategory>()
    // map is used only for its side effect; order is kept and an empty list gives an empty result.
    this.inappPopups.map {
        inAppPopUpNotificationCategoryList.add(
            object : InAppPopUpNotificationCategory {
                override val id: Int = it.id
                override val advTitle: String = it.title
                override val advContent: String = it.content
                override val landingUrl: String = it.landingUrl
                override val campaignName: String = it.campaignName
                // clientTracker is always empty; popup JSON carries no tracker.
                override val clientTracker: String = ""
            }
        )
    }
    return inAppPopUpNotificationCategoryList
}
