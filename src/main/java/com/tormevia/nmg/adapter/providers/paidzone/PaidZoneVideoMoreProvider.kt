/*
 * Binds the trailing "more" tile of the paid-zone video strip. The whole tile forwards taps to the
 * callback passed in by PaidZoneVideoListProvider.
 */
package com.tormevia.nmg.adapter.providers.paidzone

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tormevia.nmg.model.paidzone.PaidZoneVideoMoreItem
import hk.gotrip.mobileapp.R
import app.holder.TypedViewProvider

class PaidZoneVideoMoreProvider(private val onClickMoreVideo: () -> Any?) :
    TypedViewProvider<PaidZoneVideoMoreItem>() {

    override val layoutId: Int
        get() = R.layout.item_paid_zone_video_more

    override fun convert(holder: BaseViewHolder, item: PaidZoneVideoMoreItem) {
        holder.itemView.apply {
            // Setting the listener on each bind replaces the one left on a recycled view.
            setOnClickListener {
                onClickMoreVideo.invoke()
            }
        }
    }
}
