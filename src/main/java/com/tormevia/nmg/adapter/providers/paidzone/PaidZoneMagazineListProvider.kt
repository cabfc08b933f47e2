/*
 * Binds the paid-zone magazine shelf, a horizontal nested list of magazine cells with a trailing
 * "more" tile. A single PaidZoneMagazineProvider is shared by every cell. Its subscribed flag is
 * set from the wrapper before items are replaced, so cells draw for the current subscription
 * state. When the wrapper marks a single download-state change, only that position is refreshed.
 * Otherwise the whole list is rebuilt.
 */
package com.tormevia.nmg.adapter.providers.paidzone

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.MultiItemAdapter
import app.holder.TypedViewProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tormevia.nmg.fragment.MagazineActionHandler
import com.tormevia.nmg.model.paidzone.PaidZoneMagazineListWrapper
import com.tormevia.nmg.model.paidzone.PaidZoneMagazineMoreItem
import hk.gotrip.mobileapp.R

class PaidZoneMagazineListProvider(
        onItemClick: MagazineActionHandler,
        onDownloadClick: MagazineActionHandler,
        onTrialClick: MagazineActionHandler,
        val onMoreClick: () -> Any?) : TypedViewProvider<PaidZoneMagazineListWrapper>() {

    /**
     * Because this one instance serves every cell, changing subscribed here affects all magazines
     * drawn afterwards.
     */
    val magazineProvider = PaidZoneMagazineProvider(onItemClick, onDownloadClick, onTrialClick)

    override fun convert(holder: BaseViewHolder, any: PaidZoneMagazineListWrapper) {
        val data = any as PaidZoneMagazineListWrapper
        val tvTitle: TextView = holder.itemView.findViewById(R.id.tv_title)
        val recyclerView: RecyclerView = holder.itemView.findViewById(R.id.recyclerView)
        val downloadStateIndex = data.updateDownloadStateIndex
        // Only the changed magazine's download state needs redrawing
        if (data.isUpdateDownloadState && downloadStateIndex != null && recyclerView.adapter is MultiItemAdapter) {
            (recyclerView.adapter as MultiItemAdapter).refreshItem(downloadStateIndex)
            // Clearing both fields makes the next bind without a new mark take the full-rebuild
            // path.
            data.isUpdateDownloadState = false
            data.updateDownloadStateIndex = null
        } else {
            tvTitle.setOnClickListener { onMoreClick.invoke() }
            // This must come before replaceItems, or cells would be drawn with the old
            // subscription state.
            magazineProvider.subscribed = data.hasSubscribed
            val newData = ArrayList<Any>()
            newData.addAll(data.data)
            // The more tile is always appended last. For example, 5 magazines become 6 items, with
            // the tile at position 5.
            newData.add(PaidZoneMagazineMoreItem.INSTANCE)
            if (recyclerView.adapter !is MultiItemAdapter) {
                recyclerView.itemAnimator = null
                recyclerView.layoutManager = LinearLayoutManager(holder.itemView.context, RecyclerView.HORIZONTAL, false)
                val adapter = MultiItemAdapter()
                // The tile's click calls the same onMoreClick as the title.
                adapter.addItemProviders(magazineProvider, PaidZoneMagazineMoreProvider { onMoreClick.invoke() })
                adapter.replaceItems(newData)
                recyclerView.adapter = adapter
            } else {
                (recyclerView.adapter as MultiItemAdapter).replaceItems(newData)
            }
        }
    }

    override val layoutId: Int
        get() = R.layout.item_paid_zone_magazine_list
}
