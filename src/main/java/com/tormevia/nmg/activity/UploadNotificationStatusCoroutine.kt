/*
 * Uploads whether notifications are enabled through the activity's repository, keyed by the device
 * token from AppContainer, and logs the result under the activity's tag.
 */
package com.tormevia.nmg.activity

import android.util.Log
import java.util.Date
import viewbinding.AppContainer

class UploadNotificationStatusCoroutine(
    private val activity: MainActivity,
    private val notificationEnable: Boolean,
) {

    suspend fun invokeSuspend() {
        val result =
            activity.repository.updatePushEnabled(
                AppContainer.get().deviceToken(),
                notificationEnable
            )
        Log.d(activity.tag, "upload notification status: $result")
        // Only a true status updates lastNotificationUpdate; otherwise the stored time is left as
        // it was.
        if (result.status) {
            AppContainer.get()
                .preferences().lastNotificationUpdate = Date()
        }
    }
}
