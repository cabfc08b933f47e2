/*
 * A no-argument callback whose action is fixed by mode. Mode 0 opens the tag list titled with the
 * video title string, mode 1 starts MagazinePageActivity, and any other mode opens the tag list
 * titled for the article list. The two tag-list calls differ only in the title and in their last
 * two numbers, which are swapped: 1, 0 versus 0, 1.
 */
package com.tormevia.nmg.fragment

import android.content.Intent
import com.tormevia.nmg.activity.openTagList
import com.tormevia.nmg.activity.MagazinePageActivity
import hk.gotrip.mobileapp.R

class PaidZoneActions(val fragment: PaidZoneFragment, val mode: Int) :
    () -> Any? {
    override fun invoke(): Any? {
        when (mode) {
            0 -> {
                openTagList(
                    fragment.requireActivity(),
                    1,
                    fragment.resources.getString(R.string.paid_zone_video_title),
                    "",
                    "",
                    1,
                    1,
                    0
                )
            }

            1 -> {
                fragment.startActivity(Intent(fragment.requireContext(), MagazinePageActivity::class.java))
            }

            else -> {
                openTagList(
                    fragment.requireActivity(),
                    1,
                    fragment.resources.getString(R.string.paid_zone_article_list_title),
                    "",
                    "",
                    1,
                    0,
                    1
                )
            }
        }
        return Unit
    }
}
