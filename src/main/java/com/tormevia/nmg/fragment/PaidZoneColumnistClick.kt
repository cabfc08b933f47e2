/*
 * Opens the tag list screen for a clicked columnist and passes the author's id as a named
 * argument.
 */
package com.tormevia.nmg.fragment

import com.tormevia.nmg.activity.TagListActivity
import com.tormevia.nmg.model.columnist.Columnist

internal class PaidZoneColumnistClick(private val page: PaidZonePage) : Function1<Columnist, Unit> {
    override fun invoke(it: Columnist) {
        // A null author name becomes an empty title. The leading argument is 0, where the list
        // openers pass 1.
        TagListActivity.start(
                page.requireActivity(),
                0,
                it.authorName ?: "",
                "",
                authorId = it.authorId
        )
    }
}
