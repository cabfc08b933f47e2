/*
 * Binds the trailing "more" tile of the magazine shelf. Tapping it runs the given callback, and
 * the item carries no data the cell displays.
 */
package com.tormevia.nmg.adapter.providers.paidzone

import app.holder.TypedViewProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tormevia.nmg.model.paidzone.PaidZoneMagazineMoreItem
import hk.gotrip.mobileapp.R

class PaidZoneMagazineMoreProvider(val onMoreItemClick: () -> Unit)
    : TypedViewProvider<PaidZoneMagazineMoreItem>() {

    override fun convert(holder: BaseViewHolder, any: PaidZoneMagazineMoreItem) {
        val moreItem = any as PaidZoneMagazineMoreItem
        // The listener is set again on each bind of a recycled view.
        holder.itemView.setOnClickListener { onMoreItemClick() }
    }

    override val layoutId: Int
        get() = R.layout.item_paid_zone_magazine_more
}
