package com.tormevia.nmg.fragment

import com.tormevia.nmg.model.magazine.MagazineWrapper
import com.tormevia.nmg.utils.MagazineDownloader
import permissions.PermissionResult

/**
 * Download result handler for the tapped magazine; denial is silently ignored with no message or
 * retry.
 */
internal class PaidZoneDownloadPermissionResult(private val page: PaidZonePage, private val wrapper: MagazineWrapper) : Function1<PermissionResult, Unit> {
    override fun invoke(permission: PermissionResult) {
        if (permission.granted)
            MagazineDownloader.instance.startDownload(wrapper.data.id, wrapper.data.downloadTaskId)
    }
}
