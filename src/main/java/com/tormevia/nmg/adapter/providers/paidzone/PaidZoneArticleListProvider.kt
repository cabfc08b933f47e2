/*
 * Binds one paid-zone section row: a header with two tappable labels and a nested vertical list of
 * articles. Both labels call the same onMoreClick callback. The nested RecyclerView gets its
 * layout manager and a MultiItemAdapter with a PaidZoneArticleProvider on first bind. Later binds
 * of the same recycled view only swap that adapter's items.
 */
package com.tormevia.nmg.adapter.providers.paidzone

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.MultiItemAdapter
import app.holder.TypedViewProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tormevia.nmg.fragment.MagazineActionHandler
import com.tormevia.nmg.model.paidzone.PaidZoneArticleListWrapper
import hk.gotrip.mobileapp.R

class PaidZoneArticleListProvider(val onItemClick: MagazineActionHandler,
                                  val onMoreClick: () -> Any?) : TypedViewProvider<PaidZoneArticleListWrapper>() {
    override fun convert(holder: BaseViewHolder, any: PaidZoneArticleListWrapper) {
        val wrapper = any as PaidZoneArticleListWrapper
        val tvTitle: TextView = holder.itemView.findViewById(R.id.tv_title)
        val tvMore: TextView = holder.itemView.findViewById(R.id.tv_more)
        val recyclerView: RecyclerView = holder.itemView.findViewById(R.id.recyclerView)
        // The title and the more label do the same thing, so a tap anywhere on the header opens
        // the full list.
        tvTitle.setOnClickListener { onMoreClick.invoke() }
        tvMore.setOnClickListener { onMoreClick.invoke() }
        // The adapter type doubles as an "already set up" marker. A view that was bound before
        // keeps its adapter, and only the data changes.
        if (recyclerView.adapter !is MultiItemAdapter) {
            // With no item animator, replacing the whole list on each bind does not run change
            // animations.
            recyclerView.itemAnimator = null
            recyclerView.layoutManager = LinearLayoutManager(holder.itemView.context, RecyclerView.VERTICAL, false)
            val adapter = MultiItemAdapter()
            adapter.addItemProviders(PaidZoneArticleProvider(onItemClick))
            adapter.replaceItems(wrapper.data)
            recyclerView.adapter = adapter
        } else {
            (recyclerView.adapter as MultiItemAdapter).replaceItems(wrapper.data)
        }
    }

    override val layoutId: Int
        get() = R.layout.item_paid_zone_article_list
}
