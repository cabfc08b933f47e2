/*
 * Handles the buttons of MemberReviewDetailDialog: type 0 closes the dialog, and any other type
 * opens a fixed review form through openWebView.
 */
package com.tormevia.nmg.activity.dialog

import android.view.View
import com.tormevia.nmg.activity.openWebView

class DialogClickListener(val host: MemberReviewDetailDialog, val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> host.dismissAllowingStateLoss()
            else -> openWebView(host.requireContext(), "https://www.reviewhub.example/customform/51/#/")
        }
    }
}
