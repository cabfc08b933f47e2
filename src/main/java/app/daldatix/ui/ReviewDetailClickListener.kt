package app.daldatix.ui

import android.view.View
import com.tormevia.nmg.model.daldatix.DaldatixReviewDetail

/**
 * Opens the review author's profile. Both kinds behave the same, and a null user does nothing.
 */
class ReviewDetailClickListener(val detail: DaldatixReviewDetail, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val b = detail
        when (kind) {
            0 -> {
                b.user?.also {
                    // isNormalMember chooses between the two profile routes, and both take the
                    // user id as a string.
                    if (it.isNormalMember) {
                        com.bumptech.glide.e_2.w(
                                v.context,
                            it.id.toString()
                        )
                    } else {
                        com.bumptech.glide.d_2.z(
                                v.context,
                            it.id.toString()
                        )
                    }
                }
            }

            else -> {
                b.user?.also {
                    if (it.isNormalMember) {
                        com.bumptech.glide.e_2.w(
                                v.context,
                            it.id.toString()
                        )
                    } else {
                        com.bumptech.glide.d_2.z(
                                v.context,
                            it.id.toString()
                        )
                    }
                }
            }
        }
    }
}
