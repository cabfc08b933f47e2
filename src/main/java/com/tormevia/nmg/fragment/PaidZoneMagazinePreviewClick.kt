/*
 * On a magazine preview tap, logs a mag_preview analytics event and then opens the magazine detail
 * screen with the magazine's id and display phase.
 */
package com.tormevia.nmg.fragment

import com.tormevia.nmg.activity.MagazineDetailActivity
import com.tormevia.nmg.model.magazine.MagazineWrapper
import com.tormevia.nmg.utils.AnalyticsTracker

internal class PaidZoneMagazinePreviewClick(private val page: PaidZonePage) : Function1<MagazineWrapper, Unit> {
    override fun invoke(it: MagazineWrapper) {
        AnalyticsTracker.instance.trackEvent("mag_preview", null, page)
        MagazineDetailActivity.start(page.requireContext(), it.data.id, it.data.displayPhase)
    }
}
