package com.tormevia.nmg.activity

import android.util.Log
import java.util.Date
import com.tormevia.nmg.NmgApplication

class UploadNotificationStatusCoroutine(
    private val activity: MainActivity,
    private val notificationEnable: Boolean,
) {

    suspend fun invokeSuspend() {
        val result =
            activity.repository.updatePushEnabled(
                NmgApplication.getInstance().appPreferences().token,
                notificationEnable
            )
        Log.d(activity.tag, "upload notification status: $result")
        // The timestamp is stored only on a successful upload, so a failed upload leaves the
        // previous time in place.
        if (result.status) {
            NmgApplication.getInstance()
                .appPreferences().lastNotificationUpdate = Date()
        }
    }
}
