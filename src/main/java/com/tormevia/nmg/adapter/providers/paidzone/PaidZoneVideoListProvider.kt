/*
 * Shows a horizontal strip of paid-zone videos inside one row of an outer list, with a "more" tile
 * always placed after the videos. The row holds a nested RecyclerView whose MultiItemAdapter sends
 * each NewsData entry to PaidZoneVideoProvider and the trailing PaidZoneVideoMoreItem to
 * PaidZoneVideoMoreProvider. Tapping the title or the "more" tile invokes the same
 * onClickMoreVideo callback, while tapping a video goes through onClickItem.
 */
package com.tormevia.nmg.adapter.providers.paidzone

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.adapter.MultiItemAdapter
import com.tormevia.nmg.fragment.MagazineActionHandler
import com.tormevia.nmg.model.paidzone.PaidZoneVideoListWrapper
import com.tormevia.nmg.model.paidzone.PaidZoneVideoMoreItem
import hk.gotrip.mobileapp.R
import app.holder.TypedViewProvider

class PaidZoneVideoListProvider(private val onClickItem: MagazineActionHandler, private val onClickMoreVideo: () -> Any?) :
    TypedViewProvider<PaidZoneVideoListWrapper>() {

    override val layoutId: Int
        get() = R.layout.item_paid_zone_video_list

    /**
     * This runs on every bind of the row. The nested adapter is built once per row view, and later
     * binds only swap its items.
     */
    override fun convert(holder: BaseViewHolder, item: PaidZoneVideoListWrapper) {
        holder.itemView.apply {
            val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
            val tvTitle = findViewById<TextView>(R.id.tv_title)
            tvTitle.setOnClickListener {
                onClickMoreVideo.invoke()
            }
            // The list is rebuilt on each bind, so three videos give four entries, the last being
            // the shared more-item singleton. An empty data list still shows the lone "more" tile.
            val actualList = mutableListOf<Any>().apply {
                addAll(item.data)
                add(PaidZoneVideoMoreItem.INSTANCE)
            }
            // The adapter type check marks a row view that is already set up. A recycled view
            // keeps its adapter, so the layout manager and providers are not added a second time.
            if (recyclerView!!.adapter !is MultiItemAdapter) {
                // With no item animator, replacing the items on rebind shows no change animations.
                recyclerView.itemAnimator = null
                recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                val adapter = MultiItemAdapter()
                adapter.addItemProviders(PaidZoneVideoProvider(onClickItem), PaidZoneVideoMoreProvider(onClickMoreVideo))
                adapter.replaceItems(actualList)
                recyclerView.adapter = adapter
            } else {
                val adapter = recyclerView.adapter as MultiItemAdapter
                adapter.replaceItems(actualList)
            }
        }
    }
}
