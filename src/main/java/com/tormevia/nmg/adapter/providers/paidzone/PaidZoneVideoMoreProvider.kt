package com.tormevia.nmg.adapter.providers.paidzone

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tormevia.nmg.fragment.PaidZoneActions
import com.tormevia.nmg.model.paidzone.PaidZoneVideoMoreItem
import hk.gotrip.mobileapp.R
import app.holder.TypedViewProvider

class PaidZoneVideoMoreProvider(private val onClickMoreVideo: PaidZoneActions) :
    TypedViewProvider<PaidZoneVideoMoreItem>() {

    override val itemLayoutId: Int
        get() = R.layout.item_paid_zone_video_more

    /**
     * The whole cell is the click target; the item carries nothing to bind.
     */
    override fun convert(holder: BaseViewHolder, item: PaidZoneVideoMoreItem) {
        holder.itemView.apply {
            setOnClickListener {
                onClickMoreVideo.onMoreVideosClicked()
            }
        }
    }
}
