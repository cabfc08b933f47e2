package com.tormevia.nmg.activity

import android.widget.TextView
import com.chad.library.adapter.base.g
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tormevia.nmg.model.magazine.Link
import hk.gotrip.mobileapp.R
import android.view.View

class MagazineLinkAdapter(private val activity: MagazineDetailActivity) : g<Any>(R.layout.layout_magazine_link_item, null) {

    override fun x(holder: BaseViewHolder, item: Any) {
        val link = item as Link
        holder.itemView.findViewById<TextView>(R.id.content).text = link.title
        // The divider is hidden only when C(item) equals d.size - 1. With 3 links, that is 2.
        holder.itemView.findViewById<View>(R.id.divider).visibility = if (C(item) == d.size - 1) View.GONE else View.VISIBLE
        // Action 0 expects the link, this adapter and the activity, in that order.
        holder.itemView.setOnClickListener(CategoryClickListener(link, 0, this, activity))
    }

}
