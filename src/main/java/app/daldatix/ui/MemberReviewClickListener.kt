package app.daldatix.ui

import android.view.View
import com.tormevia.nmg.model.daldatix.DaldatixMemberReviewData

/**
 * Opens the reviewer's profile. Both kinds behave the same, and a null user does nothing.
 */
class MemberReviewClickListener(
    val data: DaldatixMemberReviewData, val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val b = data
        when (kind) {
            0 -> {
                b.user?.also {
                    // Normal members and other users open through different routes, each taking
                    // the user id as a string.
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
