/*
 * Fetches init info from the repository, records when the check happened, and shows a force-update
 * prompt when the server's minimum Android version is newer than this build's. Any exception is
 * only logged, so a failed check leaves lastUpdateCheckTime and the screen unchanged.
 */
package com.tormevia.nmg

import android.os.Bundle
import android.util.Log
import com.tormevia.nmg.utils.TrackingManager

class CheckVersionUpdateTask(private val application: NmgApplication) {
    suspend fun run() {
        try {
            val serverResp = application.repositoryLazy.getInitInfo()
            serverResp?.let {
                application.lastUpdateCheckTime = System.currentTimeMillis()
                val force_upgrade_android = serverResp.force_upgrade.android
                val verString = force_upgrade_android.min_version
                val devVer = "1.80"
                // This is true when min_version is newer than "1.80": "1.81" gives true, "1.9"
                // gives false because 80 > 9, and "1.80.1" gives true because it has more parts.
                val isNewerVersion = application.isOlderThan(verString)

                if (isNewerVersion) {
                    val bundle = Bundle().apply {
                        putString("current_version", devVer)
                        putString("new_version", verString)
                    }
                    TrackingManager.instance.logEvent("force_update_dialog", bundle)
                    application.showForceUpdate(force_upgrade_android.description, force_upgrade_android.force_upgrade_button, force_upgrade_android.app_url)
                }
            }
        } catch (e: Exception) {
            Log.e("[checkVersionUpdate]", "error : " + e.message)
        }
    }
}
