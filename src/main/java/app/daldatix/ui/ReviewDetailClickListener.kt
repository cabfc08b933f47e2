/*
 * Opens a profile screen for the user of a review detail when the bound view is clicked. Nothing
 * happens when the detail has no user. Otherwise the user's id is passed as a string either to the
 * member profile screen or to the KOL profile screen.
 */
package app.daldatix.ui

import android.view.View
import com.tormevia.nmg.activity.daldatix.DaldatixKolProfileActivity
import com.tormevia.nmg.activity.daldatix.DaldatixMemberProfileActivity
import com.tormevia.nmg.model.daldatix.DaldatixReviewDetail

class ReviewDetailClickListener(val detail: DaldatixReviewDetail, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val b = detail
        // Both branches run the same steps, so every kind value gives the same result.
        when (kind) {
            0 -> {
                b.user?.also {
                    // Users for whom isNormalMember is true go to the member profile, and every
                    // other user goes to the KOL profile.
                    if (it.isNormalMember()) {
                        DaldatixMemberProfileActivity.start(
                                v.context,
                            it.id.toString()
                        )
                    } else {
                        DaldatixKolProfileActivity.start(
                                v.context,
                            it.id.toString()
                        )
                    }
                }
            }

            else -> {
                b.user?.also {
                    if (it.isNormalMember()) {
                        DaldatixMemberProfileActivity.start(
                                v.context,
                            it.id.toString()
                        )
                    } else {
                        DaldatixKolProfileActivity.start(
                                v.context,
                            it.id.toString()
                        )
                    }
                }
            }
        }
    }
}
