/*
 * Builds an InAppPopUpNotificationCategory over a single InAppPopups, the one-item counterpart of
 * the list conversion in InAppPopupsDataKt.
 */
@file:JvmName("InAppPopupsKt")

package com.tormevia.nmg.model

fun InAppPopups.covertToInAppPopUpNotificationCategory(): InAppPopUpNotificationCategory {
    // Each getter reads the receiver's val on every call, so the adapter keeps a reference to the
    // popup instead of copying its fields.
    return object : InAppPopUpNotificationCategory {
        override fun getId(): Int = this@covertToInAppPopUpNotificationCategory.id
        override fun getAdvTitle(): String = this@covertToInAppPopUpNotificationCategory.title
        override fun getAdvContent(): String = this@covertToInAppPopUpNotificationCategory.content
        override fun getLandingUrl(): String = this@covertToInAppPopUpNotificationCategory.landingUrl
        override fun getCampaignName(): String =
            this@covertToInAppPopUpNotificationCategory.campaignName
        /**
         * Always empty, as in the list conversion.
         */
        override fun getClientTracker(): String = ""

    }
}
