/*
 * Binds magazine links into rows that show each title, with a divider after every row except the
 * last. Tapping a row opens the link's url externally and then asks the owning activity to hide
 * its links panel.
 */
package com.tormevia.nmg.activity

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tormevia.nmg.model.magazine.Link
import hk.gotrip.mobileapp.R
import android.view.View

class MagazineLinkAdapter(private val activity: MagazineDetailActivity) : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.layout_magazine_link_item, null) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        // Every item must be a Link; any other type fails this cast when the row binds.
        val link = item as Link
        holder.itemView.findViewById<TextView>(R.id.content).text = link.title
        // The divider is hidden only for the last link. With 3 links, that is position 2.
        holder.itemView.findViewById<View>(R.id.divider).visibility = if (getItemPosition(item) == data.size - 1) View.GONE else View.VISIBLE
        holder.itemView.setOnClickListener {
            val url = link.url
            // A null url makes the tap do nothing, including leaving the panel open.
            url?.let {
                openExternalUrl(context, it)
                activity.hideLinksPanel()
            }
        }
    }

}
