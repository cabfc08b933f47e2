/*
 * Handles taps on a review cell by kind: 0 opens the author's member or KOL profile, chosen by
 * isNormalMember, and any other kind opens the review detail.
 */
package com.tormevia.nmg.activity.daldatix

import android.view.View
import com.tormevia.nmg.model.daldatix.DaldatixKolUserReviewData

class DaldatixReviewClickListener(val review: DaldatixKolUserReviewData, val view: View, val kind: Int) : View.OnClickListener {
    /**
     * The tapped view is ignored, and the view given at construction supplies the context. A null
     * user or slug makes the tap do nothing.
     */
    override fun onClick(ignore: View) {
        when (kind) {
            0 -> review.user?.let {
                if (it.isNormalMember()) {
                    DaldatixMemberProfileActivity.start(view.context, "${it.id}")
                } else
                    DaldatixKolProfileActivity.start(view.context, "${it.id}")
            }
            1 -> review.slug?.let { DaldatixReviewDetailActivity.start(view.context, it) }
            2 -> review.slug?.let { DaldatixReviewDetailActivity.start(view.context, it) }
            else -> review.slug?.let { DaldatixReviewDetailActivity.start(view.context, it) }
        }
    }
}
