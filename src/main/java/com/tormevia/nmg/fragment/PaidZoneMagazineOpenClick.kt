/*
 * Opens the magazine detail screen through startOpen for a clicked magazine, passing its display
 * phase, id and download task id.
 */
package com.tormevia.nmg.fragment

import com.tormevia.nmg.activity.MagazineDetailActivity
import com.tormevia.nmg.model.magazine.MagazineWrapper

internal class PaidZoneMagazineOpenClick(private val page: PaidZonePage) : Function1<MagazineWrapper, Unit> {
    override fun invoke(it: MagazineWrapper) {
        MagazineDetailActivity.startOpen(page.requireContext(), it.data.displayPhase, it.data.id, it.data.downloadTaskId)
    }
}
