@file:JvmName("InAppPopupsKt")

package com.tormevia.nmg.model

/**
 * Single-item counterpart of the list conversion; status, times and frequency fields are dropped.
 */
fun InAppPopups.covertToInAppPopUpNotificationCategory(): InAppPopUpNotificationCategory {
    return object : InAppPopUpNotificationCategory {
        override val id: Int = this@covertToInAppPopUpNotificationCategory.id
        override val advTitle: String = this@covertToInAppPopUpNotificationCategory.title
        override val advContent: String = this@covertToInAppPopUpNotificationCategory.content
        override val landingUrl: String = this@covertToInAppPopUpNotificationCategory.landingUrl
        override val campaignName: String =
            this@covertToInAppPopUpNotificationCategory.campaignName
        /**
         * Always empty, matching the list conversion.
         */
        override val clientTracker: String = ""

    }
}
