/*
 * Opens the tag list screen, titled with the paid-zone article list string, when invoked as a
 * no-argument function.
 */
package com.tormevia.nmg.fragment

import com.tormevia.nmg.activity.TagListActivity
import hk.gotrip.mobileapp.R

internal class PaidZoneArticleListOpener(private val page: PaidZonePage) : Function0<Unit> {
    override fun invoke() {
        // The last three arguments are 1, 0, 1, where the video list opener passes 1, 1, 0.
        TagListActivity.start(
                page.requireActivity(),
                1,
                page.resources.getString(R.string.paid_zone_article_list_title),
                "",
                "",
                1,
                0,
                1
        )
    }
}
