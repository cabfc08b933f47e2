/*
 * Binds the paid-zone author strip, a horizontally scrolling nested list of columnists. On first
 * bind the nested RecyclerView gets a horizontal layout manager and a MultiItemAdapter with
 * PaidZoneAuthorProvider. Later binds of the same view only replace that adapter's items with the
 * wrapper's data.
 */
package com.tormevia.nmg.adapter.providers.paidzone

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.MultiItemAdapter
import app.holder.TypedViewProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tormevia.nmg.fragment.MagazineActionHandler
import com.tormevia.nmg.model.paidzone.PaidZoneAuthorListWrapper
import hk.gotrip.mobileapp.R

class PaidZoneAuthorListProvider(val onItemClick: MagazineActionHandler) : TypedViewProvider<PaidZoneAuthorListWrapper>() {
    override fun convert(holder: BaseViewHolder, any: PaidZoneAuthorListWrapper) {
        val data = any as PaidZoneAuthorListWrapper
        val recyclerView: RecyclerView = holder.itemView.findViewById(R.id.recyclerView)
        // An existing MultiItemAdapter means this view was set up before, so only the data is
        // refreshed.
        if (recyclerView.adapter !is MultiItemAdapter) {
            recyclerView.itemAnimator = null
            // The last argument false keeps normal left-to-right order.
            recyclerView.layoutManager = LinearLayoutManager(holder.itemView.context, RecyclerView.HORIZONTAL, false)
            val adapter = MultiItemAdapter()
            adapter.addItemProviders(PaidZoneAuthorProvider(onItemClick))
            adapter.replaceItems(data.data)
            recyclerView.adapter = adapter
        } else {
            (recyclerView.adapter as MultiItemAdapter).replaceItems(data.data)
        }
    }

    override val layoutId: Int
        get() = R.layout.item_paid_zone_author_list
}
