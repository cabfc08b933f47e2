/*
 * Receives the result of a storage permission request and queues the magazine download only when
 * permission was granted. A denial does nothing.
 */
package com.tormevia.nmg.fragment

import com.tormevia.nmg.model.magazine.MagazineWrapper
import com.tormevia.nmg.utils.MagazineDownloader

internal class PaidZoneDownloadPermissionResult(private val page: PaidZoneFragment, private val wrapper: MagazineWrapper) : Function1<Boolean, Unit> {
    override fun invoke(permission: Boolean) {
        if (permission)
            // If getInstance() returns null, the safe call skips queuing.
            MagazineDownloader.getInstance()?.enqueue(wrapper.data.id, wrapper.data.downloadTaskId)
    }
}
