/*
 * Fills one paid-zone article cell from a NewsData. It loads the main image with Glide and sets
 * the title, a relative publish time and the display author. A crown mark shows only for
 * subscription articles. A tap hands the same NewsData to the shared action handler.
 */
package com.tormevia.nmg.adapter.providers.paidzone

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.holder.TypedViewProvider
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tormevia.nmg.fragment.MagazineActionHandler
import com.tormevia.nmg.model.NewsData
import com.tormevia.nmg.model.getRealDisplayAuthor
import com.tormevia.nmg.model.isSubscription
import com.tormevia.nmg.model.mainImage
import com.tormevia.nmg.utils.DateUtils
import hk.gotrip.mobileapp.R

class PaidZoneArticleProvider(val onItemClick: MagazineActionHandler) : TypedViewProvider<NewsData>() {
    override fun convert(holder: BaseViewHolder, any: NewsData) {
        val data = any as NewsData
        val ivCover: ImageView = holder.itemView.findViewById(R.id.iv_cover)
        val tvTitle: TextView = holder.itemView.findViewById(R.id.tv_title)
        val tvTime: TextView = holder.itemView.findViewById(R.id.tv_news_time)
        val tvAuthor: TextView = holder.itemView.findViewById(R.id.tv_author)
        val ivCrown: View = holder.itemView.findViewById(R.id.iv_crown_logo)
        Glide.with(holder.itemView.context)
                .load(data.mainImage())
                .into(ivCover)
        tvTitle.text = data.title
        // The with block brings DateUtils' toRelativeTime extension into scope for the
        // published_time value.
        tvTime.text = with(DateUtils) { data.published_time.toRelativeTime() }
        tvAuthor.text = data.getRealDisplayAuthor()
        // The crown is set to GONE, not just hidden, on every bind, so a recycled cell never keeps
        // a crown from an earlier subscription article.
        ivCrown.visibility = if (data.isSubscription()) View.VISIBLE else View.GONE
        // The listener is set again on each bind, so a reused view always reports the article it
        // now shows.
        holder.itemView.setOnClickListener { onItemClick.invoke(data) }
    }

    override val layoutId: Int
        get() = R.layout.item_paid_zone_article
}
