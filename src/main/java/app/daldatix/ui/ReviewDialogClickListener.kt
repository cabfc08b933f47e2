/*
 * Shows a MemberReviewDetailDialog for one member review, using the fragment manager of the owning
 * OtherReviewsProvider. If that manager is null, the click does nothing. Both kind branches behave
 * the same.
 */
package app.daldatix.ui

import android.os.Bundle
import android.view.View
import com.tormevia.nmg.activity.dialog.MemberReviewDetailDialog
import com.tormevia.nmg.model.daldatix.DaldatixMemberReviewData

class ReviewDialogClickListener(
    val owner: OtherReviewsProvider, val data: DaldatixMemberReviewData, val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                owner.fragmentManager?.also { manager ->
                    val c = data
                    val bundle = Bundle()
                    // The review goes into the dialog's arguments as a Serializable under "DATA".
                    bundle.putSerializable("DATA", c)
                    val d = MemberReviewDetailDialog()
                    d.arguments = bundle
                    // Each click shows a new dialog under the same tag.
                    d.show(manager, "MemberReviewDetailDialog")
                }
            }

            else -> {
                owner.fragmentManager?.also { manager ->
                    val c = data
                    val bundle = Bundle()
                    bundle.putSerializable("DATA", c)
                    val d = MemberReviewDetailDialog()
                    d.arguments = bundle
                    d.show(manager, "MemberReviewDetailDialog")
                }
            }
        }
    }
}
