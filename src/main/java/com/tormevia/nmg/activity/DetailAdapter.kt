package com.tormevia.nmg.activity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tormevia.nmg.model.daldatix.DaldatixMemberReviewData
import app.databinding.DaldatixMemberReviewBaseBinding
import app.daldatix.ui.MemberReviewClickListener
import app.daldatix.ui.OtherReviewsProvider
import app.daldatix.ui.ReviewDialogClickListener
import app.tasks.TaggedRunnable
import ui.widget.ViewClickListener
import hk.gotrip.mobileapp.R
import java.util.ArrayList

class DetailAdapter : BaseQuickAdapter<Any?, BaseViewHolder> {
    private val client: Any
    private val action: Int

    constructor(
        client: OtherReviewsProvider,
        data: ArrayList<Any?>
    ) : super(R.layout.layout_daldatix_other_comment, data) {
        this.client = client
        this.action = 1
    }

    override fun convert(holder: BaseViewHolder, item: Any?) {
        when (action) {
            else -> {
                val item = item as DaldatixMemberReviewData
                val binding =
                    androidx.databinding.g.a<DaldatixMemberReviewBaseBinding>(holder.itemView)
                binding?.let {
                    val reviewClient = client as OtherReviewsProvider
                    it.review = item
                    it.contentText.postDelayed(
                        TaggedRunnable(
                            it,
                            5
                        ), 50
                    )
                    it.rootLayout.setOnClickListener(
                        MemberReviewClickListener(
                            item,
                            0
                        )
                    )
                    it.heartLayout.setOnClickListener(
                        MemberReviewClickListener(
                            item,
                            1
                        )
                    )
                    it.expandButton.setOnClickListener(
                        ViewClickListener(
                            this,
                            4
                        )
                    )
                    it.reportButton.setOnClickListener(
                        ReviewDialogClickListener(
                            reviewClient,
                            item,
                            0
                        )
                    )
                    it.reviewPhotoView.setOnClickListener(
                        ReviewDialogClickListener(
                            reviewClient,
                            item,
                            1
                        )
                    )
                }
            }
        }
    }
}
