/*
 * Adapts an InAppPopUpNotificationCategory into an InAppPopUpContent. The conversion reads the
 * source's id, title, content and landing URL once, into private vals of a new anonymous object.
 */
package com.tormevia.nmg.model

import com.quatavia.mobile.design.widgets.inapppopupnotification.InAppPopUpContent
import com.tormevia.nmg.utils.DateUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

fun InAppPopUpNotificationCategory.covertToInAppPopUpNotificationViewData() =
    object : InAppPopUpContent {
        private val id = this@covertToInAppPopUpNotificationViewData.id
        private val title: String = this@covertToInAppPopUpNotificationViewData.advTitle
        // Set once when the object is built, to the current time as HH:mm in the default locale,
        // such as 09:05; it does not change afterwards.
        private val time =
            DateUtils.dayMonthFormat.run {
                SimpleDateFormat("HH:mm", Locale.getDefault()).format(
                    Calendar.getInstance().time
                )
            }
        private val content: String = this@covertToInAppPopUpNotificationViewData.advContent
        private val landingUrl: String = this@covertToInAppPopUpNotificationViewData.landingUrl
        // Only getContent and getTitle override InAppPopUpContent; getId, getLandingUrl and
        // getTime are extra members of the anonymous object.
        override fun getContent(): String {
            return content
        }

        fun getId(): Int {
            return id
        }

        fun getLandingUrl(): String {
            return landingUrl
        }

        fun getTime(): String {
            return time
        }

        override fun getTitle(): String {
            return title
        }
    }
