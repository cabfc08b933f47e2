/*
 * Full-screen dialog that shows one member review passed as a Serializable under "DATA", binds it
 * to the layout and wires a close button and a web-form button.
 */
package com.tormevia.nmg.activity.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.ReviewItemBindingBase
import com.tormevia.nmg.model.daldatix.DaldatixMemberReviewData
import hk.gotrip.mobileapp.R

class MemberReviewDetailDialog : BaseDialogFragment() {
    lateinit var mBinding: ReviewItemBindingBase
    override fun getLayoutId(): Int = R.layout.dlg_memeber_review_detail
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog is created, so sizing waits for onStart; the
        // attributes are assigned back because that assignment applies the new width and height.
        dialog?.window?.apply {
            attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }.also {
                attributes = it
                // Darkens whatever lies behind the dialog to 80 percent.
                setDimAmount(0.8f)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mBinding = ReviewItemBindingBase.bind(view)
        super.onViewCreated(view, savedInstanceState)

        // A missing argument or one of another type gives null through as?, which leaves the
        // fields unfilled while the buttons are still wired below.
        val data = arguments?.getSerializable("DATA") as? DaldatixMemberReviewData
        if (data != null) {
            mBinding.apply {
                this.reviewData = data
                // TextUtils.isEmpty treats null and "" alike, so a review with no summary shows
                // its full content as the title.
                tvReviewTitle.text =
                    if (TextUtils.isEmpty(data.summary)) data.content else data.summary
            }
        }
        mBinding.apply {
            // 0 closes the dialog, 1 opens the review form.
            btnPrimary.setOnClickListener(DialogClickListener(this@MemberReviewDetailDialog,0))
            btnSecondary.setOnClickListener(DialogClickListener(this@MemberReviewDetailDialog,1))
        }
    }
}
