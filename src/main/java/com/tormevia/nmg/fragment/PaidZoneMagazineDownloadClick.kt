/*
 * Handles a magazine download tap. It logs a mag_download analytics event, then either downloads,
 * asks for storage permission first, or sends the user to subscribe, depending on subscription
 * state and OS level. Permission results go to PaidZoneDownloadPermissionResult, which queues the
 * download when permission is granted.
 */
package com.tormevia.nmg.fragment

import android.Manifest
import android.os.Build
import com.tormevia.nmg.activity.SubscriptionActivity
import com.tormevia.nmg.model.magazine.MagazineWrapper
import com.tormevia.nmg.utils.AnalyticsTracker
import com.tormevia.nmg.utils.MagazineDownloader
import permissions.PermissionRequester

internal class PaidZoneMagazineDownloadClick(private val page: PaidZonePage) : Function1<MagazineWrapper, Unit> {
    override fun invoke(it: MagazineWrapper) {
        AnalyticsTracker.instance.trackEvent("mag_download", null, page)
        // Only an explicit true counts as subscribed. False or null opens the subscription screen.
        if (page.viewModel.subscribedState.value == true) {
            // From API level 30 on, the download starts directly. Below that level, write and read
            // external storage permissions are requested first.
            if (Build.VERSION.SDK_INT >= 30) {
                MagazineDownloader.instance.startDownload(it.data.id, it.data.downloadTaskId)
            } else {
                PermissionRequester(page)
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(PaidZoneDownloadPermissionResult(page, it))
            }
        } else {
            SubscriptionActivity.start(page.requireContext(), fromMagazine = true)
        }
    }
}
