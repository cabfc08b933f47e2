/*
 * Opens the tag list screen titled with the paid-zone video string. It differs from the article
 * list opener only in its title and its last three arguments.
 */
package com.tormevia.nmg.fragment

import com.tormevia.nmg.activity.TagListActivity
import hk.gotrip.mobileapp.R

internal class PaidZoneVideoListOpener(private val page: PaidZonePage) : Function0<Unit> {
    override fun invoke() {
        TagListActivity.start(page.requireActivity(), 1, page.resources.getString(R.string.paid_zone_video_title), "", "", 1, 1, 0)
    }
}
